/*
 * Holds an immutable record with a single string, name, and converts it to and from immtxt text.
 * setName returns a new instance, equality compares names with String.equals, and fromImm and
 * toImm are plain casts since the type is itself an ImmObj. fromImmTxt parses the brace-enclosed
 * name=value form that toImmTxt writes.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MatchANMethod extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "MatchANMethod";

	private final String name;

	private MatchANMethod(String name) {
		this.name = name;
	}

	public static MatchANMethod create(String name) {
		return new MatchANMethod(name);
	}

	public String getName() {
		return name;
	}

	public MatchANMethod setName(String name) {
		return new MatchANMethod(name);
	}


	public boolean equals(Object obj) {
		return (obj instanceof MatchANMethod) && eq((MatchANMethod) obj);
	}

	public boolean eq(MatchANMethod objOrNull) {
		if (objOrNull == null) {
			return false;
		} else if (this == objOrNull) {
			return true;
		}
		return
			eqName(this, objOrNull);
	}

	private static boolean eqName(MatchANMethod o1, MatchANMethod o2) {
		String f1 = o1.getName();
		String f2 = o2.getName();
		return f1.equals(f2);
	}

	/**
	 * Prints just the name inside braces, e.g. name foo gives {foo}.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(getName());
		out.append("}");
		return out.toString();
	}

	public static MatchANMethod fromImm(ImmObj imm) {
		return (MatchANMethod) imm;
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
		// With one field, the single printComma call sees false and writes no separator, so the
		// output is '{', name, '=', the value, then '}'.
		boolean comma = false;
		stream.printOP('{');
		comma = printComma(comma, stream);
		stream.printUTF("name");
		stream.printOP('=');
		stream.printUTF(name.toString());
		stream.printOP('}');
	}

	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if (comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	public static MatchANMethod fromImmTxt(ImmTxtReader stream) {
		String xName = null;
		// An opening brace is required, and entries are read until '}'. Any field other than name
		// raises an error, and a trailing comma is optional. Text with no name entry yields a null
		// name.
		OceanException.ensure(stream.tryReadOP('{'));
		while (!(stream.tryReadOP('}'))) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if (field.equals("name")) {
				xName = getNameFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			else {
				throw OceanException.err("couldn't recognize field: " + field);
			}
		}
		return create(xName);
	}

	private static String getNameFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
}
