/*
 * Wraps an AnalyzerLogStream and tags each message with a fixed method name and line. The line is
 * -1 when the first constructor is used.
 */
package gardatix.analysis.analyzers.log;

import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;

import gardatix.analysis.log.AnalyzerLogStream;
import gardatix.analysis.log.CodeLogStream;

public class MethodLogStream {
	private final int line;
	private final String method;
	private final AnalyzerLogStream stream;

	public MethodLogStream(String method, AnalyzerLogStream log) {
		this.line = -1;
		this.method = method;
		this.stream = log;
	}

	public MethodLogStream(int line, String method, AnalyzerLogStream log) {
		this.line = line;
		this.method = method;
		this.stream = log;
	}

	public boolean terminate() {
		return stream.terminate();
	}

	public void addMsg(AnalyzerElemMsg msg) {
		stream.addMsg(AnalyzerElem.create(line, method, msg));
	}

	/**
	 * The line argument shadows the field, so this message uses the given line instead of the
	 * stored one.
	 */
	public void addLineMsg(int line, AnalyzerElemMsg msg) {
		stream.addMsg(AnalyzerElem.create(line, method, msg));
	}

	/**
	 * The new stream keeps this stream's line and method and writes into the same underlying
	 * stream.
	 */
	public CodeLogStream mkCodeLogStream() {
		return new CodeLogStream(line, method, stream);
	}

}
