/*
 * Holds an immutable record of three int program-counter fields (start, end and handler) and a
 * catch type. Each set* method returns a new copy with one field replaced. toImmTxt and fromImmTxt
 * write and read a brace-delimited name=value text form and delegate the catch type to
 * CatchedExceptionType.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/*
|   catchedException {startPc: Int32, endPc: Int32, handlerPc: Int32, catchType: catchedExceptionType}
*/
public class CatchedException extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "CatchedException";

  private final int startPc;
  private final int endPc;
  private final int handlerPc;
  private final CatchedExceptionType catchType;

  private CatchedException(int startPc, int endPc, int handlerPc, CatchedExceptionType catchType) {
    this.startPc = startPc;
    this.endPc = endPc;
    this.handlerPc = handlerPc;
    this.catchType = catchType;
  }

  /**
   * Takes the four values as given, with no range or null checks.
   */
  public static CatchedException create (int startPc, int endPc, int handlerPc, CatchedExceptionType catchType) {
    return new CatchedException(startPc, endPc, handlerPc, catchType);
  }

  public int getStartPc () {
    return this.startPc;
  }

  public int getEndPc () {
    return this.endPc;
  }

  public int getHandlerPc () {
    return this.handlerPc;
  }

  public CatchedExceptionType getCatchType () {
    return this.catchType;
  }

  /**
   * Builds a new instance with only startPc changed and leaves the receiver as it is; the three
   * other set* methods work the same way.
   */
  public CatchedException setStartPc (int startPc) {
    return new CatchedException(startPc, this.endPc, this.handlerPc, this.catchType);
  }

  public CatchedException setEndPc (int endPc) {
    return new CatchedException(this.startPc, endPc, this.handlerPc, this.catchType);
  }

  public CatchedException setHandlerPc (int handlerPc) {
    return new CatchedException(this.startPc, this.endPc, handlerPc, this.catchType);
  }

  public CatchedException setCatchType (CatchedExceptionType catchType) {
    return new CatchedException(this.startPc, this.endPc, this.handlerPc, catchType);
  }

  public boolean equals (Object obj) {
    return (obj instanceof CatchedException) && eq((CatchedException) obj);
  }

  /**
   * Null gives false, and the same reference gives true without field checks; otherwise all four
   * fields must match, the ints by == and the catch type by its equals.
   */
  public boolean eq (CatchedException objOrNull) {
    if (objOrNull == null) {
      return false;
    } else if (this == objOrNull) {
      return true;
    } else {
      return (eqStartPc(this, objOrNull) && eqEndPc(this, objOrNull) && eqHandlerPc(this, objOrNull) && eqCatchType(this, objOrNull));
    }
  }

  private static boolean eqStartPc (CatchedException o1, CatchedException o2) {
    int f1 = o1.getStartPc();
    int f2 = o2.getStartPc();
    return f1 == f2;
  }

  private static boolean eqEndPc (CatchedException o1, CatchedException o2) {
    int f1 = o1.getEndPc();
    int f2 = o2.getEndPc();
    return f1 == f2;
  }

  private static boolean eqHandlerPc (CatchedException o1, CatchedException o2) {
    int f1 = o1.getHandlerPc();
    int f2 = o2.getHandlerPc();
    return f1 == f2;
  }

  private static boolean eqCatchType (CatchedException o1, CatchedException o2) {
    CatchedExceptionType f1 = o1.getCatchType();
    CatchedExceptionType f2 = o2.getCatchType();
    return f1.equals(f2);
  }

  /**
   * Produces text such as {startPc=0, endPc=10, handlerPc=12, catchType=...}, with the catch
   * type's own toString at the end.
   */
  public String toString () {
    StringBuffer out = new StringBuffer();
    out.append("{"); out.append("startPc="); out.append(getStartPc()); out.append(", ");
    out.append("endPc="); out.append(getEndPc()); out.append(", ");
    out.append("handlerPc="); out.append(getHandlerPc()); out.append(", ");
    out.append("catchType="); out.append(getCatchType());
    out.append("}");
    return out.toString();
  }

  public static CatchedException fromImm (ImmObj imm) {
    return (CatchedException) imm;
  }

  public ImmObj toImm () {
    return this;
  }

  /**
   * Writes the same four fields in fixed order inside braces; printComma emits nothing on its
   * first call and a comma plus whitespace on each later one, so separators appear only between
   * fields.
   */
  public void toImmTxt (ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("startPc");
    stream.printOP('=');
    stream.printUTF(String.valueOf(this.startPc));
    comma = printComma(comma, stream);
    stream.printUTF("endPc");
    stream.printOP('=');
    stream.printUTF(String.valueOf(this.endPc));
    comma = printComma(comma, stream);
    stream.printUTF("handlerPc");
    stream.printOP('=');
    stream.printUTF(String.valueOf(this.handlerPc));
    comma = printComma(comma, stream);
    stream.printUTF("catchType");
    stream.printOP('=');
    this.catchType.toImmTxt(stream);
    stream.printOP('}');
  }

  /**
   * Returns true in every case, so after the first field the flag stays set.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) { stream.printOP(','); stream.printWS(); }
    return true;
  }

  /**
   * Reads fields in any order until the closing brace; the comma after each value is optional
   * because the result of tryReadOP is ignored. A repeated field keeps its last value, and an
   * unknown name stops reading with an error.
   */
  public static CatchedException fromImmTxt (ImmTxtReader stream) {
    // Defaults used when a field is absent from the text: each program counter becomes 1 and the
    // catch type stays null.
    int xStartPc = 1;
    int xEndPc = 1;
    int xHandlerPc = 1;
    CatchedExceptionType xCatchType = null;
    OceanException.ensure(stream.tryReadOP('{'));
    while (!(stream.tryReadOP('}'))) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("startPc")) {
        xStartPc = getStartPcFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("endPc")) {
        xEndPc = getEndPcFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("handlerPc")) {
        xHandlerPc = getHandlerPcFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("catchType")) {
        xCatchType = getCatchTypeFromImmTxt(stream);
        stream.tryReadOP(',');
      } else {
        throw OceanException.err(new StringBuffer().append("couldn't recognize field: ").append(field).toString());
      }
    }
    return create(xStartPc, xEndPc, xHandlerPc, xCatchType);
  }

  private static int getStartPcFromImmTxt (ImmTxtReader stream) {
    // Parses the token as a decimal int; non-numeric text throws NumberFormatException, and the
    // Integer is unboxed on return. The endPc and handlerPc readers do the same.
    Integer o = new Integer(stream.readUTF());
    return o;
  }

  private static int getEndPcFromImmTxt (ImmTxtReader stream) {
    Integer o = new Integer(stream.readUTF());
    return o;
  }

  private static int getHandlerPcFromImmTxt (ImmTxtReader stream) {
    Integer o = new Integer(stream.readUTF());
    return o;
  }

  private static CatchedExceptionType getCatchTypeFromImmTxt (ImmTxtReader stream) {
    return CatchedExceptionType.fromImmTxt(stream);
  }
}
