/*
 * Analyzer input: dropped discards withSize's new Shape and is reported; kept stores it.
 */
package imm;

public class Resize {
    public void dropped(Shape s) {
        s.withSize(3);
    }

    public Shape kept(Shape s) {
        Shape t = s.withSize(3);
        return t;
    }
}
