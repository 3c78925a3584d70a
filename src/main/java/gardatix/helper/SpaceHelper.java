/*
 * Treats a Space as a list of Trims and provides union and intersection over it. sum adds a trim
 * only when no member already covers it, and first drops members that the new trim covers. So
 * summing into an irredundant space keeps it irredundant. Intersection takes each rule on its own
 * and joins the partial results. Coverage is decided by isTrimPrefixOfTrim, which combines
 * PathHelper.calcPrefixPacks on the package paths with the kind of each trim element.
 */
package gardatix.helper;

import gardatix.types.Space;
import gardatix.types.Trim;
import gardatix.types.TrimElem;
import gardatix.types.Trims;

import ocean.common.Err;

public class SpaceHelper {

    /**
     * Make sum of two spaces
     */
    public static Space sum(Space s1, Space s2) {
        int L = s2.size();
        for (int i = 0; i < L; i++) {
            s1 = sum(s1, s2.get(i));
        }
        return s1;
    }

    /**
     * A covered member is removed and i is stepped back, so the element shifted into slot i is
     * still checked. For example, with {a.Foo} and the rule a.* on the same package, a.Foo is
     * dropped and a.* is appended. If a member already covers the rule, the space is returned
     * unchanged.
     */
    public static Space sum(Space s1, Trim rule) {
        for (int i = 0; i < s1.size(); i++) {
            if (isTrimPrefixOfTrim(rule, s1.get(i))) {
                s1 = s1.remove(i);
                i--;
            } else if (isTrimPrefixOfTrim(s1.get(i), rule)) {
                return s1;
            }
        }
        return s1.add(rule);
    }

    /**
     * Returns intersection of two spaces.
     */
    public static Space intersection(Space s1, Space s2) {
        // s1 is intersected with each trim of s2 separately, and the results are joined.
        Space intersec = Space.EMPTY;
        int L = s2.size();
        for (int i = 0; i < L; i++) {
            intersec = intersec.concat(intersection(s1, s2.get(i)));
        }
        return intersec;
    }

    public static Space intersection(Space s, Trims rules) {
        Space intersec = Space.EMPTY;
        int L = rules.size();
        for (int i = 0; i < L; i++) {
            intersec = intersec.concat(intersection(s, rules.get(i)));
        }
        return intersec;
    }

    /**
     * For each member, the narrower of the pair is kept: the member when the rule covers it, and
     * the rule when the member covers it. Unrelated members contribute nothing.
     */
    public static Space intersection(Space s, Trim rule) {
        Space intersec = Space.EMPTY;
        for (int i = 0; i < s.size(); i++) {
            if (isTrimPrefixOfTrim(rule, s.get(i))) {
                intersec = intersec.add(s.get(i));
            } else if (isTrimPrefixOfTrim(s.get(i), rule)) {
                intersec = intersec.add(rule);
            }
        }
        return intersec;
    }


    /**
     * Checks whether trim t1 covers everything described by trim t2.
     */
    private static boolean isTrimPrefixOfTrim(Trim t1, Trim t2) {
        TrimElem e1 = t1.getElem();
        TrimElem e2 = t2.getElem();
        int packCmp = PathHelper.calcPrefixPacks(t1.getPack(), t2.getPack());
        // A package result of 0 lets "all" and "allDeep" cover anything, while a class covers only
        // the same class name. A result of 1 lets only "allDeep" cover, and any other result never
        // does.
        if (packCmp == 0) {
            if (e1.isClass()) {
                if (e2.isAll()) { 
                    return false;
                } else if (e2.isAllDeep()) {
                    return false;
                } else if (e2.isClass()) {
                    return e1.asClass().equals(e2.asClass());
                } else {
                    throw Err.errM(e2);
                }
            } else if (e1.isAll()) {
                return true;
            } else if (e1.isAllDeep()) {
                return true;
            } else {
                throw Err.err();
            }
        } else if (packCmp == 1) {
            if (e1.isClass()) {
                return false;
            } else if (e1.isAll()) {
                return false;
            } else if (e1.isAllDeep()) {
                return true;
            } else {
                throw Err.err();
            }
        } else {
            return false;
        }
    }

}
