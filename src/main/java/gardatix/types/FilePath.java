/*
 * Immutable pair of a FileRelPath file and a BaseDir base, with field-wise equality and a round
 * trip through the braced ImmTxt text form. Set methods return a new object with one field
 * replaced and leave this one unchanged. toImmTxt writes file then base. fromImmTxt reads them in
 * either order and delegates each value to the field type's fromImmTxt.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FilePath extends ImmObj  implements ImmConv {

  public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public final static String TYPE_NAME = "FilePath";

  private final FileRelPath file;
  private final BaseDir base;

  private FilePath(FileRelPath file, BaseDir base) {
    this.file = file;
    this.base = base;
  }

  public static FilePath create(FileRelPath file, BaseDir base) {
    return new FilePath(file, base);
  }

  public FileRelPath getFile() {
    return file;
  }

  public BaseDir getBase() {
    return base;
  }


  public FilePath setFile(FileRelPath file) {
    return new FilePath(file, this.base);
  }

  public FilePath setBase(BaseDir base) {
    return new FilePath(this.file, base);
  }




  public boolean equals(Object obj) {
    return (obj instanceof FilePath) && this.eq((FilePath)obj);
  }

  /**
   * An identical object returns true without comparing fields; otherwise file and then base are
   * compared with equals, which requires this object's values to be non-null.
   */
  public boolean eq(FilePath objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqFile(this, objOrNull)
      && eqBase(this, objOrNull);
  }

  private static boolean eqFile(FilePath o1, FilePath o2) {
    FileRelPath f1 = o1.getFile();
    FileRelPath f2 = o2.getFile();
    return f1.equals(f2);
  }
  private static boolean eqBase(FilePath o1, FilePath o2) {
    BaseDir f1 = o1.getBase();
    BaseDir f2 = o2.getBase();
    return f1.equals(f2);
  }

  /**
   * file is printed without a label and base as Base=, giving for example {F, Base=B}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getFile());
    out.append(", ");
    out.append("Base=");
    out.append(this.getBase());
    out.append("}");
    return out.toString();
  }

  public static FilePath fromImm(ImmObj imm) {
    return (FilePath)imm;
  }
  public ImmObj toImm() {
    return this;
  } 

  /**
   * file's own toImmTxt writes a nested braced object, so the output has the shape {file={dir=...,
   * name=..., ext=...}, base=...}.
   */
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("file");
    stream.printOP('=');
    this.file.toImmTxt(stream);

    comma = printComma(comma, stream);
    stream.printUTF("base");
    stream.printOP('=');
    this.base.toImmTxt(stream);


    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if( comma ) {  
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /**
   * An empty object {} yields a FilePath with both fields null, a field given twice keeps its last
   * value, and an unknown field name throws.
   */
  public static FilePath fromImmTxt(ImmTxtReader stream) {
    FileRelPath xFile = null;
    BaseDir xBase = null;

    OceanException.ensure(stream.tryReadOP('{'));
    while( ! stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));

      if (field.equals("file")) {
        xFile = getFileFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("base")) {
        xBase = getBaseFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      throw OceanException.err("couldn't recognize field: " + field);
    }

    return FilePath.create(xFile,xBase);
  }

  /**
   * FileRelPath.fromImmTxt reads the whole nested object up to its closing '}', so the optional
   * comma read next belongs to this object.
   */
  private static FileRelPath getFileFromImmTxt(ImmTxtReader stream) {
      return FileRelPath.fromImmTxt(stream);
  }

  private static BaseDir getBaseFromImmTxt(ImmTxtReader stream) {
      return BaseDir.fromImmTxt(stream);
  }
}
