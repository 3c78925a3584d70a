/*
 * Couples a FileRef with a GardaTixCheckMsg as one immutable value, with field-wise equality, a
 * readable string and immtxt conversion that hands each field to its own type. toImmTxt writes
 * file then msg inside braces by calling FileRef.toImmTxt and GardaTixCheckMsg.toImmTxt in turn.
 * fromImmTxt reads the fields in any order and passes each to the matching fromImmTxt.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixCheck extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR 
    = common.log.types.SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixCheck";

  private final FileRef file;
  private final GardaTixCheckMsg msg;

  private GardaTixCheck(FileRef file, GardaTixCheckMsg msg) {
    this.file = file;
    this.msg = msg;
  }

  public static GardaTixCheck create(FileRef file, GardaTixCheckMsg msg) {
    return new GardaTixCheck(file, msg);
  }

  public FileRef getFile() { return file; }

  public GardaTixCheckMsg getMsg() { return msg; }

  public GardaTixCheck setFile(FileRef file) { return new GardaTixCheck(file, msg); }

  public GardaTixCheck setMsg(GardaTixCheckMsg msg) { return new GardaTixCheck(file, msg); }

  public boolean equals(Object obj) { return obj instanceof GardaTixCheck && eq((GardaTixCheck)obj); }

  /**
   * Returns false for null and true for the same instance; otherwise both fields must be equal,
   * the file through FileRef.equals and the message through GardaTixCheckMsg.equals, which
   * compares the variant before the payload.
   */
  public boolean eq(GardaTixCheck objOrNull) {
    if(objOrNull == null) return false;
    if(this==objOrNull) return true;
    return eqFile(this,objOrNull)
&& eqMsg(this,objOrNull)
;
  }

  /**
   * A null file on this side throws NullPointerException, since equals is called on it.
   */
  private static boolean eqFile(GardaTixCheck o1,GardaTixCheck o2) {
    FileRef f1 = o1.getFile();
    FileRef f2 = o2.getFile();
    return f1.equals(f2);
  }

  private static boolean eqMsg(GardaTixCheck o1,GardaTixCheck o2) {
    GardaTixCheckMsg f1 = o1.getMsg();
    GardaTixCheckMsg f2 = o2.getMsg();
    return f1.equals(f2);
  }

  /**
   * The file part is FileRef's own braced text, which gives nested braces, e.g. "{{a.log,
   * path=...}, msg=emptyDefine(core)}".
   */
  public java.lang.String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getFile());
    out.append(", ");
    out.append("msg=");
    out.append(this.getMsg());
    out.append("}");
    return out.toString();
  }


  public static GardaTixCheck fromImm(ImmObj imm) { return (GardaTixCheck)imm; }

  public ImmObj toImm() { return this; }

  /**
   * printComma returns true on each call, so only the second field is preceded by a comma.
   */
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("file");
    stream.printOP('=');
    this.file.toImmTxt(stream);
    comma = printComma(comma, stream);
    stream.printUTF("msg");
    stream.printOP('=');
    this.msg.toImmTxt(stream);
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
   * An unknown field name fails the read, a repeated field keeps its last value, and a field that
   * is left out is passed to create as null.
   */
  public static GardaTixCheck fromImmTxt(ImmTxtReader stream) {
    FileRef xFile = null;
    GardaTixCheckMsg xMsg = null;
        
    OceanException.ensure(stream.tryReadOP('{'));

    for(;;) {
      if(stream.tryReadOP('}')) break;
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
            
      if(field.equals("file")) { xFile = getFileFromImmTxt(stream); stream.tryReadOP(','); continue; }
      if(field.equals("msg")) { xMsg = getMsgFromImmTxt(stream); stream.tryReadOP(','); continue; }
      throw OceanException.err("couldn't recognize field: "+field);
    }

    return GardaTixCheck.create(xFile,xMsg);
  }

  private static FileRef getFileFromImmTxt(ImmTxtReader stream) {
    return FileRef.fromImmTxt(stream);
  }

  private static GardaTixCheckMsg getMsgFromImmTxt(ImmTxtReader stream) {
    return GardaTixCheckMsg.fromImmTxt(stream);
  }

}
