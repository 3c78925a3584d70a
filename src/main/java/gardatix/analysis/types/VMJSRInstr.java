/*
 * Pairs a VMReturnAddress with an Instruction as an immutable value, which VMInstr uses as the
 * payload of its jsr case. Setters return new instances, and equality compares the address, then
 * the instruction. The text form {addr=..., instr=...} hands each part to the VMReturnAddress and
 * Instruction text readers and writers.
 */
package gardatix.analysis.types;

import gartelio.types.Instruction;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMJSRInstr extends ImmObj implements ImmConv {
  static public final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "VMJSRInstr";

  private final VMReturnAddress addr;
  private final Instruction instr;

  private VMJSRInstr(VMReturnAddress addr, Instruction instr) {
    this.addr = addr;
    this.instr = instr;
  }

  public static VMJSRInstr create(VMReturnAddress addr, Instruction instr) {
    return new VMJSRInstr(addr, instr);
  }

  public VMReturnAddress getAddr() { return addr; }

  public Instruction getInstr() { return instr; }

  public VMJSRInstr setAddr(VMReturnAddress addr) {
    return new VMJSRInstr(addr, instr);
  }

  public VMJSRInstr setInstr(Instruction instr) {
    return new VMJSRInstr(addr, instr);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof VMJSRInstr) && (this.eq((VMJSRInstr) obj)));
  }

  public boolean eq(VMJSRInstr objOrNull) {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;
    // The address is compared first; the instruction is compared only when the addresses are
    // equal.
    return (eqAddr(this, objOrNull) && eqInstr(this, objOrNull));
  }

  private static boolean eqAddr(VMJSRInstr o1, VMJSRInstr o2) {
    VMReturnAddress f1 = o1.getAddr();
    VMReturnAddress f2 = o2.getAddr();
    return ((f1.equals(f2)));
  }

  private static boolean eqInstr(VMJSRInstr o1, VMJSRInstr o2) {
    Instruction f1 = o1.getInstr();
    Instruction f2 = o2.getInstr();
    return ((f1.equals(f2)));
  }

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    {
      // The address is printed without a label, e.g. {A, instr=I} for address A and instruction I.
      out.append(getAddr());
      out.append(", ");
    }
    {
      out.append("instr=");
      out.append(getInstr());
    }
    out.append("}");
    return out.toString();
  }

  public static VMJSRInstr fromImm(ImmObj imm) {
    return (VMJSRInstr) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // ImmTxt methods
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    {
      // printComma prints nothing on the first call and ", " before instr, giving {addr=...,
      // instr=...}.
      comma = printComma(comma, stream);
      stream.printUTF("addr");
      stream.printOP('=');
      addr.toImmTxt(stream);
    }
    {
      comma = printComma(comma, stream);
      stream.printUTF("instr");
      stream.printOP('=');
      instr.toImmTxt(stream);
    }
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static VMJSRInstr fromImmTxt(ImmTxtReader stream) {
    // Fields missing from the text stay null, so {addr=...} alone yields an instance with a null
    // instruction.
    VMReturnAddress xAddr = null;
    Instruction xInstr = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Loops over name=value pairs until the closing brace; order is free, the comma after each
    // value is optional, and a repeated field keeps its last value.
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("addr")) {
        xAddr = getAddrFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("instr")) {
        xInstr = getInstrFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      // Names other than addr and instr end the read with an error naming the field.
      throw OceanException.err("couldn't recognize field: " + field);
    }
    return create(xAddr, xInstr);
  }

  private static VMReturnAddress getAddrFromImmTxt(ImmTxtReader stream) {
    // Nested values are parsed by the field types' own fromImmTxt, which must consume exactly
    // their own text so the loop resumes at the next field or the closing brace.
    return VMReturnAddress.fromImmTxt(stream);
  }

  private static Instruction getInstrFromImmTxt(ImmTxtReader stream) {
    return Instruction.fromImmTxt(stream);
  }
}
