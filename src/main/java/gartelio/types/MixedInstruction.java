/*
 * Holds one instruction from a closed set of ten variants, each identified by an integer tag. Some
 * variants carry a payload object, and the static factories attach the matching payload type. The
 * is* tests read the tag. The as* accessors check the tag and return the payload cast back to its
 * type. The payload-free variants (monitorenter, monitorexit, nop) are shared singletons, so each
 * call to their factory returns the same instance. equals, toString and match all branch on the
 * same tag order. There is no text form, so fromImmTxt always throws.
 */
package gartelio.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MixedInstruction
    extends m2.ocean.datatypes.ImmObj
    implements m2.ocean.datatypes.ImmConv {

    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

    public final static String TYPE_NAME =
        "MixedInstruction";

    /**
     * Built once at class load. createMonitorenter hands out this same object on every call
     * because the variant has no payload to vary.
     */
    private final static MixedInstruction CONST_MONITORENTER = 
        new MixedInstruction(3);

    private final static MixedInstruction CONST_MONITOREXIT = 
        new MixedInstruction(4);

    private final static MixedInstruction CONST_NOP = 
        new MixedInstruction(9);

    /**
     * Tag in the range 0 to 9, in factory order: 0 new, 1 checkcast, 2 instanceof, 3 monitorenter,
     * 4 monitorexit, 5 arr, 6 jump, 7 wide, 8 reserved, 9 nop. The private constructors are the
     * only writers, and every shown caller passes one of these ten values.
     */
    private final int variant;

    /**
     * Payload whose runtime type depends on the variant. It stays null for tags 3, 4 and 9.
     */
    private final Object valueOrNull;

    private MixedInstruction(int variant) {
        this.variant = variant;
        valueOrNull = null;
    }

    /**
     * The value is stored as given without a null check. A null payload is only caught later, by
     * the matching as* accessor.
     */
    private MixedInstruction(int variant, Object value) {
        this.variant = variant;
        valueOrNull = value;
    }

    public static MixedInstruction createNew(ClassRef value) {
        return new MixedInstruction(0, value);
    }

    public static MixedInstruction 
    createCheckcast(TypeDef value) {
        return new MixedInstruction(1, value);
    }

    public static MixedInstruction
    createInstanceof(TypeDef value) {
        return new MixedInstruction(2, value);
    }

    public static MixedInstruction
    createMonitorenter() {
        return CONST_MONITORENTER;
    }

    public static MixedInstruction 
    createMonitorexit() {
        return CONST_MONITOREXIT;
    }

    public static MixedInstruction 
    createArr(ArrayInstruction value) {
        return new MixedInstruction(5, value);
    }

    public static MixedInstruction 
    createJump(JumpInstruction value) {
        return new MixedInstruction(6, value);
    }

    public static MixedInstruction 
    createWide(WideInstr value) {
        return new MixedInstruction(7, value);
    }

    public static MixedInstruction 
    createReserved(ReservedInstruction value) {
        return new MixedInstruction(8, value);
    }

    public static MixedInstruction
    createNop() {
        return CONST_NOP;
    }

    /**
     * Shortcut that first builds a ClassRef from the package path, class name and descriptor, then
     * wraps it as a new-variant instruction.
     */
    public static MixedInstruction 
    mkNew(PathArr pack,
          String className,
          String ndesc) {
        return MixedInstruction.createNew
            (ClassRef.create
                (pack,
                 className,
                 ndesc));
    }

    /**
     * Shortcut that builds a WideInstr from the index and opcode, then wraps it as a wide-variant
     * instruction (tag 7).
     */
    public static MixedInstruction
    mkWide(int index,
           WideInstrOpcode opcode) {
        return MixedInstruction.createWide
            (WideInstr.create
                (index,
                 opcode));
    }

    public boolean isNew() {
        return variant == 0;
    }

    /**
     * Like every as* accessor, this fails through OceanException.ensure if the tag is not this
     * variant or the payload is null. Callers must therefore test isNew first.
     */
    public ClassRef asNew() {
        OceanException.ensure(isNew());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (ClassRef) o;
    }

    public boolean isCheckcast() {
        return variant == 1;
    }

    public TypeDef asCheckcast() {
        OceanException.ensure(isCheckcast());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (TypeDef) o;
    }

    public boolean isInstanceof() {
        return variant == 2;
    }

    public TypeDef asInstanceof() {
        OceanException.ensure(isInstanceof());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (TypeDef) o;
    }

    public boolean isMonitorenter() {
        return variant == 3;
    }

    public boolean isMonitorexit() {
        return variant == 4;
    }

    public boolean isArr() {
        return variant == 5;
    }

    public ArrayInstruction asArr() {
        OceanException.ensure(isArr());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (ArrayInstruction) o;
    }

    public boolean isJump() {
        return variant == 6;
    }

    public JumpInstruction asJump() {
        OceanException.ensure(isJump());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (JumpInstruction) o;
    }

    public boolean isWide() {
        return variant == 7;
    }

    public WideInstr asWide() {
        OceanException.ensure(isWide());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (WideInstr) o;
    }

    public boolean isReserved() {
        return variant == 8;
    }

    public ReservedInstruction asReserved() {
        OceanException.ensure(isReserved());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (ReservedInstruction) o;
    }

    public boolean isNop() {
        return variant == 9;
    }

    /**
     * Walks the variants in tag order and returns on the first one that fits. The throwing branch
     * is reached only by a tag outside 0 to 9, which no factory produces.
     */
    public void
    match() {
        if (isNew()) {
            return;
        } else if (isCheckcast()) {
            return;
        } else if (isInstanceof()) {
            return;
        } else if (isMonitorenter()) {
            return;
        } else if (isMonitorexit()) {
            return;
        } else if (isArr()) {
            return;
        } else if (isJump()) {
            return;
        } else if (isWide()) {
            return;
        } else if (isReserved()) {
            return;
        } else if (isNop()) {
            return;
        } else {
            throw Err.errM(this);
        }
    }

    /**
     * Unlike match, this calls each payload accessor, so a payload-carrying instance with a null
     * payload fails its ensure check here. The three payload-free variants fall through with empty
     * branches.
     */
    public void
    matchUnpack() {
        if (isNew()) {
            asNew();
        } else if (isCheckcast()) {
            asCheckcast();
        } else if (isInstanceof()) {
            asInstanceof();
        } else if (isMonitorenter()) {
        } else if (isMonitorexit()) {
        } else if (isArr()) {
            asArr();
        } else if (isJump()) {
            asJump();
        } else if (isWide()) {
            asWide();
        } else if (isReserved()) {
            asReserved();
        } else if (isNop()) {
        } else {
            throw Err.errM(this);
        }
    }

    /**
     * Payload variants render as the lowercase variant name with the payload's own toString in
     * parentheses, for example "new(" + ref + ")". Payload-free variants render as a bare word, so
     * createNop() yields "nop".
     */
    public String toString() {
        if (isNew()) {
            return new StringBuffer()
                .append("new")
                .append("(")
                .append(asNew())
                .append(")")
                .toString();
        } else if (isCheckcast()) {
            return new StringBuffer()
                .append("checkcast")
                .append("(")
                .append(asCheckcast())
                .append(")")
                .toString();
        } else if (isInstanceof()) {
            return new StringBuffer()
                .append("instanceof")
                .append("(")
                .append(asInstanceof())
                .append(")")
                .toString();
        } else if (isMonitorenter()) {
            return "monitorenter";
        } else if (isMonitorexit()) {
            return "monitorexit";
        } else if (isArr()) {
            return new StringBuffer()
                .append("arr")
                .append("(")
                .append(asArr())
                .append(")")
                .toString();
        } else if (isJump()) {
            return new StringBuffer()
                .append("jump")
                .append("(")
                .append(asJump())
                .append(")")
                .toString();
        } else if (isWide()) {
            return new StringBuffer()
                .append("wide")
                .append("(")
                .append(asWide())
                .append(")")
                .toString();
        } else if (isReserved()) {
            return new StringBuffer()
                .append("reserved")
                .append("(")
                .append(asReserved())
                .append(")")
                .toString();
        } else if (isNop()) {
            return "nop";
        } else {
            // Reached only by a tag outside the ten handled above.
            throw OceanException
                .err();
        }
    }

    /**
     * Two instructions are equal only when their tags match and, for payload variants, the
     * payloads are equal under their own equals. obj must be non-null, because obj.isX() is called
     * on it directly. A new instruction compared with a checkcast falls through every branch and
     * returns false.
     */
    public boolean eq(MixedInstruction obj) {
        if (isNew() && obj.isNew()) {
            return MixedInstruction
                .eqNew(asNew(), obj.asNew());
        } else if (isCheckcast() && obj.isCheckcast()) {
            return MixedInstruction
                .eqCheckcast(asCheckcast(), obj.asCheckcast());
        } else if (isInstanceof() && obj.isInstanceof()) {
            return MixedInstruction
                .eqInstanceof(asInstanceof(), obj.asInstanceof());
        } else if (isMonitorenter() && obj.isMonitorenter()) {
            return true;
        } else if (isMonitorexit() && obj.isMonitorexit()) {
            return true;
        } else if (isArr() && obj.isArr()) {
            return MixedInstruction
                .eqArr(asArr(), obj.asArr());
        } else if (isJump() && obj.isJump()) {
            return MixedInstruction
                .eqJump(asJump(), obj.asJump());
        } else if (isWide() && obj.isWide()) {
            return MixedInstruction
                .eqWide(asWide(), obj.asWide());
        } else if (isReserved() && obj.isReserved()) {
            return MixedInstruction
                .eqReserved(asReserved(), obj.asReserved());
        } else if (isNop() && obj.isNop()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These helpers all delegate to the payload's equals. The payloads reaching them come from as*
     * accessors, so they are non-null.
     */
    private static boolean
    eqNew(ClassRef o1, ClassRef o2) {
        return o1.equals(o2);
    }

    private static boolean
    eqCheckcast(TypeDef o1, TypeDef o2) {
        return o1.equals(o2);
    }

    private static boolean
    eqInstanceof(TypeDef o1, TypeDef o2) {
        return o1.equals(o2);
    }

    private static boolean
    eqArr(ArrayInstruction o1, ArrayInstruction o2) {
        return o1.equals(o2);
    }

    private static boolean
    eqJump(JumpInstruction o1, JumpInstruction o2) {
        return o1.equals(o2);
    }

    private static boolean
    eqWide(WideInstr o1, WideInstr o2) {
        return o1.equals(o2);
    }

    private static boolean
    eqReserved(ReservedInstruction o1, ReservedInstruction o2) {
        return o1.equals(o2);
    }

    /**
     * The instanceof test screens out null and foreign types before eq runs, so eq never receives
     * null through this path.
     */
    public boolean equals(Object obj) {
        return obj instanceof MixedInstruction 
            && eq((MixedInstruction) obj);
    }

    /**
       creates a class out of an abstract IMM class
     */
    public static MixedInstruction fromImm(m2.ocean.datatypes.ImmObj imm) {
        // Plain downcast: passing any other ImmObj subclass raises ClassCastException.
        return (MixedInstruction) imm;
    }

    /**
       converts this class to an IMM class
     */
    public m2.ocean.datatypes.ImmObj toImm() {
        // The instance already extends ImmObj, so no conversion takes place.
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
	OceanException.err("no mapping to immtxt");
    }

    /**
     * Throws on every call because this type has no text encoding.
     */
    public static gartelio.types.MixedInstruction fromImmTxt(ImmTxtReader stream) {
	throw OceanException.err("no mapping to immtxt");
    }


}
