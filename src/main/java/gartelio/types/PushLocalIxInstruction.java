/*
 * Models a load instruction of one of five kinds that carries an int operand, stored as a variant
 * number plus the operand boxed in an Integer. Each factory call builds a new object, so equality
 * goes through eq, which compares kind first and operand second. The as-methods check the kind and
 * the stored value before unboxing. matchUnpack, toString and eq all reach the operand through the
 * as-methods, and the ImmTxt text form is not supported.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PushLocalIxInstruction extends ImmObj implements ImmConv {
  //------------------CLASS IDENTIFICATION-------------------------
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "PushLocalIxInstruction";
  //------------------VARIANT INFORMATION--------------------------
  private final int variant;
  /**
   * Every factory stores a boxed Integer here. Because the field is declared as Object, the
   * as-methods cast it back before unboxing.
   */
  private final Object valueOrNull;
  //------------------PRIVATE CONSTRUCTOR-----------------------
  private PushLocalIxInstruction(int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }
  //------------------CREATION OF VALUED VARIANTS-------------------
  public static PushLocalIxInstruction createIload(int value) {
    // Any int is accepted, negatives included, since no range is checked before boxing.
    return new PushLocalIxInstruction(0, new Integer(value));
  }
  public static PushLocalIxInstruction createLload(int value) {
    return new PushLocalIxInstruction(1, new Integer(value));
  }
  public static PushLocalIxInstruction createFload(int value) {
    return new PushLocalIxInstruction(2, new Integer(value));
  }
  public static PushLocalIxInstruction createDload(int value) {
    return new PushLocalIxInstruction(3, new Integer(value));
  }
  public static PushLocalIxInstruction createAload(int value) {
    return new PushLocalIxInstruction(4, new Integer(value));
  }
  //------------------MATCHING AND TESTING-------------------------
  public boolean isIload() {
    return variant == 0;
  }
  public boolean isLload() {
    return variant == 1;
  }
  public boolean isFload() {
    return variant == 2;
  }
  public boolean isDload() {
    return variant == 3;
  }
  public boolean isAload() {
    return variant == 4;
  }
  public void match() {
    if (isIload() || isLload() || isFload() || isDload() || isAload())
      return;
    throw Err.errM(this);
  }
  //------------------VARIANT CONTENT EXTRACTION----------------
  public int asIload() {
    // The ensure calls check that the variant is iload and that a value is present before the
    // cast. Calling the wrong as-method, e.g. asLload on an iload instance, fails its first
    // ensure.
    OceanException.ensure(isIload());
    Object valueObj = valueOrNull; OceanException.ensure(valueObj != null);
    return ((Integer)valueObj).intValue();
  }
  public int asLload() {
    OceanException.ensure(isLload());
    Object valueObj = valueOrNull; OceanException.ensure(valueObj != null);
    return ((Integer)valueObj).intValue();
  }
  public int asFload() {
    OceanException.ensure(isFload());
    Object valueObj = valueOrNull; OceanException.ensure(valueObj != null);
    return ((Integer)valueObj).intValue();
  }
  public int asDload() {
    OceanException.ensure(isDload());
    Object valueObj = valueOrNull; OceanException.ensure(valueObj != null);
    return ((Integer)valueObj).intValue();
  }
  public int asAload() {
    OceanException.ensure(isAload());
    Object valueObj = valueOrNull; OceanException.ensure(valueObj != null);
    return ((Integer)valueObj).intValue();
  }
  //------------------MATCHING AND VALUE EXTRACTION-------------
  public void matchUnpack() {
    // Calls the as-method for the detected kind only to run its checks; the returned operand is
    // discarded.
    if (isIload()) {
      asIload();
    } else if (isLload()) {
      asLload();
    } else if (isFload()) {
      asFload();
    } else if (isDload()) {
      asDload();
    } else if (isAload()) {
      asAload();
    } else
      throw Err.errM(this);
  }
  //------------------EQUALITY AND DISPLAY----------------------
  public String toString() {
    // Renders kind and operand together, e.g. createAload(7) gives "aload(7)".
    if (isIload())
      return "iload(" + asIload() + ")";
    if (isLload())
      return "lload(" + asLload() + ")";
    if (isFload())
      return "fload(" + asFload() + ")";
    if (isDload())
      return "dload(" + asDload() + ")";
    if (isAload())
      return "aload(" + asAload() + ")";
    throw OceanException.err();
  }
  public boolean eq(PushLocalIxInstruction obj) {
    // Instances of different kinds are never equal, even with the same operand. iload(3) against
    // lload(3) skips every branch and returns false, while iload(3) against iload(3) compares 3 ==
    // 3 and returns true.
    if (isIload() && obj.isIload())
      return eqIload(asIload(), obj.asIload());
    if (isLload() && obj.isLload())
      return eqLload(asLload(), obj.asLload());
    if (isFload() && obj.isFload())
      return eqFload(asFload(), obj.asFload());
    if (isDload() && obj.isDload())
      return eqDload(asDload(), obj.asDload());
    if (isAload() && obj.isAload())
      return eqAload(asAload(), obj.asAload());
    return false;
  }
  private static boolean eqIload(int ptIload, int otherptIload) {
    return ptIload == otherptIload;
  }
  private static boolean eqLload(int ptLload, int otherptLload) {
    return ptLload == otherptLload;
  }
  private static boolean eqFload(int ptFload, int otherptFload) {
    return ptFload == otherptFload;
  }
  private static boolean eqDload(int ptDload, int otherptDload) {
    return ptDload == otherptDload;
  }
  private static boolean eqAload(int ptAload, int otherptAload) {
    return ptAload == otherptAload;
  }
  public boolean equals(Object obj) {
    // null and other types give false here before eq runs.
    return obj instanceof PushLocalIxInstruction && eq((PushLocalIxInstruction)obj);
  }
  //------------------IMMOBJ INTERFACE--------------------------
  public static PushLocalIxInstruction fromImm(ImmObj imm) {
    // A cast only: an ImmObj of another type fails with ClassCastException.
    return (PushLocalIxInstruction)imm;
  }
  public ImmObj toImm() {
    return this;
  }
  //------------------IMMTXT INTERFACE--------------------------
  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  public static PushLocalIxInstruction fromImmTxt(ImmTxtReader stream) {
    // Always throws, since no text mapping exists.
    throw OceanException.err("no mapping to immtxt");
  }
}
