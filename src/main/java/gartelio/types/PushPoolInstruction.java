/*
 * Holds one of three tagged variants, each with a single payload. The static create methods pick
 * an int tag (0 for ldc, 1 for ldc_w, 2 for ldc2_w) and store the payload untyped in valueOrNull.
 * The as methods check the tag and a non-null payload before casting back to PoolIFS or PoolLD.
 * toString, eq and equals dispatch on the same tag. Conversion to the Imm form returns the object
 * itself, and fromImm is a plain cast.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PushPoolInstruction extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "PushPoolInstruction";
  /**
   * Private, so the tag and the payload's type always agree: tags 0 and 1 carry a PoolIFS and tag
   * 2 carries a PoolLD.
   */
  private PushPoolInstruction(int variant, Object v) {
    this.variant = variant;
    valueOrNull = v;
  }
  public static PushPoolInstruction createLdc(final PoolIFS value) {
    return new PushPoolInstruction(0, value);
  }
  public static PushPoolInstruction createLdc_w(final PoolIFS value) {
    return new PushPoolInstruction(1, value);
  }
  public static PushPoolInstruction createLdc2_w(final PoolLD value) {
    return new PushPoolInstruction(2, value);
  }

  public boolean isLdc() {
    return variant == 0;
  }
  /**
   * Fails through OceanException.ensure when the tag is not 0 or the payload is null, so callers
   * should test isLdc first; an object built by createLdc2_w fails the first check here.
   */
  public PoolIFS asLdc() {
    OceanException.ensure(isLdc());
    final Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((PoolIFS)o);
  }
  public boolean isLdc_w() {
    return variant == 1;
  }
  public PoolIFS asLdc_w() {
    OceanException.ensure(isLdc_w());
    final Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((PoolIFS)o);
  }
  public boolean isLdc2_w() {
    return variant == 2;
  }
  public PoolLD asLdc2_w() {
    OceanException.ensure(isLdc2_w());
    final Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((PoolLD)o);
  }

  public void match() {
    if (isLdc() || isLdc_w() || isLdc2_w()) { return; }
    throw Err.errM(this);
  }

  public void matchUnpack() {
    if (isLdc()) {
    final PoolIFS value = asLdc();
    } else if (isLdc_w()) {
    final PoolIFS value = asLdc_w();
    } else if (isLdc2_w()) {
    final PoolLD value = asLdc2_w();
    } else {
      throw Err.errM(this);
    }
  }

  public String toString() {
    if (isLdc()) {
      return "ldc(" + asLdc() + ")";
    }
    else if (isLdc_w()) {
      return "ldc_w(" + asLdc_w() + ")";
    }
    else if (isLdc2_w()) {
      return "ldc2_w(" + asLdc2_w() + ")";
    } else throw OceanException.err();
  }

  /**
   * Equal only when both tags match and the payloads are equal by equals, so ldc and ldc_w holding
   * the same PoolIFS compare unequal.
   */
  public boolean eq(final PushPoolInstruction obj) {
    if (isLdc() && obj.isLdc()) { return eqLdc(asLdc(), obj.asLdc()); }
    else if (isLdc_w() && obj.isLdc_w()) { return eqLdc_w(asLdc_w(), obj.asLdc_w()); }
    else if (isLdc2_w() && obj.isLdc2_w()) { return eqLdc2_w(asLdc2_w(), obj.asLdc2_w()); }
    else return false;
  }
  private static boolean eqLdc(final PoolIFS eq0,final PoolIFS eq1) {
    return eq0.equals(eq1);
  }
  private static boolean eqLdc_w(final PoolIFS eq0,final PoolIFS eq1) {
    return eq0.equals(eq1);
  }
  private static boolean eqLdc2_w(final PoolLD eq0,final PoolLD eq1) {
    return eq0.equals(eq1);
  }
  public boolean equals(final Object obj) {
    return (obj instanceof PushPoolInstruction) && eq((PushPoolInstruction)obj);
  }

  /**
   * Cast only; an ImmObj of another subtype throws ClassCastException.
   */
  public static PushPoolInstruction fromImm(final ImmObj imm) {
    return (PushPoolInstruction)imm;
  }
  public ImmObj toImm() {
    return this;
  }
  public void toImmTxt(final ImmTxtWriter stream) { OceanException.err("no mapping to immtxt"); }
  public static PushPoolInstruction fromImmTxt(final ImmTxtReader stream) { throw OceanException.err("no mapping to immtxt"); }
  private final int variant;
  /**
   * Typed as Object; the as methods recover PoolIFS or PoolLD from the tag.
   */
  private final Object valueOrNull;
}
