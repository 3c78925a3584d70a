/*
 * Represents one of three fixed outcomes, numbered 0 to 2. Each outcome is a shared singleton, so
 * every call to a factory returns the same object. The is-methods test the number, and match,
 * toString and eq branch on their results. eq treats two values as equal when they carry the same
 * number.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixLoadMsg extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixLoadMsg";

  /**
   * 0 is noFile, 1 is noDir and 2 is autobuildAssumed; no payload is stored alongside the number.
   */
  private final int variant;

  private GardaTixLoadMsg(int variant){
    this.variant = variant;
  }

  private static final GardaTixLoadMsg CONST_NOFILE = new GardaTixLoadMsg(0);
  private static final GardaTixLoadMsg CONST_NODIR = new GardaTixLoadMsg(1);
  private static final GardaTixLoadMsg CONST_AUTOBUILDASSUMED = new GardaTixLoadMsg(2);

  public static GardaTixLoadMsg createNoFile(){
    return CONST_NOFILE;
  }

  public static GardaTixLoadMsg createNoDir(){
    return CONST_NODIR;
  }

  public static GardaTixLoadMsg createAutobuildAssumed(){
    return CONST_AUTOBUILDASSUMED;
  }

  // matching

  public void match() {
    // Returns quietly for any of the three numbers and throws what Err.errM returns otherwise, so
    // callers can use it as a check that the value is a known case.
    if (isNoFile() || isNoDir() || isAutobuildAssumed()) {
      return;
    } else {
      throw Err.errM(this);
    }
  }

  // checkers and converters

  public boolean isNoFile(){
    return variant == 0;
  }

  public boolean isNoDir(){
    return variant == 1;
  }

  public boolean isAutobuildAssumed(){
    return variant == 2;
  }

  // toString

  public String toString(){
    if (isNoFile()) {
      return "noFile";
    } else if (isNoDir()) {
      return "noDir";
    } else if (isAutobuildAssumed()) {
      return "autobuildAssumed";
    } else {
      // Reached only when the number is outside 0 to 2.
      throw OceanException.err();
    }
  }

  // equals

  public boolean eq(GardaTixLoadMsg obj) {
    // obj must be non-null because its is-methods are called; mixed cases, such as noFile against
    // noDir, fall through to false.
    if (isNoFile() && obj.isNoFile()) return true;
    if (isNoDir() && obj.isNoDir()) return true;
    if (isAutobuildAssumed() && obj.isAutobuildAssumed()) return true;
    return false;
  }

  public boolean equals(Object obj) {
    // instanceof rejects null and other types before delegating to eq.
    return obj instanceof GardaTixLoadMsg && eq((GardaTixLoadMsg) obj);
  }

  // ImmObj methods

  public static GardaTixLoadMsg fromImm(ImmObj imm){
    return (GardaTixLoadMsg) imm;
  }

  public ImmObj toImm(){
    return this;
  }

  // ImmTxt methods

  public void toImmTxt(ImmTxtWriter stream){
    OceanException.err("no mapping to immtxt");
  }

  public static GardaTixLoadMsg fromImmTxt(ImmTxtReader stream){
    throw OceanException.err("no mapping to immtxt");
  }
}
