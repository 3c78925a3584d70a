package gardatix.analysis.code;

import common.log.types.AnalyzerCodeMsg;

import gartelio.types.CatchedException;
import gartelio.types.CatchedExceptionType;
import gartelio.types.CatchedExceptions;
import gartelio.types.Instruction;
import gartelio.types.LineNumberTable;
import gartelio.types.MixedInstruction;
import gartelio.types.OpCode;
import gartelio.types.OpCodes;
import gartelio.types.ReservedInstruction;
import gartelio.types.SwitchElem;
import gartelio.types.SwitchElems;
import gartelio.types.SwitchInstr;

import java.util.Stack;

import gardatix.analysis.helper.StringHelper;
import gardatix.analysis.helper.TraverserVMInstrHelper;
import gardatix.analysis.log.CodeLogStream;
import gardatix.analysis.types.TraverserVMInstr;
import gardatix.analysis.types.VMExc;
import gardatix.analysis.types.VMExcs;
import gardatix.analysis.types.VMInstr;
import gardatix.analysis.types.VMOpCode;
import gardatix.analysis.types.VMOpCodes;
import gardatix.analysis.types.VMReturnAddress;

import m2.ocean.datatypes.ImmArray;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

/**
 * По опкодам и исключениям подготавливает структуры для обхода кода.
 */
public class CodeTraverser {
    /**
     * Shared marker returned by next() when traversal resumes at an exception handler. The
     * handler's own first instruction is decoded on the following call.
     */
    private final static VMInstr EXCEPTION_INSTR = VMInstr.createException(Instruction.createMixed(MixedInstruction.createReserved(ReservedInstruction.createException())));
    private final static boolean DEBUG = false;
	private VMOpCodes code;
    private VMExcs excsOrNull;
    private Stack jumpStack;
    /**
     * Count of top jump-stack entries pushed by the last branch or switch. next() overwrites their
     * tags with jumpTag before it pops anything.
     */
    private int lastJump; // 0|1|switchElems.size() (в первом случае из исключений вычеркнем, если надо).
    private int pc;
    private int jumps = 0;
    /**
     * jumps is never reset, so this caps the total number of stack pops over the whole traversal.
     */
    private final static int MAX_JUMPS = 500; // искусственно ограничиваем от слишком больших циклов
    
    private int currentPc;
    private ImmObj currentTagOrNull;
    private VMInstr currentInstrOrNull;
    
    private final TagComparator tagcmp;
    private final LineNumberTable lines;
    
    /**
     * Подготавливает структуру для обхода кода.
     * @param opcodes опкоды
     * @param excs исключения
     */
    public CodeTraverser(OpCodes opcodes, LineNumberTable lines, CatchedExceptions excs, TagComparator tagCmp) {
    	this.tagcmp = tagCmp;
    	this.lines = lines;
    	this.code = mkVMOpCodes(opcodes);
        this.excsOrNull = tryMkVMExcs(excs);
        this.jumpStack = new Stack();
        this.lastJump = 0;
        // With no opcodes pc starts at -1, and since the stack is empty the first next() returns
        // false.
        if (opcodes.size() > 0) {
        	this.pc = 0;
        }
        else {
        	this.pc = -1;
        }
        // Stays -1 until next() succeeds, and the getters fail while it is -1.
        this.currentPc = -1;
    }
    
    /**
     * Проборачиваем разрыв в цикле.
     */
    public void breakThrough() {
        // Drops fall-through, so the next call resumes from the jump stack.
        this.pc = -1;
    }

    /**
     * Чуть меньше проборачиваем разрыв цикла.
     */
    public void breakJump() {
        // Discards the target pushed by the last conditional jump. After a switch lastJump is
        // greater than 1 and the ensure fails. After a non-branching instruction this does
        // nothing.
        if (lastJump != 0) {
            Err.ensure(lastJump == 1);
            lastJump = 0;
            Err.errN(tryNextJumpNode());
        }
    }


    /**
     * Кидаем макросам подсказки для рефакторинга.
     * @param addr точка входа для рефакторнутого метода
     * @param tag тег
     */
    public void goTo(VMReturnAddress addr, Object tag) {
        // todo, добиться, чтобы обход стал, как для метода, вызваного в данном.
        // Сделаем, пока нам не укажут пальцем на предмет переинициализации тега.
        this.pc = addr.getAddr();
    }

