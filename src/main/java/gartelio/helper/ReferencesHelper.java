/*
 * Records the classes that types refer to in a References tree, each as an external ClassFile
 * under its package path. Each method returns the References the caller should keep using, and
 * arrays are reduced to their element type first.
 */
package gartelio.helper;

import common.types.ClassFile;
import common.types.ClassFileType;
import common.types.PathArr;
import common.types.References;
import common.walker.ReferenceWalker;

import gartelio.types.ClassRef;
import gartelio.types.ExportTypeDef;
import gartelio.types.TypeDef;
import gartelio.types.TypeDefs;

import ocean.common.Err;

public class ReferencesHelper
{
	public static References addFile(References refs, PathArr path, final ClassFile cf)
	{
		// The updater puts cf into the file set of the package reached at path.
		ReferenceWalker.Updater update =new ReferenceWalker.Updater()
		{
			public common.types.Package update(common.types.Package home)
			{
				return home.setFiles(home.getFiles().put(cf));
			}
		};

		return ReferenceWalker.updateWithCreate(refs, path, update);
	}

	public static References addClassRef(References refs, ClassRef ref)
	{
		ClassFile cf =ClassFile.create(ref.getClassName(), ClassFileType.createExternal());
		return addFile(refs, ref.getPack(), cf);
	}

	public static References addExportTypeDef(References refs, ExportTypeDef export)
	{
		// A void result names no class, so refs comes back unchanged.
		if (export.isType()) return addTypeDef(refs, export.asType());
		else if (export.isVoid()) return refs;
		else throw Err.err();
	}

	public static References addTypeDef(References refs, TypeDef def)
	{
		// Primitive types and primitive arrays give null and add nothing.
		ClassRef ref =TypeDefHelper.tryGetClassRef(def);
		if (ref != null) refs =addClassRef(refs, ref);
		return refs;
	}

	public static References addTypeDefs(References refs, TypeDefs defs)
	{
		int size =defs.size();
		for (int f = 0; f < size; f++) refs =addTypeDef(refs, defs.get(f));
		return refs;
	}
}
