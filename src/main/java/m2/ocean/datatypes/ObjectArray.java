/*
 * Immutable array of arbitrary Java objects built on PersistentArray like ImmArray, but without
 * boxing and outside the ImmObj hierarchy. Each modifier returns a new ObjectArray around the
 * array PersistentArray returns.
 */
package m2.ocean.datatypes;

import java.lang.reflect.Array;

import m2.ocean.adt.PersistentArray;
import m2.ocean.common.OceanException;

public final class ObjectArray 
{
    public static final ObjectArray ZERO=new ObjectArray();
    
    private PersistentArray arr; // of Object
    
    private ObjectArray()
    {
        arr=new PersistentArray();
    }
    
    private ObjectArray(PersistentArray arr)
    {
        this.arr=arr;
    }
    
    public ObjectArray asArray() { return this;  }

    /**
     * Elements are stored as Array.get returns them, so a primitive array yields wrapper objects
     * such as Integer.
     */
    public static ObjectArray fromJavaArray(Object arr)
    {
        ObjectArray res = ZERO;
        int L = Array.getLength(arr);
        for(int i=0; i<L; i++)
        	res = res.add(Array.get(arr, i));
        return res;
    }
    
    public int size() { return arr.size(); }
    
    /**
     * The index must lie in 0..size()-1; ensure throws otherwise.
     */
    public Object get(int i) 
    { 
        OceanException.ensure(i>=0 && i<size());
        return arr.get(i); 
    }
    
    public ObjectArray put(int i, Object v) { return new ObjectArray(arr.set(i,v)); }
   
    public ObjectArray add(Object v)
    {
       return new ObjectArray(arr.insert(size(),v));
    }
    
    public ObjectArray insert(int pos, Object v)
    {
        return new ObjectArray(arr.insert(pos,v));
    }
    
    public ObjectArray remove(int i)
    {
        return new ObjectArray(arr.remove(i));
    }
    
    /**
     * newpos is given in pre-removal positions: move(3, 1) on [a,b,c,d] leaves newpos at 1,
     * removes d to get [a,b,c], then inserts it at 1, giving [a,d,b,c].
     */
    public ObjectArray move(int oldpos, int newpos)
    {
        if(newpos>oldpos) --newpos;
        Object o=get(oldpos);
        return remove(oldpos).insert(newpos,o);
    }
    
    /**
     * Returns the first index whose element matches by obj.equals, or -1 if there is none.
     */
    public int find(Object obj)
    {
        for(int i=0; i<size(); i++)
        {
            if(obj.equals(get(i))) return i;
        }
        return -1;
    }
    
    public boolean equals(Object obj)
    {
    	if(obj==this) return true;
    	if( obj==null || !(obj instanceof ObjectArray) 
    		|| ((ObjectArray)obj).size()!=size() 
    		|| !equalsAllElem((ObjectArray)obj) ) 
    	{
    			return false;
    	}
        return true;
    }
    
    /**
     * The caller has already matched the sizes, so get never goes out of range here.
     */
    private boolean equalsAllElem(ObjectArray arr)
    {
    	int L = size();
    	for(int i=0; i<L; i++)
    	{
    		if(!arr.get(i).equals(get(i))) return false;
    	}
    	return true;
    }

}
