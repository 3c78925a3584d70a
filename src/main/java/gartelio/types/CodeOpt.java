package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
   Defined by schema <code>gartelio.schema</code>
   <br>
   <code>type CodeOpt = none | code Code</code>
*/
public class CodeOpt extends ImmObj implements ImmConv
{
    /**
       Descriptor of the schema within which the type is defined.
    */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    /**
       The name of the type (within the scope of the schema).
    */
    public static final String TYPE_NAME = "CodeOpt";

    /**
     * This is the shared none instance. Every createNone call returns this same object, so a none
     * value never carries a payload.
     */
    private static final CodeOpt CONST_NONE = new CodeOpt((int)0);

    /**
     * Tag 0 means none and tag 1 means code. The factories and the is methods must agree on these
     * numbers.
     */
    private final int variant;
    private final Object valueOrNull;

    private CodeOpt(int variant)
    {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private CodeOpt(int variant, Object value)
    {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
       Construction of a <code>none</code> variant.
    */
    public static CodeOpt createNone()
    {
        return CONST_NONE;
    }

    /**
       Construction of a <code>code</code> variant.
    */
    public static CodeOpt createCode(Code value)
    {
        // A null value still makes a code variant. asCode then throws instead of returning null.
        return new CodeOpt((int)1, value);
    }

    /**
     * This convenience factory builds the Code payload from its parts and wraps it in the code
     * variant.
     */
    public static CodeOpt mkCode(
        int maxLocals,
        int maxStack,
        OpCodes opcodes,
        CatchedExceptions exc,
        LineNumberTable lines)
    {
        return createCode(
            Code.create(maxLocals, maxStack, opcodes, exc, lines));
    }

    /**
       Check whether the value is of <code>none</code> variant.
    */
    public boolean isNone()
    {
        return variant == 0;
    }

    /**
       Check whether the value is of <code>code</code> variant.
    */
    public boolean isCode()
    {
        return variant == 1;
    }

    /**
       Access a <code>code</code> variant data.
       @throw OceanException if the value isn't of <code>code</code> variant.
    */
    public Code asCode()
    {
        OceanException.ensure(isCode());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (Code) o;
    }

    /**
       Checks that the value is of one of the known variants; throws otherwise.
    */
    public void match()
    {
        // This throws for any tag other than 0 or 1.
        if (isNone()) {}
        else if (isCode()) {}
        else { throw Err.errM(this); }
    }

    /**
       Like match(), but also accesses the data of the variant.
    */
    public void matchUnpack()
    {
        // Unlike match, this also throws when a code variant carries a null payload.
        if(isNone()) {}
        else if (isCode()) { asCode(); }
        else { throw Err.errM(this); }
    }

    /**
       Textual descriptor for debug output.
    */
    public String toString()
    {
        if (isNone())
        {
            return "none";
        }
        if (isCode()) { return new StringBuffer().append("code(").append(asCode()).append(")").toString(); }
        throw OceanException.err();
    }

    /**
       Equality.
    */
    public boolean eq(CodeOpt obj)
    {
        // Values of different variants are never equal. Two none values always are.
        if (isNone() && obj.isNone()) { return true; }
        if (isCode() && obj.isCode()) { return eqCode(asCode(), obj.asCode()); }
        return false;
    }

    private static boolean eqCode(Code o1, Code o2)
    {
        return o1.equals(o2);
    }

    public boolean equals(Object obj)
    {
        // instanceof rejects null and other types before eq runs.
        return obj instanceof CodeOpt
            && eq((CodeOpt)obj);
    }

    // sub-schema

    /**
       Sub-type check and cast.
       @throw ClassCastException if the object doesn't belong to this type.
    */
    public static CodeOpt fromImm(ImmObj imm)
    {
        return (CodeOpt) imm;
    }

    /**
       Return the object / interface of the super-type.
    */
    public ImmObj toImm()
    {
        return this;
    }

    //// IMMUTABLE SERIALISATION TO TEXT

    /**
       Not supported: the type has no immtxt mapping.
    */
    public void toImmTxt(ImmTxtWriter stream)
    {
        // This type has no immtxt form, so both writing and reading always throw.
        throw OceanException.err("no mapping to immtxt");
    }

    /**
       Not supported: the type has no immtxt mapping.
    */
    public static CodeOpt fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }
}
