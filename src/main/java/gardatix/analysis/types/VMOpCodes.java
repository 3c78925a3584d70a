/*
 * An immutable map of VMOpCode records, keyed by each record's position string and held in an
 * ObjectRecord. put and remove wrap the record returned by the underlying call in a new VMOpCodes,
 * so callers must keep the result. Equality checks the entry counts, then looks up each of its own
 * records in the other map by position and compares the pair with VMOpCode.equals.
 */
package gardatix.analysis.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMOpCodes extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
  SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMOpCodes";
  /**
   * create returns this same shared instance instead of building a new one.
   */
  public static final VMOpCodes EMPTY = new VMOpCodes();

  private final ObjectRecord map;
  private VMOpCodes(ObjectRecord map) { this.map = map; }
  private VMOpCodes() { this(ObjectRecord.ZERO); }

  /* --- factories --- */

  public static final VMOpCodes create() { return EMPTY; }


  /* --- equality --- */

public boolean eq(VMOpCodes objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
     // Equal counts plus a successful lookup for every own key mean both maps hold the same keys.
     // For example, {a, b} against {a, c}: the counts are equal, the lookup of b returns null, and
     // the result is false.
     if (map.size() != objOrNull.map.size()) return false;
    VMOpCode[] elems = getAll();
    for(int i=0; i<elems.length; i++) {
      VMOpCode ownElem = elems[i];
      VMOpCode otherElem = objOrNull.tryGet(getKey(ownElem));
      if(otherElem == null) return false;
      if(!eqElem(ownElem, otherElem)) return false;
    }
    return true;
  }

  private static boolean eqElem(VMOpCode ownElem, VMOpCode otherElem) {
    return ownElem.equals(otherElem);
  }

  public boolean equals(Object obj) {
    return (obj instanceof VMOpCodes) && eq((VMOpCodes)obj);
  }


  /* --- accessors --- */

  public boolean hasKey(String key) { return map.hasField(key); }

  private static VMOpCode castElem(Object obj) {
    VMOpCode elem = (VMOpCode)obj;
    return elem;
  }

  public VMOpCode tryGet(String key) {
    return (VMOpCode)map.tryGet(key);
  }

  public VMOpCode[] getAll() {
    VMOpCode[] res = new VMOpCode[map.size()];
    int ix=0;
    // Values come out in the ObjectRecord iterator's order, into an array sized beforehand to
    // map.size().
    for(Iterator it = map.iterator(); it.hasNext();) {
      Object value = ((ObjectRecord.Entry)it.next()).value;
      res[ix++] = VMOpCodes.castElem(value);
    }
    return res;
  }

  public int size() { return map.size(); }

  /* --- modifiers --- */

  public VMOpCodes put(VMOpCode elem) {
    // The key is taken from the element itself, so two records with the same position share one
    // key.
    return new VMOpCodes(map.put(getKey(elem), elem));
  }

  private String getKey(VMOpCode elem) {
    return elem.getPosition();
  }

  public VMOpCodes remove(String key) {
    return new VMOpCodes(map.removeKey(key));
  }

  /* --- pretty printing --- */

  public String toString() {
    VMOpCode[] data = getAll();
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < data.length; i++) {
      sb.append(data[i]);
      // Uses size() rather than data.length; both count the same entries, so the last element gets
      // no trailing separator.
      if (i < size()-1) sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  /* --- conversion to other types --- */

  public static VMOpCodes fromImm(ImmObj obj) {
    return (VMOpCodes) obj;
  }

  public ImmObj toImm() {
    return this;
  }

  /* --- conversion to ImmTxt --- */

  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  /* --- conversion from ImmTxt --- */

  public static VMOpCodes fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
