/*
 * Turns source directories into dependency values for a Sytano traversal, and derives new
 * environments from cut and extend requests. Builder.build passes three command objects to
 * Sytano.traverse. The build command disassembles each listed source class file and checks its
 * references against the environment. It then computes an analysis result per class, runs the code
 * analyzer over the classes, and packs a space and the analysis references into a JDep. The concat
 * command sums several such deps, and the cut command turns defines with allow, deny and bbox
 * rules into environment entries.
 */
package gardatix.compiler;

import common.log.LogStream;
import common.log.types.FileRef;
import common.log.types.SytanoDepBuildMsg;
import common.log.types.SytanoDepCutMsg;
import common.types.ClassFile;
import common.types.ClassFileType;
import common.types.PathArr;
import common.types.References;
import common.walker.ReferenceWalker;

import gartelio.disassembly.ClassDis;
import gartelio.log.GartelioLogStream;
import gartelio.types.ClassDef;
import gartelio.types.ClassDefs;
import gartelio.types.ClassRef;
import gartelio.types.DisassemblyResult;
import gartelio.types.DisassemblyValue;
import gartelio.types.MethodDefCache;
import gartelio.types.TypeDefCache;

import java.io.DataInputStream;
import java.io.InputStream;

import gardatix.analysis.analyzers.ANClassGetter;
import gardatix.analysis.analyzers.CodeAnalyzer;
import gardatix.analysis.analyzers.config.types.ANConfig;
import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.fsutils.FileGetter;
import gardatix.helper.ClassHelper;
import gardatix.helper.FileRefHelper;
import gardatix.helper.ReferencesHelper;
import gardatix.helper.SpaceHelper;
import gardatix.helper.TrimHelper;
import gardatix.types.ClassDefCache;
import gardatix.types.ClassDefsCache;
import gardatix.types.ClassFileCache;
import gardatix.types.ClassFilesCache;
import gardatix.types.ClassTrim;
import gardatix.types.ClassTrims;
import gardatix.types.Define;
import gardatix.types.Defines;
import gardatix.types.FileRelPath;
import gardatix.types.JDep;
import gardatix.types.JDepsCut;
import gardatix.types.JEnv;
import gardatix.types.JEnvElem;
import gardatix.types.ReferencesArr;
import gardatix.types.Space;
import gardatix.types.SrcDepNames;
import gardatix.types.Trim;
import gardatix.types.TrimElem;
import gardatix.types.Trims;

import m2.ocean.datatypes.ImmArray;
import m2.ocean.datatypes.ImmObj;

import sytano.intf.BuildDepCmd;
import sytano.intf.ConcatDepsCmd;
import sytano.intf.CutEnvCmd;
import sytano.intf.Sytano;
import sytano.log.BuildLogStream;
import sytano.log.CutLogStream;
import sytano.types.DepOption;
import sytano.types.Env;
import sytano.types.EnvElem;
import sytano.types.Tree;

import ocean.common.Err;

public class Builder
{
    private static final boolean DEBUG = false;

    /**
     * A fresh build command, and with it a fresh disassembly cache, is made on each call, so
     * cached type and method definitions do not carry over between separate build calls.
     */
    public static void build (Env env, FileGetter srcGetter, Tree sourceTree, 
            Tree sytanoTree, CodeAnalyzer analysis, ANConfig cfg,
            LogStream log)
    {
        MyConcatDepsCmd concater = new MyConcatDepsCmd();
        MyBuildDepCmd builder = new MyBuildDepCmd(srcGetter, analysis, cfg);
        MyCutEnvCmd cutter = new MyCutEnvCmd();
        
        Sytano.traverse(log, env, builder, cutter, concater,  sourceTree, sytanoTree);
    }

    /**
     * The single trim sits at the empty path with a deep element, so the space reaches the whole
     * tree rather than one package.
     */
    public static Space createFullSpace()
    {
        Trim all = Trim.create(PathArr.EMPTY, TrimElem.createAllDeep());
        return Space.EMPTY.add(all);
    }

    public static JDep getDep(ImmObj dep)
    {
        return JDep.fromImm(dep);
    }

    /**
     * When the log already reports termination, the error option is returned and the computed
     * space and references are dropped, so a failed build never yields a usable dependency.
     */
    private static DepOption createDep (Space space, References refs, LogStream log)
    {
        if(log.terminate())
            return DepOption.createError();
        else
                return DepOption.createValue(createValueDep(space,refs));
    }

