/*
 * Classifies gartelio type descriptors. tryGetClassRef finds the class behind a possibly nested
 * array type, or null for primitives. isRef tells whether an export type holds a reference. Both
 * throw on a kind they do not list.
 */
package gardatix.analysis.analyzers.helper;

import gartelio.types.ClassRef;
import gartelio.types.ExportTypeDef;
import gartelio.types.TypeDef;

import ocean.common.Err;

public class TypeDefHelper {
	public static ClassRef tryGetClassRef(TypeDef type) {
		// The loop peels off every array layer. For example, String[][] yields the String class
		// ref, while int[][] reduces to int and returns null.
		while (type.isArr()) {
			type = type.asArr();
		}

		if (type.isByte())
			return null;
		else if (type.isShort())
			return null;
		else if (type.isInteger())
			return null;
		else if (type.isLong())
			return null;
		else if (type.isChar())
			return null;
		else if (type.isFloat())
			return null;
		else if (type.isDouble())
			return null;
		else if (type.isBoolean())
			return null;
		else if (type.isClass())
			return type.asClass();
		else
			throw Err.errM(type);
	}

	/**
	 * Void yields false. Unlike tryGetClassRef, an array of primitives counts as a reference here,
	 * so int[] gives true.
	 */
	public static boolean isRef(ExportTypeDef export) {
		if (export.isVoid()) {
			return false;
		} else if (export.isType()) {
			return isTypeRef(export.asType());
		} else {
			throw Err.errM(export);
		}
	}

	private static boolean isTypeRef(TypeDef def) {
		if (def.isClass())
			return true;
		else if (def.isArr())
			return true;
		else if (def.isByte())
			return false;
		else if (def.isShort())
			return false;
		else if (def.isInteger())
			return false;
		else if (def.isLong())
			return false;
		else if (def.isChar())
			return false;
		else if (def.isFloat())
			return false;
		else if (def.isDouble())
			return false;
		else if (def.isBoolean())
			return false;
		else
			throw Err.errM(def);
	}
}
