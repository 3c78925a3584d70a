/*
 * Base for debug-printable objects: toString renders through writeDbg into a StringWriter and
 * rethrows any IOException as OceanException.
 */
package m2.ocean.common;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public abstract class ScmObj 
{
    public abstract void writeDbg(Writer out) throws IOException;    

	public String toString()
	{
        StringWriter out=new StringWriter();
        try{
            writeDbg(out);
        }catch(IOException e){
            OceanException.err(e);
        }
		return out.toString();
	}
}
