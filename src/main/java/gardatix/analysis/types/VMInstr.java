/*
 * Represents a tagged union of three cases chosen by an integer variant: 0 holds a VMJSRInstr, 1 a
 * plain Instruction and 2 an Instruction marked as exception. Factory methods are the only way to
 * build one. The is methods test the variant, and the as methods return the payload after checking
 * both the variant and that the payload is non-null. toString, eq, match and matchUnpack all
 * dispatch over the same three cases in the same order.
 */
package gardatix.analysis.types;

import gartelio.types.Instruction;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMInstr extends ImmObj implements ImmConv {
  static public final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "VMInstr";

  /**
   * variant is 0, 1 or 2 as set by the factories; valueOrNull holds the payload for that variant.
   */
  private final int variant;
  private final Object valueOrNull;

  private VMInstr(int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }

  public static VMInstr createJsr(VMJSRInstr value) {
    return new VMInstr(0, value);
  }

  public static VMInstr createInstr(Instruction value) {
    return new VMInstr(1, value);
  }

  /**
   * Shares the Instruction payload type with createInstr, so only the variant tells the two apart:
   * instr(x) and exception(x) are not equal.
   */
  public static VMInstr createException(Instruction value) {
    return new VMInstr(2, value);
  }

  /**
   * Builds the jsr case from a return address and an instruction in one step.
   */
  public static VMInstr mkJsr(VMReturnAddress addr, Instruction instr) {
    return VMInstr.createJsr(VMJSRInstr.create(addr, instr));
  }

  public boolean isJsr() { return this.variant == 0; }

  public VMJSRInstr asJsr() {
    // Fails through OceanException.ensure when called on another variant or when the payload is
    // null.
    OceanException.ensure(isJsr());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return ((VMJSRInstr) o);
  }

  public boolean isInstr() { return this.variant == 1; }

  public Instruction asInstr() {
    OceanException.ensure(isInstr());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return ((Instruction) o);
  }

  public boolean isException() { return this.variant == 2; }

  public Instruction asException() {
    OceanException.ensure(isException());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return ((Instruction) o);
  }

  public void match() {
    if (this.isJsr()) {
    }
    else if (this.isInstr()) {
    }
    else if (this.isException()) {
    }
    else {
      // This final branch covers variant numbers outside 0 to 2, which the factories here never
      // produce.
      throw Err.errM(this);
    }
  }

  /**
   * Same dispatch as match, but each branch also runs the matching as accessor, so a null payload
   * is reported here.
   */
  public void matchUnpack() {
    if (this.isJsr()) {
      this.asJsr();
    }
    else if (this.isInstr()) {
      this.asInstr();
    }
    else if (this.isException()) {
      this.asException();
    }
    else {
      throw Err.errM(this);
    }
  }

  public String toString() {
    if (isJsr()) {
      return "jsr(" + asJsr() + ")";
    }
    else if (isInstr()) {
      return "instr(" + asInstr() + ")";
    }
    else if (isException()) {
      return "exception(" + asException() + ")";
    }
    else {
      throw OceanException.err();
    }
  }

  /**
   * Two values are equal only when both have the same variant and their payloads are equal; mixed
   * variants fall through to false.
   */
  public boolean eq(VMInstr obj) {
    if (this.isJsr() && obj.isJsr()) {
      return eqJsr(this.asJsr(), obj.asJsr());
    }
    else if (this.isInstr() && obj.isInstr()) {
      return eqInstr(this.asInstr(), obj.asInstr());
    }
    else if (this.isException() && obj.isException()) {
      return eqException(this.asException(), obj.asException());
    }
    else {
      return false;
    }
  }

  private static boolean eqJsr(VMJSRInstr o1, VMJSRInstr o2) {
    return o1.equals(o2);
  }

  private static boolean eqInstr(Instruction o1, Instruction o2) {
    return o1.equals(o2);
  }

  private static boolean eqException(Instruction o1, Instruction o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof VMInstr) && (this.eq((VMInstr) obj)));
  }

  public static VMInstr fromImm(ImmObj imm) {
    return (VMInstr) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // ImmTxt methods
  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  public static VMInstr fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
