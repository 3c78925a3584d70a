/*
 * An ordered list of strings backed by an ObjectArray, with element-wise equality, a bracketed
 * string form and reading and writing in the ImmTxt text format. Each change method passes its
 * arguments to the matching ObjectArray call and wraps the array that call returns in a new
 * Options. EMPTY and the private no-argument constructor start from ObjectArray.ZERO. toImmTxt
 * writes the same bracketed, comma-separated layout that fromImmTxt reads back.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Options extends ImmObj implements ImmConv {
public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
    SchemaClass.SCHEMA_DESCRIPTOR;
public static final String TYPE_NAME = "Options";

    /**
     * Shared zero-length instance; the constructors are private, so callers build lists from
     * EMPTY, fromImm or fromImmTxt.
     */
    public static final Options EMPTY = new Options();

private final ObjectArray arr;

private Options() {
    this(ObjectArray.ZERO);
}
private Options(ObjectArray arr) {
    this.arr = arr;
}

/**
 * A null argument gives false and the same instance gives true; otherwise sizes must match and
 * elements are compared in order with String.equals, so [a, b] and [b, a] are unequal.
 */
public boolean eq(Options objOrNull) {
    if ( objOrNull == null ) { return false; }

    if ( this == objOrNull ) { return true; }

    int s = objOrNull.size();
    if (s != size()) { return false; }

    for(int i = 0; i < s; i++) {
        if ( !eqElem(get(i), objOrNull.get(i)) ) { return false; }
    }

    return true;
}

private static boolean eqElem(String o1, String o2) {
    return o1.equals(o2);
}

public boolean equals(Object obj) {
    return (obj instanceof Options) && eq((Options) obj);
}

public int size() { return arr.size(); }

public Options add(String elem) {
    return new Options(arr.add(elem));
}

public Options put(int i, String elem) {
    return new Options(arr.put(i, elem));
}

    public Options insert(int pos, String elem) {
        return new Options(arr.insert(pos, elem));
    }

public Options remove(int index) {
    return new Options(arr.remove(index));
}

    public Options move(int oldpos, int newpos) {
        return new Options(arr.move(oldpos, newpos));
    }

/**
 * Appends obj's elements one at a time through add, so [a] concat [b, c] gives [a, b, c] after two
 * adds; if obj is empty, this same instance is returned.
 */
public Options concat(Options obj) {
    Options res = this;
    for(int i = 0; i< obj.size(); i++) {
        res = res.add(obj.get(i));
    }
    return res;
}

public String get(int ix) {
    // Elements are read back as Strings; a non-String element in the array throws
    // ClassCastException here.
    String elem = (String) arr.get(ix);
    
    return elem;
}

public int find(String elem) {
    return arr.find(elem);
}

public String[] getAll() {
    int size = size();
    String[] all = new String[size];
    for (int i = 0; i < size; i++) {
        all[i] = get(i);
    }
    return all;
}

public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for(int i = 0; i < size(); i++) {
        sb.append(get(i));
        if ( i < size() - 1) { sb.append(", "); }
    }
    sb.append("]");
    return sb.toString();
}

public static Options fromImm(final ImmObj imm) {
    return (Options) imm;
}

public ImmObj toImm() {
    return this;
}

/**
 * Every element except the last is followed by a comma and whitespace, so two elements a and b
 * print as [a, b] and an empty list prints as [].
 */
public void toImmTxt(ImmTxtWriter stream) {
    stream.printOP('[');

    int len = arr.size();
    int last = len - 1;
    for(int i = 0; i < len; i++) {
        stream.printUTF(arr.get(i).toString());
        if (i < last) { stream.printOP(','); stream.printWS(); }
    }
    stream.printOP(']');
}

public static Options fromImmTxt(ImmTxtReader stream) {
    ObjectArray arr = ObjectArray.ZERO;
    { OceanException.ensure(stream.tryReadOP('[')); }

    // Reads elements until the closing bracket; the result of the comma read is ignored, so commas
    // between elements are optional.
    while( !stream.tryReadOP(']') ) {
        arr = arr.add(readElemFromImmTxt(stream));
        stream.tryReadOP(',');
    }
    return new Options(arr);
}
private static String readElemFromImmTxt(ImmTxtReader stream) { return stream.readUTF(); }

}
