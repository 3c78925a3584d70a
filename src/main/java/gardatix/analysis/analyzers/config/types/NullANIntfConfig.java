/*
 * Wraps an ObjectArray of NullANIntfRule values as an immutable ordered list, used as the nullIntf
 * field of ANConfig. Each edit method returns a new NullANIntfConfig around whatever the
 * ObjectArray call returns, and get casts entries back to NullANIntfRule. Equality compares sizes
 * and then rules index by index. The text form is [r1, r2], written through each rule's toImmTxt
 * and read through NullANIntfRule.fromImmTxt.
 */
package gardatix.analysis.analyzers.config.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANIntfConfig extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "NullANIntfConfig";
    /**
     * A shared empty list over ObjectArray.ZERO; by eq it equals any other config of size zero.
     */
    public static final NullANIntfConfig EMPTY = new NullANIntfConfig();

    private final ObjectArray arr;

    private NullANIntfConfig() {
        this(ObjectArray.ZERO);
    }

    private NullANIntfConfig(ObjectArray arr) {
        this.arr = arr;
    }

    public boolean eq(NullANIntfConfig objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        // A size mismatch returns false before any rule is compared. Equal sizes then require
        // equal rules at every index, so order matters.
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

    private static boolean eqElem(NullANIntfRule o1, NullANIntfRule o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return (obj instanceof NullANIntfConfig) && eq((NullANIntfConfig)obj);
    }

    public int size() {
        return arr.size();
    }

    public NullANIntfConfig add(NullANIntfRule elem) {
        return new NullANIntfConfig(arr.add(elem));
    }

    public NullANIntfConfig put(int i, NullANIntfRule elem) {
        return new NullANIntfConfig(arr.put(i, elem));
    }

    public NullANIntfConfig insert(int pos, NullANIntfRule elem) {
        return new NullANIntfConfig(arr.insert(pos, elem));
    }

    public NullANIntfConfig remove(int index) {
        return new NullANIntfConfig(arr.remove(index));
    }

    /**
     * Index handling, including positions out of range, is left to ObjectArray.move; the wrapper
     * only wraps the result again.
     */
    public NullANIntfConfig move(int oldpos, int newpos) {
        return new NullANIntfConfig(arr.move(oldpos, newpos));
    }

    /**
     * Appends obj's rules one by one after this list's own, so [a].concat([b, c]) gives [a, b, c].
     * Concatenating EMPTY returns this.
     */
    public NullANIntfConfig concat(NullANIntfConfig obj) {
        NullANIntfConfig res = this;
        for (int i = 0; i < obj.size(); i++) {
            res = res.add(obj.get(i));
        }
        return res;
    }

    public NullANIntfRule get(int ix) {
        // The cast throws ClassCastException if the array holds something other than a
        // NullANIntfRule.
        NullANIntfRule elem = (NullANIntfRule)arr.get(ix);
        return elem;
    }

    public int find(NullANIntfRule elem) {
        return arr.find(elem);
    }

    public NullANIntfRule[] getAll() {
        int size = size();
        NullANIntfRule[] all = new NullANIntfRule[size];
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
            // The separator goes only between entries, so two rules print as [r1, r2] and an empty
            // list as [].
            if (i < size() - 1) {
                sb.append( ", " );
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static NullANIntfConfig fromImm(ImmObj imm) {
        return (NullANIntfConfig)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP( '[' );
        int L = arr.size();
        // N is the index of the last rule. For an empty list it is -1, the loop never runs, and
        // only [] is written.
        int N = L - 1;
        for (int i = 0; i < L; i++) {
            ((NullANIntfRule)arr.get(i)).toImmTxt(stream);
            if (i < N) {
                stream.printOP( ',' );
                stream.printWS();
            }
        }
        stream.printOP( ']' );
    }

    public static NullANIntfConfig fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure( stream.tryReadOP( '[' ) );
        while (! stream.tryReadOP( ']' )) {
            arr = arr.add(readElemFromImmTxt(stream));
            // The comma is optional, so both [r1 r2] and [r1,] parse.
            stream.tryReadOP( ',' );
        }
        return new NullANIntfConfig(arr);
    }

    private static NullANIntfRule readElemFromImmTxt(ImmTxtReader stream) {
        return NullANIntfRule.fromImmTxt(stream);
    }
}
