/*
 * Immutable double value with numeric, string and boolean views that unboxes to Double or double.
 */
package m2.ocean.datatypes;

import java.io.IOException;
import java.io.Writer;

public class ImmFloat extends ImmSimple {
    public ImmFloat(double v) {
        this.v = v;
    }

    /**
     * Java's cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
     */
    public int asInt() {
        return (int) v;
    }

    public long asLong() {
        return (long) v;
    }

    public String asString() {
        return Double.toString(v);
    }

    public double asDouble() {
        return v;
    }

    /**
     * Any value other than 0.0 reads as true; -0.0 compares equal to 0.0, so it reads as false.
     */
    public boolean asBoolean() {
        if (v != 0.0) return true;
        else
            return false;
    }

    public void writeDbg(Writer out)
            throws IOException {
        out.write("" + v);
    }

    /**
     * Both Double and double yield a Double; any other target goes through ImmObj.unbox.
     */
    public Object unbox(Class cls) {
        Class cl = doubleClass;
        if (cl == null) {
            try {
                cl = Class.forName("java.lang.Double");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            doubleClass = cl;
        }
        if (cls == cl || cls == double.class) {
            return new Double(asDouble());
        } else {
            return super.unbox(cls);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Compares the raw doubles with !=, so 0.0 and -0.0 count as equal.
        if (obj == null || !(obj instanceof ImmFloat) || ((ImmFloat) obj).v != v) {
            return false;
        }
        return true;
    }

    private final double v;

    static Class doubleClass;
    static Class classRef1;
}
