package gardatix.helper;

import common.log.LogStream;
import common.log.types.GardaTixLoad;
import common.log.types.GardaTixMsg;
import common.log.types.GardaTixParam;
import common.log.types.LogMsg;

/**
 * Wraps parameter and load events as gardatix messages on the given log stream.
 */
public class LogHelper {
	
	public static void addParamMsg(LogStream log, GardaTixParam param){
		log.addMsg(LogMsg.createGardatix(GardaTixMsg.createParam(param)));
	}
	
	public static void addLoadMsg(LogStream log, GardaTixLoad load){
		log.addMsg(LogMsg.createGardatix(GardaTixMsg.createLoad(load)));
	}

}
