/*
 * Represents one of three dependency information messages as an immutable tagged value: tag 0
 * holds a count as a boxed Integer, tag 1 holds a boxed Boolean, and tag 2 carries no payload. The
 * factories set the tag, the is methods test it, and the as methods unbox the payload after
 * checking the tag. match, matchUnpack, toString and eq walk the cases in that order.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepInfoMsg extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "SytanoDepInfoMsg";

    private final int variant;
    private final Object valueOrNull;

    /**
     * Used only for the payload-less thisBuild case, which leaves valueOrNull null.
     */
    private SytanoDepInfoMsg(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private SytanoDepInfoMsg(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static SytanoDepInfoMsg createDepCount(int value) {
        return new SytanoDepInfoMsg(0, new Integer(value));
    }

    public static SytanoDepInfoMsg createDepBuild(boolean value) {
        return new SytanoDepInfoMsg(1, new Boolean(value));
    }

    /**
     * Returns the one shared instance, so every thisBuild value is the same object.
     */
    public static SytanoDepInfoMsg createThisBuild() {
        return CONST_THISBUILD;
    }

    private static final SytanoDepInfoMsg CONST_THISBUILD = new SytanoDepInfoMsg(2);

    public boolean isDepCount() {
        return (variant == 0);
    }

    /**
     * Checks for tag 0 and a non-null payload, then unboxes the Integer;
     * createDepCount(3).asDepCount() gives 3.
     */
    public int asDepCount() {
        OceanException.ensure(isDepCount());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (Integer) o;
    }

    public boolean isDepBuild() {
        return (variant == 1);
    }

    public boolean asDepBuild() {
        OceanException.ensure(isDepBuild());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (Boolean) o;
    }

    public boolean isThisBuild() {
        return (variant == 2);
    }

    public void match() {
        if (isDepCount()) {
            return;
        }
        if (isDepBuild()) {
            return;
        }
        if (isThisBuild()) {
            return;
        }
        throw Err.errM(this);
    }

    /**
     * thisBuild has no payload and no as method, so its branch returns without unpacking anything.
     */
    public void matchUnpack() {
        if (isDepCount()) {
            int unpacked_0 = asDepCount();
            return;
        }
        if (isDepBuild()) {
            boolean unpacked_0 = asDepBuild();
            return;
        }
        if (isThisBuild()) {
            return;
        }
        throw Err.errM(this);
    }

    /**
     * createDepCount(3) prints "depCount(3)", createDepBuild(true) prints "depBuild(true)", and
     * the constant prints "thisBuild".
     */
    public String toString() {
        if (isDepCount()) {
            return "depCount(" + asDepCount() + ")";
        }
        if (isDepBuild()) {
            return "depBuild(" + asDepBuild() + ")";
        }
        if (isThisBuild()) {
            return "thisBuild";
        }
        throw OceanException.err();
    }

    public boolean eq(SytanoDepInfoMsg obj) {
        if (isDepCount() && obj.isDepCount()) {
            return eqDepCount(asDepCount(), obj.asDepCount());
        }
        if (isDepBuild() && obj.isDepBuild()) {
            return eqDepBuild(asDepBuild(), obj.asDepBuild());
        }
        // Two thisBuild values are equal, since there is no payload to compare.
        if (isThisBuild() && obj.isThisBuild()) {
            return true;
        }
        return false;
    }

    /**
     * The as methods have already unboxed the payloads, so these compare primitive values rather
     * than Integer or Boolean references.
     */
    private static boolean eqDepCount(int o1, int o2) {
        return (o1 == o2);
    }

    private static boolean eqDepBuild(boolean o1, boolean o2) {
        return (o1 == o2);
    }

    public boolean equals(Object obj) {
        return (obj instanceof SytanoDepInfoMsg ? eq((SytanoDepInfoMsg) obj) : false);
    }

    public static SytanoDepInfoMsg fromImm(ImmObj imm) {
        return (SytanoDepInfoMsg) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static SytanoDepInfoMsg fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
