/*
 * Narrows an AnalyzerLogStream to one method and line, wrapping each code message in an element
 * that carries both before handing it to the file-level stream.
 */
package gardatix.analysis.log;

import common.log.types.AnalyzerCodeMsg;
import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;

public class CodeLogStream {

    private final AnalyzerLogStream log;
    private final String method;
    private final int line;

    public CodeLogStream(int line, String method, AnalyzerLogStream log) {
        this.log = log;
        this.line = line;
        this.method = method;
    }

    public void addMsg(AnalyzerCodeMsg msg) {
        this.log.addMsg(
            AnalyzerElem.create(
                this.line,
                this.method,
                AnalyzerElemMsg.createCode(
                    msg
                )
            )
        );
    }

    /**
     * Works like addMsg, but uses the given line instead of the one fixed at construction. The
     * method name stays the one bound here.
     */
    public void addLineMsg(int line, AnalyzerCodeMsg msg) {
        this.log.addMsg(
            AnalyzerElem.create(
                line,
                this.method,
                AnalyzerElemMsg.createCode(
                    msg
                )
            )
        );
    }

    public boolean terminate() {
        return log.terminate();
    }
}
