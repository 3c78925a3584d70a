/*
 * An immutable pair of an int id and a VMOperandType, used as the payload of the operand case of
 * VMLocalsElem. Setters return new pairs, and equality requires the same id and an equal type.
 * toString and toImmTxt render the two fields between braces. fromImmTxt reverses toImmTxt,
 * reading named fields in any order and passing the type text to VMOperandType.fromImmTxt.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMOperand extends ImmObj implements ImmConv {

  /* --- constants --- */

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMOperand";

  /* --- fields --- */

  private final int id;
  private final VMOperandType type;

  /* --- constructor --- */

 private VMOperand(int id, VMOperandType type) {
    this.id = id;
    this.type = type;
  }

  /* --- factories --- */

  public static VMOperand create(int id, VMOperandType type) {
    return new VMOperand(id, type);
  }

  /* --- accessors --- */

  public int getId() { return this.id; }
  public VMOperandType getType() { return this.type; }

  /* --- setters --- */

  public VMOperand setId(int id) {
    return new VMOperand(id, this.type);
  }
  public VMOperand setType(VMOperandType type) {
    return new VMOperand(this.id, type);
  }

  /* --- equality --- */

  public boolean equals(Object obj) {
    return (obj instanceof VMOperand) && this.eq((VMOperand)obj);
  }

  public boolean eq(VMOperand objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // The id is compared first with ==, so the type's equals is reached only when the ids match.
    return eqId(this, objOrNull) && eqType(this, objOrNull);
  }

  private static boolean eqId(VMOperand own, VMOperand other) {
    int ownId = own.getId();
    int otherId = other.getId();
    return ownId == otherId;
  }

  private static boolean eqType(VMOperand own, VMOperand other) {
    VMOperandType ownType = own.getType();
    VMOperandType otherType = other.getType();
    return ownType.equals(otherType);
  }

  /* --- pretty printing --- */

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    // The id is printed without its name; for example, id 3 gives "{3, type=" followed by the
    // type's own text and "}".
    out.append(this.getId());out.append(", ");out.append("type");out.append("=");out.append(this.getType());
    out.append("}");
    return out.toString();
  }

  /* --- conversion to other types --- */

  public static VMOperand fromImm(ImmObj imm) {
    return (VMOperand) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  /* --- conversion to ImmTxt --- */

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // The first printComma call writes nothing and the second writes a comma and whitespace, so id
    // 3 comes out as {id=3, type=...}, with the id as a decimal string.
    comma = printComma(comma, stream); stream.printUTF("id"); stream.printOP('='); stream.printUTF(String.valueOf(id));comma = printComma(comma, stream); stream.printUTF("type"); stream.printOP('='); type.toImmTxt(stream);
    stream.printOP('}');
  }

  /**
   * Always returns true, so every call after the first emits a separator.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /* --- conversion from ImmTxt --- */

  public static VMOperand fromImmTxt(ImmTxtReader stream) {
    // Without an id field the result has id 1; without a type field the type stays null.
    int xId = 1;
     VMOperandType xType = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Fields are accepted in any order, a repeated name keeps its last value, and an unknown name
    // throws.
    while(!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("id")) xId = getIdFromImmTxt(stream);
      else if (field.equals("type")) xType = getTypeFromImmTxt(stream);
      else throw OceanException.err("couldn't recognize field: " + field);
      stream.tryReadOP(',');
    }
    return VMOperand.create(xId, xType);
  }

  private static int getIdFromImmTxt(ImmTxtReader stream) {
    // A non-numeric id string makes the Integer constructor throw NumberFormatException.
    Integer value = new Integer(stream.readUTF());
    return value.intValue();
  }

  private static VMOperandType getTypeFromImmTxt(ImmTxtReader stream) {
    return VMOperandType.fromImmTxt(stream);
  }
}
