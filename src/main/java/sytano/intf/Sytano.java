/*
 * Drives a recursive build over paired source and sytano trees, handing the actual work to three
 * injected commands: build, cut and concatenate. traverse chooses by the sytano body. A real build
 * checks and cuts the outer environment, then builds its entries in order. Each result goes into
 * an internal environment that later entries can read, and that environment is finally cut to the
 * exports and concatenated. Messages go to one shared LogStream, with file references taken from
 * the traverser's path. buildThisCount is instance state shared by the whole recursion, and the
 * static traverse reports it once after the walk.
 */
package sytano.intf;

import common.log.LogStream;
import common.log.types.FileRef;
import common.log.types.LogMsg;
import common.log.types.SytanoDepCutMsg;
import common.log.types.SytanoDepInfoMsg;
import common.log.types.SytanoDepMsg;
import common.log.types.SytanoDepUse;
import common.log.types.SytanoDepUseMsg;
import common.log.types.SytanoMsg;
import common.types.PathArr;

import m2.ocean.datatypes.ImmArray;
import m2.ocean.datatypes.ImmObj;

import sytano.impl.TreeTraverser;
import sytano.log.BuildLogStream;
import sytano.log.CutLogStream;
import sytano.types.Build;
import sytano.types.BuildNodeDep;
import sytano.types.BuildNodeDeps;
import sytano.types.BuildNodeName;
import sytano.types.Builds;
import sytano.types.DepNames;
import sytano.types.DepOption;
import sytano.types.Env;
import sytano.types.EnvElem;
import sytano.types.SytanoBody;
import sytano.types.MultiBuildNodeDep;
import sytano.types.RealBuild;
import sytano.types.Tree;

import ocean.common.Err;

/**
 * Walks the source and sytano trees together. Each node is built either whole (auto-build) or from
 * its list of builds, and every `this` build is counted.
 */
public class Sytano {

    /**
     * THIS_NAME is both the child name that marks a self build and the build label for the root's
     * auto-build.
     */
    private static final String THIS_NAME = "this";
    private static final String RETURN_NAME = "return";
    /**
     * File names are built as name + "." + SYTANO_EXT, with MAIN_NAME used at the root.
     */
    private static final String SYTANO_EXT = "sytano";
    private static final String MAIN_NAME = "main";

    private final LogStream log;
    private final BuildDepCmd builder;
    private final CutEnvCmd cutter;
    private final ConcatDepsCmd concater;
    /**
     * Counts every buildThis call in this instance, so use one Sytano per walk to get a per-walk
     * count.
     */
    private int buildThisCount;


    /**
     * Entry point: builds a root traverser and a fresh Sytano, runs the walk, then logs the count
     * whether the result is a value or an error.
     */
    public static DepOption traverse(
            LogStream logger,
            Env env,
            BuildDepCmd buildCmd,
            CutEnvCmd cutCmd,
            ConcatDepsCmd concatCmd,
            Tree sourceTree,
            Tree sytanoTree) {
        TreeTraverser tt = new TreeTraverser(sourceTree, sytanoTree);
        Sytano sytano = new Sytano(
                logger,
                buildCmd,
                cutCmd,
                concatCmd);
        DepOption depOpt = sytano.traverse(env, tt);
        // Logged after the walk so the count covers every nested buildThis call.
        sytano.addBuildThisCountMsg(tt);
        return depOpt;
    }


    public Sytano(
            LogStream log,
            BuildDepCmd buildCmd,
            CutEnvCmd cutCmd,
            ConcatDepsCmd concatCmd) {
        this.log = log;
        this.builder = buildCmd;
        this.cutter = cutCmd;
        this.concater = concatCmd;
    }


