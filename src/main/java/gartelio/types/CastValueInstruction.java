/*
 * Represents one primitive conversion bytecode instruction, i2l through i2s, as an int variant
 * with no payload. Each of the fifteen kinds has one preallocated instance, and every create*
 * factory returns that instance, so two values of the same kind obtained from the factories are
 * the same object. The is* predicates, match, toString and eq all branch over the same variant
 * order, 0 for i2l up to 14 for i2s.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/*
|   castValue [i2l, i2f, i2d, l2i, l2f, l2d, f2i, f2l, f2d, d2i, d2l, d2f, i2b, i2c, i2s]
*/
public class CastValueInstruction extends ImmObj implements ImmConv {
  /**
   * Shares SchemaClass's descriptor with the other two types shown here.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "CastValueInstruction";

  /** Create constant for i2l */
  private static final CastValueInstruction CONST_I2L = new CastValueInstruction(0);

  /** Create constant for i2f */
  private static final CastValueInstruction CONST_I2F = new CastValueInstruction(1);

  /** Create constant for i2d */
  private static final CastValueInstruction CONST_I2D = new CastValueInstruction(2);

  /** Create constant for l2i */
  private static final CastValueInstruction CONST_L2I = new CastValueInstruction(3);

  /** Create constant for l2f */
  private static final CastValueInstruction CONST_L2F = new CastValueInstruction(4);

  /** Create constant for l2d */
  private static final CastValueInstruction CONST_L2D = new CastValueInstruction(5);

  /** Create constant for f2i */
  private static final CastValueInstruction CONST_F2I = new CastValueInstruction(6);

  /** Create constant for f2l */
  private static final CastValueInstruction CONST_F2L = new CastValueInstruction(7);

  /** Create constant for f2d */
  private static final CastValueInstruction CONST_F2D = new CastValueInstruction(8);

  /** Create constant for d2i */
  private static final CastValueInstruction CONST_D2I = new CastValueInstruction(9);

  /** Create constant for d2l */
  private static final CastValueInstruction CONST_D2L = new CastValueInstruction(10);

  /** Create constant for d2f */
  private static final CastValueInstruction CONST_D2F = new CastValueInstruction(11);

  /** Create constant for i2b */
  private static final CastValueInstruction CONST_I2B = new CastValueInstruction(12);

  /** Create constant for i2c */
  private static final CastValueInstruction CONST_I2C = new CastValueInstruction(13);

  /** Create constant for i2s */
  private static final CastValueInstruction CONST_I2S = new CastValueInstruction(14);

  /**
   * Kind code in 0 to 14, in the order of the constants above: i2l, i2f, i2d, l2i, l2f, l2d, f2i,
   * f2l, f2d, d2i, d2l, d2f, i2b, i2c, i2s. Only the private constructor sets it, and only the
   * constants call that constructor.
   */
  private final int variant;

  /**
   * Private, so code outside this class cannot create a variant beyond the fifteen constants.
   */
  private CastValueInstruction(int variant) {
    this.variant = variant;
  }

  /**
   * Returns the shared constant rather than a new object; the same holds for every create* factory
   * below.
   */
  public static CastValueInstruction createI2l () {
    return CONST_I2L;
  }

  public static CastValueInstruction createI2f () {
    return CONST_I2F;
  }

  public static CastValueInstruction createI2d () {
    return CONST_I2D;
  }

  public static CastValueInstruction createL2i () {
    return CONST_L2I;
  }

  public static CastValueInstruction createL2f () {
    return CONST_L2F;
  }

  public static CastValueInstruction createL2d () {
    return CONST_L2D;
  }

  public static CastValueInstruction createF2i () {
    return CONST_F2I;
  }

  public static CastValueInstruction createF2l () {
    return CONST_F2L;
  }

  public static CastValueInstruction createF2d () {
    return CONST_F2D;
  }

  public static CastValueInstruction createD2i () {
    return CONST_D2I;
  }

  public static CastValueInstruction createD2l () {
    return CONST_D2L;
  }

  public static CastValueInstruction createD2f () {
    return CONST_D2F;
  }

  public static CastValueInstruction createI2b () {
    return CONST_I2B;
  }

  public static CastValueInstruction createI2c () {
    return CONST_I2C;
  }

  public static CastValueInstruction createI2s () {
    return CONST_I2S;
  }