    /**
     * Вернуть номер строки в терминах CodeLogStream.
     * Предполагается (навязываем), что номер - номер pc.
     * @return pc
     */
    public int getLineCounter() {
        // currentPc doubles as the line counter and is valid only after next() returned true.
        Err.ensure(currentPc != -1);
        return currentPc;
    }

    /**
     * Пытается найти номер строки для первой инструкции.
     * Если не удается, то возвращает -1
     * @return номер строки или -1
     */
    public int tryGetFirstLineNumber() {
        return tryFindPcLineNumber(0, lines);
    }

    /**
     * Пытается найти номер строки для текущей инструкции.
     * Если не удается, то возвращает -1
     * @return номер строки или -1
     */
    public int tryGetLineNumber() {
        Err.ensure(currentPc != -1);
        return tryFindPcLineNumber(currentPc, lines);
    }

    /**
     * Текущая инструкция. Внимание! могут быть расхождения, с тем, что пришло с конструктором.
     * Типизированная инструкция, особые случаи отслеживаются. Не доверяйте номеру, ищите по Instruction.
     * @return текущая инструкция
     */
    public VMInstr getInstr() {
        final VMInstr currentInstr = currentInstrOrNull;
        Err.ensure(currentPc != -1 && currentInstr != null);
        return currentInstr;
    }
    /**
     * Тег текущей инструкции. На успехе не должен быть нулём.
     * @return тег текущей инструкции.
     */
    public ImmObj getTag() {
        final ImmObj currentTag = currentTagOrNull;
        Err.ensure(currentPc != -1 && currentTag != null);
        return currentTag;
    }
    
    /**
     * Пытается получить следующую инструкцию.
     * При неуспехе возвращает false.
     * Предыдущая инструкция и тег могут стать неуместны.
     * Здесь нельзя сделать док, но тут проходит всь алгоритм обхода.
     * @param throughTag тег, для раскрутки прямого потока (следующий по pc)
     * @param jumpTag тег для раскрутки инструкции перехода (переход на следующий адрес не в терминах pc)
     * @param log для логирования 
     * @return true при успехе
     */
    public boolean next(ImmObj throughTag, ImmObj jumpTag, CodeLogStream log) {
        // обновим предыдущий jump
        if (lastJump != 0) {
            // Must run before popping: the entries pushed by the previous instruction are still on
            // top, and the node popped next may be one of them.
            updateJumpStack(lastJump, jumpTag);
            lastJump = 0;
        }
        // попробуем достать следующий jump
        if (pc == -1) {
            final JumpNode jump = tryNextJumpNode();
            if (jump == null) {
                currentPc = -1;
                return false;
            }
            // Exceeding the cap logs a refactor message and empties the stack, so this call and
            // every later one return false.
            if (++jumps > MAX_JUMPS) {
                // переоткрываем метод и рефакторнем.
                log.addMsg(AnalyzerCodeMsg.createRefactor());
                jumpStack.clear();
                return false; // skip
            }
            pc = jump.pc;
            throughTag = jump.tag;
            // An exception entry yields only the marker instruction. pc stays at the handler, so
            // the next call decodes it with the caller's throughTag.
            if (jump.exc) {
                currentPc = pc;
                currentTagOrNull = throughTag;
                currentInstrOrNull = EXCEPTION_INSTR;
                return true;
            }
        }
        currentPc = pc;
        nextInstruction(throughTag, log);
        return true;
    }

