/*
 * Immutable integer value stored as a long and used for int, long and boolean data, with booleans
 * stored as 1 or 0. It converts to int with a range check, and to long, string, double or boolean,
 * and it unboxes to the matching wrapper.
 */
package m2.ocean.datatypes;

import java.io.IOException;
import java.io.Writer;

import m2.ocean.common.OceanException;

public class ImmInt extends ImmSimple
{	
    public ImmInt(boolean v)
    {
        this.v = (v?1:0);
    }

	public ImmInt(int v)
	{
		this.v = v;
	}
	
	public ImmInt(long v)
	{
		this.v = v;
	}
	
	public String asString() { return Long.toString(v); }
	
	public double asDouble() { return (double)v; }
	
	/**
	 * A value outside the int range raises an error instead of wrapping; for example, 3000000000
	 * fails rather than becoming a negative int.
	 */
	public int asInt()
	{					
		OceanException.errB( v<Integer.MIN_VALUE || v>Integer.MAX_VALUE  );
		return (int)v;
	}
	
	public long asLong() { return v; }

    /**
     * Any non-zero value is true, which matches the 1/0 stored by the boolean constructor.
     */
    public boolean asBoolean() { 
        if(v!=0)
            return true;
        else
            return false; 
    }

	public void writeDbg(Writer out) 
		throws IOException
    {
        out.write(""+ v);
    }


    /**
     * Targets are tried in the order int, long, boolean, and each accepts both the primitive and
     * the wrapper class. The wrapper Class objects are looked up once and cached in the static
     * fields. An ImmInt holding 1 unboxed to boolean.class gives Boolean true.
     */
    public Object unbox(Class cls) {
        Class cl = integerClass;
        if (cl == null) {
            try {
                cl = Class.forName("java.lang.Integer");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            integerClass = cl;
        }
        if (cls == cl || cls == int.class) {
            return new Integer(asInt());
        }
        else {
            cl = longClass;
            if (cl == null) {
                try {
                    cl = Class.forName("java.lang.Long");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                longClass = cl;
            }
            if (cls == cl || cls == long.class) {
                return new Long(asLong());
            }
            else {
                cl = booleanClass;
                if (cl == null) {
                    try {
                        cl = Class.forName("java.lang.Boolean");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    booleanClass = cl;
                }
                if (cls == cl || cls == boolean.class) {
                    return new Boolean(asBoolean());
                }
                else {
                    return super.unbox(cls);
                }
            }
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Only another ImmInt with the same long can be equal, so ImmInt(true) equals ImmInt(1).
        if (obj == null || !(obj instanceof ImmInt) || ((ImmInt) obj).v != v) {
            return false;
        }
        return true;
    }

   static Class integerClass;
   static Class classRef1;
   static Class longClass;
   static Class classRef3;
   static Class booleanClass;
   static Class classRef5;

    private final long v;
}
