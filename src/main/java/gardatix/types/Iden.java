/*
 * Iden holds an ordered sequence of ints as boxed Integers in an ObjectArray and behaves as a
 * value. Each modifier passes its arguments to the matching ObjectArray call and wraps the
 * returned array in a new Iden, so the final field of an existing Iden is never reassigned.
 * Equality compares the sizes first and then the elements position by position. The text form is a
 * bracketed, comma-separated list, written by toImmTxt and read back by fromImmTxt.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Iden extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "Iden";
    /**
     * Shared empty instance built on ObjectArray.ZERO; fromImmTxt starts from the same ZERO array.
     */
    public static final Iden EMPTY = new Iden();

    private final ObjectArray arr;

    private Iden() {
        this(ObjectArray.ZERO);
    }

    private Iden(ObjectArray arr) {
        this.arr = arr;
    }

    /**
     * Returns false for null and true for the same instance, then compares the sizes and each
     * position in order. For example, [1, 2] against [2, 1] fails at index 0.
     */
    public boolean eq(Iden objOrNull) {
        if(objOrNull == null) return false;
        if(this == objOrNull) return true;
        int s = objOrNull.size();
        if(s != this.size()) return false;
        for (int i = 0; i < s; i++) {
            if(!eqElem(this.get(i), objOrNull.get(i))) return false;
        }
        return true;
    }

    private static boolean eqElem(int o1, int o2) {
        return (o1 == o2);
    }

    public boolean equals(Object obj) {
        return ((obj instanceof Iden) && eq((Iden)obj));
    }

    public int size() {
        return arr.size();
    }
    
    public Iden add(int elem) {
        return new Iden(arr.add(new Integer(elem)));
    }

    public Iden put(int i, int elem) {
        return new Iden(arr.put(i, new Integer(elem)));
    }

    public Iden insert(int pos, int elem) {
        return new Iden(arr.insert(pos, new Integer(elem)));
    }

    public Iden remove(int index) {
        return new Iden(arr.remove(index));
    }

    public Iden move(int oldpos, int newpos) {
        return new Iden(arr.move(oldpos, newpos));
    }

    /**
     * Appends obj's elements one at a time through add, so one intermediate Iden is made per
     * element and this instance is returned unchanged when obj is empty.
     */
    public Iden concat(Iden obj) {
        Iden res = this;
        for (int i = 0; i < obj.size(); i++) {
            res = res.add(obj.get(i));
        }
        return res;
    }

    public int get(int ix) {
        Integer elem = (Integer)arr.get(ix);
        return elem;
    }

    public int find(int elem) {
        return arr.find(new Integer(elem));
    }

    public int[] getAll() {
    	int size = size();
    	int[] all= new int[size];
    	for (int i= 0; i < size; i++)
    		all[i]= get(i);
    	return all;
    }

    /**
     * Prints, for example, "[3, 5]"; the separator is skipped after the last index, and an empty
     * Iden prints "[]".
     */
    public String toString() {
    	StringBuffer sb= new StringBuffer();
    	sb.append("[");
    	for (int i= 0; i < size(); i++) {
    		sb.append(get(i));
    		if (i < size()-1)
    			sb.append(", ");
    	}
    	sb.append("]");
    	return sb.toString();
    }

    public static Iden fromImm(ImmObj imm) {
        return (Iden)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * For elements 3 and 5 this writes '[', "3", ',', whitespace, "5", ']'. Each element is
     * written through Integer.toString, and last keeps the separator off the final element.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        stream.printOP('[');
        int len = arr.size();
        int last = len - 1;
        for (int i = 0; i < len; i++) {
            stream.printUTF(arr.get(i).toString());
            if(i < last) {
                stream.printOP(',');
                stream.printWS();
            }
        }
        stream.printOP(']');
    }

    /**
     * Fails through ensure unless the text opens with '['. Elements are then read until ']', and
     * the comma after each element is consumed if present but not required.
     */
    public static Iden fromImmTxt(ImmTxtReader stream) {
        ObjectArray arr = ObjectArray.ZERO;
        OceanException.ensure(stream.tryReadOP('['));
        while (!stream.tryReadOP(']')) {
            arr = arr.add(Iden.readElemFromImmTxt(stream));
            stream.tryReadOP(',');
        }
        return new Iden(arr);
    }

    /**
     * Parses the token with Integer's String constructor, which throws NumberFormatException for a
     * non-numeric token.
     */
    private static Integer readElemFromImmTxt(ImmTxtReader stream) {
        return new Integer(stream.readUTF());
    }
}
