package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 *  @jl.ocean.doc text="A List of operands"
 */
public class VMOperands extends ImmObj implements ImmConv {
  /**
   * arr is final, and every change returns a new VMOperands around the array ObjectArray gives
   * back; EMPTY is one instance shared by all callers.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMOperands";
  public static final VMOperands EMPTY = new VMOperands();
  private final ObjectArray/*VMOperand*/ arr;

  private VMOperands() {
    this(ObjectArray.ZERO);
  }

  private VMOperands(ObjectArray elems) {
    this.arr = elems;
  }

  /**
  *  <p>Test to see if two VMOperands structures represent the same data (recursively
  *  structurally-equivalent).
  */
  public boolean eq(VMOperands obj) {
    if(obj == null) {
      return false;
    } else if(this == obj) {
      return true;
    }
    { int s = obj.size();
      // Sizes are compared first so get(i) stays in range on both lists.
      if(s != this.size()) {
        return false;
      }
      for(int i = 0; i < s; i++) {
        if(!eqElem(this.get(i), obj.get(i))) {
          return false;
        }
      }
    }
    return true;
  }

  private static boolean eqElem(VMOperand o1, VMOperand o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return obj instanceof VMOperands && eq(((VMOperands)obj));
  }

  /**
  *  <p>Provides the number of elements in the current list. No parameters.
  */
  public int size() {
    return arr.size();
  }

  /**
  *  <p>Provides new list with the new element appended at the end. Takes the new list
  *  element as the only parameter.
  */
  public VMOperands add(VMOperand elem) {
    return new VMOperands(arr.add(elem));
  }

  /**
  *  <p>Provides a list with a new value put in to the particular index. Take two
  *  parameters, first: the index in the list (assuming that 1st element in the list
  *  is 0). Second is the new value of the element.
  */
  public VMOperands put(int i, VMOperand elem) {
    return new VMOperands(arr.put(i, elem));
  }

  public VMOperands insert(int pos, VMOperand elem) {
    return new VMOperands(arr.insert(pos, elem));
  }

  /**
  *  <p>Provides a new list without element. Take one parameter: the index as
  *  described for  put  function in the case above.
  */
  public VMOperands remove(int index) {
    return new VMOperands(arr.remove(index));
  }

  /**
  *  <p>Moves one element to a new location. The first parameter: which element to
  *  move (index) and the second parameter: where to move it to.
  */
  public VMOperands move(int oldpos, int newpos) {
    return new VMOperands(arr.move(oldpos, newpos));
  }

  /**
  *  <p>Concatenate another VMOperands onto the end of this one, step at a time.
  *  Return resulting VMOperands. The parameter is the VMOperands to concatenate.
  */
  public VMOperands concat(VMOperands obj) {
    // An empty obj returns this same instance; otherwise one new VMOperands is built per appended
    // element.
    VMOperands res = this;
    for(int i = 0; i < obj.size(); i++) {
      res = res.add(obj.get(i));
    }
    return res;
  }

  /**
  *  <p>Return element at given zero-based index. The parameter is the location of
  *  the element which we want to get.
  */
  public VMOperand get(int ix) {
    VMOperand elem = (VMOperand)(arr.get(ix));
    return elem;
  }

  /**
  *  <p>Find position of given element. Takes the element to find as parameter.
  */
  public int find(VMOperand elem) {
    return arr.find(elem);
  }

  /**
  *  <p>Extract the entire array as a Java array.
  */
  public VMOperand[] getAll() {
    // A fresh Java array on each call; changing it does not change the list, though the elements
    // are shared.
    VMOperand all[] = new VMOperand[this.size()];
    for(int i = 0; i < all.length; i++) {
      all[i] = this.get(i);
    }
    return all;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append('[');
    for(int i = 0; i < this.size(); i++) {
      sb.append(this.get(i));
      // No separator after the last element: two elements print as "[a, b]", none as "[]".
      if(i < this.size() - 1) {
        sb.append(", ");
      }
    }
    sb.append(']');
    return sb.toString();
  }

  public static VMOperands fromImm(ImmObj imm) {
    return (VMOperands)(imm);
  }

  public ImmObj toImm() {
    return this;
  }

  public void toImmTxt(ImmTxtWriter stream) {
    stream.printOP('[');
    int L = arr.size();
    // For an empty list N is -1 and the loop is skipped, so the output is "[]".
    int N = L - 1;
    for(int i = 0; i < L; i++) {
      (((VMOperand)(arr.get(i)))).toImmTxt(stream);
      if(i < N) {
        stream.printOP(',');
        stream.printWS();
      }
    }
    stream.printOP(']');
  }

  public static VMOperands fromImmTxt(ImmTxtReader stream) {
    ObjectArray arr = ObjectArray.ZERO;
    // Input must open with '['; anything else throws before any element is read.
    OceanException.ensure(stream.tryReadOP('['));
    while(!stream.tryReadOP(']')) {
      arr = arr.add(readElemFromImmTxt(stream));
      // The comma is optional: "[a b]" reads like "[a, b]", and a trailing comma before ']' is
      // accepted.
      stream.tryReadOP(',');
    }
    return new VMOperands(arr);
  }

  private static VMOperand readElemFromImmTxt(ImmTxtReader stream) {
    return VMOperand.fromImmTxt(stream);
  }
}
