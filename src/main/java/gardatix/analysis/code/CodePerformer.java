/*
 * Runs one method's JVM bytecode at the level of operand kinds rather than values: category-1
 * value, category-2 value, reference, array reference and return address. The operand stack and
 * the local slots are held in VMEnv states. tryCreate builds the entry state from the method
 * signature. Each call to next packs the current after-state with two tags, lets the CodeTraverser
 * choose the next instruction and the saved state it resumes from, and runs the static invoke*
 * dispatchers to compute the new after-state. Kind mismatches, empty stacks and bad slot indexes
 * are logged to the CodeLogStream, and execution goes on with a fallback operand or an unchanged
 * state. Between steps, the getters expose the states before and after the last instruction that
 * was performed.
 */
package gardatix.analysis.code;

import common.log.types.AnalyzerCodeMsg;

import gartelio.types.ArithmeticInstruction;
import gartelio.types.ArrayInstruction;
import gartelio.types.BitOpInstruction;
import gartelio.types.CallInstruction;
import gartelio.types.CastValueInstruction;
import gartelio.types.CmpValuesInstruction;
import gartelio.types.Code;
import gartelio.types.CodeOpt;
import gartelio.types.CompareInstruction;
import gartelio.types.FieldOpInstruction;
import gartelio.types.FieldOpType;
import gartelio.types.FieldRef;
import gartelio.types.IfCmpValuesInstruction;
import gartelio.types.IfValueInstruction;
import gartelio.types.IncLocalIx;
import gartelio.types.Instruction;
import gartelio.types.JumpInstruction;
import gartelio.types.MethodDef;
import gartelio.types.MethodRef;
import gartelio.types.MixedInstruction;
import gartelio.types.MultiArray;
import gartelio.types.PopArrayInstruction;
import gartelio.types.PopLocalConstInstruction;
import gartelio.types.PopLocalIxInstruction;
import gartelio.types.PushArrInstruction;
import gartelio.types.PushConstInstruction;
import gartelio.types.PushLocalConstInstruction;
import gartelio.types.PushLocalIxInstruction;
import gartelio.types.PushPoolInstruction;
import gartelio.types.PushValueInstruction;
import gartelio.types.StackOpInstruction;
import gartelio.types.StoreInstruction;
import gartelio.types.TypeDefs;
import gartelio.types.ValueNegInstruction;
import gartelio.types.ValueOpSet1Instruction;
import gartelio.types.ValueOpSet2Instruction;
import gartelio.types.WideInstr;
import gartelio.types.WideInstrOpcode;

