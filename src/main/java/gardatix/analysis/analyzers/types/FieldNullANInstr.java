/*
 * Represents four instructions that push or pop an object field, each variant carrying a FieldRef.
 * Every create call allocates a new instance holding the variant number 0 to 3 and its FieldRef;
 * the is predicates test the number, and the as accessors check it before returning the payload.
 * toString, eq and matchUnpack all dispatch through those pairs, and fromImmTxt throws because no
 * text mapping exists.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.FieldRef;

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
public class FieldNullANInstr extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR   = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String           TYPE_NAME = "FieldNullANInstr";

    // Fields
    private final int variant;
    /**
     * FieldRef payload for every variant; non-null is not enforced at construction, only when an
     * as accessor reads it.
     */
    private final Object valueOrNull;

    // Constructors
    private FieldNullANInstr(int variant, Object value) {
        // There are no shared constants here, since each variant needs its own FieldRef.
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static FieldNullANInstr createPushObjField(FieldRef value) {
        // Variant numbers 0 to 3 follow the order of these four factories and must match the is
        // predicates below.
        return new FieldNullANInstr(0, value);
    }

    public static FieldNullANInstr createPushObjStaticField(FieldRef value) {
        return new FieldNullANInstr(1, value);
    }

    public static FieldNullANInstr createPopObjField(FieldRef value) {
        return new FieldNullANInstr(2, value);
    }

    public static FieldNullANInstr createPopObjStaticField(FieldRef value) {
        return new FieldNullANInstr(3, value);
    }

    // Choice type conditions
    public boolean isPushObjField() {
        return variant == 0;
    }

    public FieldRef asPushObjField() {
        // Fails via OceanException.ensure when the variant is not 0 or when the stored FieldRef is
        // null; the other three accessors follow the same pattern for their own variant.
        OceanException.ensure(isPushObjField());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (FieldRef)o;
    }

    public boolean isPushObjStaticField() {
        return variant == 1;
    }

    public FieldRef asPushObjStaticField() {
        OceanException.ensure(isPushObjStaticField());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (FieldRef)o;
    }

    public boolean isPopObjField() {
        return variant == 2;
    }

    public FieldRef asPopObjField() {
        OceanException.ensure(isPopObjField());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (FieldRef)o;
    }

    public boolean isPopObjStaticField() {
        return variant == 3;
    }

    public FieldRef asPopObjStaticField() {
        OceanException.ensure(isPopObjStaticField());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (FieldRef)o;
    }

    // Methods
    public void match() {
        if (isPushObjField()) {
            return;
        }
        if (isPushObjStaticField()) {
            return;
        }
        if (isPopObjField()) {
            return;
        }
        if (isPopObjStaticField()) {
            return;
        }
        throw Err.errM(this);
    }

    public void matchUnpack() {
        // Each branch runs the matching as accessor, so a variant outside 0 to 3 or a null payload
        // fails here.
        if (isPushObjField()) {
            FieldRef value = asPushObjField();
        } else if (isPushObjStaticField()) {
            FieldRef value = asPushObjStaticField();
        } else if (isPopObjField()) {
            FieldRef value = asPopObjField();
        } else if (isPopObjStaticField()) {
            FieldRef value = asPopObjStaticField();
        } else {
            throw Err.errM(this);
        }
    }

    public String toString() {
        if (isPushObjField()) {
            // Renders the variant name with the FieldRef's text in parentheses, such as
            // pushObjField(f).
            return "pushObjField("+asPushObjField()+")";
        }
        if (isPushObjStaticField()) {
            return "pushObjStaticField("+asPushObjStaticField()+")";
        }
        if (isPopObjField()) {
            return "popObjField("+asPopObjField()+")";
        }
        if (isPopObjStaticField()) {
            return "popObjStaticField("+asPopObjStaticField()+")";
        }
        throw OceanException.err();
    }

    public boolean eq(FieldNullANInstr obj) {
        // Variants must match before payloads are compared: pushObjField(f) against popObjField(f)
        // returns false even though both hold the same FieldRef.
        if (isPushObjField() && obj.isPushObjField()) {
            return eqPushObjField((asPushObjField()), (obj.asPushObjField()));
        }
        if (isPushObjStaticField() && obj.isPushObjStaticField()) {
            return eqPushObjStaticField((asPushObjStaticField()), (obj.asPushObjStaticField()));
        }
        if (isPopObjField() && obj.isPopObjField()) {
            return eqPopObjField((asPopObjField()), (obj.asPopObjField()));
        }
        if (isPopObjStaticField() && obj.isPopObjStaticField()) {
            return eqPopObjStaticField((asPopObjStaticField()), (obj.asPopObjStaticField()));
        }
        return false;
    }

    /**
     * These four helpers are identical FieldRef.equals calls, one per variant.
     */
    private static boolean eqPushObjField(FieldRef o1, FieldRef o2) {
        return o1.equals(o2);
    }

    private static boolean eqPushObjStaticField(FieldRef o1, FieldRef o2) {
        return o1.equals(o2);
    }

    private static boolean eqPopObjField(FieldRef o1, FieldRef o2) {
        return o1.equals(o2);
    }

    private static boolean eqPopObjStaticField(FieldRef o1, FieldRef o2) {
        return o1.equals(o2);
    }


    // java.Object methods
    public boolean equals(Object obj) {
        // instanceof rejects null and other types before eq calls predicates on its argument.
        return (obj instanceof FieldNullANInstr) && eq((FieldNullANInstr)obj);
    }

    //ImmConv functions
    public static FieldNullANInstr fromImm(ImmObj imm) {
        return (FieldNullANInstr)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static FieldNullANInstr fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