    /**
     * Shared by build, concat and cut, so every dependency value in the environment has the same
     * JDep immutable layout that getDep reads back.
     */
    private static ImmObj createValueDep(Space space, References refs) {
        ImmObj result = JDep.create(space, refs).toImm();
        Err.errN(result);
        return result;
    }

    /**
     * Build command given to Sytano; its GartelioCache starts with empty type and method caches
     * and lives as long as this command, so every build call through it reuses definitions found
     * earlier.
     */
    private static class MyBuildDepCmd implements BuildDepCmd
    {
        private final FileGetter srcGetter;
        private final GartelioCache discache;
        private final CodeAnalyzer analysis;
        private final ANConfig cfg;

        
        
        public MyBuildDepCmd (FileGetter srcGetter, CodeAnalyzer analysis, ANConfig cfg)
        {
            this.analysis = analysis;
            this.srcGetter = srcGetter;
            this.discache= new GartelioCache(TypeDefCache.EMPTY, MethodDefCache.EMPTY);
            this.cfg = cfg;
        }

        /**
         * Order matters: classes must be disassembled and checked first, the per-class analysis
         * references are computed from them, and only then can the analyzer run, because its class
         * getter resolves classes through those references.
         */
        @Override
        public DepOption build(ImmObj source, Env env, boolean allDeep, 
                BuildLogStream log) 
        {
            PathArr relpath = PathArr.fromImm(source);
            References buildRefs = srcGetter.listSrcClassFiles(relpath, allDeep);
            ReferencesChecker refsChck = ReferencesChecker.create(env,buildRefs);
            ClassDefs classes = MyBuildVisitor.buildAndCheck(log, refsChck, buildRefs, 
                        srcGetter, discache);
            // Printed only after every class has been checked, since each tryCheck call in the
            // visitor reports usage to the same checker.
            refsChck.printUnusedReferences(log);
            
            // Resolves classes while analysis results are computed: environment deps first, then
            // classes of this batch on demand, and library classes by disassembly.
            ANClassGetter.GartelioIntf diss = new ANClassGetterDissImpl(env, classes, srcGetter, 
                        discache, cfg, log);
            
                // One analysis-type ClassFile per built class, filed under that class's package.
                References analysisRefs = countAnalysisRefs(classes, diss, log);
            
            // Looks in the new analysisRefs before the environment deps, so classes built here
            // shadow same-named classes from the environment.
            ANClassGetter.Intf intf = new ANClassGetterImpl(env, analysisRefs);
            doAnalysis(this.analysis, intf, classes, log);
            
            // Uses the same allDeep flag as the source listing above, so the published space
            // covers the directory set that was actually read.
            Space space = getSpace(allDeep, relpath, env);
            
            return Builder.createDep(space, analysisRefs, log.getBaseLog());
        }


        /**
         * Each class gets its own AnalyzerLogStream bound to its file reference, so messages point
         * at that class file; the loop stops before the next class once the log terminates.
         */
        private static void doAnalysis(CodeAnalyzer analysis, ANClassGetter.Intf classes,
                ClassDefs results, BuildLogStream log) 
        {
            int count = results.size();
            for(int i=0; i<count && !log.terminate(); i++)
            {
                ClassDef cd = results.get(i);
                FileRef fileRef = createClassFile(cd);
                AnalyzerLogStream alog = new AnalyzerLogStream(fileRef, log.getBaseLog());
                analysis.analyze(classes, cd, alog);
            }
        }

        /**
         * Pairs the class's file with its package, so log messages can name the file's location.
         */
        private static FileRef createClassFile(ClassDef cd) {
            return FileRefHelper.create(cd.getFile(), cd.getCurrent().getPack());
        }

        /**
         * Example: with allDeep false the trim at path gets createAll, with true createAllDeep;
         * the resulting space holds exactly this one trim.
         */
        private static Space getSpace(boolean allDeep, PathArr path, Env env) {
            TrimElem elem;
            if(allDeep)
                elem = TrimElem.createAllDeep();
            else elem = TrimElem.createAll();
            
            Trim trim = Trim.create(path, elem);
            return Space.EMPTY.add(trim);
        }

