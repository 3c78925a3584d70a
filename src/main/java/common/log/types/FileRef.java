/*
 * Holds an immutable pair of a file string and a PathArr, compares them field by field and
 * converts them to and from the immtxt text form. Each setter returns a new instance, so a FileRef
 * never changes after create. toImmTxt writes the two fields as a braced name=value list, and
 * fromImmTxt reads such a list back in either field order.
 */
package common.log.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FileRef extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR 
    = common.log.types.SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "FileRef";

  private final String file;
  private final PathArr path;

  private FileRef(String file, PathArr path) {
    this.file = file;
    this.path = path;
  }

  public static FileRef create(String file, PathArr path) {
    return new FileRef(file, path);
  }

  public java.lang.String getFile() { return file; }

  public PathArr getPath() { return path; }

  public FileRef setFile(String file) { return new FileRef(file, path); }

  public FileRef setPath(PathArr path) { return new FileRef(file, path); }

  public boolean equals(Object obj) { return obj instanceof FileRef && eq((FileRef)obj); }

  /**
   * The fields of this object must be non-null, because eqFile and eqPath call equals on this
   * side's values; a null file or path here throws NullPointerException, while a null on the other
   * side just gives false.
   */
  public boolean eq(FileRef objOrNull) {
    if(objOrNull == null) return false;
    if(this==objOrNull) return true;
    return eqFile(this,objOrNull)
&& eqPath(this,objOrNull)
;
  }

  private static boolean eqFile(FileRef o1,FileRef o2) {
    java.lang.String f1 = o1.getFile();
    java.lang.String f2 = o2.getFile();
    return f1.equals(f2);
  }

  private static boolean eqPath(FileRef o1,FileRef o2) {
    PathArr f1 = o1.getPath();
    PathArr f2 = o2.getPath();
    return f1.equals(f2);
  }

  /**
   * Only the path gets a label and the file is printed bare, e.g. file "a.log" gives "{a.log,
   * path=" followed by the PathArr text and "}".
   */
  public java.lang.String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getFile());
    out.append(", ");
    out.append("path=");
    out.append(this.getPath());
    out.append("}");
    return out.toString();
  }


  /**
   * The cast throws ClassCastException for any ImmObj that is not a FileRef.
   */
  public static FileRef fromImm(ImmObj imm) { return (FileRef)imm; }

  public ImmObj toImm() { return this; }

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("file");
    stream.printOP('=');
    stream.printUTF(this.file.toString());
    comma = printComma(comma, stream);
    stream.printUTF("path");
    stream.printOP('=');
    this.path.toImmTxt(stream);
    stream.printOP('}');
  }

  /**
   * Returns true after every call, so the first call prints nothing and each later call prints a
   * comma and whitespace; fields are separated without a leading comma.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if(comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }
        
  /**
   * An unlisted field name fails the read, a repeated field keeps its last value, and a missing
   * field stays null and reaches create as null. The comma after a value is optional because the
   * result of tryReadOP is not checked.
   */
  public static FileRef fromImmTxt(ImmTxtReader stream) {
    java.lang.String xFile = null;
    PathArr xPath = null;
        
    OceanException.ensure(stream.tryReadOP('{'));

    for(;;) {
      if(stream.tryReadOP('}')) break;
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
            
      if(field.equals("file")) { xFile = getFileFromImmTxt(stream); stream.tryReadOP(','); continue; }
      if(field.equals("path")) { xPath = getPathFromImmTxt(stream); stream.tryReadOP(','); continue; }
      throw OceanException.err("couldn't recognize field: "+field);
    }

    return FileRef.create(xFile,xPath);
  }

  private static java.lang.String getFileFromImmTxt(ImmTxtReader stream) {
    return stream.readUTF();
  }

  private static PathArr getPathFromImmTxt(ImmTxtReader stream) {
    return PathArr.fromImmTxt(stream);
  }

}
