/*
 * Represents a closed set of four negation instructions as shared singleton constants numbered 0
 * to 3. Callers get them from the create methods, test them with the is methods, and print,
 * compare or cast them through toString, equals and the ImmObj hooks. The private constructor
 * means no other values can be made.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

// enum
public class ValueNegInstruction extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "ValueNegInstruction";

    // <constants>
    private static final ValueNegInstruction CONST_INEG = new ValueNegInstruction(0);
    /**
     * Each constant carries a distinct variant number, and the is tests, toString and eq read
     * nothing else, so these numbers must stay unique and match those methods.
     */
    private static final ValueNegInstruction CONST_LNEG = new ValueNegInstruction(1);
    private static final ValueNegInstruction CONST_FNEG = new ValueNegInstruction(2);
    private static final ValueNegInstruction CONST_DNEG = new ValueNegInstruction(3);

    // </constants>

    // variant fields
    private final int variant;

    // private constructors (do not call)
    private ValueNegInstruction(int variant) {
        this.variant = variant;
    }



    // constant creator functions
    public static ValueNegInstruction createIneg() { return CONST_INEG; }
    public static ValueNegInstruction createLneg() { return CONST_LNEG; }
    public static ValueNegInstruction createFneg() { return CONST_FNEG; }
    public static ValueNegInstruction createDneg() { return CONST_DNEG; }

    // match function
    public void match() {
        // Returns quietly for all four variants the constants carry; the throw from Err.errM is
        // reached only for a variant outside 0 to 3.
        if( isIneg() || isLneg() || isFneg() || isDneg() )
            return;
        
        throw Err.errM(this);
    }


    public boolean isIneg() { return variant == 0; }
    public boolean isLneg() { return variant == 1; }
    public boolean isFneg() { return variant == 2; }
    public boolean isDneg() { return variant == 3; }

    // string
    public String toString() {
        // Prints the lower-case instruction name; for example, the variant 2 constant gives
        // "fneg".
        if( isIneg() ) return "ineg";
        if( isLneg() ) return "lneg";
        if( isFneg() ) return "fneg";
        if( isDneg() ) return "dneg";
        
        throw OceanException.err();
    }

    // equality
    public boolean eq(ValueNegInstruction obj) {
        // Equal exactly when both sides hold the same variant; obj must be non-null because its is
        // methods are called directly.
        if(isIneg() && obj.isIneg()) { return true; }
        if(isLneg() && obj.isLneg()) { return true; }
        if(isFneg() && obj.isFneg()) { return true; }
        if(isDneg() && obj.isDneg()) { return true; }
        
        return false;
    }
    public boolean equals(Object obj) {
        return obj instanceof ValueNegInstruction && eq((ValueNegInstruction)obj);
    }

    // ImmObj
    public static ValueNegInstruction fromImm(ImmObj imm) {
        // Casts without copying, so an ImmObj of another type fails with ClassCastException.
        return (ValueNegInstruction)imm;
    }
    public ImmObj toImm() {
        return this;
    }

    // ImmConv
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static ValueNegInstruction fromImmTxt(ImmTxtReader stream) {
        // Always throws, so this type cannot be read back from text.
        throw OceanException.err("no mapping to immtxt");
    }


}
