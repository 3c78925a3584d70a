/*
 * Immutable record of an Iden, an int line, and three strings path, elem and desc, with equality
 * over all five fields, a labelled debug string and conversion to and from the braced ImmTxt text
 * form. Each set method copies the record with one field replaced. toImmTxt writes the fields in
 * the order iden, line, path, elem, desc, with line as decimal text and the strings as they are.
 * fromImmTxt reads the fields in any order and rebuilds the record through create.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ExtendMsgDesc extends ImmObj  implements ImmConv {

  public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public final static String TYPE_NAME = "ExtendMsgDesc";

  private final Iden iden;
  /**
   * The only primitive field, so eqLine compares it with == and toImmTxt turns it into text before
   * writing it.
   */
  private final int line;
  private final String path;
  private final String elem;
  private final String desc;

  private ExtendMsgDesc(Iden iden, int line, String path, String elem, String desc) {
    this.iden = iden;
    this.line = line;
    this.path = path;
    this.elem = elem;
    this.desc = desc;
  }

  public static ExtendMsgDesc create(Iden iden, int line, String path, String elem, String desc) {
    return new ExtendMsgDesc(iden, line, path, elem, desc);
  }

  public Iden getIden() {
    return iden;
  }

  public int getLine() {
    return line;
  }

  public String getPath() {
    return path;
  }

  public String getElem() {
    return elem;
  }

  public String getDesc() {
    return desc;
  }


  public ExtendMsgDesc setIden(Iden iden) {
    return new ExtendMsgDesc(iden, this.line, this.path, this.elem, this.desc);
  }

  public ExtendMsgDesc setLine(int line) {
    return new ExtendMsgDesc(this.iden, line, this.path, this.elem, this.desc);
  }

  public ExtendMsgDesc setPath(String path) {
    return new ExtendMsgDesc(this.iden, this.line, path, this.elem, this.desc);
  }

  public ExtendMsgDesc setElem(String elem) {
    return new ExtendMsgDesc(this.iden, this.line, this.path, elem, this.desc);
  }

  public ExtendMsgDesc setDesc(String desc) {
    return new ExtendMsgDesc(this.iden, this.line, this.path, this.elem, desc);
  }




  public boolean equals(Object obj) {
    return (obj instanceof ExtendMsgDesc) && this.eq((ExtendMsgDesc)obj);
  }

  /**
   * && stops at the first field that differs, in the order iden, line, path, elem, desc. Each
   * object field is compared by calling equals on this record's value, so that value must be
   * non-null.
   */
  public boolean eq(ExtendMsgDesc objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqIden(this, objOrNull)
      && eqLine(this, objOrNull)
      && eqPath(this, objOrNull)
      && eqElem(this, objOrNull)
      && eqDesc(this, objOrNull);
  }

  private static boolean eqIden(ExtendMsgDesc o1, ExtendMsgDesc o2) {
    Iden f1 = o1.getIden();
    Iden f2 = o2.getIden();
    return f1.equals(f2);
  }
  private static boolean eqLine(ExtendMsgDesc o1, ExtendMsgDesc o2) {
    int f1 = o1.getLine();
    int f2 = o2.getLine();
    return (f1 == f2);
  }
  private static boolean eqPath(ExtendMsgDesc o1, ExtendMsgDesc o2) {
    String f1 = o1.getPath();
    String f2 = o2.getPath();
    return f1.equals(f2);
  }
  private static boolean eqElem(ExtendMsgDesc o1, ExtendMsgDesc o2) {
    String f1 = o1.getElem();
    String f2 = o2.getElem();
    return f1.equals(f2);
  }
  private static boolean eqDesc(ExtendMsgDesc o1, ExtendMsgDesc o2) {
    String f1 = o1.getDesc();
    String f2 = o2.getDesc();
    return f1.equals(f2);
  }

  /**
   * Only iden is printed without a label, for example {I, line=12, path=P, elem=E, desc=D}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getIden());
    out.append(", ");
    out.append("line=");
    out.append(this.getLine());
    out.append(", ");
    out.append("path=");
    out.append(this.getPath());
    out.append(", ");
    out.append("elem=");
    out.append(this.getElem());
    out.append(", ");
    out.append("desc=");
    out.append(this.getDesc());
    out.append("}");
    return out.toString();
  }

  public static ExtendMsgDesc fromImm(ImmObj imm) {
    return (ExtendMsgDesc)imm;
  }
  public ImmObj toImm() {
    return this;
  } 

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("iden");
    stream.printOP('=');
    this.iden.toImmTxt(stream);

    comma = printComma(comma, stream);
    stream.printUTF("line");
    stream.printOP('=');
    // The int goes out as a UTF string such as "12", which getLineFromImmTxt parses back to 12.
    stream.printUTF(String.valueOf(this.line));

    comma = printComma(comma, stream);
    stream.printUTF("path");
    stream.printOP('=');
    // toString on a String returns that same string, so path is written unchanged; elem and desc
    // below follow the same pattern.
    stream.printUTF(this.path.toString());

    comma = printComma(comma, stream);
    stream.printUTF("elem");
    stream.printOP('=');
    stream.printUTF(this.elem.toString());

    comma = printComma(comma, stream);
    stream.printUTF("desc");
    stream.printOP('=');
    stream.printUTF(this.desc.toString());


    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if( comma ) {  
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static ExtendMsgDesc fromImmTxt(ImmTxtReader stream) {
    Iden xIden = null;
    int xLine = 1;
    String xPath = null;
    String xElem = null;
    String xDesc = null;

    OceanException.ensure(stream.tryReadOP('{'));
    while( ! stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));

      if (field.equals("iden")) {
        xIden = getIdenFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("line")) {
        // If line appears twice, the later value overwrites the earlier one, as it does for every
        // field here.
        xLine = getLineFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("path")) {
        xPath = getPathFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("elem")) {
        xElem = getElemFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("desc")) {
        xDesc = getDescFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      // A field name that matches none of the five above ends parsing with this error, including
      // any name that differs only in case.
      throw OceanException.err("couldn't recognize field: " + field);
    }

    return ExtendMsgDesc.create(xIden,xLine,xPath,xElem,xDesc);
  }

  private static Iden getIdenFromImmTxt(ImmTxtReader stream) {
      return Iden.fromImmTxt(stream);
  }

  /**
   * new Integer(String) parses decimal text, so "12" gives 12, while text such as "x" or a number
   * outside the int range throws NumberFormatException.
   */
  private static int getLineFromImmTxt(ImmTxtReader stream) {
      Integer o = new Integer(stream.readUTF());
      return o.intValue();
  }

  /**
   * Each string field is one UTF token taken with no further parsing or checking, and
   * getElemFromImmTxt and getDescFromImmTxt do the same.
   */
  private static String getPathFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
  }

  private static String getElemFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
  }

  private static String getDescFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
  }
}
