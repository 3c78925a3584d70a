/*
 * Represents a closed set of eight div and rem instructions as shared singleton constants: div at
 * variants 0 to 3 and rem at 4 to 7, each block ordered i, l, f, d. The create methods hand out
 * the constants and the is methods test the variant number. toString, eq and equals all branch on
 * that number alone, and the private constructor keeps the set at these eight values.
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
public class ValueOpSet2Instruction extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "ValueOpSet2Instruction";

    // <constants>
    private static final ValueOpSet2Instruction CONST_IDIV = new ValueOpSet2Instruction(0);
    /**
     * Each variant is a block base plus an offset: base 0 for div and 4 for rem, with offset 0 to
     * 3 for i, l, f, d. For example, lrem is 4 + 1 = 5. The is methods depend on these exact
     * numbers.
     */
    private static final ValueOpSet2Instruction CONST_LDIV = new ValueOpSet2Instruction(1);
    private static final ValueOpSet2Instruction CONST_FDIV = new ValueOpSet2Instruction(2);
    private static final ValueOpSet2Instruction CONST_DDIV = new ValueOpSet2Instruction(3);
    private static final ValueOpSet2Instruction CONST_IREM = new ValueOpSet2Instruction(4);
    private static final ValueOpSet2Instruction CONST_LREM = new ValueOpSet2Instruction(5);
    private static final ValueOpSet2Instruction CONST_FREM = new ValueOpSet2Instruction(6);
    private static final ValueOpSet2Instruction CONST_DREM = new ValueOpSet2Instruction(7);

    // </constants>

    // variant fields
    private final int variant;

    // private constructors (do not call)
    private ValueOpSet2Instruction(int variant) {
        this.variant = variant;
    }



    // constant creator functions
    public static ValueOpSet2Instruction createIdiv() { return CONST_IDIV; }
    public static ValueOpSet2Instruction createLdiv() { return CONST_LDIV; }
    public static ValueOpSet2Instruction createFdiv() { return CONST_FDIV; }
    public static ValueOpSet2Instruction createDdiv() { return CONST_DDIV; }
    public static ValueOpSet2Instruction createIrem() { return CONST_IREM; }
    public static ValueOpSet2Instruction createLrem() { return CONST_LREM; }
    public static ValueOpSet2Instruction createFrem() { return CONST_FREM; }
    public static ValueOpSet2Instruction createDrem() { return CONST_DREM; }

    // match function
    public void match() {
        // All eight variants pass, so each constant returns; a variant outside 0 to 7 reaches the
        // Err.errM throw.
        if( isIdiv() || isLdiv() || isFdiv() || isDdiv() || isIrem() || isLrem() || isFrem() || isDrem() )
            return;
        
        throw Err.errM(this);
    }


    /**
     * Each instance made here satisfies exactly one of these tests, since the constructor is only
     * called with 0 to 7 from the constants above.
     */
    public boolean isIdiv() { return variant == 0; }
    public boolean isLdiv() { return variant == 1; }
    public boolean isFdiv() { return variant == 2; }
    public boolean isDdiv() { return variant == 3; }
    public boolean isIrem() { return variant == 4; }
    public boolean isLrem() { return variant == 5; }
    public boolean isFrem() { return variant == 6; }
    public boolean isDrem() { return variant == 7; }

    // string
    public String toString() {
        // Tests run in order and return the first match; for example, variant 4 returns "irem".
        if( isIdiv() ) return "idiv";
        if( isLdiv() ) return "ldiv";
        if( isFdiv() ) return "fdiv";
        if( isDdiv() ) return "ddiv";
        if( isIrem() ) return "irem";
        if( isLrem() ) return "lrem";
        if( isFrem() ) return "frem";
        if( isDrem() ) return "drem";
        
        throw OceanException.err();
    }

    // equality
    public boolean eq(ValueOpSet2Instruction obj) {
        // True only for matching variants; obj must be non-null because it is dereferenced in the
        // first test.
        if(isIdiv() && obj.isIdiv()) { return true; }
        if(isLdiv() && obj.isLdiv()) { return true; }
        if(isFdiv() && obj.isFdiv()) { return true; }
        if(isDdiv() && obj.isDdiv()) { return true; }
        if(isIrem() && obj.isIrem()) { return true; }
        if(isLrem() && obj.isLrem()) { return true; }
        if(isFrem() && obj.isFrem()) { return true; }
        if(isDrem() && obj.isDrem()) { return true; }
        
        return false;
    }
    public boolean equals(Object obj) {
        // Null and other types fail the instanceof check and return false without reaching eq.
        return obj instanceof ValueOpSet2Instruction && eq((ValueOpSet2Instruction)obj);
    }

    // ImmObj
    public static ValueOpSet2Instruction fromImm(ImmObj imm) {
        // Cast without copy, so any other ImmObj type throws ClassCastException.
        return (ValueOpSet2Instruction)imm;
    }
    public ImmObj toImm() {
        return this;
    }

    // ImmConv
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static ValueOpSet2Instruction fromImmTxt(ImmTxtReader stream) {
        // Always throws, so this type has no readable text form.
        throw OceanException.err("no mapping to immtxt");
    }


}
