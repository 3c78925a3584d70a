/*
 * Holds an immutable pair of an Iden and a desc string, with copy-on-write setters, field-by-field
 * equality and a debug string. In the immtxt form, the iden is written and read through Iden's own
 * text methods, so its form nests inside this object's braces. The desc is a single UTF token.
 * fromImmTxt accepts the two pairs in either order, with optional commas; a missing pair leaves
 * its field null. fromImm and toImm only cast and return the same object.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MiniMsgDesc extends ImmObj
  implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "MiniMsgDesc";

  /**
   * Stored as an Iden rather than a string, so its text form and equality come from Iden itself.
   */
  private final Iden iden;
  private final String desc;

  /**
   * No checks are made, so null values are stored exactly as given.
   */
  private MiniMsgDesc(Iden iden, String desc)
  {
    this.iden = iden;
    this.desc = desc;
  }

  public static MiniMsgDesc create(Iden iden, String desc)
  {
    return new MiniMsgDesc(iden, desc);
  }

  public Iden getIden()
  {
    return iden;
  }
  public String getDesc()
  {
    return desc;
  }

  public MiniMsgDesc setIden(Iden iden)
  {
    return new MiniMsgDesc(iden, desc);
  }
  public MiniMsgDesc setDesc(String desc1)
  {
    return new MiniMsgDesc(iden, desc1);
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof MiniMsgDesc && eq((MiniMsgDesc)obj));
  }

  /**
   * Compares iden first, then desc, stopping at the first difference; the receiver's fields must
   * be non-null, because equals is called on them.
   */
  public boolean eq(MiniMsgDesc objOrNull)
  {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;

    return eqIden(this, objOrNull)
        && eqDesc(this, objOrNull);
  }

  private static boolean eqIden(MiniMsgDesc o1, MiniMsgDesc o2)
  {
    Iden f1 = o1.getIden();
    Iden f2 = o2.getIden();
    return f1.equals(f2);
  }

  private static boolean eqDesc(MiniMsgDesc o1, MiniMsgDesc o2)
  {
    String f1 = o1.getDesc();
    String f2 = o2.getDesc();
    return f1.equals(f2);
  }

  /**
   * The iden is printed through its own toString, without a label, then desc=; for example, {<iden
   * text>, desc=d}.
   */
  public String toString()
  {
    StringBuffer out = new StringBuffer();
    out.append("{");

    out.append(getIden());
    out.append(", ");

    out.append("desc=");
    out.append(getDesc());

    out.append("}");
    return out.toString();
  }


  //=========================================================================
  //  dataTypes
  //=========================================================================

  public static MiniMsgDesc fromImm(ImmObj imm)
  {
    return (MiniMsgDesc) imm;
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
    // The first printComma call writes nothing and returns true, so only the second pair is
    // preceded by ", ".
    boolean comma = false;

    stream.printOP('{');

    comma = printComma(comma, stream);
    stream.printUTF("iden");
    stream.printOP('=');
    // Hands the stream to Iden, so whatever Iden writes sits between iden= and the separator.
    this.iden.toImmTxt(stream);

    comma = printComma(comma, stream);
    stream.printUTF("desc");
    stream.printOP('=');
    stream.printUTF(this.desc.toString());

    stream.printOP('}');
  }



  /**
   * Always returns true, so the flag is set after the first field.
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
   * A pair that appears twice keeps its last value, and any name other than iden or desc raises an
   * error naming it.
   */
  public static MiniMsgDesc fromImmTxt(ImmTxtReader stream)
  {
    String field;

    Iden xIden = null;
    String xDesc = null;

    OceanException.ensure(stream.tryReadOP('{'));
    while (!stream.tryReadOP('}'))
    {
      field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("iden"))
      {
        xIden = getIdenFromImmTxt(stream);
        // The comma is optional, so a trailing comma and pairs with no separator are both
        // accepted.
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

    // No check is made that both pairs were present, so a missing iden or desc reaches create as
    // null.
    return create(xIden, xDesc);
  }


  private static Iden getIdenFromImmTxt(ImmTxtReader stream)
  {
    // Lets Iden read its own nested form, consuming exactly the tokens that Iden.toImmTxt writes.
    return Iden.fromImmTxt(stream);
  }

  private static String getDescFromImmTxt(ImmTxtReader stream)
  {
    return stream.readUTF();
  }

}
