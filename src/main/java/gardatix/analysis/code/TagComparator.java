/*
 * Decides whether two traversal tags count as equal; CodeTraverser skips revisiting a branch
 * instruction when an equal tag is already recorded.
 */
package gardatix.analysis.code;

import m2.ocean.datatypes.ImmObj;

public interface TagComparator {

    boolean eq(ImmObj tag1, ImmObj tag2);

}
