/*
 * Models the kind of value an operand holds as a tagged variant: an int tag picks one of five
 * cases, and only the return-address case carries a payload. The four payload-free cases are
 * shared singletons handed out by their factories, while each return-address value is a new
 * instance wrapping a VMReturnAddress. The is* predicates test the tag, asRA unwraps the payload
 * after checking the tag, and eq compares by tag and, for return addresses, by the wrapped
 * address. Conversion to immutable-object form returns the instance itself, and text conversion is
 * not supported.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMOperandType extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMOperandType";

  /**
   * Tags 0 to 3 are fixed here and must agree with the is* predicates; tag 4 is reserved for
   * return addresses and is only made in createRA.
   */
  private static final VMOperandType CONST_VALCAT1 = new VMOperandType(0);
  private static final VMOperandType CONST_VALCAT2 = new VMOperandType(1);
  private static final VMOperandType CONST_REF = new VMOperandType(2);
  private static final VMOperandType CONST_ARRREF = new VMOperandType(3);

  private final int variant;
  /**
   * Holds the VMReturnAddress for tag 4 and is null for the singleton tags.
   */
  private final Object valueOrNull;

  private VMOperandType(int variant) {
    this.variant = variant;
    this.valueOrNull = null;
  }

  private VMOperandType(int variant, Object valueOrNull) {
    this.variant = variant;
    this.valueOrNull = valueOrNull;
  }

  /**
  *  @jl.ocean.doc text="Defined only by memory cell type"
  */
  public static VMOperandType createValCat1() {
    return CONST_VALCAT1;
  }

  public static VMOperandType createValCat2() {
    return CONST_VALCAT2;
  }

  /**
  *  @jl.ocean.doc text="Only RefCell, no ArrRefCell or RACell"
  */
  public static VMOperandType createRef() {
    return CONST_REF;
  }

  public static VMOperandType createArrRef() {
    return CONST_ARRREF;
  }

  public static VMOperandType createRA(VMReturnAddress value) {
    // Each call allocates a fresh instance, so two return-address types for the same address are
    // distinct objects yet equal under eq.
    return new VMOperandType(4, value);
  }

  /**
   * Example: mkRA(12) wraps a VMReturnAddress with addr 12 and prints as RA({12}).
   */
  public static VMOperandType mkRA(int addr) {
    return createRA(VMReturnAddress.create(addr));
  }

  public boolean isValCat1() {
    return this.variant == 0;
  }

  public boolean isValCat2() {
    return this.variant == 1;
  }

  public boolean isRef() {
    return this.variant == 2;
  }

  public boolean isArrRef() {
    return this.variant == 3;
  }

  public boolean isRA() {
    return this.variant == 4;
  }

  public VMReturnAddress asRA() {
    OceanException.ensure(isRA());
    Object value = this.valueOrNull;
    // Catches a tag-4 instance whose payload is null, which createRA would build if passed null.
    OceanException.ensure(value != null);
    VMReturnAddress returnAddress = (VMReturnAddress)value;
    return returnAddress;
  }

  public void match() {
    // Returns normally for the five known tags and throws with this value attached otherwise.
    if(isValCat1() || isValCat2() || isRef() || isArrRef() || isRA()) return;
    else throw Err.errM(this);
  }

  public void matchUnpack() {
    if(isValCat1() || isValCat2() || isRef() || isArrRef()) return;
    else if(isRA()) {
      // asRA is called only for its checks, so a return-address case with a missing payload fails
      // here.
      asRA();
      return;
    }
    else throw Err.errM(this);
  }

  public String toString() {
    if(isValCat1()) return "ValCat1";
    else if(isValCat2()) return "ValCat2";
    else if(isRef()) return "Ref";
    else if(isArrRef()) return "ArrRef";
    else if(isRA()) return new StringBuffer().append("RA(").append(asRA()).append(")").toString();
    else throw OceanException.err();
  }

  public boolean eq(VMOperandType obj) {
    if(isValCat1() && obj.isValCat1()) return true;
    if(isValCat2() && obj.isValCat2()) return true;
    if(isRef() && obj.isRef()) return true;
    if(isArrRef() && obj.isArrRef()) return true;
    // Two return-address types match only when their wrapped addresses are equal; any pair with
    // differing tags falls through to false.
    if(isRA() && obj.isRA()) return eqRA(asRA(), obj.asRA());
    return false;
  }

  private static boolean eqRA(VMReturnAddress o1, VMReturnAddress o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return obj instanceof VMOperandType && eq(((VMOperandType)obj));
  }

  public static VMOperandType fromImm(ImmObj imm) {
    return (VMOperandType)(imm);
  }

  public ImmObj toImm() {
    return this;
  }

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  public static VMOperandType fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
