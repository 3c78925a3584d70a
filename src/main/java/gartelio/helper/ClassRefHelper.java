/*
 * Turns slash-separated internal class names into ClassRef and TypeDef values and renders them
 * back with dots. getType and tryGetClass share the TypeCache with TypeDefHelper, where class
 * entries are keyed by the bare internal name, so a name parsed once is reused by both.
 * Descriptors starting with '[' go to TypeDefHelper instead.
 */
package gartelio.helper;

import common.log.types.GartelioFileMsg;
import common.log.types.GartelioType;
import common.log.types.GartelioTypeMsg;
import common.types.PathArr;

import gartelio.caches.TypeCache;
import gartelio.exc.GartelioException;
import gartelio.types.ClassRef;
import gartelio.types.ClassRefs;
import gartelio.types.TypeDef;

public class ClassRefHelper
{
	/**
	 * A non-array desc is a bare internal name such as java/lang/String, without L and ;. An empty
	 * desc fails on charAt(0).
	 */
	public static TypeDef getType(String desc, TypeCache typeCache) throws GartelioException
	{
		if (desc.charAt(0) != '[')
		{
			TypeDef type =typeCache.tryGet(desc);
			if (type != null) return type;

			ClassRef ref =ClassRefHelper.getClass(desc);
			TypeDef def =TypeDef.createClass(ref);
			typeCache.put(desc, def);
			return def;
		}
		else
		{
			return TypeDefHelper.getFromFieldDesc(desc, typeCache);
		}
	}

	/**
	 * An array descriptor yields its innermost element class, or null for a primitive array such
	 * as [I.
	 */
	public static ClassRef tryGetClass(String desc, TypeCache typeCache) throws GartelioException
	{
		if (desc.charAt(0) != '[')
		{
			TypeDef type =typeCache.tryGet(desc);
			if (type != null) return TypeDefHelper.getClassRef(type);

			ClassRef ref =ClassRefHelper.getClass(desc);
			typeCache.put(desc, TypeDef.createClass(ref));
			return ref;
		}
		else
		{
			TypeDef type =TypeDefHelper.getFromFieldDesc(desc, typeCache);
			return TypeDefHelper.tryGetClassRef(type);
		}
	}

	/**
	 * Each slash closes a package segment, and the text after the last slash is the class name.
	 * java/lang/String gives pack [java, lang] and name String, while String alone, a//B and a/
	 * are rejected.
	 */
	public static ClassRef getClass(String desc) throws GartelioException
	{
		PathArr pack =PathArr.EMPTY;
		int ix = 0;
		int lim = 0;
		int len =desc.length();
		while (lim < len)
		{
			if (desc.charAt(lim) == '/')
			{
				String packName =desc.substring(ix, lim);
				if (packName.length() == 0) throw error(desc, GartelioTypeMsg.createEmptyPackage());
				pack =pack.add(packName);
				lim++;
				ix =lim;
			}
			else
			{
				lim++;
			}
		}
		if (pack.size() == 0) throw error(desc, GartelioTypeMsg.createNoPackage());

		String className =desc.substring(ix, lim);
		if (className.length() == 0) throw error(desc, GartelioTypeMsg.createEmptyName());

		return ClassRef.create(pack, className, desc);
	}

	public static String toString(ClassRef ref)
	{
		StringBuffer bufer =new StringBuffer();

		PathArr arr =ref.getPack();
		for (int f = 0; f < arr.size(); f++)
		{
			bufer.append(arr.get(f));
			bufer.append('.');
		}

		bufer.append(ref.getClassName());
		return bufer.toString();
	}

	public static String toString(ClassRefs refArr)
	{
		StringBuffer buffer =new StringBuffer();

		int size =refArr.size();
		for (int f = 0; f < size; f++)
		{
			buffer.append(ClassRefHelper.toString(refArr.get(f)));
			// Every entry gets a newline, including the last.
			buffer.append('\n');
		}

		return buffer.toString();
	}

	/**
	 * Always throws. The return type only lets callers write throw error(...).
	 */
	private static GartelioException error(String desc, GartelioTypeMsg msg) throws GartelioException
	{
		throw new GartelioException(GartelioFileMsg.createType(GartelioType.create(desc, msg)));
	}
}
