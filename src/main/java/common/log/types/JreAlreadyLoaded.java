/*
 * Immutable pair of a module name and an option string, with structural equality, a debug string
 * and conversion to and from the ImmTxt text format. New values come from create or from the set
 * methods, which return copies. toImmTxt writes both fields as name=value pairs inside braces.
 * fromImmTxt accepts them in any order and leaves an absent field null.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class JreAlreadyLoaded extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "JreAlreadyLoaded";

    private final String modName;
    private final String option;

    private JreAlreadyLoaded(String modName, String option) {
            this.modName = modName;
            this.option = option;
    }

    public static JreAlreadyLoaded create(String modName, String option) {
        return new JreAlreadyLoaded(modName, option);
    }

    public String getModName() { return this.modName; }

    public String getOption() { return this.option; }

    /**
     * Returns a new instance with modName replaced; the receiver keeps its old value.
     */
    public JreAlreadyLoaded setModName(String modName) { return new JreAlreadyLoaded(modName, option); }

    public JreAlreadyLoaded setOption(String option) { return new JreAlreadyLoaded(modName, option); }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JreAlreadyLoaded && eq((JreAlreadyLoaded)obj);
    }

    /**
     * A null argument gives false and the same reference gives true; otherwise modName and then
     * option must both match.
     */
    public boolean eq(JreAlreadyLoaded objOrNull) {
        if (objOrNull == null) { return false; }
        if (this == objOrNull) { return true; }
                if (!eqModName(this, objOrNull)) { return false; }
                if (!eqOption(this, objOrNull)) { return false; }
        return true;
    }

    /**
     * Uses String.equals on the first object's modName, so a null modName in that object throws
     * NullPointerException instead of returning false.
     */
    private static boolean eqModName(JreAlreadyLoaded o1, JreAlreadyLoaded o2) {
        String f1 = o1.getModName();
        String f2 = o2.getModName();
        return f1.equals(f2);
    }

    private static boolean eqOption(JreAlreadyLoaded o1, JreAlreadyLoaded o2) {
        String f1 = o1.getOption();
        String f2 = o2.getOption();
        return f1.equals(f2);
    }

    /**
     * Only option gets a name prefix, so modName "m" with option "o" prints as {m, option=o}.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        {
            out.append(getModName());
            out.append(", ");
        }
        {
            out.append("option");
            out.append("=");
            out.append(getOption());
        }
        out.append("}");
        return out.toString();
    }

    public static JreAlreadyLoaded fromImm(ImmObj imm) {
        return (JreAlreadyLoaded)imm;
    }

    public ImmObj toImm() { return this; }

    public void toImmTxt(ImmTxtWriter stream) {
        // The first printComma call sees false and writes nothing; it returns true, so the second
        // field is preceded by a comma and whitespace.
        boolean comma = false;
        stream.printOP('{');
        {
            comma = printComma(comma, stream);
            stream.printUTF("modName");
            stream.printOP('=');
            // Calling toString on a null field throws NullPointerException, so both fields must be
            // set before writing.
            stream.printUTF(this.modName.toString());
        }
        {
            comma = printComma(comma, stream);
            stream.printUTF("option");
            stream.printOP('=');
            stream.printUTF(this.option.toString());
        }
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
     * Both fields default to null, so {} or input naming only one field still builds an object; a
     * field given twice keeps the later value.
     */
    public static JreAlreadyLoaded fromImmTxt(ImmTxtReader stream) {
        //# Optional arg modName
        String xModName = null;
        //# Optional arg option
        String xOption = null;

        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("modName")) {
                xModName = getModNameFromImmTxt(stream);
                // The comma after a value is optional because tryReadOP consumes it only when it
                // is present.
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("option")) {
                xOption = getOptionFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            // An unknown field name stops parsing with an error that includes the name.
            throw OceanException.err("couldn't recognize field: " + field);
        }

        return create(xModName, xOption);
    }

    private static String getModNameFromImmTxt(ImmTxtReader stream) { return stream.readUTF(); }
    private static String getOptionFromImmTxt(ImmTxtReader stream) { return stream.readUTF(); }
}
