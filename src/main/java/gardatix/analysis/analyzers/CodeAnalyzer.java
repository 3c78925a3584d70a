/*
 * Contract for analyzers that inspect a single class definition and write their findings to a log.
 */
package gardatix.analysis.analyzers;

import gartelio.types.ClassDef;

import gardatix.analysis.log.AnalyzerLogStream;

public interface CodeAnalyzer {
  void analyze(ANClassGetter.Intf classes, ClassDef toanalyze, AnalyzerLogStream log);
}
