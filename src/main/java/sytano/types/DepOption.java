/*
 * Holds either an error marker or one ImmObj value, tagged by an int variant: 0 for error, 1 for
 * value. Callers test the tag with isError or isValue before calling asValue, which checks both
 * the tag and a non-null payload. Equality, text output and the match helpers all branch on the
 * same two tags. Every type in this package points at the one SchemaClass descriptor.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class DepOption extends ImmObj implements ImmConv{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR= SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "DepOption";
    /**
     * Every error result is this one shared instance, built with no payload, so createError never
     * allocates.
     */
    private static final DepOption CONST_ERROR = new DepOption(0);
    private final int variant;
    /**
     * Null for the error variant; for variant 1 it holds the ImmObj passed to createValue.
     */
    private final java.lang.Object valueOrNull;
    private DepOption(int variant){
        super();
        this.variant  = variant;
        this.valueOrNull =null;
    }
    private DepOption(int variant, Object defaultVal){
        super();
        this.variant  = variant;
        this.valueOrNull =defaultVal;
    }
    public static DepOption createError(){
        return DepOption.CONST_ERROR;
    }
    public static DepOption createValue(ImmObj value0){
        return new DepOption(1,(Object)value0);
    }

    public boolean isError(){
        return ((variant==0));
    }
    public boolean isValue(){
        return ((variant==1));
    }

    /**
     * Fails through OceanException.ensure when called on an error, and also when a value was
     * created from a null ImmObj.
     */
    public ImmObj asValue(){
        OceanException.ensure(isValue());
        Object tmpValue =valueOrNull;
        OceanException.ensure((tmpValue!=null));
        return ((ImmObj)tmpValue);
    }

    /**
     * Only checks that the tag is one of the two known variants; any other tag throws via
     * Err.errM.
     */
    public void match(){
          if ( isError()) {
          }else{
                if ( isValue()) {
              }else{
        throw Err.errM(this);             
              }
        }
    }

    /**
     * Like match, but also extracts the payload of a value, so a value holding null fails inside
     * asValue.
     */
    public void matchUnpack(){
          if ( isError()) {
          }else{
                if ( isValue()) {
                    ImmObj tmpValue =asValue();
              }else{
        throw Err.errM(this);             
              }
        }
    }

    public String toString(){
          if ( isError()) 
        {
            return ("error");
        }
        else{
              if ( isValue()) 
      {
          Object tmpValue = asValue();
          String s = new StringBuffer().append("value(")
                           .append(tmpValue).append(")").toString();
        return (s);
        }
        else{
          throw OceanException.err();        
          }
        }
    }


    /**
     * Two errors are equal, and two values are equal when their payloads are; a value against an
     * error, in either order, gives false. The tag of obj is read with no null check, so obj must
     * be non-null.
     */
    public boolean eq(DepOption obj){
          if ((isError() && obj.isError())) {
            return true;
          }  else{
                if ((isValue() && obj.isValue())) {
                    ImmObj a1 =asValue();
                    ImmObj a2 =obj.asValue();
                    return eqValue(a1,a2);
              }  else{
                              return false;
            }
        }
    }

    private static boolean eqValue(ImmObj o1, ImmObj o2){
        return o1.equals(o2);
    }

    @Override
    public boolean equals(Object obj){
        return ( obj instanceof DepOption 
            && eq((DepOption)obj));
    }
    public static DepOption fromImm(ImmObj imm) {
        return (DepOption)imm;
    }
    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }
    public static DepOption fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
