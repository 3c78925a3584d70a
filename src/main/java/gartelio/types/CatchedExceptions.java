/*
 * Keeps an ordered list of CatchedException values on top of an ObjectArray. Each modifying call
 * (add, put, insert, remove, move) wraps the ObjectArray returned by the matching array call in a
 * new CatchedExceptions, and the receiver's final field stays as it was; concat is built on add.
 * Equality goes element by element. toImmTxt and fromImmTxt write and read the list as bracketed,
 * comma-separated elements, with each element's own text handled by CatchedException.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class CatchedExceptions extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "CatchedExceptions";

    /**
     * Shared empty list over ObjectArray.ZERO; callers start from it and grow it with add.
     */
    public static final CatchedExceptions EMPTY = new CatchedExceptions();

    private final ObjectArray arr;

    private CatchedExceptions() {
        this(ObjectArray.ZERO);
    }

    private CatchedExceptions(ObjectArray arr) {
        this.arr = arr;
    }

    /**
     * Null gives false and the same instance gives true; otherwise the result is true only when
     * the sizes match and each pair at the same index is equal, so order matters: [a, b] and [b,
     * a] differ.
     */
    public boolean eq(CatchedExceptions objOrNull) {
        if (objOrNull == null)
            return false;
        if (this == objOrNull)
            return true;
        int count = objOrNull.size();
        if (count != size())
            return false;
        for (int i = 0; i < count; i++)
            if (!eqElem(get(i), objOrNull.get(i)))
                return false;
        return true;
    }

    private static boolean eqElem(CatchedException env, CatchedException obj) {
        return env.equals(obj);
    }

    public boolean equals(Object obj) {
        return obj instanceof CatchedExceptions && eq((CatchedExceptions) obj);
    }

    public int size() {
        return arr.size();
    }

    public CatchedExceptions add(CatchedException elem) {
        return new CatchedExceptions(arr.<CatchedException> add(elem));
    }

    public CatchedExceptions put(int i, CatchedException elem) {
        return new CatchedExceptions(arr.<CatchedException> put(i, elem));
    }

    public CatchedExceptions insert(int pos, CatchedException elem) {
        return new CatchedExceptions(arr.<CatchedException> insert(pos, elem));
    }

    public CatchedExceptions remove(int index) {
        return new CatchedExceptions(arr.remove(index));
    }

    public CatchedExceptions move(int oldpos, int newpos) {
        return new CatchedExceptions(arr.<CatchedException> move(oldpos, newpos));
    }

    /**
     * Appends obj's elements one at a time in their order, e.g. [a, b] concat [c] gives [a, b, c];
     * an empty obj returns this unchanged.
     */
    public CatchedExceptions concat(CatchedExceptions obj) {
        CatchedExceptions res = this;
        for (int i = 0; i < obj.size(); i++)
        res = res.add(obj.get(i));
        return res;
    }

    public CatchedException get(int ix) {
        CatchedException elem = (CatchedException) arr.get(ix);
        return elem;
    }

    public int find(CatchedException elem) {
        return arr.find(elem);
    }

    /**
     * Fills a new array of length size(), so writing into the returned array does not touch this
     * list.
     */
    public CatchedException[] getAll() {
        int size = size();
        CatchedException[] all = new CatchedException[size];
        for (int i = 0; i < size; i++)
            all[i] = get(i);
        return all;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < size(); i++) {
            sb.append(get(i));
            if (i < size() - 1)
                sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }

    public static CatchedExceptions fromImm(ImmObj imm) {
        return (CatchedExceptions) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * Writes '[' and then each element, putting ',' and whitespace only between neighbours, then
     * ']'; two elements give [a, b] and none give [].
     */
    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP('[');
        int len = arr.size();
        int last = len - 1;
        for (int i = 0; i < len; i++) {
            ((CatchedException) arr.get(i)).toImmTxt(stream);
            if (i < last) {
                stream.printOP(',');
                stream.printWS();
            }
        }
        stream.printOP(']');
    }

    /**
     * An opening '[' is required, and elements are then read until ']' is consumed. The comma
     * after each element is read when present, but its result is ignored, so the loop does not
     * require one.
     */
    public static CatchedExceptions fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure(stream.tryReadOP('['));
        while (!stream.tryReadOP(']')) {
            arr = arr.add(readElemFromImmTxt(stream));
            stream.tryReadOP(',');
        }
        return new CatchedExceptions(arr);
    }

    private static CatchedException readElemFromImmTxt(ImmTxtReader stream) {
        return CatchedException.fromImmTxt(stream);
    }
}
