/*
 * Immutable value that pairs a StringElemSet named use with a DepNames named export, and converts
 * to and from the braced ImmTxt text form. Objects are built by create or fromImmTxt, and each set
 * method returns a new object rather than changing this one. toImmTxt writes both fields as
 * name=value pairs inside braces, and fromImmTxt reads that shape back by handing each value to
 * the field type's own fromImmTxt.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import sytano.types.DepNames;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class DepNamesCheck extends ImmObj  implements ImmConv {

  /**
   * Taken from SchemaClass in this package; all five types here share that descriptor.
   */
  public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public final static String TYPE_NAME = "DepNamesCheck";

  private final StringElemSet use;
  private final DepNames export;

  private DepNamesCheck(StringElemSet use, DepNames export) {
    this.use = use;
    this.export = export;
  }

  public static DepNamesCheck create(StringElemSet use, DepNames export) {
    return new DepNamesCheck(use, export);
  }

  public StringElemSet getUse() {
    return use;
  }

  public DepNames getExport() {
    return export;
  }


  public DepNamesCheck setUse(StringElemSet use) {
    return new DepNamesCheck(use, this.export);
  }

  public DepNamesCheck setExport(DepNames export) {
    return new DepNamesCheck(this.use, export);
  }




  /**
   * instanceof makes null and other classes false, so only another DepNamesCheck reaches the
   * field-by-field check.
   */
  public boolean equals(Object obj) {
    return (obj instanceof DepNamesCheck) && this.eq((DepNamesCheck)obj);
  }

  public boolean eq(DepNamesCheck objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqUse(this, objOrNull)
      && eqExport(this, objOrNull);
  }

  /**
   * equals is called on the first object's value, so that value must be non-null.
   */
  private static boolean eqUse(DepNamesCheck o1, DepNamesCheck o2) {
    StringElemSet f1 = o1.getUse();
    StringElemSet f2 = o2.getUse();
    return f1.equals(f2);
  }
  private static boolean eqExport(DepNamesCheck o1, DepNamesCheck o2) {
    DepNames f1 = o1.getExport();
    DepNames f2 = o2.getExport();
    return f1.equals(f2);
  }

  /**
   * The use value is printed without a label, so the result looks like {U, export=E}, where U and
   * E are the fields' own toString output.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getUse());
    out.append(", ");
    out.append("export=");
    out.append(this.getExport());
    out.append("}");
    return out.toString();
  }

  /**
   * This is a plain cast, so an ImmObj of any other class throws ClassCastException.
   */
  public static DepNamesCheck fromImm(ImmObj imm) {
    return (DepNamesCheck)imm;
  }
  public ImmObj toImm() {
    return this;
  } 

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("use");
    stream.printOP('=');
    this.use.toImmTxt(stream);

    comma = printComma(comma, stream);
    stream.printUTF("export");
    stream.printOP('=');
    this.export.toImmTxt(stream);


    stream.printOP('}');
  }

  /**
   * Writes a comma and whitespace only if a field has already been written, and returns true so
   * that every later call does; two fields give {use=..., export=...}.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if( comma ) {  
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /**
   * Fields may appear in any order and commas between them are optional. A repeated name keeps its
   * last value, an unknown name throws, and a field that is never read reaches create as null.
   */
  public static DepNamesCheck fromImmTxt(ImmTxtReader stream) {
    StringElemSet xUse = null;
    DepNames xExport = null;

    OceanException.ensure(stream.tryReadOP('{'));
    while( ! stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));

      if (field.equals("use")) {
        xUse = getUseFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("export")) {
        xExport = getExportFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      throw OceanException.err("couldn't recognize field: " + field);
    }

    return DepNamesCheck.create(xUse,xExport);
  }

  private static StringElemSet getUseFromImmTxt(ImmTxtReader stream) {
      return StringElemSet.fromImmTxt(stream);
  }

  private static DepNames getExportFromImmTxt(ImmTxtReader stream) {
      return DepNames.fromImmTxt(stream);
  }
}
