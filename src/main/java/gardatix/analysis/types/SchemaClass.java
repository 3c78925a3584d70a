/*
 * Holds the AnalysisSchema as a static immutable record tree and exposes it through one schema
 * descriptor that the generated types of this package share. Under TypeDefs, the record maps each
 * type name to a record with Hints and a Type pair of a kind and its payload. Names starting with
 * .aType are helper entries that struct fields, variant cases and arrays refer to by name. The
 * descriptor turns the record into a Schema and reports this schema's own ref. It also resolves
 * ["gartelio","types"], the external schema supplying the Instruction and SwitchInstr types that
 * the extern entries name.
 */
package gardatix.analysis.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmArray;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ImmPair;
import m2.ocean.datatypes.ImmRecord;

import schema.schema.intf.SchemaDescriptor;
import schema.schema.types.Schema;
import schema.schema.types.SchemaRef;

/**
 * Instance behaviour is limited to toImm; schema lookups go through the static SCHEMA_DESCRIPTOR
 * and the private SCHEMA record behind it.
 */
public class SchemaClass implements ImmConv {
	
	/**
	 * Shared descriptor: TraverserVMInstr assigns this same object to its own SCHEMA_DESCRIPTOR.
	 * It keeps no state beyond the static SCHEMA record, so its three methods can be called in any
	 * order. In that record, a struct kind lists its fields as records with Name, Optional and
	 * Type, where Optional is the string "false" for every field here. A variant kind lists cases
	 * by Label, with a Type key only when the case carries a payload; for example jump, goto and
	 * jsr carry Offset, which is an alias of int.
	 */
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = new SchemaDescriptor() {
		// Among the types described, VMEnv holds a tag of the primitive imm, an int curid, locals
		// and a stack. Locals is an array of VMLocalsElem, either none or an operand. The stack is
		// an array of VMOperand, each an int id with a VMOperandType of ValCat1, ValCat2, Ref,
		// ArrRef or RA. Only RA carries a payload, a VMReturnAddress with one int addr. ANOperand
		// has the same shape but uses the two-case ANOperandType, val or ref.
		public Schema getSchema() {
			// Converts the static record on each call; nothing in this method caches the Schema.
			// Type names resolve inside TypeDefs: VMOpCode.visited names .aType6, an array of
			// .aType5, which is the primitive imm, and VMJSRInstr.instr names .aType2, an extern
			// Instruction. VMExcs and VMOpCodes carry a dict hint with Args ["position"], matching
			// the string-typed position field of their elements VMExc and VMOpCode. bool maps to
			// the primitive string, while int and long both map to the primitive integer and
			// differ only in their Java hints.
			return Schema.fromImm(SCHEMA);
		}
		// Built on each call from a fixed three-part path, in the same string-array form that the
		// extern entries in SCHEMA use for their Schema key.
		public SchemaRef getRef() {
			// The path components equal this package's name, gardatix.analysis.types.
			return SchemaRef.create(new String[]{"gardatix", "analysis", "types"});
		}
		// Resolves the schemas named by extern entries. Every extern in TypeDefs (.aType2,
		// .aType3, .aType4, .aType8, .aType9) names the schema ["gartelio","types"], so that is the
		// only ref accepted.
		public SchemaDescriptor getDescriptor(SchemaRef refOrNull) {
			// A null ref is rejected with OceanException.err() rather than being taken as a
			// request for this schema's own descriptor.
			if (refOrNull==null) {
				throw OceanException.err();
			}
			// The comparison is against a separately created ref. A caller's ref therefore matches
			// only if SchemaRef.equals treats it as equal to another instance built from the same
			// two parts.
			if (refOrNull.equals(SchemaRef.create(new String[]{"gartelio","types"}))) {
				// Returns the descriptor of the gartelio.types schema class. That schema holds
				// Instruction, used by .aType2, .aType3, .aType4 and .aType8, and SwitchInstr,
				// used by .aType9, which is the payload of the switch case of TraverserVMInstr.
				return gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;
			}
			// Any other ref throws, including this schema's own gardatix/analysis/types ref.
			throw OceanException.err();
		}
	};

	/////////////////////////////////////////////////////////////////////////// FIELDS /////////////////////////////////////////////////////////////////////////

