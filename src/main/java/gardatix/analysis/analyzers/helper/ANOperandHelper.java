/*
 * Reads an ANOperand: builds its ANOperandId from the string form of its id, and classifies its
 * type as reference or value.
 */
package gardatix.analysis.analyzers.helper;

import gardatix.analysis.analyzers.types.ANOperandId;
import gardatix.analysis.helper.StringHelper;
import gardatix.analysis.types.ANOperand;
import gardatix.analysis.types.ANOperandType;

import ocean.common.Err;

public class ANOperandHelper {
	public static ANOperandId getId(ANOperand vmo) {
		return ANOperandId.create(StringHelper.mkString(vmo.getId()));
	}

	public static boolean isRef(ANOperand vmo) {
		// A type that is neither value nor reference makes the call throw.
		ANOperandType type = vmo.getType();
		if (type.isVal())
			return false;
		else if (type.isRef())
			return true;
		else
			throw Err.errM(type);
	}
}
