/*
 * Represents one instruction as a tagged value with four kinds, where only the invMethod kind
 * carries a payload, a MethodRef. The nop, pop and pop2 kinds are singletons returned by their
 * factories, while each createInvMethod call builds a new instance. Callers test the kind with the
 * is-methods before calling asInvMethod. Equality is by kind, plus MethodRef equality for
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

public class ImmANInstr
    extends ImmObj
    implements ImmConv
{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "ImmANInstr";


    private static final ImmANInstr CONST_NOP = new ImmANInstr(0);
    private static final ImmANInstr CONST_POP = new ImmANInstr(2);
    private static final ImmANInstr CONST_POP2 = new ImmANInstr(3);

    /**
     * Tag in the range 0 to 3, set only through the private constructors: 0 nop, 1 invMethod, 2
     * pop, 3 pop2.
     */
    private final int variant;
    private final Object valueOrNull;

    private ImmANInstr(int variant)
    {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private ImmANInstr(int variant, Object value)
    {
        this.variant = variant;
        this.valueOrNull = value;
    }
    public static ImmANInstr createNop()
    {
        return CONST_NOP;
    }

    /**
     * Not cached, because each call wraps a different MethodRef; a null value is accepted here but
     * makes asInvMethod fail later.
     */
    public static ImmANInstr createInvMethod(MethodRef value)
    {
        return new ImmANInstr(1, value);
    }

    public static ImmANInstr createPop()
    {
        return CONST_POP;
    }

    public static ImmANInstr createPop2()
    {
        return CONST_POP2;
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
     * Both ensure checks must pass, so calling this on a pop, or on an invMethod built from null,
     * raises an OceanException instead of returning null.
     */
    public MethodRef asInvMethod()
    {
        OceanException.ensure(isInvMethod());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);

        return (MethodRef) o;
    }

    public boolean isPop()
    {
        return this.variant == 2;
    }

    public boolean isPop2()
    {
        return this.variant == 3;
    }

    /**
     * Only checks that the tag is one of the four known kinds; the branches are empty, and the
     * final throw fires only for a tag outside 0 to 3, which no factory produces.
     */
    public void match()
    {
        if (isNop())
        {
        }
        else if (isInvMethod())
        {
        }
        else if (isPop())
        {
        }
        else if (isPop2())
        {
        }
        else
        {
            throw Err.errM(this);
        }
    }

    /**
     * Same walk as match, but the invMethod branch also unpacks the payload so a null MethodRef is
     * caught here.
     */
    public void matchUnpack()
    {
        if (isNop())
        {
        }
        else if (isInvMethod()) {
            asInvMethod();
        }
        else if (isPop())
        {
        }
        else if (isPop2())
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
        if (isPop())
        {
            return "pop";
        }
        if (isPop2())
        {
            return "pop2";
        }
        throw OceanException.err();
    }

    public boolean eq(ImmANInstr obj)
    {
        if (isNop() && obj.isNop())
        {
            return true;
        }
        if (isInvMethod() && obj.isInvMethod())
        {
            return eqInvMethod(this.asInvMethod(), obj.asInvMethod());
        }
        if (isPop() && obj.isPop())
        {
            return true;
        }
        if (isPop2() && obj.isPop2())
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
        return (obj instanceof ImmANInstr) && eq((ImmANInstr) obj);
    }

    public static ImmANInstr fromImm(ImmObj imm)
    {
        return (ImmANInstr) imm;
    }

    public ImmObj toImm()
    {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream)
    {
        OceanException.err("no mapping to immtxt");
    }

    public static ImmANInstr fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }
}
