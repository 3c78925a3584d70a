/*
 * Base for scalar values whose default equality compares asString results, so two instances whose
 * asString both return "5" are equal.
 */
package m2.ocean.datatypes;

public abstract class ImmSimple extends ImmObj {
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || !(obj instanceof ImmSimple)
                || !(((ImmSimple) obj).asString().equals(asString()))) {
            return false;
        }
        return true;
    }
}
