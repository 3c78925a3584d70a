/*
 * Models a closed set of eight constants, each an instance fixed at class load with variant 0
 * through 7, in the order IASTORE, LASTORE, FASTORE, DASTORE, AASTORE, BASTORE, CASTORE, SASTORE.
 * The create methods return these shared instances rather than new objects, so two values of the
 * same kind are the same reference. The is methods test the variant, and toString, eq and match
 * each dispatch through them. No ImmTxt form exists for this type.
 */
package gartelio.types;

/*
 * PopArrayInstruction; Immutable Object implementing Enumeration{IASTORE;LASTORE;FASTORE;DASTORE;AASTORE;BASTORE;CASTORE;SASTORE}
 */
public class PopArrayInstruction extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv
{
  public final static schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR =
    gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

  public final static String TYPE_NAME = "PopArrayInstruction";

  /**
   * The constructor is private and is called only in these eight lines, so variant lies in 0 to 7
   * for every instance made here.
   */
  private final static PopArrayInstruction CONST_IASTORE = new PopArrayInstruction(0);
  private final static PopArrayInstruction CONST_LASTORE = new PopArrayInstruction(1);
  private final static PopArrayInstruction CONST_FASTORE = new PopArrayInstruction(2);
  private final static PopArrayInstruction CONST_DASTORE = new PopArrayInstruction(3);
  private final static PopArrayInstruction CONST_AASTORE = new PopArrayInstruction(4);
  private final static PopArrayInstruction CONST_BASTORE = new PopArrayInstruction(5);
  private final static PopArrayInstruction CONST_CASTORE = new PopArrayInstruction(6);
  private final static PopArrayInstruction CONST_SASTORE = new PopArrayInstruction(7);

  private PopArrayInstruction(int variant)
  {
    this.variant = variant;
  }

  private final int variant;

  /**
   * Returns the shared constant, so repeated calls yield the identical object; the other create
   * methods work the same way.
   */
  public static PopArrayInstruction createIastore()
  {
    return CONST_IASTORE;
  }

  public static PopArrayInstruction createLastore()
  {
    return CONST_LASTORE;
  }

  public static PopArrayInstruction createFastore()
  {
    return CONST_FASTORE;
  }

  public static PopArrayInstruction createDastore()
  {
    return CONST_DASTORE;
  }

  public static PopArrayInstruction createAastore()
  {
    return CONST_AASTORE;
  }

  public static PopArrayInstruction createBastore()
  {
    return CONST_BASTORE;
  }

  public static PopArrayInstruction createCastore()
  {
    return CONST_CASTORE;
  }

  public static PopArrayInstruction createSastore()
  {
    return CONST_SASTORE;
  }

  /**
   * Passes for every variant from 0 to 7, so it returns for each instance built in this class.
   */
  public void match()
  {
    if(this.isIastore() || this.isLastore() || this.isFastore() || this.isDastore() || this.isAastore() || this.isBastore() || this.isCastore() || this.isSastore()) return;
    throw ocean.common.Err.errM(this);
  }

  public boolean isIastore() { return this.variant == 0; }

  public boolean isLastore() { return this.variant == 1; }

  public boolean isFastore() { return this.variant == 2; }

  public boolean isDastore() { return this.variant == 3; }

  public boolean isAastore() { return this.variant == 4; }

  public boolean isBastore() { return this.variant == 5; }

  public boolean isCastore() { return this.variant == 6; }

  public boolean isSastore() { return this.variant == 7; }

  /**
   * Gives the lower-case name of the constant, so variant 4 maps to "aastore".
   */
  public String toString()
  {
    if(this.isIastore()) return "iastore";
    if(this.isLastore()) return "lastore";
    if(this.isFastore()) return "fastore";
    if(this.isDastore()) return "dastore";
    if(this.isAastore()) return "aastore";
    if(this.isBastore()) return "bastore";
    if(this.isCastore()) return "castore";
    if(this.isSastore()) return "sastore";
    throw m2.ocean.common.OceanException.err();
  }

  /**
   * True only when both sides report the same variant; because each kind is a single shared
   * instance, for these constants this matches reference identity.
   */
  public boolean eq(PopArrayInstruction obj)
  {
    if(this.isIastore() && obj.isIastore()) return true;
    if(this.isLastore() && obj.isLastore()) return true;
    if(this.isFastore() && obj.isFastore()) return true;
    if(this.isDastore() && obj.isDastore()) return true;
    if(this.isAastore() && obj.isAastore()) return true;
    if(this.isBastore() && obj.isBastore()) return true;
    if(this.isCastore() && obj.isCastore()) return true;
    if(this.isSastore() && obj.isSastore()) return true;
    return false;
  }

  public boolean equals(Object obj)
  {
    return obj instanceof PopArrayInstruction && this.eq((PopArrayInstruction)obj);
  }

  public static gartelio.types.PopArrayInstruction fromImm(m2.ocean.datatypes.ImmObj imm)
  {
    return (gartelio.types.PopArrayInstruction)imm;
  }

  public m2.ocean.datatypes.ImmObj toImm()
  {
    return this;
  }

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream)
  {
    m2.ocean.common.OceanException.err("no mapping to immtxt");
  }

  public static gartelio.types.PopArrayInstruction fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream)
  {
    throw m2.ocean.common.OceanException.err("no mapping to immtxt");
  }
}
