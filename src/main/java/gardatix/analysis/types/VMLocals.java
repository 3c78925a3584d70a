/*
 * An immutable list of local-variable slots, each a VMLocalsElem, held in an ObjectArray. Each
 * edit method (add, put, insert, remove, move, concat) wraps the array returned by the underlying
 * call in a new VMLocals, so callers must keep the returned value. Equality compares sizes first,
 * then elements pairwise by index through VMLocalsElem.equals. Text output writes each element's
 * own text between brackets, and text input reads elements through VMLocalsElem.fromImmTxt until
 * the closing bracket.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMLocals extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
  SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMLocals";
  /**
   * Shared starting instance built on ObjectArray.ZERO; lists are grown from it with add.
   */
  public static final VMLocals EMPTY = new VMLocals();
  private final ObjectArray arr;

 private VMLocals() { this(ObjectArray.ZERO); }

 private VMLocals(ObjectArray arr) {
    this.arr = arr;
  }

 /* --- equality --- */

public boolean eq(VMLocals objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // The size check comes first, so lists of different lengths are unequal without touching any
    // element; for example, [none] against [none, none] returns false here.
    int otherSize = objOrNull.size();
    if (otherSize != size()) return false;
    for (int i=0; i<otherSize; i++) {
      VMLocalsElem ownElem = this.get(i);
      VMLocalsElem otherElem = objOrNull.get(i);
      if(!eqElem(ownElem, otherElem)) return false;
    }
    return true;
  }

  private static boolean eqElem(VMLocalsElem ownElem, VMLocalsElem otherElem) {
    return ownElem.equals(otherElem);
  }

  public boolean equals(Object obj) {
    return (obj instanceof VMLocals) && eq((VMLocals)obj);
  }


  public int size() { return arr.size(); }

  public VMLocals add(VMLocalsElem elem) { return new VMLocals(arr.add(elem)); }

  public VMLocals put(int i, VMLocalsElem elem) {
    return new VMLocals(arr.put(i, elem));
  }

  public VMLocals insert(int pos, VMLocalsElem elem) {
    return new VMLocals(arr.insert(pos, elem));
  }

  public VMLocals remove(int index) {
    return new VMLocals(arr.remove(index));
  }

  public VMLocals move(int oldpos, int newpos) {
    return new VMLocals(arr.move(oldpos, newpos));
  }

  public VMLocals concat(VMLocals obj) {
    // Starts from this list and appends obj's elements one at a time in index order, so [a] concat
    // [b, c] yields [a, b, c] after two add calls; an empty obj returns this same instance.
    VMLocals res = this;
    for(int i=0; i<obj.size(); i++)
      res = res.add(obj.get(i));
    return res;
  }

  public VMLocalsElem get(int ix) {
    VMLocalsElem elem = (VMLocalsElem)arr.get(ix);
    return elem;
  }

  public int find(VMLocalsElem elem) {  return arr.find(elem); }

  public VMLocalsElem[] getAll() {
    int size = this.size();
    VMLocalsElem[] all  = new VMLocalsElem[size];
    for(int i=0; i<size; i++)
      all[i] = this.get(i);
    return all;
  }

public String toString() {
  int i;
  StringBuffer sb = new StringBuffer();
  sb.append("[");
  for (i = 0; i < this.size(); i++) {
    sb.append(this.get(i));
    // The separator goes only between elements: with two elements, i=0 appends ", " and i=1 does
    // not, giving "[x, y]"; an empty list prints "[]".
    if (i < this.size()-1) sb.append(", ");
  }
  sb.append("]");
  return sb.toString();
}


  /* --- conversion to other types --- */

  public static VMLocals fromImm(ImmObj imm) {
    return (VMLocals) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  /* --- conversion ImmTxt --- */

  public void toImmTxt(ImmTxtWriter stream) {
    stream.printOP('[');
    int length = arr.size();
    // For an empty list last is -1, so no separator is written and the output is just the two
    // brackets.
    int last = length - 1;
    for(int i=0; i<length; i++) {
      ((VMLocalsElem)arr.get(i)).toImmTxt(stream);
      if( i<last ) {
        stream.printOP(',');
        stream.printWS();
      }
    }
    stream.printOP(']');
  }

  public static VMLocals fromImmTxt(ImmTxtReader stream) {
    ObjectArray arr = ObjectArray.ZERO;
    OceanException.ensure(stream.tryReadOP('['));
    // Commas between elements are optional because the comma read is tried, not required; the loop
    // ends only at ']'. Each element goes through VMLocalsElem.fromImmTxt, which throws, so only
    // "[]" reads back successfully.
    while(!stream.tryReadOP(']')) {
      arr = arr.add(readElemFromImmTxt(stream));
      stream.tryReadOP(',');
    }
    return new VMLocals(arr);
  }

  private static VMLocalsElem readElemFromImmTxt(ImmTxtReader stream) {
    return VMLocalsElem.fromImmTxt(stream);
  }

}
