/*
 * Enumerates twelve shift and bitwise operations as payload-free values identified by an int tag.
 * Each create method returns one of twelve shared constants, so no instances are made beyond
 * those. The is methods test the tag, toString gives the lowercase mnemonic, and eq matches the
 * tags pairwise. Conversion to ImmObj is by identity, and reading from ImmTxt always throws.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BitOpInstruction extends ImmObj implements ImmConv {

	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "BitOpInstruction";

	/**
	 * Tags 0 to 11 follow the pair order shl, shr, ushr, and, or, xor, with the i form even and
	 * the l form odd. For example, CONST_IOR is 8 and CONST_LOR is 9.
	 */
	private static final BitOpInstruction CONST_ISHL = new BitOpInstruction(0);
	private static final BitOpInstruction CONST_LSHL = new BitOpInstruction(1);
	private static final BitOpInstruction CONST_ISHR = new BitOpInstruction(2);
	private static final BitOpInstruction CONST_LSHR = new BitOpInstruction(3);
	private static final BitOpInstruction CONST_IUSHR = new BitOpInstruction(4);
	private static final BitOpInstruction CONST_LUSHR = new BitOpInstruction(5);
	private static final BitOpInstruction CONST_IAND = new BitOpInstruction(6);
	private static final BitOpInstruction CONST_LAND = new BitOpInstruction(7);
	private static final BitOpInstruction CONST_IOR = new BitOpInstruction(8);
	private static final BitOpInstruction CONST_LOR = new BitOpInstruction(9);
	private static final BitOpInstruction CONST_IXOR = new BitOpInstruction(10);
	private static final BitOpInstruction CONST_LXOR = new BitOpInstruction(11);

	private final int variant;
	
	/**
	 * Private and called only by the constants above, so every instance has a tag in 0..11.
	 */
	private BitOpInstruction(int variant) {
		this.variant = variant;
	}
	
	public static BitOpInstruction createIshl() {
		return CONST_ISHL;
	}
	
	public static BitOpInstruction createLshl() {
		return CONST_LSHL;
	}
	
	public static BitOpInstruction createIshr() {
		return CONST_ISHR;
	}
	
	public static BitOpInstruction createLshr() {
		return CONST_LSHR;
	}
	
	public static BitOpInstruction createIushr() {
		return CONST_IUSHR;
	}
	
	public static BitOpInstruction createLushr() {
		return CONST_LUSHR;
	}
	
	public static BitOpInstruction createIand() {
		return CONST_IAND;
	}
	
	public static BitOpInstruction createLand() {
		return CONST_LAND;
	}
	
	public static BitOpInstruction createIor() {
		return CONST_IOR;
	}
	
	public static BitOpInstruction createLor() {
		return CONST_LOR;
	}
	
	public static BitOpInstruction createIxor() {
		return CONST_IXOR;
	}
	
	public static BitOpInstruction createLxor() {
		return CONST_LXOR;
	}
	
	/**
	 * Checks that the tag is one of the twelve. Since all instances come from the constants, the
	 * error branch needs a tag outside 0..11.
	 */
	public void match() {
		if (isIshl()) {
		} else if (isLshl()) {
		} else if (isIshr()) {
		} else if (isLshr()) {
		} else if (isIushr()) {
		} else if (isLushr()) {
		} else if (isIand()) {
		} else if (isLand()) {
		} else if (isIor()) {
		} else if (isLor()) {
		} else if (isIxor()) {
		} else if (isLxor()) {
		} else {
			throw Err.errM(this);
		}
	}

	public boolean isIshl() {
		return this.variant == 0;
	}

	public boolean isLshl() {
		return this.variant == 1;
	}

	public boolean isIshr() {
		return this.variant == 2;
	}

	public boolean isLshr() {
		return this.variant == 3;
	}

	public boolean isIushr() {
		return this.variant == 4;
	}

	public boolean isLushr() {
		return this.variant == 5;
	}

	public boolean isIand() {
		return this.variant == 6;
	}

	public boolean isLand() {
		return this.variant == 7;
	}

	public boolean isIor() {
		return this.variant == 8;
	}

	public boolean isLor() {
		return this.variant == 9;
	}

	public boolean isIxor() {
		return this.variant == 10;
	}

	public boolean isLxor() {
		return this.variant == 11;
	}

	/**
	 * Returns the lowercase name of the tag; for example, tag 4 gives iushr. An unknown tag
	 * throws.
	 */
	public String toString() {
		if (this.isIshl()) return ("ishl");
		if (this.isLshl()) return ("lshl");
		if (this.isIshr()) return ("ishr");
		if (this.isLshr()) return ("lshr");
		if (this.isIushr()) return ("iushr");
		if (this.isLushr()) return ("lushr");
		if (this.isIand()) return ("iand");
		if (this.isLand()) return ("land");
		if (this.isIor()) return ("ior");
		if (this.isLor()) return ("lor");
		if (this.isIxor()) return ("ixor");
		if (this.isLxor()) return ("lxor");

		throw OceanException.err();
	}
	
	/**
	 * Two values are equal exactly when their tags match. Because each tag has one shared
	 * instance, this agrees with reference equality. The argument must be non-null, because its is
	 * methods are called.
	 */
	public boolean eq(BitOpInstruction obj) {
		if (this.isIshl() && obj.isIshl()) return true;
		if (this.isLshl() && obj.isLshl()) return true;
		if (this.isIshr() && obj.isIshr()) return true;
		if (this.isLshr() && obj.isLshr()) return true;
		if (this.isIushr() && obj.isIushr()) return true;
		if (this.isLushr() && obj.isLushr()) return true;
		if (this.isIand() && obj.isIand()) return true;
		if (this.isLand() && obj.isLand()) return true;
		if (this.isIor() && obj.isIor()) return true;
		if (this.isLor() && obj.isLor()) return true;
		if (this.isIxor() && obj.isIxor()) return true;
		if (this.isLxor() && obj.isLxor()) return true;

		return false;
	}

	@Override
	public boolean equals(Object obj) {
		return ((obj instanceof BitOpInstruction) && eq((BitOpInstruction) obj));
	}

	/**
	 * Only a cast, so an ImmObj of another type fails with ClassCastException.
	 */
	public static BitOpInstruction fromImm(ImmObj imm) {
		return (BitOpInstruction)imm;
	}

	public ImmObj toImm() {
		return this;
	}

	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	/**
	 * Always throws, so these values cannot be read from ImmTxt.
	 */
	public static BitOpInstruction fromImmTxt(ImmTxtReader stream) {
		throw OceanException.err("no mapping to immtxt");
	}
}
