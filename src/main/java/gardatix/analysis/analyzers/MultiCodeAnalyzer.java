/*
 * Runs a list of analyzers on each class, in the order they were added. add and analyze take the
 * same monitor, so an add waits for a running analyze to finish.
 */
package gardatix.analysis.analyzers;

import gartelio.types.ClassDef;

import gardatix.analysis.log.AnalyzerLogStream;

import ocean.common.Err;
import ocean.common.Monitor;

public final class MultiCodeAnalyzer implements CodeAnalyzer {

	private final Monitor lock = new Monitor();
	private CodeAnalyzer[] analysis = new CodeAnalyzer[0];
	
	
	public void add(CodeAnalyzer analyzer) {
		synchronized (this.lock) {
			// Each call copies the current array into a new one that is one element longer; the
			// old array is never modified.
			CodeAnalyzer[] newArr = new CodeAnalyzer[this.analysis.length + 1];
			for (int i = 0; i < this.analysis.length; i++) {
				newArr[i] = this.analysis[i];
			}
			newArr[this.analysis.length] = analyzer;
			this.analysis = newArr;
		}
	}
	
	@Override
	public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze, AnalyzerLogStream log) {
		synchronized (this.lock) {
			for (int i = 0; i < this.analysis.length; i++) {
				CodeAnalyzer analyzer = this.analysis[i];
				Err.errN(analyzer);
				analyzer.analyze(classes, toanalyze, log);
			}
		}
	}
	
}
