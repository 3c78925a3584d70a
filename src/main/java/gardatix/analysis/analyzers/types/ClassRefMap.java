/*
 * Keeps a persistent map of ClassRefNDesc values, each stored under its own ndesc string, backed
 * by an ObjectRecord. put and remove never change the receiver's field; they wrap the record that
 * ObjectRecord returns in a new ClassRefMap, so callers must keep the returned map. Reads go
 * through hasKey, tryGet, getAll and size, and eq compares two maps entry by entry through the
 * same key lookup.
 */
package gardatix.analysis.analyzers.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Immutable value.
 */
public class ClassRefMap extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR   = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String           TYPE_NAME = "ClassRefMap";
    // Fields

    public static final ClassRefMap EMPTY = new ClassRefMap();

    /**
     * Record from ndesc string to ClassRefNDesc; every value stored through put sits under its own
     * getNdesc().
     */
    private final ObjectRecord map;

    private ClassRefMap(ObjectRecord _map) {
        map = _map;
    }

    private ClassRefMap() {
        // Builds the shared EMPTY instance over ObjectRecord.ZERO; create() hands out that one
        // object on every call.
        this(ObjectRecord.ZERO);
    }

    // Constructors
    public static final ClassRefMap create() {
        return EMPTY;
    }

    // Methods
    public boolean eq(ClassRefMap objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        // Equal sizes plus every entry of this map found under the same key with an equal value
        // proves equality, so no reverse pass is needed; for example {a, b} against {a, c} passes
        // the size check but fails when b's key is missing from the other map.
        if (map.size() != objOrNull.map.size()) {
            return false;
        }
        ClassRefNDesc[] elems = getAll();
        for (int i=0; i<elems.length; i++) {
            ClassRefNDesc e1 = elems[i];
            ClassRefNDesc e2 = objOrNull.tryGet(getKey(e1));
            if (e2 == null)
                return false;
            if (!eqElem(e1, e2))
                return false;
        }
        return true;

    }

    private static boolean eqElem(ClassRefNDesc o1, ClassRefNDesc o2) {
        return o1.equals(o2);
    }


    public boolean equals(Object obj) {
        return (obj instanceof ClassRefMap) && eq((ClassRefMap)obj);
    }

    public boolean hasKey(String key) {
        return map.hasField(key);
    }

    private static ClassRefNDesc castElem(Object obj) {
        ClassRefNDesc elem = (ClassRefNDesc)obj;
        return elem;
    }

    public ClassRefNDesc tryGet(String key) {
        return (ClassRefNDesc)map.tryGet(key);
    }

    public ClassRefNDesc[] getAll() {
        // Entries come out in the record iterator's order, and the array has exactly size() slots.
        ClassRefNDesc[] res = new ClassRefNDesc[map.size()];
        int ix = 0;
        for (Iterator it = map.iterator(); it.hasNext(); ) {
            Object value = ((ObjectRecord.Entry)it.next()).value;
            res[ix++] = castElem(value);
        }
        return res;
    }

    public int size() {
        return map.size();
    }

    //returns a copy with added or replaced elem
    public ClassRefMap put(ClassRefNDesc elem) {
        // The key is taken from the element itself, so a second element with the same ndesc
        // replaces the first instead of adding an entry.
        return new ClassRefMap(map.put(getKey(elem), elem));
    }
    private String getKey(ClassRefNDesc elem) {
        return elem.getNdesc();
    }

    public ClassRefMap remove(String key) {
        return new ClassRefMap(map.removeKey(key));
    }

    public String toString() {
        ClassRefNDesc[] data = getAll();
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i=0; i<data.length; i++) {
            sb.append(data[i]);
            // The separator goes between elements only, so two entries print as [{x}, {y}] and an
            // empty map prints as [].
            if (i<size()-1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    //ImmConv functions
    public static ClassRefMap fromImm(ImmObj imm) {
        return (ClassRefMap)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static ClassRefMap fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
