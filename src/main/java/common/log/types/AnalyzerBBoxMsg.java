/*
 * Immutable tagged message value with a single variant, canUseBoxedClass, which carries one
 * String. A private constructor stores the integer tag and the payload. The create factory fixes
 * tag 0, and the is-query compares that tag. The as-accessor checks the tag and a non-null payload
 * before casting. eq, equals, toString and matchUnpack all go through the query and the accessor,
 * so a null payload makes them fail instead of returning. Conversion to ImmObj is the identity
 * cast, and no text mapping is provided.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerBBoxMsg extends ImmObj
implements ImmConv
{

    /**
     * Shared with the other message types through SchemaClass rather than built per class.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "AnalyzerBBoxMsg";
    /**
     * Variant tag; 0 is the only value the factory produces.
     */
    private final int variant;
    private final Object valueOrNull;

    private AnalyzerBBoxMsg(int variant, Object valueOrNull)
    {
        this.variant=variant;
        this.valueOrNull=valueOrNull;
    }



    // CONSTRUCTORS
    public static AnalyzerBBoxMsg createCanUseBoxedClass(String regex)
    {
        return new AnalyzerBBoxMsg(0,regex);
    }

    // TYPE QUERIES
    public boolean isCanUseBoxedClass()
    {
        return variant==0;
    }

    // DESTRUCTORS
    public String asCanUseBoxedClass()
    {
        OceanException.ensure(isCanUseBoxedClass());
        Object x = valueOrNull;
        // A payload created as null is rejected here rather than surfacing later as a failed cast
        // or NPE.
        OceanException.ensure(x != null);
        return ((String) x);
    }


    // MATCH
    public void match()
    {
        // Any tag other than 0 reaches Err.errM, whose result is thrown.
        if (isCanUseBoxedClass()) return;
        throw Err.errM(this);
    }

    public void matchUnpack()
    {
        if (isCanUseBoxedClass())
            {
                asCanUseBoxedClass();
                return;
            }
            throw Err.errM(this);
    }


    // TOSTRING
    public String toString()
    {
        if (isCanUseBoxedClass())
            return new StringBuffer().append("canUseBoxedClass")
                                     .append('(')
                                     .append(asCanUseBoxedClass())
                                     .append(')')
                                     .toString();
        // Reached only if the tag is not 0, which the public factory cannot produce.
        throw OceanException.err();
    }
    
    // EQUALS
    public boolean eq(AnalyzerBBoxMsg obj)
    {

        // Both sides must carry tag 0; the payload strings are then compared with String.equals,
        // so "a.*" against "a.*" gives true.
        if ((isCanUseBoxedClass())&&(obj.isCanUseBoxedClass()))
            {
                return eqCanUseBoxedClass(asCanUseBoxedClass(),obj.asCanUseBoxedClass());
            }

            return false;
    }


    private static boolean eqCanUseBoxedClass(String o1, String o2)
    {
        return o1.equals(o2);
    }



    public boolean equals(Object obj)
    {
        return (obj instanceof AnalyzerBBoxMsg)&&eq((AnalyzerBBoxMsg) (obj)) ;
    }


    // FROM IMM
    public static AnalyzerBBoxMsg fromImm(ImmObj obj)
    {
        return (AnalyzerBBoxMsg) obj;
    }

    public ImmObj toImm() {
        return this;
    }


    // FROM AND TO IMMTXT
    public void toImmTxt(ImmTxtWriter stream)
    {
        OceanException.err("no mapping to immtxt");
    }

    public static AnalyzerBBoxMsg fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }

    static
    {
        SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    }

}
