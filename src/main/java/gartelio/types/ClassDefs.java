/*
 * Holds an ordered list of ClassDef values on top of an ObjectArray and converts it to and from a
 * bracketed text form. Each edit returns a new ClassDefs built from the array result rather than
 * changing the receiver's final field. Equality is element by element in order, using each
 * element's own equals. Text is written with '[' and ']' around comma-separated elements, and each
 * element is written and read by ClassDef itself.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassDefs extends ImmObj implements ImmConv
{
 public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

 public static final String TYPE_NAME = "ClassDefs";

 /**
  * Shared empty list over ObjectArray.ZERO, the usual starting point for building a list with add.
  */
 public static final ClassDefs EMPTY = new ClassDefs();

 private final m2.ocean.datatypes.ObjectArray arr;

 private ClassDefs()
  {
   this( m2.ocean.datatypes.ObjectArray.ZERO );
  }

 private ClassDefs( m2.ocean.datatypes.ObjectArray arr )
  {
   this.arr = arr;
  }

 /**
  * Null gives false and the same reference gives true; otherwise sizes must match and each index
  * must pair equal elements, so the same elements in another order are not equal.
  */
 public boolean eq( ClassDefs objOrNull )
  {
   if( objOrNull==null ) return false;
   if( this==objOrNull ) return true;

   int s=objOrNull.size();

   if( s!=this.size() ) return false;

   for( int i=0; i<s; i++ ) if( !eqElem( this.get(i) , objOrNull.get(i) ) ) return false;

   return true;
  }

 private static boolean eqElem( ClassDef o1 , ClassDef o2 )
  { return o1.equals(o2); }

 @Override public boolean equals( Object obj )
  { return (obj instanceof ClassDefs) && eq( (ClassDefs)obj ); }

 public int size()
  { return arr.size(); }

 /**
  * Each edit wraps whatever ObjectArray the call returns in a fresh ClassDefs; callers must keep
  * the returned value, because the receiver keeps its old array.
  */
 public ClassDefs add( ClassDef elem )
  { return new ClassDefs( arr.add(elem) ); }

 public ClassDefs put( int i , ClassDef elem )
  { return new ClassDefs( arr.put(i,elem) ); }

 public ClassDefs insert( int pos , ClassDef elem )
  { return new ClassDefs( arr.insert(pos,elem) ); }

 public ClassDefs remove( int index )
  { return new ClassDefs( arr.remove(index) ); }

 public ClassDefs move( int oldpos , int newpos )
  { return new ClassDefs( arr.move(oldpos,newpos) ); }

 /**
  * Appends obj's elements one at a time through add, making one new wrapper per element; if obj is
  * empty, the receiver itself is returned.
  */
 public ClassDefs concat( ClassDefs obj )
  {
   ClassDefs res = this;

   for( int i=0; i<obj.size(); i++ ) res=res.add( obj.get(i) );

   return res;
  }

 public ClassDef get( int ix )
  {
   ClassDef elem = (ClassDef) arr.get(ix);
   return elem;
  }

 public int find( ClassDef elem )
  { return arr.find(elem); }

 /**
  * Copies into a new array sized at call time, so writing into the result does not touch this
  * list.
  */
 public ClassDef[] getAll()
  {
   int size = size();
   ClassDef[] all = new ClassDef[ size ];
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

 public static ClassDefs fromImm( ImmObj imm )
  { return (ClassDefs)imm; }

 @Override public ImmObj toImm()
  { return this; }

 /**
  * N is the last index, so the separator follows every element except the last: two elements give
  * "[a, b]", and an empty list (L=0, N=-1) gives "[]".
  */
 public void toImmTxt( ImmTxtWriter stream )
  {
   stream.printOP('[');

   int L=arr.size();
   int N=L-1;

   for( int i=0; i<L; i++ )
    {
     ((ClassDef)arr.get(i)).toImmTxt(stream);
     if( i<N )
      {
       stream.printOP(',');
       stream.printWS();
      }
    }

   stream.printOP(']');
  }

 /**
  * '[' is required, and elements are read until ']'; the comma after each element is optional, so
  * a trailing comma before ']' is also accepted.
  */
 public static ClassDefs fromImmTxt( ImmTxtReader stream )
  {
   ObjectArray arr = ObjectArray.ZERO;

   OceanException.ensure( stream.tryReadOP('[') );

   while( !stream.tryReadOP(']') )
    {
     arr=arr.add( readElemFromImmTxt(stream) );
     stream.tryReadOP(',');
    }

   return new ClassDefs(arr);
  }

 private static ClassDef readElemFromImmTxt( ImmTxtReader stream )
  {
   return ClassDef.fromImmTxt(stream);
  }
}
