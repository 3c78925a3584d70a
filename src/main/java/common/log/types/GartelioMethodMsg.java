/*
 * Represents one of five message kinds as a tagged value. An int variant picks the kind, and
 * valueOrNull carries a payload only for unknownType, which holds an int. The kinds without a
 * payload are shared singletons returned by their create methods, while createUnknownType builds a
 * new instance on each call. The is methods test the tag, asUnknownType unwraps the payload after
 * checking the tag, and eq, toString, match and matchUnpack all branch over the same five tags.
 */
package common.log.types;

import m2.ocean.datatypes.ImmObj;

//---*** Class: GartelioMethodMsg
//---*** Name: GartelioMethodMsg
public class GartelioMethodMsg extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
  public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  
  /**
   * Tags are fixed here: 0 noOpenBracket, 1 noCloseBracket, 2 noExport, 3 unknownType, 4
   * incorrectVariableTable. Both constructors are private, so only the create methods choose a
   * tag.
   */
  private final int variant;
  private final Object valueOrNull;
  private GartelioMethodMsg(final int variant) {
    this.variant = variant;
    this.valueOrNull = null;
  }
  private GartelioMethodMsg(final int variant, final Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }
  
  private static final GartelioMethodMsg CONST_NOOPENBRACKET = new GartelioMethodMsg(0);
  public static GartelioMethodMsg createNoOpenBracket() {
    return CONST_NOOPENBRACKET;
  }
  
  private static final GartelioMethodMsg CONST_NOCLOSEBRACKET = new GartelioMethodMsg(1);
  public static GartelioMethodMsg createNoCloseBracket() {
    return CONST_NOCLOSEBRACKET;
  }
  
  private static final GartelioMethodMsg CONST_NOEXPORT = new GartelioMethodMsg(2);
  public static GartelioMethodMsg createNoExport() {
    return CONST_NOEXPORT;
  }
  
  
  public static GartelioMethodMsg createUnknownType(int value) {
    // Boxes the int so it fits the shared Object payload field; asUnknownType unboxes it.
    return new GartelioMethodMsg(3, new Integer(value));
  }
  
  
  private static final GartelioMethodMsg CONST_INCORRECTVARIABLETABLE = new GartelioMethodMsg(4);
  public static GartelioMethodMsg createIncorrectVariableTable() {
    return CONST_INCORRECTVARIABLETABLE;
  }
  
  
  public boolean isNoOpenBracket() {
    return variant == 0;
  }
  
  public boolean isNoCloseBracket() {
    return variant == 1;
  }
  
  public boolean isNoExport() {
    return variant == 2;
  }
  
  public boolean isUnknownType() {
    return variant == 3;
  }
  
  /**
   * Throws unless this is the unknownType kind and a payload is present. For example,
   * createUnknownType(7).asUnknownType() returns 7.
   */
  public int asUnknownType() {
    m2.ocean.common.OceanException.ensure(isUnknownType());
    m2.ocean.common.OceanException.ensure(valueOrNull != null);
    return ((Integer) valueOrNull).intValue();
  }
  
  public boolean isIncorrectVariableTable() {
    return variant == 4;
  }
  
  
  public void match() {
    // Accepts every defined tag, so it throws only for a tag outside 0 to 4.
    if (isNoOpenBracket() || isNoCloseBracket() || isNoExport() || isUnknownType() || isIncorrectVariableTable()) return;
    throw ocean.common.Err.errM(this);
  }
  
  public void matchUnpack() {
    if (isNoOpenBracket() || isNoCloseBracket() || isNoExport()) return;
    // Reading the payload here checks that an unknownType instance actually carries its value.
    if (isUnknownType()) { asUnknownType(); }
    else if (isIncorrectVariableTable()) { }
    else { throw ocean.common.Err.errM(this); }
  }
  
  
  public String toString() {
    if (isNoOpenBracket()) return "noOpenBracket";
    if (isNoCloseBracket()) return "noCloseBracket";
    if (isNoExport()) return "noExport";
    // For example, createUnknownType(7) prints as unknownType(7).
    if (isUnknownType()) return new StringBuffer().append("unknownType(").append(asUnknownType()).append(")").toString();
    if (isIncorrectVariableTable()) return "incorrectVariableTable";
    throw m2.ocean.common.OceanException.err();
  }
  
  /**
   * Values of the same kind are equal, and two unknownType values also need the same int. Values
   * of different kinds fall through to false. obj must be non-null.
   */
  public boolean eq(final GartelioMethodMsg obj) {
    if (this.isNoOpenBracket() && obj.isNoOpenBracket()) return true;
    if (this.isNoCloseBracket() && obj.isNoCloseBracket()) return true;
    if (this.isNoExport() && obj.isNoExport()) return true;
    if (this.isUnknownType() && obj.isUnknownType()) return eqUnknownType(this.asUnknownType(), obj.asUnknownType());
    if (this.isIncorrectVariableTable() && obj.isIncorrectVariableTable()) return true;
    
    return false;
  }
  
  private static boolean eqUnknownType(final int o1, final int o2) {
    return (o1 == o2);
  }
  public boolean equals(final Object obj) {
    return ((obj instanceof GartelioMethodMsg) && this.eq((GartelioMethodMsg) obj));
  }
  
  
  public static final java.lang.String TYPE_NAME = "GartelioMethodMsg";
  
  public static GartelioMethodMsg fromImm(final ImmObj imm) {
	  return ((GartelioMethodMsg) imm);
  }
  
  public ImmObj toImm() {
	  return this;
  }

  
  //---*** Method: toImmTxt
  public void toImmTxt(final ocean.immtxt.intf.ImmTxtWriter stream) {
	  m2.ocean.common.OceanException.err("no mapping to immtxt");
  
  }
  
  //---*** Method: fromImmTxt
  public static GartelioMethodMsg fromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  // Reading this type from the text format always throws.
	  throw m2.ocean.common.OceanException.err("no mapping to immtxt");
  
  }
  
}
//---*** EndClass: GartelioMethodMsg
//---*** EndName: GartelioMethodMsg
