/*
 * Analyzer input: open and counter are reported as writable; the final fixed is not.
 */
package pub;

public class Pub {
    public int open;
    public static int counter;
    public final int fixed = 1;
}
