/*
 * A two-case tagged value for one local slot: variant 0 is the empty case with no payload, shared
 * through one constant, and variant 1 carries a VMOperand. Factories set the variant, the
 * is-predicates test it, and asOperand checks both the variant and a non-null payload before
 * casting. toString and eq branch on the same two variants, while toString and the match methods
 * throw for any other variant.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMLocalsElem extends ImmObj implements ImmConv {

  /* --- constants --- */

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
  SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMLocalsElem";

  /* --- fields --- */
  private static final VMLocalsElem CONST_NONE = new VMLocalsElem(0);

  private final int variant;
  private final Object valueOrNull;

  /* --- constructors --- */
  private VMLocalsElem(int variant) { this.variant = variant; this.valueOrNull = null; }
  /**
   * Only createOperand uses this constructor, and it does not check value, so a null operand is
   * caught later by the ensure in asOperand.
   */
  private VMLocalsElem(int variant, Object value) { this.variant = variant; this.valueOrNull = value; }

  /* --- factories --- */

  public static VMLocalsElem createNone() { return CONST_NONE; }
  public static VMLocalsElem createOperand(VMOperand value) { return new VMLocalsElem(1, value); }

  /* --- named constructors --- */

  public static VMLocalsElem mkOperand(int id,VMOperandType type ) { return createOperand(VMOperand.create(id,type)); }

  /* --- predicates --- */

  public boolean isNone() { return variant == 0; }
  public boolean isOperand() { return variant == 1; }

  /* --- as methods --- */

  public VMOperand asOperand(){ OceanException.ensure(isOperand()); Object value=valueOrNull; OceanException.ensure(value != null); return (VMOperand)value; }

  /* --- match --- */

  public void match() { if(isNone()) return; if(isOperand()) return; throw Err.errM(this); }
  /**
   * Unlike match, this also calls asOperand, so an operand element with a null payload fails here.
   */
  public void matchUnpack() {
    if(isNone()) return;
    if(isOperand()) { asOperand(); return; }
    throw Err.errM(this);
  }
  /* --- coercion into String --- */

  public String toString() {
   if (this.isNone()) {
      return "none";
   }
    if (this.isOperand()) {
      return "operand(" + this.asOperand() + ")";
    }
    // Reached only for a variant other than 0 or 1, which none of the factories create.
    throw OceanException.err();
  }

  /* --- equality --- */

  public boolean eq(VMLocalsElem obj) {
    // Two none elements are equal; two operand elements compare their payloads by VMOperand.equals
    // (id and type); mixed variants fall through to false.
    if(this.isNone() && obj.isNone()) return true;
    if(this.isOperand() && obj.isOperand()) { return eqOperand(this.asOperand(),obj.asOperand()); }
    return false;
  }

  private static boolean eqOperand(VMOperand ownOperand, VMOperand otherOperand) {
    return ownOperand.equals(otherOperand);
  }

  public boolean equals(Object obj) {
    return (obj instanceof VMLocalsElem) && eq((VMLocalsElem)obj);
  }

  /* --- conversion to other types --- */

  public static VMLocalsElem fromImm(ImmObj imm) {
    return (VMLocalsElem) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  /* --- conversion ImmTxt --- */

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  public static VMLocalsElem fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
