/*
 * LogMsgDesc builds and inspects log message descriptors. Callers usually build one through an mk
 * method, which assembles an ExtendMsgDesc from an Iden, a line number, a path, an element and a
 * description and then tags it. Consumers test the tag with an is method and take the payload with
 * the matching as method, or check the whole value with match or matchUnpack. Equality depends on
 * the tag, and there is no text mapping in either direction.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Tagged union of four log sources: 0 gartelio, 1 sytano, 2 gardatix, 3 analyzer. Every variant carries
 * an ExtendMsgDesc, and the tag alone tells them apart.
 */
public class LogMsgDesc extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "LogMsgDesc";
    /**
     * Only 0 to 3 are set, because the constructor is private and only the four create factories
     * call it.
     */
    private final int variant;
    /**
     * The factories store the payload unchecked, so null can be held here; the as accessors reject
     * it through ensure.
     */
    private final Object valueOrNull;

    private LogMsgDesc(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
     * Each create factory fixes its tag; for example, createSytano stores 1 and createAnalyzer
     * stores 3.
     */
    public static LogMsgDesc createGartelio(ExtendMsgDesc value) {
        return new LogMsgDesc(0, value);
    }

    public static LogMsgDesc createSytano(ExtendMsgDesc value) {
        return new LogMsgDesc(1, value);
    }

    public static LogMsgDesc createGardatix(ExtendMsgDesc value) {
        return new LogMsgDesc(2, value);
    }

    public static LogMsgDesc createAnalyzer(ExtendMsgDesc value) {
        return new LogMsgDesc(3, value);
    }


    /**
     * Passes the five arguments unchanged, in the same order, to ExtendMsgDesc.create; the other
     * three mk methods differ only in the tag they apply.
     */
    public static LogMsgDesc mkGartelio(Iden iden, int line, String path, String elem, String desc) {
        return createGartelio(ExtendMsgDesc.create(iden, line, path, elem, desc));
    }

    public static LogMsgDesc mkSytano(Iden iden, int line, String path, String elem, String desc) {
        return createSytano(ExtendMsgDesc.create(iden, line, path, elem, desc));
    }

    public static LogMsgDesc mkGardatix(Iden iden, int line, String path, String elem, String desc) {
        return createGardatix(ExtendMsgDesc.create(iden, line, path, elem, desc));
    }

    public static LogMsgDesc mkAnalyzer(Iden iden, int line, String path, String elem, String desc) {
        return createAnalyzer(ExtendMsgDesc.create(iden, line, path, elem, desc));
    }


    public boolean isGartelio() {
        return (this.variant == 0);
    }

    /**
     * Fails unless the tag is gartelio and the payload is non-null; the other three accessors follow
     * the same rule for their own tags.
     */
    public ExtendMsgDesc asGartelio() {
        OceanException.ensure(this.isGartelio());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (ExtendMsgDesc)o;
    }

    public boolean isSytano() {
        return (this.variant == 1);
    }

    public ExtendMsgDesc asSytano() {
        OceanException.ensure(this.isSytano());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (ExtendMsgDesc)o;
    }

    public boolean isGardatix() {
        return (this.variant == 2);
    }

    public ExtendMsgDesc asGardatix() {
        OceanException.ensure(this.isGardatix());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (ExtendMsgDesc)o;
    }

    public boolean isAnalyzer() {
        return (this.variant == 3);
    }

    public ExtendMsgDesc asAnalyzer() {
        OceanException.ensure(this.isAnalyzer());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (ExtendMsgDesc)o;
    }


    /**
     * Checks only the tag and not the payload.
     */
    public void match() {
        if(this.isGartelio()) { return; }
        if(this.isSytano()) { return; }
        if(this.isGardatix()) { return; }
        if(this.isAnalyzer()) { return; }
        throw Err.errM(this);
    }

    /**
     * Also calls the accessor for the tag, so a null payload fails its ensure; the returned
     * payload is discarded.
     */
    public void matchUnpack() {
        if(this.isGartelio()) { this.asGartelio(); }
        else if(this.isSytano()) { this.asSytano(); }
        else if(this.isGardatix()) { this.asGardatix(); }
        else if(this.isAnalyzer()) { this.asAnalyzer(); }
        else throw Err.errM(this);
    }

    /**
     * Output has the form tag(payload), for example "sytano(...)"; an unknown tag throws.
     */
    public String toString() {
        if(this.isGartelio()) { return "gartelio" + "(" + this.asGartelio() + ")"; }
        if(this.isSytano()) { return "sytano" + "(" + this.asSytano() + ")"; }
        if(this.isGardatix()) { return "gardatix" + "(" + this.asGardatix() + ")"; }
        if(this.isAnalyzer()) { return "analyzer" + "(" + this.asAnalyzer() + ")"; }
        throw OceanException.err();
    }

    /**
     * Both values need the same tag before their payloads are compared; gardatix(d) against
     * analyzer(d) gives false. obj must be non-null because its is methods are called directly,
     * and equals meets this through instanceof.
     */
    public boolean eq(LogMsgDesc obj) {
        if(this.isGartelio() && obj.isGartelio()) return eqGartelio(this.asGartelio(), obj.asGartelio());
        if(this.isSytano() && obj.isSytano()) return eqSytano(this.asSytano(), obj.asSytano());
        if(this.isGardatix() && obj.isGardatix()) return eqGardatix(this.asGardatix(), obj.asGardatix());
        if(this.isAnalyzer() && obj.isAnalyzer()) return eqAnalyzer(this.asAnalyzer(), obj.asAnalyzer());
        return false;
    }

    /**
     * All four payload comparisons delegate to ExtendMsgDesc.equals, so each tag's payload is
     * compared the same way.
     */
    private static boolean eqGartelio(ExtendMsgDesc o1, ExtendMsgDesc o2) {
        return (o1.equals(o2));
    }

    private static boolean eqSytano(ExtendMsgDesc o1, ExtendMsgDesc o2) {
        return (o1.equals(o2));
    }

    private static boolean eqGardatix(ExtendMsgDesc o1, ExtendMsgDesc o2) {
        return (o1.equals(o2));
    }

    private static boolean eqAnalyzer(ExtendMsgDesc o1, ExtendMsgDesc o2) {
        return (o1.equals(o2));
    }

    public boolean equals(Object obj) {
        return ((obj instanceof LogMsgDesc) && eq((LogMsgDesc)obj));
    }

    /**
     * Only a cast, so it throws ClassCastException for any ImmObj that is not a LogMsgDesc.
     */
    public static LogMsgDesc fromImm(ImmObj imm) {
        return (LogMsgDesc)imm;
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
    public static LogMsgDesc fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
