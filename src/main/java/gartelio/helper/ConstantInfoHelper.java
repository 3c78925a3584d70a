/*
 * Checked accessors over constant pool entries: each one returns the payload only when the entry
 * is of the kind the caller expects. Every other known kind falls through an empty branch to
 * errorType, which raises a GartelioException with a pool message. A kind matched by no test
 * raises an internal Err instead, so bad input is kept apart from unhandled variants.
 */
package gartelio.helper;

import common.log.types.GartelioFileMsg;
import common.log.types.GartelioPoolMsg;

import gartelio.exc.GartelioException;
import gartelio.types.ConstantInfo;
import gartelio.types.ConstantRef;
import gartelio.types.NameAndTypeInfo;
import gartelio.types.NumberInfo;
import gartelio.types.PoolLD;

import ocean.common.Err;

public class ConstantInfoHelper
{
	/**
	 * Always throws. The return type lets callers write throw errorType() where a value is
	 * expected.
	 */
	private static GartelioException errorType() throws GartelioException
	{
		throw new GartelioException(GartelioFileMsg.createPool(GartelioPoolMsg.createErrorType()));
	}

	/**
	 * Every kind is listed, so a new ConstantInfo variant reaches Err.errM rather than being
	 * reported as a wrong-type pool error.
	 */
	public static String getUTF(ConstantInfo utf) throws GartelioException
	{
		if (utf.isNope());
		else if (utf.isUTF8()) return utf.asUTF8();
		else if (utf.isClassRef());
		else if (utf.isFieldRef());
		else if (utf.isMethodRef());
		else if (utf.isInterfaceMethodRef());
		else if (utf.isNameAndType());
		else if (utf.isNumber());
		else if (utf.isCaption());
		else throw Err.errM(utf);
		throw errorType();
	}

	public static int getClassRef(ConstantInfo ref) throws GartelioException
	{
		if (ref.isNope());
		else if (ref.isUTF8());
		else if (ref.isClassRef()) return ref.asClassRef();
		else if (ref.isFieldRef());
		else if (ref.isMethodRef());
		else if (ref.isInterfaceMethodRef());
		else if (ref.isNameAndType());
		else if (ref.isNumber());
		else if (ref.isCaption());
		else throw Err.errM(ref);
		throw errorType();
	}

	public static ConstantRef getMethodRef(ConstantInfo ref) throws GartelioException
	{
		// Both method refs and interface method refs are accepted and returned as the same
		// ConstantRef type.
		if (ref.isNope());
		else if (ref.isUTF8());
		else if (ref.isClassRef());
		else if (ref.isFieldRef());
		else if (ref.isMethodRef()) return ref.asMethodRef();
		else if (ref.isInterfaceMethodRef()) return ref.asInterfaceMethodRef();
		else if (ref.isNameAndType());
		else if (ref.isNumber());
		else if (ref.isCaption());
		else throw Err.errM(ref);
		throw errorType();
	}

	public static NameAndTypeInfo getNameType(ConstantInfo nat) throws GartelioException
	{
		if (nat.isNope());
		else if (nat.isUTF8());
		else if (nat.isClassRef());
		else if (nat.isFieldRef());
		else if (nat.isMethodRef());
		else if (nat.isInterfaceMethodRef());
		else if (nat.isNameAndType()) return nat.asNameAndType();
		else if (nat.isNumber());
		else if (nat.isCaption());
		else throw Err.errM(nat);
		throw errorType();
	}

	public static ConstantRef getFieldRef(ConstantInfo ref) throws GartelioException
	{
		if (ref.isNope());
		else if (ref.isUTF8());
		else if (ref.isClassRef());
		else if (ref.isFieldRef()) return ref.asFieldRef();
		else if (ref.isMethodRef());
		else if (ref.isInterfaceMethodRef());
		else if (ref.isNameAndType());
		else if (ref.isNumber());
		else if (ref.isCaption());
		else throw Err.errM(ref);
		throw errorType();
	}

	/**
	 * Only long and double numbers pass. Int and float entries are rejected as a wrong type even
	 * though they are numbers, and so is every non-number kind.
	 */
	public static PoolLD getLD(ConstantInfo info) throws GartelioException
	{
		if (info.isNumber())
		{
			NumberInfo ni =info.asNumber();
			if (ni.isInt()) throw errorType();
			else if (ni.isLong()) return PoolLD.createLong(ni.asLong());
			else if (ni.isFloat()) throw errorType();
			else if (ni.isDouble()) return PoolLD.createDouble(ni.asDouble());
			else throw Err.errM(ni);
		}
		else if (info.isNope()) throw errorType();
		else if (info.isUTF8()) throw errorType();
		else if (info.isClassRef()) throw errorType();
		else if (info.isFieldRef()) throw errorType();
		else if (info.isMethodRef()) throw errorType();
		else if (info.isInterfaceMethodRef()) throw errorType();
		else if (info.isNameAndType()) throw errorType();
		else if (info.isCaption()) throw errorType();
		else throw Err.errM(info);
	}
}
