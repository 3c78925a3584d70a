/*
 * JDep is an immutable record that pairs a Space with References, and its setters return new
 * instances that share the untouched field. Equality needs both fields equal, tested through each
 * field's own equals. The text form is a brace record with the fields space and refs, written in
 * that order; fromImmTxt accepts them in any order and hands each value to that field type's own
 * reader.
 */
package gardatix.types;

import common.types.References;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class JDep extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "JDep";
    private final Space space;
    /**
     * create stores both values as given without null checks; eq calls equals on this object's
     * fields, so they must be non-null for a comparison.
     */
    private final References refs;

    private JDep(Space space, References refs) {
        this.space = space;
        this.refs = refs;
    }

    public static JDep create(Space space, References refs) {
        return new JDep(space, refs);
    }

    public Space getSpace() {
        return this.space;
    }

    public References getRefs() {
        return this.refs;
    }

    public JDep setSpace(Space space) {
        return new JDep(space, this.refs);
    }

    public JDep setRefs(References refs) {
        return new JDep(this.space, refs);
    }

    public boolean equals(Object obj) {
        return ((obj instanceof JDep) && eq((JDep)obj));
    }

    /**
     * Returns false for null and true for the same instance, then compares space and refs; refs is
     * not checked once the spaces differ.
     */
    public boolean eq(JDep objOrNull) {
        if(objOrNull == null) return false;
        if(this == objOrNull) return true;
        return eqSpace(this, objOrNull) && eqRefs(this, objOrNull);
    }

    private static boolean eqSpace(JDep o1, JDep o2) {
        Space f1 = o1.getSpace();
        Space f2 = o2.getSpace();
        return (f1.equals(f2));
    }

    private static boolean eqRefs(JDep o1, JDep o2) {
        References f1 = o1.getRefs();
        References f2 = o2.getRefs();
        return (f1.equals(f2));
    }

    /**
     * The space is printed without a label and refs with one, for example "{<space>,
     * Refs=<refs>}".
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(this.getSpace());
        out.append(", ");
        out.append("Refs");
        out.append("=");
        out.append(this.getRefs());
        out.append("}");
        return out.toString();
    }

    public static JDep fromImm(ImmObj imm) {
        return (JDep)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * The first printComma call sees false and writes nothing, and its true result makes the
     * second call write ", ", which gives "{space=..., refs=...}".
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');

        comma = printComma(comma, stream);
        stream.printUTF("space");
        stream.printOP('=');
        this.space.toImmTxt(stream);

        comma = printComma(comma, stream);
        stream.printUTF("refs");
        stream.printOP('=');
        this.refs.toImmTxt(stream);

        stream.printOP('}');
    }

    // writes a separator unless this is the first field; always returns true
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if(comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    /**
     * Fields may arrive in any order, and a repeated field keeps its last value. A field that
     * never appears stays null and is passed to create as null, while an unknown field name throws
     * with that name.
     */
    public static JDep fromImmTxt(ImmTxtReader stream) {
        Space xSpace = null;
        References xRefs = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if(field.equals("space")) {
                xSpace = JDep.getSpaceFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else if(field.equals("refs")) {
                xRefs = JDep.getRefsFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else {
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        return JDep.create(xSpace, xRefs);
    }

    private static Space getSpaceFromImmTxt(ImmTxtReader stream) {
        return Space.fromImmTxt(stream);
    }

    private static References getRefsFromImmTxt(ImmTxtReader stream) {
        return References.fromImmTxt(stream);
    }
}
