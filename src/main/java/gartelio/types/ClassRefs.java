/*
 * Ordered list of ClassRef values wrapped around an ObjectArray, with the same shape and behaviour
 * as ClassDefs. Every modifier produces a new ClassRefs instead of changing this one. Text output
 * is a bracketed, comma-separated sequence in which each element writes itself. Parsing rebuilds
 * the array element by element through ClassRef.fromImmTxt.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassRefs extends ImmObj implements ImmConv
{
 public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

 public static final String TYPE_NAME = "ClassRefs";

 /**
  * One shared instance holds the empty list; new lists start here and grow through add.
  */
 public static final ClassRefs EMPTY = new ClassRefs();

 private final m2.ocean.datatypes.ObjectArray arr;

 private ClassRefs()
  {
   this( m2.ocean.datatypes.ObjectArray.ZERO );
  }

 private ClassRefs( m2.ocean.datatypes.ObjectArray arr )
  {
   this.arr = arr;
  }

 /**
  * Equal only when sizes match and the ClassRef at each index is equal by ClassRef.equals;
  * position matters, and a null argument is never equal.
  */
 public boolean eq( ClassRefs objOrNull )
  {
   if( objOrNull==null ) return false;
   if( this==objOrNull ) return true;

   int s=objOrNull.size();

   if( s!=this.size() ) return false;

   for( int i=0; i<s; i++ ) if( !eqElem( this.get(i) , objOrNull.get(i) ) ) return false;

   return true;
  }

 private static boolean eqElem( ClassRef o1 , ClassRef o2 )
  { return o1.equals(o2); }

 @Override public boolean equals( Object obj )
  { return (obj instanceof ClassRefs) && eq( (ClassRefs)obj ); }

 public int size()
  { return arr.size(); }

 /**
  * The wrapped array call returns the updated array, and this method puts it into a new ClassRefs;
  * ignoring the return value loses the change.
  */
 public ClassRefs add( ClassRef elem )
  { return new ClassRefs( arr.add(elem) ); }

 public ClassRefs put( int i , ClassRef elem )
  { return new ClassRefs( arr.put(i,elem) ); }

 public ClassRefs insert( int pos , ClassRef elem )
  { return new ClassRefs( arr.insert(pos,elem) ); }

 public ClassRefs remove( int index )
  { return new ClassRefs( arr.remove(index) ); }

 public ClassRefs move( int oldpos , int newpos )
  { return new ClassRefs( arr.move(oldpos,newpos) ); }

 /**
  * Folds add over obj's elements, so the result is this list followed by obj's list, and an empty
  * obj returns this same instance.
  */
 public ClassRefs concat( ClassRefs obj )
  {
   ClassRefs res = this;

   for( int i=0; i<obj.size(); i++ ) res=res.add( obj.get(i) );

   return res;
  }

 public ClassRef get( int ix )
  {
   ClassRef elem = (ClassRef) arr.get(ix);
   return elem;
  }

 public int find( ClassRef elem )
  { return arr.find(elem); }

 /**
  * Returns a new array filled by get, so changes to it never reach the list.
  */
 public ClassRef[] getAll()
  {
   int size = size();
   ClassRef[] all = new ClassRef[ size ];
   for( int i=0; i<size; i++ ) all[i]=get(i);
   return all;
  }

 @Override public String toString()
  {
   StringBuffer sb = new StringBuffer();

   sb.append("[");
   for( int i=0; i<this.size(); i++ )
    {
     sb.append( get(i) );
     if( i<this.size()-1 ) sb.append(", ");
    }
   sb.append("]");

   return sb.toString();
  }

 public static ClassRefs fromImm( ImmObj imm )
  { return (ClassRefs)imm; }

 @Override public ImmObj toImm()
  { return this; }

 /**
  * For three elements L=3 and N=2, so ", " is printed after indexes 0 and 1 only, giving "[a, b,
  * c]".
  */
 public void toImmTxt( ImmTxtWriter stream )
  {
   stream.printOP('[');

   int L=arr.size();
   int N=L-1;

   for( int i=0; i<L; i++ )
    {
     ((ClassRef)arr.get(i)).toImmTxt(stream);
     if( i<N )
      {
       stream.printOP(',');
       stream.printWS();
      }
    }

   stream.printOP(']');
  }

 /**
  * After the opening '[', each loop pass reads one element and then takes a comma if one is there;
  * reaching ']' ends the loop, so "[]" yields an empty list.
  */
 public static ClassRefs fromImmTxt( ImmTxtReader stream )
  {
   ObjectArray arr = ObjectArray.ZERO;

   OceanException.ensure( stream.tryReadOP('[') );

   while( !stream.tryReadOP(']') )
    {
     arr=arr.add( readElemFromImmTxt(stream) );
     stream.tryReadOP(',');
    }

   return new ClassRefs(arr);
  }

 private static ClassRef readElemFromImmTxt( ImmTxtReader stream )
  {
   return ClassRef.fromImmTxt(stream);
  }
}
