/*
 * Represents one of six reasons a dependency was cut, as an immutable tagged value: an int variant
 * from 0 to 5 picks the case, and valueOrNull holds its payload, a FileRef for noFileInPath and a
 * String for the other five. Callers build values with the create factories or mkNoFileInPath,
 * test the case with an is method, and read the payload with the matching as method. match,
 * matchUnpack, toString and eq all test the cases in the same order. Both text conversion methods
 * call OceanException.err with "no mapping to immtxt".
 */
package common.log.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepCutMsg extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "SytanoDepCutMsg";

    /**
     * The tag is set only by the factories below, which use 0 to 5. The is methods compare against
     * these same numbers, so changing a number means changing both places.
     */
    private final int variant;
    private final Object valueOrNull;

    private SytanoDepCutMsg(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static SytanoDepCutMsg createNoFileInPath(FileRef value) {
        return new SytanoDepCutMsg(0, value);
    }

    public static SytanoDepCutMsg createNoPathInDep(String value) {
        return new SytanoDepCutMsg(1, value);
    }

    public static SytanoDepCutMsg createUnknownDep(String value) {
        return new SytanoDepCutMsg(2, value);
    }

    public static SytanoDepCutMsg createUnknownBBox(String value) {
        return new SytanoDepCutMsg(3, value);
    }

    public static SytanoDepCutMsg createUnknownDeny(String value) {
        return new SytanoDepCutMsg(4, value);
    }

    public static SytanoDepCutMsg createUnknownAllow(String value) {
        return new SytanoDepCutMsg(5, value);
    }

    /**
     * Convenience form of createNoFileInPath that builds the FileRef from a file name and a
     * PathArr with FileRef.create.
     */
    public static SytanoDepCutMsg mkNoFileInPath(String file, PathArr path) {
        return createNoFileInPath(FileRef.create(file, path));
    }

    public boolean isNoFileInPath() {
        return (variant == 0);
    }

    /**
     * Checks that the tag is 0 and that the payload is non-null before casting, so calling this on
     * another case fails the first ensure check rather than the cast.
     */
    public FileRef asNoFileInPath() {
        OceanException.ensure(isNoFileInPath());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (FileRef) o;
    }

    public boolean isNoPathInDep() {
        return (variant == 1);
    }

    /**
     * Makes the same checks as asNoFileInPath, for tag 1 with a String payload; the String
     * accessors below follow this pattern for tags 2 to 5.
     */
    public String asNoPathInDep() {
        OceanException.ensure(isNoPathInDep());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    public boolean isUnknownDep() {
        return (variant == 2);
    }

    public String asUnknownDep() {
        OceanException.ensure(isUnknownDep());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    public boolean isUnknownBBox() {
        return (variant == 3);
    }

    public String asUnknownBBox() {
        OceanException.ensure(isUnknownBBox());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    public boolean isUnknownDeny() {
        return (variant == 4);
    }

    public String asUnknownDeny() {
        OceanException.ensure(isUnknownDeny());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    public boolean isUnknownAllow() {
        return (variant == 5);
    }

    public String asUnknownAllow() {
        OceanException.ensure(isUnknownAllow());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (String) o;
    }

    /**
     * Every factory sets a tag from 0 to 5, so one branch always returns, and the final throw is
     * reached only by a tag outside that range.
     */
    public void match() {
        if (isNoFileInPath()) {
            return;
        }
        if (isNoPathInDep()) {
            return;
        }
        if (isUnknownDep()) {
            return;
        }
        if (isUnknownBBox()) {
            return;
        }
        if (isUnknownDeny()) {
            return;
        }
        if (isUnknownAllow()) {
            return;
        }
        throw Err.errM(this);
    }

    /**
     * Like match, but also reads each payload through its as method, so a null payload fails the
     * check instead of being skipped.
     */
    public void matchUnpack() {
        if (isNoFileInPath()) {
            FileRef unpacked_0 = asNoFileInPath();
            return;
        }
        if (isNoPathInDep()) {
            String unpacked_0 = asNoPathInDep();
            return;
        }
        if (isUnknownDep()) {
            String unpacked_0 = asUnknownDep();
            return;
        }
        if (isUnknownBBox()) {
            String unpacked_0 = asUnknownBBox();
            return;
        }
        if (isUnknownDeny()) {
            String unpacked_0 = asUnknownDeny();
            return;
        }
        if (isUnknownAllow()) {
            String unpacked_0 = asUnknownAllow();
            return;
        }
        throw Err.errM(this);
    }

    /**
     * Prints the case name with its payload in parentheses; createUnknownDep("x") prints
     * "unknownDep(x)".
     */
    public String toString() {
        if (isNoFileInPath()) {
            return "noFileInPath(" + asNoFileInPath() + ")";
        }
        if (isNoPathInDep()) {
            return "noPathInDep(" + asNoPathInDep() + ")";
        }
        if (isUnknownDep()) {
            return "unknownDep(" + asUnknownDep() + ")";
        }
        if (isUnknownBBox()) {
            return "unknownBBox(" + asUnknownBBox() + ")";
        }
        if (isUnknownDeny()) {
            return "unknownDeny(" + asUnknownDeny() + ")";
        }
        if (isUnknownAllow()) {
            return "unknownAllow(" + asUnknownAllow() + ")";
        }
        throw OceanException.err();
    }

    /**
     * Values of different cases give false. Two values of the same case compare their payloads
     * with equals, so createUnknownDeny("a") equals createUnknownDeny("a") but not
     * createUnknownAllow("a"), even though the strings match.
     */
    public boolean eq(SytanoDepCutMsg obj) {
        if (isNoFileInPath() && obj.isNoFileInPath()) {
            return eqNoFileInPath(asNoFileInPath(), obj.asNoFileInPath());
        }
        if (isNoPathInDep() && obj.isNoPathInDep()) {
            return eqNoPathInDep(asNoPathInDep(), obj.asNoPathInDep());
        }
        if (isUnknownDep() && obj.isUnknownDep()) {
            return eqUnknownDep(asUnknownDep(), obj.asUnknownDep());
        }
        if (isUnknownBBox() && obj.isUnknownBBox()) {
            return eqUnknownBBox(asUnknownBBox(), obj.asUnknownBBox());
        }
        if (isUnknownDeny() && obj.isUnknownDeny()) {
            return eqUnknownDeny(asUnknownDeny(), obj.asUnknownDeny());
        }
        if (isUnknownAllow() && obj.isUnknownAllow()) {
            return eqUnknownAllow(asUnknownAllow(), obj.asUnknownAllow());
        }
        return false;
    }

    private static boolean eqNoFileInPath(FileRef o1, FileRef o2) {
        return o1.equals(o2);
    }

    private static boolean eqNoPathInDep(String o1, String o2) {
        return o1.equals(o2);
    }

    private static boolean eqUnknownDep(String o1, String o2) {
        return o1.equals(o2);
    }

    private static boolean eqUnknownBBox(String o1, String o2) {
        return o1.equals(o2);
    }

    private static boolean eqUnknownDeny(String o1, String o2) {
        return o1.equals(o2);
    }

    private static boolean eqUnknownAllow(String o1, String o2) {
        return o1.equals(o2);
    }

    /**
     * Any argument that is not a SytanoDepCutMsg, null included, gives false without reaching eq.
     */
    public boolean equals(Object obj) {
        return (obj instanceof SytanoDepCutMsg ? eq((SytanoDepCutMsg) obj) : false);
    }

    public static SytanoDepCutMsg fromImm(ImmObj imm) {
        return (SytanoDepCutMsg) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static SytanoDepCutMsg fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
