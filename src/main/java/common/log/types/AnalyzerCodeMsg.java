/*
 * Immutable tagged message value describing code-analysis problems, with nine variants selected by
 * an integer tag from 0 to 8. Seven variants have no payload and are served as shared constants.
 * valueTypeNull (tag 1) and synthMethodWithoutCode (tag 8) carry a String and are built fresh on
 * each call. Each is-query compares the tag, and the two as-accessors check the tag and a non-null
 * payload before casting. match, matchUnpack, toString and eq walk the variants in tag order, so a
 * new variant has to be added to each of them as well as to the factories and queries. The ImmObj
 * conversion is an identity cast, and no text mapping is provided.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerCodeMsg extends ImmObj
implements ImmConv
{

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "AnalyzerCodeMsg";


    /**
     * Payload-free variants share one instance each, created at class load.
     */
    private static final AnalyzerCodeMsg CONST_INCORRECTINSTRUCTION = new AnalyzerCodeMsg(0);


    /**
     * Tag 1 has no constant because valueTypeNull carries a string and is created per call.
     */
    private static final AnalyzerCodeMsg CONST_EMPTYSTACK = new AnalyzerCodeMsg(2);

    private static final AnalyzerCodeMsg CONST_OPERANDTYPEINCORRECT = new AnalyzerCodeMsg(3);

    private static final AnalyzerCodeMsg CONST_LOCALSIXINCORRECT = new AnalyzerCodeMsg(4);

    private static final AnalyzerCodeMsg CONST_LOCALSEMPTYATIX = new AnalyzerCodeMsg(5);

    private static final AnalyzerCodeMsg CONST_REFACTOR = new AnalyzerCodeMsg(6);

    private static final AnalyzerCodeMsg CONST_NOEMPTYSTACKATRETURN = new AnalyzerCodeMsg(7);


    /**
     * Tag value from 0 to 8 chosen by the factories; the payload is non-null only for tags 1 and
     * 8.
     */
    private final int variant;
    private final Object valueOrNull;

   /**
    * Used for the payload-free constants; leaves the payload null.
    */
   private AnalyzerCodeMsg(int variant)
    {
        this.variant=variant;
        valueOrNull = null;
    }

       /**
        * Used for tags 1 and 8, whose string payload is read back through the matching
        * as-accessor.
        */
       private AnalyzerCodeMsg(int variant, Object valueOrNull)
    {
        this.variant=variant;
        this.valueOrNull=valueOrNull;
    }



    // CONSTRUCTORS
  public static AnalyzerCodeMsg createIncorrectInstruction()
    {
        return CONST_INCORRECTINSTRUCTION;
    }


/**
 * Tag 1; a null string is accepted here but makes asValueTypeNull, toString and eq fail later.
 */
