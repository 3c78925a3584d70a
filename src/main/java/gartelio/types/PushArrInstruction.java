/*
 * Models eight fixed instruction variants whose text forms are the JVM array-element load
 * mnemonics, from iaload to saload. Each instance holds only an int code from 0 to 7 and is one of
 * eight shared constants returned by the factories. The is* predicates test the code, and match,
 * toString and eq are chains over them. Conversion to ImmObj is by identity and back by cast,
 * while reading from immtxt always throws.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PushArrInstruction extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
			SchemaClass.SCHEMA_DESCRIPTOR;

	public static final String TYPE_NAME = "PushArrInstruction";

	// constant instances
	private static final PushArrInstruction CONST_IALOAD = new PushArrInstruction(0);
	private static final PushArrInstruction CONST_LALOAD = new PushArrInstruction(1);
	private static final PushArrInstruction CONST_FALOAD = new PushArrInstruction(2);
	private static final PushArrInstruction CONST_DALOAD = new PushArrInstruction(3);
	private static final PushArrInstruction CONST_AALOAD = new PushArrInstruction(4);
	private static final PushArrInstruction CONST_BALOAD = new PushArrInstruction(5);
	private static final PushArrInstruction CONST_CALOAD = new PushArrInstruction(6);
	private static final PushArrInstruction CONST_SALOAD = new PushArrInstruction(7);

	// constant instance factories
	public static PushArrInstruction createIaload() { return CONST_IALOAD; }
	/**
	 * Factories return preallocated constants without allocating, so repeated calls yield the same
	 * object.
	 */
	public static PushArrInstruction createLaload() { return CONST_LALOAD; }
	public static PushArrInstruction createFaload() { return CONST_FALOAD; }
	public static PushArrInstruction createDaload() { return CONST_DALOAD; }
	public static PushArrInstruction createAaload() { return CONST_AALOAD; }
	public static PushArrInstruction createBaload() { return CONST_BALOAD; }
	public static PushArrInstruction createCaload() { return CONST_CALOAD; }
	public static PushArrInstruction createSaload() { return CONST_SALOAD; }

	/**
	 * Code in the order i, l, f, d, a, b, c, s, numbered 0 to 7; the private constructor is used
	 * only by the eight constants, so no other value occurs.
	 */
	private final int variant;

	private PushArrInstruction(int variant) {
		this.variant = variant;
	}

	/**
	 * Has no effect on a known code; it throws through Err.errM only if the code matches none of
	 * the eight predicates.
	 */
	public void match() {
		if (isIaload()) {
		} else if (isLaload()) {
		} else if (isFaload()) {
		} else if (isDaload()) {
		} else if (isAaload()) {
		} else if (isBaload()) {
		} else if (isCaload()) {
		} else if (isSaload()) {
		} else {
			throw Err.errM(this);
		}
	}

	public boolean isIaload() { return variant == 0; }
	public boolean isLaload() { return variant == 1; }
	public boolean isFaload() { return variant == 2; }
	public boolean isDaload() { return variant == 3; }
	public boolean isAaload() { return variant == 4; }
	public boolean isBaload() { return variant == 5; }
	public boolean isCaload() { return variant == 6; }
	public boolean isSaload() { return variant == 7; }

	/**
	 * The first predicate that holds picks the name; for example code 5 passes the first five
	 * tests and returns "baload".
	 */
	public String toString() {
		if (isIaload()) {
			return "iaload";
		} else if (isLaload()) {
			return "laload";
		} else if (isFaload()) {
			return "faload";
		} else if (isDaload()) {
			return "daload";
		} else if (isAaload()) {
			return "aaload";
		} else if (isBaload()) {
			return "baload";
		} else if (isCaload()) {
			return "caload";
		} else if (isSaload()) {
			return "saload";
		} else {
			// Reached only for a code outside 0 to 7, which the constants never hold.
			throw OceanException.err();
		}
	}

	/**
	 * True only when both sides hold the same code; iaload against laload runs through all eight
	 * branches and returns false. The argument must be non-null once the left-hand predicate of a
	 * branch holds.
	 */
	public boolean eq(PushArrInstruction obj) {
		if (isIaload() && obj.isIaload()) {
			return true;
		} else if (isLaload() && obj.isLaload()) {
			return true;
		} else if (isFaload() && obj.isFaload()) {
			return true;
		} else if (isDaload() && obj.isDaload()) {
			return true;
		} else if (isAaload() && obj.isAaload()) {
			return true;
		} else if (isBaload() && obj.isBaload()) {
			return true;
		} else if (isCaload() && obj.isCaload()) {
			return true;
		} else if (isSaload() && obj.isSaload()) {
			return true;
		}
		return false;
	}

	/**
	 * instanceof rejects null and other classes before eq can be called.
	 */
	public boolean equals(Object obj) {
		return (obj instanceof PushArrInstruction)
				&&
				(eq((PushArrInstruction)obj));
	}

	/**
	 * Cast only: null passes through, and another ImmObj subtype raises ClassCastException.
	 */
	public static PushArrInstruction fromImm(ImmObj imm) {
		return (PushArrInstruction)imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	/**
	 * Always throws with "no mapping to immtxt", so reading this type from immtxt is not possible.
	 */
	public static PushArrInstruction fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}

}
