/*
 * Turns package paths and trims into dotted text, for example [a,b] with class Foo gives
 * "a.b.Foo". An "all" element is shown as "*" and an "allDeep" element as "**".
 */
package gardatix.helper;

import common.types.PathArr;

import gardatix.types.Trim;
import gardatix.types.TrimElem;

import ocean.common.Err;

public class TrimHelper {

    public static String toString(Trim trim) {
        return getPackage(trim.getPack(), true) + getClass(trim.getElem());
    }

    private static String getClass(TrimElem elem) {
        if (elem.isClass()) {
            return elem.asClass();
        } else if (elem.isAll()) {
            return "*";
        } else if (elem.isAllDeep()) {
            return "**";
        } else {
            throw Err.err();
        }
    }

    public static String getAbsoluteClassName(PathArr pack, String name) {
        return getPackage(pack, true) + name;
    }

    /**
     * With lastDot set, a dot follows every segment, so [a,b] gives "a.b."; without it, the result
     * is "a.b". An empty path gives "" either way.
     */
    public static String getPackage(PathArr pack, boolean lastDot) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < pack.size(); i++) {
            buffer.append(pack.get(i));
            if (i < pack.size()-1 || lastDot) {
                buffer.append('.');
            }
        }
        return buffer.toString();
    }
}
