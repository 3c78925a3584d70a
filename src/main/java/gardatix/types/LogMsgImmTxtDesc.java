/*
 * Holds an immutable record of five values: a string iden, an int line, and path, elem and desc
 * strings. It can be compared field by field, printed for debugging, and written to or read from
 * the immtxt text form. Each setter returns a fresh instance built through the private
 * constructor, so a value never changes after create. toImmTxt writes braces around name=value
 * pairs in a fixed order. fromImmTxt reads the same braces, names and '=' signs, but accepts the
 * pairs in any order, with or without commas. fromImm and toImm only cast and return the same
 * object.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class LogMsgImmTxtDesc extends ImmObj
  implements ImmConv
{
  /**
   * Takes the same descriptor object as SchemaClass, as the other types in this package do.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "LogMsgImmTxtDesc";

  private final String iden;
  /**
   * A primitive, so unlike the string fields it can never be null; fromImmTxt falls back to 1 when
   * the text has no line entry.
   */
  private final int line;
  private final String path;
  private final String elem;
  private final String desc;

  /**
   * No checks are made, so null strings are stored exactly as given.
   */
  private LogMsgImmTxtDesc(String iden, int line, String path, String elem, String desc)
  {
    this.iden = iden;
    this.line = line;
    this.path = path;
    this.elem = elem;
    this.desc = desc;
  }

  public static LogMsgImmTxtDesc create(String iden, int line, String path, String elem, String desc)
  {
    return new LogMsgImmTxtDesc(iden, line, path, elem, desc);
  }

  public String getIden()
  {
    return iden;
  }
  public int getLine()
  {
    return line;
  }
  public String getPath()
  {
    return path;
  }
  public String getElem()
  {
    return elem;
  }
  public String getDesc()
  {
    return desc;
  }

  /**
   * Like every setter here, this leaves the receiver untouched and copies the other four fields
   * into the new instance.
   */
  public LogMsgImmTxtDesc setIden(String iden)
  {
    return new LogMsgImmTxtDesc(iden, line, path, elem, desc);
  }
  public LogMsgImmTxtDesc setLine(int line1)
  {
    return new LogMsgImmTxtDesc(iden, line1, path, elem, desc);
  }
  public LogMsgImmTxtDesc setPath(String path1)
  {
    return new LogMsgImmTxtDesc(iden, line, path1, elem, desc);
  }
  public LogMsgImmTxtDesc setElem(String elem1)
  {
    return new LogMsgImmTxtDesc(iden, line, path, elem1, desc);
  }
  public LogMsgImmTxtDesc setDesc(String desc1)
  {
    return new LogMsgImmTxtDesc(iden, line, path, elem, desc1);
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof LogMsgImmTxtDesc && eq((LogMsgImmTxtDesc)obj));
  }

  /**
   * Short-circuits on the first differing field, in the order iden, line, path, elem, desc.
   */
  public boolean eq(LogMsgImmTxtDesc objOrNull)
  {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;

    return eqIden(this, objOrNull)
        && eqLine(this, objOrNull)
        && eqPath(this, objOrNull)
        && eqElem(this, objOrNull)
        && eqDesc(this, objOrNull);
  }

  /**
   * Calls equals on this instance's value, so the string fields must be non-null on the receiving
   * side; a null on the other side only gives false.
   */
  private static boolean eqIden(LogMsgImmTxtDesc o1, LogMsgImmTxtDesc o2)
  {
    String f1 = o1.getIden();
    String f2 = o2.getIden();
    return f1.equals(f2);
  }

  private static boolean eqLine(LogMsgImmTxtDesc o1, LogMsgImmTxtDesc o2)
  {
    int f1 = o1.getLine();
    int f2 = o2.getLine();
    // Compared with == because line is a primitive int.
    return f1 == f2;
  }

  private static boolean eqPath(LogMsgImmTxtDesc o1, LogMsgImmTxtDesc o2)
  {
    String f1 = o1.getPath();
    String f2 = o2.getPath();
    return f1.equals(f2);
  }

  private static boolean eqElem(LogMsgImmTxtDesc o1, LogMsgImmTxtDesc o2)
  {
    String f1 = o1.getElem();
    String f2 = o2.getElem();
    return f1.equals(f2);
  }

  private static boolean eqDesc(LogMsgImmTxtDesc o1, LogMsgImmTxtDesc o2)
  {
    String f1 = o1.getDesc();
    String f2 = o2.getDesc();
    return f1.equals(f2);
  }

  public String toString()
  {
    StringBuffer out = new StringBuffer();
    out.append("{");

    out.append(getIden());
    out.append(", ");

    out.append("line=");
    out.append(getLine());
    out.append(", ");

    out.append("path=");
    out.append(getPath());
    out.append(", ");

    out.append("elem=");
    out.append(getElem());
    out.append(", ");

    out.append("desc=");
    out.append(getDesc());

    out.append("}");
    return out.toString();
  }


  //=========================================================================
  //  dataTypes
  //=========================================================================

  public static LogMsgImmTxtDesc fromImm(ImmObj imm)
  {
    // A plain cast, so an ImmObj of any other type raises ClassCastException.
    return (LogMsgImmTxtDesc) imm;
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
    // Tracks whether a separator is due; the first printComma call prints nothing and returns
    // true, and every later call writes ", " before its pair.
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("iden");
    stream.printOP('=');
    // Calling toString on the String field needs it to be non-null, and the same holds for path,
    // elem and desc below.
    stream.printUTF(iden.toString());

    comma = printComma(comma, stream);
    stream.printUTF("line");
    stream.printOP('=');
    // The int goes out as decimal text, which getLineFromImmTxt parses back into an int.
    stream.printUTF(String.valueOf(line));

    comma = printComma(comma, stream);
    stream.printUTF("path");
    stream.printOP('=');
    stream.printUTF(path.toString());

    comma = printComma(comma, stream);
    stream.printUTF("elem");
    stream.printOP('=');
    stream.printUTF(elem.toString());

    comma = printComma(comma, stream);
    stream.printUTF("desc");
    stream.printOP('=');
    stream.printUTF(desc.toString());

    stream.printOP('}');
  }



  /**
   * Returns true whatever it is given, so the caller's flag flips after the first field and stays
   * set.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream)
  {
    if (comma)
    {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }


  /**
   * Missing fields keep their starting values, so strings stay null and line stays 1; a field that
   * appears twice keeps its last value.
   */
  public static LogMsgImmTxtDesc fromImmTxt(ImmTxtReader stream)
  {
    String field;

    String xIden = null;
    int xLine = 1;
    String xPath = null;
    String xElem = null;
    String xDesc = null;

    // The opening brace is required, and ensure fails if it is absent.
    OceanException.ensure(stream.tryReadOP('{'));
    // tryReadOP consumes the '}' when it finds one, which ends the loop; until then, each pass
    // reads one name=value pair.
    while (!stream.tryReadOP('}'))
    {
      field = stream.readUTF();
      // Every name must be followed by '='; otherwise ensure fails before any value is read.
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("iden"))
      {
        xIden = getIdenFromImmTxt(stream);
        // The comma is optional, so both a trailing comma and pairs with no commas at all are
        // accepted.
        stream.tryReadOP(',');
      }
      else if (field.equals("line"))
      {
        xLine = getLineFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else if (field.equals("path"))
      {
        xPath = getPathFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else if (field.equals("elem"))
      {
        xElem = getElemFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else if (field.equals("desc"))
      {
        xDesc = getDescFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else
        throw OceanException.err("couldn't recognize field: "+field);
    }

    // Builds the value through create without checking which fields were present.
    return create(xIden, xLine, xPath, xElem, xDesc);
  }


  private static String getIdenFromImmTxt(ImmTxtReader stream)
  {
    return stream.readUTF();
  }

  private static int getLineFromImmTxt(ImmTxtReader stream)
  {
    // new Integer(String) parses signed decimal text, so "42" gives 42 and "-5" gives -5;
    // non-numeric or out-of-int-range text throws NumberFormatException.
    Integer o = new Integer(stream.readUTF());
    return o.intValue();
  }

  private static String getPathFromImmTxt(ImmTxtReader stream)
  {
    return stream.readUTF();
  }

  private static String getElemFromImmTxt(ImmTxtReader stream)
  {
    return stream.readUTF();
  }

  private static String getDescFromImmTxt(ImmTxtReader stream)
  {
    return stream.readUTF();
  }

}
