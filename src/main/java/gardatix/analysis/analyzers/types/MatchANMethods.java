/*
 * Holds an immutable collection of MatchANMethod elements keyed by name in an ObjectRecord. put
 * and remove build new instances around the record that ObjectRecord returns, and create returns
 * the shared EMPTY built on ObjectRecord.ZERO. Lookups go through castElem. Equality requires
 * equal sizes plus a matching element under each key of this side. The immtxt text form is not
 * supported.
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

public class MatchANMethods extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "MatchANMethods";

	public static final MatchANMethods EMPTY = new MatchANMethods();

	private final ObjectRecord map;

	private MatchANMethods(ObjectRecord map) {
		this.map = map;
	}

	private MatchANMethods() {
		this(ObjectRecord.ZERO);
	}


	public static final MatchANMethods create() {
		return EMPTY;
	}


	/**
	 * Null is unequal and the same instance is equal. A size mismatch rejects early, so {x}
	 * against {x, y} is false without any lookups.
	 */
	public boolean eq(MatchANMethods objOrNull) {
		if (objOrNull == null) {
			return false;
		} else if (this == objOrNull) {
			return true;
		} else if (map.size() != objOrNull.map.size()) {
			return false;
		}

		MatchANMethod[] elems = getAll();
		for (int i = 0; i < elems.length; i++) {
			MatchANMethod e1 = elems[i];
			MatchANMethod e2 = objOrNull.tryGet(getKey(e1));
			if (e2 == null) {
				return false;
			}
			if (!eqElem(e1, e2)) {
				return false;
			}
		}

		return true;
	}


	private static boolean eqElem(MatchANMethod o1, MatchANMethod o2) {
		return o1.equals(o2);
	}


	public boolean equals(Object obj) {
		return (obj instanceof MatchANMethods) && eq((MatchANMethods) obj);
	}

	
	public boolean hasKey(String key) {
		return map.hasField(key);
	}


	private static MatchANMethod castElem(Object obj) {
		MatchANMethod elem = (MatchANMethod) obj;
		return elem;
	}


	public MatchANMethod tryGet(String key) {
		return castElem(map.tryGet(key));
	}

	public MatchANMethod[] getAll() {
		MatchANMethod[] res = new MatchANMethod[map.size()];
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


	public MatchANMethods put(MatchANMethod elem) {
		return new MatchANMethods(map.put(getKey(elem), elem));
	}

	/**
	 * Because the name is the key, putting a second element with an equal name targets the same
	 * record field.
	 */
	private String getKey(MatchANMethod elem) {
		return elem.getName();
	}

	public MatchANMethods remove(String key) {
		return new MatchANMethods(map.removeKey(key));
	}


	/**
	 * The separator is skipped after the last element, so three elements give [e0, e1, e2] and an
	 * empty collection gives [].
	 */
	public String toString() {
		MatchANMethod[] data = getAll();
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

	public static MatchANMethods fromImm(ImmObj imm) {
		return (MatchANMethods) imm;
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

	public static MatchANMethods fromImmTxt(ImmTxtReader stream) {
		// Parsing immtxt always fails for this type with an error.
		throw OceanException.err("no mapping to immtxt");
	}
}
