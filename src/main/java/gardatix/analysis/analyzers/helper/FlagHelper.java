/*
 * Only the public flag counts as public; private, protected and package give false, and any other
 * flag throws.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.VisibilityFlag;

import ocean.common.Err;

public class FlagHelper {
	public static boolean isPublic(VisibilityFlag flag) {
		if(flag.isPublic()) 
			return true;
		else
		if(flag.isPrivate())
			return false;
		else
		if(flag.isProtected())
			return false;
		else
		if(flag.isPackage())
			return false;
		else
			throw Err.errM(flag);
	}
}
