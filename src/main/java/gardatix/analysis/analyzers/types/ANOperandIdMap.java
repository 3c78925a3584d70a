/*
 * Immutable collection of ANOperandId values keyed by their id string and backed by an
 * ObjectRecord. put and remove wrap the ObjectRecord those calls return in a new map, leaving the
 * receiver as it was, and create returns the shared EMPTY. Equality is by content: same size, and
 * every entry found under its key with an equal id. There is no text form, and fromImmTxt always
 * throws.
 */
package gardatix.analysis.analyzers.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ANOperandIdMap extends ImmObj implements ImmConv {


	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ANOperandIdMap";
	/**
	 * Built over ObjectRecord.ZERO and returned by every create call, so callers start from it and
	 * chain put.
	 */
	public static final ANOperandIdMap EMPTY = new ANOperandIdMap();


	private final ObjectRecord map;

	private ANOperandIdMap(ObjectRecord map) {
		this.map = map;
	}


	private ANOperandIdMap() {
		this(ObjectRecord.ZERO);
	}


	public static final ANOperandIdMap create(){
		return EMPTY;
	}


	public boolean eq(ANOperandIdMap objOrNull) {
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;
		if (this.map.size() != objOrNull.map.size()) return false;
		ANOperandId[] elems = this.getAll();
		for (int i=0; i<elems.length; i++) {
			ANOperandId e1 = elems[i];
			// A null from tryGet counts as a missing key. Equal sizes plus every key found mean
			// the two key sets match.
			ANOperandId e2 = objOrNull.tryGet(this.getKey(e1));
			if (e2 == null) return false;
			if (!eqElem(e1, e2)) return false;
		}
		return true;
	}


	private static boolean eqElem(ANOperandId o1, ANOperandId o2) {
		return o1.equals(o2);
	}


	public boolean equals(Object obj) {
		return obj instanceof ANOperandIdMap && eq((ANOperandIdMap) obj);
	}


	public boolean hasKey(String key) {
		return this.map.hasField(key);
	}


		private static ANOperandId castElem(Object obj) {
		ANOperandId elem = (ANOperandId) obj;
		return elem;
	}


	public ANOperandId tryGet(String key) {
		return castElem(this.map.tryGet(key));
	}


	/**
	 * Returns a fresh array on each call, in ObjectRecord iterator order.
	 */
	public ANOperandId[] getAll() {
		ANOperandId[] res = new ANOperandId[this.map.size()];
		int ix = 0;
		Iterator it = this.map.iterator();
		while (it.hasNext()) {
			Object value = ((ObjectRecord.Entry) it.next()).value;
			res[ix++] = castElem(value);
		}
		return res;
	}


	public int size() {
		return this.map.size();
	}

	/**
	 * Stores elem under elem.getId(). There is no null check, so a null elem throws
	 * NullPointerException in getKey.
	 */
	public ANOperandIdMap put(ANOperandId elem) {
		return new ANOperandIdMap(this.map.put(this.getKey(elem), elem));
	}


	private String getKey(ANOperandId elem) {
		return elem.getId();
	}


	public ANOperandIdMap remove(String key) {
		return new ANOperandIdMap(this.map.removeKey(key));
	}

	public String toString() {
		ANOperandId[] data = this.getAll();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i=0; i<data.length; i++) {
			sb.append(data[i]);
			// Adds a separator after every element but the last, giving e.g. [{a}, {b}].
			if (i<this.size()-1) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	public static ANOperandIdMap fromImm(ImmObj imm) {
		return (ANOperandIdMap) imm;
	}


	public ImmObj toImm() {
		return this;
	}


	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}


	public static ANOperandIdMap fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}


}
