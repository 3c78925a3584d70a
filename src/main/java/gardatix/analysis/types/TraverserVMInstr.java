/*
 * Represents one traverser VM instruction as a tagged value: an int tag selects one of six cases
 * and an Object holds that case's payload. Static factories build the values: nop and terminate
 * reuse shared instances, jump, goto and jsr box an int offset, and switch wraps a SwitchInstr.
 * The is-methods test the tag, and the as-methods check both tag and payload before casting.
 * toString, eq and equals dispatch on the same case order, which follows the variant order
 * declared for TraverserVMInstr in SchemaClass.
 */
package gardatix.analysis.types;

import gartelio.types.SwitchInstr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class TraverserVMInstr extends ImmObj implements ImmConv {
	
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "TraverserVMInstr";
	
	/////////////////////////////////////////////////////////////////////////// FIELDS /////////////////////////////////////////////////////////////////////////
	
	private static final TraverserVMInstr CONST_NOP = new TraverserVMInstr(0);
	/**
	 * Nop and terminate carry no payload, so one shared instance each is enough, and createNop and
	 * createTerminate return these instead of allocating.
	 */
	private static final TraverserVMInstr CONST_TERMINATE = new TraverserVMInstr(1);
	/**
	 * Case index from 0 to 5 in the order nop, terminate, jump, goto, jsr, switch, the same order
	 * as the TraverserVMInstr labels in SchemaClass.
	 */
	private final int variant;
	/**
	 * Null for nop and terminate, a boxed Integer offset for jump, goto and jsr, and a SwitchInstr
	 * for switch.
	 */
	private final Object valueOrNull;
	
	
	/////////////////////////////////////////////////////////////////////////// METHODS /////////////////////////////////////////////////////////////////////////
	
	private TraverserVMInstr(int variant) {
		this.variant = variant;
		this.valueOrNull = null;
	}
	
	private TraverserVMInstr(int variant, Object valueOrNull) {
		this.variant = variant;
		this.valueOrNull = valueOrNull;
	}
			
	public static TraverserVMInstr createNop() {
		return CONST_NOP;
	}
	
	public static TraverserVMInstr createTerminate() {
		return CONST_TERMINATE;
	}
	
	public static TraverserVMInstr createJump(int value) {
		return new TraverserVMInstr(2, new Integer(value));
	}
	
	public static TraverserVMInstr createGoto(int value) {
		return new TraverserVMInstr(3, new Integer(value));
	}
	
	public static TraverserVMInstr createJsr(int value) {
		return new TraverserVMInstr(4, new Integer(value));
	}
	
	public static TraverserVMInstr createSwitch(SwitchInstr value) {
		return new TraverserVMInstr(5, value);
	}
	
	public boolean isNop() {
		return variant==0;
	}
	
	public boolean isTerminate() {
		return variant==1;
	}
	
	public boolean isJump() {
		return variant==2;
	}
	
	public int asJump() {
		// Calling this on any other case, or on a jump with no payload, stops at these ensure
		// checks before the cast is reached.
		OceanException.ensure(isJump());
		OceanException.ensure(valueOrNull!=null);
		return ((Integer)valueOrNull).intValue();
	}
	
	public boolean isGoto() {
		return variant==3;
	}
	
	public int asGoto() {
		OceanException.ensure(isGoto());
		OceanException.ensure(valueOrNull!=null);
		return ((Integer)valueOrNull).intValue();
	}
	
	public boolean isJsr() {
		return variant==4;
	}
	
	public int asJsr() {
		OceanException.ensure(isJsr());
		OceanException.ensure(valueOrNull!=null);
		return ((Integer)valueOrNull).intValue();
	}
	
	public boolean isSwitch() {
		return variant==5;
	}
	
	public SwitchInstr asSwitch() {
		OceanException.ensure(isSwitch());
		OceanException.ensure(valueOrNull!=null);
		return (SwitchInstr)valueOrNull;
	}
	
	public void match() {
		if (isNop() || isTerminate() || isJump() || isGoto() || isJsr() || isSwitch()) return;
		throw Err.errM(this);
	}
	
	/**
	 * Runs the matching as-accessor for each payload-carrying case, so a tag or payload mismatch
	 * surfaces through its ensure checks. A tag outside 0 to 5 reaches Err.errM.
	 */
	public void matchUnpack() {
		if (isNop() || isTerminate()) return;
		if (isJump()) {
			int __Value = asJump();
		} else if (isGoto()) {
			int __Value = asGoto();
		} else if (isJsr()) {
			int __Value = asJsr();
		} else if (isSwitch()) {
			SwitchInstr __Value = asSwitch();
		} else throw Err.errM(this);
	}
	
	public String toString() {
		if (isNop()) return "nop";
		if (isTerminate()) return "terminate";
		if (isJump()) {
			int _value = asJump();
			// For example, createJump(12) prints as jump(12).
			return new StringBuffer().append("jump").append("(").append(_value).append(")").toString();
		} else if (isGoto()) {
			int _value = asGoto();
			return new StringBuffer().append("goto").append("(").append(_value).append(")").toString();
		} else if (isJsr()) {
			int _value = asJsr();
			return new StringBuffer().append("jsr").append("(").append(_value).append(")").toString();
		} else if (isSwitch()) {
			SwitchInstr _value = asSwitch();
			return new StringBuffer().append("switch").append("(").append(_value).append(")").toString();
		} else throw OceanException.err();
	}
	
	/**
	 * Returns false when the two cases differ. A null argument throws NullPointerException,
	 * whereas equals(null) returns false through its instanceof test.
	 */
	public boolean eq(TraverserVMInstr obj) {
		if (this.isNop() && obj.isNop()) return true;
		if (this.isTerminate() && obj.isTerminate()) return true;
		if (this.isJump() && obj.isJump())
			return eqJump(this.asJump(),obj.asJump());
		if (this.isGoto() && obj.isGoto())
			return eqGoto(this.asGoto(),obj.asGoto());
		if (this.isJsr() && obj.isJsr())
			return eqJsr(this.asJsr(),obj.asJsr());
		if (this.isSwitch() && obj.isSwitch())
			return eqSwitch(this.asSwitch(),obj.asSwitch());
		return false;
	}
	
	private static boolean eqJump(int value1, int value2) {
		return value1==value2;
	}
	
	private static boolean eqGoto(int value1, int value2) {
		return value1==value2;
	}
	
	private static boolean eqJsr(int value1, int value2) {
		return value1==value2;
	}
	
	private static boolean eqSwitch(SwitchInstr value1, SwitchInstr value2) {
		return value1.equals(value2);
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof TraverserVMInstr) return eq((TraverserVMInstr)obj);
		else return false; 
	}
	
	/**
	 * A plain cast, so any ImmObj that is not a TraverserVMInstr throws ClassCastException.
	 */
	public static TraverserVMInstr fromImm(ImmObj imm) {
		return (TraverserVMInstr)imm;
	}
	
	/**
	 * The instance already extends ImmObj, so it serves as its own Imm form.
	 */
	public ImmObj toImm() {
		return this;
	}
	
	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}
		
	/**
	 * This type has no text mapping, so reading one always throws.
	 */
	public static TraverserVMInstr fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}

}
