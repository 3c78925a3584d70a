/*
 * An immutable pair of a string id and a MethodRef, which MethodRefCache stores under that id.
 * Setters return new pairs and equality compares both parts. toImmTxt and fromImmTxt write and
 * read a braced record {id=..., ref=...}, handing the ref part to MethodRef's own text form.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MethodRefCacheElem extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MethodRefCacheElem";
    private final String id;
    private final MethodRef ref;

    
    private MethodRefCacheElem(String id, MethodRef ref) {
        this.id = id;
        this.ref = ref;
    }

    /**
     * Nothing is checked here; eq and toImmTxt call methods on id and ref, so both are expected to
     * be non-null.
     */
    public static MethodRefCacheElem create(String id, MethodRef ref) {
        return new MethodRefCacheElem(id, ref);
    }

    public String getId() {
        return id;
    }
    public MethodRef getRef() {
        return ref;
    }

    /**
     * Returns a new pair. An element already put in a MethodRefCache stays under its old key, so
     * the new pair must be put again to be found by its new id.
     */
    public MethodRefCacheElem setId(String id) { return new MethodRefCacheElem(id, ref); }
    public MethodRefCacheElem setRef(MethodRef ref) { return new MethodRefCacheElem(id, ref); }

    public boolean equals(Object obj) {
        return ((obj instanceof MethodRefCacheElem) ? this.eq((MethodRefCacheElem) obj) : false);
    }
    /**
     * Two pairs are equal when their ids match and their refs are equal by MethodRef.equals, which
     * in turn compares all five of its fields.
     */
    public boolean eq(MethodRefCacheElem objOrNull) {
        if (objOrNull == null) return false;

        if (this == objOrNull) return true;

        return (eqId(this, objOrNull) && eqRef(this, objOrNull));
    }
    private static boolean eqId(MethodRefCacheElem o1, MethodRefCacheElem o2) {
        String f1 = o1.getId();
        String f2 = o2.getId();
        return f1.equals(f2);
    }
    private static boolean eqRef(MethodRefCacheElem o1, MethodRefCacheElem o2) {
        MethodRef f1 = o1.getRef();
        MethodRef f2 = o2.getRef();
        return f1.equals(f2);
    }

    
    /**
     * The id is printed without a label, followed by ref=..., for example {k1, ref={...}}.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getId());
        out.append(", ");
        out.append("ref=");
        out.append(getRef());
        out.append("}");
        return out.toString();
    }

    public static MethodRefCacheElem fromImm(ImmObj imm) {
        return (MethodRefCacheElem) imm;
    }

    
    public ImmObj toImm() {
        return this;
    }

    
    /**
     * printComma prints nothing before id and ", " before ref, so the output is {id=...,
     * ref={...}}.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("id");
        stream.printOP('=');
        stream.printUTF(id.toString());
        comma = printComma(comma, stream);
        stream.printUTF("ref");
        stream.printOP('=');
        ref.toImmTxt(stream);
        stream.printOP('}');
    }
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    
    
    /**
     * The two fields may appear in either order, and the commas are optional. An unknown label
     * throws OceanException, and a field not present stays null in the created pair.
     */
    public static MethodRefCacheElem fromImmTxt(ImmTxtReader stream) {
        String xId = null;
        MethodRef xRef = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("id")) {
                xId = getIdFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("ref")) {
                xRef = getRefFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        return create(xId, xRef);
    }
    
    private static String getIdFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
    
    private static MethodRef getRefFromImmTxt(ImmTxtReader stream) {
        return MethodRef.fromImmTxt(stream);
    }
    
}
