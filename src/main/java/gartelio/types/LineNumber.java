/*
 * Holds one immutable pair of a start pc and a line number, compared field by field. The setters
 * return new instances and leave the original unchanged. Besides the toString form, the class has
 * a text form that toImmTxt writes and fromImmTxt reads back.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class LineNumber extends ImmObj implements ImmConv {


	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

	public static final String TYPE_NAME = "LineNumber";






	private final int startPc;
	private final int lineNumber;



	private LineNumber(int startPc, int lineNumber) {
		this.startPc = startPc;
		this.lineNumber = lineNumber;

	}

	public static LineNumber create(int startPc, int lineNumber) {
		return (new LineNumber(startPc, lineNumber));
	}


public int getStartPc() {
	return this.startPc;
}
public int getLineNumber() {
	return this.lineNumber;
}










	/**
	 * Returns a new instance with only startPc replaced; both fields are final, so this instance
	 * cannot change.
	 */
	public LineNumber setStartPc(int startPc) {
		return (new LineNumber(startPc, this.lineNumber));
	}

		public LineNumber setLineNumber(int lineNumber) {
		return (new LineNumber(this.startPc, lineNumber));
	}

	
	

	public boolean equals(Object obj) {
		return obj instanceof LineNumber && eq((LineNumber) obj);
	}







	/**
	 * Null gives false and the same reference gives true, both before any field is compared.
	 */
	public boolean eq(LineNumber objOrNull) {
		if (objOrNull == null)
			return false;

		if (this == objOrNull)
			return true;


			return	     eqStartPc(this, objOrNull)
			&& eqLineNumber(this, objOrNull);








	}





	private static boolean eqStartPc(LineNumber o_eq1, LineNumber o_eq2) {
		int first = o_eq1.getStartPc();
		int second = o_eq2.getStartPc();
		return first == second;
	}

		private static boolean eqLineNumber(LineNumber o_eq1, LineNumber o_eq2) {
		int first = o_eq1.getLineNumber();
		int second = o_eq2.getLineNumber();
		return first == second;
	}

	










	/**
	 * Only the second field gets a label: create(4, 10) prints as {4, lineNumber=10}.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");

		out.append(getStartPc());




				out.append(", ");



out.append("lineNumber=");
		out.append(getLineNumber());

		out.append("}");


		return out.toString();
	}







	public static LineNumber fromImm(ImmObj imm) {
		return (LineNumber)imm;
	}
	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {

		// printComma prints nothing on its first call and then returns true, so the separator
		// appears only before the second field.
		boolean comma = false;
		stream.printOP('{');

comma = printComma(comma, stream);

stream.printUTF("startPc");
						stream.printOP('=');
				stream.printUTF(String.valueOf(startPc));

comma = printComma(comma, stream);

stream.printUTF("lineNumber");
						stream.printOP('=');
				stream.printUTF(String.valueOf(lineNumber));

		stream.printOP('}');


	}

	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if (comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	/**
	 * Fields may appear in either order and the comma after each is optional. A repeated field
	 * keeps its last value, and an unrecognised name throws.
	 */
	public static LineNumber fromImmTxt(ImmTxtReader stream) {

		// A field missing from the text keeps the value 1, so {} reads as create(1, 1).
		int xStartPc = 1, xLineNumber = 1;

		OceanException.ensure(stream.tryReadOP('{'));
		while (!stream.tryReadOP('}'))
		{
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if (field.equals("startPc"))
			{xStartPc = getStartPcFromImmTxt(stream);
				stream.tryReadOP(',');
				continue;
			}
			if (field.equals("lineNumber"))
			{xLineNumber = getLineNumberFromImmTxt(stream);
				stream.tryReadOP(',');
				continue;
			}

			throw OceanException.err("couldn't recognize field: " + field);
		}

		return create(xStartPc,xLineNumber);

	}

	private static int getStartPcFromImmTxt(ImmTxtReader stream) {
		int value;
			// new Integer parses the text as a decimal int; text that does not parse throws
			// NumberFormatException.
			Integer _value = new Integer(stream.readUTF());

			value = _value.intValue();
		return value;
	}
	private static int getLineNumberFromImmTxt(ImmTxtReader stream) {
		int value;
			Integer _value = new Integer(stream.readUTF());

			value = _value.intValue();
		return value;
	}



}
