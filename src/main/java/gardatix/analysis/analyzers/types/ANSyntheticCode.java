/*
 * Represents a two-case tagged value: either none, or synthetic carrying a MethodDef. The int
 * variant picks the case (0 none, 1 synthetic), and valueOrNull holds the payload only for
 * synthetic. The is* tests read the tag, and asSynthetic, match, toString and eq all branch on it.
 * The immtext methods give this type no text form, so it passes through the ImmObj layer only as
 * itself.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.MethodDef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ANSyntheticCode extends ImmObj implements ImmConv {
    
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR
    = SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "ANSyntheticCode";
    
    /**
     * A none value has no payload, so createNone hands out this one shared instance on every call.
     */
    private static final ANSyntheticCode CONST_NONE = new ANSyntheticCode(0);
    
    private final int variant;
    private final Object valueOrNull;
    
    private ANSyntheticCode(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }
    
    private ANSyntheticCode(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }
    
    public static ANSyntheticCode createNone() {
        return CONST_NONE;
    }
    
    public static ANSyntheticCode createSynthetic(MethodDef value) {
        return new ANSyntheticCode(1, value);
    }
    
    public boolean isNone() {
        return (variant == 0);
    }
    
    public boolean isSynthetic() {
        return (variant == 1);
    }
    
    /**
     * Callers should test isSynthetic first; the two ensure checks cover the tag and a null
     * payload before the cast.
     */
    public MethodDef asSynthetic() {
        OceanException.ensure(isSynthetic());
        Object value = valueOrNull;
        OceanException.ensure(value != null);
        return (MethodDef)value;
    }
    
    public void match() {
        if ( isNone() || isSynthetic() ) {
            return;
        }
        throw Err.errM( this );
    }
    
    /**
     * Unlike match, this also unpacks the payload through asSynthetic, so its checks also run
     * against a synthetic value holding null.
     */
    public void matchUnpack() {
        if ( isNone() ) {
        } else if ( isSynthetic() ) {
            asSynthetic();
        } else {
            throw Err.errM( this );
        }
    }
    
    public String toString() {
        if ( isNone() ) {
            return "none";
        } else if ( isSynthetic() ) {
            return "synthetic(" + asSynthetic() + ")";
        } else {
            throw OceanException.err();
        }
    }
    
    /**
     * obj must be non-null, since obj.isNone() is called on it; equals passes only values that got
     * through instanceof. A none compared with a synthetic value returns false.
     */
    public boolean eq(ANSyntheticCode obj) {
        if ( isNone() && obj.isNone() ) {
            return true;
        } else if ( isSynthetic() && obj.isSynthetic() ) {
            return eqSynthetic( asSynthetic(), obj.asSynthetic() );
        } else {
            return false;
        }
    }
    
    private static boolean eqSynthetic(MethodDef o1, MethodDef o2) {
        return o1.equals( o2 );
    }
    
    public boolean equals(Object obj) {
        return obj instanceof ANSyntheticCode && eq( (ANSyntheticCode)obj );
    }
    
    public static ANSyntheticCode fromImm(ImmObj imm) {
        return (ANSyntheticCode)imm;
    }
    
    public ImmObj toImm() {
        return this;
    }
    
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err( "no mapping to immtxt" );
    }
    
    public static ANSyntheticCode fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err( "no mapping to immtxt" );
    }
}
