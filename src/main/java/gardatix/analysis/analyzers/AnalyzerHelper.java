/*
 * Decides whether a class should be analyzed. Three conditions must hold: its package must match a
 * prefix in the analysis path, it must not implement the immutability interface, and its outer
 * class must not be recorded as immutable.
 */
package gardatix.analysis.analyzers;

import common.types.ClassFile;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;

import gardatix.analysis.analyzers.helper.ClassHelper;
import gardatix.analysis.analyzers.types.ANClass;
import gardatix.helper.PathHelper;

public class AnalyzerHelper {

  /**
   * Returns false when there is no outer class, when the outer class's file cannot be found, or
   * when that file holds no analysis record.
   */
  public static boolean isInsideImm(ANClassGetter.Intf classes, ClassRef cr) {
    cr = ClassHelper.tryGetOuterClass(cr);
    if (cr != null){
      ClassFile cf = classes.tryGet(cr);
      if (cf != null) {
        ANClass anc = ClassHelper.tryGetANClass(cf);
        if (anc != null) {
          return anc.getImm();
        }
      }
    }
    return false;
  }

  public static boolean shouldAnalyze (ANClassGetter.Intf classes, ClassDef toanalyze, PathArr analysisPath, ClassRef immIntf) {
    ClassRef cr = toanalyze.getCurrent();
    return
      (PathHelper.calcPrefixPacks(analysisPath, cr.getPack()) != -1) &&
        !ClassHelper.hasInterface(toanalyze, immIntf) &&
        !isInsideImm(classes, cr);
  }

}
