/*
 * An immutable record of four fields for one opcode: an ImmArray of visited data, a position
 * string, the program counter after the instruction, and the Instruction itself. Each setter
 * returns a new record with one field replaced, so callers must keep the returned value. Equality
 * requires all four fields to be equal, checked in declaration order and stopping at the first
 * mismatch. Text output writes the fields as name=value pairs between braces, and text input
 * parses those pairs back in any order, with position and pcAfter carried as UTF strings.
 */
package gardatix.analysis.types;

import gartelio.types.Instruction;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmArray;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMOpCode extends ImmObj implements ImmConv {

  /* --- constants --- */

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "VMOpCode";

  /* --- fields --- */

  private final ImmArray visited;
  private final String position;
  private final int pcAfter;
  private final Instruction instr;

  /* --- constructor --- */

 private VMOpCode(ImmArray visited, String position, int pcAfter, Instruction instr) {
    this.visited = visited;
    this.position = position;
    this.pcAfter = pcAfter;
    this.instr = instr;
  }

  /* --- factories --- */

  public static VMOpCode create(ImmArray visited, String position, int pcAfter, Instruction instr) {
    return new VMOpCode(visited, position, pcAfter, instr);
  }

  /* --- accessors --- */

  public ImmArray getVisited() { return this.visited; }
  /**
   * The position is the key under which VMOpCodes stores this record, so changing it through
   * setPosition changes where a put lands.
   */
  public String getPosition() { return this.position; }
  public int getPcAfter() { return this.pcAfter; }
  public Instruction getInstr() { return this.instr; }

  /* --- setters --- */

  public VMOpCode setVisited(ImmArray visited) {
    return new VMOpCode(visited, this.position, this.pcAfter, this.instr);
  }
  public VMOpCode setPosition(String position) {
    return new VMOpCode(this.visited, position, this.pcAfter, this.instr);
  }
  public VMOpCode setPcAfter(int pcAfter) {
    return new VMOpCode(this.visited, this.position, pcAfter, this.instr);
  }
  public VMOpCode setInstr(Instruction instr) {
    return new VMOpCode(this.visited, this.position, this.pcAfter, instr);
  }

  /* --- equality --- */

  public boolean equals(Object obj) {
    return (obj instanceof VMOpCode) && this.eq((VMOpCode)obj);
  }

  public boolean eq(VMOpCode objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // The && chain short-circuits, so a differing visited array ends the check before position,
    // pcAfter or instr are compared.
    return eqVisited(this, objOrNull) && eqPosition(this, objOrNull) &&
      eqPcAfter(this, objOrNull) && eqInstr(this, objOrNull);
  }

  private static boolean eqVisited(VMOpCode own, VMOpCode other) {
    ImmArray ownVisited = own.getVisited();
    ImmArray otherVisited = other.getVisited();
    return ownVisited.equals(otherVisited);
  }

  private static boolean eqPosition(VMOpCode own, VMOpCode other) {
    String ownPosition = own.getPosition();
    String otherPosition = other.getPosition();
    return ownPosition.equals(otherPosition);
  }

  private static boolean eqPcAfter(VMOpCode own, VMOpCode other) {
    int ownPcAfter = own.getPcAfter();
    int otherPcAfter = other.getPcAfter();
    return ownPcAfter == otherPcAfter;
  }

  private static boolean eqInstr(VMOpCode own, VMOpCode other) {
    Instruction ownInstr = own.getInstr();
    Instruction otherInstr = other.getInstr();
    return ownInstr.equals(otherInstr);
  }

  /* --- pretty printing --- */

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    // The visited array is appended without a label, unlike the other fields; for example, pcAfter
    // 5 yields text like "{<visited>, position=p, pcAfter=5, instr=<instr>}".
    out.append(this.getVisited());out.append(", ");out.append("position");out.append("=");out.append(this.getPosition());out.append(", ");out.append("pcAfter");out.append("=");out.append(this.getPcAfter());out.append(", ");out.append("instr");out.append("=");out.append(this.getInstr());
    out.append("}");
    return out.toString();
  }

  /* --- conversion to other types --- */

  public static VMOpCode fromImm(ImmObj imm) {
    return (VMOpCode) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  /* --- conversion to ImmTxt --- */

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // printComma writes nothing on its first call and a comma plus whitespace on each later call,
    // so the four fields come out as {visited=..., position=..., pcAfter=..., instr=...}; pcAfter
    // is written as its decimal string, so 12 becomes "12".
    comma = printComma(comma, stream); stream.printUTF("visited"); stream.printOP('='); visited.toImmTxt(stream);comma = printComma(comma, stream); stream.printUTF("position"); stream.printOP('='); stream.printUTF(position.toString());comma = printComma(comma, stream); stream.printUTF("pcAfter"); stream.printOP('='); stream.printUTF(String.valueOf(pcAfter));comma = printComma(comma, stream); stream.printUTF("instr"); stream.printOP('='); instr.toImmTxt(stream);
    stream.printOP('}');
  }

  /**
   * Returns true unconditionally, so every call after the first emits a separator.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /* --- conversion from ImmTxt --- */

  public static VMOpCode fromImmTxt(ImmTxtReader stream) {
    ImmArray xVisited = null;
    String xPosition = null;
    // These defaults apply to fields missing from the text: pcAfter becomes 1 and the other three
    // fields stay null.
    int xPcAfter = 1;
    Instruction xInstr = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Fields may come in any order; a repeated name overwrites the earlier value, and an unknown
    // name throws.
    while(!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("visited")) xVisited = getVisitedFromImmTxt(stream);
      else if (field.equals("position")) xPosition = getPositionFromImmTxt(stream);
      else if (field.equals("pcAfter")) xPcAfter = getPcAfterFromImmTxt(stream);
      else if (field.equals("instr")) xInstr = getInstrFromImmTxt(stream);
      else throw OceanException.err("couldn't recognize field: " + field);
      // The separator is optional because the comma read is tried, not required.
      stream.tryReadOP(',');
    }
    return VMOpCode.create(xVisited, xPosition, xPcAfter, xInstr);
  }

  private static ImmArray getVisitedFromImmTxt(ImmTxtReader stream) {
    // The visited field has no text mapping, so any input that names it ends in this exception.
    throw OceanException.err("no mapping to immtxt");
  }

  private static String getPositionFromImmTxt(ImmTxtReader stream) {
    return stream.readUTF();
  }

  private static int getPcAfterFromImmTxt(ImmTxtReader stream) {
    // Parses the decimal string written by toImmTxt; a non-numeric string makes the Integer
    // constructor throw NumberFormatException.
    Integer value = new Integer(stream.readUTF());
    return value.intValue();
  }

  private static Instruction getInstrFromImmTxt(ImmTxtReader stream) {
    return Instruction.fromImmTxt(stream);
  }
}
