/*
 * Represents a tagged value that holds either a long (variant 0) or a double (variant 1), boxed in
 * valueOrNull. The create methods set the tag and the box together. asLong and asDouble check both
 * the tag and a non-null payload before unboxing. Two values are equal only when their tags match
 * and their primitives compare equal with ==. No ImmTxt form exists for this type.
 */
package gartelio.types;

/*
 * PoolLD; Immutable Object implementing union:{long:Long| double:Double}
 */
public class PoolLD extends m2.ocean.datatypes.ImmObj
  implements m2.ocean.datatypes.ImmConv
{
  public final static schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR =
    gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

  public final static String TYPE_NAME = "PoolLD";

  private final int variant;
  private final Object valueOrNull;

  private PoolLD(int variant, Object value)
  {
    this.variant = variant;
    this.valueOrNull = value;
  }

  public static PoolLD createLong(long value)
  {
    return new PoolLD(0, new Long(value));
  }

  public static PoolLD createDouble(double value)
  {
    return new PoolLD(1, new Double(value));
  }

  public boolean isLong() { return this.variant == 0; }

  /**
   * Fails through OceanException.ensure when called on a double value instead of converting it.
   */
  public long asLong()
  {
    m2.ocean.common.OceanException.ensure(this.isLong());
    Object o = valueOrNull; m2.ocean.common.OceanException.ensure(o != null);
    return ((java.lang.Long)o).longValue();
  }

  public boolean isDouble() { return this.variant == 1; }

  public double asDouble()
  {
    m2.ocean.common.OceanException.ensure(this.isDouble());
    Object o = valueOrNull; m2.ocean.common.OceanException.ensure(o != null);
    return ((java.lang.Double)o).doubleValue();
  }
  
  public void match()
  {
    if(this.isLong() || this.isDouble()) return;
    throw ocean.common.Err.errM(this);
  }

  /**
   * Reads the payload for whichever tag is set, which checks the pairing of tag and value; the
   * value itself is discarded.
   */
  public void matchUnpack()
  {
    if(this.isLong())
    {
      this.asLong();
    }
    else if(this.isDouble())
    {
      this.asDouble();
    }
    else throw ocean.common.Err.errM(this);
  }

  public String toString()
  {
    if(this.isLong()) return "long(" + this.asLong() + ")";
    if(this.isDouble()) return "double(" + this.asDouble() + ")";
    throw m2.ocean.common.OceanException.err();
  }

  /**
   * A long and a double never compare equal here, so createLong(2) differs from createDouble(2.0).
   */
  public boolean eq(PoolLD obj)
  {
    if(this.isLong() && obj.isLong())
    {
      return PoolLD.eqLong(this.asLong(), obj.asLong());
    }
    if(this.isDouble() && obj.isDouble())
    {
      return PoolLD.eqDouble(this.asDouble(), obj.asDouble());
    }
    return false;
  }

  private static boolean eqLong(long o1, long o2)
  {
    return o1 == o2;
  }

  /**
   * Uses primitive ==, so NaN never equals itself and 0.0 equals -0.0.
   */
  private static boolean eqDouble(double o1, double o2)
  {
    return o1 == o2;
  }

  public boolean equals(Object obj)
  {
    return obj instanceof PoolLD && this.eq((PoolLD)obj);
  }

  public static gartelio.types.PoolLD fromImm(m2.ocean.datatypes.ImmObj imm)
  {
    return (gartelio.types.PoolLD)imm;
  }

  public m2.ocean.datatypes.ImmObj toImm()
  {
    return this;
  }

  public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream)
  {
    m2.ocean.common.OceanException.err("no mapping to immtxt");
  }

  public static gartelio.types.PoolLD fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream)
  {
    throw m2.ocean.common.OceanException.err("no mapping to immtxt");
  }
}
