/*
 * A tagged union of eleven instruction kinds: each factory wraps one instruction object with a
 * variant number from 0 to 10, and every other method dispatches on that number. Callers build a
 * value with a createX factory or mkFieldOp, test it with isX, and read the payload back with the
 * matching asX, which fails rather than casting when the variant differs or the payload is null.
 * match, matchUnpack, toString and eq all walk the variants in the same fixed order, so a new
 * variant must be added to each chain and given the next free number. Both fields are final, and
 * an instance serves as its own ImmObj form through toImm and fromImm.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class StoreInstruction extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "StoreInstruction";

  /**
   * Tag selecting the payload type; the constructor is private and only the factories below call
   * it, so it always holds 0 through 10, each number paired with exactly one createX, isX and asX.
   */
  private final int variant;
  /**
   * Payload for the current variant, typed as Object and cast back in asX; it is null only when a
   * factory was passed null, which makes the matching asX fail its non-null check.
   */
  private final Object valueOrNull;

  private StoreInstruction(int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }

  /**
   * Variant 0; the numbers 0 to 10 given in these factories are the only link between a factory
   * and its isX test, so they must stay in step with those tests.
   */
  public static StoreInstruction createFieldOp(FieldOpInstruction value) {
    return new StoreInstruction(0, value);
  }
  public static StoreInstruction createPushConst(PushConstInstruction value) {
    return new StoreInstruction(1, value);
  }
  public static StoreInstruction createPushValue(PushValueInstruction value) {
    return new StoreInstruction(2, value);
  }
  public static StoreInstruction createPushPool(PushPoolInstruction value) {
    return new StoreInstruction(3, value);
  }
  public static StoreInstruction createPushLocalIx(PushLocalIxInstruction value) {
    return new StoreInstruction(4, value);
  }
  public static StoreInstruction createPushLocalConst(PushLocalConstInstruction value) {
    return new StoreInstruction(5, value);
  }
  public static StoreInstruction createPushArr(PushArrInstruction value) {
    return new StoreInstruction(6, value);
  }
  public static StoreInstruction createPopLocalIx(PopLocalIxInstruction value) {
    return new StoreInstruction(7, value);
  }
  public static StoreInstruction createPopLocalConst(PopLocalConstInstruction value) {
    return new StoreInstruction(8, value);
  }
  public static StoreInstruction createPopArray(PopArrayInstruction value) {
    return new StoreInstruction(9, value);
  }
  public static StoreInstruction createStackOp(StackOpInstruction value) {
    return new StoreInstruction(10, value);
  }

  // MK-accessors

  public static StoreInstruction mkFieldOp(FieldRef field, FieldOpType type) {
    // Builds the FieldOpInstruction from its parts and wraps it as variant 0, saving callers the
    // two-step createFieldOp(FieldOpInstruction.create(...)).
    return createFieldOp(FieldOpInstruction.create(field, type));
  }

  // accessors

  public boolean isFieldOp() {
    return variant == 0;
  }

  /**
   * The same pattern repeats for every asX below: first require the tag to match, then require a
   * non-null payload, and only then cast, so a wrong call fails at an ensure check instead of with
   * a ClassCastException or a later null dereference.
   */
  public FieldOpInstruction asFieldOp() {
    OceanException.ensure(isFieldOp());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (FieldOpInstruction)o;
  }

  public boolean isPushConst() {
    return variant == 1;
  }

  public PushConstInstruction asPushConst() {
    OceanException.ensure(isPushConst());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PushConstInstruction)o;
  }

  public boolean isPushValue() {
    return variant == 2;
  }

  public PushValueInstruction asPushValue() {
    OceanException.ensure(isPushValue());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PushValueInstruction)o;
  }

  public boolean isPushPool() {
    return variant == 3;
  }

  public PushPoolInstruction asPushPool() {
    OceanException.ensure(isPushPool());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PushPoolInstruction)o;
  }

  public boolean isPushLocalIx() {
    return variant == 4;
  }

  public PushLocalIxInstruction asPushLocalIx() {
    OceanException.ensure(isPushLocalIx());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PushLocalIxInstruction)o;
  }

  public boolean isPushLocalConst() {
    return variant == 5;
  }

  public PushLocalConstInstruction asPushLocalConst() {
    OceanException.ensure(isPushLocalConst());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PushLocalConstInstruction)o;
  }

  public boolean isPushArr() {
    return variant == 6;
  }

  public PushArrInstruction asPushArr() {
    OceanException.ensure(isPushArr());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PushArrInstruction)o;
  }

  public boolean isPopLocalIx() {
    return variant == 7;
  }

  public PopLocalIxInstruction asPopLocalIx() {
    OceanException.ensure(isPopLocalIx());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PopLocalIxInstruction)o;
  }

  public boolean isPopLocalConst() {
    return variant == 8;
  }

  public PopLocalConstInstruction asPopLocalConst() {
    OceanException.ensure(isPopLocalConst());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PopLocalConstInstruction)o;
  }

  public boolean isPopArray() {
    return variant == 9;
  }

  public PopArrayInstruction asPopArray() {
    OceanException.ensure(isPopArray());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (PopArrayInstruction)o;
  }

  public boolean isStackOp() {
    return variant == 10;
  }

  public StackOpInstruction asStackOp() {
    OceanException.ensure(isStackOp());
    Object o = this.valueOrNull;
    OceanException.ensure(o != null);
    return (StackOpInstruction)o;
  }

  // match

  public void match() {
    // Checks that the tag is one of the known variants without touching the payload; since every
    // factory sets 0 to 10, one of these tests always succeeds for instances built here.
    if (isFieldOp()) return;
    if (isPushConst()) return;
    if (isPushValue()) return;
    if (isPushPool()) return;
    if (isPushLocalIx()) return;
    if (isPushLocalConst()) return;
    if (isPushArr()) return;
    if (isPopLocalIx()) return;
    if (isPopLocalConst()) return;
    if (isPopArray()) return;
    if (isStackOp()) return;
    // Reached only if variant lies outside 0 to 10, which the private constructor and the
    // factories shown never produce.
    throw Err.errM(this);
  }

  public void matchUnpack() {
    // Unlike match, also calls the asX accessor, so a value whose payload is null fails here even
    // though its tag is valid.
    if (isFieldOp()) { asFieldOp(); return; }
    if (isPushConst()) { asPushConst(); return; }
    if (isPushValue()) { asPushValue(); return; }
    if (isPushPool()) { asPushPool(); return; }
    if (isPushLocalIx()) { asPushLocalIx(); return; }
    if (isPushLocalConst()) { asPushLocalConst(); return; }
    if (isPushArr()) { asPushArr(); return; }
    if (isPopLocalIx()) { asPopLocalIx(); return; }
    if (isPopLocalConst()) { asPopLocalConst(); return; }
    if (isPopArray()) { asPopArray(); return; }
    if (isStackOp()) { asStackOp(); return; }
    throw Err.errM(this);
  }

  // toString

  public String toString() {
    // Renders as the lower-camel variant name with the payload's own toString in parentheses, such
    // as pushArr(...); a null payload makes the asX call fail instead of printing null.
    if (isFieldOp()) return "fieldOp(" + asFieldOp() + ")";
    if (isPushConst()) return "pushConst(" + asPushConst() + ")";
    if (isPushValue()) return "pushValue(" + asPushValue() + ")";
    if (isPushPool()) return "pushPool(" + asPushPool() + ")";
    if (isPushLocalIx()) return "pushLocalIx(" + asPushLocalIx() + ")";
    if (isPushLocalConst()) return "pushLocalConst(" + asPushLocalConst() + ")";
    if (isPushArr()) return "pushArr(" + asPushArr() + ")";
    if (isPopLocalIx()) return "popLocalIx(" + asPopLocalIx() + ")";
    if (isPopLocalConst()) return "popLocalConst(" + asPopLocalConst() + ")";
    if (isPopArray()) return "popArray(" + asPopArray() + ")";
    if (isStackOp()) return "stackOp(" + asStackOp() + ")";
    throw OceanException.err();
  }

  // equals

  public boolean eq(StoreInstruction obj) {
    // Both sides must carry the same variant before payloads are compared; pushConst against
    // pushValue matches no line and falls through to false without comparing payloads. obj must be
    // non-null because its isX methods are called directly.
    if (isFieldOp() && obj.isFieldOp()) return eqFieldOp(asFieldOp(), obj.asFieldOp());
    if (isPushConst() && obj.isPushConst()) return eqPushConst(asPushConst(), obj.asPushConst());
    if (isPushValue() && obj.isPushValue()) return eqPushValue(asPushValue(), obj.asPushValue());
    if (isPushPool() && obj.isPushPool()) return eqPushPool(asPushPool(), obj.asPushPool());
    if (isPushLocalIx() && obj.isPushLocalIx()) return eqPushLocalIx(asPushLocalIx(), obj.asPushLocalIx());
    if (isPushLocalConst() && obj.isPushLocalConst()) return eqPushLocalConst(asPushLocalConst(), obj.asPushLocalConst());
    if (isPushArr() && obj.isPushArr()) return eqPushArr(asPushArr(), obj.asPushArr());
    if (isPopLocalIx() && obj.isPopLocalIx()) return eqPopLocalIx(asPopLocalIx(), obj.asPopLocalIx());
    if (isPopLocalConst() && obj.isPopLocalConst()) return eqPopLocalConst(asPopLocalConst(), obj.asPopLocalConst());
    if (isPopArray() && obj.isPopArray()) return eqPopArray(asPopArray(), obj.asPopArray());
    if (isStackOp() && obj.isStackOp()) return eqStackOp(asStackOp(), obj.asStackOp());

    return false;
  }

  /**
   * Each eqX helper delegates to the payload's equals, so equality of two instructions is exactly
   * equality of their payload objects as those classes define it.
   */
  private static boolean eqFieldOp(FieldOpInstruction o1, FieldOpInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPushConst(PushConstInstruction o1, PushConstInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPushValue(PushValueInstruction o1, PushValueInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPushPool(PushPoolInstruction o1, PushPoolInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPushLocalIx(PushLocalIxInstruction o1, PushLocalIxInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPushLocalConst(PushLocalConstInstruction o1, PushLocalConstInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPushArr(PushArrInstruction o1, PushArrInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPopLocalIx(PopLocalIxInstruction o1, PopLocalIxInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPopLocalConst(PopLocalConstInstruction o1, PopLocalConstInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqPopArray(PopArrayInstruction o1, PopArrayInstruction o2) {
    return o1.equals(o2);
  }
  private static boolean eqStackOp(StackOpInstruction o1, StackOpInstruction o2) {
    return o1.equals(o2);
  }

  /**
   * Any object that is not a StoreInstruction, including null, is unequal; otherwise the
   * variant-by-variant comparison in eq decides.
   */
  public boolean equals(Object obj) {
    return obj instanceof StoreInstruction ? eq((StoreInstruction)obj) : false;
  }

  // -------------------------------------------------------------------------------
  // m2
  // -------------------------------------------------------------------------------

  public static StoreInstruction fromImm(ImmObj imm) {
    // Conversion to the ImmObj form is an identity: fromImm only casts, so passing an ImmObj of
    // another type throws ClassCastException, and toImm returns this object itself.
    return (StoreInstruction)imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // -------------------------------------------------------------------------------
  // immtxt
  // -------------------------------------------------------------------------------

  public void toImmTxt(ImmTxtWriter stream) {
    // No text form exists for this type; neither text method touches the stream, and both build an
    // error with the message no mapping to immtxt.
    OceanException.err("no mapping to immtxt");
  }

  public static StoreInstruction fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }

}
