/*
 * Immutable tagged message value with two variants: useEquals, which has no payload, and
 * invokeEquals, which carries a String. useEquals is a single shared instance, while each
 * invokeEquals call builds a new object holding tag 1 and its string. Queries test the tag, and
 * asInvokeEquals checks the tag and a non-null payload before casting. match, matchUnpack,
 * toString and eq dispatch on these queries in the same order and fail on an unknown tag. The
 * ImmObj conversion is an identity cast, and no text mapping is provided.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerCmpMsg extends ImmObj
implements ImmConv
{

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "AnalyzerCmpMsg";
    /**
     * Built once at class load; every createUseEquals call returns this object, so its payload
     * stays null.
     */
    private static final AnalyzerCmpMsg CONST_USEEQUALS = new AnalyzerCmpMsg(0);
    private final int variant;
    private final Object valueOrNull;

   /**
    * Used only for payload-free variants; the payload is left null.
    */
   private AnalyzerCmpMsg(int variant)
    {
        this.variant=variant;
        valueOrNull = null;
    }

       private AnalyzerCmpMsg(int variant, Object valueOrNull)
    {
        this.variant=variant;
        this.valueOrNull=valueOrNull;
    }



    // CONSTRUCTORS
   public static AnalyzerCmpMsg createUseEquals()
    {
       return CONST_USEEQUALS;
    }

  public static AnalyzerCmpMsg createInvokeEquals(String regex)
    {
        // Tag 1; the regex becomes the payload that asInvokeEquals later returns.
        return new AnalyzerCmpMsg(1,regex);
    }

    // TYPE QUERIES
    public boolean isUseEquals()
    {
        return variant==0;
    }

    public boolean isInvokeEquals()
    {
        return variant==1;
    }

    // DESTRUCTORS
    public String asInvokeEquals()
    {
        OceanException.ensure(isInvokeEquals());
        Object x = valueOrNull;
        OceanException.ensure(x != null);
        return ((String) x);
    }


    // MATCH
    public void match()
    {
        if ((isUseEquals())||(isInvokeEquals())) return;
        throw Err.errM(this);
    }

    public void matchUnpack()
    {
        // useEquals has nothing to unpack, so only invokeEquals runs the accessor's checks.
        if (isUseEquals()) return;
        if (isInvokeEquals())
            {
                asInvokeEquals();
                return;
            }
            throw Err.errM(this);
    }


    // TOSTRING
    public String toString()
    {
        // The payload-free variant prints as its bare name; invokeEquals prints as
        // invokeEquals(<regex>).
        if (isUseEquals())
            return "useEquals";
        if (isInvokeEquals())
            return new StringBuffer().append("invokeEquals")
                                     .append('(')
                                     .append(asInvokeEquals())
                                     .append(')')
                                     .toString();
        throw OceanException.err();
    }

    // EQUALS
    public boolean eq(AnalyzerCmpMsg obj)
    {
        // Equal only when both tags match; a useEquals compared with any invokeEquals falls
        // through to false.
        if ((isUseEquals())&&(obj.isUseEquals()))
            return true;
        if ((isInvokeEquals())&&(obj.isInvokeEquals()))
            {
                // Compares the payload strings with String.equals, so invokeEquals("x") eq
                // invokeEquals("x") is true even though they are separate instances.
                return eqInvokeEquals(asInvokeEquals(),obj.asInvokeEquals());
            }

            return false;
    }


    private static boolean eqInvokeEquals(String o1, String o2)
    {
        return o1.equals(o2);
    }



    public boolean equals(Object obj)
    {
        return (obj instanceof AnalyzerCmpMsg)&&eq((AnalyzerCmpMsg) (obj)) ;
    }


    // FROM IMM
    public static AnalyzerCmpMsg fromImm(ImmObj obj)
    {
        return (AnalyzerCmpMsg) obj;
    }

    public ImmObj toImm() {
        return this;
    }


    // FROM AND TO IMMTXT
    public void toImmTxt(ImmTxtWriter stream)
    {
        OceanException.err("no mapping to immtxt");
    }

    public static AnalyzerCmpMsg fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }

    static
    {
        SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    }

}
