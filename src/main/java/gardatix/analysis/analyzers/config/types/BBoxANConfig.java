/*
 * Wraps an ObjectArray of BBoxANRule values as an immutable ordered list: each edit method returns
 * a new BBoxANConfig around the array that the ObjectArray call returns, and get casts entries
 * back to BBoxANRule. Equality is element-wise and depends on order. toImmTxt writes the rules as
 * [r1, r2] by calling each rule's toImmTxt, and fromImmTxt reads that form back through
 * BBoxANRule.fromImmTxt.
 */
package gardatix.analysis.analyzers.config.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BBoxANConfig extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "BBoxANConfig";
    /**
     * A shared empty list built on ObjectArray.ZERO, used as a starting point for add and concat.
     */
    public static final BBoxANConfig EMPTY = new BBoxANConfig();

    private final ObjectArray arr;

    private BBoxANConfig() {
        this(ObjectArray.ZERO);
    }

    private BBoxANConfig(ObjectArray arr) {
        this.arr = arr;
    }

    public boolean eq(BBoxANConfig objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        // Lists of different length are unequal at once. Otherwise rules are compared in pairs by
        // index, so [a, b] and [b, a] differ.
        int s = objOrNull.size();
        if (s != size()) {
            return false;
        }
        for (int i = 0; i < s; i++) {
            if (! eqElem(get(i), objOrNull.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean eqElem(BBoxANRule o1, BBoxANRule o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return (obj instanceof BBoxANConfig) && eq((BBoxANConfig)obj);
    }

    public int size() {
        return arr.size();
    }

    public BBoxANConfig add(BBoxANRule elem) {
        return new BBoxANConfig(arr.add(elem));
    }

    public BBoxANConfig put(int i, BBoxANRule elem) {
        return new BBoxANConfig(arr.put(i, elem));
    }

    public BBoxANConfig insert(int pos, BBoxANRule elem) {
        return new BBoxANConfig(arr.insert(pos, elem));
    }

    public BBoxANConfig remove(int index) {
        return new BBoxANConfig(arr.remove(index));
    }

    public BBoxANConfig move(int oldpos, int newpos) {
        return new BBoxANConfig(arr.move(oldpos, newpos));
    }

    /**
     * Appends obj's rules in order, one add at a time, so [a, b].concat([c]) gives [a, b, c]. An
     * empty obj returns this unchanged.
     */
    public BBoxANConfig concat(BBoxANConfig obj) {
        BBoxANConfig res = this;
        for (int i = 0; i < obj.size(); i++) {
            res = res.add(obj.get(i));
        }
        return res;
    }

    public BBoxANRule get(int ix) {
        BBoxANRule elem = (BBoxANRule)arr.get(ix);
        return elem;
    }

    public int find(BBoxANRule elem) {
        return arr.find(elem);
    }

    /**
     * Fills a new Java array on every call, so writing into the result does not change this list.
     */
    public BBoxANRule[] getAll() {
        int size = size();
        BBoxANRule[] all = new BBoxANRule[size];
        for (int i = 0; i < size; i++) {
            all[i] = get(i);
        }
        return all;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( "[" );
        for (int i = 0; i < size(); i++) {
            sb.append( get(i) );
            // The separator goes only between entries: three rules print as [r1, r2, r3] and an
            // empty list as [].
            if (i < size() - 1) {
                sb.append( ", " );
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static BBoxANConfig fromImm(ImmObj imm) {
        return (BBoxANConfig)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP( '[' );
        int L = arr.size();
        // When L is 0, N is -1 and the loop body never runs, giving []. Otherwise no comma follows
        // the last rule.
        int N = L - 1;
        for (int i = 0; i < L; i++) {
            ((BBoxANRule)arr.get(i)).toImmTxt(stream);
            if (i < N) {
                stream.printOP( ',' );
                stream.printWS();
            }
        }
        stream.printOP( ']' );
    }

    public static BBoxANConfig fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure( stream.tryReadOP( '[' ) );
        while (! stream.tryReadOP( ']' )) {
            arr = arr.add(readElemFromImmTxt(stream));
            // The comma is optional, so [r1 r2] and a trailing comma as in [r1,] are both
            // accepted.
            stream.tryReadOP( ',' );
        }
        return new BBoxANConfig(arr);
    }

    private static BBoxANRule readElemFromImmTxt(ImmTxtReader stream) {
        return BBoxANRule.fromImmTxt(stream);
    }
}
