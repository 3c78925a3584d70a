/*
 * Stores an immutable dependency name and define name, compared by value and convertible to and
 * from a braced key=value text form. create is the only way to build one, and setDepName and
 * setDefineName each build a new instance with one changed field. The writer and the parser must
 * use the same keys, depName and defineName, for a round trip to work.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class DepInDefine extends ImmObj implements ImmConv {
  /**
   * Points at the descriptor owned by SchemaClass instead of defining its own.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "DepInDefine";
  private final String depName;
  private final String defineName;
  
  private DepInDefine (String depName, String defineName) {
    this.depName = depName;
    this.defineName = defineName;
  }
  
  public static DepInDefine create (String depName, String defineName) {
    return new DepInDefine(depName, defineName);
  }
  
  public String getDepName () {
    return depName;
  }
  
  public String getDefineName () {
    return defineName;
  }
  
  public DepInDefine setDepName (String depName) {
    return new DepInDefine(depName, this.defineName);
  }
  
  /**
   * Leaves this object as it is and returns a copy whose defineName is replaced.
   */
  public DepInDefine setDefineName (String defineName) {
    return new DepInDefine(this.depName, defineName);
  }
  
  public boolean equals (Object obj) {
    return obj instanceof DepInDefine && eq((DepInDefine)obj);
  }
  
  /**
   * Null is unequal and the same reference is equal. Otherwise both names must match by
   * String.equals, called on this object's fields.
   */
  public boolean eq (DepInDefine objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqDepName(this, objOrNull) && eqDefineName(this, objOrNull);
  }
  
  private static boolean eqDepName (DepInDefine o1, DepInDefine o2) {
    String f1 = o1.getDepName();
    String f2 = o2.getDepName();
    return f1.equals(f2);
  }
  
  private static boolean eqDefineName (DepInDefine o1, DepInDefine o2) {
    String f1 = o1.getDefineName();
    String f2 = o2.getDefineName();
    return f1.equals(f2);
  }
  
  /**
   * Dep name x and define name y render as {x, defineName=y}; only the second field carries a
   * label.
   */
  public String toString () {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getDepName());
    out.append(", ");
    out.append("defineName=");
    out.append(getDefineName());
    out.append("}");
    return out.toString();
  }
  
  public static DepInDefine fromImm (ImmObj imm) {
    return (DepInDefine)imm;
  }
  
  /**
   * Already an ImmObj, so the conversion hands back this object itself.
   */
  public ImmObj toImm () {
    return this;
  }
  
  public void toImmTxt (ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // Because comma starts false, this call prints nothing and sets it true. The next call then
    // emits the separator before defineName.
    comma = printComma(comma, stream);
    stream.printUTF("depName");
    stream.printOP('=');
    stream.printUTF(this.depName.toString());
    comma = printComma(comma, stream);
    stream.printUTF("defineName");
    stream.printOP('=');
    stream.printUTF(this.defineName.toString());
    stream.printOP('}');
  }
  
  private static boolean printComma (boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }
  
  public static DepInDefine fromImmTxt (ImmTxtReader stream) {
    String xDepName = null;
    String xDefineName = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Loops until the closing brace. Keys may appear in any order, a repeated key keeps its last
    // value, and a missing comma is tolerated.
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("depName")) {
        xDepName = getDepNameFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else if (field.equals("defineName")) {
        xDefineName = getDefineNameFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else throw OceanException.err("couldn't recognize field: " + field);
    }
    // Any key not seen stays null and is passed to create as such.
    return create(xDepName, xDefineName);
  }
  
  private static String getDepNameFromImmTxt (ImmTxtReader stream) {
    return stream.readUTF();
  }
  
  private static String getDefineNameFromImmTxt (ImmTxtReader stream) {
    return stream.readUTF();
  }
}
