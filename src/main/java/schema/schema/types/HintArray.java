/*
 * Typed wrapper over an ObjectArray of Hints. Each editing method passes the call to the
 * ObjectArray and wraps whatever array comes back in a new HintArray. get casts stored elements
 * back to Hint, and equality means equal size plus element-wise Hint.equals in order.
 */
package schema.schema.types;

import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import schema.schema.intf.SchemaDescriptor;


public class HintArray extends ImmObj implements ImmConv {

    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public final static String TYPE_NAME = "HintArray";

    /**
     * Shared empty instance backed by ObjectArray.ZERO.
     */
    public final static HintArray EMPTY = new HintArray();

    private final ObjectArray arr;

    private HintArray() {
        this(ObjectArray.ZERO);
    }

    private HintArray(ObjectArray arr) {
        this.arr = arr;
    }

    public static HintArray create(Hint[] elems) {

        return new HintArray(ObjectArray.fromJavaArray(elems));
    }

    public boolean eq(HintArray objOrNull) {

        if (objOrNull == null)
            return false;

        if (this == objOrNull)
            return true;

        // Sizes are compared first, so arrays of different length fail without any element being
        // examined.
        int s = objOrNull.size();

        if (s != size())
            return false;

        // Order matters: [a, b] and [b, a] are equal only if a equals b.
        for (int i = 0; i < s; i++) {

            if (!eqElem(get(i), objOrNull.get(i)))
                return false;
        }

        return true;
    }

    private static boolean eqElem(Hint o1, Hint o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {

        if (obj instanceof HintArray
                && eq((HintArray) obj))
            return true;

        return false;
    }

    public int size() {
        return arr.size();
    }

    public HintArray add(Hint elem) {
        return new HintArray(arr.add(elem));
    }

    public HintArray put(int i, Hint elem) {
        return new HintArray(arr.put(i, elem));
    }

    public HintArray insert(int pos, Hint elem) {
        return new HintArray(arr.insert(pos, elem));
    }

    public HintArray remove(int index) {
        return new HintArray(arr.remove(index));
    }

    public HintArray move(int oldpos, int newpos) {
        return new HintArray(arr.move(oldpos, newpos));
    }

    /**
     * Appends obj's elements one at a time through add, so each step builds a new HintArray; [a,
     * b] concat [c] gives [a, b, c], with this array's elements first.
     */
    public HintArray concat(HintArray obj) {

        HintArray res = this;

        for (int i = 0; i < obj.size(); i++)
            res = res.add(obj.get(i));

        return res;
    }

    public Hint get(int ix) {

        Hint elem = (Hint) arr.get(ix);

        return elem;
    }

    public int find(Hint elem) {

        return arr.find(elem);
    }

    /**
     * Returns a freshly allocated Java array, so writing into it does not change this HintArray.
     */
    public Hint[] getAll() {

        int size = size();

        Hint[] all = new Hint[size];

        for (int i = 0; i < size; i++)
            all[i] = get(i);

        return all;
    }

    /**
     * Separators go only between elements: two hints print as [h1, h2], and an empty array as [].
     */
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

    /**
     * Plain cast, with the same behaviour as Hint.fromImm.
     */
    public static HintArray fromImm(ImmObj imm) {

        return (HintArray) imm;
    }

    public ImmObj toImm() {

        return this;
    }
}
