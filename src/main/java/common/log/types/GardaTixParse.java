/*
 * Immutable record pairing a FileRef with a GardaTixParseMsg, with value equality, a readable
 * toString and a round trip through the immtxt text form. Instances are built only through create,
 * and the set methods return a fresh copy with one field replaced, so an instance never changes
 * after it is built. toImmTxt writes the fields as {file=..., msg=...}. fromImmTxt reads the same
 * brace-delimited name=value list back and hands each value to the field type's own reader.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixParse extends ImmObj implements ImmConv {

  /**
   * The same SchemaClass descriptor is also exposed by the sibling message and scanner types.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixParse";

  private final FileRef file;
  private final GardaTixParseMsg msg;

  // private---use create
  private GardaTixParse(FileRef file,GardaTixParseMsg msg) {
    this.file = file;
    this.msg = msg;
    }

  public static GardaTixParse create(FileRef file,GardaTixParseMsg msg) {
    return new GardaTixParse(file,msg);
    }

  public FileRef getFile() {
    return this.file;
    }

  public GardaTixParseMsg getMsg() {
    return this.msg;
    }

  /**
   * Returns a new instance and leaves the receiver holding its old file, so callers must use the
   * result.
   */
  public GardaTixParse setFile(FileRef newFile) {
    return new GardaTixParse(newFile,msg);
    }

  public GardaTixParse setMsg(GardaTixParseMsg newMsg) {
    return new GardaTixParse(file,newMsg);
    }

  public boolean equals(Object obj) {
    return obj instanceof GardaTixParse && this.eq((GardaTixParse)obj);
    }

  /**
   * Null gives false and the same reference gives true without any field checks. Otherwise the
   * message is compared only when the files are equal.
   */
  public boolean eq(GardaTixParse objOrNull)  {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqFile(this,objOrNull) && eqMsg(this,objOrNull);
    }

  private static boolean eqFile(GardaTixParse lhs,GardaTixParse rhs) {
    FileRef lFile = lhs.getFile();
    FileRef rFile = rhs.getFile();
    return lFile.equals(rFile);
    }

  private static boolean eqMsg(GardaTixParse lhs,GardaTixParse rhs) {
    GardaTixParseMsg lMsg = lhs.getMsg();
    GardaTixParseMsg rMsg = rhs.getMsg();
    return lMsg.equals(rMsg);
    }

  /**
   * Only the message gets a label: a file F with message nonReturn prints "{F, msg=nonReturn}",
   * where F is the FileRef's own toString.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append(this.getFile());
    sb.append(", ");
    sb.append("msg=");
    sb.append(this.getMsg());
    sb.append("}");
    return sb.toString();
    }

  /**
   * A plain cast, so passing any other ImmObj raises ClassCastException.
   */
  public static GardaTixParse fromImm(ImmObj imm) {
    return (GardaTixParse) imm;
    }

  public ImmObj toImm() {
    return this;
    }

  public void toImmTxt(ImmTxtWriter stream) {
    // comma starts false, so the first printComma writes no separator and returns true. Every
    // later field is then preceded by ", ".
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma,stream);
    stream.printUTF("file");
    stream.printOP('=');
    this.file.toImmTxt(stream);

    comma = printComma(comma,stream);
    stream.printUTF("msg");
    stream.printOP('=');
    this.msg.toImmTxt(stream);
    stream.printOP('}');
    }

  private static boolean printComma(boolean comma,ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
      }
    return true;
    }

  public static GardaTixParse fromImmTxt(ImmTxtReader stream) {
    // values
    FileRef xFile = null;
    GardaTixParseMsg xMsg = null;
    // The opening brace is required; the loop then reads name=value pairs until it finds a closing
    // brace.
    OceanException.ensure(stream.tryReadOP('{'));
    for (;;) {
      if (stream.tryReadOP('}')) break;
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      // field "file"
      if (field.equals("file")) {
        xFile = getFileFromImmTxt(stream);
        // The separating comma is optional, so "{file=a msg=b}" also parses. If a field name
        // appears twice, the later value overwrites the earlier one.
        stream.tryReadOP(',');
        continue;
        }
 
 
      // field "msg"
      if (field.equals("msg")) {
        xMsg = getMsgFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
        }
        // Any name other than file or msg aborts the parse with an error naming the field.
        throw OceanException.err("couldn't recognize field: " + field);
      }
    // create object
    return GardaTixParse.create(xFile,xMsg);
    }

  private static FileRef getFileFromImmTxt(ImmTxtReader stream) {
    return FileRef.fromImmTxt(stream);
    }

  private static GardaTixParseMsg getMsgFromImmTxt(ImmTxtReader stream) {
    return GardaTixParseMsg.fromImmTxt(stream);
    }

  }
