/*
 * Immutable record with one String field, name; create and setName both build new instances rather
 * than changing an existing one. Equality compares names with String.equals. toImmTxt writes the
 * record as braces around name=value, and fromImmTxt parses field=value pairs inside braces,
 * accepting only the field called name.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class StringElem extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "StringElem";
	private final String name;
	private StringElem(String name) {
		this.name = name;
	}
	public static StringElem create(String name) {
		return new StringElem(name);
	}
	public String getName() {
		return name;
	}
	/**
	 * Returns a new instance; the receiver keeps its old name because the field is final.
	 */
	public StringElem setName(String name) {
		return new StringElem(name);
	}
	public boolean equals(Object obj) {
		return (obj instanceof StringElem) && eq((StringElem) obj);
	}
	public boolean eq(StringElem objOrNull) {
		if (objOrNull == null) {
			return false;
		}  else if (this == objOrNull) {
			return true;
		}  else  {
			return eqName(this,objOrNull);
		}
	}		
    /**
     * Calls equals on the first name, so this instance's name must not be null here.
     */
    private static boolean eqName(StringElem o1,StringElem o2) {
        String f1 = o1.getName();
        String f2 = o2.getName();
        return f1.equals(f2);
    }
	/**
	 * For the name abc this gives {abc}; a null name appears as null.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(this.getName());
		out.append("}");
		return out.toString();
	}
	public static StringElem fromImm(ImmObj imm) {
		return (StringElem) imm;
	}
	public ImmObj toImm() {
		return this;
	}
	public void toImmTxt(ImmTxtWriter stream) {
		// printComma prints a separator only when passed true, so this first call writes nothing;
		// with one field, no comma is ever printed.
		boolean comma = false;
		stream.printOP('{');
		comma = printComma(comma,stream);
		stream.printUTF("name");
		stream.printOP('=');
		stream.printUTF(name.toString());
		stream.printOP('}');
	}
    private static boolean printComma(boolean comma,ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }               
        return true;
    }
	/**
	 * xName stays null if the braces hold no name field, which yields an element with a null name.
	 * A repeated name field keeps the last value, and any other field name throws.
	 */
	public static StringElem fromImmTxt(ImmTxtReader stream) {
		String xName = null;
		
		OceanException.ensure(stream.tryReadOP('{'));
		while (!stream.tryReadOP('}')) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));			
			if (field.equals("name")) {
				xName = getNameFromImmTxt(stream);
			} else {
				throw OceanException.err("couldn't recognize field: " + field);
			}
			stream.tryReadOP(',');
		}
		return create(xName);						
	}
	private static String getNameFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
}
