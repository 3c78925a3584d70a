package gartelio.exc;

import common.log.types.GartelioFileMsg;

/**
 * Carries a structured GartelioFileMsg; no message string is passed to Exception, so getMessage
 * returns null.
 */
public class GartelioException extends Exception
{
	private static final long serialVersionUID =1;

	private final GartelioFileMsg msg;

	public GartelioException(GartelioFileMsg msg)
	{
		this.msg =msg;
	}

	public GartelioFileMsg getMsg()
	{
		return msg;
	}
}
