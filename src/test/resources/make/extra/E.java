package extra;

/**
 * Supplies the constant 5 that App.sum adds to its total.
 */
public class E {
    public static int five() {
        return 5;
    }
}
