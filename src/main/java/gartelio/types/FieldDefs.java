/*
 * Immutable ordered list of FieldDef values backed by an ObjectArray, with value equality, a
 * readable toString and a bracketed text form. Every editing method wraps the ObjectArray returned
 * by the matching array call in a new FieldDefs and leaves the receiver's final field untouched,
 * so callers must keep the returned value. toImmTxt writes the list as [e1, e2], with each element
 * delegating to FieldDef.toImmTxt, and fromImmTxt reads it back through FieldDef.fromImmTxt.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FieldDefs extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "FieldDefs";

    /**
     * Shared empty list built on ObjectArray.ZERO, the same array fromImmTxt starts from.
     */
    public static final FieldDefs EMPTY = new FieldDefs();

    private final ObjectArray arr;

    private FieldDefs() { this(ObjectArray.ZERO); }
    private FieldDefs(ObjectArray arr) { this.arr = arr; }

    /**
     * Lists are equal only with the same length and pairwise-equal elements at the same positions,
     * so [a, b] and [b, a] differ; the length check runs first so the loop never indexes past the
     * shorter list.
     */
    public boolean eq(FieldDefs objOrNull) {
        if (objOrNull == null) return false;
        if (this == objOrNull) return true;
        {
            int s = objOrNull.size();
            if (s != size()) return false;
            for (int i = 0; i < s; i++) {
                if (!eqElem(get(i), objOrNull.get(i))) return false;
            }
        }
        return true;
    }

    private static boolean eqElem(FieldDef o1, FieldDef o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof FieldDefs && eq((FieldDefs)obj);
    }

    public int size() { return arr.size(); }

    public FieldDefs add(FieldDef elem) {
        return new FieldDefs(arr.add(elem));
    }

    public FieldDefs put(int i, FieldDef elem) {
        return new FieldDefs(arr.put(i, elem));
    }

    public FieldDefs insert(int pos, FieldDef elem) {
        return new FieldDefs(arr.insert(pos, elem));
    }

    public FieldDefs remove(int index) {
        return new FieldDefs(arr.remove(index));
    }

    public FieldDefs move(int oldpos, int newpos) {
        return new FieldDefs(arr.move(oldpos, newpos));
    }

    /**
     * Appends obj's elements one at a time through add, so [a, b].concat([c]) gives [a, b, c]; an
     * empty obj returns this very instance.
     */
    public FieldDefs concat(FieldDefs obj) {
        FieldDefs res = this;
        for (int i = 0; i < obj.size(); i++) {
            res = res.add(obj.get(i));
        }
        return res;
    }

    public FieldDef get(int ix) {
        FieldDef elem = (FieldDef)arr.get(ix);
        return elem;
    }

    public int find(FieldDef elem) {
        return arr.find(elem);
    }

    public FieldDef[] getAll() {
        int size = size();
        FieldDef[] all = new FieldDef[size];
        for (int i = 0; i < size; i++) all[i] = (FieldDef)get(i);
        return all;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < size(); i++) {
            sb.append(get(i));
            if (i < size() - 1) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }

    public static FieldDefs fromImm(ImmObj imm) {
        return (FieldDefs)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * The separator ',' plus whitespace is written only after elements with index below N, so an
     * empty list gives [] and two elements give [a, b].
     */
    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP('[');
        final int L = arr.size();
        final int N = L - 1;
        for (int i = 0; i < L; i++) {
            FieldDef e = (FieldDef)arr.get(i);
            e.toImmTxt(stream);
            if (i < N) {
                stream.printOP(',');
                stream.printWS();
            }
        }
        stream.printOP(']');
    }

    /**
     * Reads elements until ']'; the comma after each one is optional, since tryReadOP only
     * consumes it when present.
     */
    public static FieldDefs fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure(stream.tryReadOP('['));
        while (!stream.tryReadOP(']')) {
            arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
        }
        return new FieldDefs(arr);
    }
    private static FieldDef readElemFromImmTxt(ImmTxtReader stream) {
        return FieldDef.fromImmTxt(stream);
    }

}
