/*
 * A list of SwitchElem values held in a final ObjectArray field. Every change operation returns a
 * new SwitchElems wrapping the array that ObjectArray produces, and get casts elements back to
 * SwitchElem. Equality is element by element in order, and the text form is a bracketed,
 * comma-separated list of each element's own text form.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SwitchElems extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "SwitchElems";

  /**
   * Shared empty list over ObjectArray.ZERO; lists read from text or built by changes are new
   * objects, so compare with eq rather than ==.
   */
  public static final SwitchElems EMPTY = new SwitchElems();

  private final ObjectArray arr;

  private SwitchElems() {
    this(ObjectArray.ZERO);
  }
  private SwitchElems(ObjectArray arr) {
    this.arr = arr;
  }

  // equals

  public boolean eq(SwitchElems objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;

    // Sizes are compared first so the loop can index both lists with the same bound; [a, b] and
    // [a] differ without any element being compared.
    int s = objOrNull.size();
    if (s != this.size()) return false;

    for (int i = 0; i < s; ++i) {
      if (!eqElem(this.get(i), objOrNull.get(i))) return false;
    }
    return true;
  }

  private static boolean eqElem(SwitchElem o1, SwitchElem o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return obj instanceof SwitchElems ? eq((SwitchElems) obj) : false;
  }

  // data ops

  public int size() {
    return arr.size();
  }
  public SwitchElems add(SwitchElem elem) {
    return new SwitchElems(arr.add(elem));
  }
  public SwitchElems put(int i, SwitchElem elem) {
    return new SwitchElems(arr.put(i, elem));
  }
  public SwitchElems insert(int pos, SwitchElem elem) {
    return new SwitchElems(arr.insert(pos, elem));
  }
  public SwitchElems remove(int index) {
    return new SwitchElems(arr.remove(index));
  }
  public SwitchElems move(int oldpos, int newpos) {
    return new SwitchElems(arr.move(oldpos, newpos));
  }
  /**
   * Appends the other list's elements one at a time in their order; concat with an empty list
   * returns this same instance.
   */
  public SwitchElems concat(SwitchElems obj) {
    SwitchElems res = this;
    for (int i = 0; i < obj.size(); ++i) {
      res = res.add(obj.get(i));
    }
    return res;
  }
  public SwitchElem get(int ix) {
    SwitchElem elem = (SwitchElem)arr.get(ix);
    return elem;
  }
  public int find(SwitchElem elem) {
    return arr.find(elem);
  }
  /**
   * Copies into a fresh array sized from size(), so changing the returned array does not touch
   * this list.
   */
  public SwitchElem[] getAll() {
    int size = this.size();
    SwitchElem[] all = new SwitchElem[size];
    for (int i = 0; i < size; ++i) {
      all[i] = this.get(i);
    }
    return all;
  }
  // toString

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0 ; i < size(); i++) {
      sb.append(get(i));
      if (i < size() - 1) sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  // -------------------------------------------------------------------------------
  // m2
  // -------------------------------------------------------------------------------

  public static SwitchElems fromImm(ImmObj imm) {
    return (SwitchElems)imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // -------------------------------------------------------------------------------
  // immtxt
  // -------------------------------------------------------------------------------

  public void toImmTxt(ImmTxtWriter stream) {
    stream.printOP('[');
    int L = this.arr.size();
    // N is the last index; the separator is written after every element but the last, so an empty
    // list gives [] and two elements give [e1, e2].
    int N = L-1;
    for (int i = 0; i < L; ++i) {
      ((SwitchElem)this.arr.get(i)).toImmTxt(stream);
      if (i < N) { stream.printOP(','); stream.printWS(); }
    }
    stream.printOP(']');
  }

  public static SwitchElems fromImmTxt(ImmTxtReader stream) {
    ObjectArray arr = ObjectArray.ZERO;

    OceanException.ensure(stream.tryReadOP('['));
    // Reads elements until the closing bracket, consuming one optional comma after each, so both
    // [] and a list with a trailing comma parse.
    while (!stream.tryReadOP(']')) {
      arr = arr.add(readElemFromImmTxt(stream));
      stream.tryReadOP(',');
    }
    return new SwitchElems(arr);
  }
  private static SwitchElem readElemFromImmTxt(ImmTxtReader stream) {
    return SwitchElem.fromImmTxt(stream);
  }

}
