/*
 * Supplies the string "hello" that A prints before C's word.
 */
package b;

public class B {
    public static String hello() {
        return "hello";
    }
}
