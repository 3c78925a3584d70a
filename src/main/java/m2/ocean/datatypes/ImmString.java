/*
 * Immutable string value that can be read as an ID, or parsed on demand as an int, long, double or
 * boolean.
 */
package m2.ocean.datatypes;

import java.io.IOException;
import java.io.Writer;

import m2.ocean.common.OceanException;

import ocean.common.Err;

public class ImmString extends ImmSimple
{
    public ImmString(String v)
    {
        // Err.errN checks v before it is stored, and every later accessor dereferences v.
        Err.errN(v);
        this.v=v;
    }

    public String asString()
    {
        return v;
    }
    
    public String asID()
    {
        return v;
    }

    /**
     * A parse failure is rethrown as an OceanException whose message holds the
     * NumberFormatException text; for example, "abc" fails here.
     */
    public int asInt()
    {
        try{
    		return Integer.parseInt(v);
            }
        catch(NumberFormatException e) 
        	{ throw OceanException.err(e); }
	}
	
    public long asLong()
    {
        try{
    		return Long.parseLong(v);
            }
        catch(NumberFormatException e) { throw OceanException.err(e); }
	}

    public double asDouble()
    {
        try{
    		return Double.parseDouble(v);
            }
        catch(NumberFormatException e) { throw OceanException.err(e); }
	}

    /**
     * Reads the string as an int, so "0" is false, "7" is true and "true" throws.
     */
    public boolean asBoolean()
	{
		if(asInt()!=0)
			return true;
		else
			return false;
	}

    /**
     * Quotes the text as is, with no escaping of embedded quotes.
     */
    public void writeDbg(Writer out) 
    	throws IOException
    {
        out.write("\"");
        out.write(v);
        out.write("\"");
    }

    public Object unbox(Class cls)
    {
        Class cl=stringClass;
        if(cl==null) 
        {
            try { 
                cl = Class.forName("java.lang.String");
            } catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            stringClass=cl;
        }
        // Only String itself returns the raw text; other targets, including Object, go to
        // ImmObj.unbox, which returns this for Object.
        if(cls==cl)
        {
            return asString();
        }
        return super.unbox(cls);
    }
    
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if(obj==null) return false;
        if(obj instanceof ImmString && ((ImmString)obj).v.equals(v)) return true;
        return false;
    }
    
    private final String v;

   static Class stringClass;

}
