/*
 * Finds discarded results of calls on immIntf classes. It runs only on classes that
 * AnalyzerHelper.shouldAnalyze accepts. Each method is stepped through with a CodePerformer that
 * carries an ImmObj tag encoding an ANOperandIdMap of operand ids. A call is tracked when its
 * owner class implements immIntf and returns that same class; the id of its returned operand is
 * then put into the map. When a pop or pop2 discards an operand whose id is in the map, a
 * no-result-store message is logged. Tags are compared with equals.
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerImmMsg;
import common.types.ClassFile;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.ExportTypeDef;
import gartelio.types.MethodDef;
import gartelio.types.MethodDefs;
import gartelio.types.MethodRef;

import gardatix.analysis.analyzers.helper.ANOperandHelper;
import gardatix.analysis.analyzers.helper.ClassHelper;
import gardatix.analysis.analyzers.helper.ImmANInstrHelper;
import gardatix.analysis.analyzers.helper.TypeDefHelper;
import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.types.ANOperandIdMap;
import gardatix.analysis.analyzers.types.ImmANInstr;
import gardatix.analysis.code.CodePerformer;
import gardatix.analysis.code.TagComparator;
import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.analysis.types.ANOperand;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class ImmAnalyzer implements CodeAnalyzer {

	private final PathArr analysisPath;
	private final ClassRef immIntf;
	
	public ImmAnalyzer(PathArr analysisPath, ClassRef immIntf) {
		this.analysisPath = analysisPath;
		this.immIntf = immIntf;
	}

	@Override
	public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze, AnalyzerLogStream log) {
		if (!AnalyzerHelper.shouldAnalyze(classes, toanalyze, this.analysisPath, this.immIntf)) {
			return;
		}
		// One comparator is shared by all methods of the class, because it holds no state.
		TagComparator tagcmp = mkTagCmp();
		MethodDefs methods = toanalyze.getMethods();		
		int count = methods.size();
		for (int i = 0; i < count; i++) {
			// Each method starts from an empty id map, so operand ids recorded in one method never
			// affect another.
			ImmObj imm = mkEmptyTag();
			MethodDef method = methods.get(i);
			// tryCreate can yield null; such methods are skipped and produce no messages.
			CodePerformer performer = CodePerformer.tryCreate(method, imm, tagcmp, log);
			if (performer != null) {
				PerformerLogStream plog = new PerformerLogStream(method.getName(), performer, log);
				analyzeCode(classes, performer, imm, plog);
			}
		}
	}
	
	private void analyzeCode(ANClassGetter.Intf classes, CodePerformer performer, ImmObj tag, PerformerLogStream log) {
		// The same tag is passed as both arguments of next, whereas MatchPatternAnalyzer passes a
		// separate jump tag; the tag returned for each instruction feeds the next step.
		while (performer.next(tag, tag)) {
			ImmANInstr imminstr = ImmANInstrHelper.get(performer.getInstr());
			tag = analyzeInstr(classes, imminstr, performer, log);
		}
	}
	
	private ImmObj analyzeInstr(ANClassGetter.Intf classes, ImmANInstr imminstr, CodePerformer performer, PerformerLogStream log) {
		// Work starts from the performer's current tag rather than the caller's argument, so the
		// tag reflects whatever state the performer has reached at this instruction.
		ImmObj tag = performer.getTag();
		if (imminstr.isNop()) {
		
		} else if (imminstr.isInvMethod()) {
			tag = updateIds(classes, tag, imminstr.asInvMethod(), performer);
		} else if (imminstr.isPop()) {
			ANOperand ano = performer.getStackTopBefore();
			chkContainId(tag, ano, log);
		} else if (imminstr.isPop2()) {
			// pop2 discards either one two-slot value or two one-slot values. The operand below
			// the top is inspected only when the top one is a reference.
			ANOperand ano = performer.getStackTopBefore();
			chkContainId(tag, ano, log);
			if (ANOperandHelper.isRef(ano)) {
				ano = performer.getStackTopBefore(1);
				chkContainId(tag, ano, log);
			}
		} else {
			throw Err.errM(imminstr);
		}
		return tag;
	}

	private void chkContainId(ImmObj tag, ANOperand ano, PerformerLogStream log) {
		ANOperandIdMap map = ANOperandIdMap.fromImm(tag);
		// A hit means the value returned by a tracked call is being thrown away without being
		// stored.
		if (map.hasKey(ANOperandHelper.getId(ano).getId())) {
			addMsg(AnalyzerImmMsg.createNoResultStore(), log);
		}
	}
	
	private ImmObj updateIds(ANClassGetter.Intf classes, ImmObj tag, MethodRef ref, CodePerformer performer) {
		ClassRef cref = ref.getClassRef();
		// Both tests must pass. For example, a call on Foo, where Foo implements immIntf, is
		// tracked if it returns Foo; it is not tracked if it returns void or Bar.
		if (shouldAnalyzeMethod(classes, cref)) {
			if (exportClass(cref, ref)) {
				ANOperandIdMap map = ANOperandIdMap.fromImm(tag);
				// After the invoke, the stack top is the returned value, whose id is what later
				// pops are matched against.
				ANOperand ano = performer.getStackTopAfter();
				tag = map.put(ANOperandHelper.getId(ano)).toImm();
				Err.errN(tag); 
			}
		}
		return tag;
	}
	
	private boolean exportClass(ClassRef cref, MethodRef ref) {
		ExportTypeDef exportDef = ref.getExport();
		if (exportDef.isVoid()) {
			return false;
		} else if (exportDef.isType()) {
			ClassRef exportClassRef = TypeDefHelper.tryGetClassRef(exportDef.asType());
			// When the return type yields no class reference, the call is not tracked.
			if (exportClassRef == null) {
				return false;
			} else {
				// Compares against the method reference's owner class, not against the class being
				// analyzed.
				return cref.getNdesc().equals(exportClassRef.getNdesc());
			}
		} else {
			throw Err.errM(exportDef);
		}
	}
	
	private boolean shouldAnalyzeMethod(ANClassGetter.Intf classes, ClassRef toanalyze) {
		// Classes that the getter cannot find are never tracked.
		ClassFile elem = classes.tryGet(toanalyze);
		if (elem != null) {
			return ClassHelper.hasInterface(elem, this.immIntf);
		} else {
			return false;
		}
	}

	private TagComparator mkTagCmp() {
		return new TagComparator() {
			@Override
			public boolean eq(ImmObj tag1, ImmObj tag2) {
				return tag1.equals(tag2);
			}
		};
	}
	
	private ImmObj mkEmptyTag() {
		ImmObj obj = ANOperandIdMap.EMPTY.toImm();
		Err.errN(obj);
		return obj;
	}
	
	private static void addMsg(AnalyzerImmMsg msg, PerformerLogStream log) {
		log.addMsg(AnalyzerElemMsg.createImm(msg));
	}
	
}
