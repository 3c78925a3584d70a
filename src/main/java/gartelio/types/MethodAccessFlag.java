/*
 * Holds a method's access modifiers as an immutable value: a visibility plus static, final and
 * abstract flags. Instances come only from create, from the set methods or from fromImmTxt, and
 * each set method builds a new object and leaves the receiver untouched. Equality compares all
 * four fields. toImmTxt and fromImmTxt write and read the same brace-delimited name=value text
 * form, and VisibilityFlag handles its own part of it.
 */
package gartelio.types;

public class MethodAccessFlag extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv {
  // instance schema descriptor
  public static final schema.schema.intf.SchemaDescriptor
    SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  // instance type name
  public static final String TYPE_NAME = "MethodAccessFlag";

  /**
   * Private, so every instance goes through create, a set method or fromImmTxt; no argument is
   * checked, so a null visibility is stored as given.
   */
  private MethodAccessFlag(VisibilityFlag visibility_, boolean isStatic_,
                           boolean isFinal_, boolean isAbstract_) {
    visibility = visibility_;
    isStatic = isStatic_;
    isFinal = isFinal_;
    isAbstract = isAbstract_;
  }

  public static MethodAccessFlag create(VisibilityFlag visibility_,
                                          boolean isStatic_, boolean isFinal_,
                                          boolean isAbstract_) {
    return new MethodAccessFlag(visibility_, isStatic_, isFinal_, isAbstract_);
  }

  public VisibilityFlag getVisibility() {
    return visibility;
  }

  public boolean getIsStatic() {
    return isStatic;
  }

  public boolean getIsFinal() {
    return isFinal;
  }

  public boolean getIsAbstract() {
    return isAbstract;
  }

  /**
   * Like every set method here, this returns a fresh object with one field replaced: a public
   * static final flag given setIsFinal(false) yields a new public static non-final flag, while the
   * original keeps isFinal true.
   */
  public MethodAccessFlag setVisibility(VisibilityFlag visibility_) {
    return new MethodAccessFlag(visibility_, isStatic, isFinal, isAbstract);
  }

  public MethodAccessFlag setIsStatic(boolean isStatic_) {
    return new MethodAccessFlag(visibility, isStatic_, isFinal, isAbstract);
  }

  public MethodAccessFlag setIsFinal(boolean isFinal_) {
    return new MethodAccessFlag(visibility, isStatic, isFinal_, isAbstract);
  }

  public MethodAccessFlag setIsAbstract(boolean isAbstract_) {
    return new MethodAccessFlag(visibility, isStatic, isFinal, isAbstract_);
  }

  public boolean equals(Object obj) {
    // instanceof is false for null and for other types, so equals returns false before the cast
    // can fail.
    return obj instanceof MethodAccessFlag && eq((MethodAccessFlag) obj);
  }

  /**
   * Null gives false and the same reference gives true without reading fields; otherwise the four
   * field checks run in order and stop at the first mismatch.
   */
  public boolean eq(MethodAccessFlag objOrNull) {
    if (objOrNull == null)
      return false;
    else if (this == objOrNull)
      return true;
    else {
      return eqVisibility(this, objOrNull) &&
        eqIsStatic(this, objOrNull) &&
        eqIsFinal(this, objOrNull) &&
        eqIsAbstract(this, objOrNull);
    }
  }

  private static boolean eqVisibility(MethodAccessFlag o1,
                                      MethodAccessFlag o2) {
    VisibilityFlag f1 = o1.getVisibility(), f2 = o2.getVisibility();
    // Visibility is compared through VisibilityFlag.equals rather than by reference.
    return f1.equals(f2);
  }

  private static boolean eqIsStatic(MethodAccessFlag o1,
                                    MethodAccessFlag o2) {
    boolean f1 = o1.getIsStatic(), f2 = o2.getIsStatic();
    return f1 == f2;
  }

  private static boolean eqIsFinal(MethodAccessFlag o1,
                                   MethodAccessFlag o2) {
    boolean f1 = o1.getIsFinal(), f2 = o2.getIsFinal();
    return f1 == f2;
  }

  private static boolean eqIsAbstract(MethodAccessFlag o1,
                                      MethodAccessFlag o2) {
    boolean f1 = o1.getIsAbstract(), f2 = o2.getIsAbstract();
    return f1 == f2;
  }

