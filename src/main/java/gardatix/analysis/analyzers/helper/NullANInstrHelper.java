/*
 * Translates one instruction from the gartelio model into the NullANInstr form that the null
 * analysis consumes. getNullANInstr dispatches on the broad category (store, arithmetic, compare,
 * call, mixed). Each private helper then narrows to the exact opcode. Most opcodes become a no-op.
 * The exceptions are field reads and writes, pushes of null, 0 and 1, array element loads and
 * stores, zero, null and reference-equality branches, reference returns, method invocations, the
 * three reference-using opcodes, and the reserved exception marker. Every helper ends its chain by
 * throwing the error built by Err.errM, so a new instruction kind must be added explicitly or it
 * fails loudly.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.ArrayInstruction;
import gartelio.types.CallInstruction;
import gartelio.types.CompareInstruction;
import gartelio.types.FieldOpInstruction;
import gartelio.types.FieldOpType;
import gartelio.types.FieldRef;
import gartelio.types.IfCmpValuesInstruction;
import gartelio.types.IfValueInstruction;
import gartelio.types.Instruction;
import gartelio.types.JumpInstruction;
import gartelio.types.MixedInstruction;
import gartelio.types.PushConstInstruction;
import gartelio.types.ReservedInstruction;
import gartelio.types.StoreInstruction;

import gardatix.analysis.analyzers.types.CmpNullANInstr;
import gardatix.analysis.analyzers.types.FieldNullANInstr;
import gardatix.analysis.analyzers.types.MethodNullANInstr;
import gardatix.analysis.analyzers.types.NullANInstr;
import gardatix.analysis.analyzers.types.StackNullANInstr;

import ocean.common.Err;

public class NullANInstrHelper {
	/**
	 * Arithmetic is mapped as a whole to a no-op without looking at the opcode, so no arithmetic
	 * instruction ever affects the null state.
	 */
	public static NullANInstr getNullANInstr(Instruction instr) {
		if (instr.isStore()) {
			return getNullANInstrFromStore(instr.asStore());
		} else if (instr.isArithmetic()) {
			return NullANInstr.createNop();
		} else if (instr.isCompare()) {
			return getNullANInstrFromCmp(instr.asCompare());
		} else if (instr.isCall()) {
			return getNullANInstrFromCall(instr.asCall());
		} else if (instr.isMixed()) {
			return getNullANInstrFromMixed(instr.asMixed());
		} else {
			// An instruction outside the five handled categories is an error here, not a silent
			// no-op.
			throw Err.errM(instr);
		}

	}

	// Store

	private static NullANInstr getNullANInstrFromStore(StoreInstruction instr) {
		// Within stores, only field ops, constant pushes and array element push/pop produce a real
		// instruction. Local variable loads and stores, pool and value pushes, and stack ops are
		// treated as not touching the tracked values.
		if (instr.isFieldOp()) {
			return getNullANInstrFromFieldOp(instr.asFieldOp());
		} else if (instr.isPushConst()) {
			return getNullANInstrFromPushConst(instr.asPushConst());
		} else if (instr.isPushValue()) {
			return NullANInstr.createNop();
		} else if (instr.isPushPool()) {
			return NullANInstr.createNop();
		} else if (instr.isPushLocalIx()) {
			return NullANInstr.createNop();
		} else if (instr.isPushLocalConst()) {
			return NullANInstr.createNop();
		} else if (instr.isPushArr()) {
			// Array element load and store are modelled as stack effects only, with no field or
			// element identity carried along.
			return NullANInstr.createStack(StackNullANInstr.createPushArr());
		} else if (instr.isPopLocalIx()) {
			return NullANInstr.createNop();
		} else if (instr.isPopLocalConst()) {
			return NullANInstr.createNop();
		} else if (instr.isPopArray()) {
			return NullANInstr.createStack(StackNullANInstr.createPopArr());
		} else if (instr.isStackOp()) {
			return NullANInstr.createNop();
		} else {
			throw Err.errM(instr);
		}

	}

	/**
	 * The four field op types map to a push (get) or a pop (put), each in a static or instance
	 * variant. The FieldRef is passed through so the analysis can key its state by field.
	 */
	private static NullANInstr getNullANInstrFromFieldOp(FieldOpInstruction instr) {
		FieldRef ref = instr.getField();
		FieldOpType fot = instr.getType();

		FieldNullANInstr fieldInstr;
		if (fot.isGetstatic()) {
			fieldInstr = FieldNullANInstr.createPushObjStaticField(ref);
		} else if (fot.isPutstatic()) {
			fieldInstr = FieldNullANInstr.createPopObjStaticField(ref);
		} else if (fot.isGetfield()) {
			fieldInstr = FieldNullANInstr.createPushObjField(ref);
		} else if (fot.isPutfield()) {
			fieldInstr = FieldNullANInstr.createPopObjField(ref);
		} else {
			// Any other field op type throws rather than falling back to a no-op.
			throw Err.errM(fot);
		}
		return NullANInstr.createField(fieldInstr);
	}

	private static NullANInstr getNullANInstrFromPushConst(PushConstInstruction instr) {
		StackNullANInstr stackInstr;
		// Matching works by comparing against freshly created constant instructions with eq. Only
		// aconst_null, iconst_0 and iconst_1 are distinguished; for example, iconst_2 or a long
		// constant falls through to a no-op.
		if (instr.eq(PushConstInstruction.createAconst_null()))
			stackInstr = StackNullANInstr.createPushNull();
		else if (instr.eq(PushConstInstruction.createIconst_0()))
			stackInstr = StackNullANInstr.createPush0();
		else if (instr.eq(PushConstInstruction.createIconst_1()))
			stackInstr = StackNullANInstr.createPush1();
		else
			return NullANInstr.createNop();
		return NullANInstr.createStack(stackInstr);
	}

	// Cmp

	private static NullANInstr getNullANInstrFromCmp(CompareInstruction instr) {
		// Only conditional branches can yield a comparison. Value comparisons without a branch,
		// and both switch forms, are no-ops.
		if (instr.isCmpValues())
			return NullANInstr.createNop();
		else if (instr.isIfValue())
			return getNullANInstrFromIfValue(instr.asIfValue());
		else if (instr.isIfCmpValues())
			return getNullANInstrFromCmpValues(instr.asIfCmpValues());
		else if (instr.isTableswitch())
			return NullANInstr.createNop();
		else if (instr.isLookupswitch())
			return NullANInstr.createNop();
		else
			throw Err.errM(instr);

	}

	private static NullANInstr getNullANInstrFromIfValue(IfValueInstruction instr) {
		CmpNullANInstr cmpInstr;
		// ifeq and ifne become equal and not-equal tests, and ifnull and ifnonnull become null
		// tests. The ordering branches (lt, ge, gt, le) carry nothing the analysis uses and return
		// a no-op directly.
		if (instr.isIfeq())
			cmpInstr = CmpNullANInstr.createCmpEq();
		else if (instr.isIfne())
			cmpInstr = CmpNullANInstr.createCmpNe();
		else if (instr.isIflt())
			return NullANInstr.createNop();
		else if (instr.isIfge())
			return NullANInstr.createNop();
		else if (instr.isIfgt())
			return NullANInstr.createNop();
		else if (instr.isIfle())
			return NullANInstr.createNop();
		else if (instr.isIfnull())
			cmpInstr = CmpNullANInstr.createCmpNull();
		else if (instr.isIfnonnull())
			cmpInstr = CmpNullANInstr.createCmpNonNull();
		else
			throw Err.errM(instr);
		return NullANInstr.createCmp(cmpInstr);
	}

	private static NullANInstr getNullANInstrFromCmpValues(IfCmpValuesInstruction instr) {
		CmpNullANInstr cmpInstr;
		// Among two-operand branches, only the reference forms (acmpeq, acmpne) produce a
		// comparison; every integer compare returns a no-op.
		if (instr.isIf_icmpeq())
			return NullANInstr.createNop();
		else if (instr.isIf_icmpne())
			return NullANInstr.createNop();
		else if (instr.isIf_icmplt())
			return NullANInstr.createNop();
		else if (instr.isIf_icmpge())
			return NullANInstr.createNop();
		else if (instr.isIf_icmpgt())
			return NullANInstr.createNop();
		else if (instr.isIf_icmple())
			return NullANInstr.createNop();
		else if (instr.isIf_acmpeq())
			cmpInstr = CmpNullANInstr.createCmpObjEq();
		else if (instr.isIf_acmpne())
			cmpInstr = CmpNullANInstr.createCmpObjNe();
		else
			throw Err.errM(instr);
		return NullANInstr.createCmp(cmpInstr);
	}

	// Call

	private static NullANInstr getNullANInstrFromCall(CallInstruction instr) {
		// areturn is the only return that maps to a method instruction, since it returns a
		// reference. invokevirtual, invokespecial and invokeinterface share createInvMethod, while
		// invokestatic uses createInvStaticMethod.
		if (instr.isIreturn())
			return NullANInstr.createNop();
		else if (instr.isLreturn())
			return NullANInstr.createNop();
		else if (instr.isFreturn())
			return NullANInstr.createNop();
		else if (instr.isDreturn())
			return NullANInstr.createNop();
		else if (instr.isAreturn()) {
			MethodNullANInstr m = MethodNullANInstr.createReturnObj();
			return NullANInstr.createMethod(m);
		} else if (instr.isReturn())
			return NullANInstr.createNop();
		else if (instr.isInvokevirtual()) {
			MethodNullANInstr methodInstr = MethodNullANInstr.createInvMethod(instr.asInvokevirtual());
			return NullANInstr.createMethod(methodInstr);
		} else if (instr.isInvokespecial()) {
			MethodNullANInstr methodInstr = MethodNullANInstr.createInvMethod(instr.asInvokespecial());
			return NullANInstr.createMethod(methodInstr);
		} else if (instr.isInvokestatic()) {
			MethodNullANInstr methodInstr = MethodNullANInstr.createInvStaticMethod(instr.asInvokestatic());
			return NullANInstr.createMethod(methodInstr);
		} else if (instr.isInvokeinterface()) {
			MethodNullANInstr methodInstr = MethodNullANInstr.createInvMethod(instr.asInvokeinterface());
			return NullANInstr.createMethod(methodInstr);
		} else {
			throw Err.errM(instr);
		}
	}

	// Mixed

	private static NullANInstr getNullANInstrFromMixed(MixedInstruction instr) {
		// monitorenter, arraylength and athrow each operate on a reference popped from the stack,
		// and all three become createUseObj. monitorexit is left as a no-op.
		if (instr.isNew())
			return NullANInstr.createNop();
		else if (instr.isCheckcast())
			return NullANInstr.createNop();
		else if (instr.isInstanceof())
			return NullANInstr.createNop();
		else if (instr.isMonitorenter())
			return NullANInstr.createUseObj();
		else if (instr.isMonitorexit())
			return NullANInstr.createNop();
		else if (instr.isArr()) {
			ArrayInstruction arr = instr.asArr();
			// Identity is tested by eq against a freshly created arraylength. Every other array
			// instruction, such as array creation, is a no-op.
			if (arr.eq(ArrayInstruction.createArraylength())) {
				return NullANInstr.createUseObj();
			} else {
				return NullANInstr.createNop();
			}
		} else if (instr.isJump()) {
			JumpInstruction jump = instr.asJump();
			if (jump.eq(JumpInstruction.createAthrow()))
				return NullANInstr.createUseObj();
			else
				return NullANInstr.createNop();
		} else if (instr.isWide())
			return NullANInstr.createNop();
		else if (instr.isReserved()) {
			ReservedInstruction reserved = instr.asReserved();

			return getFromReserved(reserved);
		} else if (instr.isNop()) {
			return NullANInstr.createNop();
		} else {
			throw Err.errM(instr);
		}
	}

	/**
	 * Of the reserved opcodes, only the exception marker produces a real instruction,
	 * createException; the breakpoint, unused and impdep opcodes are no-ops.
	 */
	private static NullANInstr getFromReserved(ReservedInstruction instr) {
		if (instr.isXbreakpoint())
			return NullANInstr.createNop();
		else if (instr.isXunused())
			return NullANInstr.createNop();
		else if (instr.isXimpdep1())
			return NullANInstr.createNop();
		else if (instr.isXimpdep2())
			return NullANInstr.createNop();
		else if (instr.isException())
			return NullANInstr.createException();
		else
			throw Err.errM(instr);
	}

}
