/*
 * Builds one immutable record, the meta-schema, that describes how schemas themselves are laid
 * out, and exposes it through a shared SchemaDescriptor. The record keeps its type definitions by
 * name under "TypeDefs": struct types list their fields as records whose "Type" names another
 * entry, array types name their element type, and primitive types pair a kind with a base name.
 * getSchema reads SCHEMA only when it is called, so the anonymous descriptor can be declared above
 * the record it uses. The other types in this package take this descriptor as their own
 * SCHEMA_DESCRIPTOR.
 */
package schema.schema.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmArray;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ImmPair;
import m2.ocean.datatypes.ImmRecord;

import schema.schema.intf.SchemaDescriptor;

public class SchemaClass  {
	/**
	 * SchemaDictBody, SchemaDictBodyElem and SchemaRef all point their SCHEMA_DESCRIPTOR at this
	 * one instance, so all three report the same schema and the same ref.
	 */
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR
			= new SchemaDescriptor() {
		public Schema getSchema() {
			// Converts the static record through Schema.fromImm on every call instead of holding a
			// Schema in a field.
			return Schema.fromImm(SCHEMA);
		}
		public SchemaRef getRef() {
			// A new array is built on each call and passed to the varargs create, so every call
			// gives a three-segment ref that eq reports as equal to the others.
			String[] path = {"schema","schema","types"};
			return SchemaRef.create(path);
		}
		public SchemaDescriptor getDescriptor(SchemaRef ref) {
			// Every call throws the exception from OceanException.err(), whatever the ref,
			// including this descriptor's own ref.
			throw OceanException.err();
		}			
	};


	/**
	 * The record has three keys: Hints, Name and TypeDefs. Each TypeDefs entry has Hints and a
	 * Type pair: ("primitive", base name), ("array", element type name), ("struct", field records
	 * with Name, Optional as the string "true" or "false", and Type naming another entry) or
	 * ("variant", label records). Entries starting with a dot are field types reached only through
	 * struct fields; for example, the Schema struct's Name field points to .aType1, a primitive
	 * string tagged with FieldName "Name". Each j-prefixed entry carries one hint with Target
	 * "Java" that names a Java type, such as int for jint.
	 */
	private static final ImmObj SCHEMA
			= ImmRecord.ZERO
			.put("Hints", ImmArray.ZERO)
			.put("Name", ImmObj.box("MetaSchema"))
			.put("TypeDefs", ImmRecord.ZERO
					.put(".aType1", ImmRecord.ZERO
							.put("FieldName", ImmObj.box("Name"))
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("string")))
					)
					.put(".aType2", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("string")))
					)
					.put(".aType3", ImmRecord.ZERO
							.put("FieldName", ImmObj.box("Target"))
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("string")))
					)
					.put(".aType4", ImmRecord.ZERO
							.put("FieldName", ImmObj.box("HintName"))
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("string")))
					)
					.put(".aType5", ImmRecord.ZERO
							.put("FieldName", ImmObj.box("Args"))
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("imm")))
					)
					.put("Hint", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("Target"))
											.put("Optional", ImmObj.box("true"))
											.put("Type", ImmObj.box(".aType3"))
									)
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("HintName"))
											.put("Optional", ImmObj.box("false"))
											.put("Type", ImmObj.box(".aType4"))
									)
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("Args"))
											.put("Optional", ImmObj.box("true"))
											.put("Type", ImmObj.box(".aType5"))
									)
							))
					)
					.put("HintArray", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("array"),ImmObj.box("Hint")))
					)
					.put("Schema", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("Name"))
											.put("Optional", ImmObj.box("false"))
											.put("Type", ImmObj.box(".aType1"))
									)
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("TypeDefs"))
											.put("Optional", ImmObj.box("false"))
											.put("Type", ImmObj.box("TypeDefMap"))
									)
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("Hints"))
											.put("Optional", ImmObj.box("false"))
											.put("Type", ImmObj.box("HintArray"))
									)
							))
					)
					.put("SchemaDictBody", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("array"),ImmObj.box("SchemaDictBodyElem")))
					)
					.put("SchemaDictBodyElem", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("Ref"))
											.put("Optional", ImmObj.box("false"))
											.put("Type", ImmObj.box("SchemaRef"))
									)
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Name", ImmObj.box("Schema"))
											.put("Optional", ImmObj.box("false"))
											.put("Type", ImmObj.box("Schema"))
									)
							))
					)
					.put("SchemaRef", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("array"),ImmObj.box(".aType2")))
					)
					.put("TypeDefMap", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO)
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("string")))
					)
					.put("jboolean", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO.add(ImmRecord.ZERO.put("HintName",ImmObj.box("boolean")).put("Target", ImmObj.box("Java"))))
							.put("Type", new ImmPair(ImmObj.box("variant"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Label", ImmObj.box("true"))
									)
									.add(ImmRecord.ZERO
											.put("Hints", ImmArray.ZERO)
											.put("Label", ImmObj.box("false"))
									)
							))
					)
					.put("jdouble", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO.add(ImmRecord.ZERO.put("HintName",ImmObj.box("double")).put("Target", ImmObj.box("Java"))))
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("decimal")))
					)
					.put("jint", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO.add(ImmRecord.ZERO.put("HintName",ImmObj.box("int")).put("Target", ImmObj.box("Java"))))
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("integer")))
					)
					.put("jlong", ImmRecord.ZERO
							.put("Hints", ImmArray.ZERO.add(ImmRecord.ZERO.put("HintName",ImmObj.box("long")).put("Target", ImmObj.box("Java"))))
							.put("Type", new ImmPair(ImmObj.box("primitive"),ImmObj.box("integer")))
					)
			);
}
