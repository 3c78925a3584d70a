/*
 * Holds one method's description as a value with all fields final: a synthetic flag, an access
 * flag, name, ndesc, an export type, argument types, argument names, thrown class references and a
 * CodeOpt value. Each set* method returns a new instance with one field replaced and leaves the
 * receiver as it was, so instances can be shared freely. eq compares all nine fields in
 * declaration order and stops at the first difference. toImmTxt writes a brace-delimited list of
 * key=value pairs, and fromImmTxt reads that list back with the keys in any order. toImm and
 * fromImm convert to and from the ImmObj base type without copying.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MethodDef
	extends ImmObj
	implements ImmConv
{
    /**
     * Reuses the SchemaClass descriptor instead of defining its own; MethodDefCache and
     * MethodDefCacheElem do the same.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
        SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MethodDef";
    
	
	//---------------------------------------------------------------------------
	// Instance Fields
	//---------------------------------------------------------------------------	
	
	private final boolean      synthetic;
	/**
	 * Stored as accessFlag, but exposed through getAccess/setAccess and written under the key
	 * "access" in the text form.
	 */
	private final MethodAccessFlag accessFlag;
	private final String       name;
	private final String       ndesc;
	private final ExportTypeDef export;
	private final TypeDefs     arguments;
	private final MethodArgNames argNames;
	private final ClassRefs    throwRefs;
	/**
	 * Exposed through getCode/setCode and written and read under the key "code", not "cde".
	 */
	private final CodeOpt      cde;
	
	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------
	
	private MethodDef(
			final boolean      synthetic_,
			final MethodAccessFlag accessFlag_,
			final String       name_,
			final String       ndesc_,
			final ExportTypeDef export_,
			final TypeDefs     arguments_,
			final MethodArgNames argNames_,
			final ClassRefs    throwRefs_,
			final CodeOpt      cde_
		)
	{
		// Arguments are stored as given, with no checks; a null is accepted here even though eq,
		// toString's callers and toImmTxt later dereference the non-boolean fields.
		synthetic = synthetic_;
		accessFlag = accessFlag_;
		name = name_;
		ndesc = ndesc_;
		export = export_;
		arguments = arguments_;
		argNames = argNames_;
		throwRefs = throwRefs_;
		cde = cde_;
	}
	
	//---------------------------------------------------------------------------
	// Creator
	//---------------------------------------------------------------------------
	
	public static MethodDef create(
			final boolean      synthetic,
			final MethodAccessFlag accessFlag,
			final String       name,
			final String       ndesc,
			final ExportTypeDef export,
			final TypeDefs     arguments,
			final MethodArgNames argNames,
			final ClassRefs    throwRefs,
			final CodeOpt      cde
		)
	{
		// Public entry point to the private constructor, adding no checks or defaults; fromImmTxt
		// builds its result through here, while the set* methods call the constructor directly.
		return new MethodDef(
				synthetic,
				accessFlag,
				name,
				ndesc,
				export,
				arguments,
				argNames,
				throwRefs,
				cde
			);
	}
	
	//---------------------------------------------------------------------------
	// Accessors
	//---------------------------------------------------------------------------
	
	public boolean getSynthetic()
	{
		return synthetic;
	}
	
	public MethodAccessFlag getAccess()
	{
		return accessFlag;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getNdesc()
	{
		return ndesc;
	}
	
	public ExportTypeDef getExport()
	{
		return export;
	}
	
	public TypeDefs getArguments()
	{
		return arguments;
	}
	
	public MethodArgNames getArgNames()
	{
		return argNames;
	}
	
	public ClassRefs getThrowRefs()
	{
		return throwRefs;
	}
	
	public CodeOpt getCode()
	{
		return cde;
	}
	
	//---------------------------------------------------------------------------
	// Mutators
	//---------------------------------------------------------------------------
	
	public MethodDef setSynthetic(
			final boolean      synthetic_
		)
	{
		// Copy-on-write: builds a new MethodDef with only synthetic replaced and the other eight
		// references shared; the receiver is never changed, and every other set* method follows
		// this pattern for its own field.
		return new MethodDef(
				synthetic_,
				accessFlag,
				name,
				ndesc,
				export,
				arguments,
				argNames,
				throwRefs,
				cde
			);
	}
	
	public MethodDef setAccess(
			final MethodAccessFlag accessFlag_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag_,
				name,
				ndesc,
				export,
				arguments,
				argNames,
				throwRefs,
				cde
			);
	}
	
	public MethodDef setName(
			final String       name_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag,
				name_,
				ndesc,
				export,
				arguments,
				argNames,
				throwRefs,
				cde
			);
	}
	
	public MethodDef setNdesc(
			final String       ndesc_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag,
				name,
				ndesc_,
				export,
				arguments,
				argNames,
				throwRefs,
				cde
			);
	}
	
	public MethodDef setExport(
			final ExportTypeDef export_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag,
				name,
				ndesc,
				export_,
				arguments,
				argNames,
				throwRefs,
				cde
			);
	}
	
	public MethodDef setArguments(
			final TypeDefs     arguments_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag,
				name,
				ndesc,
				export,
				arguments_,
				argNames,
				throwRefs,
				cde
			);
	}
	
	public MethodDef setArgNames(
			final MethodArgNames argNames_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag,
				name,
				ndesc,
				export,
				arguments,
				argNames_,
				throwRefs,
				cde
			);
	}
	
	public MethodDef setThrowRefs(
			final ClassRefs throwRefs_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag,
				name,
				ndesc,
				export,
				arguments,
				argNames,
				throwRefs_,
				cde
			);
	}
	
	public MethodDef setCode(
			final CodeOpt      cde_
		)
	{
		return new MethodDef(
				synthetic,
				accessFlag,
				name,
				ndesc,
				export,
				arguments,
				argNames,
				throwRefs,
				cde_
			);
	}
	
	//---------------------------------------------------------------------------
	// Equality testing
	//---------------------------------------------------------------------------
	
	public boolean equals(
			final Object       obj
		)
	{
		// instanceof is false for null and for any other type, so those cases return false before
		// eq runs.
		return obj instanceof MethodDef &&
			eq((MethodDef)obj);
	}
	
	public boolean eq(
			final MethodDef objOrNull
		)
	{
		if(objOrNull == null)
		{
			return false;
		}
		
		// An identity match returns true at once and skips the nine field comparisons.
		if(this == objOrNull)
		{
			return true;
		}
		
		// The && chain runs in declaration order and stops at the first mismatch; two defs that
		// differ only in name stop at eqName and never compare ndesc or the later fields.
		return  eqSynthetic(this, objOrNull) &&
			eqAccess(this, objOrNull) &&
			eqName(this, objOrNull) &&
			eqNdesc(this, objOrNull) &&
			eqExport(this, objOrNull) &&
			eqArguments(this, objOrNull) &&
			eqArgNames(this, objOrNull) &&
			eqThrowRefs(this, objOrNull) &&
			eqCode(this, objOrNull);
	}

	private static boolean eqSynthetic(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final boolean f1 = o1.getSynthetic();
		final boolean f2 = o2.getSynthetic();
		// Plain primitive comparison; synthetic is the only field that can't be null.
		return (f1 == f2);
	}
	
	private static boolean eqAccess(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final MethodAccessFlag f1 = o1.getAccess();
		final MethodAccessFlag f2 = o2.getAccess();
		// Calls equals on o1's value, so this comparison needs o1's field to be non-null; the
		// remaining eq* helpers follow the same rule for their fields.
		return f1.equals(f2);
	}
	
	private static boolean eqName(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final String f1 = o1.getName();
		final String f2 = o2.getName();
		return f1.equals(f2);
	}
	
	private static boolean eqNdesc(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final String f1 = o1.getNdesc();
		final String f2 = o2.getNdesc();
		return f1.equals(f2);
	}
	
	private static boolean eqExport(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final ExportTypeDef f1 = o1.getExport();
		final ExportTypeDef f2 = o2.getExport();
		return f1.equals(f2);
	}
	
	private static boolean eqArguments(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final TypeDefs f1 = o1.getArguments();
		final TypeDefs f2 = o2.getArguments();
		return f1.equals(f2);
	}
	
	private static boolean eqArgNames(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final MethodArgNames f1 = o1.getArgNames();
		final MethodArgNames f2 = o2.getArgNames();
		return f1.equals(f2);
	}
	
	private static boolean eqThrowRefs(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final ClassRefs f1 = o1.getThrowRefs();
		final ClassRefs f2 = o2.getThrowRefs();
		return f1.equals(f2);
	}
	
	private static boolean eqCode(
            final MethodDef    o1,
            final MethodDef    o2
        )
	{
		final CodeOpt f1 = o1.getCode();
		final CodeOpt f2 = o2.getCode();
		return f1.equals(f2);
	}
	
	//---------------------------------------------------------------------------
	// Format
	//---------------------------------------------------------------------------
	
	public String toString()
	{
		// Builds a debug form such as {false, access=..., name=...}; the synthetic flag is printed
		// bare with no label, and StringBuffer.append renders a null field as the text null.
		final StringBuffer out = new StringBuffer();
		
		out.append("{");
	
		out.append(getSynthetic());
		out.append(", ");
		out.append("access=");
		out.append(getAccess());
		out.append(", ");
		out.append("name=");
		out.append(getName());
		out.append(", ");
		out.append("ndesc=");
		out.append(getNdesc());
		out.append(", ");
		out.append("export=");
		out.append(getExport());
		out.append(", ");
		out.append("arguments=");
		out.append(getArguments());
		out.append(", ");
		out.append("argNames=");
		out.append(getArgNames());
		out.append(", ");
		out.append("throwRefs=");
		out.append(getThrowRefs());
		out.append(", ");
		out.append("code=");
		out.append(getCode());

		out.append("}");
		
		return out.toString();
	}
	
        
    //---------------------------------------------------------------------------
    // Conversion to/from ImmObj
    //---------------------------------------------------------------------------
    
    public static MethodDef fromImm(
            final ImmObj immObj
       )
    {
        return (MethodDef) immObj;
    }
  
    public ImmObj toImm()
    {
        return this;
    }

    
    //---------------------------------------------------------------------------
    // Conversion to/from ImmTxt
    //---------------------------------------------------------------------------
    
    public void toImmTxt(
            final ImmTxtWriter stream
    	)
    {
        // comma starts false, so the first printComma call writes no separator; every later call
        // writes a comma and whitespace, which gives eight separators for the nine pairs.
        boolean comma = false;
        
        stream.printOP('{');
        
        comma = printComma(comma, stream);
        stream.printUTF("synthetic");
        stream.printOP('=');
        // Written as the text that String.valueOf gives, true or false, which
        // getSyntheticFromImmTxt turns back into a boolean.
        stream.printUTF(String.valueOf(this.synthetic));
        comma = printComma(comma, stream);
        stream.printUTF("access");
        stream.printOP('=');
        // Nested values write themselves through their own toImmTxt, so their text layout is set
        // by those types.
        this.accessFlag.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("name");
        stream.printOP('=');
        // Calling toString on the String needs name to be non-null; the same holds for ndesc
        // below.
        stream.printUTF(name.toString());
        comma = printComma(comma, stream);
        stream.printUTF("ndesc");
        stream.printOP('=');
        stream.printUTF(ndesc.toString());
        comma = printComma(comma, stream);
        stream.printUTF("export");
        stream.printOP('=');
        this.export.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("arguments");
        stream.printOP('=');
        this.arguments.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("argNames");
        stream.printOP('=');
        this.argNames.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("throwRefs");
        stream.printOP('=');
        this.throwRefs.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("code");
        stream.printOP('=');
        this.cde.toImmTxt(stream);
        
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
        // Always returns true, so the caller's flag turns on after the first pair and stays on.
        return true;
    }
    
    public static MethodDef fromImmTxt(
            final ImmTxtReader stream
        )
    {
        boolean xSynthetic = false;
        MethodAccessFlag xAccess = null;
        String xName = null;
        String xNdesc = null;
        ExportTypeDef xExport = null;
        TypeDefs xArguments = null;
        MethodArgNames xArgNames = null;
        ClassRefs xThrowRefs = null;
        CodeOpt xCode = null;
        
        // Input must start with an opening brace, checked through OceanException.ensure before any
        // field is read.
        OceanException.ensure(stream.tryReadOP('{'));
        
        // Reads key=value pairs until the closing brace. Keys may come in any order, and a key
        // seen twice keeps its last value. A key never seen keeps its default of false or null, so
        // input holding only synthetic=true yields a def with the other eight fields null.
        while (!stream.tryReadOP('}'))
        {
            final String field = stream.readUTF();
            // Each key must be followed by '=' before its value can be parsed.
            OceanException.ensure(stream.tryReadOP('='));
            
            if (field.equals("synthetic"))
            {
                xSynthetic = getSyntheticFromImmTxt(stream);
                // tryReadOP consumes a comma only when one is present, so the separator is
                // optional and the last pair needs none before the closing brace.
                stream.tryReadOP(',');
                continue;
            }
            else if (field.equals("access"))
            {
                xAccess = getAccessFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            else if (field.equals("name"))
            {
                xName = getNameFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            else if (field.equals("ndesc"))
            {
                xNdesc = getNdescFromImmTxt(stream);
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
            else if (field.equals("argNames"))
            {
                xArgNames = getArgNamesFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            else if (field.equals("throwRefs"))
            {
                xThrowRefs = getThrowRefsFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            else if (field.equals("code"))
            {
                xCode = getCodeFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }            
            else
            {
                // An unrecognised key ends the whole read with an error that names the key; no
                // partial result is returned.
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        
        // Values go to create without checks, so partial input yields a def with null fields.
        return create(xSynthetic, xAccess, xName, xNdesc, xExport, xArguments, xArgNames, xThrowRefs, xCode);
    }
    
    private static boolean getSyntheticFromImmTxt(
            final ImmTxtReader stream
        )
    {
        // new Boolean(String) gives true only for the text true in any letter case; any other
        // text, malformed or not, becomes false instead of an error.
        final Boolean o = new Boolean(stream.readUTF());
        return o.booleanValue();
    }
    
    private static MethodAccessFlag getAccessFromImmTxt(
            final ImmTxtReader stream
        )
    {
        // Each nested reader starts at its value and must consume exactly that value, leaving the
        // following comma or closing brace for the loop in fromImmTxt.
        return MethodAccessFlag.fromImmTxt(stream);
    }

    private static String getNameFromImmTxt(
            final ImmTxtReader stream
        )
    {
        // The name is read as a single UTF token, matching the printUTF call in toImmTxt.
        return stream.readUTF();
    }
    
    private static String getNdescFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return stream.readUTF();
    }
    
    private static ExportTypeDef getExportFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return ExportTypeDef.fromImmTxt(stream);
    }
    
    private static TypeDefs getArgumentsFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return TypeDefs.fromImmTxt(stream);
    }
    
    private static MethodArgNames getArgNamesFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return MethodArgNames.fromImmTxt(stream);
    }
    
    private static ClassRefs getThrowRefsFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return ClassRefs.fromImmTxt(stream);
    }
    
    private static CodeOpt getCodeFromImmTxt(
            final ImmTxtReader stream
        )
    {
        return CodeOpt.fromImmTxt(stream);
    }
}
