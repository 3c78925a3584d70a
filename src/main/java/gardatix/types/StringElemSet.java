/*
 * Stores StringElem values in an ObjectRecord keyed by each element's name, so lookup, removal and
 * presence checks all go by name. put and remove return a new set wrapping the record that the
 * ObjectRecord call returns, while the final map field stays as it was. Two sets are equal when
 * they hold the same number of entries and every element of one is found under its name in the
 * other and equals it. No text form exists: both immtxt methods throw.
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

public class StringElemSet extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "StringElemSet";
	public static final StringElemSet EMPTY = new StringElemSet();
	private final ObjectRecord map;	
	private StringElemSet(ObjectRecord map) {
		this.map = map;
	}
	private StringElemSet() {
		this(ObjectRecord.ZERO);
	}
	/**
	 * Returns the shared empty instance instead of building a new one.
	 */
	public static final StringElemSet create() {
		return EMPTY;
	}
	public boolean eq(StringElemSet objOrNull) {
		if (objOrNull == null) {
			return false;
		}  else if (this == objOrNull) {
			return true;
		} else {
			StringElem[] elems;
			// Once the sizes match, checking only this set's elements against the other is enough
			// to catch extra keys on the other side.
			if (this.map.size() != objOrNull.map.size()) {
				return false;
			} 
			elems = getAll();
			for (int i=0;i<elems.length;i++) {
				StringElem e1 = elems[i],e2;
				e2 = objOrNull.tryGet(getKey(e1));
				if (e2 == null) {
					return false;
				}  
				if (!eqElem(e1,e2)) {
					return false;
				}							
			}
			return true;
		}
	}
	
	private static boolean eqElem(StringElem o1,StringElem o2) {
		return o1.equals(o2);
	}
	public boolean equals(Object obj) { 
		return (obj instanceof StringElemSet) && eq((StringElemSet) obj);
	}
	public boolean hasKey(String key) {		
		return map.hasField(key);		
	}
	private static StringElem castElem(Object obj) {		
		StringElem elem;
		elem = (StringElem) obj;
		return elem;
	}
	public StringElem tryGet(String key) {		
		return castElem(map.tryGet(key));
	}
	/**
	 * Result order follows ObjectRecord's iterator. Entry values are cast to StringElem, and only
	 * put adds entries, always with StringElem values.
	 */
	public StringElem[] getAll() {
		StringElem[] res = new StringElem[map.size()];
		int ix = 0;
		for(Iterator it = map.iterator(); it.hasNext(); ) {
			ObjectRecord.Entry e = (ObjectRecord.Entry) it.next();
			res[ix++] = castElem(e.value);
		}
		return res; 
	}
	public int size() {
		return map.size();
	}
	/**
	 * The key comes from getKey, so two elements with the same name share one key in the record.
	 */
	public StringElemSet put(StringElem elem) {
		return new StringElemSet(map.put(getKey(elem),elem));
	}
	private String getKey(StringElem elem) {
		return elem.getName();
	}
	public StringElemSet remove(String key) {
		return new StringElemSet(map.removeKey(key));
	}
	public String toString() {
		StringElem[] data = getAll();
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i=0;i<data.length;i++) {
            sb.append(data[i]);
            if (i<size()-1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();		
	}
	public static StringElemSet fromImm(ImmObj imm) {
		return (StringElemSet) imm; 
	}
	public ImmObj toImm() {
		return this;
	}
	/**
	 * Both immtxt methods throw an OceanException, so a set cannot be written to or read from
	 * text.
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		throw OceanException.err("no mapping to immtxt");
	}
	public static StringElemSet fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}
}
