/*
 * Builds the immutable analysis record for one class. It packs four things into an ANClass: the
 * method descriptors from ANMethodsGetter, a flag that is set when the class implements the
 * interface returned by cfg.getImmIntf(), and the class's base class and interfaces.
 */
package gardatix.analysis.analyzers;

import common.types.ClassFile;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;

import gardatix.analysis.analyzers.config.types.ANConfig;
import gardatix.analysis.analyzers.helper.ClassHelper;
import gardatix.analysis.analyzers.types.ANClass;
import gardatix.analysis.analyzers.types.ANMethods;
import gardatix.analysis.log.AnalyzerLogStream;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class ANClassGetter {

  /**
   * The same cfg.getImmIntf() interface check also runs inside analyzeMethodsDesc, where it
   * switches off nullable-name checks.
   */
  public static ImmObj get(ClassDef cdef, GartelioIntf intf, ANConfig cfg, AnalyzerLogStream log){
    ANMethods methods = ANMethodsGetter.analyzeMethodsDesc(cdef, intf, cfg, log);
    boolean imm = ClassHelper.hasInterface(cdef, cfg.getImmIntf());
    ImmObj obj = ANClass.create(cdef.getImplClass(), cdef.getImplInterfaces(), imm, methods).toImm();
    Err.errN(obj);
    return obj;
  }

  public interface Intf {
    /** nullable */
    ClassFile tryGet(ClassRef cref);
  }

  /**
   * This adds a way to get the full class definition, which ANMethodsGetter uses to read the
   * methods of external ancestor classes.
   */
  public interface GartelioIntf extends Intf {
    /** nullable */
    ClassDef tryGartelio(ClassRef cref);
  }

}
