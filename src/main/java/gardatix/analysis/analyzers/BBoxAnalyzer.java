/*
 * Reports code that references restricted classes from classes not allowed to use them. The
 * configuration maps each restricted class descriptor to the set of classes that may use it. For
 * each class that passes shouldAnalyze, TagCodePerformer visits every method's instructions and
 * calls back analyzeCode. analyzeCode reduces each instruction to a method call, field access or
 * object creation, and checks the class it refers to. A message is logged when that class has
 * rules, is not the using class, and does not list the using class.
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerBBoxMsg;
import common.log.types.AnalyzerElemMsg;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.Instruction;
import gartelio.types.MethodDefs;

import gardatix.analysis.analyzers.config.types.BBoxANConfig;
import gardatix.analysis.analyzers.config.types.BBoxANRule;
import gardatix.analysis.analyzers.helper.BBoxANInstrHelper;
import gardatix.analysis.analyzers.helper.InternalClassHelper;
import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.perf.TagCodePerformer;
import gardatix.analysis.analyzers.perf.TagCodePerformerIntf;
import gardatix.analysis.analyzers.types.BBoxANConfigMap;
import gardatix.analysis.analyzers.types.BBoxANInstr;
import gardatix.analysis.analyzers.types.BBoxANRuleMap;
import gardatix.analysis.analyzers.types.BBoxANUse;
import gardatix.analysis.analyzers.types.BBoxANUseMap;
import gardatix.analysis.analyzers.types.CodePerformerTag;
import gardatix.analysis.log.AnalyzerLogStream;

import ocean.common.Err;

public class BBoxAnalyzer implements CodeAnalyzer, TagCodePerformerIntf{

  private final PathArr analysisPath;
  /**
   * Keyed by the restricted class descriptor. Each entry holds the descriptors of the classes
   * allowed to use it.
   */
  private final BBoxANConfigMap config;
  private final ClassRef immIntf;

  public BBoxAnalyzer(PathArr analysisPath, BBoxANConfig config, ClassRef immIntf) {
    this.analysisPath = analysisPath;
    this.config = mkConfig(config);
    this.immIntf = immIntf;
  }

  @Override
  public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze, AnalyzerLogStream log){
    if(AnalyzerHelper.shouldAnalyze(classes, toanalyze, analysisPath, immIntf)) {
      MethodDefs methods = toanalyze.getMethods();
      CodePerformerTag tag = CodePerformerTag.create(toanalyze.getCurrent());
      TagCodePerformer.perf(this, methods, tag, log);
    }
  }

  /** !nullargs */
  public void analyzeCode(CodePerformerTag tag, Instruction instr, PerformerLogStream log) {
    // The tag carries the class being analyzed, which is treated as the user of any class the
    // instruction references.
    BBoxANInstr bboxinstr = BBoxANInstrHelper.get(instr);
    analyzeInstr(tag.getCls(), bboxinstr, log);
  }

  /**
   * Instructions that reference no class are reduced to nop and ignored. A kind other than method,
   * field or create raises an error.
   */
  private void analyzeInstr(ClassRef cls, BBoxANInstr bboxinstr, PerformerLogStream log) {
    if (!bboxinstr.isNop()) {
      if (bboxinstr.isMethod()) {
        chkClsRef(cls, bboxinstr.asMethod().getClassRef(), log);
      } else if (bboxinstr.isField()){
        chkClsRef(cls, bboxinstr.asField().getClassRef(), log);
      } else {
        if (!bboxinstr.isCreate()) {
          throw Err.errM(bboxinstr);
        }
        chkClsRef(cls, bboxinstr.asCreate(), log);
      }
    }
  }

  /**
   * For example, take a single rule with box A and user B. Code in C that references A is
   * reported. Code in B, or in A itself, is not. References to classes without rules are never
   * reported.
   */
  private void chkClsRef(ClassRef use, ClassRef box, PerformerLogStream log) {
    String nuse = use.getNdesc();
    String nbox = box.getNdesc();
    BBoxANRuleMap rulemap = config.tryGet(nbox);
    if (rulemap != null && !nuse.equals(nbox)) {
      BBoxANUseMap usemap = rulemap.getBox();
      if (!usemap.hasKey(nuse)){
        String cls = InternalClassHelper.toString(box);
        AnalyzerBBoxMsg msg = AnalyzerBBoxMsg.createCanUseBoxedClass(cls);
        addMsg(msg, log);
      }
    }
  }

  /**
   * Rules that share a restricted class are merged into one entry, so two rules for box A with
   * users B and C allow both.
   */
  private static BBoxANConfigMap mkConfig(BBoxANConfig aconfig) {
    BBoxANConfigMap bconfig = BBoxANConfigMap.EMPTY;
    for (int i = 0; i < aconfig.size(); i++) {
      BBoxANRule arule = aconfig.get(i);
      String box = arule.getBoxcls().getNdesc();
      String use = arule.getUsecls().getNdesc();
      BBoxANRuleMap brule = bconfig.tryGet(box);
      if (brule == null) {
        brule = BBoxANRuleMap.create(box, BBoxANUseMap.EMPTY);
      }
      BBoxANUse buse = BBoxANUse.create(use);
      brule = brule.setBox(brule.getBox().put(buse));
      bconfig = bconfig.put(brule);
    }
    return bconfig;
  }

  /**
   * Wraps the message as an element message before adding it to the performer log.
   */
  public static void addMsg(AnalyzerBBoxMsg msg, PerformerLogStream log) {
    log.addMsg(AnalyzerElemMsg.createBbox(msg));
  }
}
