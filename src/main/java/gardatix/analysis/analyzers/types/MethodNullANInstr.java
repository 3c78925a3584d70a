/*
 * Represents one of three instruction kinds as a tagged value: a method invocation or a static
 * method invocation, each carrying a MethodRef, or a returnObj with no payload. The int variant
 * selects the kind, and valueOrNull holds the MethodRef for the first two kinds. The constructors
 * are private, so instances come only from within this class, and every returnObj request returns
 * the shared CONST_RETURNOBJ. Callers test the kind with the is* methods before using the as*
 * accessors, which fail when the variant or payload does not fit.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.MethodRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MethodNullANInstr extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "MethodNullANInstr";

	private static final MethodNullANInstr CONST_RETURNOBJ = new MethodNullANInstr(2);

	// 0 = invMethod, 1 = invStaticMethod, 2 = returnObj
	private final int variant;
	private final Object valueOrNull;

	private MethodNullANInstr(int variant) {
		this.variant = variant;
		this.valueOrNull = null;
	}

	private MethodNullANInstr(int variant, Object value) {
		this.variant = variant;
		this.valueOrNull = value;
	}



	public static MethodNullANInstr createInvMethod(MethodRef value) {
		return new MethodNullANInstr(0, value);
	}

	public static MethodNullANInstr createInvStaticMethod(MethodRef value) {
		return new MethodNullANInstr(1, value);
	}

	public static MethodNullANInstr createReturnObj() {
		return CONST_RETURNOBJ;
	}



	public boolean isInvMethod() {
		return variant == 0;
	}

	/**
	 * Fails unless the variant is 0 and a MethodRef is present, so call isInvMethod first when the
	 * kind is unknown.
	 */
	public MethodRef asInvMethod() {
		OceanException.ensure(isInvMethod());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (MethodRef) o;
	}

	public boolean isInvStaticMethod() {
		return variant == 1;
	}

	public MethodRef asInvStaticMethod() {
		OceanException.ensure(isInvStaticMethod());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (MethodRef) o;
	}

	public boolean isReturnObj() {
		return variant == 2;
	}



	/**
	 * Dispatches on the variant with empty branches, and any variant outside 0 to 2 raises
	 * Err.errM. matchUnpack below also runs the accessors, so it additionally checks that the
	 * payload is present.
	 */
	public void match() {
		if (isInvMethod()) {
		} else if (isInvStaticMethod()) {
		} else if (isReturnObj()) {
		} else {
			throw Err.errM(this);
		}
	}

	public void matchUnpack() {
		if (isInvMethod()) {
			asInvMethod();
		} else if (isInvStaticMethod()) {
			asInvStaticMethod();
		} else if (isReturnObj()) {
		} else {
			throw Err.errM(this);
		}
	}


	public String toString() {
		if (isInvMethod()) {
			return "invMethod(" + asInvMethod() + ")";
		} else if (isInvStaticMethod()) {
			return "invStaticMethod(" + asInvStaticMethod() + ")";
		} else if (isReturnObj()) {
			return "returnObj";
		} else {
			throw OceanException.err();
		}
	}


	/**
	 * Both sides must have the same variant. The two MethodRef kinds then compare with
	 * MethodRef.equals, and any two returnObj values are equal. An invMethod and an
	 * invStaticMethod with the same MethodRef are not equal.
	 */
	public boolean eq(MethodNullANInstr obj) {
		if (isInvMethod() && obj.isInvMethod()) {
			return eqInvMethod(this.asInvMethod(), obj.asInvMethod());
		}
		if (isInvStaticMethod() && obj.isInvStaticMethod()) {
			return eqInvStaticMethod(this.asInvStaticMethod(), obj.asInvStaticMethod());
		}
		if (isReturnObj() && obj.isReturnObj()) {
			return true;
		}
		return false;
	}


	private static boolean eqInvMethod(MethodRef o1, MethodRef o2) {
		return o1.equals(o2);
	}

	private static boolean eqInvStaticMethod(MethodRef o1, MethodRef o2) {
		return o1.equals(o2);
	}

	public boolean equals(Object obj) {
		return (obj instanceof MethodNullANInstr) && eq((MethodNullANInstr) obj);
	}

	public static MethodNullANInstr fromImm(ImmObj imm) {
		return (MethodNullANInstr) imm;
	}

	/**
	 * {@inheritDoc}
	 */
	public ImmObj toImm() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static MethodNullANInstr fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}
}
