/*
 * Wraps one of four dependency log payloads as an immutable tagged value: tag 0 holds a
 * SytanoDepInfoMsg, 1 a SytanoDepCut, 2 a SytanoDepUse and 3 a SytanoDepBuild. The create
 * factories take a finished payload, while the mk helpers first build the dep-and-msg record. The
 * as accessors check the tag and a non-null payload before casting. toString and eq delegate to
 * the payload's own methods, so output and equality nest through the payload types. Both text
 * conversion methods call OceanException.err with "no mapping to immtxt".
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepMsg extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "SytanoDepMsg";

    /**
     * The tag runs from 0 to 3 and is set by the factories; the is methods test the same numbers.
     */
    private final int variant;
    private final Object valueOrNull;

    private SytanoDepMsg(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static SytanoDepMsg createInfo(SytanoDepInfoMsg value) {
        return new SytanoDepMsg(0, value);
    }

    public static SytanoDepMsg createCut(SytanoDepCut value) {
        return new SytanoDepMsg(1, value);
    }

    public static SytanoDepMsg createUse(SytanoDepUse value) {
        return new SytanoDepMsg(2, value);
    }

    public static SytanoDepMsg createBuild(SytanoDepBuild value) {
        return new SytanoDepMsg(3, value);
    }

    /**
     * The mk helpers build the payload record from dep and msg and then wrap it. For example,
     * mkCut(d, m) equals createCut(SytanoDepCut.create(d, m)).
     */
    public static SytanoDepMsg mkCut(String dep, SytanoDepCutMsg msg) {
        return createCut(SytanoDepCut.create(dep, msg));
    }

    public static SytanoDepMsg mkUse(String dep, SytanoDepUseMsg msg) {
        return createUse(SytanoDepUse.create(dep, msg));
    }

    public static SytanoDepMsg mkBuild(String dep, SytanoDepBuildMsg msg) {
        return createBuild(SytanoDepBuild.create(dep, msg));
    }

    public boolean isInfo() {
        return (variant == 0);
    }

    public SytanoDepInfoMsg asInfo() {
        OceanException.ensure(isInfo());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (SytanoDepInfoMsg) o;
    }

    public boolean isCut() {
        return (variant == 1);
    }

    /**
     * Fails its tag check when called on another case, so callers test isCut first.
     */
    public SytanoDepCut asCut() {
        OceanException.ensure(isCut());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (SytanoDepCut) o;
    }

    public boolean isUse() {
        return (variant == 2);
    }

    public SytanoDepUse asUse() {
        OceanException.ensure(isUse());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (SytanoDepUse) o;
    }

    public boolean isBuild() {
        return (variant == 3);
    }

    public SytanoDepBuild asBuild() {
        OceanException.ensure(isBuild());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (SytanoDepBuild) o;
    }

    /**
     * Every factory sets a tag from 0 to 3, so one branch always returns, and the final throw is
     * reached only by a tag outside that range.
     */
    public void match() {
        if (isInfo()) {
            return;
        }
        if (isCut()) {
            return;
        }
        if (isUse()) {
            return;
        }
        if (isBuild()) {
            return;
        }
        throw Err.errM(this);
    }

    /**
     * Reads each case's payload through its as method, so a null payload fails the check instead
     * of being skipped.
     */
    public void matchUnpack() {
        if (isInfo()) {
            SytanoDepInfoMsg unpacked_0 = asInfo();
            return;
        }
        if (isCut()) {
            SytanoDepCut unpacked_0 = asCut();
            return;
        }
        if (isUse()) {
            SytanoDepUse unpacked_0 = asUse();
            return;
        }
        if (isBuild()) {
            SytanoDepBuild unpacked_0 = asBuild();
            return;
        }
        throw Err.errM(this);
    }

    /**
     * Wraps the payload's own text in the case name; a cut with dep "a" and msg unknownDep("b")
     * prints "cut({a, msg=unknownDep(b)})".
     */
    public String toString() {
        if (isInfo()) {
            return "info(" + asInfo() + ")";
        }
        if (isCut()) {
            return "cut(" + asCut() + ")";
        }
        if (isUse()) {
            return "use(" + asUse() + ")";
        }
        if (isBuild()) {
            return "build(" + asBuild() + ")";
        }
        throw OceanException.err();
    }

    /**
     * Payloads are compared only when both values share a case, using the payload type's equals;
     * an info and a cut never match.
     */
    public boolean eq(SytanoDepMsg obj) {
        if (isInfo() && obj.isInfo()) {
            return eqInfo(asInfo(), obj.asInfo());
        }
        if (isCut() && obj.isCut()) {
            return eqCut(asCut(), obj.asCut());
        }
        if (isUse() && obj.isUse()) {
            return eqUse(asUse(), obj.asUse());
        }
        if (isBuild() && obj.isBuild()) {
            return eqBuild(asBuild(), obj.asBuild());
        }
        return false;
    }

    private static boolean eqInfo(SytanoDepInfoMsg o1, SytanoDepInfoMsg o2) {
        return o1.equals(o2);
    }

    private static boolean eqCut(SytanoDepCut o1, SytanoDepCut o2) {
        return o1.equals(o2);
    }

    private static boolean eqUse(SytanoDepUse o1, SytanoDepUse o2) {
        return o1.equals(o2);
    }

    private static boolean eqBuild(SytanoDepBuild o1, SytanoDepBuild o2) {
        return o1.equals(o2);
    }

    /**
     * null or another class gives false through instanceof before eq runs.
     */
    public boolean equals(Object obj) {
        return (obj instanceof SytanoDepMsg ? eq((SytanoDepMsg) obj) : false);
    }

    /**
     * Plain downcast, so an ImmObj of another class throws ClassCastException.
     */
    public static SytanoDepMsg fromImm(ImmObj imm) {
        return (SytanoDepMsg) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static SytanoDepMsg fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
