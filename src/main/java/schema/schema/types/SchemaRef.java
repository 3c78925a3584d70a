/*
 * Immutable path of string segments that names a schema, stored in an ObjectArray. SchemaClass's
 * descriptor builds its ref from three such segments. The list operations mirror those of
 * SchemaDictBody, each returning a new SchemaRef around the ObjectArray that the matching call
 * returns, and eq compares sizes and then segments in order.
 */
package schema.schema.types;

import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import schema.schema.intf.SchemaDescriptor;

public class SchemaRef extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "SchemaRef";


	public static final SchemaRef EMPTY = new SchemaRef();


	private final ObjectArray/*<String>*/ arr;



	//
	//		ObjectArray-backed Constructors and Methods
	//

	private SchemaRef() {
		this (ObjectArray.ZERO);
	}

	private SchemaRef(ObjectArray arr) {
		this.arr = arr;
	}

	/**
	 * Varargs, so callers pass separate strings, create("a", "b"), or a String[] as SchemaClass
	 * does.
	 */
	public static SchemaRef create(String... elems) {
		return new SchemaRef(ObjectArray.fromJavaArray(elems));
	}

	/**
	 * Compares sizes before segments: ["schema","schema","types"] against ["schema","types"] fails
	 * at the size check without looking at any segment.
	 */
	public boolean eq(SchemaRef objOrNull) {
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
	 * A null segment in this ref throws a NullPointerException, while a null segment in the other
	 * ref only makes String.equals return false.
	 */
	private static boolean eqElem(String first, String second) {
		return first.equals(second);
	}

	public boolean equals(Object obj) {
		if ((obj instanceof SchemaRef) && eq((SchemaRef)obj)) return true;
		else return false;
	}

	public int size() {
		return arr.size();
	}

	public SchemaRef add(String elem) {
		return new SchemaRef(arr.add(elem));
	}

	public SchemaRef put(int i, String elem) {
		return new SchemaRef(arr.put(i, elem));
	}

	public SchemaRef insert(int pos, String elem) {
		return new SchemaRef(arr.insert(pos, elem));
	}

	public SchemaRef remove(int index) {
		return new SchemaRef(arr.remove(index));
	}

	public SchemaRef move(int oldpos, int newpos) {
		return new SchemaRef(arr.move(oldpos, newpos));
	}

	/**
	 * [a] concat [b, c] makes two add calls and gives [a, b, c]. An empty argument returns this
	 * same instance.
	 */
	public SchemaRef concat(SchemaRef obj) {
		SchemaRef res = this;
		for (int i=0; i<obj.size(); i++) {
			res = res.add(obj.get(i));
		}
		return res;
	}

	/**
	 * The cast throws a ClassCastException if the slot does not hold a String.
	 */
	public String get(int ix) {
		String elem = (String)arr.get(ix);
		return elem;
	}

	public int find(String elem) {
		return arr.find(elem);
	}

	public String[] getAll() {
		int size = size();
		String[] all = new String[size];
		for (int i=0; i<size; i++) {
			all[i] = get(i);
		}
		return all;
	}

	/**
	 * Segments are printed without quotes, for example "[schema, schema, types]".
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
	public static SchemaRef fromImm(ImmObj imm) {
		return (SchemaRef)imm;
	}

	public ImmObj toImm() {
		return this;
	}
}
