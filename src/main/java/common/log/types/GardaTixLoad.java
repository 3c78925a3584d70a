/*
 * Holds an immutable pair of a FileRef and a GardaTixLoadMsg, and writes it to or reads it from a
 * brace-delimited text form through ImmTxtWriter and ImmTxtReader. Instances come from create and
 * from the two setters, and each of these builds a new object over final fields. Equality compares
 * both fields. The writer emits file before msg, but the reader accepts the two fields in any
 * order.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixLoad extends ImmObj implements ImmConv{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixLoad";

  private final FileRef file;
  private final GardaTixLoadMsg msg;

  private GardaTixLoad(FileRef file, GardaTixLoadMsg msg){
    this.file = file;
    this.msg = msg;
  }

  public static GardaTixLoad create(FileRef file, GardaTixLoadMsg msg){
    return new GardaTixLoad(file, msg);
  }

  // getters

  public FileRef getFile(){
    return file;
  }

  public GardaTixLoadMsg getMsg(){
    return msg;
  }

  // setters

  public GardaTixLoad setFile(FileRef file){
    // Returns a copy that has the new file and the current msg; this object is left unchanged
    // because both fields are final.
    return new GardaTixLoad(file, msg);
  }

  public GardaTixLoad setMsg(GardaTixLoadMsg msg){
    return new GardaTixLoad(file, msg);
  }

  // equals

  public boolean equals(Object obj) {
    // The instanceof test returns false for null or any other type before the cast, so eq only
    // receives a GardaTixLoad.
    return obj instanceof GardaTixLoad && eq((GardaTixLoad) obj);
  }

  public boolean eq(GardaTixLoad objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqFile(this, objOrNull) && eqMsg(this, objOrNull);
  }
  private static boolean eqFile(GardaTixLoad o1, GardaTixLoad o2) {
    FileRef f1 = o1.getFile();
    FileRef f2 = o2.getFile();
    // f1 is dereferenced here, so the object eq is called on must have a non-null file; the same
    // holds for msg in eqMsg.
    return f1.equals(f2);
  }

  private static boolean eqMsg(GardaTixLoad o1, GardaTixLoad o2) {
    GardaTixLoadMsg f1 = o1.getMsg();
    GardaTixLoadMsg f2 = o2.getMsg();
    return f1.equals(f2);
  }

  // toString

  public String toString(){
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append("file=");
    out.append(getFile());
    out.append(", ");
    out.append("msg=");
    out.append(getMsg());
    out.append("}");
    return out.toString();
  }

  // ImmObj methods

  public static GardaTixLoad fromImm(ImmObj imm){
    // Throws ClassCastException when imm is not a GardaTixLoad.
    return (GardaTixLoad) imm;
  }

  public ImmObj toImm(){
    return this;
  }

  // ImmTxt methods

  public void toImmTxt(ImmTxtWriter stream){
    // The flag starts false, so the first printComma call writes no separator and every later call
    // writes ',' plus whitespace, giving the shape {file=..., msg=...}.
    boolean comma = false;
    stream.printOP('{');
      comma = printComma(comma, stream);
      stream.printUTF("file");
      stream.printOP('=');
      file.toImmTxt(stream);
      comma = printComma(comma, stream);
      stream.printUTF("msg");
      stream.printOP('=');
      msg.toImmTxt(stream);
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream){
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static GardaTixLoad fromImmTxt(ImmTxtReader stream){
    FileRef xFile = null;
    GardaTixLoadMsg xMsg = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Reads name=value pairs until it reaches the closing brace; the comma after each value is
    // consumed when present, and its absence is not checked.
    while(!stream.tryReadOP('}')){
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      // A field given twice keeps its last value, and a field never given stays null and is passed
      // to create as null.
      if (field.equals("file")){
        xFile = getFileFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("msg")){
        xMsg = getMsgFromImmTxt(stream);
        stream.tryReadOP(',');
      } else {
        throw OceanException.err("couldn't recognize field: " + field);
      }
    }
    return GardaTixLoad.create(xFile, xMsg);
  }
  private static FileRef getFileFromImmTxt(ImmTxtReader stream){
    return FileRef.fromImmTxt(stream);
  }
  private static GardaTixLoadMsg getMsgFromImmTxt(ImmTxtReader stream){
    return GardaTixLoadMsg.fromImmTxt(stream);
  }
}
