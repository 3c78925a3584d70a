/*
 * Represents an I/O outcome as one of three tagged cases. notClassFile and errorSkip carry
 * nothing, and errorRead carries a String. The payload-less cases are shared singletons built by
 * the one-argument constructor with a null payload, while each errorRead call allocates a new
 * instance. Equality goes by tag, plus the string for errorRead, so separately built errorRead
 * values with equal text compare equal.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GartelioIoMsg extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GartelioIoMsg";
  private final int variant;
  private final Object valueOrNull;
  
  /**
   * Used only for the payload-less constants, and leaves the payload null.
   */
  private GartelioIoMsg (int value) {
    this.variant = value;
    this.valueOrNull = null;
  }
  private GartelioIoMsg (int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }
  
  /**
   * Shared instances returned by createNotClassFile and createErrorSkip, so those factories never
   * allocate.
   */
  private static final GartelioIoMsg CONST_NOTCLASSFILE = new GartelioIoMsg(0);
  private static final GartelioIoMsg CONST_ERRORSKIP = new GartelioIoMsg(1);
  
  public static GartelioIoMsg createNotClassFile () {
    return CONST_NOTCLASSFILE;
  }
  
  public static GartelioIoMsg createErrorSkip () {
    return CONST_ERRORSKIP;
  }
  
  public static GartelioIoMsg createErrorRead (String value) {
    return new GartelioIoMsg(2, value);
  }
  
  public boolean isNotClassFile () {
    return variant == 0;
  }
  
  public boolean isErrorSkip () {
    return variant == 1;
  }
  
  public boolean isErrorRead () {
    return variant == 2;
  }
  
  /**
   * Only errorRead carries a value, so on the other tags the first ensure fails.
   */
  public String asErrorRead () {
    OceanException.ensure(isErrorRead());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String)o;
  }
  
  public void match () {
    if (isNotClassFile()) return;
    else if (isErrorSkip()) return;
    else if (isErrorRead()) return;
    else throw Err.errM(this);
  }
  
  public void matchUnpack () {
    if (isNotClassFile()) {
      return;
    }
    else if (isErrorSkip()) {
      return;
    }
    else if (isErrorRead()) {
      String u0 = asErrorRead();
    }
    else throw Err.errM(this);
  }
  
  /**
   * Renders the bare tag name, or errorRead(text) with the carried string.
   */
  public String toString () {
    if (isNotClassFile()) return "notClassFile";
    else if (isErrorSkip()) return "errorSkip";
    else if (isErrorRead()) return "errorRead(" + asErrorRead() + ")";
    else throw OceanException.err();
  }
  
  /**
   * The two singleton tags need no payload comparison, and errorRead compares strings. A value
   * built by createErrorRead with text x equals another built with x, but never errorSkip.
   */
  public boolean eq (GartelioIoMsg obj) {
    if (isNotClassFile() && obj.isNotClassFile()) return true;
    if (isErrorSkip() && obj.isErrorSkip()) return true;
    if (isErrorRead() && obj.isErrorRead()) return eqErrorRead(asErrorRead(), obj.asErrorRead());
    return false;
  }
  
  private static boolean eqErrorRead (String o1, String o2) {
    return o1.equals(o2);
  }
  
  public boolean equals (Object obj) {
    return obj instanceof GartelioIoMsg && eq((GartelioIoMsg)obj);
  }
  
  public static GartelioIoMsg fromImm (ImmObj imm) {
    return (GartelioIoMsg)imm;
  }
  
  public ImmObj toImm () {
    return this;
  }
  
  public void toImmTxt (ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  
  /**
   * No text form exists for this type, so reading always throws.
   */
  public static GartelioIoMsg fromImmTxt (ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
