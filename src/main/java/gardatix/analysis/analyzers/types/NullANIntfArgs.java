/*
 * Stores an immutable list of ints in an ObjectArray of Integer boxes. Each modifier (add, put,
 * insert, remove, move) wraps the ObjectArray that results from the same operation in a new
 * instance. get unboxes one element, and getAll copies them into a new int array. Equality is
 * element by element, and the text form is [1, 2, 3], with each element written as a string and
 * parsed back as an Integer.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANIntfArgs extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "NullANIntfArgs";
	/**
	 * Shared empty list backed by ObjectArray.ZERO; the no-argument constructor is used only here.
	 */
	public static final NullANIntfArgs EMPTY = new NullANIntfArgs();

	private final ObjectArray arr;

	private NullANIntfArgs ()
	{ this (ObjectArray.ZERO); }
	
	private NullANIntfArgs (ObjectArray arr)
	{ this.arr = arr; }	
	
	public boolean eq (NullANIntfArgs objOrNull)
	{
		if (objOrNull == null)
			return false;
		
		if (this == objOrNull)
			return true;
		
		// Lists of different lengths differ without any element being compared.
		int s = objOrNull.size();
		if (s != this.size())
			return false;
		
		for (int i=0;i<s;++i)
		{
			if (!eqElem (this.get(i),	objOrNull.get(i)))
				return false;
		}
		return true;
	}
	
	private static boolean eqElem (int o1, 
			                            int o2)
	{
		return o1 == o2;
	}
	
	@Override

	public boolean equals (Object obj)
	{
		return obj instanceof NullANIntfArgs && eq (((NullANIntfArgs)obj));
	}
	public int size ()
	{ return this.arr.size(); }
	
	public NullANIntfArgs add (int elem)
	{ return new NullANIntfArgs(this.arr.add (new Integer(elem))); }
	
	public NullANIntfArgs put (int i, int elem)
	{ return new NullANIntfArgs(this.arr.put (i, new Integer(elem))); }
	
	public NullANIntfArgs insert (int pos,int elem)
	{ return new NullANIntfArgs(this.arr.insert (pos,new Integer(elem))); }
	
	public NullANIntfArgs remove (int index)
	{ return new NullANIntfArgs(this.arr.remove (index)); }

	public NullANIntfArgs move (int oldpos, int newpos)
	{ return new NullANIntfArgs(this.arr.move (oldpos, newpos)); }
	
	
	/**
	 * Appends the argument's elements one at a time, for example [1, 2].concat([3]) gives [1, 2,
	 * 3]; each add creates a new instance, and neither input changes.
	 */
	public NullANIntfArgs concat (NullANIntfArgs obj)
	{
		NullANIntfArgs res = this;
		for (int i=0;i<obj.size ();++i)
			res = res.add (obj.get(i));
		return res;
	}

	public int get (int ix)
	{
		// The cast assumes every stored element is an Integer, which holds for elements added
		// through this class and fromImmTxt.
		Integer elem = (Integer)this.arr.get (ix);
		return elem.intValue ();
	}
	
	/**
	 * The search is for a boxed Integer, so the match depends on Integer's value equality.
	 */
	public int find (int elem)
	{ return this.arr.find (new Integer(elem)); }

	public int[] getAll ()
	{
		int size = this.size ();
		// The array is a new copy, so changing it does not affect this list.
		int[] all = new int[size];
		for (int i=0;i<size;++i)
			all[i] = this.get(i);
		return all;
	}
	
	public String toString ()
	{
		StringBuffer sb = new StringBuffer ();
		sb.append ("[");
		for (int i=0;i<this.size();++i)
		{
			sb.append (this.get(i));
			// Places a separator after every element except the last; an empty list prints as [].
			if (i<this.size()-1)
				sb.append (", ");
		}
		sb.append ("]");
		return sb.toString ();
	}

	public static NullANIntfArgs fromImm (ImmObj imm)
	{
		return (NullANIntfArgs)imm;
	}
	
	public ImmObj toImm ()
	{
		return this;
	}
	
	public void toImmTxt (ImmTxtWriter stream)
	{
		stream.printOP ('[');
		int L = arr.size ();
		// N is the last index; for L = 3 commas follow elements 0 and 1 only, and for L = 0 the
		// loop does not run.
		int N = L-1;
		for (int i=0;i<L;++i)
		{
			stream.printUTF (this.arr.get(i).toString ());
			if (i<N)
			{
				stream.printOP (',');
				stream.printWS ();
			}
		}
		stream.printOP (']');
	}

	public static NullANIntfArgs fromImmTxt (ImmTxtReader stream)
	{
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure (stream.tryReadOP ('['));
		// Collects elements until the closing bracket; the comma after each one is optional.
		while (!stream.tryReadOP (']'))
		{
			arr = arr.add (readElemFromImmTxt (stream));
			stream.tryReadOP (',');
		}
		return new NullANIntfArgs (arr);
	}
	
	private static Integer readElemFromImmTxt (ImmTxtReader stream)
	{
		// The Integer(String) constructor parses decimal text and throws NumberFormatException for
		// anything else, such as an empty token.
		return new Integer (stream.readUTF());
	}
}
