/*
 * Models one constant-push instruction out of fifteen fixed kinds. Each kind is held as a single
 * shared instance in a static constant and is told apart only by an integer variant. Factory
 * methods hand out those shared instances, and the is-methods test the variant. toString, eq and
 * match all branch through the same is-methods in the same order. Converting to an ImmObj returns
 * the instance itself, converting back is a plain cast, and the ImmTxt text form is not supported.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PushConstInstruction extends ImmObj implements ImmConv {
  //------------------CLASS IDENTIFICATION-------------------------
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "PushConstInstruction";
  //------------------VARIANT INFORMATION--------------------------
  private final int variant;
  //------------------PRIVATE CONSTRUCTOR-----------------------
  private PushConstInstruction(int variant) {
    // The variant number is the whole state of an instance and never changes after construction.
    // Values 0 through 14 are assigned only in the static constants below, in the same order as
    // the factory methods.
    this.variant = variant;
  }
  //------------------CREATION OF UNVALUED VARIANTS--------------------
  public static PushConstInstruction createAconst_null() {
    // Returns a shared instance rather than a new object, so every caller asking for the same kind
    // gets the identical reference; every factory below works the same way.
    return CONST_ACONST_NULL;
  }
  public static PushConstInstruction createIconst_m1() {
    return CONST_ICONST_M1;
  }
  public static PushConstInstruction createIconst_0() {
    return CONST_ICONST_0;
  }
  public static PushConstInstruction createIconst_1() {
    return CONST_ICONST_1;
  }
  public static PushConstInstruction createIconst_2() {
    return CONST_ICONST_2;
  }
  public static PushConstInstruction createIconst_3() {
    return CONST_ICONST_3;
  }
  public static PushConstInstruction createIconst_4() {
    return CONST_ICONST_4;
  }
  public static PushConstInstruction createIconst_5() {
    return CONST_ICONST_5;
  }
  public static PushConstInstruction createLconst_0() {
    return CONST_LCONST_0;
  }
  public static PushConstInstruction createLconst_1() {
    return CONST_LCONST_1;
  }
  public static PushConstInstruction createFconst_0() {
    return CONST_FCONST_0;
  }
  public static PushConstInstruction createFconst_1() {
    return CONST_FCONST_1;
  }
  public static PushConstInstruction createFconst_2() {
    return CONST_FCONST_2;
  }
  public static PushConstInstruction createDconst_0() {
    return CONST_DCONST_0;
  }
  public static PushConstInstruction createDconst_1() {
    return CONST_DCONST_1;
  }
  /**
   * Each constant fixes the number its is-method tests for, e.g. CONST_ICONST_M1 is built with 1,
   * which isIconst_m1 checks. Renumbering a constant here without changing its is-method would
   * make that instance answer as a different kind or as none.
   */
  private static final PushConstInstruction CONST_ACONST_NULL = new PushConstInstruction(0);
  private static final PushConstInstruction CONST_ICONST_M1 = new PushConstInstruction(1);
  private static final PushConstInstruction CONST_ICONST_0 = new PushConstInstruction(2);
  private static final PushConstInstruction CONST_ICONST_1 = new PushConstInstruction(3);
  private static final PushConstInstruction CONST_ICONST_2 = new PushConstInstruction(4);
  private static final PushConstInstruction CONST_ICONST_3 = new PushConstInstruction(5);
  private static final PushConstInstruction CONST_ICONST_4 = new PushConstInstruction(6);
  private static final PushConstInstruction CONST_ICONST_5 = new PushConstInstruction(7);
  private static final PushConstInstruction CONST_LCONST_0 = new PushConstInstruction(8);
  private static final PushConstInstruction CONST_LCONST_1 = new PushConstInstruction(9);
  private static final PushConstInstruction CONST_FCONST_0 = new PushConstInstruction(10);
  private static final PushConstInstruction CONST_FCONST_1 = new PushConstInstruction(11);
  private static final PushConstInstruction CONST_FCONST_2 = new PushConstInstruction(12);
  private static final PushConstInstruction CONST_DCONST_0 = new PushConstInstruction(13);
  private static final PushConstInstruction CONST_DCONST_1 = new PushConstInstruction(14);
  //------------------MATCHING AND TESTING-------------------------
  public void match() {
    // Returns normally for any variant 0 through 14. The constructor is private and only the
    // constants call it, so the throw below is reached only if a variant number is added without a
    // matching is-method listed here.
    if (isAconst_null() || isIconst_m1() || isIconst_0() || isIconst_1() || isIconst_2() || isIconst_3() || isIconst_4() ||
      isIconst_5() || isLconst_0() || isLconst_1() || isFconst_0() || isFconst_1() || isFconst_2() || isDconst_0() || isDconst_1())
      return;
    throw Err.errM(this);
  }
  public boolean isAconst_null() {
    return variant == 0;
  }
  public boolean isIconst_m1() {
    return variant == 1;
  }
  public boolean isIconst_0() {
    return variant == 2;
  }
  public boolean isIconst_1() {
    return variant == 3;
  }
  public boolean isIconst_2() {
    return variant == 4;
  }
  public boolean isIconst_3() {
    return variant == 5;
  }
  public boolean isIconst_4() {
    return variant == 6;
  }
  public boolean isIconst_5() {
    return variant == 7;
  }
  public boolean isLconst_0() {
    return variant == 8;
  }
  public boolean isLconst_1() {
    return variant == 9;
  }
  public boolean isFconst_0() {
    return variant == 10;
  }
  public boolean isFconst_1() {
    return variant == 11;
  }
  public boolean isFconst_2() {
    return variant == 12;
  }
  public boolean isDconst_0() {
    return variant == 13;
  }
  public boolean isDconst_1() {
    return variant == 14;
  }
  //------------------EQUALITY AND DISPLAY----------------------
  public String toString() {
    // Checks run in variant order, and the first test that holds picks the returned mnemonic, e.g.
    // variant 5 passes isIconst_3 and gives "iconst_3".
    if (isAconst_null())
      return "aconst_null";
    if (isIconst_m1())
      return "iconst_m1";
    if (isIconst_0())
      return "iconst_0";
    if (isIconst_1())
      return "iconst_1";
    if (isIconst_2())
      return "iconst_2";
    if (isIconst_3())
      return "iconst_3";
    if (isIconst_4())
      return "iconst_4";
    if (isIconst_5())
      return "iconst_5";
    if (isLconst_0())
      return "lconst_0";
    if (isLconst_1())
      return "lconst_1";
    if (isFconst_0())
      return "fconst_0";
    if (isFconst_1())
      return "fconst_1";
    if (isFconst_2())
      return "fconst_2";
    if (isDconst_0())
      return "dconst_0";
    if (isDconst_1())
      return "dconst_1";
    // Reached only when the variant matches none of the fifteen tests, which the constants above
    // never produce.
    throw OceanException.err();
  }
  public boolean eq(PushConstInstruction obj) {
    // True only when both sides share the same variant. obj's is-method is called only after this
    // instance's test holds, and every instance passes one test, so a null argument always ends in
    // a NullPointerException.
    if (isAconst_null() && obj.isAconst_null())
      return true;
    if (isIconst_m1() && obj.isIconst_m1())
      return true;
    if (isIconst_0() && obj.isIconst_0())
      return true;
    if (isIconst_1() && obj.isIconst_1())
      return true;
    if (isIconst_2() && obj.isIconst_2())
      return true;
    if (isIconst_3() && obj.isIconst_3())
      return true;
    if (isIconst_4() && obj.isIconst_4())
      return true;
    if (isIconst_5() && obj.isIconst_5())
      return true;
    if (isLconst_0() && obj.isLconst_0())
      return true;
    if (isLconst_1() && obj.isLconst_1())
      return true;
    if (isFconst_0() && obj.isFconst_0())
      return true;
    if (isFconst_1() && obj.isFconst_1())
      return true;
    if (isFconst_2() && obj.isFconst_2())
      return true;
    if (isDconst_0() && obj.isDconst_0())
      return true;
    if (isDconst_1() && obj.isDconst_1())
      return true;
    return false;
  }
  public boolean equals(Object obj) {
    // instanceof is false for null, so equals(null) returns false instead of reaching eq.
    return obj instanceof PushConstInstruction && eq((PushConstInstruction)obj);
  }
  //------------------IMMOBJ INTERFACE--------------------------
  public static PushConstInstruction fromImm(ImmObj imm) {
    // A plain cast: an ImmObj of another type fails with ClassCastException, and null comes back
    // as null.
    return (PushConstInstruction)imm;
  }
  public ImmObj toImm() {
    return this;
  }
  //------------------IMMTXT INTERFACE--------------------------
  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  public static PushConstInstruction fromImmTxt(ImmTxtReader stream) {
    // Always throws, since this type has no text form.
    throw OceanException.err("no mapping to immtxt");
  }
}
