/*
 * Ordered list of SchemaDictBodyElem values, backed by an ObjectArray, for the SchemaDictBody
 * array type in SchemaClass. The list operations each return a new SchemaDictBody that wraps the
 * ObjectArray returned by the matching ObjectArray call. Equality compares sizes first, then the
 * elements pairwise with equals.
 */
package schema.schema.types;

import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import schema.schema.intf.SchemaDescriptor;

public class SchemaDictBody extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "SchemaDictBody";


	public static final SchemaDictBody EMPTY = new SchemaDictBody();


	private final ObjectArray/*<SchemaDictBodyElem>*/ arr;



	//
	//		ObjectArray-backed Constructors and Methods
	//

	private SchemaDictBody() {
		this (ObjectArray.ZERO);
	}

	private SchemaDictBody(ObjectArray arr) {
		this.arr = arr;
	}

	/**
	 * Wraps the ObjectArray that fromJavaArray builds, so the elements keep the order of the given
	 * array.
	 */
	public static SchemaDictBody create(SchemaDictBodyElem[] elems) {
		return new SchemaDictBody(ObjectArray.fromJavaArray(elems));
	}

	/**
	 * Returns false for null and true for the same instance. It then returns false when the sizes
	 * differ, and otherwise compares the elements in order; for example, [a, b] against [a, c]
	 * fails at index 1.
	 */
	public boolean eq(SchemaDictBody objOrNull) {
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;

		int s = objOrNull.size();
		if (s != size()) return false;

		for (int i=0; i<s; i++) {
			if (!eqElem(get(i),objOrNull.get(i))) return false;
		}
		return true;
	}

	/**
	 * Calls equals on the first element, so a null element in this list throws a
	 * NullPointerException.
	 */
	private static boolean eqElem(SchemaDictBodyElem first, SchemaDictBodyElem second) {
		return first.equals(second);
	}

	/**
	 * Only another SchemaDictBody can be equal; any other object, including null, gives false.
	 */
	public boolean equals(Object obj) {
		if ((obj instanceof SchemaDictBody) && eq((SchemaDictBody)obj)) return true;
		else return false;
	}

	public int size() {
		return arr.size();
	}

	public SchemaDictBody add(SchemaDictBodyElem elem) {
		return new SchemaDictBody(arr.add(elem));
	}

	public SchemaDictBody put(int i, SchemaDictBodyElem elem) {
		return new SchemaDictBody(arr.put(i, elem));
	}

	public SchemaDictBody insert(int pos, SchemaDictBodyElem elem) {
		return new SchemaDictBody(arr.insert(pos, elem));
	}

	public SchemaDictBody remove(int index) {
		return new SchemaDictBody(arr.remove(index));
	}

	public SchemaDictBody move(int oldpos, int newpos) {
		return new SchemaDictBody(arr.move(oldpos, newpos));
	}

	/**
	 * Appends the argument's elements one at a time through add, creating one new wrapper per
	 * element. An empty argument returns this same instance.
	 */
	public SchemaDictBody concat(SchemaDictBody obj) {
		SchemaDictBody res = this;
		for (int i=0; i<obj.size(); i++) {
			res = res.add(obj.get(i));
		}
		return res;
	}

	/**
	 * The cast throws a ClassCastException if the slot holds anything other than a
	 * SchemaDictBodyElem.
	 */
	public SchemaDictBodyElem get(int ix) {
		SchemaDictBodyElem elem = (SchemaDictBodyElem)arr.get(ix);
		return elem;
	}

	public int find(SchemaDictBodyElem elem) {
		return arr.find(elem);
	}

	/**
	 * Copies the references into a new Java array, so writing to the result leaves this list's
	 * backing array untouched.
	 */
	public SchemaDictBodyElem[] getAll() {
		int size = size();
		SchemaDictBodyElem[] all = new SchemaDictBodyElem[size];
		for (int i=0; i<size; i++) {
			all[i] = get(i);
		}
		return all;
	}

	/**
	 * Puts ", " only between elements, so an empty list prints "[]".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i=0; i<size(); i++) {
			sb.append(get(i));
			if (i<size()-1) sb.append(", ");
		}
		sb.append("]");
		return sb.toString();
	}


	//
	//		ImmConv
	//
	public static SchemaDictBody fromImm(ImmObj imm) {
		return (SchemaDictBody)imm;
	}

	public ImmObj toImm() {
		return this;
	}
}
