/*
 * An enumeration-like value with three variants (val, refNull and refStuff), each a private shared
 * instance told apart by the integer variant field. The factories return these singletons and the
 * is-methods test the variant number. match, toString and eq all dispatch through those tests. The
 * constructor is private and only the three constants are built, so the throwing fall-through
 * branches can't be reached. The text form is not mapped.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullableANOperandType extends ImmObj implements ImmConv {
 
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "NullableANOperandType";  


	/**
	 * Variant numbers 0, 1 and 2 are what isVal, isRefNull and isRefStuff compare against;
	 * changing one here means changing its test too.
	 */
	private final static NullableANOperandType CONST_VAL = new NullableANOperandType(0);
	private final static NullableANOperandType CONST_REFNULL = new NullableANOperandType(1);
	private final static NullableANOperandType CONST_REFSTUFF = new NullableANOperandType(2);

	private final int variant;

	private NullableANOperandType(int variant) {
		 this.variant=variant;
	}
	public static NullableANOperandType createVal() { 
		return CONST_VAL;
	}

	public static NullableANOperandType createRefNull() { 
		return CONST_REFNULL;
	}

	public static NullableANOperandType createRefStuff() { 
		return CONST_REFSTUFF;
	}

/**
 * Only checks that the variant is one of the three known ones; it does nothing per case and throws
 * through Err.errM otherwise.
 */
public void match() {
		if (isVal()) {
			return;
		}
		else if (isRefNull()) {
			return;
		}
		else if (isRefStuff()) {
			return;
		}



		throw Err.errM(this);
	}

	public boolean isVal() { 
		return variant == 0;
	}

	public boolean isRefNull() { 
		return variant == 1;
	}

	public boolean isRefStuff() { 
		return variant == 2;
	}

	public String toString() {
    	if (isVal()) {
        	return "val";
    	}
    	else if (isRefNull()) {
        	return "refNull";
    	}
    	else if (isRefStuff()) {
        	return "refStuff";
    	}



    	throw OceanException.err();
	}

	/**
	 * Two instances match exactly when they hold the same variant number. A null argument throws a
	 * NullPointerException at the first obj call that a branch reaches, while equals filters null
	 * out through instanceof.
	 */
	public boolean eq(NullableANOperandType obj) {
    	if (isVal() && obj.isVal()) {
        	return true;
    	}
    	else if (isRefNull() && obj.isRefNull()) {
        	return true;
    	}
    	else if (isRefStuff() && obj.isRefStuff()) {
        	return true;
    	}



    	return false;
	}

	public boolean equals(Object obj) {
    	return obj instanceof NullableANOperandType&& eq((NullableANOperandType)obj);
	}

/************************************************************************************************************************************************************************
************************************************************************************************************************************************************************
*****************************************************************   CONVERSION   ***************************************************************************************
************************************************************************************************************************************************************************
************************************************************************************************************************************************************************/

	public static NullableANOperandType fromImm(ImmObj imm) {
		return (NullableANOperandType) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	/**
	 * Always throws, since this type has no text mapping.
	 */
	public static NullableANOperandType fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}


}
