/*
 * Immutable collection of ANMethod records keyed by their ndesc and backed by an ObjectRecord. put
 * and remove return a new ANMethods over the ObjectRecord those calls produce, leaving the
 * receiver as it was, and create hands out the shared EMPTY instance. Equality is by content, and
 * there is no text form.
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

public class ANMethods extends ImmObj implements ImmConv {


	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ANMethods";
	public static final ANMethods EMPTY = new ANMethods();


	private final ObjectRecord map;

	private ANMethods(ObjectRecord map) {
		this.map = map;
	}


	private ANMethods() {
		this(ObjectRecord.ZERO);
	}


	public static final ANMethods create(){
		return EMPTY;
	}


	public boolean eq(ANMethods objOrNull) {
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;
		// Sizes are compared first so the lookups below only need to go one way. With equal
		// counts, finding every element of this under its key in the other, equal by
		// ANMethod.equals, means both hold the same entries.
		if (this.map.size() != objOrNull.map.size()) return false;
		ANMethod[] elems = this.getAll();
		for (int i=0; i<elems.length; i++) {
			ANMethod e1 = elems[i];
			ANMethod e2 = objOrNull.tryGet(this.getKey(e1));
			// A null from tryGet is taken as a missing key.
			if (e2 == null) return false;
			if (!eqElem(e1, e2)) return false;
		}
		return true;
	}


	private static boolean eqElem(ANMethod o1, ANMethod o2) {
		return o1.equals(o2);
	}


	public boolean equals(Object obj) {
		return obj instanceof ANMethods && eq((ANMethods) obj);
	}


	public boolean hasKey(String key) {
		return this.map.hasField(key);
	}


		private static ANMethod castElem(Object obj) {
		ANMethod elem = (ANMethod) obj;
		return elem;
	}


	public ANMethod tryGet(String key) {
		return castElem(this.map.tryGet(key));
	}


	/**
	 * The array is sized from size() before iterating, and its order follows the ObjectRecord
	 * iterator.
	 */
	public ANMethod[] getAll() {
		ANMethod[] res = new ANMethod[this.map.size()];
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
	 * The key is elem.getNdesc(), so methods that differ only in other fields map to the same key.
	 */
	public ANMethods put(ANMethod elem) {
		return new ANMethods(this.map.put(this.getKey(elem), elem));
	}


	private String getKey(ANMethod elem) {
		return elem.getNdesc();
	}


	public ANMethods remove(String key) {
		return new ANMethods(this.map.removeKey(key));
	}

	public String toString() {
		ANMethod[] data = this.getAll();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i=0; i<data.length; i++) {
			sb.append(data[i]);
			// Adds a separator after every element but the last, so three methods print as [a, b,
			// c].
			if (i<this.size()-1) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	public static ANMethods fromImm(ImmObj imm) {
		return (ANMethods) imm;
	}


	public ImmObj toImm() {
		return this;
	}


	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}


	public static ANMethods fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}


}
