/*
 * An ordered list of VMArgumentOperand elements held in an ObjectArray. The arr field is final, so
 * add, put, insert, remove and move each wrap whatever array the matching ObjectArray call returns
 * in a new instance, and concat builds on add. Equality walks both lists by index after a size
 * check. The text form is a bracketed, comma-separated list, written and read element by element
 * through VMArgumentOperand's own text methods.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMArgumentOperands extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "VMArgumentOperands";  


	private final ObjectArray arr;

	private VMArgumentOperands() {
		this(ObjectArray.ZERO);
	}

	private VMArgumentOperands(ObjectArray arr)
	{
		this.arr = arr;
	}

	/**
	 * Shared empty list over ObjectArray.ZERO, the same starting array that fromImmTxt uses.
	 */
	public static final VMArgumentOperands EMPTY = new VMArgumentOperands();

	public boolean eq(VMArgumentOperands objOrNull)
	{
		if (objOrNull == null)
		{
			return false;
		}

		if (this == objOrNull)
		{
			return true;
		}

		int s = objOrNull.size();
		if (s != size())
		{
			return false; 
		}

		// Order matters: the same operands in a different order compare unequal.
		for (int i = 0; i < s; i++)
		{
			if (!eqElem(get(i), objOrNull.get(i)))
			{
				return false; 
			}
		}
		return true;
	}

	private static boolean eqElem(VMArgumentOperand o1, VMArgumentOperand o2)
	{
		return o1.equals(o2);
	}
   
	public boolean equals(Object obj)
	{
		return obj instanceof VMArgumentOperands && eq((VMArgumentOperands)obj);
	}


	public int size()
	{
		return arr.size();
	}

	public VMArgumentOperands add(VMArgumentOperand elem)
	{
		return new VMArgumentOperands(arr.add(elem));
	}

	public VMArgumentOperands put(int i, VMArgumentOperand elem)
	{
		return new VMArgumentOperands(arr.put(i, elem));
	}

	public VMArgumentOperands insert(int pos, VMArgumentOperand elem)
	{
		return new VMArgumentOperands(arr.insert(pos, elem));
	}

	public VMArgumentOperands remove(int index)
	{
		return new VMArgumentOperands(arr.remove(index));
	}

	public VMArgumentOperands move(int oldpos, int newpos)
	{
		return new VMArgumentOperands(arr.move(oldpos, newpos));
	}

	public VMArgumentOperands concat(VMArgumentOperands obj)
	{
		// Starts from this and appends the other list's elements one at a time, so [a] concat [b,
		// c] gives [a, b, c]; the receiver keeps its own array reference.
		VMArgumentOperands res = this;
		for (int i = 0; i < obj.size(); i++)
		{
			res = res.add(obj.get(i));
		}
		return res;
	}

	public VMArgumentOperand get(int ix)
	{
		// The cast fails with a ClassCastException if the array holds anything else.
		VMArgumentOperand elem = (VMArgumentOperand)arr.get(ix);
		return elem;
	}

	public int find(VMArgumentOperand elem)
	{
		return arr.find(elem);
	}

	public VMArgumentOperand[] getAll()
	{
		int size = size();
		VMArgumentOperand[] all = new VMArgumentOperand[size];
		for (int i = 0; i < size; i++)
		{
			all[i] = get(i);
		}
		return all;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < size(); i++)
		{
			sb.append(get(i));
			if (i < size()-1)
			{
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	public static VMArgumentOperands fromImm(ImmObj imm) { return (VMArgumentOperands)imm; }

	public ImmObj toImm() { return this; }

	public void toImmTxt(ImmTxtWriter stream)
	{
		stream.printOP('[');

		int L = arr.size();
		int N = L-1;
		for (int i = 0; i < L; i++)
		{
			((VMArgumentOperand)arr.get(i)).toImmTxt(stream);
			// N is the last index, so the separator follows every element but the last; with L of
			// 0 the loop never runs and the output is "[]".
			if (i < N)
			{
				stream.printOP(',');
				stream.printWS();
			}
		}
		stream.printOP(']');
	}


	public static VMArgumentOperands fromImmTxt(ImmTxtReader stream)
	{
		ObjectArray arr = ObjectArray.ZERO;

		OceanException.ensure(stream.tryReadOP('['));
		// Elements are read until the closing bracket, and the comma after each one is optional.
		while (!stream.tryReadOP(']'))
		{
			arr = arr.add(readElemFromImmTxt(stream));
			stream.tryReadOP(',');
		}
		return new VMArgumentOperands(arr);
	}

	private static VMArgumentOperand readElemFromImmTxt(ImmTxtReader stream)
	{
		return VMArgumentOperand.fromImmTxt(stream);
	}

}
