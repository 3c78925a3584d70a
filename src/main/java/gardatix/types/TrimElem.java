/*
 * A closed choice of trim element with three variants: All, AllDeep, and Class carrying a String.
 * The int variant tag selects the case, and valueOrNull holds the Class string. The is*, as*,
 * match, eq and toString methods each branch on that tag. All and AllDeep are shared singletons,
 * while each Class value is a new instance.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class TrimElem extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "TrimElem";

    /**
     * Tag 0 is All and tag 1 is AllDeep; these two carry no value, so one instance of each serves
     * every caller.
     */
    private static final TrimElem CONST_ALL = new TrimElem(0);   
    private static final TrimElem CONST_ALLDEEP = new TrimElem(1);

    private final int variant;
    private final Object valueOrNull;

    private TrimElem(int variant) {
        this.variant = variant;
        this.valueOrNull = null;
    }

    private TrimElem(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static TrimElem createAll(
    ) {
        return CONST_ALL;
    }
    public static TrimElem createAllDeep(
    ) {
        return CONST_ALLDEEP;
    }
    public static TrimElem createClass(
        String value
    ) {
        // Tag 2 marks Class; a null value is stored as given and only rejected later by asClass.
        return new TrimElem(2, value);
    }

    public boolean isAll() {
        return (0 == variant);
    }
    public boolean isAllDeep() {
        return (1 == variant);
    }
    public boolean isClass() {
        return (2 == variant);
    }

    public String asClass() {
        // Fails unless the tag is 2 and the stored value is non-null, so callers must check
        // isClass first.
        OceanException.ensure(isClass());
        Object o = valueOrNull;
        OceanException.ensure(null != o);
        return (String) o;
    }

    public void match() {
        // Throws for any tag outside 0 to 2; the three factories never produce such a tag.
        if (!(isAll() || isAllDeep() || isClass())) { throw Err.errM(this); }
    }

    public void matchUnpack() {
        if (isAll()) { return; }
        if (isAllDeep()) { return; }
        if (!isClass()) { throw Err.errM(this); }
        // Calls asClass only for its checks, so a Class holding null fails here.
        asClass();
    }

    public String toString() {
        if (isAll()) return "All";
        if (isAllDeep()) return "AllDeep";
        // For example, createClass("X") prints as "Class(X)".
        if (isClass()) return "Class(" +     asClass() + ")";

        throw OceanException.err();
    }

    public boolean eq(TrimElem obj
    ) {
        // Equal only when both tags match; Class values then compare their strings, so All never
        // equals AllDeep or any Class.
        if (isAll() && obj.isAll()) { return true; }
        if (isAllDeep() && obj.isAllDeep()) { return true; }
        if (isClass() && obj.isClass()) { return eqClass(asClass(), obj.asClass()); }
        return false;
    }

    private static boolean eqClass(String o1, String o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj
    ) {
        return obj instanceof TrimElem && eq((TrimElem) obj);
    }

    // ImmConv

    public static TrimElem fromImm(ImmObj imm) { return (TrimElem) imm; }
    public ImmObj toImm() { return this; }

    // ImmTxt

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    public static TrimElem fromImmTxt(ImmTxtReader stream) {
        // Reading the text form always throws, so a Trim.fromImmTxt that reaches an "elem" field
        // fails here.
        throw OceanException.err("no mapping to immtxt");
    }
}
