/*
 * Throws on null; --errintfs chk.Chk makes a call to errN count as a null check.
 */
package chk;

public class Chk {
    public static void errN(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException();
        }
    }
}
