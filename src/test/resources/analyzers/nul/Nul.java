/*
 * Reports a string's length by calling length() directly on the argument.
 */
package nul;

public class Nul {
    public int len(String sOrNull) {
        return sOrNull.length();
    }
}
