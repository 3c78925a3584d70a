/*
 * Represents one constant-pool entry as a tagged value. An int code from 0 to 8 picks the kind,
 * and a single Object slot holds that kind's payload: a String, a boxed int, a ConstantRef, a
 * NameAndTypeInfo or a NumberInfo, or null for Nope. The constructors are private, so the static
 * create and mk factories are the only way to build an entry, and each code is paired only with
 * the payload type its accessor casts to. Callers test a kind with an is method before calling the
 * matching as method. Equality, toString and the two match methods all branch over the same nine
 * codes in the same order.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ConstantInfo extends ImmObj implements ImmConv
{
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ConstantInfo";

	/**
	 * Nope carries no payload, so createNope hands out this one shared instance instead of
	 * allocating.
	 */
	private static final ConstantInfo CONST_NOPE = new ConstantInfo(0);

	/**
	 * Kind code as set by the factories below: 0 Nope, 1 UTF8, 2 ClassRef, 3 FieldRef, 4
	 * MethodRef, 5 InterfaceMethodRef, 6 NameAndType, 7 Number, 8 Caption.
	 */
	private final int variant;
	/**
	 * Payload for the current code; it is null for Nope, or when a factory was given null.
	 */
	private final Object valueOrNull;

	private ConstantInfo(int variant)
	{
		this.variant = variant;
		this.valueOrNull = null;
	}
	private ConstantInfo(int variant, Object value)
	{
		this.variant = variant;
		this.valueOrNull = value;
	}

	public static ConstantInfo createNope()
	{
		return CONST_NOPE;
	}
	public static ConstantInfo createUTF8(String value)
	{
		return new ConstantInfo(1, value);
	}
	public static ConstantInfo createClassRef(int value)
	{
		// The int is boxed so it fits the Object payload slot; asClassRef unboxes it again.
		return new ConstantInfo(2, new Integer(value));
	}
	public static ConstantInfo createFieldRef(ConstantRef value)
	{
		return new ConstantInfo(3, value);
	}
	public static ConstantInfo createMethodRef(ConstantRef value)
	{
		return new ConstantInfo(4, value);
	}
	public static ConstantInfo createInterfaceMethodRef(ConstantRef value)
	{
		return new ConstantInfo(5, value);
	}
	public static ConstantInfo createNameAndType(NameAndTypeInfo value)
	{
		return new ConstantInfo(6, value);
	}
	public static ConstantInfo createNumber(NumberInfo value)
	{
		return new ConstantInfo(7, value);
	}
	public static ConstantInfo createCaption(int value)
	{
		return new ConstantInfo(8, new Integer(value));
	}

	/**
	 * Builds the ConstantRef from two ints first; for example, mkFieldRef(2, 9) gives a FieldRef
	 * whose payload prints as {2, nameAndType=9}.
	 */
	public static ConstantInfo mkFieldRef(int className, int nameAndType)
	{
		return createFieldRef(ConstantRef.create(className, nameAndType));
	}
	public static ConstantInfo mkMethodRef(int className, int nameAndType)
	{
		return createMethodRef(ConstantRef.create(className, nameAndType));
	}
	public static ConstantInfo mkInterfaceMethodRef(int className, int nameAndType)
	{
		return createInterfaceMethodRef(ConstantRef.create(className, nameAndType));
	}
	public static ConstantInfo mkNameAndType(int name, int descriptor)
	{
		return createNameAndType(NameAndTypeInfo.create(name, descriptor));
	}

	public boolean isNope()
	{
		return variant == 0;
	}
	public boolean isUTF8()
	{
		return variant == 1;
	}
	/**
	 * Fails through OceanException.ensure if the code is not UTF8 or the stored payload is null,
	 * so check isUTF8 first; every other as method applies the same two checks.
	 */
	public String asUTF8()
	{
		OceanException.ensure(isUTF8());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (String)o;
	}
	public boolean isClassRef()
	{
		return variant == 2;
	}
	public int asClassRef()
	{
		OceanException.ensure(isClassRef());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((Integer)o).intValue();
	}
	public boolean isFieldRef()
	{
		return variant == 3;
	}
	public ConstantRef asFieldRef()
	{
		OceanException.ensure(isFieldRef());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (ConstantRef)o;
	}
	public boolean isMethodRef()
	{
		return variant == 4;
	}
	public ConstantRef asMethodRef()
	{
		OceanException.ensure(isMethodRef());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (ConstantRef)o;
	}
	public boolean isInterfaceMethodRef()
	{
		return variant == 5;
	}
	public ConstantRef asInterfaceMethodRef()
	{
		OceanException.ensure(isInterfaceMethodRef());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (ConstantRef)o;
	}
	public boolean isNameAndType()
	{
		return variant == 6;
	}
	public NameAndTypeInfo asNameAndType()
	{
		OceanException.ensure(isNameAndType());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (NameAndTypeInfo)o;
	}
	public boolean isNumber()
	{
		return variant == 7;
	}
	public NumberInfo asNumber()
	{
		OceanException.ensure(isNumber());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return (NumberInfo)o;
	}
	public boolean isCaption()
	{
		return variant == 8;
	}
	public int asCaption()
	{
		OceanException.ensure(isCaption());
		Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((Integer)o).intValue();
	}

	/**
	 * Each known code falls into an empty branch, so the call only confirms that the code is one
	 * of the nine; any other code throws the error built by Err.errM.
	 */
	public void match()
	{
		if(isNope())
		{
		}
		else if (isUTF8())
		{
		}
		else if (isClassRef())
		{
		}
		else if (isFieldRef())
		{
		}
		else if (isMethodRef())
		{
		}
		else if (isInterfaceMethodRef())
		{
		}
		else if (isNameAndType())
		{
		}
		else if (isNumber())
		{
		}
		else if (isCaption())
		{
		}
		else
		{
			throw Err.errM(this);
		}
	}
	/**
	 * Like match, but it also calls the accessor for each code that carries a payload, so a null
	 * payload makes an ensure check fail here.
	 */
	public void matchUnpack()
	{
		if(isNope())
		{
		}
		else if (isUTF8())
		{
			asUTF8();
		}
		else if (isClassRef())
		{
			asClassRef();
		}
		else if (isFieldRef())
		{
			asFieldRef();
		}
		else if (isMethodRef())
		{
			asMethodRef();
		}
		else if (isInterfaceMethodRef())
		{
			asInterfaceMethodRef();
		}
		else if (isNameAndType())
		{
			asNameAndType();
		}
		else if (isNumber())
		{
			asNumber();
		}
		else if (isCaption())
		{
			asCaption();
		}
		else
		{
			throw Err.errM(this);
		}
	}

	/**
	 * Renders the kind name with its payload in parentheses; createClassRef(5) gives "ClassRef(5)"
	 * and createNope gives "Nope".
	 */
	public String toString()
	{
		if(isNope())
		{
			return "Nope";
		}
		else if (isUTF8())
		{
			return "UTF8("+asUTF8()+")";
		}
		else if (isClassRef())
		{
			return "ClassRef("+asClassRef()+")";
		}
		else if (isFieldRef())
		{
			return "FieldRef("+asFieldRef()+")";
		}
		else if (isMethodRef())
		{
			return "MethodRef("+asMethodRef()+")";
		}
		else if (isInterfaceMethodRef())
		{
			return "InterfaceMethodRef("+asInterfaceMethodRef()+")";
		}
		else if (isNameAndType())
		{
			return "NameAndType("+asNameAndType()+")";
		}
		else if (isNumber())
		{
			return "Number("+asNumber()+")";
		}
		else if (isCaption())
		{
			return "Caption("+asCaption()+")";
		}
		else
		{
			throw OceanException.err();
		}
	}

	/**
	 * Equal only when both sides have the same code and, for payload kinds, equal payloads;
	 * entries of different kinds fall through to false. obj must not be null, because the branch
	 * that matches this entry's kind always reads obj's kind.
	 */
	public boolean eq(ConstantInfo obj)
	{
		if(isNope() && obj.isNope())
		{
			return true;
		}
		else if (isUTF8() && obj.isUTF8())
		{
			return ConstantInfo.eqUTF8(asUTF8(),obj.asUTF8());
		}
		else if (isClassRef() && obj.isClassRef())
		{
			return ConstantInfo.eqClassRef(asClassRef(),obj.asClassRef());
		}
		else if (isFieldRef() && obj.isFieldRef())
		{
			return ConstantInfo.eqFieldRef(asFieldRef(),obj.asFieldRef());
		}
		else if (isMethodRef() && obj.isMethodRef())
		{
			return ConstantInfo.eqMethodRef(asMethodRef(),obj.asMethodRef());
		}
		else if (isInterfaceMethodRef() && obj.isInterfaceMethodRef())
		{
			return ConstantInfo.eqInterfaceMethodRef(asInterfaceMethodRef(),obj.asInterfaceMethodRef());
		}
		else if (isNameAndType() && obj.isNameAndType())
		{
			return ConstantInfo.eqNameAndType(asNameAndType(),obj.asNameAndType());
		}
		else if (isNumber() && obj.isNumber())
		{
			return ConstantInfo.eqNumber(asNumber(),obj.asNumber());
		}
		else if (isCaption() && obj.isCaption())
		{
			return ConstantInfo.eqCaption(asCaption(),obj.asCaption());
		}
		else
		{
			return false;
		}
	}
	/**
	 * These helpers call equals on the first payload, and the int helpers compare by value.
	 */
	private static boolean eqUTF8(String o1, String o2)
	{
		return o1.equals(o2);
	}
	private static boolean eqClassRef(int o1, int o2)
	{
		return o1 == o2;
	}
	private static boolean eqFieldRef(ConstantRef o1, ConstantRef o2)
	{
		return o1.equals(o2);
	}
	private static boolean eqMethodRef(ConstantRef o1, ConstantRef o2)
	{
		return o1.equals(o2);
	}
	private static boolean eqInterfaceMethodRef(ConstantRef o1, ConstantRef o2)
	{
		return o1.equals(o2);
	}
	private static boolean eqNameAndType(NameAndTypeInfo o1, NameAndTypeInfo o2)
	{
		return o1.equals(o2);
	}
	private static boolean eqNumber(NumberInfo o1, NumberInfo o2)
	{
		return o1.equals(o2);
	}
	private static boolean eqCaption(int o1, int o2)
	{
		return o1 == o2;
	}

	/**
	 * instanceof rejects null, so eq is never reached with a null argument from here.
	 */
	public boolean equals(Object obj)
	{
		return (obj instanceof ConstantInfo)
			&& this.eq((ConstantInfo)obj);
	}

	/**
	 * A plain cast; an ImmObj that is not a ConstantInfo throws ClassCastException.
	 */
	public static ConstantInfo fromImm(ImmObj imm)
	{
		return (ConstantInfo)imm;
	}
	public ImmObj toImm()
	{
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream)
	{
		OceanException.err("no mapping to immtxt");
	}
	public static ConstantInfo fromImmTxt(ImmTxtReader stream)
	{
		throw OceanException.err("no mapping to immtxt");
	}
}
