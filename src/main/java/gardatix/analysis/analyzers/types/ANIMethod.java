/*
 * Holds an immutable method entry made of an ndesc string and a NullANIntfArgs value, with
 * copy-on-set setters, field-wise equality and a text form. toImmTxt writes {ndesc=...,
 * arguments=...}. fromImmTxt reads the same pairs back in any order and passes the arguments text
 * to NullANIntfArgs.fromImmTxt. ANIMethodMap keys its entries by ndesc, so a value changed by
 * setNdesc belongs under a different key.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

@SuppressWarnings("unused")
public class ANIMethod extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "ANIMethod";
  
  private final String ndesc;
  private final NullANIntfArgs arguments;
  
  private ANIMethod(String ndesc,NullANIntfArgs arguments) {
    this.ndesc = ndesc;
    this.arguments = arguments;
  }
  
  /**
   * No check is made, so a null ndesc is stored, but eq and toImmTxt call methods on it.
   */
  public static ANIMethod create(String ndesc,NullANIntfArgs arguments) {
    // no filter
    return new ANIMethod(ndesc,arguments);
  }
  
  public String getNdesc() {return ndesc;}
  public NullANIntfArgs getArguments() {return arguments;}
  
  public ANIMethod setNdesc(String ndesc) {return new ANIMethod(ndesc,arguments);}
  public ANIMethod setArguments(NullANIntfArgs arguments) {return new ANIMethod(ndesc,arguments);}
  
  @Override
  public boolean equals(Object obj) {return obj instanceof ANIMethod && eq((ANIMethod)obj);}
  
  public boolean eq(ANIMethod objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    // ndesc is compared first, so arguments are compared only when the names match.
    return eqNdesc(this,objOrNull) && eqArguments(this,objOrNull);
  }
  
  private static boolean eqNdesc(ANIMethod o1,ANIMethod o2) {
    String f1 = o1.getNdesc();
    String f2 = o2.getNdesc();
    return f1.equals(f2);
  }
  
  private static boolean eqArguments(ANIMethod o1,ANIMethod o2) {
    NullANIntfArgs f1 = o1.getArguments();
    NullANIntfArgs f2 = o2.getArguments();
    return f1.equals(f2);
  }
  
  @Override
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getNdesc());
    out.append(", ");
    out.append("arguments=");
    out.append(getArguments());
    out.append("}");
    return out.toString();
  }
  
  public static ANIMethod fromImm(ImmObj imm) {
    return (ANIMethod) imm;
  }
  
  @Override
  public ImmObj toImm() {return this;}
  
  @Override
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // The first printComma call writes nothing because comma starts false; the second writes the
    // separator before arguments.
    comma = printComma(comma,stream);
    stream.printUTF("ndesc");
    stream.printOP('=');
    stream.printUTF(ndesc.toString());
    comma = printComma(comma,stream);
    stream.printUTF("arguments");
    stream.printOP('=');
    arguments.toImmTxt(stream);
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
   * Separating commas are optional and field order is free. An unknown field name throws, and an
   * absent field leaves null in the result.
   */
  public static ANIMethod fromImmTxt(ImmTxtReader stream) {
    String xNdesc = null;
    NullANIntfArgs xArguments = null;
    OceanException.ensure(stream.tryReadOP('{'));
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("ndesc")) {
        xNdesc = getNdescFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("arguments")) {
        xArguments = getArgumentsFromImmTxt(stream);
        stream.tryReadOP(',');
      } else throw OceanException.err("couldn't recognize field: " + field);
    }
    return create(xNdesc,xArguments);
  }
  
  private static String getNdescFromImmTxt(ImmTxtReader stream) {
    // ndesc is read as one UTF token, matching how toImmTxt writes it with printUTF.
    String result = stream.readUTF();
    return result;
  }
  
  private static NullANIntfArgs getArgumentsFromImmTxt(ImmTxtReader stream) {
    NullANIntfArgs result = NullANIntfArgs.fromImmTxt(stream);
    return result;
  }
}
