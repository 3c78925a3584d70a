/*
 * A two-case value: void, a shared singleton with variant 0 and no payload, or operand, variant 1,
 * which carries a NullableANOperandType in valueOrNull. asOperand checks both the variant and a
 * non-null payload before casting. toString, eq and matchUnpack reach the payload only through
 * asOperand. The text form is not mapped.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class VMExportOperand extends ImmObj implements ImmConv {
 
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "VMExportOperand";  


	private final static VMExportOperand CONST_VOID = new VMExportOperand(0);

	private final int variant;
	/**
	 * Null for void; for operand it holds whatever createOperand received, stored as Object and
	 * cast back in asOperand.
	 */
	private final Object valueOrNull;

	private VMExportOperand(int variant) {
		 this.variant=variant;
		 this.valueOrNull = null;
	}

	private VMExportOperand(int variant, Object value) {
		 this.variant=variant;
		 this.valueOrNull=value;
	}

	public static VMExportOperand createVoid() { 
		return CONST_VOID;
	}

	public static VMExportOperand createOperand(NullableANOperandType value) { 
		// Each call builds a fresh instance; a null value is accepted here but makes asOperand
		// fail its second check later.
		return new VMExportOperand(1, (Object)value);
	}

	public boolean isVoid() { 
		return variant == 0;
	}

	public boolean isOperand() { 
		return variant == 1;
	}

	/**
	 * Fails through OceanException.ensure when called on void.
	 */
	public NullableANOperandType asOperand() {
		OceanException.ensure(isOperand());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (NullableANOperandType)o;
	}


public void match() {
		if (isVoid()) {
			return;
		}
		else if (isOperand()) {
			return;
		}



		throw Err.errM(this);
	}


	/**
	 * Unlike match, this calls asOperand for the operand case, so a null payload makes it fail
	 * through OceanException.ensure.
	 */
	public void matchUnpack() {
		if (isVoid()) {
		}
		else if (isOperand()) {
			asOperand();	
		}
		else {
			throw Err.errM(this);
		}
	}

	public String toString() {
    	if (isVoid()) {
        	return "void";
    	}
    	else if (isOperand()) {
        	// Shows the payload in parentheses, for example "operand(refNull)".
        	return "operand(" + asOperand() + ")";
    	}



    	throw OceanException.err();
	}

	/**
	 * Mixed cases fall through to false. Two operands compare their payloads, so operand(val)
	 * equals another operand(val) even though each createOperand call made a new instance.
	 */
	public boolean eq(VMExportOperand obj) {
    	if (isVoid() && obj.isVoid()) {
        	return true;
    	}
    	else if (isOperand() && obj.isOperand()) {
        	return eqOperand(this.asOperand(), obj.asOperand());
    	}



    	return false;
	}

	private static boolean eqOperand(NullableANOperandType o1, NullableANOperandType o2) {
		return o1.equals(o2);
	}

	public boolean equals(Object obj) {
    	return obj instanceof VMExportOperand&& eq((VMExportOperand)obj);
	}

/************************************************************************************************************************************************************************
************************************************************************************************************************************************************************
*****************************************************************   CONVERSION   ***************************************************************************************
************************************************************************************************************************************************************************
************************************************************************************************************************************************************************/

	public static VMExportOperand fromImm(ImmObj imm) {
		return (VMExportOperand) imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static VMExportOperand fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}


}
