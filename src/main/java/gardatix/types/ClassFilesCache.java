/*
 * Holds an immutable map of ClassFileCache elements, backed by an ObjectRecord and keyed by each
 * element's getNdesc value. put and remove leave the receiver as it is and return a new wrapper
 * around the record that ObjectRecord.put or removeKey produce, so callers must keep the returned
 * value. EMPTY wraps ObjectRecord.ZERO, and create hands back that shared instance. Equality
 * depends on keys and element equality, not on iteration order. There is no text mapping, and
 * fromImmTxt raises an error instead of parsing.
 */
package gardatix.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassFilesCache extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ClassFilesCache";
	public static final ClassFilesCache EMPTY = new ClassFilesCache();
	private final ObjectRecord map;

	private ClassFilesCache(ObjectRecord map) {
		this.map = map;
	}

	private ClassFilesCache() {
		this(ObjectRecord.ZERO);
	}

	public static final ClassFilesCache create() {
		return EMPTY;
	}

	/**
	 * Equal sizes plus a match in the other map for each key of this one mean the key sets are the
	 * same, so one direction is enough. For example, {A, B} against {A, C} passes the size check,
	 * but the lookup of B finds nothing and the result is false.
	 */
	public boolean eq(ClassFilesCache objOrNull) {
		if(objOrNull == null) return false;
		if(this == objOrNull) return true;
		if(map.size() != objOrNull.map.size()) return false;

		ClassFileCache[] elems = getAll();
		for(int i = 0; i < elems.length; i++) {
			ClassFileCache e1 = elems[i];
			ClassFileCache e2 = objOrNull.tryGet(getKey(e1));
			if(e2 == null) {
				return false;
			} else if(!eqElem(e1, e2)) {
				return false;
			}
		}

		return true;
	}

	private static boolean eqElem(ClassFileCache o1, ClassFileCache o2) {
		return o1.equals(o2);
	}

	public boolean equals(Object obj) {
		return (obj instanceof ClassFilesCache) && eq((ClassFilesCache) obj);
	}

	public boolean hasKey(String key) {
		return map.hasField(key);
	}

	private static ClassFileCache castElem(Object obj) {
		ClassFileCache elem = (ClassFileCache) obj;
		return elem;
	}

	public ClassFileCache tryGet(String key) {
		return (ClassFileCache) map.tryGet(key);
	}

	/**
	 * The order comes from the ObjectRecord iterator, and a null value is copied through as null
	 * rather than cast.
	 */
	public ClassFileCache[] getAll() {
		ClassFileCache[] res = new ClassFileCache[map.size()];
		int ix = 0;
		for(Iterator it = map.iterator(); it.hasNext();) {
			Object value = ((ObjectRecord.Entry) it.next()).value;
			res[ix++] = (value) == null ? null : castElem(value);
		}
		return res;
	}

	public int size() {
		return map.size();
	}

	/**
	 * The key is taken from the element itself, so two elements with the same getNdesc are stored
	 * under the same key.
	 */
	public ClassFilesCache put(ClassFileCache elem) {
		return new ClassFilesCache(
			map.put(getKey(elem), (elem) == null ? null : elem)
		);
	}

	private String getKey(ClassFileCache elem) {
		return elem.getNdesc();
	}

	public ClassFilesCache remove(String key) {
		return new ClassFilesCache(map.removeKey(key));
	}

	public String toString() {
		ClassFileCache[] data = getAll();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for(int i = 0; i < data.length; i++) {
			sb.append(data[i]);
			// Separators go only between elements, so three elements print as [a, b, c] and an
			// empty map prints as [].
			if(i < (size() - 1)) sb.append(", ");
		}
		sb.append("]");
		return sb.toString();
	}

	public static ClassFilesCache fromImm(ImmObj imm) {
		return (ClassFilesCache) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static ClassFilesCache fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}
}
