/*
 * Holds an immutable collection of ANIMethod values keyed by each method's ndesc and backed by an
 * ObjectRecord. put and remove wrap the record returned by the underlying operation in a new map.
 * EMPTY, which create returns, is the shared starting point. Equality, listing and printing all
 * walk the record's entries, and the text form is not supported.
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

public class ANIMethodMap extends ImmObj implements ImmConv {
  
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "ANIMethodMap";
  public static final ANIMethodMap EMPTY = new ANIMethodMap();

  private final ObjectRecord map;
  
  private ANIMethodMap(ObjectRecord map) {this.map = map;}
  
  private ANIMethodMap() {
    this(ObjectRecord.ZERO);
  }
  
  public static final ANIMethodMap create() {
    return EMPTY;
  }
  
  public boolean eq(ANIMethodMap objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // Equal sizes, plus every element of this map found under the same key in the other with an
    // equal value, mean both hold the same entries. A missing key or a differing element returns
    // false at once.
    if (this.map.size() != objOrNull.map.size()) return false;
    ANIMethod[] elems = getAll();
    for (int i = 0; i < elems.length; i++) {
      final ANIMethod e1 = elems[i];
      final ANIMethod e2 = objOrNull.tryGet(getKey(e1));
      if (e2 == null) return false;
      if (!eqElem(e1,e2)) return false;
    }
    return true;
  }
  
  private static boolean eqElem(ANIMethod o1,ANIMethod o2) {
    return o1.equals(o2);
  }
  
  @Override
  public boolean equals(Object obj) {return obj instanceof ANIMethodMap && eq((ANIMethodMap)obj);}
  
  public boolean hasKey(String key) {
    return map.hasField(key);
  }
  
  private static ANIMethod castElem(Object obj) {
    ANIMethod elem = (ANIMethod) obj;
    return elem;
  }
  
  public ANIMethod tryGet(String key) {
    return (ANIMethod) this.map.tryGet(key);
  }

  /**
   * The array length comes from the record's size, and the array is filled in the record's
   * iteration order. Each value is cast back to ANIMethod, the type put stores.
   */
  public ANIMethod[] getAll() {
    ANIMethod[] res = new ANIMethod[map.size()];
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
  
  public ANIMethodMap put(ANIMethod elem) {
    // The key is taken from the element itself, so two methods sharing an ndesc are both put under
    // one key.
    return new ANIMethodMap(this.map.put(getKey(elem),elem));
  }
  
  private String getKey(ANIMethod elem) {
    return elem.getNdesc();
  }

  public ANIMethodMap remove(String key) {
    return new ANIMethodMap(this.map.removeKey(key));
  }
  
  @Override
  public String toString() {
    ANIMethod[] data = getAll();
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < data.length; i++) {
      sb.append(data[i]);
      // The separator is skipped after the last element, so three methods print as [a, b, c] and
      // an empty map prints as [].
      if (i < this.size() - 1) {
        sb.append(", ");
      }
    }
    sb.append("]");
    return sb.toString();
  }
  
  public static ANIMethodMap fromImm(ImmObj imm) {
    return (ANIMethodMap) imm;
  }
  
  @Override
  public ImmObj toImm() {return this;}
  
  @Override
  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }
  
  public static ANIMethodMap fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
  
}
