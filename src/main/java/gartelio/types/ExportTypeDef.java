/*
 * Represents a two-case value, either Void or a wrapped TypeDef, chosen by an int tag with 0 for
 * Void and 1 for Type. Every Void request returns the same shared instance, while createType
 * builds a new one. Accessors and matchers check the tag before touching the stored value, and
 * reading this type from immtxt always throws.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ExportTypeDef extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "ExportTypeDef";

  private static final ExportTypeDef CONST_VOID = new ExportTypeDef(0);
  /**
   * 0 means Void with valueOrNull null; 1 means Type with a TypeDef in valueOrNull.
   */
  private final int variant;
  private final Object valueOrNull;

  private ExportTypeDef(int variant) {
    this.variant = variant;
    this.valueOrNull = null;
  }
  private ExportTypeDef(int variant, Object value) {
    this.variant = variant;
    this.valueOrNull = value;
  }

  public static ExportTypeDef createVoid() {
    return CONST_VOID;
  }
  public static ExportTypeDef createType(TypeDef value) {
    return new ExportTypeDef(1, value);
  }

  public boolean isVoid() {
    return (variant == 0);
  }
  public boolean isType() {
    return (variant == 1);
  }
  /**
   * Fails through OceanException.ensure if the tag is not Type or if createType was given null.
   */
  public TypeDef asType() {
    OceanException.ensure(isType());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (TypeDef)o;
  }

  public void match() {
    if (isVoid())
      return ;
    if (isType())
      return ;
    // Reached only for a tag other than 0 or 1, and the constructors in this class are never given
    // such a tag.
    throw Err.errM(this);
  }
  public void matchUnpack() {
    if (isVoid())
      return ;
    if (isType()) {
      // Called for its checks: a Type holding null fails here.
      asType();
      return ;
    }
    throw Err.errM(this);
  }

  public String toString() {
    if (isVoid())
      return "Void";
    if (isType())
      return "Type("+asType()+")";

    throw OceanException.err();
  }

  /**
   * Values with different tags are unequal; two Types compare their TypeDefs with equals.
   */
  public boolean eq(ExportTypeDef obj) {
    if (this.isVoid() && obj.isVoid())
      return true;
    if (this.isType() && obj.isType())
      return eqType(this.asType(), obj.asType());

    return false;
  }

  private static boolean eqType(TypeDef o1, TypeDef o2) {
    return (o1.equals(o2));
  }

  public boolean equals(Object obj) {
    return ((obj instanceof ExportTypeDef) && eq((ExportTypeDef)obj));
  }

  // translation methods
  public static ExportTypeDef fromImm(ImmObj imm) {
    return ((ExportTypeDef)imm);
  }
  public ImmObj toImm() {
   return this; 
  }

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  /**
   * Parsing from immtxt is not supported and always throws.
   */
  public static ExportTypeDef fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
 
}
//--------------- definition end: union ExportTypeDef ---------------
