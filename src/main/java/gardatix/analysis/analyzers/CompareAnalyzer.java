/*
 * Reports equality misuse in classes that AnalyzerHelper.shouldAnalyze accepts. analyze passes the
 * class's methods to SimpleCodePerformer.perf together with this object. analyzeCode, the
 * SimpleCodePerformerIntf callback, maps each instruction to a CompareANInstr and dispatches on
 * its kind. An object comparison logs a use-equals message. A call to a method named equals logs
 * an invoke-equals message naming the owner class, unless that class's ndesc starts with
 * "java/lang".
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerCmpMsg;
import common.log.types.AnalyzerElemMsg;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.Instruction;
import gartelio.types.MethodDefs;
import gartelio.types.MethodRef;

import gardatix.analysis.analyzers.helper.CompareANInstrHelper;
import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.perf.SimpleCodePerformer;
import gardatix.analysis.analyzers.perf.SimpleCodePerformerIntf;
import gardatix.analysis.analyzers.types.CompareANInstr;
import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.helper.ClassRefHelper;

import ocean.common.Err;

public class CompareAnalyzer implements CodeAnalyzer, SimpleCodePerformerIntf {

	private static final String EQUALS_METHOD = "equals";
	private static final String JAVA_LANG_PACKAGE = "java/lang";

	private final PathArr analysisPath;
	private final ClassRef immIntf;
	
	
	public CompareAnalyzer(PathArr analysisPath, ClassRef immIntf) {
		this.analysisPath = analysisPath;
		this.immIntf = immIntf;
	}
	
	@Override
	public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze, AnalyzerLogStream log) {
		if (AnalyzerHelper.shouldAnalyze(classes, toanalyze, analysisPath, immIntf)) {
			MethodDefs methods = toanalyze.getMethods();
			SimpleCodePerformer.perf(this, methods, log);
		}
	}

	@Override
	public void analyzeCode(Instruction instr, PerformerLogStream log) {
		CompareANInstr cmpinstr = CompareANInstrHelper.get(instr);
		analyzeInstr(cmpinstr, log);
	}
	
	private void analyzeInstr(CompareANInstr cmpinstr, PerformerLogStream log) {
		// Nop instructions produce no message; any kind not handled below is rejected by throwing
		// Err.errM.
		if (cmpinstr.isNop()) {
			
		} else if (cmpinstr.isInvMethod()) {
			analyzeInvoke(cmpinstr.asInvMethod(), log);
		} else if (cmpinstr.isCmpobj()) {
			addMsg(AnalyzerCmpMsg.createUseEquals(), log);
		} else {
			throw Err.errM(cmpinstr);
		}
	}

	private void analyzeInvoke(MethodRef ref, PerformerLogStream log) {
		if (ref.getName().equals(EQUALS_METHOD)) {
			// This is a plain prefix test, so java/lang/String and java/lang/reflect/Method are
			// both skipped silently, while equals on a class such as com/x/Foo is reported.
			if (ref.getClassRef().getNdesc().startsWith(JAVA_LANG_PACKAGE)) {
				
			} else {
				String desc = ClassRefHelper.toString(ref.getClassRef());
				addMsg(AnalyzerCmpMsg.createInvokeEquals(desc), log);
			}
		}
	}
	
	/**
	 * Wraps the compare message in an element message, so every message from this analyzer reaches
	 * the performer log the same way.
	 */
	public static void addMsg(AnalyzerCmpMsg msg, PerformerLogStream log) {
		log.addMsg(AnalyzerElemMsg.createCmp(msg));
	}
	
}
