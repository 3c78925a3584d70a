/*
 * Immutable, ordered list of NullANRefField values backed by an ObjectArray. Each modifying method
 * wraps the array returned by the matching ObjectArray call in a new NullANRefFields, so the
 * receiver never changes; EMPTY is the starting point. Equality is element by element in order,
 * and the text form is a bracketed, comma-separated list of each element's own text form.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * An immutable list of NullANRefField elements.
 */
public class NullANRefFields extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  private final ObjectArray arr;

  private NullANRefFields () { this(ObjectArray.ZERO); }

  private NullANRefFields (ObjectArray arr) {
    this.arr = arr;
  }

  public static final NullANRefFields EMPTY = new NullANRefFields();

  public boolean eq(NullANRefFields objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // Order matters: [a, b] and [b, a] have the same size but compare unequal at index 0.
    int s = objOrNull.size();
    if (s != this.size()) return false;
    for (int i = 0; i < s; i++) {
      if (!eqElem(get(i), objOrNull.get(i)))
        return false;
    }
    return true;
  }

  private static boolean eqElem(NullANRefField o1, NullANRefField o2) {
    return o1.equals(o2);
  }
 
  public boolean equals(Object obj) {
    return obj instanceof NullANRefFields && eq((NullANRefFields)obj);
  }
 
  public int size() { return arr.size(); }

  public NullANRefFields add(NullANRefField elem) {
    return new NullANRefFields(arr.add(elem));
  }

  public NullANRefFields put(int i, NullANRefField elem) {
    return new NullANRefFields(arr.put(i, elem));
  }

  public NullANRefFields insert(int pos, NullANRefField elem) {
    return new NullANRefFields(arr.insert(pos, elem));
  }

  public NullANRefFields remove(int index) {
    return new NullANRefFields(arr.remove(index));
  }

  public NullANRefFields move(int oldpos, int newpos) {
    return new NullANRefFields(arr.move(oldpos, newpos));
  }

  /**
   * Appends obj's elements one at a time through add, building a new wrapper on each step. When
   * obj is empty, the loop never runs and this same instance is returned.
   */
  public NullANRefFields concat(NullANRefFields obj) {
    NullANRefFields res = this;
    for (int i = 0; i < obj.size(); i++)
      res = res.add(obj.get(i));
    return res;
  }

  public NullANRefField get(int ix) {
    // The cast holds because the only ways to add elements accept NullANRefField.
    NullANRefField elem = (NullANRefField) arr.get(ix);
    return elem;
  }

  public int find(NullANRefField elem) {
    return arr.find(elem);
  }

  public NullANRefField[] getAll() {
    int size = size();
    NullANRefField[] all = new NullANRefField[size];
    for (int i = 0; i < size; i++)
      all[i] = get(i);
    return all;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < size(); i++) {
      sb.append(get(i));
      if (i < size()-1)
        sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  public static NullANRefFields fromImm(ImmObj imm) { return (NullANRefFields) imm; }

  public ImmObj toImm() { return this; }

  public void toImmTxt(ImmTxtWriter stream) {
    stream.printOP('[');
    // N = L-1 puts a separator after every element except the last; an empty list (L = 0) writes
    // only [].
    int L = arr.size();
    int N = L-1;
    for (int i = 0; i < L; i++) {
      ((NullANRefField) arr.get(i)).toImmTxt(stream);
      if (i < N) {
        stream.printOP(',');
        stream.printWS();
      }
    }
    stream.printOP(']');
  }

  public static NullANRefFields fromImmTxt(ImmTxtReader stream) {
    // Starts from ObjectArray.ZERO and grows it with add, so elements keep their order in the
    // text.
    ObjectArray arr = ObjectArray.ZERO;
    OceanException.ensure(stream.tryReadOP('['));
    for (;;) {
      // Stops at the closing bracket; the comma after an element is optional, and each element
      // must be a full {name=..., instance=...} block.
      if (stream.tryReadOP(']')) break;
      arr = arr.add(readElemFromImmTxt(stream));
      stream.tryReadOP(',');
    }
    return new NullANRefFields(arr);
  }

  private static NullANRefField readElemFromImmTxt(ImmTxtReader stream) {
    return NullANRefField.fromImmTxt(stream);
  }

  public static final String TYPE_NAME = "NullANRefFields";
}