        /**
         * Unlike doAnalysis, this loop does not check termination, so an entry is computed for
         * every class in the batch.
         */
        private References countAnalysisRefs(ClassDefs classes,
                ANClassGetter.GartelioIntf diss, BuildLogStream log) 
        {
            References env = References.EMPTY;
            
            
            for(int i=0; i<classes.size(); i++)
            {
                ClassDef cd = classes.get(i);
                ClassFile cf = countClassFile(cd, diss, this.cfg, log);
                env = ReferencesHelper.addFile(env, cd.getCurrent().getPack(), cf);
            }
            
            return env;
        }

        /**
         * Static so that ANClassGetterDissImpl can compute the analysis of a class from the
         * current batch when another class asks for it. Only the simple class name goes into the
         * ClassFile, because the caller supplies the package when storing it.
         */
        private static ClassFile countClassFile (
                ClassDef cd, ANClassGetter.GartelioIntf diss, ANConfig cfg, BuildLogStream log)
        {
            FileRef fileRef = createClassFile(cd);
            AnalyzerLogStream alog = new AnalyzerLogStream(fileRef, log.getBaseLog());
            ImmObj anClass = ANClassGetter.get(cd, diss, cfg, alog);
            
            ClassRef cr = cd.getCurrent();
            
            ClassFileType analysis = ClassFileType.createAnalysis(anClass);
            return ClassFile.create(cr.getClassName(), analysis);
        }
        
    }
    
    /**
     * Looks up class files by the descriptor from getNdesc and caches hits; a miss is not cached,
     * so a class that cannot be found is searched again on each request.
     */
    private static class ANClassGetterImpl implements ANClassGetter.Intf
    {
        private final ReferencesArr refs;
        /**
         * Not final because ANClassGetterDissImpl also writes results into this cache.
         */
        private ClassFilesCache cache;

        public ANClassGetterImpl(Env env, References analysisRefs)
        {
            this.cache = ClassFilesCache.EMPTY;
            this.refs = getRefs(env, analysisRefs);
        }
        
        @Override
        public ClassFile tryGet(ClassRef cr) {
            ClassFileCache elem = cache.tryGet(cr.getNdesc());
            if(elem==null)
            {
                ClassFile cf = this.tryGetClassFile(cr);
                if(cf==null)
                    return null;
                elem = ClassFileCache.create(cr.getNdesc(), cf);
                cache = cache.put(elem);
            }
            return elem.getFile();
        }

        /**
         * Walks the reference sets in order and returns the first match, so earlier sets take
         * priority.
         */
        private ClassFile tryGetClassFile(ClassRef cr) 
        {
            for(int i=0; i<refs.size(); i++)
            {
                ClassFile cf = ReferencesHelper.tryGet(refs.get(i), cr.getPack(), 
                        cr.getClassName());
                if(cf!=null)
                    return cf;
            }
            return null;
        }

        /**
         * analysisRefs come first, then each environment element's dep in the order env.getAll
         * returns them.
         */
        private static ReferencesArr getRefs(Env env, References analysisRefs) 
        {
            ReferencesArr refs = ReferencesArr.EMPTY;
            refs = refs.add(analysisRefs);
            
            EnvElem[] elems = env.getAll();
            for(int i=0; i<elems.length; i++)
            {
                EnvElem elem = elems[i];
                Err.errN(elem);
                JDep dep = getDep(elem.getDep());
                refs = refs.add(dep.getRefs());
            }
            return refs;
        }
        
    }
    
    /**
     * Its inner getter starts with empty analysisRefs, so it only sees environment deps. Classes
     * of the current batch are found through currentDefs, and their results are stored in the
     * inner getter's cache so each one is computed once.
     */
    private static class ANClassGetterDissImpl implements ANClassGetter.GartelioIntf
    {
        private final ANClassGetterImpl getter;
        private final ClassDefs currentDefs;
        private final FileGetter fileGetter;
        private final GartelioCache dcache;
        private final BuildLogStream log;
        private final ANConfig cfg;
        /**
         * Keyed by getNdesc; holds library classes disassembled through tryGartelio.
         */
        private ClassDefsCache cache;
        

                
        public ANClassGetterDissImpl(Env env, ClassDefs cdefs,
                FileGetter fileGetter, GartelioCache dcache, 
                ANConfig cfg,
                BuildLogStream log)
        {
            this.getter = new ANClassGetterImpl(env, References.EMPTY);
            this.currentDefs = cdefs;
            this.fileGetter = fileGetter;
            this.dcache = dcache;
            this.log = log;
            this.cache = ClassDefsCache.EMPTY;
            this.cfg = cfg;
        }
        
