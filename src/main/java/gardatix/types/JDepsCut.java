/*
 * JDepsCut is a two-way tagged union, with tag 0 for extend and tag 1 for cut, each carrying a
 * Defines payload. The factories fix the tag, isExtend and isCut test it, and asExtend and asCut
 * check the tag and a non-null payload through ensure before casting. Values are equal only with
 * the same tag and equal payloads. There is no text mapping.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class JDepsCut extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "JDepsCut";
    /**
     * Only the values 0 and 1 are set, because the constructor is private and only the two
     * factories call it.
     */
    private final int variant;
    private final Object valueOrNull;

    private JDepsCut(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static JDepsCut createExtend(Defines value) {
        return new JDepsCut(0, value);
    }

    public static JDepsCut createCut(Defines value) {
        return new JDepsCut(1, value);
    }

    public boolean isExtend() {
        return (this.variant == 0);
    }

    public Defines asExtend() {
        OceanException.ensure(this.isExtend());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (Defines)o;
    }

    public boolean isCut() {
        return (this.variant == 1);
    }

    public Defines asCut() {
        OceanException.ensure(this.isCut());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (Defines)o;
    }

    /**
     * Checks only the tag; matchUnpack below also runs the accessor, so a null payload fails its
     * ensure there.
     */
    public void match() {
        if(this.isExtend()) { return; }
        if(this.isCut()) { return; }
        throw Err.errM(this);
    }

    public void matchUnpack() {
        if(this.isExtend()) { this.asExtend(); }
        else if(this.isCut()) { this.asCut(); }
        else throw Err.errM(this);
    }

    /**
     * Gives, for example, "extend(<defines>)" or "cut(<defines>)".
     */
    public String toString() {
        if(this.isExtend()) { return "extend" + "(" + this.asExtend() + ")"; }
        if(this.isCut()) { return "cut" + "(" + this.asCut() + ")"; }
        throw OceanException.err();
    }

    /**
     * Different tags give false even when the payloads are equal, as with extend(d) against
     * cut(d). obj must be non-null because its methods are called directly; equals meets this
     * through its instanceof test.
     */
    public boolean eq(JDepsCut obj) {
        if(this.isExtend() && obj.isExtend()) return eqExtend(this.asExtend(), obj.asExtend());
        if(this.isCut() && obj.isCut()) return eqCut(this.asCut(), obj.asCut());
        return false;
    }

    private static boolean eqExtend(Defines o1, Defines o2) {
        return (o1.equals(o2));
    }

    private static boolean eqCut(Defines o1, Defines o2) {
        return (o1.equals(o2));
    }

    public boolean equals(Object obj) {
        return ((obj instanceof JDepsCut) && eq((JDepsCut)obj));
    }

    public static JDepsCut fromImm(ImmObj imm) {
        return (JDepsCut)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    /**
     * Throws unconditionally, because this type has no text form to read.
     */
    public static JDepsCut fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
