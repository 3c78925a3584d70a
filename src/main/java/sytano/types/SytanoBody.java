/*
 * A two-way tagged choice for a build body: variant 0 holds a boolean flag (AutoBuild) and variant
 * 1 holds a RealBuild record. Callers test the tag with isAutoBuild or isRealBuild and then unpack
 * with the matching as method. That method checks the tag and a non-null payload through
 * OceanException.ensure. Equality, toString and the match helpers branch on the same tag, and the
 * boolean factory always stores a boxed Boolean.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoBody extends ImmObj implements ImmConv{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR= SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "SytanoBody";
    private final int variant;
    /**
     * Holds a boxed Boolean for variant 0 and a RealBuild for variant 1.
     */
    private final java.lang.Object valueOrNull;
    private SytanoBody(int variant, Object defaultVal){
        super();
        this.variant  = variant;
        this.valueOrNull =defaultVal;
    }
    public static SytanoBody createAutoBuild(boolean value0){
        return new SytanoBody(0,(Object)new Boolean(  value0));
    }
    public static SytanoBody createRealBuild(RealBuild value0){
        return new SytanoBody(1,(Object)value0);
    }

    public static SytanoBody mkRealBuild (
        DepNames use,
        ImmObj cut,
        Builds build,
        ImmObj export
    ) {
        return createRealBuild(RealBuild.create(use,cut,build,export));
    }

    public boolean isAutoBuild(){
        return ((variant==0));
    }

    /**
     * Unboxes the stored Boolean; calling it on a RealBuild body fails the first ensure.
     */
    public boolean asAutoBuild(){
        OceanException.ensure(isAutoBuild());
        Object tmpValue =valueOrNull;
        OceanException.ensure((tmpValue!=null));
        return (((Boolean)tmpValue).booleanValue());
    }

    public boolean isRealBuild(){
        return ((variant==1));
    }

    public RealBuild asRealBuild(){
        OceanException.ensure(isRealBuild());
        Object tmpValue =valueOrNull;
        OceanException.ensure((tmpValue!=null));
        return ((RealBuild)tmpValue);
    }

    public void match(){
          if ( isAutoBuild()) {
          }else{
                if ( isRealBuild()) {
              }else{
        throw Err.errM(this);             
              }
        }
    }

    /**
     * Besides checking the tag, this unpacks the payload, so a RealBuild body created from null
     * fails in asRealBuild. An unknown tag throws via Err.errM.
     */
    public void matchUnpack(){
          if ( isAutoBuild()) {
                    boolean tmpValue = asAutoBuild();
          }else{
                if ( isRealBuild()) {
                    RealBuild tmpValue =asRealBuild();
              }else{
        throw Err.errM(this);             
              }
        }
    }

    /**
     * Gives AutoBuild(true) or AutoBuild(false) for variant 0, and RealBuild(<record text>) for
     * variant 1, where the record text comes from RealBuild.toString.
     */
    public String toString(){
          if ( isAutoBuild()) 
        {
            Object tmpValue = valueOrNull;
            boolean tmp = ((Boolean)tmpValue).booleanValue();
            String s = new StringBuffer().append("AutoBuild(").append( tmp).append(")").toString();
        return (s);
        }
        else{
              if ( isRealBuild()) 
      {
          Object tmpValue = asRealBuild();
          String s = new StringBuffer().append("RealBuild(")
                           .append(tmpValue).append(")").toString();
        return (s);
        }
        else{
          throw OceanException.err();        
          }
        }
    }


    /**
     * Different tags give false. Two AutoBuild bodies compare their flags with ==, and two
     * RealBuild bodies compare their records with RealBuild.equals. Example: AutoBuild(true)
     * against AutoBuild(false) returns false, and against any RealBuild it also returns false. obj
     * is read without a null check, so it must be non-null.
     */
    public boolean eq(SytanoBody obj){
          if ((isAutoBuild() && obj.isAutoBuild())) {
                    boolean a1 = asAutoBuild();
                    boolean a2 = obj.asAutoBuild();
                    return eqAutoBuild(a1,a2);
          }  else{
                if ((isRealBuild() && obj.isRealBuild())) {
                    RealBuild a1 =asRealBuild();
                    RealBuild a2 =obj.asRealBuild();
                    return eqRealBuild(a1,a2);
              }  else{
                              return false;
            }
        }
    }

    private static boolean eqAutoBuild(boolean o1, boolean o2){
        return o1 == o2;
    }

    private static boolean eqRealBuild(RealBuild o1, RealBuild o2){
        return o1.equals(o2);
    }

    @Override
    public boolean equals(Object obj){
        return ( obj instanceof SytanoBody 
            && eq((SytanoBody)obj));
    }
    public static SytanoBody fromImm(ImmObj imm) {
        return (SytanoBody)imm;
    }
    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }
    public static SytanoBody fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
