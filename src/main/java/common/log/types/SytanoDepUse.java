/*
 * Holds an immutable pair of a dependency string and a SytanoDepUseMsg, with equality, a readable
 * string, and conversion to and from the immtxt text form. New values come from create or from
 * setDep and setMsg, which return new instances and leave the receiver unchanged. toImmTxt writes
 * dep and then msg inside braces and hands msg to its own writer. fromImmTxt reads the fields back
 * in any order and passes them to create.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepUse extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "SytanoDepUse";

    private final String dep;
    private final SytanoDepUseMsg msg;

    /**
     * Private, so instances come only from create or the setters.
     */
    private SytanoDepUse(String dep, SytanoDepUseMsg msg) {
        this.dep = dep;
        this.msg = msg;
    }

    public static SytanoDepUse create(String dep, SytanoDepUseMsg msg) {
        return new SytanoDepUse(dep, msg);
    }

    public String getDep() {
        return dep;
    }

    public SytanoDepUseMsg getMsg() {
        return msg;
    }

    public SytanoDepUse setDep(String dep) {
        return new SytanoDepUse(dep, msg);
    }

    /**
     * Returns a copy with the new msg and the old dep.
     */
    public SytanoDepUse setMsg(SytanoDepUseMsg msg) {
        return new SytanoDepUse(dep, msg);
    }

    public boolean equals(Object obj) {
        return (obj instanceof SytanoDepUse ? eq((SytanoDepUse) obj) : false);
    }

    /**
     * Null gives false and the same reference gives true without reading any field; otherwise dep
     * is compared with String.equals, and msg only if dep matched.
     */
    public boolean eq(SytanoDepUse objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        return eqDep(this, objOrNull) && eqMsg(this, objOrNull);
    }

    private static boolean eqDep(SytanoDepUse o1, SytanoDepUse o2) {
        String f1 = o1.getDep();
        String f2 = o2.getDep();
        return f1.equals(f2);
    }

    private static boolean eqMsg(SytanoDepUse o1, SytanoDepUse o2) {
        SytanoDepUseMsg f1 = o1.getMsg();
        SytanoDepUseMsg f2 = o2.getMsg();
        return f1.equals(f2);
    }

    /**
     * dep appears without a label and msg follows "msg="; dep "lib" prints as "{lib, msg="
     * followed by the msg text and "}".
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getDep());
        out.append(", ");
        out.append("msg=");
        out.append(getMsg());
        out.append("}");
        return out.toString();
    }

    public static SytanoDepUse fromImm(ImmObj imm) {
        return (SytanoDepUse) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        // printComma writes nothing on its first call and returns true, so the comma and
        // whitespace come only before msg.
        comma = printComma(comma, stream);
        stream.printUTF("dep");
        stream.printOP('=');
        stream.printUTF(dep.toString());
        comma = printComma(comma, stream);
        stream.printUTF("msg");
        stream.printOP('=');
        msg.toImmTxt(stream);
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static SytanoDepUse fromImmTxt(ImmTxtReader stream) {
        String xDep = null;
        SytanoDepUseMsg xMsg = null;
        OceanException.ensure(stream.tryReadOP('{'));
        // Loops over name=value pairs until the closing brace. Fields may come in any order, the
        // comma after each value is optional, a repeated field keeps its last value, a missing one
        // stays null, and an unknown name throws.
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("dep")) {
                xDep = getDepFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("msg")) {
                xMsg = getMsgFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            throw OceanException.err("couldn't recognize field: " + field);
        }
        return create(xDep, xMsg);
    }

    private static String getDepFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    /**
     * Parsing of the msg value is handed entirely to SytanoDepUseMsg.fromImmTxt, which has to
     * consume exactly its own text so that the loop finds the next field or the closing brace.
     */
    private static SytanoDepUseMsg getMsgFromImmTxt(ImmTxtReader stream) {
        return SytanoDepUseMsg.fromImmTxt(stream);
    }
}
