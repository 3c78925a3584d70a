/*
 * Represents a null-related analyzer message as one of twelve kinds, an integer code from 0 to 11,
 * with a payload for five of them. The seven kinds without a payload (codes 0 and 3 to 8) each
 * reuse one shared instance. Codes 1, 2, 9, 10 and 11 get a new instance on each create call,
 * holding a String or an AnalyzerMethodArgument. The is methods test the code, the as methods
 * check the code and a non-null payload before casting, and toString, eq, match and matchUnpack
 * branch over the codes in the same order.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class
AnalyzerNullMsg extends ImmObj implements ImmConv
{
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "AnalyzerNullMsg";

  /**
   * Kind code; every constructor call in this class passes a literal from 0 to 11, and nothing
   * else writes it.
   */
  private final int variant;
  /**
   * Payload for codes 1, 2, 9, 10 and 11: an AnalyzerMethodArgument for code 2 and a String for
   * the others; null for every remaining code.
   */
  private final Object valueOrNull;
  /**
   * Shared instances for the payload-free kinds; codes 1 and 2 have no constant because their
   * instances are built on demand with a payload.
   */
  private static final AnalyzerNullMsg CONST_METHODWITHOUTARGNAMES = new AnalyzerNullMsg(0);
  private static final AnalyzerNullMsg CONST_METHODRETURNNULL = new AnalyzerNullMsg(3);
  private static final AnalyzerNullMsg CONST_METHODNORETURNNULL = new AnalyzerNullMsg(4);
  private static final AnalyzerNullMsg CONST_COMPARENOTNULLREFFORNULL =
    new AnalyzerNullMsg(5);
  private static final AnalyzerNullMsg CONST_USENULLOBJ = new AnalyzerNullMsg(6);
  private static final AnalyzerNullMsg CONST_INCORRECTINITMETHOD = new AnalyzerNullMsg(7);
  private static final AnalyzerNullMsg CONST_INCORRECTCLINITMETHOD =
    new AnalyzerNullMsg(8);


  /**
   * Used only for the payload-free constants, so valueOrNull stays null for them.
   */
  private
  AnalyzerNullMsg(int v)
  {
    this.variant = v;
    this.valueOrNull = null;
  }

  private
  AnalyzerNullMsg(int v, Object valOrNull)
  {
    this.variant = v;
    this.valueOrNull = valOrNull;
  }

  /**
   * Returns the same shared object on each call, so results can be compared with == as well as
   * equals.
   */
  public static AnalyzerNullMsg
  createMethodWithoutArgNames()
  {
    return CONST_METHODWITHOUTARGNAMES;
  }

  /**
   * Builds a fresh instance with code 1 on each call; the payload is not checked here, only later
   * when asSetNullToField reads it.
   */
  public static AnalyzerNullMsg
  createSetNullToField(String val)
  {
    return new AnalyzerNullMsg(1, val);
  }

  public static AnalyzerNullMsg
  createSetNullToMethod(AnalyzerMethodArgument val)
  {
    return new AnalyzerNullMsg(2, val);
  }

  public static AnalyzerNullMsg
  createMethodReturnNull()
  {
    return CONST_METHODRETURNNULL;
  }

  public static AnalyzerNullMsg
  createMethodNoReturnNull()
  {
    return CONST_METHODNORETURNNULL;
  }

  public static AnalyzerNullMsg
  createCompareNotNullRefForNull()
  {
    return CONST_COMPARENOTNULLREFFORNULL;
  }

  public static AnalyzerNullMsg
  createUseNullObj()
  {
    return CONST_USENULLOBJ;
  }

  public static AnalyzerNullMsg
  createIncorrectInitMethod()
  {
    return CONST_INCORRECTINITMETHOD;
  }

  public static AnalyzerNullMsg
  createIncorrectClInitMethod()
  {
    return CONST_INCORRECTCLINITMETHOD;
  }

  /**
   * Codes 9, 10 and 11 each wrap a String and, like code 1, build a new instance per call, so two
   * calls with equal text give distinct but equal objects.
   */
  public static AnalyzerNullMsg
  createExtNonNullableMethodArg(String val)
  {
    return new AnalyzerNullMsg(9, val);
  }

  public static AnalyzerNullMsg
  createUnknownClass(String val)
  {
    return new AnalyzerNullMsg(10, val);
  }

  public static AnalyzerNullMsg
  createUnknownMethod(String val)
  {
    return new AnalyzerNullMsg(11, val);
  }

  //--- misc
  public static AnalyzerNullMsg
  mkSetNullToMethod(String methodName, String argName)
  {
    // Shortcut for code 2: gives the same result as calling createSetNullToMethod on
    // AnalyzerMethodArgument.create(methodName, argName) directly.
    AnalyzerMethodArgument arg = AnalyzerMethodArgument.create(methodName, argName);
    return createSetNullToMethod(arg);
  }//mkSetNullToMethod


  public boolean
  isMethodWithoutArgNames()
  {
    return this.variant == 0;
  }

  public boolean
  isSetNullToField()
  {
    return this.variant == 1;
  }

  /**
   * Guards with OceanException.ensure that the code is 1 and that a payload is set before the cast
   * is reached.
   */
  public String
  asSetNullToField()
  {
    OceanException.ensure(this.isSetNullToField());
    OceanException.ensure(this.valueOrNull != null);

    return (String)this.valueOrNull;
  }

  public boolean
  isSetNullToMethod()
  {
    return this.variant == 2;
  }

  /**
   * Same guard as asSetNullToField, for code 2 and an AnalyzerMethodArgument payload.
   */
  public AnalyzerMethodArgument
  asSetNullToMethod()
  {
    OceanException.ensure(this.isSetNullToMethod());
    OceanException.ensure(this.valueOrNull != null);

    return (AnalyzerMethodArgument)this.valueOrNull;
  }

  public boolean
  isMethodReturnNull()
  {
    return this.variant == 3;
  }

  public boolean
  isMethodNoReturnNull()
  {
    return this.variant == 4;
  }

  public boolean
  isCompareNotNullRefForNull()
  {
    return this.variant == 5;
  }

  public boolean
  isUseNullObj()
  {
    return this.variant == 6;
  }

  public boolean
  isIncorrectInitMethod()
  {
    return this.variant == 7;
  }

  public boolean
  isIncorrectClInitMethod()
  {
    return this.variant == 8;
  }

  public boolean
  isExtNonNullableMethodArg()
  {
    return this.variant == 9;
  }

  /**
   * The three remaining as methods follow the same pattern for codes 9, 10 and 11, each returning
   * its String payload.
   */
  public String
  asExtNonNullableMethodArg()
  {
    OceanException.ensure(this.isExtNonNullableMethodArg());
    OceanException.ensure(this.valueOrNull != null);

    return (String)this.valueOrNull;
  }

  public boolean
  isUnknownClass()
  {
    return this.variant == 10;
  }

  public String
  asUnknownClass()
  {
    OceanException.ensure(this.isUnknownClass());
    OceanException.ensure(this.valueOrNull != null);

    return (String)this.valueOrNull;
  }

  public boolean
  isUnknownMethod()
  {
    return this.variant == 11;
  }

  public String
  asUnknownMethod()
  {
    OceanException.ensure(this.isUnknownMethod());
    OceanException.ensure(this.valueOrNull != null);

    return (String)this.valueOrNull;
  }


  /**
   * Accepts every code from 0 to 11 without reading any payload; only a code outside that range
   * reaches the throw.
   */
  public void
  match()
  {
    if(this.isMethodWithoutArgNames())
      return;
    else
    if(this.isSetNullToField())
      return;
    else
    if(this.isSetNullToMethod())
      return;
    else
    if(this.isMethodReturnNull())
      return;
    else
    if(this.isMethodNoReturnNull())
      return;
    else
    if(this.isCompareNotNullRefForNull())
      return;
    else
    if(this.isUseNullObj())
      return;
    else
    if(this.isIncorrectInitMethod())
      return;
    else
    if(this.isIncorrectClInitMethod())
      return;
    else
    if(this.isExtNonNullableMethodArg())
      return;
    else
    if(this.isUnknownClass())
      return;
    else
    if(this.isUnknownMethod())
      return;

    throw Err.errM(this);
  }

  /**
   * Like match, but for the five payload kinds it also reads the payload through the matching as
   * method, so an instance built with a null payload fails those checks here.
   */
  public void
  matchUnpack()
  {
    if(this.isMethodWithoutArgNames())
      return;
    else
    if(this.isSetNullToField())
    {
      String v = this.asSetNullToField();
    }
    else
    if(this.isSetNullToMethod())
    {
      AnalyzerMethodArgument v = this.asSetNullToMethod();
    }
    else
    if(this.isMethodReturnNull())
      return;
    else
    if(this.isMethodNoReturnNull())
      return;
    else
    if(this.isCompareNotNullRefForNull())
      return;
    else
    if(this.isUseNullObj())
      return;
    else
    if(this.isIncorrectInitMethod())
      return;
    else
    if(this.isIncorrectClInitMethod())
      return;
    else
    if(this.isExtNonNullableMethodArg())
    {
      String v = this.asExtNonNullableMethodArg();
    }
    else
    if(this.isUnknownClass())
    {
      String v = this.asUnknownClass();
    }
    else
    if(this.isUnknownMethod())
    {
      String v = this.asUnknownMethod();
    }
    else
    {
      throw Err.errM(this);
    }
  }

  /**
   * Payload kinds add the payload in parentheses, for example createUnknownClass("Foo") prints
   * unknownClass(Foo); the other kinds print only their name.
   */
  public String
  toString()
  {
    if(this.isMethodWithoutArgNames())
    {
      return "methodWithoutArgNames";
    }
    else if(this.isSetNullToField())
    {
      return "setNullToField" + "(" + this.asSetNullToField() + ")";
    }
    else if(this.isSetNullToMethod())
    {
      return "setNullToMethod" + "(" + this.asSetNullToMethod() + ")";
    }
    else if(this.isMethodReturnNull())
    {
      return "methodReturnNull";
    }
    else if(this.isMethodNoReturnNull())
    {
      return "methodNoReturnNull";
    }
    else if(this.isCompareNotNullRefForNull())
    {
      return "compareNotNullRefForNull";
    }
    else if(this.isUseNullObj())
    {
      return "useNullObj";
    }
    else if(this.isIncorrectInitMethod())
    {
      return "incorrectInitMethod";
    }
    else if(this.isIncorrectClInitMethod())
    {
      return "incorrectClInitMethod";
    }
    else if(this.isExtNonNullableMethodArg())
    {
      return "extNonNullableMethodArg" + "(" + this.asExtNonNullableMethodArg() + ")";
    }
    else if(this.isUnknownClass())
    {
      return "unknownClass" + "(" + this.asUnknownClass() + ")";
    }
    else if(this.isUnknownMethod())
    {
      return "unknownMethod" + "(" + this.asUnknownMethod() + ")";
    }

    throw OceanException.err();
  }

  /**
   * Equal only when both share a code and, for payload kinds, their payloads are equal by equals.
   * For example, createUnknownClass("A") and createUnknownMethod("A") differ, because no branch
   * matches both codes.
   */
  public boolean
  eq(AnalyzerNullMsg obj)
  {
    if(this.isMethodWithoutArgNames() && obj.isMethodWithoutArgNames())
    {
      return true;
    }
    else if(this.isSetNullToField() && obj.isSetNullToField())
    {
      return eqSetNullToField(this.asSetNullToField(), obj.asSetNullToField());
    }
    else if(this.isSetNullToMethod() && obj.isSetNullToMethod())
    {
      return eqSetNullToMethod(this.asSetNullToMethod(), obj.asSetNullToMethod());
    }
    else if(this.isMethodReturnNull() && obj.isMethodReturnNull())
    {
      return true;
    }
    else if(this.isMethodNoReturnNull() && obj.isMethodNoReturnNull())
    {
      return true;
    }
    else if(this.isCompareNotNullRefForNull() && obj.isCompareNotNullRefForNull())
    {
      return true;
    }
    else if(this.isUseNullObj() && obj.isUseNullObj())
    {
      return true;
    }
    else if(this.isIncorrectInitMethod() && obj.isIncorrectInitMethod())
    {
      return true;
    }
    else if(this.isIncorrectClInitMethod() && obj.isIncorrectClInitMethod())
    {
      return true;
    }
    else if(this.isExtNonNullableMethodArg() && obj.isExtNonNullableMethodArg())
    {
      return eqExtNonNullableMethodArg(this.asExtNonNullableMethodArg(), obj.asExtNonNullableMethodArg());
    }
    else if(this.isUnknownClass() && obj.isUnknownClass())
    {
      return eqUnknownClass(this.asUnknownClass(), obj.asUnknownClass());
    }
    else if(this.isUnknownMethod() && obj.isUnknownMethod())
    {
      return eqUnknownMethod(this.asUnknownMethod(), obj.asUnknownMethod());
    }


    return false;
  }

  /**
   * The five helpers compare payloads with the payload's own equals; the callers have already
   * passed both payloads through the as methods' non-null checks.
   */
  private static boolean
  eqSetNullToField(String o1, String o2)
  {
    return o1.equals(o2);
  }

  private static boolean
  eqSetNullToMethod(AnalyzerMethodArgument o1, AnalyzerMethodArgument o2)
  {
    return o1.equals(o2);
  }

  private static boolean
  eqExtNonNullableMethodArg(String o1, String o2)
  {
    return o1.equals(o2);
  }

  private static boolean
  eqUnknownClass(String o1, String o2)
  {
    return o1.equals(o2);
  }

  private static boolean
  eqUnknownMethod(String o1, String o2)
  {
    return o1.equals(o2);
  }

  public boolean
  equals(Object obj)
  {
    return obj instanceof AnalyzerNullMsg
      && eq((AnalyzerNullMsg)obj);
  }

  /**
   * Casts without checking, so an ImmObj of another type gives a ClassCastException.
   */
  static public AnalyzerNullMsg
  fromImm(ImmObj imm)
  {
    return (AnalyzerNullMsg)(imm);
  }

  public ImmObj
  toImm()
  {
    return this;
  }

  public void
  toImmTxt(ImmTxtWriter stream)
  {
    OceanException.err("no mapping to immtxt");
  }

  static public AnalyzerNullMsg
  fromImmTxt(ImmTxtReader stream)
  {
    // Text reading is not offered for this type: every call throws, whatever the stream holds.
    throw OceanException.err("no mapping to immtxt");
  }
}
