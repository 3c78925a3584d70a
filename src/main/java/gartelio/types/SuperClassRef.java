/*
 * Represents an optional superclass reference as a two-variant union: variant 0 is none with no
 * payload, variant 1 wraps a ClassRef. Callers test with isNone or isRef and read the reference
 * only through asRef, while equality, matching and printing dispatch on the same tag.
 */
package gartelio.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SuperClassRef extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "SuperClassRef";

  /**
   * Shared instance for the payload-free variant; createNone returns it every time, so all none
   * values built here are the same object.
   */
  private static final SuperClassRef CONST_NONE = new SuperClassRef(0);

  private final int variant;
  private final Object valueOrNull;

  private SuperClassRef(int variant) {
    this.variant = variant;
    this.valueOrNull = null;
  }
  private SuperClassRef(int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }

  public static SuperClassRef createNone() {
    return CONST_NONE;
  }
  public static SuperClassRef createRef(ClassRef value) {
    return new SuperClassRef(1, value);
  }

  // MK-accessors

  public static SuperClassRef mkRef(PathArr pack, String className, String ndesc) {
    // Convenience that builds the ClassRef from a package path, class name and ndesc string and
    // wraps it as variant 1.
    return createRef(ClassRef.create(pack, className, ndesc));
  }

  // accessors

  public boolean isNone() {
    return variant == 0;
  }

  public boolean isRef() {
    return variant == 1;
  }
  /**
   * Requires the ref variant and a non-null ClassRef; calling it on none fails the first check
   * rather than returning null.
   */
  public ClassRef asRef() {
    OceanException.ensure(isRef());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (ClassRef)o;
  }

  // match

  public void match() {
    if (isNone()) return;
    if (isRef()) return;
    throw Err.errM(this);
  }

  public void matchUnpack() {
    if (isNone()) return;
    if (isRef()) { asRef(); return; }
    throw Err.errM(this);
  }

  // toString

  public String toString() {
    if (isNone()) return "none";
    if (isRef()) return "ref(" + asRef() + ")";
    throw OceanException.err();
  }

  // equals

  public boolean eq(SuperClassRef obj) {
    // Two none values are equal without looking at any payload; two refs compare their ClassRef
    // with equals, and mixed variants fall through to false.
    if (isNone() && obj.isNone()) return true;
    if (isRef() && obj.isRef()) return eqRef(asRef(), obj.asRef());

    return false;
  }

  private static boolean eqRef(ClassRef o1, ClassRef o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return obj instanceof SuperClassRef ? eq((SuperClassRef)obj) : false;
  }

  // -------------------------------------------------------------------------------
  // m2
  // -------------------------------------------------------------------------------

  public static SuperClassRef fromImm(ImmObj imm) {
    return (SuperClassRef)imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // -------------------------------------------------------------------------------
  // immtxt
  // -------------------------------------------------------------------------------

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  public static SuperClassRef fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }

}
