/*
 * Runs the command-line compiler: main turns the boolean from doMain into the process exit status,
 * and doMain drives the whole run. Parameters are parsed and applied to the log, defaults are
 * filled in, and file getters are opened over the source and sytano paths. The dependency
 * environment is built from every jar in the jar directories plus, by default, the JRE's rt.jar,
 * and the sytano tree is loaded against the environment's names. Unless the log signals
 * termination, the analyzers and analyzer configuration are created and Builder.build runs. The
 * file getters are then disposed, and the run succeeds only if the log holds no errors.
 */
package gardatix.compiler;

import common.log.LogStream;
import common.log.types.GardaTixMsg;
import common.log.types.GardaTixParam;
import common.log.types.JreAlreadyLoaded;
import common.log.types.LogMsg;
import common.log.types.Options;
import common.types.PathArr;
import common.types.References;

import gartelio.types.ClassRef;
import gartelio.types.ClassRefs;

import java.io.File;
import java.io.FileFilter;

import gardatix.analysis.analyzers.BBoxAnalyzer;
import gardatix.analysis.analyzers.CodeAnalyzer;
import gardatix.analysis.analyzers.CompareAnalyzer;
import gardatix.analysis.analyzers.ImmAnalyzer;
import gardatix.analysis.analyzers.MatchPatternAnalyzer;
import gardatix.analysis.analyzers.MultiCodeAnalyzer;
import gardatix.analysis.analyzers.NonPublicPrivateAnalyzer;
import gardatix.analysis.analyzers.NullAnalyzer;
import gardatix.analysis.analyzers.PublicNonFinalAnalyzer;
import gardatix.analysis.analyzers.config.types.ANConfig;
import gardatix.analysis.analyzers.config.types.BBoxANConfig;
import gardatix.analysis.analyzers.config.types.NullANIntfConfig;
import gardatix.common.FSUtils;
import gardatix.fsutils.DiskFileGetter;
import gardatix.fsutils.FileGetter;
import gardatix.fsutils.FileGetterImpl;
import gardatix.fsutils.IntFileGetter;
import gardatix.fsutils.JarFileGetter;
import gardatix.helper.ClassRefHelper;
import gardatix.helper.LogHelper;
import gardatix.helper.PathHelper;
import gardatix.log.LogStreamImpl;
import gardatix.types.FilePath;
import gardatix.types.JDep;
import gardatix.types.Params;
import gardatix.types.Strings;

import m2.ocean.datatypes.ImmObj;

import sytano.types.DepNames;
import sytano.types.Env;
import sytano.types.EnvElem;
import sytano.types.Tree;
import sytano.types.TreeChildren;

import ocean.common.Err;

/**
 * Command-line entry point: parses parameters, builds the dependency environment from jar
 * directories and the JRE, loads the sytano tree, then runs the configured analyzers and the build.
 */
public class Compiler {
    /**
     * Env key for the JRE's rt.jar; initEnv also checks for it to report a jar directory that
     * already supplied a module by this name.
     */
    private static final String JAVA_MOD_NAME = "java";

    /**
     * Any Throwable from doMain, including runtime errors, is printed and treated as failure, so
     * the exit code is 0 only when doMain returns true.
     */
    public static void main(String[] args) {
        boolean ok;
        try {
            ok = doMain(args);
        } catch (Throwable e) {
            e.printStackTrace();
            ok = false;
        }
        System.exit(ok ? 0 : 1);
    }

