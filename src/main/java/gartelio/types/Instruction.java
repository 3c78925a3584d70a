/*
 * Represents one instruction as a tagged union: an int tag from 0 to 4 picks which of five
 * instruction kinds is held, and an Object slot holds that kind's payload. Each create method
 * fixes the tag, each is method tests it, and each as method checks the tag and a non-null payload
 * before casting. toString, eq and the match methods all test the is methods in the same order,
 * and a tag outside 0 to 4 reaches the throw at the end. The object is its own immutable form for
 * the ImmConv conversions, while the text form has no mapping.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Instruction extends ImmObj implements ImmConv {



    /**
     * Reuses the descriptor held by SchemaClass instead of declaring one of its own.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "Instruction";

    /**
     * Tag of the held kind: 0 store, 1 arithmetic, 2 compare, 3 call, 4 mixed. Only the private
     * constructor sets it, and the create methods pass only these five values.
     */
    private final int variant;
    /**
     * Typed Object so that one field can hold any of the five payload kinds; the matching as
     * method does the cast back.
     */
    private final Object valueOrNull;

    private Instruction(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
     * A null argument is stored as given. The instance still reports isStore, but asStore then
     * fails its non-null check, and toString and eq reach the payload through asStore.
     */
    public static Instruction createStore(StoreInstruction value) {
        return new Instruction(0, value);
    }

    public static Instruction createArithmetic(ArithmeticInstruction value) {
        return new Instruction(1, value);
    }

    public static Instruction createCompare(CompareInstruction value) {
        return new Instruction(2, value);
    }

    public static Instruction createCall(CallInstruction value) {
        return new Instruction(3, value);
    }

    public static Instruction createMixed(MixedInstruction value) {
        return new Instruction(4, value);
    }

    public boolean isStore() {
        return this.variant == 0;
    }

    public StoreInstruction asStore() {
        // The tag check guards the cast below. Without it, asStore on an arithmetic instance would
        // cast an ArithmeticInstruction payload to StoreInstruction.
        OceanException.ensure(this.isStore());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return (StoreInstruction) value;
    }

    public boolean isArithmetic() {
        return this.variant == 1;
    }

    public ArithmeticInstruction asArithmetic() {
        OceanException.ensure(this.isArithmetic());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return (ArithmeticInstruction) value;
    }

    public boolean isCompare() {
        return this.variant == 2;
    }

    public CompareInstruction asCompare() {
        OceanException.ensure(this.isCompare());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return (CompareInstruction) value;
    }

    public boolean isCall() {
        return this.variant == 3;
    }

    public CallInstruction asCall() {
        OceanException.ensure(this.isCall());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return (CallInstruction) value;
    }

    public boolean isMixed() {
        return this.variant == 4;
    }

    public MixedInstruction asMixed() {
        OceanException.ensure(this.isMixed());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return (MixedInstruction) value;
    }

    /**
     * Only confirms that the tag is one of the five known values and then returns; no case does
     * any work. Any other tag falls through to Err.errM.
     */
    public void match() {
        if (this.isStore()) {
            ;
            return;
        } else if (this.isArithmetic()) {
            ;
            return;
        } else if (this.isCompare()) {
            ;
            return;
        } else if (this.isCall()) {
            ;
            return;
        } else if (this.isMixed()) {
            ;
            return;
        }
        throw Err.errM(this);
    }

    /**
     * Works like match but also calls each kind's as method, so a null payload is caught by that
     * method's checks. The unpacked value is discarded.
     */
    public void matchUnpack() {
        if (this.isStore()) {
            ;
            StoreInstruction _tmp_b;
            _tmp_b = this.asStore();
        } else if (this.isArithmetic()) {
            ;
            ArithmeticInstruction _tmp_b_0;
            _tmp_b_0 = this.asArithmetic();
        } else if (this.isCompare()) {
            ;
            CompareInstruction _tmp_b_1;
            _tmp_b_1 = this.asCompare();
        } else if (this.isCall()) {
            ;
            CallInstruction _tmp_b_2;
            _tmp_b_2 = this.asCall();
        } else if (this.isMixed()) {
            ;
            MixedInstruction _tmp_b_3;
            _tmp_b_3 = this.asMixed();
        } else {
            throw Err.errM(this);
        }
    }

    /**
     * Wraps the payload's own string in the kind name: a store whose payload prints as x gives
     * store(x).
     */
    public String toString() {
        if (this.isStore()) {
            return new StringBuffer().append("store(").append(this.asStore()).append(")").toString();
        } else if (this.isArithmetic()) {
            return new StringBuffer().append("arithmetic(").append(this.asArithmetic()).append(")").toString();
        } else if (this.isCompare()) {
            return new StringBuffer().append("compare(").append(this.asCompare()).append(")").toString();
        } else if (this.isCall()) {
            return new StringBuffer().append("call(").append(this.asCall()).append(")").toString();
        } else if (this.isMixed()) {
            return new StringBuffer().append("mixed(").append(this.asMixed()).append(")").toString();
        } else throw OceanException.err();
    }

    /**
     * Returns true only when both tags match and the payloads are equal by their own equals, so a
     * store and a call are never equal. obj must not be null, because its is methods are called
     * directly; equals screens out null with instanceof.
     */
    public boolean eq(Instruction obj) {
        if (this.isStore() && obj.isStore()) {
            return eqStore(this.asStore(), obj.asStore());
        } else if (this.isArithmetic() && obj.isArithmetic()) {
            return eqArithmetic(this.asArithmetic(), obj.asArithmetic());
        } else if (this.isCompare() && obj.isCompare()) {
            return eqCompare(this.asCompare(), obj.asCompare());
        } else if (this.isCall() && obj.isCall()) {
            return eqCall(this.asCall(), obj.asCall());
        } else if (this.isMixed() && obj.isMixed()) {
            return eqMixed(this.asMixed(), obj.asMixed());
        }

        return false;
    }

    /**
     * Each eq helper defers to the payload's equals, so the payload type's equality rules decide
     * the result.
     */
    private static boolean eqStore(
        StoreInstruction o_eq1,
        StoreInstruction o_eq2) {

        return o_eq1.equals(o_eq2);
    }

    private static boolean eqArithmetic(
        ArithmeticInstruction o_eq1,
        ArithmeticInstruction o_eq2) {

        return o_eq1.equals(o_eq2);
    }

    private static boolean eqCompare(
        CompareInstruction o_eq1,
        CompareInstruction o_eq2) {

        return o_eq1.equals(o_eq2);
    }

    private static boolean eqCall(
        CallInstruction o_eq1,
        CallInstruction o_eq2) {

        return o_eq1.equals(o_eq2);
    }

    private static boolean eqMixed(
        MixedInstruction o_eq1,
        MixedInstruction o_eq2) {

        return o_eq1.equals(o_eq2);
    }

    public boolean equals(Object obj) {
        return obj instanceof Instruction && eq((Instruction) obj);
    }

    /**
     * Plain cast: an ImmObj that is not an Instruction raises ClassCastException.
     */
    public static Instruction fromImm(ImmObj imm) {
        return (Instruction) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    /**
     * Text input is not supported for this type, and every call throws.
     */
    public static Instruction fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
