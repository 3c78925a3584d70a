/*
 * Represents a closed set of twelve arithmetic instructions as shared singleton constants numbered
 * 0 to 11 in three blocks of four: add at 0 to 3, sub at 4 to 7 and mul at 8 to 11, each block
 * ordered i, l, f, d. Callers get constants from the create methods and inspect them with the is
 * methods. toString, eq and equals all dispatch on the same variant number, and the ImmObj hooks
 * cast without conversion. The private constructor keeps the set fixed at these twelve values.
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
public class ValueOpSet1Instruction extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "ValueOpSet1Instruction";

    // <constants>
    private static final ValueOpSet1Instruction CONST_IADD = new ValueOpSet1Instruction(0);
    /**
     * The numbers are positional: the block base picks the operation and the offset within the
     * block picks i, l, f or d. So variant 9 is base 8 (mul) plus offset 1 (l), which gives lmul.
     * Changing a number here requires the matching is method to change too.
     */
    private static final ValueOpSet1Instruction CONST_LADD = new ValueOpSet1Instruction(1);
    private static final ValueOpSet1Instruction CONST_FADD = new ValueOpSet1Instruction(2);
    private static final ValueOpSet1Instruction CONST_DADD = new ValueOpSet1Instruction(3);
    private static final ValueOpSet1Instruction CONST_ISUB = new ValueOpSet1Instruction(4);
    private static final ValueOpSet1Instruction CONST_LSUB = new ValueOpSet1Instruction(5);
    private static final ValueOpSet1Instruction CONST_FSUB = new ValueOpSet1Instruction(6);
    private static final ValueOpSet1Instruction CONST_DSUB = new ValueOpSet1Instruction(7);
    private static final ValueOpSet1Instruction CONST_IMUL = new ValueOpSet1Instruction(8);
    private static final ValueOpSet1Instruction CONST_LMUL = new ValueOpSet1Instruction(9);
    private static final ValueOpSet1Instruction CONST_FMUL = new ValueOpSet1Instruction(10);
    private static final ValueOpSet1Instruction CONST_DMUL = new ValueOpSet1Instruction(11);

    // </constants>

    // variant fields
    private final int variant;

    // private constructors (do not call)
    private ValueOpSet1Instruction(int variant) {
        this.variant = variant;
    }



    // constant creator functions
    public static ValueOpSet1Instruction createIadd() { return CONST_IADD; }
    public static ValueOpSet1Instruction createLadd() { return CONST_LADD; }
    public static ValueOpSet1Instruction createFadd() { return CONST_FADD; }
    public static ValueOpSet1Instruction createDadd() { return CONST_DADD; }
    public static ValueOpSet1Instruction createIsub() { return CONST_ISUB; }
    public static ValueOpSet1Instruction createLsub() { return CONST_LSUB; }
    public static ValueOpSet1Instruction createFsub() { return CONST_FSUB; }
    public static ValueOpSet1Instruction createDsub() { return CONST_DSUB; }
    public static ValueOpSet1Instruction createImul() { return CONST_IMUL; }
    public static ValueOpSet1Instruction createLmul() { return CONST_LMUL; }
    public static ValueOpSet1Instruction createFmul() { return CONST_FMUL; }
    public static ValueOpSet1Instruction createDmul() { return CONST_DMUL; }

    // match function
    public void match() {
        // Lists every variant from 0 to 11, so each shared constant returns here; only a variant
        // outside that range reaches the Err.errM throw.
        if( isIadd() || isLadd() || isFadd() || isDadd() || isIsub() || isLsub() || isFsub() || isDsub() || isImul() || isLmul() || isFmul() || isDmul() )
            return;
        
        throw Err.errM(this);
    }


    /**
     * Each test compares against the fixed number its constant was built with, so exactly one of
     * the twelve holds for any instance made by this class.
     */
    public boolean isIadd() { return variant == 0; }
    public boolean isLadd() { return variant == 1; }
    public boolean isFadd() { return variant == 2; }
    public boolean isDadd() { return variant == 3; }
    public boolean isIsub() { return variant == 4; }
    public boolean isLsub() { return variant == 5; }
    public boolean isFsub() { return variant == 6; }
    public boolean isDsub() { return variant == 7; }
    public boolean isImul() { return variant == 8; }
    public boolean isLmul() { return variant == 9; }
    public boolean isFmul() { return variant == 10; }
    public boolean isDmul() { return variant == 11; }

    // string
    public String toString() {
        // Checks run in variant order and the first hit wins; for example, variant 6 fails the
        // first six tests and returns "fsub".
        if( isIadd() ) return "iadd";
        if( isLadd() ) return "ladd";
        if( isFadd() ) return "fadd";
        if( isDadd() ) return "dadd";
        if( isIsub() ) return "isub";
        if( isLsub() ) return "lsub";
        if( isFsub() ) return "fsub";
        if( isDsub() ) return "dsub";
        if( isImul() ) return "imul";
        if( isLmul() ) return "lmul";
        if( isFmul() ) return "fmul";
        if( isDmul() ) return "dmul";
        
        // Reached only by a variant outside 0 to 11.
        throw OceanException.err();
    }

    // equality
    public boolean eq(ValueOpSet1Instruction obj) {
        // Returns true only when both sides pass the same is test, which amounts to equal variant
        // numbers; obj must be non-null since it is dereferenced in the first test.
        if(isIadd() && obj.isIadd()) { return true; }
        if(isLadd() && obj.isLadd()) { return true; }
        if(isFadd() && obj.isFadd()) { return true; }
        if(isDadd() && obj.isDadd()) { return true; }
        if(isIsub() && obj.isIsub()) { return true; }
        if(isLsub() && obj.isLsub()) { return true; }
        if(isFsub() && obj.isFsub()) { return true; }
        if(isDsub() && obj.isDsub()) { return true; }
        if(isImul() && obj.isImul()) { return true; }
        if(isLmul() && obj.isLmul()) { return true; }
        if(isFmul() && obj.isFmul()) { return true; }
        if(isDmul() && obj.isDmul()) { return true; }
        
        return false;
    }
    public boolean equals(Object obj) {
        // A value of another type, or null, fails the instanceof check and gives false before eq
        // is called.
        return obj instanceof ValueOpSet1Instruction && eq((ValueOpSet1Instruction)obj);
    }

    // ImmObj
    public static ValueOpSet1Instruction fromImm(ImmObj imm) {
        // Plain cast with no copy, so any other ImmObj type causes ClassCastException.
        return (ValueOpSet1Instruction)imm;
    }
    public ImmObj toImm() {
        return this;
    }

    // ImmConv
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static ValueOpSet1Instruction fromImmTxt(ImmTxtReader stream) {
        // Always throws, so no text form of this type can be read.
        throw OceanException.err("no mapping to immtxt");
    }


}
