/*
 * Represents one instruction for the null analysis as a tagged union over seven kinds, chosen by
 * an int tag from 0 to 6. Stack, field, method and comparison instructions carry a payload object,
 * while nop, useObj and exception carry none and are shared single instances. Each is/as pair lets
 * callers test the tag and then fetch the typed payload, with the accessor checking both tag and
 * payload. Equality needs the same kind and equal payloads, and the type has no text form:
 * fromImmTxt always throws.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANInstr extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "NullANInstr";

	/**
	 * Returns the one shared instance, so every nop instruction is the same object.
	 */
	public static NullANInstr createNop() {
		return CONST_NOP;
	}
	
	public static NullANInstr createStack (StackNullANInstr value)
	{
		// Tag 1; the payload is not checked here, and asStack checks that it is non-null when it
		// is read.
		return new NullANInstr (1, value);
	}

	public static NullANInstr createField (FieldNullANInstr value)
	{
		return new NullANInstr (2, value);
	}

	public static NullANInstr createMethod (MethodNullANInstr value)
	{
		return new NullANInstr (3, value);
	}
	
	public static NullANInstr createCmp (CmpNullANInstr value)
	{
		return new NullANInstr (4, value);
	}

	public static NullANInstr createUseObj() {
		return CONST_USEOBJ;
	}
	
	public static NullANInstr createException() {
		return CONST_EXCEPTION;
	}
	
	/**
	 * Shared instances for the kinds without payload, with tags 0, 5 and 6 and a null payload.
	 */
	private static final NullANInstr CONST_NOP       = new NullANInstr(0);
	private static final NullANInstr CONST_USEOBJ  = new NullANInstr(5); 
	private static final NullANInstr CONST_EXCEPTION = new NullANInstr(6); 
	
	/**
	 * Tag: 0 nop, 1 stack, 2 field, 3 method, 4 cmp, 5 useObj, 6 exception. The shown constructors
	 * are called only with these values.
	 */
	private final int variant;  
	/**
	 * Null for nop, useObj and exception; otherwise holds the object of the class matching the
	 * tag.
	 */
	private final Object valueOrNull;   
	
	private NullANInstr (int variant)
	{
		this.variant = variant;
		this.valueOrNull = null;
	}

	private NullANInstr (int variant, Object value)
	{
		this.variant = variant;
		this.valueOrNull = value;
	}
	
	public boolean isNop()
	{
		return this.variant == 0;
	}
	
	public boolean isStack ()
	{
		return this.variant == 1;
	}

	public StackNullANInstr asStack ()
	{
		// Checks the tag first, so calling asStack on a field instruction fails instead of
		// producing a wrong cast; then checks that a payload is present.
		OceanException.ensure(this.isStack());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (StackNullANInstr)o;
	}

	public boolean isField ()
	{
		return this.variant == 2;
	}

	public FieldNullANInstr asField ()
	{
		OceanException.ensure(this.isField());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (FieldNullANInstr)o;
	}

	public boolean isMethod ()
	{
		return this.variant == 3;
	}

	public MethodNullANInstr asMethod ()
	{
		OceanException.ensure(this.isMethod());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (MethodNullANInstr)o;
	}
	
	public boolean isCmp ()
	{
		return this.variant == 4;
	}

	public CmpNullANInstr asCmp ()
	{
		OceanException.ensure(this.isCmp());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (CmpNullANInstr)o;
	}
	
	public boolean isUseObj ()
	{
		return this.variant == 5;
	}
	
	public boolean isException ()
	{
		return this.variant == 6;
	}

	public void match()
	{
		// Accepts any of the seven tags and raises an error through Err.errM for any other value.
		if (this.isNop() || this.isStack() || this.isField() || this.isMethod() ||
			this.isCmp()||this.isUseObj() || this.isException())
			return;
		throw ocean.common.Err.errM(this);
	}

	/**
	 * Goes further than match: for the four payload kinds it calls the accessor, so a payload kind
	 * whose payload is null fails here too.
	 */
	public void matchUnpack()
	{
		if (this.isNop())
		{
		}
		else
		if (this.isStack())
		{
			this.asStack ();
		}
		else
		if (this.isField())
		{
			this.asField ();
		}
		else
		if (this.isMethod())
		{
			this.asMethod ();
		}
		else
		if (this.isCmp())
		{
			this.asCmp ();
		} else if (this.isUseObj() || this.isException()) {
			
		}
		else
			throw ocean.common.Err.errM(this);
	}
	
	
	
	@Override

	public String toString()
	{
		// Payload kinds print as name(payload), for example stack(...) using the payload's
		// toString; the other kinds print as a bare name.
		if (this.isNop())
			return "nop";
		else
			if (this.isStack())
				return "stack("+this.asStack()+")";
			else
				if (this.isField())
					return "field("+this.asField()+")";
				else
					if (this.isMethod())
						return "method("+this.asMethod()+")";
					else
						if (this.isCmp())
							return "cmp("+this.asCmp()+")";
						else
							if (this.isUseObj())
								return "useObj";
							else
								if (this.isException())
									return "exception";
								else
									throw m2.ocean.common.OceanException.err();
	}
	
	
	public boolean eq (NullANInstr obj)
	{
		// Kinds are compared pair by pair, so different kinds fall through to false; for example,
		// nop against useObj returns false.
		if (this.isNop() && obj.isNop())
			return true;
		else if (this.isStack() && obj.isStack())
			return eqStack (this.asStack(), obj.asStack());
		else if (this.isField() && obj.isField())
			return eqField (this.asField(), obj.asField());
		else if (this.isMethod() && obj.isMethod())
			return eqMethod (this.asMethod(), obj.asMethod());
		else if (this.isCmp() && obj.isCmp())
			return eqCmp (this.asCmp (), obj.asCmp ());
		else if (this.isUseObj() && obj.isUseObj())
			return true;
		else if (this.isException() && obj.isException())
			return true;
		else
			return false;
	}
	
	/**
	 * Payload comparison delegates to the payload class's equals; the other three helpers do the
	 * same for their own types.
	 */
	private static boolean eqStack (StackNullANInstr o1,
                                             StackNullANInstr o2) 
	{
		return o1.equals (o2);
	}
	
	private static boolean eqField (FieldNullANInstr o1,
                FieldNullANInstr o2) 
	{
		return o1.equals (o2);
	}
	
	private static boolean eqMethod (MethodNullANInstr o1,
			 MethodNullANInstr o2) 
	{
		return o1.equals (o2);
	}
	
	private static boolean eqCmp (CmpNullANInstr o1,
			   CmpNullANInstr o2) 
	{
		return o1.equals (o2);
	}
	
	
	@Override
	public boolean equals (Object obj)
	{
		// Rejects null and other classes through instanceof before eq runs.
		return obj instanceof NullANInstr && eq (((NullANInstr)obj)); 
	}

	public static NullANInstr fromImm (ImmObj imm)
	{
		return (NullANInstr)imm;
	}
	public ImmObj toImm ()
	{
		return this;
	}
	
	public void toImmTxt (ImmTxtWriter stream)
	{
		OceanException.err("no mapping to immtxt");
	}
	/**
	 * There is no text mapping for this type, so reading always ends in an error.
	 */
	public static NullANInstr fromImmTxt (ImmTxtReader stream)
	{
		throw OceanException.err("no mapping to immtxt");
	}
}
