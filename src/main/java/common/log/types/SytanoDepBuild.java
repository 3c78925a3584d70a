/*
 * Immutable record pairing a dependency name with a SytanoDepBuildMsg, with structural equality, a
 * debug string and ImmTxt conversion. The message is written by delegating to its own toImmTxt,
 * and reading delegates to SytanoDepBuildMsg.fromImmTxt in the same way. New values come from
 * create or from set methods that return copies.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepBuild extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "SytanoDepBuild";

    private final String dep;
    private final SytanoDepBuildMsg msg;

    private SytanoDepBuild(String dep, SytanoDepBuildMsg msg) {
            this.dep = dep;
            this.msg = msg;
    }

    public static SytanoDepBuild create(String dep, SytanoDepBuildMsg msg) {
        return new SytanoDepBuild(dep, msg);
    }

    public String getDep() { return this.dep; }

    public SytanoDepBuildMsg getMsg() { return this.msg; }

    /**
     * Returns a copy with dep replaced and leaves the receiver unchanged.
     */
    public SytanoDepBuild setDep(String dep) { return new SytanoDepBuild(dep, msg); }

    public SytanoDepBuild setMsg(SytanoDepBuildMsg msg) { return new SytanoDepBuild(dep, msg); }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SytanoDepBuild && eq((SytanoDepBuild)obj);
    }

    /**
     * A null argument gives false and the same reference gives true; otherwise dep is compared
     * before msg, and the first difference ends the check.
     */
    public boolean eq(SytanoDepBuild objOrNull) {
        if (objOrNull == null) { return false; }
        if (this == objOrNull) { return true; }
                if (!eqDep(this, objOrNull)) { return false; }
                if (!eqMsg(this, objOrNull)) { return false; }
        return true;
    }

    private static boolean eqDep(SytanoDepBuild o1, SytanoDepBuild o2) {
        String f1 = o1.getDep();
        String f2 = o2.getDep();
        return f1.equals(f2);
    }

    /**
     * Delegates to SytanoDepBuildMsg.equals, which is true only when both messages carry the same
     * variant tag and equal payloads.
     */
    private static boolean eqMsg(SytanoDepBuild o1, SytanoDepBuild o2) {
        SytanoDepBuildMsg f1 = o1.getMsg();
        SytanoDepBuildMsg f2 = o2.getMsg();
        return f1.equals(f2);
    }

    /**
     * dep is printed without a name and msg through its own toString, so dep "lib" with a
     * noRequired("x") message prints as {lib, msg=noRequired(x)}.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        {
            out.append(getDep());
            out.append(", ");
        }
        {
            out.append("msg");
            out.append("=");
            out.append(getMsg());
        }
        out.append("}");
        return out.toString();
    }

    public static SytanoDepBuild fromImm(ImmObj imm) {
        return (SytanoDepBuild)imm;
    }

    public ImmObj toImm() { return this; }

    public void toImmTxt(ImmTxtWriter stream) {
        // printComma returns true on every call, so only the first field lacks a leading comma and
        // whitespace.
        boolean comma = false;
        stream.printOP('{');
        {
            comma = printComma(comma, stream);
            stream.printUTF("dep");
            stream.printOP('=');
            stream.printUTF(this.dep.toString());
        }
        {
            comma = printComma(comma, stream);
            stream.printUTF("msg");
            stream.printOP('=');
            // The nested message writes itself into the same stream, between this object's braces.
            this.msg.toImmTxt(stream);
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
     * Both fields start as null, so {} yields an object with null dep and msg. Fields may come in
     * any order, and a repeated dep keeps the later value.
     */
    public static SytanoDepBuild fromImmTxt(ImmTxtReader stream) {
        //# Optional arg dep
        String xDep = null;
        //# Optional arg msg
        SytanoDepBuildMsg xMsg = null;

        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("dep")) {
                xDep = getDepFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("msg")) {
                // SytanoDepBuildMsg.fromImmTxt always throws, so any input that contains a msg
                // field ends here with an exception.
                xMsg = getMsgFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            // An unrecognized name ends parsing with an error naming that field.
            throw OceanException.err("couldn't recognize field: " + field);
        }

        return create(xDep, xMsg);
    }

    private static String getDepFromImmTxt(ImmTxtReader stream) { return stream.readUTF(); }
    private static SytanoDepBuildMsg getMsgFromImmTxt(ImmTxtReader stream) { return SytanoDepBuildMsg.fromImmTxt(stream); }
}
