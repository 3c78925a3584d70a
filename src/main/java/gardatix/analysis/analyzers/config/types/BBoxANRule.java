/*
 * Holds an immutable pair of ClassRef values, boxcls and usecls, with setters that return new
 * instances, field-wise equality and a text form. toImmTxt writes {boxcls=..., usecls=...} and
 * leaves each ClassRef to write itself, and fromImmTxt reads the same shape through
 * ClassRef.fromImmTxt. BBoxANConfig stores lists of these rules, and BBoxConfigHelper builds them
 * from BBoxANRuleImm.
 */
package gardatix.analysis.analyzers.config.types;

import gartelio.types.ClassRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BBoxANRule extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "BBoxANRule";

    private final ClassRef boxcls;
    private final ClassRef usecls;

    private BBoxANRule(ClassRef boxcls, ClassRef usecls) {
        this.boxcls = boxcls;
        this.usecls = usecls;
    }

    public static BBoxANRule create(ClassRef boxcls, ClassRef usecls) {
        return new BBoxANRule(boxcls, usecls);
    }

    public ClassRef getBoxcls() {
        return boxcls;
    }

    public ClassRef getUsecls() {
        return usecls;
    }

    /**
     * Returns a copy with boxcls replaced; usecls is carried over and this rule is unchanged.
     */
    public BBoxANRule setBoxcls(ClassRef boxcls) {
        return new BBoxANRule(boxcls, usecls);
    }

    public BBoxANRule setUsecls(ClassRef usecls) {
        return new BBoxANRule(boxcls, usecls);
    }

    public boolean equals(Object obj) {
        return (obj instanceof BBoxANRule) && eq((BBoxANRule)obj);
    }

    public boolean eq(BBoxANRule objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        // Two rules are equal only when both boxcls and usecls are equal by ClassRef.equals.
        // boxcls is checked first, and a mismatch there skips the usecls check.
        return eqBoxcls(this, objOrNull) &&
               eqUsecls(this, objOrNull);
    }

    private static boolean eqBoxcls(BBoxANRule o1, BBoxANRule o2) {
        ClassRef f1 = o1.getBoxcls();
        ClassRef f2 = o2.getBoxcls();
        return f1.equals(f2);
    }

    private static boolean eqUsecls(BBoxANRule o1, BBoxANRule o2) {
        ClassRef f1 = o1.getUsecls();
        ClassRef f2 = o2.getUsecls();
        return f1.equals(f2);
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        // boxcls is printed without a label, so a rule shows as {<boxcls>, usecls=<usecls>}.
        out.append( getBoxcls() );
        out.append(", ");
        out.append("usecls=");
        out.append( getUsecls() );
        out.append("}");
        return out.toString();
    }

    public static BBoxANRule fromImm(ImmObj imm) {
        return (BBoxANRule)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        // The flag starts false, so the first printComma call writes nothing and each later call
        // writes ', ' before the next field.
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("boxcls");
        stream.printOP('=');
        boxcls.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("usecls");
        stream.printOP('=');
        usecls.toImmTxt(stream);
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static BBoxANRule fromImmTxt(ImmTxtReader stream) {
        ClassRef xBoxcls = null;
        ClassRef xUsecls = null;
        OceanException.ensure( stream.tryReadOP('{') );
        // Reads name=value pairs until '}' in any order, and the comma is optional. A repeated
        // name keeps the last value, an absent name leaves that field null, and any other name
        // throws an OceanException.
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
     * Delegates to ClassRef.fromImmTxt, the reader that matches the boxcls.toImmTxt call used when
     * writing.
     */
    private static ClassRef getBoxclsFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }

    private static ClassRef getUseclsFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }
}
