/*
 * Holds an immutable pair of ints, a local index and an increment, with value equality, a debug
 * string and a round trip through the immtxt text format. The set methods return a fresh instance
 * with one field replaced and leave the receiver unchanged. Writing emits both fields by name, and
 * reading accepts them in any order, filling any missing one with 1.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * structure holding the index of the local {@link #ix} and a value to add to an ivar stored in local {@link #value}
 */
public class IncLocalIx
extends ImmObj
implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = 
    SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "IncLocalIx";

  private final int ix;
  private final int value;

  // constructors

  private IncLocalIx(int ix_ , int value_)
  {
    ix = ix_;
    value = value_;
  }

  /**
   * ordinary constructor
   * @param ix pointer to ivar in Local Vars
   * @param value value to add to ivar
   * @return Object initialized as specified
   */
  public static IncLocalIx create(int ix, int value)
  {
    return new IncLocalIx(ix, value);
  }


  // accessors

  public int getIx()
  {
    return ix;
  }

  public int getValue()
  {
    return value;
  }


  // forwarders

  public IncLocalIx setIx(int ix)
  {
    // Builds a new object: create(3, 1).setIx(4) yields ix 4 and value 1, while the original keeps
    // ix 3.
    return new IncLocalIx (ix, value);
  }

  public IncLocalIx setValue(int value)
  {
    return new IncLocalIx (ix, value);
  }


  // eq

  public boolean equals(Object obj)
  {
    return obj instanceof IncLocalIx && eq((IncLocalIx)obj);
  }

  public boolean eq(IncLocalIx objOrNull)
  {
    // Null is never equal; the identity check short-circuits before the fields are compared.
    if (objOrNull == null) { return false; }
    if (this == objOrNull) { return true; }
    return
    	eqIx(this, objOrNull)
    	&& eqValue(this, objOrNull);
  }

  private static boolean eqIx(IncLocalIx o1, IncLocalIx o2)
  {
    int f1 = o1.getIx();
    int f2 = o2.getIx();
    return f1 == f2;
  }
  
  private static boolean eqValue(IncLocalIx o1, IncLocalIx o2)
  {
    int f1 = o1.getValue();
    int f2 = o2.getValue();
    return f1 == f2;
  }
  

  // toString

  public String toString()
  {
    // Prints ix without a label, so create(3, 1) shows as {3, value=1}, unlike the immtxt form.
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getIx());
    out.append(", ");
    out.append("value=");
    out.append(getValue());
    out.append("}");
    return out.toString();
  }


  // == implementation of ImmConv interface

  public static IncLocalIx fromImm(ImmObj imm)
  {
    return (IncLocalIx)imm;
  }

  public ImmObj toImm()
  {
    return this;
  }

  // == immtxt conversion

  public void toImmTxt(ImmTxtWriter stream)
  {
    // The flag starts false, so the first printComma writes nothing and the second writes a comma
    // and whitespace, giving {ix=3, value=1} for create(3, 1).
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("ix");
    stream.printOP('=');
    stream.printUTF(String.valueOf(ix));
    comma = printComma(comma, stream);
    stream.printUTF("value");
    stream.printOP('=');
    stream.printUTF(String.valueOf(value));
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream)
  {
    if (comma)
    {
      stream.printOP(',');
      stream.printWS();
    }
    // Always returns true, so every field after the first is preceded by a separator.
    return true;
  }

  public static IncLocalIx fromImmTxt(ImmTxtReader stream)
  {
    // Defaults of 1 apply to any field absent from the text; a field given twice keeps its last
    // value.
    int xIx = 1;
    int xValue = 1;
    OceanException.ensure(stream.tryReadOP('{'));
    while (!stream.tryReadOP('}'))
    {
      String field;
      field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("ix"))
      {
        xIx = getIxFromImmTxt(stream);
        // The comma after a field is optional, so fields separated only by whitespace are also
        // accepted.
        stream.tryReadOP(',');
      }
      else if (field.equals("value"))
      {
        xValue = getValueFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else
      {
        // Any field name other than ix or value aborts reading with the name in the message.
        throw OceanException.err
          (
            new StringBuffer()
              .append("couldn't recognize field: ")
              .append(field)
              .toString()
          );
      }
    }
    return create(xIx,xValue);
  }

  private static int getIxFromImmTxt(ImmTxtReader stream)
  {
    // Parses decimal text; non-numeric input raises NumberFormatException.
    Integer o = new Integer(stream.readUTF());
    return o.intValue();
  }

  private static int getValueFromImmTxt(ImmTxtReader stream)
  {
    Integer o = new Integer(stream.readUTF());
    return o.intValue();
  }
  
}
