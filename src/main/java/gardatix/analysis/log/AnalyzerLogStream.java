/*
 * Wraps a LogStream so that each analyzer message is tagged with one file reference before it is
 * logged. terminate is passed straight through to the wrapped stream.
 */
package gardatix.analysis.log;

import common.log.LogStream;
import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerMsg;
import common.log.types.FileRef;
import common.log.types.LogMsg;

public class AnalyzerLogStream {

    private final FileRef file;
    private final LogStream stream;

    public AnalyzerLogStream(FileRef file, LogStream stream) {
        this.file = file;
        this.stream = stream;
    }

    public boolean terminate() {
        return stream.terminate();
    }

    public void addMsg(AnalyzerElem msg) {
        this.stream.addMsg(
            LogMsg.createAnalyzer(
                AnalyzerMsg.create(file, msg)
            )
        );
    }
}
