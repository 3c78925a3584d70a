/*
 * Wraps one of five message kinds (io, type, method, pool or code) as a tagged value whose int
 * variant, 0 to 4, selects how the shared Object payload is cast back. Each createX sets the
 * matching tag and each isX tests it. Each asX checks the tag and a non-null payload before
 * casting. mkType and mkMethod first build the nested GartelioType or GartelioMethod from a
 * description and a message. Equality compares tags, then delegates to the payload's equals.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GartelioFileMsg extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GartelioFileMsg";
  /**
   * Tag values are 0 io, 1 type, 2 method, 3 pool and 4 code, set only by the create methods.
   */
  private final int variant;
  /**
   * Payload whose class matches the tag, as fixed by the create method that built it.
   */
  private final Object valueOrNull;
  
  private GartelioFileMsg (int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }
  
  public static GartelioFileMsg createIo (GartelioIoMsg value) {
    return new GartelioFileMsg(0, value);
  }
  
  public static GartelioFileMsg createType (GartelioType value) {
    return new GartelioFileMsg(1, value);
  }
  
  public static GartelioFileMsg createMethod (GartelioMethod value) {
    return new GartelioFileMsg(2, value);
  }
  
  public static GartelioFileMsg createPool (GartelioPoolMsg value) {
    return new GartelioFileMsg(3, value);
  }
  
  public static GartelioFileMsg createCode (GartelioCodeMsg value) {
    return new GartelioFileMsg(4, value);
  }
  
  /**
   * Shorthand for createType(GartelioType.create(desc, msg)), giving tag 1.
   */
  public static GartelioFileMsg mkType (String desc, GartelioTypeMsg msg) {
    return createType(GartelioType.create(desc, msg));
  }
  
  public static GartelioFileMsg mkMethod (String desc, GartelioMethodMsg msg) {
    return createMethod(GartelioMethod.create(desc, msg));
  }
  
  public boolean isIo () {
    return variant == 0;
  }
  
  /**
   * Fails the ensure when called on any other tag or on a null payload, for example asIo on a
   * value built by createPool.
   */
  public GartelioIoMsg asIo () {
    OceanException.ensure(isIo());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GartelioIoMsg)o;
  }
  
  public boolean isType () {
    return variant == 1;
  }
  
  public GartelioType asType () {
    OceanException.ensure(isType());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GartelioType)o;
  }
  
  public boolean isMethod () {
    return variant == 2;
  }
  
  public GartelioMethod asMethod () {
    OceanException.ensure(isMethod());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GartelioMethod)o;
  }
  
  public boolean isPool () {
    return variant == 3;
  }
  
  public GartelioPoolMsg asPool () {
    OceanException.ensure(isPool());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GartelioPoolMsg)o;
  }
  
  public boolean isCode () {
    return variant == 4;
  }
  
  public GartelioCodeMsg asCode () {
    OceanException.ensure(isCode());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GartelioCodeMsg)o;
  }
  
  /**
   * Accepts every tag from 0 to 4; only a tag outside that range reaches Err.errM.
   */
  public void match () {
    if (isIo() || isType() || isMethod() || isPool() || isCode()) return;
    else throw Err.errM(this);
  }
  
  /**
   * Runs the matching asX accessor for its checks and discards the result.
   */
  public void matchUnpack () {
    if (isIo()) {
      GartelioIoMsg u0 = asIo();
    }
    else if (isType()) {
      GartelioType u1 = asType();
    }
    else if (isMethod()) {
      GartelioMethod u2 = asMethod();
    }
    else if (isPool()) {
      GartelioPoolMsg u3 = asPool();
    }
    else if (isCode()) {
      GartelioCodeMsg u4 = asCode();
    }
    else throw Err.errM(this);
  }
  
  /**
   * Prefixes the payload's own toString with the kind, for example io(notClassFile) for
   * createIo(GartelioIoMsg.createNotClassFile()).
   */
  public String toString () {
    if (isIo()) return "io(" + asIo() + ")";
    else if (isType()) return "type(" + asType() + ")";
    else if (isMethod()) return "method(" + asMethod() + ")";
    else if (isPool()) return "pool(" + asPool() + ")";
    else if (isCode()) return "code(" + asCode() + ")";
    else throw OceanException.err();
  }
  
  /**
   * A payload is compared only when both tags agree. createIo(a).eq(createType(b)) passes none of
   * the five checks and returns false.
   */
  public boolean eq (GartelioFileMsg obj) {
    if (isIo() && obj.isIo()) return eqIo(asIo(), obj.asIo());
    if (isType() && obj.isType()) return eqType(asType(), obj.asType());
    if (isMethod() && obj.isMethod()) return eqMethod(asMethod(), obj.asMethod());
    if (isPool() && obj.isPool()) return eqPool(asPool(), obj.asPool());
    if (isCode() && obj.isCode()) return eqCode(asCode(), obj.asCode());
    return false;
  }
  
  /**
   * Defers to the payload's own equals method.
   */
  private static boolean eqIo (GartelioIoMsg o1, GartelioIoMsg o2) {
    return o1.equals(o2);
  }
  
  private static boolean eqType (GartelioType o1, GartelioType o2) {
    return o1.equals(o2);
  }
  
  private static boolean eqMethod (GartelioMethod o1, GartelioMethod o2) {
    return o1.equals(o2);
  }
  
  private static boolean eqPool (GartelioPoolMsg o1, GartelioPoolMsg o2) {
    return o1.equals(o2);
  }
  
  private static boolean eqCode (GartelioCodeMsg o1, GartelioCodeMsg o2) {
    return o1.equals(o2);
  }
  
  public boolean equals (Object obj) {
    return obj instanceof GartelioFileMsg && eq((GartelioFileMsg)obj);
  }
  
  /**
   * Plain downcast; passing any other ImmObj subtype throws ClassCastException.
   */
  public static GartelioFileMsg fromImm (ImmObj imm) {
    return (GartelioFileMsg)imm;
  }
  
  /**
   * Already an ImmObj, so the conversion returns this object itself.
   */
  public ImmObj toImm () {
    return this;
  }
  
  public void toImmTxt (ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  
  /**
   * Reading from text is unsupported, and this method always throws.
   */
  public static GartelioFileMsg fromImmTxt (ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
