/*
 * Hook that Sytano uses to narrow an environment by a cutter object.
 */
package sytano.intf;

import m2.ocean.datatypes.ImmObj;

import sytano.log.CutLogStream;
import sytano.types.Env;

public interface CutEnvCmd {

    Env cut(Env inEnv, ImmObj cutter, CutLogStream log);

}
