/*
 * Groups two int limits, maxLocals and maxStack, with an OpCodes list, a CatchedExceptions value
 * and a LineNumberTable into one immutable value. New instances come only from create and the set
 * methods, which rebuild the whole object around one changed field. Equality, toString and the
 * text writer all walk the fields in the same order: maxLocals, maxStack, opcodes, exc and lines.
 * The text reader accepts fields in any order, hands each nested value to that type's own
 * fromImmTxt, and parses the two ints from strings. When a field is absent, the reader falls back
 * to 1 for the ints and to null for the rest.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Code extends ImmObj implements ImmConv
{
 public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

 public static final String TYPE_NAME = "Code";

 /**
  * The two int limits are compared with ==, and the three nested values are compared with their
  * own equals.
  */
 private final int maxLocals;
 private final int maxStack;
 private final OpCodes opcodes;
 private final CatchedExceptions exc;
 private final LineNumberTable lines;

 private Code( int maxLocals , int maxStack , OpCodes opcodes , CatchedExceptions exc , LineNumberTable lines )
  {
   this.maxLocals=maxLocals;
   this.maxStack=maxStack;
   this.opcodes=opcodes;
   this.exc=exc;
   this.lines=lines;
  }

 public static Code create( int maxLocals , int maxStack , OpCodes opcodes , CatchedExceptions exc , LineNumberTable lines )
  { return new Code( maxLocals , maxStack , opcodes , exc , lines ); }

 public int getMaxLocals()
  { return maxLocals; }

 public int getMaxStack()
  { return maxStack; }

 public OpCodes getOpcodes()
  { return opcodes; }

 public CatchedExceptions getExc()
  { return exc; }

 public LineNumberTable getLines()
  { return lines; }

 /**
  * Every setter returns a new Code that keeps the other four fields; the receiver is left
  * unchanged.
  */
 public Code setMaxLocals( int maxLocals )
  { return new Code( maxLocals , maxStack , opcodes , exc , lines ); }

 public Code setMaxStack( int maxStack )
  { return new Code( maxLocals , maxStack , opcodes , exc , lines ); }

 public Code setOpcodes( OpCodes opcodes )
  { return new Code( maxLocals , maxStack , opcodes , exc , lines ); }

 public Code setExc( CatchedExceptions exc )
  { return new Code( maxLocals , maxStack , opcodes , exc , lines ); }

 public Code setLines( LineNumberTable lines )
  { return new Code( maxLocals , maxStack , opcodes , exc , lines ); }

 @Override public boolean equals( Object obj )
  { return (obj instanceof Code) && eq( (Code)obj ); }

 /**
  * The ints are compared first, and the chain stops at the first field that differs, so the nested
  * comparisons run only when both ints already match.
  */
 public boolean eq( Code objOrNull )
  {
   if( objOrNull==null ) return false;
   if( this==objOrNull ) return true;

   return eqMaxLocals( this , objOrNull ) && eqMaxStack( this , objOrNull ) && eqOpcodes( this , objOrNull ) && eqExc( this , objOrNull ) && eqLines( this , objOrNull );
  }

 private static boolean eqMaxLocals( Code o1 , Code o2 )
  {
   int f1 = o1.getMaxLocals();
   int f2 = o2.getMaxLocals();
   return f1==f2;
  }

 private static boolean eqMaxStack( Code o1 , Code o2 )
  {
   int f1 = o1.getMaxStack();
   int f2 = o2.getMaxStack();
   return f1==f2;
  }

 private static boolean eqOpcodes( Code o1 , Code o2 )
  {
   OpCodes f1 = o1.getOpcodes();
   OpCodes f2 = o2.getOpcodes();
   return f1.equals(f2);
  }

 private static boolean eqExc( Code o1 , Code o2 )
  {
   CatchedExceptions f1 = o1.getExc();
   CatchedExceptions f2 = o2.getExc();
   return f1.equals(f2);
  }

 private static boolean eqLines( Code o1 , Code o2 )
  {
   LineNumberTable f1 = o1.getLines();
   LineNumberTable f2 = o2.getLines();
   return f1.equals(f2);
  }

 /**
  * maxLocals is printed without a label, so maxLocals=3 and maxStack=2 give "{3, maxStack=2,
  * opcodes=…, exc=…, lines=…}".
  */
 @Override public String toString()
  {
   StringBuffer out = new StringBuffer();
   out.append( "{" );

   out.append( this.getMaxLocals() );

   out.append(", "); out.append("maxStack="); out.append(getMaxStack());
   out.append(", "); out.append("opcodes="); out.append(getOpcodes());
   out.append(", "); out.append("exc="); out.append(getExc());
   out.append(", "); out.append("lines="); out.append(getLines());

   out.append( "}" );
   return out.toString();
  }

 public static Code fromImm( ImmObj imm )
  { return (Code)imm; }

 @Override public ImmObj toImm()
  { return this; }

 /**
  * The ints are turned into decimal strings with String.valueOf and written through printUTF, so
  * maxStack=2 goes out as the string "2"; the nested fields write their own text.
  */
 public void toImmTxt( ImmTxtWriter stream )
  {
   stream.printOP('{');

   boolean comma=false;

   comma=printComma(comma,stream);
    stream.printUTF("maxLocals");
    stream.printOP('=');
    stream.printUTF(String.valueOf(maxLocals));

   comma=printComma(comma,stream);
    stream.printUTF("maxStack");
    stream.printOP('=');
    stream.printUTF(String.valueOf(maxStack));

   comma=printComma(comma,stream);
    stream.printUTF("opcodes");
    stream.printOP('=');
    opcodes.toImmTxt(stream);

   comma=printComma(comma,stream);
    stream.printUTF("exc");
    stream.printOP('=');
    exc.toImmTxt(stream);

   comma=printComma(comma,stream);
    stream.printUTF("lines");
    stream.printOP('=');
    lines.toImmTxt(stream);

   stream.printOP('}');
  }

 /**
  * The first call only flips the flag to true; each later call prints ", " before the next field
  * name.
  */
 private static boolean printComma( boolean comma , ImmTxtWriter stream )
  {
   if( comma ) { stream.printOP(','); stream.printWS(); }
   return true;
  }

 /**
  * Loops over key=value pairs until '}'. A repeated key overwrites the earlier value, and an
  * unrecognised key throws with its name in the message.
  */
 public static Code fromImmTxt( ImmTxtReader stream )
  {
   // These defaults remain when the text has no maxLocals or maxStack entry, so "{}" gives 1 and 1
   // with null opcodes, exc and lines.
   int xMaxLocals = 1;
   int xMaxStack = 1;
   OpCodes xOpcodes = null;
   CatchedExceptions xExc = null;
   LineNumberTable xLines = null;

   OceanException.ensure( stream.tryReadOP('{') );

   while( !stream.tryReadOP('}') )
    {
     String field = stream.readUTF();
     OceanException.ensure( stream.tryReadOP('=') );

     if( field.equals("maxLocals") )
      {
       xMaxLocals=getMaxLocalsFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else if( field.equals("maxStack") )
      {
       xMaxStack=getMaxStackFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else if( field.equals("opcodes") )
      {
       xOpcodes=getOpcodesFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else if( field.equals("exc") )
      {
       xExc=getExcFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else if( field.equals("lines") )
      {
       xLines=getLinesFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else throw OceanException.err("couldn't recognize field: "+field);
    }

   return create(xMaxLocals,xMaxStack,xOpcodes,xExc,xLines);
  }

 /**
  * The token is read as a string and parsed with new Integer, so text that is not a whole number
  * throws NumberFormatException.
  */
 private static int getMaxLocalsFromImmTxt( ImmTxtReader stream )
  { Integer o=new Integer(stream.readUTF()); return o.intValue(); }

 private static int getMaxStackFromImmTxt( ImmTxtReader stream )
  { Integer o=new Integer(stream.readUTF()); return o.intValue(); }

 private static OpCodes getOpcodesFromImmTxt( ImmTxtReader stream )
  { return OpCodes.fromImmTxt(stream); }

 private static CatchedExceptions getExcFromImmTxt( ImmTxtReader stream )
  { return CatchedExceptions.fromImmTxt(stream); }

 private static LineNumberTable getLinesFromImmTxt( ImmTxtReader stream )
  { return LineNumberTable.fromImmTxt(stream); }
}
