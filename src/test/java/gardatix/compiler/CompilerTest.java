/*
 * Checks the program's options, dependency analysis, library loading and report format by running
 * it in a child JVM on the compiled `deps` tree. compile runs once to build the classes and
 * java.jar. restoreMake then rewrites main.sytano before each test, because check and several
 * tests replace that file in the shared output folder. Most tests derive a faulty make file from
 * MAKE with String.replace and assert the exit code, message ids and totals. Tests that call
 * gardatix or run directly rely on the restored MAKE.
 */
package gardatix.compiler;

import static gardatix.ProgramRunner.assertLacks;
import static gardatix.ProgramRunner.assertPrints;
import static org.junit.Assert.assertEquals;

import gardatix.ProgramRunner;
import gardatix.ProgramRunner.Run;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program's parameters, its dependency check, its libraries and its report, run on the tree
 * `deps`: a.A uses b.B and c.C.
 */
public class CompilerTest {
    /**
     * a lists b and c because a.A uses b.B and c.C. Tests edit this text with exact String.replace
     * matches, so any change here must keep the replaced substrings.
     */
    private static final String MAKE = "use java\nbuild b: java\nbuild c: java\nbuild a: b c java\nreturn\n";

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    private static File out;
    private static File jdk;

    @BeforeClass
    public static void compile() throws IOException {
        out = ProgramRunner.compile("deps", TMP.newFolder("out"), null);
        jdk = ProgramRunner.javaJarDir(TMP.newFolder("jdk"));
    }

    @Before
    public void restoreMake() throws IOException {
        // Needed because tests that skip check still read main.sytano from out.
        ProgramRunner.write(new File(out, "main.sytano"), MAKE);
    }

    private static Run check(String make, String... args) throws IOException {
        ProgramRunner.write(new File(out, "main.sytano"), make);
        return ProgramRunner.gardatix(out, jdk, args);
    }

    @Test
    public void helpPrintsVersionAndOptions() throws IOException {
        // Needs no sources: prints the version banner and option table and exits 0.
        Run run = ProgramRunner.gardatix("--help");
        assertEquals(0, run.exit);
        assertPrints(run, "sytano version v5 200503310949", "-m,   --minikdir      PATH*", "--analyzedir");
    }

    @Test
    public void badParametersAreReported() throws IOException {
        // An unknown option gives exit 1 and prints the usage, which includes --srcpath, with a
        // single J2b error.
        Run run = ProgramRunner.gardatix("--bogus");
        assertEquals(1, run.exit);
        assertPrints(run, "--srcpath", "#J2b", "invalid parameters", "end", "Errors: 1");
    }

    @Test
    public void declaredDependenciesPass() throws IOException {
        // A clean run prints no Errors or Warnings line at all, only the module count and end.
        Run run = check(MAKE);
        assertEquals(0, run.exit);
        assertPrints(run, "sytano 3 modules", "end");
        assertLacks(run, "Errors", "Warnings");
    }

    @Test
    public void undeclaredDependencyIsAnError() throws IOException {
        // Dropping b from a's list makes the missing class b.B an M4a error located in
        // /main.sytano.
        Run run = check(MAKE.replace("build a: b c java", "build a: c java"));
        assertEquals(1, run.exit);
        assertPrints(run, "#M4a\t/main.sytano",
            "dependencies for `build a` directive do not contain `b.B` class needed by `a.A` class", "Errors: 1");
    }

    @Test
    public void unusedDependencyIsAWarning() throws IOException {
        // c declares b but never uses it: an M4b warning that leaves the exit code at 0.
        Run run = check(MAKE.replace("build c: java", "build c: b java"));
        assertEquals(0, run.exit);
        assertPrints(run, "#M4b\t/main.sytano", "unused dependency `b` for `build c` directive", "Warnings: 1");
    }

    @Test
    public void libraryJarIsAModuleNamedAfterIt() throws IOException {
        File libs = TMP.newFolder();
        // Only B.class is copied under a fresh b folder, so the jar holds the single entry tree
        // b/B.class.
        File bClasses = new File(TMP.newFolder(), "b");
        Files.createDirectories(bClasses.toPath());
        Files.copy(new File(out, "b/B.class").toPath(), new File(bClasses, "B.class").toPath());
        ProgramRunner.jar(bClasses.getParentFile(), new File(libs, "blib.jar"));
        // The second -j adds libs beside jdk; the jar's file name without .jar becomes module
        // blib, used in place of build b, so only c and a are built.
        Run run = check("use java blib\nbuild c: java\nbuild a: blib c java\nreturn\n", "-j", libs.getPath());
        assertEquals(run.toString(), 0, run.exit);
        assertPrints(run, "loading `blib` jar file", "sytano 2 modules");
    }

