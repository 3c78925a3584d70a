/*
 * Holds an immutable record of three values (a BuildNodeName, a BuildNodeDeps and a String) and
 * converts it to and from a text form. All three fields are final, so the set methods build a new
 * Build and leave the receiver as it was. equals defers to eq, which compares the fields in a
 * fixed order and stops at the first mismatch. toImmTxt writes the fields as a brace-enclosed
 * name=value list, and fromImmTxt reads such a list back and hands the collected values to create.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

//#package sytano.types
public class Build extends ImmObj implements ImmConv {

    // ------------------------ object stuff -------------------------

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR; //#primary
    public static final String TYPE_NAME = "Build"; //#primary

    // --------------------- field dispositions ----------------------

    //#@1:1
    private final BuildNodeName childName;

    //#@1:2
    private final BuildNodeDeps childUse;

    //#@1:3
    private final String export;

    /**
     * Private, so instances come only from create or the set methods; it stores the arguments as
     * given, with no checks.
     */
    private Build(BuildNodeName childName, BuildNodeDeps childUse, String export) {
        this.childName = childName;
        this.childUse = childUse;
        this.export = export;
    }

    public static Build create(BuildNodeName childName, BuildNodeDeps childUse,
            String export) {
        return new Build(childName, childUse, export);
    }

    // -------------------------- accessors -------------------------

    //#@2:1
    public BuildNodeName getChildName() {
        return childName;
    }

    //#@2:2
    public BuildNodeDeps getChildUse() {
        return childUse;
    }

    //#@2:3
    public String getExport() {
        return export;
    }

    // ------------------------ setter stuff ------------------------

    //#@4:1
    public Build setChildName(BuildNodeName childName) {
        // Copies the other two fields unchanged into a fresh instance; setChildUse and setExport
        // follow the same pattern.
        return new Build(childName, childUse, export);
    }

    //#@4:2
    public Build setChildUse(BuildNodeDeps childUse) {
        return new Build(childName, childUse, export);
    }

    //#@4:3
    public Build setExport(String export) {
        return new Build(childName, childUse, export);
    }

    // --------------------- teqs equals compare ----------------------

    public boolean equals(Object obj) {
        return obj instanceof Build && eq((Build) obj);
    }

    /**
     * A null argument gives false and the same reference gives true before any field is read;
     * otherwise childName, childUse and export are compared in that order with short-circuit &&,
     * each by the field's own equals.
     */
    public boolean eq(Build objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        return eqChildName((Build) this, (Build) objOrNull)
                && eqChildUse((Build) this, (Build) objOrNull)
                && eqExport((Build) this, (Build) objOrNull);
    }

    private static boolean eqChildName(Build o1, Build o2) {
        BuildNodeName f1 = o1.getChildName();
        BuildNodeName f2 = o2.getChildName();
        {
            return f1.equals(f2);
        }
    }

    private static boolean eqChildUse(Build o1, Build o2) {
        BuildNodeDeps f1 = o1.getChildUse();
        BuildNodeDeps f2 = o2.getChildUse();
        {
            return f1.equals(f2);
        }
    }

    private static boolean eqExport(Build o1, Build o2) {
        String f1 = o1.getExport();
        String f2 = o2.getExport();
        {
            return f1.equals(f2);
        }
    }

    // -------------------------- toString --------------------------

    public String toString() {
        // Builds text such as {this, childUse=[], export=x} for a this-named record with an empty
        // dependency list and export x; childName is printed without a label, unlike the other two
        // fields.
        StringBuffer out = new StringBuffer();
        out //#catllist
                .append("{");
        out.append((Object) getChildName());
        out //#--catl ", "
                .append(", ");
        out //#catll "childUse="
                .append("childUse=");
        out.append((Object) getChildUse());
        out //#--catl ", "
                .append(", ");
        out //#catll "export="
                .append("export=");
        out.append((Object) getExport());
        out //#--catl "}"
                .append("}");

        return out.toString();
    }

    // --------------------- ImmConv from and to ---------------------

    public static Build fromImm(ImmObj imm) {
        // A plain cast: an ImmObj of another subtype ends in ClassCastException, and null passes
        // through as null.
        return (Build) imm; //#imm
    }

    public ImmObj toImm() {
        return (Build) this; //#imm
    }

    // ------------------- ImmConv from and to txt -------------------

    //##par-gen ---------------- to text ----------------

    public void toImmTxt(ImmTxtWriter stream) {
        // comma starts false, so the first printComma call writes nothing and only flips it to
        // true; every later call writes a comma and whitespace before its field, giving
        // {childName=..., childUse=..., export=...}.
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("childName");
        stream.printOP('=');
        this.childName.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("childUse");
        stream.printOP('=');
        this.childUse.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("export");
        stream.printOP('=');
        // export is the only field written directly as a UTF string; the other two delegate to
        // their own toImmTxt.
        stream.printUTF(this.export.toString());
        stream.printOP('}');
    }

    /**
     * Returns true whatever it is given, so the caller can assign the result back and every call
     * after the first emits a separator.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    //##par-gen ---------------- from text ----------------

    public static Build fromImmTxt(ImmTxtReader stream) {

        // Each local stays null until its field is read; a field missing from the text reaches
        // create as null.
        BuildNodeName xChildName = null;
        BuildNodeDeps xChildUse = null;
        String xExport = null;

        OceanException.ensure(stream.tryReadOP('{'));
        // Fields may come in any order, the comma after each value is read if present but not
        // required, and the loop ends at the first closing brace. If a field name repeats, the
        // later value overwrites the earlier one.
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("childName")) {
                xChildName = getChildNameFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("childUse")) {
                xChildUse = getChildUseFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("export")) {
                xExport = getExportFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {
                // Any name other than the three known field names aborts the whole read.
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        return Build.create( //#optor
                xChildName, xChildUse, xExport);

    }

    private static BuildNodeName getChildNameFromImmTxt(ImmTxtReader stream) {
        return BuildNodeName.fromImmTxt(stream); //#dd
    }

    private static BuildNodeDeps getChildUseFromImmTxt(ImmTxtReader stream) {
        return BuildNodeDeps.fromImmTxt(stream); //#dd
    }

    private static String getExportFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

}
