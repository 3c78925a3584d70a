/*
 * Pairs an id string with a zero flag in an immutable value, built through create and changed only
 * by setters that return new instances. Equality checks id, then zero. The text form writes
 * {id=..., zero=true} or zero=false and reads the pairs back in any order. ANIdConstMap keys its
 * entries by id.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

@SuppressWarnings("unused")
public class ANIdConst extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "ANIdConst";
  
  private final String id;
  private final boolean zero;
  
  private ANIdConst(String id,boolean zero) {
    this.id = id;
    this.zero = zero;
  }
  
  /**
   * Arguments are stored unchecked, so a null id is kept, but eq and toImmTxt call methods on it.
   */
  public static ANIdConst create(String id,boolean zero) {
    // no filter
    return new ANIdConst(id,zero);
  }
  
  public String getId() {return id;}
  public boolean getZero() {return zero;}
  
  public ANIdConst setId(String id) {return new ANIdConst(id,zero);}
  public ANIdConst setZero(boolean zero) {return new ANIdConst(id,zero);}
  
  @Override
  public boolean equals(Object obj) {return obj instanceof ANIdConst && eq((ANIdConst)obj);}
  
  public boolean eq(ANIdConst objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // id is compared with String.equals and zero by value, and the first mismatch ends the check.
    return eqId(this,objOrNull) && eqZero(this,objOrNull);
  }
  
  private static boolean eqId(ANIdConst o1,ANIdConst o2) {
    String f1 = o1.getId();
    String f2 = o2.getId();
    return f1.equals(f2);
  }
  
  private static boolean eqZero(ANIdConst o1,ANIdConst o2) {
    boolean f1 = o1.getZero();
    boolean f2 = o2.getZero();
    return f1 == f2;
  }
  
  @Override
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getId());
    out.append(", ");
    out.append("zero=");
    out.append(getZero());
    out.append("}");
    return out.toString();
  }
  
  public static ANIdConst fromImm(ImmObj imm) {
    return (ANIdConst) imm;
  }
  
  @Override
  public ImmObj toImm() {return this;}
  
  @Override
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // printComma returns true every time, so only the second field, zero, is preceded by the comma
    // separator.
    comma = printComma(comma,stream);
    stream.printUTF("id");
    stream.printOP('=');
    stream.printUTF(id.toString());
    comma = printComma(comma,stream);
    stream.printUTF("zero");
    stream.printOP('=');
    stream.printUTF(String.valueOf(zero));
    stream.printOP('}');
  }
  
  private static boolean printComma(boolean comma,ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }
  
  /**
   * Field order is free and the comma after a value is optional. An unrecognized name throws and a
   * repeated name keeps its last value. A missing zero defaults to false, while a missing id stays
   * null.
   */
  public static ANIdConst fromImmTxt(ImmTxtReader stream) {
    String xId = null;
    boolean xZero = false;
    OceanException.ensure(stream.tryReadOP('{'));
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("id")) {
        xId = getIdFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("zero")) {
        xZero = getZeroFromImmTxt(stream);
        stream.tryReadOP(',');
      } else throw OceanException.err("couldn't recognize field: " + field);
    }
    return create(xId,xZero);
  }
  
  private static String getIdFromImmTxt(ImmTxtReader stream) {
    String result = stream.readUTF();
    return result;
  }
  
  private static boolean getZeroFromImmTxt(ImmTxtReader stream) {
    // Boolean(String) gives true only for "true" in any letter case, so any other token becomes
    // false without an error.
    Boolean o = new Boolean(stream.readUTF());
    return o;
  }
  
}
