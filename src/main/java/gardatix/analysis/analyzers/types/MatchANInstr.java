/*
 * Models one matched instruction as a tag with seven kinds, of which only invMethod carries a
 * MethodRef. The six payload-free kinds are singletons created once and returned by their
 * factories, so two instances of the same such kind are identical by reference. Callers test a
 * kind with the is-methods and call asInvMethod only after isInvMethod. match and matchUnpack walk
 * all seven kinds and throw on any other tag. Equality is by kind plus MethodRef equality for
 * invMethod, and the class has no text form.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.MethodRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MatchANInstr
    extends ImmObj
    implements ImmConv
{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MatchANInstr";


    private static final MatchANInstr CONST_NOP = new MatchANInstr(0);
    private static final MatchANInstr CONST_RETURN = new MatchANInstr(2);
    private static final MatchANInstr CONST_THROW = new MatchANInstr(3);
    private static final MatchANInstr CONST_IFEQ = new MatchANInstr(4);
    private static final MatchANInstr CONST_IFNE = new MatchANInstr(5);
    private static final MatchANInstr CONST_EXCEPTION = new MatchANInstr(6);

    /**
     * Tag in 0 to 6, set only through the private constructors: 0 nop, 1 invMethod, 2 return, 3
     * throw, 4 ifEq, 5 ifNe, 6 exception.
     */
    private final int variant;
    private final Object valueOrNull;

    private MatchANInstr(int variant)
    {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private MatchANInstr(int variant, Object value)
    {
        this.variant = variant;
        this.valueOrNull = value;
    }
    public static MatchANInstr createNop()
    {
        return CONST_NOP;
    }

    /**
     * Builds a fresh instance on each call because the payload differs; passing null is accepted
     * here and is only rejected by asInvMethod.
     */
    public static MatchANInstr createInvMethod(MethodRef value)
    {
        return new MatchANInstr(1, value);
    }

    public static MatchANInstr createReturn()
    {
        return CONST_RETURN;
    }

    public static MatchANInstr createThrow()
    {
        return CONST_THROW;
    }

    public static MatchANInstr createIfEq()
    {
        return CONST_IFEQ;
    }

    public static MatchANInstr createIfNe()
    {
        return CONST_IFNE;
    }

    public static MatchANInstr createException()
    {
        return CONST_EXCEPTION;
    }

    public boolean isNop()
    {
        return this.variant == 0;
    }

    public boolean isInvMethod()
    {
        return this.variant == 1;
    }
    /**
     * Fails with an OceanException unless the tag is 1 and the payload is non-null, so it never
     * returns null.
     */
    public MethodRef asInvMethod()
    {
        OceanException.ensure(isInvMethod());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);

        return (MethodRef) o;
    }

    public boolean isReturn()
    {
        return this.variant == 2;
    }

    public boolean isThrow()
    {
        return this.variant == 3;
    }

    public boolean isIfEq()
    {
        return this.variant == 4;
    }

    public boolean isIfNe()
    {
        return this.variant == 5;
    }

    public boolean isException()
    {
        return this.variant == 6;
    }

    /**
     * Checks that the tag is a known kind; the branches do nothing, and the throw is reached only
     * for a tag outside 0 to 6, which no factory creates.
     */
    public void match()
    {
        if (isNop())
        {
        }
        else if (isInvMethod())
        {
        }
        else if (isReturn())
        {
        }
        else if (isThrow())
        {
        }
        else if (isIfEq())
        {
        }
        else if (isIfNe())
        {
        }
        else if (isException())
        {
        }
        else
        {
            throw Err.errM(this);
        }
    }

    /**
     * Same walk as match, but the invMethod branch calls asInvMethod so a null payload is
     * detected.
     */
    public void matchUnpack()
    {
        if (isNop())
        {
        }
        else if (isInvMethod()) {
            asInvMethod();
        }
        else if (isReturn())
        {
        }
        else if (isThrow())
        {
        }
        else if (isIfEq())
        {
        }
        else if (isIfNe())
        {
        }
        else if (isException())
        {
        }
        else
        {
            throw Err.errM(this);
        }
    }

    public String toString()
    {
        if (isNop())
        {
            return "nop";
        }
        if (isInvMethod())
        {
            return "invMethod("+asInvMethod()+")";
        }
        if (isReturn())
        {
            return "return";
        }
        if (isThrow())
        {
            return "throw";
        }
        if (isIfEq())
        {
            return "ifEq";
        }
        if (isIfNe())
        {
            return "ifNe";
        }
        if (isException())
        {
            return "exception";
        }
        // Reached only for an unknown tag, in line with the throw in match.
        throw OceanException.err();
    }

    /**
     * Each check requires both sides to share a kind, so e.g. ifEq against ifNe fails every test
     * and returns false; obj must be non-null because it is used without a check.
     */
    public boolean eq(MatchANInstr obj)
    {
        if (isNop() && obj.isNop())
        {
            return true;
        }
        if (isInvMethod() && obj.isInvMethod())
        {
            return eqInvMethod(this.asInvMethod(), obj.asInvMethod());
        }
        if (isReturn() && obj.isReturn())
        {
            return true;
        }
        if (isThrow() && obj.isThrow())
        {
            return true;
        }
        if (isIfEq() && obj.isIfEq())
        {
            return true;
        }
        if (isIfNe() && obj.isIfNe())
        {
            return true;
        }
        if (isException() && obj.isException())
        {
            return true;
        }
        return false;
    }

    private static boolean eqInvMethod(MethodRef o1, MethodRef o2)
    {
        return o1.equals(o2);
    }

    public boolean equals(Object obj)
    {
        return (obj instanceof MatchANInstr) && eq((MatchANInstr) obj);
    }

    public static MatchANInstr fromImm(ImmObj imm)
    {
        return (MatchANInstr) imm;
    }

    public ImmObj toImm()
    {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream)
    {
        OceanException.err("no mapping to immtxt");
    }

    public static MatchANInstr fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }
}
