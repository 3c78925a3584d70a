/*
 * Implements Imm; withSize returns a new Shape instead of changing size. isCircle/asCircle and
 * isSquare/asSquare are the check-and-read pairs the match analyzer pairs up.
 */
package imm;

public class Shape implements Imm {
    private final int size;

    public Shape(int size) {
        this.size = size;
    }

    public Shape withSize(int size) {
        return new Shape(size);
    }

    public boolean isCircle() {
        return size > 1;
    }

    public int asCircle() {
        return size;
    }

    public boolean isSquare() {
        return size < 1;
    }

    public int asSquare() {
        return -size;
    }
}
