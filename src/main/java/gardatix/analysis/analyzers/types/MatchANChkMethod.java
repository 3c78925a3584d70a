/*
 * Holds an immutable record of four fields: an object id, a ClassRef, an optional chk string and a
 * MatchANMethods value. Each setter returns a new record with one field replaced and leaves the
 * original unchanged. Equality compares all four fields and treats two absent chk values as equal.
 * toImmTxt writes the fields as a brace-delimited list of name=value pairs, and fromImmTxt reads
 * such a list back in any field order through create.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.ClassRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MatchANChkMethod
    extends ImmObj
    implements ImmConv
{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MatchANChkMethod";


    private final String objId;
    private final ClassRef cls;
    /**
     * May be null; it is the one field that eq, toImmTxt and fromImmTxt treat as optional.
     */
    private final String chkOrNull;
    private final MatchANMethods inv;

    private MatchANChkMethod(String objId, ClassRef cls, String chkOrNull, MatchANMethods inv)
    {
        this.objId = objId;
        this.cls = cls;
        this.chkOrNull = chkOrNull;
        this.inv = inv;
    }

    public static MatchANChkMethod create(String objId, ClassRef cls, String chkOrNull, MatchANMethods inv)
    {
        return new MatchANChkMethod(objId, cls, chkOrNull, inv);
    }

    public String getObjId()
    {
        return this.objId;
    }

    public ClassRef getCls()
    {
        return this.cls;
    }


    public String tryGetChk()
    {
        return this.chkOrNull;
    }

    public MatchANMethods getInv()
    {
        return this.inv;
    }

    public MatchANChkMethod setObjId(String objId)
    {
        return new MatchANChkMethod(objId, this.cls, this.chkOrNull, this.inv);
    }
    public MatchANChkMethod setCls(ClassRef cls)
    {
        return new MatchANChkMethod(this.objId, cls, this.chkOrNull, this.inv);
    }
    public MatchANChkMethod setChk(String chkOrNull)
    {
        return new MatchANChkMethod(this.objId, this.cls, chkOrNull, this.inv);
    }
    public MatchANChkMethod setInv(MatchANMethods inv)
    {
        return new MatchANChkMethod(this.objId, this.cls, this.chkOrNull, inv);
    }

    public boolean equals(Object obj)
    {
        return (obj instanceof MatchANChkMethod) && eq((MatchANChkMethod) obj);
    }

    /**
     * Null gives false and identity gives true at once; otherwise fields are compared in
     * declaration order, and && stops at the first mismatch.
     */
    public boolean eq(MatchANChkMethod objOrNull)
    {
        if (objOrNull == null)
        {
            return false;
        }
        if (this == objOrNull)
        {
            return true;
        }
        return
            eqObjId(this, objOrNull) &&
            eqCls(this, objOrNull) &&
            eqChk(this, objOrNull) &&
            eqInv(this, objOrNull);
    }

    private static boolean eqObjId(MatchANChkMethod o1, MatchANChkMethod o2)
    {
        String f1 = o1.getObjId();
        String f2 = o2.getObjId();
        return f1.equals(f2);
    }

    private static boolean eqCls(MatchANChkMethod o1, MatchANChkMethod o2)
    {
        ClassRef f1 = o1.getCls();
        ClassRef f2 = o2.getCls();
        return f1.equals(f2);
    }

    private static boolean eqChk(MatchANChkMethod o1, MatchANChkMethod o2)
    {
        String f1 = o1.tryGetChk();
        String f2 = o2.tryGetChk();
        // Null-aware: null equals only null, so a record with chk absent never equals one with chk
        // set.
        return (f1 == null) ? (f2 == null) : (f2 != null && f1.equals(f2));
    }

    private static boolean eqInv(MatchANChkMethod o1, MatchANChkMethod o2)
    {
        MatchANMethods f1 = o1.getInv();
        MatchANMethods f2 = o2.getInv();
        return f1.equals(f2);
    }

    /**
     * An absent chk is appended as the text null, e.g. {o1, cls=..., chk=null, inv=...}; the
     * object id is printed without a label.
     */
    public String toString()
    {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getObjId());
        out.append(", ");
        out.append("cls=");
        out.append(getCls());
        out.append(", ");
        out.append("chk=");
        out.append(tryGetChk());
        out.append(", ");
        out.append("inv=");
        out.append(getInv());
        out.append("}");
        return out.toString();
    }

    public static MatchANChkMethod fromImm(ImmObj imm)
    {
        return (MatchANChkMethod) imm;
    }

    public ImmObj toImm()
    {
        return this;
    }

    /**
     * Fields are written in the order objId, cls, chk, inv, and chk is skipped entirely when null,
     * so a record without it becomes {objId=..., cls=..., inv=...}, which fromImmTxt reads back
     * with chk left null.
     */
    public void toImmTxt(ImmTxtWriter stream)
    {
        boolean comma = false;
        stream.printOP('{');
        {
            comma = printComma(comma, stream);
            stream.printUTF("objId");
            stream.printOP('=');
            stream.printUTF(this.objId.toString());
        }
        {
            comma = printComma(comma, stream);
            stream.printUTF("cls");
            stream.printOP('=');
            this.cls.toImmTxt(stream);
        }
        // Skipping the field rather than writing a value means the reader sees no chk entry and
        // keeps its default of null.
        if (this.chkOrNull != null)
        {
            comma = printComma(comma, stream);
            stream.printUTF("chk");
            stream.printOP('=');
            stream.printUTF(this.chkOrNull.toString());
        }
        {
            comma = printComma(comma, stream);
            stream.printUTF("inv");
            stream.printOP('=');
            this.inv.toImmTxt(stream);
        }
        stream.printOP('}');
    }

    /**
     * Returns true after every call, so the first field prints no separator and each later one is
     * preceded by a comma and whitespace.
     */
    private static boolean printComma(boolean comma,
                                      ImmTxtWriter stream)
    {
        if (comma)
        {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    /**
     * Loops until the closing brace, reading a name, then '=', then the value; the comma after a
     * value is optional, so a trailing comma before the brace is also accepted.
     */
    public static MatchANChkMethod fromImmTxt(ImmTxtReader stream)
    {
        // Fields absent from the text stay null and are passed to create unchanged; a field that
        // appears twice keeps its last value.
        String xObjId = null;
        ClassRef xCls = null;
        String xChk = null;
        MatchANMethods xInv = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (! stream.tryReadOP('}'))
        {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("objId"))
            {
                xObjId = getObjIdFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else if (field.equals("cls"))
            {
                xCls = getClsFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else if (field.equals("chk"))
            {
                xChk = getChkFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else if (field.equals("inv"))
            {
                xInv = getInvFromImmTxt(stream);
                stream.tryReadOP(',');
            }

            else
            {
                // Any name other than the four known fields aborts the whole read with an
                // OceanException.
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        return create(xObjId, xCls, xChk, xInv);
    }

    private static String getObjIdFromImmTxt(ImmTxtReader stream)
    {
        return stream.readUTF();
    }

    private static ClassRef getClsFromImmTxt(ImmTxtReader stream)
    {
        return ClassRef.fromImmTxt(stream);
    }

    private static String getChkFromImmTxt(ImmTxtReader stream)
    {
        return stream.readUTF();
    }

    private static MatchANMethods getInvFromImmTxt(ImmTxtReader stream)
    {
        return MatchANMethods.fromImmTxt(stream);
    }
}
