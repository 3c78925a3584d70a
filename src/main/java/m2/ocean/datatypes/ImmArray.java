/*
 * Immutable array of ImmObj values backed by a PersistentArray; each modifier returns a new
 * ImmArray around the array PersistentArray returns and leaves the receiver untouched.
 * fromJavaArray boxes Java arrays element by element, and unbox turns an ImmArray back into a
 * typed Java array.
 */
package m2.ocean.datatypes;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;

import m2.ocean.adt.PersistentArray;
import m2.ocean.common.OceanException;

public final class ImmArray extends ImmObj
{
	/**
	 * Shared empty array; fromJavaArray starts here and grows the result through add.
	 */
	public static final ImmArray ZERO=new ImmArray();
	private PersistentArray arr;	

	private ImmArray()
	{
		arr=new PersistentArray();
	}

	private ImmArray(PersistentArray arr)
	{
		this.arr=arr;
	}

	public ImmArray asArray() { return this;  }

	public static ImmArray fromJavaArray(Object arr)
	{
		ImmArray imm = ZERO;
		int L = Array.getLength(arr);
		for(int i=0; i<L; i++)
		{
			ImmObj obj = ImmObj.boxObj(Array.get(arr, i));
            imm=imm.add(obj);            
		} 
		return imm;
	}

	/**
	 * For an array class, each element is unboxed to the component type; for example, int[].class
	 * builds an int[] filled by each element's unbox(int.class). Other classes go to ImmObj.unbox.
	 */
	public Object unbox(Class cls)
	{
		if(cls.isArray())
		{
			Class type = cls.getComponentType();
			int L = size();
			Object arr=Array.newInstance(type, L); 
			for(int i=0; i<L; i++)
			{
				Array.set(arr, i, get(i).unbox(type));
			}
			return arr;
		}
		return super.unbox(cls);
	}

	public int size() { return arr.size(); }

	public ImmObj get(int i)
	{ 
	    OceanException.ensure(i>=0 && i<size());
	    return (ImmObj)arr.get(i);
	}

	public ImmArray put(int i, ImmObj v) { return new ImmArray(arr.set(i,v)); }
   
    public ImmArray add(ImmObj o)
    {
       return new ImmArray(arr.insert(size(),o));
    }
    
	public ImmArray insert(int pos, ImmObj o)
	{
		return new ImmArray(arr.insert(pos, o));
	}

	public ImmArray remove(int index)
	{
		return new ImmArray(arr.remove(index));
	}
	
	/**
	 * newpos counts positions before removal: moving index 0 to 2 in [a,b,c,d] decrements newpos
	 * to 1, removes a to get [b,c,d], then inserts it at 1, giving [b,a,c,d].
	 */
	public ImmArray move(int oldpos, int newpos)
	{
		if(newpos>oldpos) --newpos;
		ImmObj o = get(oldpos);
		return remove(oldpos).insert(newpos, o);
	}
	
	public int find(ImmObj o)
	{
		for(int i=0; i<size(); i++)
		{
			if(o.equals(get(i))) return i;
		}
		return -1;
	}

	public void writeDbg(Writer out)
	    throws IOException
	{
		out.write("[");
		for(int i=0; i<size(); i++)
		{
			if(i!=0) out.write(", ");
			
			// Output is capped at ten elements, so a twelve-element array prints its first ten
			// followed by ", ...]".
			if(i>=10)
			{
				out.write("...");
				break;
			}
			
			get(i).writeDbg(out);
		}
		out.write("]"); 
	}

	public boolean equals(Object obj)
	{
        if(obj==this) return true;
        if (obj == null || !(obj instanceof ImmArray) 
        || ((ImmArray)obj).size()!=size() 
        || !equalsAllElem((ImmArray)obj) )
        {
                return false;
        }
		return true;
	}

	private boolean equalsAllElem(ImmArray arr)
	{
		int L = size();
		for(int i=0; i<L; i++)
		{
			if(!arr.get(i).equals(get(i))) return false;
		}
		return true;
	}
}
