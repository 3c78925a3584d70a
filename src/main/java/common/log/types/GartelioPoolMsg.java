/*
 * Represents one of four message kinds as a tagged value. The int variant picks the kind, and
 * valueOrNull holds an int payload only for errorCode. errorIndex, errorType and notAllCatched are
 * shared singletons, while createErrorCode builds a new instance on each call. The is methods test
 * the tag, asErrorCode unwraps the payload after checking the tag, and eq, toString, match and
 * matchUnpack branch over the same four tags.
 */
package common.log.types;

import m2.ocean.datatypes.ImmObj;

//---*** Class: GartelioPoolMsg
//---*** Name: GartelioPoolMsg
public class GartelioPoolMsg extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
  public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  
  /**
   * Tags are fixed here: 0 errorCode, 1 errorIndex, 2 errorType, 3 notAllCatched. The constructors
   * are private, so only the create methods choose a tag.
   */
  private final int variant;
  private final Object valueOrNull;
  private GartelioPoolMsg(final int variant) {
    this.variant = variant;
    this.valueOrNull = null;
  }
  private GartelioPoolMsg(final int variant, final Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }
  
  
  public static GartelioPoolMsg createErrorCode(int value) {
    // Boxes the int so it fits the Object payload field; asErrorCode unboxes it.
    return new GartelioPoolMsg(0, new Integer(value));
  }
  
  
  private static final GartelioPoolMsg CONST_ERRORINDEX = new GartelioPoolMsg(1);
  public static GartelioPoolMsg createErrorIndex() {
    return CONST_ERRORINDEX;
  }
  
  private static final GartelioPoolMsg CONST_ERRORTYPE = new GartelioPoolMsg(2);
  public static GartelioPoolMsg createErrorType() {
    return CONST_ERRORTYPE;
  }
  
  private static final GartelioPoolMsg CONST_NOTALLCATCHED = new GartelioPoolMsg(3);
  public static GartelioPoolMsg createNotAllCatched() {
    return CONST_NOTALLCATCHED;
  }
  
  
  public boolean isErrorCode() {
    return variant == 0;
  }
  
  /**
   * Throws unless the tag is errorCode and a payload is present. For example,
   * createErrorCode(-1).asErrorCode() returns -1.
   */
  public int asErrorCode() {
    m2.ocean.common.OceanException.ensure(isErrorCode());
    m2.ocean.common.OceanException.ensure(valueOrNull != null);
    return ((Integer) valueOrNull).intValue();
  }
  
  public boolean isErrorIndex() {
    return variant == 1;
  }
  
  public boolean isErrorType() {
    return variant == 2;
  }
  
  public boolean isNotAllCatched() {
    return variant == 3;
  }
  
  
  public void match() {
    // Accepts every defined tag, so it throws only for a tag outside 0 to 3.
    if (isErrorCode() || isErrorIndex() || isErrorType() || isNotAllCatched()) return;
    throw ocean.common.Err.errM(this);
  }
  
  public void matchUnpack() {
    // Only errorCode has a payload to check. The other defined tags pass, and any other tag
    // throws.
    if (isErrorCode()) { asErrorCode(); }
    else if (isErrorIndex() || isErrorType() || isNotAllCatched()) { }
    else { throw ocean.common.Err.errM(this); }
  }
  
  
  public String toString() {
    // For example, createErrorCode(5) prints as errorCode(5).
    if (isErrorCode()) return new StringBuffer().append("errorCode(").append(asErrorCode()).append(")").toString();
    if (isErrorIndex()) return "errorIndex";
    if (isErrorType()) return "errorType";
    if (isNotAllCatched()) return "notAllCatched";
    throw m2.ocean.common.OceanException.err();
  }
  
  /**
   * Two errorCode values are equal only if they hold the same int. The other kinds match by tag
   * alone, and different kinds give false. obj must be non-null.
   */
  public boolean eq(final GartelioPoolMsg obj) {
    if (this.isErrorCode() && obj.isErrorCode()) return eqErrorCode(this.asErrorCode(), obj.asErrorCode());
    if (this.isErrorIndex() && obj.isErrorIndex()) return true;
    if (this.isErrorType() && obj.isErrorType()) return true;
    if (this.isNotAllCatched() && obj.isNotAllCatched()) return true;
    
    return false;
  }
  
  private static boolean eqErrorCode(final int o1, final int o2) {
    return (o1 == o2);
  }
  public boolean equals(final Object obj) {
    return ((obj instanceof GartelioPoolMsg) && this.eq((GartelioPoolMsg) obj));
  }
  
  
  public static final java.lang.String TYPE_NAME = "GartelioPoolMsg";
  
  public static GartelioPoolMsg fromImm(final ImmObj imm) {
	  return ((GartelioPoolMsg) imm);
  }
  
  public ImmObj toImm() {
	  return this;
  }

  
  //---*** Method: toImmTxt
  public void toImmTxt(final ocean.immtxt.intf.ImmTxtWriter stream) {
	  m2.ocean.common.OceanException.err("no mapping to immtxt");
  
  }
  
  //---*** Method: fromImmTxt
  public static GartelioPoolMsg fromImmTxt(final ocean.immtxt.intf.ImmTxtReader stream) {
	  // Reading this type from the text format always throws.
	  throw m2.ocean.common.OceanException.err("no mapping to immtxt");
  
  }
  
}
//---*** EndClass: GartelioPoolMsg
//---*** EndName: GartelioPoolMsg
