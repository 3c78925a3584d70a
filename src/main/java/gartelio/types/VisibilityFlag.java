/*
 * Represents four visibility levels (public, private, protected and package) as shared singleton
 * constants numbered 0 to 3. Callers obtain them from the create methods and branch with the is
 * methods. toString, eq and equals compare only the variant number, and the private constructor
 * keeps the set fixed.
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
public class VisibilityFlag extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "VisibilityFlag";

    // <constants>
    private static final VisibilityFlag CONST_PUBLIC = new VisibilityFlag(0);
    /**
     * The variant numbers must stay unique and in step with the is methods below, which compare
     * against these exact values.
     */
    private static final VisibilityFlag CONST_PRIVATE = new VisibilityFlag(1);
    private static final VisibilityFlag CONST_PROTECTED = new VisibilityFlag(2);
    private static final VisibilityFlag CONST_PACKAGE = new VisibilityFlag(3);

    // </constants>

    // variant fields
    private final int variant;

    // private constructors (do not call)
    private VisibilityFlag(int variant) {
        this.variant = variant;
    }



    // constant creator functions
    public static VisibilityFlag createPublic() { return CONST_PUBLIC; }
    public static VisibilityFlag createPrivate() { return CONST_PRIVATE; }
    public static VisibilityFlag createProtected() { return CONST_PROTECTED; }
    public static VisibilityFlag createPackage() { return CONST_PACKAGE; }

    // match function
    public void match() {
        // Each of the four constants returns here; only a variant outside 0 to 3 reaches the
        // Err.errM throw.
        if( isPublic() || isPrivate() || isProtected() || isPackage() )
            return;
        
        throw Err.errM(this);
    }


    public boolean isPublic() { return variant == 0; }
    public boolean isPrivate() { return variant == 1; }
    public boolean isProtected() { return variant == 2; }
    public boolean isPackage() { return variant == 3; }

    // string
    public String toString() {
        // Prints the lower-case flag name; for example, the variant 3 constant prints "package".
        if( isPublic() ) return "public";
        if( isPrivate() ) return "private";
        if( isProtected() ) return "protected";
        if( isPackage() ) return "package";
        
        throw OceanException.err();
    }

    // equality
    public boolean eq(VisibilityFlag obj) {
        // True only when both sides have the same variant; obj must be non-null since its is
        // methods are called.
        if(isPublic() && obj.isPublic()) { return true; }
        if(isPrivate() && obj.isPrivate()) { return true; }
        if(isProtected() && obj.isProtected()) { return true; }
        if(isPackage() && obj.isPackage()) { return true; }
        
        return false;
    }
    public boolean equals(Object obj) {
        return obj instanceof VisibilityFlag && eq((VisibilityFlag)obj);
    }

    // ImmObj
    public static VisibilityFlag fromImm(ImmObj imm) {
        // Plain cast with no copy, so another ImmObj type throws ClassCastException.
        return (VisibilityFlag)imm;
    }
    public ImmObj toImm() {
        return this;
    }

    // ImmConv
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static VisibilityFlag fromImmTxt(ImmTxtReader stream) {
        // Always throws, so this type cannot be read from text.
        throw OceanException.err("no mapping to immtxt");
    }


}
