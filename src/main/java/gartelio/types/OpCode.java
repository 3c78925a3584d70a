/*
 * Holds an immutable pair of an int size and an Instruction, with value equality, a debug string
 * and a round trip through the ImmTxt text form. The setters never change the object; each builds
 * a new one through create. toImmTxt writes "{size=…, instr=…}" and fromImmTxt reads fields by
 * name, so the two must agree on the names "size" and "instr".
 */
package gartelio.types;

public class OpCode extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv
{
  public final static schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR =
    gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

  public final static String TYPE_NAME = "OpCode";

  private final int size;
  private final gartelio.types.Instruction instr;

  private OpCode(
    int size,
    gartelio.types.Instruction instr)
  {
    this.size = size;
    this.instr = instr;
  }

  /**
   * The constructor is private, so every instance made outside the class, including those from
   * setSize and setInstr, passes through here.
   */
  public static OpCode create(
    int size,
    gartelio.types.Instruction instr)
  {
    return new OpCode(size, instr);
  }

  public int getSize() { return this.size; }
  public gartelio.types.Instruction getInstr() { return this.instr; }

  /**
   * Returns a copy with the new size and the same instr reference; this object is unchanged, so
   * callers must use the returned value.
   */
  public OpCode setSize(int arg)
  {
    return OpCode.create(arg, this.instr);
  }

  public OpCode setInstr(gartelio.types.Instruction arg)
  {
    return OpCode.create(this.size, arg);
  }

  public boolean equals(Object obj)
  {
    return obj instanceof OpCode && this.eq((OpCode)obj);
  }

  /**
   * Null yields false and the same reference yields true before any field is read; otherwise both
   * size and instr must match, with instr compared by its own equals.
   */
  public boolean eq(OpCode objOrNull)
  {
    if(objOrNull == null) return false;
    if(this == objOrNull) return true;
    return OpCode.eqSize(this, objOrNull) && OpCode.eqInstr(this, objOrNull);
  }

  private static boolean eqSize(OpCode o1, OpCode o2)
  {
    int size1 = o1.getSize();
    int size2 = o2.getSize();
    return size1 == size2;
  }

  private static boolean eqInstr(OpCode o1, OpCode o2)
  {
    gartelio.types.Instruction instr1 = o1.getInstr();
    gartelio.types.Instruction instr2 = o2.getInstr();
    return instr1.equals(instr2);
  }

  public String toString()
  {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getSize());
    out.append(", ");
    out.append("instr=");
    out.append(this.getInstr());
    out.append("}");
    return out.toString();
  }

  public static gartelio.types.OpCode fromImm(m2.ocean.datatypes.ImmObj imm)
  {
    return (gartelio.types.OpCode)imm;
  }

  public m2.ocean.datatypes.ImmObj toImm() { return this; }

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream)
  {
    // printComma returns true on every call but prints only when passed true, so the first field
    // gets no separator and each later field gets ", ".
    boolean comma = false;
    stream.printOP('{');
    comma = OpCode.printComma(comma, stream);
    stream.printUTF("size");
    stream.printOP('=');
    stream.printUTF(String.valueOf(this.size));
    comma = OpCode.printComma(comma, stream);
    stream.printUTF("instr");
    stream.printOP('=');
    this.instr.toImmTxt(stream);
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ocean.immtxt.intf.ImmTxtWriter stream)
  {
    if(comma)
    {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static OpCode fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream)
  {
    // These defaults apply when a field is absent: size stays 1 and instr stays null, so the text
    // "{instr=…}" yields size 1.
    int xSize = 1;
    gartelio.types.Instruction xInstr = null;
    m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
    // Fields may come in any order and the comma after each is optional, because the result of
    // tryReadOP(',') is ignored; an unknown field name throws.
    while(!stream.tryReadOP('}'))
    {
      String field = stream.readUTF();
      m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
      if(field.equals("size"))
      {
        xSize = OpCode.getSizeFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else if(field.equals("instr"))
      {
        xInstr = OpCode.getInstrFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else throw m2.ocean.common.OceanException.err("couldn't recognize field: " + field);
    }
    return OpCode.create(xSize, xInstr);
  }

  private static int getSizeFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream)
  {
    // The size is read as a UTF token and parsed as a decimal int, and a non-numeric token makes
    // the Integer constructor throw NumberFormatException.
    Integer tmp = new Integer(stream.readUTF());
    return tmp.intValue();
  }

  private static Instruction getInstrFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream)
  {
    return Instruction.fromImmTxt(stream);
  }
}
