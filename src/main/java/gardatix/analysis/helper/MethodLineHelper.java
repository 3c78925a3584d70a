/*
 * Computes the line number to report for a method, either from a given line or from the first
 * entry of the method's line number table. Names without '<' or '$' get the line decreased by one,
 * others keep it; an unknown line stays -1 either way.
 */
package gardatix.analysis.helper;

import gartelio.types.Code;
import gartelio.types.CodeOpt;
import gartelio.types.LineNumberTable;

import ocean.common.Err;

/**
 * Говорим, что конструкторам и инициализаторам одна строка - номер первой строки функции
 * Так выглядит план.
 */
public class MethodLineHelper {
	public static final int UNKNOWN_LINE = -1;
	private static final char SPECIAL_METHOD = '<';
	private static final char SYNTHETIC_METHOD = '$';
	
	/**
	 * True only when the name has neither '<' nor '$', e.g. "run" but not "<init>" or
	 * "access$000".
	 */
	private static boolean decreaseLineNumber(String method) {
		if (method.indexOf(SPECIAL_METHOD) == -1 && method.indexOf(SYNTHETIC_METHOD) == -1)
			return true;
		else
			return false;
	}
	
	public static int getMethodLine(String method, int line) {
		if (line != UNKNOWN_LINE) {
			if (decreaseLineNumber(method))
				line--;
		}
		return line;
	}
	
	public static int getMethodLineCode(String method, CodeOpt codeOpt) {
		int line = getStartLine(codeOpt);
		if (line != UNKNOWN_LINE) {
			if (decreaseLineNumber(method))
				line--;
		}
		return line;
	}
	
	/**
	 * Native methods and empty line tables both yield UNKNOWN_LINE; any other CodeOpt variant
	 * throws.
	 */
	private static int getStartLine(CodeOpt codeOpt) {
        if (codeOpt.isNone()) {
        	// методы нативные, у них нет кода. Прочие причины приводят к ошибкам.
        	return UNKNOWN_LINE;
        }
        else if (codeOpt.isCode()) {
            final Code code = codeOpt.asCode();
            final LineNumberTable lines = code.getLines();
            if (lines.size() == 0) {
            	// метод пуст?
                return UNKNOWN_LINE;
            }
            return lines.get(0).getLineNumber();
        }
        else {
            throw Err.errM(codeOpt);
        }
	}

	/**
	 * Checks only '<', so a name containing just '$' is not special here.
	 */
	public static boolean isSpecialMethod(String method){
		if (method.indexOf(SPECIAL_METHOD) != -1)
			return true;
		return false;
	}
}
