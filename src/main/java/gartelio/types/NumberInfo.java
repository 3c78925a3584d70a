/*
 * Tagged union holding one of four numeric kinds: int, long, float or double. Each is stored boxed
 * in a shared Object slot and told apart by an integer tag. The factories set the tag, the is*
 * tests read it, and the as* accessors check it before unboxing. eq compares values only within
 * the same kind. Like MixedInstruction, the type has no text form.
 */
package gartelio.types;

import m2.ocean.common.OceanException;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NumberInfo
    extends m2.ocean.datatypes.ImmObj
    implements m2.ocean.datatypes.ImmConv {

    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

    public final static String TYPE_NAME =
        "NumberInfo";

    /**
     * Tag order: 0 int, 1 long, 2 float, 3 double. Only the four factories set it, always to one
     * of these values.
     */
    private final int variant;

    private final Object valueOrNull;

    private NumberInfo(int variant, Object value) {
        this.variant = variant;
        valueOrNull = value;
    }

    public static NumberInfo createInt(int value) {
        return new NumberInfo(0, new Integer(value));
    }

    public static NumberInfo createLong(long value) {
        return new NumberInfo(1, new Long(value));
    }

    /**
     * The float variant takes and stores a double, just as the double variant does. Tags 2 and 3
     * therefore differ only in their tag, and createFloat(1.5) is not equal to createDouble(1.5).
     */
    public static NumberInfo createFloat(double value) {
        return new NumberInfo(2, new Double(value));
    }

    public static NumberInfo createDouble(double value) {
        return new NumberInfo(3, new Double(value));
    }

    public boolean isInt() {
        return variant == 0;
    }

    /**
     * Fails via ensure unless the tag is 0. The null check cannot fail for factory-made objects,
     * because every factory boxes a primitive.
     */
    public int asInt() {
        OceanException.ensure(isInt());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Integer) o).intValue();
    }

    public boolean isLong() {
        return variant == 1;
    }

    public long asLong() {
        OceanException.ensure(isLong());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Long) o).longValue();
    }

    public boolean isFloat() {
        return variant == 2;
    }

    public double asFloat() {
        OceanException.ensure(isFloat());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Double) o).doubleValue();
    }

    public boolean isDouble() {
        return variant == 3;
    }

    public double asDouble() {
        OceanException.ensure(isDouble());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Double) o).doubleValue();
    }

    /**
     * Returns on whichever of the four tags is set. The throwing branch is reached only by a tag
     * the factories never produce.
     */
    public void
    match() {
        if (isInt()) {
            return;
        } else if (isLong()) {
            return;
        } else if (isFloat()) {
            return;
        } else if (isDouble()) {
            return;
        } else {
            throw Err.errM(this);
        }
    }

    /**
     * Unboxes the value through the matching accessor, which repeats the tag and null checks and
     * discards the result.
     */
    public void
    matchUnpack() {
        if (isInt()) {
            asInt();
        } else if (isLong()) {
            asLong();
        } else if (isFloat()) {
            asFloat();
        } else if (isDouble()) {
            asDouble();
        } else {
            throw Err.errM(this);
        }
    }

    /**
     * Prints the kind name with the value in parentheses: createLong(5) gives "long(5)", and
     * createFloat(1.5) gives "float(1.5)".
     */
    public String toString() {
        if (isInt()) {
            return new StringBuffer()
                .append("int")
                .append("(")
                .append(asInt())
                .append(")")
                .toString();
        } else if (isLong()) {
            return new StringBuffer()
                .append("long")
                .append("(")
                .append(asLong())
                .append(")")
                .toString();
        } else if (isFloat()) {
            return new StringBuffer()
                .append("float")
                .append("(")
                .append(asFloat())
                .append(")")
                .toString();
        } else if (isDouble()) {
            return new StringBuffer()
                .append("double")
                .append("(")
                .append(asDouble())
                .append(")")
                .toString();
        } else {
            throw OceanException
                .err();
        }
    }

    /**
     * Different kinds are never equal, so createInt(1) and createLong(1) compare false. obj must
     * be non-null, since obj.isInt() is called on it directly.
     */
    public boolean eq(NumberInfo obj) {
        if (isInt() && obj.isInt()) {
            return NumberInfo
                .eqInt(asInt(), obj.asInt());
        } else if (isLong() && obj.isLong()) {
            return NumberInfo
                .eqLong(asLong(), obj.asLong());
        } else if (isFloat() && obj.isFloat()) {
            return NumberInfo
                .eqFloat(asFloat(), obj.asFloat());
        } else if (isDouble() && obj.isDouble()) {
            return NumberInfo
                .eqDouble(asDouble(), obj.asDouble());
        } else {
            return false;
        }
    }

    private static boolean
    eqInt(int o1, int o2) {
        return o1 == o2;
    }

    private static boolean
    eqLong(long o1, long o2) {
        return o1 == o2;
    }

    /**
     * Uses primitive ==, so NaN is never equal to itself, while 0.0 and -0.0 compare equal.
     */
    private static boolean
    eqFloat(double o1, double o2) {
        return o1 == o2;
    }

    private static boolean
    eqDouble(double o1, double o2) {
        return o1 == o2;
    }

    /**
     * The instanceof check rejects null before eq runs.
     */
    public boolean equals(Object obj) {
        return obj instanceof NumberInfo 
            && eq((NumberInfo) obj);
    }

    /**
       creates a class out of an abstract IMM class
     */
    public static NumberInfo fromImm(m2.ocean.datatypes.ImmObj imm) {
        // Plain downcast; any other ImmObj subclass raises ClassCastException.
        return (NumberInfo) imm;
    }

    /**
       converts this class to an IMM class
     */
    public m2.ocean.datatypes.ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
	OceanException.err("no mapping to immtxt");
    }

    /**
     * Throws on every call because this type has no text encoding.
     */
    public static gartelio.types.NumberInfo fromImmTxt(ImmTxtReader stream) {
	throw OceanException.err("no mapping to immtxt");
    }


}
