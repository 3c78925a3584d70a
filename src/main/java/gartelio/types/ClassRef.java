/*
 * Holds an immutable reference made of a package path, a class name and an ndesc string, and turns
 * it into and out of a brace-delimited key=value text form. The private constructor is reached
 * only through create and the set methods, which each return a new ClassRef with one field
 * replaced. Equality compares all three fields with equals. The writer always emits the fields in
 * one fixed order. The reader accepts them in any order and rejects unknown keys.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassRef extends ImmObj implements ImmConv
{
 public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

 public static final String TYPE_NAME = "ClassRef";

 private final common.types.PathArr pack;
 private final String className;
 private final String ndesc;

 /**
  * Stores the arguments as given; nothing here checks for null.
  */
 private ClassRef( common.types.PathArr pack , String className , String ndesc )
  {
   this.pack=pack;
   this.className=className;
   this.ndesc=ndesc;
  }

 public static ClassRef create( common.types.PathArr pack , String className , String ndesc )
  { return new ClassRef( pack , className , ndesc ); }

 public common.types.PathArr getPack()
  { return pack; }

 public String getClassName()
  { return className; }

 public String getNdesc()
  { return ndesc; }

 /**
  * Each setter copies the two untouched fields into a new instance, so the original stays as it
  * was and the result must be kept by the caller.
  */
 public ClassRef setPack( common.types.PathArr pack )
  { return new ClassRef( pack , className , ndesc ); }

 public ClassRef setClassName( String className )
  { return new ClassRef( pack , className , ndesc ); }

 public ClassRef setNdesc( String ndesc )
  { return new ClassRef( pack , className , ndesc ); }

 @Override public boolean equals( Object obj )
  { return (obj instanceof ClassRef) && eq( (ClassRef)obj ); }

 /**
  * Checks pack, then className, then ndesc, and stops at the first field that differs.
  */
 public boolean eq( ClassRef objOrNull )
  {
   if( objOrNull==null ) return false;
   if( this==objOrNull ) return true;

   return eqPack( this , objOrNull ) && eqClassName( this , objOrNull ) && eqNdesc( this , objOrNull );
  }

 private static boolean eqPack( ClassRef o1 , ClassRef o2 )
  {
   common.types.PathArr f1 = o1.getPack();
   common.types.PathArr f2 = o2.getPack();
   return f1.equals(f2);
  }

 private static boolean eqClassName( ClassRef o1 , ClassRef o2 )
  {
   String f1 = o1.getClassName();
   String f2 = o2.getClassName();
   return f1.equals(f2);
  }

 private static boolean eqNdesc( ClassRef o1 , ClassRef o2 )
  {
   String f1 = o1.getNdesc();
   String f2 = o2.getNdesc();
   return f1.equals(f2);
  }

 /**
  * The pack value is printed with no label, while the other two fields carry "ClassName=" and
  * "ndesc=" prefixes.
  */
 @Override public String toString()
  {
   StringBuffer out = new StringBuffer();
   out.append( "{" );

   out.append( this.getPack() );

   out.append(", "); out.append("ClassName="); out.append(getClassName());
   out.append(", "); out.append("ndesc="); out.append(getNdesc());

   out.append( "}" );
   return out.toString();
  }

 public static ClassRef fromImm( ImmObj imm )
  { return (ClassRef)imm; }

 @Override public ImmObj toImm()
  { return this; }

 /**
  * Writes {pack=…, className=…, ndesc=…} in that fixed order. pack writes its own text form, and
  * both strings go out through printUTF.
  */
 public void toImmTxt( ImmTxtWriter stream )
  {
   stream.printOP('{');

   boolean comma=false;

   comma=printComma(comma,stream);
    stream.printUTF("pack");
    stream.printOP('=');
    pack.toImmTxt(stream);

   comma=printComma(comma,stream);
    stream.printUTF("className");
    stream.printOP('=');
    stream.printUTF(className.toString());

   comma=printComma(comma,stream);
    stream.printUTF("ndesc");
    stream.printOP('=');
    stream.printUTF(ndesc.toString());

   stream.printOP('}');
  }

 /**
  * Prints the separator only when a field has already been written, then returns true so that
  * every later field is preceded by ", ".
  */
 private static boolean printComma( boolean comma , ImmTxtWriter stream )
  {
   if( comma ) { stream.printOP(','); stream.printWS(); }
   return true;
  }

 /**
  * Reads key=value pairs until '}'. A key that appears twice keeps its last value, a key that is
  * missing leaves that field null, and any other key throws with its name in the message.
  */
 public static ClassRef fromImmTxt( ImmTxtReader stream )
  {
   common.types.PathArr xPack = null;
   String xClassName = null;
   String xNdesc = null;

   OceanException.ensure( stream.tryReadOP('{') );

   while( !stream.tryReadOP('}') )
    {
     String field = stream.readUTF();
     OceanException.ensure( stream.tryReadOP('=') );

     if( field.equals("pack") )
      {
       xPack=getPackFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else if( field.equals("className") )
      {
       xClassName=getClassNameFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else if( field.equals("ndesc") )
      {
       xNdesc=getNdescFromImmTxt(stream);
       stream.tryReadOP(',');
      }
     else throw OceanException.err("couldn't recognize field: "+field);
    }

   return create(xPack,xClassName,xNdesc);
  }

 private static common.types.PathArr getPackFromImmTxt( ImmTxtReader stream )
  { return common.types.PathArr.fromImmTxt(stream); }

 private static String getClassNameFromImmTxt( ImmTxtReader stream )
  { return stream.readUTF(); }

 private static String getNdescFromImmTxt( ImmTxtReader stream )
  { return stream.readUTF(); }
}
