/*
 * Validates a parsed sytano body against the dependency names its parent makes available, logging
 * each problem to the check log rather than stopping. For a real build, check runs the steps in a
 * fixed order. It compares the use list both ways with the parent's names, then checks the extend
 * cut's defines and adds their names to the uses. It then checks the builds against those names
 * and the export cut against the build names. Finally it reports each use that no define or build
 * consumed. Each step after checkUses works from the consumed-name set and the name list that the
 * previous step returns in a DepNamesCheck. An auto build only gets a deprecation message, and any
 * other body kind throws.
 */
package gardatix.compiler;

import common.log.types.DepInBuild;
import common.log.types.DepInDefine;
import common.log.types.GardaTixCheckMsg;

import gardatix.helper.DepHelper;
import gardatix.log.CheckLogStream;
import gardatix.types.Define;
import gardatix.types.Defines;
import gardatix.types.DepNamesCheck;
import gardatix.types.JDepsCut;
import gardatix.types.SrcDepNames;
import gardatix.types.StringElem;
import gardatix.types.StringElemSet;

import sytano.types.Build;
import sytano.types.BuildNodeDep;
import sytano.types.BuildNodeDeps;
import sytano.types.Builds;
import sytano.types.DepNames;
import sytano.types.SytanoBody;
import sytano.types.RealBuild;

import ocean.common.Err;

public class MakeChecker {

    public static void check(DepNames uses, SytanoBody sytano, CheckLogStream log) {
        if (sytano.isAutoBuild()) {
            log.addMsg(GardaTixCheckMsg.createAutobuildDeprecated());
        } else if (sytano.isRealBuild()) {
            RealBuild make = sytano.asRealBuild();
            checkUses(uses, make, log);
            // extNames carries the uses plus every define name, together with the set of names the
            // defines consumed; checkBuilds needs both.
            DepNamesCheck extNames = checkCuts(make, log);
            DepNamesCheck intNames = checkBuilds(make.getBuild(), extNames, log);
            checkExport(make, intNames.getExport(), log);
            checkUsedUses(intNames.getUse(), make.getUse(), log);
        } else {
            throw Err.err();
        }
    }

    /**
     * Reports each name in the build's use list that the parent does not offer, then each offered
     * name the use list omits; e.g. parent [a, b] and use [b, c] log c as unknown and a as unused.
     */
    private static void checkUses(DepNames parentBuild, RealBuild make, CheckLogStream log) {
        DepNames selDepNames = make.getUse();
        int L = selDepNames.size();
        for (int i = 0; i < L; i++) {
            if (parentBuild.find(selDepNames.get(i)) == -1) {
                log.addMsg(GardaTixCheckMsg.createUseUnknownDep(selDepNames.get(i)));
            }
        }
        int L1 = parentBuild.size();
        for (int i = 0; i < L1; i++) {
            if (selDepNames.find(parentBuild.get(i)) == -1) {
                log.addMsg(GardaTixCheckMsg.createNoUseOfDep(parentBuild.get(i)));
            }
        }
    }

    /**
     * The export must be a plain cut; an extend cut or any other form throws instead of logging.
     */
    private static void checkExport(RealBuild make, DepNames intNames, CheckLogStream log) {
        JDepsCut cut = JDepsCut.fromImm(make.getExport());
        if (cut.isCut()) {
            checkExportCut(intNames, cut.asCut(), log);
        } else if (cut.isExtend()) {
            throw Err.err("Internal error. Export can use only cut on deps.");
        } else {
            throw Err.err();
        }
    }

    /**
     * used holds the names that defines and builds referenced without resolving them to an earlier
     * define or build; any use missing from it is reported as never used.
     */
    private static void checkUsedUses(StringElemSet used, DepNames uses, CheckLogStream log) {
        for (int i = 0; i < uses.size(); i++) {
            if (!used.hasKey(uses.get(i))) {
                log.addMsg(GardaTixCheckMsg.createNoUseOfDep(uses.get(i)));
            }
        }
    }

