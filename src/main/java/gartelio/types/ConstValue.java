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
   <code>type ConstValue =
    string UTF
  | int int32
  | float float64
  | long int64
  | double float64</code>
*/
public class ConstValue extends ImmObj implements ImmConv
{
    /**
       Descriptor of the schema within which the type is defined.
    */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    /**
       The name of the type (within the scope of the schema).
    */
    public static final String TYPE_NAME = "ConstValue";

    /**
     * The tags are 0 string, 1 int, 2 float, 3 long and 4 double. Numeric payloads are stored
     * boxed in the shared Object field and unboxed by the as methods.
     */
    private final int variant;
    private final Object valueOrNull;

    private ConstValue(int variant, Object value)
    {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
       Construction of a <code>string</code> variant.
    */
    public static ConstValue createString(String value)
    {
        return new ConstValue((int)0, value);
    }

    /**
       Construction of a <code>int</code> variant.
    */
    public static ConstValue createInt(int value)
    {
        // The int is boxed so that it fits the shared Object field.
        return new ConstValue((int)1, new Integer(value));
    }

    /**
       Construction of a <code>float</code> variant.
    */
    public static ConstValue createFloat(double value)
    {
        // The float variant is stored as a Double, matching its float64 schema type. It has the
        // same range and precision as the double variant; only the tag differs.
        return new ConstValue((int)2, new Double(value));
    }

    /**
       Construction of a <code>long</code> variant.
    */
    public static ConstValue createLong(long value)
    {
        return new ConstValue((int)3, new Long(value));
    }

    /**
       Construction of a <code>double</code> variant.
    */
    public static ConstValue createDouble(double value)
    {
        return new ConstValue((int)4, new Double(value));
    }

    /**
       Check whether the value is of <code>string</code> variant.
    */
    public boolean isString()
    {
        return variant == 0;
    }

    /**
       Access a <code>string</code> variant data.
       @throw OceanException if the value isn't of <code>string</code> variant.
    */
    public String asString()
    {
        // createString accepts null, and the checks below turn that into an OceanException rather
        // than a null result.
        OceanException.ensure(isString());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    /**
       Check whether the value is of <code>int</code> variant.
    */
    public boolean isInt()
    {
        return variant == 1;
    }

    /**
       Access a <code>int</code> variant data.
       @throw OceanException if the value isn't of <code>int</code> variant.
    */
    public int asInt()
    {
        OceanException.ensure(isInt());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        // The cast unboxes the Integer. The null check above runs before the unboxing.
        return ((Integer) o);
    }

    /**
       Check whether the value is of <code>float</code> variant.
    */
    public boolean isFloat()
    {
        return variant == 2;
    }

    /**
       Access a <code>float</code> variant data.
       @throw OceanException if the value isn't of <code>float</code> variant.
    */
    public double asFloat()
    {
        OceanException.ensure(isFloat());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Double) o);
    }

    /**
       Check whether the value is of <code>long</code> variant.
    */
    public boolean isLong()
    {
        return variant == 3;
    }

    /**
       Access a <code>long</code> variant data.
       @throw OceanException if the value isn't of <code>long</code> variant.
    */
    public long asLong()
    {
        OceanException.ensure(isLong());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Long) o);
    }

    /**
       Check whether the value is of <code>double</code> variant.
    */
    public boolean isDouble()
    {
        return variant == 4;
    }

    /**
       Access a <code>double</code> variant data.
       @throw OceanException if the value isn't of <code>double</code> variant.
    */
    public double asDouble()
    {
        OceanException.ensure(isDouble());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Double) o);
    }

    /**
       Checks that the value is of one of the known variants; throws otherwise.
    */
    public void match()
    {
        // This throws for any tag outside 0 to 4.
        if (isString()) {}
        else if (isInt()) {}
        else if (isFloat()) {}
        else if (isLong()) {}
        else if (isDouble()) {}
        else { throw Err.errM(this); }
    }

    /**
       Like match(), but also accesses the data of the variant.
    */
    public void matchUnpack()
    {
        // Each payload is also read here, so a null string payload throws where match would pass.
        if (isString()) { asString(); }
        else if (isInt()) { asInt(); }
        else if (isFloat()) { asFloat(); }
        else if (isLong()) { asLong(); }
        else if (isDouble()) { asDouble(); }
        else { throw Err.errM(this); }
    }

    /**
       Textual descriptor for debug output.
    */
    public String toString()
    {
        // The debug text is the tag name followed by the payload in parentheses, for example
        // int(7) or double(2.5).
        if (isString()) { return new StringBuffer().append("string(").append(asString()).append(")").toString(); }
        if (isInt()) { return new StringBuffer().append("int(").append(asInt()).append(")").toString(); }
        if (isFloat()) { return new StringBuffer().append("float(").append(asFloat()).append(")").toString(); }
        if (isLong()) { return new StringBuffer().append("long(").append(asLong()).append(")").toString(); }
        if (isDouble()) { return new StringBuffer().append("double(").append(asDouble()).append(")").toString(); }
        throw OceanException.err();
    }

    /**
       Equality.
    */
    public boolean eq(ConstValue obj)
    {
        // Tags are compared first, so int(1) and long(1) are unequal. So are float(2.5) and
        // double(2.5).
        if (isString() && obj.isString()) { return eqString(asString(), obj.asString()); }
        if (isInt() && obj.isInt()) { return eqInt(asInt(), obj.asInt()); }
        if (isFloat() && obj.isFloat()) { return eqFloat(asFloat(), obj.asFloat()); }
        if (isLong() && obj.isLong()) { return eqLong(asLong(), obj.asLong()); }
        if (isDouble() && obj.isDouble()) { return eqDouble(asDouble(), obj.asDouble()); }
        return false;
    }

    private static boolean eqString(String o1, String o2)
    {
        return o1.equals(o2);
    }

    private static boolean eqInt(int o1, int o2)
    {
        return o1 == o2;
    }

    /**
     * This uses primitive ==, so NaN is unequal to itself and 0.0 equals -0.0, unlike
     * Double.equals.
     */
    private static boolean eqFloat(double o1, double o2)
    {
        return o1 == o2;
    }

    private static boolean eqLong(long o1, long o2)
    {
        return o1 == o2;
    }

    private static boolean eqDouble(double o1, double o2)
    {
        return o1 == o2;
    }

    public boolean equals(Object obj)
    {
        // instanceof rejects null and other types before eq runs.
        return obj instanceof ConstValue
            && eq((ConstValue)obj);
    }

    // sub-schema

    /**
       Sub-type check and cast.
       @throw ClassCastException if the object doesn't belong to this type.
    */
    public static ConstValue fromImm(ImmObj imm)
    {
        return (ConstValue) imm;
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
    public static ConstValue fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }
}
