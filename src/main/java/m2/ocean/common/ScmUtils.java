/*
 * Wraps an input stream in a buffer, and closes a stream, handing any IOException to
 * OceanException.err instead of declaring it.
 */
package m2.ocean.common;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ScmUtils 
{
	public static InputStream wrapBuf(InputStream in)
	{
		return new BufferedInputStream(in);
	}

	public static void closeStream(InputStream in)
	{
		try{
			in.close();
		}catch(IOException e){
			OceanException.err(e);
		}
	}
}
