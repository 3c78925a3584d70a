/*
 * An immutable, ordered list of MethodDef values kept in an ObjectArray, with equality by
 * position, text rendering, and ImmTxt reading and writing. Each changing method wraps the array
 * that the ObjectArray operation returns in a new MethodDefs, so a held instance keeps its own
 * contents reference, and EMPTY starts from ObjectArray.ZERO. toImmTxt and fromImmTxt form a pair:
 * the writer emits bracketed, comma-separated elements, and the reader rebuilds the list one
 * element at a time through MethodDef.fromImmTxt.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MethodDefs extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MethodDefs";
    public static final MethodDefs EMPTY = new MethodDefs();
    private final ObjectArray arr;

    private MethodDefs() { this(ObjectArray.ZERO); }
    private MethodDefs(ObjectArray arr) {this.arr = arr;}

    /**
     * Two lists are equal only when their sizes match and each position holds equal elements, so
     * the same MethodDef values in another order are unequal; null gives false.
     */
    public boolean eq(MethodDefs objOrNull) {
        if (objOrNull == null) return false;
        if (this == objOrNull) return true;

        int s = objOrNull.size();
        if (s != this.size()) return false;

        for (int i = 0; i < s; i++)
            if (!eqElem(this.get(i), objOrNull.get(i)))
                return false;
        return true;
    }
    private static boolean eqElem(MethodDef o1, MethodDef o2) { return o1.equals(o2); }

    public boolean equals(Object obj) { return ((obj instanceof MethodDefs) ? this.eq((MethodDefs) obj) : false); }
    public int size() { return arr.size(); }

    public MethodDefs add(MethodDef elem) { return new MethodDefs(arr.add(elem)); }
    //ATTENTION: index has to be valid
    public MethodDefs put(int i, MethodDef elem) { return new MethodDefs(arr.put(i, elem)); }
    public MethodDefs insert(int pos, MethodDef elem) { return new MethodDefs(arr.insert(pos, elem)); }
    //ATTENTION: index has to be valid
    public MethodDefs remove(int index) { return new MethodDefs(arr.remove(index)); }
    //ATTENTION: index has to be valid
    public MethodDefs move(int oldpos, int newpos) { return new MethodDefs(arr.move(oldpos, newpos)); }
    /**
     * Appends obj's elements in order through add, making one new instance per element; an empty
     * obj returns this unchanged.
     */
    public MethodDefs concat(MethodDefs obj) { 
	MethodDefs res = this; 
	for (int i = 0; i < obj.size(); i++) res = res.add(obj.get(i));
	return res; 
    }

    //ATTENTION: index has to be valid
    public MethodDef get(int ix) { 
	MethodDef elem = (MethodDef) arr.get(ix);
	return elem; 
    }
    //ATTENTION: might return -1 if elem is not found
    public int find(MethodDef elem) { return arr.find(elem); }
    public MethodDef[] getAll() {
	int size = size();
	MethodDef[] all = new MethodDef[size];
	for (int i = 0; i < size; i++)
	    all[i] = get(i);
	return all;
    }

    /**
     * Elements appear through their own toString, with ", " after each one except the last: two
     * elements give [a, b] and an empty list gives [].
     */
    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append("[");
	for (int i = 0; i < size(); i++) {
	    sb.append(get(i));
	    if (i < size() - 1) {
		sb.append(", ");
	    }
	}
	sb.append("]");
	return sb.toString();
    }

    public static MethodDefs fromImm(ImmObj imm) {	return (MethodDefs) imm; }

    
    public ImmObj toImm() { return this; }

    
    /**
     * With three elements L is 3 and N is 2, so a separator follows indices 0 and 1 only, giving
     * [a, b, c]; an empty list writes [].
     */
    public void toImmTxt(ImmTxtWriter stream) {
	stream.printOP('[');
	int L = arr.size();
	int N = L - 1;
	for (int i = 0; i < L; i++) {
	    ((MethodDef) arr.get(i)).toImmTxt(stream);
	    if (i < N) { stream.printOP(','); stream.printWS(); }
	}
	stream.printOP(']');
    }

    /**
     * The opening bracket is required, but each comma is read only if present, so [a b] and a
     * trailing comma before ] are also accepted; reading stops at the first ].
     */
    public static MethodDefs fromImmTxt(ImmTxtReader stream) {
	ObjectArray arr = ObjectArray.ZERO;
	OceanException.ensure(stream.tryReadOP('['));
	while (!stream.tryReadOP(']')) {
	    arr = arr.add(readElemFromImmTxt(stream));
	    stream.tryReadOP(',');
	}
	return new MethodDefs(arr);
    }
	
    
    private static MethodDef readElemFromImmTxt(ImmTxtReader stream) {
	return MethodDef.fromImmTxt(stream);
    }

    
}
