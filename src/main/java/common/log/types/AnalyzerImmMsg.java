/*
 * Immutable message type with a single payload-free kind, noResultStore, tagged with variant 0 and
 * held as one shared instance. It is the payload of the imm kind of AnalyzerElemMsg.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerImmMsg extends ImmObj implements ImmConv {
	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public final static String TYPE_NAME = "AnalyzerImmMsg";
	
	/**
	 * createNoResultStore always returns this object, so every value of this type is the same
	 * instance.
	 */
	private final static AnalyzerImmMsg CONST_NORESULTSTORE = new AnalyzerImmMsg(0);
	
	private final int variant;
			
	private AnalyzerImmMsg(int variant) {
		this.variant = variant;
	}
	
	/* Selectors */
	
	public static AnalyzerImmMsg createNoResultStore() {
		return CONST_NORESULTSTORE;
	}
	
	/* Observers & unpacking */
	
	/* pattern matching */
	
	/* match shallow */
	
	public void match() {
		boolean ok =
			isNoResultStore();
		if (!ok) {
			throw Err.errM(this);
		}
	}
	
	public boolean isNoResultStore() {
		return variant == 0;
	}
	
	/* Conversion to string */
	
	public String toString() {
		if (isNoResultStore()) {
			return "noResultStore";
		}
		
		
		throw OceanException.err();
	}
	
	/* Equality */
	
	public boolean eq(AnalyzerImmMsg obj) {
		// With only one kind, any two values are equal. obj must be non-null because it is
		// dereferenced.
		if (isNoResultStore() && obj.isNoResultStore()) {
			return true;
		}
		return false;
	}
	
	public boolean equals(Object obj) {
		return obj instanceof AnalyzerImmMsg && eq((AnalyzerImmMsg)obj);
	}
	
	/* Converting to/from immutable form */
	
	public static AnalyzerImmMsg fromImm(ImmObj imm) {
		// Downcast only; imm must already be an AnalyzerImmMsg.
		return (AnalyzerImmMsg)imm;
	}
	public ImmObj toImm() {
		return this;
	}
	
	/* Converting to/from ImmTxt */
		
	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static AnalyzerImmMsg fromImmTxt(ImmTxtReader stream) {
		// Always throws, since this type has no text form to read.
		throw OceanException.err("no mapping to immtxt");
	}
	

}
