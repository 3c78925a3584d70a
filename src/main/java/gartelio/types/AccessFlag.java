/*
 * Holds an immutable set of visibility, static and final flags and converts it to and from a
 * brace-delimited text form. The set methods return a new instance and leave the receiver
 * unchanged. Equality compares the three fields one by one. The writer emits the fields in a fixed
 * order. The reader accepts them in any order and uses defaults for fields it does not see.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AccessFlag extends ImmObj implements ImmConv {
	////////////////////
	// Class to pass access flags around

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "AccessFlag";

	/**
	 * Compared with its own equals in eq, so it must be non-null on the receiver side when two
	 * flags are compared.
	 */
	private final VisibilityFlag visibility;
	private final boolean isStatic;
	private final boolean isFinal;
	
	private AccessFlag(VisibilityFlag visibility, boolean isStatic, boolean isFinal) {
		this.visibility = visibility;
		this.isStatic = isStatic;
		this.isFinal = isFinal;
	}
	
	public static AccessFlag create(VisibilityFlag visibility, boolean isStatic, boolean isFinal) {
		return new AccessFlag(visibility, isStatic, isFinal);
	}
	
	public VisibilityFlag getVisibility() {
		return this.visibility;
	}
	
	public boolean getIsStatic() {
		return this.isStatic;
	}
	
	public boolean getIsFinal() {
		return this.isFinal;
	}
	
	/**
	 * The receiver keeps its old value, so callers must use the returned object.
	 */
	public AccessFlag setVisibility(VisibilityFlag visibility) {
		return new AccessFlag(visibility, this.isStatic, this.isFinal);
	}
	
	public AccessFlag setIsStatic(boolean isStatic) {
		return new AccessFlag(this.visibility, isStatic, this.isFinal);
	}
	
	public AccessFlag setIsFinal(boolean isFinal) {
		return new AccessFlag(this.visibility, this.isStatic, isFinal);
	}	
	
	public boolean equals(Object obj) {
		return ((obj instanceof AccessFlag) && eq((AccessFlag)obj));
	}
	
	/**
	 * A null argument gives false. The same instance gives true without reading any fields.
	 * Otherwise all three fields must match, and evaluation stops at the first mismatch.
	 */
	public boolean eq(AccessFlag objOrNull) {
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;
                return eqVisibility(this, objOrNull) &&
				eqIsStatic(this, objOrNull) &&
				eqIsFinal(this, objOrNull);
	}

	private static boolean eqVisibility(AccessFlag o1, AccessFlag o2) {
		VisibilityFlag f1 = o1.getVisibility();
		VisibilityFlag f2 = o2.getVisibility();
		return f1.equals(f2);
	}

	private static boolean eqIsStatic(AccessFlag o1, AccessFlag o2) {
		boolean f1 = o1.getIsStatic();
		boolean f2 = o2.getIsStatic();
		return f1 == f2;
	}

	private static boolean eqIsFinal(AccessFlag o1, AccessFlag o2) {
		boolean f1 = o1.getIsFinal();
		boolean f2 = o2.getIsFinal();
		return f1 == f2;
	}
		
	public String toString() {
		final StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(this.getVisibility());
		out.append(", ");
		out.append("isStatic=");
		out.append(this.getIsStatic());
		out.append(", ");
		out.append("isFinal=");
		out.append(this.getIsFinal());
		out.append("}");
		return out.toString();
	}

	public static AccessFlag fromImm(ImmObj imm) {
		return (AccessFlag)imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		// printComma returns true on every call but prints a separator only when passed true. So
		// the first field gets no separator and the next two each get a comma and whitespace. For
		// example, isStatic=true and isFinal=false are written as {visibility=..., isStatic=true,
		// isFinal=false}.
		boolean comma = false;
		stream.printOP('{');
		comma = printComma(comma, stream);
		stream.printUTF("visibility");
		stream.printOP('=');
		this.visibility.toImmTxt(stream);
		comma = printComma(comma, stream);
		stream.printUTF("isStatic");
		stream.printOP('=');
		stream.printUTF(String.valueOf(this.isStatic));
		comma = printComma(comma, stream);
		stream.printUTF("isFinal");
		stream.printOP('=');
		stream.printUTF(String.valueOf(this.isFinal));
		stream.printOP('}');
	}

	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if (comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	public static AccessFlag fromImmTxt(ImmTxtReader stream) {
		// Any field missing from the input keeps these defaults. A field given twice keeps its
		// last value.
		VisibilityFlag xVisibility = null;
		boolean xIsStatic = false;
		boolean xIsFinal = false;
		OceanException.ensure(stream.tryReadOP('{'));
		// Reads until the closing brace. The comma after each value is optional, so {isFinal=true}
		// and {isFinal=true,} both parse. An unknown field name aborts with an error.
		while ( ! stream.tryReadOP('}')) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if (field.equals("visibility")) {
				xVisibility = getVisibilityFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if (field.equals("isStatic")) {
				xIsStatic = getIsStaticFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if (field.equals("isFinal")) {
				xIsFinal = getIsFinalFromImmTxt(stream);
				stream.tryReadOP(',');
			} else {
				throw OceanException.err(("couldn't recognize field: " + field));
			}
		}
		return AccessFlag.create(xVisibility, xIsStatic, xIsFinal);
	}

	private static VisibilityFlag getVisibilityFromImmTxt(ImmTxtReader stream) {
		return VisibilityFlag.fromImmTxt(stream);
	}

	private static boolean getIsStaticFromImmTxt(ImmTxtReader stream) {
		// The Boolean string constructor yields true only for "true", ignoring case. Any other
		// text reads as false instead of failing.
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}

	private static boolean getIsFinalFromImmTxt(ImmTxtReader stream) {
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}
}
