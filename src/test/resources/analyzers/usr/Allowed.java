/*
 * Analyzer input: calls box.Box, which the bbox configuration permits for this class.
 */
package usr;

import box.Box;

public class Allowed {
    public int use() {
        return Box.open();
    }
}
