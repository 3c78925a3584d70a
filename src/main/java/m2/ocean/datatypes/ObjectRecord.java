/*
 * Immutable record mapping String keys to arbitrary objects; it is the untyped counterpart of
 * ImmRecord on the same PersistentMap. put and removeKey return new records and adjust size from a
 * contains check made before the change, and the empty record ZERO is the starting point.
 */
package m2.ocean.datatypes;

import java.util.Comparator;
import java.util.Iterator;

import m2.ocean.adt.PersistentMap;
import m2.ocean.adt.PersistentMapEntry;

public class ObjectRecord
{   
    /**
     * Must stay declared before ZERO, because static fields initialize in textual order and ZERO's
     * constructor reads it.
     */
    private static Comparator STR_CMP=new Comparator()
        {
        public int compare(Object o1,Object o2)
            {
            return ((String)o1).compareTo((String)o2);
            }
        };

    private ObjectRecord()
    {
        map=new PersistentMap(STR_CMP);
        size=0;
    }

    private ObjectRecord(PersistentMap map, int size)
    {
        this.map=map;
        this.size=size;
    }

    /**
     * Overwriting an existing key keeps the size while a new key adds one, so
     * ZERO.put("x",1).put("x",2) has size 1.
     */
    public ObjectRecord put(String key, Object value)
    {
        if(map.contains(key))
            return new ObjectRecord(map.put(key,value), size);
        else
            return new ObjectRecord(map.put(key,value), size+1);
    }

    public Object tryGet(String key)
    {
        return map.get(key);
    }

    /**
     * An absent key leaves the size unchanged.
     */
    public ObjectRecord removeKey(String key)
    {
        if(map.contains(key))
            return new ObjectRecord(map.remove(key),size-1);
        else
            return new ObjectRecord(map.remove(key),size);
    }

    public final static class Entry 
    {
        private Entry(String key,Object value)
        {
            this.key=key;
            this.value=value;
        }
        
        public final String key;
        public final Object value;
        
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
            // Raw entries become Entry objects with a String key; a null raw entry is returned as
            // null.
            public Object next() 
            {
                PersistentMapEntry pme=(PersistentMapEntry)iter.next();
                if(pme==null) return null;
                return new Entry((String)pme.key,pme.value);                        
            }            
        };        
    }

    /**
     * True only when tryGet gives a non-null value.
     */
    public boolean hasField(String name)
    {
        if( tryGet(name)!=null ) return true;
        else return false;
    }
    
    /**
     * Compares the underlying maps only; size is not checked separately.
     */
    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if (obj == null || !(obj instanceof ObjectRecord) 
        || !((ObjectRecord)obj).map.equals(map) )
        {
                return false;
        }        
        return true;
    }        

    public int size(){ return size; }
    
    private final PersistentMap map; // symbol -> Object
    private final int size;
    
    public static final ObjectRecord ZERO = new ObjectRecord();

}
