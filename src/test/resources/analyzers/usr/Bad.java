/*
 * Sums nothing itself; returns the int from the static Box.open() call.
 */
package usr;

import box.Box;

public class Bad {
    public int use() {
        return Box.open();
    }
}
