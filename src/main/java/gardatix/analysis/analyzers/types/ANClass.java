/*
 * Holds an immutable record describing a class for analysis: a base reference, interface
 * references, an imm flag and its methods. Instances come only from create, and each set method
 * returns a new instance with one field replaced, so a built value never changes. equals compares
 * the four fields in order. toImmTxt and fromImmTxt write and read a brace-delimited list of
 * name=value pairs, handing each nested field to its own type's text methods.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.ClassRefs;
import gartelio.types.SuperClassRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

@SuppressWarnings("unused")
public class ANClass extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "ANClass";
  
  private final SuperClassRef base;
  private final ClassRefs intfs;
  private final boolean imm;
  private final ANMethods methods;
  
  private ANClass(SuperClassRef base,ClassRefs intfs,boolean imm,ANMethods methods) {
    this.base = base;
    this.intfs = intfs;
    this.imm = imm;
    this.methods = methods;
  }
  
  /**
   * No argument is checked, so a null field is stored as given, but eq and toImmTxt call methods
   * on the fields and so expect them non-null.
   */
  public static ANClass create(SuperClassRef base,ClassRefs intfs,boolean imm,ANMethods methods) {
    // no filter
    return new ANClass(base,intfs,imm,methods);
  }
  
  public SuperClassRef getBase() {return base;}
  public ClassRefs getIntfs() {return intfs;}
  public boolean getImm() {return imm;}
  public ANMethods getMethods() {return methods;}
  
  /**
   * Each setter copies the other three fields into a fresh instance, and the receiver keeps its
   * old value.
   */
  public ANClass setBase(SuperClassRef base) {return new ANClass(base,intfs,imm,methods);}
  public ANClass setIntfs(ClassRefs intfs) {return new ANClass(base,intfs,imm,methods);}
  public ANClass setImm(boolean imm) {return new ANClass(base,intfs,imm,methods);}
  public ANClass setMethods(ANMethods methods) {return new ANClass(base,intfs,imm,methods);}
  
  @Override
  public boolean equals(Object obj) {return obj instanceof ANClass && eq((ANClass)obj);}
  
  public boolean eq(ANClass objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // The check stops at the first differing field, starting with base; imm is compared by value
    // and the others through their own equals.
    return eqBase(this,objOrNull) && eqIntfs(this,objOrNull) && eqImm(this,objOrNull) && eqMethods(this,objOrNull);
  }
  
  private static boolean eqBase(ANClass o1,ANClass o2) {
    SuperClassRef f1 = o1.getBase();
    SuperClassRef f2 = o2.getBase();
    return f1.equals(f2);
  }
  
  private static boolean eqIntfs(ANClass o1,ANClass o2) {
    ClassRefs f1 = o1.getIntfs();
    ClassRefs f2 = o2.getIntfs();
    return f1.equals(f2);
  }
  
  private static boolean eqImm(ANClass o1,ANClass o2) {
    boolean f1 = o1.getImm();
    boolean f2 = o2.getImm();
    return f1 == f2;
  }
  
  private static boolean eqMethods(ANClass o1,ANClass o2) {
    ANMethods f1 = o1.getMethods();
    ANMethods f2 = o2.getMethods();
    return f1.equals(f2);
  }
  
  @Override
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getBase());
    out.append(", ");
    out.append("intfs=");
    out.append(getIntfs());
    out.append(", ");
    out.append("imm=");
    out.append(getImm());
    out.append(", ");
    out.append("methods=");
    out.append(getMethods());
    out.append("}");
    return out.toString();
  }
  
  public static ANClass fromImm(ImmObj imm) {
    return (ANClass) imm;
  }
  
  @Override
  public ImmObj toImm() {return this;}
  
  @Override
  public void toImmTxt(ImmTxtWriter stream) {
    // printComma returns true on every call, so the first field gets no separator and each later
    // one is preceded by a comma, giving the shape {base=..., intfs=..., imm=true, methods=...}.
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma,stream);
    stream.printUTF("base");
    stream.printOP('=');
    base.toImmTxt(stream);
    comma = printComma(comma,stream);
    stream.printUTF("intfs");
    stream.printOP('=');
    intfs.toImmTxt(stream);
    comma = printComma(comma,stream);
    stream.printUTF("imm");
    stream.printOP('=');
    // imm is written as the word true or false, which getImmFromImmTxt parses back.
    stream.printUTF(String.valueOf(imm));
    comma = printComma(comma,stream);
    stream.printUTF("methods");
    stream.printOP('=');
    methods.toImmTxt(stream);
    stream.printOP('}');
  }
  
  private static boolean printComma(boolean comma,ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }
  
  /**
   * Fields may come in any order, and the comma after each value is optional because the result of
   * tryReadOP(',') is not checked. A repeated field keeps its last value and an unknown name
   * throws. A field missing from the text stays null, or false for imm.
   */
  public static ANClass fromImmTxt(ImmTxtReader stream) {
    SuperClassRef xBase = null;
    ClassRefs xIntfs = null;
    boolean xImm = false;
    ANMethods xMethods = null;
    OceanException.ensure(stream.tryReadOP('{'));
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("base")) {
        xBase = getBaseFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("intfs")) {
        xIntfs = getIntfsFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("imm")) {
        xImm = getImmFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("methods")) {
        xMethods = getMethodsFromImmTxt(stream);
        stream.tryReadOP(',');
      } else throw OceanException.err("couldn't recognize field: " + field);
    }
    return create(xBase,xIntfs,xImm,xMethods);
  }
  
  private static SuperClassRef getBaseFromImmTxt(ImmTxtReader stream) {
    SuperClassRef result = SuperClassRef.fromImmTxt(stream);
    return result;
  }
  
  private static ClassRefs getIntfsFromImmTxt(ImmTxtReader stream) {
    ClassRefs result = ClassRefs.fromImmTxt(stream);
    return result;
  }
  
  private static boolean getImmFromImmTxt(ImmTxtReader stream) {
    // The Boolean(String) constructor yields true only for "true" in any letter case, so any other
    // word, such as "yes", reads as false instead of failing.
    Boolean o = new Boolean(stream.readUTF());
    return o;
  }
  
  private static ANMethods getMethodsFromImmTxt(ImmTxtReader stream) {
    ANMethods result = ANMethods.fromImmTxt(stream);
    return result;
  }
}
