/*
 * Wraps an ObjectArray as an immutable, ordered list of BuildNodeDep values. Each update forwards
 * to the array and wraps the returned array in a new BuildNodeDeps, leaving the receiver
 * unchanged, and EMPTY starts from ObjectArray.ZERO. eq compares sizes and then elements by
 * position. The text methods write and read the list in square brackets with comma separators,
 * delegating each element to BuildNodeDep.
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
public class BuildNodeDeps extends ImmObj implements ImmConv {

    // ------------------------ object stuff -------------------------

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR; //#primary
    public static final String TYPE_NAME = "BuildNodeDeps"; //#primary

    /**
     * Shared empty list; since updates never modify the receiver, this one instance can be reused
     * by every caller.
     */
    public static final BuildNodeDeps EMPTY = new BuildNodeDeps();

    // --------------------- class disposition -----------------------

    private final ObjectArray arr;

    private BuildNodeDeps() {
        this(ObjectArray.ZERO);
    }

    private BuildNodeDeps(ObjectArray arr) {
        this.arr = arr;
    }

    // --------------------- teqs equals compare ----------------------

    public boolean eq(BuildNodeDeps objOrNull) {
        // Null gives false and identity gives true without touching elements; after that the sizes
        // must match and every pair at the same index must be equal, so order counts: [a, b]
        // differs from [b, a].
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

    private static boolean eqElem(BuildNodeDep o1, BuildNodeDep o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof BuildNodeDeps && eq((BuildNodeDeps) obj);
    }

    // ------------------------ queries ------------------------------

    public int size() {
        return arr.size();
    }

    // ------------------------ updates ------------------------------

    public BuildNodeDeps add(BuildNodeDep elem) {
        return new BuildNodeDeps(arr.add(elem));
    }

    public BuildNodeDeps put(int i, BuildNodeDep elem) {
        return new BuildNodeDeps(arr.put(i, elem));
    }

    public BuildNodeDeps insert(int pos, BuildNodeDep elem) {
        return new BuildNodeDeps(arr.insert(pos, elem));
    }

    public BuildNodeDeps remove(int index) {
        return new BuildNodeDeps(arr.remove(index));
    }

    public BuildNodeDeps move(int oldpos, int newpos) {
        return new BuildNodeDeps(arr.move(oldpos, newpos));
    }

    public BuildNodeDeps concat(BuildNodeDeps obj) {
        // Adds obj's elements one by one to the end; for an empty obj the loop never runs and the
        // receiver itself is returned.
        BuildNodeDeps res = this;
        for (int i = 0; i < obj.size(); i++) {
            res = res.add(obj.get(i));
        }
        return res;
    }

    // ---------------------- elem accessors ----------------------------

    public BuildNodeDep get(int ix) {
        BuildNodeDep elem = (BuildNodeDep) (arr.get(ix)); //##obj-obj
        return elem;
    }

    // ---------------------- linear search ----------------------------

    public int find(BuildNodeDep elem) {
        return arr.find(elem);
    }

    /**
     * Fills a fresh array, so writing into it has no effect on this list; the elements themselves
     * are shared.
     */
    public BuildNodeDep[] getAll() {
        int size = size();
        BuildNodeDep[] all = new BuildNodeDep[size];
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
        // The separator goes after every element except the last, giving [] for an empty list and
        // [a, b] for two.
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

    public static BuildNodeDeps fromImm(ImmObj imm) {
        return (BuildNodeDeps) imm; //#imm
    }

    public ImmObj toImm() {
        return (BuildNodeDeps) this; //#imm
    }

    // ------------------ ImmConv from and to text -------------------

    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP('[');
        int L = arr.size();
        // N is the last index; with L = 3, commas follow i = 0 and 1 only, and with L = 0, N is -1
        // and only the brackets are written.
        int N = L - 1;
        for (int i = 0; i < L; i++) {
            ((BuildNodeDep) arr.get(i)).toImmTxt(stream);
            if (i < N) {
                stream.printOP(',');
                stream.printWS();
            }
        }
        stream.printOP(']');
    }

    public static BuildNodeDeps fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure(stream.tryReadOP('['));
        // Elements are read until a closing bracket; the comma after each is consumed when
        // present, and a missing comma is not an error here.
        while (!stream.tryReadOP(']')) {
            arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
        }
        return new BuildNodeDeps(arr);
    }

    private static BuildNodeDep readElemFromImmTxt(ImmTxtReader stream) {
        return BuildNodeDep.fromImmTxt(stream);
    }

}
