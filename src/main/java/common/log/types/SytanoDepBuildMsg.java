/*
 * Tagged union describing a dependency-build message in one of three forms: a missing file given
 * as a FilePair, or a string payload for each of the other two. Factories set an int tag and the
 * payload, and is methods test the tag. The as methods check the tag and a non-null payload before
 * casting. Equality holds only for matching tags with equal payloads, and reading from ImmTxt is
 * not supported.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepBuildMsg extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "SytanoDepBuildMsg";

    // variant tags
    private static final int noFile = 0;
    /**
     * The tag values must stay distinct, because the is methods compare variant against them
     * directly.
     */
    private static final int noRequired = 1;
    private static final int cannotReadFile = 2;

    private final int variant;
    private final Object valueOrNull;

    private SytanoDepBuildMsg(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static SytanoDepBuildMsg createNoFile(FilePair value) {
        return new SytanoDepBuildMsg(SytanoDepBuildMsg.noFile, value);
    }

    /**
     * noRequired and cannotReadFile both carry a String, so only the tag tells them apart; eq
     * returns false between them even when the strings are equal.
     */
    public static SytanoDepBuildMsg createNoRequired(String value) {
        return new SytanoDepBuildMsg(SytanoDepBuildMsg.noRequired, value);
    }

    public static SytanoDepBuildMsg createCannotReadFile(String value) {
        return new SytanoDepBuildMsg(SytanoDepBuildMsg.cannotReadFile, value);
    }

    /**
     * Builds the FilePair from base and used and wraps it under the noFile tag.
     */
    public static SytanoDepBuildMsg mkNoFile(String base, String used) { return createNoFile(FilePair.create(base, used)); }

    public boolean isNoFile() { return variant == SytanoDepBuildMsg.noFile; }

    /**
     * Raises OceanException when the tag is not noFile or the payload is null; otherwise the
     * stored object is cast to FilePair.
     */
    public FilePair asNoFile() {
        OceanException.ensure(isNoFile());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (FilePair)o;
    }

    public boolean isNoRequired() { return variant == SytanoDepBuildMsg.noRequired; }

    public String asNoRequired() {
        OceanException.ensure(isNoRequired());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (String)o;
    }

    public boolean isCannotReadFile() { return variant == SytanoDepBuildMsg.cannotReadFile; }

    public String asCannotReadFile() {
        OceanException.ensure(isCannotReadFile());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (String)o;
    }

    /**
     * Returns when the tag names a known variant and raises an error built from this object
     * otherwise.
     */
    public void match() {
        if (isNoFile()) return;
        else if (isNoRequired()) return;
        else if (isCannotReadFile()) return;

        // this is a violation of union's invariant!!
        throw Err.errM(this);
    }

    /**
     * Also extracts each payload through its as method, so a null payload fails here too.
     */
    public void matchUnpack() {
        if (isNoFile()) { FilePair arg = asNoFile(); return; }
        else if (isNoRequired()) { String arg = asNoRequired(); return; }
        else if (isCannotReadFile()) { String arg = asCannotReadFile(); return; }

        // this is a violation of union's invariant!!
        throw Err.errM(this);
    }

    /**
     * Prints the variant name around the payload, so createCannotReadFile("a.txt") gives
     * cannotReadFile(a.txt).
     */
    public String toString() {
                if (isNoFile()) return "noFile(" + asNoFile() + ")";
        else if (isNoRequired()) return "noRequired(" + asNoRequired() + ")";
        else if (isCannotReadFile()) return "cannotReadFile(" + asCannotReadFile() + ")";
        
        throw OceanException.err();
    }

    /**
     * Tags are checked in order, and when they differ no branch matches and the result is false.
     * The argument must be non-null.
     */
    public boolean eq(SytanoDepBuildMsg obj) {
        if (isNoFile() && obj.isNoFile()) { return eqNoFile(this.asNoFile(), obj.asNoFile()); }
        if (isNoRequired() && obj.isNoRequired()) { return eqNoRequired(this.asNoRequired(), obj.asNoRequired()); }
        if (isCannotReadFile() && obj.isCannotReadFile()) { return eqCannotReadFile(this.asCannotReadFile(), obj.asCannotReadFile()); }
        
        return false;
    }
    private static boolean eqNoFile(FilePair o1, FilePair o2) {
        return o1.equals(o2);
    }
    private static boolean eqNoRequired(String o1, String o2) {
        return o1.equals(o2);
    }
    private static boolean eqCannotReadFile(String o1, String o2) {
        return o1.equals(o2);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SytanoDepBuildMsg && eq((SytanoDepBuildMsg)obj);
    }

    public static SytanoDepBuildMsg fromImm(ImmObj imm) {
        return (SytanoDepBuildMsg)imm;
    }

    public ImmObj toImm() { return this; }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    /**
     * Always throws, so this type cannot be read from ImmTxt.
     */
    public static SytanoDepBuildMsg fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
