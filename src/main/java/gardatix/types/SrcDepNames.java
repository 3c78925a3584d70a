/*
 * Wraps an ObjectArray of String values as an ordered list; each change returns a new SrcDepNames
 * around the array produced by the corresponding ObjectArray call, and the receiver's final field
 * is never reassigned. Elements are compared with String.equals in index order after a length
 * check. In the text form each string is written with printUTF inside brackets and read back with
 * readUTF, so fromImmTxt reverses toImmTxt element for element.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SrcDepNames extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "SrcDepNames";
	/**
	 * Shared empty list that every caller builds from, because the constructors are private.
	 */
	public static final SrcDepNames EMPTY = new SrcDepNames();
	private final ObjectArray arr;
	private SrcDepNames () {
		this(ObjectArray.ZERO);
	}
	private SrcDepNames (ObjectArray arr) {
		this.arr = arr;
	}
	public boolean eq(SrcDepNames objOrNull) {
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
		return obj instanceof SrcDepNames && eq((SrcDepNames) obj);
	}
	public int size() {
		return arr.size();
	}
	/**
	 * The element must not be null if the list is later compared or written, because eq and
	 * toImmTxt both call methods on each element.
	 */
	public SrcDepNames add(String elem) {
		return new SrcDepNames(arr.add(elem));
	}
	public SrcDepNames put(int i,String elem) {
		return new SrcDepNames(arr.put(i, elem));
	}
	public SrcDepNames insert(int pos, String elem) {
		return new SrcDepNames(arr.insert(pos, elem));
	}
	public SrcDepNames remove(int index) {
		return new SrcDepNames(arr.remove(index));
	}
	public SrcDepNames move(int oldpos,int newpos) {
		return new SrcDepNames(arr.move(oldpos,newpos));
	}
	/**
	 * Concatenating [a] with [b, c] builds [a, b] and then [a, b, c]; an empty argument returns
	 * this instance itself.
	 */
	public SrcDepNames concat(SrcDepNames obj) {
		SrcDepNames res = this;
		for (int i=0;i<obj.size();i++) {
			res = res.add(obj.get(i));			
		}
		return res;		
	}	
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
	public static SrcDepNames fromImm(ImmObj imm) {
		return (SrcDepNames) imm; 
	}
	public ImmObj toImm() {
		return this;
	}
	public void toImmTxt(ImmTxtWriter stream) {
		stream.printOP('[');
		final int L = arr.size();
        final int N = L-1;
		for (int i=0;i<L;i++) {
			// Strings go through printUTF rather than a nested toImmTxt, which matches the readUTF
			// in readElemFromImmTxt.
			stream.printUTF(arr.get(i).toString());
            if (i<N) {
    			stream.printOP(',');
                stream.printWS();
            }
		}
		stream.printOP(']');
	}
	/**
	 * Reading stops once ']' is consumed; the optional comma after each element means that a
	 * missing or trailing separator is still accepted.
	 */
	public static SrcDepNames fromImmTxt(ImmTxtReader stream) {
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while (!stream.tryReadOP(']')) {			
			arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
		}
		return new SrcDepNames(arr);
	}
	private static String readElemFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
}
