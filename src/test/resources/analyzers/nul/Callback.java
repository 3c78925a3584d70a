/*
 * Interface that the null configuration treats as external, checking its parameter names for the
 * OrNull suffix.
 */
package nul;

public interface Callback {
    void call(String value);
}
