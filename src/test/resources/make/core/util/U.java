/*
 * Holds the constant 3 that App.sum and I.four both read.
 */
package core.util;

public class U {
    public static int three() {
        return 3;
    }
}