    /**
     * Each option is one fixed-width column line, and the result of each add is reassigned; the
     * whole table goes out as a single help parameter message.
     */
    private static void showHelp(LogStream log) {
        Options opts = Options.EMPTY;
        opts = opts.add("      --help                ");
        opts = opts.add("      --nojavamod           ");
        opts = opts.add("-s,   --srcpath       PATH* ");
        opts = opts.add("-m,   --minikdir      PATH* ");
        opts = opts.add("-t,   --tmpdir        PATH  ");
        opts = opts.add("-j,   --jardirs       PATH* ");
        opts = opts.add("      --nowarns             ");
        opts = opts.add("      --warnsaserrors       ");
        opts = opts.add("      --analyzedir    PATH  ");
        opts = opts.add("-f,   --filter        DMJA* ");
        opts = opts.add("      --stop                ");
        opts = opts.add("      --errintfs      PATH* ");
        opts = opts.add("-iti, --immtxt              ");
        opts = opts.add("-c,   --configdir     PATH  ");
        opts = opts.add("      --immintf       PATH  ");
        LogHelper.addParamMsg(log, GardaTixParam.createHelp(opts));
    }

    /**
     * Returns true on success; the failure paths return false before any analysis runs.
     */
    private static boolean doMain(String[] args) {
        FileGetterImpl srcGetter = null;
        FileGetter sytanoGetter = null;
        LogStreamImpl logImpl = new LogStreamImpl();
        LogStream log = logImpl;
        // A null result means the arguments could not be parsed; this branch flushes the log
        // itself because it returns before the flush at the end.
        Params params = ParamsParser.tryParse(mkStrings(args));
        if (params == null) {
            printVersion(log);
            showHelp(log);
            LogHelper.addParamMsg(log, GardaTixParam.createIncorrectParams());
            logImpl.flush();
            return false;
        }
        // A help request prints version and options and counts as success, without opening any
        // files.
        if (params.getHelp()) {
            printVersion(log);
            showHelp(log);
            return true;
        }
        // Stop, filter, warning and immtxt settings are applied to the log before the version
        // message of a normal run, so every later message passes through them.
        logImpl.setStop(params.getStop());
        logImpl.setFilter(params.getFilter());
        logImpl.setWarnsAsErrors(params.getWarnsAsErrors());
        logImpl.setNoWarns(params.getNoWarns());
        logImpl.setImmTxt(params.getImmTxt());
        // Defaults are filled after the log is configured. The sytano path falls back to the source
        // path, so only a missing source path leaves a getter null here.
        params = fillWithDefaults(params);
        printVersion(log);
        // Each getter is null only when its path list is null; entries that are neither file nor
        // directory are logged and skipped, so a getter can exist yet hold no sources.
        srcGetter = tryCreateSrcFileGetter(params.tryGetSrcPath(), log);
        sytanoGetter = tryCreateSrcFileGetter(params.tryGetSytanoPath(), log);
        // A missing source path leaves both getters null, so the help text is shown and the run
        // fails here.
        if (sytanoGetter == null || srcGetter == null) {
            showHelp(log);
            return false;
        }
        // The environment is built first because the loader receives its element names as the
        // dependency names.
        Env env = initEnv(params.getJarDirs(), params.getNoJavaDep(), srcGetter, log);
        Tree sytanoTree = MakeLoader.load(getDepNames(env), sytanoGetter, log);
        // Analysis and build run only when log.terminate() returns false after loading.
        if (!log.terminate()) {
            // The imm interface and config directory are resolved once and shared by the analyzers
            // and the analyzer configuration.
            ClassRef immIntf = getImmIntf(params);
            File cfgdir = tryGetConfigDir(params.tryGetConfigDir(), log);
            CodeAnalyzer analysis = createAnalyzer(params, cfgdir, immIntf, log);
            ANConfig cfg = createANConfig(cfgdir, immIntf, log);
            // Starting from the empty path gives the root node an empty path value.
            Tree sourceTree = createSourceTree(PathArr.EMPTY, sytanoTree);
            Builder.build(env, srcGetter, sourceTree, sytanoTree, analysis, cfg, log);
        }
        // Disposal and flushing happen whether or not the build ran.
        disposeFileGetter(srcGetter);
        disposeFileGetter(sytanoGetter);
        logImpl.flush();
        // The outcome depends only on whether the log recorded errors, which can include warnings
        // when warnings are treated as errors.
        return !logImpl.hasErrors();
    }

    private static void disposeFileGetter(FileGetter fgOrNull) {
        if (fgOrNull != null) {
            fgOrNull.dispose();
        }
    }

