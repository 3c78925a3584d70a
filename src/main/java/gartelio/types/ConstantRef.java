/*
 * Immutable pair of two int indexes, className and nameAndType, which ConstantInfo uses as the
 * payload of its field, method and interface-method entries. The setters return a new ConstantRef
 * with one field replaced, and equality compares both ints. The immtxt writer emits the fields as
 * name=value pairs in braces, and the reader accepts them in any order and parses each value from
 * text.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ConstantRef extends ImmObj implements ImmConv
{
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ConstantRef";

	private final int className;
	private final int nameAndType;

	private ConstantRef(int className, int nameAndType)
	{
		this.className = className;
		this.nameAndType = nameAndType;
	}

	public static ConstantRef create(int className, int nameAndType)
	{
		return new ConstantRef(className, nameAndType);
	}

	public int getClassName()
	{
		return this.className;
	}
	public int getNameAndType()
	{
		return this.nameAndType;
	}

	public ConstantRef setClassName(int className)
	{
		return new ConstantRef(className, this.nameAndType);
	}
	public ConstantRef setNameAndType(int nameAndType)
	{
		return new ConstantRef(this.className, nameAndType);
	}

	public boolean equals(Object obj)
	{
		return (obj instanceof ConstantRef)
			&& this.eq((ConstantRef)obj);
	}

	public boolean eq(ConstantRef objOrNull)
	{
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;
		return ConstantRef.eqClassName(this,objOrNull)
			&& ConstantRef.eqNameAndType(this,objOrNull);
	}
	private static boolean eqClassName(ConstantRef o1, ConstantRef o2)
	{
		int f1 = o1.getClassName();
		int f2 = o2.getClassName();
		return f1 == f2;
	}
	private static boolean eqNameAndType(ConstantRef o1, ConstantRef o2)
	{
		int f1 = o1.getNameAndType();
		int f2 = o2.getNameAndType();
		return f1 == f2;
	}

	/**
	 * Prints the class index without a label, for example {3, nameAndType=7}.
	 */
	public String toString()
	{
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(this.getClassName());
		out.append(", ");out.append("nameAndType=");
			out.append(this.getNameAndType());
		out.append("}");
		return out.toString();
	}

	public static ConstantRef fromImm(ImmObj imm)
	{
		return (ConstantRef)imm;
	}
	public ImmObj toImm()
	{
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream)
	{
		// comma starts false, so printComma prints nothing before the first field and a comma plus
		// whitespace before the second, giving a shape like {className=3, nameAndType=7}; quoting
		// is left to printUTF.
		boolean comma = false;
		stream.printOP('{');
		comma = printComma(comma,stream);
		stream.printUTF("className");
		stream.printOP('=');
		stream.printUTF(String.valueOf(this.className));
		comma = printComma(comma,stream);
		stream.printUTF("nameAndType");
		stream.printOP('=');
		stream.printUTF(String.valueOf(this.nameAndType));
		stream.printOP('}');
	}
	private static boolean printComma(boolean comma, ImmTxtWriter stream)
	{
		if(comma)
		{
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}
	public static ConstantRef fromImmTxt(ImmTxtReader stream)
	{
		// Defaults kept when a field is absent from the braces, so "{}" yields create(1, 1); a
		// field given twice keeps its last value.
		int xClassName = 1;
		int xNameAndType = 1;

		OceanException.ensure(stream.tryReadOP('{'));
		while(true)
		{
			if(stream.tryReadOP('}')) break;
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if(field.equals("className"))
			{
				xClassName = getClassNameFromImmTxt(stream);
			}
			else if(field.equals("nameAndType"))
			{
				xNameAndType = getNameAndTypeFromImmTxt(stream);
			}
			else
			{
				// Any name other than the two known fields stops the read with an OceanException.
				throw OceanException.err("couldn't recognize field: "+field);
			}
			stream.tryReadOP(',');
		}
		return ConstantRef.create(
			xClassName,
			xNameAndType);
	}
	private static int getClassNameFromImmTxt(ImmTxtReader stream)
	{
		// new Integer(String) parses decimal text and throws NumberFormatException for anything
		// else; the result is unboxed to int on return.
		Integer o = new Integer(stream.readUTF());
		return o;
	}
	private static int getNameAndTypeFromImmTxt(ImmTxtReader stream)
	{
		Integer o = new Integer(stream.readUTF());
		return o;
	}
}
