/*
 * Immutable message value in which the variant number decides which payload valueOrNull holds and
 * how it is compared and printed. Callers build one through a create or mk factory, test its kind
 * with an is method, then read the payload with the matching as method, which fails on any other
 * variant. Equality, toString and match all branch on the same numbers, so a new variant means
 * updating every chain. Reading from immtxt always throws.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Tagged union of four variants chosen by the variant number. lexer and defineWithoutAllow carry a
 * String, scaner carries a GardaTixScaner, and nonReturn carries nothing.
 */
public class GardaTixParseMsg extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixParseMsg";

  /**
   * nonReturn has no payload, so one shared instance serves every createNonReturn call.
   */
  private static final GardaTixParseMsg CONST_NONRETURN = new GardaTixParseMsg(1);  //nonReturn
  /**
   * The number is the only discriminator; each is method compares against one of these exact
   * values.
   */
  private final int variant; // 0=lexer, 1=nonReturn, 2=defineWithoutAllow, 3=scaner
  /**
   * Holds a String for variants 0 and 2, a GardaTixScaner for 3, and null for 1; the as methods
   * cast according to this.
   */
  private final Object valueOrNull;

  private GardaTixParseMsg(int variant) { // variant=nonReturn
    this.variant = variant;
    this.valueOrNull = null;
    }

  private GardaTixParseMsg(int variant,Object valueOrNull) { // variant=lexer|defineWithoutAllow|scaner
    this.variant = variant;
    this.valueOrNull = valueOrNull;
    }

  // per variant, create or getter...
  public static GardaTixParseMsg createLexer(String value) {
    // A null value is accepted here, but asLexer and toString will later fail on their non-null
    // check.
    return new GardaTixParseMsg(0,value);
    }

  public static GardaTixParseMsg createNonReturn() {
    return CONST_NONRETURN;
    }

  public static GardaTixParseMsg createDefineWithoutAllow(String value) {
    return new GardaTixParseMsg(2,value);
    }

  public static GardaTixParseMsg createScaner(GardaTixScaner value) {
    return new GardaTixParseMsg(3,value);
    }

  /**
   * Builds the GardaTixScaner payload and wraps it in a single call.
   */
  public static GardaTixParseMsg mkScaner(GardaTixScanerPos pos,GardaTixScanerMsg msg) {
    return createScaner(GardaTixScaner.create(pos,msg));
    }

  public boolean isLexer() {
    return variant == 0;
    }

  public String asLexer() {
    // Two checks run before the cast: the variant must be lexer and the payload must be non-null.
    // Either failure raises through OceanException.ensure.
    OceanException.ensure(this.isLexer());
    Object value = valueOrNull;
    OceanException.ensure(value != null);
    return (String) value;
    }

  public boolean isNonReturn() {
    return variant == 1;
    }

  public boolean isDefineWithoutAllow() {
    return variant == 2;
    }

  public String asDefineWithoutAllow() {
    OceanException.ensure(this.isDefineWithoutAllow());
    Object value = valueOrNull;
    OceanException.ensure(value != null);
    return (String) value;
    }

  public boolean isScaner() {
    return variant == 3;
    }

  public GardaTixScaner asScaner() {
    OceanException.ensure(this.isScaner());
    Object value = valueOrNull;
    OceanException.ensure(value != null);
    return (GardaTixScaner) value;
    }

  // discriminate and getters
  public void match() {
    if (isLexer()) return;
    if (isNonReturn()) return;
    if (isDefineWithoutAllow()) return;
    if (isScaner()) return;
    // Reached only for a variant outside 0..3, and none of the factories produce one.
    throw Err.errM(this);
    }

  public void matchUnpack() {
    if (isLexer()) {
      // The unpacked value is discarded; the method only checks that the chosen variant's payload
      // can be read.
      String unpack = asLexer();
      return;
      }
    if (isNonReturn()) {
      return;
      }
    if (isDefineWithoutAllow()) {
      String unpack = asDefineWithoutAllow();
      return;
      }
    if (isScaner()) {
      GardaTixScaner unpack = asScaner();
      return;
      }
    throw Err.errM(this);
    }

  public String toString() {
    if (isLexer()) return "lexer(" + asLexer() + ")";
    if (isNonReturn()) return "nonReturn";
    if (isDefineWithoutAllow()) return "defineWithoutAllow(" + asDefineWithoutAllow() + ")";
    if (isScaner()) return "scaner(" + asScaner() + ")";
    throw OceanException.err();
    }

  public boolean eq(GardaTixParseMsg obj) {
    // Variants are compared pairwise, and different variants fall through to false. For example,
    // lexer("x") against defineWithoutAllow("x") is false even though the strings match.
    if(isLexer() && obj.isLexer()) return eqLexer(asLexer(),obj.asLexer());
    // nonReturn carries no data, so any two nonReturn values are equal.
    if(isNonReturn() && obj.isNonReturn()) return true; // constant
    if(isDefineWithoutAllow() && obj.isDefineWithoutAllow()) return eqDefineWithoutAllow(asDefineWithoutAllow(),obj.asDefineWithoutAllow());
    if(isScaner() && obj.isScaner()) return eqScaner(asScaner(),obj.asScaner());
    return false;
    }

  private static boolean eqLexer(String lhs, String rhs) {
    return lhs.equals(rhs);
    }

  private static boolean eqDefineWithoutAllow(String lhs, String rhs) {
    return lhs.equals(rhs);
    }

  private static boolean eqScaner(GardaTixScaner lhs, GardaTixScaner rhs) {
    return lhs.equals(rhs);
    }

  public boolean equals(Object obj) {
    return obj instanceof GardaTixParseMsg && this.eq((GardaTixParseMsg)obj);
    }

  public static GardaTixParseMsg fromImm(ImmObj imm) {
    return (GardaTixParseMsg) imm;
    }

  public ImmObj toImm() {
    return this;
    }

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
    }

  public static GardaTixParseMsg fromImmTxt(ImmTxtReader stream) {
    // Every read fails, so this type cannot come from immtxt input, and GardaTixParse.fromImmTxt
    // throws here on reaching a msg field.
    throw OceanException.err("no mapping to immtxt");
    }

  }
