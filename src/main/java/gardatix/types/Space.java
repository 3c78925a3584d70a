/*
 * Keeps an ordered list of Trim values in a final ObjectArray field; add, put, insert, remove and
 * move each wrap the ObjectArray returned by the same-named call in a new Space instead of
 * reassigning the field. eq and equals match two lists by length and then position by position. In
 * the text form each element is written inside brackets through Trim.toImmTxt, and fromImmTxt
 * rebuilds the list with Trim.fromImmTxt.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Space extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "Space";
	public static final Space EMPTY = new Space();
	private final ObjectArray arr;
	private Space () {
		this(ObjectArray.ZERO);
	}
	private Space (ObjectArray arr) {
		this.arr = arr;
	}
	public boolean eq(Space objOrNull) {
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
    /**
     * Pairs are compared with the first Trim's equals, so a null element on this side is not
     * allowed.
     */
    private static boolean eqElem(Trim o1,Trim o2) {
        return o1.equals(o2);
    }
	public boolean equals(Object obj) {
		return obj instanceof Space && eq((Space) obj);
	}
	public int size() {
		return arr.size();
	}
	public Space add(Trim elem) {
		return new Space(arr.add(elem));
	}
	public Space put(int i,Trim elem) {
		return new Space(arr.put(i, elem));
	}
	public Space insert(int pos, Trim elem) {
		return new Space(arr.insert(pos, elem));
	}
	public Space remove(int index) {
		return new Space(arr.remove(index));
	}
	public Space move(int oldpos,int newpos) {
		return new Space(arr.move(oldpos,newpos));
	}
	public Space concat(Space obj) {
		Space res = this;
		for (int i=0;i<obj.size();i++) {
			res = res.add(obj.get(i));			
		}
		return res;		
	}	
	/**
	 * The cast holds for anything stored by the typed mutators or by fromImmTxt, which only accept
	 * Trim values.
	 */
	public Trim get(int ix) {
		Trim elem = (Trim) arr.get(ix);
		return elem;
	}
	public int find(Trim elem) {
		return arr.find(elem);
	}
	public Trim[] getAll() {
		int size = size();
		Trim[] all = new Trim[size];
		for (int i=0;i<size;i++) {
			all[i] = (Trim) get(i);
		}
		return all;
	}					
    /**
     * Two elements give '[', the first Trim's toString, ', ', the second, then ']';
     * StringBuffer.append prints a null element as the word null.
     */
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
	/**
	 * Casting fails with ClassCastException when imm is not a Space.
	 */
	public static Space fromImm(ImmObj imm) {
		return (Space) imm; 
	}
	public ImmObj toImm() {
		return this;
	}
	public void toImmTxt(ImmTxtWriter stream) {
		stream.printOP('[');
		final int L = arr.size();
        final int N = L-1;
		for (int i=0;i<L;i++) {
			((Trim) arr.get(i)).toImmTxt(stream);
            if (i<N) {
    			stream.printOP(',');
                stream.printWS();
            }
		}
		stream.printOP(']');
	}
	/**
	 * Elements are read until a closing ']' is consumed, and commas between them are optional. A
	 * stream that does not start with '[' fails the ensure check.
	 */
	public static Space fromImmTxt(ImmTxtReader stream) {
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while (!stream.tryReadOP(']')) {			
			arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
		}
		return new Space(arr);
	}
	private static Trim readElemFromImmTxt(ImmTxtReader stream) {
		return Trim.fromImmTxt(stream);
	}
}
