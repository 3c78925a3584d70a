/*
 * Feeds arguments to ParamsParser.tryParse as a Strings list, built by reassigning the result of
 * each add. A null result means the arguments were rejected.
 */
package gardatix.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gardatix.types.Params;
import gardatix.types.Strings;

import org.junit.Test;

public class ParamsParserTest {
    private static Params parse(String... args) {
        Strings strings = Strings.EMPTY;
        for (int i = 0; i < args.length; i++) {
            strings = strings.add(args[i]);
        }
        return ParamsParser.tryParse(strings);
    }

    @Test
    public void singleValueOptionsTakeExactlyOne() {
        // A single-value option with no value or more than one value makes tryParse return null.
        assertEquals("t", parse("-t", "t").tryGetTmpDir());
        assertNull(parse("-t", "a", "b"));
        assertNull(parse("--configdir"));
        assertNull(parse("--immintf", "a", "b"));
        // --analyzedir alone is accepted and yields an empty directory name.
        assertEquals("", parse("--analyzedir").tryGetAnalyzeDir());
        assertNull(parse("--analyzedir", "a", "b"));
        assertNull(parse("--bogus"));
    }

    @Test
    public void listsAppendOrReplace() {
        // -j and -f values add up across occurrences, and --stop ends a -j group. -s/--srcpath and
        // -m/--minikdir keep only their last occurrence.
        Params params = parse("-j", "x", "--stop", "-j", "y", "z", "-f", "A7", "--filter", "M4",
            "-s", "one", "--srcpath", "two", "three", "-m", "m1", "--minikdir", "m2");
        assertEquals("[x, y, z]", params.getJarDirs().toString());
        assertEquals("[A7, M4]", params.getFilter().toString());
        assertEquals("[two, three]", params.tryGetSrcPath().toString());
        assertEquals("[m2]", params.tryGetSytanoPath().toString());
        assertEquals(true, params.getStop());
    }
}
