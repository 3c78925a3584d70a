/*
 * Turns a message description into an ImmTxt description: the id comes from LogMsgDescHelper,
 * while the line, path, element and text come from whichever source variant the description holds.
 */
package gardatix.log.helper;

import gardatix.types.ExtendMsgDesc;
import gardatix.types.LogMsgDesc;
import gardatix.types.LogMsgImmTxtDesc;

import ocean.common.Err;

public class LogMsgImmTxtHelper {

	//------------------------------------------------------------------------
	// interface
	//------------------------------------------------------------------------

	public static LogMsgImmTxtDesc getMsgImmTxtDesc(LogMsgDesc msgdesc) {
		String id = LogMsgDescHelper.getDescId(msgdesc);
		ExtendMsgDesc edesc = getExtDesc(msgdesc);
		return LogMsgImmTxtDesc.create(id, edesc.getLine(), edesc.getPath(),
				edesc.getElem(), edesc.getDesc());
	}

	public static ExtendMsgDesc getExtDesc(LogMsgDesc msgDesc) {
		// Variants are tested in a fixed order and the first match wins; a description of none of
		// the four kinds makes the method throw.
		if(msgDesc.isGartelio()){
			return msgDesc.asGartelio();
		}
		if(msgDesc.isSytano()){
			return msgDesc.asSytano();
		}
		if(msgDesc.isGardatix()){
			return msgDesc.asGardatix();
		}
		if(msgDesc.isAnalyzer()){
			return msgDesc.asAnalyzer();
		}
		throw Err.errM(msgDesc);
	}

}
