/*
 * Represents one return or method-call bytecode instruction as a tagged value: an int variant
 * picks one of ten kinds, and the four invoke kinds carry a MethodRef payload. Factories hand out
 * shared singletons for the six return kinds and build new objects for the invoke kinds, and the
 * mk* helpers first assemble the MethodRef from its parts. Callers test the kind with an is*
 * method before reading the payload with the matching as* method, which checks both. Equality,
 * printing and the match helpers all branch over the same variant order, 0 to 9.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/*
|   call [ireturn, lreturn, freturn, dreturn, areturn, return, invokevirtual(_:MethodRef), invokespecial(_:MethodRef), invokestatic(_:MethodRef), invokeinterface(_:MethodRef)]
*/
public class CallInstruction extends ImmObj implements ImmConv {
  /**
   * Points at SchemaClass's descriptor, the same one the other two types shown here use.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "CallInstruction";

  /** Create constant for ireturn */
  private static final CallInstruction CONST_IRETURN = new CallInstruction(0);

  /** Create constant for lreturn */
  private static final CallInstruction CONST_LRETURN = new CallInstruction(1);

  /** Create constant for freturn */
  private static final CallInstruction CONST_FRETURN = new CallInstruction(2);

  /** Create constant for dreturn */
  private static final CallInstruction CONST_DRETURN = new CallInstruction(3);

  /** Create constant for areturn */
  private static final CallInstruction CONST_ARETURN = new CallInstruction(4);

  /** Create constant for return */
  private static final CallInstruction CONST_RETURN = new CallInstruction(5);

  /**
   * Kind code: 0 to 5 are ireturn, lreturn, freturn, dreturn, areturn and return; 6 to 9 are
   * invokevirtual, invokespecial, invokestatic and invokeinterface. Every factory here stays
   * inside that range.
   */
  private final int variant;
  /**
   * Holds the MethodRef for variants 6 to 9 and stays null for the return kinds; it is typed as
   * Object, so the as* methods cast it back.
   */
  private final Object valueOrNull;

  private CallInstruction(int variant) {
    this.variant = variant;
    this.valueOrNull = null;
  }

  private CallInstruction(int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }

  /**
   * Return kinds have no payload, so each of these six factories returns one shared instance
   * instead of allocating.
   */
  public static CallInstruction createIreturn () {
    return CONST_IRETURN;
  }

  public static CallInstruction createLreturn () {
    return CONST_LRETURN;
  }

  public static CallInstruction createFreturn () {
    return CONST_FRETURN;
  }

  public static CallInstruction createDreturn () {
    return CONST_DRETURN;
  }

  public static CallInstruction createAreturn () {
    return CONST_ARETURN;
  }

  public static CallInstruction createReturn () {
    return CONST_RETURN;
  }

  /**
   * Each call makes a fresh instance and stores the value as given; a null payload only fails
   * later, when asInvokevirtual checks it.
   */
  public static CallInstruction createInvokevirtual (MethodRef value) {
    return new CallInstruction(6, value);
  }

  public static CallInstruction createInvokespecial (MethodRef value) {
    return new CallInstruction(7, value);
  }

  public static CallInstruction createInvokestatic (MethodRef value) {
    return new CallInstruction(8, value);
  }

  public static CallInstruction createInvokeinterface (MethodRef value) {
    return new CallInstruction(9, value);
  }

  /**
   * Builds the MethodRef with MethodRef.create from name, export type, argument types, owning
   * class and descriptor string, then wraps it like createInvokevirtual; the three mk* methods
   * below do the same for their own kinds.
   */
  public static CallInstruction mkInvokevirtual (String name, ExportTypeDef export, TypeDefs arguments, ClassRef classRef, String ndesc) {
    return createInvokevirtual(MethodRef.create(name, export, arguments, classRef, ndesc));
  }

  public static CallInstruction mkInvokespecial (String name, ExportTypeDef export, TypeDefs arguments, ClassRef classRef, String ndesc) {
    return createInvokespecial(MethodRef.create(name, export, arguments, classRef, ndesc));
  }

  public static CallInstruction mkInvokestatic (String name, ExportTypeDef export, TypeDefs arguments, ClassRef classRef, String ndesc) {
    return createInvokestatic(MethodRef.create(name, export, arguments, classRef, ndesc));
  }

  public static CallInstruction mkInvokeinterface (String name, ExportTypeDef export, TypeDefs arguments, ClassRef classRef, String ndesc) {
    return createInvokeinterface(MethodRef.create(name, export, arguments, classRef, ndesc));
  }

  public boolean isIreturn () {
    return this.variant == 0;
  }

  public boolean isLreturn () {
    return this.variant == 1;
  }

  public boolean isFreturn () {
    return this.variant == 2;
  }

  public boolean isDreturn () {
    return this.variant == 3;
  }

  public boolean isAreturn () {
    return this.variant == 4;
  }

  public boolean isReturn () {
    return this.variant == 5;
  }

  public boolean isInvokevirtual () {
    return this.variant == 6;
  }

  /**
   * Reads the payload only after two checks through OceanException.ensure: the variant must be 6
   * and the stored value must be non-null. The other three as* methods follow the same pattern for
   * their own variant.
   */
  public MethodRef asInvokevirtual () {
    OceanException.ensure(isInvokevirtual());
    Object o = this.valueOrNull;
    OceanException.ensure(null != o);
    return (MethodRef) o;
  }

  public boolean isInvokespecial () {
    return this.variant == 7;
  }

