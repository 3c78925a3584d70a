/*
 * Immutable record describing one method: a descriptor string that also serves as its key in
 * ANMethods, a name, static and extend flags, an export operand, argument operands and synthetic
 * code. Every setter builds a fresh instance through the private constructor, so an ANMethod never
 * changes after create. Equality compares all seven fields. toImmTxt and fromImmTxt map the record
 * to and from a brace-delimited field=value text form, handing nested fields to the operand and
 * synthetic-code types' own text methods.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ANMethod extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ANMethod";

	/**
	 * ANMethods uses this as the map key, so a record changed through setNdesc belongs under a
	 * different key.
	 */
	private final String ndesc;
	private final String name;
	private final boolean isStatic;
	private final boolean extend;
	private final VMExportOperand export;
	private final VMArgumentOperands args;
	private final ANSyntheticCode synthetic;

	private ANMethod(String ndesc,
		String name,
		boolean isStatic,
		boolean extend,
		VMExportOperand export,
		VMArgumentOperands args,
		ANSyntheticCode synthetic)
	{
		this.ndesc = ndesc;
		this.name = name;
		this.isStatic = isStatic;
		this.extend = extend;
		this.export = export;
		this.args = args;
		this.synthetic = synthetic;
	}


	/**
	 * This is the only public way to build an instance, and no argument is checked. Null object
	 * fields pass through and later fail in eq or toImmTxt, which dereference them.
	 */
	public static ANMethod create(String ndesc,
		String name,
		boolean isStatic,
		boolean extend,
		VMExportOperand export,
		VMArgumentOperands args,
		ANSyntheticCode synthetic)
	{
		return new ANMethod(ndesc, name, isStatic, extend, export, args, synthetic);
	}


	public String getNdesc() {
		return this.ndesc;
	}


	public String getName() {
		return this.name;
	}


	public boolean getIsStatic() {
		return this.isStatic;
	}


	public boolean getExtend() {
		return this.extend;
	}


	public VMExportOperand getExport() {
		return this.export;
	}


	public VMArgumentOperands getArgs() {
		return this.args;
	}


	public ANSyntheticCode getSynthetic() {
		return this.synthetic;
	}


	/**
	 * Each setter copies the other six fields and replaces one. Chaining
	 * m.setName("a").setIsStatic(true) therefore allocates two records and leaves m unchanged.
	 */
	public ANMethod setNdesc(String ndesc) {
		return new ANMethod(ndesc, this.name, this.isStatic, this.extend, this.export, this.args, this.synthetic);
	}


	public ANMethod setName(String name) {
		return new ANMethod(this.ndesc, name, this.isStatic, this.extend, this.export, this.args, this.synthetic);
	}


	public ANMethod setIsStatic(boolean isStatic) {
		return new ANMethod(this.ndesc, this.name, isStatic, this.extend, this.export, this.args, this.synthetic);
	}


	public ANMethod setExtend(boolean extend) {
		return new ANMethod(this.ndesc, this.name, this.isStatic, extend, this.export, this.args, this.synthetic);
	}


	public ANMethod setExport(VMExportOperand export) {
		return new ANMethod(this.ndesc, this.name, this.isStatic, this.extend, export, this.args, this.synthetic);
	}


	public ANMethod setArgs(VMArgumentOperands args) {
		return new ANMethod(this.ndesc, this.name, this.isStatic, this.extend, this.export, args, this.synthetic);
	}


	public ANMethod setSynthetic(ANSyntheticCode synthetic) {
		return new ANMethod(this.ndesc, this.name, this.isStatic, this.extend, this.export, this.args, synthetic);
	}


	public boolean equals(Object obj) {
		return obj instanceof ANMethod && eq((ANMethod) obj);
	}


	/**
	 * Returns on identity first, then compares fields in declaration order and stops at the first
	 * mismatch. Object fields are compared with equals on this instance's value, so they must be
	 * non-null here.
	 */
	public boolean eq(ANMethod objOrNull) {
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;
		return eqNdesc(this, objOrNull)
			&& eqName(this, objOrNull)
			&& eqIsStatic(this, objOrNull)
			&& eqExtend(this, objOrNull)
			&& eqExport(this, objOrNull)
			&& eqArgs(this, objOrNull)
			&& eqSynthetic(this, objOrNull);
	}


	private static boolean eqNdesc(ANMethod o1, ANMethod o2) {
		String f1 = o1.getNdesc();
		String f2 = o2.getNdesc();
		return f1.equals(f2);
	}


	private static boolean eqName(ANMethod o1, ANMethod o2) {
		String f1 = o1.getName();
		String f2 = o2.getName();
		return f1.equals(f2);
	}


	private static boolean eqIsStatic(ANMethod o1, ANMethod o2) {
		boolean f1 = o1.getIsStatic();
		boolean f2 = o2.getIsStatic();
		return f1 == f2;
	}


	private static boolean eqExtend(ANMethod o1, ANMethod o2) {
		boolean f1 = o1.getExtend();
		boolean f2 = o2.getExtend();
		return f1 == f2;
	}


	private static boolean eqExport(ANMethod o1, ANMethod o2) {
		VMExportOperand f1 = o1.getExport();
		VMExportOperand f2 = o2.getExport();
		return f1.equals(f2);
	}


	private static boolean eqArgs(ANMethod o1, ANMethod o2) {
		VMArgumentOperands f1 = o1.getArgs();
		VMArgumentOperands f2 = o2.getArgs();
		return f1.equals(f2);
	}


	private static boolean eqSynthetic(ANMethod o1, ANMethod o2) {
		ANSyntheticCode f1 = o1.getSynthetic();
		ANSyntheticCode f2 = o2.getSynthetic();
		return f1.equals(f2);
	}


	/**
	 * Debug form in which the descriptor comes first without a label, e.g. {d, name=run,
	 * isStatic=false, extend=true, export=..., args=..., synthetic=...}. The nested values use
	 * their own toString.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(getNdesc());
		out.append(", ");
		out.append("name=");
		out.append(getName());
		out.append(", ");
		out.append("isStatic=");
		out.append(getIsStatic());
		out.append(", ");
		out.append("extend=");
		out.append(getExtend());
		out.append(", ");
		out.append("export=");
		out.append(getExport());
		out.append(", ");
		out.append("args=");
		out.append(getArgs());
		out.append(", ");
		out.append("synthetic=");
		out.append(getSynthetic());
		out.append("}");
		return out.toString();
	}


	/**
	 * A plain cast, so an ImmObj of another type throws ClassCastException.
	 */
	public static ANMethod fromImm(ImmObj imm) {
		return (ANMethod) imm;
	}


	public ImmObj toImm() {
		return this;
	}


	/**
	 * Writes the fields in declaration order as {ndesc=..., name=..., ...}. Flags are written as
	 * the text true or false, which fromImmTxt parses back.
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		boolean comma = false;
		stream.printOP('{');
		// comma starts false, so this first call writes nothing. Every later call writes a comma
		// and whitespace before its field.
		comma = printComma(comma, stream);
		stream.printUTF("ndesc");
		stream.printOP('=');
		stream.printUTF(this.ndesc.toString());
		comma = printComma(comma, stream);
		stream.printUTF("name");
		stream.printOP('=');
		stream.printUTF(this.name.toString());
		comma = printComma(comma, stream);
		stream.printUTF("isStatic");
		stream.printOP('=');
		stream.printUTF(String.valueOf(this.isStatic));
		comma = printComma(comma, stream);
		stream.printUTF("extend");
		stream.printOP('=');
		stream.printUTF(String.valueOf(this.extend));
		comma = printComma(comma, stream);
		stream.printUTF("export");
		stream.printOP('=');
		this.export.toImmTxt(stream);
		comma = printComma(comma, stream);
		stream.printUTF("args");
		stream.printOP('=');
		this.args.toImmTxt(stream);
		comma = printComma(comma, stream);
		stream.printUTF("synthetic");
		stream.printOP('=');
		this.synthetic.toImmTxt(stream);
		stream.printOP('}');
	}


	/**
	 * Always returns true; callers feed the result back in, so only the first field goes without a
	 * separator.
	 */
	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if (comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}


	/**
	 * Fields are accepted in any order. A field absent from the text keeps its default here (null
	 * for objects, false for flags) and reaches create as is. A repeated field keeps its last
	 * value.
	 */
	public static ANMethod fromImmTxt(ImmTxtReader stream) {
		String xNdesc = null;
		String xName = null;
		boolean xIsStatic = false;
		boolean xExtend = false;
		VMExportOperand xExport = null;
		VMArgumentOperands xArgs = null;
		ANSyntheticCode xSynthetic = null;
		// The input must open with a brace or OceanException.ensure fails. The loop then runs
		// until it reads the closing brace.
		OceanException.ensure(stream.tryReadOP('{'));
		while (!stream.tryReadOP('}')) {
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if (field.equals("ndesc")) {
				xNdesc = getNdescFromImmTxt(stream);
			} else if (field.equals("name")) {
				xName = getNameFromImmTxt(stream);
			} else if (field.equals("isStatic")) {
				xIsStatic = getIsStaticFromImmTxt(stream);
			} else if (field.equals("extend")) {
				xExtend = getExtendFromImmTxt(stream);
			} else if (field.equals("export")) {
				xExport = getExportFromImmTxt(stream);
			} else if (field.equals("args")) {
				xArgs = getArgsFromImmTxt(stream);
			} else if (field.equals("synthetic")) {
				xSynthetic = getSyntheticFromImmTxt(stream);
			} else {
				// An unknown name aborts the whole parse rather than being skipped.
				throw OceanException.err("couldn't recognize field: " + field);
			}
			// The result of tryReadOP is ignored, so a missing separator between fields is not an
			// error.
			stream.tryReadOP(',');
		}
		return create(xNdesc,
			xName,
			xIsStatic,
			xExtend,
			xExport,
			xArgs,
			xSynthetic);
	}


	private static String getNdescFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}


	private static String getNameFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}


	private static boolean getIsStaticFromImmTxt(ImmTxtReader stream) {
		// Boolean(String) yields true only for "true" in any letter case. Any other text, such as
		// "yes" or "1", becomes false rather than failing.
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}


	private static boolean getExtendFromImmTxt(ImmTxtReader stream) {
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}


	/**
	 * The nested type parses its own value and must consume exactly its own text, so the loop
	 * resumes at the next separator or brace.
	 */
	private static VMExportOperand getExportFromImmTxt(ImmTxtReader stream) {
		return VMExportOperand.fromImmTxt(stream);
	}


	private static VMArgumentOperands getArgsFromImmTxt(ImmTxtReader stream) {
		return VMArgumentOperands.fromImmTxt(stream);
	}


	private static ANSyntheticCode getSyntheticFromImmTxt(ImmTxtReader stream) {
		return ANSyntheticCode.fromImmTxt(stream);
	}


}
