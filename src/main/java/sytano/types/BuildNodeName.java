/*
 * Represents a two-case value: either the constant this case, which carries no payload, or a name
 * case carrying a String. The this case is a single shared instance returned by createThis, while
 * createName builds a new instance on each call. Callers test the case with isThis or isName. Only
 * the name case has an accessor, asName, which checks the tag and that the String is not null.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

//#package sytano.types
public class BuildNodeName extends ImmObj implements ImmConv {

    // ------------------------ object stuff -------------------------

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR; //#primary
    public static final String TYPE_NAME = "BuildNodeName"; //#primary

    // --------------------- class disposition -----------------------

    private final int variant;

    private final Object valueOrNull;

    private BuildNodeName(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
     * Used for the payload-free this case, so valueOrNull stays null.
     */
    private BuildNodeName(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }

    public static BuildNodeName createThis() {
        // Returns the same CONST_THIS object on every call; no new instance is made.
        return (BuildNodeName) (CONST_THIS); //#vc
    }

    public static BuildNodeName createName(String value) {
        return new BuildNodeName(1, value); //#vv
    }

    private static final BuildNodeName CONST_THIS = new BuildNodeName(0); //#vcx

    // ------------------------ queries ------------------------------

    public boolean isThis() {
        return this.variant == 0;
    }

    public boolean isName() {
        return this.variant == 1;
    }

    public String asName() { //##obj
        // Checked first, so calling asName on the this case fails instead of returning the empty
        // payload.
        OceanException.ensure(isName());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    // --------------------- default matchers -----------------------

    public void match() {
        if (isThis()) {
            return;
        }
        if (isName()) {
            return;
        }
        throw Err.errM(this);
    }

    public void matchUnpack() {
        // The this case has no payload to unpack, so the branch only confirms the case.
        if (isThis()) {
            // constant
        } else if (isName()) {
            asName(); //#ns-match-value-variant-rslt
        } else {
            throw Err.errM(this);
        }
    }

    // -------------------------- toString --------------------------

    public String toString() {
        if (isThis()) {
            return "this";
        }
        if (isName()) {
            return "name(" + asName() + ")";
        }
        throw OceanException.err();
    }

    // --------------------- teqs equals compare ----------------------

    public boolean eq(BuildNodeName obj) {
        // Two this values are equal whatever their identity; two names are equal when their
        // strings are; mixed cases give false.
        if (isThis() && obj.isThis()) {
            return true;
        }
        if (isName() && obj.isName()) {
            return eqName(asName(), obj.asName());
        }
        return false;
    }

    private static boolean eqName(String o1, String o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof BuildNodeName && eq((BuildNodeName) obj);
    }

    // --------------------- ImmConv from and to ---------------------

    public static BuildNodeName fromImm(ImmObj imm) {
        return (BuildNodeName) imm; //#imm
    }

    public ImmObj toImm() {
        return (BuildNodeName) this; //#imm
    }

    // ------------------- ImmConv from and to txt -------------------

    //##par-gen ---------------- to text ----------------

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    //##par-gen ---------------- from text ----------------

    public static BuildNodeName fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }

}
