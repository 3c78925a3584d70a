/*
 * Immutable wrapper around one id string, which ANOperandIdMap uses as its key. Equality compares
 * the strings. toImmTxt and fromImmTxt map the value to and from the text form {id=...}.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ANOperandId extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ANOperandId";

	private final String id;

	private ANOperandId(String id) {
		this.id = id;
	}


	public static ANOperandId create(String id) {
		return new ANOperandId(id);
	}


	public String getId() {
		return this.id;
	}


	/**
	 * Ignores the current instance and works the same as create(id).
	 */
	public ANOperandId setId(String id) {
		return new ANOperandId(id);
	}


	public boolean equals(Object obj) {
		return obj instanceof ANOperandId && eq((ANOperandId) obj);
	}


	/**
	 * this.id must be non-null because eqId calls equals on it.
	 */
	public boolean eq(ANOperandId objOrNull) {
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;
		return eqId(this, objOrNull);
	}


	private static boolean eqId(ANOperandId o1, ANOperandId o2) {
		String f1 = o1.getId();
		String f2 = o2.getId();
		return f1.equals(f2);
	}


	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(getId());
		out.append("}");
		return out.toString();
	}


	public static ANOperandId fromImm(ImmObj imm) {
		return (ANOperandId) imm;
	}


	public ImmObj toImm() {
		return this;
	}


	public void toImmTxt(ImmTxtWriter stream) {
		boolean comma = false;
		stream.printOP('{');
		// comma starts false, so this single call writes no separator; the output is {id=value}.
		comma = printComma(comma, stream);
		stream.printUTF("id");
		stream.printOP('=');
		stream.printUTF(this.id.toString());
		stream.printOP('}');
	}


	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if (comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}


	/**
	 * An empty {} leaves xId null and still returns an instance. Any field name other than id
	 * throws, and a trailing comma is accepted.
	 */
	public static ANOperandId fromImmTxt(ImmTxtReader stream) {
		String xId = null;
		OceanException.ensure(stream.tryReadOP('{'));
		while (!stream.tryReadOP('}')) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if (field.equals("id")) {
				xId = getIdFromImmTxt(stream);
			} else {
				throw OceanException.err("couldn't recognize field: " + field);
			}
			stream.tryReadOP(',');
		}
		return create(xId);
	}


	private static String getIdFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}


}
