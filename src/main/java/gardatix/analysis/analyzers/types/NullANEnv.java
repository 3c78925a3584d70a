/*
 * Holds four analysis maps as one immutable environment: null references, nullable references,
 * vacant references (each an ANOperandIdMap) and constants (an ANIdConstMap). Each setter returns
 * a new environment with one map replaced and the other three carried over, so an instance never
 * changes after construction. Equality compares the four maps in a fixed order with their own
 * equals. toImmTxt writes a brace-wrapped list of name=value pairs, and fromImmTxt reads it back
 * in any field order through the maps' own text readers.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANEnv extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "NullANEnv";

	/**
	 * Final and assigned only in the constructor, so each environment keeps the same four maps for
	 * its lifetime.
	 */
	private final ANOperandIdMap nullRefs;
	private final ANOperandIdMap nullableRefs;
	private final ANOperandIdMap vacantRefs;
	private final ANIdConstMap consts;
	
	private NullANEnv (ANOperandIdMap nullRefs,
	                   ANOperandIdMap nullableRefs,
	                   ANOperandIdMap vacantRefs,
	                   ANIdConstMap consts)
	{
		this.nullRefs = nullRefs;
		this.nullableRefs = nullableRefs;
		this.vacantRefs = vacantRefs;
		this.consts =  consts;
	}
	
	/**
	 * Does no checking, so null maps are stored as given; fromImmTxt relies on this when a field
	 * is absent from the text.
	 */
	public static NullANEnv create (ANOperandIdMap nullRefs,
	                                ANOperandIdMap nullableRefs,
	                                ANOperandIdMap vacantRefs,
	                                ANIdConstMap consts)
	{
		return new NullANEnv (nullRefs, nullableRefs, vacantRefs, consts);
	}
	
	public ANOperandIdMap getNullRefs ()
	{
		return this.nullRefs;
	}
	
	public ANOperandIdMap getNullableRefs ()
	{
		return this.nullableRefs;
	}

	public ANOperandIdMap getVacantRefs ()
	{
		return this.vacantRefs;
	}

	public ANIdConstMap getConsts ()
	{
		return this.consts;
	}
	
	/**
	 * Builds a fresh environment and leaves this one as it was; for example, env.setNullRefs(m)
	 * keeps env's nullableRefs, vacantRefs and consts and has m as its null map.
	 */
	public NullANEnv setNullRefs (ANOperandIdMap nullRefs)
	{
		return new NullANEnv(nullRefs, this.nullableRefs, this.vacantRefs, this.consts);
	}

	public NullANEnv setNullableRefs (ANOperandIdMap nullableRefs)
	{
		return new NullANEnv(this.nullRefs, nullableRefs, this.vacantRefs, this.consts);
	}

	public NullANEnv setVacantRefs (ANOperandIdMap vacantRefs)
	{
		return new NullANEnv(this.nullRefs, this.nullableRefs, vacantRefs, this.consts);
	}

	public NullANEnv setConsts (ANIdConstMap consts)
	{
		return new NullANEnv(this.nullRefs, this.nullableRefs, this.vacantRefs, consts);
	}
		
	@Override

	public boolean equals (Object objOrNull)
	{
		// instanceof is false for null, so equals(null) returns false before eq is reached.
		return objOrNull instanceof NullANEnv && eq (((NullANEnv)objOrNull));
	}
	
	public boolean eq (NullANEnv objOrNull)
	{
		if (objOrNull == null)
			return false;
		
		// Same-object shortcut that skips the four map comparisons.
		if (this == objOrNull)
			return true;
		
		// Short-circuits left to right, so comparison stops at the first map that differs and
		// later maps are not compared.
		return    eqNullRefs     (this,objOrNull)
			   && eqNullableRefs (this,objOrNull)
			   && eqVacantRefs   (this,objOrNull)
			   && eqConsts       (this,objOrNull);
	}
	
	private static boolean eqNullRefs (NullANEnv o1,
	                                        NullANEnv o2)
	{
		ANOperandIdMap f1 = o1.getNullRefs();
		ANOperandIdMap f2 = o2.getNullRefs();
		// Calls equals on this environment's map, so f1 must be non-null here; the same holds for
		// the other three comparisons.
		return f1.equals(f2);
	}
	private static boolean eqNullableRefs (NullANEnv o1,
		                                        NullANEnv o2)
	{
		ANOperandIdMap f1 = o1.getNullableRefs();
		ANOperandIdMap f2 = o2.getNullableRefs();
		return f1.equals(f2);
	}
	private static boolean eqVacantRefs (NullANEnv o1,
                                              NullANEnv o2)
	{
		ANOperandIdMap f1 = o1.getVacantRefs();
		ANOperandIdMap f2 = o2.getVacantRefs();
		return f1.equals(f2);
	}
	private static boolean eqConsts (NullANEnv o1,
			                              NullANEnv o2)
	{
		ANIdConstMap f1 = o1 .getConsts();
		ANIdConstMap f2 = o2.getConsts ();
		return f1.equals(f2);
	}
	
	@Override

	public String toString ()
	{
		// Produces text such as {N, nullableRefs=M, vacantRefs=V, consts=C}, where each part is
		// the map's own toString; the first map is written without a name.
		StringBuffer out = new StringBuffer ();
		out.append ("{");
		out.append (getNullRefs());
		out.append (", ");
		out.append ("nullableRefs=");
		out.append (getNullableRefs());
		out.append (", ");
		out.append ("vacantRefs=");
		out.append (getVacantRefs());
		out.append (", ");
		out.append ("consts=");
		out.append (getConsts());
		out.append ("}");
		return out.toString ();
	}

	public static NullANEnv fromImm (ImmObj imm)
	{
		// A plain cast, so passing any ImmObj that is not a NullANEnv throws ClassCastException.
		return (NullANEnv)imm;
	}
	public ImmObj toImm ()
	{
		return this;
	}
	
	public void toImmTxt (ImmTxtWriter stream)
	{
		boolean comma = false;
		stream.printOP ('{');
		// The first call gets false and prints nothing, then returns true, so a comma and a space
		// come before each later field but not before the first.
		comma = printComma (comma,stream);
		stream.printUTF ("nullRefs");
		stream.printOP ('=');
		nullRefs.toImmTxt (stream);
		
		comma = printComma (comma,stream);
		stream.printUTF ("nullableRefs");
		stream.printOP ('=');
		nullableRefs.toImmTxt (stream);

		comma = printComma (comma,stream);
		stream.printUTF ("vacantRefs");
		stream.printOP ('=');
		vacantRefs.toImmTxt (stream);
				
		comma = printComma (comma,stream);
		stream.printUTF ("consts");
		stream.printOP ('=');
		consts.toImmTxt (stream);
				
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
		// Always true: after any field has been written, the next one needs a separator.
		return true;
	}
	
	public static NullANEnv fromImmTxt (ImmTxtReader stream)
	{
		ANOperandIdMap xNullRefs = null;
		ANOperandIdMap xNullableRefs = null;
		ANOperandIdMap xVacantRefs = null;
		ANIdConstMap xConsts = null;
		
		// Text must start with an opening brace, otherwise the ensure check fails.
		OceanException.ensure (stream.tryReadOP ('{'));
		// Reads name=value pairs until the closing brace, in any order; if a name appears twice,
		// the later value replaces the earlier one.
		while (!stream.tryReadOP ('}'))
		{
			String field = stream.readUTF ();
			OceanException.ensure (stream.tryReadOP ('='));
			if (field.equals ("nullRefs"))
			{
				xNullRefs = getNullRefsFromImmTxt (stream);
				// The result is ignored, so the comma after a value is optional, and a trailing
				// comma before the closing brace is accepted.
				stream.tryReadOP (',');
			}
			else
			if (field.equals ("nullableRefs"))
			{
				xNullableRefs = getNullableRefsFromImmTxt (stream);
				stream.tryReadOP (',');
			}
			else
			if (field.equals ("vacantRefs"))
			{
				xVacantRefs = getVacantRefsFromImmTxt (stream);
				stream.tryReadOP (',');
			}
			else
			if (field.equals ("consts"))
			{
				xConsts = getConstsFromImmTxt (stream);
				stream.tryReadOP (',');
			}
			else
			{
				// Any name other than the four field names stops parsing with an error.
				throw OceanException.err ("couldn't recognize field: "+field);
			}
		}
		// A field missing from the text stays null in the new environment; for example,
		// {consts=...} gives three null reference maps.
		return NullANEnv.create (xNullRefs,xNullableRefs,xVacantRefs,xConsts);
	}
	
	private static ANOperandIdMap getNullRefsFromImmTxt (ImmTxtReader stream)
	{
		return ANOperandIdMap.fromImmTxt(stream);
	}

	private static ANOperandIdMap getNullableRefsFromImmTxt (ImmTxtReader stream)
	{
		return ANOperandIdMap.fromImmTxt(stream);
	}

	private static ANOperandIdMap getVacantRefsFromImmTxt (ImmTxtReader stream)
	{
		return ANOperandIdMap.fromImmTxt(stream);
	}

	private static ANIdConstMap getConstsFromImmTxt (ImmTxtReader stream)
	{
		return ANIdConstMap.fromImmTxt(stream);
	}
}
