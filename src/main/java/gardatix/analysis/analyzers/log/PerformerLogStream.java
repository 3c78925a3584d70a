/*
 * Tags each message with a method name and with the line number the performer reports at the
 * moment the message is added.
 */
package gardatix.analysis.analyzers.log;

import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;

import gardatix.analysis.code.CodePerformer;
import gardatix.analysis.log.AnalyzerLogStream;

public class PerformerLogStream {
	private final String method;

	private final CodePerformer performer;
	private final AnalyzerLogStream stream;

	public PerformerLogStream(String method, CodePerformer performer, AnalyzerLogStream log) {
		this.stream = log;
		this.method = method;
		this.performer = performer;
	}

	public void addMsg(AnalyzerElemMsg msg) {
		// The line is queried on every message, not stored once, so each message follows the
		// performer's current position.
		int lineNumber = performer.tryGetLineNumber();
		stream.addMsg(AnalyzerElem.create(lineNumber, method, msg));
	}

}
