/*
 * Wraps an ObjectArray as an immutable, ordered list of String names. Updates forward to the array
 * and return a new DepNames, so the receiver stays as it was and EMPTY can be shared. Equality
 * checks sizes and then compares the strings by position. Unlike the other list types, elements
 * are written and read directly as UTF strings instead of through an element class.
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
public class DepNames extends ImmObj implements ImmConv {

    // ------------------------ object stuff -------------------------

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR; //#primary
    public static final String TYPE_NAME = "DepNames"; //#primary

    public static final DepNames EMPTY = new DepNames();

    // --------------------- class disposition -----------------------

    private final ObjectArray arr;

    private DepNames() {
        this(ObjectArray.ZERO);
    }

    private DepNames(ObjectArray arr) {
        this.arr = arr;
    }

    // --------------------- teqs equals compare ----------------------

    public boolean eq(DepNames objOrNull) {
        // Null gives false and the same reference gives true; otherwise [x, y] equals [x, y] but
        // not [y, x] or [x], since size is checked first and then each index in turn.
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
        for (int i = 0; i < s; i++) {
            if (!eqElem(this.get(i), objOrNull.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean eqElem(String o1, String o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof DepNames && eq((DepNames) obj);
    }

    // ------------------------ queries ------------------------------

    public int size() {
        return arr.size();
    }

    // ------------------------ updates ------------------------------

    public DepNames add(String elem) {
        // Returns a new list one longer than this; the receiver keeps its old contents.
        return new DepNames(arr.add(elem));
    }

    public DepNames put(int i, String elem) {
        return new DepNames(arr.put(i, elem));
    }

    public DepNames insert(int pos, String elem) {
        return new DepNames(arr.insert(pos, elem));
    }

    public DepNames remove(int index) {
        return new DepNames(arr.remove(index));
    }

    public DepNames move(int oldpos, int newpos) {
        return new DepNames(arr.move(oldpos, newpos));
    }

    public DepNames concat(DepNames obj) {
        // Each element of obj is appended in turn through add, so every step builds an
        // intermediate DepNames; an empty obj yields the receiver itself.
        DepNames res = this;
        for (int i = 0; i < obj.size(); i++) {
            res = res.add(obj.get(i));
        }
        return res;
    }

    // ---------------------- elem accessors ----------------------------

    public String get(int ix) {
        String elem = (String) (arr.get(ix)); //##obj-obj
        return elem;
    }

    // ---------------------- linear search ----------------------------

    public int find(String elem) {
        return arr.find(elem);
    }

    /**
     * Copies into a new String array sized from size(), so changes to the array do not reach this
     * list.
     */
    public String[] getAll() {
        int size = size();
        String[] all = new String[size];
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
            // Names are appended as they are, with ", " between them and no quoting; for example,
            // names a and b give [a, b].
            sb.append(get(i));
            if (i < size() - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    // --------------------- ImmConv from and to ---------------------

    public static DepNames fromImm(ImmObj imm) {
        return (DepNames) imm; //#imm
    }

    public ImmObj toImm() {
        return (DepNames) this; //#imm
    }

    // ------------------ ImmConv from and to text -------------------

    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP('[');
        int L = arr.size();
        int N = L - 1;
        for (int i = 0; i < L; i++) {
            // Each name goes through printUTF; the comma and whitespace are written only while i
            // is below N, the last index.
            stream.printUTF(((String) (arr.get(i))).toString()); //#prim
            if (i < N) {
                stream.printOP(',');
                stream.printWS();
            }
        }
        stream.printOP(']');
    }

    public static DepNames fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure(stream.tryReadOP('['));
        // Reads names with readUTF until a closing bracket; a comma after a name is consumed if
        // present but not required.
        while (!stream.tryReadOP(']')) {
            arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
        }
        return new DepNames(arr);
    }

    private static String readElemFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF(); //#prim
    }

}
