/*
 * Wraps an ObjectArray as an immutable, ordered list of ClassTrim values. Each mutator passes the
 * call to the matching ObjectArray operation and wraps the result in a new ClassTrims, so the
 * receiver stays unchanged and callers must use the return value. Equality is checked position by
 * position. The immtxt form is a bracketed, comma-separated list of each element's own text form.
 * EMPTY wraps ObjectArray.ZERO.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassTrims extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ClassTrims";
	public static final ClassTrims EMPTY = new ClassTrims();
	private final ObjectArray arr;

	private ClassTrims() {
		this(ObjectArray.ZERO);
	}

	private ClassTrims(ObjectArray arr) {
		this.arr = arr;
	}

	/**
	 * Order matters: [a, b] and [b, a] have the same size but fail at index 0.
	 */
	public boolean eq(ClassTrims objOrNull) {
		if(objOrNull == null) return false;
		if(this == objOrNull) return true;
		int otherSize = objOrNull.size();
		if(otherSize != size()) return false;
		for(int i = 0; i < otherSize; i++) {
			if(!eqElem(get(i), objOrNull.get(i))) {
				return false;
			}
		}
		return true;
	}

	private static boolean eqElem(ClassTrim o1, ClassTrim o2) {
		return o1.equals(o2);
	}

	public boolean equals(Object obj) {
		return (obj instanceof ClassTrims) && eq((ClassTrims) obj);
	}

	public int size() {
		return arr.size();
	}

	public ClassTrims add(ClassTrim elem) {
		return new ClassTrims(arr.add(elem));
	}

	public ClassTrims put(int i, ClassTrim elem) {
		return new ClassTrims(arr.put(i, elem));
	}

	public ClassTrims insert(int pos, ClassTrim elem) {
		return new ClassTrims(arr.insert(pos, elem));
	}

	public ClassTrims remove(int index) {
		return new ClassTrims(arr.remove(index));
	}

	public ClassTrims move(int oldpos, int newpos) {
		return new ClassTrims(arr.move(oldpos, newpos));
	}

	/**
	 * Appends the argument's elements one at a time after this list's elements, so [a] concat [b,
	 * c] gives [a, b, c]. Each step builds an intermediate instance, and both inputs stay
	 * unchanged.
	 */
	public ClassTrims concat(ClassTrims obj) {
		ClassTrims res = this;
		for(int i = 0; i < obj.size(); i++) {
			res = res.add(obj.get(i));
		}
		return res;
	}

	/**
	 * The cast assumes each slot holds a ClassTrim, which the typed add, put and insert methods
	 * keep true.
	 */
	public ClassTrim get(int ix) {
		ClassTrim elem = (ClassTrim) arr.get(ix);
		return elem;
	}

	public int find(ClassTrim elem) {
		return arr.find(elem);
	}

	public ClassTrim[] getAll() {
		int size = size();
		ClassTrim[] all = new ClassTrim[size];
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

	public static ClassTrims fromImm(ImmObj imm) {
		return (ClassTrims) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		stream.printOP('[');
		int count = arr.size();
		// For an empty list lastIndex is -1, so nothing is written between the brackets and the
		// result is [].
		int lastIndex = count - 1;
		for(int i = 0; i < count; i++) {
			((ClassTrim) arr.get(i)).toImmTxt(stream);
			if(i < lastIndex) {
				stream.printOP(',');
				stream.printWS();
			}
		}
		stream.printOP(']');
	}

	/**
	 * Reads elements until the closing bracket and accepts, but does not require, a comma after
	 * each one. A missing opening bracket fails the ensure check.
	 */
	public static ClassTrims fromImmTxt(ImmTxtReader stream) {
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while(!stream.tryReadOP(']')) {
			arr = arr.add(readElemFromImmTxt(stream));
			stream.tryReadOP(',');
		}
		return new ClassTrims(arr);
	}

	private static ClassTrim readElemFromImmTxt(ImmTxtReader stream) {
		return ClassTrim.fromImmTxt(stream);
	}
}
