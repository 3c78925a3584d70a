/*
 * An immutable list of ANOperand elements backed by an ObjectArray. Each modifying method returns
 * a new ANOperands wrapping the array that the matching ObjectArray call returns. The class offers
 * element-wise equality, lookup, copying to a plain array, and a bracketed text form that toImmTxt
 * writes and fromImmTxt parses through ANOperand's own text methods.
 */
package gardatix.analysis.types;

public class ANOperands extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
    
    public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = gardatix.analysis.types.SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "ANOperands";
    
    
    /**
     * Shared empty list built on ObjectArray.ZERO, the starting point for building lists with add.
     */
    public static final gardatix.analysis.types.ANOperands EMPTY = new ANOperands();
    
    
    private final m2.ocean.datatypes.ObjectArray arr;
    
    
    private ANOperands() {
        this(m2.ocean.datatypes.ObjectArray.ZERO);
    }
    
    private ANOperands(m2.ocean.datatypes.ObjectArray arr) {
        this.arr = arr;
    }
    
    
    /**
     * Sizes are compared first, then elements pairwise in order using ANOperand equality, so the
     * same operands in a different order are unequal.
     */
    public boolean eq(ANOperands objOrNull) {
        if (objOrNull == null) return false;
        
        if (this == objOrNull) return true;
        int s = objOrNull.size();
        if (s != this.size()) return false;
        for (int i = 0; i < s; i++) {
            gardatix.analysis.types.ANOperand elem = this.get(i);
            gardatix.analysis.types.ANOperand otherElem = objOrNull.get(i);
            if (!eqElem(elem, otherElem)) return false;
        }
        return true;
    }
    
    private static boolean eqElem(gardatix.analysis.types.ANOperand o1, gardatix.analysis.types.ANOperand o2) {
        return o1.equals(o2);
    }
    
    
    public boolean equals(Object obj) {
        return obj instanceof gardatix.analysis.types.ANOperands && eq((gardatix.analysis.types.ANOperands)obj);
    }
    
    
    public int size() {
        return arr.size();
    }
    
    
    public gardatix.analysis.types.ANOperands add(gardatix.analysis.types.ANOperand elem) {
        return new ANOperands(arr.add(elem));
    }
    
    public gardatix.analysis.types.ANOperands put(int i, gardatix.analysis.types.ANOperand elem) {
        return new ANOperands(arr.put(i, elem));
    }
    
    public gardatix.analysis.types.ANOperands insert(int pos, gardatix.analysis.types.ANOperand elem) {
        return new ANOperands(arr.insert(pos, elem));
    }
    
    public gardatix.analysis.types.ANOperands remove(int index) {
        return new ANOperands(arr.remove(index));
    }
    
    public gardatix.analysis.types.ANOperands move(int oldpos, int newpos) {
        return new ANOperands(arr.move(oldpos, newpos));
    }
    
    /**
     * Appends the elements of obj one at a time in order, building a new list at each step. An
     * empty obj returns this same instance.
     */
    public gardatix.analysis.types.ANOperands concat(gardatix.analysis.types.ANOperands obj) {
        ANOperands res = this;
        for (int i = 0; i < obj.size(); i++) {
            gardatix.analysis.types.ANOperand elem = obj.get(i);
            res = res.add(elem);
        }
        return res;
    }
    
    public gardatix.analysis.types.ANOperand get(int ix) {
        gardatix.analysis.types.ANOperand elem = (gardatix.analysis.types.ANOperand)arr.get(ix);
        return elem;
    }
    
    public int find(gardatix.analysis.types.ANOperand elem) {
        return arr.find(elem);
    }
    
    /**
     * Copies the elements into a fresh array of exactly size() entries, so changing that array
     * does not affect this list.
     */
    public gardatix.analysis.types.ANOperand[] getAll() {
        int size = size();
        gardatix.analysis.types.ANOperand[] all = new gardatix.analysis.types.ANOperand[size];
        for (int i = 0; i < size; i++) {
            all[i] = get(i);
        }
        return all;
    }
    
    /**
     * Example: two elements print as [a, b], with a separator only between elements, and an empty
     * list prints [].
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
    
    
    public static ANOperands fromImm(m2.ocean.datatypes.ImmObj imm) {
        return (ANOperands)imm;
    }
    
    public m2.ocean.datatypes.ImmObj toImm() {
        return this;
    }
    
    
    /**
     * N is the index of the last element, so a comma and a space follow every element except the
     * last. Example: with L = 3, N is 2, and separators are written after indices 0 and 1 only. An
     * empty list writes [].
     */
    public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
        stream.printOP('[');
        int L = arr.size();
        int N = L - 1;
        for (int i = 0; i < L; i++) {
            gardatix.analysis.types.ANOperand elem = (gardatix.analysis.types.ANOperand)arr.get(i);
            elem.toImmTxt(stream);
            if (i < N) {
                stream.printOP(',');
                stream.printWS();
            }
        }
        stream.printOP(']');
    }
    
    
    /**
     * Reads elements until the closing bracket and accepts an optional comma after each, so a
     * trailing comma is tolerated. A missing opening bracket fails the ensure check.
     */
    public static ANOperands fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
        m2.ocean.datatypes.ObjectArray arr = m2.ocean.datatypes.ObjectArray.ZERO;
        m2.ocean.common.OceanException.ensure(stream.tryReadOP('['));
        while (! stream.tryReadOP(']')) {
            gardatix.analysis.types.ANOperand elem = readElemFromImmTxt(stream);
            arr = arr.add(elem);
            stream.tryReadOP(',');
        }
        return new ANOperands(arr);
    }
    
    private static gardatix.analysis.types.ANOperand readElemFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
        return gardatix.analysis.types.ANOperand.fromImmTxt(stream);
    }
    
}
