/*
 * Converts a BBoxANRuleImm, whose two class fields are strings, into a BBoxANRule by passing each
 * string through ClassRefHelper.create and combining both results.
 */
package gardatix.analysis.analyzers.config.helper;

import gartelio.types.ClassRef;

import gardatix.analysis.analyzers.config.types.BBoxANRule;
import gardatix.analysis.analyzers.config.types.BBoxANRuleImm;
import gardatix.helper.ClassRefHelper;

public class BBoxConfigHelper {

    public static BBoxANRule getFromImm(BBoxANRuleImm imm) {
        ClassRef boxcls = ClassRefHelper.create(imm.getBoxcls());
        ClassRef usecls = ClassRefHelper.create(imm.getUsecls());
        return BBoxANRule.create(boxcls, usecls);
    }
}
