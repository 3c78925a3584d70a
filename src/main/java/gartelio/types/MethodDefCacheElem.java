/*
 * Holds the part of a method definition kept for each entry in MethodDefCache: its name, export
 * type and argument types, all in final fields. Each set* method returns a new element with one
 * field replaced. eq compares name, then export, then arguments, and stops at the first
 * difference. toImmTxt writes a brace-delimited name=..., export=..., arguments=... list, and
 * fromImmTxt reads such a list back with the keys in any order. MethodDefCache uses the name as
 * this element's key.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MethodDefCacheElem
	extends ImmObj
	implements ImmConv
{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
        SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MethodDefCacheElem";
    
	
	//---------------------------------------------------------------------------
	// Instance Fields
	//---------------------------------------------------------------------------	
	
	private final String       name;
	private final ExportTypeDef export;
	private final TypeDefs     arguments;
	
	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------
	
	private MethodDefCacheElem(
			final String       name_,
			final ExportTypeDef export_,
			final TypeDefs     arguments_
		)
	{
		// Arguments are stored unchecked; a null is accepted here even though eq and toImmTxt
		// dereference these fields later.
		name = name_;
		export = export_;
		arguments = arguments_;
	}
	
	//---------------------------------------------------------------------------
	// Creator
	//---------------------------------------------------------------------------
	
	public static MethodDefCacheElem create(
			final String       name,
			final ExportTypeDef export,
			final TypeDefs     arguments
		)
	{
		// Public entry point to the private constructor, with no defaults; fromImmTxt builds
		// through here.
		return new MethodDefCacheElem(
				name,
				export,
				arguments
			);
	}
	
	//---------------------------------------------------------------------------
	// Accessors
	//---------------------------------------------------------------------------
	
	public String getName()
	{
		return name;
	}
	
	public ExportTypeDef getExport()
	{
		return export;
	}
	
	public TypeDefs getArguments()
	{
		return arguments;
	}
	
	//---------------------------------------------------------------------------
	// Mutators
	//---------------------------------------------------------------------------
	
	public MethodDefCacheElem setName(
			final String       name_
		)
	{
		// Copy-on-write: only name changes and export and arguments are shared by reference.
		// Because MethodDefCache keys elements by name, a renamed element put into a cache goes
		// under its new name.
		return new MethodDefCacheElem(
				name_,
				export,
				arguments
			);
	}
	
	public MethodDefCacheElem setExport(
			final ExportTypeDef export_
		)
	{
		return new MethodDefCacheElem(
				name,
				export_,
				arguments
			);
	}
	
	public MethodDefCacheElem setArguments(
			final TypeDefs     arguments_
		)
	{
		return new MethodDefCacheElem(
				name,
				export,
				arguments_
			);
	}
	
	//---------------------------------------------------------------------------
	// Equality testing
	//---------------------------------------------------------------------------
	
	public boolean equals(
			final Object       obj
		)
	{
		// instanceof is false for null and for other types, so those cases return false before eq
		// runs.
		return obj instanceof MethodDefCacheElem &&
			eq((MethodDefCacheElem)obj);
	}
	
	public boolean eq(
			final MethodDefCacheElem objOrNull
		)
	{
		if(objOrNull == null)
		{
			return false;
		}
		
		if(this == objOrNull)
		{
			return true;
		}
		
		// Compared in field order with &&; two elements that differ only in arguments pass eqName
		// and eqExport before failing on eqArguments.
		return  eqName(this, objOrNull) &&
			eqExport(this, objOrNull) &&
			eqArguments(this, objOrNull);
	}
	
	private static boolean eqName(
            final MethodDefCacheElem o1,
            final MethodDefCacheElem o2
        )
	{
		final String f1 = o1.getName();
		final String f2 = o2.getName();
		// Calls equals on o1's value, so o1's name must be non-null; eqExport and eqArguments
		// follow the same rule.
		return f1.equals(f2);
	}
	
	private static boolean eqExport(
            final MethodDefCacheElem o1,
            final MethodDefCacheElem o2
        )
	{
		final ExportTypeDef f1 = o1.getExport();
		final ExportTypeDef f2 = o2.getExport();
		return f1.equals(f2);
	}
	
	private static boolean eqArguments(
            final MethodDefCacheElem o1,
            final MethodDefCacheElem o2
        )
	{
		final TypeDefs f1 = o1.getArguments();
		final TypeDefs f2 = o2.getArguments();
		return f1.equals(f2);
	}
	
	//---------------------------------------------------------------------------
	// Format
	//---------------------------------------------------------------------------
	
	public String toString()
	{
		// Debug form such as {name, export=..., arguments=...}, with the name printed bare and a
		// null field rendered as null by StringBuffer.append.
		final StringBuffer out = new StringBuffer();
		
		out.append("{");
	
		out.append(getName());
		out.append(", ");
		out.append("export=");
		out.append(getExport());
		out.append(", ");
		out.append("arguments=");
		out.append(getArguments());
		
		out.append("}");
		
		return out.toString();
	}
	
        
    //---------------------------------------------------------------------------
    // Conversion to/from ImmObj
    //---------------------------------------------------------------------------
    
    public static MethodDefCacheElem fromImm(
            final ImmObj immObj
       )
    {
        // Plain cast: a different ImmObj subtype throws ClassCastException, and null comes back as
        // null.
        return (MethodDefCacheElem) immObj;
    }
  
    public ImmObj toImm()
    {
        // Identity conversion, since this class is itself an ImmObj.
        return this;
    }
    
    //---------------------------------------------------------------------------
    // Conversion to/from ImmTxt
    //---------------------------------------------------------------------------
    
    public void toImmTxt(
            final ImmTxtWriter stream
    	)
    {
        // comma starts false, so the first printComma call writes nothing and the next two each
        // write a comma and whitespace, giving two separators for three pairs.
        boolean comma = false;
        
        stream.printOP('{');
        
        comma = printComma(comma, stream);
        stream.printUTF("name");
        stream.printOP('=');
        // Calling toString on the String needs name to be non-null before it can be written.
        stream.printUTF(name.toString());
        comma = printComma(comma, stream);
        stream.printUTF("export");
        stream.printOP('=');
        // The nested export and arguments values write their own text through their toImmTxt
        // methods.
        this.export.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("arguments");
        stream.printOP('=');
        this.arguments.toImmTxt(stream);
        
        stream.printOP('}');
    }
    
    private static boolean printComma(
            final boolean comma,
            final ImmTxtWriter stream
        )
    {
        if (comma)
        { 
            stream.printOP(',');
            stream.printWS();
        }
        // Always returns true, so the separator flag stays on after the first pair.
        return true;
    }
    
    public static MethodDefCacheElem fromImmTxt(
            final ImmTxtReader stream
        )
    {
        String xName = null;
        ExportTypeDef xExport = null;
        TypeDefs xArguments = null;
        
        // The opening brace is required, checked through OceanException.ensure before any key is
        // read.
        OceanException.ensure(stream.tryReadOP('{'));
        
        // Reads key=value pairs until the closing brace. Keys may come in any order, and a key
        // seen twice keeps its last value. A key never seen stays null, so input holding only a
        // name yields an element whose export and arguments are null.
        while (!stream.tryReadOP('}'))
        {
            final String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            
            if (field.equals("name"))
            {
                xName = getNameFromImmTxt(stream);
                // tryReadOP consumes a comma only when one is present, so the separator is
                // optional after each value.
                stream.tryReadOP(',');
                continue;
            }
            else if (field.equals("export"))
            {
                xExport = getExportFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            else if (field.equals("arguments"))
            {
                xArguments = getArgumentsFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }            
            else
            {
                // An unknown key ends the read with an error naming that key.
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        
        // Values go to create unchecked, so any field that was absent from the input arrives as
        // null.
        return create(xName, xExport, xArguments);
    }

    private static String getNameFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return stream.readUTF();
    }
    
    private static ExportTypeDef getExportFromImmTxt(
            final ImmTxtReader stream
        )
    {
        // The nested reader must consume exactly its own value, leaving the following comma or
        // closing brace for the loop.
        return ExportTypeDef.fromImmTxt(stream);
    }
    
    private static TypeDefs getArgumentsFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return TypeDefs.fromImmTxt(stream);
    }
}
