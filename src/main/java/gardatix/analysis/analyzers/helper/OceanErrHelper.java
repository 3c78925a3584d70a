/*
 * Recognises calls to the error-reporting helpers. Each public predicate first checks a fixed
 * method name, then requires the method's declaring class descriptor to equal the descriptor of
 * some entry in errIntfs. With an empty errIntfs, every predicate returns false.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.ClassRef;
import gartelio.types.ClassRefs;
import gartelio.types.MethodRef;

public class OceanErrHelper {
	public static boolean isOceanErrNMethod(MethodRef mr, ClassRefs errIntfs) {
		if (mr.getName().equals("errN")) {
			return isOceanErrClass(mr.getClassRef(), errIntfs);
		} else {
			return false;
		}
	}

	public static boolean isOceanErrMethod(MethodRef mr, ClassRefs errIntfs) {
		// Both err and errM count as the same kind of error call here.
		if (mr.getName().equals("err") || mr.getName().equals("errM")) {
			return isOceanErrClass(mr.getClassRef(), errIntfs);
		} else {
			return false;
		}
	}

	public static boolean isOceanEnsure(MethodRef mr, ClassRefs errIntfs) {
		if (mr.getName().equals("ensure")) {
			return isOceanErrClass(mr.getClassRef(), errIntfs);
		} else {
			return false;
		}
	}

	public static boolean isOceanErrB(MethodRef mr, ClassRefs errIntfs) {
		if (mr.getName().equals("errB")) {
			return isOceanErrClass(mr.getClassRef(), errIntfs);
		} else {
			return false;
		}
	}

	private static boolean isOceanErrClass(ClassRef ref, ClassRefs errIntfs) {
		String ndesc = ref.getNdesc();
		return hasIntf(ndesc, errIntfs);
	}

	/**
	 * Classes are matched by equal ndesc strings, not by object identity, using a linear scan that
	 * stops at the first match.
	 */
	private static boolean hasIntf(String ndesc, ClassRefs errIntfs) {
		for (int i = 0; i < errIntfs.size(); i++) {
			if (errIntfs.get(i).getNdesc().equals(ndesc)) {
				return true;
			}
		}
		return false;
	}
}
