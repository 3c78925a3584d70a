/*
 * Represents a closed four-way tag (info, warn, err, terminate) held as an int variant from 0 to
 * 3. Each variant is one shared constant returned by its create method. The is-methods, match,
 * toString and eq all branch on that int. The type has no immtxt form, so both of its text methods
 * throw.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class LogMsgType extends ImmObj
  implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "LogMsgType";

  /**
   * Because the constructor is private, the only instances built are the four constants below,
   * with values 0 to 3.
   */
  private final int variant;

  // constructors
  private LogMsgType(int variant)
  {
    this.variant = variant;
  }

  // constants    
  private static final LogMsgType CONST_INFO = new LogMsgType(0);
  private static final LogMsgType CONST_WARN = new LogMsgType(1);
  private static final LogMsgType CONST_ERR = new LogMsgType(2);
  private static final LogMsgType CONST_TERMINATE = new LogMsgType(3);

  // creators
  public static LogMsgType createInfo()
  {
    // Returns the shared constant rather than a new object, so all info values are the same
    // instance.
    return CONST_INFO;
  }

  public static LogMsgType createWarn()
  {
    return CONST_WARN;
  }

  public static LogMsgType createErr()
  {
    return CONST_ERR;
  }

  public static LogMsgType createTerminate()
  {
    return CONST_TERMINATE;
  }


  // operations
  public void match()
  {
    // With any of the four constants this returns normally; a variant outside 0–3 would end in
    // Err.errM.
    if (isInfo() || isWarn() || isErr() || isTerminate())
      return;
    throw Err.errM(this);
  }

  // operations
  public boolean isInfo()  { return variant == 0; }
  public boolean isWarn()  { return variant == 1; }
  public boolean isErr()  { return variant == 2; }
  public boolean isTerminate()  { return variant == 3; }


  public String toString()
  {
    // Maps 0 to 3 onto their names; for example, createErr().toString() gives "err".
    if (isInfo()) return "info";
    if (isWarn()) return "warn";
    if (isErr() ) return "err";
    if (isTerminate() ) return "terminate";
    throw OceanException.err();
  }


  // equality
  public boolean eq(LogMsgType obj)
  {
    // Amounts to comparing the two variant ints; obj must be non-null, because its is-methods are
    // called directly.
    if (isInfo() && obj.isInfo()) return true;
    if (isWarn() && obj.isWarn()) return true;
    if (isErr() && obj.isErr()) return true;
    if (isTerminate() && obj.isTerminate()) return true;
    return false;
  }


  public boolean equals(Object obj)
  {
    return (obj instanceof LogMsgType && eq((LogMsgType)obj));
  }

  //=========================================================================
  //  dataTypes
  //=========================================================================

  public static LogMsgType fromImm(ImmObj imm)
  {
    return (LogMsgType) imm;
  }

  public ImmObj toImm()
  {
    return this;
  }


  //=========================================================================
  //  immTxt
  //=========================================================================

  public void toImmTxt(ImmTxtWriter stream)
  {
    // Writing always fails, and fromImmTxt below fails the same way, so values of this type can't
    // be stored in immtxt.
    throw OceanException.err("no mapping to immtxt");
  }

  public static LogMsgType fromImmTxt(ImmTxtReader stream)
  {
    throw OceanException.err("no mapping to immtxt");
  }

}
