/*
 * Immutable scanner position with two variants keyed by an int, where only afterToken stores a
 * GardaTixTokenPos in valueOrNull. Factories build it, isBeforeFirstToken and isAfterToken test
 * it, and asAfterToken unwraps it after checking the variant and the payload. Equality, printing
 * and match all branch on the same numbers. There is no immtxt mapping, and reading one always
 * throws.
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
 * Scanner position. It is either before the first token, with no payload, or after a token,
 * carrying a GardaTixTokenPos.
 */
public class GardaTixScanerPos extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixScanerPos";

  /**
   * The payload-free position is a single shared instance, returned by every
   * createBeforeFirstToken call.
   */
  private static final GardaTixScanerPos CONST_BEFOREFIRSTTOKEN = new GardaTixScanerPos(0); //beforeFirstToken
  private final int variant; // 0=beforeFirstToken, 1=afterToken
  private final Object valueOrNull;

  private GardaTixScanerPos(int variant) { // variant=beforeFirstToken
    this.variant = variant;
    this.valueOrNull = null;
    }

  private GardaTixScanerPos(int variant,Object valueOrNull) { // variant=afterToken
    this.variant = variant;
    this.valueOrNull = valueOrNull;
    }

  // per variant, create or getter...
  public static GardaTixScanerPos createBeforeFirstToken() {
    return CONST_BEFOREFIRSTTOKEN;
    }

  public static GardaTixScanerPos createAfterToken(GardaTixTokenPos value) {
    // The token position is stored as given; a null only fails later in asAfterToken.
    return new GardaTixScanerPos(1,value);
    }

  /**
   * Builds the GardaTixTokenPos from token, row and col and wraps it in a single call.
   */
  public static GardaTixScanerPos mkAfterToken(String token,int row,int col) {
    return createAfterToken(GardaTixTokenPos.create(token,row,col));
    }

  public boolean isBeforeFirstToken() {
    return variant == 0;
    }

  public boolean isAfterToken() {
    return variant == 1;
    }

  public GardaTixTokenPos asAfterToken() {
    // Requires variant 1 with a non-null payload, so calling this on beforeFirstToken throws
    // instead of returning null.
    OceanException.ensure(this.isAfterToken());
    Object value = valueOrNull;
    OceanException.ensure(value != null);
    return (GardaTixTokenPos) value;
    }

  // discriminate and getters
  public void match() { 
    if (isBeforeFirstToken()) return;
    if (isAfterToken()) return;
    // Only reached for a variant other than 0 or 1, and no factory produces one.
    throw Err.errM(this);
    }

  public void matchUnpack() { 
    if (isBeforeFirstToken()) {
      return;
      }
    if (isAfterToken()) {
      GardaTixTokenPos unpack = asAfterToken();
      return;
      }
    throw Err.errM(this);
    }

  public String toString() {
    if (isBeforeFirstToken()) return "beforeFirstToken";
    // The token position prints through its own toString inside afterToken(...).
    if (isAfterToken()) return "afterToken(" + asAfterToken() + ")";
    throw OceanException.err();
    }

  public boolean eq(GardaTixScanerPos obj) {
    // Two beforeFirstToken values are always equal, and two afterToken values compare their token
    // positions; a mix of the two is unequal.
    if(isBeforeFirstToken() && obj.isBeforeFirstToken()) return true; // constant
    if(isAfterToken() && obj.isAfterToken()) return eqAfterToken(asAfterToken(),obj.asAfterToken());
    return false;
    }

  private static boolean eqAfterToken(GardaTixTokenPos lhs, GardaTixTokenPos rhs) {
    return lhs.equals(rhs);
    }

  public boolean equals(Object obj) {
    return obj instanceof GardaTixScanerPos && this.eq((GardaTixScanerPos)obj);
    }

  public static GardaTixScanerPos fromImm(ImmObj imm) {
    return (GardaTixScanerPos) imm;
    }

  public ImmObj toImm() {
    return this;
    }

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
    }

  public static GardaTixScanerPos fromImmTxt(ImmTxtReader stream) {
    // Always throws, which also makes GardaTixScaner.fromImmTxt fail on its pos field.
    throw OceanException.err("no mapping to immtxt");
    }

  }
