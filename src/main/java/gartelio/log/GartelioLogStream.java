/*
 * Ties one file reference to a log, so each message added here is wrapped with that file and
 * forwarded as a log message.
 */
package gartelio.log;

import common.log.LogStream;
import common.log.types.GartelioFileMsg;
import common.log.types.GartelioMsg;
import common.log.types.FileRef;
import common.log.types.LogMsg;

public class GartelioLogStream {
	private final FileRef file;
	private final LogStream log;
	
	public GartelioLogStream(FileRef file, LogStream log) {
		this.file = file;
		this.log = log;
	}
	
	public void addMsg(GartelioFileMsg msg) {
		log.addMsg(LogMsg.createGartelio(GartelioMsg.create(this.file, msg)));
	}
}
