/*
 * Represents six instruction kinds as a tagged union. An int variant from 0 to 5 selects the kind,
 * and a single Object field holds its payload. Each create method fixes the variant for its
 * payload type, and each is method tests the tag. Each as method checks the tag and a non-null
 * payload before casting. toString, eq and both match methods branch on the tags in the same
 * order, so a new kind must be added to each of them.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ArithmeticInstruction extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "ArithmeticInstruction";

	/**
	 * Tags run op1=0, op2=1, neg=2, bit=3, iinc=4, cast=5; the is methods compare against these
	 * numbers.
	 */
	private final int variant;
	/**
	 * Holds the payload whose runtime type matches the tag. The create methods do not reject null,
	 * but the as accessors do.
	 */
	private final Object valueOrNull;
	
	private ArithmeticInstruction(int variant, Object value) {
		this.variant = variant;
		this.valueOrNull = value;
	}
	
	public static ArithmeticInstruction createOp1(ValueOpSet1Instruction value) {
		return new ArithmeticInstruction(0, value);
	}
	
	public static ArithmeticInstruction createOp2(ValueOpSet2Instruction value) {
		return new ArithmeticInstruction(1, value);
	}
	
	public static ArithmeticInstruction createNeg(ValueNegInstruction value) {
		return new ArithmeticInstruction(2, value);
	}
	
	public static ArithmeticInstruction createBit(BitOpInstruction value) {
		return new ArithmeticInstruction(3, value);
	}
	
	public static ArithmeticInstruction createIinc(IncLocalIx value) {
		return new ArithmeticInstruction(4, value);
	}
	
	public static ArithmeticInstruction createCast(CastValueInstruction value) {
		return new ArithmeticInstruction(5, value);
	}
	
	/**
	 * Builds the IncLocalIx payload and wraps it as variant 4. For example, mkIinc(3, 1) equals
	 * createIinc(IncLocalIx.create(3, 1)).
	 */
	public static ArithmeticInstruction mkIinc(int ix, int value) {
		return createIinc(IncLocalIx.create(ix, value));
	}
	
	public boolean isOp1() {
		return this.variant == 0;
	}
	
	/**
	 * OceanException.ensure fails if the tag is not op1 or the payload is null, so the cast only
	 * sees the expected type. The other as methods follow the same pattern.
	 */
	public ValueOpSet1Instruction asOp1() {
		OceanException.ensure(this.isOp1());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((ValueOpSet1Instruction)o);
	}

	public boolean isOp2() {
		return this.variant == 1;
	}
	
	public ValueOpSet2Instruction asOp2() {
		OceanException.ensure(this.isOp2());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((ValueOpSet2Instruction)o);
	}

	public boolean isNeg() {
		return this.variant == 2;
	}
	
	public ValueNegInstruction asNeg() {
		OceanException.ensure(this.isNeg());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((ValueNegInstruction)o);
	}

	public boolean isBit() {
		return this.variant == 3;
	}
	
	public BitOpInstruction asBit() {
		OceanException.ensure(this.isBit());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((BitOpInstruction)o);
	}

	public boolean isIinc() {
		return this.variant == 4;
	}
	
	public IncLocalIx asIinc() {
		OceanException.ensure(this.isIinc());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((IncLocalIx)o);
	}

	public boolean isCast() {
		return this.variant == 5;
	}
	
	public CastValueInstruction asCast() {
		OceanException.ensure(this.isCast());
		final Object o = this.valueOrNull;
		OceanException.ensure(o != null);
		return ((CastValueInstruction)o);
	}

	/**
	 * Only checks that the tag is one of the six known values; it never reads the payload.
	 */
	public void match() {
		if (isOp1()) {
		} else if (isOp2()) {
		} else if (isNeg()) {
		} else if (isBit()) {
		} else if (isIinc()) {
		} else if (isCast()) {
		} else {
			throw Err.errM(this);
		}
	}

	/**
	 * Also runs the matching accessor, so a null payload for the current tag fails here too.
	 */
	public void matchUnpack() {
		if (isOp1()) {
			asOp1();
		} else if (isOp2()) {
			asOp2();
		} else if (isNeg()) {
			asNeg();
		} else if (isBit()) {
			asBit();
		} else if (isIinc()) {
			asIinc();
		} else if (isCast()) {
			asCast();
		} else {
			throw Err.errM(this);
		}
	}
	
	/**
	 * Prints the kind name with the payload's own text in parentheses; for example, an op2 payload
	 * printing as X gives op2(X). An unknown tag throws.
	 */
	public String toString() {
		if (this.isOp1()) return ("op1(" +this.asOp1()+ ")");
		if (this.isOp2()) return ("op2(" +this.asOp2()+ ")");
		if (this.isNeg()) return ("neg(" +this.asNeg()+ ")");
		if (this.isBit()) return ("bit(" +this.asBit()+ ")");
		if (this.isIinc()) return ("iinc(" +this.asIinc()+ ")");
		if (this.isCast()) return ("cast(" +this.asCast()+ ")");

		throw OceanException.err();
	}
	
	/**
	 * Equal only when both tags match and the payloads are equal by the payload's equals;
	 * differing tags fall through to false. The argument must be non-null, because its is methods
	 * are called.
	 */
	public boolean eq(ArithmeticInstruction obj) {
		if (this.isOp1() && obj.isOp1()) return ArithmeticInstruction.eqOp1(this.asOp1(), obj.asOp1());
		if (this.isOp2() && obj.isOp2()) return ArithmeticInstruction.eqOp2(this.asOp2(), obj.asOp2());
		if (this.isNeg() && obj.isNeg()) return ArithmeticInstruction.eqNeg(this.asNeg(), obj.asNeg());
		if (this.isBit() && obj.isBit()) return ArithmeticInstruction.eqBit(this.asBit(), obj.asBit());
		if (this.isIinc() && obj.isIinc()) return ArithmeticInstruction.eqIinc(this.asIinc(), obj.asIinc());
		if (this.isCast() && obj.isCast()) return ArithmeticInstruction.eqCast(this.asCast(), obj.asCast());

		return false;
	}

	private static boolean eqOp1(ValueOpSet1Instruction o1, ValueOpSet1Instruction o2) {
		return o1.equals(o2);
	}

	private static boolean eqOp2(ValueOpSet2Instruction o1, ValueOpSet2Instruction o2) {
		return o1.equals(o2);
	}

	private static boolean eqNeg(ValueNegInstruction o1, ValueNegInstruction o2) {
		return o1.equals(o2);
	}

	private static boolean eqBit(BitOpInstruction o1, BitOpInstruction o2) {
		return o1.equals(o2);
	}

	private static boolean eqIinc(IncLocalIx o1, IncLocalIx o2) {
		return o1.equals(o2);
	}

	private static boolean eqCast(CastValueInstruction o1, CastValueInstruction o2) {
		return o1.equals(o2);
	}
	
	@Override
	public boolean equals(Object obj) {
		return ((obj instanceof ArithmeticInstruction) && eq((ArithmeticInstruction) obj));
	}

	/**
	 * Only a cast, so an ImmObj of another type fails with ClassCastException.
	 */
	public static ArithmeticInstruction fromImm(ImmObj imm) {
		return (ArithmeticInstruction)imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	/**
	 * Always throws, so this type cannot be read from ImmTxt.
	 */
	public static ArithmeticInstruction fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}
}