        /**
         * Only successful disassemblies are cached; a null result is recomputed on the next
         * request.
         */
        @Override
        public ClassDef tryGartelio(ClassRef cr) 
        {
            ClassDefCache cdc = cache.tryGet(cr.getNdesc());
            if(cdc==null)
            {
                ClassDef cd = tryGartelioClass(cr);
                if(cd==null)
                    return null;
                cdc = ClassDefCache.create(cr.getNdesc(), cd);
                cache = cache.put(cdc);
            }
            return cdc.getDef();
        }

        /**
         * Reads from the library stream (lib is true). An unreadable or malformed file gives null;
         * any other result kind is raised through Err.errM. Unlike tryCheck, this path does not
         * write the returned type and method caches back into dcache.
         */
        private ClassDef tryGartelioClass(ClassRef cr) 
        {
            DisassemblyResult result = 
                MyBuildVisitor.disassembly(cr.getPack(), cr.getClassName(), dcache, 
                    true, fileGetter, log);
            if(result.isErrorInClassFile() || result.isNotClassFile())
                return null;
            else if(result.isValue())
                return result.asValue().getDef();
            
            throw Err.errM(result);
        }

        /**
         * Computing one batch class can ask for another through this object, because
         * countClassFile receives this as the getter.
         */
        @Override
        public ClassFile tryGet(ClassRef cr) {
            ClassFile cf = getter.tryGet(cr);
            if(cf==null)
            {
                // not in the environment: look among the classes being built
                for(int i=0; i<currentDefs.size(); i++)
                {
                    ClassDef cd = currentDefs.get(i);
                    // The result is cached in the inner getter before returning, so later lookups
                    // through either getter hit the cache.
                    if(cd.getCurrent().eq(cr))
                    {
                        cf = MyBuildDepCmd.countClassFile(cd, this, this.cfg, this.log);
                        ClassFileCache elem = ClassFileCache.create(cr.getNdesc(), cf);
                        getter.cache = getter.cache.put(elem);
                        return cf;
                    }
                }
                return cf;
            }
                return cf;
        }
    }
    
    /**
     * Visitor over buildRefs that disassembles each listed source class and collects its
     * definition in walk order.
     */
    private static class MyBuildVisitor implements ReferenceWalker.Visitor
    {
        private ClassDefs defs = ClassDefs.EMPTY;
        private final BuildLogStream log;
        private final ReferencesChecker refsChck;
        private final References buildRefs;
        private final FileGetter srcGetter;
        private final GartelioCache discache;
        
        /**
         * Runs the whole walk synchronously and returns the definitions gathered; the visitor
         * object is not reused.
         */
        public static ClassDefs buildAndCheck(BuildLogStream log, ReferencesChecker refsChck, 
                References buildRefs, FileGetter srcGetter, GartelioCache discache) 
        {
            MyBuildVisitor mbv = new MyBuildVisitor(log, refsChck, 
                    buildRefs, srcGetter, discache);
            mbv.start();
            return mbv.getResult();
        }

        
        private MyBuildVisitor(BuildLogStream log, ReferencesChecker refsChck, 
                References buildRefs, FileGetter srcGetter,
                GartelioCache discache)
        {
            this.log = log;
            this.refsChck = refsChck;
            this.buildRefs = buildRefs;
            this.srcGetter = srcGetter;
            this.discache = discache;
        }
        
        private void start ()
        {
            ReferenceWalker.visit(buildRefs, this);
        }
        
        
        private ClassDefs getResult()
        {
            return defs;
        }

        /**
         * Once the log terminates, remaining files are skipped. A definition is also dropped if
         * checking it caused termination.
         */
        @Override
        public void visit(PathArr path, String file) 
        {
            if(log.terminate()) return;
            FileRelPath relPath = FileRelPath.create(path, file, "class");
            
            DisassemblyResult result = disassembly(path, file, discache, 
                    false, srcGetter, log);
            
            ClassDef dissClass = tryCheck(relPath, result);
            if(dissClass!=null && !log.terminate())
                defs = defs.add(dissClass);
        }