    /**
     * Decodes the instruction at pc, pushes pending targets and sets pc to the next instruction to
     * run, or to -1 to resume from the stack.
     */
    private void nextInstruction(ImmObj tag, CodeLogStream log) {
        final String position = StringHelper.mkString(pc);
        final VMOpCode vmopcode = code.tryGet(position);
        // For an unknown position, the current instruction is left as it was and the path ends.
        if (vmopcode == null) {
            // баг в обходе. Проблема не слишком серьезная, но тем не менее
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
            pc = -1;
            return; // skip
        }
        // слепленные блоки try..catch*..finally обладают подобным свойством
        // также это могут быть блоки catch, обладающие двумерным разбиением (более похоже на зло)
        doException(position, tag);
        
        // doException ran first, so a handler entry lies below any targets this instruction
        // pushes, which keeps lastJump's count of top entries correct.
        final Instruction baseInstr = vmopcode.getInstr();
        final TraverserVMInstr instr = TraverserVMInstrHelper.get(baseInstr);
        
        if (instr.isNop()) {
            pc = vmopcode.getPcAfter();
        }
        else if (instr.isTerminate()) {
            pc = -1;
        }
        else if (instr.isJump()) {
            // A branch already seen with an equal tag ends this path without pushing its target.
            // The instruction is still reported.
            if (doVisit(vmopcode, tag)) {
                lastJump = 1;
                // Offsets are relative to the branch's own pc. The target carries a placeholder
                // tag until the next call.
                addJumpStack(pc + instr.asJump());
                pc = vmopcode.getPcAfter();
            }
        }
        else if (instr.isGoto()) {
            if (doVisit(vmopcode, tag)) {
                // Goto is visit-checked too, so loops end once the tag repeats.
                pc += instr.asGoto();
            }
        }
        else if (instr.isJsr()) {
            // Jsr has no visit check. The reported instruction carries the return address, which
            // is the pc after the jsr.
            pc += instr.asJsr();
            currentTagOrNull = tag;
            final VMReturnAddress addr = VMReturnAddress.create(vmopcode.getPcAfter());
            currentInstrOrNull = VMInstr.mkJsr(addr, vmopcode.getInstr()); // содержит VMReturnAddress
            return; // занесено в следующий шаг
        }
        else if (instr.isSwitch()) {
            final SwitchInstr switchInstr = instr.asSwitch();
            if (doVisit(vmopcode, tag)) {
                final SwitchElems se = switchInstr.getSwitches();
                // With zero cases lastJump is 0 and nothing is retagged.
                this.lastJump = se.size();
                // Must use the switch pc before pc moves to the default target. Cases are pushed
                // and the default is followed.
                addSwitchToJumpStack(pc, tag, se);
                pc = pc + switchInstr.getDefaultOffs();
            }
        }
        else {
            throw Err.errM(instr);
        }
        currentTagOrNull = tag;
        currentInstrOrNull = VMInstr.createInstr(baseInstr);
    }
    
    /**
     * Pushes a handler entry when pc reaches a registered try start, then removes that start, so
     * each handler is queued at most once.
     */
    private void doException(String position, ImmObj tag) {
        final VMExcs localExcs = excsOrNull;
        if (localExcs != null) {
            final VMExc vexc = localExcs.tryGet(position);
            if (vexc != null) {
                // исключение может бросить. Нам надо идти на следующий шаг, но с добавлением обработчика.
                final JumpNode jn = new JumpNode(vexc.getHandler(), tag, true);
                jumpStack.push(jn);
                excsOrNull = localExcs.remove(position);
            }
        }
    }
    
    private boolean doVisit(VMOpCode vmopcode, ImmObj tag) {
        if (wasVisited(vmopcode, tag)) {
            pc = -1;
            return false; // skip
        }
        // put returns the updated map, which must be stored back.
        code = code.put(updVisited(vmopcode, tag));
        return true;
    }
    
    private VMOpCode updVisited(VMOpCode vmopcode, ImmObj tag) {
        final ImmArray arr = vmopcode.getVisited().add(tag);
        Err.errN(arr);
        return vmopcode.setVisited(arr);
    }

    /**
     * Linear scan in which equality is decided by the TagComparator.
     */
    private boolean wasVisited(VMOpCode vmopcode, ImmObj tag) {
        final ImmArray arr = vmopcode.getVisited();
        for (int i = 0; i < arr.size(); i++) {
            final ImmObj vis = arr.get(i);
            Err.errN(vis);
            if (tagcmp.eq(tag, vis)) {
                return true;
            }
        }
        return false;
    }
    
    private void addSwitchToJumpStack(int switchPc, ImmObj tag, SwitchElems elems) {
        for (int i = 0; i < elems.size(); i++) {
            final SwitchElem se = elems.get(i);
            jumpStack.push(new JumpNode(switchPc + se.getValueOffs(), tag, false));
        }
    }

