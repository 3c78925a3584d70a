/*
 * Parses JVM descriptors into TypeDef values: a method descriptor into its argument list and
 * export type, and a field descriptor into one type. searchTypeEnd finds where each argument ends,
 * and getType builds the TypeDef between two indices. getType recurses on '[' and shares the
 * TypeCache with ClassRefHelper for class types, keyed by the name without L and ;. Malformed text
 * raises GartelioException with a method message.
 */
package gartelio.helper;

import common.log.types.GartelioFileMsg;
import common.log.types.GartelioMethod;
import common.log.types.GartelioMethodMsg;

import gartelio.caches.TypeCache;
import gartelio.exc.GartelioException;
import gartelio.types.ClassRef;
import gartelio.types.ExportTypeDef;
import gartelio.types.TypeDef;
import gartelio.types.TypeDefs;

import ocean.common.Err;

public class TypeDefHelper
{
	/**
	 * Always throws, so the calls below that are not prefixed by throw still end the method.
	 */
	private static GartelioException error(String desc, GartelioMethodMsg msg) throws GartelioException
	{
		throw new GartelioException(GartelioFileMsg.createMethod(GartelioMethod.create(desc, msg)));
	}

	public static TypeDefs getArgsFromMethodDesc(String desc, TypeCache typeCache) throws GartelioException
	{
		if (desc.charAt(0) != '(') error(desc, GartelioMethodMsg.createNoOpenBracket());

		int f = 1;

		int len =desc.length();
		TypeDefs defs =TypeDefs.EMPTY;
		// For (I[Ljava/lang/String;J)V this reads Integer at 1, then an array of String from 2 to
		// the ; at 20, then Long at 21, and stops at the ) at 22.
		while (f < len && desc.charAt(f) != ')')
		{
			int lim =TypeDefHelper.searchTypeEnd(f, desc);
			TypeDef def =TypeDefHelper.getType(f, lim, desc, typeCache);
			defs =defs.add(def);
			f =lim + 1;
		}

		// If f reached len, the argument list was never closed.
		if (f >= len || desc.charAt(f) != ')') error(desc, GartelioMethodMsg.createNoCloseBracket());

		return defs;
	}

	public static ExportTypeDef getExportFromMethodDesc(String desc, TypeCache typeCache) throws GartelioException
	{
		// f is the index after the last ). It is 0 when there is no ), and it equals the length
		// when nothing follows the ).
		int f =desc.lastIndexOf(')') + 1;
		if (f >= desc.length() || f == 0) error(desc, GartelioMethodMsg.createNoExport());

		if (desc.charAt(f) == 'V') return ExportTypeDef.createVoid();

		// end is the last index. For a class type that is its closing ;, which getType leaves out.
		TypeDef def =TypeDefHelper.getType(f, desc.length() - 1, desc, typeCache);
		return ExportTypeDef.createType(def);
	}

	public static TypeDef getFromFieldDesc(String desc, TypeCache typeCache) throws GartelioException
	{
		return TypeDefHelper.getType(0, desc.length() - 1, desc, typeCache);
	}

	/**
	 * end is the index of the closing ; for a class type and is not read for primitives. Array
	 * types are not cached and are rebuilt on each call.
	 */
	private static TypeDef getType(int begin, int end, String desc, TypeCache typeCache) throws GartelioException
	{
		char f =desc.charAt(begin);
		if (f == 'L')
		{
			begin++;
			String str =desc.substring(begin, end);

			TypeDef type =typeCache.tryGet(str);
			if (type == null)
			{
				ClassRef ref =ClassRefHelper.getClass(str);
				type =TypeDef.createClass(ref);
				typeCache.put(str, type);
			}

			return type;
		}
		else if (f == '[')
		{
			return TypeDef.createArr(getType(begin + 1, end, desc, typeCache));
		}
		else if (f == 'B') return TypeDef.createByte();
		else if (f == 'C') return TypeDef.createChar();
		else if (f == 'D') return TypeDef.createDouble();
		else if (f == 'F') return TypeDef.createFloat();
		else if (f == 'I') return TypeDef.createInteger();
		else if (f == 'J') return TypeDef.createLong();
		else if (f == 'S') return TypeDef.createShort();
		else if (f == 'Z') return TypeDef.createBoolean();
		else throw error(desc, GartelioMethodMsg.createUnknownType(begin));
	}

	/**
	 * Returns the index of the type's last character: the letter itself for a primitive, the next
	 * ; for a class, and the element's end for an array. V is rejected here as an argument type.
	 */
	private static int searchTypeEnd(int f, String desc) throws GartelioException
	{
		char letter =desc.charAt(f);
		if (letter == 'L')
		{
			return desc.indexOf(';', f);
		}
		else if (letter == '[')
		{
			return searchTypeEnd(f + 1, desc);
		}
		else if (letter == 'B') return f;
		else if (letter == 'C') return f;
		else if (letter == 'D') return f;
		else if (letter == 'F') return f;
		else if (letter == 'I') return f;
		else if (letter == 'J') return f;
		else if (letter == 'S') return f;
		else if (letter == 'Z') return f;
		else throw error(desc, GartelioMethodMsg.createUnknownType(f));
	}

	/**
	 * Strips every array level first, so [[Ljava/lang/String; yields String, while primitives and
	 * primitive arrays yield null.
	 */
	public static ClassRef tryGetClassRef(TypeDef type)
	{
		while (type.isArr()) type =type.asArr();

		if (type.isByte());
		else if (type.isShort());
		else if (type.isInteger());
		else if (type.isLong());
		else if (type.isChar());
		else if (type.isFloat());
		else if (type.isDouble());
		else if (type.isBoolean());
		else if (type.isClass()) return type.asClass();
		else throw Err.errM(type);

		return null;
	}

	/**
	 * Accepts only a plain class type. Anything else is an internal Err, not a GartelioException.
	 */
	public static ClassRef getClassRef(TypeDef type)
	{
		if (type.isArr()) throw Err.err();
		else if (type.isByte()) throw Err.err();
		else if (type.isShort()) throw Err.err();
		else if (type.isInteger()) throw Err.err();
		else if (type.isLong()) throw Err.err();
		else if (type.isChar()) throw Err.err();
		else if (type.isFloat()) throw Err.err();
		else if (type.isDouble()) throw Err.err();
		else if (type.isBoolean()) throw Err.err();
		else if (type.isClass()) return type.asClass();
		else throw Err.errM(type);
	}
}
