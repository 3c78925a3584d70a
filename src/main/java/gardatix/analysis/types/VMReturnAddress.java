/*
 * Holds a single int address as an immutable value: setAddr returns a new instance rather than
 * changing this one, and equality compares the addresses. toImmTxt writes the text form {addr=N},
 * and fromImmTxt reads the same shape, reading fields in a loop and failing on any field name
 * other than addr.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 *  @jl.ocean.doc text="Return address cell"
 */
public class VMReturnAddress extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMReturnAddress";
  private final int addr;

  private VMReturnAddress(int addr) {
    this.addr = addr;
  }

  public static VMReturnAddress create(int addr) {
    return new VMReturnAddress(addr);
  }

  public int getAddr() {
    return addr;
  }

  /**
   * Ignores the current address; the result is the same as create(addr).
   */
  public VMReturnAddress setAddr(int addr) {
    return new VMReturnAddress(addr);
  }

  public boolean equals(Object obj) {
    return obj instanceof VMReturnAddress && eq((VMReturnAddress)obj);
  }

  /**
  *  <p>Test to see if two VMReturnAddress structures represent the same data
  *  (recursively structurally-equivalent).
  */
  public boolean eq(VMReturnAddress obj) {
    if(obj == null) {
      return false;
    } else if(this == obj) {
      return true;
    }
    return eqAddr(this, obj);
  }

  private static boolean eqAddr(VMReturnAddress o1, VMReturnAddress o2) {
    { int f1 = o1.getAddr();
      int f2 = o2.getAddr();
      return f1 == f2;
    }
  }

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getAddr());
    out.append("}");
    return out.toString();
  }

  public static VMReturnAddress fromImm(ImmObj imm) {
    return (VMReturnAddress)(imm);
  }

  public ImmObj toImm() {
    return this;
  }

  public void toImmTxt(ImmTxtWriter stream) {
    // printComma prints nothing on the first field and returns true, so with only one field no
    // separator is written.
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("addr");
    stream.printOP('=');
    stream.printUTF(String.valueOf(addr));
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if(comma) {stream.printOP(','); stream.printWS();}
    return true;
  }

  public static VMReturnAddress fromImmTxt(ImmTxtReader stream) {
    // Default used when the braces hold no addr field, so {} reads as address 1.
    int xAddr = 1;
    OceanException.ensure(stream.tryReadOP('{'));
    // If addr appears more than once, the later value wins.
    while(!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if(field.equals("addr")) {
        xAddr = getAddrFromImmTxt(stream);
      } else throw OceanException.err(new StringBuffer().append("couldn't recognize field: ").append(field).toString());
      // The comma is optional, so {addr=3,} and {addr=3} both parse to address 3.
      stream.tryReadOP(',');
    }
    return VMReturnAddress.create(xAddr);
  }

  private static int getAddrFromImmTxt(ImmTxtReader stream) {
    // Parses the token as a decimal int; a non-numeric token throws NumberFormatException.
    Integer o = new Integer(stream.readUTF());
    return o.intValue();
  }
}