  public MethodRef asInvokespecial () {
    OceanException.ensure(isInvokespecial());
    Object o = this.valueOrNull;
    OceanException.ensure(null != o);
    return (MethodRef) o;
  }

  public boolean isInvokestatic () {
    return this.variant == 8;
  }

  public MethodRef asInvokestatic () {
    OceanException.ensure(isInvokestatic());
    Object o = this.valueOrNull;
    OceanException.ensure(null != o);
    return (MethodRef) o;
  }

  public boolean isInvokeinterface () {
    return this.variant == 9;
  }

  public MethodRef asInvokeinterface () {
    OceanException.ensure(isInvokeinterface());
    Object o = this.valueOrNull;
    OceanException.ensure(null != o);
    return (MethodRef) o;
  }

  /**
   * Walks all ten kinds and does nothing for a known one; only a variant outside 0 to 9 reaches
   * Err.errM, so this works as a validity check on the tag.
   */
  public void match () {
    if (isIreturn()) { } else if (isLreturn()) { } else if (isFreturn()) { } else if (isDreturn()) { } else if (isAreturn()) { } else if (isReturn()) { } else if (isInvokevirtual()) { } else if (isInvokespecial()) { } else if (isInvokestatic()) { } else if (isInvokeinterface()) { } else { throw Err.errM(this); }
  }

  /**
   * Like match, but also calls the accessor for each invoke kind, so an invoke instance holding a
   * null payload fails its ensure check here.
   */
  public void matchUnpack () {
    if (isIreturn()) { } else if (isLreturn()) { } else if (isFreturn()) { } else if (isDreturn()) { } else if (isAreturn()) { } else if (isReturn()) { } else if (isInvokevirtual()) { asInvokevirtual(); } else if (isInvokespecial()) { asInvokespecial(); } else if (isInvokestatic()) { asInvokestatic(); } else if (isInvokeinterface()) { asInvokeinterface(); } else { throw Err.errM(this); }
  }

  /**
   * Return kinds print as their bare name; invoke kinds wrap the MethodRef's own text, as in
   * invokestatic(...) filled with whatever MethodRef.toString yields.
   */
  public String toString () {
    if (isIreturn()) {
      return "ireturn";
    } else if (isLreturn()) {
      return "lreturn";
    } else if (isFreturn()) {
      return "freturn";
    } else if (isDreturn()) {
      return "dreturn";
    } else if (isAreturn()) {
      return "areturn";
    } else if (isReturn()) {
      return "return";
    } else if (isInvokevirtual()) {
      return new StringBuffer().append("invokevirtual(").append(asInvokevirtual()).append(")").toString();
    } else if (isInvokespecial()) {
      return new StringBuffer().append("invokespecial(").append(asInvokespecial()).append(")").toString();
    } else if (isInvokestatic()) {
      return new StringBuffer().append("invokestatic(").append(asInvokestatic()).append(")").toString();
    } else if (isInvokeinterface()) {
      return new StringBuffer().append("invokeinterface(").append(asInvokeinterface()).append(")").toString();
    } else {
      throw OceanException.err();
    }
  }

  /**
   * Two instances are equal only when they have the same variant; return kinds then need nothing
   * more, while invoke kinds compare their MethodRefs with equals. For example, invokestatic(m)
   * against invokevirtual(m) falls to the final branch and gives false even though the MethodRef
   * is the same.
   */
  public boolean eq (CallInstruction obj) {
    if (isIreturn() && obj.isIreturn()) {
      return true;
    } else if (isLreturn() && obj.isLreturn()) {
      return true;
    } else if (isFreturn() && obj.isFreturn()) {
      return true;
    } else if (isDreturn() && obj.isDreturn()) {
      return true;
    } else if (isAreturn() && obj.isAreturn()) {
      return true;
    } else if (isReturn() && obj.isReturn()) {
      return true;
    } else if (isInvokevirtual() && obj.isInvokevirtual()) {
      return eqInvokevirtual(asInvokevirtual(), obj.asInvokevirtual());
    } else if (isInvokespecial() && obj.isInvokespecial()) {
      return eqInvokespecial(asInvokespecial(), obj.asInvokespecial());
    } else if (isInvokestatic() && obj.isInvokestatic()) {
      return eqInvokestatic(asInvokestatic(), obj.asInvokestatic());
    } else if (isInvokeinterface() && obj.isInvokeinterface()) {
      return eqInvokeinterface(asInvokeinterface(), obj.asInvokeinterface());
    } else {
      return false;
    }
  }

  private static boolean eqInvokevirtual (MethodRef o1, MethodRef o2) {
    return o1.equals(o2);
  }

  private static boolean eqInvokespecial (MethodRef o1, MethodRef o2) {
    return o1.equals(o2);
  }

  private static boolean eqInvokestatic (MethodRef o1, MethodRef o2) {
    return o1.equals(o2);
  }

  private static boolean eqInvokeinterface (MethodRef o1, MethodRef o2) {
    return o1.equals(o2);
  }

  /**
   * The instanceof test rejects null and other types before eq is reached, so eq never receives a
   * null argument from here.
   */
  public boolean equals (Object obj) {
    return (obj instanceof CallInstruction) && eq((CallInstruction) obj);
  }

  /**
   * Plain downcast: an ImmObj of another class raises ClassCastException.
   */
  public static CallInstruction fromImm (ImmObj imm) {
    return (CallInstruction) imm;
  }

  public ImmObj toImm () {
    return this;
  }

  public void toImmTxt (ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
    return;
  }

  public static CallInstruction fromImmTxt (ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
