/*
 * Keeps MethodDefCacheElem values keyed by each element's name in an ObjectRecord. put and remove
 * each return a new cache wrapping the record that the map call returns, while the receiver keeps
 * its own record reference. create returns the shared EMPTY instance, which is built on
 * ObjectRecord.ZERO. eq compares sizes first, then looks up each of this cache's elements by name
 * in the other cache. The ImmObj conversions are plain casts, and reading from the text form
 * always throws.
 */
package gartelio.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MethodDefCache
	extends ImmObj
	implements ImmConv
{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
        SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MethodDefCache";
      
    /**
     * A single shared empty cache; every create() call hands out this same object.
     */
    public static final MethodDefCache EMPTY = new MethodDefCache();
	
	//---------------------------------------------------------------------------
	// Fields
	//---------------------------------------------------------------------------	
	
	/** maps (String) name to MethodDefCacheElem */
	private final ObjectRecord map;
	
	//---------------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------------
	
	private MethodDefCache(
			final ObjectRecord map_
		)
	{
		map = map_;
	}
	
	private MethodDefCache()
	{
		this(ObjectRecord.ZERO);
	}

	//---------------------------------------------------------------------------
	// Creator
	//---------------------------------------------------------------------------
	
	public static final MethodDefCache create()
	{
		return EMPTY;
	}

	//---------------------------------------------------------------------------
	// Equality testing
	//---------------------------------------------------------------------------
	
	public boolean eq(
			final MethodDefCache objOrNull
		)
	{
		if(objOrNull == null)
		{
			return false;
		}
		
		if(this == objOrNull)
		{
			return true;
		}
		
		// With equal sizes, finding each of this cache's names in the other with an equal element
		// means both hold the same entries. For names {a,b} against {a,c}, the sizes match and a
		// compares equal, but the lookup of b returns null, so the result is false.
		if(map.size() != objOrNull.map.size())
		{
			return false;
		}
		
		final MethodDefCacheElem[] elems = getAll();
		
		for(int i=0; i<elems.length; i++)
		{
			final MethodDefCacheElem e1 = elems[i];
			// The lookup uses the element's own name, which is the same key that put stored it
			// under.
			final MethodDefCacheElem e2 = objOrNull.tryGet(getKey(e1));
			
			if(e2 == null)
			{
				return false;
			}
			
			if(!eqElem(e1, e2))
			{
				return false;
			}
		}

		return true;
	}
	
	private static boolean eqElem(
			final MethodDefCacheElem o1,
			final MethodDefCacheElem o2
	)
	{
		return o1.equals(o2);
	}
	
	public boolean equals(
			final Object obj
		)
	{
		return (obj instanceof MethodDefCache) &&
			eq((MethodDefCache) obj);
	}
	
	//---------------------------------------------------------------------------
	// Accessors
	//---------------------------------------------------------------------------
	
	public boolean hasKey(
			final String key
		)
	{
		return map.hasField(key);
	}
	
	private static MethodDefCacheElem castElem(
			final Object obj
		)
	{
		final MethodDefCacheElem e =
			(MethodDefCacheElem) obj;

		return e;
	}
	
	public MethodDefCacheElem tryGet(
			final String key
		)
	{
		// Returns whatever the record holds for key, cast to the element type; a null passes
		// through the cast as null, and eq treats that as a missing key.
		final Object value = map.tryGet(key);
		return castElem(value);
	}
	
	public MethodDefCacheElem[] getAll()
	{
		// The array is sized from map.size() and filled in whatever order the record's iterator
		// yields.
		final MethodDefCacheElem[] res =
			new MethodDefCacheElem[map.size()];

		int ix = 0;
		final Iterator it = map.iterator();

		while(it.hasNext())
		{
			final ObjectRecord.Entry entry = (ObjectRecord.Entry)it.next();
			final Object value = entry.value;
			res[ix++] = castElem(value);
		}

		return res;
	}

	public int size()
	{
		return map.size();
	}
	
	//---------------------------------------------------------------------------
	// Mutators
	//---------------------------------------------------------------------------
	
	public MethodDefCache put(
			final MethodDefCacheElem elem
		)
	{
		// The key comes from the element's name through getKey, so callers never supply it and
		// can't file an element under a different key.
		return new MethodDefCache(
				map.put(getKey(elem), elem)
			);
	}
	
	private String getKey(
			final MethodDefCacheElem elem
		)
	{
		return elem.getName();
	}
	
	public MethodDefCache remove(
			final String key
		)
	{
		return new MethodDefCache(
				map.removeKey(key)
			);
	}
	
	//---------------------------------------------------------------------------
	// Format
	//---------------------------------------------------------------------------
	
	public String toString()
	{
		final MethodDefCacheElem[] data = getAll();
		final StringBuffer sb = new StringBuffer();
		sb.append("[");

		for(int i = 0; i < data.length; i++)
		{
			sb.append(data[i]);
				
			// Separators go only between entries: with three entries, indices 0 and 1 are followed
			// by ", " and index 2 is not.
			if(i < size() - 1)
			{
				sb.append(", ");
			}
		}
			
		sb.append("]");

		return sb.toString();
	}
        
    //---------------------------------------------------------------------------
    // Conversion to/from ImmObj
    //---------------------------------------------------------------------------
    
    public static MethodDefCache fromImm(
            final ImmObj immObj
       )
    {
        return (MethodDefCache) immObj;
    }
  
    public ImmObj toImm()
    {
        return this;
    }
       
    
    //---------------------------------------------------------------------------
    // Conversion to/from ImmTxt
    //---------------------------------------------------------------------------
    
    public void toImmTxt(
            final ImmTxtWriter stream
    	)
    {
        OceanException.err("no mapping to immtxt");
    }
    
    public static MethodDefCache fromImmTxt(
            final ImmTxtReader stream
        )
    {
        // Always throws, since this type has no text form to read.
        throw OceanException.err("no mapping to immtxt");
    }
}