    // Обновить теги верхних deep элементов стэка
    private void updateJumpStack(int deep, ImmObj tag) {
        // Precondition: the stack holds at least deep entries pushed by the last instruction.
        if (deep == 1) {
            final JumpNode jn = (JumpNode) jumpStack.peek();
            Err.errN(jn);
            jn.tag = tag;
        }
        else {
            int top = jumpStack.size();
            while (deep-- > 0) {
                final JumpNode jn = (JumpNode) jumpStack.get(--top);
                Err.errN(jn);
                jn.tag = tag;
            }
        }
    }

    private void addJumpStack(int targetPc) {
        final JumpNode jn = new JumpNode(targetPc);
        jumpStack.push(jn);
    }

    private JumpNode tryNextJumpNode() {
        if (jumpStack.empty())
            return null;
        else {
        	return (JumpNode) jumpStack.pop();
        }
    }
    
    /**
     * Positions are running sums of opcode sizes. Sizes 1, 3, 2 give positions 0, 1, 4 and pcAfter
     * 1, 4, 6.
     */
    private static VMOpCodes mkVMOpCodes(OpCodes opcodes) {
        VMOpCodes code = VMOpCodes.EMPTY;
        int pc = 0;
        for (int i = 0; i < opcodes.size(); i++) {
            final OpCode opcode = opcodes.get(i);
            final String position = StringHelper.mkString(pc);
            // ImmArray visitedTags, String positionString, int pcAfter, Instruction instr
            pc += opcode.getSize();
            ImmArray empty  = ImmArray.ZERO;
            Err.errN(empty);
            code = code.put(VMOpCode.create(empty, position, pc, opcode.getInstr()));
        }
        return code;
    }
    
    /**
     * Only typed catch entries are kept, keyed by start pc. Catch-all entries are skipped and any
     * other type throws. Returns null when none are kept, so doException skips lookups.
     */
    private static VMExcs tryMkVMExcs(CatchedExceptions excs) {
        VMExcs vexcs = VMExcs.EMPTY;
        for (int i = 0; i < excs.size(); i++) {
            final CatchedException exc = excs.get(i);
            final CatchedExceptionType type = exc.getCatchType();
            if (type.isRef()) {
                // VMExc(String position, int handler)
                final String position = StringHelper.mkString(exc.getStartPc());
                vexcs = vexcs.put(VMExc.create(position, exc.getHandlerPc()));
            }
            else if (!type.isAny()){
                throw Err.errM(type);
            }
        }
        return vexcs.size() == 0 ? null : vexcs;
    }

    /**
     * Assumes entries are sorted by startPc. A pc before the first entry gets the first line, and
     * an empty table gives -1.
     */
    private static int tryFindPcLineNumber(int pc, LineNumberTable lines) {
        int lineIdx = 0;
        int index = lines.size() - 1;
        // бинарный поиск последней записи со startPc <= pc
        while (lineIdx < index) {
            // Rounding middle up makes lineIdx = middle always advance, so the loop ends. For
            // example, startPcs 0, 5, 9 and pc 7 select entry 1.
            final int middle = ((lineIdx + index) >> 1) + 1;
            final int npc = lines.get(middle).getStartPc();
            if (pc > npc) {
                lineIdx = middle;
            }
            else if (pc < npc) {
                index = middle - 1;
            }
            else {
                lineIdx = middle;
                index = middle;
            }
        }
        return lines.size() == 0 ? -1 : lines.get(lineIdx).getLineNumber();
    }
    
    private static class JumpNode {
        public ImmObj tag;
        public final int pc;
        public final boolean exc; // обрабатываем исключение

        public JumpNode(int pc) {
            this.pc = pc;
            this.exc = false;
            // Placeholder tag, overwritten by updateJumpStack on the next call to next().
            final ImmObj obj = ImmObj.box("<null>");
            Err.errN(obj);
            this.tag = obj;
        }

        public JumpNode(int pc, ImmObj tag, boolean exc) {
            this.pc = pc;
            this.tag = tag;
            this.exc = exc;
        }
        
    }

}
