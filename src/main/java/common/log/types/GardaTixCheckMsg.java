/*
 * Represents one check message as a tagged union of twelve cases, each an int tag from 0 to 11
 * with an optional payload: none for tag 0, a DepInDefine for tag 5, a DepInBuild for tags 8, 10
 * and 11, and a String for the rest. Values are built only through the create and mk factories,
 * read through paired is and as methods, and compared, printed and matched by testing the tags in
 * order from 0 to 11. The immtxt methods produce and read no text form.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixCheckMsg extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR 
    = common.log.types.SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixCheckMsg";

  /**
   * Tag 0 carries no payload, so every createAutobuildDeprecated call returns this same shared
   * instance.
   */
  private static final GardaTixCheckMsg CONST_AUTOBUILDDEPRECATED
    = new GardaTixCheckMsg(0);

  // variant tag selects the case; valueOrNull holds its payload (null for autobuildDeprecated)
  private final int variant;
  private final Object valueOrNull;

  /**
   * Used only for tag 0, leaving valueOrNull null; there is no accessor for that case, so nothing
   * reads it.
   */
  private GardaTixCheckMsg(int variant) {
    this.variant = variant;
    this.valueOrNull = null;
  }

  /**
   * Private, so the tags 0 to 11 passed by the factories are the only tags an instance can hold.
   */
  private GardaTixCheckMsg(int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }

  public static GardaTixCheckMsg createAutobuildDeprecated() {
    return CONST_AUTOBUILDDEPRECATED;
  }

  /**
   * The value is stored as given, as in each create factory below; a null is accepted here but
   * later fails the non-null check in the matching as accessor.
   */
  public static GardaTixCheckMsg createUseUnknownDep(java.lang.String value) {
    return new GardaTixCheckMsg(1, value);
  }

  public static GardaTixCheckMsg createNoUseOfDep(java.lang.String value) {
    return new GardaTixCheckMsg(2, value);
  }

  public static GardaTixCheckMsg createExportUnknownDep(java.lang.String value) {
    return new GardaTixCheckMsg(3, value);
  }

  public static GardaTixCheckMsg createDefineDenyBboxWithoutAllow(java.lang.String value) {
    return new GardaTixCheckMsg(4, value);
  }

  public static GardaTixCheckMsg createDefineUseUnknownDep(DepInDefine value) {
    return new GardaTixCheckMsg(5, value);
  }

  public static GardaTixCheckMsg createEmptyDefine(java.lang.String value) {
    return new GardaTixCheckMsg(6, value);
  }

  public static GardaTixCheckMsg createBuildRepeated(java.lang.String value) {
    return new GardaTixCheckMsg(7, value);
  }

  public static GardaTixCheckMsg createBuildUseUnknownDep(DepInBuild value) {
    return new GardaTixCheckMsg(8, value);
  }

  public static GardaTixCheckMsg createBuildUseItsef(java.lang.String value) {
    return new GardaTixCheckMsg(9, value);
  }

  public static GardaTixCheckMsg createBuildUseFollowingDep(DepInBuild value) {
    return new GardaTixCheckMsg(10, value);
  }

  public static GardaTixCheckMsg createBuildUseSameDepTwice(DepInBuild value) {
    return new GardaTixCheckMsg(11, value);
  }

  /**
   * Builds the DepInDefine payload by passing depName first and defineName second to
   * DepInDefine.create, then wraps it as tag 5.
   */
  public static GardaTixCheckMsg mkDefineUseUnknownDep(java.lang.String depName,java.lang.String defineName) {
    return GardaTixCheckMsg.createDefineUseUnknownDep(DepInDefine.create(depName,defineName));
  }

  /**
   * Same pattern for tag 8 with a DepInBuild; the next two helpers do the same for tags 10 and 11,
   * always passing depName before buildName to DepInBuild.create.
   */
  public static GardaTixCheckMsg mkBuildUseUnknownDep(java.lang.String depName,java.lang.String buildName) {
    return GardaTixCheckMsg.createBuildUseUnknownDep(DepInBuild.create(depName,buildName));
  }

  public static GardaTixCheckMsg mkBuildUseFollowingDep(java.lang.String depName,java.lang.String buildName) {
    return GardaTixCheckMsg.createBuildUseFollowingDep(DepInBuild.create(depName,buildName));
  }

  public static GardaTixCheckMsg mkBuildUseSameDepTwice(java.lang.String depName,java.lang.String buildName) {
    return GardaTixCheckMsg.createBuildUseSameDepTwice(DepInBuild.create(depName,buildName));
  }

  /**
   * Each is method compares only the tag, so for any instance exactly one of the twelve returns
   * true.
   */
  public boolean isAutobuildDeprecated() { return variant == 0; }

  public boolean isUseUnknownDep() { return variant == 1; }
  /**
   * Each as accessor makes two checks before the cast: the tag must match, and the payload must be
   * non-null, both through OceanException.ensure. So calling asUseUnknownDep on, say, an
   * emptyDefine value is rejected rather than returning that value's String.
   */
  public java.lang.String asUseUnknownDep() {
    OceanException.ensure(isUseUnknownDep());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (java.lang.String) o;
  }

  public boolean isNoUseOfDep() { return variant == 2; }
  public java.lang.String asNoUseOfDep() {
    OceanException.ensure(isNoUseOfDep());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (java.lang.String) o;
  }

  public boolean isExportUnknownDep() { return variant == 3; }
  public java.lang.String asExportUnknownDep() {
    OceanException.ensure(isExportUnknownDep());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (java.lang.String) o;
  }

  public boolean isDefineDenyBboxWithoutAllow() { return variant == 4; }
  public java.lang.String asDefineDenyBboxWithoutAllow() {
    OceanException.ensure(isDefineDenyBboxWithoutAllow());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (java.lang.String) o;
  }

  public boolean isDefineUseUnknownDep() { return variant == 5; }
  public DepInDefine asDefineUseUnknownDep() {
    OceanException.ensure(isDefineUseUnknownDep());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (DepInDefine) o;
  }

  public boolean isEmptyDefine() { return variant == 6; }
  public java.lang.String asEmptyDefine() {
    OceanException.ensure(isEmptyDefine());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (java.lang.String) o;
  }

  public boolean isBuildRepeated() { return variant == 7; }
  public java.lang.String asBuildRepeated() {
    OceanException.ensure(isBuildRepeated());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (java.lang.String) o;
  }

  public boolean isBuildUseUnknownDep() { return variant == 8; }
  public DepInBuild asBuildUseUnknownDep() {
    OceanException.ensure(isBuildUseUnknownDep());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (DepInBuild) o;
  }

  public boolean isBuildUseItsef() { return variant == 9; }
  public java.lang.String asBuildUseItsef() {
    OceanException.ensure(isBuildUseItsef());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (java.lang.String) o;
  }

  public boolean isBuildUseFollowingDep() { return variant == 10; }
  public DepInBuild asBuildUseFollowingDep() {
    OceanException.ensure(isBuildUseFollowingDep());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (DepInBuild) o;
  }

  public boolean isBuildUseSameDepTwice() { return variant == 11; }
  public DepInBuild asBuildUseSameDepTwice() {
    OceanException.ensure(isBuildUseSameDepTwice());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (DepInBuild) o;
  }

  /**
   * Confirms only that the tag is one of the twelve known cases and returns without touching the
   * payload; the final Err.errM call is reached only by a tag outside 0 to 11, and the factories
   * never pass such a tag to the private constructors.
   */
  public void match() {
    if(isAutobuildDeprecated()) return;
    if(isUseUnknownDep()) return;
    if(isNoUseOfDep()) return;
    if(isExportUnknownDep()) return;
    if(isDefineDenyBboxWithoutAllow()) return;
    if(isDefineUseUnknownDep()) return;
    if(isEmptyDefine()) return;
    if(isBuildRepeated()) return;
    if(isBuildUseUnknownDep()) return;
    if(isBuildUseItsef()) return;
    if(isBuildUseFollowingDep()) return;
    if(isBuildUseSameDepTwice()) return;
    throw Err.errM(this);
  }

  /**
   * Unlike match, this also calls the accessor of the current case, so a payload stored as null is
   * rejected here by the accessor's non-null check; tag 0 has nothing to unpack.
   */
  public void matchUnpack() {
    if(isAutobuildDeprecated()) return;
    else if(isUseUnknownDep()) { asUseUnknownDep(); return; }
    else if(isNoUseOfDep()) { asNoUseOfDep(); return; }
    else if(isExportUnknownDep()) { asExportUnknownDep(); return; }
    else if(isDefineDenyBboxWithoutAllow()) { asDefineDenyBboxWithoutAllow(); return; }
    else if(isDefineUseUnknownDep()) { asDefineUseUnknownDep(); return; }
    else if(isEmptyDefine()) { asEmptyDefine(); return; }
    else if(isBuildRepeated()) { asBuildRepeated(); return; }
    else if(isBuildUseUnknownDep()) { asBuildUseUnknownDep(); return; }
    else if(isBuildUseItsef()) { asBuildUseItsef(); return; }
    else if(isBuildUseFollowingDep()) { asBuildUseFollowingDep(); return; }
    else if(isBuildUseSameDepTwice()) { asBuildUseSameDepTwice(); return; }
    throw Err.errM(this);
  }

  /**
   * Tag 0 prints as its bare name and every other case prints as name(payload), e.g.
   * createEmptyDefine("core") gives "emptyDefine(core)"; DepInDefine and DepInBuild payloads
   * appear in their own toString form.
   */
  public java.lang.String toString() {
    if(isAutobuildDeprecated()) return "autobuildDeprecated";
    if(isUseUnknownDep()) return "useUnknownDep("+ asUseUnknownDep() +")";
    if(isNoUseOfDep()) return "noUseOfDep("+ asNoUseOfDep() +")";
    if(isExportUnknownDep()) return "exportUnknownDep("+ asExportUnknownDep() +")";
    if(isDefineDenyBboxWithoutAllow()) return "defineDenyBboxWithoutAllow("+ asDefineDenyBboxWithoutAllow() +")";
    if(isDefineUseUnknownDep()) return "defineUseUnknownDep("+ asDefineUseUnknownDep() +")";
    if(isEmptyDefine()) return "emptyDefine("+ asEmptyDefine() +")";
    if(isBuildRepeated()) return "buildRepeated("+ asBuildRepeated() +")";
    if(isBuildUseUnknownDep()) return "buildUseUnknownDep("+ asBuildUseUnknownDep() +")";
    if(isBuildUseItsef()) return "buildUseItsef("+ asBuildUseItsef() +")";
    if(isBuildUseFollowingDep()) return "buildUseFollowingDep("+ asBuildUseFollowingDep() +")";
    if(isBuildUseSameDepTwice()) return "buildUseSameDepTwice("+ asBuildUseSameDepTwice() +")";
    throw OceanException.err();
  }

  /**
   * Reads the tags of this object first, then returns a payload comparison only when both objects
   * hold the same case; if the tags differ, no branch matches and the result is false. Unlike
   * FileRef.eq there is no null check, so a null obj throws NullPointerException when its is
   * method is called.
   */
  public boolean eq(GardaTixCheckMsg obj) {
    boolean isVarAutobuildDeprecated = isAutobuildDeprecated();
    boolean isVarUseUnknownDep = isUseUnknownDep();
    boolean isVarNoUseOfDep = isNoUseOfDep();
    boolean isVarExportUnknownDep = isExportUnknownDep();
    boolean isVarDefineDenyBboxWithoutAllow = isDefineDenyBboxWithoutAllow();
    boolean isVarDefineUseUnknownDep = isDefineUseUnknownDep();
    boolean isVarEmptyDefine = isEmptyDefine();
    boolean isVarBuildRepeated = isBuildRepeated();
    boolean isVarBuildUseUnknownDep = isBuildUseUnknownDep();
    boolean isVarBuildUseItsef = isBuildUseItsef();
    boolean isVarBuildUseFollowingDep = isBuildUseFollowingDep();
    boolean isVarBuildUseSameDepTwice = isBuildUseSameDepTwice();
    // Two tag-0 values are always equal, since they carry no payload.
    if(isVarAutobuildDeprecated && obj.isAutobuildDeprecated()) return true;
    if(isVarUseUnknownDep && obj.isUseUnknownDep()) return eqUseUnknownDep(asUseUnknownDep(), obj.asUseUnknownDep());
    if(isVarNoUseOfDep && obj.isNoUseOfDep()) return eqNoUseOfDep(asNoUseOfDep(), obj.asNoUseOfDep());
    if(isVarExportUnknownDep && obj.isExportUnknownDep()) return eqExportUnknownDep(asExportUnknownDep(), obj.asExportUnknownDep());
    if(isVarDefineDenyBboxWithoutAllow && obj.isDefineDenyBboxWithoutAllow()) return eqDefineDenyBboxWithoutAllow(asDefineDenyBboxWithoutAllow(), obj.asDefineDenyBboxWithoutAllow());
    if(isVarDefineUseUnknownDep && obj.isDefineUseUnknownDep()) return eqDefineUseUnknownDep(asDefineUseUnknownDep(), obj.asDefineUseUnknownDep());
    if(isVarEmptyDefine && obj.isEmptyDefine()) return eqEmptyDefine(asEmptyDefine(), obj.asEmptyDefine());
    if(isVarBuildRepeated && obj.isBuildRepeated()) return eqBuildRepeated(asBuildRepeated(), obj.asBuildRepeated());
    if(isVarBuildUseUnknownDep && obj.isBuildUseUnknownDep()) return eqBuildUseUnknownDep(asBuildUseUnknownDep(), obj.asBuildUseUnknownDep());
    if(isVarBuildUseItsef && obj.isBuildUseItsef()) return eqBuildUseItsef(asBuildUseItsef(), obj.asBuildUseItsef());
    if(isVarBuildUseFollowingDep && obj.isBuildUseFollowingDep()) return eqBuildUseFollowingDep(asBuildUseFollowingDep(), obj.asBuildUseFollowingDep());
    if(isVarBuildUseSameDepTwice && obj.isBuildUseSameDepTwice()) return eqBuildUseSameDepTwice(asBuildUseSameDepTwice(), obj.asBuildUseSameDepTwice());
    return false;
  }

  /**
   * Each eq helper below calls equals on the payload from this object; the as accessors called in
   * eq have already made sure that neither payload is null.
   */
  private static boolean eqUseUnknownDep(java.lang.String o1, java.lang.String o2) {
    return o1.equals(o2);
  }

  private static boolean eqNoUseOfDep(java.lang.String o1, java.lang.String o2) {
    return o1.equals(o2);
  }

  private static boolean eqExportUnknownDep(java.lang.String o1, java.lang.String o2) {
    return o1.equals(o2);
  }

  private static boolean eqDefineDenyBboxWithoutAllow(java.lang.String o1, java.lang.String o2) {
    return o1.equals(o2);
  }

  private static boolean eqDefineUseUnknownDep(DepInDefine o1, DepInDefine o2) {
    return o1.equals(o2);
  }

  private static boolean eqEmptyDefine(java.lang.String o1, java.lang.String o2) {
    return o1.equals(o2);
  }

  private static boolean eqBuildRepeated(java.lang.String o1, java.lang.String o2) {
    return o1.equals(o2);
  }

  private static boolean eqBuildUseUnknownDep(DepInBuild o1, DepInBuild o2) {
    return o1.equals(o2);
  }

  private static boolean eqBuildUseItsef(java.lang.String o1, java.lang.String o2) {
    return o1.equals(o2);
  }

  private static boolean eqBuildUseFollowingDep(DepInBuild o1, DepInBuild o2) {
    return o1.equals(o2);
  }

  private static boolean eqBuildUseSameDepTwice(DepInBuild o1, DepInBuild o2) {
    return o1.equals(o2);
  }

  /**
   * instanceof is false for null, so equals returns false there without reaching eq.
   */
  public boolean equals(Object obj) { return obj instanceof GardaTixCheckMsg && eq((GardaTixCheckMsg)obj); }

  /**
   * Throws ClassCastException when imm is not a GardaTixCheckMsg.
   */
  public static GardaTixCheckMsg fromImm(ImmObj imm) { return (GardaTixCheckMsg)imm; }

  public ImmObj toImm() { return this; }

  public void toImmTxt(ImmTxtWriter stream) {
    // no text mapping; writing always throws
    OceanException.err("no mapping to immtxt");
  }
        
  /**
   * This always throws, so a message cannot be read back from text. It also makes
   * GardaTixCheck.fromImmTxt fail whenever a "msg" field is present.
   */
  public static GardaTixCheckMsg fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }

}
