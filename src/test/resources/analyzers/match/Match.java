/*
 * Four readers of Shape: unchecked reads asCircle unchecked, noThrow ends with a return,
 * incomplete tests only isCircle before throwing, and complete tests both checks then throws.
 */
package match;

import imm.Shape;

public class Match {
    public int unchecked(Shape s) {
        return s.asCircle();
    }

    public int noThrow(Shape s) {
        if (s.isCircle()) {
            return s.asCircle();
        }
        return 0;
    }

    public int incomplete(Shape s) {
        if (s.isCircle()) {
            return s.asCircle();
        }
        throw new IllegalStateException();
    }

    public int complete(Shape s) {
        if (s.isCircle()) {
            return s.asCircle();
        }
        if (s.isSquare()) {
            return s.asSquare();
        }
        throw new IllegalStateException();
    }
}
