/*
 * Tagged union over four message kinds, each with its own payload type, stored as an int tag plus
 * an untyped value. The create methods set the tag and value. The mk helpers first build the
 * payload from a file reference and an inner message. Callers test with an is method before
 * extracting with the matching as method. Equality compares payloads only when both tags agree,
 * and reading from ImmTxt always throws.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class LogMsg extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "LogMsg";

    // variant tags
    private static final int gartelio = 0;
    private static final int sytano = 1;
    private static final int gardatix = 2;
    private static final int analyzer = 3;

    /**
     * Set by each factory to one of the four tag constants above; match and toString throw if it
     * holds anything else.
     */
    private final int variant;
    /**
     * Declared Object so one field can hold any variant's payload; the tag decides which cast in
     * the as methods is valid.
     */
    private final Object valueOrNull;

    private LogMsg(int variant, Object value) {
        this.variant = variant;
        this.valueOrNull = value;
    }

    public static LogMsg createGartelio(GartelioMsg value) {
        return new LogMsg(LogMsg.gartelio, value);
    }

    public static LogMsg createSytano(SytanoMsg value) {
        return new LogMsg(LogMsg.sytano, value);
    }

    public static LogMsg createGardatix(GardaTixMsg value) {
        return new LogMsg(LogMsg.gardatix, value);
    }

    public static LogMsg createAnalyzer(AnalyzerMsg value) {
        return new LogMsg(LogMsg.analyzer, value);
    }

    /**
     * Builds a GartelioMsg from file and msg, then wraps it under the gartelio tag, sparing
     * callers the two-step construction.
     */
    public static LogMsg mkGartelio(FileRef file, GartelioFileMsg msg) { return createGartelio(GartelioMsg.create(file, msg)); }

    public static LogMsg mkSytano(FileRef file, SytanoDepMsg msg) { return createSytano(SytanoMsg.create(file, msg)); }

    public static LogMsg mkAnalyzer(FileRef file, AnalyzerElem msg) { return createAnalyzer(AnalyzerMsg.create(file, msg)); }

    public boolean isGartelio() { return variant == LogMsg.gartelio; }

    /**
     * Fails with an OceanException when the tag is not gartelio or the stored value is null, so
     * the cast below only runs on a matching payload.
     */
    public GartelioMsg asGartelio() {
        OceanException.ensure(isGartelio());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (GartelioMsg)o;
    }

    public boolean isSytano() { return variant == LogMsg.sytano; }

    public SytanoMsg asSytano() {
        OceanException.ensure(isSytano());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (SytanoMsg)o;
    }

    public boolean isGardatix() { return variant == LogMsg.gardatix; }

    public GardaTixMsg asGardatix() {
        OceanException.ensure(isGardatix());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (GardaTixMsg)o;
    }

    public boolean isAnalyzer() { return variant == LogMsg.analyzer; }

    public AnalyzerMsg asAnalyzer() {
        OceanException.ensure(isAnalyzer());
        Object o = this.valueOrNull;
        OceanException.ensure(o != null);
        return (AnalyzerMsg)o;
    }

    /**
     * Checks that the tag is one of the four known variants and returns without doing anything
     * when it is.
     */
    public void match() {
        if (isGartelio()) return;
        else if (isSytano()) return;
        else if (isGardatix()) return;
        else if (isAnalyzer()) return;

        // this is a violation of union's invariant!!
        throw Err.errM(this);
    }

    /**
     * Works like match but also extracts the payload through the as method, so a null payload
     * raises through ensure.
     */
    public void matchUnpack() {
        if (isGartelio()) { GartelioMsg arg = asGartelio(); return; }
        else if (isSytano()) { SytanoMsg arg = asSytano(); return; }
        else if (isGardatix()) { GardaTixMsg arg = asGardatix(); return; }
        else if (isAnalyzer()) { AnalyzerMsg arg = asAnalyzer(); return; }

        // this is a violation of union's invariant!!
        throw Err.errM(this);
    }

    /**
     * Wraps the payload's own text in the variant name, so a sytano value whose payload prints as
     * P gives sytano(P).
     */
    public String toString() {
                if (isGartelio()) return "gartelio(" + asGartelio() + ")";
        else if (isSytano()) return "sytano(" + asSytano() + ")";
        else if (isGardatix()) return "gardatix(" + asGardatix() + ")";
        else if (isAnalyzer()) return "analyzer(" + asAnalyzer() + ")";
        
        throw OceanException.err();
    }

    /**
     * Different tags always give false, and matching tags delegate to the payload's equals. The
     * argument must be non-null because its is methods are called directly; equals screens out
     * null with instanceof.
     */
    public boolean eq(LogMsg obj) {
        if (isGartelio() && obj.isGartelio()) { return eqGartelio(this.asGartelio(), obj.asGartelio()); }
        if (isSytano() && obj.isSytano()) { return eqSytano(this.asSytano(), obj.asSytano()); }
        if (isGardatix() && obj.isGardatix()) { return eqGardatix(this.asGardatix(), obj.asGardatix()); }
        if (isAnalyzer() && obj.isAnalyzer()) { return eqAnalyzer(this.asAnalyzer(), obj.asAnalyzer()); }
        
        return false;
    }
    private static boolean eqGartelio(GartelioMsg o1, GartelioMsg o2) {
        return o1.equals(o2);
    }
    private static boolean eqSytano(SytanoMsg o1, SytanoMsg o2) {
        return o1.equals(o2);
    }
    private static boolean eqGardatix(GardaTixMsg o1, GardaTixMsg o2) {
        return o1.equals(o2);
    }
    private static boolean eqAnalyzer(AnalyzerMsg o1, AnalyzerMsg o2) {
        return o1.equals(o2);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LogMsg && eq((LogMsg)obj);
    }

    public static LogMsg fromImm(ImmObj imm) {
        return (LogMsg)imm;
    }

    public ImmObj toImm() { return this; }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    /**
     * Always throws, so a LogMsg cannot be read from ImmTxt.
     */
    public static LogMsg fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
