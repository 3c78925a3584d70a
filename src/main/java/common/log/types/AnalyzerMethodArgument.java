/*
 * Immutable record that pairs a method name with an argument, both Strings. The setters return a
 * new record with one field replaced and leave the receiver unchanged. toImmTxt writes the two
 * fields as a braced name=value list, and fromImmTxt reads such a list back in any field order.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerMethodArgument extends ImmObj implements ImmConv {
	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public final static String TYPE_NAME = "AnalyzerMethodArgument";
		
	private final String method;
	private final String argument;
	
	private AnalyzerMethodArgument(String method, String argument) {
		this.method = method;
		this.argument = argument;
	}
	
	/* Constructor */
	
	public static AnalyzerMethodArgument create(String method, String argument) {
		return new AnalyzerMethodArgument(method, argument);
	}
	
	/* Getters & setters */
	
	public String getMethod() {
		return method;
	}
	public String getArgument() {
		return argument;
	}
		
	/**
	 * Returns a copy with method replaced. The receiver keeps its old value, so callers must use
	 * the result.
	 */
	public AnalyzerMethodArgument setMethod(String method) {
		return new AnalyzerMethodArgument(method, this.argument);
	}	
	public AnalyzerMethodArgument setArgument(String argument) {
		return new AnalyzerMethodArgument(this.method, argument);
	}	
	
	/* Equality */
	
	public boolean equals(Object obj) {
		return obj instanceof AnalyzerMethodArgument && eq((AnalyzerMethodArgument)obj);
	}
	
	/**
	 * Null gives false, and the same instance gives true without comparing fields. Otherwise both
	 * method and argument must be equal.
	 */
	public boolean eq(AnalyzerMethodArgument objOrNull) {
		if (objOrNull == null) {
			return false;
		}
		if (this == objOrNull) {
			return true;
		}
		return eqMethod(this, objOrNull)
			&& eqArgument(this, objOrNull)
			;
	}
	
	private static boolean eqMethod(AnalyzerMethodArgument o1, AnalyzerMethodArgument o2) {
		// Requires this record's method to be non-null, since equals is called on it; eqArgument
		// has the same requirement for argument.
		String f1 = o1.getMethod();
		String f2 = o2.getMethod();
		return f1.equals(f2);
	}	
	private static boolean eqArgument(AnalyzerMethodArgument o1, AnalyzerMethodArgument o2) {
		String f1 = o1.getArgument();
		String f2 = o2.getArgument();
		return f1.equals(f2);
	}	
	
	/* Conversion to string */
	
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append("method=");
		out.append(getMethod());
		out.append(", ");		
		out.append("argument=");
		out.append(getArgument());
		out.append("}");
		return out.toString();
	}
	
	/* Converting to/from immutable form */
	
	public static AnalyzerMethodArgument fromImm(ImmObj imm) {		
		return (AnalyzerMethodArgument)imm;
	}
	
	public ImmObj toImm() {
		return this;
	}
	
	/* Converting to/from ImmTxt */
	
	public void toImmTxt(ImmTxtWriter stream) {
		// printComma returns true after its first call, so the separator goes only between fields.
		// The output is '{', method, '=', its value, a comma with whitespace, argument, '=', its
		// value, '}'.
		boolean comma = false;
		stream.printOP('{');
		comma = printComma(comma, stream);
		stream.printUTF("method");
		stream.printOP('=');
		// method and argument must be non-null here, because toString is called on them.
		stream.printUTF(method.toString());
		comma = printComma(comma, stream);
		stream.printUTF("argument");
		stream.printOP('=');
		stream.printUTF(argument.toString());
		stream.printOP('}');
	}
	
	/**
	 * Writes ',' and whitespace only when a field has already been written, then returns true to
	 * record that one now has been.
	 */
	private static boolean printComma(boolean comma,  ImmTxtWriter stream) {
		if (comma) {			
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}
	
	public static AnalyzerMethodArgument fromImmTxt(ImmTxtReader stream) {		
		String xMethod = null;
		String xArgument = null;
		
		// Input must open with '{'. Entries of the form name '=' value are read until '}', and a
		// ',' after any value is optional.
		OceanException.ensure(stream.tryReadOP('{'));
		while (!stream.tryReadOP('}')) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			// Fields may come in any order, and a repeated field overwrites the earlier value. A
			// field that never appears stays null and is passed to create as null.
			if (field.equals("method")) {
				xMethod = getMethodFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if (field.equals("argument")) {
				xArgument = getArgumentFromImmTxt(stream);
				stream.tryReadOP(',');
			} else {
				// Any name other than method or argument stops reading with an error.
				throw OceanException.err("couldn't recognize field: " + field);
			}
		}
		return AnalyzerMethodArgument.create(
			xMethod,
			xArgument
		);
	}
	
	private static String getMethodFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
	
	private static String getArgumentFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
	
}
