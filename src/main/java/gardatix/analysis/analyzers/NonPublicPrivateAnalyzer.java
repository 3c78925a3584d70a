/*
 * Reports members whose visibility is protected or package, in classes that FlagHelper reports
 * public and AnalyzerHelper.shouldAnalyze accepts. The class's own visibility is tested first,
 * then each field, then each method. Synthetic elements are exempt, and methods named "<clinit>"
 * are exempt as well. Each finding is logged as an AnalyzerElem that carries the member's name, or
 * an empty name for the class itself.
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerNoPublicPrivateMsg;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.FieldDef;
import gartelio.types.FieldDefs;
import gartelio.types.MethodDef;
import gartelio.types.MethodDefs;
import gartelio.types.VisibilityFlag;

import gardatix.analysis.analyzers.helper.FlagHelper;
import gardatix.analysis.log.AnalyzerLogStream;

import ocean.common.Err;

public class NonPublicPrivateAnalyzer implements CodeAnalyzer {
	
	
	private final static String CLASS_INIT_METHOD = "<clinit>";
	
	
	private final PathArr analysisPath;
	private final ClassRef immIntf;
	
	public NonPublicPrivateAnalyzer(PathArr analysisPath, ClassRef immIntf) {
		this.analysisPath = analysisPath;
		this.immIntf = immIntf;
	}
	
	@Override
	public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze, AnalyzerLogStream log) {
		if (shouldAnalyze(classes, toanalyze)) {
			if (!hasCorrectAccess(toanalyze.getAccess().getVisibility())) {
				if (!toanalyze.getSynthetic()) { // ignore synthetic classes
					printClassIncorectAccess(log);
				}
			}
			// Fields and methods are examined even when the class itself was reported.
			analyzeFields(toanalyze, log);
			analyzeMethods(toanalyze, log);
		}
	}

	private void analyzeMethods(ClassDef toanalyze, AnalyzerLogStream log) {
		MethodDefs methods = toanalyze.getMethods();
		int count = methods.size();
		for (int i = 0; i < count; i++) {
			MethodDef method = methods.get(i);
			if (!hasCorrectAccess(method.getAccess().getVisibility())) {
				// A static initializer carries neither a public nor a private flag, so without
				// this exemption it would always be reported.
				if (!method.getSynthetic() && !method.getName().equals(CLASS_INIT_METHOD)) {
					printMethodIncorrectAccess(method, log);
				}
			}
		}
	}
	
	private void analyzeFields(ClassDef toanalyze, AnalyzerLogStream log) {
		FieldDefs fields = toanalyze.getFields();
		int count = fields.size();
		for (int i = 0; i < count; i++) {
			FieldDef field = fields.get(i);
			if (!hasCorrectAccess(field.getAccess().getVisibility())) {
				if (!field.getSynthetic()) {
					printFieldIncorrectAccess(field, log);	
				}
			}
		}
	}

	/**
	 * Only public and private visibility pass; protected and package visibility fail, and any
	 * other value throws.
	 */
	private boolean hasCorrectAccess(VisibilityFlag vis) {
		if (vis.isPublic()) {
			return true;
		} else if (vis.isPrivate()) {
			return true;
		} else if (vis.isProtected()) {
			return false;
		} else if (vis.isPackage()) {
			return false;
		} else {
			throw Err.err();
		}
	}
	
	private void printClassIncorectAccess( AnalyzerLogStream log) {
		// An empty element name marks the finding as belonging to the class rather than to a
		// member.
		addMsg(log, "", AnalyzerNoPublicPrivateMsg.createIncorrectClassAccess());
	}
	
	private void printMethodIncorrectAccess(MethodDef method, AnalyzerLogStream log) {
		addMsg(log, method.getName(), AnalyzerNoPublicPrivateMsg.createIncorrectMethodAccess());
	}
	
	private void printFieldIncorrectAccess(FieldDef field, AnalyzerLogStream log) {
		addMsg(log, field.getName(), AnalyzerNoPublicPrivateMsg.createIncorrectFieldAccess());
	}
	
	private static void addMsg(AnalyzerLogStream log, String elem, AnalyzerNoPublicPrivateMsg msg) {
		log.addMsg(AnalyzerElem.create(-1, elem, AnalyzerElemMsg.createNonPublicPrivate(msg)));
	}
	
	private boolean shouldAnalyze(ANClassGetter.Intf classes, ClassDef toanalyze) {
		VisibilityFlag flag = toanalyze.getAccess().getVisibility();
		// Non-public classes are rejected before AnalyzerHelper is consulted.
		if (FlagHelper.isPublic(flag)) {
			return AnalyzerHelper.shouldAnalyze(classes, toanalyze, this.analysisPath, this.immIntf);
		} else {
			return false;
		}
	}
}
