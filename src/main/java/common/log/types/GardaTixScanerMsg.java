/*
 * Immutable scanner message held as a tagged union of six variants, numbered 0 to 5 in the variant
 * field. Four variants carry nothing and are served by shared constants; lexer and expected carry
 * a String in valueOrNull. Callers create through the create methods, test with the is methods and
 * read payloads with asLexer or asExpected, which check both the variant and a non-null payload.
 * Equality, toString and match each walk the same chain of is checks, so a new variant must be
 * added to all of them. Reading from immtxt always throws.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixScanerMsg extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixScanerMsg";

  /**
   * Payload-free variants are singletons, so createUnexpectedEof and the like return the same
   * object each time. Equality still goes through eq rather than identity.
   */
  private static final GardaTixScanerMsg CONST_UNEXPECTEDEOF = new GardaTixScanerMsg(0); //unexpectedEof
  private static final GardaTixScanerMsg CONST_PUSHBACKTWICE = new GardaTixScanerMsg(2); //pushBackTwice
  private static final GardaTixScanerMsg CONST_IDENTEXPECTED = new GardaTixScanerMsg(4); //identExpected
  private static final GardaTixScanerMsg CONST_IDENTORSTRINGEXPECTED = new GardaTixScanerMsg(5); //identOrStringExpected
  /**
   * Only variants 1 and 3 store a value; all the others keep valueOrNull null.
   */
  private final int variant; // 0=unexpectedEof, 1=lexer, 2=pushBackTwice, 3=expected, 4=identExpected, 5=identOrStringExpected
  private final Object valueOrNull;

  private GardaTixScanerMsg(int variant) { // variant=unexpectedEof|pushBackTwice|identExpected|identOrStringExpected
    this.variant = variant;
    this.valueOrNull = null;
    }

  private GardaTixScanerMsg(int variant,Object valueOrNull) { // variant=lexer|expected
    this.variant = variant;
    this.valueOrNull = valueOrNull;
    }

  // per variant, create or getter...
  public static GardaTixScanerMsg createUnexpectedEof() {
    return CONST_UNEXPECTEDEOF;
    }

  public static GardaTixScanerMsg createLexer(String value) {
    // The String is stored as given; a null makes asLexer and toString fail later on their
    // non-null check.
    return new GardaTixScanerMsg(1,value);
    }

  public static GardaTixScanerMsg createPushBackTwice() {
    return CONST_PUSHBACKTWICE;
    }

  public static GardaTixScanerMsg createExpected(String value) {
    return new GardaTixScanerMsg(3,value);
    }

  public static GardaTixScanerMsg createIdentExpected() {
    return CONST_IDENTEXPECTED;
    }

  public static GardaTixScanerMsg createIdentOrStringExpected() {
    return CONST_IDENTORSTRINGEXPECTED;
    }

  public boolean isUnexpectedEof() {
    return variant == 0;
    }

  public boolean isLexer() {
    return variant == 1;
    }

  /**
   * Fails through OceanException.ensure unless the variant is 1 and a payload is present. For
   * example, asLexer on createExpected("x") throws rather than returning "x".
   */
  public String asLexer() {
    OceanException.ensure(this.isLexer());
    Object value = valueOrNull;
    OceanException.ensure(value != null);
    return (String) value;
    }

  public boolean isPushBackTwice() {
    return variant == 2;
    }

  public boolean isExpected() {
    return variant == 3;
    }

  public String asExpected() {
    OceanException.ensure(this.isExpected());
    Object value = valueOrNull;
    OceanException.ensure(value != null);
    return (String) value;
    }

  public boolean isIdentExpected() {
    return variant == 4;
    }

  public boolean isIdentOrStringExpected() {
    return variant == 5;
    }

  // discriminate and getters
  public void match() { 
    if (isUnexpectedEof()) return;
    if (isLexer()) return;
    if (isPushBackTwice()) return;
    if (isExpected()) return;
    if (isIdentExpected()) return;
    if (isIdentOrStringExpected()) return;
    // Unreachable from the factories, which only build variants 0 to 5.
    throw Err.errM(this);
    }

  public void matchUnpack() { 
    if (isUnexpectedEof()) {
      return;
      }
    if (isLexer()) {
      // The value is read and dropped; this only checks that the current variant's payload is
      // present.
      String unpack = asLexer();
      return;
      }
    if (isPushBackTwice()) {
      return;
      }
    if (isExpected()) {
      String unpack = asExpected();
      return;
      }
    if (isIdentExpected()) {
      return;
      }
    if (isIdentOrStringExpected()) {
      return;
      }
    throw Err.errM(this);
    }

  public String toString() {
    if (isUnexpectedEof()) return "unexpectedEof";
    if (isLexer()) return "lexer(" + asLexer() + ")";
    if (isPushBackTwice()) return "pushBackTwice";
    // Payload variants wrap their string, so createExpected("ident") prints "expected(ident)".
    if (isExpected()) return "expected(" + asExpected() + ")";
    if (isIdentExpected()) return "identExpected";
    if (isIdentOrStringExpected()) return "identOrStringExpected";
    throw OceanException.err();
    }

  /**
   * Pairs of the same variant compare their payloads, and mixed variants give false, so lexer("a")
   * is never equal to expected("a").
   */
  public boolean eq(GardaTixScanerMsg obj) {
    // Payload-free variants are equal whenever their numbers match.
    if(isUnexpectedEof() && obj.isUnexpectedEof()) return true; // constant
    if(isLexer() && obj.isLexer()) return eqLexer(asLexer(),obj.asLexer());
    if(isPushBackTwice() && obj.isPushBackTwice()) return true; // constant
    if(isExpected() && obj.isExpected()) return eqExpected(asExpected(),obj.asExpected());
    if(isIdentExpected() && obj.isIdentExpected()) return true; // constant
    if(isIdentOrStringExpected() && obj.isIdentOrStringExpected()) return true; // constant
    return false;
    }

  private static boolean eqLexer(String lhs, String rhs) {
    return lhs.equals(rhs);
    }

  private static boolean eqExpected(String lhs, String rhs) {
    return lhs.equals(rhs);
    }

  public boolean equals(Object obj) {
    return obj instanceof GardaTixScanerMsg && this.eq((GardaTixScanerMsg)obj);
    }

  public static GardaTixScanerMsg fromImm(ImmObj imm) {
    return (GardaTixScanerMsg) imm;
    }

  public ImmObj toImm() {
    return this;
    }

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
    }

  public static GardaTixScanerMsg fromImmTxt(ImmTxtReader stream) {
    // Always throws, so this message type cannot be parsed from text.
    throw OceanException.err("no mapping to immtxt");
    }

  }
