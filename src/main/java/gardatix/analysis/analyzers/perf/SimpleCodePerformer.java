/*
 * Walks every method in a MethodDefs through a CodePerformer and hands each instruction to a
 * SimpleCodePerformerIntf, with a PerformerLogStream named after the method. All methods share one
 * boxed-0 ImmObj tag and a comparator that treats all tags as equal, so the tags carry no analysis
 * state.
 */
package gardatix.analysis.analyzers.perf;

import gartelio.types.MethodDef;
import gartelio.types.MethodDefs;

import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.code.CodePerformer;
import gardatix.analysis.code.TagComparator;
import gardatix.analysis.log.AnalyzerLogStream;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class SimpleCodePerformer {
	
	public static void perf(SimpleCodePerformerIntf intf, MethodDefs methods, AnalyzerLogStream log){
		
		ImmObj imm = mkEmptyTag();
		TagComparator tagcmp = mkEmptyTagCmp();
		
		int L = methods.size();
		for(int i=0; i<L; i++){
			MethodDef method = methods.get(i);
			String name = method.getName();
			
			CodePerformer performer = CodePerformer.tryCreate(method, imm, tagcmp, log);
			// Methods for which tryCreate returns null are skipped, with no logging here.
			if(performer == null) continue;
			
			analyzeCode(intf, performer, name, log, imm);
		}
	}
	
	private static void analyzeCode(SimpleCodePerformerIntf intf , CodePerformer performer, String method, 
			AnalyzerLogStream log, ImmObj tag){
		
		PerformerLogStream plog = new PerformerLogStream(method, performer, log);
		// The same tag is passed as both arguments on every step, and the loop ends when next
		// returns false.
		while(performer.next(tag, tag)){
			intf.analyzeCode(performer.getInstr(), plog);
		}
	}
	

	
	private static ImmObj mkEmptyTag(){
		ImmObj obj = ImmObj.box(0);
		Err.errN(obj);
		return obj;
	}
	
	private static TagComparator mkEmptyTagCmp(){
		return new TagComparator() {
			
			// every pair of tags counts as equal
			@Override
			public boolean eq(ImmObj tag1, ImmObj tag2) {
				return true;
			}
		};
	}


}