    /**
     * Copies the arguments in order into an immutable Strings by reassigning the result of each
     * add.
     */
    private static Strings mkStrings(String[] strings) {
        Strings s = Strings.EMPTY;
        for (int i = 0; i < strings.length; i++) {
            String string = strings[i];
            Err.errN(string);
            s = s.add(string);
        }
        return s;
    }

    /**
     * Reads the null-intf rules, which are empty when there is no config directory, and pairs them
     * with the imm interface.
     */
    private static ANConfig createANConfig(File cfgdirOrNull, ClassRef immIntf, LogStream log) {
        NullANIntfConfig nullc = ConfigLoader.readNullIntfConfig(cfgdirOrNull, log);
        return ANConfig.create(nullc, immIntf);
    }

    /**
     * With no analyze directory the returned MultiCodeAnalyzer has no analyzers, and the bbox
     * config file is not read at all. The external classes and error interfaces are built in every
     * case but are used only by NullAnalyzer.
     */
    private static CodeAnalyzer createAnalyzer(
        Params params, File cfgdirOrNull, ClassRef immIntf, LogStream log)
    {
        MultiCodeAnalyzer analysis = new MultiCodeAnalyzer();
        String dir = params.tryGetAnalyzeDir();
        ClassRefs exts = mkExternalClass();
        ClassRefs errIntfs = mkErrorInterfaces(params.getErrIntfs());
        if (dir != null) {
            // Every analyzer receives this same path and imm interface, so they all cover the same
            // part of the tree.
            PathArr analyzePath = PathHelper.getPathFromSlashDesc(dir);
            analysis.add(new MatchPatternAnalyzer(analyzePath, immIntf));
            analysis.add(new ImmAnalyzer(analyzePath, immIntf));
            analysis.add(new PublicNonFinalAnalyzer(analyzePath, immIntf));
            analysis.add(new NonPublicPrivateAnalyzer(analyzePath, immIntf));
            analysis.add(new CompareAnalyzer(analyzePath, immIntf));
            analysis.add(new NullAnalyzer(analyzePath, exts, immIntf, errIntfs));
            BBoxANConfig bboxc = ConfigLoader.readBBoxConfig(cfgdirOrNull, log);
            analysis.add(new BBoxAnalyzer(analyzePath, bboxc, immIntf));
        }
        return analysis;
    }

    /**
     * The class name in the parameters overrides the built-in default interface name.
     */
    private static ClassRef getImmIntf(Params params) {
        String immIntf = params.tryGetImmIntf();
        if (immIntf == null) {
            immIntf = "m2.ocean.datatypes.ImmConv";
        }
        return ClassRefHelper.create(immIntf);
    }

    /**
     * Returns null when no path is given, or when the path does not exist, which also logs an
     * incorrect-directory message. Only existence is checked, so a plain file passes.
     */
    private static File tryGetConfigDir(String pathOrNull, LogStream log) {
        File file = null;
        if (pathOrNull != null) {
            file = new File(pathOrNull);
            if (!file.exists()) {
                GardaTixParam pmsg = GardaTixParam.createIncorrectDir(pathOrNull);
                GardaTixMsg jmsg = GardaTixMsg.createParam(pmsg);
                LogMsg msg = LogMsg.createGardatix(jmsg);
                log.addMsg(msg);
                file = null;
            }
        }
        return file;
    }

    /**
     * The three built-in error class names come first, followed by the user-supplied names in
     * their given order.
     */
    private static ClassRefs mkErrorInterfaces(Strings errIntf) {
        String oceanErr = "ocean.common.Err";
        String m2Err = "m2.ocean.common.Err";
        String oceanExc = "m2.ocean.common.OceanException";
        ClassRefs refs = ClassRefs.EMPTY;
        refs = refs.add(ClassRefHelper.create(oceanErr));
        refs = refs.add(ClassRefHelper.create(m2Err));
        refs = refs.add(ClassRefHelper.create(oceanExc));
        for (int i = 0; i < errIntf.size(); i++) {
            refs = refs.add(ClassRefHelper.create(errIntf.get(i)));
        }
        return refs;
    }

