/*
 * Checks the is/as pattern for objects of classes that implement immIntf, within classes that
 * AnalyzerHelper.shouldAnalyze accepts. Each method is stepped through with a CodePerformer that
 * carries two MatchANEnv tags: tag is the first argument to next and jumpTag the second. A call
 * named is... records its result id against the receiver's id. An ifeq or ifne on that result
 * marks the receiver as checked for that is-name. A call named as... must match the checked name,
 * or an as-without-is message is logged. At a return, an object that was never checked logs a
 * no-throw message. At a throw, an object whose class's is-methods were only partly called logs a
 * not-all-checked message. Entry into an exception handler resets the state.
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerMatchMsg;
import common.types.ClassFile;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.MethodDef;
import gartelio.types.MethodDefs;
import gartelio.types.MethodRef;

import gardatix.analysis.analyzers.helper.ANOperandHelper;
import gardatix.analysis.analyzers.helper.ClassHelper;
import gardatix.analysis.analyzers.helper.MatchANInstrHelper;
import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.types.ANMethod;
import gardatix.analysis.analyzers.types.ANMethods;
import gardatix.analysis.analyzers.types.MatchANChkMethod;
import gardatix.analysis.analyzers.types.MatchANChkMethods;
import gardatix.analysis.analyzers.types.MatchANEnv;
import gardatix.analysis.analyzers.types.MatchANInstr;
import gardatix.analysis.analyzers.types.MatchANInvMethod;
import gardatix.analysis.analyzers.types.MatchANInvMethods;
import gardatix.analysis.analyzers.types.MatchANMethod;
import gardatix.analysis.analyzers.types.MatchANMethods;
import gardatix.analysis.code.CodePerformer;
import gardatix.analysis.code.TagComparator;
import gardatix.analysis.log.AnalyzerLogStream;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class MatchPatternAnalyzer implements CodeAnalyzer {

	private static final String AS_METHOD = "as";
	private static final String IS_METHOD = "is";
	
	private final PathArr analysisPath;
	private final ClassRef immIntf;
	
	public MatchPatternAnalyzer(PathArr prefixPathToAnalysis, ClassRef immIntf) {
		this.analysisPath = prefixPathToAnalysis;
		this.immIntf = immIntf;
	}

	@Override
	public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze, AnalyzerLogStream log) {
		if (!AnalyzerHelper.shouldAnalyze(classes, toanalyze, this.analysisPath, this.immIntf)) {
			return;
		}
		TagComparator tagcmp = mkTagCmp();
		MethodDefs methods = toanalyze.getMethods();
		int count = methods.size();
		for (int i = 0; i < count; i++) {
			ImmObj imm = mkEmptyTag();
			MethodDef method = methods.get(i);
			CodePerformer performer = CodePerformer.tryCreate(method, imm, tagcmp, log);
			if (performer != null) {
				PerformerLogStream plog = new PerformerLogStream(method.getName(), performer, log);
				analyzeCode(classes, performer, imm, plog);
			}
		}
	}
	
	private void analyzeCode(ANClassGetter.Intf classes, CodePerformer performer, ImmObj tag, PerformerLogStream log) {
		// Both tags start from the same empty environment.
		ImmObj jumpTag = tag;
		while (performer.next(tag, jumpTag)) {
			// Both tags are reset to the performer's tag at each step, so a compare updates only
			// the single path it is recorded on.
			tag = jumpTag = performer.getTag();
			MatchANInstr matchinstr = MatchANInstrHelper.get(performer.getInstr());
			if (matchinstr.isNop()) {
				
			} else if (matchinstr.isInvMethod()) {
				MethodRef mr = matchinstr.asInvMethod();
				// Only calls on classes that implement immIntf take part in the pattern.
				if (shouldAnalyzeMethod(classes, mr)) {
					tag = analizeMethod(mr, tag, performer, log);
				}
			} else if (matchinstr.isReturn()) {
				chkMethodEnd(tag, log);
			} else if (matchinstr.isThrow()) {
				chkThrow(classes, tag, log);
			} else if (matchinstr.isIfEq()) {
				// ifeq falls through when the is-result is true and ifne jumps when it is true, so
				// in both cases the check is recorded on the path where the is-call returned true.
				tag = analizeCompare(tag, performer);
			} else if (matchinstr.isIfNe()) {
				jumpTag = analizeCompare(jumpTag, performer);
			} else if (matchinstr.isException()) {
				tag = analizeException(tag);
			} else {
				throw Err.errM(matchinstr);
			}
		}
	}

	private ImmObj analizeException(ImmObj tag) {
		// All tracked is-calls and checks are dropped on handler entry.
		return mkEmptyTag();
	}
	
	private void chkThrow(ANClassGetter.Intf classes, ImmObj tag, PerformerLogStream log) {
		MatchANEnv env = MatchANEnv.fromImm(tag);
		MatchANChkMethod[] chkmethods = env.getChkMethods().getAll();
		int count = chkmethods.length;
		for (int i = 0; i < count; i++) {
			MatchANChkMethod chk = chkmethods[i];
			Err.errN(chk);
			// Only objects whose is-results were never branched on are examined.
			if (chk.tryGetChk() == null) {
				// This shortcut is skipped when the environment holds a single entry.
				if ((count != 1) && hasClassWithChk(chkmethods, chk.getCls())) {
					// another object of the same class was checked
				} else {
					int isCount = getIsMethodCount(classes, chk.getCls());
					// Example: the class has isA, isB and isC, so isCount is 3. Calling all three
					// is ignored; calling only two logs the message. A class with no is-methods,
					// or one that cannot be found, is also ignored.
					if ((isCount == 0) || (isCount == chk.getInv().size())) {
						// ignore
					} else {
						String cls = chk.getCls().getClassName();
						addMsg(AnalyzerMatchMsg.createNoAllIsChecked(cls), log);
					}
				}
			}
			
		}
	}
	
	private static int getIsMethodCount(ANClassGetter.Intf classes, ClassRef cr) {
		int isCount = 0;
		// When no methods can be obtained, the count stays 0.
		ANMethods methods = ClassHelper.tryGetMethods(classes.tryGet(cr));
		if (methods != null) {
			ANMethod[] methodArr = methods.getAll();
			for (int i = 0; i < methodArr.length; i++) {
				ANMethod method = methodArr[i];
				Err.errN(method);
				// This is a plain prefix test, so any name beginning with "is" counts, for example
				// isEmpty or issue.
				if (method.getName().startsWith(IS_METHOD)) {
					isCount++;
				}
			}
		}
		return isCount;
	}
	
	private void chkMethodEnd(ImmObj tag, PerformerLogStream log) {
		MatchANEnv env = MatchANEnv.fromImm(tag);
		
		MatchANChkMethod[] chkmethods = env.getChkMethods().getAll();
		int count = chkmethods.length;
		for (int i = 0; i < count; i++) {
			MatchANChkMethod chkmethod = chkmethods[i];
			Err.errN(chkmethod);
			// An unchecked object is excused only if, with several entries present, another object
			// of the same class was checked.
			if (chkmethod.tryGetChk() == null) {
				if ((count != 1) && hasClassWithChk(chkmethods, chkmethod.getCls())) {
					continue;
				}
				
				String cls = chkmethod.getCls().getClassName();
				addMsg(AnalyzerMatchMsg.createNoThrow(cls), log);
				// At most one no-throw message is logged per return.
				return;
			}
		}
	}
	
	/**
	 * Matches on ndesc and considers only entries whose check is set.
	 */
	private static boolean hasClassWithChk(MatchANChkMethod[] chkmethods, ClassRef cls) {
		for (int i = 0; i < chkmethods.length; i++) {
			MatchANChkMethod chkmethod = chkmethods[i];
			Err.errN(chkmethod);
			if (chkmethod.tryGetChk() != null) {
				if (chkmethod.getCls().getNdesc().equals(cls.getNdesc())) {
					return true;
				}
			}
		}
		return false;
	}
	
	private static ImmObj analizeCompare(ImmObj tag, CodePerformer performer) {
		// The value being branched on is the stack top before the jump; it is looked up among the
		// recorded is-results.
		String chkId = ANOperandHelper.getId(performer.getStackTopBefore()).getId();
		MatchANEnv env = MatchANEnv.fromImm(tag);
		MatchANInvMethod invmethod = env.getInvMethods().tryGet(chkId);
		if (invmethod != null) {
			String objId = invmethod.getObjId(); 
			MatchANChkMethods chkmethods = env.getChkMethods();
			MatchANChkMethod chkmethod = chkmethods.tryGet(objId);
			// addInvMethod always adds a check entry for the object whose result it records, so
			// this entry must exist.
			Err.ensure(chkmethod != null);
			chkmethod = chkmethod.setChk(invmethod.getMth());
			chkmethods = chkmethods.put(chkmethod);
			env = env.setChkMethods(chkmethods);
			tag = env.toImm();
			Err.errN(tag);
		} else {
			// nop
		}
		return tag;
	}
	
	/**
	 * Drops the two-character prefix: "isFoo" and "asFoo" both become "Foo", so is-names and
	 * as-names can be compared.
	 */
	private static String getMethodPostfix(String name) {
		return name.substring(2);
	}
	
	private static ImmObj analizeMethod(MethodRef mr, ImmObj tag, CodePerformer performer, PerformerLogStream log) {
		String mrname = mr.getName();
		// The "is" prefix is tested first; any other name beginning with "as", such as asSet, is
		// treated as an as-call.
		if (mrname.startsWith(IS_METHOD)) {
			tag = addInvMethod(mr, tag, performer, log);
		} else if (mrname.startsWith(AS_METHOD)) {
			chkInvMethod(mr, tag, performer, log);
		}
		return tag;
	}
	
	private static ImmObj addInvMethod(MethodRef mr, ImmObj tag, CodePerformer performer, PerformerLogStream log) {
		MatchANEnv env = MatchANEnv.fromImm(tag);
		// Before the call, the stack top is the receiver (for a no-argument is-method); after it,
		// the top is the boolean result.
		String objId = ANOperandHelper.getId(performer.getStackTopBefore()).getId();
		String resId = ANOperandHelper.getId(performer.getStackTopAfter()).getId();
		
		MatchANInvMethods invmethods = env.getInvMethods();
		String desc = getMethodPostfix(mr.getName());
		invmethods = invmethods.put(MatchANInvMethod.create(resId, objId, desc));
		env = env.setInvMethods(invmethods);
		
		MatchANChkMethods chkmethods = env.getChkMethods();
		MatchANChkMethod chkmethod = chkmethods.tryGet(objId); 
		// The first is-call on an object creates its entry with no check yet.
		if (chkmethod == null) {
			chkmethod = MatchANChkMethod.create(objId, mr.getClassRef(), null, MatchANMethods.EMPTY); 
		}
		MatchANMethods methods = chkmethod.getInv(); 
		// Records which is-methods were invoked on the object; chkThrow compares this count with
		// the class's is-method count.
		methods = methods.put(MatchANMethod.create(desc));
		chkmethod = chkmethod.setInv(methods);
		env = env.setChkMethods(chkmethods.put(chkmethod));

		ImmObj obj = env.toImm();
		Err.errN(obj);
		return obj;
	}
	
	private static void chkInvMethod(MethodRef mr, ImmObj tag, CodePerformer performer, PerformerLogStream log) {
		String objId = ANOperandHelper.getId(performer.getStackTopBefore()).getId();
		MatchANEnv env = MatchANEnv.fromImm(tag);
		MatchANChkMethods chkmethods = env.getChkMethods();
		MatchANChkMethod chkmethod = chkmethods.tryGet(objId);
		// Example: after a check on isFoo, asBar compares "Bar" with "Foo" and logs the message.
		// An object with a null check also fails the equals test.
		if (chkmethod == null) {
			addMsg(AnalyzerMatchMsg.createAsWithoutIs(mr.getName()), log);
		} else {
			String desc = getMethodPostfix(mr.getName());
			String chk = chkmethod.tryGetChk();
			if (!desc.equals(chk)) {
				addMsg(AnalyzerMatchMsg.createAsWithoutIs(mr.getName()), log);
			}
		}
	}
	
	private static TagComparator mkTagCmp() {
		return new TagComparator() {
			@Override
			public boolean eq(ImmObj tag1, ImmObj tag2) {
				return tag1.equals(tag2);
			}
		};
	}
	
	private static ImmObj mkEmptyTag() {
		// Each method starts with no recorded is-calls and no check entries.
		ImmObj obj = MatchANEnv.create(MatchANInvMethods.EMPTY, MatchANChkMethods.EMPTY).toImm();
		Err.errN(obj);
		return obj;
	}	
	
	private static void addMsg(AnalyzerMatchMsg msg, PerformerLogStream log) {
		log.addMsg(AnalyzerElemMsg.createMatch(msg));
	}
	
	private boolean shouldAnalyzeMethod(ANClassGetter.Intf classes, MethodRef mr) {
		// Classes that the getter cannot find are skipped.
		ClassFile elem = classes.tryGet(mr.getClassRef());
		if (elem != null) {
			return ClassHelper.hasInterface(elem, this.immIntf);
		} else {
			return false;
		}
	}
}
