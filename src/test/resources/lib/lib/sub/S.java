/*
 * Provides a static method returning 2, which App.sum adds in.
 */
package lib.sub;

public class S {
    public static int two() {
        return 2;
    }
}
