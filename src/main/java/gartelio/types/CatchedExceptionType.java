/*
 * Models which exceptions a catch covers as a tagged value with two variants: tag 0 means any
 * exception and tag 1 carries a ClassRef. Values come from createAny, createRef or mkRef and are
 * not changed afterwards. isAny and isRef test the tag, asRef unpacks the payload, and eq compares
 * the tag first and then the payload. fromImmTxt always throws an OceanException.
 */
package gartelio.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class CatchedExceptionType extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "CatchedExceptionType";

    /**
     * Single shared instance for the any variant, so createAny returns the same object on every
     * call.
     */
    private static final CatchedExceptionType CONST_ANY = new CatchedExceptionType(0);

    /**
     * Tag 0 for any and 1 for ref; valueOrNull is null for tag 0 and holds the ClassRef for tag 1.
     */
    private final int variant;
    private final Object valueOrNull;

    private CatchedExceptionType(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private CatchedExceptionType(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static CatchedExceptionType createAny() {
        return CONST_ANY;
    }

    public static CatchedExceptionType createRef(ClassRef value) {
        return new CatchedExceptionType(1, value);
    }

    public static CatchedExceptionType mkRef(PathArr pack, String className, String ndesc) {
        return createRef(ClassRef.create(pack, className, ndesc));
    }

    public boolean isAny() {
        return variant == 0;
    }

    public boolean isRef() {
        return variant == 1;
    }

    /**
     * Fails through OceanException.ensure unless the tag is 1 and a value is present; otherwise it
     * casts the stored object back to ClassRef.
     */
    public ClassRef asRef() {
        OceanException.ensure(isRef());
        Object value = valueOrNull;
        OceanException.ensure(value != null);
        return (ClassRef) value;
    }

    /**
     * Returns normally for the two known tags and throws Err.errM for any other; matchUnpack also
     * calls asRef, so a ref without a value fails there.
     */
    public void match() {
        if (isAny())
            return;
        if (isRef())
            return;
        throw Err.errM(this);
    }

    public void matchUnpack() {
        if (isAny())
            return;
        if (isRef()) {
            asRef();
            return;
        }
        throw Err.errM(this);
    }

    public String toString() {
        if (isAny())
            return "any";
        if (isRef())
            return (new StringBuffer()).append("ref(").append(asRef()).append(")").toString();
        throw OceanException.err();
    }

    /**
     * The tags must match, so an any and a ref are never equal; two refs compare their ClassRef
     * values with equals.
     */
    public boolean eq(CatchedExceptionType obj) {
        if (isAny() && obj.isAny())
            return true;
        if (isRef() && obj.isRef())
            return eqRef(asRef(), obj.asRef());
        return false;
    }

    private static boolean eqRef(ClassRef o1, ClassRef o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof CatchedExceptionType && eq((CatchedExceptionType) obj);
    }

    public static CatchedExceptionType fromImm(ImmObj imm) {
        return (CatchedExceptionType) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static CatchedExceptionType fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
