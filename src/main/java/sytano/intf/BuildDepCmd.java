package sytano.intf;

import m2.ocean.datatypes.ImmObj;

import sytano.log.BuildLogStream;
import sytano.types.DepOption;
import sytano.types.Env;

public interface BuildDepCmd {

    /**
     * Sytano passes allDeeps true for auto-build nodes and false for `this` builds.
     */
    DepOption build(ImmObj depInfo, Env env, boolean allDeeps, BuildLogStream log);

}
