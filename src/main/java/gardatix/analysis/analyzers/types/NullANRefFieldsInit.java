/*
 * Holds a set of NullANRefFieldInit elements in an ObjectRecord, keyed by each element's getName()
 * result. The map field is final, so put and remove return a new wrapper around whatever record
 * the ObjectRecord call returns, and the receiver keeps its own reference. Equality first compares
 * sizes, then looks up every element of this side by key in the other side and compares each pair
 * with equals. The shared EMPTY instance, built over ObjectRecord.ZERO, is what create returns,
 * and conversion to and from the text form is not mapped.
 */
package gardatix.analysis.analyzers.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANRefFieldsInit extends ImmObj implements ImmConv {
 
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "NullANRefFieldsInit";  

	/**
	 * Built through the no-argument constructor, so it wraps ObjectRecord.ZERO; create hands out
	 * this one shared instance.
	 */
	public static final NullANRefFieldsInit EMPTY = new NullANRefFieldsInit();
	private final ObjectRecord map;


	private NullANRefFieldsInit(ObjectRecord map) {
		this.map = map;
	}
  

	private NullANRefFieldsInit() {
		this(ObjectRecord.ZERO);
	}

	public static final NullANRefFieldsInit create() { 
		return EMPTY;
	}

	public boolean eq(NullANRefFieldsInit objOrNull)
	{
		if (objOrNull == null)
		{
			return false;
		}
		if (this == objOrNull)
		{
			return true;
		}
		// Because the counts are already equal, the loop only has to walk this side: a key that
		// this side holds and the other lacks shows up as a null tryGet result.
		if (map.size() != objOrNull.map.size())
		{
			return false;
				}

		NullANRefFieldInit[] elems = getAll();
		for (int i = 0; i < elems.length; i++)
		{
			NullANRefFieldInit e1 = elems[i];
			// Looks the element up under the same name-derived key that put stored it with.
			NullANRefFieldInit	e2 = objOrNull.tryGet(getKey(e1));
			if (e2 == null)
			{
				return false;
			}

			if (!eqElem(e1, e2))
			{
				return false;
			}
		}
		return true;
	}

	private static boolean eqElem(NullANRefFieldInit o1, NullANRefFieldInit o2)
	{
		return o1.equals(o2);
	}


	public boolean equals(Object obj)
	{
		return obj instanceof NullANRefFieldsInit && eq((NullANRefFieldsInit)obj);
	}

	public boolean hasKey(String key)
	{
		return map.hasField(key);
	}

	private static NullANRefFieldInit castElem(Object obj)
	{
		NullANRefFieldInit elem = (NullANRefFieldInit)obj;
		return elem;
	}

	public NullANRefFieldInit tryGet(String key)
	{
		// Casts whatever the record holds for the key; eq treats a null result as an absent key.
		return (NullANRefFieldInit)map.tryGet(key);
	}

	public NullANRefFieldInit[] getAll()
	{
		// The array is sized from the record and filled in the record's iterator order; a value
		// that is not a NullANRefFieldInit fails in castElem with a ClassCastException.
		NullANRefFieldInit[] res = new NullANRefFieldInit[map.size()];
		int ix = 0;
		Iterator it = map.iterator();
		while (it.hasNext())
		{
			Object value = ((ObjectRecord.Entry)it.next()).value;
			res[ix++] = castElem(value);
		}
		return res;
	}

	public int size()
	{
		return map.size();
	}

	public NullANRefFieldsInit put(NullANRefFieldInit elem)
	{
		return new NullANRefFieldsInit(map.put(getKey(elem), elem));
	}

	private String getKey(NullANRefFieldInit elem)
	{
		return elem.getName();
	}

	public NullANRefFieldsInit remove(String key)
	{
		return new NullANRefFieldsInit(map.removeKey(key));
	}

/************************************************************************************************************************************************************************
************************************************************************************************************************************************************************
*****************************************************************   CONVERSION   ***************************************************************************************
************************************************************************************************************************************************************************
************************************************************************************************************************************************************************/


	public String toString()
	{
		NullANRefFieldInit[] data = getAll();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < data.length; i++)
		{
			sb.append(data[i]);
		  // Puts a separator after every element but the last, so three elements give "[a, b, c]"
		  // and none gives "[]".
		  if (i < size()-1)
		  {
			 sb.append(", ");
		  }
		}
		sb.append("]");
		return sb.toString();
	}
   
	public static NullANRefFieldsInit fromImm(ImmObj imm) { return (NullANRefFieldsInit)imm; }

	public ImmObj toImm() { return this; }

	public void toImmTxt(ImmTxtWriter stream) { 
	OceanException.err("no mapping to immtxt");
	}


 public static NullANRefFieldsInit fromImmTxt(ImmTxtReader stream) {
	throw OceanException.err("no mapping to immtxt");
}

}
