/*
 * Represents one of two message kinds as an integer code, 0 for noFinalField and 1 for
 * noFinalStaticField, each backed by a single shared instance. The is methods test the code, and
 * toString, eq and match branch on it in the same order. fromImmTxt throws instead of reading
 * text.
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
AnalyzerPublicNonFinalMsg extends ImmObj implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "AnalyzerPublicNonFinalMsg";

  /**
   * Holds only 0 or 1, since the private constructor is called just for the two constants.
   */
  private final int variant;
  private static final AnalyzerPublicNonFinalMsg CONST_NOFINALFIELD =
    new AnalyzerPublicNonFinalMsg(0);
  private static final AnalyzerPublicNonFinalMsg CONST_NOFINALSTATICFIELD =
    new AnalyzerPublicNonFinalMsg(1);


  private
  AnalyzerPublicNonFinalMsg(int variant)
  {
    this.variant = variant;
  }

  public static AnalyzerPublicNonFinalMsg
  createNoFinalField()
  {
    return CONST_NOFINALFIELD;
  }

  public static AnalyzerPublicNonFinalMsg
  createNoFinalStaticField()
  {
    return CONST_NOFINALSTATICFIELD;
  }

  /**
   * Returns for both known codes; the throw is reached only for a code outside 0 and 1.
   */
  public void
  match()
  {
    if(this.isNoFinalField())
      return;
    else
    if(this.isNoFinalStaticField())
      return;

    throw Err.errM(this);
  }

  public boolean
  isNoFinalField()
  {
    return this.variant == 0;
  }

  public boolean
  isNoFinalStaticField()
  {
    return this.variant == 1;
  }

  public String
  toString()
  {
    if(this.isNoFinalField())
    {
      return "noFinalField";
    }
    else if(this.isNoFinalStaticField())
    {
      return "noFinalStaticField";
    }

    throw OceanException.err();
  }

  /**
   * Equal exactly when both hold the same code, so noFinalField against noFinalStaticField returns
   * false.
   */
  public boolean
  eq(AnalyzerPublicNonFinalMsg obj)
  {
    if(this.isNoFinalField() && obj.isNoFinalField())
    {
      return true;
    }
    else if(this.isNoFinalStaticField() && obj.isNoFinalStaticField())
    {
      return true;
    }


    return false;
  }

  public boolean
  equals(Object obj)
  {
    return obj instanceof AnalyzerPublicNonFinalMsg
      && eq((AnalyzerPublicNonFinalMsg)obj);
  }

  static public AnalyzerPublicNonFinalMsg
  fromImm(ImmObj imm)
  {
    return (AnalyzerPublicNonFinalMsg)(imm);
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

  static public AnalyzerPublicNonFinalMsg
  fromImmTxt(ImmTxtReader stream)
  {
    // Reading from text is not offered: every call throws without touching the stream.
    throw OceanException.err("no mapping to immtxt");
  }
}
