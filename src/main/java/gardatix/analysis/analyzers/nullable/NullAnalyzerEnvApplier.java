/*
 * Keeps one nullness environment as either an ImmObj or a decoded NullANEnv, converting lazily and
 * caching the other form. Queries read the decoded env. Each add or remove stores the env returned
 * by the matching setter and drops the ImmObj, so the next getImm encodes it again. setImm does
 * the reverse. At least one form must be set at each call, as the Err.errN checks require.
 */
package gardatix.analysis.analyzers.nullable;

import gardatix.analysis.analyzers.types.ANIdConst;
import gardatix.analysis.analyzers.types.ANIdConstMap;
import gardatix.analysis.analyzers.types.ANOperandId;
import gardatix.analysis.analyzers.types.ANOperandIdMap;
import gardatix.analysis.analyzers.types.NullANEnv;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class NullAnalyzerEnvApplier {
	
	/**
	 * When both are set they describe the same state; any change clears the one that has gone
	 * stale.
	 */
	private ImmObj immOrNull;
	private NullANEnv envOrNull;
	
	public NullAnalyzerEnvApplier(ImmObj imm){
		this.immOrNull = imm;
	}
	
	
	
	public void setImm(ImmObj imm){
		this.immOrNull = imm;
		this.envOrNull = null;
	}

	public ImmObj getImm(){
		ImmObj imm = this.immOrNull;
		if(imm == null){
			 // No cached ImmObj means the env changed after the last encode, so it is encoded
			 // again and cached.
			 NullANEnv env = this.envOrNull;
			 Err.errN(env);
			 imm = env.toImm();
			 Err.errN(imm);
			 this.immOrNull = imm;
		}
		return imm;
	}
	
	private NullANEnv getEnv(){
		NullANEnv env = this.envOrNull;
		if(env == null){
			ImmObj imm = this.immOrNull;
			Err.errN(imm);
			env = NullANEnv.fromImm(imm);
			this.envOrNull = env;
		}
		return env;
	}
	
	public void addNullRef(ANOperandId op){
		 ANOperandIdMap map = this
		 	.getEnv()
		 	.getNullRefs();
		 
		 this.envOrNull = this.getEnv().setNullRefs(map.put(op));
		 // Clearing the ImmObj after storing the new env keeps getImm from returning the state
		 // from before this change.
		 this.immOrNull = null;
	}
	
	public void addNullableRef(ANOperandId op){
		 ANOperandIdMap map = this
		 	.getEnv()
		 	.getNullableRefs();
		 
		 this.envOrNull = this.getEnv().setNullableRefs(map.put(op));
		 this.immOrNull = null;
	}
	
	public void addVacantRef(ANOperandId op){
		 ANOperandIdMap map = this
		 	.getEnv()
		 	.getVacantRefs();
		 
		 this.envOrNull = this.getEnv().setVacantRefs(map.put(op));
		 this.immOrNull = null;
	}
	
	public void removeNullableRef(ANOperandId op){
		 ANOperandIdMap map = this
		 	.getEnv()
		 	.getNullableRefs();
		 
		 this.envOrNull = this.getEnv().setNullableRefs(map.remove(op.getId()));
		 this.immOrNull = null;
	}
	
	public boolean isNullRef(ANOperandId op){
		return this
			.getEnv()
			.getNullRefs()
			.hasKey(op.getId());
	}
	
	/**
	 * A known-null ref also counts as nullable, so an operand that is only in the null-refs map
	 * still returns true.
	 */
	public boolean isNullableRef(ANOperandId op){
		return this
				.getEnv()
				.getNullableRefs()
				.hasKey(op.getId()) ||
				this
				.getEnv()
				.getNullRefs()
				.hasKey(op.getId());
	}
	
	public boolean isVacantRef(ANOperandId op){
		return this
				.getEnv()
				.getVacantRefs()
				.hasKey(op.getId());
	}
	
	public void addConst(ANOperandId id, boolean value){
		 ANIdConstMap map = this
		 	.getEnv()
		 	.getConsts();
		 
		 this.envOrNull = this.getEnv().setConsts(map.put(ANIdConst.create(id.getId(),value))); 
		 this.immOrNull = null;
	}
	
	public void removeConst(ANOperandId id){
		 ANIdConstMap map = this
		 	.getEnv()
		 	.getConsts();
		 
		 this.envOrNull = this.getEnv().setConsts(map.remove(id.getId()));
		 this.immOrNull = null;		 
	}
	
	/**
	 * Returns false when no constant is recorded, so isZeroConst and isNoZeroConst can both be
	 * false for the same operand.
	 */
	public boolean isZeroConst(ANOperandId op){
		 ANIdConst anconst = this
		 	.getEnv()
		 	.getConsts()
		 	.tryGet(op.getId());
		 if(anconst == null) return false;
		 
		 return anconst.getZero();
	}
	
	public boolean isNoZeroConst(ANOperandId op){
		 ANIdConst anconst = this
			 	.getEnv()
			 	.getConsts()
			 	.tryGet(op.getId());
		 if(anconst == null) return false;
		 
		 return !anconst.getZero();
	}
}
