/*
 * A single-case tag, unknownDep, with no payload. Every value is the shared constant returned by
 * createUnknownDep, since the private constructor is called nowhere else. match, toString and eq
 * all test for that one case. fromImmTxt always throws, because this type has no ImmTxt mapping.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoDepUseMsg extends ImmObj implements ImmConv {
public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
    SchemaClass.SCHEMA_DESCRIPTOR;
public static final String TYPE_NAME = "SytanoDepUseMsg";

/**
 * The only instance ever built, with variant 0.
 */
private static final SytanoDepUseMsg CONST_UNKNOWNDEP = new SytanoDepUseMsg(0);

private final int variant;

private SytanoDepUseMsg(
    int variant
) {
    this.variant = variant;
}

public static SytanoDepUseMsg createUnknownDep() {
    return CONST_UNKNOWNDEP;
}

public void match() {
    if (isUnknownDep()) { return; }

    throw Err.errM(this);
}

public boolean isUnknownDep() { return variant == 0; }

public String toString() {
    if (isUnknownDep()) { return "unknownDep"; }

    throw OceanException.err();
}

/**
 * Because every instance is unknownDep, this returns true for any non-null argument.
 */
public boolean eq(SytanoDepUseMsg obj) {
    if (isUnknownDep() && obj.isUnknownDep())
    { return true; }

    return false;
}

public boolean equals(Object obj) {
    return (obj instanceof SytanoDepUseMsg) && eq((SytanoDepUseMsg) obj);
}

public static SytanoDepUseMsg fromImm(final ImmObj imm) {
    return (SytanoDepUseMsg) imm;
}

public ImmObj toImm() {
    return this;
}

public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
}

public static SytanoDepUseMsg fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
}

}
