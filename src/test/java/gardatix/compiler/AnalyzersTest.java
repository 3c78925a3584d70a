/*
 * Runs the checker in a child JVM on classes compiled once from the `analyzers` resources,
 * pointing it at one package per test and matching the printed report. compile builds the shared
 * classes and java.jar before any test runs. analyze puts --analyzedir and the package name in
 * front of the extra options and passes them to ProgramRunner.gardatix, which adds -s, -j and
 * --nojavamod. Tests check exit codes, message ids with file and line, descriptions and the Errors
 * or Warnings totals, and use assertLacks for findings that must not appear.
 */
package gardatix.compiler;

import static gardatix.ProgramRunner.assertLacks;
import static gardatix.ProgramRunner.assertPrints;
import static org.junit.Assert.assertEquals;

import gardatix.ProgramRunner;
import gardatix.ProgramRunner.Run;

import java.io.File;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The bytecode analyzers, each run on its own package of the tree `analyzers`.
 */
public class AnalyzersTest {
    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    /**
     * Set once by compile and only read by the tests; both folders live as long as TMP.
     */
    private static File out;
    private static File jdk;

    @BeforeClass
    public static void compile() throws IOException {
        // With no classpath, javac gets every input of the tree in one run, so packages such as
        // match and nul can use imm and chk.
        out = ProgramRunner.compile("analyzers", TMP.newFolder("out"), null);
        jdk = ProgramRunner.javaJarDir(TMP.newFolder("jdk"));
    }

    private static Run analyze(String pack, String... args) throws IOException {
        // Two slots are reserved for the option and the package, e.g. analyze("nul", "-c", p)
        // gives {--analyzedir, nul, -c, p}.
        String[] all = new String[args.length + 2];
        all[0] = "--analyzedir";
        all[1] = pack;
        System.arraycopy(args, 0, all, 2, args.length);
        return ProgramRunner.gardatix(out, jdk, all);
    }

    private static String config(String name) {
        // getResource returns null for an unknown name, so a misspelled config fails with
        // NullPointerException inside resource.
        return ProgramRunner.resource("config/" + name).getPath();
    }

    @Test
    public void compareAnalyzerReportsReferenceEquality() throws IOException {
        Run run = analyze("cmp");
        // The == comparison is only a warning, so the exit code stays 0.
        assertEquals(0, run.exit);
        assertPrints(run, "#A2a\t/cmp/Cmp.java:5", "use of `==` in `same` method", "Warnings: 1");
    }

    @Test
    public void accessAnalyzerReportsPackageAndProtectedMembers() throws IOException {
        Run run = analyze("acc");
        // The package-private field and the protected method are the two errors; the private field
        // and public method add none.
        assertPrints(run, "#A6b\t/acc/Acc.java", "invalid access level of `hidden` field",
            "#A6c\t/acc/Acc.java", "invalid access level of `open` method", "Errors: 2");
    }

    @Test
    public void publicNonFinalAnalyzerReportsWritableFields() throws IOException {
        Run run = analyze("pub");
        // The final field fixed is not reported, which keeps the total at 2.
        assertPrints(run, "#A7a\t/pub/Pub.java", "non-final public field: `open`",
            "#A7b\t/pub/Pub.java", "non-final static field: `counter`", "Errors: 2");
    }

    @Test
    public void nullAnalyzerFollowsNamesRulesAndErrorInterfaces() throws IOException {
        Run run = analyze("nul");
        assertPrints(run, "#A8g\t/nul/Nul.java:5", "`len` method may dereference null", "#A8g\t/nul/Checked.java:8");
        assertLacks(run, "#A8j");

        // The null config marks Callback as external, so Impl's parameter `value` now breaks the
        // OrNull naming rule.
        run = analyze("nul", "-c", config("null"));
        assertPrints(run, "loading `null-intf` configuration file", "#A8j\t/nul/Impl.java:4",
            "invalid formal parameter name: `value` in `call` method from external interface - should end with `OrNull`");

        // Naming chk.Chk as an error interface makes Chk.errN count as a check, which clears
        // Checked.java but not Nul.java.
        run = analyze("nul", "--errintfs", "chk.Chk");
        assertPrints(run, "#A8g\t/nul/Nul.java:5");
        assertLacks(run, "/nul/Checked.java");
    }

    @Test
    public void matchPatternAnalyzerChecksIsBeforeAs() throws IOException {
        // --immintf imm.Imm makes Shape a checked type, so its is/as pairs are matched.
        Run run = analyze("match", "--immintf", "imm.Imm");
        assertPrints(run, "#A5a\t/match/Match.java:7", "asCircle without `is...` check in `unchecked` method",
            "#A5b\t/match/Match.java:14", "no throw clause at end of `noThrow` method for `Shape` class",
            "#A5c\t/match/Match.java:21", "`is...` check not complete in `incomplete` method for `Shape` class",
            "Errors: 3");
        // complete tests both isCircle and isSquare before throwing and must pass.
        assertLacks(run, "`complete` method");
    }

    @Test
    public void immAnalyzerReportsDroppedResults() throws IOException {
        Run run = analyze("imm", "--immintf", "imm.Imm");
        // kept stores the new Shape in a local, so it must not appear.
        assertPrints(run, "#A3a\t/imm/Resize.java:5", "result of `dropped` method`s invocation is not stored", "Errors: 1");
        assertLacks(run, "`kept`");
    }

    @Test
    public void bboxAnalyzerAllowsOnlyListedUsers() throws IOException {
        Run run = analyze("usr", "-c", config("bbox"));
        assertPrints(run, "loading `bbox` configuration file", "#A10a\t/usr/Bad.java:7",
            "`use` method use boxed class `box.Box`", "Errors: 1");
        assertLacks(run, "/usr/Allowed.java");
    }
}