    /**
     * An export with no define checks nothing, and more than one define throws. The single
     * define's source deps must each name a build, since intNames holds only build names.
     */
    private static void checkExportCut(DepNames intNames, Defines defines, CheckLogStream log) {
        if (defines.size() > 1) {
            throw Err.err("Internal error. Export can't use more than one define");
        } else if (defines.size() == 1) {
            Define define = defines.get(0);
            checkDefineStructure(define, log);
            // export cut in define works the same way as define
            SrcDepNames deps = define.getSrcDeps();
            int L = deps.size();
            for (int i = 0; i < L; i++) {
                if (intNames.find(deps.get(i)) == -1) {
                    log.addMsg(GardaTixCheckMsg.createExportUnknownDep(deps.get(i)));
                }
            }

        }
    }

    /**
     * Only the combination of a deny part and a bbox part with no allow part is reported; every
     * other combination passes.
     */
    private static void checkDefineStructure(Define define, CheckLogStream log) {
        if (define.tryGetAllow() == null
                && define.tryGetDeny() != null
                && define.tryGetBBox() != null) {

            log.addMsg(GardaTixCheckMsg
                    .createDefineDenyBboxWithoutAllow(define.getName()));
        }
    }

    /**
     * The make's cut must be an extend cut; its defines are then checked against the use list.
     */
    private static DepNamesCheck checkCuts(RealBuild make, CheckLogStream log) {
        JDepsCut cut = JDepsCut.fromImm(make.getCut());
        if (cut.isCut()) {
            throw Err.err("Internal error. Defines can use only extends cuts");
        } else if (cut.isExtend()) {
            return checkDefines(make.getUse(), cut.asExtend(), log);
        } else {
            throw Err.err();
        }
    }

    /**
     * Walks the defines in order, growing env so that each define may refer to the uses and to
     * defines before it, but not to itself or later ones; e.g. with uses [x], d1 <- x then d2 <-
     * d1 both pass, while d1 <- d2 logs d2 as unknown. Returns the consumed set and env, which by
     * then holds the uses plus all define names.
     */
    private static DepNamesCheck checkDefines(
            DepNames env, Defines defines, CheckLogStream log) {

        DepNames exported = DepNames.EMPTY;
        StringElemSet used = StringElemSet.EMPTY;
        int L = defines.size();
        for (int i = 0 ; i < L; i++) {
            Define define = defines.get(i);
            checkDefineStructure(define, log);
            checkDefine(env, define, log);
            // Called before this define's name joins exported, so only deps on earlier defines are
            // kept out of the consumed set.
            used = updDefineUsed(used, define, exported);
            env = env.add(define.getName());
            exported = exported.add(define.getName());
        }
        return DepNamesCheck.create(used, env);
    }

    /**
     * Adds each source dep that is not an earlier define's name; what is added are names taken
     * from the uses, or unknown names that checkDefine reports separately.
     */
    private static StringElemSet updDefineUsed(
            StringElemSet used, Define def, DepNames exported) {
        SrcDepNames deps = def.getSrcDeps();
        for (int i = 0; i < deps.size(); i++) {
            String dep = deps.get(i);
            if (exported.find(dep) == -1) {
                used = used.put(StringElem.create(dep));
            }
        }
        return used;
    }

    /**
     * Each source dep missing from env is logged together with the define's name; a define with no
     * source deps gets its own message.
     */
    private static void checkDefine(DepNames env, Define def, CheckLogStream log) {
        SrcDepNames deps = def.getSrcDeps();
        for (int i = 0; i < deps.size(); i++) {
            String srcmod = deps.get(i);
            if (env.find(srcmod) == -1) {
                DepInDefine dd = DepInDefine.create(srcmod, def.getName());
                log.addMsg(GardaTixCheckMsg.createDefineUseUnknownDep(dd));
            }
        }
        if (deps.size() == 0) {
            log.addMsg(GardaTixCheckMsg.createEmptyDefine(def.getName()));
        }
    }

