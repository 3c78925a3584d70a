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
   <code>type ConstValueOpt = none | value ConstValue</code>
*/
public class ConstValueOpt extends ImmObj implements ImmConv
{
    /**
       Descriptor of the schema within which the type is defined.
    */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    /**
       The name of the type (within the scope of the schema).
    */
    public static final String TYPE_NAME = "ConstValueOpt";

    /**
     * This is the shared none instance. createNone always returns this object, so every none value
     * is the same reference.
     */
    private static final ConstValueOpt CONST_NONE = new ConstValueOpt((int)0);

    /**
     * Tag 0 is none and tag 1 is value. The factories and the is methods must use the same
     * numbers.
     */
    private final int variant;
    private final Object valueOrNull;

    private ConstValueOpt(int variant)
    {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private ConstValueOpt(int variant, Object value)
    {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
       Construction of a <code>none</code> variant.
    */
    public static ConstValueOpt createNone()
    {
        return CONST_NONE;
    }

    /**
       Construction of a <code>value</code> variant.
    */
    public static ConstValueOpt createValue(ConstValue value)
    {
        // A null value still yields the value variant. asValue throws on it later.
        return new ConstValueOpt((int)1, value);
    }

    /**
       Check whether the value is of <code>none</code> variant.
    */
    public boolean isNone()
    {
        return variant == 0;
    }

    /**
       Check whether the value is of <code>value</code> variant.
    */
    public boolean isValue()
    {
        return variant == 1;
    }

    /**
       Access a <code>value</code> variant data.
       @throw OceanException if the value isn't of <code>value</code> variant.
    */
    public ConstValue asValue()
    {
        OceanException.ensure(isValue());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (ConstValue) o;
    }

    /**
       Checks that the value is of one of the known variants; throws otherwise.
    */
    public void match()
    {
        if (isNone()) {}
        else if (isValue()) {}
        else { throw Err.errM(this); }
    }

    /**
       Like match(), but also accesses the data of the variant.
    */
    public void matchUnpack()
    {
        // Unlike match, this also throws for a value variant whose payload is null.
        if(isNone()) {}
        else if (isValue()) { asValue(); }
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
        if (isValue()) { return new StringBuffer().append("value(").append(asValue()).append(")").toString(); }
        throw OceanException.err();
    }

    /**
       Equality.
    */
    public boolean eq(ConstValueOpt obj)
    {
        // Different variants never compare equal. Two none values always do.
        if (isNone() && obj.isNone()) { return true; }
        if (isValue() && obj.isValue()) { return eqValue(asValue(), obj.asValue()); }
        return false;
    }

    private static boolean eqValue(ConstValue o1, ConstValue o2)
    {
        // This delegates to ConstValue.equals, so the inner tags must match as well. For example,
        // value(int(1)) and value(long(1)) are unequal.
        return o1.equals(o2);
    }

    public boolean equals(Object obj)
    {
        // instanceof rejects null and other types before eq runs.
        return obj instanceof ConstValueOpt
            && eq((ConstValueOpt)obj);
    }

    // sub-schema

    /**
       Sub-type check and cast.
       @throw ClassCastException if the object doesn't belong to this type.
    */
    public static ConstValueOpt fromImm(ImmObj imm)
    {
        return (ConstValueOpt) imm;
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
    public static ConstValueOpt fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }
}