  public String toString() {
    // Visibility is printed unlabelled while the three flags carry labels, giving for example {V,
    // isStatic=true, isFinal=false, isAbstract=false}, where V is the visibility's own toString.
    StringBuffer out = new StringBuffer();
    out.append("{");
    {
      out.append(getVisibility()); out.append(", ");
      out.append("isStatic="); out.append(getIsStatic()); out.append(", ");
      out.append("isFinal="); out.append(getIsFinal()); out.append(", ");
      out.append("isAbstract="); out.append(getIsAbstract());
    }
    out.append("}");
    return out.toString();
  }

  // from m2.ocean.datatypes.ImmConv

  public static MethodAccessFlag fromImm(m2.ocean.datatypes.ImmObj imm) {
    // A plain cast, so passing an ImmObj of another type throws ClassCastException.
    return (MethodAccessFlag) imm;
  }

  public m2.ocean.datatypes.ImmObj toImm() {
    return this;
  }

  // immtxt

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
    // comma starts false, so the first printComma call writes nothing and every later call writes
    // a comma and whitespace before the next field.
    boolean comma = false;
    stream.printOP('{');
    {
      comma = printComma(comma, stream);
      stream.printUTF("visibility"); stream.printOP('=');
      // Visibility writes its own text, which ends up nested inside this object's braces.
      visibility.toImmTxt(stream);
      comma = printComma(comma, stream);
      stream.printUTF("isStatic"); stream.printOP('=');
      // Flags are written as the text true or false, which the Boolean parsing in fromImmTxt reads
      // back.
      stream.printUTF(String.valueOf(isStatic));
      comma = printComma(comma, stream);
      stream.printUTF("isFinal"); stream.printOP('=');
      stream.printUTF(String.valueOf(isFinal));
      comma = printComma(comma, stream);
      stream.printUTF("isAbstract"); stream.printOP('=');
      stream.printUTF(String.valueOf(isAbstract));
    }
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma,
                                    ocean.immtxt.intf.ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    // Always returns true, which is what switches the separator on after the first field.
    return true;
  }

  public static MethodAccessFlag
    fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    {
      // A field absent from the input keeps these starting values: null visibility and false
      // flags.
      VisibilityFlag xVisibility = null;
      boolean xIsStatic = false;
      boolean xIsFinal = false;
      boolean xIsAbstract = false;
      m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
      // Fields are accepted in any order until the closing brace, and a field named twice keeps
      // its last value. The comma after each field is optional because the result of tryReadOP is
      // ignored, and any other field name throws OceanException.
      while (!stream.tryReadOP('}')) {
        String field = stream.readUTF();
        m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
        if (field.equals("visibility")) {
          xVisibility = getVisibilityFromImmTxt(stream);
          stream.tryReadOP(',');
        } else if (field.equals("isStatic")) {
          xIsStatic = getIsStaticFromImmTxt(stream);
          stream.tryReadOP(',');
        } else if (field.equals("isFinal")) {
          xIsFinal = getIsFinalFromImmTxt(stream);
          stream.tryReadOP(',');
        } else if (field.equals("isAbstract")) {
          xIsAbstract = getIsAbstractFromImmTxt(stream);
          stream.tryReadOP(',');
        } else
          throw m2.ocean.common.OceanException.err("couldn't recognize field: " + field);
      }
      return create(xVisibility, xIsStatic, xIsFinal, xIsAbstract);
    }
  }

  private static VisibilityFlag
    getVisibilityFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    return VisibilityFlag.fromImmTxt(stream);
  }

  private static boolean
    getIsStaticFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    // new Boolean(String) gives true only for the text true in any letter case, and false for any
    // other text, including a misspelt value, rather than failing.
    Boolean o = new Boolean(stream.readUTF());
    return o.booleanValue();
  }

  private static boolean
    getIsFinalFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    Boolean o = new Boolean(stream.readUTF());
    return o.booleanValue();
  }

  private static boolean
    getIsAbstractFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    Boolean o = new Boolean(stream.readUTF());
    return o.booleanValue();
  }

  // fields

  private final VisibilityFlag visibility;
  private final boolean isStatic;
  private final boolean isFinal;
  private final boolean isAbstract;
}
