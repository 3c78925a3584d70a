/*
 * Holds the outcome of a disassembly as one of three variants. Code 0 marks an error in the class
 * file, code 1 marks input that is not a class file, and code 2 is a successful value wrapping a
 * DisassemblyValue. The two failure variants carry no payload and are shared singletons, while
 * createValue and mkValue allocate a new result each time. Callers check isValue before asValue,
 * which fails unless the code is 2 and the payload is non-null.
 */
package gartelio.types;

import common.types.References;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class DisassemblyResult extends ImmObj implements ImmConv
{
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "DisassemblyResult";

	private static final DisassemblyResult CONST_ERRORINCLASSFILE = new DisassemblyResult(0);
	private static final DisassemblyResult CONST_NOTCLASSFILE = new DisassemblyResult(1);

	private final int variant;
	private final Object valueOrNull;

	private DisassemblyResult(int variant)
	{
		this.variant = variant;
		this.valueOrNull = null;
	}
	private DisassemblyResult(int variant, Object value)
	{
		this.variant = variant;
		this.valueOrNull = value;
	}


	public static DisassemblyResult createErrorInClassFile()
	{
		return CONST_ERRORINCLASSFILE;
	}
	public static DisassemblyResult createNotClassFile()
	{
		return CONST_NOTCLASSFILE;
	}
	public static DisassemblyResult createValue(DisassemblyValue value)
	{
		return new DisassemblyResult(2, value);
	}

	/**
	 * Builds the DisassemblyValue from its four parts and wraps it in the value variant.
	 */
	public static DisassemblyResult mkValue(ClassDef def, References references, TypeDefCache typeCache, MethodDefCache methodCache)
	{
		return createValue(DisassemblyValue.create(def, references, typeCache, methodCache));
	}


	public boolean isErrorInClassFile()
	{
		return variant == 0;
	}
	public boolean isNotClassFile()
	{
		return variant == 1;
	}
	public boolean isValue()
	{
		return variant == 2;
	}
	public DisassemblyValue asValue()
	{
		OceanException.ensure(this.isValue());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (DisassemblyValue)o;
	}

	/**
	 * All three codes have empty branches; only a code outside 0 to 2 reaches the throw.
	 */
	public void match()
	{
		if(isErrorInClassFile())
		{
		}
		else if (isNotClassFile())
		{
		}
		else if (isValue())
		{
		}
		else
		{
			throw Err.errM(this);
		}
	}
	public void matchUnpack()
	{
		if(isErrorInClassFile())
		{
		}
		else if (isNotClassFile())
		{
		}
		else if (isValue())
		{
			asValue();
		}
		else
		{
			throw Err.errM(this);
		}
	}

	/**
	 * Produces "errorInClassFile", "notClassFile", or "value(...)" with the payload's text inside.
	 */
	public String toString()
	{
		if(isErrorInClassFile())
		{
			return "errorInClassFile";
		}
		else if (isNotClassFile())
		{
			return "notClassFile";
		}
		else if (isValue())
		{
			return "value("+asValue()+")";
		}
		else
		{
			throw OceanException.err();
		}
	}

	/**
	 * Two results with the same failure code are always equal. Value results compare their
	 * DisassemblyValue payloads with equals, and mixed variants give false; obj must be non-null.
	 */
	public boolean eq(DisassemblyResult obj)
	{
		if(isErrorInClassFile() && obj.isErrorInClassFile())
		{
			return true;
		}
		else if (isNotClassFile() && obj.isNotClassFile())
		{
			return true;
		}
		else if (isValue() && obj.isValue())
		{
			return DisassemblyResult.eqValue(asValue(),obj.asValue());
		}
		else
		{
			return false;
		}
	}
	private static boolean eqValue(DisassemblyValue o1, DisassemblyValue o2)
	{
		return o1.equals(o2);
	}

	public boolean equals(Object obj)
	{
		return (obj instanceof DisassemblyResult) && this.eq((DisassemblyResult)obj);
	}

	public static DisassemblyResult fromImm(ImmObj imm)
	{
		return (DisassemblyResult)imm;
	}
	public ImmObj toImm()
	{
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream)
	{
		OceanException.err("no mapping to immtxt");
	}
	/**
	 * Always throws; this type has no immtxt reader.
	 */
	public static DisassemblyResult fromImmTxt(ImmTxtReader stream)
	{
		throw OceanException.err("no mapping to immtxt");
	}
}
