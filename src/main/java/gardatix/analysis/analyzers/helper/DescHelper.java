/*
 * Builds dotted text descriptions from class references: a field gives class.field and a method
 * gives class.method(), with the class part taken from ClassRefHelper.toString.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.ClassRef;
import gartelio.types.FieldRef;

import gardatix.helper.ClassRefHelper;

/**
 * Helper to construct different declarations(method) from source(class,field)
 */
public class DescHelper {
	public static String getFieldDesc(FieldRef field) {
		String classDesc = getClassDesc(field.getClassRef());
		return new StringBuffer().append(classDesc)		
				.append(".").append(field.getName()).toString();
	}
	
	public static String getMethodDesc(String classDesc, String methodName) { 
		// The parentheses are always empty and no parameter types are added, so overloads share
		// one string.
		return new StringBuffer().append(classDesc)
				.append(".").append(methodName).append("()").toString();
	}
	
	public static String getClassDesc(ClassRef ref) {
		return ClassRefHelper.toString(ref);
	}
}
