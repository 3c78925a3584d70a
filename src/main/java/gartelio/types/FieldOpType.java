/*
 * Closed set of four field-access kinds, getstatic, putstatic, getfield and putfield, each held as
 * one shared constant with a private integer tag. The create methods hand out those constants, the
 * is methods test the tag, and toString returns the lower-case name. Equality compares the kind,
 * not identity.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FieldOpType extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "FieldOpType";

    private static final FieldOpType CONST_GETSTATIC = new FieldOpType(0);
    private static final FieldOpType CONST_PUTSTATIC = new FieldOpType(1);
    private static final FieldOpType CONST_GETFIELD = new FieldOpType(2);
    private static final FieldOpType CONST_PUTFIELD = new FieldOpType(3);

    /**
     * Tag 0 to 3 in the order of the constants above; the private constructor is called only for
     * those four.
     */
    private final int variant;

    private FieldOpType(int variant) { this.variant = variant; }

    public static FieldOpType createGetstatic() { return CONST_GETSTATIC; }
    public static FieldOpType createPutstatic() { return CONST_PUTSTATIC; }
    public static FieldOpType createGetfield() { return CONST_GETFIELD; }
    public static FieldOpType createPutfield() { return CONST_PUTFIELD; }

    /**
     * Checks that the tag is one of the four kinds and throws via Err.errM otherwise; every branch
     * body is empty, so this only validates.
     */
    public void match() {
        if (isGetstatic()) { ; }
        else if (isPutstatic()) { ; }
        else if (isGetfield()) { ; }
        else if (isPutfield()) { ; }
        else { throw Err.errM(this); }
    }

    public boolean isGetstatic() { return variant == 0; }
    public boolean isPutstatic() { return variant == 1; }
    public boolean isGetfield() { return variant == 2; }
    public boolean isPutfield() { return variant == 3; }

    public String toString() {
        if (isGetstatic()) { return "getstatic"; }
        else if (isPutstatic()) { return "putstatic"; }
        else if (isGetfield()) { return "getfield"; }
        else if (isPutfield()) { return "putfield"; }
        else throw OceanException.err();
    }

    /**
     * Returns true only when both sides report the same kind, testing each kind in turn.
     */
    public boolean eq(FieldOpType obj) {
        if (isGetstatic() && obj.isGetstatic()) return true;
        if (isPutstatic() && obj.isPutstatic()) return true;
        if (isGetfield() && obj.isGetfield()) return true;
        if (isPutfield() && obj.isPutfield()) return true;
        return false;
    }

    public boolean equals(Object obj) {
        return obj instanceof FieldOpType && eq((FieldOpType)obj);
    }

    public static FieldOpType fromImm(ImmObj imm) {
        return (FieldOpType)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    /**
     * This type has no text form and parsing always throws, so FieldOpInstruction.fromImmTxt fails
     * once it reaches a type value.
     */
    public static FieldOpType fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }

}
