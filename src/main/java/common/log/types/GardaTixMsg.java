/*
 * Wraps one of five kinds of value behind a numeric tag: a plain string for version, or a
 * GardaTixParam, GardaTixLoad, GardaTixParse or GardaTixCheck. The create factories set the tag
 * and the payload. The mk helpers first build the inner record from a file and a message. Each
 * as-accessor checks both the tag and a non-null payload before it casts. toString and eq dispatch
 * on the tag through those accessors, so a payload created as null makes them fail too.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Tagged union. The variant, 0 to 4, says which type valueOrNull holds: String, GardaTixParam,
 * GardaTixLoad, GardaTixParse or GardaTixCheck.
 */
public class GardaTixMsg extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixMsg";

  private final int variant;
  /**
   * May be null at construction because no factory checks it; the as-accessors enforce non-null
   * only when the value is read.
   */
  private final Object valueOrNull;

  private GardaTixMsg(int variant, Object valueOrNull){
    this.variant = variant;
    this.valueOrNull = valueOrNull;
  }

  public static GardaTixMsg createVersion(String valueOrNull){
    return new GardaTixMsg(0, valueOrNull);
  }

  public static GardaTixMsg createParam(GardaTixParam valueOrNull){
    return new GardaTixMsg(1, valueOrNull);
  }

  public static GardaTixMsg createLoad(GardaTixLoad valueOrNull){
    return new GardaTixMsg(2, valueOrNull);
  }

  public static GardaTixMsg createParse(GardaTixParse valueOrNull){
    return new GardaTixMsg(3, valueOrNull);
  }

  public static GardaTixMsg createCheck(GardaTixCheck valueOrNull){
    return new GardaTixMsg(4, valueOrNull);
  }

  // constructors with params

  public static GardaTixMsg mkLoad(FileRef file, GardaTixLoadMsg msg) {
    // Builds the inner GardaTixLoad first so callers need not; mkParse and mkCheck follow the same
    // pattern for tags 3 and 4.
    return createLoad(GardaTixLoad.create(file, msg));
  }

  public static GardaTixMsg mkParse(FileRef file, GardaTixParseMsg msg) {
    return createParse(GardaTixParse.create(file, msg));
  }

  public static GardaTixMsg mkCheck(FileRef file, GardaTixCheckMsg msg) {
    return createCheck(GardaTixCheck.create(file, msg));
  }

  // checkers and converters

  public boolean isVersion(){
    return variant == 0;
  }

  public String asVersion(){
    // The tag is checked before the cast, so a wrong-kind access fails through
    // OceanException.ensure rather than with a ClassCastException, and the second ensure rejects a
    // null payload. The other four accessors make the same two checks.
    OceanException.ensure(isVersion());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String) o;
  }

  public boolean isParam(){
    return variant == 1;
  }

  public GardaTixParam asParam(){
    OceanException.ensure(isParam());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GardaTixParam) o;
  }

  public boolean isLoad(){
    return variant == 2;
  }

  public GardaTixLoad asLoad(){
    OceanException.ensure(isLoad());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GardaTixLoad) o;
  }

  public boolean isParse(){
    return variant == 3;
  }

  public GardaTixParse asParse(){
    OceanException.ensure(isParse());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GardaTixParse) o;
  }

  public boolean isCheck(){
    return variant == 4;
  }

  public GardaTixCheck asCheck(){
    OceanException.ensure(isCheck());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (GardaTixCheck) o;
  }

  // matching

  public void match() {
    // Accepts tags 0 to 4 and throws otherwise; it never looks at the payload, unlike matchUnpack.
    if (isVersion()|| isParam() || isLoad() || isParse() || isCheck()) {
      return;
    } else {
      throw Err.errM(this);
    }
  }

  /**
   * Calls the accessor for the current tag only for its checks and discards the value, so a value
   * with a null payload throws here even though match would pass it.
   */
  public void matchUnpack() {
    if (isVersion()) {
      asVersion();
    } else if (isParam()) {
      asParam();
    } else if (isLoad()) {
      asLoad();
    } else if (isParse()) {
      asParse();
    } else if (isCheck()) {
      asCheck();
    } else {
      throw Err.errM(this);
    }
  }

  // toString

  public String toString(){
    // Each case renders as kind(payload), with the payload's own toString supplying the inner
    // text; for example, createVersion("abc") prints version(abc).
    if (isVersion()) {
      return "version(" + asVersion() + ")";
    } else if (isParam()) {
      return "param(" + asParam() + ")";
    } else if (isLoad()) {
      return "load(" + asLoad() + ")";
    } else if (isParse()) {
      return "parse(" + asParse() + ")";
    } else if (isCheck()) {
      return "check(" + asCheck() + ")";
    } else {
      throw OceanException.err();
    }
  }

  // equals

  public boolean eq(GardaTixMsg obj) {
    // A payload comparison happens only when the tags match, so a version compared with a load
    // falls through to false; obj must be non-null.
    if (isVersion() && obj.isVersion()) return eqVersion(asVersion(), obj.asVersion());
    if (isParam() && obj.isParam()) return eqParam(asParam(), obj.asParam());
    if (isLoad() && obj.isLoad()) return eqLoad(asLoad(), obj.asLoad());
    if (isParse() && obj.isParse()) return eqParse(asParse(), obj.asParse());
    if (isCheck() && obj.isCheck()) return eqCheck(asCheck(), obj.asCheck());
    return false;
  }

  private static boolean eqVersion(String o1, String o2) {
    // o1 comes from asVersion, which has already rejected null, so this call never has a null
    // receiver.
    return o1.equals(o2);
  }
  private static boolean eqParam(GardaTixParam o1, GardaTixParam o2) {
    return o1.equals(o2);
  }
  private static boolean eqLoad(GardaTixLoad o1, GardaTixLoad o2) {
    return o1.equals(o2);
  }
  private static boolean eqParse(GardaTixParse o1, GardaTixParse o2) {
    return o1.equals(o2);
  }
  private static boolean eqCheck(GardaTixCheck o1, GardaTixCheck o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return obj instanceof GardaTixMsg && eq((GardaTixMsg) obj);
  }

  // ImmObj methods

  public static GardaTixMsg fromImm(ImmObj imm){
    // A plain cast: an ImmObj of any other type throws ClassCastException.
    return (GardaTixMsg) imm;
  }

  public ImmObj toImm(){
    // Returns the object itself, because the class already is an ImmObj; fromImm reverses this by
    // casting.
    return this;
  }

  // ImmTxt methods

  public void toImmTxt(ImmTxtWriter stream){
    OceanException.err("no mapping to immtxt");
  }

  public static GardaTixMsg fromImmTxt(ImmTxtReader stream){
    throw OceanException.err("no mapping to immtxt");
  }
}
