/*
 * Pairs a synthetic flag with an optional constant value as an immutable record and converts it to
 * and from immtxt text. Set methods return modified copies, and equality compares both fields. The
 * text form is {synthetic=true, value=...}, where the flag is written as the string from
 * String.valueOf.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FieldAttributeInfo extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "FieldAttributeInfo";

  private final boolean synthetic;
  private final ConstValueOpt value;

  private FieldAttributeInfo(boolean synthetic, ConstValueOpt value) {
    this.synthetic = synthetic;
    this.value = value;
  }

  /**
   * Passes value through unchecked, so a null ConstValueOpt is stored as given.
   */
  public static FieldAttributeInfo create(boolean synthetic, ConstValueOpt value) {
    return new FieldAttributeInfo(synthetic,value);
  }

  public boolean getSynthetic() {
    return this.synthetic;
  }
  public ConstValueOpt getValue() {
    return this.value;
  }

  public FieldAttributeInfo setSynthetic(boolean synthetic) {
    return new FieldAttributeInfo(synthetic,this.value);
  }
  public FieldAttributeInfo setValue(ConstValueOpt value) {
    return new FieldAttributeInfo(this.synthetic,value);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof FieldAttributeInfo) && eq((FieldAttributeInfo)obj));
  }
  /**
   * Null gives false and the same reference gives true; otherwise the flags must match and the
   * values must be equal.
   */
  public boolean eq(FieldAttributeInfo objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return (eqSynthetic(this,objOrNull) && eqValue(this,objOrNull));
  }
  private static boolean eqSynthetic(FieldAttributeInfo o1, FieldAttributeInfo o2) {
    boolean f1 = o1.getSynthetic();
    boolean f2 = o2.getSynthetic();
    return (f1 == f2);
  }
  private static boolean eqValue(FieldAttributeInfo o1, FieldAttributeInfo o2) {
    ConstValueOpt f1 = o1.getValue();
    ConstValueOpt f2 = o2.getValue();
    return (f1.equals(f2));
  }

  /**
   * The synthetic flag is printed without a label, so a non-synthetic field shows as {false,
   * value=...}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getSynthetic());
    out.append(", ");
    out.append("value=");
    out.append(this.getValue());
    out.append("}");
    return out.toString();
  }

  // translation methods
  public static FieldAttributeInfo fromImm(ImmObj imm) {
    return ((FieldAttributeInfo)imm);
  }
  public ImmObj toImm() {
   return this; 
  }

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    
    // printComma writes nothing before the first field and a comma plus whitespace before each
    // later one.
    comma = printComma(comma, stream);
    //field: synthetic
    stream.printUTF("synthetic");
    stream.printOP('=');
    stream.printUTF(String.valueOf(synthetic));
    
    comma = printComma(comma, stream);
    //field: value
    stream.printUTF("value");
    stream.printOP('=');
    value.toImmTxt(stream);
    stream.printOP('}');
  }
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if(comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /**
   * Fields may appear in any order, and a repeated field overwrites its earlier value; an absent
   * synthetic stays false and an absent value stays null.
   */
  public static FieldAttributeInfo fromImmTxt(ImmTxtReader stream) {
    boolean xSynthetic = false;
    ConstValueOpt xValue = null;
    OceanException.ensure(stream.tryReadOP('{'));
    while(!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if(field.equals("synthetic")) {
        xSynthetic = getSyntheticFromImmTxt(stream);
        // Ignoring the result of tryReadOP makes the separating comma optional.
        stream.tryReadOP(',');
      } else if(field.equals("value")) {
        xValue = getValueFromImmTxt(stream);
        stream.tryReadOP(',');
      } else
        throw OceanException.err("couldn't recognize field: "+field);
    }
    return FieldAttributeInfo.create(xSynthetic,xValue);
  }

  /**
   * new Boolean(String) yields true only for "true" ignoring case, so "TRUE" gives true while
   * "yes" or "1" silently give false instead of raising an error.
   */
  private static boolean getSyntheticFromImmTxt(ImmTxtReader stream) {
    Boolean o;
    o = new Boolean(stream.readUTF());
    return o.booleanValue();
  }

  /**
   * Calls ConstValueOpt.fromImmTxt, which reads the value from the current position of the same
   * stream.
   */
  private static ConstValueOpt getValueFromImmTxt(ImmTxtReader stream) {
    ConstValueOpt o;
    o = ConstValueOpt.fromImmTxt(stream);
    return o;
  
  }
 
}
//--------------- definition end: struct FieldAttributeInfo ---------------
