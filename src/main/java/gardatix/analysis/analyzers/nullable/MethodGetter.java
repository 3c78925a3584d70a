/*
 * Resolves a MethodRef to an ANMethodResult, logging through a PerformerLogStream, and tells
 * whether a ClassRef is external.
 */
package gardatix.analysis.analyzers.nullable;

import gartelio.types.ClassRef;
import gartelio.types.MethodRef;

import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.types.ANMethodResult;

public interface MethodGetter {
	
	public ANMethodResult get(MethodRef mr, PerformerLogStream log);
	public boolean isExternal(ClassRef cr);
}