        /**
         * lib picks the library stream over the source stream. When no stream is found, a
         * cannot-read message naming the absolute class is logged, and a not-a-class-file result
         * is returned instead of throwing.
         */
        public static DisassemblyResult disassembly(PathArr path, String file, 
                GartelioCache discache, boolean lib, FileGetter fileGetter, BuildLogStream log) 
        {
            FileRelPath relPath = FileRelPath.create(path, file, "class");
            InputStream stream;
            if(lib) stream = fileGetter.tryGetLibStream(relPath);
            else stream = fileGetter.tryGetSrcStream(relPath);

            if(stream==null)
            {
                String desc = TrimHelper.getAbsoluteClassName(path, file);
                log.addMsg(SytanoDepBuildMsg.createCannotReadFile(desc));
                return DisassemblyResult.createNotClassFile();
            }
            FileRef fileRef = FileRefHelper.createWithExt(file, "class", path);
            GartelioLogStream dlog = new GartelioLogStream(fileRef, log.getBaseLog());
            
            DataInputStream dstream = new DataInputStream(stream);
            
            // Passes the current caches in; only tryCheck stores the caches that come back.
            return ClassDis.disassembly(dstream, discache.getTypeCache(), discache.getMethodCache(), dlog);
        }

        /**
         * On success the returned method and type caches replace those in discache before the
         * references are checked, so the next file disassembled sees definitions learned here.
         * Both failure kinds yield null and any other result kind throws.
         */
        private ClassDef tryCheck(FileRelPath path, DisassemblyResult result)
        {
            if(result.isValue())
            {
                DisassemblyValue value = result.asValue();
                discache.setMethodDef(value.getMethodCache());
                discache.setTypeDef(value.getTypeCache());
                refsChck.check(path, value.getReferences(), log);
                return value.getDef();
            }
            else if(result.isErrorInClassFile())
            {
                return null;
            }
            else if(result.isNotClassFile())
            {
                return null;
            }
            else throw Err.err();
            
        }
        
    }
    
    /**
     * Concatenates deps in array order; an empty array gives an empty space and empty references.
     * It has no log, so it never returns an error option.
     */
    private static class MyConcatDepsCmd implements ConcatDepsCmd
    {

        @Override
        public DepOption concat(ImmArray deps) 
        {
            Space space = Space.EMPTY;
            References refs = References.EMPTY;
            
            int count = deps.size();
            for(int i=0; i<count; i++)
            {
                ImmObj obj = deps.get(i);
                Err.errN(obj);
                JDep dep = Builder.getDep(obj);
                refs = ReferencesHelper.concat(refs, dep.getRefs());
                space = SpaceHelper.sum(space, dep.getSpace());
            }
            
            return DepOption.createValue(Builder.createValueDep(space,refs));
        }
        
    }
    
    private static class MyCutEnvCmd implements CutEnvCmd
    {

        @Override
        public Env cut(Env env, ImmObj cut, CutLogStream log) {
            JDepsCut depscut = JDepsCut.fromImm(cut);
            
            if(depscut.isExtend())
                env = extendEnv(env, depscut.asExtend(), log);
            else if(depscut.isCut())
                env = cutEnv(env, depscut.asCut(), log);
            else throw Err.err();
            return env;
        }

        /**
         * The result starts empty, but defines are still resolved against the full env, so only
         * the newly defined names survive the cut.
         */
        private static Env cutEnv(Env env, Defines defines,
                CutLogStream log) 
        {
            return processDefines(Env.EMPTY, env, defines, log);
        }

        /**
         * The result starts from env itself, so existing entries stay and the new defines are
         * added to them.
         */
        private static Env extendEnv(Env env, Defines defines, 
                CutLogStream log)
        {
            return processDefines(env, env, defines, log);
        }
        
        // Each define is added both to the result (base) and to env, so later defines can use earlier ones.
        private static Env processDefines(Env base, Env env, Defines defines, CutLogStream log) {
            // The loop stops at the first define whose log terminates, so that define and all
            // later ones are left out of the result.
            int count = defines.size();
            for(int i=0; i<count; i++)
            {
                Define define = defines.get(i);
                CutLogStream clog = log.setDep(define.getName());
                
                // Rebuilt on every pass because env gains an entry each round. For example, if
                // define B lists A as a source dep, it sees the dep that A's iteration just put.
                JEnv jenv = getInternalEnv(env);
                
                References refs = processRefsInDefine(jenv, define, clog);
                Space space = processSpaceInDefine(jenv, define, clog);
                
                // Checked only after both references and space are processed, so messages from
                // both steps are logged before stopping.
                if(clog.terminate())
                    break;
                
                EnvElem elem = EnvElem.create(define.getName(), 
                        Builder.createValueDep(space, refs));
                env = env.put(elem);
                base = base.put(elem);
            }
            return base;
        }

