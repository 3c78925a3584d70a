/*
 * Holds an immutable pair of a NullANIntfConfig rule list and a ClassRef, with structural equality
 * and a text form read and written through the ImmTxt reader and writer. Setters return new
 * instances instead of changing fields. toImmTxt writes {nullIntf=..., immIntf=...}, leaving each
 * value to its own toImmTxt, and fromImmTxt parses that shape back through the matching fromImmTxt
 * calls, so the two methods must keep the same field names.
 */
package gardatix.analysis.analyzers.config.types;

import gartelio.types.ClassRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ANConfig extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "ANConfig";

    /**
     * Both fields are final, so a changed configuration is always a new object made by create or a
     * setter.
     */
    private final NullANIntfConfig nullIntf;
    private final ClassRef immIntf;

    private ANConfig(NullANIntfConfig nullIntf, ClassRef immIntf) {
        this.nullIntf = nullIntf;
        this.immIntf = immIntf;
    }

    public static ANConfig create(NullANIntfConfig nullIntf, ClassRef immIntf) {
        return new ANConfig(nullIntf, immIntf);
    }

    public NullANIntfConfig getNullIntf() {
        return nullIntf;
    }

    public ClassRef getImmIntf() {
        return immIntf;
    }

    public ANConfig setNullIntf(NullANIntfConfig nullIntf) {
        return new ANConfig(nullIntf, immIntf);
    }

    public ANConfig setImmIntf(ClassRef immIntf) {
        return new ANConfig(nullIntf, immIntf);
    }

    public boolean equals(Object obj) {
        return (obj instanceof ANConfig) && eq((ANConfig)obj);
    }

    public boolean eq(ANConfig objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        // Both fields must match, and && stops at the first mismatch, so immIntf is compared only
        // when the nullIntf lists are equal.
        return eqNullIntf(this, objOrNull) &&
               eqImmIntf(this, objOrNull);
    }

    private static boolean eqNullIntf(ANConfig o1, ANConfig o2) {
        NullANIntfConfig f1 = o1.getNullIntf();
        NullANIntfConfig f2 = o2.getNullIntf();
        return f1.equals(f2);
    }

    private static boolean eqImmIntf(ANConfig o1, ANConfig o2) {
        ClassRef f1 = o1.getImmIntf();
        ClassRef f2 = o2.getImmIntf();
        return f1.equals(f2);
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        // The first value is written without a label, so the output reads like {[...],
        // immIntf=...}.
        out.append( getNullIntf() );
        out.append(", ");
        out.append("immIntf=");
        out.append( getImmIntf() );
        out.append("}");
        return out.toString();
    }

    /**
     * This is a plain cast, so passing an ImmObj of another type throws ClassCastException.
     */
    public static ANConfig fromImm(ImmObj imm) {
        return (ANConfig)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        // printComma prints nothing on its first call and returns true, so the separator ', '
        // appears only before the second field.
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("nullIntf");
        stream.printOP('=');
        nullIntf.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("immIntf");
        stream.printOP('=');
        immIntf.toImmTxt(stream);
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static ANConfig fromImmTxt(ImmTxtReader stream) {
        NullANIntfConfig xNullIntf = null;
        ClassRef xImmIntf = null;
        // The opening brace is required through OceanException.ensure, and the loop then runs
        // until the closing brace is consumed.
        OceanException.ensure( stream.tryReadOP('{') );
        // Fields may appear in either order and the comma after each is optional. A repeated field
        // keeps the last value read, a missing field stays null, and an unknown name throws.
        while (! stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure( stream.tryReadOP('=') );
            if (field.equals("nullIntf")) {
                xNullIntf = getNullIntfFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("immIntf")) {
                xImmIntf = getImmIntfFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            throw OceanException.err("couldn't recognize field: " + field);
        }
        return create(xNullIntf, xImmIntf);
    }

    private static NullANIntfConfig getNullIntfFromImmTxt(ImmTxtReader stream) {
        return NullANIntfConfig.fromImmTxt(stream);
    }

    private static ClassRef getImmIntfFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }
}
