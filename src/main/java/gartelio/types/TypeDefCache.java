/*
 * Keeps an immutable map from names to TypeDefCacheElem entries on top of ObjectRecord, with each
 * entry keyed by its own getName value. put and remove return a new cache that wraps the updated
 * record, while tryGet, hasKey, getAll and size read the current one. create returns the shared
 * EMPTY instance rather than building a new one.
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

public class TypeDefCache 
	extends ImmObj
	implements
		ImmConv
{
    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	
	public final static String TYPE_NAME = "TypeDefCache";
	
	public final static TypeDefCache EMPTY = new TypeDefCache();


	private final ObjectRecord map;
	
	private TypeDefCache(final ObjectRecord n) {
		super();
		this.map = n;
	}
	
	private TypeDefCache() {
		this(ObjectRecord.ZERO);
	}
	 
	public final static TypeDefCache create() {
		return (EMPTY);
	}
	 
    public boolean eq(final TypeDefCache objOrNull) {
			if(objOrNull == null) {
				return false;
			}
			if(this == objOrNull) {
				return true;
			}

	        // Sizes are checked first. After that, each entry here must be found under the same
	        // name in the other cache and must compare equal by TypeDefCacheElem.equals.
	        if (this.map.size() != objOrNull.map.size()) {
	    	    return false;
	    	}

	    	final TypeDefCacheElem[] elems = this.getAll();
	        for (int i = 0; i < elems.length; i++) {
	            final TypeDefCacheElem e1 = elems[i];
	            final TypeDefCacheElem e2 = objOrNull.tryGet(
	            	getKey(e1)
	            );
	            if (e2 == null) {
	    	        return false;
	                }
	            if (!(eqElem(e1, e2))) {
	                return false;
	                }
	    	}
	        return true;
	    }
	
    private static boolean eqElem(
       	final TypeDefCacheElem o1,
       	final TypeDefCacheElem o2
    ) {
   		return(o1.equals(
   			o2
   			));
    }
	    
    public boolean equals(Object obj) {
		return(obj instanceof TypeDefCache && this.eq((TypeDefCache) obj));			
	}

	/**
	 * Checks only that the name is present and never looks at the stored definition.
	 */
	public boolean hasKey(final String key) {
		return(map.hasField(key));
	}


	private static TypeDefCacheElem castElem(Object obj) {
		final TypeDefCacheElem elem = (TypeDefCacheElem) (obj);
		return (elem);
	}

	/**
	 * @param key
	 * @return get element or null
	 */
	public TypeDefCacheElem tryGet(final String key) {
		return ((TypeDefCacheElem) map.tryGet(key));
	}

	/**
	 * @return get all the hash values
	 */
	public TypeDefCacheElem[] getAll() {
		// The array is sized from map.size() and filled in the record's iteration order, taking
		// the value of each ObjectRecord.Entry.
		final TypeDefCacheElem[] res = new TypeDefCacheElem[map.size()];
		int ix = 0;
		for (Iterator it = map.iterator(); it.hasNext();) {
			final Object value = ((ObjectRecord.Entry)it.next()).value;
			res[ix++] = castElem(value);
		}
		return (res);
	}

	public int size() {
	    return (map.size());
	}

	/**
	 * @param elem
	 * @return new map
	 */
	public TypeDefCache put(
		final TypeDefCacheElem elem
	) {
		// The key is taken from the element itself, so an element is always stored under its own
		// name.
		return (new TypeDefCache(map.put(
			getKey(elem),
			(elem)
		)));
	}

	private String getKey(final TypeDefCacheElem elem) {
			return (elem.getName());
	}

	/**
	 * @param key
	 * @return new map
	 */
	public TypeDefCache remove(final String key) {
		return (new TypeDefCache(map.removeKey(key)));	 
	}


	/**
	 * @return enhanced description
	 */
	public String toString() {
	    TypeDefCacheElem[] data = this.getAll();
	    StringBuffer sb = new StringBuffer();
	    
	    sb.append("[");
		for (int i=0; i < data.length; i++) {
		    sb.append(data[i]);
			// A separator follows every element except the last, so two entries print as [a, b]
			// and an empty cache prints [].
			if(i < (this.size()-1)) {
				sb.append(", ");
			}
	    }
	    sb.append("]");
	    return(sb.toString());
	}
	
	
	public static TypeDefCache fromImm(ImmObj imm) {
		return ((TypeDefCache)imm);
	}
	
	public ImmObj toImm() {
		return (this);
	}
	
	public void toImmTxt(final ImmTxtWriter stream) {
		OceanException.err(
			"no mapping to immtxt"
		);
	}
	
	/**
	 * Always throws, so a cache cannot be read back from immtxt.
	 */
	public static TypeDefCache fromImmTxt(final ImmTxtReader stream) {
		throw(OceanException.err(
			"no mapping to immtxt"
		));
	}
}
