/*
 * Keeps an immutable ordered list of LineNumber entries on top of an ObjectArray. Each change
 * method wraps the array returned by the matching ObjectArray call in a new table, and the final
 * field means a table never changes after it is built. Entries are compared in order, and the text
 * form writes and reads them as a bracketed list using LineNumber's own text form.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class LineNumberTable extends ImmObj implements ImmConv {


	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

	public static final String TYPE_NAME = "LineNumberTable";
	/**
	 * A shared empty table built on ObjectArray.ZERO.
	 */
	public static final LineNumberTable EMPTY = new LineNumberTable();






	private final ObjectArray arr;




	private LineNumberTable() {
		this( ObjectArray.ZERO );
	}








	private LineNumberTable(ObjectArray arr) {
		this.arr = arr;
	}

	public boolean equals(Object obj) {
		return obj instanceof LineNumberTable && eq((LineNumberTable) obj);
	}

	public boolean eq(LineNumberTable objOrNull) {
		if (objOrNull == null)
			return false;

		if (this == objOrNull)
			return true;

		// Comparing sizes first keeps the loop below from indexing past the end of the shorter
		// table.
		int otherSize = objOrNull.size();

		if (otherSize != this.size())
			return false;

		for (int i = 0; i < otherSize; i++)

			if (!eqElem(this.get(i), objOrNull.get(i)))
				return false;

		return true;
	}

	/**
	 * A null entry in this table would throw NullPointerException here, because equals is called
	 * on the first argument.
	 */
	private static boolean eqElem(LineNumber o_eq1, LineNumber o_eq2) {
		return o_eq1.equals(o_eq2);
	}


	public int size() {
		return arr.size();
	}

	public LineNumberTable add(LineNumber elem) {
		return new LineNumberTable(arr.add(elem));
	}

	public LineNumberTable put(int i, LineNumber elem) {
		return new LineNumberTable(arr.put(i, elem));
	}

	public LineNumberTable insert(int pos, LineNumber elem) {
		return new LineNumberTable(arr.insert(pos, elem));
	}

	public LineNumberTable remove(int index) {
		return new LineNumberTable(arr.remove(index));
	}

	public LineNumberTable move(int oldpos, int newpos) {
		return new LineNumberTable(arr.move(oldpos, newpos));
	}

	/**
	 * Appends obj's entries one at a time, with each add building a new table; neither this table
	 * nor obj is changed. [a] concatenated with [b, c] gives [a, b, c].
	 */
	public LineNumberTable concat(LineNumberTable obj) {
		LineNumberTable res = this;
		for (int i = 0; i < obj.size(); i++)
			res = res.add(obj.get(i));

		return res;
	}

	public LineNumber get(int ix) {
		LineNumber elem;
			// The cast holds because entries reach arr only through this class's LineNumber-typed
			// methods or through fromImmTxt.
			elem = (LineNumber)arr.get(ix);


		return elem;
	}

	public int find(LineNumber elem) {
		return arr.find(elem);
	}

	/**
	 * Fills a newly allocated array, so writing into the result does not change the table.
	 */
	public LineNumber[] getAll() {
		int size = size();
		LineNumber[] all = new LineNumber[size];
		for (int i = 0; i < size; i++)
			all[i] = get(i);

		return all;
	}










	/**
	 * The separator goes only between entries: two entries print as [{0, lineNumber=1}, {4,
	 * lineNumber=2}], and an empty table prints as [].
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");

		for (int i = 0; i < size(); i++) {
			sb.append(get(i));
			if (i < size() - 1)
				sb.append(", ");
		}

		sb.append("]");

		return sb.toString();
	}



	public static LineNumberTable fromImm(ImmObj imm) {
		return (LineNumberTable)imm;
	}
	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {

		stream.printOP('[');
		int count = arr.size();
		int last = count - 1;
		for (int i = 0; i < count; i++) {
			((LineNumber)arr.get(i)).toImmTxt(stream);
			if (i < last) {
				stream.printOP(',');
				stream.printWS();
			}
		}
		stream.printOP(']');

	}

	/**
	 * Reads entries until the closing bracket, and the comma after each entry is optional; []
	 * gives an empty table.
	 */
	public static LineNumberTable fromImmTxt(ImmTxtReader stream) {

		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while (!stream.tryReadOP(']'))
		{
			arr = arr.add(readElemFromImmTxt(stream));
			stream.tryReadOP(',');
		}
		return new LineNumberTable(arr);

	}

	private static LineNumber readElemFromImmTxt(ImmTxtReader stream) {

		return LineNumber.fromImmTxt(stream);

	}


}
