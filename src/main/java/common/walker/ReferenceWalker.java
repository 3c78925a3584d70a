/*
 * Follows a dotted package path through a References tree and applies an Updater at its end, or
 * walks the whole tree. Since put and setChildren return new values, updating rebuilds every
 * package on the path from the target back up to the top. The result is the References that holds
 * the change. visit goes depth-first and reports each class file together with its package path.
 */
package common.walker;

import common.log.ReferencesLogStream;
import common.log.types.ReferencesMsg;
import common.types.ClassFile;
import common.types.ClassFiles;
import common.types.PackageChildren;
import common.types.PathArr;
import common.types.References;

import ocean.common.Err;

public class ReferenceWalker {
	public static interface Updater {
		common.types.Package update(common.types.Package in);
	}

	public static interface Visitor {
		void visit(PathArr in, String name);
	}

	public static References update(References refs, PathArr dest,
			Updater updater, ReferencesLogStream log) {
		return updateDest(refs, dest, updater, log, false);
	}

	public static References updateWithCreate(References refs, PathArr dest,
			Updater updater) {
		return updateDest(refs, dest, updater, null, true);
	}

	/**
	 * An empty dest returns refs unchanged. Without create, a missing top-level package is logged
	 * when a log is given, and refs come back as they were.
	 */
	private static References updateDest(References refs, PathArr dest,
			Updater updater, ReferencesLogStream logOrNull, boolean create) {
		if (dest.size() > 0) {
			common.types.Package found = refs.tryGet(dest.get(0));
			if (found == null) {
				if (!create) {
					String pack = getPackageString(dest);
					if (logOrNull != null)
						logOrNull.addMsg(ReferencesMsg.createNoPackage(pack));
					return refs;
				}
				found = common.types.Package.create(dest.get(0), ClassFiles.EMPTY,
						PackageChildren.EMPTY);
			}

			// A null result means a deeper package was missing, so refs is not touched.
			found = tryUpdateDest(found, dest.remove(0), updater, logOrNull,
					create);
			if (found != null) {
				refs = refs.put(found);
			}
		}
		return refs;
	}

	/**
	 * Returns the rebuilt package, or null when an element is missing and create is false; the
	 * null stops every ancestor from being rebuilt. The logged name covers only the unresolved
	 * rest of the path: for a.b.c with b missing under a, it is b.c.
	 */
	private static common.types.Package tryUpdateDest(common.types.Package pack, PathArr dest,
			Updater updater, ReferencesLogStream logOrNull, boolean create) {
		if (dest.size() == 0) {
			return updater.update(pack);
		}

		common.types.Package child = pack.getChildren().tryGet(dest.get(0));
		if (child == null) {
			if (!create) {
				String str = getPackageString(dest);
				if (logOrNull != null)
					logOrNull.addMsg(ReferencesMsg.createNoPackage(str));
				return null;
			}
			child = common.types.Package.create(dest.get(0), ClassFiles.EMPTY,
					PackageChildren.EMPTY);
		}

		child = tryUpdateDest(child, dest.remove(0), updater, logOrNull, create);
		if (child != null)
			pack = pack.setChildren(pack.getChildren().put(child));

		return pack;
	}

	public static void visit(References refs, Visitor visitor) {
		common.types.Package[] packs = refs.getAll();
		for (int i = 0; i < packs.length; i++) {
			common.types.Package pack = packs[i];
			Err.errN(pack);
			visitPackage(PathArr.EMPTY, pack, visitor);
		}
	}

	/**
	 * Files are reported before children are entered, and the path given to the visitor already
	 * ends with this package's name.
	 */
	private static void visitPackage(PathArr parent, common.types.Package pack,
			Visitor visitor) {
		PathArr path = parent.add(pack.getName());

		ClassFile[] files = pack.getFiles().getAll();
		for (int i = 0; i < files.length; i++) {
			ClassFile file = files[i];
			Err.errN(file);
			visitor.visit(path, file.getName());
		}

		common.types.Package[] packages = pack.getChildren().getAll();
		for (int i = 0; i < packages.length; i++) {
			common.types.Package child = packages[i];
			Err.errN(child);
			visitPackage(path, child, visitor);
		}
	}

	/**
	 * Joins with dots: ["a", "b"] gives "a.b", and an empty path gives an empty string.
	 */
	public static String getPackageString(PathArr path) {
		StringBuffer buffer = new StringBuffer();
		int size = path.size();
		int last = size - 1;
		for (int i = 0; i < size; i++) {
			buffer.append(path.get(i));
			if (i < last) {
				buffer.append('.');
			}
		}

		return buffer.toString();
	}
}
