/*
 * Holds the same boxcls and usecls pair as BBoxANRule but as plain strings, with the same
 * immutable setters, field-wise equality and {boxcls=..., usecls=...} text form. Here both values
 * are written with printUTF and read back with readUTF, so the text stores the strings directly
 * instead of ClassRef forms. BBoxConfigHelper.getFromImm turns an instance into a BBoxANRule.
 */
package gardatix.analysis.analyzers.config.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BBoxANRuleImm extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "BBoxANRuleImm";

    /**
     * Both fields are kept as strings; BBoxConfigHelper converts them to ClassRef.
     */
    private final String boxcls;
    private final String usecls;

    private BBoxANRuleImm(String boxcls, String usecls) {
        this.boxcls = boxcls;
        this.usecls = usecls;
    }

    public static BBoxANRuleImm create(String boxcls, String usecls) {
        return new BBoxANRuleImm(boxcls, usecls);
    }

    public String getBoxcls() {
        return boxcls;
    }

    public String getUsecls() {
        return usecls;
    }

    public BBoxANRuleImm setBoxcls(String boxcls) {
        return new BBoxANRuleImm(boxcls, usecls);
    }

    public BBoxANRuleImm setUsecls(String usecls) {
        return new BBoxANRuleImm(boxcls, usecls);
    }

    public boolean equals(Object obj) {
        return (obj instanceof BBoxANRuleImm) && eq((BBoxANRuleImm)obj);
    }

    public boolean eq(BBoxANRuleImm objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        // Equality uses String.equals on each field in turn, so names must match exactly,
        // including case.
        return eqBoxcls(this, objOrNull) &&
               eqUsecls(this, objOrNull);
    }

    private static boolean eqBoxcls(BBoxANRuleImm o1, BBoxANRuleImm o2) {
        String f1 = o1.getBoxcls();
        String f2 = o2.getBoxcls();
        return f1.equals(f2);
    }

    private static boolean eqUsecls(BBoxANRuleImm o1, BBoxANRuleImm o2) {
        String f1 = o1.getUsecls();
        String f2 = o2.getUsecls();
        return f1.equals(f2);
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        // The first field has no label, so create("a", "b") prints as {a, usecls=b}.
        out.append( getBoxcls() );
        out.append(", ");
        out.append("usecls=");
        out.append( getUsecls() );
        out.append("}");
        return out.toString();
    }

    public static BBoxANRuleImm fromImm(ImmObj imm) {
        return (BBoxANRuleImm)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        // printComma returns true from its first call without printing, so ', ' appears only
        // between boxcls and usecls.
        comma = printComma(comma, stream);
        stream.printUTF("boxcls");
        stream.printOP('=');
        // boxcls is already a String, so toString yields the same text that printUTF then writes,
        // and getBoxclsFromImmTxt reads it back with readUTF.
        stream.printUTF(boxcls.toString());
        comma = printComma(comma, stream);
        stream.printUTF("usecls");
        stream.printOP('=');
        stream.printUTF(usecls.toString());
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static BBoxANRuleImm fromImmTxt(ImmTxtReader stream) {
        String xBoxcls = null;
        String xUsecls = null;
        OceanException.ensure( stream.tryReadOP('{') );
        // Accepts the two fields in either order with optional commas. A repeated field keeps the
        // last value, a missing one stays null, and an unrecognized name throws OceanException.
        while (! stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure( stream.tryReadOP('=') );
            if (field.equals("boxcls")) {
                xBoxcls = getBoxclsFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("usecls")) {
                xUsecls = getUseclsFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            throw OceanException.err("couldn't recognize field: " + field);
        }
        return create(xBoxcls, xUsecls);
    }

    /**
     * Reads the value as one UTF token, mirroring the printUTF call in toImmTxt.
     */
    private static String getBoxclsFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    private static String getUseclsFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
}
