package app;

import core.util.U;
import extra.E;
import lib.sub.S;

public class App {
    /**
     * Adds U.three(), E.five() and S.two(): 3 + 5 + 2 = 10.
     */
    public static int sum() {
        return U.three() + E.five() + S.two();
    }
}
