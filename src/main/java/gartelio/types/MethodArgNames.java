/*
 * An immutable ordered list of MethodArgName values backed by an ObjectArray. Every change method
 * wraps whatever the ObjectArray operation returns in a new MethodArgNames, and reads cast
 * elements back to MethodArgName. Two lists are equal when they have the same size and equal
 * elements in the same order. The text form is a bracketed, comma-separated run of each element's
 * own text form.
 */
package gartelio.types;

public class MethodArgNames extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv {
  // instance schema descriptor
  public static final schema.schema.intf.SchemaDescriptor
    SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  // instance type name
  public static final String TYPE_NAME = "MethodArgNames";

  /**
   * Builds over ObjectArray.ZERO; this constructor creates the shared EMPTY list.
   */
  private MethodArgNames() {
    this(m2.ocean.datatypes.ObjectArray.ZERO);
  }

  private MethodArgNames(m2.ocean.datatypes.ObjectArray arr_) {
    arr = arr_;
  }

  public boolean eq(MethodArgNames objOrNull) {
    if (objOrNull == null)
      return false;
    else if (this == objOrNull)
      return true;
    else {
      // Sizes are checked first, so lists of different lengths are unequal without any element
      // being compared.
      int s = objOrNull.size();
      if (s != size())
        return false;
      for (int i = 0; i < s; i++)
        if (!eqElem(this.get(i), objOrNull.get(i)))
          return false;
    }
    return true;
  }

  private static boolean eqElem(MethodArgName o1, MethodArgName o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return obj instanceof MethodArgNames && eq((MethodArgNames) obj);
  }

  public int size() {
    return arr.size();
  }

  public MethodArgNames add(MethodArgName elem) {
    return new MethodArgNames(arr.add(elem));
  }

  public MethodArgNames put(int i, MethodArgName elem) {
    return new MethodArgNames(arr.put(i, elem));
  }

  public MethodArgNames insert(int pos, MethodArgName elem) {
    return new MethodArgNames(arr.insert(pos, elem));
  }

  public MethodArgNames remove(int index) {
    return new MethodArgNames(arr.remove(index));
  }
  public MethodArgNames move(int oldpos, int newpos) {
    return new MethodArgNames(arr.move(oldpos, newpos));
  }

  public MethodArgNames concat(MethodArgNames obj) {
    // Starts from this list and appends obj's elements one at a time, so [a, b] concat [c] gives
    // [a, b, c]; if obj is empty, this same object is returned.
    MethodArgNames res = this;
    for (int i = 0; i < obj.size(); i++)
      res = res.add(obj.get(i));
    return res;
  }

  public MethodArgName get(int ix) {
    // The cast relies on the stored elements being MethodArgName values, which is what every path
    // shown here puts into arr.
    MethodArgName elem = (MethodArgName) arr.get(ix);
    return elem;
  }

  public int find(MethodArgName elem) {
    return arr.find(elem);
  }

  public MethodArgName[] getAll() {
    int size = size();
    // Fills a new array with the elements in order; an empty list gives a length-zero array.
    MethodArgName[] all = new MethodArgName[size];
    for (int i = 0; i < size; i++)
      all[i] = this.get(i);
    return all;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < size(); i++) {
      sb.append(this.get(i));
      if (i < size() - 1) 
        sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  // from m2.ocean.datatypes.ImmConv

  public static MethodArgNames fromImm(m2.ocean.datatypes.ImmObj imm) {
    return (MethodArgNames) imm;
  }

  public m2.ocean.datatypes.ImmObj toImm() {
    return this;
  }

  // immtxt

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
    stream.printOP('[');
    // N is the last index, so a separator follows each element except the last, and an empty list
    // writes just the two brackets.
    int L = arr.size(), N = L - 1;
    for (int i = 0; i < L; i++) {
      ((MethodArgName) arr.get(i)).toImmTxt(stream);
      if (i < N) {
        stream.printOP(',');
        stream.printWS();
      }
    }
    stream.printOP(']');
  }

  public static MethodArgNames
    fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    m2.ocean.datatypes.ObjectArray arr = m2.ocean.datatypes.ObjectArray.ZERO;
    m2.ocean.common.OceanException.ensure(stream.tryReadOP('['));
    // Elements are read until the closing bracket, and the comma between them is optional.
    while (!stream.tryReadOP(']')) {
      arr = arr.add(readElemFromImmTxt(stream));
      stream.tryReadOP(',');
    }
    return new MethodArgNames(arr);
  }

  private static MethodArgName
    readElemFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    return MethodArgName.fromImmTxt(stream);
  }

  // fields

  public static final MethodArgNames EMPTY = new MethodArgNames();

  private final m2.ocean.datatypes.ObjectArray arr;
}
