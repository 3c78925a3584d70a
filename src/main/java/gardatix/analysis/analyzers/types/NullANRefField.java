/*
 * Immutable pair of a name and an instance flag, used as the element type of NullANRefFields. The
 * set methods return new copies, equality compares the name with equals and then the flag, and
 * toImmTxt writes {name=..., instance=...} for fromImmTxt to parse back.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANRefField extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

  private final String name;
  private final boolean instance;

  private NullANRefField (String name, boolean instance) {
    this.name = name;
    this.instance = instance;
  }
    
  public static NullANRefField create(String name, boolean instance) {
    return new NullANRefField(name, instance);
  }

  public String getName() { return name; }

  public boolean getInstance() { return instance; }

  public NullANRefField setName(String name) {
    return new NullANRefField(name, instance);
  }

  public NullANRefField setInstance(boolean instance) {
    return new NullANRefField(name, instance);
  }


  public boolean equals(Object obj) { return obj instanceof NullANRefField && eq((NullANRefField)obj); }

  public boolean eq(NullANRefField objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return (true
      && eqName(this, objOrNull)
      && eqInstance(this, objOrNull)
    );
  }

  private static boolean eqName(NullANRefField o1, NullANRefField o2) {
    String f1 = o1.getName();
    String f2 = o2.getName();
    // Calls equals on this side's name, so a null name here throws NullPointerException, while a
    // null name only on the other side gives false.
    return f1.equals(f2);
  }

  private static boolean eqInstance(NullANRefField o1, NullANRefField o2) {
    boolean f1 = o1.getInstance();
    boolean f2 = o2.getInstance();
    return f1 == f2;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{"); 
    out.append(getName());
    out.append(", ");
    out.append("instance="); 
    out.append(getInstance());
    out.append("}");
    return out.toString();
  }


  public static NullANRefField fromImm(ImmObj imm) { return (NullANRefField) imm; }

  public ImmObj toImm() { return this; }

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("name");
    stream.printOP('=');
    // name.toString() throws NullPointerException when name is null, which is the case for an
    // instance read from text that has no name field.
    stream.printUTF(name.toString());
    comma = printComma(comma, stream);
    stream.printUTF("instance");
    stream.printOP('=');
    stream.printUTF(String.valueOf(instance));
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  public static NullANRefField fromImmTxt(ImmTxtReader stream) {
    // Defaults for fields missing from the text: the name stays null and instance stays false.
    String xName = null; 
    boolean xInstance = false;
    OceanException.ensure(stream.tryReadOP('{'));
    for (;;) {
      // The loop ends at the closing brace, commas between fields are optional, a repeated field
      // keeps its last value, and an unknown field throws.
      if (stream.tryReadOP('}')) break;
      String field = stream.readUTF(); OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("name")) {
        xName = getNameFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      if (field.equals("instance")) {
        xInstance = getInstanceFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
      }
      throw OceanException.err("couldn't recognize field: "+field);
    }
    return create(xName, xInstance);
  }

  private static String getNameFromImmTxt(ImmTxtReader stream) {
    return stream.readUTF();
  }

  private static boolean getInstanceFromImmTxt(ImmTxtReader stream) {
    // new Boolean(String) yields true only for "true" in any letter case; any other text, such as
    // "yes" or "1", quietly gives false instead of failing.
    Boolean o = new Boolean(stream.readUTF());
    return o.booleanValue();
  }

  public static final String TYPE_NAME = "NullANRefField";
}
