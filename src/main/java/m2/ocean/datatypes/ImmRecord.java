/*
 * Immutable record mapping String keys to ImmObj values on a PersistentMap ordered by
 * String.compareTo. Each put, removeKey and putAll returns a new record and derives the new size
 * from contains checks made before the map changes, so size never needs a count over the map.
 * iterator exposes entries as Entry objects, while getIterator returns the raw PersistentMapEntry
 * objects.
 */
package m2.ocean.datatypes;

import java.io.IOException;
import java.io.Writer;
import java.util.Comparator;
import java.util.Iterator;

import m2.ocean.adt.PersistentMap;
import m2.ocean.adt.PersistentMapEntry;

public class ImmRecord extends ImmObj
{	
	/**
	 * Declared before ZERO so that it is already set when ZERO's constructor runs during static
	 * initialization.
	 */
	private static Comparator STR_CMP=new Comparator()
		{
		public int compare(Object o1,Object o2)
			{
			return ((String)o1).compareTo((String)o2);
			}
		};

    private ImmRecord()
    {
        map=new PersistentMap(STR_CMP);
        size=0;
    }

    private ImmRecord(PersistentMap map, int size)
    {
        this.map=map;
        this.size=size;
    }

    public ImmRecord asRecord() { return this; }
    
    /**
     * Replacing an existing key keeps the size: putting a=2 into {a=1} stays at 1, while putting
     * b=2 goes to 2.
     */
    public ImmRecord put(String key, ImmObj value)
    {
        if(map.contains(key))
            return new ImmRecord(map.put(key,value), size);
        else
            return new ImmRecord(map.put(key,value), size+1);
    }

    public ImmObj get(String key)
    {
        return (ImmObj)map.get(key);
    }

    /**
     * Removing an absent key still builds a new record but keeps the size.
     */
    public ImmRecord removeKey(String key)
    {
        if(map.contains(key))
            return new ImmRecord(map.remove(key),size-1);
        else
            return new ImmRecord(map.remove(key),size);
    }

    /**
     * Each incoming key is checked against the map as it grows, so only keys this record lacks add
     * to the size; for example, {a,b} merged with {b,c} gives size 3.
     */
    public ImmObj putAll(ImmRecord newAttr)
	{
		Iterator iterator=newAttr.map.getIterator();
		PersistentMap map=this.map;
		int s=0;
		while(iterator.hasNext())
		{
			PersistentMapEntry pair=(PersistentMapEntry)iterator.next();
			if(!map.contains(pair.key)) s++;
	
			map=map.put(pair);	
		}
		return new ImmRecord(map,size+s);
	}

    public final static class Entry 
    {
        private Entry(String key,ImmObj value)
        {
            this.key=key;
            this.value=value;
        }
        
        public final String key;
        public final ImmObj value;
        
    }

    public Iterator iterator() 
    {        
        return new Iterator() 
        {            
            private final Iterator iter=map.getIterator();            
            public void remove() 
            {
                throw new UnsupportedOperationException();
            }
            public boolean hasNext() {
                return iter.hasNext();
            }
            // Each raw map entry is copied into an Entry, with the key cast to String and the
            // value cast to ImmObj; a null entry is passed on as null.
            public Object next() 
            {
                PersistentMapEntry pme=(PersistentMapEntry)iter.next();
                if(pme==null) return null;
                return new Entry((String)pme.key,(ImmObj)pme.value);                        
            }            
        };        
    }

    public Iterator getIterator()
    {
        return map.getIterator();
    }
    
    public void writeDbg(Writer out)
    	throws IOException
    {
        out.write("{");
        boolean first=true;
        Iterator iterator=map.getIterator();
        while(iterator.hasNext())
        {
            if( first ) 
            	first=false; 
            else 
            	out.write(", ");

            PersistentMapEntry pair=(PersistentMapEntry)iterator.next();
            out.write(pair.key+"=");
            ((ImmObj)pair.value).writeDbg(out);
        }
        out.write("}");
    }
    
    /**
     * True only when get returns non-null for the name.
     */
    public boolean hasField(String name)
    {
        if( get(name)!=null ) return true;
        else return false;
    }
    
    /**
     * Equality rests on PersistentMap.equals alone; the stored size is not compared.
     */
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if (obj == null || !(obj instanceof ImmRecord) 
        || !((ImmRecord)obj).map.equals(map) )
        {
                return false;
        }        
        return true;
    }        

    public Object unbox(Class cls)
    {
        return super.unbox(cls);
    }
    
    public int size(){ return size; }
    
    private final PersistentMap map; // symbol -> ImmObj
    private final int size;
    
    public static final ImmRecord ZERO = new ImmRecord();

}
