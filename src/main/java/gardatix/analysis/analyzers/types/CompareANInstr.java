/*
 * Represents a three-way choice between a no-op, a method invocation carrying a MethodRef, and an
 * object comparison. Variants 0 and 2 are shared constants with no payload, while variant 1 is
 * built fresh with its MethodRef in valueOrNull. Accessors check the variant before casting, and
 * eq compares payloads only when both sides are invMethod.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.MethodRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Immutable enum with parameters.
 */
public class CompareANInstr extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR   = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String           TYPE_NAME = "CompareANInstr";

    // Choice types

    private final static CompareANInstr CONST_NOP = new CompareANInstr(0);
    private final static CompareANInstr CONST_CMPOBJ = new CompareANInstr(2);
    // Fields
    private final int variant;
    /**
     * Holds the MethodRef for variant 1 and stays null for the two constant variants.
     */
    private final Object valueOrNull;

    // Constructors
    private CompareANInstr(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }
    private CompareANInstr(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static CompareANInstr createNop() {
        return CONST_NOP;
    }

    public static CompareANInstr createInvMethod(MethodRef value) {
        // Makes a new instance per call; the value is not checked here, so a null MethodRef is
        // only caught when asInvMethod runs.
        return new CompareANInstr(1, value);
    }

    public static CompareANInstr createCmpobj() {
        return CONST_CMPOBJ;
    }

    // Choice type conditions
    public boolean isNop() {
        return variant == 0;
    }

    public boolean isInvMethod() {
        return variant == 1;
    }

    public MethodRef asInvMethod() {
        // Both checks fail through OceanException.ensure: calling this on nop or cmpobj, or on an
        // invMethod built with null.
        OceanException.ensure(isInvMethod());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (MethodRef)o;
    }

    public boolean isCmpobj() {
        return variant == 2;
    }

    // Methods
    public void match() {
        if (isNop()) {
            return;
        }
        if (isInvMethod()) {
            return;
        }
        if (isCmpobj()) {
            return;
        }
        throw Err.errM(this);
    }

    public void matchUnpack() {
        if (isNop()) {
        } else if (isInvMethod()) {
            // Extracting the value runs asInvMethod's variant and non-null checks.
            MethodRef value = asInvMethod();
        } else if (isCmpobj()) {
        } else {
            throw Err.errM(this);
        }
    }

    public String toString() {
        if (isNop()) {
            return "nop";
        }
        if (isInvMethod()) {
            // The payload is rendered inside parentheses, as in invMethod(m), where m is the
            // MethodRef's toString.
            return "invMethod("+asInvMethod()+")";
        }
        if (isCmpobj()) {
            return "cmpobj";
        }
        throw OceanException.err();
    }

    public boolean eq(CompareANInstr obj) {
        if (isNop() && obj.isNop()) {
            return true;
        }
        if (isInvMethod() && obj.isInvMethod()) {
            // Two invMethod values are equal when their MethodRefs are equal by MethodRef.equals;
            // a nop against a cmpobj falls through to false.
            return eqInvMethod((asInvMethod()), (obj.asInvMethod()));
        }
        if (isCmpobj() && obj.isCmpobj()) {
            return true;
        }
        return false;
    }

    private static boolean eqInvMethod(MethodRef o1, MethodRef o2) {
        return o1.equals(o2);
    }


    // java.Object methods
    public boolean equals(Object obj) {
        return (obj instanceof CompareANInstr) && eq((CompareANInstr)obj);
    }

    //ImmConv functions
    public static CompareANInstr fromImm(ImmObj imm) {
        return (CompareANInstr)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static CompareANInstr fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
