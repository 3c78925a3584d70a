/*
 * Wraps one of ten kinds of analyzer log message in a single immutable tagged value. An int
 * variant from 0 to 9 selects the kind, and valueOrNull holds that kind's payload message, which
 * is null only for the payload-free noClass kind. Values are built through the static create
 * methods and tested with the is methods. The as methods unpack them after checking both the tag
 * and that a payload is present. toString, eq and matchUnpack all dispatch on the tag in the same
 * order and hand text and equality to the payload types.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerElemMsg extends ImmObj implements ImmConv {
	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public final static String TYPE_NAME = "AnalyzerElemMsg";
	
	/**
	 * Shared instance for the payload-free variant 0, so createNoClass never allocates and every
	 * noClass value is this one object.
	 */
	private final static AnalyzerElemMsg CONST_NOCLASS = new AnalyzerElemMsg(0);
	
	/**
	 * Tag set by the create methods: 0 noClass, 1 cmp, 2 imm, 3 inheritance, 4 match, 5
	 * nonPublicPrivate, 6 publicNonFinal, 7 null, 8 code, 9 bbox.
	 */
	private final int variant;
	/**
	 * Each create method takes a parameter of the payload type for its tag, so the runtime type
	 * always matches the tag, which is what the casts in the as methods depend on.
	 */
	private final Object valueOrNull;
			
	private AnalyzerElemMsg(int variant) {
		this.variant = variant;
		this.valueOrNull = null;
	}
	
	private AnalyzerElemMsg(int variant, Object value) {
		this.variant = variant;
		this.valueOrNull = value;
	}

	/* Selectors */
	
	public static AnalyzerElemMsg createNoClass() {
		return CONST_NOCLASS;
	}
	/**
	 * No create method checks value, so a null payload is accepted here. It is rejected later by
	 * the matching as method, and therefore by toString, eq and matchUnpack.
	 */
	public static AnalyzerElemMsg createCmp(AnalyzerCmpMsg value) {
		return new AnalyzerElemMsg(1, value);
	}
	public static AnalyzerElemMsg createImm(AnalyzerImmMsg value) {
		return new AnalyzerElemMsg(2, value);
	}
	public static AnalyzerElemMsg createInheritance(AnalyzerInheritanceMsg value) {
		return new AnalyzerElemMsg(3, value);
	}
	public static AnalyzerElemMsg createMatch(AnalyzerMatchMsg value) {
		return new AnalyzerElemMsg(4, value);
	}
	public static AnalyzerElemMsg createNonPublicPrivate(AnalyzerNoPublicPrivateMsg value) {
		return new AnalyzerElemMsg(5, value);
	}
	public static AnalyzerElemMsg createPublicNonFinal(AnalyzerPublicNonFinalMsg value) {
		return new AnalyzerElemMsg(6, value);
	}
	public static AnalyzerElemMsg createNull(AnalyzerNullMsg value) {
		return new AnalyzerElemMsg(7, value);
	}
	public static AnalyzerElemMsg createCode(AnalyzerCodeMsg value) {
		return new AnalyzerElemMsg(8, value);
	}
	public static AnalyzerElemMsg createBbox(AnalyzerBBoxMsg value) {
		return new AnalyzerElemMsg(9, value);
	}
	
	
	/* Observers & unpacking */

	
	public boolean isNoClass() {
		return variant == 0;
	}
	
	/* no arguments */
	
	public boolean isCmp() {
		return variant == 1;
	}
	public AnalyzerCmpMsg asCmp() {
		// Fails through OceanException.ensure unless the tag is cmp, then again if no payload was
		// stored; every other as method makes the same two checks for its own tag.
		OceanException.ensure(isCmp());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerCmpMsg)o;
	}
	public boolean isImm() {
		return variant == 2;
	}
	public AnalyzerImmMsg asImm() {
		OceanException.ensure(isImm());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerImmMsg)o;
	}
	public boolean isInheritance() {
		return variant == 3;
	}
	public AnalyzerInheritanceMsg asInheritance() {
		OceanException.ensure(isInheritance());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerInheritanceMsg)o;
	}
	public boolean isMatch() {
		return variant == 4;
	}
	public AnalyzerMatchMsg asMatch() {
		OceanException.ensure(isMatch());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerMatchMsg)o;
	}
	public boolean isNonPublicPrivate() {
		return variant == 5;
	}
	public AnalyzerNoPublicPrivateMsg asNonPublicPrivate() {
		OceanException.ensure(isNonPublicPrivate());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerNoPublicPrivateMsg)o;
	}
	public boolean isPublicNonFinal() {
		return variant == 6;
	}
	public AnalyzerPublicNonFinalMsg asPublicNonFinal() {
		OceanException.ensure(isPublicNonFinal());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerPublicNonFinalMsg)o;
	}
	public boolean isNull() {
		return variant == 7;
	}
	public AnalyzerNullMsg asNull() {
		OceanException.ensure(isNull());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerNullMsg)o;
	}
	public boolean isCode() {
		return variant == 8;
	}
	public AnalyzerCodeMsg asCode() {
		OceanException.ensure(isCode());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerCodeMsg)o;
	}
	public boolean isBbox() {
		return variant == 9;
	}
	public AnalyzerBBoxMsg asBbox() {
		OceanException.ensure(isBbox());
		Object o = valueOrNull;
		OceanException.ensure(o != null);
		return (AnalyzerBBoxMsg)o;
	}
	
	/* pattern matching */
	
	/* match shallow */
	
	public void match() {
		// Shallow check: only the tag is tested and payloads are not read, so a value built with a
		// null payload passes here.
		boolean ok =
			isNoClass() || isCmp() || isImm() || isInheritance() || isMatch() || isNonPublicPrivate() || isPublicNonFinal() || isNull() || isCode() || isBbox();
		if (!ok) {
			throw Err.errM(this);
		}
	}
	
	/* match deep: exaustive pattern matching (as used in Erlang/Ocaml) */
	
	public void matchUnpack() {
		// Deep check: each payload is also unpacked, so a null payload fails in its as method even
		// though the tag is valid.
		if (isNoClass()) {
			/* no fields */
		} else if (isCmp()) {
			asCmp();
		} else if (isImm()) {
			asImm();
		} else if (isInheritance()) {
			asInheritance();
		} else if (isMatch()) {
			asMatch();
		} else if (isNonPublicPrivate()) {
			asNonPublicPrivate();
		} else if (isPublicNonFinal()) {
			asPublicNonFinal();
		} else if (isNull()) {
			asNull();
		} else if (isCode()) {
			asCode();
		} else {
			// Tags 0 to 8 are handled above, so only bbox is left. The private constructors are
			// called only with 0 to 9, so this throw is not reached for values built by the create
			// methods.
			if (!isBbox()) {
				throw Err.errM(this);
			}
			asBbox();
		}
	}

	/* Conversion to string */
	
	public String toString() {
		// Prints the kind name followed by the payload text in parentheses; for example
		// createImm(AnalyzerImmMsg.createNoResultStore()) prints imm(noResultStore).
		if (isNoClass()) {
			return "noClass";
		}
		if (isCmp()) {
			return "cmp(" + asCmp() + ")";
		}
		if (isImm()) {
			return "imm(" + asImm() + ")";
		}
		if (isInheritance()) {
			return "inheritance(" + asInheritance() + ")";
		}
		if (isMatch()) {
			return "match(" + asMatch() + ")";
		}
		if (isNonPublicPrivate()) {
			return "nonPublicPrivate(" + asNonPublicPrivate() + ")";
		}
		if (isPublicNonFinal()) {
			return "publicNonFinal(" + asPublicNonFinal() + ")";
		}
		if (isNull()) {
			return "null(" + asNull() + ")";
		}
		if (isCode()) {
			return "code(" + asCode() + ")";
		}
		if (isBbox()) {
			return "bbox(" + asBbox() + ")";
		}
		
		// Reached only for a tag outside 0 to 9, which the create methods never produce.
		throw OceanException.err();
	}
	
	/* Equality */
	
	public boolean eq(AnalyzerElemMsg obj) {
		// obj must be non-null because its is methods are called. Two noClass values are always
		// equal. For payload kinds, both tags must match and the payloads must be equal by their
		// own equals. Any pair with different tags returns false.
		if (isNoClass() && obj.isNoClass()) {
			return true;
		}
		if (isCmp() && obj.isCmp()) {
			return eqCmp(asCmp(), obj.asCmp());
		}
		if (isImm() && obj.isImm()) {
			return eqImm(asImm(), obj.asImm());
		}
		if (isInheritance() && obj.isInheritance()) {
			return eqInheritance(asInheritance(), obj.asInheritance());
		}
		if (isMatch() && obj.isMatch()) {
			return eqMatch(asMatch(), obj.asMatch());
		}
		if (isNonPublicPrivate() && obj.isNonPublicPrivate()) {
			return eqNonPublicPrivate(asNonPublicPrivate(), obj.asNonPublicPrivate());
		}
		if (isPublicNonFinal() && obj.isPublicNonFinal()) {
			return eqPublicNonFinal(asPublicNonFinal(), obj.asPublicNonFinal());
		}
		if (isNull() && obj.isNull()) {
			return eqNull(asNull(), obj.asNull());
		}
		if (isCode() && obj.isCode()) {
			return eqCode(asCode(), obj.asCode());
		}
		if (isBbox() && obj.isBbox()) {
			return eqBbox(asBbox(), obj.asBbox());
		}
		return false;
	}
	
	/**
	 * o1 is non-null here because the as methods that supplied it reject a missing payload.
	 */
	private static boolean eqCmp(AnalyzerCmpMsg o1, AnalyzerCmpMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqImm(AnalyzerImmMsg o1, AnalyzerImmMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqInheritance(AnalyzerInheritanceMsg o1, AnalyzerInheritanceMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqMatch(AnalyzerMatchMsg o1, AnalyzerMatchMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqNonPublicPrivate(AnalyzerNoPublicPrivateMsg o1, AnalyzerNoPublicPrivateMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqPublicNonFinal(AnalyzerPublicNonFinalMsg o1, AnalyzerPublicNonFinalMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqNull(AnalyzerNullMsg o1, AnalyzerNullMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqCode(AnalyzerCodeMsg o1, AnalyzerCodeMsg o2) {
		return o1.equals(o2);
		
	}
	private static boolean eqBbox(AnalyzerBBoxMsg o1, AnalyzerBBoxMsg o2) {
		return o1.equals(o2);
		
	}
	/**
	 * Any argument that is not an AnalyzerElemMsg, including null, gives false before eq is
	 * reached.
	 */
	public boolean equals(Object obj) {
		return obj instanceof AnalyzerElemMsg && eq((AnalyzerElemMsg)obj);
	}
	
	/* Converting to/from immutable form */
	
	public static AnalyzerElemMsg fromImm(ImmObj imm) {
		// Plain downcast: imm must already be an AnalyzerElemMsg or a ClassCastException follows.
		// Nothing is converted, because the value is its own immutable form, as toImm shows by
		// returning this.
		return (AnalyzerElemMsg)imm;
	}
	public ImmObj toImm() {
		return this;
	}
	
	/* Converting to/from ImmTxt */
		
	public void toImmTxt(ImmTxtWriter stream) {
		OceanException.err("no mapping to immtxt");
	}

	public static AnalyzerElemMsg fromImmTxt(ImmTxtReader stream) {
		// Always throws; this type has no text form, so it cannot be read from an ImmTxt stream.
		throw OceanException.err("no mapping to immtxt");
	}
	

}
