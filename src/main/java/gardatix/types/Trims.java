/*
 * An immutable, ordered list of Trim values wrapped around an ObjectArray. Every change method
 * (add, put, insert, remove, move, concat) returns a new Trims holding the array the operation
 * produced. Reads cast stored objects back to Trim. The text form is a bracketed, comma-separated
 * list of Trim text forms.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Trims extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "Trims";
    /**
     * Shared empty list; new lists are grown from it by add.
     */
    public static final Trims EMPTY = new Trims();
    private final ObjectArray arr;

    private Trims() {
        // Starts from ObjectArray.ZERO, the empty array, so EMPTY has size 0.
        this(ObjectArray.ZERO);
    }

    private Trims(ObjectArray arr) {
        this.arr = arr;
    }

    // Equality

    public boolean eq(Trims objOrNull) {
        if (objOrNull == null) return false; else if (this == objOrNull) return true;
        // Lists of different lengths are unequal; otherwise elements are compared in order with
        // Trim.equals, stopping at the first mismatch.
        int s = objOrNull.size();
        if (s != this.size()) return false;
        for (int i = 0; i < s; i++) if (!eqElem(this.get(i), objOrNull.get(i))) return false;
        return true; 
    }

    private static boolean eqElem(Trim o1, Trim o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof Trims && eq((Trims) obj);
    }

    // Methods

    public int size() {
        return arr.size();
    }

    public Trims add(Trim elem) {
        return new Trims(arr.add(elem));
    }

    public Trims put(int i, Trim elem) {
        return new Trims(arr.put(i, elem));
    }

    public Trims insert(int pos, Trim elem) {
        return new Trims(arr.insert(pos, elem));
    }

    public Trims remove(int index) {
        return new Trims(arr.remove(index));
    }

    public Trims move(int oldpos, int newpos) {
        return new Trims(arr.move(oldpos, newpos));
    }

    /**
     * Appends the argument's elements one at a time, creating an intermediate Trims per element;
     * an empty argument returns this unchanged.
     */
    public Trims concat(Trims obj) {
        Trims res = this;
        for (int i = 0; i < obj.size(); i++)
            res = res.add(obj.get(i));
        return res;
    }

    public Trim get(int ix) {
        // The cast holds only because every mutator accepts a Trim, so only Trims are stored.
        Trim elem = (Trim) arr.get(ix);
        return elem;
    }

    public int find(Trim elem) {
        return arr.find(elem);
    }

    /**
     * Copies into a fresh Java array, so changing the returned array does not affect the list.
     */
    public Trim[] getAll() {
        int size = size();
        Trim[] all = new Trim[size];
        for (int i = 0; i < size; i++) {
            all[i] = get(i);
        }
        return all;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < size(); i++) {
            sb.append(get(i));
            // The separator goes only between elements; for example, two elements print as "[a,
            // b]".
            if (i < size() - 1) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }

    // ImmConv

    public static Trims fromImm(ImmObj imm) { return (Trims) imm; }

    public ImmObj toImm() { return this; }

    // ImmTxt

    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP('[');
        int length = this.arr.size();
        int lastIndex = length - 1;
        for (int i = 0; i < length; i++) {
            ((Trim) this.arr.get(i)).toImmTxt(stream);
            // No comma after the last element, so an empty list writes "[]".
            if (i < lastIndex) { stream.printOP(','); stream.printWS(); }
        }
        stream.printOP(']');
    }

    public static Trims fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        // The opening bracket is required, and elements are read until a closing bracket. The
        // comma after each element is optional, so "[a b]" and "[a, b,]" both parse.
        OceanException.ensure(stream.tryReadOP('['));
        while (!stream.tryReadOP(']')) {
            arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
        }
        return new Trims(arr);
    }

    private static Trim readElemFromImmTxt(ImmTxtReader stream) {
        return Trim.fromImmTxt(stream);
    }
}
