/*
 * Represents nine payload-free variants as singletons: each create method returns a preallocated
 * constant whose int tag runs from 0 for pop to 8 for swap. The is methods test that tag, while
 * match, toString and eq chain the same tests in order, so all of them must stay in step with the
 * constant table at the end. equals narrows to eq after an instanceof check, and the Imm
 * conversions are an identity return and a cast.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class StackOpInstruction extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "StackOpInstruction";
  /**
   * Private, so instances come only from the nine constants, which keeps the tag within 0 to 8.
   */
  private StackOpInstruction(int v) {
    variant = v;
  }
  /**
   * Accepts any of the nine tags and throws the Err.errM error for anything else; given the
   * private constructor, the factories shown never reach the throw.
   */
  public void match() {
    if (isPop() || isPop2() || isDup() || isDup_x1() || isDup_x2() || isDup2() || isDup2_x1() || isDup2_x2() || isSwap()) { return; }
    throw Err.errM(this);
  }
  public static StackOpInstruction createPop() {
    return CONST_POP;
  }
  public boolean isPop() {
    return variant == 0;
  }
  public static StackOpInstruction createPop2() {
    return CONST_POP2;
  }
  public boolean isPop2() {
    return variant == 1;
  }
  public static StackOpInstruction createDup() {
    return CONST_DUP;
  }
  public boolean isDup() {
    return variant == 2;
  }
  public static StackOpInstruction createDup_x1() {
    return CONST_DUP_X1;
  }
  public boolean isDup_x1() {
    return variant == 3;
  }
  public static StackOpInstruction createDup_x2() {
    return CONST_DUP_X2;
  }
  public boolean isDup_x2() {
    return variant == 4;
  }
  public static StackOpInstruction createDup2() {
    return CONST_DUP2;
  }
  public boolean isDup2() {
    return variant == 5;
  }
  public static StackOpInstruction createDup2_x1() {
    return CONST_DUP2_X1;
  }
  public boolean isDup2_x1() {
    return variant == 6;
  }
  public static StackOpInstruction createDup2_x2() {
    return CONST_DUP2_X2;
  }
  public boolean isDup2_x2() {
    return variant == 7;
  }
  public static StackOpInstruction createSwap() {
    return CONST_SWAP;
  }
  public boolean isSwap() {
    return variant == 8;
  }

  /**
   * Maps each tag to its lowercase name, so tag 6 gives dup2_x1; the final throw covers a tag
   * outside 0 to 8.
   */
  public String toString() {
    if (isPop()) {
      return "pop";
    }
    else if (isPop2()) {
      return "pop2";
    }
    else if (isDup()) {
      return "dup";
    }
    else if (isDup_x1()) {
      return "dup_x1";
    }
    else if (isDup_x2()) {
      return "dup_x2";
    }
    else if (isDup2()) {
      return "dup2";
    }
    else if (isDup2_x1()) {
      return "dup2_x1";
    }
    else if (isDup2_x2()) {
      return "dup2_x2";
    }
    else if (isSwap()) {
      return "swap";
    } else throw OceanException.err();
  }

  /**
   * The variants carry no data, so two objects are equal exactly when their tags match; because
   * the constants are shared, createDup().eq(createDup()) compares an object with itself and
   * returns true.
   */
  public boolean eq(final StackOpInstruction obj) {
    if (isPop() && obj.isPop()) { return true; }
    else if (isPop2() && obj.isPop2()) { return true; }
    else if (isDup() && obj.isDup()) { return true; }
    else if (isDup_x1() && obj.isDup_x1()) { return true; }
    else if (isDup_x2() && obj.isDup_x2()) { return true; }
    else if (isDup2() && obj.isDup2()) { return true; }
    else if (isDup2_x1() && obj.isDup2_x1()) { return true; }
    else if (isDup2_x2() && obj.isDup2_x2()) { return true; }
    else if (isSwap() && obj.isSwap()) { return true; }
    else return false;
  }
  public boolean equals(final Object obj) {
    return (obj instanceof StackOpInstruction) && eq((StackOpInstruction)obj);
  }

  /**
   * Cast only; an ImmObj of another subtype throws ClassCastException.
   */
  public static StackOpInstruction fromImm(final ImmObj imm) {
    return (StackOpInstruction)imm;
  }
  public ImmObj toImm() {
    return this;
  }
  public void toImmTxt(final ImmTxtWriter stream) { OceanException.err("no mapping to immtxt"); }
  public static StackOpInstruction fromImmTxt(final ImmTxtReader stream) { throw OceanException.err("no mapping to immtxt"); }
  /**
   * These numbers must match the is methods; for example, CONST_DUP_X2 is built with 4 and
   * isDup_x2 tests variant == 4, so changing one without the other breaks every dispatch on that
   * variant.
   */
  private static final StackOpInstruction CONST_POP = new StackOpInstruction(0);
  private static final StackOpInstruction CONST_POP2 = new StackOpInstruction(1);
  private static final StackOpInstruction CONST_DUP = new StackOpInstruction(2);
  private static final StackOpInstruction CONST_DUP_X1 = new StackOpInstruction(3);
  private static final StackOpInstruction CONST_DUP_X2 = new StackOpInstruction(4);
  private static final StackOpInstruction CONST_DUP2 = new StackOpInstruction(5);
  private static final StackOpInstruction CONST_DUP2_X1 = new StackOpInstruction(6);
  private static final StackOpInstruction CONST_DUP2_X2 = new StackOpInstruction(7);
  private static final StackOpInstruction CONST_SWAP = new StackOpInstruction(8);
  private final int variant;
}
