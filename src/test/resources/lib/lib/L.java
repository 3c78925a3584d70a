/*
 * Provides a static method that always returns the constant 1.
 */
package lib;

public class L {
    public static int one() {
        return 1;
    }
}
