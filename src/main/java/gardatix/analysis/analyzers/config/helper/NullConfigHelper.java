/*
 * Builds a NullANIntfRule from a NullANIntfRuleImm, turning the interface string into a ClassRef
 * through ClassRefHelper.create and passing the method name and argument number through unchanged.
 */
package gardatix.analysis.analyzers.config.helper;

import gartelio.types.ClassRef;

import gardatix.analysis.analyzers.config.types.NullANIntfRule;
import gardatix.analysis.analyzers.config.types.NullANIntfRuleImm;
import gardatix.helper.ClassRefHelper;

public class NullConfigHelper {

    public static NullANIntfRule getFromImm(NullANIntfRuleImm imm) {
        ClassRef intf = ClassRefHelper.create(imm.getIntf());
        String mth = imm.getMethod();
        int arg = imm.getArgument();
        return NullANIntfRule.create(intf, mth, arg);
    }
}