  /**
   * Has no effect for any of the fifteen kinds; only a variant outside 0 to 14 would reach
   * Err.errM.
   */
  public void match () {
    if (isI2l()) { } else if (isI2f()) { } else if (isI2d()) { } else if (isL2i()) { } else if (isL2f()) { } else if (isL2d()) { } else if (isF2i()) { } else if (isF2l()) { } else if (isF2d()) { } else if (isD2i()) { } else if (isD2l()) { } else if (isD2f()) { } else if (isI2b()) { } else if (isI2c()) { } else if (isI2s()) { } else { throw Err.errM(this); }
  }

  /**
   * Each predicate is a single comparison of the variant against its fixed code; for example,
   * isD2i is true only for variant 9.
   */
  public boolean isI2l () {
    return this.variant == 0;
  }

  public boolean isI2f () {
    return this.variant == 1;
  }

  public boolean isI2d () {
    return this.variant == 2;
  }

  public boolean isL2i () {
    return this.variant == 3;
  }

  public boolean isL2f () {
    return this.variant == 4;
  }

  public boolean isL2d () {
    return this.variant == 5;
  }

  public boolean isF2i () {
    return this.variant == 6;
  }

  public boolean isF2l () {
    return this.variant == 7;
  }

  public boolean isF2d () {
    return this.variant == 8;
  }

  public boolean isD2i () {
    return this.variant == 9;
  }

  public boolean isD2l () {
    return this.variant == 10;
  }

  public boolean isD2f () {
    return this.variant == 11;
  }

  public boolean isI2b () {
    return this.variant == 12;
  }

  public boolean isI2c () {
    return this.variant == 13;
  }

  public boolean isI2s () {
    return this.variant == 14;
  }

  /**
   * Maps the variant back to its lower-case mnemonic, such as variant 12 to i2b; the else branch
   * throws the exception from OceanException.err and is reached only for an out-of-range variant.
   */
  public String toString () {
    if (isI2l()) {
      return "i2l";
    } else if (isI2f()) {
      return "i2f";
    } else if (isI2d()) {
      return "i2d";
    } else if (isL2i()) {
      return "l2i";
    } else if (isL2f()) {
      return "l2f";
    } else if (isL2d()) {
      return "l2d";
    } else if (isF2i()) {
      return "f2i";
    } else if (isF2l()) {
      return "f2l";
    } else if (isF2d()) {
      return "f2d";
    } else if (isD2i()) {
      return "d2i";
    } else if (isD2l()) {
      return "d2l";
    } else if (isD2f()) {
      return "d2f";
    } else if (isI2b()) {
      return "i2b";
    } else if (isI2c()) {
      return "i2c";
    } else if (isI2s()) {
      return "i2s";
    } else {
      throw OceanException.err();
    }
  }

  /**
   * Compares by variant alone, since there is no payload: I2L against I2L returns true, while I2L
   * against L2I falls through every branch to false. Because each kind is a singleton, the result
   * matches reference identity for instances from the factories.
   */
  public boolean eq (CastValueInstruction obj) {
    if (isI2l() && obj.isI2l()) {
      return true;
    } else if (isI2f() && obj.isI2f()) {
      return true;
    } else if (isI2d() && obj.isI2d()) {
      return true;
    } else if (isL2i() && obj.isL2i()) {
      return true;
    } else if (isL2f() && obj.isL2f()) {
      return true;
    } else if (isL2d() && obj.isL2d()) {
      return true;
    } else if (isF2i() && obj.isF2i()) {
      return true;
    } else if (isF2l() && obj.isF2l()) {
      return true;
    } else if (isF2d() && obj.isF2d()) {
      return true;
    } else if (isD2i() && obj.isD2i()) {
      return true;
    } else if (isD2l() && obj.isD2l()) {
      return true;
    } else if (isD2f() && obj.isD2f()) {
      return true;
    } else if (isI2b() && obj.isI2b()) {
      return true;
    } else if (isI2c() && obj.isI2c()) {
      return true;
    } else if (isI2s() && obj.isI2s()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Guards eq with instanceof, which also turns a null argument into false.
   */
  public boolean equals (Object obj) {
    return (obj instanceof CastValueInstruction) && eq((CastValueInstruction) obj);
  }

  /**
   * Downcast only; passing an ImmObj of another type throws ClassCastException.
   */
  public static CastValueInstruction fromImm (ImmObj imm) {
    return (CastValueInstruction) imm;
  }

  public ImmObj toImm () {
    return this;
  }

  public void toImmTxt (ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
    return;
  }

  /**
   * Always throws, because this type has no text form to read.
   */
  public static CastValueInstruction fromImmTxt (ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
