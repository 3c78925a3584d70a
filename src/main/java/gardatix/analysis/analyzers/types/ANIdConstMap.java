/*
 * Holds an immutable collection of ANIdConst values keyed by each constant's id and backed by an
 * ObjectRecord. put and remove return a new map wrapping the record the underlying operation
 * returns. create hands out the shared EMPTY instance. Equality, listing and printing walk the
 * record's entries; reading and writing the text form are not supported.
 */
package gardatix.analysis.analyzers.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ANIdConstMap extends ImmObj implements ImmConv {
  
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "ANIdConstMap";
  public static final ANIdConstMap EMPTY = new ANIdConstMap();

  private final ObjectRecord map;
  
  private ANIdConstMap(ObjectRecord map) {this.map = map;}
  
  private ANIdConstMap() {
    this(ObjectRecord.ZERO);
  }
  
  public static final ANIdConstMap create() {
    return EMPTY;
  }
  
  public boolean eq(ANIdConstMap objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // A size match, followed by finding every element of this map under its id in the other with
    // an equal value, shows both maps hold the same entries.
    if (this.map.size() != objOrNull.map.size()) return false;
    ANIdConst[] elems = getAll();
    for (int i = 0; i < elems.length; i++) {
      final ANIdConst e1 = elems[i];
      final ANIdConst e2 = objOrNull.tryGet(getKey(e1));
      if (e2 == null) return false;
      if (!eqElem(e1,e2)) return false;
    }
    return true;
  }
  
  private static boolean eqElem(ANIdConst o1,ANIdConst o2) {
    return o1.equals(o2);
  }
  
  @Override
  public boolean equals(Object obj) {return obj instanceof ANIdConstMap && eq((ANIdConstMap)obj);}
  
  public boolean hasKey(String key) {
    return map.hasField(key);
  }
  
  private static ANIdConst castElem(Object obj) {
    ANIdConst elem = (ANIdConst) obj;
    return elem;
  }
  
  public ANIdConst tryGet(String key) {
    return (ANIdConst) this.map.tryGet(key);
  }

  /**
   * Values are read in the record's iteration order and cast back to ANIdConst, the type put
   * stores.
   */
  public ANIdConst[] getAll() {
    ANIdConst[] res = new ANIdConst[map.size()];
    int ix = 0;
    Iterator it = map.iterator();
    while (it.hasNext()) {
      Object value = ((ObjectRecord.Entry) it.next()).value;
      res[ix++] = castElem(value);
    }
    return res;
  }
    
  public int size() {
    return this.map.size();
  }
  
  public ANIdConstMap put(ANIdConst elem) {
    // The key comes from the element's id, so constants sharing an id occupy one key.
    return new ANIdConstMap(this.map.put(getKey(elem),elem));
  }
  
  private String getKey(ANIdConst elem) {
    return elem.getId();
  }

  public ANIdConstMap remove(String key) {
    return new ANIdConstMap(this.map.removeKey(key));
  }
  
  @Override
  public String toString() {
    ANIdConst[] data = getAll();
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < data.length; i++) {
      sb.append(data[i]);
      // A comma goes only between elements, giving [a, b] for two constants and [] when the map is
      // empty.
      if (i < this.size() - 1) {
        sb.append(", ");
      }
    }
    sb.append("]");
    return sb.toString();
  }
  
  public static ANIdConstMap fromImm(ImmObj imm) {
    return (ANIdConstMap) imm;
  }
  
  @Override
  public ImmObj toImm() {return this;}
  
  @Override
  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  
  public static ANIdConstMap fromImmTxt(ImmTxtReader stream) {
    // Reading the text form always throws, so this map cannot be rebuilt from immtxt input.
    throw OceanException.err("no mapping to immtxt");
  }
  
}