import gardatix.analysis.helper.MethodLineHelper;
import gardatix.analysis.helper.OperandHelper;
import gardatix.analysis.helper.VMHelper;
import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.analysis.log.CodeLogStream;
import gardatix.analysis.types.ANOperand;
import gardatix.analysis.types.ANOperands;
import gardatix.analysis.types.VMEnv;
import gardatix.analysis.types.VMInstr;
import gardatix.analysis.types.VMLocals;
import gardatix.analysis.types.VMLocalsElem;
import gardatix.analysis.types.VMOperand;
import gardatix.analysis.types.VMOperandType;
import gardatix.analysis.types.VMOperandTypeChk;
import gardatix.analysis.types.VMOperands;
import gardatix.analysis.types.VMReturnAddress;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class CodePerformer {

	private static final boolean DEBUG = false;

	/**
	 * Walks the opcodes, the line table and the exception table. It decides which instruction runs
	 * next and hands back the saved state tag to resume from.
	 */
	private final CodeTraverser traverser;

	/**
	 * Collects every analysis message for this method; next stops stepping as soon as terminate()
	 * reports true.
	 */
	private final CodeLogStream log;

	/**
	 * State in front of the last performed instruction, rebuilt in next from the traverser's tag.
	 * Both fields start as the method entry state, so the first next call tags the entry state.
	 */
	private VMEnv beforeEnv;
	/**
	 * Result of performing the last instruction; next tags it for the fall-through successor and
	 * the jump successor.
	 */
	private VMEnv afterEnv;

	/**
	 * Stays null until next has performed something. For a jsr it holds the jsr's own instruction,
	 * and for an exception entry it holds the vminstr's asException value.
	 */
	private Instruction instrOrNull;

	/**
	 * Returns null for a method whose code option is none, which lets callers skip it. For a
	 * method with code, it builds a per-method log stream that carries the method's line and name,
	 * and it lays out the entry locals. Any other kind of code option throws through Err.errM.
	 */
	public static CodePerformer tryCreate(MethodDef method, ImmObj tag,
			TagComparator tagcmp, AnalyzerLogStream log) {
		CodeOpt codeOpt = method.getCode();
		if (codeOpt.isNone()) {
			return null;
		}
		if (codeOpt.isCode()) {
			String name = method.getName();
			int line = MethodLineHelper.getMethodLineCode(name,
					method.getCode());
			CodeLogStream clog = new CodeLogStream(line, name, log);
			Code code = codeOpt.asCode();
			VMLocals locals = getLocals(method, code, clog);
			return new CodePerformer(code, locals, tag, tagcmp, clog);
		}
		throw Err.errM(codeOpt);
	}

	/**
	 * Builds the locals as they stand when the method is entered. Slot 0 holds the receiver for
	 * instance methods, the arguments follow in order, and empty slots pad the list up to
	 * maxLocals. For example, an instance method (long, int) with maxLocals 6 gives: slot0
	 * ref(-1), slot1 long(-2), slot2 none, slot3 int(-4), slot4 none, slot5 none.
	 */
	private static VMLocals getLocals(MethodDef method, Code code,
			CodeLogStream log) {
		// Counts the slots filled so far. Each operand gets the negated 1-based slot number as its
		// second constructor argument, so slot 0 gets -1.
		int localsIx = 0;
		VMLocals locals = VMLocals.EMPTY;
		// Only non-static methods have a receiver, and it is always typed as a plain reference.
		if (!method.getAccess().getIsStatic()) {
			localsIx++;
			VMOperand vmo = OperandHelper.mkRef(-localsIx);
			locals = locals.add(VMLocalsElem.createOperand(vmo));
		}
		TypeDefs args = method.getArguments();
		for (int i = 0; i < args.size(); i++) {
			localsIx++;
			VMOperand vmo = OperandHelper.getOperand(args.get(i), -localsIx);
			locals = locals.add(VMLocalsElem.createOperand(vmo));
			// A category-2 argument takes two slots, so an empty element is appended after it.
			// Without that element, every later argument would land one slot too low.
			if (VMHelper.isValueCat2(vmo)) {
				localsIx++;
				locals = locals.add(VMLocalsElem.createNone());
			}
		}
		// Pads with empty slots up to the declared maximum. If the arguments already use more
		// slots, this loop does not run and nothing is removed.
		while (localsIx < code.getMaxLocals()) {
			localsIx++;
			locals = locals.add(VMLocalsElem.createNone());
		}
		return locals;
	}

	/**
	 * The initial state pairs the given tag with the entry locals and an empty stack. The tag
	 * comparator is wrapped in a PerformerTagComparator before the traverser gets it.
	 */
	public CodePerformer(Code code, VMLocals locals, ImmObj tag,
			TagComparator tagcmp, CodeLogStream log) {
		this.log = log;
		this.afterEnv = VMEnv.create(tag, 0, locals, VMOperands.EMPTY);
		this.beforeEnv = this.afterEnv;
		this.traverser = new CodeTraverser(code.getOpcodes(), code.getLines(),
				code.getExc(), new PerformerTagComparator(tagcmp));
	}

	/**
	 * Performs one step. It returns true when an instruction was performed and the log does not
	 * ask to stop. It returns false when the traverser has nothing left, or when terminate() is
	 * true before or after the step. On a false return from the traverser, the fields keep the
	 * previous step's values.
	 */
	public boolean next(ImmObj throughTag, ImmObj jumpTag) {
		// The same after-state is saved twice: one copy is tagged for falling through to the next
		// instruction and one for a jump target. The traverser can then resume each path from its
		// own snapshot.
		VMEnv throughEnv = this.afterEnv.setTag(throughTag);
		VMEnv forkEnv = this.afterEnv.setTag(jumpTag);
		ImmObj throughImm = throughEnv.toImm();
		ImmObj forkImm = forkEnv.toImm();
		Err.errN(throughImm, forkImm);
		// The traverser may resume from any saved snapshot, not only the one just offered, so the
		// before-state must be rebuilt from its tag instead of reusing afterEnv.
		if (this.traverser.next(throughImm, forkImm, this.log)) {
			if (this.log.terminate()) {
				return false;
			}
			this.beforeEnv = VMEnv.fromImm(this.traverser.getTag());
			// Stamps the before-state with the traverser's current line counter.
			this.beforeEnv = this.beforeEnv.setCurid(this.getLineCounter());
			VMInstr vminstr = this.traverser.getInstr();
			// An ordinary instruction is run through the dispatchers. The jsr and exception-entry
			// cases are handled here because they need data that only the traverser's VMInstr
			// carries.
			if (vminstr.isInstr()) {
				Instruction instr = vminstr.asInstr();
				this.afterEnv = invokeInstr(instr, this.traverser,
						this.beforeEnv, this.log);
				this.instrOrNull = instr;
			}
			else if (vminstr.isJsr()) {
				this.instrOrNull = vminstr.asJsr().getInstr();
				VMReturnAddress ra = vminstr.asJsr().getAddr();
				this.afterEnv = pushStackType(VMHelper.mkRAT(ra),
						this.beforeEnv);
			}
			else if (vminstr.isException()) {
				this.instrOrNull = vminstr.asException();
				this.afterEnv = pushStackType(VMHelper.mkRefT(),
						clearStack(this.beforeEnv));
			}
			else {
				throw Err.errM(vminstr);
			}
			// The step itself may have logged a message that ends the analysis, so terminate() is
			// checked again before reporting success.
			if (this.log.terminate()) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * The tag of the state in front of the current instruction, that is, the tag the traverser
	 * resumed from.
	 */
	public ImmObj getTag() {
		return beforeEnv.getTag();
	}

	/**
	 * Err.errN guards the field, which stays null until next has performed an instruction.
	 */
	public Instruction getInstr() {
		Instruction localInstr = this.instrOrNull;
		Err.errN(localInstr);
		return localInstr;
	}

	public void breakThrough() {
		this.traverser.breakThrough();
	}

	public void breakJump() {
		this.traverser.breakJump();
	}

	private int getLineCounter() {
		return this.traverser.getLineCounter();
	}

	/**
	 * Line-number lookups are delegated to the traverser, which owns the line table.
	 */
	public int tryGetFirstLineNumber() {
		return this.traverser.tryGetFirstLineNumber();
	}

	public int tryGetLineNumber() {
		return this.traverser.tryGetLineNumber();
	}

	/**
	 * Reads the before-state. It returns null for an index past the last slot and for an empty
	 * slot, for example the second half of a long argument. An element that is neither kind
	 * throws.
	 */
	public ANOperand tryGetLocalsBefore(int i) {
		if (i >= this.beforeEnv.getLocals().size()) {
			return null;
		}
		VMLocalsElem elem = this.beforeEnv.getLocals().get(i);
		if (elem.isNone()) {
			return null;
		}
		if (elem.isOperand()) {
			return VMHelper.getANOperand(elem.asOperand());
		}
		throw Err.errM(elem);
	}

	/**
	 * Top of the after-state stack. Unlike getStackTopOperand, it has no empty-stack fallback.
	 */
	public ANOperand getStackTopAfter() {
		VMOperands vmos = this.afterEnv.getStack();
		return VMHelper.getANOperand(vmos.get(vmos.size() - 1));
	}

	public ANOperand getStackTopBefore() {
		VMOperands vmos = this.beforeEnv.getStack();
		return VMHelper.getANOperand(vmos.get(vmos.size() - 1));
	}

	/**
	 * Index i counts down from the top, so 0 is the top. For example, with size 3 and i=1, i
	 * becomes 2 and get(1) is read, which is the element just below the top. Err.ensure rejects i
	 * outside 0..size-1.
	 */
	public ANOperand getStackTopBefore(int i) {
		VMOperands vmos = this.beforeEnv.getStack();
		int size = vmos.size();
		Err.ensure(i >= 0 && i < size);
		i++;
		return VMHelper.getANOperand(vmos.get(size - i));
	}

	/**
	 * Returns the i topmost before-state operands in stack order, deepest first. For example, with
	 * size 5 and i=3 it reads get(2), get(3) and get(4). Only i>=0 is checked; i larger than the
	 * stack size is not.
	 */
	public ANOperands getStackTopsBefore(int i) {
		Err.ensure(i >= 0);
		VMOperands vmos = this.beforeEnv.getStack();
		ANOperands anos = ANOperands.EMPTY;
		while (i > 0) {
			VMOperand vmo = vmos.get(vmos.size() - i);
			anos = anos.add(VMHelper.getANOperand(vmo));
			i--;
		}
		return anos;
	}

	/**
	 * Fallback operand, always category-1, used after a logged error so that the step can still
	 * produce a state.
	 */
	private static VMOperand mkDefaultOperand(VMEnv env) {
		return VMHelper.mkOperand(VMHelper.mkVCat1T(), env);
	}

	private static VMOperand updOperand(VMOperand vmo, VMEnv env) {
		return VMHelper.updOperand(vmo, env);
	}

	/**
	 * Drops every stack entry but keeps the locals and the tag.
	 */
	private static VMEnv clearStack(VMEnv env) {
		return env.setStack(VMOperands.EMPTY);
	}

	/**
	 * pushStackType builds a fresh operand from a type. pushStack pushes an existing operand, so
	 * whatever that operand carries goes with it.
	 */
	private static VMEnv pushStackType(VMOperandType vmot, VMEnv env) {
		return VMHelper.pushStackType(vmot, env);
	}

	private static VMEnv pushStack(VMOperand vmo, VMEnv env) {
		return VMHelper.pushStack(vmo, env);
	}

	/**
	 * The pushX helpers push their arguments left to right, so the first argument ends deepest and
	 * the last ends on top.
	 */
	private static VMEnv pushX2Stack(VMOperand vmo1, VMOperand vmo2, VMEnv env) {
		return pushStack(vmo2, pushStack(vmo1, env));
	}

	private static VMEnv pushX3Stack(VMOperand vmo1, VMOperand vmo2,
			VMOperand vmo3, VMEnv env) {
		return pushStack(vmo3, pushStack(vmo2, pushStack(vmo1, env)));
	}

	private static VMEnv pushX4Stack(VMOperand vmo1, VMOperand vmo2,
			VMOperand vmo3, VMOperand vmo4, VMEnv env) {
		return pushStack(vmo4,
				pushStack(vmo3, pushStack(vmo2, pushStack(vmo1, env))));
	}

	private static VMEnv pushX5Stack(VMOperand vmo1, VMOperand vmo2,
			VMOperand vmo3, VMOperand vmo4, VMOperand vmo5, VMEnv env) {
		return pushStack(vmo5, pushStack(vmo4,
				pushStack(vmo3, pushStack(vmo2, pushStack(vmo1, env)))));
	}

	/**
	 * Reads the top without removing it. An empty stack logs createEmptyStack and yields the
	 * fallback operand, so the callers never see an exception here.
	 */
	private static VMOperand getStackTopOperand(VMEnv env, CodeLogStream log) {
		VMOperands vmos = env.getStack();
		int size = vmos.size() - 1;
		if (size >= 0) {
			return vmos.get(size);
		}
		log.addMsg(AnalyzerCodeMsg.createEmptyStack());
		return mkDefaultOperand(env);
	}

	/**
	 * Pops with no kind check. It is used by stack-shuffling instructions, which check categories
	 * themselves. An empty stack logs and returns the state unchanged.
	 */
	private static VMEnv popStackUnsecure(VMEnv env, CodeLogStream log) {
		VMOperands vmos = env.getStack();
		int size = vmos.size() - 1;
		if (size >= 0) {
			return env.setStack(vmos.remove(size));
		}
		log.addMsg(AnalyzerCodeMsg.createEmptyStack());
		return env;
	}

	/**
	 * Checks the top against the expected kind, then removes it. A mismatch is only logged, and
	 * the operand is still popped.
	 */
	private static VMEnv popStack(VMOperandTypeChk vmoc, VMEnv env,
			CodeLogStream log) {
		VMOperands vmos = env.getStack();
		int size = vmos.size() - 1;
		if (size >= 0) {
			chkOperand(vmos.get(size), vmoc, log);
			return env.setStack(vmos.remove(size));
		}
		log.addMsg(AnalyzerCodeMsg.createEmptyStack());
		return env;
	}

	/**
	 * Pops vmoc2 first because it is on top, then vmoc1, so the arguments are given in push order.
	 * For putfield, (ref, fieldType) means the value is checked first and the object below it
	 * second.
	 */
	private static VMEnv popX2Stack(VMOperandTypeChk vmoc1,
			VMOperandTypeChk vmoc2, VMEnv env, CodeLogStream log) {
		return popStack(vmoc1, popStack(vmoc2, env, log), log);
	}

	/**
	 * vmoc3 is the top and vmoc1 the deepest. For example, an array store pops value, then index,
	 * then array.
	 */
	private static VMEnv popX3Stack(VMOperandTypeChk vmoc1,
			VMOperandTypeChk vmoc2, VMOperandTypeChk vmoc3, VMEnv env,
			CodeLogStream log) {
		return popStack(vmoc1, popStack(vmoc2, popStack(vmoc3, env, log), log),
				log);
	}

	/**
	 * Index past the end logs createLocalsIxIncorrect, and an empty slot logs
	 * createLocalsEmptyAtIx. Both return the fallback category-1 operand, so a load still pushes
	 * something.
	 */
	private static VMOperand getLocals(int ix, VMEnv env, CodeLogStream log) {
		VMLocals locals = env.getLocals();
		if (locals.size() <= ix) {
			log.addMsg(AnalyzerCodeMsg.createLocalsIxIncorrect());
			return mkDefaultOperand(env);
		}
		VMLocalsElem elem = locals.get(ix);
		if (elem.isNone()) {
			log.addMsg(AnalyzerCodeMsg.createLocalsEmptyAtIx());
			return mkDefaultOperand(env);
		}
		if (elem.isOperand()) {
			return elem.asOperand();
		}
		throw Err.errM(elem);
	}

	/**
	 * An index past the end logs and leaves the state unchanged. Otherwise only slot ix is
	 * replaced; neighbouring slots, including the second half of a category-2 value, are not
	 * touched.
	 */
	private static VMEnv setLocals(int ix, VMOperand vmo, VMEnv env,
			CodeLogStream log) {
		VMLocals locals = env.getLocals();
		if (locals.size() <= ix) {
			log.addMsg(AnalyzerCodeMsg.createLocalsIxIncorrect());
			return env;
		}
		VMLocalsElem elem = VMLocalsElem.createOperand(vmo);
		return env.setLocals(locals.put(ix, elem));
	}

	/**
	 * Compares an operand's kind with the expected check and logs createOperandTypeIncorrect on a
	 * mismatch, without changing anything. Each kind accepts a fixed set of checks, listed below.
	 * Any other kind throws.
	 */
	public static void chkOperand(VMOperand vmo, VMOperandTypeChk vmoc,
			CodeLogStream log) {
		VMOperandType vmot = vmo.getType();
		if (vmot.isValCat1()) {
			if (!vmoc.eq(VMHelper.mkVCat1Chk())) {
				log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
			}
			return;
		}
		// A plain reference passes a reference check or a reference-or-return-address check. It
		// fails an array check, so arraylength on a value from new is logged.
		if (vmot.isRef()) {
			if (!vmoc.eq(VMHelper.mkRefChk())
					&& !vmoc.eq(VMHelper.mkRefOrRAChk())) {
				log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
			}
			return;
		}
		if (vmot.isValCat2()) {
			if (!vmoc.eq(VMHelper.mkVCat2Chk())) {
				log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
			}
			return;
		}
		// An array reference also passes reference checks. Since aconst_null pushes this kind,
		// null is accepted wherever an array, a reference or a reference-or-return-address is
		// expected.
		if (vmot.isArrRef()) {
			if (!vmoc.eq(VMHelper.mkArrChk()) && !vmoc.eq(VMHelper.mkRefChk())
					&& !vmoc.eq(VMHelper.mkRefOrRAChk())) {
				log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
			}
			return;
		}
		// A return address is accepted only by the ret check and by the
		// reference-or-return-address check used by astore. That lets a jsr return address be
		// saved in a local and read back by ret.
		if (vmot.isRA()) {
			if (!vmoc.eq(VMOperandTypeChk.createIsRefOrRA())
					&& !vmoc.eq(VMOperandTypeChk.createIsRA())) {
				log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
			}
			return;
		}
		throw Err.errM(vmot);
	}

	/**
	 * Top-level dispatch on the instruction family. Each branch returns the state after the
	 * instruction. An unknown family throws.
	 */
	private static VMEnv invokeInstr(Instruction instr,
			CodeTraverser traverser, VMEnv env, CodeLogStream log) {
		if (instr.isStore()) {
			return invokeStoreInstr(instr.asStore(), env, log);
		}
		if (instr.isArithmetic()) {
			return invokeArithmeticInstr(instr.asArithmetic(), env, log);
		}
		if (instr.isCompare()) {
			return invokeCompareInstr(instr.asCompare(), env, log);
		}
		if (instr.isCall()) {
			return invokeCallInstr(instr.asCall(), env, log);
		}
		if (instr.isMixed()) {
			return invokeMixedInstr(instr.asMixed(), traverser, env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Loads, stores, constants and stack shuffles. Each variant is routed to a handler that pops
	 * and pushes operands of the matching kind.
	 */
	private static VMEnv invokeStoreInstr(StoreInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isFieldOp()) {
			return invokeFieldOp(instr.asFieldOp(), env, log);
		}
		if (instr.isPushConst()) {
			return invokePushConst(instr.asPushConst(), env, log);
		}
		if (instr.isPushValue()) {
			return invokePushValue(instr.asPushValue(), env, log);
		}
		if (instr.isPushPool()) {
			return invokePushPool(instr.asPushPool(), env, log);
		}
		if (instr.isPushLocalIx()) {
			return invokePushLocalIx(instr.asPushLocalIx(), env, log);
		}
		if (instr.isPushLocalConst()) {
			return invokePushLocalConst(instr.asPushLocalConst(), env, log);
		}
		if (instr.isPushArr()) {
			return invokePushArr(instr.asPushArr(), env, log);
		}
		if (instr.isPopLocalIx()) {
			return invokePopLocalIx(instr.asPopLocalIx(), env, log);
		}
		if (instr.isPopLocalConst()) {
			return invokePopLocalConst(instr.asPopLocalConst(), env, log);
		}
		if (instr.isPopArray()) {
			return invokePopArray(instr.asPopArray(), env, log);
		}
		if (instr.isStackOp()) {
			return invokeStackOp(instr.asStackOp(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * getstatic and getfield push an operand built by VMHelper.pushField from the field reference.
	 * The put forms pop a value checked against the field's declared type. getfield and putfield
	 * also pop the object reference, which sits below the value.
	 */
	private static VMEnv invokeFieldOp(FieldOpInstruction instr, VMEnv env,
			CodeLogStream log) {
		FieldRef fr = instr.getField();
		FieldOpType optype = instr.getType();
		if (optype.isGetstatic()) {
			return VMHelper.pushField(fr, env, log);
		}
		if (optype.isPutstatic()) {
			VMOperandTypeChk vmoc = VMHelper.mkOperandChkFromType(fr.getType());
			return popStack(vmoc, env, log);
		}
		if (optype.isGetfield()) {
			env = popStack(VMHelper.mkRefChk(), env, log);
			return VMHelper.pushField(fr, env, log);
		}
		if (optype.isPutfield()) {
			VMOperandTypeChk vmoc = VMHelper.mkOperandChkFromType(fr.getType());
			return popX2Stack(VMHelper.mkRefChk(), vmoc, env, log);
		}
		throw Err.errM(optype);
	}

	/**
	 * int and float constants push category-1 values, and long and double constants push
	 * category-2 values. Only the kind is tracked, so the constant's value is not recorded.
	 */
	private static VMEnv invokePushConst(PushConstInstruction instr, VMEnv env,
			CodeLogStream log) {
		// null is modelled as an array reference because that kind passes array, reference and
		// reference-or-return-address checks in chkOperand.
		if (instr.isAconst_null()) {
			return pushStackType(VMHelper.mkArrRefT(), env);
		}
		if (instr.isIconst_m1()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isIconst_0()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isIconst_1()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isIconst_2()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isIconst_3()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isIconst_4()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isIconst_5()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isLconst_0()) {
			return pushStackType(VMHelper.mkVCat2T(), env);
		}
		if (instr.isLconst_1()) {
			return pushStackType(VMHelper.mkVCat2T(), env);
		}
		if (instr.isFconst_0()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isFconst_1()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isFconst_2()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isDconst_0()) {
			return pushStackType(VMHelper.mkVCat2T(), env);
		}
		if (instr.isDconst_1()) {
			return pushStackType(VMHelper.mkVCat2T(), env);
		}
		throw Err.errM(instr);
	}

	private static VMEnv invokePushValue(PushValueInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isBipush()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		if (instr.isSipush()) {
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		throw Err.errM(instr);
	}

	/**
	 * ldc and ldc_w take their kind from the pool entry through VMHelper.getIFSType. ldc2_w always
	 * pushes a category-2 value.
	 */
	private static VMEnv invokePushPool(PushPoolInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isLdc()) {
			return pushStackType(VMHelper.getIFSType(instr.asLdc()), env);
		}
		if (instr.isLdc_w()) {
			return pushStackType(VMHelper.getIFSType(instr.asLdc_w()), env);
		}
		if (instr.isLdc2_w()) {
			return pushStackType(VMHelper.mkVCat2T(), env);
		}
		throw Err.errM(instr);
	}

	/**
	 * Each load form checks the slot against the kind its opcode implies, then pushes the operand
	 * read from that slot.
	 */
	private static VMEnv invokePushLocalIx(PushLocalIxInstruction instr,
			VMEnv env, CodeLogStream log) {
		if (instr.isIload()) {
			return pushLocal(instr.asIload(), VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isLload()) {
			return pushLocal(instr.asLload(), VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isFload()) {
			return pushLocal(instr.asFload(), VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isDload()) {
			return pushLocal(instr.asDload(), VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isAload()) {
			return pushLocal(instr.asAload(), VMHelper.mkRefChk(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Pushes the operand read from the slot itself, not a fresh one built from the type. A kind
	 * mismatch is only logged, and the operand is still pushed.
	 */
	private static VMEnv pushLocal(int ix, VMOperandTypeChk vmoc, VMEnv env,
			CodeLogStream log) {
		VMOperand vmo = getLocals(ix, env, log);
		chkOperand(vmo, vmoc, log);
		return pushStack(vmo, env);
	}

	/**
	 * Same as invokePushLocalIx, with the slot index fixed by the opcode: 0 to 3.
	 */
	private static VMEnv invokePushLocalConst(PushLocalConstInstruction instr,
			VMEnv env, CodeLogStream log) {
		if (instr.isIload_0()) {
			return pushLocal(0, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIload_1()) {
			return pushLocal(1, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIload_2()) {
			return pushLocal(2, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIload_3()) {
			return pushLocal(3, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isLload_0()) {
			return pushLocal(0, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isLload_1()) {
			return pushLocal(1, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isLload_2()) {
			return pushLocal(2, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isLload_3()) {
			return pushLocal(3, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isFload_0()) {
			return pushLocal(0, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isFload_1()) {
			return pushLocal(1, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isFload_2()) {
			return pushLocal(2, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isFload_3()) {
			return pushLocal(3, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isDload_0()) {
			return pushLocal(0, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isDload_1()) {
			return pushLocal(1, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isDload_2()) {
			return pushLocal(2, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isDload_3()) {
			return pushLocal(3, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isAload_0()) {
			return pushLocal(0, VMHelper.mkRefChk(), env, log);
		}
		if (instr.isAload_1()) {
			return pushLocal(1, VMHelper.mkRefChk(), env, log);
		}
		if (instr.isAload_2()) {
			return pushLocal(2, VMHelper.mkRefChk(), env, log);
		}
		if (instr.isAload_3()) {
			return pushLocal(3, VMHelper.mkRefChk(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * The array reference sits below the index, so the index is popped and checked first. The
	 * element kind pushed is chosen by the caller.
	 */
	private static VMEnv pushArr(VMOperandType type, VMEnv env,
			CodeLogStream log) {
		env = popX2Stack(VMHelper.mkArrChk(), VMHelper.mkVCat1Chk(), env, log);
		return pushStackType(type, env);
	}

	private static VMEnv invokePushArr(PushArrInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIaload()) {
			return pushArr(VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isLaload()) {
			return pushArr(VMHelper.mkVCat2T(), env, log);
		}
		if (instr.isFaload()) {
			return pushArr(VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isDaload()) {
			return pushArr(VMHelper.mkVCat2T(), env, log);
		}
		// Object array elements are pushed as array references. This keeps them usable both as
		// plain references and as arrays for later checks.
		if (instr.isAaload()) {
			return pushArr(VMHelper.mkArrRefT(), env, log);
		}
		if (instr.isBaload()) {
			return pushArr(VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isCaload()) {
			return pushArr(VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isSaload()) {
			return pushArr(VMHelper.mkVCat1T(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * The top must be read before popStack discards it; that same operand is then stored in the
	 * slot. On an empty stack, both steps log and the fallback category-1 operand is stored.
	 */
	private static VMEnv popLocal(int ix, VMOperandTypeChk vmoc, VMEnv env,
			CodeLogStream log) {
		VMOperand poped = getStackTopOperand(env, log);
		return setLocals(ix, poped, popStack(vmoc, env, log), log);
	}

	private static VMEnv invokePopLocalIx(PopLocalIxInstruction instr,
			VMEnv env, CodeLogStream log) {
		if (instr.isIstore()) {
			return popLocal(instr.asIstore(), VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isLstore()) {
			return popLocal(instr.asLstore(), VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isFstore()) {
			return popLocal(instr.asFstore(), VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isDstore()) {
			return popLocal(instr.asDstore(), VMHelper.mkVCat2Chk(), env, log);
		}
		// astore accepts a return address as well as a reference, so a jsr return address can be
		// kept in a local for ret.
		if (instr.isAstore()) {
			return popLocal(instr.asAstore(), VMHelper.mkRefOrRAChk(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Same as invokePopLocalIx, with the slot index fixed by the opcode: 0 to 3.
	 */
	private static VMEnv invokePopLocalConst(PopLocalConstInstruction instr,
			VMEnv env, CodeLogStream log) {
		if (instr.isIstore_0()) {
			return popLocal(0, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIstore_1()) {
			return popLocal(1, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIstore_2()) {
			return popLocal(2, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIstore_3()) {
			return popLocal(3, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isLstore_0()) {
			return popLocal(0, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isLstore_1()) {
			return popLocal(1, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isLstore_2()) {
			return popLocal(2, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isLstore_3()) {
			return popLocal(3, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isFstore_0()) {
			return popLocal(0, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isFstore_1()) {
			return popLocal(1, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isFstore_2()) {
			return popLocal(2, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isFstore_3()) {
			return popLocal(3, VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isDstore_0()) {
			return popLocal(0, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isDstore_1()) {
			return popLocal(1, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isDstore_2()) {
			return popLocal(2, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isDstore_3()) {
			return popLocal(3, VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isAstore_0()) {
			return popLocal(0, VMHelper.mkRefOrRAChk(), env, log);
		}
		if (instr.isAstore_1()) {
			return popLocal(1, VMHelper.mkRefOrRAChk(), env, log);
		}
		if (instr.isAstore_2()) {
			return popLocal(2, VMHelper.mkRefOrRAChk(), env, log);
		}
		if (instr.isAstore_3()) {
			return popLocal(3, VMHelper.mkRefOrRAChk(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Pops value, then index, then array reference. Only the value's expected kind varies between
	 * store opcodes.
	 */
	private static VMEnv popArr(VMOperandTypeChk vmoc, VMEnv env,
			CodeLogStream log) {
		return popX3Stack(VMHelper.mkArrChk(), VMHelper.mkVCat1Chk(), vmoc,
				env, log);
	}

	private static VMEnv invokePopArray(PopArrayInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIastore()) {
			return popArr(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isLastore()) {
			return popArr(VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isFastore()) {
			return popArr(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isDastore()) {
			return popArr(VMHelper.mkVCat2Chk(), env, log);
		}
		if (instr.isAastore()) {
			// Object array stores expect a reference check for the value. An array-reference value
			// also passes that check.
			return popArr(VMHelper.mkRefChk(), env, log);
		}
		if (instr.isBastore()) {
			return popArr(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isCastore()) {
			return popArr(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isSastore()) {
			return popArr(VMHelper.mkVCat1Chk(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Logs when a category-1 form meets a category-2 operand. The operand is still moved, so the
	 * stack shape stays as the instruction intends.
	 */
	private static void chkNoCat2(VMOperand vmo, CodeLogStream log) {
		if (VMHelper.isValueCat2(vmo)) {
			log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
		}
	}

	/**
	 * pop2 removes one category-2 entry or two category-1 entries. A category-2 entry counts as a
	 * single stack element here, unlike in the locals.
	 */
	private static VMEnv invokePop2(VMEnv env, CodeLogStream log) {
		VMOperand vmo = getStackTopOperand(env, log);
		env = popStackUnsecure(env, log);
		if (VMHelper.isValueCat2(vmo)) {
			return env;
		}
		VMOperand vmo2 = getStackTopOperand(env, log);
		chkNoCat2(vmo2, log);
		return popStackUnsecure(env, log);
	}

	/**
	 * dup_x1: with the top v1 and v2 below it, both category-1, the stack ends as v1, v2, v1 from
	 * bottom to top.
	 */
	private static VMEnv invokeDupX1(VMEnv env, CodeLogStream log) {
		VMOperand vmo1 = getStackTopOperand(env, log);
		chkNoCat2(vmo1, log);
		env = popStackUnsecure(env, log);
		VMOperand vmo2 = getStackTopOperand(env, log);
		chkNoCat2(vmo2, log);
		env = popStackUnsecure(env, log);
		return pushX3Stack(vmo1, vmo2, vmo1, env);
	}

	/**
	 * dup_x2: if v2 is category-2, the result is v1, v2, v1. Otherwise a third category-1 entry v3
	 * is taken, and the result is v1, v3, v2, v1.
	 */
	private static VMEnv invokeDupX2(VMEnv env, CodeLogStream log) {
		VMOperand vmo1 = getStackTopOperand(env, log);
		chkNoCat2(vmo1, log);
		env = popStackUnsecure(env, log);
		VMOperand vmo2 = getStackTopOperand(env, log);
		env = popStackUnsecure(env, log);
		if (VMHelper.isValueCat2(vmo2)) {
			return pushX3Stack(vmo1, vmo2, vmo1, env);
		}
		VMOperand vmo3 = getStackTopOperand(env, log);
		chkNoCat2(vmo3, log);
		env = popStackUnsecure(env, log);
		return pushX4Stack(vmo1, vmo3, vmo2, vmo1, env);
	}

	/**
	 * dup2: a category-2 top is pushed twice. Otherwise the two category-1 tops are repeated as
	 * v2, v1, v2, v1.
	 */
	private static VMEnv invokeDup2(VMEnv env, CodeLogStream log) {
		VMOperand vmo1 = getStackTopOperand(env, log);
		env = popStackUnsecure(env, log);
		if (VMHelper.isValueCat2(vmo1)) {
			return pushX2Stack(vmo1, vmo1, env);
		}
		VMOperand vmo2 = getStackTopOperand(env, log);
		chkNoCat2(vmo2, log);
		env = popStackUnsecure(env, log);
		return pushX4Stack(vmo2, vmo1, vmo2, vmo1, env);
	}

	/**
	 * dup2_x1: v2 must be category-1 in both forms. A category-2 top gives v1, v2, v1. Otherwise
	 * v3 is taken, and the result is v2, v1, v3, v2, v1.
	 */
	private static VMEnv invokeDup2X1(VMEnv env, CodeLogStream log) {
		VMOperand vmo1 = getStackTopOperand(env, log);
		env = popStackUnsecure(env, log);
		VMOperand vmo2 = getStackTopOperand(env, log);
		chkNoCat2(vmo2, log);
		env = popStackUnsecure(env, log);
		if (VMHelper.isValueCat2(vmo1)) {
			return pushX3Stack(vmo1, vmo2, vmo1, env);
		}
		VMOperand vmo3 = getStackTopOperand(env, log);
		chkNoCat2(vmo3, log);
		env = popStackUnsecure(env, log);
		return pushX5Stack(vmo2, vmo1, vmo3, vmo2, vmo1, env);
	}

	/**
	 * dup2_x2 has four forms, chosen by the categories of v1, then v2 or v3. Only the deepest
	 * entry taken in each form is checked for category. Each form pushes bottom to top as listed
	 * in the comments inside.
	 */
	private static VMEnv invokeDup2X2(VMEnv env, CodeLogStream log) {
		VMOperand vmo1 = getStackTopOperand(env, log);
		env = popStackUnsecure(env, log);
		VMOperand vmo2 = getStackTopOperand(env, log);
		env = popStackUnsecure(env, log);
		// If v1 is category-2 and v2 is category-2, the result is v1, v2, v1. If v2 is category-1,
		// v3 is added, and the result is v1, v3, v2, v1.
		if (VMHelper.isValueCat2(vmo1)) {
			if (VMHelper.isValueCat2(vmo2)) {
				return pushX3Stack(vmo1, vmo2, vmo1, env);
			}
			VMOperand vmo3 = getStackTopOperand(env, log);
			chkNoCat2(vmo3, log);
			env = popStackUnsecure(env, log);
			return pushX4Stack(vmo1, vmo3, vmo2, vmo1, env);
		}
		VMOperand vmo3 = getStackTopOperand(env, log);
		env = popStackUnsecure(env, log);
		// v1 and v2 are category-1 and v3 is category-2, so the result is v2, v1, v3, v2, v1.
		if (VMHelper.isValueCat2(vmo3)) {
			return pushX5Stack(vmo2, vmo1, vmo3, vmo2, vmo1, env);
		}
		VMOperand vmo4 = getStackTopOperand(env, log);
		chkNoCat2(vmo4, log);
		env = popStackUnsecure(env, log);
		// All four are category-1. The inner push lays down v2, v1, v4 and the outer push adds v3,
		// v2, v1, giving v2, v1, v4, v3, v2, v1.
		return pushX3Stack(vmo3, vmo2, vmo1, pushX3Stack(vmo2, vmo1, vmo4, env));
	}

	/**
	 * Both entries must be category-1; a mismatch is only logged.
	 */
	private static VMEnv invokeSwap(VMEnv env, CodeLogStream log) {
		VMOperand vmo1 = getStackTopOperand(env, log);
		chkNoCat2(vmo1, log);
		env = popStackUnsecure(env, log);
		VMOperand vmo2 = getStackTopOperand(env, log);
		chkNoCat2(vmo2, log);
		env = popStackUnsecure(env, log);
		// former top goes below, so vmo2 ends on top
		return pushX2Stack(vmo1, vmo2, env);
	}

	private static VMEnv invokeStackOp(StackOpInstruction instr, VMEnv env,
			CodeLogStream log) {
		// pop accepts only a category-1 entry on top; the entry is removed even when the check
		// logs.
		if (instr.isPop()) {
			VMOperand vmo = getStackTopOperand(env, log);
			chkNoCat2(vmo, log);
			return popStackUnsecure(env, log);
		}
		if (instr.isPop2()) {
			return invokePop2(env, log);
		}
		// dup pushes the same top operand again rather than a fresh one.
		if (instr.isDup()) {
			VMOperand vmo = getStackTopOperand(env, log);
			chkNoCat2(vmo, log);
			return pushStack(vmo, env);
		}
		if (instr.isDup_x1()) {
			return invokeDupX1(env, log);
		}
		if (instr.isDup_x2()) {
			return invokeDupX2(env, log);
		}
		if (instr.isDup2()) {
			return invokeDup2(env, log);
		}
		if (instr.isDup2_x1()) {
			return invokeDup2X1(env, log);
		}
		if (instr.isDup2_x2()) {
			return invokeDup2X2(env, log);
		}
		if (instr.isSwap()) {
			return invokeSwap(env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Routes arithmetic, negation, bitwise, increment and conversion opcodes. Only kinds are
	 * tracked, so every result is a fresh operand of the result kind.
	 */
	private static VMEnv invokeArithmeticInstr(ArithmeticInstruction instr,
			VMEnv env, CodeLogStream log) {
		if (instr.isOp1()) {
			return invokeOp1(instr.asOp1(), env, log);
		}
		if (instr.isOp2()) {
			return invokeOp2(instr.asOp2(), env, log);
		}
		if (instr.isNeg()) {
			return invokeNeg(instr.asNeg(), env, log);
		}
		if (instr.isBit()) {
			return invokeBit(instr.asBit(), env, log);
		}
		if (instr.isIinc()) {
			return invokeIinc(instr.asIinc(), env, log);
		}
		if (instr.isCast()) {
			return invokeCast(instr.asCast(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Binary operation on two category-1 values: both are popped with checks and one fresh
	 * category-1 value is pushed.
	 */
	private static VMEnv invokeOpCat1(VMEnv env, CodeLogStream log) {
		VMOperandTypeChk vmoc = VMHelper.mkVCat1Chk();
		env = popX2Stack(vmoc, vmoc, env, log);
		return pushStackType(VMHelper.mkVCat1T(), env);
	}

	/**
	 * Same shape as invokeOpCat1 for category-2 operands and result.
	 */
	private static VMEnv invokeOpCat2(VMEnv env, CodeLogStream log) {
		VMOperandTypeChk vmoc = VMHelper.mkVCat2Chk();
		env = popX2Stack(vmoc, vmoc, env, log);
		return pushStackType(VMHelper.mkVCat2T(), env);
	}

	/**
	 * Each add, subtract and multiply opcode maps to the category helper that matches its operand
	 * width.
	 */
	private static VMEnv invokeOp1(ValueOpSet1Instruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIadd()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLadd()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isFadd()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isDadd()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isIsub()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLsub()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isFsub()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isDsub()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isImul()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLmul()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isFmul()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isDmul()) {
			return invokeOpCat2(env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Divide and remainder follow the same category mapping as invokeOp1.
	 */
	private static VMEnv invokeOp2(ValueOpSet2Instruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIdiv()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLdiv()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isFdiv()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isDdiv()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isIrem()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLrem()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isFrem()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isDrem()) {
			return invokeOpCat2(env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Pops one operand of the checked kind and pushes a fresh one of the given kind.
	 */
	private static VMEnv popPush(VMOperandTypeChk vmoc, VMOperandType vmot,
			VMEnv env, CodeLogStream log) {
		return pushStackType(vmot, popStack(vmoc, env, log));
	}

	private static VMEnv invokeNeg(ValueNegInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIneg()) {
			return popPush(VMHelper.mkVCat1Chk(), VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isLneg()) {
			return popPush(VMHelper.mkVCat2Chk(), VMHelper.mkVCat2T(), env, log);
		}
		if (instr.isFneg()) {
			return popPush(VMHelper.mkVCat1Chk(), VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isDneg()) {
			return popPush(VMHelper.mkVCat2Chk(), VMHelper.mkVCat2T(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * vmoc1 is the deeper operand and vmoc2 the top, as in popX2Stack.
	 */
	private static VMEnv popX2Push(VMOperandTypeChk vmoc1,
			VMOperandTypeChk vmoc2, VMOperandType vmot, VMEnv env,
			CodeLogStream log) {
		return pushStackType(vmot, popX2Stack(vmoc1, vmoc2, env, log));
	}

	private static VMEnv invokeBit(BitOpInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIshl()) {
			VMOperandTypeChk vmoc = VMHelper.mkVCat1Chk();
			return popX2Push(vmoc, vmoc, VMHelper.mkVCat1T(), env, log);
		}
		// Long shifts take a category-2 value below a category-1 shift count. That is why the two
		// checks differ here, unlike in and, or and xor.
		if (instr.isLshl()) {
			VMOperandTypeChk vmoc1 = VMHelper.mkVCat2Chk();
			VMOperandTypeChk vmoc2 = VMHelper.mkVCat1Chk();
			return popX2Push(vmoc1, vmoc2, VMHelper.mkVCat2T(), env, log);
		}
		if (instr.isIshr()) {
			VMOperandTypeChk vmoc = VMHelper.mkVCat1Chk();
			return popX2Push(vmoc, vmoc, VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isLshr()) {
			VMOperandTypeChk vmoc1 = VMHelper.mkVCat2Chk();
			VMOperandTypeChk vmoc2 = VMHelper.mkVCat1Chk();
			return popX2Push(vmoc1, vmoc2, VMHelper.mkVCat2T(), env, log);
		}
		if (instr.isIushr()) {
			VMOperandTypeChk vmoc = VMHelper.mkVCat1Chk();
			return popX2Push(vmoc, vmoc, VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isLushr()) {
			VMOperandTypeChk vmoc1 = VMHelper.mkVCat2Chk();
			VMOperandTypeChk vmoc2 = VMHelper.mkVCat1Chk();
			return popX2Push(vmoc1, vmoc2, VMHelper.mkVCat2T(), env, log);
		}
		if (instr.isIand()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLand()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isIor()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLor()) {
			return invokeOpCat2(env, log);
		}
		if (instr.isIxor()) {
			return invokeOpCat1(env, log);
		}
		if (instr.isLxor()) {
			return invokeOpCat2(env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * iinc needs a category-1 local, but a mismatch is only logged. The slot is always rewritten
	 * with VMHelper.updOperand's result for that operand and the current state.
	 */
	private static VMEnv invokeIinc(IncLocalIx ix, VMEnv env, CodeLogStream log) {
		VMOperand vmo = getLocals(ix.getIx(), env, log);
		if (!VMHelper.isValueCat1(vmo)) {
			log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
		}
		return setLocals(ix.getIx(), updOperand(vmo, env), env, log);
	}

	/**
	 * The four cast helpers differ only in the source kind checked and the result kind pushed.
	 */
	private static VMEnv castCat1To2(VMEnv env, CodeLogStream log) {
		env = popStack(VMHelper.mkVCat1Chk(), env, log);
		return pushStackType(VMHelper.mkVCat2T(), env);
	}

	private static VMEnv castCat1To1(VMEnv env, CodeLogStream log) {
		env = popStack(VMHelper.mkVCat1Chk(), env, log);
		return pushStackType(VMHelper.mkVCat1T(), env);
	}

	private static VMEnv castCat2To1(VMEnv env, CodeLogStream log) {
		env = popStack(VMHelper.mkVCat2Chk(), env, log);
		return pushStackType(VMHelper.mkVCat1T(), env);
	}

	private static VMEnv castCat2To2(VMEnv env, CodeLogStream log) {
		env = popStack(VMHelper.mkVCat2Chk(), env, log);
		return pushStackType(VMHelper.mkVCat2T(), env);
	}

	/**
	 * Widths decide the helper. For example, l2f pops a category-2 value and pushes a category-1
	 * one, and i2b, i2c and i2s keep category-1.
	 */
	private static VMEnv invokeCast(CastValueInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isI2l()) {
			return castCat1To2(env, log);
		}
		if (instr.isI2f()) {
			return castCat1To1(env, log);
		}
		if (instr.isI2d()) {
			return castCat1To2(env, log);
		}
		if (instr.isL2i()) {
			return castCat2To1(env, log);
		}
		if (instr.isL2f()) {
			return castCat2To1(env, log);
		}
		if (instr.isL2d()) {
			return castCat2To2(env, log);
		}
		if (instr.isF2i()) {
			return castCat1To1(env, log);
		}
		if (instr.isF2l()) {
			return castCat1To2(env, log);
		}
		if (instr.isF2d()) {
			return castCat1To2(env, log);
		}
		if (instr.isD2i()) {
			return castCat2To1(env, log);
		}
		if (instr.isD2l()) {
			return castCat2To2(env, log);
		}
		if (instr.isD2f()) {
			return castCat2To1(env, log);
		}
		if (instr.isI2b()) {
			return castCat1To1(env, log);
		}
		if (instr.isI2c()) {
			return castCat1To1(env, log);
		}
		if (instr.isI2s()) {
			return castCat1To1(env, log);
		}
		throw Err.errM(instr);
	}

	private static VMEnv invokeCompareInstr(CompareInstruction instr,
			VMEnv env, CodeLogStream log) {
		if (instr.isCmpValues()) {
			return invokeCmpValues(instr.asCmpValues(), env, log);
		}
		if (instr.isIfValue()) {
			return invokeIfValue(instr.asIfValue(), env, log);
		}
		if (instr.isIfCmpValues()) {
			return invokeIfCmpValues(instr.asIfCmpValues(), env, log);
		}
		// Both switch forms consume one category-1 key. Only the stack effect is modelled here;
		// the branch targets are not read.
		if (instr.isTableswitch()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isLookupswitch()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Every comparison opcode pushes a category-1 result. The long and double forms pop category-2
	 * operands, and the float forms pop category-1 operands.
	 */
	private static VMEnv invokeCmpValues(CmpValuesInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isLcmp()) {
			VMOperandTypeChk vcat2 = VMHelper.mkVCat2Chk();
			return popX2Push(vcat2, vcat2, VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isFcmpl()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Push(vcat1, vcat1, VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isFcmpg()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Push(vcat1, vcat1, VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isDcmpl()) {
			VMOperandTypeChk vcat2 = VMHelper.mkVCat2Chk();
			return popX2Push(vcat2, vcat2, VMHelper.mkVCat1T(), env, log);
		}
		if (instr.isDcmpg()) {
			VMOperandTypeChk vcat2 = VMHelper.mkVCat2Chk();
			return popX2Push(vcat2, vcat2, VMHelper.mkVCat1T(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Single-operand branches pop one entry: an int-like value, or a reference for the null tests.
	 */
	private static VMEnv invokeIfValue(IfValueInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIfeq()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIfne()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIflt()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIfge()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIfgt()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIfle()) {
			return popStack(VMHelper.mkVCat1Chk(), env, log);
		}
		if (instr.isIfnull()) {
			return popStack(VMHelper.mkRefChk(), env, log);
		}
		if (instr.isIfnonnull()) {
			return popStack(VMHelper.mkRefChk(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Two-operand branches pop two category-1 values or two references and push nothing.
	 */
	private static VMEnv invokeIfCmpValues(IfCmpValuesInstruction instr,
			VMEnv env, CodeLogStream log) {
		if (instr.isIf_icmpeq()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Stack(vcat1, vcat1, env, log);
		}
		if (instr.isIf_icmpne()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Stack(vcat1, vcat1, env, log);
		}
		if (instr.isIf_icmplt()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Stack(vcat1, vcat1, env, log);
		}
		if (instr.isIf_icmpge()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Stack(vcat1, vcat1, env, log);
		}
		if (instr.isIf_icmpgt()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Stack(vcat1, vcat1, env, log);
		}
		if (instr.isIf_icmple()) {
			VMOperandTypeChk vcat1 = VMHelper.mkVCat1Chk();
			return popX2Stack(vcat1, vcat1, env, log);
		}
		if (instr.isIf_acmpeq()) {
			VMOperandTypeChk ref = VMHelper.mkRefChk();
			return popX2Stack(ref, ref, env, log);
		}
		if (instr.isIf_acmpne()) {
			VMOperandTypeChk ref = VMHelper.mkRefChk();
			return popX2Stack(ref, ref, env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Return opcodes check for leftover entries, pop the returned value with its kind check, then
	 * empty the stack. The invoke opcodes all go through invokeMethod; only invokestatic has no
	 * receiver to pop.
	 */
	private static VMEnv invokeCallInstr(CallInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isIreturn()) {
			// Checked before popping, against the stack size counted with the returned value. Any
			// extra entry below that value is reported.
			isEmptyStackAtReturn(1, env, log);
			return clearStack(popStack(VMHelper.mkVCat1Chk(), env, log));
		}
		if (instr.isLreturn()) {
			isEmptyStackAtReturn(1, env, log);
			return clearStack(popStack(VMHelper.mkVCat2Chk(), env, log));
		}
		if (instr.isFreturn()) {
			isEmptyStackAtReturn(1, env, log);
			return clearStack(popStack(VMHelper.mkVCat1Chk(), env, log));
		}
		if (instr.isDreturn()) {
			isEmptyStackAtReturn(1, env, log);
			return clearStack(popStack(VMHelper.mkVCat2Chk(), env, log));
		}
		if (instr.isAreturn()) {
			isEmptyStackAtReturn(1, env, log);
			return clearStack(popStack(VMHelper.mkRefChk(), env, log));
		}
		// A void return expects an empty stack and also clears whatever remains.
		if (instr.isReturn()) {
			isEmptyStackAtReturn(0, env, log);
			return clearStack(env);
		}
		if (instr.isInvokevirtual()) {
			return invokeMethod(false, instr.asInvokevirtual(), env, log);
		}
		if (instr.isInvokespecial()) {
			return invokeMethod(false, instr.asInvokespecial(), env, log);
		}
		if (instr.isInvokestatic()) {
			return invokeMethod(true, instr.asInvokestatic(), env, log);
		}
		if (instr.isInvokeinterface()) {
			return invokeMethod(false, instr.asInvokeinterface(), env, log);
		}
		throw Err.errM(instr);
	}

	/**
	 * Arguments are popped last to first because the last one is on top. For a non-static call,
	 * the receiver below them is popped next. The result is then pushed by
	 * VMHelper.pushMethodResult.
	 */
	private static VMEnv invokeMethod(boolean staticMethod, MethodRef ref,
			VMEnv env, CodeLogStream log) {
		TypeDefs args = ref.getArguments();
		for (int i = args.size(); i > 0; i--) {
			VMOperandTypeChk vmoc = VMHelper.mkOperandChkFromType(args
					.get(i - 1));
			env = popStack(vmoc, env, log);
		}
		// invokespecial counts as non-static, so it also pops a receiver.
		if (!staticMethod) {
			env = popStack(VMHelper.mkRefChk(), env, log);
		}
		return VMHelper.pushMethodResult(ref, env, log);
	}

	private static VMEnv invokeMixedInstr(MixedInstruction instr,
			CodeTraverser traverser, VMEnv env, CodeLogStream log) {
		// new pushes a fresh plain reference.
		if (instr.isNew()) {
			return pushStackType(VMHelper.mkRefT(), env);
		}
		// checkcast does not pop. It retypes the top in place when VMHelper.cast yields a
		// different type.
		if (instr.isCheckcast()) {
			VMOperandType vmot1 = getStackTopOperand(env, log).getType();
			VMOperandType vmot2 = VMHelper.cast(vmot1, instr.asCheckcast(), log);
			// Compared by reference, so the state is kept only when VMHelper.cast returns the very
			// same type object.
			if (vmot1 == vmot2) {
				return env;
			}
			// The top is read again from the unpopped state, given the new type and put back.
			// Whatever else the operand carries is kept.
			VMOperand vmo = getStackTopOperand(env, log).setType(vmot2);
			return pushStack(vmo, popStackUnsecure(env, log));
		}
		// instanceof replaces a reference with a category-1 result.
		if (instr.isInstanceof()) {
			env = popStack(VMHelper.mkRefChk(), env, log);
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		// Both monitor opcodes consume one reference and push nothing.
		if (instr.isMonitorenter()) {
			return popStack(VMHelper.mkRefChk(), env, log);
		}
		if (instr.isMonitorexit()) {
			return popStack(VMHelper.mkRefChk(), env, log);
		}
		if (instr.isArr()) {
			return invokeArrayOp(instr.asArr(), env, log);
		}
		if (instr.isJump()) {
			return invokeJump(instr.asJump(), traverser, env, log);
		}
		if (instr.isWide()) {
			return invokeWide(instr.asWide(), traverser, env, log);
		}
		// Reserved and nop opcodes leave the state untouched.
		if (instr.isReserved()) {
			return env;
		}
		if (instr.isNop()) {
			return env;
		}
		throw Err.errM(instr);
	}

	/**
	 * Array creation pops its size or sizes and pushes an array reference. arraylength needs an
	 * array check, which a plain reference fails.
	 */
	private static VMEnv invokeArrayOp(ArrayInstruction instr, VMEnv env,
			CodeLogStream log) {
		if (instr.isNewarray()) {
			env = popStack(VMHelper.mkVCat1Chk(), env, log);
			return pushStackType(VMHelper.mkArrRefT(), env);
		}
		if (instr.isAnewarray()) {
			env = popStack(VMHelper.mkVCat1Chk(), env, log);
			return pushStackType(VMHelper.mkArrRefT(), env);
		}
		if (instr.isArraylength()) {
			env = popStack(VMHelper.mkArrChk(), env, log);
			return pushStackType(VMHelper.mkVCat1T(), env);
		}
		// multianewarray pops one category-1 count per dimension. For example, a dimension of 3
		// pops three entries before the array reference is pushed.
		if (instr.isMultianewarray()) {
			MultiArray ma = instr.asMultianewarray();
			for (int i = 0; i < ma.getDim(); i++) {
				env = popStack(VMHelper.mkVCat1Chk(), env, log);
			}
			return pushStackType(VMHelper.mkArrRefT(), env);
		}
		throw Err.errM(instr);
	}

	/**
	 * Jump targets are handled by the traverser. This method only models stack and local effects,
	 * plus the redirect done by ret.
	 */
	private static VMEnv invokeJump(JumpInstruction instr,
			CodeTraverser traverser, VMEnv env, CodeLogStream log) {
		if (instr.isGoto()) {
			return env;
		}
		// jsr and jsr_w are performed in next through the jsr kind of VMInstr. Reaching either
		// branch here throws.
		if (instr.isJsr()) {
			throw Err.err("this must be catched in next() method");
		}
		// ret reads the slot named by its index and checks it as a return address. When a return
		// address can be recovered, the traverser is sent there; otherwise the problem is logged
		// and the state is returned unchanged.
		if (instr.isRet()) {
			VMOperand vmo = getLocals(instr.asRet(), env, log);
			chkOperand(vmo, VMHelper.mkRAChk(), log);
			VMReturnAddress ra = VMHelper.tryGetReturnAddress(vmo);
			if (ra != null) {
				traverser.goTo(ra, log);
			}
			else {
				log.addMsg(AnalyzerCodeMsg.createOperandTypeIncorrect());
			}
			return env;
		}
		// athrow checks that the top is a reference and then empties the whole stack.
		if (instr.isAthrow()) {
			VMOperand vmo = getStackTopOperand(env, log);
			chkOperand(vmo, VMHelper.mkRefChk(), log);
			return clearStack(env);
		}
		if (instr.isGoto_w()) {
			return env;
		}
		if (instr.isJsr_w()) {
			throw Err.err("this must be catched in next() method");
		}
		throw Err.errM(instr);
	}

	/**
	 * wide either carries an iinc, rebuilt with the wide index and the increment, or wraps an
	 * ordinary opcode that gets the wide index.
	 */
	private static VMEnv invokeWide(WideInstr instr, CodeTraverser traverser,
			VMEnv env, CodeLogStream log) {
		int ix = instr.getIndex();
		WideInstrOpcode opcode = instr.getOpcode();
		if (opcode.isIinc()) {
			return invokeIinc(IncLocalIx.create(ix, opcode.asIinc()), env, log);
		}
		if (opcode.isOpcode()) {
			return invokeWideOpcode(ix, opcode.asOpcode(), env, traverser, log);
		}
		throw Err.errM(opcode);
	}

	/**
	 * Maps the wrapped opcode to the matching load, store or ret handler by building that
	 * instruction with the wide index. For example, case 0x15 builds an iload of ix.
	 */
	private static VMEnv invokeWideOpcode(int ix, int opcode, VMEnv env,
			CodeTraverser traverser, CodeLogStream log) {
		switch (opcode) {
		case 0x15:
			return invokePushLocalIx(PushLocalIxInstruction.createIload(ix),
					env, log);
		case 0x16:
			return invokePushLocalIx(PushLocalIxInstruction.createLload(ix),
					env, log);
		case 0x17:
			return invokePushLocalIx(PushLocalIxInstruction.createFload(ix),
					env, log);
		case 0x18:
			return invokePushLocalIx(PushLocalIxInstruction.createDload(ix),
					env, log);
		case 0x19:
			return invokePushLocalIx(PushLocalIxInstruction.createAload(ix),
					env, log);
		case 0x36:
			return invokePopLocalIx(PopLocalIxInstruction.createIstore(ix),
					env, log);
		case 0x37:
			return invokePopLocalIx(PopLocalIxInstruction.createLstore(ix),
					env, log);
		case 0x38:
			return invokePopLocalIx(PopLocalIxInstruction.createFstore(ix),
					env, log);
		case 0x39:
			return invokePopLocalIx(PopLocalIxInstruction.createDstore(ix),
					env, log);
		case 0x3A:
			return invokePopLocalIx(PopLocalIxInstruction.createAstore(ix),
					env, log);
		case 0xA9:
			return invokeJump(JumpInstruction.createRet(ix), traverser, env,
					log);
		// Any other wrapped opcode is logged as an incorrect instruction and leaves the state
		// unchanged.
		default:
			log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
			return env;
		}
	}

	/**
	 * Logs when more than i entries remain at a return. For example, ireturn with stack size 2
	 * gives 2-1=1 and logs, while size 1 gives 0 and does not. An empty stack is reported by the
	 * following pop instead.
	 */
	private static void isEmptyStackAtReturn(int i, VMEnv env,
			CodeLogStream log) {
		int size = env.getStack().size();
		if (size - i > 0) {
			log.addMsg(AnalyzerCodeMsg.createNoEmptyStackAtReturn());
		}
	}

}
