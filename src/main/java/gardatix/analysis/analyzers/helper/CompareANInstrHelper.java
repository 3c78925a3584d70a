/*
 * Reduces each Instruction to a CompareANInstr and keeps two kinds: reference comparisons by
 * if_acmpeq or if_acmpne become cmpobj, and invokevirtual becomes an invoke entry that carries the
 * call. get hands compare and call instructions to private methods, which narrow them step by
 * step, first to two-operand compares and then to the opcode. Stores, arithmetic and mixed
 * instructions become nops at once. Every opcode family is listed by name, and an unlisted one
 * throws instead of becoming a nop.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.CallInstruction;
import gartelio.types.CompareInstruction;
import gartelio.types.IfCmpValuesInstruction;
import gartelio.types.Instruction;

import gardatix.analysis.analyzers.types.CompareANInstr;

import ocean.common.Err;

/**
 * Helper to construct CompareANInstr from Instruction
 */
public class CompareANInstrHelper {
	/**
	 * @param	instr
	 * @return	Compare analysis instruction from instruction
	 */
	public static CompareANInstr get(Instruction instr) {
		if(instr.isStore())
			return CompareANInstr.createNop();
		else
		if(instr.isArithmetic())
			return CompareANInstr.createNop();
		else
		if(instr.isCompare())
			return getFromCompare(instr.asCompare());
		else
		if(instr.isCall())
			return getFromCall(instr.asCall());
		else
		if(instr.isMixed())
			return CompareANInstr.createNop();
		else
			throw Err.errM(instr);
	}
	
	private static CompareANInstr getFromCompare(CompareInstruction instr) {
		// Single-value tests, switches and cmp-values instructions give nops; only two-operand
		// conditional branches are examined further.
		if(instr.isCmpValues())
			return CompareANInstr.createNop();
		else
		if(instr.isIfValue())
			return CompareANInstr.createNop();
		else
		if(instr.isIfCmpValues())
			return getFromCmpValues(instr.asIfCmpValues());
		else
		if(instr.isTableswitch())
			return CompareANInstr.createNop();
		else
		if(instr.isLookupswitch())
			return CompareANInstr.createNop();
		else
			throw Err.errM(instr);
	}

	private static CompareANInstr getFromCmpValues(IfCmpValuesInstruction instr) {
		// The integer comparisons are nops. Both acmp forms map to the same cmpobj entry, so
		// object equal and not-equal tests are not told apart.
		if(instr.isIf_icmpeq())
			return CompareANInstr.createNop();
		else
		if(instr.isIf_icmpne())
			return CompareANInstr.createNop();
		else
		if(instr.isIf_icmplt())
			return CompareANInstr.createNop();
		else
		if(instr.isIf_icmpge())
			return CompareANInstr.createNop();
		else
		if(instr.isIf_icmpgt())
			return CompareANInstr.createNop();
		else
		if(instr.isIf_icmple())
			return CompareANInstr.createNop();
		else
		if(instr.isIf_acmpeq())
			return CompareANInstr.createCmpobj();
		else
		if(instr.isIf_acmpne())
			return CompareANInstr.createCmpobj();
		else
			throw Err.errM(instr);
	}
	
	private static CompareANInstr getFromCall(CallInstruction instr) {
		// All six return forms are nops.
		if(instr.isIreturn())
			return CompareANInstr.createNop();
		else
		if(instr.isLreturn())
			return CompareANInstr.createNop();
		else
		if(instr.isFreturn())
			return CompareANInstr.createNop();
		else
		if(instr.isDreturn())
			return CompareANInstr.createNop();
		else
		if(instr.isAreturn())
			return CompareANInstr.createNop();
		else
		if(instr.isReturn())
			return CompareANInstr.createNop();
		else
		// only virtual calls are tracked by the compare analysis
		if(instr.isInvokevirtual())
			return CompareANInstr.createInvMethod(instr.asInvokevirtual());
		else
		if(instr.isInvokespecial())
			return CompareANInstr.createNop();
		else
		if(instr.isInvokestatic())
			return CompareANInstr.createNop();
		else
		if(instr.isInvokeinterface())
			return CompareANInstr.createNop();
		else
			throw Err.errM(instr);
	}
}
