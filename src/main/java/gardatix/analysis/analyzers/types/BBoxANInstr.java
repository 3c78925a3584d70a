/*
 * Models one instruction as a four-case tagged value: nop, a method reference, a field reference,
 * or a class creation. The int variant picks the case and valueOrNull holds the MethodRef,
 * FieldRef or ClassRef payload. The factories set tag and payload together, the is* tests read the
 * tag, and the as* accessors check the tag before casting. match, matchUnpack, toString and eq
 * each branch over the same four cases in the same order, and the immtext methods give this type
 * no text form.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.ClassRef;
import gartelio.types.FieldRef;
import gartelio.types.MethodRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BBoxANInstr extends ImmObj implements ImmConv {
    
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR
    = SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "BBoxANInstr";
    
    /**
     * nop carries no payload, so one shared instance serves every createNop call.
     */
    private static final BBoxANInstr CONST_NOP = new BBoxANInstr(0);
    
    /**
     * Tag to case: 0 nop, 1 method, 2 field, 3 create. The private constructors are called only by
     * the factory methods, so each tag is paired with the payload type its as* accessor casts to.
     */
    private final int variant;
    private final Object valueOrNull;
    
    private BBoxANInstr(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }
    
    private BBoxANInstr(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }
    
    public static BBoxANInstr createNop() {
        return CONST_NOP;
    }
    
    public static BBoxANInstr createMethod(MethodRef value) {
        return new BBoxANInstr(1, value);
    }
    
    public static BBoxANInstr createField(FieldRef value) {
        return new BBoxANInstr(2, value);
    }
    
    public static BBoxANInstr createCreate(ClassRef value) {
        return new BBoxANInstr(3, value);
    }
    
    public boolean isNop() {
        return (variant == 0);
    }
    
    public boolean isMethod() {
        return (variant == 1);
    }
    
    /**
     * Call only after isMethod; the two ensure checks cover the tag and a null payload before the
     * cast. asField and asCreate follow the same steps for their own tags.
     */
    public MethodRef asMethod() {
        OceanException.ensure(isMethod());
        Object value = valueOrNull;
        OceanException.ensure(value != null);
        return (MethodRef)value;
    }
    
    public boolean isField() {
        return (variant == 2);
    }
    
    public FieldRef asField() {
        OceanException.ensure(isField());
        Object value = valueOrNull;
        OceanException.ensure(value != null);
        return (FieldRef)value;
    }
    
    public boolean isCreate() {
        return (variant == 3);
    }
    
    public ClassRef asCreate() {
        OceanException.ensure(isCreate());
        Object value = valueOrNull;
        OceanException.ensure(value != null);
        return (ClassRef)value;
    }
    
    public void match() {
        if ( isNop() || isMethod() || isField() || isCreate() ) {
            return;
        }
        throw Err.errM( this );
    }
    
    /**
     * Calls the matching as* accessor for its checks and discards the result, so a method, field
     * or create value with a null payload is checked here, while match passes it on the tag alone.
     */
    public void matchUnpack() {
        if ( isNop() ) {
        } else if ( isMethod() ) {
            asMethod();
        } else if ( isField() ) {
            asField();
        } else if ( isCreate() ) {
            asCreate();
        } else {
            throw Err.errM( this );
        }
    }
    
    /**
     * Prints the case name with its payload in parentheses: a field payload that prints as F gives
     * "field(F)", and nop gives "nop".
     */
    public String toString() {
        if ( isNop() ) {
            return "nop";
        } else if ( isMethod() ) {
            return "method(" + asMethod() + ")";
        } else if ( isField() ) {
            return "field(" + asField() + ")";
        } else if ( isCreate() ) {
            return "create(" + asCreate() + ")";
        } else {
            throw OceanException.err();
        }
    }
    
    /**
     * Two instructions are equal only when they share a case and, for the three payload cases,
     * their payloads are equal by equals. obj must be non-null, because its is* methods are
     * called.
     */
    public boolean eq(BBoxANInstr obj) {
        if ( isNop() && obj.isNop() ) {
            return true;
        } else if ( isMethod() && obj.isMethod() ) {
            return eqMethod( asMethod(), obj.asMethod() );
        } else if ( isField() && obj.isField() ) {
            return eqField( asField(), obj.asField() );
        } else if ( isCreate() && obj.isCreate() ) {
            return eqCreate( asCreate(), obj.asCreate() );
        } else {
            return false;
        }
    }
    
    private static boolean eqMethod(MethodRef o1, MethodRef o2) {
        return o1.equals( o2 );
    }
    
    private static boolean eqField(FieldRef o1, FieldRef o2) {
        return o1.equals( o2 );
    }
    
    private static boolean eqCreate(ClassRef o1, ClassRef o2) {
        return o1.equals( o2 );
    }
    
    public boolean equals(Object obj) {
        return obj instanceof BBoxANInstr && eq( (BBoxANInstr)obj );
    }
    
    public static BBoxANInstr fromImm(ImmObj imm) {
        return (BBoxANInstr)imm;
    }
    
    public ImmObj toImm() {
        return this;
    }
    
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err( "no mapping to immtxt" );
    }
    
    public static BBoxANInstr fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err( "no mapping to immtxt" );
    }
}
