/*
 * Holds an immutable pair of strings, base and used, with value equality, a debug string and a
 * text form that is read and written through the ImmTxt stream types. The setters return a new
 * pair and leave the receiver unchanged, so an instance never changes after create. toImmTxt
 * writes a brace-delimited list of name=value fields. fromImmTxt reads the same shape back, in any
 * field order, and then builds the pair through create. fromImm casts and toImm returns this,
 * because the class already extends ImmObj.
 */
package common.log.types;

import m2.ocean.datatypes.ImmObj;

//---*** Class: FilePair
//---*** Name: FilePair
public class FilePair extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
  public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  
  private final String base;
  private final String used;
  /**
   * Private, so every instance comes from create or a setter. No argument is checked, so null
   * fields are stored as given.
   */
  private FilePair(final String base, final String used) {
    this.base = base;
    this.used = used;
  }
  public static FilePair create(final String base, final String used) {
    return new FilePair(base, used);
  }
  
  public String getBase() {
    return this.base;
  }
  public String getUsed() {
    return this.used;
  }
  
  public FilePair setBase(final String value) {
    return new FilePair(value, this.used);
  }
  public FilePair setUsed(final String value) {
    return new FilePair(this.base, value);
  }
  
  public boolean equals(final Object obj) {
    return ((obj instanceof FilePair) && this.eq((FilePair) obj));
  }
  /**
   * Returns false for null and true for the same reference; otherwise both fields must match. Each
   * field is compared by calling equals on this pair's value, so this pair's base and used must be
   * non-null.
   */
  public boolean eq(final FilePair objOrNull) {
    if (objOrNull == null) return false; if (this == objOrNull) return true;
    return (eqBase(this, objOrNull) && eqUsed(this, objOrNull));
  }
  
  private static boolean eqBase(final FilePair o1, final FilePair o2) {
    String f1 = o1.getBase();
    String f2 = o2.getBase();
    return f1.equals(f2);
  }
  private static boolean eqUsed(final FilePair o1, final FilePair o2) {
    String f1 = o1.getUsed();
    String f2 = o2.getUsed();
    return f1.equals(f2);
  }
  
  public String toString() {
    final StringBuffer out = new StringBuffer();
    out.append("{");
    // The base value is printed without a label, so base "a" with used "b" prints as {a, used=b}.
    out.append(this.getBase()); out.append(", ");
    out.append("used="); out.append(this.getUsed());
    out.append("}");
    return out.toString();
  }
  
  
  public static final java.lang.String TYPE_NAME = "FilePair";
  
  public static FilePair fromImm(final ImmObj imm) {
	  return ((FilePair) imm);
  }
  
  public ImmObj toImm() {
	  return this;
  }

  
  //---*** Method: toImmTxt
  public void toImmTxt(final ocean.immtxt.intf.ImmTxtWriter stream) {
	  // printComma prints nothing on its first call and returns true, so only the second field
	  // gets a leading comma and whitespace.
	  boolean comma = false;
	  stream.printOP('{');
	  
	  comma = printComma(comma, stream);
	  stream.printUTF("base");
	  stream.printOP('=');
	  stream.printUTF(base.toString());
	  
	  comma = printComma(comma, stream);
	  stream.printUTF("used");
	  stream.printOP('=');
	  stream.printUTF(used.toString());
	  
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
  public static FilePair fromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  String xBase = null;
	  String xUsed = null;
	  
	  // An opening brace is required; the loop then reads fields until it consumes the closing
	  // brace.
	  m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
	  while(!stream.tryReadOP('}')) {
	    final String field = stream.readUTF();
	    m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
	    
	    if (field.equals("base")) {
	      xBase = getBaseFromImmTxt(stream);
	      // The comma after a field is consumed if present but is not required. A repeated field
	      // keeps its last value, and a field absent from the text stays null in the result.
	      stream.tryReadOP(',');
	      continue;
	    }
	    if (field.equals("used")) {
	      xUsed = getUsedFromImmTxt(stream);
	      stream.tryReadOP(',');
	      continue;
	    }
	
	    // Any field name other than base or used stops the read with an error that names the
	    // field.
	    throw m2.ocean.common.OceanException.err("couldn't recognize field: "+field);
	  }
	  
	  return FilePair.create(xBase, xUsed);
  
  }
  
  private static String getBaseFromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  final String obj = stream.readUTF();
	  return obj;
  
  }
  
  private static String getUsedFromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  final String obj = stream.readUTF();
	  return obj;
  
  }
  
}
//---*** EndClass: FilePair
//---*** EndName: FilePair
