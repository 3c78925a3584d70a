/*
 * Wraps an ObjectArray as an immutable, ordered list of Build records. Every update forwards to
 * the array and returns a new Builds around the result, so a Builds is never changed after
 * construction. Equality compares sizes and then each Build by position. toImmTxt and fromImmTxt
 * write and read the list in square brackets and delegate each element to Build's own text
 * methods.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

//#package sytano.types
public class Builds extends ImmObj implements ImmConv {

    // ------------------------ object stuff -------------------------

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR; //#primary
    public static final String TYPE_NAME = "Builds"; //#primary

    /**
     * Starting point for building lists with add; it is shared because no method alters it.
     */
    public static final Builds EMPTY = new Builds();

    // --------------------- class disposition -----------------------

    private final ObjectArray arr;

    private Builds() {
        this(ObjectArray.ZERO);
    }

    private Builds(ObjectArray arr) {
        this.arr = arr;
    }

    // --------------------- teqs equals compare ----------------------

    public boolean eq(Builds objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        // Sizes are compared first, so lists of different length fail without reading any element;
        // then elements are compared in order and the first unequal pair ends the loop.
        int s = objOrNull.size();
        if (s != this.size()) {
            return false;
        }
        for (int i = 0; i < s; i++) {
            if (!eqElem(this.get(i), objOrNull.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean eqElem(Build o1, Build o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof Builds && eq((Builds) obj);
    }

    // ------------------------ queries ------------------------------

    public int size() {
        return arr.size();
    }

    // ------------------------ updates ------------------------------

    public Builds add(Build elem) {
        return new Builds(arr.add(elem));
    }

    /**
     * put, insert, remove and move pass their indexes straight to ObjectArray, so any range checks
     * are the array's own.
     */
    public Builds put(int i, Build elem) {
        return new Builds(arr.put(i, elem));
    }

    public Builds insert(int pos, Build elem) {
        return new Builds(arr.insert(pos, elem));
    }

    public Builds remove(int index) {
        return new Builds(arr.remove(index));
    }

    public Builds move(int oldpos, int newpos) {
        return new Builds(arr.move(oldpos, newpos));
    }

    public Builds concat(Builds obj) {
        // Starts from the receiver and adds obj's elements in order, so a.concat(b) holds a's
        // Builds then b's; if obj is empty, the receiver comes back as is.
        Builds res = this;
        for (int i = 0; i < obj.size(); i++) {
            res = res.add(obj.get(i));
        }
        return res;
    }

    // ---------------------- elem accessors ----------------------------

    public Build get(int ix) {
        // The cast holds because add, put and insert accept only Build values.
        Build elem = (Build) (arr.get(ix)); //##obj-obj
        return elem;
    }

    // ---------------------- linear search ----------------------------

    public int find(Build elem) {
        return arr.find(elem);
    }

    public Build[] getAll() {
        int size = size();
        Build[] all = new Build[size];
        for (int i = 0; i < size; i++) {
            all[i] = this.get(i);
        }
        return all;
    }

    // -------------------------- toString --------------------------

    //##ooo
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

    // --------------------- ImmConv from and to ---------------------

    public static Builds fromImm(ImmObj imm) {
        return (Builds) imm; //#imm
    }

    public ImmObj toImm() {
        return (Builds) this; //#imm
    }

    // ------------------ ImmConv from and to text -------------------

    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP('[');
        // With L = 2, the element at i = 0 is followed by a comma and whitespace and the one at i
        // = 1 is not; an empty list prints just the brackets.
        int L = arr.size();
        int N = L - 1;
        for (int i = 0; i < L; i++) {
            ((Build) arr.get(i)).toImmTxt(stream);
            if (i < N) {
                stream.printOP(',');
                stream.printWS();
            }
        }
        stream.printOP(']');
    }

    public static Builds fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure(stream.tryReadOP('['));
        // The loop stops at the first closing bracket, and the comma after an element is optional.
        while (!stream.tryReadOP(']')) {
            arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
        }
        return new Builds(arr);
    }

    private static Build readElemFromImmTxt(ImmTxtReader stream) {
        return Build.fromImmTxt(stream);
    }

}
