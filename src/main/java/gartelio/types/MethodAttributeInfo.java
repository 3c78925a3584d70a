/*
 * Gathers a method's attributes: argument names, a synthetic flag, a code value and a list of
 * thrown class references. It is immutable, and create and each set method build a new object with
 * one field swapped. Equality checks all four fields in order. toImmTxt and fromImmTxt write and
 * read a brace-delimited name=value text in which each nested field serializes through its own
 * type, so the text holds a whole MethodArgNames list.
 */
package gartelio.types;

public class MethodAttributeInfo extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv {
  // instance schema descriptor
  public static final schema.schema.intf.SchemaDescriptor
    SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  // instance type name
  public static final String TYPE_NAME = "MethodAttributeInfo";

  /**
   * Stores the arguments as given with no checks, so null components are kept.
   */
  private MethodAttributeInfo(MethodArgNames argNames_, boolean synthetic_,
                               CodeOpt code_, ClassRefs throwRefs_) {
    argNames = argNames_;
    synthetic = synthetic_;
    code = code_;
    throwRefs = throwRefs_;
  }

  public static MethodAttributeInfo
    create(MethodArgNames argNames_, boolean synthetic_,
           CodeOpt code_, ClassRefs throwRefs_) {
    return new MethodAttributeInfo(argNames_, synthetic_, code_, throwRefs_);
  }

  public MethodArgNames getArgNames() {
    return argNames;
  }

  public boolean getSynthetic() {
    return synthetic;
  }

  public CodeOpt getCode() {
    return code;
  }

  public ClassRefs getThrowRefs() {
    return throwRefs;
  }

  public MethodAttributeInfo setArgNames(MethodArgNames argNames_) {
    return new MethodAttributeInfo(argNames_, synthetic, code, throwRefs);
  }

  public MethodAttributeInfo setSynthetic(boolean synthetic_) {
    return new MethodAttributeInfo(argNames, synthetic_, code, throwRefs);
  }

  public MethodAttributeInfo setCode(CodeOpt code_) {
    return new MethodAttributeInfo(argNames, synthetic, code_, throwRefs);
  }

  public MethodAttributeInfo setThrowRefs(ClassRefs throwRefs_) {
    return new MethodAttributeInfo(argNames, synthetic, code, throwRefs_);
  }

  public boolean equals(Object obj) {
    return obj instanceof MethodAttributeInfo &&
      eq((MethodAttributeInfo) obj);
  }

  /**
   * Null yields false and the same reference yields true; otherwise argNames, synthetic, code and
   * throwRefs are compared in that order, and the first difference ends the check.
   */
  public boolean eq(MethodAttributeInfo objOrNull) {
    if (objOrNull == null)
      return false;
    else if (this == objOrNull)
      return true;
    else {
      return eqArgNames(this, objOrNull) &&
        eqSynthetic(this, objOrNull) &&
        eqCode(this, objOrNull) &&
        eqThrowRefs(this, objOrNull);
    }
  }

  private static boolean eqArgNames(MethodAttributeInfo o1,
                                    MethodAttributeInfo o2) {
    MethodArgNames f1 = o1.getArgNames(), f2 = o2.getArgNames();
    return f1.equals(f2);
  }

  private static boolean eqSynthetic(MethodAttributeInfo o1,
                                     MethodAttributeInfo o2) {
    boolean f1 = o1.getSynthetic(), f2 = o2.getSynthetic();
    return f1 == f2;
  }

  private static boolean eqCode(MethodAttributeInfo o1,
                                MethodAttributeInfo o2) {
    CodeOpt f1 = o1.getCode(), f2 = o2.getCode();
    // CodeOpt and ClassRefs are compared through their own equals methods, not by reference.
    return f1.equals(f2);
  }

