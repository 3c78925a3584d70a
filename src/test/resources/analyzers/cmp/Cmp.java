/*
 * Analyzer input: compares strings by reference, which the comparison analyzer reports as a
 * warning.
 */
package cmp;

public class Cmp {
    public static boolean same(String x, String y) {
        return x == y;
    }
}
