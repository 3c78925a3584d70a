/*
 * Models twenty fixed instruction variants as immutable values whose only state is an int code
 * from 0 to 19, and whose text forms are the JVM short-form store mnemonics such as istore_0 or
 * astore_3. Callers get an instance only through the static factories, which hand out preallocated
 * shared constants. The is* predicates test the code, and match, toString and eq are all built as
 * chains over those predicates. Conversion to ImmObj is by identity and back by cast, while
 * reading from immtxt always throws.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PopLocalConstInstruction extends ImmObj implements ImmConv {

	/**
	 * Shares the descriptor held by SchemaClass, so every generated type in this package reports
	 * the same schema object.
	 */
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
			SchemaClass.SCHEMA_DESCRIPTOR;

	/**
	 * Plain type label for this class; nothing in this class reads it.
	 */
	public static final String TYPE_NAME = "PopLocalConstInstruction";

	// constant instances
	private static final PopLocalConstInstruction CONST_ISTORE_0 = new PopLocalConstInstruction(0);
	/**
	 * Each constant is built once at class initialisation, so the twenty instances exist before
	 * any factory is called.
	 */
	private static final PopLocalConstInstruction CONST_ISTORE_1 = new PopLocalConstInstruction(1);
	private static final PopLocalConstInstruction CONST_ISTORE_2 = new PopLocalConstInstruction(2);
	private static final PopLocalConstInstruction CONST_ISTORE_3 = new PopLocalConstInstruction(3);
	private static final PopLocalConstInstruction CONST_LSTORE_0 = new PopLocalConstInstruction(4);
	private static final PopLocalConstInstruction CONST_LSTORE_1 = new PopLocalConstInstruction(5);
	private static final PopLocalConstInstruction CONST_LSTORE_2 = new PopLocalConstInstruction(6);
	private static final PopLocalConstInstruction CONST_LSTORE_3 = new PopLocalConstInstruction(7);
	private static final PopLocalConstInstruction CONST_FSTORE_0 = new PopLocalConstInstruction(8);
	private static final PopLocalConstInstruction CONST_FSTORE_1 = new PopLocalConstInstruction(9);
	private static final PopLocalConstInstruction CONST_FSTORE_2 = new PopLocalConstInstruction(10);
	private static final PopLocalConstInstruction CONST_FSTORE_3 = new PopLocalConstInstruction(11);
	private static final PopLocalConstInstruction CONST_DSTORE_0 = new PopLocalConstInstruction(12);
	private static final PopLocalConstInstruction CONST_DSTORE_1 = new PopLocalConstInstruction(13);
	private static final PopLocalConstInstruction CONST_DSTORE_2 = new PopLocalConstInstruction(14);
	private static final PopLocalConstInstruction CONST_DSTORE_3 = new PopLocalConstInstruction(15);
	private static final PopLocalConstInstruction CONST_ASTORE_0 = new PopLocalConstInstruction(16);
	private static final PopLocalConstInstruction CONST_ASTORE_1 = new PopLocalConstInstruction(17);
	private static final PopLocalConstInstruction CONST_ASTORE_2 = new PopLocalConstInstruction(18);
	private static final PopLocalConstInstruction CONST_ASTORE_3 = new PopLocalConstInstruction(19);

	// constant instance factories
	public static PopLocalConstInstruction createIstore_0() { return CONST_ISTORE_0; }
	/**
	 * Factories return the shared constants and never allocate, so two calls to the same factory
	 * yield the identical object; == and equals agree for instances obtained this way.
	 */
	public static PopLocalConstInstruction createIstore_1() { return CONST_ISTORE_1; }
	public static PopLocalConstInstruction createIstore_2() { return CONST_ISTORE_2; }
	public static PopLocalConstInstruction createIstore_3() { return CONST_ISTORE_3; }
	public static PopLocalConstInstruction createLstore_0() { return CONST_LSTORE_0; }
	public static PopLocalConstInstruction createLstore_1() { return CONST_LSTORE_1; }
	public static PopLocalConstInstruction createLstore_2() { return CONST_LSTORE_2; }
	public static PopLocalConstInstruction createLstore_3() { return CONST_LSTORE_3; }
	public static PopLocalConstInstruction createFstore_0() { return CONST_FSTORE_0; }
	public static PopLocalConstInstruction createFstore_1() { return CONST_FSTORE_1; }
	public static PopLocalConstInstruction createFstore_2() { return CONST_FSTORE_2; }
	public static PopLocalConstInstruction createFstore_3() { return CONST_FSTORE_3; }
	public static PopLocalConstInstruction createDstore_0() { return CONST_DSTORE_0; }
	public static PopLocalConstInstruction createDstore_1() { return CONST_DSTORE_1; }
	public static PopLocalConstInstruction createDstore_2() { return CONST_DSTORE_2; }
	public static PopLocalConstInstruction createDstore_3() { return CONST_DSTORE_3; }
	public static PopLocalConstInstruction createAstore_0() { return CONST_ASTORE_0; }
	public static PopLocalConstInstruction createAstore_1() { return CONST_ASTORE_1; }
	public static PopLocalConstInstruction createAstore_2() { return CONST_ASTORE_2; }
	public static PopLocalConstInstruction createAstore_3() { return CONST_ASTORE_3; }

	/**
	 * Codes are grouped four per type letter in the order i, l, f, d, a, with the slot number
	 * added, so code = 4 * group + slot; for example fstore_2 is 4 * 2 + 2 = 10 and astore_3 is 4
	 * * 4 + 3 = 19.
	 */
	private final int variant;

	/**
	 * Private and called only by the static fields above, so every instance carries one of the
	 * codes 0 to 19.
	 */
	private PopLocalConstInstruction(int variant) {
		this.variant = variant;
	}

	/**
	 * Performs no work on a known code and returns nothing; its only effect is to raise an error
	 * when the code matches none of the twenty predicates.
	 */
	public void match() {
		if (isIstore_0()) {
		} else if (isIstore_1()) {
		} else if (isIstore_2()) {
		} else if (isIstore_3()) {
		} else if (isLstore_0()) {
		} else if (isLstore_1()) {
		} else if (isLstore_2()) {
		} else if (isLstore_3()) {
		} else if (isFstore_0()) {
		} else if (isFstore_1()) {
		} else if (isFstore_2()) {
		} else if (isFstore_3()) {
		} else if (isDstore_0()) {
		} else if (isDstore_1()) {
		} else if (isDstore_2()) {
		} else if (isDstore_3()) {
		} else if (isAstore_0()) {
		} else if (isAstore_1()) {
		} else if (isAstore_2()) {
		} else if (isAstore_3()) {
		} else {
			// Err.errM receives this instance so the error can refer to the unmatched value.
			throw Err.errM(this);
		}
	}

	/**
	 * Each predicate compares the code with one fixed number, and because the numbers differ,
	 * exactly one predicate holds for any instance with a code from 0 to 19.
	 */
	public boolean isIstore_0() { return variant == 0; }
	public boolean isIstore_1() { return variant == 1; }
	public boolean isIstore_2() { return variant == 2; }
	public boolean isIstore_3() { return variant == 3; }
	public boolean isLstore_0() { return variant == 4; }
	public boolean isLstore_1() { return variant == 5; }
	public boolean isLstore_2() { return variant == 6; }
	public boolean isLstore_3() { return variant == 7; }
	public boolean isFstore_0() { return variant == 8; }
	public boolean isFstore_1() { return variant == 9; }
	public boolean isFstore_2() { return variant == 10; }
	public boolean isFstore_3() { return variant == 11; }
	public boolean isDstore_0() { return variant == 12; }
	public boolean isDstore_1() { return variant == 13; }
	public boolean isDstore_2() { return variant == 14; }
	public boolean isDstore_3() { return variant == 15; }
	public boolean isAstore_0() { return variant == 16; }
	public boolean isAstore_1() { return variant == 17; }
	public boolean isAstore_2() { return variant == 18; }
	public boolean isAstore_3() { return variant == 19; }

	/**
	 * The first predicate that holds picks the string; for example code 13 falls through the
	 * istore, lstore and fstore groups and the first dstore branch, and returns "dstore_1".
	 */
	public String toString() {
		if (isIstore_0()) {
			return "istore_0";
		} else if (isIstore_1()) {
			return "istore_1";
		} else if (isIstore_2()) {
			return "istore_2";
		} else if (isIstore_3()) {
			return "istore_3";
		} else if (isLstore_0()) {
			return "lstore_0";
		} else if (isLstore_1()) {
			return "lstore_1";
		} else if (isLstore_2()) {
			return "lstore_2";
		} else if (isLstore_3()) {
			return "lstore_3";
		} else if (isFstore_0()) {
			return "fstore_0";
		} else if (isFstore_1()) {
			return "fstore_1";
		} else if (isFstore_2()) {
			return "fstore_2";
		} else if (isFstore_3()) {
			return "fstore_3";
		} else if (isDstore_0()) {
			return "dstore_0";
		} else if (isDstore_1()) {
			return "dstore_1";
		} else if (isDstore_2()) {
			return "dstore_2";
		} else if (isDstore_3()) {
			return "dstore_3";
		} else if (isAstore_0()) {
			return "astore_0";
		} else if (isAstore_1()) {
			return "astore_1";
		} else if (isAstore_2()) {
			return "astore_2";
		} else if (isAstore_3()) {
			return "astore_3";
		} else {
			// Reached only for a code outside 0 to 19, which the private constructor and the
			// constants above never produce.
			throw OceanException.err();
		}
	}

	/**
	 * Returns true only when both sides hold the same code, which gives the same result as
	 * comparing the variant fields directly; lstore_2 (6) against lstore_2 matches its branch,
	 * while lstore_2 against lstore_3 (7) passes every branch and ends at false. The argument must
	 * not be null, because the first branch whose left-hand predicate holds calls a method on it.
	 */
	public boolean eq(PopLocalConstInstruction obj) {
		if (isIstore_0() && obj.isIstore_0()) {
			return true;
		} else if (isIstore_1() && obj.isIstore_1()) {
			return true;
		} else if (isIstore_2() && obj.isIstore_2()) {
			return true;
		} else if (isIstore_3() && obj.isIstore_3()) {
			return true;
		} else if (isLstore_0() && obj.isLstore_0()) {
			return true;
		} else if (isLstore_1() && obj.isLstore_1()) {
			return true;
		} else if (isLstore_2() && obj.isLstore_2()) {
			return true;
		} else if (isLstore_3() && obj.isLstore_3()) {
			return true;
		} else if (isFstore_0() && obj.isFstore_0()) {
			return true;
		} else if (isFstore_1() && obj.isFstore_1()) {
			return true;
		} else if (isFstore_2() && obj.isFstore_2()) {
			return true;
		} else if (isFstore_3() && obj.isFstore_3()) {
			return true;
		} else if (isDstore_0() && obj.isDstore_0()) {
			return true;
		} else if (isDstore_1() && obj.isDstore_1()) {
			return true;
		} else if (isDstore_2() && obj.isDstore_2()) {
			return true;
		} else if (isDstore_3() && obj.isDstore_3()) {
			return true;
		} else if (isAstore_0() && obj.isAstore_0()) {
			return true;
		} else if (isAstore_1() && obj.isAstore_1()) {
			return true;
		} else if (isAstore_2() && obj.isAstore_2()) {
			return true;
		} else if (isAstore_3() && obj.isAstore_3()) {
			return true;
		}
		return false;
	}

	/**
	 * The instanceof test is false for null and for other types, so eq is reached only with a
	 * non-null PopLocalConstInstruction.
	 */
	public boolean equals(Object obj) {
		return (obj instanceof PopLocalConstInstruction)
				&&
				(eq((PopLocalConstInstruction)obj));
	}

	/**
	 * A plain cast: a null argument comes back as null, and any ImmObj of another class raises
	 * ClassCastException.
	 */
	public static PopLocalConstInstruction fromImm(ImmObj imm) {
		return (PopLocalConstInstruction)imm;
	}

	/**
	 * The object is already an ImmObj, so fromImm(x.toImm()) gives back the same instance x.
	 */
	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	/**
	 * Always throws with the message "no mapping to immtxt", so this type cannot be read from an
	 * immtxt stream.
	 */
	public static PopLocalConstInstruction fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}

}
