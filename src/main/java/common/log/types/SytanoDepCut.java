/*
 * Holds an immutable pair of a dependency string and a SytanoDepCutMsg reason, and converts it to
 * and from the immtxt text form. New values come from create or from setDep and setMsg, each of
 * which returns a new instance, so an existing instance never changes. equals delegates to eq,
 * which compares dep and then msg. toImmTxt writes dep and msg inside braces, and fromImmTxt reads
 * the fields back in any order and passes them to create.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepCut extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "SytanoDepCut";

    private final String dep;
    private final SytanoDepCutMsg msg;

    private SytanoDepCut(String dep, SytanoDepCutMsg msg) {
        this.dep = dep;
        this.msg = msg;
    }

    public static SytanoDepCut create(String dep, SytanoDepCutMsg msg) {
        return new SytanoDepCut(dep, msg);
    }

    public String getDep() {
        return dep;
    }

    public SytanoDepCutMsg getMsg() {
        return msg;
    }

    /**
     * Returns a copy with dep replaced; the receiver keeps its old value.
     */
    public SytanoDepCut setDep(String dep) {
        return new SytanoDepCut(dep, msg);
    }

    public SytanoDepCut setMsg(SytanoDepCutMsg msg) {
        return new SytanoDepCut(dep, msg);
    }

    public boolean equals(Object obj) {
        return (obj instanceof SytanoDepCut ? eq((SytanoDepCut) obj) : false);
    }

    /**
     * A null argument gives false and the same reference gives true before any field is read;
     * otherwise dep is compared first, and msg only if dep matched.
     */
    public boolean eq(SytanoDepCut objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        return eqDep(this, objOrNull) && eqMsg(this, objOrNull);
    }

    private static boolean eqDep(SytanoDepCut o1, SytanoDepCut o2) {
        String f1 = o1.getDep();
        String f2 = o2.getDep();
        return f1.equals(f2);
    }

    private static boolean eqMsg(SytanoDepCut o1, SytanoDepCut o2) {
        SytanoDepCutMsg f1 = o1.getMsg();
        SytanoDepCutMsg f2 = o2.getMsg();
        return f1.equals(f2);
    }

    /**
     * dep is printed without a label while msg is labelled; dep "a" with msg unknownDep("b") gives
     * "{a, msg=unknownDep(b)}".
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

    /**
     * Plain downcast, so an ImmObj of another class throws ClassCastException.
     */
    public static SytanoDepCut fromImm(ImmObj imm) {
        return (SytanoDepCut) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        // The first printComma call sees false, writes nothing and returns true, so only the
        // second field gets a comma and whitespace before it.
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

    public static SytanoDepCut fromImmTxt(ImmTxtReader stream) {
        String xDep = null;
        SytanoDepCutMsg xMsg = null;
        OceanException.ensure(stream.tryReadOP('{'));
        // Reads name=value pairs until the closing brace; the comma after each value is optional,
        // a repeated field keeps its last value, and a field that never appears stays null in the
        // result.
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("dep")) {
                xDep = getDepFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("msg")) {
                // SytanoDepCutMsg.fromImmTxt always throws, so any text containing a msg field
                // ends with that exception here.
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

    private static SytanoDepCutMsg getMsgFromImmTxt(ImmTxtReader stream) {
        return SytanoDepCutMsg.fromImmTxt(stream);
    }
}