    /**
     * Returns the dependency for the node under traverser. An auto-build node is handed whole to
     * the builder with allDeep true; a real-build node is assembled from its build list. Any other
     * body kind throws.
     */
    public DepOption traverse(Env extEnv, TreeTraverser traverser) {
        SytanoBody sytanoBody = traverser.getSytanoBody();
        if (sytanoBody.isAutoBuild()) {
            addBuildMsg(true, traverser, sytanoBody.asAutoBuild());
            // getBuild gives this only at the root, so only there does buildThis file messages
            // under the current node. Elsewhere it uses the parent: for example, path [a, b] is
            // filed as a.sytano with path [a].
            return buildThis(getBuild(traverser), extEnv, traverser, true);
        } else {
        if (sytanoBody.isRealBuild()) {
            addBuildMsg(true, traverser, false);
            return realBuild(extEnv, sytanoBody.asRealBuild(), traverser);
        } else {
            throw Err.err();
        }
        }
    }


    /**
     * Sends a dep message, tagged with the file of the current node or its parent, to the shared
     * log.
     */
    private void addMsg(boolean current, TreeTraverser traverser, SytanoDepMsg msg) {
        FileRef fr = mkFileRef(current, traverser);
        log.addMsg(LogMsg.createSytano(SytanoMsg.create(fr, msg)));
    }

 
    private void addBuildMsg(boolean current, TreeTraverser tt, boolean autobuild) {
        SytanoDepInfoMsg info = SytanoDepInfoMsg.createDepBuild(autobuild);
        addMsg(current, tt, SytanoDepMsg.createInfo(info));
    }


    /**
     * Reports the running total, so it is called once, on the root traverser, after the walk.
     */
    private void addBuildThisCountMsg(TreeTraverser tt) {
        SytanoDepInfoMsg info = SytanoDepInfoMsg.createDepCount(buildThisCount);
        addMsg(true, tt, SytanoDepMsg.createInfo(info));
    }


    /**
     * Same as addMsg(true, ...) with a this-build info message, so it is always filed under the
     * current node.
     */
    private void addBuildThisMsg(TreeTraverser traverser) {
        SytanoDepInfoMsg info = SytanoDepInfoMsg.createThisBuild();
        SytanoDepMsg msg = SytanoDepMsg.createInfo(info);
        FileRef fr = mkFileRef(true, traverser);
        log.addMsg(LogMsg.createSytano(SytanoMsg.create(fr, msg)));
    }


    /**
     * Cut logs always use the current node's file; dep labels which cut the messages belong to: a
     * child name, this, return or "".
     */
    private CutLogStream mkCutLog(TreeTraverser tr, String dep) {
        FileRef fr = mkFileRef(true, tr);
        return new CutLogStream(log, fr, dep);
    }


    /**
     * Builds a node from its list of builds. Each result is bound in intEnv under the build's
     * export name, so later builds can use earlier ones. After the loop, intEnv is cut by the
     * export object and the remaining values are concatenated into the node's result.
     */
    private DepOption realBuild(Env extEnv, RealBuild realBuild, TreeTraverser traverser) {
        // Use names missing from the outer env are only logged; the build goes on.
        checkUse(traverser, extEnv, realBuild.getUse());
        CutLogStream cutLog = mkCutLog(traverser, "");
        // extEnv is replaced by its cut, so children can only draw on what the cut leaves.
        extEnv = cutter.cut(extEnv, realBuild.getCut(), cutLog);
        // If the log asks to stop after the cut, the node fails before any child is built.
        if (log.terminate()) { return DepOption.createError(); }
        // intEnv starts empty for each node and only ever holds this node's build results.
        Env intEnv = Env.EMPTY;
        Builds builds = realBuild.getBuild();
        int L = builds.size();
        for (int i = 0; i < L; i++) {
            Build build = builds.get(i);
            DepOption depOpt = buildDependence(extEnv, intEnv, traverser, build);
            // An error from any build fails the whole node at once, so later builds are skipped
            // and nothing is concatenated. A result that is neither an error nor a value throws.
            if (depOpt.isError()) { return DepOption.createError(); } else
            if (!depOpt.isValue()) { throw Err.err(); } else {
            intEnv = intEnv.put(EnvElem.create(build.getExport(), depOpt.asValue()));
            }
        }
        // Checked again because the child builds may have logged messages that ask to stop.
        if (log.terminate()) { return DepOption.createError(); }
        CutLogStream exportLog = mkCutLog(traverser, RETURN_NAME);
        ImmObj exports = realBuild.getExport();
        intEnv = cutter.cut(intEnv, exports, exportLog);
        // The deps keep the order in which intEnv.getAll returns its elements.
        ImmArray deps = retrieveDeps(intEnv);
        return concater.concat(deps);
    }


