/*
 * Holds a FileRef and an AnalyzerElem together as one immutable value. Callers build it through
 * create and change it only by taking a modified copy from setFile or setMsg. Equality compares
 * both parts with their own equals. toImmTxt and fromImmTxt convert to and from a brace-delimited
 * text of name=value pairs, passing each part to its own type's conversion.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class
AnalyzerMsg extends ImmObj implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "AnalyzerMsg";

  private final FileRef file;
  private final AnalyzerElem msg;


  /**
   * Private, so instances come only from create and the two setters, and both fields stay fixed
   * after construction.
   */
  private
  AnalyzerMsg(FileRef file, AnalyzerElem msg)
  {
    this.file = file;
    this.msg = msg;
  }

  public static AnalyzerMsg
  create(FileRef file, AnalyzerElem msg)
  {
    return new AnalyzerMsg(file, msg);
  }

  public FileRef
  getFile()
  {
    return file;
  }

  public AnalyzerElem
  getMsg()
  {
    return msg;
  }

  /**
   * Returns a new instance with the other field carried over and leaves this one as it is; setMsg
   * works the same way.
   */
  public AnalyzerMsg
  setFile(FileRef newFile)
  {
    return new AnalyzerMsg(newFile, msg);
  }

  public AnalyzerMsg
  setMsg(AnalyzerElem newMsg)
  {
    return new AnalyzerMsg(file, newMsg);
  }

  public boolean
  equals(Object obj)
  {
    return obj instanceof AnalyzerMsg && eq((AnalyzerMsg)obj);
  }

  public boolean
  eq(AnalyzerMsg objOrNull)
  {
    if(objOrNull == null)
      return false;

    if(this == objOrNull)
      return true;

    AnalyzerMsg o1 = this;
    AnalyzerMsg o2 = objOrNull;

    // Checks file before msg and stops at the first mismatch.
    if(!eqFile(o1, o2))
      return false;
    if(!eqMsg(o1, o2))
      return false;

    return true;
  }

  private static boolean
  eqFile(AnalyzerMsg o1, AnalyzerMsg o2)
  {
    final FileRef f1 = o1.getFile();
    final FileRef f2 = o2.getFile();

    return f1.equals(f2);
  }

  private static boolean
  eqMsg(AnalyzerMsg o1, AnalyzerMsg o2)
  {
    final AnalyzerElem f1 = o1.getMsg();
    final AnalyzerElem f2 = o2.getMsg();

    return f1.equals(f2);
  }

  /**
   * Produces, for example, {F, msg=M}, where F and M are the toString forms of the two parts; the
   * file part has no name label.
   */
  public String
  toString()
  {
    StringBuffer out = new StringBuffer();

    out.append("{");
    out.append(getFile());
    out.append(", ");
    out.append("msg=");
    out.append(getMsg());
    out.append("}");

    return out.toString();
  }

  static public AnalyzerMsg
  fromImm(ImmObj imm)
  {
    return (AnalyzerMsg)(imm);
  }

  public ImmObj
  toImm()
  {
    return this;
  }

  public void
  toImmTxt(ImmTxtWriter stream)
  {
    // The flag starts false, so the first printComma call writes nothing and every later call
    // writes a comma and a space, giving {file=..., msg=...}.
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("file");
    stream.printOP('=');
    file.toImmTxt(stream);

    comma = printComma(comma, stream);
    stream.printUTF("msg");
    stream.printOP('=');
    msg.toImmTxt(stream);

    stream.printOP('}');
  }

  private static boolean
  printComma(boolean comma, ImmTxtWriter stream)
  {
    if(comma)
    {
      stream.printOP(',');
      stream.printWS();
    }

    return true;
  }

  /**
   * Reads fields in any order until the closing brace. A field that appears twice keeps its last
   * value, and a field that never appears reaches create as null.
   */
  static public AnalyzerMsg
  fromImmTxt(ImmTxtReader stream)
  {
    FileRef xFile = null;
    AnalyzerElem xMsg = null;

    OceanException.ensure(stream.tryReadOP('{'));
    while(!stream.tryReadOP('}'))
    {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if(field.equals("file"))
      {
        xFile = getFileFromImmTxt(stream);
        // The comma is only tried, so text with a trailing comma or with no comma at all is
        // accepted.
        stream.tryReadOP(',');
      }
      else
      if(field.equals("msg"))
      {
        xMsg = getMsgFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else
      {
        throw OceanException.err("couldn't recognize field: " + field);
      }
    }

    return create(xFile, xMsg);
  }

  static private FileRef
  getFileFromImmTxt(ImmTxtReader stream)
  {
    return FileRef.fromImmTxt(stream);
  }

  static private AnalyzerElem
  getMsgFromImmTxt(ImmTxtReader stream)
  {
    return AnalyzerElem.fromImmTxt(stream);
  }

}
