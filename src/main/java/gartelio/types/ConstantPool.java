/*
 * Holds an ordered list of ConstantInfo entries on top of an ObjectArray and never changes it in
 * place: add, put, insert, remove, move and concat each return a new ConstantPool around the array
 * that the matching ObjectArray call returns. Positions are zero-based indexes, and get casts each
 * stored element back to ConstantInfo. Pools compare element by element and use a bracketed list
 * form for immtxt.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ConstantPool extends ImmObj implements ImmConv
{
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ConstantPool";
	/**
	 * Shared empty pool built on ObjectArray.ZERO; callers grow it with add.
	 */
	public static final ConstantPool EMPTY = new ConstantPool();

	private final ObjectArray arr;

	private ConstantPool()
	{
		this(ObjectArray.ZERO);
	}
	private ConstantPool(ObjectArray arr)
	{
		this.arr = arr;
	}

	/**
	 * Sizes are compared first, so pools of different lengths never reach eqElem; after that,
	 * entries at every index must be equal.
	 */
	public boolean eq(ConstantPool objOrNull)
	{
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;
		int s = objOrNull.size();
		if (s != this.size()) return false;
		for(int i = 0; i < s; i++)
		{
			if (!eqElem(this.get(i),objOrNull.get(i))) return false;
		}
		return true;
	}
	private static boolean eqElem(ConstantInfo o1,ConstantInfo o2)
	{
		return o1.equals(o2);
	}

	public boolean equals(Object obj)
	{
		return (obj instanceof ConstantPool)
			&& this.eq((ConstantPool)obj);
	}

	public int size()
	{
		return arr.size();
	}
	public ConstantPool add(ConstantInfo elem)
	{
		return new ConstantPool(arr.add(elem));
	}
	/**
	 * performs set operation
	 * @param i position
	 * @param elem existing or new element in the position
	 *
	 */
	public ConstantPool put(int i, ConstantInfo elem)
	{
		return new ConstantPool(arr.put(i, elem));
	}
	/**
	 * performs insert operation
	 * @param pos position to insert
	 * @param elem element in the position
	 *
	 */
	public ConstantPool insert(int pos, ConstantInfo elem)
	{
		return new ConstantPool(arr.insert(pos, elem));
	}
	/**
	 * performs remove operation
	 * @param index position
	 *
	 */
	public ConstantPool remove(int index)
	{
		return new ConstantPool(arr.remove(index));
	}
	/**
	 * performs move operation
	 * @param oldpos initial position
	 * @param newpos final position
	 *
	 */
	public ConstantPool move(int oldpos, int newpos)
	{
		return new ConstantPool(arr.move(oldpos, newpos));
	}
	/**
	 * Appends obj's entries after this pool's, one add at a time; a 2-entry pool concatenated with
	 * a 3-entry pool gives 5 entries with this pool's two first, and neither input changes.
	 */
	public ConstantPool concat(ConstantPool obj)
	{
		ConstantPool res = this;
		for(int i = 0; i < obj.size(); i++)
		{
			res = res.add(obj.get(i));
		}
		return res;
	}
	public ConstantInfo get(int ix)
	{
		ConstantInfo elem = (ConstantInfo)arr.get(ix);
		return elem;
	}
	public int find(ConstantInfo elem)
	{
		return arr.find(elem);
	}
	/**
	 * Fills a new array on each call, so changing that array does not affect the pool.
	 */
	public ConstantInfo[] getAll()
	{
		int size = this.size();
		ConstantInfo[] all = new ConstantInfo[size];
		for(int i=0;i<size;i++)
			all[i] = get(i);
		return all;
	}

	/**
	 * Joins entry strings with ", " inside brackets, for example "[Nope, ClassRef(5)]"; no
	 * separator follows the last entry.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for(int i=0; i < this.size(); i++)
		{
			sb.append(this.get(i));
			if(i < this.size()-1)
			{
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	public static ConstantPool fromImm(ImmObj imm)
	{
		return (ConstantPool)imm;
	}
	public ImmObj toImm()
	{
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream)
	{
		stream.printOP('[');
		int L = arr.size();
		int N = L-1;
		for(int i = 0; i < L; i++)
		{
			((ConstantInfo)this.arr.get(i)).toImmTxt(stream);
			if(i < N)
			{
				stream.printOP(',');
				stream.printWS();
			}
		}
		stream.printOP(']');
	}
	/**
	 * Requires an opening '[' and reads entries until ']'. The result of the comma read is
	 * ignored, so a missing comma is accepted. Input "[]" yields an empty pool without reading any
	 * entry.
	 */
	public static ConstantPool fromImmTxt(ImmTxtReader stream)
	{
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while(!stream.tryReadOP(']'))
		{
			arr = arr.add(readElemFromImmTxt(stream));
			stream.tryReadOP(',');
		}
		return new ConstantPool(arr);
	}
	private static ConstantInfo readElemFromImmTxt(ImmTxtReader stream)
	{
		ConstantInfo o = ConstantInfo.fromImmTxt(stream);
		return o;
	}
}
