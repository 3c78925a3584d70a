/*
 * A single-case tagged value: variant 0, noPackage, which carries a String. createNoPackage is the
 * only factory, and the accessor checks both the tag and that the value is non-null. toString, eq
 * and the match methods all dispatch on that tag. fromImmTxt always throws, because this type has
 * no ImmTxt mapping.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ReferencesMsg extends ImmObj implements ImmConv {
public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
    SchemaClass.SCHEMA_DESCRIPTOR;
public static final String TYPE_NAME = "ReferencesMsg";

/**
 * Tag of the case; createNoPackage is the only constructor call and always passes 0.
 */
private final int variant;
private final Object valueOrNull;

private ReferencesMsg(
    int variant,
    Object value
) {
    this.variant = variant;
    this.valueOrNull = value;
}


public static ReferencesMsg createNoPackage(String value) {
    return new ReferencesMsg(0, value);
}

public boolean isNoPackage() { return variant == 0; }
/**
 * Both ensures must hold, so a value built with createNoPackage(null) fails here, and in toString
 * and eq, which call this accessor.
 */
public String asNoPackage() {
    OceanException.ensure(isNoPackage());

    Object value = valueOrNull;
    OceanException.ensure(value != null);

    return (String) value;
}

public void match() {
    if (isNoPackage()) { return; }

    throw Err.errM(this);
}

/**
 * Unlike match, this also unpacks the payload, so it additionally enforces the non-null value.
 */
public void matchUnpack() {
    if (isNoPackage()) {
        this.asNoPackage();
        return;
    }

    throw Err.errM(this);
}

public String toString() {
    if (isNoPackage()) { return "noPackage(" + this.asNoPackage() + ")"; }

    throw OceanException.err();
}

/**
 * Equal only when both are noPackage and their strings are equal under String.equals.
 */
public boolean eq(ReferencesMsg obj) {
    if (isNoPackage() && obj.isNoPackage())
    { return eqNoPackage(this.asNoPackage(), obj.asNoPackage()); }

    return false;
}

private static boolean eqNoPackage(String o1, String o2) {
    return o1.equals(o2);
}

public boolean equals(Object obj) {
    return (obj instanceof ReferencesMsg) && eq((ReferencesMsg) obj);
}

public static ReferencesMsg fromImm(final ImmObj imm) {
    return (ReferencesMsg) imm;
}

public ImmObj toImm() {
    return this;
}

public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
}

public static ReferencesMsg fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
}

}
