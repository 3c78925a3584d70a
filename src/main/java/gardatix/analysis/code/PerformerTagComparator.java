/*
 * Treats two tags as VMEnv values and calls them equal only when the wrapped comparator accepts
 * their inner tags and their locals and stacks are also equal, checked in that order with
 * short-circuiting.
 */
package gardatix.analysis.code;

import gardatix.analysis.types.VMEnv;

import m2.ocean.datatypes.ImmObj;

/**
 * Для тегов-VMEnv's. Хоть шо-т.
 */
public class PerformerTagComparator implements TagComparator  {
    private final TagComparator tagcmp;

    public PerformerTagComparator(TagComparator tagcmp) {
        this.tagcmp = tagcmp;
    }

    public boolean eq(final ImmObj tag1, final ImmObj tag2) {
        final VMEnv env1 = VMEnv.fromImm(tag1);
        final VMEnv env2 = VMEnv.fromImm(tag2);
        return tagcmp.eq(env1.getTag(), env2.getTag())
                && env1.getLocals().eq(env2.getLocals())
                && env1.getStack().eq(env2.getStack());
    }

}
