/*
 * Analyzer input: the class whose users the bbox configuration restricts to listed ones.
 */
package box;

public class Box {
    public static int open() {
        return 7;
    }
}
