/*
 * Represents a two-case tagged value, iinc or opcode, each carrying one int boxed in an Object
 * field. The create methods pick the variant, the is methods test it, and the as methods unbox the
 * payload after checking the variant. toString, eq and equals build on those accessors.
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
public class WideInstrOpcode extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "WideInstrOpcode";

    // variant fields
    private final int variant;
    /**
     * Holds an Integer for both variants; the as methods cast it back, so it must stay an Integer.
     */
    private final Object valueOrNull;

    // private constructors (do not call)
    private WideInstrOpcode(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    // constructors
    public static WideInstrOpcode createIinc(int value) { return new WideInstrOpcode(0, new Integer(value)); }
    public static WideInstrOpcode createOpcode(int value) { return new WideInstrOpcode(1, new Integer(value)); }

    // match functions
    public boolean isIinc() { return variant == 0; }
    public int asIinc() {
        // Fails via OceanException.ensure when called on the opcode variant, so callers should
        // test isIinc first.
        OceanException.ensure(isIinc());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Integer)o).intValue();
    }
    public boolean isOpcode() { return variant == 1; }
    public int asOpcode() {
        OceanException.ensure(isOpcode());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return ((Integer)o).intValue();
    }

    // match function
    public void match() {
        if( isIinc() || isOpcode() )
            return;
        
        throw Err.errM(this);
    }

    // match unpack
    public void matchUnpack() {
        // Unpacks the payload for whichever variant is present, running the variant and non-null
        // checks of the matching as method, then discards the value.
        if( isIinc() ) {
            int o1 = asIinc();
            return;
        }
        
        if( isOpcode() ) {
            int o1 = asOpcode();
            return;
        }
        
        throw Err.errM(this);
    }

    // string
    public String toString() {
        // Renders the tag and payload; for example, createIinc(5) prints "iinc(5)".
        if( isIinc() ) { return "iinc(" + asIinc()  + ")"; }
        if( isOpcode() ) { return "opcode(" + asOpcode()  + ")"; }
        
        throw OceanException.err();
    }

    // equality
    public boolean eq(WideInstrOpcode obj) {
        // Equal only for the same variant with the same int: iinc(5) against iinc(5) is true, but
        // iinc(5) against opcode(5) falls through to false. obj must be non-null.
        if(isIinc() && obj.isIinc()) { return eqIinc(asIinc(), obj.asIinc()); }
        if(isOpcode() && obj.isOpcode()) { return eqOpcode(asOpcode(), obj.asOpcode()); }
        
        return false;
    }
    private static boolean eqIinc(int o1, int o2) {
         return o1 == o2; 
    }
    private static boolean eqOpcode(int o1, int o2) {
         return o1 == o2; 
    }
    public boolean equals(Object obj) {
        return obj instanceof WideInstrOpcode && eq((WideInstrOpcode)obj);
    }

    // ImmObj
    public static WideInstrOpcode fromImm(ImmObj imm) {
        return (WideInstrOpcode)imm;
    }
    public ImmObj toImm() {
        return this;
    }

    // ImmConv
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static WideInstrOpcode fromImmTxt(ImmTxtReader stream) {
        // Always throws, so this type has no text form to read.
        throw OceanException.err("no mapping to immtxt");
    }


}
