/*
 * Turns a command-line argument list into a Params value, returning null for any unrecognised
 * option or a wrong number of values. Options are read left to right. An option that takes values
 * consumes every following argument up to the next one beginning with '-' or the end of the list.
 */
package gardatix.compiler;

import gardatix.types.Params;
import gardatix.types.Strings;

public class ParamsParser {

    /**
     * Params is rebuilt through its setters, so res is reassigned each time. A flag that takes no
     * value leaves any following non-dash word to be read as the next option, which then fails as
     * unknown; e.g. [--help, x] gives null, while [-s, a, b, --help] gives the source path [a, b]
     * with help set.
     */
    public static Params tryParse(Strings src) {
        Params res = Params.create(
                false, false, null, null, null, Strings.EMPTY, null, false,
                false, false, Strings.EMPTY, Strings.EMPTY, false, null, null);
        Iter it = new Iter(src);
        while (!it.isEnd()) {
            String cmd = it.get();
            // The cursor moves past the option before the branch, so parseUntilCmd starts at its
            // first value.
            it.next();
            if (cmd.equals("--help")) {
                res = res.setHelp(true);
            } else if (cmd.equals("--nojavamod")) {
                res = res.setNoJavaDep(true);
            } else if (cmd.equals("--nowarns")) {
                res = res.setNoWarns(true);
            } else if (cmd.equals("--warnsaserrors")) {
                res = res.setWarnsAsErrors(true);
            } else if (cmd.equals("--stop")) {
                res = res.setStop(true);
            } else if (cmd.equals("--srcpath") || cmd.equals("-s")) {
                Strings srcdirs = parseUntilCmd(it);
                // A repeated --srcpath replaces the earlier list, whereas --jardirs and --filter
                // below append to theirs.
                res = res.setSrcPath(srcdirs);
            } else if (cmd.equals("--tmpdir") || cmd.equals("-t")) {
                Strings tmpdirs = parseUntilCmd(it);
                // Exactly one value is required; zero or several make the whole parse return null.
                if (tmpdirs.size() == 1) {
                    res = res.setTmpDir(tmpdirs.get(0));
                } else {
                    return null;
                }
            } else if (cmd.equals("--minikdir") || cmd.equals("-m")) {
                Strings tmpdirs = parseUntilCmd(it);
                res = res.setSytanoPath(tmpdirs);
            } else if (cmd.equals("--jardirs") || cmd.equals("-j")) {
                Strings jardirs = parseUntilCmd(it);
                res = res.setJarDirs(res.getJarDirs().concat(jardirs));
            } else if (cmd.equals("--filter") || cmd.equals("-f")) {
                Strings filter = parseUntilCmd(it);
                res = res.setFilter(res.getFilter().concat(filter));
            } else if (cmd.equals("--analyzedir")) {
                Strings tmpdirs = parseUntilCmd(it);
                // Unlike the other single-value options, zero values are accepted here; two or
                // more still fail.
                if (tmpdirs.size() == 0) {
                    res = res.setAnalyzeDir("");
                } else if (tmpdirs.size() == 1) {
                    res = res.setAnalyzeDir(tmpdirs.get(0));
                } else {
                    return null;
                }
            } else if (cmd.equals("--errintfs")) {
                Strings errintfs = parseUntilCmd(it);
                res = res.setErrIntfs(errintfs);
            } else if (cmd.equals("--immtxt") || cmd.equals("-iti")) {
                res = res.setImmTxt(true);
            } else if (cmd.equals("--configdir") || cmd.equals("-c")) {
                Strings tmpdirs = parseUntilCmd(it);
                if (tmpdirs.size() == 1) {
                    res = res.setConfigDir(tmpdirs.get(0));
                } else {
                    return null;
                }
            } else if (cmd.equals("--immintf")) {
                Strings immintf = parseUntilCmd(it);
                if (immintf.size() == 1) {
                    res = res.setImmIntf(immintf.get(0));
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return res;
    }

    /**
     * Consumes values up to, but not including, the next dash-prefixed word, so a value can never
     * begin with '-'. Returns an empty list when the next word is an option or nothing is left.
     */
    private static Strings parseUntilCmd(Iter it) {
        Strings res = Strings.EMPTY;
        while (!it.isEnd() && !it.get().startsWith("-")) {
            res = res.add(it.get());
            it.next();
        }
        return res;
    }

    /**
     * Forward-only cursor over the arguments; get must only be called while isEnd is false.
     */
    private static class Iter {
        private final Strings strs;
        private int pos;

        public Iter(Strings strs) {
            this.strs = strs;
            pos = 0;
        }

        public boolean isEnd() {
            return pos >= strs.size();
        }

        public String get() {
            return strs.get(pos);
        }

        public void next() {
            pos++;
        }
    }

}
