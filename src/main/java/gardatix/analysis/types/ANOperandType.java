/*
 * A two-valued enumeration of operand kinds, val and ref, backed by an int variant and two shared
 * instances. Equality compares the kind, and no text form is defined for reading this type back.
 */
package gardatix.analysis.types;

public class ANOperandType extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
    
    public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = gardatix.analysis.types.SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "ANOperandType";
    
    
    /**
     * Variant 0 means val and 1 means ref. The factory methods hand out only these two instances.
     */
    private static final ANOperandType CONST_VAL = new ANOperandType(0);
    private static final ANOperandType CONST_REF = new ANOperandType(1);
    
    
    private final int variant;
    
    private ANOperandType(int variant) {
        this.variant = variant;
    }
    
    
    public static gardatix.analysis.types.ANOperandType createVal() {
        return CONST_VAL;
    }
    
    public static gardatix.analysis.types.ANOperandType createRef() {
        return CONST_REF;
    }
    
    
    /**
     * Returns silently for either known kind and raises an error for any other variant.
     */
    public void match() {
        if (isVal()) return;
        if (isRef()) return;
        throw ocean.common.Err.errM(this);
    }
    
    
    public boolean isVal() {
        return variant == 0;
    }
    
    public boolean isRef() {
        return variant == 1;
    }
    
    
    public String toString() {
        if (isVal()) return "val";
        if (isRef()) return "ref";
        throw m2.ocean.common.OceanException.err();
    }
    
    /**
     * Compares kinds, not identity. obj must not be null, since its methods are called directly.
     */
    public boolean eq(ANOperandType obj) {
        if (this.isVal() && obj.isVal()) return true;
        if (this.isRef() && obj.isRef()) return true;
        return false;
    }
    
    public boolean equals(Object obj) {
        return obj instanceof gardatix.analysis.types.ANOperandType && eq((gardatix.analysis.types.ANOperandType)obj);
    }
    
    
    public static ANOperandType fromImm(m2.ocean.datatypes.ImmObj imm) {
        return (ANOperandType)imm;
    }
    
    public m2.ocean.datatypes.ImmObj toImm() {
        return this;
    }
    
    
    public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
        m2.ocean.common.OceanException.err("no mapping to immtxt");
    }
    
    /**
     * Always throws, because this type has no text form.
     */
    public static ANOperandType fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
        throw m2.ocean.common.OceanException.err("no mapping to immtxt");
    }
    
}
