/*
 * Runs a null-reference analysis over one method by stepping a CodePerformer through its
 * instructions and keeping two environments, one for the fall-through edge and one for the jump
 * edge. The environments record which operand ids are definitely null, nullable, vacant, or known
 * zero or non-zero constants. Each instruction is classified and dispatched to a handler that
 * narrows these environments or logs a message, for example a nullable object that is used, or a
 * nullable value stored in a field or passed as an argument. Calls to internal synthetic methods
 * are analysed inline by a nested analyzer whose environment is seeded from the caller's nullable
 * arguments. After the walk, whether any return may yield null is compared with the method's
 * declared export, and constructors and static initializers are checked for unassigned reference
 * fields of their class.
 */
package gardatix.analysis.analyzers.nullable;

import common.log.types.AnalyzerCodeMsg;
import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerMethodArgument;
import common.log.types.AnalyzerNullMsg;

import gartelio.types.ClassRefs;
import gartelio.types.Code;
import gartelio.types.CodeOpt;
import gartelio.types.FieldRef;
import gartelio.types.MethodDef;
import gartelio.types.MethodRef;

import gardatix.analysis.analyzers.helper.ANOperandHelper;
import gardatix.analysis.analyzers.helper.ClassHelper;
import gardatix.analysis.analyzers.helper.DescHelper;
import gardatix.analysis.analyzers.helper.InternalClassHelper;
import gardatix.analysis.analyzers.helper.NullANInstrHelper;
import gardatix.analysis.analyzers.helper.OceanErrHelper;
import gardatix.analysis.analyzers.helper.TypeDefHelper;
import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.types.ANIdConstMap;
import gardatix.analysis.analyzers.types.ANMethod;
import gardatix.analysis.analyzers.types.ANMethodResult;
import gardatix.analysis.analyzers.types.ANOperandId;
import gardatix.analysis.analyzers.types.ANOperandIdMap;
import gardatix.analysis.analyzers.types.ANSyntheticCode;
import gardatix.analysis.analyzers.types.CmpNullANInstr;
import gardatix.analysis.analyzers.types.FieldNullANInstr;
import gardatix.analysis.analyzers.types.MethodNullANInstr;
import gardatix.analysis.analyzers.types.NullANEnv;
import gardatix.analysis.analyzers.types.NullANInstr;
import gardatix.analysis.analyzers.types.NullANMethodData;
import gardatix.analysis.analyzers.types.NullANRefField;
import gardatix.analysis.analyzers.types.NullANRefFieldInit;
import gardatix.analysis.analyzers.types.NullANRefFields;
import gardatix.analysis.analyzers.types.NullANRefFieldsInit;
import gardatix.analysis.analyzers.types.StackNullANInstr;
import gardatix.analysis.analyzers.types.VMArgumentOperand;
import gardatix.analysis.analyzers.types.VMArgumentOperands;
import gardatix.analysis.analyzers.types.VMExportOperand;
import gardatix.analysis.code.CodePerformer;
import gardatix.analysis.code.TagComparator;
import gardatix.analysis.helper.MethodLineHelper;
import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.analysis.types.ANOperand;
import gardatix.analysis.types.ANOperands;
import gardatix.helper.ClassRefHelper;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class MethodNullAnalyzer {

	private static final String METHOD_INIT = "<init>";

	public static final String CLASS_INIT = "<clinit>";




	/**
	 * Shared with every nested analyzer created for inlined synthetic calls, so all messages go to
	 * one stream.
	 */
	private final AnalyzerLogStream log;

	/**
	 * Log stream tagged with this method's name, handed to the method lookup in invMethod2.
	 */
	private final PerformerLogStream plog;

	private final NullANMethodData data;

	private final CodePerformer performer;

	private final MethodGetter methods;

	/**
	 * Line reported for method-level and class-level messages, as opposed to per-instruction
	 * messages.
	 */
	private final int methodLineNumber;

	/**
	 * -1 for a top-level analysis; for an inlined synthetic method it holds the caller's call-site
	 * line, and addMsg reports that line instead of a line inside the synthetic code.
	 */
	private final int synthLineNumber;

	/**
	 * Used by OceanErrHelper to recognise the error and ensure helper calls handled in
	 * analizeOceanErrMethod.
	 */
	private final ClassRefs errIntfs;

	/**
	 * True for a static initializer, and for an instance constructor that is not synthetic; it
	 * gates both updFieldInit and analizeFieldsInit.
	 */
	private final boolean fieldsChk;

	/**
	 * Names of reference fields of this class that receive a store; it starts EMPTY and the result
	 * of each put is assigned back.
	 */
	private NullANRefFieldsInit fieldsInit;




	/**
	 * Entry point for a real method; synthLineNumber -1 makes messages use the current
	 * instruction's line. analizeMethod must run first because it fills fieldsInit, which
	 * analizeFieldsInit then reads.
	 */
	public static void analize(NullANMethodData data, CodePerformer performer, ImmObj env, MethodGetter methods, ClassRefs errIntfs, AnalyzerLogStream log) {
		MethodNullAnalyzer analyzer = new MethodNullAnalyzer(data, performer, methods, errIntfs, -1, log);

		analyzer.analizeMethod(env, false);
		analyzer.analizeFieldsInit();
	}




	/**
	 * Analyses inlined synthetic code with synthetic set to true, so export checks and
	 * field-initialisation checks are skipped; the result is whether any return may yield a
	 * nullable reference.
	 */
	private static boolean analizeSynthMethod(NullANMethodData data, CodePerformer performer, ImmObj env, MethodGetter methods, ClassRefs errIntfs, int synthLineNumber, AnalyzerLogStream log) {
		MethodNullAnalyzer analyzer = new MethodNullAnalyzer(data, performer, methods, errIntfs, synthLineNumber, log);

		return analyzer.analizeMethod(env, true);
	}




	/**
	 * fieldsChk is decided from the method name and its synthetic marker.
	 */
	private MethodNullAnalyzer(NullANMethodData data, CodePerformer performer, MethodGetter methods, ClassRefs errIntfs, int synthLineNumber, AnalyzerLogStream log) {
		this.log = log;
		this.data = data;
		this.methods = methods;
		this.performer = performer;
		this.methodLineNumber = getMethodLineNumber(data, performer);
		this.errIntfs = errIntfs;
		this.synthLineNumber = synthLineNumber;
		this.plog = new PerformerLogStream(data.getMethod().getName(), performer, log);
		this.fieldsInit = NullANRefFieldsInit.EMPTY;

		String name = data.getMethod().getName();

		if (name.equals(CLASS_INIT)) {
			this.fieldsChk = true;
		}
		else if (data.getMethod().getSynthetic().eq(ANSyntheticCode.createNone())) {

			// A non-synthetic method checks fields only if it is an instance constructor.
			this.fieldsChk = name.equals(METHOD_INIT);
		}
		else {
			// Synthetic methods never check fields; inlined synthetic code is renamed to its
			// caller's name, so a synthetic body inlined into a constructor is still excluded
			// here.
			this.fieldsChk = false;
		}
	}




	/**
	 * Both appliers start from the same incoming environment; tag follows the fall-through path
	 * and jumpTag holds narrowing that applies only on the branch target.
	 */
	private boolean analizeMethod(ImmObj env, boolean synthetic) {
		NullAnalyzerEnvApplier tag = new NullAnalyzerEnvApplier(env);
		NullAnalyzerEnvApplier jumpTag = new NullAnalyzerEnvApplier(env);

		boolean returnNull = analizeCode(tag, jumpTag);

		// Once the log has asked to terminate, the export checks are skipped.
		if (!log.terminate()) {
			if (!synthetic) {

				VMExportOperand export = data.getMethod().getExport();

				boolean nullableMethod = NullAnalyzerOperandHelper.isNullExportOperand(export);

				// A nullable value reaches a return while the export is not declared nullable.
				if (returnNull && !nullableMethod) {
					addMethodMsg(AnalyzerNullMsg.createMethodReturnNull());
				}

				// The export is declared nullable but no return yields null; methods where
				// isExtend holds are exempt.
				if (!returnNull && nullableMethod && !isExtend(data)) {
					addMethodMsg(AnalyzerNullMsg.createMethodNoReturnNull());
				}
			}
		}

		return returnNull;
	}




	/**
	 * Returns true if any reachable return instruction yields a nullable reference.
	 */
	private boolean analizeCode(NullAnalyzerEnvApplier tag, NullAnalyzerEnvApplier jumpTag) {
		boolean returnNull = false;

		// next receives the current fall-through and jump states and returns false when the walk
		// is over.
		while (performer.next(tag.getImm(), jumpTag.getImm())) {

			// Both appliers are reset to the state of the instruction now current, so narrowing
			// put into jumpTag only reaches the jump successor through the next call to next.
			tag.setImm(performer.getTag());
			jumpTag.setImm(performer.getTag());

			NullANInstr instr = NullANInstrHelper.getNullANInstr(performer.getInstr());

			if (instr.isNop()) {
				continue;
			}
			if (instr.isStack()) {
				invStackInstr(instr.asStack(), tag);
				continue;
			}
			if (instr.isField()) {
				invFieldInstr(instr.asField(), tag);
				continue;
			}
			if (instr.isMethod()) {
				if (invMethod(instr.asMethod(), tag)) {
					returnNull = true;
				}
				continue;
			}
			if (instr.isCmp()) {
				invCmp(instr.asCmp(), tag, jumpTag);
				continue;
			}
			if (instr.isUseObj()) {
				invUseObj(tag);
				continue;
			}
			if (instr.isException()) {
				invException(tag);
			}
			else {
				// An instruction kind that none of the handlers above covers raises an error.
				throw Err.errM(instr);
			}
		}

		return returnNull;
	}




	/**
	 * The boolean passed to addConst is true for push0 and false for push1; branch handling later
	 * tests these ids with isZeroConst and isNoZeroConst.
	 */
	private void invStackInstr(StackNullANInstr instr, NullAnalyzerEnvApplier tag) {
		if (instr.isPush0()) {
			ANOperand ano = performer.getStackTopAfter();

			tag.addConst(ANOperandHelper.getId(ano), true);
		}
		else if (instr.isPush1()) {
			ANOperand ano = performer.getStackTopAfter();

			tag.addConst(ANOperandHelper.getId(ano), false);
		}
		else if (instr.isPushNull()) {
			ANOperand ano = performer.getStackTopAfter();

			tag.addNullRef(ANOperandHelper.getId(ano));
		}
		else if (instr.isPushArr()) {
			// For an array load the array reference sits one below the index on the stack.
			ANOperand arr = performer.getStackTopBefore(1);
			chkUseNullableObj(arr, tag);

			ANOperand obj = performer.getStackTopAfter();

			// Element contents are not tracked, so any loaded reference element is treated as
			// nullable.
			if (ANOperandHelper.isRef(obj)) {
				tag.addNullableRef(ANOperandHelper.getId(obj));
			}
		}
		else if (instr.isPopArr()) {
			// For an array store the stack holds array, index and value, so the array is two below
			// the top.
			ANOperand arr = performer.getStackTopBefore(2);

			chkUseNullableObj(arr, tag);
		}
		else {
			throw Err.errM(instr);
		}
	}




	/**
	 * Reports a nullable value stored into a field whose name is not marked nullable. Vacant
	 * fields and fields of external classes are not checked.
	 */
	private void chkSetField(ANOperand value, FieldRef fr, NullAnalyzerEnvApplier tag, boolean vacant) {
		if (!vacant) {
			if (!methods.isExternal(fr.getClassRef())) {
				if (tag.isNullableRef(ANOperandHelper.getId(value))) {
					if (!NullAnalyzerOperandHelper.isNullableElem(fr.getName())) {
						String desc = DescHelper.getFieldDesc(fr);
						addMsg(AnalyzerNullMsg.createSetNullToField(desc));
					}
				}
			}
		}
	}




	/**
	 * Only reference-typed fields are tracked. Fields of external classes or with a nullable name
	 * yield a nullable value. Class special static fields yield a vacant value, which null
	 * comparisons accept without a message. Any other field yields an untracked value, treated as
	 * non-null.
	 */
	private void chkGetField(FieldRef fr, NullAnalyzerEnvApplier tag, boolean vacant) {
		if (NullAnalyzerOperandHelper.isRefType(fr.getType())) {
			if (methods.isExternal(fr.getClassRef()) || NullAnalyzerOperandHelper.isNullableElem(fr.getName())) {

				ANOperand value = performer.getStackTopAfter();

				tag.addNullableRef(ANOperandHelper.getId(value));
			}
			else {
				if (vacant) {
					ANOperand value = performer.getStackTopAfter();

					tag.addVacantRef(ANOperandHelper.getId(value));
				}
			}
		}
	}




	private void invFieldInstr(FieldNullANInstr instr, NullAnalyzerEnvApplier tag) {
		if (instr.isPushObjField()) {

			// The object whose field is read is on top of the stack before the instruction.
			chkUseNullableObj(performer.getStackTopBefore(), tag);

			FieldRef fr = instr.asPushObjField();

			chkGetField(fr, tag, false);
		}
		else if (instr.isPushObjStaticField()) {

			FieldRef fr = instr.asPushObjStaticField();

			chkGetField(fr, tag, ClassHelper.isClassSpecialField(fr));
		}
		else if (instr.isPopObjField()) {

			FieldRef fr = instr.asPopObjField();
			// For an instance field store the object is one below the value on top.
			ANOperand obj = performer.getStackTopBefore(1);
			ANOperand value = performer.getStackTopBefore();

			chkUseNullableObj(obj, tag);
			chkSetField(value, fr, tag, false);

			updFieldInit(fr, value);
		}
		else if (instr.isPopObjStaticField()) {

			FieldRef fr = instr.asPopObjStaticField();
			ANOperand value = performer.getStackTopBefore();

			chkSetField(value, fr, tag, ClassHelper.isClassSpecialField(fr));

			updFieldInit(fr, value);
		}
		else {
			throw Err.errM(instr);
		}
	}




	/**
	 * Only a return of a nullable operand gives true; invocations always give false.
	 */
	private boolean invMethod(MethodNullANInstr instr, NullAnalyzerEnvApplier tag) {
		if (instr.isInvMethod()) {
			MethodRef mr = instr.asInvMethod();

			invMethod2(mr, false, tag);
		}
		else if (instr.isInvStaticMethod()) {
			MethodRef mr = instr.asInvStaticMethod();

			invMethod2(mr, true, tag);
		}
		else if (instr.isReturnObj()) {
			ANOperand ano = performer.getStackTopBefore();

			if (tag.isNullableRef(ANOperandHelper.getId(ano))) {
				return true;
			}
		}
		else {
			throw Err.errM(instr);
		}

		return false;
	}




	/**
	 * Methods the lookup reports as unknown get no checks at all.
	 */
	private void invMethod2(MethodRef mr, boolean staticMth, NullAnalyzerEnvApplier tag) {
		ANMethodResult mthr = methods.get(mr, plog);

		if (!mthr.isUnknown()) {
			if (mthr.isExternal()) {
				chkInvMethod(mr, staticMth, tag, null, mthr.asExternal());
			}
			else if (mthr.isInternal()) {
				ANMethod mth = mthr.asInternal();

				if (isSyntheticMethod(mth)) {
					boolean nullable = inlineSynthMethod(mr, staticMth, tag, mth);

					// The call result becomes nullable only when the inlined analysis found a
					// nullable return and the export is a reference.
					if (nullable && NullAnalyzerOperandHelper.isExportRef(mth.getExport())) {
						ANOperand result = performer.getStackTopAfter();

						tag.addNullableRef(ANOperandHelper.getId(result));
					}
				}
				else {
					chkInvMethod(mr, staticMth, tag, mth, false);
				}
			}
			else {
				throw Err.errM(mthr);
			}
		}
	}




	/**
	 * Handles a call on a non-inlined method; mthOrNull is null for external methods, whose
	 * nullability comes from the lookup result. For an instance call with 2 arguments, 3 stack
	 * operands are taken: index 0 is the receiver and arguments start at argStart 1.
	 */
	private void chkInvMethod(MethodRef mr, boolean staticMth, NullAnalyzerEnvApplier tag, ANMethod mthOrNull, boolean nullable) {
		int argSize = mr.getArguments().size();

		ANOperands args;
		int argStart;

		if (staticMth) {
			args = performer.getStackTopsBefore(argSize);
			argStart = 0;
		}
		else {
			args = performer.getStackTopsBefore(argSize + 1);
			argStart = 1;
		}

		// Static calls are matched against the error helpers; instance calls instead check their
		// receiver for nullable use.
		if (staticMth) {
			analizeOceanErrMethod(mr, args, argStart, tag);
		}
		else {
			chkUseNullableObj(args.get(0), tag);
		}

		if (mthOrNull == null) {
			if (nullable && TypeDefHelper.isRef(mr.getExport())) {
				ANOperand result = performer.getStackTopAfter();

				tag.addNullableRef(ANOperandHelper.getId(result));
			}
		}
		else {
			// Only internal methods have declared parameters to check arguments against.
			analizeArgs(mr.getName(), args, argStart, mthOrNull.getArgs(), tag);

			boolean nullableMth = NullAnalyzerOperandHelper.isNullExportOperand(mthOrNull.getExport());

			if (nullableMth) {
				ANOperand result = performer.getStackTopAfter();

				tag.addNullableRef(ANOperandHelper.getId(result));
			}
		}
	}




	/**
	 * Caller operands and declared parameters are offset by argStart: with argStart 1, operand 1
	 * is matched to parameter 0.
	 */
	private void analizeArgs(String name, ANOperands args, int argStart, VMArgumentOperands ops, NullAnalyzerEnvApplier tag) {
		for (int i = argStart; i < args.size(); i++) {
			ANOperand calOperand = args.get(i);
			VMArgumentOperand invOperand = ops.get(i - argStart);

			if (tag.isNullableRef(ANOperandHelper.getId(calOperand))) {
				if (!NullAnalyzerOperandHelper.isNullOperandAnalizeType(invOperand.getOperand())) {
					AnalyzerMethodArgument arg = AnalyzerMethodArgument.create(name, invOperand.getName());

					addMsg(AnalyzerNullMsg.createSetNullToMethod(arg));
				}
			}
		}
	}




	/**
	 * For the null-checking error helper, a definite null argument cuts the fall-through edge and
	 * stops the loop. A nullable argument is narrowed to non-null for the code that follows. An
	 * argument with neither property is reported as a needless null comparison. The other helpers
	 * cut the fall-through edge always, on a known zero top operand, or on a known non-zero top
	 * operand.
	 */
	private void analizeOceanErrMethod(MethodRef mr, ANOperands args, int argStart, NullAnalyzerEnvApplier tag) {
		if (OceanErrHelper.isOceanErrNMethod(mr, errIntfs)) {

			for (int i = argStart; i < args.size(); i++) {
				ANOperandId anoid = ANOperandHelper.getId(args.get(i));

				if (tag.isNullRef(anoid)) {
					performer.breakThrough();
					return;
				}

				if (tag.isNullableRef(anoid)) {
					tag.removeNullableRef(anoid);
				}
				else {
					addMsg(AnalyzerNullMsg.createCompareNotNullRefForNull());
				}
			}
		}
		else if (OceanErrHelper.isOceanErrMethod(mr, errIntfs)) {
			performer.breakThrough();
		}
		else if (OceanErrHelper.isOceanEnsure(mr, errIntfs)) {
			ANOperand ano = performer.getStackTopBefore();

			if (tag.isZeroConst(ANOperandHelper.getId(ano))) {
				performer.breakThrough();
			}
		}
		else if (OceanErrHelper.isOceanErrB(mr, errIntfs)) {
			ANOperand ano = performer.getStackTopBefore();

			if (tag.isNoZeroConst(ANOperandHelper.getId(ano))) {
				performer.breakThrough();
			}
		}
	}




	/**
	 * breakThrough is used where the fall-through edge cannot be taken, and breakJump where the
	 * jump cannot. For CmpEq a known zero cuts the fall-through and a known non-zero cuts the
	 * jump; CmpNe does the reverse.
	 */
	private void invCmp(CmpNullANInstr instr, NullAnalyzerEnvApplier tag, NullAnalyzerEnvApplier jumpTag) {
		if (instr.isCmpNull()) {
			cmpNull(tag);
		}
		else if (instr.isCmpNonNull()) {
			cmpNonNull(jumpTag);
		}
		else if (instr.isCmpObjEq()) {
			cmpObj(tag, jumpTag, true);
		}
		else if (instr.isCmpObjNe()) {
			cmpObj(tag, jumpTag, false);
		}
		else if (instr.isCmpEq()) {
			ANOperandId anoID = ANOperandHelper.getId(performer.getStackTopBefore());

			if (tag.isZeroConst(anoID)) {
				performer.breakThrough();
			}
			else if (tag.isNoZeroConst(anoID)) {
				performer.breakJump();
			}
		}
		else if (instr.isCmpNe()) {
			ANOperandId anoID = ANOperandHelper.getId(performer.getStackTopBefore());

			if (tag.isZeroConst(anoID)) {
				performer.breakJump();
			}
			else if (tag.isNoZeroConst(anoID)) {
				performer.breakThrough();
			}
		}
		else {
			throw Err.errM(instr);
		}
	}




	/**
	 * The jump is taken on null, so a nullable operand is non-null on the fall-through path and is
	 * narrowed in tag. A definite null means only the jump remains.
	 */
	private void cmpNull(NullAnalyzerEnvApplier tag) {
		ANOperandId anoID = ANOperandHelper.getId(performer.getStackTopBefore());

		if (tag.isNullRef(anoID)) {
			performer.breakThrough();
		}
		else if (tag.isNullableRef(anoID)) {
			tag.removeNullableRef(anoID);
		}
		else if (tag.isVacantRef(anoID)) {
			// Vacant references may be compared with null without a message.
			;
		}
		else {
			// The operand is already known non-null, so the comparison is reported as needless.
			addMsg(AnalyzerNullMsg.createCompareNotNullRefForNull());
		}
	}




	/**
	 * Mirror of cmpNull: the jump is taken on non-null, so narrowing goes into jumpTag, and a
	 * definite null cuts the jump edge.
	 */
	private void cmpNonNull(NullAnalyzerEnvApplier jumpTag) {
		ANOperandId anoID = ANOperandHelper.getId(performer.getStackTopBefore());

		if (jumpTag.isNullRef(anoID)) {
			performer.breakJump();
		}
		else if (jumpTag.isNullableRef(anoID)) {
			jumpTag.removeNullableRef(anoID);
		}
		else if (jumpTag.isVacantRef(anoID)) {
			;
		}
		else {
			addMsg(AnalyzerNullMsg.createCompareNotNullRefForNull());
		}
	}




	/**
	 * ano1 is the deeper operand and ano2 the top one. Example: eq with ano1 nullable and ano2
	 * known null means the fall-through (not equal) proves ano1 non-null, so tag is narrowed.
	 * Against a non-null operand, equality proves non-null, so jumpTag is narrowed instead.
	 * Combinations not listed leave both states unchanged.
	 */
	private void cmpObj(NullAnalyzerEnvApplier tag, NullAnalyzerEnvApplier jumpTag, boolean eq) {
		ANOperand ano1 = performer.getStackTopBefore(1);
		ANOperand ano2 = performer.getStackTopBefore();

		ANOperandId anoID1 = ANOperandHelper.getId(ano1);
		ANOperandId anoID2 = ANOperandHelper.getId(ano2);

		boolean vmot1Nullable = tag.isNullableRef(anoID1);
		boolean vmot2Nullable = tag.isNullableRef(anoID2);
		boolean vmot1Null = tag.isNullRef(anoID1);
		boolean vmot2Null = tag.isNullRef(anoID2);

		if (vmot1Null && vmot2Null) {
			if (eq) {
				performer.breakThrough();
			}
			else {
				performer.breakJump();
			}
		}
		else if (!vmot1Null && vmot1Nullable && vmot2Null) {
			if (eq) {
				tag.removeNullableRef(anoID1);
			}
			else {
				jumpTag.removeNullableRef(anoID1);
			}
		}
		else if (vmot1Null && !vmot2Null && vmot2Nullable) {
			if (eq) {
				tag.removeNullableRef(anoID2);
			}
			else {
				jumpTag.removeNullableRef(anoID2);
			}
		}
		else if (!vmot1Null && vmot1Nullable && !vmot2Nullable) {
			if (eq) {
				jumpTag.removeNullableRef(anoID1);
			}
			else {
				tag.removeNullableRef(anoID1);
			}
		}
		else if (!vmot1Nullable && !vmot2Null && vmot2Nullable) {
			if (eq) {
				jumpTag.removeNullableRef(anoID2);
			}
			else {
				tag.removeNullableRef(anoID2);
			}
		}
	}




	/**
	 * The dereferenced object is on top of the stack before the instruction.
	 */
	private void invUseObj(NullAnalyzerEnvApplier tag) {
		ANOperand obj = performer.getStackTopBefore();

		chkUseNullableObj(obj, tag);
	}




	/**
	 * At a handler entry every reference local except definite nulls becomes nullable again,
	 * dropping earlier narrowing. Slot 0 is skipped for instance methods, and empty slots return
	 * null from tryGetLocalsBefore and are skipped.
	 */
	private void invException(NullAnalyzerEnvApplier tag) {
		int start = data.getMethod().getIsStatic() ? 0 : 1;
		int locals = data.getLocals();

		for (int i = start; i < locals; i++) {
			ANOperand ano = performer.tryGetLocalsBefore(i);

			if (ano != null) {
				if (ANOperandHelper.isRef(ano)) {
					ANOperandId anoid = ANOperandHelper.getId(ano);

					if (!tag.isNullRef(anoid)) {
						tag.addNullableRef(anoid);
					}
				}
			}
		}
	}




	/**
	 * Reports a message only when the operand is tracked as nullable.
	 */
	private void chkUseNullableObj(ANOperand ano, NullAnalyzerEnvApplier tag) {
		if (tag.isNullableRef(ANOperandHelper.getId(ano))) {
			addMsg(AnalyzerNullMsg.createUseNullObj());
		}
	}




	/**
	 * Only reference stores into fields of the analysed class are recorded, matched by ndesc. The
	 * key is the field name alone, whether the store is static or instance.
	 */
	private void updFieldInit(FieldRef field, ANOperand ano) {
		if (fieldsChk) {
			if (ANOperandHelper.isRef(ano)) {
				if (field.getClassRef().getNdesc().equals(data.getThisClass().getNdesc())) {
					NullANRefFieldInit fi = NullANRefFieldInit.create(field.getName());

					fieldsInit = fieldsInit.put(fi);
				}
			}
		}
	}




	/**
	 * A constructor checks only instance fields and a static initializer only static fields. The
	 * first listed field of that kind with no recorded store produces one class-level message and
	 * ends the check, so at most one message is logged per method.
	 */
	private void analizeFieldsInit() {
		if (fieldsChk) {
			boolean instanceChk = data.getMethod().getName().equals(METHOD_INIT);

			NullANRefFields fields = data.getClassRefFields();

			for (int i = 0; i < fields.size(); i++) {
				NullANRefField field = fields.get(i);

				if (!fieldsInit.hasKey(field.getName())) {
					if (instanceChk) {
						if (field.getInstance()) {

							String elem = InternalClassHelper.toString(data.getThisClass());

							addElemMsg(elem, AnalyzerNullMsg.createIncorrectInitMethod());
							return;
						}
					}
					else {
						if (!field.getInstance()) {
							String elem = InternalClassHelper.toString(data.getThisClass());

							addElemMsg(elem, AnalyzerNullMsg.createIncorrectClInitMethod());
							return;
						}
					}
				}
			}
		}
	}




	/**
	 * Messages inside inlined synthetic code use the caller's call-site line so they point at the
	 * call.
	 */
	private void addMsg(AnalyzerNullMsg msg) {
		String method = data.getMethod().getName();

		int line;

		if (synthLineNumber == -1) {
			line = performer.tryGetLineNumber();
		}
		else {
			line = synthLineNumber;
		}

		log.addMsg(AnalyzerElem.create(line, method, AnalyzerElemMsg.createNull(msg)));
	}




	/**
	 * Uses the method's line but names the given element, here the class, instead of the method.
	 */
	private void addElemMsg(String elem, AnalyzerNullMsg msg) {
		log.addMsg(AnalyzerElem.create(methodLineNumber, elem, AnalyzerElemMsg.createNull(msg)));
	}




	private void addMethodMsg(AnalyzerNullMsg msg) {
		String method = data.getMethod().getName();

		log.addMsg(AnalyzerElem.create(methodLineNumber, method, AnalyzerElemMsg.createNull(msg)));
	}




	/**
	 * Derived from the method name and the first line number the performer knows.
	 */
	private static int getMethodLineNumber(NullANMethodData data, CodePerformer performer) {
		String name = data.getMethod().getName();

		return MethodLineHelper.getMethodLine(name, performer.tryGetFirstLineNumber());
	}




	private static boolean isExtend(NullANMethodData data) {
		return data.getMethod().getExtend();
	}




	public static boolean isInitMethod(String name) {
		return name.equals(CLASS_INIT) || name.equals(METHOD_INIT);
	}




	/**
	 * Returns null for methods without a synthetic marker; any other marker kind raises an error.
	 */
	private MethodDef tryGetSynthMethodDef(ANMethod mth) {
		ANSyntheticCode synth = mth.getSynthetic();

		if (synth.isNone()) {
			return null;
		}

		if (synth.isSynthetic()) {
			return synth.asSynthetic();
		}

		throw Err.errM(synth);
	}




	private boolean isSyntheticMethod(ANMethod anmth) {
		return tryGetSynthMethodDef(anmth) != null;
	}




	/**
	 * Takes the same stack slice as chkInvMethod and checks the receiver, but argument nullability
	 * is carried into the inlined code instead of checked against parameters. The definition is
	 * renamed to the caller's name so nested messages are logged under the caller. Returns false
	 * when there is no definition, no code, or no performer could be made.
	 */
	private boolean inlineSynthMethod(MethodRef mr, boolean staticMth, NullAnalyzerEnvApplier tag, ANMethod mth) {
		int argSize = mr.getArguments().size();

		ANOperands args;
		int argStart;

		if (staticMth) {
			args = performer.getStackTopsBefore(argSize);
			argStart = 0;
		}
		else {
			args = performer.getStackTopsBefore(argSize + 1);
			argStart = 1;
		}

		if (!staticMth) {
			chkUseNullableObj(args.get(0), tag);
		}

		MethodDef md = tryGetSynthMethodDef(mth);

		if (md != null) {
			CodeOpt codeOpt = md.getCode();

			if (codeOpt.isNone()) {
				addMsgSynthWithoutCode(mr);
			}
			else if (codeOpt.isCode()) {
				String mthName = data.getMethod().getName();

				md = md.setName(mthName);

				CodePerformer iperformer = tryMkCodePerformer(md, log);

				if (iperformer != null) {
					ImmObj env = getEnv(iperformer, argStart, args, md, mth, tag);
					NullANMethodData data = mkSynthData(mthName, codeOpt.asCode(), mr, mth);
					int lineNumber = performer.tryGetLineNumber();

					return analizeSynthMethod(data, iperformer, env, methods, errIntfs, lineNumber, log);
				}
			}
			else {
				throw Err.errM(codeOpt);
			}
		}

		return false;
	}




	/**
	 * Local count comes from the synthetic code, the class is the callee's, and no reference
	 * fields are supplied, so no field checks apply.
	 */
	private static NullANMethodData mkSynthData(String mthName, Code code, MethodRef mr, ANMethod mth) {
		int locals = code.getMaxLocals();

		return NullANMethodData.create(locals, mr.getClassRef(), NullANRefFields.EMPTY, mth.setName(mthName));
	}




	/**
	 * Reported against the callee's class with line -1, since no line in the callee is known.
	 */
	private void addMsgSynthWithoutCode(MethodRef mr) {
		AnalyzerCodeMsg code = AnalyzerCodeMsg.createSynthMethodWithoutCode(mr.getName());
		AnalyzerElemMsg msg = AnalyzerElemMsg.createCode(code);
		String desc = ClassRefHelper.toString(mr.getClassRef());
		int line = -1;

		log.addMsg(AnalyzerElem.create(line, desc, msg));
	}




	/**
	 * Caller operand i is mapped to callee local slot i. For example, for an instance call the
	 * receiver in slot 0 is skipped and args.get(1) seeds slot 1. Only nullability is transferred,
	 * not null or constant facts.
	 */
	private static ImmObj getEnv(CodePerformer iperformer, int argStart, ANOperands args, MethodDef md, ANMethod mth, NullAnalyzerEnvApplier tag) {
		NullAnalyzerEnvApplier env = new NullAnalyzerEnvApplier(iperformer.getTag());

		for (int i = argStart; i < args.size(); i++) {
			ANOperand ano = iperformer.tryGetLocalsBefore(i);

			if (ano != null) {
				ANOperandId tagId = ANOperandHelper.getId(args.get(i));
				ANOperandId envId = ANOperandHelper.getId(ano);

				if (tag.isNullableRef(tagId)) {
					env.addNullableRef(envId);
				}
			}
		}

		return env.getImm();
	}




	/**
	 * Each performer starts from an empty null environment and compares tags with
	 * NullTagComparator.
	 */
	public static CodePerformer tryMkCodePerformer(MethodDef mth, AnalyzerLogStream log) {
		return CodePerformer.tryCreate(mth, mkEmptyEnv(), new NullTagComparator(), log);
	}




	/**
	 * The four empty maps give the starting state, with no null, nullable, vacant or constant
	 * facts.
	 */
	private static ImmObj mkEmptyEnv() {
		ImmObj obj = NullANEnv.create(ANOperandIdMap.EMPTY, ANOperandIdMap.EMPTY, ANOperandIdMap.EMPTY, ANIdConstMap.EMPTY).toImm();
		Err.errN(obj);

		return obj;
	}




	/**
	 * Two tags count as the same state when their immutable objects are equal.
	 */
	private static class NullTagComparator implements TagComparator {

		@Override
		public boolean eq(ImmObj tag1, ImmObj tag2) {
			return tag1.equals(tag2);
		}
	}
}
