package gardatix.log;

import common.log.LogStream;
import common.log.types.FileRef;
import common.log.types.GardaTixCheck;
import common.log.types.GardaTixCheckMsg;
import common.log.types.GardaTixMsg;
import common.log.types.LogMsg;

/**
 * Binds one file to a shared LogStream so check messages need not carry their file; every message
 * passes through the same stream and its counters.
 */
public class CheckLogStream {

	private final LogStream stream;
	private final FileRef file;

	//------------------------------------------------------------------------
	// interface
	//------------------------------------------------------------------------

	public CheckLogStream(LogStream stream, FileRef file) {
		this.stream = stream;
		this.file = file;
	}

	public void addMsg(GardaTixCheckMsg msg) {
		// Wraps the check three times (check, gardatix message, log message) so LogMsgTypeHelper can
		// find its severity.
		stream.addMsg(LogMsg.createGardatix(GardaTixMsg.createCheck(GardaTixCheck.create(file, msg))));
	}

}
