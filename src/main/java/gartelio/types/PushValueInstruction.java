/*
 * Wraps an int in one of two tagged variants, 0 for bipush and 1 for sipush, boxing it as an
 * Integer in an Object field. The as methods check the tag and a non-null value, then unbox it.
 * toString, eq and equals switch on the same tag and compare values with ==.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PushValueInstruction extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "PushValueInstruction";
  private PushValueInstruction(int variant, Object v) {
    this.variant = variant;
    valueOrNull = v;
  }
  /**
   * The value is stored unchanged with no range check, so createBipush(1000) succeeds and asBipush
   * later returns 1000.
   */
  public static PushValueInstruction createBipush(final int value) {
    return new PushValueInstruction(0, new Integer(value));
  }
  public static PushValueInstruction createSipush(final int value) {
    return new PushValueInstruction(1, new Integer(value));
  }

  public boolean isBipush() {
    return variant == 0;
  }
  public int asBipush() {
    OceanException.ensure(isBipush());
    final Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (((Integer)o).intValue());
  }
  public boolean isSipush() {
    return variant == 1;
  }
  /**
   * Throws via OceanException.ensure when the tag is 0, so createBipush(5).asSipush() fails even
   * though a value is present.
   */
  public int asSipush() {
    OceanException.ensure(isSipush());
    final Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (((Integer)o).intValue());
  }

  public void match() {
    if (isBipush() || isSipush()) { return; }
    throw Err.errM(this);
  }

  public void matchUnpack() {
    if (isBipush()) {
    final int value = asBipush();
    } else if (isSipush()) {
    final int value = asSipush();
    } else {
      throw Err.errM(this);
    }
  }

  public String toString() {
    if (isBipush()) {
      return "bipush(" + asBipush() + ")";
    }
    else if (isSipush()) {
      return "sipush(" + asSipush() + ")";
    } else throw OceanException.err();
  }

  /**
   * bipush(7) and sipush(7) compare unequal because their tags differ; matching tags fall through
   * to an int comparison of the unboxed values.
   */
  public boolean eq(final PushValueInstruction obj) {
    if (isBipush() && obj.isBipush()) { return eqBipush(asBipush(), obj.asBipush()); }
    else if (isSipush() && obj.isSipush()) { return eqSipush(asSipush(), obj.asSipush()); }
    else return false;
  }
  private static boolean eqBipush(final int eq0,final int eq1) {
    return eq0 == eq1;
  }
  private static boolean eqSipush(final int eq0,final int eq1) {
    return eq0 == eq1;
  }
  public boolean equals(final Object obj) {
    return (obj instanceof PushValueInstruction) && eq((PushValueInstruction)obj);
  }

  /**
   * Cast only; a different ImmObj subtype throws ClassCastException.
   */
  public static PushValueInstruction fromImm(final ImmObj imm) {
    return (PushValueInstruction)imm;
  }
  public ImmObj toImm() {
    return this;
  }
  public void toImmTxt(final ImmTxtWriter stream) { OceanException.err("no mapping to immtxt"); }
  public static PushValueInstruction fromImmTxt(final ImmTxtReader stream) { throw OceanException.err("no mapping to immtxt"); }
  private final int variant;
  /**
   * Holds the boxed Integer set once in the constructor; the factories never pass null.
   */
  private final Object valueOrNull;
}
