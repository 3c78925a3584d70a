package gardatix.analysis.analyzers.helper;

import gartelio.types.ClassRef;

import gardatix.helper.ClassRefHelper;

/**
 * Helper for search internal-classes(inner,anonymous,local).
 * Will named as ClassName$1 -> ClassName$internal
 */
public class InternalClassHelper {
	private static final char INTERNAL_SIGN = '$';
	private static final String INTERNAL_NAME = "internal";
	
	/**
	 * Makes different(by $) java-classes uniform- $internal(without number).
	 * For easier works with filtration.
	 * @return	class name uniform by internal-inner-class suffix
	 */
	public static String toString(ClassRef thisClass) {
		String desc = ClassRefHelper.toString(thisClass);
		
		// Only the text after the last '$' is tested, so "A$1" becomes "A$internal" while "A$B" is
		// returned unchanged.
		int ix = desc.lastIndexOf(INTERNAL_SIGN);
		if(ix == -1)
			return desc;
		else {
			++ix;
			String sufix = desc.substring(ix);
			if(isNumber(sufix))
				return desc.substring(0, ix).concat(INTERNAL_NAME);
			else
				return desc;
		}
	}
	
	/**
	 * Checks the native descriptor. "A$B$2" is internal, but "A$B" is not.
	 */
	public static boolean isInternal(ClassRef cr) {
		String ndesc = cr.getNdesc();
		int ix = ndesc.lastIndexOf(INTERNAL_SIGN);
		if(ix == -1)
			return false;
		else
			return isNumber(ndesc.substring(ix + 1));
	}
	
	/**
	 * Any text that parses as an int counts, including a sign such as "-1". An empty suffix or a
	 * value beyond int range gives false.
	 */
	private static boolean isNumber(String sufix) {
		try {		
			new Integer(sufix);
			return true;
		}
		catch(NumberFormatException e) {		
			return false;
		}
	}
}