  private static boolean eqThrowRefs(MethodAttributeInfo o1,
                                      MethodAttributeInfo o2) {
    ClassRefs f1 = o1.getThrowRefs(), f2 = o2.getThrowRefs();
    return f1.equals(f2);
  }

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    {
      // argNames is printed unlabelled before the labelled fields, for example {[{x, ix=1}],
      // synthetic=false, code=..., throwRefs=...}.
      out.append(getArgNames()); out.append(", ");
      out.append("synthetic="); out.append(getSynthetic()); out.append(", ");
      out.append("code="); out.append(getCode()); out.append(", ");
      out.append("throwRefs="); out.append(getThrowRefs());
    }
    out.append("}");
    return out.toString();
  }

  // from m2.ocean.datatypes.ImmConv

  public static MethodAttributeInfo
    fromImm(m2.ocean.datatypes.ImmObj imm) {
    return (MethodAttributeInfo) imm;
  }

  public m2.ocean.datatypes.ImmObj toImm() {
    return this;
  }

  // immtxt

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
    // comma starts false, so no separator comes before argNames and each later field is preceded
    // by a comma and whitespace.
    boolean comma = false;
    stream.printOP('{');
    {
      comma = printComma(comma, stream);
      stream.printUTF("argNames"); stream.printOP('=');
      // Nested values write themselves, so argNames appears as a bracketed list of brace-delimited
      // entries.
      argNames.toImmTxt(stream);
      comma = printComma(comma, stream);
      stream.printUTF("synthetic"); stream.printOP('=');
      stream.printUTF(String.valueOf(synthetic));
      comma = printComma(comma, stream);
      stream.printUTF("code"); stream.printOP('=');
      code.toImmTxt(stream);
      comma = printComma(comma, stream);
      stream.printUTF("throwRefs"); stream.printOP('=');
      throwRefs.toImmTxt(stream);
    }
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma,
                                    ocean.immtxt.intf.ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static MethodAttributeInfo
    fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    {
      // Fields absent from the input keep these starting values: null for argNames, code and
      // throwRefs, and false for synthetic.
      MethodArgNames xArgNames = null;
      boolean xSynthetic = false;
      CodeOpt xCode = null;
      ClassRefs xThrowRefs = null;
      m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
      // Fields may appear in any order until the closing brace; a repeated field keeps its last
      // value, the comma after each field is optional, and an unknown name throws OceanException.
      while (!stream.tryReadOP('}')) {
        String field = stream.readUTF();
        m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
        if (field.equals("argNames")) {
          xArgNames = getArgNamesFromImmTxt(stream);
          stream.tryReadOP(',');
        } else if (field.equals("synthetic")) {
          xSynthetic = getSyntheticFromImmTxt(stream);
          stream.tryReadOP(',');
        } else if (field.equals("code")) {
          xCode = getCodeFromImmTxt(stream);
          stream.tryReadOP(',');
        } else if (field.equals("throwRefs")) {
          xThrowRefs = getThrowRefsFromImmTxt(stream);
          stream.tryReadOP(',');
        } else
          throw m2.ocean.common.OceanException.err("couldn't recognize field: " + field);
      }
      return create(xArgNames, xSynthetic, xCode, xThrowRefs);
    }
  }

  private static MethodArgNames
    getArgNamesFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    return MethodArgNames.fromImmTxt(stream);
  }

  private static boolean
    getSyntheticFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    // The text true in any letter case gives true, and any other text reads as false.
    Boolean o = new Boolean(stream.readUTF());
    return o.booleanValue();
  }

  private static CodeOpt
    getCodeFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    // CodeOpt reads its own part of the stream, and must stop exactly at its end for the loop to
    // find the next field name.
    return CodeOpt.fromImmTxt(stream);
  }

  private static ClassRefs
    getThrowRefsFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    return ClassRefs.fromImmTxt(stream);
  }

  // fields

  private final MethodArgNames argNames;
  private final boolean synthetic;
  private final CodeOpt code;
  private final ClassRefs throwRefs;
}
