/*
 * Represents one of three message kinds without a payload: noPackage, emptyPackage and emptyName.
 * Each kind is a shared singleton picked by an int variant. The is methods test that tag, and
 * match, toString and eq branch over the same three values.
 */
package common.log.types;

import m2.ocean.datatypes.ImmObj;

//---*** Class: GartelioTypeMsg
//---*** Name: GartelioTypeMsg
public class GartelioTypeMsg extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
  public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  
  /**
   * Tags 0, 1 and 2 are fixed by the singletons below. The constructor is private, so no other tag
   * is built.
   */
  private final int variant;
  private GartelioTypeMsg(final int variant) {
    this.variant = variant;
  }
  
  private static final GartelioTypeMsg CONST_NOPACKAGE = new GartelioTypeMsg(0);
  public static GartelioTypeMsg createNoPackage() {
    return CONST_NOPACKAGE;
  }
  
  private static final GartelioTypeMsg CONST_EMPTYPACKAGE = new GartelioTypeMsg(1);
  public static GartelioTypeMsg createEmptyPackage() {
    return CONST_EMPTYPACKAGE;
  }
  
  private static final GartelioTypeMsg CONST_EMPTYNAME = new GartelioTypeMsg(2);
  public static GartelioTypeMsg createEmptyName() {
    return CONST_EMPTYNAME;
  }
  
  
  /**
   * Accepts every defined tag, so it throws only for a tag outside 0 to 2.
   */
  public void match() {
    if (isNoPackage() || isEmptyPackage() || isEmptyName()) return;
    throw ocean.common.Err.errM(this);
  }
  
  public boolean isNoPackage() {
    return variant == 0;
  }
  
  public boolean isEmptyPackage() {
    return variant == 1;
  }
  
  public boolean isEmptyName() {
    return variant == 2;
  }
  
  public String toString() {
    if (isNoPackage()) return "noPackage";
    if (isEmptyPackage()) return "emptyPackage";
    if (isEmptyName()) return "emptyName";
    throw m2.ocean.common.OceanException.err();
  }
  
  /**
   * Equal exactly when both values have the same tag; obj must be non-null. Only the three
   * singletons are ever built, so equal values are also the same instance.
   */
  public boolean eq(final GartelioTypeMsg obj) {
    if (this.isNoPackage() && obj.isNoPackage()) return true;
    if (this.isEmptyPackage() && obj.isEmptyPackage()) return true;
    if (this.isEmptyName() && obj.isEmptyName()) return true;
    
    return false;
  }
  public boolean equals(final Object obj) {
    return ((obj instanceof GartelioTypeMsg) && this.eq((GartelioTypeMsg) obj));
  }
  
  
  public static final java.lang.String TYPE_NAME = "GartelioTypeMsg";
  
  public static GartelioTypeMsg fromImm(final ImmObj imm) {
	  return ((GartelioTypeMsg) imm);
  }
  
  public ImmObj toImm() {
	  return this;
  }

  
  //---*** Method: toImmTxt
  public void toImmTxt(final ocean.immtxt.intf.ImmTxtWriter stream) {
	  m2.ocean.common.OceanException.err("no mapping to immtxt");
  
  }
  
  //---*** Method: fromImmTxt
  public static GartelioTypeMsg fromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  // Reading from text always throws, which also makes GartelioType.fromImmTxt fail when it
	  // reaches its msg field.
	  throw m2.ocean.common.OceanException.err("no mapping to immtxt");
  
  }
  
}
//---*** EndClass: GartelioTypeMsg
//---*** EndName: GartelioTypeMsg
