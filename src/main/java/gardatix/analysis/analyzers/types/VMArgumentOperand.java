/*
 * A value pairing a name string with a NullableANOperandType. Both fields are final, so setName
 * and setOperand return new instances that hold the changed field and copy the other one over.
 * Equality compares the name with String.equals and the operand with its equals. The text form is
 * written as a brace-delimited list of name=value fields and read back by a loop that accepts the
 * fields in any order.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMArgumentOperand extends ImmObj implements ImmConv {
 
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "VMArgumentOperand";  


	private final String name;
	private final NullableANOperandType operand;

private VMArgumentOperand(String name, NullableANOperandType operand) {
	this.name = name;
	this.operand = operand;
	}
public static VMArgumentOperand create(String name, NullableANOperandType operand) {
	return new VMArgumentOperand(name, operand);
	}

	public String getName() {
		return name;
	}
	public NullableANOperandType getOperand() {
		return operand;
	}

	public VMArgumentOperand setName(String name) {
		return new VMArgumentOperand(name, operand);
	}
	public VMArgumentOperand setOperand(NullableANOperandType operand) {
		return new VMArgumentOperand(name, operand);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof VMArgumentOperand && eq((VMArgumentOperand)obj);
	}

	public boolean eq(VMArgumentOperand objOrNull)
	{
		if (objOrNull == null)
		{
			return false;
		}
		if (this == objOrNull)
		{
			return true;
		}

		return
			eqName(this, objOrNull) &&
			eqOperand(this, objOrNull);
	}

	private static boolean eqName(VMArgumentOperand o1, VMArgumentOperand o2)
	{
		String f1 = o1.getName();
		String f2 = o2.getName();
		// A null name on this side throws a NullPointerException here.
		return f1.equals(f2);
	}

	private static boolean eqOperand(VMArgumentOperand o1, VMArgumentOperand o2)
	{
		NullableANOperandType f1 = o1.getOperand();
		NullableANOperandType f2 = o2.getOperand();
		return f1.equals(f2);
	}

/************************************************************************************************************************************************************************
************************************************************************************************************************************************************************
*****************************************************************   CONVERSION   ***************************************************************************************
************************************************************************************************************************************************************************
************************************************************************************************************************************************************************/


	public String toString()
	{
		// Produces "{name, operand=variant}", for example "{x, operand=refNull}" for name x; only
		// the operand gets a field label.
		StringBuffer out = new StringBuffer();
		{
			out.append("{");
			out.append(getName());
			out.append(", ");
			{
				out.append("operand=");
				out.append(getOperand());
			}
			out.append("}");
		}
		return out.toString();
	}
   
	public static VMArgumentOperand fromImm(ImmObj imm) { return (VMArgumentOperand)imm; }

	public ImmObj toImm() { return this; }

	public void toImmTxt(ImmTxtWriter stream)
	{
		boolean comma = false;
		stream.printOP('{');
		// printComma prints nothing on its first call and returns true, so the separator lands
		// only between fields, as in "{name=x, operand=...}".
		comma = printComma(comma, stream);
		stream.printUTF("name");
		stream.printOP('=');
		stream.printUTF(name.toString());
		comma = printComma(comma, stream);
		stream.printUTF("operand");
		stream.printOP('=');
		operand.toImmTxt(stream);
		stream.printOP('}');
	}

	private static boolean printComma(boolean comma, ImmTxtWriter stream) 
	{
		// The flag is false only before the first field, so no separator precedes it.
		if (comma) 
  {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	public static VMArgumentOperand fromImmTxt(ImmTxtReader stream)
	{
		String xName = null;
		NullableANOperandType xOperand = null;

		OceanException.ensure(stream.tryReadOP('{'));
		// Reads field=value pairs until the closing brace. The comma after each value is optional,
		// a field seen twice keeps its last value, and a missing field reaches create as null.
		while (!stream.tryReadOP('}'))
		{
			String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			if (field.equals("name")) {
				xName = getNameFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			else if (field.equals("operand")) {
				xOperand = getOperandFromImmTxt(stream);
				stream.tryReadOP(',');
			}
					else 
					{
							// Any field label other than name or operand aborts parsing.
							throw OceanException.err("couldn't recognize field: " + field);
					}
		}

		return create(xName, xOperand);
	}

 private static String getNameFromImmTxt(ImmTxtReader stream)
 {
	return stream.readUTF();
 }


 /**
  * Delegates the nested value to NullableANOperandType's text reader.
  */
 private static NullableANOperandType getOperandFromImmTxt(ImmTxtReader stream)
 {
	return NullableANOperandType.fromImmTxt(stream);
 }

}
