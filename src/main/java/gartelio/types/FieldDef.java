/*
 * Describes one field as an immutable record of its synthetic flag, access flag, name, type and
 * optional constant value, and converts it to and from immtxt text. Each set method copies the
 * other four fields into a new instance, and eq compares all five fields in declaration order.
 * toImmTxt writes {synthetic=..., access=..., name=..., type=..., constValue=...}, and fromImmTxt
 * parses the same shape with the fields in any order.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FieldDef extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "FieldDef";

  private final boolean synthetic;
  private final AccessFlag access;
  private final String name;
  private final TypeDef type;
  private final ConstValueOpt constValue;

  private FieldDef(boolean synthetic, AccessFlag access, String name, TypeDef type, ConstValueOpt constValue) {
    this.synthetic = synthetic;
    this.access = access;
    this.name = name;
    this.type = type;
    this.constValue = constValue;
  }

  /**
   * No argument is checked; whatever is passed, including null, is stored.
   */
  public static FieldDef create(boolean synthetic, AccessFlag access, String name, TypeDef type, ConstValueOpt constValue) {
    return new FieldDef(synthetic,access,name,type,constValue);
  }

  public boolean getSynthetic() {
    return this.synthetic;
  }
  public AccessFlag getAccess() {
    return this.access;
  }
  public String getName() {
    return this.name;
  }
  public TypeDef getType() {
    return this.type;
  }
  public ConstValueOpt getConstValue() {
    return this.constValue;
  }

  /**
   * Callers must keep the returned copy, since the receiver's fields are final and stay unchanged.
   */
  public FieldDef setSynthetic(boolean synthetic) {
    return new FieldDef(synthetic,this.access,this.name,this.type,this.constValue);
  }
  public FieldDef setAccess(AccessFlag access) {
    return new FieldDef(this.synthetic,access,this.name,this.type,this.constValue);
  }
  public FieldDef setName(String name) {
    return new FieldDef(this.synthetic,this.access,name,this.type,this.constValue);
  }
  public FieldDef setType(TypeDef type) {
    return new FieldDef(this.synthetic,this.access,this.name,type,this.constValue);
  }
  public FieldDef setConstValue(ConstValueOpt constValue) {
    return new FieldDef(this.synthetic,this.access,this.name,this.type,constValue);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof FieldDef) && eq((FieldDef)obj));
  }
  /**
   * Null yields false and identity yields true; otherwise the checks run on synthetic, access,
   * name, type and constValue in turn and stop at the first that differs.
   */
  public boolean eq(FieldDef objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return (eqSynthetic(this,objOrNull) && eqAccess(this,objOrNull) && eqName(this,objOrNull) && eqType(this,objOrNull) && eqConstValue(this,objOrNull));
  }
  private static boolean eqSynthetic(FieldDef o1, FieldDef o2) {
    boolean f1 = o1.getSynthetic();
    boolean f2 = o2.getSynthetic();
    return (f1 == f2);
  }
  private static boolean eqAccess(FieldDef o1, FieldDef o2) {
    AccessFlag f1 = o1.getAccess();
    AccessFlag f2 = o2.getAccess();
    return (f1.equals(f2));
  }
  /**
   * Names compare by exact String content, so a difference only in letter case makes two fields
   * unequal.
   */
  private static boolean eqName(FieldDef o1, FieldDef o2) {
    String f1 = o1.getName();
    String f2 = o2.getName();
    return (f1.equals(f2));
  }
  private static boolean eqType(FieldDef o1, FieldDef o2) {
    TypeDef f1 = o1.getType();
    TypeDef f2 = o2.getType();
    return (f1.equals(f2));
  }
  private static boolean eqConstValue(FieldDef o1, FieldDef o2) {
    ConstValueOpt f1 = o1.getConstValue();
    ConstValueOpt f2 = o2.getConstValue();
    return (f1.equals(f2));
  }

  /**
   * Only the synthetic flag is printed without a label, for example {true, access=..., name=x,
   * type=..., constValue=...}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getSynthetic());
    out.append(", ");
    out.append("access=");
    out.append(this.getAccess());
    out.append(", ");
    out.append("name=");
    out.append(this.getName());
    out.append(", ");
    out.append("type=");
    out.append(this.getType());
    out.append(", ");
    out.append("constValue=");
    out.append(this.getConstValue());
    out.append("}");
    return out.toString();
  }

  // translation methods
  public static FieldDef fromImm(ImmObj imm) {
    return ((FieldDef)imm);
  }
  public ImmObj toImm() {
   return this; 
  }

  /**
   * Synthetic and name are written directly as strings, while access, type and constValue are
   * written by their own toImmTxt.
   */
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    
    // The first printComma call writes nothing and returns true, so each of the four later calls
    // puts a comma and whitespace before its field.
    comma = printComma(comma, stream);
    //field: synthetic
    stream.printUTF("synthetic");
    stream.printOP('=');
    stream.printUTF(String.valueOf(synthetic));
    
    comma = printComma(comma, stream);
    //field: access
    stream.printUTF("access");
    stream.printOP('=');
    access.toImmTxt(stream);
    
    comma = printComma(comma, stream);
    //field: name
    stream.printUTF("name");
    stream.printOP('=');
    stream.printUTF(name.toString());
    
    comma = printComma(comma, stream);
    //field: type
    stream.printUTF("type");
    stream.printOP('=');
    type.toImmTxt(stream);
    
    comma = printComma(comma, stream);
    //field: constValue
    stream.printUTF("constValue");
    stream.printOP('=');
    constValue.toImmTxt(stream);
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
   * Loops until the closing brace and dispatches on each field name. An unknown name throws, a
   * repeated name keeps its last value, and an omitted field leaves synthetic false and the others
   * null.
   */
  public static FieldDef fromImmTxt(ImmTxtReader stream) {
    boolean xSynthetic = false;
    AccessFlag xAccess = null;
    String xName = null;
    TypeDef xType = null;
    ConstValueOpt xConstValue = null;
    // The opening brace, and each = after a field name, are required through
    // OceanException.ensure.
    OceanException.ensure(stream.tryReadOP('{'));
    while(!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if(field.equals("synthetic")) {
        xSynthetic = getSyntheticFromImmTxt(stream);
        // The result of tryReadOP is ignored, so the comma between fields is optional.
        stream.tryReadOP(',');
      } else if(field.equals("access")) {
        xAccess = getAccessFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if(field.equals("name")) {
        xName = getNameFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if(field.equals("type")) {
        xType = getTypeFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if(field.equals("constValue")) {
        xConstValue = getConstValueFromImmTxt(stream);
        stream.tryReadOP(',');
      } else
        throw OceanException.err("couldn't recognize field: "+field);
    }
    return FieldDef.create(xSynthetic,xAccess,xName,xType,xConstValue);
  }

  /**
   * new Boolean(String) is true only for "true" in any letter case; any other text, such as "1",
   * becomes false without an error.
   */
  private static boolean getSyntheticFromImmTxt(ImmTxtReader stream) {
    Boolean o;
    o = new Boolean(stream.readUTF());
    return o.booleanValue();
  }

  private static AccessFlag getAccessFromImmTxt(ImmTxtReader stream) {
    AccessFlag o;
    o = AccessFlag.fromImmTxt(stream);
    return o;
  
  }

  /**
   * Reads the name as one UTF token, matching the printUTF call in toImmTxt.
   */
  private static String getNameFromImmTxt(ImmTxtReader stream) {
    String o;
    o = stream.readUTF();
    return o;
  
  }

  /**
   * The type and constValue helpers call their classes' fromImmTxt, and each consumes its value
   * from the shared stream.
   */
  private static TypeDef getTypeFromImmTxt(ImmTxtReader stream) {
    TypeDef o;
    o = TypeDef.fromImmTxt(stream);
    return o;
  
  }

  private static ConstValueOpt getConstValueFromImmTxt(ImmTxtReader stream) {
    ConstValueOpt o;
    o = ConstValueOpt.fromImmTxt(stream);
    return o;
  
  }
 
}
//--------------- definition end: struct FieldDef ---------------
