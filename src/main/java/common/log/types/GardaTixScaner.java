/*
 * Immutable record pairing a scanner position with a scanner message; it serves as the payload of
 * the scaner variant of GardaTixParseMsg. Instances come from create, and setPos or setMsg return
 * a copy with one field swapped. Equality compares the position and then the message. toImmTxt and
 * fromImmTxt write and read a {pos=..., msg=...} list, handing each value to the field type's own
 * text methods.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixScaner extends ImmObj implements ImmConv {

  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixScaner";

  private final GardaTixScanerPos pos;
  private final GardaTixScanerMsg msg;

  // private---use create
  private GardaTixScaner(GardaTixScanerPos pos,GardaTixScanerMsg msg) {
    this.pos = pos;
    this.msg = msg;
    }

  public static GardaTixScaner create(GardaTixScanerPos pos,GardaTixScanerMsg msg) {
    return new GardaTixScaner(pos,msg);
    }

  public GardaTixScanerPos getPos() {
    return this.pos;
    }

  public GardaTixScanerMsg getMsg() {
    return this.msg;
    }

  /**
   * Returns a new instance and leaves the receiver unchanged; callers must keep the result.
   */
  public GardaTixScaner setPos(GardaTixScanerPos newPos) {
    return new GardaTixScaner(newPos,msg);
    }

  public GardaTixScaner setMsg(GardaTixScanerMsg newMsg) {
    return new GardaTixScaner(pos,newMsg);
    }

  public boolean equals(Object obj) {
    return obj instanceof GardaTixScaner && this.eq((GardaTixScaner)obj);
    }

  /**
   * Null is unequal and the same reference is equal without any field checks. Otherwise the
   * message is compared only when the positions are equal.
   */
  public boolean eq(GardaTixScaner objOrNull)  {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return eqPos(this,objOrNull) && eqMsg(this,objOrNull);
    }

  private static boolean eqPos(GardaTixScaner lhs,GardaTixScaner rhs) {
    GardaTixScanerPos lPos = lhs.getPos();
    GardaTixScanerPos rPos = rhs.getPos();
    return lPos.equals(rPos);
    }

  private static boolean eqMsg(GardaTixScaner lhs,GardaTixScaner rhs) {
    GardaTixScanerMsg lMsg = lhs.getMsg();
    GardaTixScanerMsg rMsg = rhs.getMsg();
    return lMsg.equals(rMsg);
    }

  /**
   * Only msg gets a label: position beforeFirstToken with message identExpected prints
   * "{beforeFirstToken, msg=identExpected}".
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append(this.getPos());
    sb.append(", ");
    sb.append("msg=");
    sb.append(this.getMsg());
    sb.append("}");
    return sb.toString();
    }

  /**
   * A plain cast, so any other ImmObj raises ClassCastException.
   */
  public static GardaTixScaner fromImm(ImmObj imm) {
    return (GardaTixScaner) imm;
    }

  public ImmObj toImm() {
    return this;
    }

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;

    stream.printOP('{');

    // The first call prints nothing and returns true, so only the second field is preceded by ",
    // ".
    comma = printComma(comma,stream);
    stream.printUTF("pos");
    stream.printOP('=');
    this.pos.toImmTxt(stream);

    comma = printComma(comma,stream);
    stream.printUTF("msg");
    stream.printOP('=');
    this.msg.toImmTxt(stream);
    stream.printOP('}');
    }

  private static boolean printComma(boolean comma,ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
      }
    return true;
    }

  public static GardaTixScaner fromImmTxt(ImmTxtReader stream) {
    // values
    GardaTixScanerPos xPos = null;
    GardaTixScanerMsg xMsg = null;
    // The text must open with '{', and name=value pairs are read until '}'.
    OceanException.ensure(stream.tryReadOP('{'));
    for (;;) {
      if (stream.tryReadOP('}')) break;
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      // field "pos"
      if (field.equals("pos")) {
        // Delegates to GardaTixScanerPos.fromImmTxt, which always throws, so any input naming pos
        // fails at this point.
        xPos = getPosFromImmTxt(stream);
        // The comma after a value is optional, and a field named twice keeps its last value.
        stream.tryReadOP(',');
        continue;
        }
      // field "msg"
      if (field.equals("msg")) {
        xMsg = getMsgFromImmTxt(stream);
        stream.tryReadOP(',');
        continue;
        }
        // Unknown names stop the parse with an error that includes the field name.
        throw OceanException.err("couldn't recognize field: " + field);
      }
    // create object
    return GardaTixScaner.create(xPos,xMsg);
    }

  private static GardaTixScanerPos getPosFromImmTxt(ImmTxtReader stream) {
    return GardaTixScanerPos.fromImmTxt(stream);
    }

  private static GardaTixScanerMsg getMsgFromImmTxt(ImmTxtReader stream) {
    return GardaTixScanerMsg.fromImmTxt(stream);
    }

  }
