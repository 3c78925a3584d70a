/*
 * Describes one exception entry as an immutable pair of a position string and an integer handler.
 * Setters return new instances, equality compares both fields, and the text form {position=...,
 * handler=...} is written and parsed field by field.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMExc extends ImmObj implements ImmConv {
  static public final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "VMExc";

  private final String position;
  private final int handler;

  private VMExc(String position, int handler) {
    this.position = position;
    this.handler = handler;
  }

  public static VMExc create(String position, int handler) {
    return new VMExc(position, handler);
  }

  public String getPosition() { return position; }

  public int getHandler() { return handler; }

  public VMExc setPosition(String position) { return new VMExc(position, handler); }

  public VMExc setHandler(int handler) { return new VMExc(position, handler); }

  public boolean equals(Object obj) {
    return ((obj instanceof VMExc) && (this.eq((VMExc) obj)));
  }

  public boolean eq(VMExc objOrNull) {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;
    // Position is checked first with String.equals, then handler with ==; both must match.
    return (eqPosition(this, objOrNull) && eqHandler(this, objOrNull));
  }

  private static boolean eqPosition(VMExc o1, VMExc o2) {
    String f1 = o1.getPosition();
    String f2 = o2.getPosition();
    return ((f1.equals(f2)));
  }

  private static boolean eqHandler(VMExc o1, VMExc o2) {
    int f1 = o1.getHandler();
    int f2 = o2.getHandler();
    return (f1 == f2);
  }

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    {
      // Position appears without a label, e.g. position p3 with handler 7 prints {p3, handler=7}.
      out.append(getPosition());
      out.append(", ");
    }
    {
      out.append("handler=");
      out.append(getHandler());
    }
    out.append("}");
    return out.toString();
  }

  public static VMExc fromImm(ImmObj imm) {
    return (VMExc) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // ImmTxt methods
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    {
      // The first printComma call sees false and prints nothing, so only handler is preceded by ",
      // ".
      comma = printComma(comma, stream);
      stream.printUTF("position");
      stream.printOP('=');
      // Position is written as a raw UTF token and read back unchanged by getPositionFromImmTxt.
      stream.printUTF(position.toString());
    }
    {
      comma = printComma(comma, stream);
      stream.printUTF("handler");
      stream.printOP('=');
      stream.printUTF(String.valueOf(handler));
    }
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static VMExc fromImmTxt(ImmTxtReader stream) {
    String xPosition = null;
    // Omitted fields keep their defaults, handler 1 and a null position, so {position=p} gives
    // handler 1.
    int xHandler = 1;
    OceanException.ensure(stream.tryReadOP('{'));
    // Reads name=value pairs in any order until the closing brace; the trailing comma is optional
    // and a repeated field keeps its last value.
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("position")) {
        xPosition = getPositionFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("handler")) {
        xHandler = getHandlerFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      // Unknown field names stop the read with an error.
      throw OceanException.err("couldn't recognize field: " + field);
    }
    return create(xPosition, xHandler);
  }

  private static String getPositionFromImmTxt(ImmTxtReader stream) {
    return stream.readUTF();
  }

  private static int getHandlerFromImmTxt(ImmTxtReader stream) {
    // Handler text must be a decimal integer; other text raises NumberFormatException.
    Integer o = new Integer(stream.readUTF());
    return ((int) o);
  }
}
