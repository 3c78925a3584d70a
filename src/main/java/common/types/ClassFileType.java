/*
 * A two-case tagged union: external, which has no payload and is one shared constant, and
 * analysis, which carries an ImmObj. The type tests, the checked accessor, match, matchUnpack,
 * toString and eq all branch on the variant number. fromImmTxt always throws, because this type
 * has no ImmTxt mapping.
 */
package common.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassFileType extends ImmObj implements ImmConv {
public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
    SchemaClass.SCHEMA_DESCRIPTOR;
public static final String TYPE_NAME = "ClassFileType";

private static final ClassFileType CONST_EXTERNAL = new ClassFileType(0);

// 0 = external, 1 = analysis
private final int variant;
/**
 * Payload; it is null for external, set through the one-argument constructor.
 */
private final Object valueOrNull;

private ClassFileType(
    int variant
) {
    this.variant = variant;
    this.valueOrNull = null;
}

private ClassFileType(
    int variant,
    Object value
) {
    this.variant = variant;
    this.valueOrNull = value;
}


public static ClassFileType createExternal() {
    return CONST_EXTERNAL;
}

public static ClassFileType createAnalysis(ImmObj value) {
    return new ClassFileType(1, value);
}

public boolean isExternal() { return variant == 0; }
public boolean isAnalysis() { return variant == 1; }
/**
 * Fails unless the variant is analysis and the payload is non-null, so createAnalysis(null) yields
 * a value whose accessor, toString and eq fail.
 */
public ImmObj asAnalysis() {
    OceanException.ensure(isAnalysis());

    Object value = valueOrNull;
    OceanException.ensure(value != null);

    return (ImmObj) value;
}

public void match() {
    if (isExternal() || isAnalysis()) { return; }

    throw Err.errM(this);
}

/**
 * External has nothing to unpack; analysis is unpacked so that the non-null payload check runs.
 */
public void matchUnpack() {
    if (isExternal()) {
    } else if (isAnalysis()) {
        this.asAnalysis();
    } else {
        throw Err.errM(this);
    }
}

public String toString() {
    if (isExternal()) { return "external"; }
    if (isAnalysis()) { return "analysis(" + this.asAnalysis() + ")"; }

    throw OceanException.err();
}

/**
 * Cases must match: two externals are equal, two analyses compare payloads with equals, and
 * external against analysis(x) gives false.
 */
public boolean eq(ClassFileType obj) {
    if (isExternal() && obj.isExternal())
    { return true; }
    if (isAnalysis() && obj.isAnalysis())
    { return eqAnalysis(this.asAnalysis(), obj.asAnalysis()); }

    return false;
}

private static boolean eqAnalysis(ImmObj o1, ImmObj o2) {
    return o1.equals(o2);
}

public boolean equals(Object obj) {
    return (obj instanceof ClassFileType) && eq((ClassFileType) obj);
}

public static ClassFileType fromImm(final ImmObj imm) {
    return (ClassFileType) imm;
}

public ImmObj toImm() {
    return this;
}

public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
}

public static ClassFileType fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
}

}