    /**
     * Builds one entry. A this entry builds the node's own source body with allDeep false and
     * label this; a named entry moves to that child and traverses it recursively. In both cases
     * the child's env holds only the names from its use list that can be resolved.
     */
    private DepOption buildDependence(Env extEnv, Env intEnv, TreeTraverser traverser, Build build) {
        BuildNodeName child = build.getChildName();
        DepOption option;
        if (child.isThis()) {
            addBuildThisMsg(traverser);
            CutLogStream clog = mkCutLog(traverser, THIS_NAME);
            Env thisEnv = cutEnv(extEnv, intEnv, build.getChildUse(), clog);
            // Passing THIS_NAME makes buildThis file its log under the current node, e.g. b.sytano
            // for path [a, b].
            option = buildThis(THIS_NAME, thisEnv, traverser, false);
        } else
        if (child.isName()) {
            String name = child.asName();
            CutLogStream clog = mkCutLog(traverser, name);
            // The cut log was made from the current traverser, so unknown-dep messages for the
            // child are filed under this node, not the child.
            TreeTraverser childNode = traverser.go(name);
            Env childEnv = cutEnv(extEnv, intEnv, build.getChildUse(), clog);
            option = traverse(childEnv, childNode);
        } else {
            throw Err.err();
        }
        return option;
    }


    /**
     * Every call, from an auto-build or a this entry, increments the count before the builder
     * runs, so failed builds are counted too.
     */
    private DepOption buildThis(String build, Env thisEnv, TreeTraverser traverser, boolean allDeep) {
        buildThisCount++;
        FileRef fr = mkFileRef(build.equals(THIS_NAME), traverser);
        BuildLogStream blog = new BuildLogStream(build, fr, log);
        return builder.build(traverser.getSourceBody(), thisEnv, allDeep, blog);
    }


    /**
     * Collects intEnv's values into a new array; an empty env gives ImmArray.ZERO, which is still
     * passed to concat.
     */
    private ImmArray retrieveDeps(Env intEnv) {
        ImmArray deps = ImmArray.ZERO;
        EnvElem[] elems = intEnv.getAll();
        for (int i = 0; i < elems.length; i++) {
            EnvElem elem = elems[i];
            Err.errN(deps, elem);
            deps = deps.add(elem.getDep());
        }
        Err.errN(deps);
        return deps;
    }


    /**
     * Builds a new env with one entry per use-list dep that resolves. Lookups that fail are logged
     * by the helpers and left out, not treated as errors here.
     */
    private Env cutEnv(Env extEnv, Env intEnv, BuildNodeDeps deps, CutLogStream clog) {
        Env env = Env.EMPTY;
        int L = deps.size();
        for (int i = 0; i < L; i++) {
            BuildNodeDep dep = deps.get(i);
            EnvElem elem = tryGetDep(dep, extEnv, intEnv, clog);
            if (elem != null) {
                env = env.put(elem);
            }
        }
        return env;
    }


    /**
     * A single dep is one name and a multiple dep is a named group of names; any other kind throws
     * with the dep.
     */
    private EnvElem tryGetDep(BuildNodeDep dep, Env extEnv, Env intEnv, CutLogStream clog) {
        if (dep.isSingle()) {
            return tryGetEnvElem(dep.asSingle(), extEnv, intEnv, clog);
        } else
        if (dep.isMultiple()) {
            return tryGetMultiDep(dep.asMultiple(), extEnv, intEnv, clog);
        } else {
            throw Err.errM(dep);
        }
    }


