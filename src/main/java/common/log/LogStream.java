package common.log;

import common.log.types.LogMsg;

/**
 * Sink for LogMsg values; terminate() signals that additions should stop.
 */
public interface LogStream {
    void addMsg(LogMsg msg);

    /**
     * Tells new messages should not be added and also the clients should finish their work
     */
    boolean terminate();
}
