/*
 * Holds an immutable record of a desc string and a GartelioTypeMsg, with value equality, a debug
 * string and a text form. The setters return new records and leave the receiver as it was.
 * toImmTxt writes desc and then msg, the latter through GartelioTypeMsg.toImmTxt. fromImmTxt reads
 * the fields in any order and reads msg through GartelioTypeMsg.fromImmTxt. fromImm casts and
 * toImm returns this.
 */
package common.log.types;

import m2.ocean.datatypes.ImmObj;

//---*** Class: GartelioType
//---*** Name: GartelioType
public class GartelioType extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
  public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  
  /**
   * Pairs a desc string with its GartelioTypeMsg. Instances are immutable, and the setters return
   * copies.
   */
  private final String desc;
  private final GartelioTypeMsg msg;
  /**
   * No argument is checked, so null fields are stored as given.
   */
  private GartelioType(final String desc, final GartelioTypeMsg msg) {
    this.desc = desc;
    this.msg = msg;
  }
  public static GartelioType create(final String desc, final GartelioTypeMsg msg) {
    return new GartelioType(desc, msg);
  }
  
  public String getDesc() {
    return this.desc;
  }
  public GartelioTypeMsg getMsg() {
    return this.msg;
  }
  
  /**
   * Builds a new GartelioType and leaves this one unchanged.
   */
  public GartelioType setDesc(final String value) {
    return new GartelioType(value, this.msg);
  }
  public GartelioType setMsg(final GartelioTypeMsg value) {
    return new GartelioType(this.desc, value);
  }
  
  public boolean equals(final Object obj) {
    return ((obj instanceof GartelioType) && this.eq((GartelioType) obj));
  }
  /**
   * Null gives false and the same reference gives true; otherwise desc and msg must both match.
   * Both are compared by calling equals on this record's values, so this record's fields must be
   * non-null.
   */
  public boolean eq(final GartelioType objOrNull) {
    if (objOrNull == null) return false; if (this == objOrNull) return true;
    return (eqDesc(this, objOrNull) && eqMsg(this, objOrNull));
  }
  
  private static boolean eqDesc(final GartelioType o1, final GartelioType o2) {
    String f1 = o1.getDesc();
    String f2 = o2.getDesc();
    return f1.equals(f2);
  }
  private static boolean eqMsg(final GartelioType o1, final GartelioType o2) {
    GartelioTypeMsg f1 = o1.getMsg();
    GartelioTypeMsg f2 = o2.getMsg();
    return f1.equals(f2);
  }
  
  public String toString() {
    final StringBuffer out = new StringBuffer();
    out.append("{");
    // desc is printed without a label, so desc "x" with the emptyName message prints as {x,
    // msg=emptyName}.
    out.append(this.getDesc()); out.append(", ");
    out.append("msg="); out.append(this.getMsg());
    out.append("}");
    return out.toString();
  }
  
  
  public static final java.lang.String TYPE_NAME = "GartelioType";
  
  public static GartelioType fromImm(final ImmObj imm) {
	  return ((GartelioType) imm);
  }
  
  public ImmObj toImm() {
	  return this;
  }

  
  //---*** Method: toImmTxt
  public void toImmTxt(final ocean.immtxt.intf.ImmTxtWriter stream) {
	  // Only the second printComma call emits a comma and whitespace, because the first call
	  // returns true without printing.
	  boolean comma = false;
	  stream.printOP('{');
	  
	  comma = printComma(comma, stream);
	  stream.printUTF("desc");
	  stream.printOP('=');
	  stream.printUTF(desc.toString());
	  
	  comma = printComma(comma, stream);
	  stream.printUTF("msg");
	  stream.printOP('=');
	  msg.toImmTxt(stream);
	  
	  stream.printOP('}');
  
  }
  
  private static boolean printComma(boolean comma, final ocean.immtxt.intf.ImmTxtWriter stream) {
	  if (comma) {
	    stream.printOP(',');
	    stream.printWS();
	  }
	  return true;
  
  }
  
  //---*** Method: fromImmTxt
  public static GartelioType fromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  String xDesc = null;
	  GartelioTypeMsg xMsg = null;
	  
	  m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
	  while(!stream.tryReadOP('}')) {
	    final String field = stream.readUTF();
	    m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
	    
	    if (field.equals("desc")) {
	      xDesc = getDescFromImmTxt(stream);
	      // The comma after a field is optional. A repeated field keeps its last value, and a
	      // missing field stays null.
	      stream.tryReadOP(',');
	      continue;
	    }
	    if (field.equals("msg")) {
	      // GartelioTypeMsg.fromImmTxt always throws, so any text that contains a msg field ends
	      // the read with that error.
	      xMsg = getMsgFromImmTxt(stream);
	      stream.tryReadOP(',');
	      continue;
	    }
	
	    // Any field name other than desc or msg stops the read with an error that names the field.
	    throw m2.ocean.common.OceanException.err("couldn't recognize field: "+field);
	  }
	  
	  return GartelioType.create(xDesc, xMsg);
  
  }
  
  private static String getDescFromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  final String obj = stream.readUTF();
	  return obj;
  
  }
  
  private static GartelioTypeMsg getMsgFromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  final GartelioTypeMsg obj = GartelioTypeMsg.fromImmTxt(stream);
	  return obj;
  
  }
  
}
//---*** EndClass: GartelioType
//---*** EndName: GartelioType
