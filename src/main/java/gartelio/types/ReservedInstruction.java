/*
 * Models five payload-free variants as shared singletons. Each create method returns a
 * preallocated constant built with a tag from 0 to 4, and the is methods, match, toString and eq
 * all test that tag. Because each factory returns the same instance every time, identity and eq
 * agree for objects obtained through them.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ReservedInstruction extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "ReservedInstruction";
  /**
   * Private, so instances come only from the five constants below, which keeps the tag within 0 to
   * 4.
   */
  private ReservedInstruction(int v) {
    variant = v;
  }
  public void match() {
    if (isXbreakpoint() || isXunused() || isXimpdep1() || isXimpdep2() || isException()) { return; }
    throw Err.errM(this);
  }
  public static ReservedInstruction createXbreakpoint() {
    return CONST_XBREAKPOINT;
  }
  public boolean isXbreakpoint() {
    return variant == 0;
  }
  public static ReservedInstruction createXunused() {
    return CONST_XUNUSED;
  }
  public boolean isXunused() {
    return variant == 1;
  }
  public static ReservedInstruction createXimpdep1() {
    return CONST_XIMPDEP1;
  }
  public boolean isXimpdep1() {
    return variant == 2;
  }
  public static ReservedInstruction createXimpdep2() {
    return CONST_XIMPDEP2;
  }
  public boolean isXimpdep2() {
    return variant == 3;
  }
  public static ReservedInstruction createException() {
    return CONST_EXCEPTION;
  }
  public boolean isException() {
    return variant == 4;
  }

  /**
   * Reaches the final throw only for a tag outside 0 to 4, which the constants never produce.
   */
  public String toString() {
    if (isXbreakpoint()) {
      return "xbreakpoint";
    }
    else if (isXunused()) {
      return "xunused";
    }
    else if (isXimpdep1()) {
      return "ximpdep1";
    }
    else if (isXimpdep2()) {
      return "ximpdep2";
    }
    else if (isException()) {
      return "exception";
    } else throw OceanException.err();
  }

  /**
   * Equality depends only on the tag because there is no payload to compare; different tags fall
   * through to false, and a null argument throws from its first is call.
   */
  public boolean eq(final ReservedInstruction obj) {
    if (isXbreakpoint() && obj.isXbreakpoint()) { return true; }
    else if (isXunused() && obj.isXunused()) { return true; }
    else if (isXimpdep1() && obj.isXimpdep1()) { return true; }
    else if (isXimpdep2() && obj.isXimpdep2()) { return true; }
    else if (isException() && obj.isException()) { return true; }
    else return false;
  }
  public boolean equals(final Object obj) {
    return (obj instanceof ReservedInstruction) && eq((ReservedInstruction)obj);
  }

  public static ReservedInstruction fromImm(final ImmObj imm) {
    return (ReservedInstruction)imm;
  }
  public ImmObj toImm() {
    return this;
  }
  public void toImmTxt(final ImmTxtWriter stream) { OceanException.err("no mapping to immtxt"); }
  public static ReservedInstruction fromImmTxt(final ImmTxtReader stream) { throw OceanException.err("no mapping to immtxt"); }
  /**
   * These constants are set during class initialization, before any create method can return them.
   * Their numbers must match the is methods; for example, CONST_XIMPDEP1 uses 2 and isXimpdep1
   * tests for 2.
   */
  private static final ReservedInstruction CONST_XBREAKPOINT = new ReservedInstruction(0);
  private static final ReservedInstruction CONST_XUNUSED = new ReservedInstruction(1);
  private static final ReservedInstruction CONST_XIMPDEP1 = new ReservedInstruction(2);
  private static final ReservedInstruction CONST_XIMPDEP2 = new ReservedInstruction(3);
  private static final ReservedInstruction CONST_EXCEPTION = new ReservedInstruction(4);
  private final int variant;
}
