/*
 * Represents one of three fixed message kinds as an integer code: 0 for class access, 1 for field
 * access and 2 for method access. Each kind has one shared instance, returned by its create
 * method. The is methods, toString, eq and match all test the code in the same order. fromImmTxt
 * always throws instead of reading text.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class
AnalyzerNoPublicPrivateMsg extends ImmObj implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "AnalyzerNoPublicPrivateMsg";

  /**
   * Only 0, 1 or 2 is ever stored, because the constructor is private and used only by the three
   * constants below.
   */
  private final int variant;
  private static final AnalyzerNoPublicPrivateMsg CONST_INCORRECTCLASSACCESS =
    new AnalyzerNoPublicPrivateMsg(0);
  private static final AnalyzerNoPublicPrivateMsg CONST_INCORRECTFIELDACCESS =
    new AnalyzerNoPublicPrivateMsg(1);
  private static final AnalyzerNoPublicPrivateMsg CONST_INCORRECTMETHODACCESS =
    new AnalyzerNoPublicPrivateMsg(2);


  private
  AnalyzerNoPublicPrivateMsg(int variant)
  {
    this.variant = variant;
  }

  /**
   * Returns the shared instance on every call, so two results of the same create method are also
   * the same object.
   */
  public static AnalyzerNoPublicPrivateMsg
  createIncorrectClassAccess()
  {
    return CONST_INCORRECTCLASSACCESS;
  }

  public static AnalyzerNoPublicPrivateMsg
  createIncorrectFieldAccess()
  {
    return CONST_INCORRECTFIELDACCESS;
  }

  public static AnalyzerNoPublicPrivateMsg
  createIncorrectMethodAccess()
  {
    return CONST_INCORRECTMETHODACCESS;
  }

  /**
   * Returns quietly for each of the three known codes; the final throw is reached only by a code
   * outside 0 to 2.
   */
  public void
  match()
  {
    if(this.isIncorrectClassAccess())
      return;
    else
    if(this.isIncorrectFieldAccess())
      return;
    else
    if(this.isIncorrectMethodAccess())
      return;

    throw Err.errM(this);
  }

  public boolean
  isIncorrectClassAccess()
  {
    return this.variant == 0;
  }

  public boolean
  isIncorrectFieldAccess()
  {
    return this.variant == 1;
  }

  public boolean
  isIncorrectMethodAccess()
  {
    return this.variant == 2;
  }

  public String
  toString()
  {
    if(this.isIncorrectClassAccess())
    {
      return "incorrectClassAccess";
    }
    else if(this.isIncorrectFieldAccess())
    {
      return "incorrectFieldAccess";
    }
    else if(this.isIncorrectMethodAccess())
    {
      return "incorrectMethodAccess";
    }

    throw OceanException.err();
  }

  /**
   * Two messages are equal exactly when they hold the same code; for example, class access against
   * field access falls through every branch and returns false.
   */
  public boolean
  eq(AnalyzerNoPublicPrivateMsg obj)
  {
    if(this.isIncorrectClassAccess() && obj.isIncorrectClassAccess())
    {
      return true;
    }
    else if(this.isIncorrectFieldAccess() && obj.isIncorrectFieldAccess())
    {
      return true;
    }
    else if(this.isIncorrectMethodAccess() && obj.isIncorrectMethodAccess())
    {
      return true;
    }


    return false;
  }

  public boolean
  equals(Object obj)
  {
    return obj instanceof AnalyzerNoPublicPrivateMsg
      && eq((AnalyzerNoPublicPrivateMsg)obj);
  }

  /**
   * Casts without checking, so an ImmObj of another type gives a ClassCastException.
   */
  static public AnalyzerNoPublicPrivateMsg
  fromImm(ImmObj imm)
  {
    return (AnalyzerNoPublicPrivateMsg)(imm);
  }

  public ImmObj
  toImm()
  {
    return this;
  }

  public void
  toImmTxt(ImmTxtWriter stream)
  {
    OceanException.err("no mapping to immtxt");
  }

  static public AnalyzerNoPublicPrivateMsg
  fromImmTxt(ImmTxtReader stream)
  {
    throw OceanException.err("no mapping to immtxt");
  }
}
