/*
 * Immutable three-kind message that carries a String: variant 0 is asWithoutIs, 1 is noThrow and 2
 * is noAllIsChecked. The create methods fix the tag and the is methods test it. The as methods
 * check the tag and a non-null payload before returning the text. toString, eq and matchUnpack
 * test the kinds in that same order, print kind(text) such as noThrow(X), and compare only values
 * of the same kind.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerMatchMsg extends ImmObj implements ImmConv {
	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public final static String TYPE_NAME = "AnalyzerMatchMsg";
	
	private final int variant;
	/**
	 * Payload text. The create methods accept null, but the as methods, and everything built on
	 * them, reject it.
	 */
	private final Object valueOrNull;
			
	private AnalyzerMatchMsg(int variant, Object value) {
		this.variant = variant;
		this.valueOrNull = value;
	}

	/* Selectors */
	
	public static AnalyzerMatchMsg createAsWithoutIs(String value) {
		return new AnalyzerMatchMsg(0, value);
	}
	public static AnalyzerMatchMsg createNoThrow(String value) {
		return new AnalyzerMatchMsg(1, value);
	}
	public static AnalyzerMatchMsg createNoAllIsChecked(String value) {
		return new AnalyzerMatchMsg(2, value);
	}
	
	
	/* Observers & unpacking */

	
	public boolean isAsWithoutIs() {
		return variant == 0;
	}
	public String asAsWithoutIs() {
		// Makes two ensure checks: the tag must be asWithoutIs, then the stored text must be
		// present. asNoThrow and asNoAllIsChecked repeat this for their own tags.
		OceanException.ensure(isAsWithoutIs());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (String)o;
	}
	public boolean isNoThrow() {
		return variant == 1;
	}
	public String asNoThrow() {
		OceanException.ensure(isNoThrow());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (String)o;
	}
	public boolean isNoAllIsChecked() {
		return variant == 2;
	}
	public String asNoAllIsChecked() {
		OceanException.ensure(isNoAllIsChecked());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (String)o;
	}
	
	/* pattern matching */
	
	/* match shallow */
	
	public void match() {
		// Shallow check that reads only the tag, not the payload.
		boolean ok =
			isAsWithoutIs() || isNoThrow() || isNoAllIsChecked();
		if (!ok) {
			throw Err.errM(this);
		}
	}
	
	/* match deep: exaustive pattern matching (as used in Erlang/Ocaml) */
	
	public void matchUnpack() {
		if (isAsWithoutIs()) {
			asAsWithoutIs();
		} else if (isNoThrow()) {
			asNoThrow();
		} else {
			// Only tags 0 to 2 are ever stored, so this throw is not reached for values made by
			// the create methods. Tag 2 still goes on to unpack its text, which catches a null
			// payload.
			if (!isNoAllIsChecked()) {
				throw Err.errM(this);
			}
			asNoAllIsChecked();
		}
	}

	/* Conversion to string */
	
	public String toString() {
		if (isAsWithoutIs()) {
			return "asWithoutIs(" + asAsWithoutIs() + ")";
		}
		if (isNoThrow()) {
			return "noThrow(" + asNoThrow() + ")";
		}
		if (isNoAllIsChecked()) {
			return "noAllIsChecked(" + asNoAllIsChecked() + ")";
		}
		
		throw OceanException.err();
	}
	
	/* Equality */
	
	public boolean eq(AnalyzerMatchMsg obj) {
		// obj must be non-null. The kinds must match and the strings must be equal,
		// case-sensitive. Two values of different kinds are unequal even when they carry the same
		// text.
		if (isAsWithoutIs() && obj.isAsWithoutIs()) {
			return eqAsWithoutIs(asAsWithoutIs(), obj.asAsWithoutIs());
		}
		if (isNoThrow() && obj.isNoThrow()) {
			return eqNoThrow(asNoThrow(), obj.asNoThrow());
		}
		if (isNoAllIsChecked() && obj.isNoAllIsChecked()) {
			return eqNoAllIsChecked(asNoAllIsChecked(), obj.asNoAllIsChecked());
		}
		return false;
	}
	
	private static boolean eqAsWithoutIs(String o1, String o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqNoThrow(String o1, String o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqNoAllIsChecked(String o1, String o2) {
		return o1.equals(o2);
		
	}
	public boolean equals(Object obj) {
		return obj instanceof AnalyzerMatchMsg && eq((AnalyzerMatchMsg)obj);
	}
	
	/* Converting to/from immutable form */
	
	public static AnalyzerMatchMsg fromImm(ImmObj imm) {
		// Downcast only; imm must already be an AnalyzerMatchMsg.
		return (AnalyzerMatchMsg)imm;
	}
	public ImmObj toImm() {
		return this;
	}
	
	/* Converting to/from ImmTxt */
		
	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static AnalyzerMatchMsg fromImmTxt(ImmTxtReader stream) {
		// Always throws, since this type has no text form.
		throw OceanException.err("no mapping to immtxt");
	}
	

}
