/*
 * Tracks which dependency reference sets a build actually draws on. create makes one entry per
 * environment element plus a final 'this' entry for the build's own references, all unmarked. Each
 * check call walks a set of references, marks the first entry that contains each file, and logs
 * any file that no entry contains. printUnusedReferences reports entries never marked, so it
 * belongs after all check calls.
 */
package gardatix.compiler;

import common.log.types.FilePair;
import common.log.types.SytanoDepBuildMsg;
import common.types.PathArr;
import common.types.References;
import common.walker.ReferenceWalker;

import gardatix.helper.ReferencesHelper;
import gardatix.helper.TrimHelper;
import gardatix.types.CheckRef;
import gardatix.types.CheckRefs;
import gardatix.types.FileRelPath;
import gardatix.types.JDep;

import sytano.log.BuildLogStream;
import sytano.types.Env;
import sytano.types.EnvElem;

import ocean.common.Err;

public class ReferencesChecker {

    private static final String THIS_DEP = "this";

    private CheckRefs checkRefs;

    public static ReferencesChecker create(Env env, References current) {
        CheckRefs refs = getCheckRefsFromEnv(env);
        // Appended last, so a file that is also present in an environment dependency is credited
        // to that dependency.
        refs = refs.add(CheckRef.create(THIS_DEP, current, false));
        return new ReferencesChecker(refs);
    }

    private ReferencesChecker(CheckRefs refs) {
        checkRefs = refs;
    }

    public void printUnusedReferences(final BuildLogStream log) {
        int L = checkRefs.size();
        for (int i = 0; i < L; i++) {
            CheckRef ref = checkRefs.get(i);
            if (!ref.getUsed()) {
                log.addMsg(SytanoDepBuildMsg.createNoRequired(ref.getDep()));
            }
        }
    }

    public void check(final FileRelPath base, References refs, final BuildLogStream log) {
        ReferenceWalker.Visitor visitor = new ReferenceWalker.Visitor() {
            @Override
            public void visit(PathArr path, String file) {
                boolean check = checkAndUpdateCheckRefs(path, file);
                if (!check) {
                    String baseDesc = TrimHelper.getAbsoluteClassName(base.getDir(), base.getName());
                    String usedDesc = TrimHelper.getAbsoluteClassName(path, file);
                    log.addMsg(SytanoDepBuildMsg.createNoFile(FilePair.create(baseDesc, usedDesc)));
                }
            }
        };
        ReferenceWalker.visit(refs, visitor);
    }

    /**
     * Searches the entries in order and stops at the first match. A CheckRef is replaced through
     * put rather than changed in place, and only when it is first marked.
     */
    private boolean checkAndUpdateCheckRefs(PathArr path, String file) {
        boolean check = false;
        for (int i = 0, L = checkRefs.size(); i < L; i++) {
            CheckRef ref = checkRefs.get(i);
            if (ReferencesHelper.contain(ref.getRef(), path, file)) {
                check = true;
                // mark the reference as used
                if (!ref.getUsed()) {
                    ref = ref.setUsed(true);
                    checkRefs = checkRefs.put(i, ref);
                }
                break;
            }
        }
        return check;
    }

    private static CheckRefs getCheckRefsFromEnv(Env env) {
        CheckRefs refs = CheckRefs.EMPTY;
        EnvElem[] elems = env.getAll();
        for (int i = 0; i < elems.length; i++) {
            EnvElem elem = elems[i];
            Err.errN(elem);
            // Each environment element's references come from the dependency that Builder resolves
            // for it, labelled with the element's name.
            JDep dep = Builder.getDep(elem.getDep());
            CheckRef ref = CheckRef.create(elem.getName(), dep.getRefs(), false);
            refs = refs.add(ref);
        }
        return refs;
    }

}
