/*
 * Keeps an immutable ordered list of OpCode values over an ObjectArray. Each change (add, put,
 * insert, remove, move, concat) returns a new OpCodes and leaves the receiver intact. Equality
 * walks both lists in step and compares elements with OpCode.equals. The text form is "[e1, e2]",
 * and each element is written and read by OpCode's own ImmTxt methods.
 */
package gartelio.types;

/*
 * OpCodes; Immutable Object implementing type OpCode[]
 */
public class OpCodes extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv
{
  public final static schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR =
    gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

  public final static String TYPE_NAME = "OpCodes";

  /**
   * A shared empty list over ObjectArray.ZERO; adding to it returns a new instance, so the methods
   * here leave the shared value as it is.
   */
  public final static OpCodes EMPTY = new OpCodes();

  private final m2.ocean.datatypes.ObjectArray arr;

  private OpCodes(m2.ocean.datatypes.ObjectArray arr)
  {
    super();
    this.arr = arr;
  }

  private OpCodes()
  {
    this(m2.ocean.datatypes.ObjectArray.ZERO);
  }

  public boolean eq(OpCodes objOrNull)
  {
    if(objOrNull == null) return false;
    if(this == objOrNull) return true;
    // Sizes are compared first, so the element loop never indexes past the shorter list.
    int s = objOrNull.size();
    if(s != this.size()) return false;
    for(int i = 0; i < s; i++)
    {
      if(!OpCodes.eqElem(this.get(i), objOrNull.get(i)))
      {
        return false;
      }
    }
    return true;
  }

  private static boolean eqElem(OpCode o1, OpCode o2)
  {
    return o1.equals(o2);
  }

  public boolean equals(Object obj)
  {
    return obj instanceof OpCodes && this.eq((OpCodes)obj);
  }

  public int size() { return this.arr.size(); }

  public OpCodes add(OpCode elem)
  {
    return new OpCodes(this.arr.add(elem));
  }

  public OpCodes put(int i, OpCode elem)
  {
    return new OpCodes(this.arr.put(i, elem));
  }

  public OpCodes insert(int pos, OpCode elem)
  {
    return new OpCodes(this.arr.insert(pos, elem));
  }

  public OpCodes remove(int index)
  {
    return new OpCodes(this.arr.remove(index));
  }

  public OpCodes move(int oldpos, int newpos)
  {
    return new OpCodes(this.arr.move(oldpos, newpos));
  }

  /**
   * Appends each element of obj in order and builds one new OpCodes per element; [a,
   * b].concat([c]) gives [a, b, c], and an empty obj returns this same instance.
   */
  public OpCodes concat(OpCodes obj)
  {
    OpCodes res = this;
    for(int i = 0; i < obj.size(); i++)
    {
      res = res.add(obj.get(i));
    }
    return res;
  }

  public OpCode get(int ix)
  {
    // The cast assumes only OpCode elements were stored, which holds for arrays built through this
    // class's methods.
    gartelio.types.OpCode elem = (gartelio.types.OpCode)this.arr.get(ix);
    return elem;
  }

  public int find(OpCode elem)
  {
    return this.arr.find(elem);
  }

  /**
   * Copies the elements into a fresh Java array, so writing to that array does not affect this
   * list.
   */
  public OpCode[] getAll()
  {
    int size = this.size();
    gartelio.types.OpCode[] all = new gartelio.types.OpCode[size];
    for(int i = 0; i < size; i++)
    {
      all[i] = this.get(i);
    }
    return all;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for(int i = 0; i < this.size(); i++) {
      sb.append(this.get(i));
      if(i < this.size() - 1) sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  public static OpCodes fromImm(m2.ocean.datatypes.ImmObj imm)
  {
    return (OpCodes)imm;
  }

  public m2.ocean.datatypes.ImmObj toImm()
  {
    return this;
  }

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
    stream.printOP('[');
    int length = this.arr.size();
    // With three elements lastIndex is 2, so the separator is written after indexes 0 and 1 only
    // and no trailing comma appears.
    int lastIndex = length-1;
    for(int i = 0; i < length; i++) {
      OpCode elem = (OpCode)this.arr.get(i);
      elem.toImmTxt(stream);
      if(i < lastIndex) {
        stream.printOP(',');
        stream.printWS();
      }
    }
    stream.printOP(']');
  }

  public static OpCodes fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    m2.ocean.datatypes.ObjectArray arr = m2.ocean.datatypes.ObjectArray.ZERO;
    m2.ocean.common.OceanException.ensure(stream.tryReadOP('['));
    // Elements are read until ']' is seen and the comma after each is optional, so "[]" gives an
    // empty list and a trailing comma is accepted.
    while(!stream.tryReadOP(']')) {
      arr = arr.add(gartelio.types.OpCodes.readElemFromImmTxt(stream));
      stream.tryReadOP(',');
    }
    return new OpCodes(arr);
  }

  private static OpCode readElemFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    return gartelio.types.OpCode.fromImmTxt(stream);
  }
}