    /**
     * These three JDK classes are the external classes passed to NullAnalyzer.
     */
    private static ClassRefs mkExternalClass() {
        ClassRefs exts = ClassRefs.EMPTY;
        exts = exts.add(ClassRefHelper.create("java.lang.StringBuffer"));
        exts = exts.add(ClassRefHelper.create("java.lang.String"));
        exts = exts.add(ClassRefHelper.create("java.lang.Boolean"));
        return exts;
    }


    /**
     * Names follow the order of env.getAll(), one per environment element.
     */
    private static DepNames getDepNames(Env env) {
        DepNames deps = DepNames.EMPTY;
        EnvElem[] elems = env.getAll();
        for (int i = 0; i < elems.length; i++) {
            EnvElem elem = elems[i];
            Err.errN(elem);
            deps = deps.add(elem.getName());
        }
        return deps;
    }

    /**
     * Rebuilds the sytano tree with the same names and shape. Each node's value is its path from
     * the root, e.g. a root child "x" with child "y" gets [] at the root, [x] and [x, y].
     */
    private static Tree createSourceTree(PathArr path, Tree sytanoTree) {
        TreeChildren children = TreeChildren.EMPTY;
        Tree[] minikchildren = sytanoTree.getChildren().getAll();
        for (int i = 0; i < minikchildren.length; i++) {
            Tree minikchild = minikchildren[i];
            Err.errN(minikchild);
            String childName = minikchild.getName();
            PathArr childPath = path.add(childName);
            Tree child = createSourceTree(childPath, minikchild);
            children = children.put(child);
        }
        ImmObj obj = path.toImm();
        Err.errN(obj);
        return Tree.create(sytanoTree.getName(), obj, children);
    }


    /**
     * A null list yields a null getter, which doMain treats as a fatal parameter error; an empty
     * list yields an empty getter.
     */
    private static FileGetterImpl tryCreateSrcFileGetter(Strings stringsOrNull, LogStream log) {
        if (stringsOrNull == null) {
            return null;
        }
        FileGetterImpl impl = new FileGetterImpl();
        for (int i = 0; i < stringsOrNull.size(); i++) {
            String path = stringsOrNull.get(i);
            IntFileGetter file = tryCreateFile(path, log);
            if (file != null) {
                impl.addSrc(file);
            }
        }
        return impl;
    }

    /**
     * An existing regular file is opened as a jar without any extension check, and a directory is
     * read from disk. Anything else is logged as an incorrect path and null is returned, so
     * callers skip it.
     */
    private static IntFileGetter tryCreateFile(String path, LogStream log) {
        File file = new File(path);
        if (file.isFile()) {
            return JarFileGetter.create(path);
        }
        if (file.isDirectory()) {
            return DiskFileGetter.create(path);
        }
        LogHelper.addParamMsg(log, GardaTixParam.createIncorrectPath(path));
        return null;
    }

    /**
     * The default tmp dir is sytano.tmp under java.io.tmpdir with backslashes turned into slashes,
     * e.g. C:\Temp gives C:/Temp/sytano.tmp.
     */
    private static Params fillWithDefaults(Params pars) {
        // The sytano path copies the source path only when the sytano path is absent; an explicit
        // value is kept.
        if (pars.tryGetSytanoPath() == null && pars.tryGetSrcPath() != null) {
            pars = pars.setSytanoPath(pars.tryGetSrcPath());
        }
        if (pars.tryGetTmpDir() == null) {
            // The tmp dir is resolved here but not used further in this class; it is stored in the
            // params.
            String tmpdir = System.getProperty("java.io.tmpdir");
            tmpdir = new File(tmpdir, "sytano.tmp").getPath();
            Err.errN(tmpdir);
            tmpdir = tmpdir.replace('\\', '/');
            pars = pars.setTmpDir(tmpdir);
        }
        return pars;
    }

