/*
 * Holds an immutable collection of MatchANInvMethod elements, each keyed by its id, in an
 * ObjectRecord. put and remove wrap the record that ObjectRecord returns in a new instance instead
 * of changing this one. create hands out the shared EMPTY instance built on ObjectRecord.ZERO.
 * Equality checks size first, then looks up each element of this side by key in the other. Reading
 * the immtxt text form throws an error.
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

public class MatchANInvMethods extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "MatchANInvMethods";

	public static final MatchANInvMethods EMPTY = new MatchANInvMethods();

	private final ObjectRecord map;

	private MatchANInvMethods(ObjectRecord map) {
		this.map = map;
	}

	private MatchANInvMethods() {
		this(ObjectRecord.ZERO);
	}


	public static final MatchANInvMethods create() {
		return EMPTY;
	}


	public boolean eq(MatchANInvMethods objOrNull) {
		if (objOrNull == null) {
			return false;
		} else if (this == objOrNull) {
			return true;
		} else if (map.size() != objOrNull.map.size()) {
			return false;
		}

		// Sizes already match here, so each element of this side is looked up by its id in the
		// other, e.g. {a, b} against {a, c} has size 2 on both, but b's id is not found, so the
		// result is false.
		MatchANInvMethod[] elems = getAll();
		for (int i = 0; i < elems.length; i++) {
			MatchANInvMethod e1 = elems[i];
			MatchANInvMethod e2 = objOrNull.tryGet(getKey(e1));
			if (e2 == null) {
				return false;
			}
			if (!eqElem(e1, e2)) {
				return false;
			}
		}

		return true;
	}


	private static boolean eqElem(MatchANInvMethod o1, MatchANInvMethod o2) {
		return o1.equals(o2);
	}


	public boolean equals(Object obj) {
		return (obj instanceof MatchANInvMethods) && eq((MatchANInvMethods) obj);
	}

	
	public boolean hasKey(String key) {
		return map.hasField(key);
	}


	private static MatchANInvMethod castElem(Object obj) {
		MatchANInvMethod elem = (MatchANInvMethod) obj;
		return elem;
	}


	/**
	 * A null from map.tryGet passes through the cast as null, so callers get null when the record
	 * returns nothing for the key.
	 */
	public MatchANInvMethod tryGet(String key) {
		return castElem(map.tryGet(key));
	}

	/**
	 * The array is sized from map.size() and filled in the record's iterator order, taking only
	 * each entry's value.
	 */
	public MatchANInvMethod[] getAll() {
		MatchANInvMethod[] res = new MatchANInvMethod[map.size()];
		int ix = 0;
		Iterator it = map.iterator();
		while (it.hasNext()) {
			Object value = ((ObjectRecord.Entry) it.next()).value;
			res[ix++] = castElem(value);
		}
		return res;
	}

	public int size() {
		return map.size();
	}


	/**
	 * The key is the element's id, so two elements with the same id target the same field under
	 * ObjectRecord.put.
	 */
	public MatchANInvMethods put(MatchANInvMethod elem) {
		return new MatchANInvMethods(map.put(getKey(elem), elem));
	}

	private String getKey(MatchANInvMethod elem) {
		return elem.getId();
	}

	public MatchANInvMethods remove(String key) {
		return new MatchANInvMethods(map.removeKey(key));
	}


	public String toString() {
		MatchANInvMethod[] data = getAll();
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

	public static MatchANInvMethods fromImm(ImmObj imm) {
		return (MatchANInvMethods) imm;
	}

	/**
	 * {@inheritDoc}
	 */
	public ImmObj toImm() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static MatchANInvMethods fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}
}