    /**
     * The first pass records build names in order, logs repeated names, and adds deps not
     * satisfied by an earlier build to the consumed set started by the defines. The second pass
     * runs only afterwards, because it needs every build's position in intNames to tell backward
     * references from self and forward ones.
     */
    private static DepNamesCheck checkBuilds(Builds builds, DepNamesCheck extNames, CheckLogStream log) {
        DepNames intNames = DepNames.EMPTY;
        StringElemSet used = extNames.getUse();
        for (int i = 0; i < builds.size(); i++) {
            Build build = builds.get(i);
            String name = build.getExport();
            if (intNames.find(name) != -1) {
                log.addMsg(GardaTixCheckMsg.createBuildRepeated(name));
            }
            used = updBuildUsed(used, build, intNames);
            // internal names don't include external names (from defines or uses)
            intNames = intNames.add(name);
        }
        for (int i = 0; i < builds.size(); i++) {
            Build build = builds.get(i);
            checkUsedBuildDepsCorrect(build, intNames, extNames.getExport(), log);
            checkExportBuildDepsCorrect(build, log);
        }
        return DepNamesCheck.create(used, intNames);
    }

    /**
     * Works like updDefineUsed, but over the expanded child-use names, excluding only builds that
     * come before this one.
     */
    private static StringElemSet updBuildUsed(StringElemSet used, Build build, DepNames intNames) {
        DepNames deps = getUsedDepNames(build.getChildUse());
        for (int i = 0; i < deps.size(); i++) {
            String dep = deps.get(i);
            if (intNames.find(dep) == -1) {
                used = used.put(StringElem.create(dep));
            }
        }
        return used;
    }

    private static void checkExportBuildDepsCorrect(Build build, CheckLogStream log) {
        // reports each dep that a build uses more than once
        String name = build.getExport();
        StringElemSet export = StringElemSet.EMPTY;
        BuildNodeDeps childUse = build.getChildUse();
        for (int i = 0; i < childUse.size(); i++) {
            // Takes one name per child-use entry through DepHelper, whereas getUsedDepNames
            // expands multiple entries into all their names.
            String dep = DepHelper.getDepName(childUse.get(i));
            if (export.hasKey(dep)) {
                DepInBuild db = DepInBuild.create(dep, name);
                log.addMsg(GardaTixCheckMsg.createBuildUseSameDepTwice(db));
            }
            export = export.put(StringElem.create(dep));
        }
    }

    /**
     * Classifies each expanded dep by its index in intNames against this build's own index. A dep
     * found in neither the build names nor the external names is unknown, an equal index is a self
     * use, and a greater index is a use of a later build. E.g. builds [a, b, c] with b using a, b
     * and c: a passes, b logs a self use and c logs a following dep.
     */
    private static void checkUsedBuildDepsCorrect(
            Build build, DepNames intNames, DepNames extNames, CheckLogStream log) {
        String name = build.getExport();
        // find returns the first index, so a repeated build name is positioned at its first
        // occurrence.
        int pos = intNames.find(name);
        DepNames deps = getUsedDepNames(build.getChildUse());
        for (int i = 0; i < deps.size(); i++) {
            String dep = deps.get(i);
            int p = intNames.find(dep);
            if (p == -1) {
                if (extNames.find(dep) == -1) {
                    DepInBuild db = DepInBuild.create(dep, name);
                    log.addMsg(GardaTixCheckMsg.createBuildUseUnknownDep(db));
                }
            } else if (p == pos) {
                log.addMsg(GardaTixCheckMsg.createBuildUseItsef(dep));
            } else if (p > pos) {
                DepInBuild db = DepInBuild.create(dep, name);
                log.addMsg(GardaTixCheckMsg.createBuildUseFollowingDep(db));
            }
        }
    }

    /**
     * Flattens the child-use entries into names, appending a single entry's name or all names of a
     * multiple entry in order; duplicates are kept.
     */
    private static DepNames getUsedDepNames(BuildNodeDeps childUse) {
        DepNames deps = DepNames.EMPTY;
        for (int i = 0; i < childUse.size(); i++) {
            BuildNodeDep dep = childUse.get(i);
            deps = updUsedDepName(deps, dep);
        }
        return deps;
    }

    private static DepNames updUsedDepName(DepNames deps, BuildNodeDep dep) {
        if (dep.isSingle()) {
            return deps.add(dep.asSingle());
        } else if (dep.isMultiple()) {
            return deps.concat(dep.asMultiple().getDeps());
        } else {
            throw Err.errM(dep);
        }
    }

}
