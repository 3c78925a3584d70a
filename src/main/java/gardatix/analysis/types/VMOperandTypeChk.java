/*
 * Names the six operand-kind checks a caller can request, as a payload-free tagged variant. Each
 * factory returns one shared instance per tag, the is* predicates compare the tag, and eq matches
 * two checks only when their tags are the same. The combined ref-or-RA check therefore has its own
 * tag and is not equal to either the ref check or the RA check. toString gives the check's name,
 * conversion to immutable-object form returns the instance itself, and text conversion is not
 * supported.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMOperandTypeChk extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMOperandTypeChk";

  /**
   * Tag numbering differs from VMOperandType: here 3 is the return-address check and 5 the
   * array-reference check, so tags cannot be compared across the two types.
   */
  private static final VMOperandTypeChk CONST_ISVCAT1 = new VMOperandTypeChk(0);
  private static final VMOperandTypeChk CONST_ISVCAT2 = new VMOperandTypeChk(1);
  private static final VMOperandTypeChk CONST_ISREF = new VMOperandTypeChk(2);
  private static final VMOperandTypeChk CONST_ISRA = new VMOperandTypeChk(3);
  private static final VMOperandTypeChk CONST_ISREFORRA = new VMOperandTypeChk(4);
  private static final VMOperandTypeChk CONST_ISARRREF = new VMOperandTypeChk(5);

  /**
   * Set only through the private constructor, so each instance carries one of the tags 0 to 5
   * declared above.
   */
  private final int variant;

  private VMOperandTypeChk(int variant) {
    this.variant = variant;
  }

  public static VMOperandTypeChk createIsVCat1() {
    return CONST_ISVCAT1;
  }

  public static VMOperandTypeChk createIsVCat2() {
    return CONST_ISVCAT2;
  }

  /**
  *  @jl.ocean.doc text="Only RefCell, not ArrRefCell"
  */
  public static VMOperandTypeChk createIsRef() {
    return CONST_ISREF;
  }

  public static VMOperandTypeChk createIsRA() {
    return CONST_ISRA;
  }

  /**
  *  @jl.ocean.doc text="Either RefCell or RACell, not ArrRefCell"
  */
  public static VMOperandTypeChk createIsRefOrRA() {
    return CONST_ISREFORRA;
  }

  public static VMOperandTypeChk createIsArrRef() {
    return CONST_ISARRREF;
  }

  public void match() {
    // Returns normally for tags 0 to 5 and throws with this value attached otherwise.
    if(isIsVCat1() || isIsVCat2() || isIsRef() || isIsRA() || isIsRefOrRA() || isIsArrRef()) return;
    else throw Err.errM(this);
  }

  public boolean isIsVCat1() {
    return this.variant == 0;
  }

  public boolean isIsVCat2() {
    return this.variant == 1;
  }

  public boolean isIsRef() {
    return this.variant == 2;
  }

  public boolean isIsRA() {
    return this.variant == 3;
  }

  public boolean isIsRefOrRA() {
    return this.variant == 4;
  }

  public boolean isIsArrRef() {
    return this.variant == 5;
  }

  public String toString() {
    if(isIsVCat1()) return "isVCat1";
    else if(isIsVCat2()) return "isVCat2";
    else if(isIsRef()) return "isRef";
    else if(isIsRA()) return "isRA";
    else if(isIsRefOrRA()) return "isRefOrRA";
    else if(isIsArrRef()) return "isArrRef";
    else throw OceanException.err();
  }

  /**
   * Compares by tag alone; for values obtained from the factories this agrees with identity, since
   * each tag has a single shared instance.
   */
  public boolean eq(VMOperandTypeChk obj) {
    if(isIsVCat1() && obj.isIsVCat1()) return true;
    if(isIsVCat2() && obj.isIsVCat2()) return true;
    if(isIsRef() && obj.isIsRef()) return true;
    if(isIsRA() && obj.isIsRA()) return true;
    if(isIsRefOrRA() && obj.isIsRefOrRA()) return true;
    if(isIsArrRef() && obj.isIsArrRef()) return true;
    return false;
  }

  public boolean equals(Object obj) {
    return obj instanceof VMOperandTypeChk && eq(((VMOperandTypeChk)obj));
  }

  public static VMOperandTypeChk fromImm(ImmObj imm) {
    return (VMOperandTypeChk)(imm);
  }

  public ImmObj toImm() {
    return this;
  }

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  public static VMOperandTypeChk fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
