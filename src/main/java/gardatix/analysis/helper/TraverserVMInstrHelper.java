/*
 * Classifies each parsed bytecode instruction into one of the traversal kinds that CodeTraverser
 * branches on: nop (continue at the next pc), terminate (end the current path), conditional jump
 * (push the taken target and fall through), goto or jsr (move pc by the offset), and switch. get
 * dispatches on the instruction family, and the private methods descend into compares, calls,
 * mixed instructions and jumps. Any variant that matches no branch throws the Err.errM result
 * instead of being treated as a nop, so unknown input stops the traversal.
 */
package gardatix.analysis.helper;

import gartelio.types.CallInstruction;
import gartelio.types.CompareInstruction;
import gartelio.types.IfCmpValuesInstruction;
import gartelio.types.IfValueInstruction;
import gartelio.types.Instruction;
import gartelio.types.JumpInstruction;
import gartelio.types.MixedInstruction;

import gardatix.analysis.types.TraverserVMInstr;

import ocean.common.Err;

public class TraverserVMInstrHelper {

    /**
     * Store and arithmetic instructions never change control flow, so they become nop and the
     * traverser simply continues at the following pc.
     */
    public static TraverserVMInstr get(Instruction instr) {
        if (instr.isStore()) {
            return TraverserVMInstr.createNop();
        }
        else if (instr.isArithmetic()) {
            return TraverserVMInstr.createNop();
        }
        else if (instr.isCompare()) {
            return getFromCompare(instr.asCompare());
        }
        else if (instr.isCall()) {
            return getFromCall(instr.asCall());
        }
        else if (instr.isMixed()) {
            return getFromMixed(instr.asMixed());
        }
        // A family outside the five checked above is an error rather than a silent nop.
        throw Err.errM(instr);
    }

    /**
     * Comparisons that only push a result are nops; conditional branches become jumps, and both
     * switch forms are passed through whole so the traverser can read each case offset and the
     * default offset.
     */
    private static TraverserVMInstr getFromCompare(CompareInstruction instr) {
        if (instr.isCmpValues()) {
            return TraverserVMInstr.createNop();
        }
        else if (instr.isIfValue()) {
            return getFromIfValue(instr.asIfValue());
        }
        else if (instr.isIfCmpValues()) {
            return getFromIfCmpValues(instr.asIfCmpValues());
        }
        else if (instr.isTableswitch()) {
            return TraverserVMInstr.createSwitch(instr.asTableswitch());
        }
        else if (instr.isLookupswitch()) {
            return TraverserVMInstr.createSwitch(instr.asLookupswitch());
        }
        throw Err.errM(instr);
    }
    
    /**
     * All eight single-operand branches are treated alike: only the offset is kept, which
     * CodeTraverser adds to the branch's own pc, e.g. a branch at pc 10 with offset 7 pushes
     * target 17 while the path continues at the next instruction.
     */
    private static TraverserVMInstr getFromIfValue(IfValueInstruction instr) {
        final int asIfeq;
        if (instr.isIfeq()) {
            asIfeq = instr.asIfeq();
        }
        else if (instr.isIfne()) {
            asIfeq = instr.asIfne();
        }
        else if (instr.isIflt()) {
            asIfeq = instr.asIflt();
        }
        else if (instr.isIfge()) {
            asIfeq = instr.asIfge();
        }
        else if (instr.isIfgt()) {
            asIfeq = instr.asIfgt();
        }
        else if (instr.isIfle()) {
            asIfeq = instr.asIfle();
        }
        else if (instr.isIfnull()) {
            asIfeq = instr.asIfnull();
        }
        else if (instr.isIfnonnull()) {
            asIfeq = instr.asIfnonnull();
        }
        else {
            throw Err.errM(instr);
        }
        return TraverserVMInstr.createJump(asIfeq);
    }
    
