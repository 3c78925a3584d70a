/*
 * Represents one of five fixed comparison variants, each named by the string that toString
 * returns. Every instance comes from the five private constants, and each create method returns
 * the same constant on every call. The is methods test the stored variant code, and match,
 * toString and eq are built from them. This type has no text form: fromImmTxt always throws.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class CmpValuesInstruction extends ImmObj implements ImmConv
{
 public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

 public static final String TYPE_NAME = "CmpValuesInstruction";

 /**
  * Variant codes 0 to 4 are the only values ever stored, because the constructor is private and
  * only these five constants call it.
  */
 private static final CmpValuesInstruction CONST_LCMP       = new CmpValuesInstruction( 0 );
 private static final CmpValuesInstruction CONST_FCMPL      = new CmpValuesInstruction( 1 );
 private static final CmpValuesInstruction CONST_FCMPG      = new CmpValuesInstruction( 2 );
 private static final CmpValuesInstruction CONST_DCMPL      = new CmpValuesInstruction( 3 );
 private static final CmpValuesInstruction CONST_DCMPG      = new CmpValuesInstruction( 4 );

 private final int variant;

 private CmpValuesInstruction( int variant )
  {
   this.variant=variant;
  }

 public static CmpValuesInstruction createLcmp()
  { return         CONST_LCMP; }

 public static CmpValuesInstruction createFcmpl()
  { return         CONST_FCMPL; }

 public static CmpValuesInstruction createFcmpg()
  { return         CONST_FCMPG; }

 public static CmpValuesInstruction createDcmpl()
  { return         CONST_DCMPL; }

 public static CmpValuesInstruction createDcmpg()
  { return         CONST_DCMPG; }

 /**
  * Returns quietly when the variant is one of the five known codes and throws Err.errM(this) for
  * any other code.
  */
 public void match()
  {
   if( isLcmp() )        return;
   if( isFcmpl() )        return;
   if( isFcmpg() )        return;
   if( isDcmpl() )        return;
   if( isDcmpg() )        return;

   throw Err.errM(this);
  }

 public boolean isLcmp()       { return variant==0; }
 public boolean isFcmpl()       { return variant==1; }
 public boolean isFcmpg()       { return variant==2; }
 public boolean isDcmpl()       { return variant==3; }
 public boolean isDcmpg()       { return variant==4; }

 /**
  * Gives the lowercase name of the variant; for example, a value from createFcmpg has variant 2
  * and prints "fcmpg".
  */
 @Override public String toString()
  {
   if( isLcmp() )        return "lcmp";
   if( isFcmpl() )        return "fcmpl";
   if( isFcmpg() )        return "fcmpg";
   if( isDcmpl() )        return "dcmpl";
   if( isDcmpg() )        return "dcmpg";

   throw OceanException.err();
  }

 /**
  * True only when both values answer true to the same is test, which comes down to having the same
  * variant code.
  */
 public boolean eq( CmpValuesInstruction obj )
  {
   if( isLcmp() && obj.isLcmp() )               return true;
   if( isFcmpl() && obj.isFcmpl() )               return true;
   if( isFcmpg() && obj.isFcmpg() )               return true;
   if( isDcmpl() && obj.isDcmpl() )               return true;
   if( isDcmpg() && obj.isDcmpg() )               return true;
   return false;
  }

 @Override public boolean equals( Object obj )
  {
   return (obj instanceof CmpValuesInstruction) && eq( (CmpValuesInstruction)obj );
  }

 public static CmpValuesInstruction fromImm( ImmObj imm )
  { return (CmpValuesInstruction)imm; }

 @Override public ImmObj toImm()
  { return this; }

 public void toImmTxt( ImmTxtWriter stream )
  {
   OceanException.err("no mapping to immtxt");
  }

 /**
  * Any attempt to parse this type from text throws, whatever the stream holds.
  */
 public static CmpValuesInstruction fromImmTxt( ImmTxtReader stream )
  {
   throw OceanException.err("no mapping to immtxt");
  }
}
