/*
 * Tagged union for a method lookup outcome: variant 0 is unknown with no payload, 1 is external
 * carrying a boolean, and 2 is internal carrying an ANMethod. The is* methods test the tag, and
 * the as* accessors check both the tag and a non-null payload before casting. Equality compares
 * payloads only when both sides share a variant. There is no text form, and fromImmTxt always
 * throws.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ANMethodResult extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ANMethodResult";

	/**
	 * Every createUnknown call returns this one shared instance, so unknown results allocate
	 * nothing.
	 */
	private static final ANMethodResult CONST_UNKNOWN = new ANMethodResult(0);

	private final int variant;
	private final Object valueOrNull;

	private ANMethodResult(int variant) {
		this.variant = variant;
		this.valueOrNull = null;
	}


	private ANMethodResult(int variant, Object value) {
		this.variant = variant;
		this.valueOrNull = value;
	}


	public static ANMethodResult createUnknown() {
		return CONST_UNKNOWN;
	}


	public static ANMethodResult createExternal(boolean value) {
		return new ANMethodResult(1, new Boolean(value));
	}


	public static ANMethodResult createInternal(ANMethod value) {
		return new ANMethodResult(2, value);
	}


	public static ANMethodResult mkInternal(String ndesc,
		String name,
		boolean isStatic,
		boolean extend,
		VMExportOperand export,
		VMArgumentOperands args,
		ANSyntheticCode synthetic)
	{
		return createInternal(ANMethod.create(ndesc, name, isStatic, extend, export, args, synthetic));
	}


	public boolean isUnknown() {
		return this.variant == 0;
	}


	public boolean isExternal() {
		return this.variant == 1;
	}


	/**
	 * Fails through OceanException.ensure on any other variant, so callers test isExternal first.
	 */
	public boolean asExternal() {
		OceanException.ensure(isExternal());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((Boolean) o).booleanValue();
	}


	public boolean isInternal() {
		return this.variant == 2;
	}


	public ANMethod asInternal() {
		OceanException.ensure(isInternal());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (ANMethod) o;
	}


	/**
	 * Returns for the three known tags only; any other variant value reaches Err.errM.
	 */
	public void match() {
		if (isUnknown()) return;
		if (isExternal()) return;
		if (isInternal()) return;
		throw Err.errM(this);
	}


	/**
	 * Like match, but it also calls the accessor for the carried payload. An external or internal
	 * result with a null payload therefore fails here as well.
	 */
	public void matchUnpack() {
		if (isUnknown()) return;
		if (isExternal()) {
			asExternal();
			return;
		}
		if (isInternal()) {
			asInternal();
			return;
		}
		throw Err.errM(this);
	}


	public String toString() {
		if (isUnknown()) return "unknown";
		if (isExternal()) return "external(" + asExternal() + ")";
		if (isInternal()) return "internal(" + asInternal() + ")";
		throw OceanException.err();
	}


	/**
	 * obj must be non-null because its tag is read directly; equals guards this with instanceof.
	 * Mixed variants, e.g. unknown against external(true), fall through to false.
	 */
	public boolean eq(ANMethodResult obj) {
		if (this.isUnknown() && obj.isUnknown()) return true;
		if (this.isExternal() && obj.isExternal()) return eqExternal(this.asExternal(), obj.asExternal());
		if (this.isInternal() && obj.isInternal()) return eqInternal(this.asInternal(), obj.asInternal());
		return false;
	}


	private static boolean eqExternal(boolean o1, boolean o2) {
		return o1 == o2;
	}


	private static boolean eqInternal(ANMethod o1, ANMethod o2) {
		return o1.equals(o2);
	}


	public boolean equals(Object obj) {
		return obj instanceof ANMethodResult && eq((ANMethodResult) obj);
	}


	public static ANMethodResult fromImm(ImmObj imm) {
		return (ANMethodResult) imm;
	}


	public ImmObj toImm() {
		return this;
	}


	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}


	public static ANMethodResult fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}


}
