/*
 * Holds an immutable, ordered list of Define values built on ObjectArray. add, put, insert, remove
 * and move each return a new Defines around the updated array and leave the receiver as it was.
 * Equality compares elements pairwise in order through Define.equals. The immtxt form is [d1, d2,
 * ...], with each element written by Define.toImmTxt.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Defines extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "Defines";
	public static final Defines EMPTY = new Defines();
	private final ObjectArray arr;

	private Defines() {
		this(ObjectArray.ZERO);
	}

	private Defines(ObjectArray arr) {
		this.arr = arr;
	}

	public boolean eq(Defines objOrNull) {
		if(objOrNull == null) return false;
		if(this == objOrNull) return true;
		int otherSize = objOrNull.size();
		// A length mismatch returns false before any element is compared.
		if(otherSize != size()) return false;
		for(int i = 0; i < otherSize; i++) {
			if(!eqElem(get(i), objOrNull.get(i))) {
				return false;
			}
		}
		return true;
	}

	private static boolean eqElem(Define o1, Define o2) {
		return o1.equals(o2);
	}

	public boolean equals(Object obj) {
		return (obj instanceof Defines) && eq((Defines) obj);
	}

	public int size() {
		return arr.size();
	}

	public Defines add(Define elem) {
		return new Defines(arr.add(elem));
	}

	public Defines put(int i, Define elem) {
		return new Defines(arr.put(i, elem));
	}

	public Defines insert(int pos, Define elem) {
		return new Defines(arr.insert(pos, elem));
	}

	public Defines remove(int index) {
		return new Defines(arr.remove(index));
	}

	public Defines move(int oldpos, int newpos) {
		return new Defines(arr.move(oldpos, newpos));
	}

	/**
	 * This list's elements come first, followed by the argument's in order. Concatenating EMPTY
	 * skips the loop and returns this very instance.
	 */
	public Defines concat(Defines obj) {
		Defines res = this;
		for(int i = 0; i < obj.size(); i++) {
			res = res.add(obj.get(i));
		}
		return res;
	}

	public Define get(int ix) {
		Define elem = (Define) arr.get(ix);
		return elem;
	}

	public int find(Define elem) {
		return arr.find(elem);
	}

	public Define[] getAll() {
		int size = size();
		Define[] all = new Define[size];
		for(int i = 0; i < size; i++) {
			all[i] = get(i);
		}
		return all;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for(int i = 0; i < size(); i++) {
			sb.append(get(i));
			if(i < (size() - 1)) sb.append(", ");
		}
		sb.append("]");
		return sb.toString();
	}

	public static Defines fromImm(ImmObj imm) {
		return (Defines) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		stream.printOP('[');
		int count = arr.size();
		// With one element lastIndex is 0, so no separator is printed. With two elements, a comma
		// and a space are written only after the first.
		int lastIndex = count - 1;
		for(int i = 0; i < count; i++) {
			((Define) arr.get(i)).toImmTxt(stream);
			if(i < lastIndex) {
				stream.printOP(',');
				stream.printWS();
			}
		}
		stream.printOP(']');
	}

	/**
	 * A trailing comma before the closing bracket is accepted, because the comma read after each
	 * element is optional.
	 */
	public static Defines fromImmTxt(ImmTxtReader stream) {
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while(!stream.tryReadOP(']')) {
			arr = arr.add(readElemFromImmTxt(stream));
			stream.tryReadOP(',');
		}
		return new Defines(arr);
	}

	private static Define readElemFromImmTxt(ImmTxtReader stream) {
		return Define.fromImmTxt(stream);
	}
}
