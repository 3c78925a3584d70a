/*
 * An immutable pair of a PathArr pack and a TrimElem elem, with value equality, a debug string and
 * a braced text form. Setters return new instances instead of changing this one. toImmTxt writes
 * `{pack=…, elem=…}`, and fromImmTxt reads the same shape back by field name through the component
 * types' own readers.
 */
package gardatix.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Trim extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "Trim";

    private final PathArr pack;
    private final TrimElem elem;

    /**
     * Private, so instances are made only through create and the copy-returning setters.
     */
    private Trim(PathArr pack, TrimElem elem) {
        this.pack = pack;
        this.elem = elem;
    }

    public static Trim create(PathArr pack, TrimElem elem) {
        return new Trim(pack, elem);
    }

    public PathArr getPack() { return pack; }
    public TrimElem getElem() { return elem; }

    /**
     * Each setter builds a fresh Trim that keeps the other field, so any holder of the old Trim
     * still sees the old values.
     */
    public Trim setPack(PathArr pack) { return new Trim(pack, this.elem); }
    public Trim setElem(TrimElem elem) { return new Trim(this.pack, elem); }

    // Equality

    public boolean equals(Object obj) {
        // Returns false for any object that is not a Trim, then compares the two fields through
        // eq.
        return obj instanceof Trim && eq((Trim) obj);
    }

    public boolean eq(Trim objOrNull) {
        // A null argument is unequal and the same instance is equal, so the field comparisons are
        // skipped for both.
        if (objOrNull == null) return false; else if (this == objOrNull) return true;
        return    eqPack(this, objOrNull)
                  && eqElem(this, objOrNull);
    }

    private static boolean eqPack(Trim o1, Trim o2) {
        PathArr f1 = o1.getPack();
        PathArr f2 = o2.getPack();
        // Delegates to PathArr.equals; the receiver's pack is dereferenced, so a Trim built with a
        // null pack cannot be compared this way.
        return f1.equals(f2);
    }

    private static boolean eqElem(Trim o1, Trim o2) {
        TrimElem f1 = o1.getElem();
        TrimElem f2 = o2.getElem();
        return f1.equals(f2);
    }

    // ToString

    public String toString() {
        // Produces `{<pack>, Elem=<elem>}`: the pack is printed bare and only the elem gets a
        // label.
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(this.getPack());
        out.append(", ");

        out.append("Elem=");
        out.append(this.getElem());

        out.append("}");
        return out.toString();
    }

    // ImmConv

    public static Trim fromImm(ImmObj imm) { return (Trim) imm; }

    public ImmObj toImm() { return this; }

    // ImmTxt

    public void toImmTxt(ImmTxtWriter stream) {
        // The flag starts false, so the first printComma call writes nothing and the second writes
        // ", " before "elem".
        boolean comma = false;
        stream.printOP('{');

        comma = printComma(comma, stream);
        stream.printUTF("pack"); stream.printOP('='); pack.toImmTxt(stream);

        comma = printComma(comma, stream);
        stream.printUTF("elem"); stream.printOP('='); elem.toImmTxt(stream);

        stream.printOP('}');
    }

    /**
     * Always returns true, so every field after the first is preceded by a comma and whitespace.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static Trim fromImmTxt(ImmTxtReader stream) {
        PathArr xPack = null;
        TrimElem xElem = null;

        // The opening brace is required, while the loop stops at the first closing brace.
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));

            // Fields may come in any order and a repeated field overwrites the earlier one; the
            // comma after a value is optional, so a trailing comma is accepted.
            if (field.equals("pack")) { xPack = getPackFromImmTxt(stream); stream.tryReadOP(','); continue; }
            if (field.equals("elem")) { xElem = getElemFromImmTxt(stream); stream.tryReadOP(','); continue; }

            // Any name other than "pack" or "elem" stops parsing with an error.
            throw OceanException.err("couldn't recognize field: " + field);
        }

        // A field absent from the text stays null in the resulting Trim.
        return create(xPack, xElem);
    }

    private static PathArr getPackFromImmTxt(ImmTxtReader stream) {
        return PathArr.fromImmTxt(stream);
    }

    private static TrimElem getElemFromImmTxt(ImmTxtReader stream) {
        return TrimElem.fromImmTxt(stream);
    }
}
