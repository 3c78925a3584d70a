package gardatix.analysis.analyzers.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * An immutable map of NullANIntf elements, keyed by their method.
 */
public class NullANIntfMap extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  private final ObjectRecord map;

  private NullANIntfMap (ObjectRecord map) {
    this.map = map;
  }

  /**
   * The default map wraps ObjectRecord.ZERO, so EMPTY starts with no entries.
   */
  private NullANIntfMap () { this(ObjectRecord.ZERO); }

  // Static instance representing an empty map
  public static final NullANIntfMap EMPTY = new NullANIntfMap();

  /**
   * Always hands out the shared EMPTY instance. This is fine because put and remove never modify a
   * map; they return a new one.
   */
  public static final NullANIntfMap create () { return EMPTY; }

  /**
   * Two maps are equal if they have the same size and every element has an
   * equal counterpart under the same key, compared with
   * 'eqElem(NullANIntf o1, NullANIntf o2)'.
   */
  public boolean eq(NullANIntfMap objOrNull) {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;
    // Keys are unique within a map. So once the sizes match, finding every key of this map in the
    // other proves the key sets are equal. No reverse pass is needed.
    if (map.size() != objOrNull.map.size())
      return false;

    NullANIntf[] elems = getAll();
    for (int i = 0; i < elems.length; i++) {
      NullANIntf e1 = elems[i];
      // The key is rebuilt from the element with getMethod(), the same way put stores it.
      NullANIntf e2 = objOrNull.tryGet(getKey(e1));
      if (e2 == null)
        return false;
      if (!eqElem(e1, e2))
        return false;
    }
    return true;
  }

  // separate function for element comparisons
  private static boolean eqElem(NullANIntf o1, NullANIntf o2) {
    return (o1.equals(o2));
  }

  public boolean equals(Object obj) { return obj instanceof NullANIntfMap && eq((NullANIntfMap)obj); }

  public boolean hasKey(String key) { return map.hasField(key); }

  private static NullANIntf castElem(Object obj) {
    NullANIntf elem = (NullANIntf) obj;
    return elem;
  }

  /**
   * returns an element of the ANIntf family matching the key, or null if no
   * match exists.
   */
  public NullANIntf tryGet(String key) {
    return (NullANIntf) map.tryGet(key);
  }

  public NullANIntf[] getAll() {
    NullANIntf[] res = new NullANIntf[map.size()];
    int ix = 0;
    for (Iterator it = map.iterator(); it.hasNext();) {
      Object value = ((ObjectRecord.Entry)it.next()).value;
      res[ix++] = castElem(value);
    }
    return res;
  }

  public int size() { return map.size(); }

  /** 
   * Puts elem to the map by overriding mapped values for key(elem)
   */
  public NullANIntfMap put(NullANIntf elem) {
    // Replaces any element with the same getMethod() value. The receiver keeps its old contents.
    return new NullANIntfMap(map.put(getKey(elem), elem));
  }

  /** 
   * calculates a key from an element.
   */
  private String getKey(NullANIntf elem) {
    return elem.getMethod();
  }

  /**
   * returns the map obtained by removing the specified key, if present.
   */
  public NullANIntfMap remove(String key) {
    return new NullANIntfMap(map.removeKey(key));
  }

  public String toString() {
    NullANIntf[] data = getAll();
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < data.length; i++) {
      sb.append(data[i]);
      if (i < size()-1)
        sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  public static NullANIntfMap fromImm(ImmObj imm) { return (NullANIntfMap) imm; }

  public ImmObj toImm() { return this; }

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  /**
   * This type has no text form, so reading always throws.
   */
  public static NullANIntfMap fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }

  public static final String TYPE_NAME = "NullANIntfMap";
}
