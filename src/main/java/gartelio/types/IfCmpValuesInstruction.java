/*
 * Represents one of eight two-operand comparison instructions as an immutable tagged value. An int
 * tag from 0 to 7 picks the variant, and a boxed Integer holds the single int operand the
 * factories take. Callers build instances only through the static create methods, test the variant
 * with an is method, and read the operand with the matching as method, which checks both tag and
 * payload before unboxing. match, matchUnpack, toString and eq all dispatch by testing the tags in
 * the same fixed order, from if_icmpeq to if_acmpne. Conversion to the immutable-object layer
 * returns the instance itself, and reading from text is not supported.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class IfCmpValuesInstruction
extends ImmObj
implements ImmConv
{
  /**
   * Reuses SchemaClass's descriptor; only TYPE_NAME below is specific to this type.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = 
    SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "IfCmpValuesInstruction";


  /**
   * Variant tag: the factories set 0 for if_icmpeq through 7 for if_acmpne in declaration order,
   * and each is method compares against the same constant, so adding a variant needs a new unused
   * number in both places.
   */
  private final int variant;
  /**
   * Typed as Object, but every factory here stores a non-null Integer, which the as methods cast
   * back after their null check.
   */
  private final Object valueOrNull;

  /**
   * Private, so every instance comes from a factory that pairs a valid tag with an Integer
   * payload.
   */
  private IfCmpValuesInstruction(int variant_ , Object valueOrNull_)
  {
    variant = variant_;
    valueOrNull = valueOrNull_;
  }

  // constructors

  /**
   * constructor for if_icmpeq variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_icmpeq(int value)
  {
    // For example, createIf_icmpeq(12) yields tag 0 with Integer 12, and asIf_icmpeq() then
    // returns 12.
    return new IfCmpValuesInstruction(0, new Integer(value));
  }

  /**
   * constructor for if_icmpne variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_icmpne(int value)
  {
    return new IfCmpValuesInstruction(1, new Integer(value));
  }

  /**
   * constructor for if_icmplt variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_icmplt(int value)
  {
    return new IfCmpValuesInstruction(2, new Integer(value));
  }

  /**
   * constructor for if_icmpge variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_icmpge(int value)
  {
    return new IfCmpValuesInstruction(3, new Integer(value));
  }

  /**
   * constructor for if_icmpgt variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_icmpgt(int value)
  {
    return new IfCmpValuesInstruction(4, new Integer(value));
  }

  /**
   * constructor for if_icmple variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_icmple(int value)
  {
    return new IfCmpValuesInstruction(5, new Integer(value));
  }

  /**
   * constructor for if_acmpeq variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_acmpeq(int value)
  {
    return new IfCmpValuesInstruction(6, new Integer(value));
  }

  /**
   * constructor for if_acmpne variant
   * @param value byte index
   */
  public static IfCmpValuesInstruction createIf_acmpne(int value)
  {
    return new IfCmpValuesInstruction(7, new Integer(value));
  }


  // selectors for convenient matching

  public boolean isIf_icmpeq()
  {
    return variant == 0;
  }

  public int asIf_icmpeq()
  {
    // The tag is checked first, so calling asIf_icmpeq on an if_icmpne instance takes the
    // OceanException failure path instead of returning the other variant's operand.
    OceanException.ensure(isIf_icmpeq());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    // The cast relies on the factories having stored an Integer; each as method below follows the
    // same tag check, null check and unbox sequence.
    return ((Integer)o).intValue();
  }

  public boolean isIf_icmpne()
  {
    return variant == 1;
  }

  public int asIf_icmpne()
  {
    OceanException.ensure(isIf_icmpne());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIf_icmplt()
  {
    return variant == 2;
  }

  public int asIf_icmplt()
  {
    OceanException.ensure(isIf_icmplt());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIf_icmpge()
  {
    return variant == 3;
  }

  public int asIf_icmpge()
  {
    OceanException.ensure(isIf_icmpge());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIf_icmpgt()
  {
    return variant == 4;
  }

  public int asIf_icmpgt()
  {
    OceanException.ensure(isIf_icmpgt());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIf_icmple()
  {
    return variant == 5;
  }

  public int asIf_icmple()
  {
    OceanException.ensure(isIf_icmple());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIf_acmpeq()
  {
    return variant == 6;
  }

  public int asIf_acmpeq()
  {
    OceanException.ensure(isIf_acmpeq());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIf_acmpne()
  {
    return variant == 7;
  }

  public int asIf_acmpne()
  {
    OceanException.ensure(isIf_acmpne());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }


  // matching
  public void match()
  {
    // Returns quietly for any tag from 0 to 7; only a tag outside that range reaches the error at
    // the end, which is built from this instance.
    if (isIf_icmpeq()) { return; }
    if (isIf_icmpne()) { return; }
    if (isIf_icmplt()) { return; }
    if (isIf_icmpge()) { return; }
    if (isIf_icmpgt()) { return; }
    if (isIf_icmple()) { return; }
    if (isIf_acmpeq()) { return; }
    if (isIf_acmpne()) { return; }
    throw Err.errM(this);
  }

  // matching with variable
  public void matchUnpack()
  {
    // Unlike match, this also calls the variant's accessor and discards the result, so it checks
    // that the payload is present and is an Integer, not just that the tag is known.
    if (isIf_icmpeq()) { asIf_icmpeq(); }
    else if (isIf_icmpne()) { asIf_icmpne(); }
    else if (isIf_icmplt()) { asIf_icmplt(); }
    else if (isIf_icmpge()) { asIf_icmpge(); }
    else if (isIf_icmpgt()) { asIf_icmpgt(); }
    else if (isIf_icmple()) { asIf_icmple(); }
    else if (isIf_acmpeq()) { asIf_acmpeq(); }
    else if (isIf_acmpne()) { asIf_acmpne(); }
    else
    {
      throw Err.errM(this);
    }
  }

  // toString

  public String toString()
  {
    // Renders the variant's mnemonic with its operand in parentheses, so createIf_icmplt(12) gives
    // if_icmplt(12). The final throw is reached only for a tag outside 0 to 7.
    if (isIf_icmpeq())
    {
      String o1 = String.valueOf(asIf_icmpeq());
      return
        new StringBuffer()
          .append("if_icmpeq(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIf_icmpne())
    {
      String o1 = String.valueOf(asIf_icmpne());
      return
        new StringBuffer()
          .append("if_icmpne(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIf_icmplt())
    {
      String o1 = String.valueOf(asIf_icmplt());
      return
        new StringBuffer()
          .append("if_icmplt(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIf_icmpge())
    {
      String o1 = String.valueOf(asIf_icmpge());
      return
        new StringBuffer()
          .append("if_icmpge(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIf_icmpgt())
    {
      String o1 = String.valueOf(asIf_icmpgt());
      return
        new StringBuffer()
          .append("if_icmpgt(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIf_icmple())
    {
      String o1 = String.valueOf(asIf_icmple());
      return
        new StringBuffer()
          .append("if_icmple(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIf_acmpeq())
    {
      String o1 = String.valueOf(asIf_acmpeq());
      return
        new StringBuffer()
          .append("if_acmpeq(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIf_acmpne())
    {
      String o1 = String.valueOf(asIf_acmpne());
      return
        new StringBuffer()
          .append("if_acmpne(")
          .append(o1)
          .append(")")
          .toString();
    }
    throw OceanException.err();
  }

  // eq

  public boolean eq(IfCmpValuesInstruction obj)
  {
    // Equal only when both carry the same tag and equal operands. createIf_icmpeq(5) against
    // createIf_icmpne(5) falls through every check to false. obj must be non-null, because its is
    // method is called once this instance's own tag test succeeds.
    if (isIf_icmpeq() && obj.isIf_icmpeq())
    {
      return
        eqIf_icmpeq
          (
          asIf_icmpeq()
          , obj.asIf_icmpeq()
          );
    }
    if (isIf_icmpne() && obj.isIf_icmpne())
    {
      return
        eqIf_icmpne
          (
          asIf_icmpne()
          , obj.asIf_icmpne()
          );
    }
    if (isIf_icmplt() && obj.isIf_icmplt())
    {
      return
        eqIf_icmplt
          (
          asIf_icmplt()
          , obj.asIf_icmplt()
          );
    }
    if (isIf_icmpge() && obj.isIf_icmpge())
    {
      return
        eqIf_icmpge
          (
          asIf_icmpge()
          , obj.asIf_icmpge()
          );
    }
    if (isIf_icmpgt() && obj.isIf_icmpgt())
    {
      return
        eqIf_icmpgt
          (
          asIf_icmpgt()
          , obj.asIf_icmpgt()
          );
    }
    if (isIf_icmple() && obj.isIf_icmple())
    {
      return
        eqIf_icmple
          (
          asIf_icmple()
          , obj.asIf_icmple()
          );
    }
    if (isIf_acmpeq() && obj.isIf_acmpeq())
    {
      return
        eqIf_acmpeq
          (
          asIf_acmpeq()
          , obj.asIf_acmpeq()
          );
    }
    if (isIf_acmpne() && obj.isIf_acmpne())
    {
      return
        eqIf_acmpne
          (
          asIf_acmpne()
          , obj.asIf_acmpne()
          );
    }
    return false;
  }

  /**
   * All eight helpers compare the unboxed operands with ==, so equality depends on the int values
   * and not on which Integer objects hold them.
   */
  private static boolean eqIf_icmpeq
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIf_icmpne
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIf_icmplt
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIf_icmpge
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIf_icmpgt
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIf_icmple
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIf_acmpeq
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIf_acmpne
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  // eq Object wrapper
  public boolean equals(Object obj)
  {
    // instanceof rejects null and other classes before the cast, so eq is never handed null from
    // here.
    return obj instanceof IfCmpValuesInstruction && eq((IfCmpValuesInstruction)obj);
  }

  // == implementation of ImmConv interface

  public static IfCmpValuesInstruction fromImm(ImmObj imm)
  {
    // Plain cast: an ImmObj of any other class raises ClassCastException.
    return (IfCmpValuesInstruction)imm;
  }

  public ImmObj toImm()
  {
    // The class already extends ImmObj, so no conversion is needed and the same object is
    // returned.
    return this;
  }

  // == immtxt conversion

  public void toImmTxt(ImmTxtWriter stream)
  {
    OceanException.err("no mapping to immtxt");
  }

  public static IfCmpValuesInstruction fromImmTxt(ImmTxtReader stream)
  {
    // Always throws, so no instance can be read back from immtxt.
    throw OceanException.err("no mapping to immtxt");
  }

}