    /**
     * Non-directory entries are logged and skipped. For each directory, every jar is added to the
     * file getter as a library and registered in the environment under its file name, so a later
     * jar whose file name matches an earlier one reuses that key in env.put.
     */
    private static Env initEnv(
        Strings jardirs,
        boolean nojavamod,
        FileGetterImpl fileGetter,
        LogStream log)
    {
        Env env = Env.EMPTY;
        for (int i = 0; i < jardirs.size(); i++) {
            File jardir = new File(jardirs.get(i));
            if (!jardir.isDirectory()) {
                String path = jardir.getPath();
                Err.errN(path);
                LogHelper.addParamMsg(log, GardaTixParam.createIncorrectDir(path));
            } else {
                // Only regular files whose lower-cased name ends in ".jar" are kept, so "LIB.JAR"
                // is accepted and subdirectories are ignored.
                File[] jars = jardir.listFiles(new FileFilter() {
                    public boolean accept(File fOrNull) {
                        Err.errN(fOrNull);
                        String name = fOrNull.getName();
                        Err.errN(name);
                        return fOrNull.isFile() &&
                            name.toLowerCase().endsWith(".jar");
                    }
                });
                Err.errN(jars);
                // A directory with no jars gets its own message but is otherwise skipped.
                if (jars.length == 0) {
                    String path = jardir.getPath();
                    Err.errN(path);
                    LogHelper.addParamMsg(log, GardaTixParam.createNoJarsInDir(path));
                }
                for (int j = 0; j < jars.length; j++) {
                    File jar = jars[j];
                    Err.errN(jar);
                    String path = jar.getAbsolutePath();
                    Err.errN(path);
                    IntFileGetter file = tryCreateFile(path, log);
                    if (file != null) {
                        // The environment key comes from the jar's file name, not its absolute
                        // path.
                        FilePath jarPath = FSUtils.convertFileToFilePath(jar);
                        String name = jarPath.getFile().getName();
                        fileGetter.addLib(file);
                        JDep md = loadJar(name, file, log);
                        env = env.put(EnvElem.create(name, getDepImm(md)));
                    }
                }
            }
        }
        // The JRE's rt.jar is loaded as the "java" module unless disabled or already present.
        if (!nojavamod) {
            // A jar directory already supplied a module named "java", so rt.jar is not loaded and
            // the message points to the option that disables it.
            if (env.hasKey(JAVA_MOD_NAME)) {
                JreAlreadyLoaded jal = JreAlreadyLoaded.create(JAVA_MOD_NAME, "--nojavamod");
                LogHelper.addParamMsg(log, GardaTixParam.createJreAlreadyLoaded(jal));
            } else {
                // If no rt.jar exists under java.home, tryCreateFile logs an incorrect path and
                // the environment gets no "java" module.
                String path = System.getProperty("java.home") + "/lib/rt.jar";
                IntFileGetter file = tryCreateFile(path, log);
                if (file != null) {
                    fileGetter.addLib(file);
                    JDep md = loadJar(JAVA_MOD_NAME, file, log);
                    env = env.put(EnvElem.create(JAVA_MOD_NAME, getDepImm(md)));
                }
            }
        }
        return env;
    }

    private static ImmObj getDepImm(JDep jdep) {
        ImmObj result = jdep.toImm();
        Err.errN(result);
        return result;
    }

    /**
     * Logs the jar as loaded before scanning it, then lists its class files from the root path and
     * wraps them with Builder's full space.
     */
    private static JDep loadJar(String name, IntFileGetter jar, LogStream log) {
        LogHelper.addParamMsg(log, GardaTixParam.createJarLoaded(name));
        References refs = jar.listClassFiles(PathArr.EMPTY, true);
        return JDep.create(Builder.createFullSpace(), refs);
    }

    /**
     * Emits a fixed version string; doMain prints it on every path.
     */
    private static void printVersion(LogStream log) {
        log.addMsg(LogMsg.createGardatix(GardaTixMsg.createVersion("v5 200503310949")));
    }
}
