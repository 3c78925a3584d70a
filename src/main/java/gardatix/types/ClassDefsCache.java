/*
 * Immutable map of ClassDefCache entries keyed by their descriptor string, backed by an
 * ObjectRecord. put derives the key from the entry itself and, like remove, returns a new map
 * wrapping the record that the ObjectRecord call returns. Equality ignores entry order and
 * compares entries by key. The map has no text form, and reading one from ImmTxt always throws.
 */
package gardatix.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassDefsCache extends ImmObj implements ImmConv {
   public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
   public static final String TYPE_NAME = "ClassDefsCache";
   public static final ClassDefsCache EMPTY
      = new ClassDefsCache();
   private final ObjectRecord map;
   private ClassDefsCache(ObjectRecord map) {this.map = map;}
   private ClassDefsCache() {this(ObjectRecord.ZERO);}
   /**
    * Returns the shared empty instance instead of allocating a new one.
    */
   public static final ClassDefsCache create() {return EMPTY;}
   public boolean eq(ClassDefsCache objOrNull) {
      if(objOrNull == null) return false;
      if(this == objOrNull) return true;
      // After the sizes match, each entry here must be found under the same key in the other map
      // and be equal; with equal sizes this makes {A, B} and {B, A} equal.
      if(map.size() != objOrNull.map.size()) return false;
      ClassDefCache[] elems = getAll();
      for(int i=0;i<elems.length;++i) {
         ClassDefCache e1 = elems[i];
         ClassDefCache e2 = objOrNull.tryGet(getKey(e1));
         if(e2 == null) return false;
         if(!eqElem(e1, e2)) return false;
      }
      return true;
   }
   private static boolean eqElem(ClassDefCache o1, ClassDefCache o2) {
      return o1.equals(o2);
   }

   public boolean equals(Object obj) {
      return (obj instanceof ClassDefsCache) && eq((ClassDefsCache) obj);
   }
   
   public boolean hasKey(String key) {
      return map.hasField(key);
   }
   private static ClassDefCache castElem(Object obj) {ClassDefCache elem = (ClassDefCache)obj;return elem;}

   /**
    * eq treats a null result as an absent key.
    */
   public ClassDefCache tryGet(String key) {return (ClassDefCache)map.tryGet(key);}
   /**
    * Copies entry values in the ObjectRecord iteration order into a new array sized to the map.
    */
   public ClassDefCache[] getAll() {ClassDefCache[] res = new ClassDefCache[map.size()];int ix=0;Iterator it = map.iterator();while(it.hasNext()) {Object value = ((ObjectRecord.Entry)it.next()).value;res[ix++] = castElem(value);}return res;
   }
   public int size() {return map.size();}

   public ClassDefsCache put(ClassDefCache elem) {
      // The key always comes from the entry's ndesc, so callers never pass a key separately.
      return new ClassDefsCache(map.put(getKey(elem), elem));
   }
   private String getKey(ClassDefCache elem) {
      return elem.getNdesc();
   }
   public ClassDefsCache remove(String key) {
      return new ClassDefsCache(map.removeKey(key));
   }
   public String toString() {
      ClassDefCache[] data = getAll();
      StringBuffer sb = new StringBuffer();
      sb.append("[");
      for(int i=0;i<data.length;++i) {
         sb.append(data[i]);
         // size() equals data.length here, so no separator follows the last entry.
         if(i<size()-1) sb.append(", ");
      }
      sb.append("]");
      return sb.toString();
   }

    // ImmConv
   public static ClassDefsCache fromImm(ImmObj imm) {
      return ((ClassDefsCache)imm);
   }
   public ImmObj toImm() {
      return this;
   }
   
   public void toImmTxt(ImmTxtWriter stream) {
      OceanException.err("no mapping to immtxt");
   }
   
   public static ClassDefsCache fromImmTxt(ImmTxtReader stream) {
      throw OceanException.err("no mapping to immtxt");
   }
}
