/*
 * Pairs a method argument's name with an integer index as an immutable value. create and the set
 * methods build new objects, and equality compares name and index. toImmTxt and fromImmTxt use a
 * brace-delimited name=value text form, which MethodArgNames nests inside its bracketed list.
 */
package gartelio.types;

public class MethodArgName extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv {
  // instance schema descriptor
  public static final schema.schema.intf.SchemaDescriptor
    SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  // instance type name
  public static final String TYPE_NAME = "MethodArgName";

  private MethodArgName(String name_, int ix_) {
    name = name_;
    ix = ix_;
  }

  public static MethodArgName create(String name_, int ix_) {
    return new MethodArgName(name_, ix_);
  }

  public String getName() {
    return name;
  }

  public int getIx() {
    return ix;
  }

  /**
   * Returns a new object with the name replaced, and the receiver keeps its old name.
   */
  public MethodArgName setName(String name_) {
    return new MethodArgName(name_, ix);
  }

  public MethodArgName setIx(int ix_) {
    return new MethodArgName(name, ix_);
  }

  public boolean equals(Object obj) {
    return obj instanceof MethodArgName && eq((MethodArgName) obj);
  }

  /**
   * Null gives false and the same reference gives true; otherwise names are compared with
   * String.equals, then indexes with ==.
   */
  public boolean eq(MethodArgName objOrNull) {
    if (objOrNull == null)
      return false;
    else if (this == objOrNull)
      return true;
    else {
      return eqName(this, objOrNull) &&
        eqIx(this, objOrNull);
    }
  }

  private static boolean eqName(MethodArgName o1,
                                MethodArgName o2) {
    String f1 = o1.getName(), f2 = o2.getName();
    return f1.equals(f2);
  }

  private static boolean eqIx(MethodArgName o1,
                              MethodArgName o2) {
    int f1 = o1.getIx(), f2 = o2.getIx();
    return f1 == f2;
  }

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    {
      // The name is printed unlabelled, so an argument x at index 2 prints as {x, ix=2}.
      out.append(getName()); out.append(", ");
      out.append("ix="); out.append(getIx());
    }
    out.append("}");
    return out.toString();
  }

  // from m2.ocean.datatypes.ImmConv

  public static MethodArgName fromImm(m2.ocean.datatypes.ImmObj imm) {
    return (MethodArgName) imm;
  }

  public m2.ocean.datatypes.ImmObj toImm() {
    return this;
  }

  // immtxt

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    {
      comma = printComma(comma, stream);
      stream.printUTF("name"); stream.printOP('=');
      stream.printUTF(name.toString());
      comma = printComma(comma, stream);
      stream.printUTF("ix"); stream.printOP('=');
      stream.printUTF(String.valueOf(ix));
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

  public static MethodArgName
    fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    {
      String xName = null;
      // If the input has no ix field the index defaults to 1, while a missing name stays null; for
      // example {name=a} reads as name a with ix 1.
      int xIx = 1;
      m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
      // Fields may come in any order up to the closing brace, a repeated field keeps its last
      // value, and an unknown field name throws OceanException.
      while (!stream.tryReadOP('}')) {
        String field = stream.readUTF();
        m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
        if (field.equals("name")) {
          xName = getNameFromImmTxt(stream);
          stream.tryReadOP(',');
        } else if (field.equals("ix")) {
          xIx = getIxFromImmTxt(stream);
          stream.tryReadOP(',');
        } else
          throw m2.ocean.common.OceanException.err("couldn't recognize field: " + field);
      }
      return create(xName, xIx);
    }
  }

  private static String
    getNameFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    return stream.readUTF();
  }

  private static int
    getIxFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
    // new Integer(String) parses decimal text and throws NumberFormatException for anything else,
    // such as empty or non-numeric text or a value outside the int range.
    Integer o = new Integer(stream.readUTF());
    return o.intValue();
  }

  // fields

  private final String name;
  private final int ix;
}
