/*
 * Represents six parameterless comparison kinds as shared singletons told apart by an int variant
 * from 0 to 5. Each create method returns its preallocated constant, and the is predicates test
 * the variant number, which toString, eq and match all go through. fromImmTxt throws because this
 * type has no text mapping.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Immutable enum without parameters.
 */

public class CmpNullANInstr extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR   = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String           TYPE_NAME = "CmpNullANInstr";

    // Choice types

    private static final CmpNullANInstr CONST_CMPNULL = new CmpNullANInstr(0);
    /**
     * Together with CONST_CMPNULL above, these six constants for variants 0 to 5 are the only
     * callers of the private constructor, so every instance carries one of these numbers.
     */
    private static final CmpNullANInstr CONST_CMPNONNULL = new CmpNullANInstr(1);
    private static final CmpNullANInstr CONST_CMPOBJEQ = new CmpNullANInstr(2);
    private static final CmpNullANInstr CONST_CMPOBJNE = new CmpNullANInstr(3);
    private static final CmpNullANInstr CONST_CMPEQ = new CmpNullANInstr(4);
    private static final CmpNullANInstr CONST_CMPNE = new CmpNullANInstr(5);
    // Fields
    private final int variant;

    // Constructors
    private CmpNullANInstr(int variant) {
        // No range check here; callers supply 0 through 5.
        this.variant = variant;
    }

    public static CmpNullANInstr createCmpNull() {
        // The same object comes back on every call, so two cmpNull values are also identical
        // references.
        return CONST_CMPNULL;
    }

    public static CmpNullANInstr createCmpNonNull() {
        return CONST_CMPNONNULL;
    }

    public static CmpNullANInstr createCmpObjEq() {
        return CONST_CMPOBJEQ;
    }

    public static CmpNullANInstr createCmpObjNe() {
        return CONST_CMPOBJNE;
    }

    public static CmpNullANInstr createCmpEq() {
        return CONST_CMPEQ;
    }

    public static CmpNullANInstr createCmpNe() {
        return CONST_CMPNE;
    }

    // Choice type conditions
    public void match() {
        // Returns for each of the six variants in turn and reaches the Err.errM throw only for a
        // variant outside 0 to 5.
        if (isCmpNull()) {
            return;
        }
        if (isCmpNonNull()) {
            return;
        }
        if (isCmpObjEq()) {
            return;
        }
        if (isCmpObjNe()) {
            return;
        }
        if (isCmpEq()) {
            return;
        }
        if (isCmpNe()) {
            return;
        }
        throw Err.errM(this);
    }

    public boolean isCmpNull() {
        return variant == 0;
    }

    public boolean isCmpNonNull() {
        return variant == 1;
    }

    public boolean isCmpObjEq() {
        return variant == 2;
    }

    public boolean isCmpObjNe() {
        return variant == 3;
    }

    public boolean isCmpEq() {
        return variant == 4;
    }

    public boolean isCmpNe() {
        return variant == 5;
    }

    // Methods
    public String toString() {
        // Maps the variant to its lower-camel name, for example variant 3 gives "cmpObjNe"; the
        // final throw is reached only by a number outside 0 to 5.
        if (isCmpNull()) {
            return "cmpNull";
        }
        if (isCmpNonNull()) {
            return "cmpNonNull";
        }
        if (isCmpObjEq()) {
            return "cmpObjEq";
        }
        if (isCmpObjNe()) {
            return "cmpObjNe";
        }
        if (isCmpEq()) {
            return "cmpEq";
        }
        if (isCmpNe()) {
            return "cmpNe";
        }
        throw OceanException.err();
    }

    public boolean eq(CmpNullANInstr obj) {
        // Two values are equal only when both report the same predicate, so cmpEq against cmpNe
        // reaches the final false; obj must be non-null since its predicates are called directly.
        if (isCmpNull() && obj.isCmpNull()) {
            return true;
        }
        if (isCmpNonNull() && obj.isCmpNonNull()) {
            return true;
        }
        if (isCmpObjEq() && obj.isCmpObjEq()) {
            return true;
        }
        if (isCmpObjNe() && obj.isCmpObjNe()) {
            return true;
        }
        if (isCmpEq() && obj.isCmpEq()) {
            return true;
        }
        if (isCmpNe() && obj.isCmpNe()) {
            return true;
        }
        return false;
    }

    // java.Object methods
    public boolean equals(Object obj) {
        // instanceof filters out null and other types before eq dereferences its argument.
        return (obj instanceof CmpNullANInstr) && eq((CmpNullANInstr)obj);
    }

    //ImmConv functions
    public static CmpNullANInstr fromImm(ImmObj imm) {
        return (CmpNullANInstr)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static CmpNullANInstr fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
