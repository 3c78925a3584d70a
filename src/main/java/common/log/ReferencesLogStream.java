/*
 * Sink interface that accepts reference log messages one at a time.
 */
package common.log;

import common.log.types.ReferencesMsg;

public interface ReferencesLogStream
{
    void addMsg(ReferencesMsg msg);
}
