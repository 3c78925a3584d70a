/*
 * Unchecked error type whose err variants always throw, prefixing the message with "err: "; errB
 * throws when its flag is true and ensure throws when it is false.
 */
package m2.ocean.common;

import ocean.common.BaseRuntimeException;

public class OceanException extends BaseRuntimeException 
{
	public OceanException() 
	{
		super();
	}

	public OceanException(String s) 
	{
		super(s);
	}   

	public OceanException(Throwable t) 
	{
		super(t);
	}

	public OceanException(String s, Throwable t) 
	{
		super(s,t);
	}

	/**
	 * Declared to return the exception but always throws, so callers can write throw
	 * OceanException.err(...) to end a branch.
	 */
	public static OceanException err(String s) {
		OceanException e = new OceanException("err: "+s);
		throw e;
	}

    public static OceanException err(Throwable e)
    {
        throw new OceanException("err: "+e);
    }

	public static void errB(boolean b) {
		if(b) err("errB");
	}

	public static void ensure(boolean b) {
		if(!b) err("ensure");
	}

	public static OceanException err() {
		return err("err");
	}

}
