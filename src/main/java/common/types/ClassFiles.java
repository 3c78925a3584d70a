/*
 * A name-keyed collection of ClassFile values stored in an ObjectRecord. put stores each element
 * under its getName() value, and remove and tryGet work by that same key. Every change returns a
 * new ClassFiles around the record the ObjectRecord call returns. EMPTY, also returned by create,
 * is the starting point. Equality ignores iteration order: it matches elements by key.
 */
package common.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassFiles extends ImmObj implements ImmConv {
public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
    SchemaClass.SCHEMA_DESCRIPTOR;
public static final String TYPE_NAME = "ClassFiles";

    /**
     * Shared empty instance; create() returns this same object rather than a new one.
     */
    public static final ClassFiles EMPTY = new ClassFiles();

// keyed by class file name
private final ObjectRecord map;
private ClassFiles(ObjectRecord map) {
    this.map = map;
}
private ClassFiles() {
    this(ObjectRecord.ZERO);
}
public final static ClassFiles create() {
    return EMPTY;
}

/**
 * Sizes must match, then each element of this collection is looked up by name in the other and
 * compared with ClassFile.equals. For example, {A, B} and {B, A} are equal.
 */
public boolean eq(ClassFiles objOrNull) {
    if ( objOrNull == null ) { return false; }

    if ( this == objOrNull ) { return true; }

    if ( this.map.size() != objOrNull.map.size() ) { return false; }

    ClassFile[] elems = getAll();
    for ( int i = 0; i < elems.length; i++ ) {
        ClassFile e1 = elems[i];
        ClassFile e2 = objOrNull.tryGet(getKey(e1));
        if ( e2 == null ) { return false; }

        if ( !eqElem(e1, e2) ) { return false; }
    }

    return true;
}

private static boolean eqElem(ClassFile o1, ClassFile o2) {
    return o1.equals(o2);
}

public boolean equals(Object obj) {
    return (obj instanceof ClassFiles) && eq((ClassFiles) obj);
}

public boolean hasKey(String key) {
    return this.map.hasField(key);
}

private static ClassFile castElem(Object obj) { return (ClassFile) obj; }
/**
 * Casting null yields null, so a null from the record passes straight through; eq treats a null
 * result as a missing key.
 */
public ClassFile tryGet(String key) {
    return castElem(this.map.tryGet(key));
}
/**
 * Copies the values in the record's iterator order into an array sized from map.size().
 */
public ClassFile[] getAll() {
    ClassFile[] res = new ClassFile[this.map.size()];
    int ix = 0;
    for(Iterator it = this.map.iterator(); it.hasNext();) {
        Object value = ((ObjectRecord.Entry) it.next()).value;
        res[ix++] = castElem(value);
    }
    return res;
}
public int size() {
    return this.map.size();
}
/**
 * The key comes from the element, so callers never pass a key and the key always equals the stored
 * element's name.
 */
public ClassFiles put(ClassFile elem) {
    return new ClassFiles(this.map.put(getKey(elem), elem));
}
private String getKey(ClassFile elem) { return elem.getName(); }
public ClassFiles remove(String key) {
    return new ClassFiles(this.map.removeKey(key));
}
public String toString() {
    ClassFile[] data = getAll();
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for(int i = 0; i < data.length; i++) {
        sb.append(data[i]);
        if (i < size() - 1) { sb.append(", "); }
    }
    sb.append("]");
    return sb.toString();
}

public static ClassFiles fromImm(final ImmObj imm) {
    return (ClassFiles) imm;
}

public ImmObj toImm() {
    return this;
}

public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
}

public static ClassFiles fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
}

}
