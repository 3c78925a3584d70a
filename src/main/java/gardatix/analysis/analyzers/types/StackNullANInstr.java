/*
 * An enumeration-like value with five variants (push0, push1, pushNull, pushArr and popArr), each
 * a private shared instance told apart by its integer variant. The factory methods hand out those
 * singletons and the is-methods compare the variant number. match, toString and eq dispatch
 * through the is-methods in the same order. The private constructor is called only for the five
 * constants, so the throwing fall-through branches are never reached. No text mapping exists.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class StackNullANInstr extends ImmObj implements ImmConv {
 
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "StackNullANInstr";  


	/**
	 * Numbers 0 to 4 here must stay in line with the comparisons in isPush0 through isPopArr,
	 * since those tests are the only place the variant is read.
	 */
	private final static StackNullANInstr CONST_PUSH0 = new StackNullANInstr(0);
	private final static StackNullANInstr CONST_PUSH1 = new StackNullANInstr(1);
	private final static StackNullANInstr CONST_PUSHNULL = new StackNullANInstr(2);
	private final static StackNullANInstr CONST_PUSHARR = new StackNullANInstr(3);
	private final static StackNullANInstr CONST_POPARR = new StackNullANInstr(4);

	private final int variant;

	private StackNullANInstr(int variant) {
		 this.variant=variant;
	}
	public static StackNullANInstr createPush0() { 
		return CONST_PUSH0;
	}

	public static StackNullANInstr createPush1() { 
		return CONST_PUSH1;
	}

	public static StackNullANInstr createPushNull() { 
		return CONST_PUSHNULL;
	}

	public static StackNullANInstr createPushArr() { 
		return CONST_PUSHARR;
	}

	public static StackNullANInstr createPopArr() { 
		return CONST_POPARR;
	}

/**
 * Checks that the variant is one of the five known cases; it does nothing for each of them and
 * throws through Err.errM for any other.
 */
public void match() {
		if (isPush0()) {
			return;
		}
		else if (isPush1()) {
			return;
		}
		else if (isPushNull()) {
			return;
		}
		else if (isPushArr()) {
			return;
		}
		else if (isPopArr()) {
			return;
		}



		throw Err.errM(this);
	}

	public boolean isPush0() { 
		return variant == 0;
	}

	public boolean isPush1() { 
		return variant == 1;
	}

	public boolean isPushNull() { 
		return variant == 2;
	}

	public boolean isPushArr() { 
		return variant == 3;
	}

	public boolean isPopArr() { 
		return variant == 4;
	}

	/**
	 * Yields the lowercase variant name, for example "pushNull" for the instance that
	 * createPushNull returns.
	 */
	public String toString() {
    	if (isPush0()) {
        	return "push0";
    	}
    	else if (isPush1()) {
        	return "push1";
    	}
    	else if (isPushNull()) {
        	return "pushNull";
    	}
    	else if (isPushArr()) {
        	return "pushArr";
    	}
    	else if (isPopArr()) {
        	return "popArr";
    	}



    	throw OceanException.err();
	}

	/**
	 * Two instances are equal exactly when they carry the same variant, and because the singletons
	 * are shared, this matches reference identity for factory-made values. A null argument throws
	 * at the first obj call that the matching branch reaches.
	 */
	public boolean eq(StackNullANInstr obj) {
    	if (isPush0() && obj.isPush0()) {
        	return true;
    	}
    	else if (isPush1() && obj.isPush1()) {
        	return true;
    	}
    	else if (isPushNull() && obj.isPushNull()) {
        	return true;
    	}
    	else if (isPushArr() && obj.isPushArr()) {
        	return true;
    	}
    	else if (isPopArr() && obj.isPopArr()) {
        	return true;
    	}



    	return false;
	}

	/**
	 * Uses instanceof, so null and foreign types give false before eq touches the argument.
	 */
	public boolean equals(Object obj) {
    	return obj instanceof StackNullANInstr&& eq((StackNullANInstr)obj);
	}

/************************************************************************************************************************************************************************
************************************************************************************************************************************************************************
*****************************************************************   CONVERSION   ***************************************************************************************
************************************************************************************************************************************************************************
************************************************************************************************************************************************************************/

	public static StackNullANInstr fromImm(ImmObj imm) {
		return (StackNullANInstr) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static StackNullANInstr fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}


}
