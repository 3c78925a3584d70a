/*
 * Pairs a method name string with an argument list as one immutable value. Each setter returns a
 * new instance with one part replaced. Equality compares the name first and then the arguments. In
 * text form it is written as {method=name, arguments=[...]}, and it is read back with the fields
 * in any order.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANIntf extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "NullANIntf";

	/**
	 * Method name; printed as a single UTF token in text form.
	 */
	private final String method;
	/**
	 * Argument list of ints; see NullANIntfArgs.
	 */
	private final NullANIntfArgs arguments;
	
	private NullANIntf (String method, NullANIntfArgs arguments)
	{
		this.method = method;
		this.arguments = arguments;
	}
	
	public static NullANIntf create (String method,
			                         NullANIntfArgs arguments)
	{
		return new NullANIntf (method, arguments);
	}
	
	public String getMethod ()
	{
		return this.method;
	}
	
	public NullANIntfArgs getArguments ()
	{
		return this.arguments;
	}
	
	/**
	 * Returns a copy with the new name and the same argument list; this instance is unchanged.
	 */
	public NullANIntf setMethod (String method)
	{
		return new NullANIntf (method, this.arguments);
	}
	
	public NullANIntf setArguments (NullANIntfArgs arguments)
	{
		return new NullANIntf (this.method, arguments);
	}
	
	@Override

	public boolean equals (Object objOrNull)
	{
		return objOrNull instanceof NullANIntf && eq (((NullANIntf)objOrNull));
	}
	
	public boolean eq (NullANIntf objOrNull)
	{
		// Null check comes first; equals never passes null here, because its instanceof test fails
		// first.
		if (objOrNull == null)
			return false;
		
		if (this == objOrNull)
			return true;
		
		// Compares the argument lists only when the method names match.
		return    eqMethod (this,objOrNull)
			   && eqArguments (this,objOrNull);
	}
	
	private static boolean eqMethod (NullANIntf o1,
                                         NullANIntf o2)
	{
		String f1 = o1.getMethod ();
		String f2 = o2.getMethod ();
		// String equality by content, not by identity.
		return f1.equals (f2);
	}
	
	private static boolean eqArguments (NullANIntf o1,
			                                   NullANIntf o2)
	{
		NullANIntfArgs f1 = o1.getArguments ();
		NullANIntfArgs f2 = o2.getArguments ();
		return f1.equals (f2);
	}
	
	@Override

	public String toString()
	{
		// Gives text such as {run, arguments=[1, 2]}; the method name has no label.
		StringBuffer out = new StringBuffer ();
		out.append ("{");
		out.append (getMethod ());
		out.append (", ");
		out.append ("arguments=");
		out.append (getArguments ());
		out.append ("}");
		return out.toString ();
	}

	public static NullANIntf fromImm (ImmObj imm)
	{
		return (NullANIntf)imm;
	}
	public ImmObj toImm ()
	{
		return this;
	}
	
	public void toImmTxt (ImmTxtWriter stream)
	{
		boolean comma = false;
		stream.printOP ('{');
		// The first printComma call prints nothing, so a separator appears only between method and
		// arguments.
		comma = printComma (comma,stream);
		stream.printUTF ("method");
		stream.printOP ('=');
		stream.printUTF (method.toString ());
		
		comma = printComma (comma,stream);
		stream.printUTF ("arguments");
		stream.printOP ('=');
		arguments.toImmTxt (stream);
				
		stream.printOP ('}');
	}

	// Writes a separator before every field except the first one
	private static boolean printComma (boolean comma,ImmTxtWriter stream)
	{
		if (comma)
		{
			stream.printOP (',');
			stream.printWS ();
		}
		return true;
	}
	
	public static NullANIntf fromImmTxt (ImmTxtReader stream)
	{
		String xMethod = null;
		NullANIntfArgs xArguments = null;
		
		// Requires an opening brace; the loop then reads name=value pairs until the closing brace.
		OceanException.ensure (stream.tryReadOP ('{'));
		while (!stream.tryReadOP ('}'))
		{
			String field = stream.readUTF ();
			OceanException.ensure (stream.tryReadOP ('='));
			if (field.equals ("method"))
			{
				xMethod = getMethodFromImmTxt (stream);
				stream.tryReadOP (',');
			}
			else
			if (field.equals ("arguments"))
			{
				xArguments = getArgumentsFromImmTxt (stream);
				// The comma after a value is optional, because the result of tryReadOP is ignored.
				stream.tryReadOP (',');
			}
			else
			{
				throw OceanException.err ("couldn't recognize field: "+field);
			}
		}
		// A field absent from the text is passed to create as null.
		return NullANIntf.create (xMethod,xArguments);
	}
	
	private static String getMethodFromImmTxt (ImmTxtReader stream)
	{
		String res;
		// Reads the method name as one UTF token, the same form toImmTxt writes.
		res = stream.readUTF();
		return res;
	}

	private static NullANIntfArgs getArgumentsFromImmTxt (ImmTxtReader stream)
	{
		return NullANIntfArgs.fromImmTxt(stream);
	}
}
