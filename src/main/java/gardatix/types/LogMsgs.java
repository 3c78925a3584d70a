/*
 * Provides an immutable list of LogMsg backed by an ObjectArray. add, put, insert, remove and move
 * each wrap the ObjectArray returned by that operation in a new LogMsgs. EMPTY wraps
 * ObjectArray.ZERO. The text form is a bracketed, comma-separated sequence of each LogMsg's own
 * immtxt form, and fromImmTxt rebuilds the list one element at a time.
 */
package gardatix.types;

import common.log.types.LogMsg;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class LogMsgs extends ImmObj
  implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "LogMsgs";

  /**
   * A shared empty list that callers can grow with add.
   */
  public static final LogMsgs EMPTY = new LogMsgs();

  private final ObjectArray arr;

  private LogMsgs()
  {
    this(ObjectArray.ZERO);
  }

  private LogMsgs(ObjectArray arr)
  {
    this.arr = arr;
  }

  /**
   * Checks sizes before elements, then compares position by position, so the same messages in a
   * different order are not equal.
   */
  public boolean eq(LogMsgs objOrNull)
  {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;

    int s = objOrNull.size();
    if (s != this.size())
      return false;
    for (int i = 0; i < s; i++)
    {
      if (!eqElem(this.get(i), objOrNull.get(i)))
        return false;
    }
    return true;
  }

  /**
   * The element from this list must be non-null, because equals is called on it.
   */
  private static boolean eqElem(LogMsg o1, LogMsg o2)
  {
    return o1.equals(o2);
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof LogMsgs && eq((LogMsgs)obj));
  }

  public int size()  { return arr.size(); }

  public LogMsgs add(LogMsg elem)
  {
    return new LogMsgs(arr.add(elem));
  }

  public LogMsgs put(int i, LogMsg elem)
  {
    return new LogMsgs(arr.put(i, elem));
  }

  public LogMsgs insert(int pos, LogMsg elem)
  {
    return new LogMsgs(arr.insert(pos, elem));
  }

  public LogMsgs remove(int index)
  {
    return new LogMsgs(arr.remove(index));
  }

  public LogMsgs move(int oldpos, int newpos)
  {
    return new LogMsgs(arr.move(oldpos, newpos));
  }

  /**
   * Appends obj's elements one at a time in order; [a, b].concat([c]) gives [a, b, c], and an
   * empty obj returns this same instance.
   */
  public LogMsgs concat(LogMsgs obj)
  {
    LogMsgs res = this;
    for (int i = 0; i < obj.size(); i++)
    {
      res = res.add(obj.get(i));
    }
    return res;
  }

  public LogMsg get(int ix)
  {
    // The cast assumes that every stored element is a LogMsg, which the add, put and insert
    // signatures ensure.
    LogMsg elem = (LogMsg) arr.get(ix);
    return elem;
  }

  public int find(LogMsg elem)
  {
    return arr.find(elem);
  }

  /**
   * Copies the element references into a fresh array, so changing that array does not change this
   * list.
   */
  public LogMsg[] getAll()
  {
    int size = size();
    LogMsg[] all = new LogMsg[size];
    for (int i = 0; i < size; i++)
    {
      all[i] = get(i);
    }
    return all;
  }


  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    // Uses each element's toString, so two messages print as [m1, m2], with ", " left out after
    // the last one.
    for (int i = 0; i < size(); i++)
    {
      sb.append(get(i));
      if (i < size() - 1)
        sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }

  //=========================================================================
  //  dataTypes
  //=========================================================================

  public static LogMsgs fromImm(ImmObj imm)
  {
    return (LogMsgs) imm;
  }

  public ImmObj toImm()
  {
    return this;
  }


  //=========================================================================
  //  immTxt
  //=========================================================================

  public void toImmTxt(ImmTxtWriter stream)
  {
    stream.printOP('[');
    int L = arr.size();
    // N is the index of the last element, so no separator follows it; with an empty list, L is 0,
    // the loop is skipped and only [] is written.
    int N = L - 1;
    for (int i = 0; i < L; i++)
    {
      LogMsg elem = (LogMsg) arr.get(i);
      elem.toImmTxt(stream);
      if (i < N)
      {
        stream.printOP(',');
        stream.printWS();
      }
    }
    stream.printOP(']');
  }

  public static LogMsgs fromImmTxt(ImmTxtReader stream)
  {
    ObjectArray arr = ObjectArray.ZERO;
    OceanException.ensure(stream.tryReadOP('['));
    // Reads elements until the closing bracket; the optional comma accepts both a trailing comma
    // and elements with no separator.
    while (!stream.tryReadOP(']'))
    {
      arr = arr.add(readElemFromImmTxt(stream));
      stream.tryReadOP(',');
    }
    return new LogMsgs(arr);
  }

  private static LogMsg readElemFromImmTxt(ImmTxtReader stream)
  {
    // Delegates to LogMsg's own reader, so this reads as many tokens as one message's text form
    // uses.
    return LogMsg.fromImmTxt(stream);
  }

}
