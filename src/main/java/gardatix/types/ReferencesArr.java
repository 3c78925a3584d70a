/*
 * Holds an ordered sequence of References elements in a final ObjectArray field; every mutator
 * returns a new ReferencesArr wrapping the array that the matching ObjectArray call returns.
 * Equality checks the lengths first and then compares elements pairwise with equals. toImmTxt
 * writes a bracketed, comma-separated list in which each element writes its own text form.
 * fromImmTxt reads such a list back through References.fromImmTxt.
 */
package gardatix.types;

import common.types.References;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ReferencesArr extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ReferencesArr";
	/**
	 * Shared empty instance over ObjectArray.ZERO; both constructors are private, so callers start
	 * from here or from fromImmTxt and grow the sequence with add.
	 */
	public static final ReferencesArr EMPTY = new ReferencesArr();
	private final ObjectArray arr;
	private ReferencesArr () {
		this(ObjectArray.ZERO);
	}
	private ReferencesArr (ObjectArray arr) {
		this.arr = arr;
	}
	public boolean eq(ReferencesArr objOrNull) {
		if (objOrNull == null) {
			return false;
		}
		if (this == objOrNull) {
			return true;
		}
		// Lengths are compared first so that the element loop can index both sides with the same
		// bound.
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
     * Calls equals on this side's element, so elements of this array must not be null.
     */
    private static boolean eqElem(References o1,References o2) {
        return o1.equals(o2);
    }
	public boolean equals(Object obj) {
		return obj instanceof ReferencesArr && eq((ReferencesArr) obj);
	}
	public int size() {
		return arr.size();
	}
	public ReferencesArr add(References elem) {
		return new ReferencesArr(arr.add(elem));
	}
	public ReferencesArr put(int i,References elem) {
		return new ReferencesArr(arr.put(i, elem));
	}
	public ReferencesArr insert(int pos, References elem) {
		return new ReferencesArr(arr.insert(pos, elem));
	}
	public ReferencesArr remove(int index) {
		return new ReferencesArr(arr.remove(index));
	}
	public ReferencesArr move(int oldpos,int newpos) {
		return new ReferencesArr(arr.move(oldpos,newpos));
	}
	/**
	 * Appends obj's elements one add at a time; when obj is empty the loop never runs and this
	 * same instance is returned.
	 */
	public ReferencesArr concat(ReferencesArr obj) {
		ReferencesArr res = this;
		for (int i=0;i<obj.size();i++) {
			res = res.add(obj.get(i));			
		}
		return res;		
	}	
	public References get(int ix) {
		References elem = (References) arr.get(ix);
		return elem;
	}
	public int find(References elem) {
		return arr.find(elem);
	}
	/**
	 * Copies into a fresh Java array, so writing into the result leaves this sequence unchanged;
	 * the elements themselves are shared.
	 */
	public References[] getAll() {
		int size = size();
		References[] all = new References[size];
		for (int i=0;i<size;i++) {
			all[i] = (References) get(i);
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
	public static ReferencesArr fromImm(ImmObj imm) {
		return (ReferencesArr) imm; 
	}
	public ImmObj toImm() {
		return this;
	}
	/**
	 * The separator goes only after indexes below L-1. With three elements it follows 0 and 1;
	 * with none, N is -1 and only the brackets are written.
	 */
	public void toImmTxt(ImmTxtWriter stream) {
		stream.printOP('[');
		final int L = arr.size();
        final int N = L-1;
		for (int i=0;i<L;i++) {
			((References) arr.get(i)).toImmTxt(stream);
            if (i<N) {
    			stream.printOP(',');
                stream.printWS();
            }
		}
		stream.printOP(']');
	}
	/**
	 * The opening bracket is required, but tryReadOP(',') only consumes a comma when one is
	 * present, and the loop ends only once ']' is read.
	 */
	public static ReferencesArr fromImmTxt(ImmTxtReader stream) {
		ObjectArray arr = ObjectArray.ZERO;
		OceanException.ensure(stream.tryReadOP('['));
		while (!stream.tryReadOP(']')) {			
			arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
		}
		return new ReferencesArr(arr);
	}
	private static References readElemFromImmTxt(ImmTxtReader stream) {
		return References.fromImmTxt(stream);
	}
}
