/*
 * Analyzer input: dereferences after Chk.errN, reported unless chk.Chk is named an error
 * interface.
 */
package nul;

import chk.Chk;

public class Checked {
    public int len(String sOrNull) {
        Chk.errN(sOrNull);
        return sOrNull.length();
    }
}
