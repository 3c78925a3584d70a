/*
 * Immutable pair of a SchemaRef and a Schema that forms one entry of a SchemaDictBody, matching
 * the Ref and Schema fields of the SchemaDictBodyElem struct in SchemaClass. Each setter returns a
 * new pair that keeps the other field, and equality requires both fields to be equal.
 */
package schema.schema.types;

import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import schema.schema.intf.SchemaDescriptor;

public class SchemaDictBodyElem extends ImmObj implements ImmConv {
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "SchemaDictBodyElem";


	//
	// 		Fields
	//
	private final SchemaRef ref;
	private final Schema schema;

	//
	// 		Constructors
	//
	private SchemaDictBodyElem(SchemaRef ref,
							   Schema schema) {
		this.ref = ref;
		this.schema = schema;

	}


	public static SchemaDictBodyElem create(SchemaRef ref,
									  Schema schema) {
		return new SchemaDictBodyElem(ref, schema);

	}


	//
	//		Getters, etc
	//
	public SchemaRef getRef() { return this.ref; }
	public Schema getSchema() { return this.schema; }

	/**
	 * The fields are final, so the setters leave this pair as it is and return a new one.
	 */
	public SchemaDictBodyElem setRef(SchemaRef ref) { return new SchemaDictBodyElem(ref, schema); }
	public SchemaDictBodyElem setSchema(Schema schema) { return new SchemaDictBodyElem(ref, schema); }


	//
	//		ImmObj stuff
	//

	public boolean equals(Object obj) {
		if ((obj instanceof SchemaDictBodyElem) && eq((SchemaDictBodyElem)obj)) return true;
		else return false;
	}

	/**
	 * Returns false for null and true for the same instance. Otherwise it compares the refs first
	 * and stops there on a mismatch, then the schemas; a null ref or schema in this element throws
	 * a NullPointerException.
	 */
	public boolean eq(SchemaDictBodyElem objOrNull) {
		if (objOrNull == null) return false;
		if (this == objOrNull) return true;

		return (eqRef(this,objOrNull)
				&&eqSchema(this,objOrNull)
		);
	}

	private static boolean eqRef(SchemaDictBodyElem first, SchemaDictBodyElem second) {
		SchemaRef ref1 = first.getRef();
		SchemaRef ref2 = second.getRef();
		return ref1.equals(ref2);
	}

	private static boolean eqSchema(SchemaDictBodyElem first, SchemaDictBodyElem second) {
		Schema schema1 = first.getSchema();
		Schema schema2 = second.getSchema();
		return schema1.equals(schema2);
	}

	/**
	 * Prints the ref without a label but the schema with one, for example "{[a, b], Schema=...}".
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append(getRef());
		out.append(", ");
		out.append("Schema=");
		out.append(getSchema());
		out.append("}");
		return out.toString();
	}

	//
	//		ImmConv
	//
	public static SchemaDictBodyElem fromImm(ImmObj imm) {
		return (SchemaDictBodyElem)imm;
	}

	public ImmObj toImm() {
		return this;
	}
}
