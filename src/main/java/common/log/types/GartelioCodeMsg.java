/*
 * Models a one-case tagged message. Variant 0, incorrectInstruction, carries an int that is boxed
 * into the shared Object slot and unboxed on access. Matching and toString dispatch on the variant
 * tag and raise an error for any other tag. There is no text form, and fromImmTxt throws.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GartelioCodeMsg extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GartelioCodeMsg";
  private final int variant;
  private final Object valueOrNull;
  
  private GartelioCodeMsg (int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }
  
  public static GartelioCodeMsg createIncorrectInstruction (int value) {
    return new GartelioCodeMsg(0, new Integer(value));
  }
  
  public boolean isIncorrectInstruction () {
    return variant == 0;
  }
  
  /**
   * Checks the tag and a non-null payload before unboxing, so calling it on another variant fails
   * the ensure.
   */
  public int asIncorrectInstruction () {
    OceanException.ensure(isIncorrectInstruction());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }
  
  public void match () {
    if (isIncorrectInstruction()) return;
    else throw Err.errM(this);
  }
  
  /**
   * Extracts the payload only to run asIncorrectInstruction's checks; the value itself is
   * discarded.
   */
  public void matchUnpack () {
    if (isIncorrectInstruction()) {
      int u0 = asIncorrectInstruction();
      return;
    }
    else throw Err.errM(this);
  }
  
  public String toString () {
    // For value 7 this yields incorrectInstruction(7).
    if (isIncorrectInstruction()) return "incorrectInstruction(" + asIncorrectInstruction() + ")";
    else throw OceanException.err();
  }
  
  /**
   * Two messages are equal only when both carry the incorrectInstruction tag and the same int.
   * Every other pairing falls through to false.
   */
  public boolean eq (GartelioCodeMsg obj) {
    if (isIncorrectInstruction() && obj.isIncorrectInstruction()) return eqIncorrectInstruction(asIncorrectInstruction(), obj.asIncorrectInstruction());
    return false;
  }
  
  private static boolean eqIncorrectInstruction (int o1, int o2) {
    return o1 == o2;
  }
  
  public boolean equals (Object obj) {
    return obj instanceof GartelioCodeMsg && eq((GartelioCodeMsg)obj);
  }
  
  public static GartelioCodeMsg fromImm (ImmObj imm) {
    return (GartelioCodeMsg)imm;
  }
  
  public ImmObj toImm () {
    return this;
  }
  
  public void toImmTxt (ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  
  public static GartelioCodeMsg fromImmTxt (ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
