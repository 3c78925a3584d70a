/*
 * Maps each Instruction to a BBoxANInstr and keeps three kinds: field operations become field
 * entries, the four invoke forms become method entries, and new becomes a create entry. get
 * dispatches on the top-level kind to one private method per kind. All other listed opcodes become
 * nops, and an unlisted one throws.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.CallInstruction;
import gartelio.types.FieldOpInstruction;
import gartelio.types.Instruction;
import gartelio.types.MixedInstruction;
import gartelio.types.StoreInstruction;

import gardatix.analysis.analyzers.types.BBoxANInstr;

import ocean.common.Err;

/**
 * Helper to construct BBoxANInstr from Instruction
 */
public class BBoxANInstrHelper {
	/**
	 * @param	instr
	 * @return	BBoxANInstr from instruction
	 */
	public static BBoxANInstr get(Instruction instr) {
		// Arithmetic and compare instructions become nops without further inspection.
		if(instr.isStore())
			return getFromStore(instr.asStore());
		else
		if(instr.isArithmetic() ||
		   instr.isCompare())
			return BBoxANInstr.createNop();
		else
		if(instr.isCall())
			return getFromCall(instr.asCall());
		else
		if(instr.isMixed())
			return getFromMixed(instr.asMixed());
		else
			throw Err.errM(instr);
	}

	private static BBoxANInstr getFromStore(StoreInstruction instr) {
		// A field operation is one kind of store, so it is found here; every other listed store
		// form, stack operations included, is a nop.
		if(instr.isFieldOp())
			return getFromFieldOp(instr.asFieldOp());
		else
		if(instr.isPushConst() ||
		   instr.isPushValue() ||
		   instr.isPushPool() ||
		   instr.isPushLocalIx() ||
		   instr.isPushLocalConst() ||
		   instr.isPushArr() ||
		   instr.isPopLocalIx() ||
		   instr.isPopLocalConst() ||
		   instr.isPopArray() ||
		   instr.isStackOp())
			return BBoxANInstr.createNop();
		else
			throw Err.errM(instr);
	}

	private static BBoxANInstr getFromFieldOp(FieldOpInstruction instr) {
		return BBoxANInstr.createField(instr.getField());
	}

	private static BBoxANInstr getFromCall(CallInstruction instr) {
		// Returns are nops; each invoke form is passed to createMethod as its own typed
		// instruction.
		if(instr.isIreturn() ||
		   instr.isLreturn() ||
		   instr.isFreturn() ||
		   instr.isDreturn() ||
		   instr.isAreturn() ||
		   instr.isReturn())
			return BBoxANInstr.createNop();
		else
		if(instr.isInvokevirtual())
			return BBoxANInstr.createMethod(instr.asInvokevirtual());
		else
		if(instr.isInvokespecial())
			return BBoxANInstr.createMethod(instr.asInvokespecial());
		else
		if(instr.isInvokestatic())
			return BBoxANInstr.createMethod(instr.asInvokestatic());
		else
		if(instr.isInvokeinterface())
			return BBoxANInstr.createMethod(instr.asInvokeinterface());
		else
			throw Err.errM(instr);
	}

	private static BBoxANInstr getFromMixed(MixedInstruction instr) {
		// Only new becomes a create entry; jumps, reserved instructions and the other listed mixed
		// forms are nops.
		if(instr.isNew())
			return BBoxANInstr.createCreate(instr.asNew());
		else
		if(instr.isCheckcast() ||
		   instr.isInstanceof() ||
		   instr.isMonitorenter() ||
		   instr.isMonitorexit() ||
		   instr.isArr() ||
		   instr.isJump() ||
		   instr.isWide() ||
		   instr.isReserved() ||
		   instr.isNop())
			return BBoxANInstr.createNop();
		else
			throw Err.errM(instr);
	}
}
