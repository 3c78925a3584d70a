/*
 * Runs the checker on the `make` tree against library jars to cover child make files,
 * multi-dependencies, defines with allow and deny, build order, autobuild and parse errors.
 * compile first builds the lib classes into mylib.jar beside java.jar in libs, then compiles the
 * make sources with lib on their classpath. Before each test restoreMakes resets core/core.sytano,
 * and check writes main.sytano and runs with -s out and -j libs. Tests vary MAKE or CORE by
 * String.replace and assert exit codes and messages.
 */
package gardatix.compiler;

import static gardatix.ProgramRunner.assertLacks;
import static gardatix.ProgramRunner.assertPrints;
import static org.junit.Assert.assertEquals;

import gardatix.ProgramRunner;
import gardatix.ProgramRunner.Run;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The make-file language, run on the tree `make`: app.App uses core.util.U, extra.E and lib.sub.S
 * of the library jar mylib; core/core.sytano builds util and impl and returns util.
 */
public class MakeFilesTest {
    /**
     * top narrows mylib to the lib.** classes. app depends on java, core and extra joined by
     * both{...}, and on top.
     */
    private static final String MAKE = "use java mylib\n"
        + "define top = mylib allow { lib.** }\n"
        + "build core: java\n"
        + "build extra: java\n"
        + "build app: java both{core, extra} top\n"
        + "return\n";
    /**
     * Child make file for the core folder: impl needs util, and only util is returned to the
     * parent.
     */
    private static final String CORE = "use java\nbuild util: java\nbuild impl: util java\nreturn util\n";

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    private static File out;
    private static File libs;

    @BeforeClass
    public static void compile() throws IOException {
        libs = ProgramRunner.javaJarDir(TMP.newFolder("libs"));
        // Compiled before make, since the make sources import lib classes and need lib as
        // classpath.
        File lib = ProgramRunner.compile("lib", TMP.newFolder("lib"), null);
        ProgramRunner.jar(lib, new File(libs, "mylib.jar"));
        out = ProgramRunner.compile("make", TMP.newFolder("out"), lib);
    }

    @Before
    public void restoreMakes() throws IOException {
        ProgramRunner.write(new File(out, "core/core.sytano"), CORE);
    }

    private static Run check(String make) throws IOException {
        ProgramRunner.write(new File(out, "main.sytano"), make);
        return ProgramRunner.gardatix(out, libs);
    }

    @Test
    public void childMakeFilesMultiDependenciesAndDefinesPass() throws IOException {
        Run run = check(MAKE);
        assertEquals(run.toString(), 0, run.exit);
        // Indentation shows nesting: core at four spaces, util and impl under it at six.
        assertPrints(run, "loading `mylib` jar file", "    [core]\n", "      [util]\n", "      [impl]\n", "sytano 4 modules");
        assertLacks(run, "Errors", "Warnings");
    }

    @Test
    public void allowAndDenyTrimTheLibrary() throws IOException {
        // lib.* leaves out the subpackage class lib.sub.S, while lib.** includes it.
        Run run = check(MAKE.replace("lib.**", "lib.*"));
        assertEquals(1, run.exit);
        assertPrints(run, "#M4a", "`lib.sub.S` class needed by `app.App` class");
        // deny removes lib.sub.* again after allow lib.** added it.
        run = check(MAKE.replace("allow { lib.** }", "allow { lib.** } deny { lib.sub.* }"));
        assertEquals(1, run.exit);
        assertPrints(run, "`lib.sub.S` class needed by `app.App` class");
    }

    @Test
    public void multiDependencyJoinsOnlyItsNames() throws IOException {
        // Only the names inside both{...} join app's dependencies, so extra.E is missing.
        Run run = check(MAKE.replace("both{core, extra}", "both{core}"));
        assertEquals(1, run.exit);
        assertPrints(run, "`extra.E` class needed by `app.App` class");
    }

    @Test
    public void childReturnsOnlyItsExports() throws IOException {
        // With return impl, core no longer exports util, so core.util.U is missing for app.
        ProgramRunner.write(new File(out, "core/core.sytano"), CORE.replace("return util", "return impl"));
        Run run = check(MAKE);
        assertEquals(1, run.exit);
        assertPrints(run, "`core.util.U` class needed by `app.App` class");
    }

    @Test
    public void followingBuildIsAnError() throws IOException {
        // extra names core before core is built, which is error J5k rather than a missing class.
        Run run = check(MAKE.replace("build core: java\nbuild extra: java\n", "build extra: java core\nbuild core: java\n"));
        assertEquals(1, run.exit);
        assertPrints(run, "#J5k\t/main.sytano", "dependee : `core` built after depender `extra`");
    }

    @Test
    public void autobuildRootBuildsTheWholeFolder() throws IOException {
        // A file holding only autobuild builds the whole folder as one module, warns J5a, and
        // produces no M4 findings.
        Run run = check("autobuild\n");
        assertEquals(run.toString(), 0, run.exit);
        assertPrints(run, "#J5a\t/main.sytano", "autobuild is deprecated", "sytano 1 modules", "Warnings: 1");
        assertLacks(run, "#M4");
    }

    @Test
    public void emptyCommentIsSkipped() throws IOException {
        Run run = check(MAKE.replace("build core", "/**/\nbuild core"));
        assertEquals(run.toString(), 0, run.exit);
        assertPrints(run, "sytano 4 modules");
    }

    @Test
    public void parseErrorsNameTheLine() throws IOException {
        Run run = check(MAKE.replace("build extra: java", "build extra java"));
        assertEquals(1, run.exit);
        assertPrints(run, "#J4d4\t/main.sytano:4", "found `java` at 4:13 : - expected");
        run = check(MAKE.replace("return", "return \"top"));
        assertEquals(1, run.exit);
        assertPrints(run, "#J4d2\t/main.sytano:6", "lexer error - unterminated string literal");
    }
}
