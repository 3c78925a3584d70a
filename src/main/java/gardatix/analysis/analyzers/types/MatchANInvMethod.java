/*
 * Holds an immutable record of three strings, id, objId and mth, and converts it to and from the
 * immtxt text form. Every setter builds a fresh instance through the private constructor instead
 * of changing fields. fromImm and toImm are plain casts because the type is itself an ImmObj.
 * fromImmTxt reads the brace-enclosed name=value layout that toImmTxt writes, and it accepts the
 * entries in any order.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MatchANInvMethod extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "MatchANInvMethod";

	private final String id;
	private final String objId;
	private final String mth;

	private MatchANInvMethod(String id, String objId, String mth) {
		this.id = id;
		this.objId = objId;
		this.mth = mth;
	}

	public static MatchANInvMethod create(String id, String objId, String mth) {
		return new MatchANInvMethod(id, objId, mth);
	}

	public String getId() {
		return id;
	}

	public String getObjId() {
		return objId;
	}

	public String getMth() {
		return mth;
	}

	/**
	 * Returns a copy with only id replaced and leaves the receiver unchanged, so callers must keep
	 * the returned object.
	 */
	public MatchANInvMethod setId(String id) {
		return new MatchANInvMethod(id, objId, mth);
	}

	public MatchANInvMethod setObjId(String objId) {
		return new MatchANInvMethod(id, objId, mth);
	}

	public MatchANInvMethod setMth(String mth) {
		return new MatchANInvMethod(id, objId, mth);
	}


	public boolean equals(Object obj) {
		return (obj instanceof MatchANInvMethod) && eq((MatchANInvMethod) obj);
	}

	/**
	 * Null gives false and the same instance gives true. Otherwise each field is compared with
	 * String.equals, and the first field that differs stops the chain.
	 */
	public boolean eq(MatchANInvMethod objOrNull) {
		if (objOrNull == null) {
			return false;
		} else if (this == objOrNull) {
			return true;
		}
		return
			eqId(this, objOrNull) &&
			eqObjId(this, objOrNull) &&
			eqMth(this, objOrNull);
	}

	private static boolean eqId(MatchANInvMethod o1, MatchANInvMethod o2) {
		String f1 = o1.getId();
		String f2 = o2.getId();
		return f1.equals(f2);
	}

	private static boolean eqObjId(MatchANInvMethod o1, MatchANInvMethod o2) {
		String f1 = o1.getObjId();
		String f2 = o2.getObjId();
		return f1.equals(f2);
	}

	private static boolean eqMth(MatchANInvMethod o1, MatchANInvMethod o2) {
		String f1 = o1.getMth();
		String f2 = o2.getMth();
		return f1.equals(f2);
	}

	/**
	 * The id is printed without a label while the other fields carry a name= prefix, e.g. id a,
	 * objId o, mth m gives {a, objId=o, mth=m}.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(getId());
		out.append(", ");
		out.append("objId=");
		out.append(getObjId());
		out.append(", ");
		out.append("mth=");
		out.append(getMth());
		out.append("}");
		return out.toString();
	}

	public static MatchANInvMethod fromImm(ImmObj imm) {
		return (MatchANInvMethod) imm;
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
		// comma starts false, so the first printComma call writes no separator and then sets comma
		// to true. Each later call writes a ',' op plus whitespace before the next field.
		boolean comma = false;
		stream.printOP('{');
		comma = printComma(comma, stream);
		stream.printUTF("id");
		stream.printOP('=');
		stream.printUTF(id.toString());
		comma = printComma(comma, stream);
		stream.printUTF("objId");
		stream.printOP('=');
		stream.printUTF(objId.toString());
		comma = printComma(comma, stream);
		stream.printUTF("mth");
		stream.printOP('=');
		stream.printUTF(mth.toString());
		stream.printOP('}');
	}

	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if (comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	public static MatchANInvMethod fromImmTxt(ImmTxtReader stream) {
		String xId = null;
		String xObjId = null;
		String xMth = null;
		// The opening brace is required. The loop then reads name=value pairs until a closing
		// brace, and the comma after each value is optional because the result of tryReadOP is
		// ignored.
		OceanException.ensure(stream.tryReadOP('{'));
		while (!(stream.tryReadOP('}'))) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if (field.equals("id")) {
				xId = getIdFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			else if (field.equals("objId")) {
				xObjId = getObjIdFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			else if (field.equals("mth")) {
				xMth = getMthFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			else {
				throw OceanException.err("couldn't recognize field: " + field);
			}
		}
		// A field absent from the text leaves its local at null, and create passes that null into
		// the new instance.
		return create(xId, xObjId, xMth);
	}

	private static String getIdFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
	private static String getObjIdFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
	private static String getMthFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
}
