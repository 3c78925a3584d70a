/*
 * Callback that receives each instruction of a performed method along with its method-scoped log.
 */
package gardatix.analysis.analyzers.perf;

import gartelio.types.Instruction;

import gardatix.analysis.analyzers.log.PerformerLogStream;

public interface SimpleCodePerformerIntf {
	public void analyzeCode(Instruction instr, PerformerLogStream log);
}
