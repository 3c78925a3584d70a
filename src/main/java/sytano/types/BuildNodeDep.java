/*
 * Represents a tagged value that is either a single String or a MultiBuildNodeDep, with an int tag
 * choosing the case and one Object slot holding the payload. Callers test the case with isSingle
 * or isMultiple before calling the matching as method, which checks both the tag and that the
 * payload is not null. eq and equals report a match only when the two tags agree and the payloads
 * are equal.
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
public class BuildNodeDep extends ImmObj implements ImmConv {

    // ------------------------ object stuff -------------------------

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR; //#primary
    public static final String TYPE_NAME = "BuildNodeDep"; //#primary

    // --------------------- class disposition -----------------------

    private final int variant;

    /**
     * Holds a String when variant is 0 and a MultiBuildNodeDep when variant is 1; the as methods
     * cast it back to that type.
     */
    private final Object valueOrNull;

    private BuildNodeDep(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
     * Tag 0 marks the single case; a null value is stored here but later rejected by asSingle.
     */
    public static BuildNodeDep createSingle(String value) {
        return new BuildNodeDep(0, value); //#vv
    }

    public static BuildNodeDep createMultiple(MultiBuildNodeDep value) {
        return new BuildNodeDep(1, value); //#vv
    }

    /**
     * Convenience for createMultiple that first builds the MultiBuildNodeDep from a name and a
     * DepNames list.
     */
    public static BuildNodeDep mkMultiple(String name, DepNames deps) {
        return createMultiple(MultiBuildNodeDep.create(name, deps));
    }

    // ------------------------ queries ------------------------------

    public boolean isSingle() {
        return this.variant == 0;
    }

    public String asSingle() { //##obj
        // Checked first so a multiple value never reaches the String cast below.
        OceanException.ensure(isSingle());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    public boolean isMultiple() {
        return this.variant == 1;
    }

    public MultiBuildNodeDep asMultiple() { //##obj
        OceanException.ensure(isMultiple());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (MultiBuildNodeDep) o;
    }

    // --------------------- default matchers -----------------------

    public void match() {
        if (isSingle()) {
            return;
        }
        if (isMultiple()) {
            return;
        }
        // Reached only for a tag other than 0 or 1; the factories shown here set only those two.
        throw Err.errM(this);
    }

    public void matchUnpack() {
        if (isSingle()) {
            // Called for its checks alone; the returned payload is discarded, so a null payload
            // fails here.
            asSingle(); //#ns-match-unit-variant-rslt
        } else if (isMultiple()) {
            asMultiple(); //#ns-match-value-variant-rslt
        } else {
            throw Err.errM(this);
        }
    }

    // -------------------------- toString --------------------------

    public String toString() {
        // Gives single(x) for a String x, or multiple(...) wrapping the payload's own toString.
        if (isSingle()) {
            return "single(" + asSingle() + ")";
        }
        if (isMultiple()) {
            return "multiple(" + asMultiple() + ")";
        }
        throw OceanException.err();
    }

    // --------------------- teqs equals compare ----------------------

    public boolean eq(BuildNodeDep obj) {
        // Values with different tags fall through to false, so a single value never equals a
        // multiple one.
        if (isSingle() && obj.isSingle()) {
            return eqSingle(asSingle(), obj.asSingle());
        }
        if (isMultiple() && obj.isMultiple()) {
            return eqMultiple(asMultiple(), obj.asMultiple());
        }
        return false;
    }

    private static boolean eqSingle(String o1, String o2) {
        return o1.equals(o2);
    }

    private static boolean eqMultiple(MultiBuildNodeDep o1, MultiBuildNodeDep o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return obj instanceof BuildNodeDep && eq((BuildNodeDep) obj);
    }

    // --------------------- ImmConv from and to ---------------------

    public static BuildNodeDep fromImm(ImmObj imm) {
        return (BuildNodeDep) imm; //#imm
    }

    public ImmObj toImm() {
        return (BuildNodeDep) this; //#imm
    }

    // ------------------- ImmConv from and to txt -------------------

    //##par-gen ---------------- to text ----------------

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    //##par-gen ---------------- from text ----------------

    public static BuildNodeDep fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }

}
