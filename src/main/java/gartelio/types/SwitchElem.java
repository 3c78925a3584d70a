/*
 * An unchangeable pair of ints, value and valueOffs, used as one element of a switch table.
 * Setters return a new instance instead of changing this one, equality compares both ints, and
 * toImmTxt and fromImmTxt write and read the pair as a brace-enclosed name=value list.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SwitchElem extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "SwitchElem";

  private final int value;
  private final int valueOffs;

  private SwitchElem(int value, int valueOffs) {
    this.value = value;
    this.valueOffs = valueOffs;
  }

  public static SwitchElem create(int value, int valueOffs) {
    return new SwitchElem(value, valueOffs);
  }

  // accessors

  public int getValue() {
    return this.value;
  }
  public int getValueOffs() {
    return this.valueOffs;
  }

  // setters

  public SwitchElem setValue(int value) {
    // Returns a copy with one field replaced; the receiver is unchanged, so callers must keep the
    // result.
    return new SwitchElem(value, this.valueOffs);
  }
  public SwitchElem setValueOffs(int valueOffs) {
    return new SwitchElem(this.value, valueOffs);
  }

  // equals

  public boolean equals(Object obj) {
    return obj instanceof SwitchElem ? eq((SwitchElem)obj) : false;
  }

  public boolean eq(SwitchElem objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;

    return eqValue(this, objOrNull) && eqValueOffs(this, objOrNull);
  }

  private static boolean eqValue(SwitchElem o1, SwitchElem o2) {
    int f1 = o1.getValue();
    int f2 = o2.getValue();
    return f1 == f2;
  }
  private static boolean eqValueOffs(SwitchElem o1, SwitchElem o2) {
    int f1 = o1.getValueOffs();
    int f2 = o2.getValueOffs();
    return f1 == f2;
  }

  // toString

  public String toString() {
    // Only the second field is labelled: value 5 with valueOffs 12 prints as {5, valueOffs=12}.
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getValue());
    out.append(", "); out.append("valueOffs=");
    out.append(this.getValueOffs());

    out.append("}");
    return out.toString();
  }

  // -------------------------------------------------------------------------------
  // m2
  // -------------------------------------------------------------------------------

  public static SwitchElem fromImm(ImmObj imm) {
    return (SwitchElem)imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // -------------------------------------------------------------------------------
  // immtxt
  // -------------------------------------------------------------------------------

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // printComma returns true after its first call, so the separator goes only between fields:
    // value 5 and valueOffs 12 are written as {value=5, valueOffs=12}.
    comma = printComma(comma, stream); stream.printUTF("value"); stream.printOP('='); stream.printUTF(String.valueOf(this.value));
    comma = printComma(comma, stream); stream.printUTF("valueOffs"); stream.printOP('='); stream.printUTF(String.valueOf(this.valueOffs));
    stream.printOP('}');
  }
  /**
   * Prints a comma and whitespace only when a field has already been written, and always reports
   * that one has now been written.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) { stream.printOP(','); stream.printWS(); }
    return true;
  }

  public static SwitchElem fromImmTxt(ImmTxtReader stream) {
    // Fields absent from the text keep these initial values instead of causing an error.
    int xValue = 1;
    int xValueOffs = 1;

    OceanException.ensure(stream.tryReadOP('{'));
    // Fields may come in any order and the comma after each is optional; a field given twice takes
    // its last value, and an unknown name throws.
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));

      if (field.equals("value")) {
        xValue = getValueFromImmTxt(stream); stream.tryReadOP(',');
      }
      else if (field.equals("valueOffs")) {
        xValueOffs = getValueOffsFromImmTxt(stream); stream.tryReadOP(',');
      }
      else throw OceanException.err("couldn't recognize field: " + field);
    }

    return SwitchElem.create(xValue, xValueOffs);
  }
  private static int getValueFromImmTxt(ImmTxtReader stream) {
    // The token is parsed as a decimal int by the Integer constructor, which throws
    // NumberFormatException on text that is not an int.
    Integer o = new Integer(stream.readUTF());
    return o;
  }
  private static int getValueOffsFromImmTxt(ImmTxtReader stream) {
    Integer o = new Integer(stream.readUTF());
    return o;
  }

}
