/*
 * Ordered list of String values backed by a final ObjectArray; add, put, insert, remove and move
 * return a new Strings wrapping the array from the matching ObjectArray call. Equality needs equal
 * lengths and equal strings at each index. The text form puts each string through printUTF inside
 * brackets with comma separators, and fromImmTxt reads the strings back with readUTF until the
 * closing bracket.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Strings extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "Strings";
	/**
	 * Empty list over ObjectArray.ZERO, which is the starting point for callers because both
	 * constructors are private.
	 */
	public static final Strings EMPTY = new Strings();
	private final ObjectArray arr;
	private Strings () {
		this(ObjectArray.ZERO);
	}
	private Strings (ObjectArray arr) {
		this.arr = arr;
	}
	/**
	 * Order counts: [a, b] and [b, a] have the same length but differ at index 0, so eq returns
	 * false.
	 */
	public boolean eq(Strings objOrNull) {
		if (objOrNull == null) {
			return false;
		}
		if (this == objOrNull) {
			return true;
		}
		int s = objOrNull.size();			
		if (s != this.size()) {
			return false;
		}
		for (int i=0;i<s;i++) {
			if (!eqElem(this.get(i), objOrNull.get(i))) {
				return false;
			}				
		}
		return true;
	}
    private static boolean eqElem(String o1,String o2) {
        return o1.equals(o2);
    }
	public boolean equals(Object obj) {
		return obj instanceof Strings && eq((Strings) obj);
	}
	public int size() {
		return arr.size();
	}
	public Strings add(String elem) {
		return new Strings(arr.add(elem));
	}
	public Strings put(int i,String elem) {
		return new Strings(arr.put(i, elem));
	}
	public Strings insert(int pos, String elem) {
		return new Strings(arr.insert(pos, elem));
	}
	public Strings remove(int index) {
		return new Strings(arr.remove(index));
	}
	public Strings move(int oldpos,int newpos) {
		return new Strings(arr.move(oldpos,newpos));
	}
	public Strings concat(Strings obj) {
		Strings res = this;
		for (int i=0;i<obj.size();i++) {
			res = res.add(obj.get(i));			
		}
		return res;		
	}	
	/**
	 * The cast holds for elements stored by the typed methods or by fromImmTxt, all of which take
	 * String.
	 */
	public String get(int ix) {
		String elem = (String) arr.get(ix);
		return elem;
	}
	public int find(String elem) {
		return arr.find(elem);
	}
	public String[] getAll() {
		int size = size();
		String[] all = new String[size];
		for (int i=0;i<size;i++) {
			all[i] = (String) get(i);
		}
		return all;
	}					
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i=0;i<size();i++) {
            sb.append(get(i));
            if (i<size()-1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
	public static Strings fromImm(ImmObj imm) {
		return (Strings) imm; 
	}
	public ImmObj toImm() {
		return this;
	}
	/**
	 * With one element N is 0, so no separator is written; with no elements, only the brackets
	 * appear.
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		stream.printOP('[');
		final int L = arr.size();
        final int N = L-1;
		for (int i=0;i<L;i++) {
			stream.printUTF(arr.get(i).toString());
            if (i<N) {
    			stream.printOP(',');
                stream.printWS();
            }
		}
		stream.printOP(']');
	}
	/**
	 * ensure fails unless the stream begins with '['. After that, strings are read with readUTF
	 * until ']' is consumed, and the comma after each one is optional.
	 */
	public static Strings fromImmTxt(ImmTxtReader stream) {
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while (!stream.tryReadOP(']')) {			
			arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
		}
		return new Strings(arr);
	}
	private static String readElemFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
}
