/*
 * Immutable value that holds a PathArr dir and two strings, name and ext, and converts to and from
 * the braced ImmTxt text form. Instances come from create or fromImmTxt, and each set method
 * returns a copy with one field replaced. toImmTxt writes dir, then name and ext as bare UTF text.
 * fromImmTxt accepts the three fields in any order, parses dir with PathArr.fromImmTxt and reads
 * the strings directly.
 */
package gardatix.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FileRelPath extends ImmObj  implements ImmConv {

  public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public final static String TYPE_NAME = "FileRelPath";

  private final PathArr dir;
  private final String name;
  private final String ext;

  private FileRelPath(PathArr dir, String name, String ext) {
    this.dir = dir;
    this.name = name;
    this.ext = ext;
  }

  public static FileRelPath create(PathArr dir, String name, String ext) {
    return new FileRelPath(dir, name, ext);
  }

  public PathArr getDir() {
    return dir;
  }

  public String getName() {
    return name;
  }

  public String getExt() {
    return ext;
  }


  public FileRelPath setDir(PathArr dir) {
    return new FileRelPath(dir, this.name, this.ext);
  }

  public FileRelPath setName(String name) {
    return new FileRelPath(this.dir, name, this.ext);
  }

  public FileRelPath setExt(String ext) {
    return new FileRelPath(this.dir, this.name, ext);
  }




  public boolean equals(Object obj) {
    return (obj instanceof FileRelPath) && this.eq((FileRelPath)obj);
  }

  /**
   * Fields are compared in the order dir, name, ext, stopping at the first difference; each
   * comparison calls equals on this object's value, so that value must be non-null.
   */
  public boolean eq(FileRelPath objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqDir(this, objOrNull)
      && eqName(this, objOrNull)
      && eqExt(this, objOrNull);
  }

  private static boolean eqDir(FileRelPath o1, FileRelPath o2) {
    PathArr f1 = o1.getDir();
    PathArr f2 = o2.getDir();
    return f1.equals(f2);
  }
  private static boolean eqName(FileRelPath o1, FileRelPath o2) {
    String f1 = o1.getName();
    String f2 = o2.getName();
    return f1.equals(f2);
  }
  private static boolean eqExt(FileRelPath o1, FileRelPath o2) {
    String f1 = o1.getExt();
    String f2 = o2.getExt();
    return f1.equals(f2);
  }

  /**
   * dir is printed without a label and the strings under Name= and Ext=, giving for example {D,
   * Name=N, Ext=X}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getDir());
    out.append(", ");
    out.append("Name=");
    out.append(this.getName());
    out.append(", ");
    out.append("Ext=");
    out.append(this.getExt());
    out.append("}");
    return out.toString();
  }

  public static FileRelPath fromImm(ImmObj imm) {
    return (FileRelPath)imm;
  }
  public ImmObj toImm() {
    return this;
  } 

  /**
   * The first printComma call writes nothing, and each later one adds a comma and whitespace,
   * giving {dir=..., name=N, ext=X}.
   */
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("dir");
    stream.printOP('=');
    this.dir.toImmTxt(stream);

    comma = printComma(comma, stream);
    stream.printUTF("name");
    stream.printOP('=');
    stream.printUTF(this.name.toString());

    comma = printComma(comma, stream);
    stream.printUTF("ext");
    stream.printOP('=');
    stream.printUTF(this.ext.toString());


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
   * Parsing ends at '}' no matter how many fields were seen, so any of dir, name or ext that is
   * absent stays null.
   */
  public static FileRelPath fromImmTxt(ImmTxtReader stream) {
    PathArr xDir = null;
    String xName = null;
    String xExt = null;

    OceanException.ensure(stream.tryReadOP('{'));
    while( ! stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));

      if (field.equals("dir")) {
        xDir = getDirFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("name")) {
        xName = getNameFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      if (field.equals("ext")) {
        xExt = getExtFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      // Any name other than dir, name or ext stops parsing here, after its '=' has already been
      // read.
      throw OceanException.err("couldn't recognize field: " + field);
    }

    // Values that are still null are passed to create unchanged.
    return FileRelPath.create(xDir,xName,xExt);
  }

  private static PathArr getDirFromImmTxt(ImmTxtReader stream) {
      return PathArr.fromImmTxt(stream);
  }

  /**
   * A name or extension is one UTF token with no splitting or checking; getExtFromImmTxt reads ext
   * the same way.
   */
  private static String getNameFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
  }

  private static String getExtFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
  }
}
