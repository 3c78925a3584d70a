/*
 * Pairs a descriptor string with a GartelioMethodMsg as an immutable value with field-wise
 * equality, and its setters return a fresh copy with one changed field. The text form nests the
 * message. toImmTxt writes desc as a string and hands the stream to the message's own toImmTxt.
 * fromImmTxt reads desc back as a string and delegates the msg value to
 * GartelioMethodMsg.fromImmTxt, so a round trip also depends on the message type's text support.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GartelioMethod extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GartelioMethod";
  private final String desc;
  private final GartelioMethodMsg msg;
  
  private GartelioMethod (String desc, GartelioMethodMsg msg) {
    this.desc = desc;
    this.msg = msg;
  }
  
  public static GartelioMethod create (String desc, GartelioMethodMsg msg) {
    return new GartelioMethod(desc, msg);
  }
  
  public String getDesc () {
    return desc;
  }
  
  public GartelioMethodMsg getMsg () {
    return msg;
  }
  
  public GartelioMethod setDesc (String desc) {
    return new GartelioMethod(desc, this.msg);
  }
  
  public GartelioMethod setMsg (GartelioMethodMsg msg) {
    return new GartelioMethod(this.desc, msg);
  }
  
  public boolean equals (Object obj) {
    return obj instanceof GartelioMethod && eq((GartelioMethod)obj);
  }
  
  /**
   * Null gives false and identity gives true. Otherwise desc is compared with String.equals and
   * msg with the message's equals.
   */
  public boolean eq (GartelioMethod objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqDesc(this, objOrNull) && eqMsg(this, objOrNull);
  }
  
  private static boolean eqDesc (GartelioMethod o1, GartelioMethod o2) {
    String f1 = o1.getDesc();
    String f2 = o2.getDesc();
    return f1.equals(f2);
  }
  
  private static boolean eqMsg (GartelioMethod o1, GartelioMethod o2) {
    GartelioMethodMsg f1 = o1.getMsg();
    GartelioMethodMsg f2 = o2.getMsg();
    return f1.equals(f2);
  }
  
  /**
   * For desc d and a message m the result is {d, msg=m}, with the message rendered by its own
   * toString.
   */
  public String toString () {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getDesc());
    out.append(", ");
    out.append("msg=");
    out.append(getMsg());
    out.append("}");
    return out.toString();
  }
  
  public static GartelioMethod fromImm (ImmObj imm) {
    return (GartelioMethod)imm;
  }
  
  public ImmObj toImm () {
    return this;
  }
  
  public void toImmTxt (ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    // printComma writes nothing on its first call and a comma plus whitespace on the second, which
    // separates the two entries.
    comma = printComma(comma, stream);
    stream.printUTF("desc");
    stream.printOP('=');
    stream.printUTF(this.desc.toString());
    comma = printComma(comma, stream);
    stream.printUTF("msg");
    stream.printOP('=');
    // The nested message writes itself at the current stream position, between the '=' and the
    // closing brace.
    this.msg.toImmTxt(stream);
    stream.printOP('}');
  }
  
  private static boolean printComma (boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }
  
  public static GartelioMethod fromImmTxt (ImmTxtReader stream) {
    String xDesc = null;
    GartelioMethodMsg xMsg = null;
    OceanException.ensure(stream.tryReadOP('{'));
    // Keys may arrive in either order, and a later duplicate replaces the earlier value. The comma
    // after each value is optional.
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("desc")) {
        xDesc = getDescFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else if (field.equals("msg")) {
        xMsg = getMsgFromImmTxt(stream);
        stream.tryReadOP(',');
      }
      else throw OceanException.err("couldn't recognize field: " + field);
    }
    // Any key missing from the text leaves its field null in the created object.
    return create(xDesc, xMsg);
  }
  
  private static String getDescFromImmTxt (ImmTxtReader stream) {
    return stream.readUTF();
  }
  
  private static GartelioMethodMsg getMsgFromImmTxt (ImmTxtReader stream) {
    return GartelioMethodMsg.fromImmTxt(stream);
  }
}
