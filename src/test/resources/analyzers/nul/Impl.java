/*
 * Keeps Callback's parameter name value, which the null-intf configuration reports.
 */
package nul;

public class Impl implements Callback {
    public void call(String value) {
    }
}