	private static final ImmObj SCHEMA = ImmRecord.ZERO
			.put("Hints",ImmArray.ZERO)
			.put("Name",ImmObj.box("AnalysisSchema"))
			.put("TypeDefs",ImmRecord.ZERO
					.put(".aType1",ImmRecord.ZERO
							.put("FieldName",ImmObj.box("tag"))
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("primitive"),ImmObj.box("imm"))))
					.put(".aType10",ImmRecord.ZERO
							.put("FieldName",ImmObj.box("position"))
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("primitive"),ImmObj.box("string"))))
					.put(".aType2",ImmRecord.ZERO
							.put("FieldName",ImmObj.box("instr"))
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("extern"),ImmRecord.ZERO
									.put("Schema",ImmArray.ZERO
											.add(ImmObj.box("gartelio"))
											.add(ImmObj.box("types")))
									.put("Type",ImmObj.box("Instruction")))))
					.put(".aType3",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("extern"),ImmRecord.ZERO
									.put("Schema",ImmArray.ZERO
											.add(ImmObj.box("gartelio"))
											.add(ImmObj.box("types")))
									.put("Type",ImmObj.box("Instruction")))))
					.put(".aType4",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("extern"),ImmRecord.ZERO
									.put("Schema",ImmArray.ZERO
											.add(ImmObj.box("gartelio"))
											.add(ImmObj.box("types")))
									.put("Type",ImmObj.box("Instruction")))))
					.put(".aType5",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("primitive"),ImmObj.box("imm"))))
					.put(".aType6",ImmRecord.ZERO
							.put("FieldName",ImmObj.box("visited"))
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("array"),ImmObj.box(".aType5"))))
					.put(".aType7",ImmRecord.ZERO
							.put("FieldName",ImmObj.box("position"))
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("primitive"),ImmObj.box("string"))))
					.put(".aType8",ImmRecord.ZERO
							.put("FieldName",ImmObj.box("instr"))
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("extern"),ImmRecord.ZERO
									.put("Schema",ImmArray.ZERO
											.add(ImmObj.box("gartelio"))
											.add(ImmObj.box("types")))
									.put("Type",ImmObj.box("Instruction")))))
					.put(".aType9",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("extern"),ImmRecord.ZERO
									.put("Schema",ImmArray.ZERO
											.add(ImmObj.box("gartelio"))
											.add(ImmObj.box("types")))
									.put("Type",ImmObj.box("SwitchInstr")))))
					.put("ANOperand",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("id"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("int")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("type"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("ANOperandType"))))))
					.put("ANOperandType",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("variant"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("val")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("ref"))))))
					.put("ANOperands",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("array"),ImmObj.box("ANOperand"))))
					.put("Offset",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("alias"),ImmObj.box("int"))))
					.put("TraverserVMInstr",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("variant"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("nop")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("terminate")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("jump"))
											.put("Type",ImmObj.box("Offset")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("goto"))
											.put("Type",ImmObj.box("Offset")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("jsr"))
											.put("Type",ImmObj.box("Offset")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("switch"))
											.put("Type",ImmObj.box(".aType9"))))))
					.put("VMEnv",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("tag"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box(".aType1")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("curid"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("int")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("locals"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("VMLocals")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("stack"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("VMOperands"))))))
					.put("VMExc",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("position"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box(".aType10")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("handler"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("int"))))))
					.put("VMExcs",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Args",ImmArray.ZERO
													.add(ImmObj.box("position")))
											.put("HintName",ImmObj.box("dict"))
											.put("Target",ImmObj.box("java"))))
							.put("Type",new ImmPair(ImmObj.box("array"),ImmObj.box("VMExc"))))
					.put("VMInstr",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("variant"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("jsr"))
											.put("Type",ImmObj.box("VMJSRInstr")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("instr"))
											.put("Type",ImmObj.box(".aType3")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("exception"))
											.put("Type",ImmObj.box(".aType4"))))))
					.put("VMJSRInstr",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("addr"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("VMReturnAddress")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("instr"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box(".aType2"))))))
					.put("VMLocals",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("array"),ImmObj.box("VMLocalsElem"))))
					.put("VMLocalsElem",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("variant"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("none")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("operand"))
											.put("Type",ImmObj.box("VMOperand"))))))
					.put("VMOpCode",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("visited"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box(".aType6")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("position"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box(".aType7")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("pcAfter"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("int")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("instr"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box(".aType8"))))))
					.put("VMOpCodes",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Args",ImmArray.ZERO
													.add(ImmObj.box("position")))
											.put("HintName",ImmObj.box("dict"))
											.put("Target",ImmObj.box("java"))))
							.put("Type",new ImmPair(ImmObj.box("array"),ImmObj.box("VMOpCode"))))
					.put("VMOperand",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("id"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("int")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("type"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("VMOperandType"))))))
					.put("VMOperandType",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("variant"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("ValCat1")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("ValCat2")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("Ref")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("ArrRef")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("RA"))
											.put("Type",ImmObj.box("VMReturnAddress"))))))
					.put("VMOperandTypeChk",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("variant"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("isVCat1")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("isVCat2")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("isRef")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("isRA")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("isRefOrRA")))
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Label",ImmObj.box("isArrRef"))))))
					.put("VMOperands",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("array"),ImmObj.box("VMOperand"))))
					.put("VMReturnAddress",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO)
							.put("Type",new ImmPair(ImmObj.box("struct"),ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("Hints",ImmArray.ZERO)
											.put("Name",ImmObj.box("addr"))
											.put("Optional",ImmObj.box("false"))
											.put("Type",ImmObj.box("int"))))))
					.put("bool",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("HintName",ImmObj.box("boolean"))
											.put("Target",ImmObj.box("Java"))))
							.put("Type",new ImmPair(ImmObj.box("primitive"),ImmObj.box("string"))))
					.put("int",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("HintName",ImmObj.box("int"))
											.put("Target",ImmObj.box("Java"))))
							.put("Type",new ImmPair(ImmObj.box("primitive"),ImmObj.box("integer"))))
					.put("long",ImmRecord.ZERO
							.put("Hints",ImmArray.ZERO
									.add(ImmRecord.ZERO
											.put("HintName",ImmObj.box("long"))
											.put("Target",ImmObj.box("Java"))))
							.put("Type",new ImmPair(ImmObj.box("primitive"),ImmObj.box("integer")))));

	/////////////////////////////////////////////////////////////////////////// METHODS /////////////////////////////////////////////////////////////////////////

	public ImmObj toImm() {
		return null;
	}
}
