/*
 * Runs the same walk as SimpleCodePerformer, but forwards a caller-supplied CodePerformerTag with
 * each instruction to a TagCodePerformerIntf. The one tag object is passed for every instruction
 * of every method, so the callback sees the same instance throughout. The performer's own ImmObj
 * tag is a constant boxed 0, compared by an always-equal comparator.
 */
package gardatix.analysis.analyzers.perf;

import gartelio.types.MethodDef;
import gartelio.types.MethodDefs;

import gardatix.analysis.analyzers.log.PerformerLogStream;
import gardatix.analysis.analyzers.types.CodePerformerTag;
import gardatix.analysis.code.CodePerformer;
import gardatix.analysis.code.TagComparator;
import gardatix.analysis.log.AnalyzerLogStream;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class TagCodePerformer {
	
	public static void perf(TagCodePerformerIntf intf, MethodDefs methods, CodePerformerTag tag, AnalyzerLogStream log){
		
		ImmObj imm = mkEmptyTag();
		TagComparator tagcmp = mkEmptyTagCmp();
		
		int L = methods.size();
		for(int i=0; i<L; i++){
			MethodDef method = methods.get(i);
			String name = method.getName();
			
			CodePerformer performer = CodePerformer.tryCreate(method, imm, tagcmp, log);
			// Skips methods for which no performer could be created.
			if(performer == null) continue;
			
			analyzeCode(tag, intf, performer, name, log, imm);
		}
	}
	
	private static void analyzeCode(CodePerformerTag tag, TagCodePerformerIntf intf , CodePerformer performer, String method, 
			AnalyzerLogStream log, ImmObj imm){
		
		PerformerLogStream plog = new PerformerLogStream(method, performer, log);
		// Steps until next returns false, passing the constant ImmObj as both arguments.
		while(performer.next(imm, imm)){
			intf.analyzeCode(tag, performer.getInstr(), plog);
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
