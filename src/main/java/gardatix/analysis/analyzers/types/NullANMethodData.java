/*
 * Immutable record of a local count, a class reference, a list of reference fields and a method,
 * with a text form for reading and writing. Each set method builds a fresh instance through the
 * private constructor and leaves the receiver unchanged, so callers must keep the returned object.
 * Equality compares the four fields in declaration order and stops at the first mismatch. toImmTxt
 * writes a brace-delimited list of name=value pairs, and fromImmTxt reads those pairs back in any
 * order.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.ClassRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANMethodData extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  /**
   * Held as a plain int: toImmTxt writes it as decimal text and getLocalsFromImmTxt parses it
   * back.
   */
  private final int locals;
  private final ClassRef thisClass;
  private final NullANRefFields classRefFields;
  private final ANMethod method;

  /**
   * Performs no checks, so any of the three references may be null, including after fromImmTxt
   * when a field is absent from the text.
   */
  private NullANMethodData (int locals, ClassRef thisClass, NullANRefFields classRefFields, ANMethod method) {
    this.locals = locals;
    this.thisClass = thisClass;
    this.classRefFields = classRefFields;
    this.method = method;
  }
    
  public static NullANMethodData create(int locals, ClassRef thisClass, NullANRefFields classRefFields, ANMethod method) {
    return new NullANMethodData(locals, thisClass, classRefFields, method);
  }

  public int getLocals() { return locals; }

  public ClassRef getThisClass() { return thisClass; }

  public NullANRefFields getClassRefFields() { return classRefFields; }

  public ANMethod getMethod() { return method; }

  public NullANMethodData setLocals(int locals) {
    return new NullANMethodData(locals, thisClass, classRefFields, method);
  }

  public NullANMethodData setThisClass(ClassRef thisClass) {
    return new NullANMethodData(locals, thisClass, classRefFields, method);
  }

  public NullANMethodData setClassRefFields(NullANRefFields classRefFields) {
    return new NullANMethodData(locals, thisClass, classRefFields, method);
  }

  public NullANMethodData setMethod(ANMethod method) {
    return new NullANMethodData(locals, thisClass, classRefFields, method);
  }


  public boolean equals(Object obj) { return obj instanceof NullANMethodData && eq((NullANMethodData)obj); }

  public boolean eq(NullANMethodData objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // The leading true only anchors the chain; && short-circuits, so later fields are not compared
    // once one differs. The three reference comparisons call equals on this object's field, so a
    // null field on this side throws NullPointerException rather than returning false.
    return (true
      && eqLocals(this, objOrNull)
      && eqThisClass(this, objOrNull)
      && eqClassRefFields(this, objOrNull)
      && eqMethod(this, objOrNull)
    );
  }

  private static boolean eqLocals(NullANMethodData o1, NullANMethodData o2) {
    int f1 = o1.getLocals();
    int f2 = o2.getLocals();
    return f1 == f2;
  }

  private static boolean eqThisClass(NullANMethodData o1, NullANMethodData o2) {
    ClassRef f1 = o1.getThisClass();
    ClassRef f2 = o2.getThisClass();
    return f1.equals(f2);
  }

  private static boolean eqClassRefFields(NullANMethodData o1, NullANMethodData o2) {
    NullANRefFields f1 = o1.getClassRefFields();
    NullANRefFields f2 = o2.getClassRefFields();
    return f1.equals(f2);
  }

  private static boolean eqMethod(NullANMethodData o1, NullANMethodData o2) {
    ANMethod f1 = o1.getMethod();
    ANMethod f2 = o2.getMethod();
    return f1.equals(f2);
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{"); 
    // The local count is printed without a label, unlike the other fields, giving output such as
    // {3, thisClass=..., classRefFields=[...], method=...}.
    out.append(getLocals());
    out.append(", ");
    out.append("thisClass="); 
    out.append(getThisClass());
    out.append(", ");
    out.append("classRefFields="); 
    out.append(getClassRefFields());
    out.append(", ");
    out.append("method="); 
    out.append(getMethod());
    out.append("}");
    return out.toString();
  }


  public static NullANMethodData fromImm(ImmObj imm) { return (NullANMethodData) imm; }

  public ImmObj toImm() { return this; }

  public void toImmTxt(ImmTxtWriter stream) {
    // comma starts false so the first printComma call emits nothing, and each later call puts ", "
    // before its field; every field is always written, each reference by its own toImmTxt.
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("locals");
    stream.printOP('=');
    stream.printUTF(String.valueOf(locals));
    comma = printComma(comma, stream);
    stream.printUTF("thisClass");
    stream.printOP('=');
    thisClass.toImmTxt(stream);
    comma = printComma(comma, stream);
    stream.printUTF("classRefFields");
    stream.printOP('=');
    classRefFields.toImmTxt(stream);
    comma = printComma(comma, stream);
    stream.printUTF("method");
    stream.printOP('=');
    method.toImmTxt(stream);
    stream.printOP('}');
  }

  /**
   * Writes a separator only when comma is already true, then returns true so every later call in
   * the same write does separate.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static NullANMethodData fromImmTxt(ImmTxtReader stream) {
    // Defaults used when a field is absent from the text: locals becomes 1 and the three
    // references stay null.
    int xLocals = 1; 
    ClassRef xThisClass = null; 
    NullANRefFields xClassRefFields = null; 
    ANMethod xMethod = null;
    OceanException.ensure(stream.tryReadOP('{'));
    for (;;) {
      // Fields may arrive in any order, the comma after each value is optional because the result
      // of tryReadOP(',') is ignored, a repeated field keeps its last value, and an unknown field
      // name throws.
      if (stream.tryReadOP('}')) break;
      String field = stream.readUTF(); OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("locals")) {
        xLocals = getLocalsFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("thisClass")) {
        xThisClass = getThisClassFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("classRefFields")) {
        xClassRefFields = getClassRefFieldsFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("method")) {
        xMethod = getMethodFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      throw OceanException.err("couldn't recognize field: "+field);
    }
    return create(xLocals, xThisClass, xClassRefFields, xMethod);
  }

  private static int getLocalsFromImmTxt(ImmTxtReader stream) {
    // The Integer constructor throws NumberFormatException when the text is not a decimal integer,
    // for example "abc".
    Integer o = new Integer(stream.readUTF());
    return o.intValue();
  }

  private static ClassRef getThisClassFromImmTxt(ImmTxtReader stream) {
    return ClassRef.fromImmTxt(stream);
  }

  private static NullANRefFields getClassRefFieldsFromImmTxt(ImmTxtReader stream) {
    return NullANRefFields.fromImmTxt(stream);
  }

  private static ANMethod getMethodFromImmTxt(ImmTxtReader stream) {
    return ANMethod.fromImmTxt(stream);
  }

  public static final String TYPE_NAME = "NullANMethodData";
}
