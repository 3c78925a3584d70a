/*
 * Supplies the string "world" that A appends after B's word.
 */
package c;

public class C {
    public static String world() {
        return "world";
    }
}
