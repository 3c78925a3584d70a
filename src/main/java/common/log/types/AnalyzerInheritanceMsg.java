/*
 * Immutable two-kind message that carries a String: variant 0 is useCast and variant 1 is
 * instanceOf. Values come only from the two create methods and are read back with the is and as
 * methods. They print as kind(text), for example useCast(X) for createUseCast("X").
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerInheritanceMsg extends ImmObj implements ImmConv {
	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public final static String TYPE_NAME = "AnalyzerInheritanceMsg";
	
	private final int variant;
	/**
	 * Holds the String given to the create method. It is not checked on creation, so a null is
	 * detected only when an as method runs.
	 */
	private final Object valueOrNull;
			
	private AnalyzerInheritanceMsg(int variant, Object value) {
		this.variant = variant;
		this.valueOrNull = value;
	}

	/* Selectors */
	
	public static AnalyzerInheritanceMsg createUseCast(String value) {
		return new AnalyzerInheritanceMsg(0, value);
	}
	public static AnalyzerInheritanceMsg createInstanceOf(String value) {
		return new AnalyzerInheritanceMsg(1, value);
	}
	
	
	/* Observers & unpacking */

	
	public boolean isUseCast() {
		return variant == 0;
	}
	public String asUseCast() {
		OceanException.ensure(isUseCast());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (String)o;
	}
	public boolean isInstanceOf() {
		return variant == 1;
	}
	public String asInstanceOf() {
		OceanException.ensure(isInstanceOf());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (String)o;
	}
	
	/* pattern matching */
	
	/* match shallow */
	
	public void match() {
		// Tests tags only; a null payload passes this check but fails matchUnpack.
		boolean ok =
			isUseCast() || isInstanceOf();
		if (!ok) {
			throw Err.errM(this);
		}
	}
	
	/* match deep: exaustive pattern matching (as used in Erlang/Ocaml) */
	
	public void matchUnpack() {
		if (isUseCast()) {
			asUseCast();
		} else {
			// The constructor is called only with 0 or 1, so after useCast only instanceOf remains
			// and this throw is not reached for values built here.
			if (!isInstanceOf()) {
				throw Err.errM(this);
			}
			asInstanceOf();
		}
	}

	/* Conversion to string */
	
	public String toString() {
		if (isUseCast()) {
			return "useCast(" + asUseCast() + ")";
		}
		if (isInstanceOf()) {
			return "instanceOf(" + asInstanceOf() + ")";
		}
		
		throw OceanException.err();
	}
	
	/* Equality */
	
	public boolean eq(AnalyzerInheritanceMsg obj) {
		// obj must be non-null. The result is true only for the same kind with strings that are
		// equal, case-sensitive. Different kinds give false, so useCast(X) and instanceOf(X) are
		// unequal.
		if (isUseCast() && obj.isUseCast()) {
			return eqUseCast(asUseCast(), obj.asUseCast());
		}
		if (isInstanceOf() && obj.isInstanceOf()) {
			return eqInstanceOf(asInstanceOf(), obj.asInstanceOf());
		}
		return false;
	}
	
	private static boolean eqUseCast(String o1, String o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqInstanceOf(String o1, String o2) {
		return o1.equals(o2);
		
	}
	public boolean equals(Object obj) {
		return obj instanceof AnalyzerInheritanceMsg && eq((AnalyzerInheritanceMsg)obj);
	}
	
	/* Converting to/from immutable form */
	
	public static AnalyzerInheritanceMsg fromImm(ImmObj imm) {
		// Downcast only; imm must already be an AnalyzerInheritanceMsg.
		return (AnalyzerInheritanceMsg)imm;
	}
	public ImmObj toImm() {
		return this;
	}
	
	/* Converting to/from ImmTxt */
		
	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static AnalyzerInheritanceMsg fromImmTxt(ImmTxtReader stream) {
		// Always throws, since no text mapping exists for this type.
		throw OceanException.err("no mapping to immtxt");
	}
	

}
