/*
 * Keeps a set of VMExc entries in an ObjectRecord keyed by each entry's position, so one position
 * holds at most one entry. put and remove return new collections and leave the receiver as is.
 * EMPTY is the shared starting point that create returns. Equality checks sizes, then looks up
 * each entry of this collection by key in the other.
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

public class VMExcs extends ImmObj implements ImmConv {
  static public final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "VMExcs";

  static public final VMExcs EMPTY = new VMExcs();

  private final ObjectRecord map;

  private VMExcs(ObjectRecord map) {
    this.map = map;
  }

  /**
   * EMPTY is built from ObjectRecord.ZERO, and create hands out that single instance rather than a
   * new one.
   */
  private VMExcs() { this(ObjectRecord.ZERO); }

  public static final VMExcs create() { return EMPTY; }

  public boolean eq(VMExcs objOrNull) {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;
    // With equal sizes, finding an equal entry in the other map for every key of this one means
    // both hold the same key set.
    if (this.map.size() != objOrNull.map.size())
      return false;
    VMExc[] elems = this.getAll();
    for (int i = 0; i < elems.length; i++) {
      VMExc e1 = elems[i];
      VMExc e2 = objOrNull.tryGet(this.getKey(e1));
      if (e2 == null)
        return false;
      if (!eqElem(e1, e2))
        return false;
    }
    return true;
  }

  static private boolean eqElem(VMExc o1, VMExc o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof VMExcs) && (this.eq((VMExcs) obj)));
  }

  public boolean hasKey(String key) {
    return map.hasField(key);
  }

  static private VMExc castElem(Object obj) {
    VMExc elem = (VMExc) obj;
    return elem;
  }

  public VMExc tryGet(String key) {
    return castElem(map.tryGet(key));
  }

  /**
   * Array order follows the ObjectRecord iterator.
   */
  public VMExc[] getAll() {
    VMExc[] res = new VMExc[map.size()];
    int ix = 0;
    Iterator it = map.iterator();
    while (it.hasNext()) {
      Object value = ((ObjectRecord.Entry) it.next()).value;
      res[ix++] = castElem(value);
    }
    return res;
  }

  public int size() { return map.size(); }

  /**
   * An entry whose position is already present replaces the old one, so putting two entries with
   * position p leaves size 1.
   */
  public VMExcs put(VMExc elem) {
    return new VMExcs(map.put(this.getKey(elem), elem));
  }

  private String getKey(VMExc elem) { return elem.getPosition(); }

  public VMExcs remove(String key) { return new VMExcs(map.removeKey(key)); }

  public String toString() {
    VMExc[] data = getAll();
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < data.length; i++) {
      sb.append(data[i]);
      // No separator follows the last element, so two entries print as [a, b].
      if (i < this.size() - 1)
        sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  public static VMExcs fromImm(ImmObj imm) {
    return (VMExcs) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // ImmTxt methods
  public void toImmTxt(ImmTxtWriter stream) {
    OceanException.err("no mapping to immtxt");
  }

  public static VMExcs fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
