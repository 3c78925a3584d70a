/*
 * Reduces each Instruction to an ImmANInstr and keeps three kinds: pop, pop2 and invokevirtual,
 * the last of which carries the call. get sends stores to a check that singles out stack
 * operations, and calls to a check that singles out invokevirtual. Arithmetic, compare and mixed
 * instructions become nops at once. Each branch names its opcode, and anything unlisted throws
 * instead of defaulting to a nop.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.CallInstruction;
import gartelio.types.Instruction;
import gartelio.types.StackOpInstruction;
import gartelio.types.StoreInstruction;

import gardatix.analysis.analyzers.types.ImmANInstr;

import ocean.common.Err;

/**
 * Helper to construct ImmANInstr from Instruction
 */
public class ImmANInstrHelper {
	/**
	 * @param	i
	 * @return	Imm analysis instruction from instructions
	 */
	public static ImmANInstr get(Instruction i) {
		if(i.isStore())
			return getFromStore(i.asStore());
		else
		if(i.isArithmetic())
			return ImmANInstr.createNop();
		else
		if(i.isCompare())
			return ImmANInstr.createNop();
		else
		if(i.isCall())
			return getFromCall(i.asCall());
		else
		if(i.isMixed())
			return ImmANInstr.createNop();
		else
			throw Err.errM(i);
	}

	private static ImmANInstr getFromStore(StoreInstruction i) {
		// Every store form except stack operations, field operations included, is a nop.
		if(i.isFieldOp())
			return ImmANInstr.createNop();
		else
		if(i.isPushConst())
			return ImmANInstr.createNop();
		else
		if(i.isPushValue())
			return ImmANInstr.createNop();
		else
		if(i.isPushPool())
			return ImmANInstr.createNop();
		else
		if(i.isPushLocalIx())
			return ImmANInstr.createNop();
		else
		if(i.isPushLocalConst())
			return ImmANInstr.createNop();
		else
		if(i.isPushArr())
			return ImmANInstr.createNop();
		else
		if(i.isPopLocalIx())
			return ImmANInstr.createNop();
		else
		if(i.isPopLocalConst())
			return ImmANInstr.createNop();
		else
		if(i.isPopArray())
			return ImmANInstr.createNop();
		else
		if(i.isStackOp())
			return getFromStackOp(i.asStackOp());
		else
			throw Err.errM(i);
	}

	private static ImmANInstr getFromStackOp(StackOpInstruction i) {
		// Pop and pop2 stay separate because they discard different amounts: pop removes one stack
		// word, while pop2 removes two, for example one long or two ints.
		if(i.isPop())
			return ImmANInstr.createPop();
		else
		if(i.isPop2())
			return ImmANInstr.createPop2();
		else
		if(i.isDup())
			return ImmANInstr.createNop();
		else
		if(i.isDup_x1())
			return ImmANInstr.createNop();
		else
		if(i.isDup_x2())
			return ImmANInstr.createNop();
		else
		if(i.isDup2())
			return ImmANInstr.createNop();
		else
		if(i.isDup2_x1())
			return ImmANInstr.createNop();
		else
		if(i.isDup2_x2())
			return ImmANInstr.createNop();
		else
		if(i.isSwap())
			return ImmANInstr.createNop();
		else
			throw Err.errM(i);
	}
	
	private static ImmANInstr getFromCall(CallInstruction i) {
		// Only invokevirtual produces an entry; returns and the other three invoke forms,
		// invokestatic included, are nops.
		if(i.isIreturn())
			return ImmANInstr.createNop();
		else
		if(i.isLreturn())
			return ImmANInstr.createNop();
		else
		if(i.isFreturn())
			return ImmANInstr.createNop();
		else
		if(i.isDreturn())
			return ImmANInstr.createNop();
		else
		if(i.isAreturn())
			return ImmANInstr.createNop();
		else
		if(i.isReturn())
			return ImmANInstr.createNop();
		else
		if(i.isInvokevirtual())
			return ImmANInstr.createInvMethod(i.asInvokevirtual());
		else
		if(i.isInvokespecial())
			return ImmANInstr.createNop();
		else
		if(i.isInvokestatic())
			return ImmANInstr.createNop();
		else
		if(i.isInvokeinterface())
			return ImmANInstr.createNop();
		else
			throw Err.errM(i);
	}	
}
