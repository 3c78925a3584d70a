/*
 * Represents a jump-type instruction as a tagged union with six kinds, tagged 0 to 5. Five kinds
 * carry one int operand, which is boxed as an Integer in a shared Object slot and unboxed by the
 * matching as method after it checks the tag and that the slot is non-null. The athrow kind
 * carries no operand and is always handed out as one shared instance. toString, eq and the match
 * methods test the kinds in the same fixed order, and an unknown tag ends in a throw. ImmConv
 * conversion returns the object itself, and there is no text mapping.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class JumpInstruction extends ImmObj implements ImmConv {



    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "JumpInstruction";

    /**
     * Tag of the held kind: 0 goto, 1 jsr, 2 ret, 3 athrow, 4 goto_w, 5 jsr_w.
     */
    private final int variant;
    /**
     * Holds the boxed operand. It is null only for athrow, which is built with the one-argument
     * constructor.
     */
    private final Object valueOrNull;

    /**
     * Used only for the athrow kind, which has no operand.
     */
    private JumpInstruction(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private JumpInstruction(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static JumpInstruction createGoto(int value) {
        // Boxing lets the int share the Object slot. For example, createGoto(12) stores tag 0 and
        // Integer 12, and asGoto then returns 12.
        return new JumpInstruction(0, new Integer(value));
    }

    public static JumpInstruction createJsr(int value) {
        return new JumpInstruction(1, new Integer(value));
    }

    public static JumpInstruction createRet(int value) {
        return new JumpInstruction(2, new Integer(value));
    }

    /**
     * createAthrow returns this one object on every call, since the kind has no operand that could
     * differ between instances.
     */
    private final static JumpInstruction CONST_ATHROW = new JumpInstruction(3);

    public static JumpInstruction createAthrow() {
        return CONST_ATHROW;
    }

    public static JumpInstruction createGoto_w(int value) {
        return new JumpInstruction(4, new Integer(value));
    }

    public static JumpInstruction createJsr_w(int value) {
        return new JumpInstruction(5, new Integer(value));
    }

    public boolean isGoto() {
        return this.variant == 0;
    }

    public int asGoto() {
        OceanException.ensure(this.isGoto());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        // The cast to Integer holds because every create method that takes an operand boxes it as
        // an Integer.
        return ((Integer) value).intValue();
    }

    public boolean isJsr() {
        return this.variant == 1;
    }

    public int asJsr() {
        OceanException.ensure(this.isJsr());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return ((Integer) value).intValue();
    }

    public boolean isRet() {
        return this.variant == 2;
    }

    public int asRet() {
        OceanException.ensure(this.isRet());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return ((Integer) value).intValue();
    }

    /**
     * There is no asAthrow, because this kind has no operand to return.
     */
    public boolean isAthrow() {
        return this.variant == 3;
    }

    public boolean isGoto_w() {
        return this.variant == 4;
    }

    public int asGoto_w() {
        OceanException.ensure(this.isGoto_w());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return ((Integer) value).intValue();
    }

    public boolean isJsr_w() {
        return this.variant == 5;
    }

    public int asJsr_w() {
        OceanException.ensure(this.isJsr_w());
        Object value = this.valueOrNull;
        OceanException.ensure(value != null);
        return ((Integer) value).intValue();
    }

    /**
     * Only confirms that the tag is one of the six known values; a tag outside 0 to 5 falls
     * through to Err.errM.
     */
    public void match() {
        if (this.isGoto()) {
            ;
            return;
        } else if (this.isJsr()) {
            ;
            return;
        } else if (this.isRet()) {
            ;
            return;
        } else if (this.isAthrow()) {
            ;
            return;
        } else if (this.isGoto_w()) {
            ;
            return;
        } else if (this.isJsr_w()) {
            ;
            return;
        }
        throw Err.errM(this);
    }

    /**
     * Unpacks and discards the operand of each kind that has one, which runs that kind's tag and
     * null checks. athrow has nothing to unpack, so its branch is empty.
     */
    public void matchUnpack() {
        if (this.isGoto()) {
            ;
            int _tmp_b;
            _tmp_b = this.asGoto();
        } else if (this.isJsr()) {
            ;
            int _tmp_b_0;
            _tmp_b_0 = this.asJsr();
        } else if (this.isRet()) {
            ;
            int _tmp_b_1;
            _tmp_b_1 = this.asRet();
        } else if (this.isAthrow()) {
            ;
        } else if (this.isGoto_w()) {
            ;
            int _tmp_b_2;
            _tmp_b_2 = this.asGoto_w();
        } else if (this.isJsr_w()) {
            ;
            int _tmp_b_3;
            _tmp_b_3 = this.asJsr_w();
        } else {
            throw Err.errM(this);
        }
    }

    /**
     * Prints the kind name with the operand in parentheses, such as jsr(40). athrow has no operand
     * and prints as just athrow.
     */
    public String toString() {
        if (this.isGoto()) {
            return new StringBuffer().append("goto(").append(this.asGoto()).append(")").toString();
        } else if (this.isJsr()) {
            return new StringBuffer().append("jsr(").append(this.asJsr()).append(")").toString();
        } else if (this.isRet()) {
            return new StringBuffer().append("ret(").append(this.asRet()).append(")").toString();
        } else if (this.isAthrow()) {
            return "athrow";
        } else if (this.isGoto_w()) {
            return new StringBuffer().append("goto_w(").append(this.asGoto_w()).append(")").toString();
        } else if (this.isJsr_w()) {
            return new StringBuffer().append("jsr_w(").append(this.asJsr_w()).append(")").toString();
        } else throw OceanException.err();
    }

    /**
     * Compares kind by kind. goto(5) against goto_w(5) gives false because the tags differ, while
     * any two athrow values give true without reading an operand. obj must not be null.
     */
    public boolean eq(JumpInstruction obj) {
        if (this.isGoto() && obj.isGoto()) {
            return eqGoto(this.asGoto(), obj.asGoto());
        } else if (this.isJsr() && obj.isJsr()) {
            return eqJsr(this.asJsr(), obj.asJsr());
        } else if (this.isRet() && obj.isRet()) {
            return eqRet(this.asRet(), obj.asRet());
        } else if (this.isAthrow() && obj.isAthrow()) {
            ;
            return true;
        } else if (this.isGoto_w() && obj.isGoto_w()) {
            return eqGoto_w(this.asGoto_w(), obj.asGoto_w());
        } else if (this.isJsr_w() && obj.isJsr_w()) {
            return eqJsr_w(this.asJsr_w(), obj.asJsr_w());
        }

        return false;
    }

    /**
     * The operand helpers compare the unboxed ints by value, so two separately boxed Integers
     * holding the same number count as equal.
     */
    private static boolean eqGoto(
        int o_eq1,
        int o_eq2) {

        return o_eq1 == o_eq2;
    }

    private static boolean eqJsr(
        int o_eq1,
        int o_eq2) {

        return o_eq1 == o_eq2;
    }

    private static boolean eqRet(
        int o_eq1,
        int o_eq2) {

        return o_eq1 == o_eq2;
    }

    private static boolean eqGoto_w(
        int o_eq1,
        int o_eq2) {

        return o_eq1 == o_eq2;
    }

    private static boolean eqJsr_w(
        int o_eq1,
        int o_eq2) {

        return o_eq1 == o_eq2;
    }

    public boolean equals(Object obj) {
        return obj instanceof JumpInstruction && eq((JumpInstruction) obj);
    }

    public static JumpInstruction fromImm(ImmObj imm) {
        return (JumpInstruction) imm;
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
    public static JumpInstruction fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
