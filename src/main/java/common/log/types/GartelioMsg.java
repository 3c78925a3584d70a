/*
 * Holds an immutable record of a FileRef and a GartelioFileMsg, with value equality, a debug
 * string and a text form. The setters build new records, so a record never changes after create.
 * toImmTxt writes the fields as file then msg and hands each value to that type's own toImmTxt.
 * fromImmTxt reads the fields back in any order through FileRef.fromImmTxt and
 * GartelioFileMsg.fromImmTxt. fromImm casts and toImm returns this.
 */
package common.log.types;

import m2.ocean.datatypes.ImmObj;

//---*** Class: GartelioMsg
//---*** Name: GartelioMsg
public class GartelioMsg extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
  public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  
  private final FileRef file;
  private final GartelioFileMsg msg;
  /**
   * No argument is checked, so null fields are stored as given.
   */
  private GartelioMsg(final FileRef file, final GartelioFileMsg msg) {
    this.file = file;
    this.msg = msg;
  }
  public static GartelioMsg create(final FileRef file, final GartelioFileMsg msg) {
    return new GartelioMsg(file, msg);
  }
  
  public FileRef getFile() {
    return this.file;
  }
  public GartelioFileMsg getMsg() {
    return this.msg;
  }
  
  /**
   * Builds a new GartelioMsg and leaves this one unchanged.
   */
  public GartelioMsg setFile(final FileRef value) {
    return new GartelioMsg(value, this.msg);
  }
  public GartelioMsg setMsg(final GartelioFileMsg value) {
    return new GartelioMsg(this.file, value);
  }
  
  public boolean equals(final Object obj) {
    return ((obj instanceof GartelioMsg) && this.eq((GartelioMsg) obj));
  }
  /**
   * Null gives false and the same reference gives true; otherwise both fields must compare equal.
   * equals is called on this record's values, so this record's file and msg must be non-null.
   */
  public boolean eq(final GartelioMsg objOrNull) {
    if (objOrNull == null) return false; if (this == objOrNull) return true;
    return (eqFile(this, objOrNull) && eqMsg(this, objOrNull));
  }
  
  private static boolean eqFile(final GartelioMsg o1, final GartelioMsg o2) {
    FileRef f1 = o1.getFile();
    FileRef f2 = o2.getFile();
    return f1.equals(f2);
  }
  private static boolean eqMsg(final GartelioMsg o1, final GartelioMsg o2) {
    GartelioFileMsg f1 = o1.getMsg();
    GartelioFileMsg f2 = o2.getMsg();
    return f1.equals(f2);
  }
  
  public String toString() {
    final StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getFile()); out.append(", ");
    out.append("msg="); out.append(this.getMsg());
    out.append("}");
    return out.toString();
  }
  
  
  public static final java.lang.String TYPE_NAME = "GartelioMsg";
  
  public static GartelioMsg fromImm(final ImmObj imm) {
	  return ((GartelioMsg) imm);
  }
  
  public ImmObj toImm() {
	  return this;
  }

  
  //---*** Method: toImmTxt
  public void toImmTxt(final ocean.immtxt.intf.ImmTxtWriter stream) {
	  // The first printComma call prints nothing and returns true, so only the msg field is
	  // preceded by a comma and whitespace.
	  boolean comma = false;
	  stream.printOP('{');
	  
	  comma = printComma(comma, stream);
	  stream.printUTF("file");
	  stream.printOP('=');
	  // Each nested value writes its own text, so the output embeds whatever FileRef and
	  // GartelioFileMsg produce.
	  file.toImmTxt(stream);
	  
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
  public static GartelioMsg fromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  FileRef xFile = null;
	  GartelioFileMsg xMsg = null;
	  
	  m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
	  while(!stream.tryReadOP('}')) {
	    final String field = stream.readUTF();
	    m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
	    
	    if (field.equals("file")) {
	      xFile = getFileFromImmTxt(stream);
	      // The comma after a field is consumed if present but is not required. A repeated field
	      // keeps its last value, and a missing field stays null.
	      stream.tryReadOP(',');
	      continue;
	    }
	    if (field.equals("msg")) {
	      xMsg = getMsgFromImmTxt(stream);
	      stream.tryReadOP(',');
	      continue;
	    }
	
	    // Any field name other than file or msg stops the read with an error that names the field.
	    throw m2.ocean.common.OceanException.err("couldn't recognize field: "+field);
	  }
	  
	  return GartelioMsg.create(xFile, xMsg);
  
  }
  
  private static FileRef getFileFromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  final FileRef obj = FileRef.fromImmTxt(stream);
	  return obj;
  
  }
  
  private static GartelioFileMsg getMsgFromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  final GartelioFileMsg obj = GartelioFileMsg.fromImmTxt(stream);
	  return obj;
  
  }
  
}
//---*** EndClass: GartelioMsg
//---*** EndName: GartelioMsg
