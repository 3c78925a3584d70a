/*
 * An immutable map from a string id to a MethodRefCacheElem, held in an ObjectRecord keyed by each
 * element's getId. put and remove wrap the record that the ObjectRecord call returns in a new
 * cache, and create hands out the shared EMPTY instance rather than a new one. ImmTxt reading is
 * not provided: fromImmTxt throws OceanException.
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

public class MethodRefCache extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MethodRefCache";
    public static final MethodRefCache EMPTY = new MethodRefCache();
    private final ObjectRecord map;

    private MethodRefCache(ObjectRecord map) { this.map = map; }
    private MethodRefCache() { this(ObjectRecord.ZERO); }

    public static final MethodRefCache create() { return EMPTY; }

    /**
     * After the sizes match, each element of this cache is looked up by its id in the other cache
     * and compared with equals; a missing id gives false. The order of entries plays no part.
     */
    public boolean eq(MethodRefCache objOrNull) {
        if (objOrNull == null) return false;

        if (this == objOrNull) return true;

        if (map.size() != objOrNull.map.size()) return false;

        MethodRefCacheElem[] elems = this.getAll();
        for (int i = 0; i < elems.length; i++) {
            MethodRefCacheElem e1 = elems[i];
            MethodRefCacheElem e2 = objOrNull.tryGet(getKey(e1));
            if (e2 == null) return false;
            if (!eqElem(e1, e2)) return false;
        }
        return true;
    }
    private static boolean eqElem(MethodRefCacheElem o1, MethodRefCacheElem o2) { return o1.equals(o2); }

    public boolean equals(Object obj) { return ((obj instanceof MethodRefCache) ? this.eq((MethodRefCache) obj) : false); }

    public boolean hasKey(String key) { return map.hasField(key); }
    private static MethodRefCacheElem castElem(Object obj) {
	MethodRefCacheElem elem = (MethodRefCacheElem) obj;
	return elem;
    }
    //ATTENTION: might return NULL if key is not found
    public MethodRefCacheElem tryGet(String key) {
	return (MethodRefCacheElem) map.tryGet(key);
    }

    /**
     * The array length is map.size(), and it is filled in the order the record's iterator returns
     * its entries; each entry value is cast to MethodRefCacheElem.
     */
    public MethodRefCacheElem[] getAll() {
	MethodRefCacheElem[] res = new MethodRefCacheElem[map.size()];
	int ix = 0;
	Iterator it = map.iterator();
	while (it.hasNext()) {
            Object value = ((ObjectRecord.Entry) it.next()).value;
            res[ix++] = castElem(value);
	}
	return res;
    }
    public int size() { return map.size(); }
    /**
     * The key comes from elem.getId(), so putting an element whose id is already present replaces
     * the old entry, and the size stays the same.
     */
    public MethodRefCache put(MethodRefCacheElem elem) {
        return new MethodRefCache(map.put(getKey(elem), elem));
    }
    private String getKey(MethodRefCacheElem elem) {
        return elem.getId();
    }
    public MethodRefCache remove(String key) { return new MethodRefCache(map.removeKey(key)); }


    public String toString() {
	MethodRefCacheElem[] data = getAll();
	StringBuffer sb = new StringBuffer();
	sb.append("[");
	for (int i = 0; i < data.length; i++) {
	    sb.append(data[i]);
	    if (i < size() - 1) {
		sb.append(", ");
	    }
	}
	sb.append("]");
	return sb.toString();
    }

    public static MethodRefCache fromImm(ImmObj imm) { return (MethodRefCache) imm; }

    
    public ImmObj toImm() { return this; }

    
    public void toImmTxt(ImmTxtWriter stream) { OceanException.err("no mapping to immtxt"); }

    public static MethodRefCache fromImmTxt(ImmTxtReader stream) { throw OceanException.err("no mapping to immtxt"); }

    
}
