/*
 * Describes a named definition made of a required name and SrcDepNames, plus optional allow and
 * deny Trims and an optional ClassTrims list, each of which may be null. The value is immutable,
 * and each setter returns a copy with one field replaced. Equality, toString, and the immtxt
 * writer and reader all treat the first two fields as always present and the last three as
 * optional. Because of this, a missing optional field stays missing after a text round trip.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Define extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "Define";
	private final String name;
	private final SrcDepNames srcDeps;
	/**
	 * Null means the field is absent. An absent field is left out of the text form and compares
	 * equal only to another null.
	 */
	private final Trims allowOrNull;
	private final Trims denyOrNull;
	private final ClassTrims bBoxOrNull;

	private Define(String name, SrcDepNames srcDeps, Trims allowOrNull, Trims denyOrNull, ClassTrims bBoxOrNull) {
		this.name = name;
		this.srcDeps = srcDeps;
		this.allowOrNull = allowOrNull;
		this.denyOrNull = denyOrNull;
		this.bBoxOrNull = bBoxOrNull;
	}

	public static Define create(String name, SrcDepNames srcDeps, Trims allowOrNull, Trims denyOrNull, ClassTrims bBoxOrNull) {
		return new Define(name, srcDeps, allowOrNull, denyOrNull, bBoxOrNull);
	}

	public String getName() { return name; }
	public SrcDepNames getSrcDeps() { return srcDeps; }
	public Trims tryGetAllow() { return allowOrNull; }
	public Trims tryGetDeny() { return denyOrNull; }
	public ClassTrims tryGetBBox() { return bBoxOrNull; }

	public Define setName(String name) {
		return new Define(name, srcDeps, allowOrNull, denyOrNull, bBoxOrNull);
	}

	public Define setSrcDeps(SrcDepNames srcDeps) {
		return new Define(name, srcDeps, allowOrNull, denyOrNull, bBoxOrNull);
	}

	public Define setAllow(Trims allowOrNull) {
		return new Define(name, srcDeps, allowOrNull, denyOrNull, bBoxOrNull);
	}

	public Define setDeny(Trims denyOrNull) {
		return new Define(name, srcDeps, allowOrNull, denyOrNull, bBoxOrNull);
	}

	public Define setBBox(ClassTrims bBoxOrNull) {
		return new Define(name, srcDeps, allowOrNull, denyOrNull, bBoxOrNull);
	}

	public boolean equals(Object obj) {
		return (obj instanceof Define) && eq((Define) obj);
	}

	public boolean eq(Define objOrNull) {
		if(objOrNull == null) return false;
		if(this == objOrNull) return true;
		// Fields are compared in declaration order, and the chain stops at the first mismatch.
		return eqName(this, objOrNull) && eqSrcDeps(this, objOrNull) && eqAllow(this, objOrNull) && eqDeny(this, objOrNull) && eqBBox(this, objOrNull);
	}

	/**
	 * name must be non-null, because equals is called on this side's value. The same rule holds
	 * for srcDeps in eqSrcDeps.
	 */
	private static boolean eqName(Define o1, Define o2) {
		String f1 = o1.getName();
		String f2 = o2.getName();
		return f1.equals(f2);
	}

	private static boolean eqSrcDeps(Define o1, Define o2) {
		SrcDepNames f1 = o1.getSrcDeps();
		SrcDepNames f2 = o2.getSrcDeps();
		return f1.equals(f2);
	}

	/**
	 * Two nulls are equal and a null never equals a non-null value. Two non-null values are
	 * compared with Trims.eq. The same pattern is repeated for deny and bBox.
	 */
	private static boolean eqAllow(Define o1, Define o2) { Trims f1 = o1.tryGetAllow(); Trims f2 = o2.tryGetAllow(); return (f1 == null) ? (f2 == null) : (f2 != null) && f1.eq(f2); }
	private static boolean eqDeny(Define o1, Define o2) { Trims f1 = o1.tryGetDeny(); Trims f2 = o2.tryGetDeny(); return (f1 == null) ? (f2 == null) : (f2 != null) && f1.eq(f2); }
	private static boolean eqBBox(Define o1, Define o2) { ClassTrims f1 = o1.tryGetBBox(); ClassTrims f2 = o2.tryGetBBox(); return (f1 == null) ? (f2 == null) : (f2 != null) && f1.eq(f2); }


	/**
	 * A null optional field prints as null, which gives output such as {main, SrcDeps=...,
	 * Allow=null, Deny=null, BBox=null}.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(getName());
		out.append(", ");
		out.append("SrcDeps").append("=");
		out.append(getSrcDeps());
		out.append(", ");
		out.append("Allow").append("=");
		out.append(tryGetAllow());
		out.append(", ");
		out.append("Deny").append("=");
		out.append(tryGetDeny());
		out.append(", ");
		out.append("BBox").append("=");
		out.append(tryGetBBox());
		out.append("}");
		return out.toString();
	}

	public static Define fromImm(ImmObj imm) {
		return (Define) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	/**
	 * name and srcDeps are always written, and each optional field is written only when it is
	 * non-null. A Define with only the two required fields therefore produces {name=...,
	 * srcDeps=...}.
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		boolean comma = false;
		stream.printOP('{');
		// The first printComma call only sets the flag, and each later field gets a leading comma
		// and a space.
		comma = printComma(comma, stream);
		stream.printUTF("name");
		stream.printOP('=');
		stream.printUTF(name.toString());
		comma = printComma(comma, stream);
		stream.printUTF("srcDeps");
		stream.printOP('=');
		srcDeps.toImmTxt(stream);
		if(allowOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("allow");
			stream.printOP('=');
			allowOrNull.toImmTxt(stream);
		}
		if(denyOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("deny");
			stream.printOP('=');
			denyOrNull.toImmTxt(stream);
		}
		if(bBoxOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("bBox");
			stream.printOP('=');
			bBoxOrNull.toImmTxt(stream);
		}
		stream.printOP('}');
	}

	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if(comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	/**
	 * All five slots start as null, and fields may appear in any order. If a field name appears
	 * twice, the last value wins. Fields missing from the text stay null, which matches the way
	 * toImmTxt leaves out null optional fields.
	 */
	public static Define fromImmTxt(ImmTxtReader stream) {
		String xName = null;
		SrcDepNames xSrcDeps = null;
		Trims xAllow = null;
		Trims xDeny = null;
		ClassTrims xBBox = null;
		OceanException.ensure(stream.tryReadOP('{'));
		while(!stream.tryReadOP('}')) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if(field.equals("name")) {
				xName = getNameFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("srcDeps")) {
				xSrcDeps = getSrcDepsFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("allow")) {
				xAllow = getAllowFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("deny")) {
				xDeny = getDenyFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("bBox")) {
				xBBox = getBBoxFromImmTxt(stream);
				stream.tryReadOP(',');
			} else {
				// An unknown field name stops parsing with an error instead of being skipped.
				throw OceanException.err("couldn't recognize field: " + field);
			}
		}
		return create(xName, xSrcDeps, xAllow, xDeny, xBBox);
	}

	private static String getNameFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}

	private static SrcDepNames getSrcDepsFromImmTxt(ImmTxtReader stream) {
		return SrcDepNames.fromImmTxt(stream);
	}

	private static Trims getAllowFromImmTxt(ImmTxtReader stream) {
		return Trims.fromImmTxt(stream);
	}

	private static Trims getDenyFromImmTxt(ImmTxtReader stream) {
		return Trims.fromImmTxt(stream);
	}

	private static ClassTrims getBBoxFromImmTxt(ImmTxtReader stream) {
		return ClassTrims.fromImmTxt(stream);
	}
}
