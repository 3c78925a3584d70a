/*
 * Callback that receives the shared CodePerformerTag, each performed instruction, and a log scoped
 * to the current method.
 */
package gardatix.analysis.analyzers.perf;

import gartelio.types.Instruction;

import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.types.CodePerformerTag;

public interface TagCodePerformerIntf {
	public void analyzeCode(CodePerformerTag tag, Instruction instr, PerformerLogStream log);
}
