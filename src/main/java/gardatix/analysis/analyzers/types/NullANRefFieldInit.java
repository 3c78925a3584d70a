/*
 * Immutable wrapper around a single name, with equality on that name and a one-field text form
 * {name=...} that fromImmTxt reads back. setName returns a new instance instead of changing this
 * one.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANRefFieldInit extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  private final String name;

  private NullANRefFieldInit (String name) {
    this.name = name;
  }
    
  public static NullANRefFieldInit create(String name) {
    return new NullANRefFieldInit(name);
  }

  public String getName() { return name; }

  public NullANRefFieldInit setName(String name) {
    return new NullANRefFieldInit(name);
  }


  public boolean equals(Object obj) { return obj instanceof NullANRefFieldInit && eq((NullANRefFieldInit)obj); }

  public boolean eq(NullANRefFieldInit objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return (true
      && eqName(this, objOrNull)
    );
  }

  private static boolean eqName(NullANRefFieldInit o1, NullANRefFieldInit o2) {
    String f1 = o1.getName();
    String f2 = o2.getName();
    // Calls equals on this side's name, so a null name here throws NullPointerException, while a
    // null name only on the other side returns false.
    return f1.equals(f2);
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{"); 
    out.append(getName());
    out.append("}");
    return out.toString();
  }


  public static NullANRefFieldInit fromImm(ImmObj imm) { return (NullANRefFieldInit) imm; }

  public ImmObj toImm() { return this; }

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // With a single field, printComma sees false and writes no separator; its only effect here is
    // to set comma, which is never read again.
    comma = printComma(comma, stream);
    stream.printUTF("name");
    stream.printOP('=');
    // Throws NullPointerException when name is null, for example on an instance parsed from "{}".
    stream.printUTF(name.toString());
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static NullANRefFieldInit fromImmTxt(ImmTxtReader stream) {
    // The name stays null if the text holds no name field, so "{}" parses successfully to an
    // instance with a null name.
    String xName = null;
    OceanException.ensure(stream.tryReadOP('{'));
    for (;;) {
      // Reads until the closing brace, the comma after a value is optional, a repeated name keeps
      // its last value, and any other field name throws.
      if (stream.tryReadOP('}')) break;
      String field = stream.readUTF(); OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("name")) {
        xName = getNameFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      throw OceanException.err("couldn't recognize field: "+field);
    }
    return create(xName);
  }

  private static String getNameFromImmTxt(ImmTxtReader stream) {
    return stream.readUTF();
  }

  public static final String TYPE_NAME = "NullANRefFieldInit";
}
