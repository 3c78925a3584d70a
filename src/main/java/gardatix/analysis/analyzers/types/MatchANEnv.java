/*
 * Bundles the two method tables, a MatchANInvMethods and a MatchANChkMethods, into one immutable
 * value. The set methods return a new environment with one table replaced. Equality delegates to
 * each table's equals. The text form writes both tables as named fields, and fromImmTxt reads them
 * back in any order.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MatchANEnv
    extends ImmObj
    implements ImmConv
{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MatchANEnv";


    private final MatchANInvMethods invMethods;
    private final MatchANChkMethods chkMethods;

    private MatchANEnv(MatchANInvMethods invMethods, MatchANChkMethods chkMethods)
    {
        this.invMethods = invMethods;
        this.chkMethods = chkMethods;
    }

    /**
     * Stores the given tables as they are; fromImmTxt also builds its result through here.
     */
    public static MatchANEnv create(MatchANInvMethods invMethods, MatchANChkMethods chkMethods)
    {
        return new MatchANEnv(invMethods, chkMethods);
    }

    public MatchANInvMethods getInvMethods()
    {
        return this.invMethods;
    }

    public MatchANChkMethods getChkMethods()
    {
        return this.chkMethods;
    }


    public MatchANEnv setInvMethods(MatchANInvMethods invMethods)
    {
        return new MatchANEnv(invMethods, this.chkMethods);
    }
    public MatchANEnv setChkMethods(MatchANChkMethods chkMethods)
    {
        return new MatchANEnv(this.invMethods, chkMethods);
    }

    public boolean equals(Object obj)
    {
        return (obj instanceof MatchANEnv) && eq((MatchANEnv) obj);
    }

    /**
     * Null is never equal and identity short-circuits; otherwise both tables must be equal, with
     * invMethods checked first.
     */
    public boolean eq(MatchANEnv objOrNull)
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
            eqInvMethods(this, objOrNull) &&
            eqChkMethods(this, objOrNull);
    }

    private static boolean eqInvMethods(MatchANEnv o1, MatchANEnv o2)
    {
        MatchANInvMethods f1 = o1.getInvMethods();
        MatchANInvMethods f2 = o2.getInvMethods();
        return f1.equals(f2);
    }

    private static boolean eqChkMethods(MatchANEnv o1, MatchANEnv o2)
    {
        MatchANChkMethods f1 = o1.getChkMethods();
        MatchANChkMethods f2 = o2.getChkMethods();
        return f1.equals(f2);
    }

    /**
     * Only the chkMethods part carries a label; the invMethods part is printed bare after the
     * opening brace.
     */
    public String toString()
    {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getInvMethods());
        out.append(", ");
        out.append("chkMethods=");
        out.append(getChkMethods());
        out.append("}");
        return out.toString();
    }

    public static MatchANEnv fromImm(ImmObj imm)
    {
        return (MatchANEnv) imm;
    }

    public ImmObj toImm()
    {
        return this;
    }

    /**
     * Writes {invMethods=..., chkMethods=...}, and each value is produced by that table's own
     * toImmTxt.
     */
    public void toImmTxt(ImmTxtWriter stream)
    {
        boolean comma = false;
        stream.printOP('{');
        {
            comma = printComma(comma, stream);
            stream.printUTF("invMethods");
            stream.printOP('=');
            this.invMethods.toImmTxt(stream);
        }
        {
            comma = printComma(comma, stream);
            stream.printUTF("chkMethods");
            stream.printOP('=');
            this.chkMethods.toImmTxt(stream);
        }
        stream.printOP('}');
    }

    /**
     * Returns true on every call, so only the second and later fields are preceded by a comma and
     * whitespace.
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
     * Reads name=value pairs until the closing brace, with an optional comma after each. A missing
     * table is passed to create as null, and a repeated name keeps its last value.
     */
    public static MatchANEnv fromImmTxt(ImmTxtReader stream)
    {
        MatchANInvMethods xInvMethods = null;
        MatchANChkMethods xChkMethods = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (! stream.tryReadOP('}'))
        {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("invMethods"))
            {
                xInvMethods = getInvMethodsFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else if (field.equals("chkMethods"))
            {
                xChkMethods = getChkMethodsFromImmTxt(stream);
                stream.tryReadOP(',');
            }

            else
            {
                // Any other field name stops the read with an OceanException.
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        return create(xInvMethods, xChkMethods);
    }

    private static MatchANInvMethods getInvMethodsFromImmTxt(ImmTxtReader stream)
    {
        return MatchANInvMethods.fromImmTxt(stream);
    }

    private static MatchANChkMethods getChkMethodsFromImmTxt(ImmTxtReader stream)
    {
        return MatchANChkMethods.fromImmTxt(stream);
    }
}
