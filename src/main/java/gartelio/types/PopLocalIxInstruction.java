/*
 * Models five instruction kinds that each carry one int operand, with text forms "istore(n)",
 * "lstore(n)", "fstore(n)", "dstore(n)" and "astore(n)". An instance pairs a kind code from 0 to 4
 * with the operand boxed as an Integer. Unlike the constant-only types, every factory call
 * allocates a new object. The as* accessors check the kind before unboxing the operand, and
 * toString, matchUnpack and eq all read the operand through them. Conversion to ImmObj is by
 * identity and back by cast, while reading from immtxt always throws.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PopLocalIxInstruction extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
			SchemaClass.SCHEMA_DESCRIPTOR;

	public static final String TYPE_NAME = "PopLocalIxInstruction";

	/**
	 * Kind code in the order istore 0, lstore 1, fstore 2, dstore 3, astore 4; only the factories
	 * set it.
	 */
	private final int variant;

	/**
	 * Every factory stores a boxed Integer, so through the public API this is never null; the as*
	 * accessors still check for null before casting.
	 */
	private final Object valueOrNull;

	private PopLocalIxInstruction(int variant, Object valueOrNull) {
		this.variant = variant;
		this.valueOrNull = valueOrNull;
	}

	/**
	 * Each call allocates a fresh instance, so two calls with the same argument give distinct
	 * objects that are equal only by equals, not by ==.
	 */
	public static PopLocalIxInstruction createIstore(int arg) {
		return new PopLocalIxInstruction(0, new Integer(arg));
	}

	public static PopLocalIxInstruction createLstore(int arg) {
		return new PopLocalIxInstruction(1, new Integer(arg));
	}

	public static PopLocalIxInstruction createFstore(int arg) {
		return new PopLocalIxInstruction(2, new Integer(arg));
	}

	public static PopLocalIxInstruction createDstore(int arg) {
		return new PopLocalIxInstruction(3, new Integer(arg));
	}

	public static PopLocalIxInstruction createAstore(int arg) {
		return new PopLocalIxInstruction(4, new Integer(arg));
	}

	public boolean isIstore() {
		return variant == 0;
	}

	/**
	 * Fails through OceanException.ensure when the kind is not istore or the operand is null, then
	 * unboxes the operand; for example createIstore(5).asIstore() returns 5, while asLstore() on
	 * the same object fails its first check.
	 */
	public int asIstore() {
		OceanException.ensure(isIstore());
		Object value = valueOrNull;
		OceanException.ensure(value != null);
		return ((Integer)value).intValue();
	}

	public boolean isLstore() {
		return variant == 1;
	}

	public int asLstore() {
		OceanException.ensure(isLstore());
		Object value = valueOrNull;
		OceanException.ensure(value != null);
		return ((Integer)value).intValue();
	}

	public boolean isFstore() {
		return variant == 2;
	}

	public int asFstore() {
		OceanException.ensure(isFstore());
		Object value = valueOrNull;
		OceanException.ensure(value != null);
		return ((Integer)value).intValue();
	}

	public boolean isDstore() {
		return variant == 3;
	}

	public int asDstore() {
		OceanException.ensure(isDstore());
		Object value = valueOrNull;
		OceanException.ensure(value != null);
		return ((Integer)value).intValue();
	}

	public boolean isAstore() {
		return variant == 4;
	}

	public int asAstore() {
		OceanException.ensure(isAstore());
		Object value = valueOrNull;
		OceanException.ensure(value != null);
		return ((Integer)value).intValue();
	}

	public void match() {
		if (isIstore()) {
		} else if (isLstore()) {
		} else if (isFstore()) {
		} else if (isDstore()) {
		} else if (isAstore()) {
		} else {
			throw Err.errM(this);
		}
	}

	/**
	 * Unlike match, this also runs the accessor of the matching kind, so a null operand is caught
	 * as well as an unknown code.
	 */
	public void matchUnpack() {
		if (isIstore()) {
			asIstore();
		} else if (isLstore()) {
			asLstore();
		} else if (isFstore()) {
			asFstore();
		} else if (isDstore()) {
			asDstore();
		} else if (isAstore()) {
			asAstore();
		} else {
			throw Err.errM(this);
		}
	}

	/**
	 * Builds the kind name followed by the operand in parentheses; createAstore(7) gives
	 * "astore(7)".
	 */
	public String toString() {
		if (isIstore()) {
			return new StringBuffer().append("istore").append("(").append(asIstore()).append(")").toString();
		} else if (isLstore()) {
			return new StringBuffer().append("lstore").append("(").append(asLstore()).append(")").toString();
		} else if (isFstore()) {
			return new StringBuffer().append("fstore").append("(").append(asFstore()).append(")").toString();
		} else if (isDstore()) {
			return new StringBuffer().append("dstore").append("(").append(asDstore()).append(")").toString();
		} else if (isAstore()) {
			return new StringBuffer().append("astore").append("(").append(asAstore()).append(")").toString();
		} else {
			throw OceanException.err();
		}
	}

	/**
	 * True only when both kinds match and the operands are equal; createIstore(4) against
	 * createLstore(4) skips every branch and returns false. A null argument raises an exception
	 * once a left-hand predicate holds.
	 */
	public boolean eq(PopLocalIxInstruction obj) {
		if (isIstore() && obj.isIstore()) {
			return eqIstore(asIstore(), obj.asIstore());
		} else if (isLstore() && obj.isLstore()) {
			return eqLstore(asLstore(), obj.asLstore());
		} else if (isFstore() && obj.isFstore()) {
			return eqFstore(asFstore(), obj.asFstore());
		} else if (isDstore() && obj.isDstore()) {
			return eqDstore(asDstore(), obj.asDstore());
		} else if (isAstore() && obj.isAstore()) {
			return eqAstore(asAstore(), obj.asAstore());
		}
		return false;
	}

	/**
	 * All five helpers compare the operands with == on unboxed ints, so the result depends only on
	 * the values.
	 */
	private static boolean eqIstore(int o1, int o2) {
		return (o1 == o2);
	}

	private static boolean eqLstore(int o1, int o2) {
		return (o1 == o2);
	}

	private static boolean eqFstore(int o1, int o2) {
		return (o1 == o2);
	}

	private static boolean eqDstore(int o1, int o2) {
		return (o1 == o2);
	}

	private static boolean eqAstore(int o1, int o2) {
		return (o1 == o2);
	}

	/**
	 * Null and foreign types fail instanceof, so they return false without reaching eq.
	 */
	public boolean equals(Object obj) {
		return (obj instanceof PopLocalIxInstruction)
				&&
				(eq((PopLocalIxInstruction)obj));
	}

	/**
	 * Cast only: null passes through, and an ImmObj of another class raises ClassCastException.
	 */
	public static PopLocalIxInstruction fromImm(ImmObj imm) {
		return (PopLocalIxInstruction)imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	/**
	 * Always throws with "no mapping to immtxt"; this type has no text form that can be read.
	 */
	public static PopLocalIxInstruction fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}

}
