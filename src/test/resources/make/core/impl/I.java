package core.impl;

import core.util.U;

public class I {
    /**
     * Builds on U.three(): 3 + 1 yields 4, with no other inputs.
     */
    public static int four() {
        return U.three() + 1;
    }
}