    @Test
    public void sourcesAndMakeFilesComeFromJarsAndOtherTrees() throws IOException {
        // out also holds main.sytano, copied as MAKE, so the jar serves as both source tree and
        // make file.
        File jar = ProgramRunner.jar(out, new File(TMP.newFolder(), "out.jar"));
        Run run = ProgramRunner.gardatix(jar, jdk);
        assertEquals(run.toString(), 0, run.exit);
        assertPrints(run, "sytano 3 modules");

        // The make-file tree holds a folder for each build, as the sources do.
        File makes = TMP.newFolder();
        new File(makes, "a").mkdir();
        new File(makes, "b").mkdir();
        new File(makes, "c").mkdir();
        // This make file lacks b while out's main.sytano declares it, so M4a proves that
        // --minikdir is read instead.
        ProgramRunner.write(new File(makes, "main.sytano"), MAKE.replace("build a: b c java", "build a: c java"));
        run = ProgramRunner.gardatix(out, jdk, "--minikdir", makes.getPath());
        assertEquals(1, run.exit);
        assertPrints(run, "#M4a");
    }

    @Test
    public void runtimeClassesComeFromJavaHome() throws IOException {
        File home = TMP.newFolder();
        File rt = new File(home, "lib/rt.jar");
        Files.createDirectories(rt.getParentFile().toPath());
        Files.copy(new File(jdk, "java.jar").toPath(), rt.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Without -j or --nojavamod, module java is loaded from java.home/lib/rt.jar, here a copy
        // of java.jar.
        Run run = ProgramRunner.run(new String[] {"-Djava.home=" + home}, Compiler.class.getName(), "-s", out.getPath());
        assertEquals(run.toString(), 0, run.exit);
        assertPrints(run, "loading `java` jar file", "sytano 3 modules");

        File empty = TMP.newFolder();
        // A java.home with no lib/rt.jar is an invalid-path error, J2c.
        run = ProgramRunner.run(new String[] {"-Djava.home=" + empty}, Compiler.class.getName(), "-s", out.getPath());
        assertEquals(1, run.exit);
        assertPrints(run, "#J2c", "invalid path `" + empty + "/lib/rt.jar` as parameter");

        // The java.jar in jdk clashes with the module already loaded from java.home, so J2f asks
        // for --nojavamod.
        run = ProgramRunner.gardatix("-s", out.getPath(), "-j", jdk.getPath());
        assertEquals(1, run.exit);
        assertPrints(run, "#J2f", "`java` jar file already loaded, use `--nojavamod` option to override");
    }

    @Test
    public void filterKeepsMatchingMessages() throws IOException {
        // This make file yields both M4b (c's unused b) and M4a (a lacks b), so the filter has
        // something to drop.
        String make = MAKE.replace("build c: java", "build c: b java").replace("build a: b c java", "build a: c java");
        Run run = check(make, "-f", "M4b");
        assertPrints(run, "#M4b", "Errors: 1");
        assertLacks(run, "#M4a");
        // -iti switches to records with an 'iden' field, and the filter still applies.
        run = check(make, "-iti", "-f", "M4b");
        assertPrints(run, "'iden'='M4b'");
        assertLacks(run, "'iden'='M4a'");
    }

    @Test
    public void warningsCanBeHiddenOrMadeErrors() throws IOException {
        String make = MAKE.replace("build c: java", "build c: b java");
        // --nowarns hides the message but keeps it in the total and prints a hint.
        Run run = check(make, "--nowarns");
        assertEquals(0, run.exit);
        assertPrints(run, "Warnings: 1", "To display warnings remove --nowarns option");
        assertLacks(run, "#M4b");
        // --warnsaserrors turns the same M4b into a failing run.
        run = check(make, "--warnsaserrors");
        assertEquals(1, run.exit);
        assertPrints(run, "#M4b");
    }

    @Test
    public void stopEndsAtTheFirstError() throws IOException {
        // a keeps only java, so both b.B and c.C are missing: two errors without --stop.
        String make = MAKE.replace("build a: b c java", "build a: java");
        Run run = check(make);
        assertPrints(run, "`b.B` class needed", "`c.C` class needed", "Errors: 2");
        run = check(make, "--stop");
        assertEquals(1, run.exit);
        // With --stop only the first error is counted, and the module-count line is never printed.
        assertPrints(run, "Errors: 1");
        assertLacks(run, "sytano 3 modules");
    }

    @Test
    public void immTxtPrintsOneRecordAMessage() throws IOException {
        // run.out is compared whole, so the --immtxt report must be this single record with no
        // totals or banner.
        Run run = check(MAKE.replace("build a: b c java", "build a: c java"), "--immtxt");
        assertEquals(1, run.exit);
        assertEquals("{'iden'='M4a', 'line'='-1', 'path'='/main.sytano', 'elem'='a', "
            + "'desc'='dependencies for `build a` directive do not contain `b.B` class needed by `a.A` class'}\n",
            run.out);
    }
}
