/*
 * Immutable pair of a FieldRef and a FieldOpType describing one field access, with value equality
 * and a keyed text form. Setters return a new instance with one component swapped, create builds
 * one from both, and toImmTxt writes {field=..., type=...} by delegating each value to its own
 * type's writer. fromImmTxt parses the same keyed form back through FieldRef.fromImmTxt and
 * FieldOpType.fromImmTxt and then calls create.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FieldOpInstruction extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "FieldOpInstruction";

    private final FieldRef field;
    public FieldRef getField() { return field; }
    private final FieldOpType type;
    public FieldOpType getType() { return type; }

    private FieldOpInstruction(FieldRef field, FieldOpType type) {
        this.field = field;
        this.type = type;
    }

    public static FieldOpInstruction create(FieldRef field, FieldOpType type) {
        return new FieldOpInstruction(field, type);
    }

    public FieldOpInstruction setField(FieldRef field) {
        return new FieldOpInstruction(field, this.type);
    }

    public FieldOpInstruction setType(FieldOpType type) {
        return new FieldOpInstruction(this.field, type);
    }

    public boolean equals(Object obj) {
        return obj instanceof FieldOpInstruction && eq((FieldOpInstruction)obj);
    }

    /**
     * Compares field first and type second through their equals methods, stopping at the first
     * mismatch.
     */
    public boolean eq(FieldOpInstruction objOrNull) {
        if (objOrNull == null) return false;
        if (this == objOrNull) return true;
        return eqField(this, objOrNull) && eqType(this, objOrNull);
    }

    private static boolean eqField(FieldOpInstruction o1, FieldOpInstruction
o2) {
        FieldRef f1 = o1.getField();
        FieldRef f2 = o2.getField();
        return f1.equals(f2);
    }

    private static boolean eqType(FieldOpInstruction o1, FieldOpInstruction o2)
{
        FieldOpType f1 = o1.getType();
        FieldOpType f2 = o2.getType();
        return f1.equals(f2);
    }

    /**
     * Prints the field unlabeled and the type labeled, as {<field>, type=<type>}.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getField());
        out.append(", ");
        out.append("type=");
        out.append(getType());
        out.append("}");
        return out.toString();
    }

    public static FieldOpInstruction fromImm(ImmObj imm) {
        return (FieldOpInstruction)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * comma starts false, so the first printComma call prints nothing and only flips it; the
     * second call then emits ', ' before type, giving {field=..., type=...}.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("field");
        stream.printOP('=');
        field.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("type");
        stream.printOP('=');
        type.toImmTxt(stream);
        stream.printOP('}');
    }
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) { stream.printOP(','); stream.printWS(); } return true;
    }

    /**
     * Keys may come in any order and a repeated key overwrites the earlier value; a key absent
     * from the text leaves its component null when create is called. Any key other than field or
     * type throws an OceanException naming it.
     */
    public static FieldOpInstruction fromImmTxt(ImmTxtReader stream) {
        FieldRef xField = null;
        FieldOpType xType = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            // Each entry is a key, a required '=', then a value; the comma after it is optional
            // because tryReadOP only consumes it if present.
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("field")) {
                xField = getFieldFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("type")) {
                xType = getTypeFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {throw OceanException.err(new StringBuffer().append(
"couldn't recognize field: ").append(field).toString());
            }
        }
        return create(xField, xType);
    }
    private static FieldRef getFieldFromImmTxt(ImmTxtReader stream) {
        return FieldRef.fromImmTxt(stream);
    }
    private static FieldOpType getTypeFromImmTxt(ImmTxtReader stream) {
        return FieldOpType.fromImmTxt(stream);
    }

}
