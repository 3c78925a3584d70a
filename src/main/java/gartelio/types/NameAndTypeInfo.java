/*
 * Immutable record of two ints, name and descriptor. The set* methods return modified copies.
 * Equality compares both values. toImmTxt writes them as "{name=N, descriptor=D}", and fromImmTxt
 * reads that form back, accepting either field order and an optional comma.
 */
package gartelio.types;

import m2.ocean.common.OceanException;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NameAndTypeInfo extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {

    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

    public final static String TYPE_NAME =
        "NameAndTypeInfo";

    /**
     * Both fields are plain ints with no range check, so any int value, negative ones included, is
     * stored and written as given.
     */
    private final int name;
    private final int descriptor;

    private NameAndTypeInfo(int name, int descriptor) {
        this.name = name;
        this.descriptor = descriptor;
    }

    public static NameAndTypeInfo create(int name, int descriptor) {
        return new NameAndTypeInfo(name, descriptor);
    }

    public int getName() {
        return name;
    }

    public int getDescriptor() {
        return descriptor;
    }

    /**
     * Returns a new object and keeps the old descriptor. The receiver is never modified.
     */
    public NameAndTypeInfo setName(int name) {
        return new NameAndTypeInfo(name, this.descriptor);
    }

    public NameAndTypeInfo setDescriptor(int descriptor) {
        return new NameAndTypeInfo(this.name, descriptor);
    }

    public boolean equals(Object obj) {
        return obj instanceof NameAndTypeInfo && eq((NameAndTypeInfo)obj);
    }

    /**
     * Returns false for null and true for the same reference. Otherwise both ints must be equal,
     * with name compared first.
     */
    public boolean eq(NameAndTypeInfo objOrNull) {
        if(objOrNull == null) {
            return false;
        }
        if(this == objOrNull) {
            return true;
        }
        return eqName(this, objOrNull) && eqDescriptor(this, objOrNull);
    }

    private static boolean eqName(NameAndTypeInfo o1, NameAndTypeInfo o2) {
        int f1 = o1.getName();
        int f2 = o2.getName();
        return f1 == f2;
    }

    private static boolean eqDescriptor(NameAndTypeInfo o1, NameAndTypeInfo o2) {
        int f1 = o1.getDescriptor();
        int f2 = o2.getDescriptor();
        return f1 == f2;
    }

    /**
     * Only the second value carries a label: name 4 and descriptor 7 print as "{4, descriptor=7}".
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getName());
        out.append(", ");
        out.append("descriptor=");
        out.append(getDescriptor());
        out.append("}");
        return out.toString();
    }

    /**
       creates a class out of an abstract IMM class
     */
    public static NameAndTypeInfo fromImm(m2.ocean.datatypes.ImmObj imm) {
        return (NameAndTypeInfo) imm;
    }

    /**
       converts this class to an IMM class
     */
    public m2.ocean.datatypes.ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        // The first printComma call only arms the flag. The second writes ", " before
        // "descriptor", giving "{name=4, descriptor=7}".
        comma = printComma(comma, stream);
        stream.printUTF("name");
        stream.printOP('=');
        stream.printUTF(String.valueOf(name));
        comma = printComma(comma, stream);
        stream.printUTF("descriptor");
        stream.printOP('=');
        stream.printUTF(String.valueOf(descriptor));
        stream.printOP('}');
    }

    /**
     * Writes a comma and whitespace only if a field has already been written. It always returns
     * true, so every later field gets a separator.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if(comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static gartelio.types.NameAndTypeInfo fromImmTxt(ImmTxtReader stream) {
        // Each field defaults to 1 when the text does not contain it, so "{}" parses to name 1 and
        // descriptor 1.
        int xName = 1;
        int xDescriptor = 1;
        OceanException.ensure(stream.tryReadOP('{')); 
        // Loops until tryReadOP matches the closing brace. Each pass reads one field name, then
        // requires '=' before the value.
        while(!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if(field.equals("name")) {
                xName = getNameFromImmTxt(stream);
                // The comma after a value is optional. A repeated field name overwrites the
                // earlier value.
                stream.tryReadOP(',');
            } else if(field.equals("descriptor")) {
                xDescriptor = getDescriptorFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {
                // Any field name other than the two known ones stops parsing with an
                // OceanException naming that field.
                throw (OceanException.err(new StringBuffer().append("couldn't recognize field: ").append(field).toString()));
            }
        }
        return create(xName, xDescriptor);
    }

    private static int getNameFromImmTxt(ImmTxtReader stream) {
        // Converts the text with the Integer constructor and unboxes it. Text that is not a
        // decimal number raises NumberFormatException.
        return new Integer(stream.readUTF());
    }

    private static int getDescriptorFromImmTxt(ImmTxtReader stream) {
        return new Integer(stream.readUTF());
    }


}
