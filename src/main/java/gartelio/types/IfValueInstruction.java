/*
 * Models eight single-operand conditional instructions, ifeq through ifnonnull, as one immutable
 * tagged value. An int tag from 0 to 7 selects the variant, and a boxed Integer carries the
 * operand given to the factory. Instances come only from the create factories; callers test with
 * an is method and extract with the matching as method, which validates tag and payload before
 * unboxing. match, matchUnpack, toString and eq walk the variants in the same fixed order, and
 * equality needs both tag and operand to agree. The instance serves as its own ImmObj, and reading
 * from immtxt always fails.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class IfValueInstruction
extends ImmObj
implements ImmConv
{
  /**
   * Shares SchemaClass's descriptor; TYPE_NAME is the per-type part.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = 
    SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "IfValueInstruction";


  /**
   * Tag values run 0 for ifeq up to 7 for ifnonnull, matching the factory order; each is method
   * tests one of these constants.
   */
  private final int variant;
  /**
   * Always a non-null Integer when built by the factories below; the as methods cast it back after
   * checking.
   */
  private final Object valueOrNull;

  /**
   * Private, so only the factories choose a tag and its payload together.
   */
  private IfValueInstruction(int variant_ , Object valueOrNull_)
  {
    variant = variant_;
    valueOrNull = valueOrNull_;
  }

  // constructors

  /**
   * constructor for ifeq variant
   * @param value byte index
   */
  public static IfValueInstruction createIfeq(int value)
  {
    // Boxes the operand; createIfeq(9) yields tag 0 holding Integer 9.
    return new IfValueInstruction(0, new Integer(value));
  }

  /**
   * constructor for ifne variant
   * @param value byte index
   */
  public static IfValueInstruction createIfne(int value)
  {
    return new IfValueInstruction(1, new Integer(value));
  }

  /**
   * constructor for iflt variant
   * @param value byte index
   */
  public static IfValueInstruction createIflt(int value)
  {
    return new IfValueInstruction(2, new Integer(value));
  }

  /**
   * constructor for ifge variant
   * @param value byte index
   */
  public static IfValueInstruction createIfge(int value)
  {
    return new IfValueInstruction(3, new Integer(value));
  }

  /**
   * constructor for ifgt variant
   * @param value byte index
   */
  public static IfValueInstruction createIfgt(int value)
  {
    return new IfValueInstruction(4, new Integer(value));
  }

  /**
   * constructor for ifle variant
   * @param value byte index
   */
  public static IfValueInstruction createIfle(int value)
  {
    return new IfValueInstruction(5, new Integer(value));
  }

  /**
   * constructor for ifnull variant
   * @param value byte index
   */
  public static IfValueInstruction createIfnull(int value)
  {
    // The null-testing variants carry an int operand exactly like the others; createIfnull(7)
    // stores tag 6 with Integer 7.
    return new IfValueInstruction(6, new Integer(value));
  }

  /**
   * constructor for ifnonnull variant
   * @param value byte index
   */
  public static IfValueInstruction createIfnonnull(int value)
  {
    return new IfValueInstruction(7, new Integer(value));
  }


  // selectors for convenient matching

  public boolean isIfeq()
  {
    return variant == 0;
  }

  public int asIfeq()
  {
    // Checks the tag before touching the payload, so asking an ifne instance for asIfeq fails
    // instead of returning its operand.
    OceanException.ensure(isIfeq());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    // The cast assumes an Integer payload, which every factory supplies; the other as methods
    // repeat this tag check, null check and unbox sequence.
    return ((Integer)o).intValue();
  }

  public boolean isIfne()
  {
    return variant == 1;
  }

  public int asIfne()
  {
    OceanException.ensure(isIfne());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIflt()
  {
    return variant == 2;
  }

  public int asIflt()
  {
    OceanException.ensure(isIflt());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIfge()
  {
    return variant == 3;
  }

  public int asIfge()
  {
    OceanException.ensure(isIfge());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIfgt()
  {
    return variant == 4;
  }

  public int asIfgt()
  {
    OceanException.ensure(isIfgt());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIfle()
  {
    return variant == 5;
  }

  public int asIfle()
  {
    OceanException.ensure(isIfle());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIfnull()
  {
    return variant == 6;
  }

  public int asIfnull()
  {
    OceanException.ensure(isIfnull());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }

  public boolean isIfnonnull()
  {
    return variant == 7;
  }

  public int asIfnonnull()
  {
    OceanException.ensure(isIfnonnull());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return ((Integer)o).intValue();
  }


  // matching
  public void match()
  {
    // Succeeds for any tag 0 to 7; an unknown tag reaches the Err.errM failure built from this
    // instance.
    if (isIfeq()) { return; }
    if (isIfne()) { return; }
    if (isIflt()) { return; }
    if (isIfge()) { return; }
    if (isIfgt()) { return; }
    if (isIfle()) { return; }
    if (isIfnull()) { return; }
    if (isIfnonnull()) { return; }
    throw Err.errM(this);
  }

  // matching with variable
  public void matchUnpack()
  {
    // Same dispatch as match, but also runs the accessor, so a missing or non-Integer payload is
    // caught as well as an unknown tag.
    if (isIfeq()) { asIfeq(); }
    else if (isIfne()) { asIfne(); }
    else if (isIflt()) { asIflt(); }
    else if (isIfge()) { asIfge(); }
    else if (isIfgt()) { asIfgt(); }
    else if (isIfle()) { asIfle(); }
    else if (isIfnull()) { asIfnull(); }
    else if (isIfnonnull()) { asIfnonnull(); }
    else
    {
      throw Err.errM(this);
    }
  }

  // toString

  public String toString()
  {
    // Produces the mnemonic followed by the operand in parentheses, e.g. createIfgt(4) prints
    // ifgt(4). The trailing throw is reached only for a tag outside 0 to 7.
    if (isIfeq())
    {
      String o1 = String.valueOf(asIfeq());
      return
        new StringBuffer()
          .append("ifeq(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIfne())
    {
      String o1 = String.valueOf(asIfne());
      return
        new StringBuffer()
          .append("ifne(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIflt())
    {
      String o1 = String.valueOf(asIflt());
      return
        new StringBuffer()
          .append("iflt(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIfge())
    {
      String o1 = String.valueOf(asIfge());
      return
        new StringBuffer()
          .append("ifge(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIfgt())
    {
      String o1 = String.valueOf(asIfgt());
      return
        new StringBuffer()
          .append("ifgt(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIfle())
    {
      String o1 = String.valueOf(asIfle());
      return
        new StringBuffer()
          .append("ifle(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIfnull())
    {
      String o1 = String.valueOf(asIfnull());
      return
        new StringBuffer()
          .append("ifnull(")
          .append(o1)
          .append(")")
          .toString();
    }
    if (isIfnonnull())
    {
      String o1 = String.valueOf(asIfnonnull());
      return
        new StringBuffer()
          .append("ifnonnull(")
          .append(o1)
          .append(")")
          .toString();
    }
    throw OceanException.err();
  }

  // eq

  public boolean eq(IfValueInstruction obj)
  {
    // Returns true only when tags match and operands are equal, so createIfeq(3) and createIfne(3)
    // compare false. obj is dereferenced once this instance's own tag test succeeds, so it must
    // not be null.
    if (isIfeq() && obj.isIfeq())
    {
      return
        eqIfeq
          (
          asIfeq()
          , obj.asIfeq()
          );
    }
    if (isIfne() && obj.isIfne())
    {
      return
        eqIfne
          (
          asIfne()
          , obj.asIfne()
          );
    }
    if (isIflt() && obj.isIflt())
    {
      return
        eqIflt
          (
          asIflt()
          , obj.asIflt()
          );
    }
    if (isIfge() && obj.isIfge())
    {
      return
        eqIfge
          (
          asIfge()
          , obj.asIfge()
          );
    }
    if (isIfgt() && obj.isIfgt())
    {
      return
        eqIfgt
          (
          asIfgt()
          , obj.asIfgt()
          );
    }
    if (isIfle() && obj.isIfle())
    {
      return
        eqIfle
          (
          asIfle()
          , obj.asIfle()
          );
    }
    if (isIfnull() && obj.isIfnull())
    {
      return
        eqIfnull
          (
          asIfnull()
          , obj.asIfnull()
          );
    }
    if (isIfnonnull() && obj.isIfnonnull())
    {
      return
        eqIfnonnull
          (
          asIfnonnull()
          , obj.asIfnonnull()
          );
    }
    return false;
  }

  /**
   * Every helper below is the same int comparison, applied after both operands are unboxed.
   */
  private static boolean eqIfeq
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIfne
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIflt
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIfge
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIfgt
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIfle
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIfnull
  (
    int o1
    , int o2
  )
  {
    return o1 == o2;
  }

  private static boolean eqIfnonnull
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
    // Null and foreign types fail instanceof, so eq only ever receives a real IfValueInstruction
    // from here.
    return obj instanceof IfValueInstruction && eq((IfValueInstruction)obj);
  }

  // == implementation of ImmConv interface

  public static IfValueInstruction fromImm(ImmObj imm)
  {
    // Unchecked cast: passing an ImmObj of another class raises ClassCastException.
    return (IfValueInstruction)imm;
  }

  public ImmObj toImm()
  {
    // Already an ImmObj, so the object itself is returned.
    return this;
  }

  // == immtxt conversion

  public void toImmTxt(ImmTxtWriter stream)
  {
    OceanException.err("no mapping to immtxt");
  }

  public static IfValueInstruction fromImmTxt(ImmTxtReader stream)
  {
    // Always throws, so this type has no text form to read.
    throw OceanException.err("no mapping to immtxt");
  }

}
