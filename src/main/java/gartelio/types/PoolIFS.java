/*
 * Represents a tagged value that is one of an int, a double or a String. The tag is kept in
 * variant (0 int, 1 float, 2 string) and the boxed value in valueOrNull. Each as accessor checks
 * the tag and a non-null value through OceanException.ensure before casting, so reading the wrong
 * variant fails there rather than with a ClassCastException. Equality needs matching tags and
 * equal payloads. No ImmTxt form exists for this type.
 */
package gartelio.types;

/*
 * PoolIFS; Immutable Object implementing union:{int:Int| float:Float| string:String}
 */
public class PoolIFS extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv
{
  public final static schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR =
    gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

  public final static String TYPE_NAME = "PoolIFS";

  private final int variant;
  private final Object valueOrNull;

  /**
   * The constructor is private, so instances come only from the three create methods, which pair
   * each tag with the boxed type its accessor casts to.
   */
  private PoolIFS(int variant, Object value)
  {
    this.variant = variant;
    this.valueOrNull = value;
  }

  public static PoolIFS createInt(int value)
  {
    return new PoolIFS(0, new Integer(value));
  }

  public static PoolIFS createFloat(double value)
  {
    return new PoolIFS(1, new Double(value));
  }

  /**
   * A null value is stored as given, and asString on it then fails the non-null check.
   */
  public static PoolIFS createString(String value)
  {
    return new PoolIFS(2, value);
  }

  public boolean isInt() { return this.variant == 0; }

  public int asInt()
  {
    m2.ocean.common.OceanException.ensure(this.isInt());
    Object o = valueOrNull; m2.ocean.common.OceanException.ensure(o != null);
    return ((java.lang.Integer)o).intValue();
  }

  public boolean isFloat() { return this.variant == 1; }

  public double asFloat()
  {
    m2.ocean.common.OceanException.ensure(this.isFloat());
    Object o = valueOrNull; m2.ocean.common.OceanException.ensure(o != null);
    return ((java.lang.Double)o).doubleValue();
  }

  public boolean isString() { return this.variant == 2; }

  public String asString()
  {
    m2.ocean.common.OceanException.ensure(this.isString());
    Object o = valueOrNull; m2.ocean.common.OceanException.ensure(o != null);
    return ((java.lang.String)o);
  }
  
  public void match()
  {
    if(this.isInt() || this.isFloat() || this.isString()) return;
    throw ocean.common.Err.errM(this);
  }

  /**
   * Calls the accessor for the current tag, so a missing payload surfaces here; the returned value
   * is dropped.
   */
  public void matchUnpack()
  {
    if(this.isInt())
    {
      this.asInt();
    }
    else if(this.isFloat())
    {
      this.asFloat();
    }
    else if(this.isString())
    {
      this.asString();
    }
    else throw ocean.common.Err.errM(this);
  }

  public String toString()
  {
    if(this.isInt()) return "int(" + this.asInt() + ")";
    if(this.isFloat()) return "float(" + this.asFloat() + ")";
    if(this.isString()) return "string(" + this.asString() + ")";
    throw m2.ocean.common.OceanException.err();
  }

  /**
   * Values with different tags never compare equal, so createInt(1) and createFloat(1.0) give
   * false even though the numbers match.
   */
  public boolean eq(PoolIFS obj)
  {
    if(this.isInt() && obj.isInt())
    {
      return PoolIFS.eqInt(this.asInt(), obj.asInt());
    }
    if(this.isFloat() && obj.isFloat())
    {
      return PoolIFS.eqFloat(this.asFloat(), obj.asFloat());
    }
    if(this.isString() && obj.isString())
    {
      return PoolIFS.eqString(this.asString(), obj.asString());
    }
    return false;
  }

  private static boolean eqInt(int o1, int o2)
  {
    return o1 == o2;
  }

  /**
   * Uses primitive ==, so NaN is unequal to itself and 0.0 equals -0.0.
   */
  private static boolean eqFloat(double o1, double o2)
  {
    return o1 == o2;
  }

  private static boolean eqString(String o1, String o2)
  {
    return o1.equals(o2);
  }

  public boolean equals(Object obj)
  {
    return obj instanceof PoolIFS && this.eq((PoolIFS)obj);
  }

  public static gartelio.types.PoolIFS fromImm(m2.ocean.datatypes.ImmObj imm)
  {
    return (gartelio.types.PoolIFS)imm;
  }

  public m2.ocean.datatypes.ImmObj toImm()
  {
    return this;
  }

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream)
  {
    m2.ocean.common.OceanException.err("no mapping to immtxt");
  }

  public static gartelio.types.PoolIFS fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream)
  {
    throw m2.ocean.common.OceanException.err("no mapping to immtxt");
  }
}
