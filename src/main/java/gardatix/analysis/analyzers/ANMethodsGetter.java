/*
 * Works out the nullability descriptors for every method of a class. First it walks the class's
 * base class and interfaces recursively through the lookup and builds two maps keyed by method
 * descriptor. One holds methods inherited from external classes. The other holds methods inherited
 * from classes that were already analyzed, together with the indices of their nullable arguments.
 * For interface classes it also gathers null-argument rules from the configuration. Each method
 * then becomes an ANMethod whose return and argument operands depend on these maps, on whether it
 * is synthetic, and on whether the class is immutable; configured null arguments are applied last.
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerNullMsg;
import common.types.ClassFile;
import common.types.ClassFileType;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.ClassRefs;
import gartelio.types.ExportTypeDef;
import gartelio.types.MethodArgName;
import gartelio.types.MethodArgNames;
import gartelio.types.MethodDef;
import gartelio.types.MethodDefs;
import gartelio.types.SuperClassRef;
import gartelio.types.TypeDef;
import gartelio.types.TypeDefs;

import gardatix.analysis.analyzers.config.types.ANConfig;
import gardatix.analysis.analyzers.config.types.NullANIntfConfig;
import gardatix.analysis.analyzers.config.types.NullANIntfRule;
import gardatix.analysis.analyzers.helper.ClassHelper;
import gardatix.analysis.analyzers.helper.InternalClassHelper;
import gardatix.analysis.analyzers.log.MethodLogStream;
import gardatix.analysis.analyzers.nullable.NullAnalyzerOperandHelper;
import gardatix.analysis.analyzers.types.ANClass;
import gardatix.analysis.analyzers.types.ANIMethod;
import gardatix.analysis.analyzers.types.ANIMethodMap;
import gardatix.analysis.analyzers.types.ANMethod;
import gardatix.analysis.analyzers.types.ANMethods;
import gardatix.analysis.analyzers.types.ANSyntheticCode;
import gardatix.analysis.analyzers.types.NullANIntf;
import gardatix.analysis.analyzers.types.NullANIntfArgs;
import gardatix.analysis.analyzers.types.NullANIntfMap;
import gardatix.analysis.analyzers.types.NullableANOperandType;
import gardatix.analysis.analyzers.types.VMArgumentOperand;
import gardatix.analysis.analyzers.types.VMArgumentOperands;
import gardatix.analysis.analyzers.types.VMExportOperand;
import gardatix.analysis.helper.MethodLineHelper;
import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.analysis.log.CodeLogStream;

import ocean.common.Err;

public class ANMethodsGetter {

  /**
   * Constructor method name; constructors of internal classes are treated as synthetic.
   */
  private final static String METHOD_INIT = "<init>";

  /**
   * Both ancestor maps are built from the same base-plus-interfaces list but follow different file
   * types, so the lookup is walked twice.
   */
  public static ANMethods analyzeMethodsDesc(ClassDef cdef, ANClassGetter.GartelioIntf intf, ANConfig cfg, AnalyzerLogStream log){
    ANIMethodMap extmthds = getExtMethods(cdef, intf);
    ANIMethodMap intmthds = getIntMethods(cdef, intf);
    NullANIntfMap nullargsmap = getNullIntf(cdef, cfg);
    boolean imm = isImm(cdef, cfg.getImmIntf());
    boolean internal = InternalClassHelper.isInternal(cdef.getCurrent());
    return analyzeMethods(cdef.getMethods(), extmthds, intmthds, nullargsmap, imm, internal, log);
  }

  private static boolean isImm(ClassDef cdef, ClassRef immIntf) {
    return ClassHelper.hasInterface(cdef, immIntf);
  }

  /**
   * Methods are handled in declaration order. Each one gets its own log stream carrying the line
   * worked out from its code, so messages point at that method.
   */
  private static ANMethods analyzeMethods(MethodDefs methods, ANIMethodMap extmthds, ANIMethodMap intmthds, NullANIntfMap nullargsmap, boolean imm, boolean internal, AnalyzerLogStream log) {
    ANMethods aMethods = ANMethods.EMPTY;
    for (int i = 0; i < methods.size(); i++) {
      MethodDef method = methods.get(i);
      String name = method.getName();
      int line = MethodLineHelper.getMethodLineCode(name, method.getCode());
      MethodLogStream mlog = new MethodLogStream(line, name, log);
      // Here internal is known to be true, so internal constructors always become synthetic: they
      // get synthetic code and skip the nullable-name checks.
      if (internal && name.equals(ANMethodsGetter.METHOD_INIT)) {
        method = method.setSynthetic(internal);
      }
      ANMethod amethod = analyzeMethod(method, extmthds, intmthds, imm, mlog);
      // Configured null arguments are looked up by plain method name, so every overload with that
      // name gets the same indices. They are applied after analysis and override the computed
      // argument operands.
      NullANIntfArgs nullargs = getNullArgs(name, nullargsmap);
      amethod = setNullArgs(amethod, nullargs);
      aMethods = aMethods.put(amethod);
    }
    return aMethods;
  }

  private static NullANIntfArgs getNullArgs(String name, NullANIntfMap nullargs) {
    NullANIntf intf = nullargs.tryGet(name);
    if (intf == null) {
      return NullANIntfArgs.EMPTY;
    } else {
      return intf.getArguments();
    }
  }

  /**
   * Turns each listed argument index into a null operand. Indices at or beyond the argument count
   * are skipped. For example, indices [0, 3] on a two-argument method convert only argument 0.
   */
  private static ANMethod setNullArgs(ANMethod amethod, NullANIntfArgs nullargs) {
    VMArgumentOperands ops = amethod.getArgs();
    int opssize = ops.size();
    for (int i = 0; i < nullargs.size(); i++) {
      int nullarg = nullargs.get(i);
      if (nullarg < opssize) {
        VMArgumentOperand op = ops.get(nullarg);
        op = NullAnalyzerOperandHelper.convertToNull(op);
        ops = ops.put(nullarg, op);
      }
    }
    return amethod.setArgs(ops);
  }

  /**
   * A method counts as extending when its descriptor matches either an external or an analyzed
   * ancestor method. Only analyzed ancestors supply nullable argument indices.
   */
  private static ANMethod analyzeMethod(MethodDef method, ANIMethodMap extmthds, ANIMethodMap intmthds, boolean imm, MethodLogStream log){
    boolean synth = method.getSynthetic();
    boolean extmthd = isExtMethod(method, extmthds);
    boolean intmthd = isIntMethod(method, intmthds);
    boolean extend = extmthd || intmthd;
    NullANIntfArgs args = intmthd ? getMthArgs(method, intmthds) : NullANIntfArgs.EMPTY;
    String name = method.getName();
    CodeLogStream clog = log.mkCodeLogStream();
    VMExportOperand exportOperand = mkExportOperand(extmthd, synth, name, method.getExport(), clog);
    // Synthetic methods and methods of immutable classes are built without the nullable-name
    // warnings.
    boolean checkNullable = !synth && !imm;
    VMArgumentOperands argOperands = mkArgOperands(extmthd, args, checkNullable, method.getArgNames(), method.getArguments(), log, clog);
    ANSyntheticCode code = synth ? getSynthCode(method) : ANSyntheticCode.createNone();
    boolean isStatic = method.getAccess().getIsStatic();
    return ANMethod.create(method.getNdesc(), name, isStatic, extend, exportOperand, argOperands, code);
  }

  /**
   * For external overrides and synthetic methods, the return operand depends only on the type:
   * reference types may be null and everything else is a value. Other methods let the helper
   * decide from the name and type, which can log through clog. An export that is neither void nor
   * a type raises an error.
   */
  private static VMExportOperand mkExportOperand(boolean extmthd, boolean synth, String name, ExportTypeDef export, CodeLogStream clog) {
    if (extmthd || synth) {
      if (export.isVoid()) {
        return VMExportOperand.createVoid();
      } else if (export.isType()) {
        TypeDef exportType = export.asType();
        if (NullAnalyzerOperandHelper.isRefType(exportType)) {
          return VMExportOperand.createOperand(NullableANOperandType.createRefNull());
        } else {
          return VMExportOperand.createOperand(NullableANOperandType.createVal());
        }
      } else {
        throw Err.errM(export);
      }
    } else {
      return NullAnalyzerOperandHelper.getExportOperandType(name, export, clog);
    }
  }

  /**
   * When a method overrides an external one, the nullable indices in args are ignored. External
   * ancestors never carry such indices anyway.
   */
  private static VMArgumentOperands mkArgOperands(boolean extmthd, NullANIntfArgs args, boolean checkNullable, MethodArgNames argNames, TypeDefs arguments, MethodLogStream mlog, CodeLogStream clog) {
    if (extmthd) {
      return analyzeExtMethodArgs(checkNullable, argNames, arguments, mlog);
    } else {
      return analyzeMethodArgs(checkNullable, args, argNames, arguments, clog, mlog);
    }
  }

  /**
   * Overriding an external method means every reference argument is treated as possibly null. If
   * its name does not follow the nullable naming, a message is logged, because callers outside the
   * analysis may pass null.
   */
  private static VMArgumentOperands analyzeExtMethodArgs(boolean checkNullable, MethodArgNames argNames, TypeDefs argTypes, MethodLogStream log) {
    // Missing names are filled with a placeholder, so every index below argTypes.size() has a
    // name.
    argNames = getArgNames(argNames, argTypes, "!unknown!OrNull");
    VMArgumentOperands args = VMArgumentOperands.EMPTY;
    for (int i = 0; i < argTypes.size(); i++) {
      String arg = argNames.get(i).getName();
      TypeDef type = argTypes.get(i);
      if (NullAnalyzerOperandHelper.isRefType(type)) {
        args = args.add(mkNullableRefType(arg));
        if (checkNullable) {
          checkIsNameNullable(arg, log);
        }
      } else {
        args = args.add(mkValType(arg));
      }
    }
    return args;
  }

  /**
   * Logs a message when the argument name does not match the helper's nullable-name rule.
   */
  private static void checkIsNameNullable(String arg, MethodLogStream log) {
    if (!NullAnalyzerOperandHelper.isNullableElem(arg)) {
      AnalyzerNullMsg nullmsg = AnalyzerNullMsg.createExtNonNullableMethodArg(arg);
      AnalyzerElemMsg msg = AnalyzerElemMsg.createNull(nullmsg);
      log.addMsg(msg);
    }
  }

  private static VMArgumentOperand mkNullableRefType(String name) {
    NullableANOperandType ano = NullableANOperandType.createRefNull();
    return VMArgumentOperand.create(name, ano);
  }

  private static VMArgumentOperand mkValType(String name) {
    NullableANOperandType ano = NullableANOperandType.createVal();
    return VMArgumentOperand.create(name, ano);
  }

  /**
   * The operand type comes from the argument's name and type through the helper. The name check
   * runs only for indices that an analyzed ancestor marked nullable, and never for placeholder
   * names. For example, with ancestor indices {1} and names [a, b], only b is checked.
   */
  private static VMArgumentOperands analyzeMethodArgs(boolean checkNullable, NullANIntfArgs args, MethodArgNames argNames, TypeDefs arguments, CodeLogStream clog, MethodLogStream mlog) {
    String unknownArg = "!unknown!";

    argNames = getArgNames(argNames, arguments, unknownArg);

    VMArgumentOperands argOperands = VMArgumentOperands.EMPTY;
    for (int i = 0; i < arguments.size(); i++) {
      String name = argNames.get(i).getName();
      TypeDef type = arguments.get(i);
      NullableANOperandType operand = NullAnalyzerOperandHelper.getOperandAnalizeType(name, type, clog);
      VMArgumentOperand aOperand = VMArgumentOperand.create(name, operand);
      argOperands = argOperands.add(aOperand);
      if (checkNullable && !name.equals(unknownArg) && containArgs(i, args)) {
        checkIsNameNullable(name, mlog);
      }
    }
    return argOperands;
  }

  /**
   * Linear search; index lists are expected to be short.
   */
  private static boolean containArgs(int ix, NullANIntfArgs args) {
    for (int i = 0; i < args.size(); i++) {
      int arg = args.get(i);
      if (arg == ix) {
        return true;
      }
    }
    return false;
  }

  /**
   * Pads the names at the front until there is one per argument, so the known names line up with
   * the last arguments. For example, one name and three types gives [placeholder, placeholder,
   * name]. Placeholders carry -1 where a real name carries its own number.
   */
  private static MethodArgNames getArgNames(MethodArgNames argNames, TypeDefs arguments, String name) {
    while (argNames.size() < arguments.size()){
      argNames = argNames.insert(0, MethodArgName.create(name, -1));
    }
    return argNames;
  }

  private static ANIMethodMap getExtMethods(ClassDef cdef, ANClassGetter.GartelioIntf intf) {
    return updExtMethods(getImplCls(cdef), intf, ANIMethodMap.EMPTY);
  }

  /**
   * Returns the interfaces with the base class appended last. A class with no base class
   * contributes only its interfaces.
   */
  private static ClassRefs getImplCls(ClassDef cdef) {
    ClassRef cr = tryGetCls(cdef.getImplClass());
    ClassRefs crs = cdef.getImplInterfaces();
    if (cr != null) {
      crs = crs.add(cr);
    }
    return crs;
  }

  /**
   * Returns null when there is no base class. Any other kind of reference raises an error.
   */
  private static ClassRef tryGetCls(SuperClassRef scr) {
    if (scr.isRef()) {
      return scr.asRef();
    } else if (scr.isNone()){
      return null;
    } else {
      throw Err.errM(scr);
    }
  }

  /**
   * References that the lookup cannot resolve return null and add nothing to the map.
   */
  private static ANIMethodMap updExtMethods(ClassRefs intfs, ANClassGetter.GartelioIntf intf, ANIMethodMap map) {
    for (int i = 0; i < intfs.size(); i++) {
      ClassRef cr = intfs.get(i);
      ClassFile cf = intf.tryGet(cr);
      map = updExtMethodsByFile(cf, cr, intf, map);
    }
    return map;
  }

  /**
   * An external file adds its own methods and then continues into its ancestors. An analyzed file
   * adds nothing itself but is passed through, so external methods reached through analyzed
   * ancestors are still collected. Any other file type raises an error.
   */
  private static ANIMethodMap updExtMethodsByFile(ClassFile cfOrNull, ClassRef cr, ANClassGetter.GartelioIntf intf, ANIMethodMap map) {
    if (cfOrNull != null) {
      ClassFileType ct = cfOrNull.getType();
      if (ct.isExternal()) {
        map = updExtClassMethods(cr, intf, map);
      } else if (ct.isAnalysis()) {
        ANClass anc = ClassHelper.getANClass(ct.asAnalysis());
        ClassRefs tmpIntfs = anc.getIntfs();
        ClassRef tmpcr = tryGetCls(anc.getBase());
        if (tmpcr != null) {
          tmpIntfs = tmpIntfs.add(tmpcr);
        }
        map = updExtMethods(tmpIntfs, intf, map);
      } else {
        throw Err.errM(ct);
      }
    }
    return map;
  }

  /**
   * If the external class definition cannot be loaded, neither its methods nor its ancestors are
   * added.
   */
  private static ANIMethodMap updExtClassMethods(ClassRef cr, ANClassGetter.GartelioIntf intf, ANIMethodMap map) {
    ClassDef ncdef = intf.tryGartelio(cr);
    if (ncdef != null) {
      map = addExtMethods(ncdef.getMethods(), map);
      ClassRefs tmpIntfs = getImplCls(ncdef);
      map = updExtMethods(tmpIntfs, intf, map);
    }
    return map;
  }

  /**
   * External methods are stored with no nullable indices. Special methods, as decided by
   * MethodLineHelper, are left out.
   */
  private static ANIMethodMap addExtMethods(MethodDefs methods, ANIMethodMap map) {
    NullANIntfArgs args = NullANIntfArgs.EMPTY;
    for (int i = 0; i < methods.size(); i++) {
      MethodDef method = methods.get(i);
      if (!MethodLineHelper.isSpecialMethod(method.getName())) {
        ANIMethod amethod = ANIMethod.create(method.getNdesc(), args);
        map = map.put(amethod);
      }
    }
    return map;
  }

  private static boolean isExtMethod(MethodDef method, ANIMethodMap extmthds) {
    return extmthds.hasKey(method.getNdesc());
  }

  private static ANIMethodMap getIntMethods(ClassDef cdef, ANClassGetter.GartelioIntf intf) {
    return updIntMethods(getImplCls(cdef), intf, ANIMethodMap.EMPTY);
  }

  private static ANIMethodMap updIntMethods(ClassRefs intfs, ANClassGetter.GartelioIntf intf, ANIMethodMap map) {
    for (int i = 0; i < intfs.size(); i++) {
      ClassRef cr = intfs.get(i);
      ClassFile cf = intf.tryGet(cr);
      map = updIntMethodsByFile(cf, cr, intf, map);
    }
    return map;
  }

  /**
   * Mirrors updExtMethodsByFile in reverse. Analyzed files add their methods and recurse into
   * their ancestors, while external files end the walk on that branch.
   */
  private static ANIMethodMap updIntMethodsByFile(ClassFile cfOrNull, ClassRef cr, ANClassGetter.GartelioIntf intf, ANIMethodMap map) {
    if (cfOrNull != null) {
      ClassFileType ct = cfOrNull.getType();
      if (ct.isExternal()) {
        // external classes add no internal methods
      } else if (ct.isAnalysis()) {
        ANClass anc = ClassHelper.getANClass(ct.asAnalysis());
        map = addIntMethods(anc.getMethods(), map);
        ClassRefs tmpcrs = anc.getIntfs();
        ClassRef tmpcr = tryGetCls(anc.getBase());
        if (tmpcr != null) {
          tmpcrs = tmpcrs.add(tmpcr);
        }
        map = updIntMethods(tmpcrs, intf, map);
      } else {
        throw Err.errM(ct);
      }
    }
    return map;
  }

  /**
   * Each method of an analyzed ancestor is stored with the indices of the arguments whose operands
   * were recorded as null. Special methods are skipped.
   */
  private static ANIMethodMap addIntMethods(ANMethods methods, ANIMethodMap map) {
    ANMethod[] mths = methods.getAll();
    for(int i = 0; i < mths.length; i++) {
      ANMethod mth = mths[i];
      Err.errN(mth);

      if (!MethodLineHelper.isSpecialMethod(mth.getName())) {
        NullANIntfArgs args = getNullArgs(mth.getArgs());
        ANIMethod method = ANIMethod.create(mth.getNdesc(), args);
        map = map.put(method);
      }
    }
    return map;
  }

  /**
   * Returns the positions of operands that the helper reports as null types. For example, if only
   * the second of three operands qualifies, the result is [1].
   */
  private static NullANIntfArgs getNullArgs(VMArgumentOperands ops) {
    NullANIntfArgs args = NullANIntfArgs.EMPTY;
    for (int i = 0; i < ops.size(); i++) {
      NullableANOperandType op = ops.get(i).getOperand();
      if (NullAnalyzerOperandHelper.isNullOperandAnalizeType(op)) {
        args = args.add(i);
      }
    }
    return args;
  }

  private static boolean isIntMethod(MethodDef method, ANIMethodMap intmthds) {
    return intmthds.hasKey(method.getNdesc());
  }

  /**
   * Callers reach this only after isIntMethod succeeded. The empty result covers a missing entry
   * anyway.
   */
  private static NullANIntfArgs getMthArgs(MethodDef method, ANIMethodMap intmthds) {
    ANIMethod mth = intmthds.tryGet(method.getNdesc());
    if (mth != null) {
      return mth.getArguments();
    } else {
      return NullANIntfArgs.EMPTY;
    }
  }

  private static ANSyntheticCode getSynthCode(MethodDef method) {
    return ANSyntheticCode.createSynthetic(method);
  }


  /**
   * Only interfaces get configured null arguments. Rules are matched on the interface descriptor
   * and grouped by method name. Rule arguments count from 1 and are stored from 0, so a rule for
   * argument 2 adds index 1. Several rules for the same method add to one list.
   */
  private static NullANIntfMap getNullIntf(ClassDef cdef, ANConfig cfg) {
    NullANIntfMap map = NullANIntfMap.EMPTY;
    if (cdef.getInterfaceFlag()) {
      String ndesc = cdef.getCurrent().getNdesc();
      NullANIntfConfig intfcfg = cfg.getNullIntf();
      for(int i = 0; i < intfcfg.size(); i++) {
        NullANIntfRule rule = intfcfg.get(i);
        if (rule.getIntf().getNdesc().equals(ndesc)) {
          String method = rule.getMethod();
          NullANIntf intf = map.tryGet(method);
          if (intf == null) {
            intf = NullANIntf.create(method, NullANIntfArgs.EMPTY);
          }
          NullANIntfArgs args = intf.getArguments();
          args = args.add(rule.getArgument() - 1);
          intf = intf.setArguments(args);
          map = map.put(intf);
        }
      }
    }
    return map;
  }



}
