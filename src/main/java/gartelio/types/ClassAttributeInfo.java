/*
 * Holds two attributes of a class, a file string and a synthetic flag, as an immutable value. Each
 * setter returns a new instance with one attribute replaced, and eq compares both attributes.
 * toImmTxt writes the pair in a {name=value} text form that fromImmTxt parses back, with each
 * scalar stored as a UTF string.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassAttributeInfo extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "ClassAttributeInfo";

    private final String file;
    private final boolean synthetic;

    private ClassAttributeInfo(String file, boolean synthetic) {
        this.file = file;
        this.synthetic = synthetic;
    }

    public static ClassAttributeInfo create(String file, boolean synthetic) {
        return new ClassAttributeInfo(file, synthetic);
    }

    public String getFile() {
        return file;
    }

    public boolean getSynthetic() {
        return synthetic;
    }

    public ClassAttributeInfo setFile(String file) {
        return new ClassAttributeInfo(file, synthetic);
    }

    public ClassAttributeInfo setSynthetic(boolean synthetic) {
        return new ClassAttributeInfo(file, synthetic);
    }

    public boolean equals(Object obj) {
        return obj instanceof ClassAttributeInfo && eq((ClassAttributeInfo) obj);
    }

    /**
     * Null gives false and the same instance gives true. Otherwise file is compared with
     * String.equals on this instance's value, so that value must not be null, and then synthetic
     * is compared.
     */
    public boolean eq(ClassAttributeInfo objOrNull) {
        if (objOrNull == null)
            return false;
        if (this == objOrNull)
            return true;
        return (eqFile(this, objOrNull)) && (eqSynthetic(this, objOrNull));
    }

    private static boolean eqFile(ClassAttributeInfo o1, ClassAttributeInfo o2) {
        String f1 = o1.getFile();
        String f2 = o2.getFile();
        return f1.equals(f2);
    }

    private static boolean eqSynthetic(ClassAttributeInfo o1, ClassAttributeInfo o2) {
        boolean f1 = o1.getSynthetic();
        boolean f2 = o2.getSynthetic();
        return f1 == f2;
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getFile());
        out.append(", ");
        out.append("synthetic=");
        out.append(getSynthetic());
        out.append("}");
        return out.toString();
    }

    public static ClassAttributeInfo fromImm(ImmObj imm) {
        return (ClassAttributeInfo) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("file");
        stream.printOP('=');
        stream.printUTF(file.toString());
        comma = printComma(comma, stream);
        stream.printUTF("synthetic");
        stream.printOP('=');
        stream.printUTF(String.valueOf(synthetic));
        stream.printOP('}');
    }

    /**
     * Prints ', ' only when the incoming flag is already true, and always returns true so callers
     * can thread the flag through successive fields.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    /**
     * Accepts the two fields in any order, and a later repeat overwrites an earlier one; any other
     * name throws. A field that does not appear keeps its default: null for file and false for
     * synthetic.
     */
    public static ClassAttributeInfo fromImmTxt(ImmTxtReader stream) {
        String xFile = null;
        boolean xSynthetic = false;
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("file")) {
                xFile = getFileFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("synthetic")) {
                xSynthetic = getSyntheticFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
                throw OceanException.err((new StringBuffer()).append("couldn't recognize field: ").append(field).toString());
        }
        return create(xFile, xSynthetic);
    }

    private static String getFileFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    /**
     * new Boolean(String) gives true only for "true" in any letter case, so "TRUE" reads as true
     * and other text such as "yes" reads as false; the wrapper is then unboxed.
     */
    private static boolean getSyntheticFromImmTxt(ImmTxtReader stream) {
        Boolean value = new Boolean(stream.readUTF());
        return value;
    }
}
