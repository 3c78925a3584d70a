/*
 * JEnvElem is an immutable record that binds a name to a JDep, and its setters return new
 * instances. Equality compares the name and then the dep through their equals methods. The text
 * form is "{name=..., dep=...}" with the JDep written nested; fromImmTxt accepts the fields in any
 * order and hands dep to JDep.fromImmTxt.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class JEnvElem extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "JEnvElem";

    private final String name;
    private final JDep dep;

    private JEnvElem(String name, JDep dep) {
        this.name = name;
        this.dep = dep;
    }

    public static JEnvElem create(String name, JDep dep) {
        return new JEnvElem(name, dep);
    }

    public String getName() {
        return this.name;
    }

    public JDep getDep() {
        return this.dep;
    }

    public JEnvElem setName(String name) {
        return new JEnvElem(name, this.dep);
    }

    public JEnvElem setDep(JDep dep) {
        return new JEnvElem(this.name, dep);
    }

    public boolean equals(Object obj) {
        return ((obj instanceof JEnvElem) && eq((JEnvElem)obj));
    }

    /**
     * Returns false for null and true for the same instance, then compares the names and, only if
     * they match, the deps. This object's fields must be non-null because equals is called on
     * them.
     */
    public boolean eq(JEnvElem objOrNull) {
        if(objOrNull == null) return false;
        if(this == objOrNull) return true;
        return eqName(this, objOrNull) && eqDep(this, objOrNull);
    }

    private static boolean eqName(JEnvElem o1, JEnvElem o2) {
        String f1 = o1.getName();
        String f2 = o2.getName();
        return (f1.equals(f2));
    }

    private static boolean eqDep(JEnvElem o1, JEnvElem o2) {
        JDep f1 = o1.getDep();
        JDep f2 = o2.getDep();
        return (f1.equals(f2));
    }

    /**
     * The name is printed without a label and dep with one, for example "{x, dep={...}}".
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(this.getName());
        out.append(", ");
        out.append("dep");
        out.append("=");
        out.append(this.getDep());
        out.append("}");
        return out.toString();
    }

    public static JEnvElem fromImm(ImmObj imm) {
        return (JEnvElem)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * printComma writes nothing before the first field and ", " before the second, which gives
     * "{name=x, dep={...}}".
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');

        comma = printComma(comma, stream);
        stream.printUTF("name");
        stream.printOP('=');
        stream.printUTF(this.name.toString());

        comma = printComma(comma, stream);
        stream.printUTF("dep");
        stream.printOP('=');
        this.dep.toImmTxt(stream);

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
     * A repeated field keeps its last value, and a missing field is passed to create as null. An
     * unknown field name throws with that name.
     */
    public static JEnvElem fromImmTxt(ImmTxtReader stream) {
        String xName = null;
        JDep xDep = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if(field.equals("name")) {
                xName = JEnvElem.getNameFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else if(field.equals("dep")) {
                xDep = JEnvElem.getDepFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else {
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        return JEnvElem.create(xName, xDep);
    }

    /**
     * Reads the name as a single UTF token, which matches the single printUTF call used when
     * writing it.
     */
    private static String getNameFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    private static JDep getDepFromImmTxt(ImmTxtReader stream) {
        return JDep.fromImmTxt(stream);
    }
}
