/*
 * Reduces each Instruction to a MatchANInstr and keeps ifeq, ifne, every return form,
 * invokevirtual, athrow and the reserved exception instruction. get hands compare, call and mixed
 * instructions to private methods, while stores and arithmetic become nops. Mixed instructions are
 * recognised by equality with two prebuilt instances. So, unlike the other branches, an
 * unrecognised mixed form becomes a nop instead of throwing.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.CallInstruction;
import gartelio.types.CompareInstruction;
import gartelio.types.IfValueInstruction;
import gartelio.types.Instruction;
import gartelio.types.JumpInstruction;
import gartelio.types.MixedInstruction;
import gartelio.types.ReservedInstruction;

import gardatix.analysis.analyzers.types.MatchANInstr;

import ocean.common.Err;

/**
 * Helper to construct MatchANInstr from Instruction
 */
public class MatchANInstrHelper {
	// Throw-instruction
	private static final MixedInstruction THROW_INSTR =
		MixedInstruction.createJump(JumpInstruction.createAthrow());
	// Exception instruction
	private static final MixedInstruction EXC_INSTR =
		MixedInstruction.createReserved(ReservedInstruction.createException());

	/**
	 * @param i
	 * @return	Match analysis instruction from instruction
	 */
	public static MatchANInstr get(Instruction i) {
		if(i.isStore())
			return MatchANInstr.createNop();
		else
		if(i.isArithmetic())
			return MatchANInstr.createNop();
		else
		if(i.isCompare())
			return getFromCompare(i.asCompare());
		else
		if(i.isCall())
			return getFromCall(i.asCall());
		else
		if(i.isMixed())
			return getFromMixed(i.asMixed());
		else
			throw Err.errM(i);
	}
	
	private static MatchANInstr getFromCompare(CompareInstruction i) {
		// Only single-value tests go further; cmp-values, two-operand compares and switches are
		// nops.
		if(i.isCmpValues())
			return MatchANInstr.createNop();
		else
		if(i.isIfValue())
			return getFromIfValue(i.asIfValue());
		else
		if(i.isIfCmpValues())
			return MatchANInstr.createNop();
		else
		if(i.isTableswitch())
			return MatchANInstr.createNop();
		else
		if(i.isLookupswitch())
			return MatchANInstr.createNop();
		else
			throw Err.errM(i);
	}
	
	private static MatchANInstr getFromIfValue(IfValueInstruction i) {
		// Only ifeq and ifne are kept, each as its own kind; ordering tests and null tests are
		// nops.
		if(i.isIfeq())
			return MatchANInstr.createIfEq();
		else
		if(i.isIfne())
			return MatchANInstr.createIfNe();
		else
		if(i.isIflt())
			return MatchANInstr.createNop();
		else
		if(i.isIfge())
			return MatchANInstr.createNop();
		else
		if(i.isIfgt())
			return MatchANInstr.createNop();
		else
		if(i.isIfle())
			return MatchANInstr.createNop();
		else
		if(i.isIfnull())
			return MatchANInstr.createNop();
		else
		if(i.isIfnonnull())
			return MatchANInstr.createNop();
		else
			throw Err.errM(i);
	}
	
	private static MatchANInstr getFromCall(CallInstruction i) {
		// All six return forms collapse into one return entry, so the return type is dropped.
		// invokevirtual keeps its call, and the other invoke forms are nops.
		if(i.isIreturn())
			return MatchANInstr.createReturn();
		else
		if(i.isLreturn())
			return MatchANInstr.createReturn();
		else
		if(i.isFreturn())
			return MatchANInstr.createReturn();
		else
		if(i.isDreturn())
			return MatchANInstr.createReturn();
		else
		if(i.isAreturn())
			return MatchANInstr.createReturn();
		else
		if(i.isReturn())
			return MatchANInstr.createReturn();
		else
		if(i.isInvokevirtual())
			return MatchANInstr.createInvMethod(i.asInvokevirtual());
		else
		if(i.isInvokespecial())
			return MatchANInstr.createNop();
		else
		if(i.isInvokestatic())
			return MatchANInstr.createNop();
		else
		if(i.isInvokeinterface())
			return MatchANInstr.createNop();
		else
			throw Err.errM(i);
	}
	
	private static MatchANInstr getFromMixed(MixedInstruction i) {
		// Matches with eq against THROW_INSTR and EXC_INSTR, so only instructions equal to those
		// instances are recognised; any other mixed form falls through to a nop without an error.
		if(i.eq(THROW_INSTR))
			return MatchANInstr.createThrow();
		else
		if(i.eq(EXC_INSTR))
			return MatchANInstr.createException();
		else
			return MatchANInstr.createNop();
	}
}