public static AnalyzerCodeMsg createValueTypeNull(String s)
    {
        return new AnalyzerCodeMsg(1,s);
    }


   public static AnalyzerCodeMsg createEmptyStack()
    {
        return CONST_EMPTYSTACK;
    }


    public static AnalyzerCodeMsg createOperandTypeIncorrect()
    {
        return CONST_OPERANDTYPEINCORRECT;
    }

    public static AnalyzerCodeMsg createLocalsIxIncorrect()
    {
        return CONST_LOCALSIXINCORRECT;
    }

    public static AnalyzerCodeMsg createLocalsEmptyAtIx()
    {
        return CONST_LOCALSEMPTYATIX;
    }

    public static AnalyzerCodeMsg createRefactor()
    {
        return CONST_REFACTOR;
    }

    public static AnalyzerCodeMsg createNoEmptyStackAtReturn()
    {
        return CONST_NOEMPTYSTACKATRETURN;
    }

    /**
     * Tag 8; the name becomes the payload shown as synthMethodWithoutCode(<name>).
     */
    public static AnalyzerCodeMsg createSynthMethodWithoutCode(String name) {
        return new AnalyzerCodeMsg(8, name);
    }

    // TYPE QUERIES
    public boolean isIncorrectInstruction()
    {
        return variant==0;
    }

    public boolean isValueTypeNull()
    {
        return variant==1;
    }

    public String asValueTypeNull()
    {
        // Checks run in order, so calling this on, for example, the emptyStack constant fails on
        // the tag check before the payload is looked at.
        OceanException.ensure(isValueTypeNull());
        Object x = valueOrNull;
        OceanException.ensure(x != null);
        return ((String) x);
    }

    public boolean isEmptyStack()
    {
        return variant==2;
    }

    public boolean isOperandTypeIncorrect()
    {
        return variant==3;
    }

    public boolean isLocalsIxIncorrect()
    {
        return variant==4;
    }

    public boolean isLocalsEmptyAtIx()
    {
        return variant==5;
    }

    public boolean isRefactor()
    {
        return variant==6;
    }

    public boolean isNoEmptyStackAtReturn()
    {
        return variant==7;
    }

    public boolean isSynthMethodWithoutCode() {
        return variant==8;
    }

    public String asSynthMethodWithoutCode() {
        OceanException.ensure(isSynthMethodWithoutCode());
        Object x = valueOrNull;
        OceanException.ensure(x != null);
        return ((String) x);
    }


    // MATCH
    public void match()
    {
        // Accepts all nine tags; only a tag outside 0 to 8 reaches Err.errM.
        if ((isIncorrectInstruction())||(isValueTypeNull())||(isEmptyStack())||(isOperandTypeIncorrect())||(isLocalsIxIncorrect())||(isLocalsEmptyAtIx())||(isRefactor())||(isNoEmptyStackAtReturn())||(isSynthMethodWithoutCode())) return;
        throw Err.errM(this);
    }

    /**
     * Runs the accessor checks only for the two payload variants; the others return at once.
     */
    public void matchUnpack()
    {
        if (isIncorrectInstruction()) return;
        if (isValueTypeNull())
            {
                asValueTypeNull();
                return;
            }
            if (isEmptyStack()) return;
            if (isOperandTypeIncorrect()) return;
            if (isLocalsIxIncorrect()) return;
            if (isLocalsEmptyAtIx()) return;
            if (isRefactor()) return;
                    if (isNoEmptyStackAtReturn()) return;
                    if (isSynthMethodWithoutCode()) {
                        asSynthMethodWithoutCode();
                        return;
                    }
                    throw Err.errM(this);
    }


    // TOSTRING
    public String toString()
    {
        // Payload-free variants print as their bare names, for example "emptyStack", and payload
        // variants as name(value), for example "valueTypeNull(x)".
        if (isIncorrectInstruction())
            return "incorrectInstruction";
        if (isValueTypeNull())
            return new StringBuffer().append("valueTypeNull")
                                     .append('(')
                                     .append(asValueTypeNull())
                                     .append(')')
                                     .toString();
        if (isEmptyStack())
            return "emptyStack";

        if (isOperandTypeIncorrect())
            return "operandTypeIncorrect";

        if (isLocalsIxIncorrect())
            return "localsIxIncorrect";

        if (isLocalsEmptyAtIx())
            return "localsEmptyAtIx";

        if (isRefactor())
            return "refactor";

        if (isNoEmptyStackAtReturn())
            return "noEmptyStackAtReturn";
        if (isSynthMethodWithoutCode())
            return new StringBuffer().append("synthMethodWithoutCode")
                    .append('(')
                    .append(asSynthMethodWithoutCode())
                    .append(')')
                    .toString();
        // Reached only for a tag outside 0 to 8, which no factory produces.
        throw OceanException.err();
    }
    
    // EQUALS
    public boolean eq(AnalyzerCodeMsg obj)
    {
        // Each branch requires both tags to match, so a mismatch falls through to the final false;
        // for example emptyStack against refactor gives false.
        if ((isIncorrectInstruction())&&(obj.isIncorrectInstruction()))
            return true;
        if ((isValueTypeNull())&&(obj.isValueTypeNull()))
            {
                return eqValueTypeNull(asValueTypeNull(),obj.asValueTypeNull());
            }
            if ((isEmptyStack())&&(obj.isEmptyStack()))
                return true;
            if ((isOperandTypeIncorrect())&&(obj.isOperandTypeIncorrect()))
                return true;
            if ((isLocalsIxIncorrect())&&(obj.isLocalsIxIncorrect()))
                return true;
            if ((isLocalsEmptyAtIx())&&(obj.isLocalsEmptyAtIx()))
                return true;
            if ((isRefactor())&&(obj.isRefactor()))
                return true;
                    if ((isNoEmptyStackAtReturn())&&(obj.isNoEmptyStackAtReturn()))
                        return true;
                    // Compared by payload string, so two separately created
                    // synthMethodWithoutCode("m") values are equal.
                    if ((isSynthMethodWithoutCode())&&(obj.isSynthMethodWithoutCode()))
                        return eqSynthMethodWithoutCode(asSynthMethodWithoutCode(), obj.asSynthMethodWithoutCode());

                    return false;
    }


    /**
     * Plain String.equals; the left payload is known to be non-null because the accessor has
     * already checked it.
     */
    private static boolean eqValueTypeNull(String o1, String o2)
    {
        return o1.equals(o2);
    }



    private static boolean eqSynthMethodWithoutCode(String o1, String o2)
    {
        return o1.equals(o2);
    }

    public boolean equals(Object obj)
    {
        // Any non-AnalyzerCodeMsg argument, including null, fails instanceof and gives false
        // without calling eq.
        return (obj instanceof AnalyzerCodeMsg)&&eq((AnalyzerCodeMsg) (obj)) ;
    }


    // FROM IMM
    public static AnalyzerCodeMsg fromImm(ImmObj obj)
    {
        // Plain cast; an ImmObj of another type throws ClassCastException.
        return (AnalyzerCodeMsg) obj;
    }

    public ImmObj toImm() {
        return this;
    }


    // FROM AND TO IMMTXT
    public void toImmTxt(ImmTxtWriter stream)
    {
        OceanException.err("no mapping to immtxt");
    }

    public static AnalyzerCodeMsg fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }

    static
    {
        // Same descriptor object as the other message types in this package.
        SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    }

}
