/*
 * Immutable ordered list of CheckRef values backed by an ObjectArray. Each changing operation
 * wraps the array returned by the matching ObjectArray call in a new CheckRefs, leaving the
 * receiver as it was. Equality is by size and then element by element in order. The text form is a
 * bracketed, comma-separated sequence of CheckRef records, written by toImmTxt and read back by
 * fromImmTxt.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class CheckRefs extends ImmObj implements ImmConv {
   public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
   public static final String TYPE_NAME = "CheckRefs";
   /**
    * Shared empty list built on ObjectArray.ZERO.
    */
   public static final CheckRefs EMPTY = new CheckRefs();
   private final ObjectArray arr;
   private CheckRefs() {this(ObjectArray.ZERO);}
   private CheckRefs(ObjectArray arr) {
      this.arr = arr;
   }
   public boolean eq(CheckRefs objOrNull) {
      if(objOrNull == null) return false;
      if(this == objOrNull) return true;
      // Different sizes rule out equality at once; then elements are compared at equal positions,
      // so the same items in another order are not equal.
      int s = objOrNull.size();
      if(s != this.size()) return false;
      for(int i=0;i<s;++i) {
         if(!eqElem(this.get(i), objOrNull.get(i))) return false;
      }
      return true;
   }
   private static boolean eqElem(CheckRef o1, CheckRef o2) {
      return o1.equals(o2);
   }

   public boolean equals(Object obj) {
      return (obj instanceof CheckRefs) && eq((CheckRefs) obj);
   }

   public int size() {return arr.size();}
   public CheckRefs add(CheckRef elem) {
      return new CheckRefs(arr.add(elem));
   }
   public CheckRefs put(int i, CheckRef elem) {
      return new CheckRefs(arr.put(i, elem));
   }
   public CheckRefs insert(int pos, CheckRef elem) {
      return new CheckRefs(arr.insert(pos, elem));
   }
   public CheckRefs remove(int index) {
      return new CheckRefs(arr.remove(index));
   }
   public CheckRefs move(int oldpos, int newpos) {
      return new CheckRefs(arr.move(oldpos, newpos));
   }
   /**
    * Appends the other list's elements one at a time, e.g. [a] concat [b, c] gives [a, b, c];
    * neither input changes.
    */
   public CheckRefs concat(CheckRefs obj) {
      CheckRefs res = this;
      for(int i=0;i<obj.size();++i) res = res.add(obj.get(i));
      return res;
   }
   /**
    * Casts the stored object back to CheckRef.
    */
   public CheckRef get(int ix) {CheckRef elem = (CheckRef)
      arr.get(ix);
      return elem;
   }
   public int find(CheckRef elem) {
      return arr.find(elem);
   }
   public CheckRef[] getAll() {
      int size = size();
      // Copies into a fresh array, so writing to the returned array does not alter this list.
      CheckRef[] all = new CheckRef[size];
      for(int i=0;i<size;++i) all[i] = get(i);
      return all;
   }
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("[");
      for(int i=0;i<size();++i) {
         sb.append(get(i));
         // The separator goes after every element but the last, giving [x, y] for two elements.
         if(i<size()-1) sb.append(", ");
      }
      sb.append("]");
      return sb.toString();
   }

    // ImmConv
   public static CheckRefs fromImm(ImmObj imm) {
      return ((CheckRefs)imm);
   }
   public ImmObj toImm() {
      return this;
   }
   
   public void toImmTxt(ImmTxtWriter stream) {
      stream.printOP('[');
      // N is the last index; for an empty list the loop never runs and the output is just [].
      for(int i=0, L=arr.size(), N=L-1; i<L; ++i) {
         ((CheckRef)arr.get(i)).toImmTxt(stream);
         if(i<N) {stream.printOP(',');stream.printWS();}
      }
      stream.printOP(']');
   }
   
   public static CheckRefs fromImmTxt(ImmTxtReader stream) {
      ObjectArray arr = ObjectArray.ZERO;
      OceanException.ensure(stream.tryReadOP('['));
      // Reads CheckRef records until the closing bracket, skipping an optional comma after each;
      // [] gives an empty list.
      while(!stream.tryReadOP(']')) {
         arr = arr.add(readElemFromImmTxt(stream));
         stream.tryReadOP(',');
      }
      return new CheckRefs(arr);
   }
   private static CheckRef readElemFromImmTxt(ImmTxtReader stream) {
      return CheckRef.fromImmTxt(stream);
   }
}