        /**
         * Decodes every env element's immutable dep into a JDep, keyed by the element name.
         */
        private static JEnv getInternalEnv(Env env) {
            EnvElem[] elems = env.getAll();
            JEnv jenv = JEnv.EMPTY;
            for(int i=0; i<elems.length; i++)
            {
                EnvElem envElem = elems[i];
                Err.errN(envElem);
                JDep jdep = getDep(envElem.getDep());
                JEnvElem  jenvElem = JEnvElem.create(envElem.getName(), jdep);
                jenv = jenv.put(jenvElem);
            }
            return jenv;
        }

        /**
         * Starts from the sum of the listed deps' spaces, logging each unknown name. Allow
         * replaces the space with its intersections; deny and bbox only check the space, except
         * that a bbox without allow or deny replaces it. Example: source dep A covers package p
         * deeply and bbox is [p.X] with no allow or deny, so the space becomes the single class
         * trim for p.X.
         */
        private static Space processSpaceInDefine(JEnv env, Define define,
                CutLogStream log) {
            Space space = Space.EMPTY;
            SrcDepNames srcdeps = define.getSrcDeps();
            int count = srcdeps.size();
            for(int i=0; i<count; i++)
            {
                JEnvElem elem = env.tryGet(srcdeps.get(i));
                if(elem!=null)
                {
                    space = SpaceHelper.sum(space, elem.getDep().getSpace());
                }
                else
                {
                    log.addMsg(SytanoDepCutMsg.createUnknownDep(srcdeps.get(i)));
                }
            }
            
            Trims allow = define.tryGetAllow();
            boolean hasAllow = allow!=null;
            
            if(hasAllow)
            {
                space = processSpaceForAllow(space, allow, log);
            }
            
            Trims deny = define.tryGetDeny();
            boolean hasDeny = deny!=null;
            if(hasDeny)
            {
                checkSpaceForDeny(space, deny, log);
            }
            
            ClassTrims bbox = define.tryGetBBox();
            if(bbox!=null)
            {
                checkSpaceForBBox(space, bbox, log);
                if(!hasAllow && !hasDeny)
                {
                    space = Space.EMPTY;
                    int bboxCount = bbox.size();
                    for(int i=0; i<bboxCount; i++)
                    {
                        Trim trim = convertToTrim(bbox.get(i));
                        space = SpaceHelper.sum(space, trim);
                    }
                }
                
            }
            
            return space;
        }

        /**
         * Logs each bbox class whose trim does not meet the space; the space itself is left
         * unchanged.
         */
        private static void checkSpaceForBBox(Space space, ClassTrims bbox,
                CutLogStream log) {
            int count = bbox.size();
            for(int i=0; i<count; i++)
            {
                Trim trim = convertToTrim(bbox.get(i));
                Space intersec = SpaceHelper.intersection(space, trim);
                
                if(intersec.size()==0)
                {
                    String bboxDesc = TrimHelper.toString(trim);
                    log.addMsg(SytanoDepCutMsg.createUnknownBBox(bboxDesc));
                }
                
            }
        }

        /**
         * Only reports deny trims that do not meet the space; the space is not reduced here,
         * whereas processDeny does remove them from the references.
         */
        private static void checkSpaceForDeny(Space space, Trims deny,
                CutLogStream log) {
            int count = deny.size();
            for(int i=0; i<count; i++)
            {
                Space intersec = SpaceHelper.intersection(space, deny.get(i));
                if(intersec.size()==0)
                {
                    String denyDesc = TrimHelper.toString(deny.get(i));
                    log.addMsg(SytanoDepCutMsg.createUnknownDeny(denyDesc));
                } 
            }
        }

