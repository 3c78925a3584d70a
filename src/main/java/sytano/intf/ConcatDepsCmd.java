package sytano.intf;

import m2.ocean.datatypes.ImmArray;

import sytano.types.DepOption;

public interface ConcatDepsCmd {

    /**
     * Merges deps into one; Sytano treats an error result as a failed build.
     */
    DepOption concat(ImmArray deps);

}