    /**
     * Looks in intEnv first, so a value built earlier in this node hides an outer value of the
     * same name: if x is in both, intEnv's x is used. When neither env has the name, it logs an
     * unknown-dep cut message and returns null.
     */
    private EnvElem tryGetEnvElem(String dep, Env extEnv, Env intEnv, CutLogStream clog) {
        EnvElem elem = intEnv.tryGet(dep);
        if (elem == null) {
            elem = extEnv.tryGet(dep);
            if (elem == null) {
                SytanoDepCutMsg msg = SytanoDepCutMsg.createUnknownDep(dep);
                clog.addMsg(msg);
            }
        }
        return elem;
    }


    /**
     * Resolves each listed name in order and concatenates the values into one entry under the
     * dep's own name. The first missing name returns null at once: with names [x, y] and x
     * missing, only x is logged and y is never looked up. An error from concat also gives null
     * with nothing logged here, so the group is left out of the child's env.
     */
    private EnvElem tryGetMultiDep(MultiBuildNodeDep dep, Env extEnv, Env intEnv, CutLogStream clog) {
        String name = dep.getName();
        DepNames depNames = dep.getDeps();
        ImmArray depImms = ImmArray.ZERO;
        Err.errN(depImms);
        for (int i = 0; i < depNames.size(); i++) {
            String depName = depNames.get(i);
            EnvElem elem = tryGetEnvElem(depName, extEnv, intEnv, clog);
            if (elem == null) {
                return null;
            } else {
                ImmObj obj = elem.getDep();
                depImms = depImms.add(obj);
                Err.errN(depImms);
            }
        }
        // With an empty name list this concatenates ImmArray.ZERO.
        DepOption depImm = concater.concat(depImms);
        if (depImm.isError()) {
            return null;
        } else
        if (depImm.isValue()) {
            return EnvElem.create(name, depImm.asValue());
        } else {
            throw Err.errM(depImm);
        }
    }


    /**
     * Logs one use message, filed under the current node, for each name in use that env lacks; a
     * name listed twice is logged twice. It never stops the build.
     */
    private void checkUse(TreeTraverser traverser, Env env, DepNames use) {
        int L = use.size();
        for (int i = 0; i < L; i++) {
            if (!env.hasKey(use.get(i))) {
                SytanoDepUseMsg usemsg = SytanoDepUseMsg.createUnknownDep();
                SytanoDepUse depuse = SytanoDepUse.create(use.get(i), usemsg);
                SytanoDepMsg depmsg = SytanoDepMsg.createUse(depuse);
                addMsg(true, traverser, depmsg);
            }
        }
    }


    // When not current, the file reference points at the parent node.
    private static FileRef mkFileRef(boolean current, TreeTraverser traverser) {
        // For example, path [a, b] gives b.sytano with path [a, b] when current, and a.sytano with
        // path [a] when not. Path [a], not current, gives main.sytano with an empty path.
        PathArr path = traverser.getPath();
        int size;
        if (current) {
            size = path.size();
        } else {
            size = path.size() - 1;
            // At the root the size becomes -1 and the empty path is kept, which still gives
            // main.sytano.
            if (size >= 0) {
                path = path.remove(size);
            }
        }
        String file;
        // size <= 0 covers both an empty current path and a parent that is the root.
        if (size <= 0) {
            file = MAIN_NAME;
        } else {
            file = path.get(size - 1);
        }
        file = file + "." + SYTANO_EXT;
        return FileRef.create(file, path);
    }


    /**
     * Names an auto-build after its node: the last path element, or this at the root. For example,
     * path [a, b] gives b.
     */
    private String getBuild(TreeTraverser traverser) {
        PathArr path = traverser.getPath();
        int size = path.size();
        if (size == 0) {
            return THIS_NAME;
        } else {
            return path.get(size - 1);
        }
    }


}