    /**
     * Same treatment for two-operand int and reference comparisons; the condition itself is
     * dropped because the traversal explores both outcomes.
     */
    private static TraverserVMInstr getFromIfCmpValues(IfCmpValuesInstruction instr) {
        final int asIf_icmpeq;
        if (instr.isIf_icmpeq()) {
            asIf_icmpeq = instr.asIf_icmpeq();
        }
        else if (instr.isIf_icmpne()) {
            asIf_icmpeq = instr.asIf_icmpne();
        }
        else if (instr.isIf_icmplt()) {
            asIf_icmpeq = instr.asIf_icmplt();
        }
        else if (instr.isIf_icmpge()) {
            asIf_icmpeq = instr.asIf_icmpge();
        }
        else if (instr.isIf_icmpgt()) {
            asIf_icmpeq = instr.asIf_icmpgt();
        }
        else if (instr.isIf_icmple()) {
            asIf_icmpeq = instr.asIf_icmple();
        }
        else if (instr.isIf_acmpeq()) {
            asIf_icmpeq = instr.asIf_acmpeq();
        }
        else if (instr.isIf_acmpne()) {
            asIf_icmpeq = instr.asIf_acmpne();
        }
        else {
            throw Err.errM(instr);
        }
        return TraverserVMInstr.createJump(asIf_icmpeq);
    }            

    /**
     * Every return form ends the path; invoke instructions fall through, since the traversal stays
     * inside one method and does not follow the callee.
     */
    private static TraverserVMInstr getFromCall(CallInstruction instr) {
        if (instr.isIreturn()) {
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isLreturn()) {
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isFreturn()) {
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isDreturn()) {
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isAreturn()) {
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isReturn()) {
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isInvokevirtual() || instr.isInvokespecial() 
                || instr.isInvokestatic() || instr.isInvokeinterface()) {
            return TraverserVMInstr.createNop();
        }
        throw Err.errM(instr);
    }
    
    /**
     * Object creation, type checks, monitor and array instructions do not alter control flow.
     */
    private static TraverserVMInstr getFromMixed(MixedInstruction instr) {
        if (instr.isNew() || instr.isCheckcast() || instr.isInstanceof() || instr.isMonitorenter() 
                || instr.isMonitorexit() || instr.isArr()) {
            return TraverserVMInstr.createNop();
        }
        else if (instr.isJump()) {
            return getFromJump(instr.asJump());
        }
        else if (instr.isWide() && instr.asWide().getOpcode().isOpcode()
                && instr.asWide().getOpcode().asOpcode() == 0xA9) {
            // A wide ret ends the path like ret.
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isWide() || instr.isReserved() || instr.isNop()) {
            // Remaining wide, reserved and nop forms fall through; the wide-ret branch above must
            // stay ahead of this one or it would become a nop.
            return TraverserVMInstr.createNop();
        }
        throw Err.errM(instr);
    }
    
    /**
     * Goto and goto_w differ only in offset width, as do jsr and jsr_w; ret and athrow end the
     * path, and a handler is reached only through the entries CodeTraverser pushes from the
     * exception table before the instruction runs.
     */
    private static TraverserVMInstr getFromJump(JumpInstruction instr) {
        if (instr.isGoto()) {
            // CodeTraverser applies this offset only if the goto was not already visited with an
            // equal tag; otherwise the path ends.
            return TraverserVMInstr.createGoto(instr.asGoto());
        }
        else if (instr.isJsr()) {
            return TraverserVMInstr.createJsr(instr.asJsr());
        }
        else if (instr.isRet()) {
            // никак не идет. Путь здесь заканчивается.
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isAthrow()) {
            return TraverserVMInstr.createTerminate();
        }
        else if (instr.isGoto_w()) {
            return TraverserVMInstr.createGoto(instr.asGoto_w());
        }
        else if (instr.isJsr_w()) {
            return TraverserVMInstr.createJsr(instr.asJsr_w());
        }
        throw Err.errM(instr);
    }

}
