/*
 * Holds an immutable pair of a dependency name and a build name, with value equality and a braced
 * text form. Instances come only from create, and each set method returns a new object instead of
 * changing this one. toImmTxt writes both fields as named entries, and fromImmTxt reads them back
 * by name in any order, so both sides must agree on the keys "depName" and "buildName".
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class DepInBuild extends ImmObj implements ImmConv {
  /**
   * Shares the descriptor defined in SchemaClass rather than holding one of its own.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "DepInBuild";
  private final String depName;
  private final String buildName;
  
  private DepInBuild (String depName, String buildName) {
    this.depName = depName;
    this.buildName = buildName;
  }
  
  public static DepInBuild create (String depName, String buildName) {
    return new DepInBuild(depName, buildName);
  }
  
  public String getDepName () {
    return depName;
  }
  
  public String getBuildName () {
    return buildName;
  }
  
  /**
   * Keeps the current buildName and swaps in the new depName, leaving this instance untouched.
   */
  public DepInBuild setDepName (String depName) {
    return new DepInBuild(depName, this.buildName);
  }
  
  public DepInBuild setBuildName (String buildName) {
    return new DepInBuild(this.depName, buildName);
  }
  
  public boolean equals (Object obj) {
    return obj instanceof DepInBuild && eq((DepInBuild)obj);
  }
  
  /**
   * Returns false for null and short-cuts on identity, then compares both fields with
   * String.equals called on this object's fields.
   */
  public boolean eq (DepInBuild objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqDepName(this, objOrNull) && eqBuildName(this, objOrNull);
  }
  
  private static boolean eqDepName (DepInBuild o1, DepInBuild o2) {
    String f1 = o1.getDepName();
    String f2 = o2.getDepName();
    return f1.equals(f2);
  }
  
  private static boolean eqBuildName (DepInBuild o1, DepInBuild o2) {
    String f1 = o1.getBuildName();
    String f2 = o2.getBuildName();
    return f1.equals(f2);
  }
  
  /**
   * For depName lib and buildName main this yields {lib, buildName=main}; the dep name is written
   * without a label.
   */
  public String toString () {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getDepName());
    out.append(", ");
    out.append("buildName=");
    out.append(getBuildName());
    out.append("}");
    return out.toString();
  }
  
  /**
   * Plain downcast: an ImmObj of any other type fails with ClassCastException.
   */
  public static DepInBuild fromImm (ImmObj imm) {
    return (DepInBuild)imm;
  }
  
  public ImmObj toImm () {
    return this;
  }
  
  public void toImmTxt (ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // The first printComma call sees false, writes nothing and returns true, so only the second
    // entry gets a leading comma and whitespace.
    comma = printComma(comma, stream);
    stream.printUTF("depName");
    stream.printOP('=');
    stream.printUTF(this.depName.toString());
    comma = printComma(comma, stream);
    stream.printUTF("buildName");
    stream.printOP('=');
    stream.printUTF(this.buildName.toString());
    stream.printOP('}');
  }
  
  private static boolean printComma (boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }
  
  public static DepInBuild fromImmTxt (ImmTxtReader stream) {
    String xDepName = null;
    String xBuildName = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Fields may come in any order, and a repeated key overwrites the earlier value. The comma
    // after a value is optional because the tryReadOP result is ignored.
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("depName")) {
        xDepName = getDepNameFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else if (field.equals("buildName")) {
        xBuildName = getBuildNameFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else throw OceanException.err("couldn't recognize field: " + field);
    }
    // A field absent from the text is passed to create as null.
    return create(xDepName, xBuildName);
  }
  
  private static String getDepNameFromImmTxt (ImmTxtReader stream) {
    return stream.readUTF();
  }
  
  private static String getBuildNameFromImmTxt (ImmTxtReader stream) {
    return stream.readUTF();
  }
}