        /**
         * The result is built only from the intersections, so anything outside every allow trim is
         * dropped. An allow trim with no intersection is logged as unknown.
         */
        private static Space processSpaceForAllow(Space space, Trims allow,
                CutLogStream log) {
            Space intersecs = Space.EMPTY;
            
            int count = allow.size();
            for(int i=0; i<count; i++)
            {
                Space intersec = SpaceHelper.intersection(space, allow.get(i));
                intersecs = intersecs.concat(intersec);
                if(intersec.size()==0)
                {
                    String allowDesc = TrimHelper.toString(allow.get(i));
                    log.addMsg(SytanoDepCutMsg.createUnknownAllow(allowDesc));
                } 
            }
            return intersecs;
        }

        /**
         * Turns a package and class name pair into a class-level trim, so bbox entries can be
         * compared with spaces.
         */
        private static Trim convertToTrim(ClassTrim trim)
        {
            return Trim.create(trim.getPack(), 
                    TrimElem.createClass(trim.getClassName()));
        }
        
        /**
         * Mirrors processSpaceInDefine for the references, but here deny really removes entries.
         * The bbox either only checks the references or replaces them, depending on whether allow
         * or deny was given.
         */
        private static References processRefsInDefine(JEnv env, Define def,
                CutLogStream log) {
            
            References refs = References.EMPTY;
            SrcDepNames srcdeps = def.getSrcDeps();
            
            int count = srcdeps.size();
            for(int i=0; i<count; i++)
            {
                JEnvElem elem = env.tryGet(srcdeps.get(i));
                if(elem!=null)
                {
                    refs = ReferencesHelper.concat(refs, elem.getDep().getRefs());
                } 
                else
                {
                    log.addMsg(SytanoDepCutMsg.createUnknownDep(srcdeps.get(i)));
                }   
            }
            
            Trims allow = def.tryGetAllow();
            boolean hasAllow = allow!=null;
            if(hasAllow) 
                refs = processAllow(refs, allow, log);
            
            Trims deny = def.tryGetDeny();
            boolean hasDeny = deny!=null;
            if(hasDeny)
                refs = processDeny(refs, deny, log);

            ClassTrims bbox = def.tryGetBBox();
            if(bbox!=null)
            {   
                boolean copy = hasAllow || hasDeny;
                    refs = processBBox(copy, refs, bbox, log);
            }
            
            return refs;
        }

        /**
         * With copy set, refs come back unchanged and the bbox is only checked. Otherwise each
         * bbox class becomes an external-type ClassFile. Example: bbox [p.X, q.Y] with no allow or
         * deny yields p→X and q→Y as external entries, even if X was missing from refs (which is
         * logged).
         */
        private static References processBBox(boolean copy, References refs, 
                ClassTrims bbox, CutLogStream log){
            References returnRefs = References.EMPTY;
            
            int count = bbox.size();
            for(int i=0; i<count; i++)
            {
                ClassTrim ct = bbox.get(i);
                boolean contain = ReferencesHelper.contain(refs, ct.getPack(), ct.getClassName());
                if(!contain)
                {
                    String desc = ClassHelper.toString(ct);
                    log.addMsg(SytanoDepCutMsg.createUnknownBBox(desc));
                }    

                if(!copy)
                {
                    ClassFile cf = ClassFile.create(ct.getClassName(), ClassFileType.createExternal());
                    returnRefs = ReferencesHelper.addFile(returnRefs, ct.getPack(), cf);
                }
            }
            
            if(copy)
                return refs;
            else return returnRefs;
        }

        /**
         * Trims are applied one after another, each on what the previous removal left; the log is
         * passed on so the helper can report.
         */
        private static References processDeny(References refs,
                Trims deny, CutLogStream log) {
            
            int count = deny.size();
            for(int i=0; i<count; i++)
                refs = ReferencesHelper.remove(deny.get(i), refs, log);
            
            return refs;
        }

        /**
         * Collects what each allow trim retrieves from the original refs and concatenates the
         * results, so anything no trim matches is dropped.
         */
        private static References processAllow(References refs,
                Trims allowArr, CutLogStream log) {
            
            
            References returnRefs = References.EMPTY;
            
            int count = allowArr.size();
            for(int i=0; i<count; i++)
            {
                References retrieved = ReferencesHelper.retrieve(allowArr.get(i), refs, log);
                returnRefs = ReferencesHelper.concat(returnRefs, retrieved);
            }
            
            return returnRefs;
        }
        
    }
}
