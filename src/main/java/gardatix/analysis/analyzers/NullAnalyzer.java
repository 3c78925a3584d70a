/*
 * Runs a null-reference analysis over one class that passes the shared shouldAnalyze check, and
 * hands each method body to MethodNullAnalyzer. Calls met during that analysis are resolved
 * through a MethodGetter built here. It searches the called class, then its superclass chain, then
 * its interfaces, and classifies the target as internal, external or unknown; the configured
 * non-nullable classes change how external targets are flagged. The nested NullElementsAnalyzer
 * first collects the class's tracked reference fields and then analyses each method with an entry
 * environment that marks nullable arguments. Last, it reports static fields that have no analysed
 * static initializer.
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerNullMsg;
import common.types.ClassFile;
import common.types.ClassFileType;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.ClassRefs;
import gartelio.types.Code;
import gartelio.types.CodeOpt;
import gartelio.types.ConstValueOpt;
import gartelio.types.FieldDef;
import gartelio.types.FieldDefs;
import gartelio.types.MethodDef;
import gartelio.types.MethodDefs;
import gartelio.types.MethodRef;
import gartelio.types.SuperClassRef;

import gardatix.analysis.analyzers.helper.ANOperandHelper;
import gardatix.analysis.analyzers.helper.ClassHelper;
import gardatix.analysis.analyzers.helper.InternalClassHelper;
import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.nullable.MethodGetter;
import gardatix.analysis.analyzers.nullable.MethodNullAnalyzer;
import gardatix.analysis.analyzers.nullable.NullAnalyzerEnvApplier;
import gardatix.analysis.analyzers.nullable.NullAnalyzerOperandHelper;
import gardatix.analysis.analyzers.types.ANClass;
import gardatix.analysis.analyzers.types.ANMethod;
import gardatix.analysis.analyzers.types.ANMethodResult;
import gardatix.analysis.analyzers.types.ANMethods;
import gardatix.analysis.analyzers.types.ClassRefMap;
import gardatix.analysis.analyzers.types.ClassRefNDesc;
import gardatix.analysis.analyzers.types.NullANMethodData;
import gardatix.analysis.analyzers.types.NullANRefField;
import gardatix.analysis.analyzers.types.NullANRefFields;
import gardatix.analysis.analyzers.types.NullableANOperandType;
import gardatix.analysis.analyzers.types.VMArgumentOperand;
import gardatix.analysis.analyzers.types.VMArgumentOperands;
import gardatix.analysis.code.CodePerformer;
import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.analysis.log.CodeLogStream;
import gardatix.analysis.types.ANOperand;
import gardatix.helper.ClassRefHelper;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class NullAnalyzer implements CodeAnalyzer
{
    private static final boolean DEBUG = false;

    private final PathArr analysisPath;
    /**
     * Holds the descriptors of the configured non-nullable classes; only key membership is ever
     * queried.
     */
    private final ClassRefMap nonNullableClasses;
    private final ClassRef immIntf;
    private final ClassRefs errIntfs;

    public NullAnalyzer(PathArr analysisPath, ClassRefs nonNullableClasses, ClassRef immIntf, ClassRefs errIntfs)
    {
        this.analysisPath = analysisPath;
        this.nonNullableClasses = mkClassRefMap(nonNullableClasses);
        this.immIntf = immIntf;
        this.errIntfs = errIntfs;
    }

    @Override
    public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze,
            AnalyzerLogStream log)
    {
        // Classes rejected by the shared filter produce no messages at all.
        if (!AnalyzerHelper.shouldAnalyze(classes, toanalyze, analysisPath, immIntf)) {
            return;
        }
        
        // The getter closes over classes, so each analysed class gets a resolver bound to the
        // class set passed to this call.
        MethodGetter mthGetter = new MethodGetter()
        {
            @Override
            public ANMethodResult get(MethodRef mr, PerformerLogStream log)
            {
                // Methods that ClassHelper treats as special skip any class lookup and are
                // reported as external with a false flag.
                if (ClassHelper.isClassSpecialMethod(mr)) {
                    return ANMethodResult.createExternal(false);
                }
                ANMethodResult result = tryGetMethod(classes, mr.getClassRef(), mr.getNdesc(), log);
                // A null result means the class exists but neither it, its bases nor its
                // interfaces declare ndesc; this is logged and turned into unknown, so the
                // getter's callers never receive null.
                if (result == null) {
                    addNoMethodMsg(mr, log);
                    result = ANMethodResult.createUnknown();
                }
                return result;
            }
            @Override
            public boolean isExternal(ClassRef cr)
            { 
                return isClassExternal(classes, cr);
            }
        };

        ClassRef ref = toanalyze.getCurrent();
        FieldDefs fields = toanalyze.getFields();
        MethodDefs mths = toanalyze.getMethods();
        NullElementsAnalyzer.analize(ref, classes, fields, mths, mthGetter, errIntfs, log);
    }

    private boolean isClassExternal(ANClassGetter.Intf classes, ClassRef cr)
    {
        final ClassFile cfile = tryGetClassFile(cr, classes);
        // A class counts as external only when its file is found, ClassHelper marks it external
        // and its descriptor is not listed as non-nullable; a missing class file counts as not
        // external.
        if (cfile != null && ClassHelper.isExternal(cfile)
        && ! nonNullableClasses.hasKey(cr.getNdesc())) return true;
        return false;
    }

    /**
     * Resolves ndesc starting at cr and recursing upward. It returns unknown for a missing class
     * file (also when that happens for an ancestor), external for an external class, and internal
     * when the method is found. It returns null when an analysed class and all its ancestors and
     * interfaces lack the method.
     */
    private ANMethodResult tryGetMethod(ANClassGetter.Intf classes, ClassRef cr, String ndesc,
            PerformerLogStream log)
    {
        final ClassFile cfile = tryGetClassFile(cr, classes);
        if (cfile == null) {
            addNoClassMsg(cr, log);
            return ANMethodResult.createUnknown();
        }

        ClassFileType ctype = cfile.getType();
        if (ctype.isExternal()) {
            // The external flag is true unless this exact class descriptor is listed; membership
            // is by descriptor, so listing a class does not cover its subclasses.
            boolean nonNullable = nonNullableClasses.hasKey(cr.getNdesc());
            return ANMethodResult.createExternal(! nonNullable);
        }
        if (ctype.isAnalysis()) {
            ANMethodResult mthr = null;
            ANClass aclass = ClassHelper.getANClass(ctype.asAnalysis());
            ANMethod mth = aclass.getMethods().tryGet(ndesc);
            if (mth != null) {
                mthr = ANMethodResult.createInternal(mth);
            } else {
                SuperClassRef base = aclass.getBase();
                mthr = tryGetMethodFromBase(classes, base, ndesc, log);
                if (mthr == null || isExternal(mthr)) {
                    ClassRefs intfs = aclass.getIntfs();
                    ANMethodResult mthr2 = tryGetMethodFromIntf(classes, intfs, ndesc, log);
                    // A null interface result leaves an external base result in place.
                    if (mthr2 != null) mthr = mthr2;
                }                
            }
            return mthr;
        }
        // Class file types other than external and analysis raise an error.
        throw Err.errM(ctype);
    }

    /**
     * Internal and unknown results from an interface return at once, in declaration order.
     * External hits only set a flag, so an internal match later in the list still takes priority.
     * If only external results occur, a new external result with flag true is returned, whatever
     * the non-nullable list says for those interfaces.
     */
    private ANMethodResult tryGetMethodFromIntf(ANClassGetter.Intf classes, ClassRefs intfs,
            String ndesc, PerformerLogStream log)
    {
        boolean external = false;
        for (int i = 0; i < intfs.size(); ++i) {
            ClassRef cr = intfs.get(i);
            ANMethodResult mthr = tryGetMethod(classes, cr, ndesc, log);
            if (isExternal(mthr)) external = true;
            else if (mthr != null) return mthr;
        }
        if (external) return ANMethodResult.createExternal(true);
        return null;
    }

    /**
     * Null and unknown count as not external; result kinds other than unknown, external and
     * internal raise an error.
     */
    private boolean isExternal(ANMethodResult mthrOrNull)
    {
        if (mthrOrNull == null || mthrOrNull.isUnknown()) return false;
        if (mthrOrNull.isExternal()) return true;
        if (mthrOrNull.isInternal()) return false;
        throw Err.errM(mthrOrNull);
    }

    private ANMethodResult tryGetMethodFromBase(ANClassGetter.Intf classes, SuperClassRef base,
            String ndesc, PerformerLogStream log)
    {
        // A missing superclass ends the upward search with null; other SuperClassRef kinds raise
        // an error.
        if (base.isNone()) return null;
        if (base.isRef()) return tryGetMethod(classes, base.asRef(), ndesc, log);
        throw Err.errM(base);
    }

    private ClassFile tryGetClassFile(ClassRef classRef, ANClassGetter.Intf classes)
    {
        return classes.tryGet(classRef);
    }

    private static ClassRefMap mkClassRefMap(ClassRefs nonNullableClasses)
    {
        // put returns the map to keep, so the map is rebuilt from EMPTY one descriptor at a time.
        ClassRefMap map = ClassRefMap.EMPTY;
        for (int i = 0; i < nonNullableClasses.size(); ++i) {
            ClassRef ref = nonNullableClasses.get(i);
            ClassRefNDesc ndesc = ClassRefNDesc.create(ref.getNdesc());
            map = map.put(ndesc);
        }
        return map;
    }

    private void addNoClassMsg(ClassRef cr, PerformerLogStream log)
    {
        final String desc = ClassRefHelper.toString(cr);
        AnalyzerNullMsg msg = AnalyzerNullMsg.createUnknownClass(desc);
        log.addMsg(AnalyzerElemMsg.createNull(msg));
    }

    private void addNoMethodMsg(MethodRef mr, PerformerLogStream log)
    {
        // The message carries only the method name, so overloads of one name produce identical
        // text.
        final String mth = mr.getName();
        AnalyzerNullMsg msg = AnalyzerNullMsg.createUnknownMethod(mth);
        log.addMsg(AnalyzerElemMsg.createNull(msg));
    }

    /**
     * Holds per-class state for one run: the tracked reference fields, and whether a <clinit> was
     * actually analysed.
     */
    private static class NullElementsAnalyzer
    {
        private final NullANRefFields fields;
        private final ClassRef thisClass;
        private final AnalyzerLogStream log;
        private final ClassRefs errIntfs;
        /**
         * Only analizeMethods sets this and only analizeFieldsInit reads it, so the two must run
         * in that order.
         */
        private boolean classInit;

        public static void analize(ClassRef thisClass, ANClassGetter.Intf classes,
                FieldDefs fields, MethodDefs mths, MethodGetter mthGetter, ClassRefs errIntfs,
                AnalyzerLogStream log)
        {
            NullElementsAnalyzer analyzer = new NullElementsAnalyzer(thisClass, fields, errIntfs,
                    log);
            // Order matters: analizeFieldsInit relies on classInit, which analizeMethods sets.
            analyzer.analizeMethods(mths, mthGetter, classes);
            analyzer.analizeFieldsInit();
        }

        private NullElementsAnalyzer(ClassRef thisClass, FieldDefs fields, ClassRefs errIntfs,
                AnalyzerLogStream log)
        {
            this.log = log;
            this.thisClass = thisClass;
            this.fields = analyzeFieldsDesc(fields, log);
            this.classInit = false;
            this.errIntfs = errIntfs;
        }

        private void analizeFieldsInit()
        {
            // An analysed <clinit> is taken to cover the static fields. Without one, a single
            // message is logged for the whole class as soon as any tracked static field is found;
            // for example, fields {a instance, b static} give one message.
            if (classInit) return;
            for (int i = 0; i < fields.size(); ++i) {
                NullANRefField field = fields.get(i);
                if (! field.getInstance()) {
                    final String elem = InternalClassHelper.toString(thisClass);
                    addMsg(elem, AnalyzerNullMsg.createIncorrectClInitMethod());
                    return;
                }
            }
        }

        private void addMsg(final String elem, AnalyzerNullMsg msg)
        {
            // The message is tied to the class name with line -1 rather than to a code position.
            int line = -1;
            log.addMsg(AnalyzerElem.create(line, elem, AnalyzerElemMsg.createNull(msg)));
        }

        private void analizeMethods(MethodDefs mths, MethodGetter mthGetter, ANClassGetter.Intf classes)
        {
            ClassFile cf = classes.tryGet(thisClass);
            ANMethods amths = ClassHelper.tryGetMethods(cf);
            Err.errN(amths);

            for (int i = 0; i < mths.size(); ++i) {
                MethodDef mth = mths.get(i);
                // Synthetic methods are skipped except those that MethodNullAnalyzer counts as
                // init methods.
                if (mth.getSynthetic() && ! MethodNullAnalyzer.isInitMethod(mth.getName())) {
                    continue;
                }
                ANMethod amth = amths.tryGet(mth.getNdesc());
                Err.errN(amth);
                CodeOpt codeOpt = mth.getCode();
                if (codeOpt.isNone()) {
                    continue;
                }
                // Methods without code are skipped; any CodeOpt kind other than none and code
                // raises an error.
                if (! codeOpt.isCode()) {
                    throw Err.errM(codeOpt);
                }
                CodePerformer performer = MethodNullAnalyzer.tryMkCodePerformer(mth, log);
                // When no performer or no entry environment can be built, the method is skipped
                // without a message here, and a skipped <clinit> does not set classInit.
                if (performer == null) {
                    continue;
                }
                ImmObj env = tryGetEnv(performer, mth, amth);
                if (env == null) {
                    continue;
                }
                // With |=, classInit stays true once any analysed method is <clinit>.
                classInit |= mth.getName().equals("<clinit>");
                NullANMethodData data = mkData(codeOpt.asCode(), amth);
                MethodNullAnalyzer.analize(data, performer, env, mthGetter, errIntfs, log);
            }
        }

        private NullANMethodData mkData(Code code, ANMethod method)
        {
            int locals = code.getMaxLocals();
            return NullANMethodData.create(locals, thisClass, fields, method);
        }

        /**
         * Tracks only non-synthetic fields whose type the helper classes as a stuff reference type
         * and that carry no constant value. Each one is recorded by name together with whether it
         * is an instance field. Type messages for a field are logged under its name with line -1.
         */
        private static NullANRefFields analyzeFieldsDesc(FieldDefs fields, AnalyzerLogStream log)
        {
            NullANRefFields rfields = NullANRefFields.EMPTY;
            for (int i = 0; i < fields.size(); ++i) {
                FieldDef field = fields.get(i);
                if (field.getSynthetic()) continue;
                final boolean instance = ! field.getAccess().getIsStatic();
                final int line = -1;
                NullableANOperandType operand = NullAnalyzerOperandHelper.getOperandAnalizeType(
                        field.getName(), field.getType(), new CodeLogStream(line, field.getName(), log));
                if (NullAnalyzerOperandHelper.isStuffRefType(operand)
                && ! hasConstValue(field.getConstValue())) {
                    NullANRefField rfield = NullANRefField.create(field.getName(), instance);
                    rfields = rfields.add(rfield);
                }
            }
            return rfields;
        }

        private static boolean hasConstValue(ConstValueOpt valueOpt)
        {
            if (valueOpt.isNone()) return false;
            if (valueOpt.isValue()) return true;
            // ConstValueOpt kinds other than none and value raise an error.
            throw Err.errM(valueOpt);
        }

        /**
         * Maps each declared argument to the operand the performer holds in that local slot before
         * execution and marks arguments of nullable type by operand id. Slot 0 holds this for
         * instance methods, so their arguments start at slot 1. Example: static m(long a, String
         * b) reads a at slot 0, finds slot 1 empty and reads b at slot 2. It returns null, which
         * skips the method, when an expected argument slot is empty.
         */
        private ImmObj tryGetEnv(CodePerformer performer, MethodDef mth,
                ANMethod amth)
        {
            int localsIx = 0;
            if (! mth.getAccess().getIsStatic()) {
                ++localsIx;
            }
            
            NullAnalyzerEnvApplier env = new NullAnalyzerEnvApplier(performer.getTag());
            VMArgumentOperands ops = amth.getArgs(); 
            for (int i = 0; i < ops.size(); ++i) {
                ANOperand ano = performer.tryGetLocalsBefore(localsIx);
                if (ano == null) return null;
                if (isNullable(ops.get(i))) {
                    env.addNullableRef(ANOperandHelper.getId(ano));
                }
                ++localsIx;
                // an empty slot after an argument means it takes two slots
                if (performer.tryGetLocalsBefore(localsIx) == null) {
                    ++localsIx;
                }
            }
            return env.getImm();
        }

        private static boolean isNullable(VMArgumentOperand opt)
        {
            return NullAnalyzerOperandHelper.isNullOperandAnalizeType(opt.getOperand());
        }
    }
}
