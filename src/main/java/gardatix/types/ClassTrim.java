/*
 * Pairs a package path with a class name in an immutable value that compares field by field and
 * round-trips through the immtxt text format. Each setter returns a fresh ClassTrim with one field
 * swapped and leaves the receiver intact. toImmTxt writes both fields, and fromImmTxt reads them
 * back in any order and builds the result through create.
 */
package gardatix.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassTrim extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ClassTrim";
	private final PathArr pack;
	private final String className;

	private ClassTrim(PathArr pack, String className) {
		this.pack = pack;
		this.className = className;
	}

	public static ClassTrim create(PathArr pack, String className) {
		return new ClassTrim(pack, className);
	}

	public PathArr getPack() { return pack; }
	public String getClassName() { return className; }

	public ClassTrim setPack(PathArr pack) {
		return new ClassTrim(pack, className);
	}

	public ClassTrim setClassName(String className) {
		return new ClassTrim(pack, className);
	}

	public boolean equals(Object obj) {
		return (obj instanceof ClassTrim) && eq((ClassTrim) obj);
	}

	public boolean eq(ClassTrim objOrNull) {
		if(objOrNull == null) return false;
		if(this == objOrNull) return true;
		// Both fields must be non-null here, because each comparison calls equals on this side's
		// value.
		return eqPack(this, objOrNull) && eqClassName(this, objOrNull);
	}

	private static boolean eqPack(ClassTrim o1, ClassTrim o2) {
		PathArr f1 = o1.getPack();
		PathArr f2 = o2.getPack();
		return f1.equals(f2);
	}

	private static boolean eqClassName(ClassTrim o1, ClassTrim o2) {
		String f1 = o1.getClassName();
		String f2 = o2.getClassName();
		return f1.equals(f2);
	}

	/**
	 * The package is printed without a label, which gives output such as {<pack>, ClassName=Foo}.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(getPack());
		out.append(", ");
		out.append("ClassName").append("=");
		out.append(getClassName());
		out.append("}");
		return out.toString();
	}

	public static ClassTrim fromImm(ImmObj imm) {
		return (ClassTrim) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	/**
	 * The output has the shape {pack=<path>, className=<name>}. The first printComma call only
	 * sets the flag, so a separator appears only before the second field.
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		boolean comma = false;
		stream.printOP('{');
		comma = printComma(comma, stream);
		stream.printUTF("pack");
		stream.printOP('=');
		pack.toImmTxt(stream);
		comma = printComma(comma, stream);
		stream.printUTF("className");
		stream.printOP('=');
		stream.printUTF(className.toString());
		stream.printOP('}');
	}

	/**
	 * It returns true in every case, so a caller that stores the result gets a comma and a space
	 * before each later field.
	 */
	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if(comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	/**
	 * Parsing loops until the closing brace. A comma after a field is consumed if present but is
	 * not required, and any field name other than pack or className stops parsing with an error. A
	 * field missing from the text leaves its slot null in the created object.
	 */
	public static ClassTrim fromImmTxt(ImmTxtReader stream) {
		PathArr xPack = null;
		String xClassName = null;
		OceanException.ensure(stream.tryReadOP('{'));
		while(!stream.tryReadOP('}')) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if(field.equals("pack")) {
				xPack = getPackFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("className")) {
				xClassName = getClassNameFromImmTxt(stream);
				stream.tryReadOP(',');
			} else {
				throw OceanException.err("couldn't recognize field: " + field);
			}
		}
		return create(xPack, xClassName);
	}

	private static PathArr getPackFromImmTxt(ImmTxtReader stream) {
		return PathArr.fromImmTxt(stream);
	}

	private static String getClassNameFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
}
