/*
 * Analyzer input: package-private hidden and protected open are the expected access errors.
 */
package acc;

public class Acc {
    int hidden;

    protected void open() {
    }

    private int secret;

    public int get() {
        return secret + hidden;
    }
}
