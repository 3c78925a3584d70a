/*
 * Holds an immutable ordered list of TypeDef values backed by ObjectArray. Each change (add, put,
 * insert, remove, move, concat) wraps the array that ObjectArray returns in a new TypeDefs.
 * Elements are compared index by index, and toImmTxt and fromImmTxt use a bracketed,
 * comma-separated text form.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class TypeDefs extends ImmObj implements ImmConv {

	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	
	public final static String TYPE_NAME = "TypeDefs";


	public final static TypeDefs EMPTY = new TypeDefs();

	private final ObjectArray arr;

	private TypeDefs() {
		this(ObjectArray.ZERO);
	}

	/**
	 * 	@param n
	 */
	private TypeDefs(final ObjectArray n) {
		super();
		this.arr = n;
	}

	public boolean eq( final TypeDefs objOrNull) {

			if(objOrNull == null) {
				return false;
			}
			
			if(this == objOrNull) {
				return true;
			}

	        // Lists of different length are unequal at once. Otherwise the elements must match at
	        // every index, so the same types in a different order are unequal.
	        final int s = objOrNull.size();
		    if(s != this.size()) {
		        return false;
		    }
		    
		    for(int i = 0; i < s; i++) {
		        if(false == eqElem(this.get(i), objOrNull.get(i))) {
		    	    return false;
		    	}
		    }

			return true;
		}

    private static boolean eqElem(
       	final TypeDef o1,
       	final TypeDef o2
    ) {
   		return(o1.equals(
   			o2
   			));
    }
	    
	public boolean equals(Object obj) {
		return(obj instanceof TypeDefs && this.eq((TypeDefs) obj));
	}
	
	public int size() {
	    return (this.arr.size());
	}
	
	public TypeDefs add(final TypeDef elem) {
		return (new TypeDefs(this.arr.add(elem)));
	}
	
	public TypeDefs put(final int i, final TypeDef elem) {
		return (new TypeDefs(this.arr.put(
			i, elem)));
	}

	public TypeDefs insert(final int pos, final TypeDef elem) {
		return (new TypeDefs(this.arr.insert(pos, elem)));
	}

	public TypeDefs remove(final int index) {
		return (new TypeDefs(this.arr.remove(index)));
	}
	
	public TypeDefs move(final int oldpos, final int newpos) {
	        return (new TypeDefs(this.arr.move(oldpos, newpos)));
	}

	/**
	 * Appends the elements of obj one at a time in their order, building a new TypeDefs at each
	 * step; an empty obj returns this as it is.
	 */
	public TypeDefs concat(final TypeDefs obj) {
	    TypeDefs res = this;
	    for (int i = 0; i < obj.size(); i++) {
	        res = res.add(obj.get(i));
	    }
	    return (res);
	}
	
	public TypeDef get(final int ix) {
	    final Object o = this.arr.get(ix);
	    // Every path that adds to the array here takes a TypeDef, so this cast holds.
	    final TypeDef elem = (TypeDef) o;
	    return (elem);
	}

	public int find(final TypeDef elem) {
		return(this.arr.find(elem));
	}
		
	public TypeDef[] getAll() {
	    final int size = this.size();
	    final TypeDef[] all = new TypeDef[size];
		for (int i = 0; i < size; i++) {
		    all[i] = this.get(i);
	    	}
	    return (all);
	}
	
	public String toString() {
	    StringBuffer sb = new StringBuffer();
	    
	    sb.append("[");
		for (int i=0; i < size(); i++) {
		    sb.append(this.get(i));
			if(i < this.size()-1) {
				sb.append(", ");
			}
	    }
	    sb.append("]");
	    return(sb.toString());
	}
	

	public static TypeDefs fromImm(ImmObj imm) {
		return ((TypeDefs)imm);
	}

	public ImmObj toImm() {
		return (this);
	}

	public void toImmTxt(ImmTxtWriter stream) {
		stream.printOP('[');
		
		// N is the index of the last element, and a comma and a blank follow each element before
		// it, giving [a, b] for two elements and [] for none.
		final int
			L = this.arr.size(),
			N = L - 1;

		for(int i=0;i<L;i++) {
			((TypeDef) this.arr.get(i)).toImmTxt(stream);
			if(i < N) {
				stream.printOP(',');
				stream.printWS();
			}
		}
		
		stream.printOP(']');
	}

	public static TypeDefs fromImmTxt(ImmTxtReader stream) {
		ObjectArray arr = ObjectArray.ZERO;
		
		OceanException.ensure(stream.tryReadOP('['));

		// Elements are read until ']' with an optional comma after each one. TypeDef.fromImmTxt
		// always throws, so only an empty list [] reads without error.
		while(!stream.tryReadOP(']')) {
			arr = arr.add(readElemFromImmTxt(stream));
			stream.tryReadOP(',');
		}
		
		return(new TypeDefs(
			arr
			));
	}

	private static TypeDef readElemFromImmTxt(final ImmTxtReader stream) {
		return(gartelio.types.TypeDef.fromImmTxt(stream));
	}
}
