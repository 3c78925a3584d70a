/*
 * Models one of twenty fixed load instructions, each named by a type letter and a suffix from 0 to
 * 3. Each kind is held as a single shared instance and is told apart only by an integer variant.
 * Factory methods return those shared instances, and the is-methods compare the variant with a
 * fixed number. match, toString and eq all branch through the is-methods in variant order.
 * Converting to an ImmObj returns the instance itself, converting back is a cast, and the ImmTxt
 * text form is not supported.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PushLocalConstInstruction extends ImmObj implements ImmConv {
  //------------------CLASS IDENTIFICATION-------------------------
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "PushLocalConstInstruction";
  //------------------VARIANT INFORMATION--------------------------
  private final int variant;
  //------------------PRIVATE CONSTRUCTOR-----------------------
  private PushLocalConstInstruction(int variant) {
    // The variant is the only state and is fixed once the instance is built. Values 0 through 19
    // come only from the constants below.
    this.variant = variant;
  }
  //------------------CREATION OF UNVALUED VARIANTS--------------------
  public static PushLocalConstInstruction createIload_0() {
    // Returns the shared constant, so repeated calls for one kind give the identical reference;
    // every factory here does the same.
    return CONST_ILOAD_0;
  }
  public static PushLocalConstInstruction createIload_1() {
    return CONST_ILOAD_1;
  }
  public static PushLocalConstInstruction createIload_2() {
    return CONST_ILOAD_2;
  }
  public static PushLocalConstInstruction createIload_3() {
    return CONST_ILOAD_3;
  }
  public static PushLocalConstInstruction createLload_0() {
    return CONST_LLOAD_0;
  }
  public static PushLocalConstInstruction createLload_1() {
    return CONST_LLOAD_1;
  }
  public static PushLocalConstInstruction createLload_2() {
    return CONST_LLOAD_2;
  }
  public static PushLocalConstInstruction createLload_3() {
    return CONST_LLOAD_3;
  }
  public static PushLocalConstInstruction createFload_0() {
    return CONST_FLOAD_0;
  }
  public static PushLocalConstInstruction createFload_1() {
    return CONST_FLOAD_1;
  }
  public static PushLocalConstInstruction createFload_2() {
    return CONST_FLOAD_2;
  }
  public static PushLocalConstInstruction createFload_3() {
    return CONST_FLOAD_3;
  }
  public static PushLocalConstInstruction createDload_0() {
    return CONST_DLOAD_0;
  }
  public static PushLocalConstInstruction createDload_1() {
    return CONST_DLOAD_1;
  }
  public static PushLocalConstInstruction createDload_2() {
    return CONST_DLOAD_2;
  }
  public static PushLocalConstInstruction createDload_3() {
    return CONST_DLOAD_3;
  }
  public static PushLocalConstInstruction createAload_0() {
    return CONST_ALOAD_0;
  }
  public static PushLocalConstInstruction createAload_1() {
    return CONST_ALOAD_1;
  }
  public static PushLocalConstInstruction createAload_2() {
    return CONST_ALOAD_2;
  }
  public static PushLocalConstInstruction createAload_3() {
    return CONST_ALOAD_3;
  }
  /**
   * Numbers run in blocks of four per letter, in the order i, l, f, d, a, with the suffix as the
   * offset, so variant = 4 × block + suffix. For example, fload_2 is block 2, giving 4 × 2 + 2 =
   * 10, the number isFload_2 tests.
   */
  private static final PushLocalConstInstruction CONST_ILOAD_0 = new PushLocalConstInstruction(0);
  private static final PushLocalConstInstruction CONST_ILOAD_1 = new PushLocalConstInstruction(1);
  private static final PushLocalConstInstruction CONST_ILOAD_2 = new PushLocalConstInstruction(2);
  private static final PushLocalConstInstruction CONST_ILOAD_3 = new PushLocalConstInstruction(3);
  private static final PushLocalConstInstruction CONST_LLOAD_0 = new PushLocalConstInstruction(4);
  private static final PushLocalConstInstruction CONST_LLOAD_1 = new PushLocalConstInstruction(5);
  private static final PushLocalConstInstruction CONST_LLOAD_2 = new PushLocalConstInstruction(6);
  private static final PushLocalConstInstruction CONST_LLOAD_3 = new PushLocalConstInstruction(7);
  private static final PushLocalConstInstruction CONST_FLOAD_0 = new PushLocalConstInstruction(8);
  private static final PushLocalConstInstruction CONST_FLOAD_1 = new PushLocalConstInstruction(9);
  private static final PushLocalConstInstruction CONST_FLOAD_2 = new PushLocalConstInstruction(10);
  private static final PushLocalConstInstruction CONST_FLOAD_3 = new PushLocalConstInstruction(11);
  private static final PushLocalConstInstruction CONST_DLOAD_0 = new PushLocalConstInstruction(12);
  private static final PushLocalConstInstruction CONST_DLOAD_1 = new PushLocalConstInstruction(13);
  private static final PushLocalConstInstruction CONST_DLOAD_2 = new PushLocalConstInstruction(14);
  private static final PushLocalConstInstruction CONST_DLOAD_3 = new PushLocalConstInstruction(15);
  /**
   * The a-block starts at 16 (block 4), so aload_3 is 16 + 3 = 19, the highest variant in use.
   */
  private static final PushLocalConstInstruction CONST_ALOAD_0 = new PushLocalConstInstruction(16);
  private static final PushLocalConstInstruction CONST_ALOAD_1 = new PushLocalConstInstruction(17);
  private static final PushLocalConstInstruction CONST_ALOAD_2 = new PushLocalConstInstruction(18);
  private static final PushLocalConstInstruction CONST_ALOAD_3 = new PushLocalConstInstruction(19);
  //------------------MATCHING AND TESTING-------------------------
  public void match() {
    // Returns normally for variants 0 through 19. Only the constants call the private constructor,
    // so the throw is reached only if a new number is added without its is-method being listed
    // here.
    if (isIload_0() || isIload_1() || isIload_2() || isIload_3() || isLload_0() || isLload_1() || isLload_2() ||
      isLload_3() || isFload_0() || isFload_1() || isFload_2() || isFload_3() || isDload_0() || isDload_1() ||
      isDload_2() || isDload_3() || isAload_0() || isAload_1() || isAload_2() || isAload_3())
      return;
    throw Err.errM(this);
  }
  /**
   * Each test compares against the number its constant was built with. If the two disagree, that
   * instance answers to the wrong name in match, toString and eq.
   */
  public boolean isIload_0() {
    return variant == 0;
  }
  public boolean isIload_1() {
    return variant == 1;
  }
  public boolean isIload_2() {
    return variant == 2;
  }
  public boolean isIload_3() {
    return variant == 3;
  }
  public boolean isLload_0() {
    return variant == 4;
  }
  public boolean isLload_1() {
    return variant == 5;
  }
  public boolean isLload_2() {
    return variant == 6;
  }
  public boolean isLload_3() {
    return variant == 7;
  }
  public boolean isFload_0() {
    return variant == 8;
  }
  public boolean isFload_1() {
    return variant == 9;
  }
  public boolean isFload_2() {
    return variant == 10;
  }
  public boolean isFload_3() {
    return variant == 11;
  }
  public boolean isDload_0() {
    return variant == 12;
  }
  public boolean isDload_1() {
    return variant == 13;
  }
  public boolean isDload_2() {
    return variant == 14;
  }
  public boolean isDload_3() {
    return variant == 15;
  }
  public boolean isAload_0() {
    return variant == 16;
  }
  public boolean isAload_1() {
    return variant == 17;
  }
  public boolean isAload_2() {
    return variant == 18;
  }
  public boolean isAload_3() {
    return variant == 19;
  }
  //------------------EQUALITY AND DISPLAY----------------------
  public String toString() {
    // Tests run in variant order, and the first that holds gives the mnemonic, e.g. variant 13
    // passes isDload_1 and returns "dload_1".
    if (isIload_0())
      return "iload_0";
    if (isIload_1())
      return "iload_1";
    if (isIload_2())
      return "iload_2";
    if (isIload_3())
      return "iload_3";
    if (isLload_0())
      return "lload_0";
    if (isLload_1())
      return "lload_1";
    if (isLload_2())
      return "lload_2";
    if (isLload_3())
      return "lload_3";
    if (isFload_0())
      return "fload_0";
    if (isFload_1())
      return "fload_1";
    if (isFload_2())
      return "fload_2";
    if (isFload_3())
      return "fload_3";
    if (isDload_0())
      return "dload_0";
    if (isDload_1())
      return "dload_1";
    if (isDload_2())
      return "dload_2";
    if (isDload_3())
      return "dload_3";
    if (isAload_0())
      return "aload_0";
    if (isAload_1())
      return "aload_1";
    if (isAload_2())
      return "aload_2";
    if (isAload_3())
      return "aload_3";
    // Reached only for a variant that none of the twenty tests accepts, which the constants never
    // produce.
    throw OceanException.err();
  }
  public boolean eq(PushLocalConstInstruction obj) {
    // True only when both instances carry the same variant. obj is tested only after this
    // instance's check holds, and every instance passes one check, so passing null always ends in
    // a NullPointerException.
    if (isIload_0() && obj.isIload_0())
      return true;
    if (isIload_1() && obj.isIload_1())
      return true;
    if (isIload_2() && obj.isIload_2())
      return true;
    if (isIload_3() && obj.isIload_3())
      return true;
    if (isLload_0() && obj.isLload_0())
      return true;
    if (isLload_1() && obj.isLload_1())
      return true;
    if (isLload_2() && obj.isLload_2())
      return true;
    if (isLload_3() && obj.isLload_3())
      return true;
    if (isFload_0() && obj.isFload_0())
      return true;
    if (isFload_1() && obj.isFload_1())
      return true;
    if (isFload_2() && obj.isFload_2())
      return true;
    if (isFload_3() && obj.isFload_3())
      return true;
    if (isDload_0() && obj.isDload_0())
      return true;
    if (isDload_1() && obj.isDload_1())
      return true;
    if (isDload_2() && obj.isDload_2())
      return true;
    if (isDload_3() && obj.isDload_3())
      return true;
    if (isAload_0() && obj.isAload_0())
      return true;
    if (isAload_1() && obj.isAload_1())
      return true;
    if (isAload_2() && obj.isAload_2())
      return true;
    if (isAload_3() && obj.isAload_3())
      return true;
    return false;
  }
  public boolean equals(Object obj) {
    // instanceof is false for null and for other types, so those give false without calling eq.
    return obj instanceof PushLocalConstInstruction && eq((PushLocalConstInstruction)obj);
  }
  //------------------IMMOBJ INTERFACE--------------------------
  public static PushLocalConstInstruction fromImm(ImmObj imm) {
    // Only a cast: a differently typed ImmObj fails with ClassCastException, and null is returned
    // unchanged.
    return (PushLocalConstInstruction)imm;
  }
  public ImmObj toImm() {
    return this;
  }
  //------------------IMMTXT INTERFACE--------------------------
  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  public static PushLocalConstInstruction fromImmTxt(ImmTxtReader stream) {
    // Always throws, as this type has no text mapping.
    throw OceanException.err("no mapping to immtxt");
  }
}
