/*
 * Holds a single ndesc string as an immutable value with value equality and a text form written
 * and read through the ImmTxt streams. toImmTxt writes the brace-delimited record that fromImmTxt
 * parses back, so the two must stay in step on the field name "ndesc".
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Immutable value.
 */
public class ClassRefNDesc extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR   = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String           TYPE_NAME = "ClassRefNDesc";
    // Fields
    private final String                 ndesc;

    // Constructors
    private ClassRefNDesc(String _ndesc) {
        ndesc = _ndesc;
    }

    public static ClassRefNDesc create(String ndesc) {
        return new ClassRefNDesc(ndesc);
    }

    // Methods
    public String getNdesc() {
        return ndesc;
    }

    public ClassRefNDesc setNdesc(String ndesc) {
        // Returns a fresh instance and leaves this one unchanged.
        return new ClassRefNDesc(ndesc);
    }

    public boolean equals(Object obj) {
        return (obj instanceof ClassRefNDesc) && eq((ClassRefNDesc)obj);
    }

    public boolean eq(ClassRefNDesc objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        return eqNdesc(this, objOrNull);
    }

    private static boolean eqNdesc(ClassRefNDesc o1, ClassRefNDesc o2) {
        String f1 = o1.getNdesc();
        String f2 = o2.getNdesc();
        // Compared with String.equals on the receiver's ndesc, which must be non-null for eq to
        // return rather than throw.
        return f1.equals(f2);
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getNdesc());
        out.append("}");
        return out.toString();
    }

    //ImmConv functions
    public static ClassRefNDesc fromImm(ImmObj imm) {
        return (ClassRefNDesc)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        // With only one field the flag starts false, so no comma is printed before ndesc; the
        // returned true would matter only for a following field.
        comma = printComma(comma, stream);
        stream.printUTF("ndesc");
        stream.printOP('=');
        stream.printUTF(ndesc.toString());
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream)  {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static ClassRefNDesc fromImmTxt(ImmTxtReader stream) {
        String xNdesc = null;
        OceanException.ensure(stream.tryReadOP('{'));
        // Fields are read until the closing brace, each followed by an optional comma; an
        // unrecognized name throws, and a repeated ndesc keeps the last value.
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("ndesc")) {
                xNdesc = getNdescFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else throw OceanException.err("couldn't recognize field: "+field);
        }
        // If the braces were empty, xNdesc is still null here and the result carries a null ndesc.
        return ClassRefNDesc.create(xNdesc);
    }

    private static String getNdescFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
}
