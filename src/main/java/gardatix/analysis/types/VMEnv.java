/*
 * Holds one immutable snapshot of analysis state: a tag object, an integer curid, a VMLocals and a
 * VMOperands stack. Every set method returns a new VMEnv with one field replaced, so instances can
 * be shared between paths without copying. Equality compares the four fields in order through
 * their equals methods. The text form writes and reads them as a brace-delimited list of
 * name=value pairs, handing nested values to the tag, locals and operands writers and readers.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMEnv extends ImmObj implements ImmConv {
  static public final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  static public final String TYPE_NAME = "VMEnv";

  private final ImmObj tag;
  private final int curid;
  private final VMLocals locals;
  private final VMOperands stack;

  /**
   * The constructor is private, so create is the only outside way to build an instance; the
   * arguments are stored as given, without checks.
   */
  private VMEnv(ImmObj tag, int curid, VMLocals locals, VMOperands stack) {
    this.tag = tag;
    this.curid = curid;
    this.locals = locals;
    this.stack = stack;
  }

  public static VMEnv create(ImmObj tag, int curid, VMLocals locals, VMOperands stack) {
    return new VMEnv(tag, curid, locals, stack);
  }

  public ImmObj getTag() { return tag; }

  public int getCurid() { return curid; }

  public VMLocals getLocals() { return locals; }

  public VMOperands getStack() { return stack; }

  /**
   * Like the other setters, this leaves the receiver unchanged and copies the other three fields
   * into the new instance, so callers must keep the returned value.
   */
  public VMEnv setTag(ImmObj tag) { return new VMEnv(tag, curid, locals, stack); }

  public VMEnv setCurid(int curid) { return new VMEnv(tag, curid, locals, stack); }

  public VMEnv setLocals(VMLocals locals) { return new VMEnv(tag, curid, locals, stack); }

  public VMEnv setStack(VMOperands stack) { return new VMEnv(tag, curid, locals, stack); }

  public boolean equals(Object obj) {
    return ((obj instanceof VMEnv) && (this.eq((VMEnv) obj)));
  }

  public boolean eq(VMEnv objOrNull) {
    if (objOrNull == null)
      return false;
    if (this == objOrNull)
      return true;
    // Fields are compared in declaration order and && stops at the first mismatch, so curid,
    // locals and stack are compared only when the tags are equal.
    return (eqTag(this, objOrNull) && eqCurid(this, objOrNull) && eqLocals(this, objOrNull)
        && eqStack(this, objOrNull));
  }

  private static boolean eqTag(VMEnv o1, VMEnv o2) {
    ImmObj f1 = o1.getTag();
    ImmObj f2 = o2.getTag();
    return ((f1.equals(f2)));
  }

  private static boolean eqCurid(VMEnv o1, VMEnv o2) {
    int f1 = o1.getCurid();
    int f2 = o2.getCurid();
    return (f1 == f2);
  }

  private static boolean eqLocals(VMEnv o1, VMEnv o2) {
    VMLocals f1 = o1.getLocals();
    VMLocals f2 = o2.getLocals();
    return ((f1.equals(f2)));
  }

  private static boolean eqStack(VMEnv o1, VMEnv o2) {
    VMOperands f1 = o1.getStack();
    VMOperands f2 = o2.getStack();
    return ((f1.equals(f2)));
  }

  /**
   * The tag is printed without a label while the other fields carry one, e.g. tag T with curid 3
   * gives {T, curid=3, locals=..., stack=...}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    {
      out.append(getTag());
      out.append(", ");
    }
    {
      out.append("curid=");
      out.append(getCurid());
      out.append(", ");
    }
    {
      out.append("locals=");
      out.append(getLocals());
      out.append(", ");
    }
    {
      out.append("stack=");
      out.append(getStack());
    }
    out.append("}");
    return out.toString();
  }

  public static VMEnv fromImm(ImmObj imm) {
    return (VMEnv) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  // ImmTxt methods
  public void toImmTxt(ImmTxtWriter stream) {
    // comma starts false, so the first field gets no separator; printComma then returns true, so
    // every later field is preceded by ", ".
    boolean comma = false;
    stream.printOP('{');
    {
      comma = printComma(comma, stream);
      stream.printUTF("tag");
      stream.printOP('=');
      tag.toImmTxt(stream);
    }
    {
      comma = printComma(comma, stream);
      stream.printUTF("curid");
      stream.printOP('=');
      // curid is written as decimal text, which getCuridFromImmTxt parses back with Integer.
      stream.printUTF(String.valueOf(curid));
    }
    {
      comma = printComma(comma, stream);
      stream.printUTF("locals");
      stream.printOP('=');
      locals.toImmTxt(stream);
    }
    {
      comma = printComma(comma, stream);
      stream.printUTF("stack");
      stream.printOP('=');
      stack.toImmTxt(stream);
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

  public static VMEnv fromImmTxt(ImmTxtReader stream) {
    ImmObj xTag = null;
    // Defaults apply to fields the text omits: curid falls back to 1 and the object fields stay
    // null, so {} yields an env with curid 1 and null tag, locals and stack.
    int xCurid = 1;
    VMLocals xLocals = null;
    VMOperands xStack = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Fields may come in any order and a repeated field overwrites the earlier value; the comma
    // after each value is optional because the tryReadOP result is ignored.
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("tag")) {
        xTag = getTagFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("curid")) {
        xCurid = getCuridFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("locals")) {
        xLocals = getLocalsFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("stack")) {
        xStack = getStackFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      // Any field name other than the four known ones aborts the read with an error naming that
      // field.
      throw OceanException.err("couldn't recognize field: " + field);
    }
    return create(xTag, xCurid, xLocals, xStack);
  }

  private static ImmObj getTagFromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }

  private static int getCuridFromImmTxt(ImmTxtReader stream) {
    // Integer parses decimal text, so "12" becomes 12, and non-numeric text raises
    // NumberFormatException.
    Integer o = new Integer(stream.readUTF());
    return ((int) o);
  }

  private static VMLocals getLocalsFromImmTxt(ImmTxtReader stream) {
    return VMLocals.fromImmTxt(stream);
  }

  private static VMOperands getStackFromImmTxt(ImmTxtReader stream) {
    return VMOperands.fromImmTxt(stream);
  }
}
