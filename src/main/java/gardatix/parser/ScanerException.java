/*
 * Carries a structured scanner message out of TokenScan to MakeParser.parse, which logs it.
 */
package gardatix.parser;

import common.log.types.GardaTixScaner;

public class ScanerException extends Exception {
	private static final long serialVersionUID = 1L;
	private final GardaTixScaner msg;
	public ScanerException(GardaTixScaner msg) {
		super();
		this.msg = msg;
	}
	public GardaTixScaner getMsg() {
		return msg;
	}
}
