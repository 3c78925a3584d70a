/*
 * Root of the immutable value types. Each asX accessor throws ClassCastException unless a subclass
 * supports that view. The box methods and boxObj wrap Java values, and unbox converts back to a
 * requested Java class. Classes implementing ImmConv join this scheme through toImm when boxed and
 * through the shared ImmConverter when unboxed.
 */
package m2.ocean.datatypes;

import java.io.IOException;
import java.io.Writer;

import m2.ocean.common.ScmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtWriter;

public abstract class ImmObj extends ScmObj
{
    private static final ImmConverter immConverter=new ImmConverter();
	
    /**
     * The default writes nothing; subclasses supply their own text.
     */
    public void writeDbg(Writer out) 
    	throws IOException 
    {}
	
    public ImmPair asPair() 
	{ 
	    throw new ClassCastException(""+this); 
	}

	public ImmArray asArray() 
	{ 
	    throw new ClassCastException(""+this); 
	}

    public ImmRecord asRecord()
    { 
        throw new ClassCastException(""+this); 
    }
    
    public int asInt() { 
        throw new ClassCastException(""+this); 
    }
    
    public long asLong() { 
        throw new ClassCastException(""+this); 
    }

    public String asID() { 
        throw new ClassCastException(""+this); 
    }
    
    public String asString() { 
        throw new ClassCastException(""+this); 
    }
    
    public double asDouble() { 
        throw new ClassCastException(""+this); 
    }
    
    public boolean asBoolean() {
		throw new ClassCastException("" + this);
	}

    public static ImmInt box(int i) { return new ImmInt(i); }
    
    public static ImmInt box(long i) { return new ImmInt(i); }
    
    /**
     * Infinite and NaN inputs are checked with Err.errB before an ImmFloat is built.
     */
    public static ImmObj box(double f) { 
        Err.errB( Double.isInfinite(f) );
        Err.errB( Double.isNaN(f) );                
        
        return new ImmFloat(f); 
    }
    
    public static ImmString box(String s) { return new ImmString(s); }
    
    public static ImmArray boxArray(Object arr) 
    { 
        if(arr.getClass().isArray())
            return ImmArray.fromJavaArray(arr);
        else
            throw Err.err("Cannot box array "+arr); 
    }
	
    /**
     * Tests run in order: an ImmObj is returned unchanged, Integer and Long both become ImmInt,
     * Boolean becomes ImmInt 1 or 0, and ImmConv values supply their own toImm. Arrays are boxed
     * element by element through ImmArray.fromJavaArray, which calls back here. A null argument
     * fails every instanceof test and throws NullPointerException at getClass.
     */
    public static ImmObj boxObj(Object v) {
        if (v instanceof ImmObj) {
            return (ImmObj) v;
        }
        else if (v instanceof String) {
            return new ImmString((String) v);
        }
        else if (v instanceof Integer) {
            return new ImmInt(((Number) v).intValue());
        }
        else if (v instanceof Long) {
            return new ImmInt(((Number) v).longValue());
        }
        else if (v instanceof Double) {
            return new ImmFloat(((Number) v).doubleValue());
        }
        else if (v instanceof ImmConv) {
            return ((ImmConv) v).toImm();
        }
        else if (v.getClass().isArray()) {
            return ImmArray.fromJavaArray(v);
        }
        else if (v instanceof Boolean) {
            return new ImmInt(((Boolean) v).booleanValue() ? 1 : 0);
        }
        else {
            throw Err.err("Cannot box " + v);
        }
    }

    /**
     * A requested supertype of this object's class, such as ImmObj or Object, returns this. An
     * ImmConv target is built through that class's fromImm, and anything else is a
     * ClassCastException.
     */
    public Object unbox(Class cls) {
        if (cls.isAssignableFrom(getClass())) {
            return this;
        }
        Class cl = immConvClass;
        if (cl == null) {
            try {
                cl = Class.forName("m2.ocean.datatypes.ImmConv");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            immConvClass = cl;
        }
        if (cl.isAssignableFrom(cls)) {
            return immConverter.fromImm(cls, this);
        }
        else {
            throw new ClassCastException("Cannot cast " + this + " to " + cls);
        }
    }

    public abstract boolean equals(Object obj);

    public void toImmTxt(ImmTxtWriter stream) {
        Err.err("mapping not supported");
    }

    static Class immConvClass;
}
