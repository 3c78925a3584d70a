/*
 * Tagged union of four array instruction kinds, with an int tag from 0 to 3 and an optional
 * payload. Three kinds carry a payload: a TypeDef, a ClassRef or a MultiArray. The arraylength
 * kind has none and is served from one shared instance. Accessors check the tag and a non-null
 * payload before casting. toString, eq and the match methods branch over the kinds in the same
 * order.
 */
package gartelio.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ArrayInstruction extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ArrayInstruction";

	/**
	 * createArraylength returns only this object. Its payload is null, so there is no accessor for
	 * this kind.
	 */
	private static final ArrayInstruction CONST_ARRAYLENGTH = new ArrayInstruction(2);

	private final int variant;
	private final Object valueOrNull;
	
	/**
	 * Payload-free constructor; only the arraylength constant uses it.
	 */
	private ArrayInstruction(int variant) {
		this.variant = variant;
		this.valueOrNull = null;
	}
	
	private ArrayInstruction(int variant, Object value) {
		this.variant = variant;
		this.valueOrNull = value;
	}
	
	public static ArrayInstruction createNewarray(TypeDef value) {
		return new ArrayInstruction(0, value);
	}
	
	public static ArrayInstruction createAnewarray(ClassRef value) {
		return new ArrayInstruction(1, value);
	}
	
	public static ArrayInstruction createArraylength() {
		return CONST_ARRAYLENGTH;
	}
	
	public static ArrayInstruction createMultianewarray(MultiArray value) {
		return new ArrayInstruction(3, value);
	}
	
	/**
	 * Builds the ClassRef from the package path, class name and ndesc string, then wraps it as
	 * variant 1.
	 */
	public static ArrayInstruction mkAnewarray(PathArr pack, String className, String ndesc) {
		return createAnewarray(ClassRef.create(pack, className, ndesc));
	}
	
	/**
	 * Wraps a MultiArray built from dim and type as variant 3.
	 */
	public static ArrayInstruction mkMultianewarray(int dim, ClassRef type) {
		return createMultianewarray(MultiArray.create(dim, type));
	}
	
	public boolean isNewarray() {
		return this.variant == 0;
	}
	
	/**
	 * Fails unless the tag is 0 and a payload is present.
	 */
	public TypeDef asNewarray() {
		OceanException.ensure(this.isNewarray());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((TypeDef)o);
	}

	public boolean isAnewarray() {
		return this.variant == 1;
	}
	
	public ClassRef asAnewarray() {
		OceanException.ensure(this.isAnewarray());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((ClassRef)o);
	}

	public boolean isArraylength() {
		return this.variant == 2;
	}
	
	public boolean isMultianewarray() {
		return this.variant == 3;
	}
	
	public MultiArray asMultianewarray() {
		OceanException.ensure(this.isMultianewarray());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((MultiArray)o);
	}

	public void match() {
		if (isNewarray()) {
		} else if (isAnewarray()) {
		} else if (isArraylength()) {
		} else if (isMultianewarray()) {
		} else {
			throw Err.errM(this);
		}
	}

	public void matchUnpack() {
		if (isNewarray()) {
			asNewarray();
		} else if (isAnewarray()) {
			asAnewarray();
		} else if (isArraylength()) {
		} else if (isMultianewarray()) {
			asMultianewarray();
		} else {
			throw Err.errM(this);
		}
	}
	
	public String toString() {
		if (this.isNewarray()) return ("newarray(" +this.asNewarray()+ ")");
		if (this.isAnewarray()) return ("anewarray(" +this.asAnewarray()+ ")");
		// Printed without parentheses because there is no payload.
		if (this.isArraylength()) return ("arraylength");
		if (this.isMultianewarray()) return ("multianewarray(" +this.asMultianewarray()+ ")");

		throw OceanException.err();
	}
	
	public boolean eq(ArrayInstruction obj) {
		if (this.isNewarray() && obj.isNewarray()) return ArrayInstruction.eqNewarray(this.asNewarray(), obj.asNewarray());
		if (this.isAnewarray() && obj.isAnewarray()) return ArrayInstruction.eqAnewarray(this.asAnewarray(), obj.asAnewarray());
		// Arraylength values carry nothing to compare, so a shared tag is enough.
		if (this.isArraylength() && obj.isArraylength()) return true;
		if (this.isMultianewarray() && obj.isMultianewarray()) return ArrayInstruction.eqMultianewarray(this.asMultianewarray(), obj.asMultianewarray());

		return false;
	}

	private static boolean eqNewarray(TypeDef o1, TypeDef o2) {
		return o1.equals(o2);
	}

	private static boolean eqAnewarray(ClassRef o1, ClassRef o2) {
		return o1.equals(o2);
	}

	private static boolean eqMultianewarray(MultiArray o1, MultiArray o2) {
		return o1.equals(o2);
	}
	
	@Override
	public boolean equals(Object obj) {
		return ((obj instanceof ArrayInstruction) && eq((ArrayInstruction) obj));
	}

	public static ArrayInstruction fromImm(ImmObj imm) {
		return (ArrayInstruction)imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	/**
	 * Always throws, so no text form can be read.
	 */
	public static ArrayInstruction fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}
}
