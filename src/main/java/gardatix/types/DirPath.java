/*
 * Immutable pair of a PathArr dir and a BaseDir base that can be written to and read from the
 * braced ImmTxt text form. create builds an object, and each set method copies it with one field
 * replaced. toImmTxt always writes dir before base. fromImmTxt accepts the two in either order and
 * passes each value to PathArr.fromImmTxt or BaseDir.fromImmTxt.
 */
package gardatix.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class DirPath extends ImmObj  implements ImmConv {

  public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public final static String TYPE_NAME = "DirPath";

  private final PathArr dir;
  private final BaseDir base;

  private DirPath(PathArr dir, BaseDir base) {
    this.dir = dir;
    this.base = base;
  }

  public static DirPath create(PathArr dir, BaseDir base) {
    return new DirPath(dir, base);
  }

  public PathArr getDir() {
    return dir;
  }

  public BaseDir getBase() {
    return base;
  }


  public DirPath setDir(PathArr dir) {
    return new DirPath(dir, this.base);
  }

  public DirPath setBase(BaseDir base) {
    return new DirPath(this.dir, base);
  }




  public boolean equals(Object obj) {
    return (obj instanceof DirPath) && this.eq((DirPath)obj);
  }

  /**
   * An identical object returns true at once; otherwise base is compared only if dir matched,
   * because && stops at the first false.
   */
  public boolean eq(DirPath objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqDir(this, objOrNull)
      && eqBase(this, objOrNull);
  }

  private static boolean eqDir(DirPath o1, DirPath o2) {
    PathArr f1 = o1.getDir();
    PathArr f2 = o2.getDir();
    return f1.equals(f2);
  }
  private static boolean eqBase(DirPath o1, DirPath o2) {
    BaseDir f1 = o1.getBase();
    BaseDir f2 = o2.getBase();
    return f1.equals(f2);
  }

  /**
   * dir is printed without a label and base under the capitalised label Base=, giving for example
   * {D, Base=B}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getDir());
    out.append(", ");
    out.append("Base=");
    out.append(this.getBase());
    out.append("}");
    return out.toString();
  }

  public static DirPath fromImm(ImmObj imm) {
    return (DirPath)imm;
  }
  public ImmObj toImm() {
    return this;
  } 

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("dir");
    stream.printOP('=');
    this.dir.toImmTxt(stream);

    comma = printComma(comma, stream);
    stream.printUTF("base");
    stream.printOP('=');
    this.base.toImmTxt(stream);


    stream.printOP('}');
  }

  /**
   * The false passed in for the first field suppresses the separator, and the returned true makes
   * every later field start with a comma and whitespace.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if( comma ) {  
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /**
   * The opening '{' and each '=' are checked with OceanException.ensure. The loop ends when '}' is
   * read, so {} yields a DirPath whose two fields are both null.
   */
  public static DirPath fromImmTxt(ImmTxtReader stream) {
    PathArr xDir = null;
    BaseDir xBase = null;

    OceanException.ensure(stream.tryReadOP('{'));
    while( ! stream.tryReadOP('}')) {
      // Field names are read as UTF text, so any name other than dir or base reaches the throw
      // below.
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));

      if (field.equals("dir")) {
        xDir = getDirFromImmTxt(stream);
        // tryReadOP consumes a comma only if one is there, and the next loop test then looks for
        // '}'.
        stream.tryReadOP(','); continue;
      }

      if (field.equals("base")) {
        xBase = getBaseFromImmTxt(stream);
        stream.tryReadOP(','); continue;
      }

      throw OceanException.err("couldn't recognize field: " + field);
    }

    return DirPath.create(xDir,xBase);
  }

  private static PathArr getDirFromImmTxt(ImmTxtReader stream) {
      return PathArr.fromImmTxt(stream);
  }

  private static BaseDir getBaseFromImmTxt(ImmTxtReader stream) {
      return BaseDir.fromImmTxt(stream);
  }
}
