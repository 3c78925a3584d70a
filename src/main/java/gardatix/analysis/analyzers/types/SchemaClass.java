/*
 * Publishes one fixed type schema, written out as a nested ImmRecord literal, through the static
 * SchemaDescriptor SCHEMA_DESCRIPTOR. The static initializer builds the literal once into SCHEMA.
 * getSchema turns it into a Schema by calling Schema.fromImm on each request, getRef names it by
 * four path segments, and getDescriptor hands back the descriptor of the one other schema that its
 * extern entries point at. The descriptor keeps no state of its own: each call rebuilds its
 * SchemaRef or Schema from the shared static literal.
 */
package gardatix.analysis.analyzers.types;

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
 * Has no instance fields; everything a caller reads comes through the static SCHEMA_DESCRIPTOR.
 * Every record in the literal adds its keys in ASCII order. The .aTypeN names come first, so
 * ".aType19" sorts before ".aType2". Capitalised names follow, then "bool", "int" and "long".
 * Every type name used as a struct field Type, a variant payload Type or an array element resolves
 * to an entry under TypeDefs. An added entry should keep both properties to match the literal's
 * current shape. The entry "bool" is a primitive string carrying a Java hint named boolean. The
 * entries "int" and "long" are primitive integers.
 */
public class SchemaClass implements ImmConv {

    /**
     * Constructed during class initialization, textually before SCHEMA is assigned. This ordering
     * is harmless because the anonymous object's methods read SCHEMA only when they are called,
     * not when the object is created. Callers reach the schema, its name and its single dependency
     * only through this object.
     */
    static final public SchemaDescriptor SCHEMA_DESCRIPTOR = new SchemaDescriptor() {
        // Returns a Schema converted from SCHEMA. Nothing is cached here, so every call converts
        // the whole literal again. A caller needing it repeatedly can keep the returned Schema.
        @Override
        public Schema getSchema() {
            // A caller that obtained SCHEMA_DESCRIPTOR from another class always sees SCHEMA
            // already assigned. Java completes this class's static initialization, including the
            // block that fills SCHEMA, before that field access returns.
            return Schema.fromImm(SCHEMA);
        }

        // Builds the ref anew on every call from a freshly allocated array, so no array is shared
        // between callers or kept by the descriptor.
        @Override
        public SchemaRef getRef() {
            // The four segments repeat this class's own package,
            // gardatix.analysis.analyzers.types, segment for segment and in order. Moving the
            // class to another package leaves them unchanged unless they are edited together.
            String[] r = {"gardatix", "analysis", "analyzers", "types"};
            return SchemaRef.create(r);
        }

        // Resolves a schema that this one refers to. Only one reference is accepted: gartelio/types,
        // which every "extern" entry in SCHEMA names. A null argument and any other ref both end
        // in an OceanException. An extern entry pointing at a different schema therefore also
        // needs its own branch here.
        @Override
        public SchemaDescriptor getDescriptor(SchemaRef refOrNull) {
            // Tested before equals is called, because calling equals on a null reference would
            // raise a NullPointerException instead of the OceanException used for every other
            // rejection.
            if (refOrNull == null) {
                // OceanException.err() builds the exception object, and this throw raises it.
                // Control never reaches the comparison below with a null argument.
                throw OceanException.err();
            }
            // Must match the "Schema" arrays of the extern entries below, segment for segment and
            // in the same order: "gartelio", then "types".
            String[] r = {"gartelio", "types"};
            // Compares against a ref rebuilt on each call with the same SchemaRef.create factory
            // that getRef uses. The match therefore rests on SchemaRef.equals rather than on
            // object identity, and a caller may pass any equal ref, not a particular instance.
            if (refOrNull.equals(SchemaRef.create(r))) {
                // Written fully qualified because that class has the same simple name,
                // SchemaClass, as this one, and importing it would clash with this declaration.
                // Reaching its static field here also starts that class's initialization if it has
                // not yet run.
                return gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;
            }
            // Reached for every non-null ref other than gartelio/types.
            throw OceanException.err();
        }
    };

    /**
     * Assigned exactly once, in the static block below; Java's definite-assignment rules reject a
     * second assignment. Its TypeDefs hold 34 entries named .aType1 to .aType34, and each is
     * referenced by exactly one struct field or variant label. Those used by struct fields carry a
     * FieldName equal to that field's Name: ANClass.base uses .aType2, whose FieldName is base.
     * Those used as variant payloads carry no FieldName. Only MatchANChkMethod.chk has Optional
     * set to "true".
     */
    private static final ImmObj SCHEMA;

    static {
        // The top level holds empty Hints, Name "AnalyzersSchema", and TypeDefs keyed by type
        // name. Each definition's Type is a pair whose first element gives its kind. A primitive
        // names string or integer. An extern names a Schema path and a Type within it. A struct
        // lists fields with Name, Optional and Type. A variant lists Labels, each with an optional
        // payload Type. An array names its element type. Each of the twelve dict hints names, in
        // Args, a field of its array's element struct, as ANMethods names ndesc from ANMethod.
        SCHEMA = ImmRecord.ZERO.
                put("Hints", ImmArray.ZERO).
                put("Name", ImmObj.box("AnalyzersSchema")).
                put("TypeDefs", ImmRecord.ZERO.
                        put(".aType1", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("id")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType10", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("TypeDef"))))).
                        put(".aType11", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("MethodRef"))))).
                        put(".aType12", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("MethodRef"))))).
                        put(".aType13", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("id")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType14", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("objId")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType15", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("mth")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType16", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("objId")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType17", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("cls")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("ClassRef"))))).
                        put(".aType18", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("chk")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType19", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("name")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType2", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("base")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("SuperClassRef"))))).
                        put(".aType20", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("FieldRef"))))).
                        put(".aType21", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("FieldRef"))))).
                        put(".aType22", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("FieldRef"))))).
                        put(".aType23", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("FieldRef"))))).
                        put(".aType24", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("MethodRef"))))).
                        put(".aType25", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("MethodRef"))))).
                        put(".aType26", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("id")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType27", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("thisClass")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("ClassRef"))))).
                        put(".aType28", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("name")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType29", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("name")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType3", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("intfs")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("ClassRefs"))))).
                        put(".aType30", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("ndesc")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType31", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("method")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType32", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("ndesc")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType33", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("ndesc")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType34", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("ndesc")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType4", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("ndesc")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType5", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("name")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType6", ImmRecord.ZERO.
                                put("FieldName", ImmObj.box("name")).
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put(".aType7", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("MethodDef"))))).
                        put(".aType8", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("MethodRef"))))).
                        put(".aType9", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("TypeDef"))))).
                        put("ANClass", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("base")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType2"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("intfs")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType3"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("imm")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("bool"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("methods")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ANMethods")))))).
                        put("ANIMethod", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("ndesc")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType34"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("arguments")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("NullANIntfArgs")))))).
                        put("ANIMethodMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("ndesc"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ANIMethod")))).
                        put("ANIdConst", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("id")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType26"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("zero")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("bool")))))).
                        put("ANIdConstMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("id"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ANIdConst")))).
                        put("ANMethod", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("ndesc")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType4"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("name")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType5"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("isStatic")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("bool"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("extend")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("bool"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("export")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("VMExportOperand"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("args")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("VMArgumentOperands"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("synthetic")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ANSyntheticCode")))))).
                        put("ANMethodResult", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("unknown"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("external")).
                                                put("Type", ImmObj.box("bool"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("internal")).
                                                put("Type", ImmObj.box("ANMethod")))))).
                        put("ANMethods", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("ndesc"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ANMethod")))).
                        put("ANOperandId", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("id")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType1")))))).
                        put("ANOperandIdMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("id"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ANOperandId")))).
                        put("ANSyntheticCode", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("none"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("synthetic")).
                                                put("Type", ImmObj.box(".aType7")))))).
                        put("BBoxANConfigMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("ndesc"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("BBoxANRuleMap")))).
                        put("BBoxANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("nop"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("method")).
                                                put("Type", ImmObj.box("MethodRef"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("field")).
                                                put("Type", ImmObj.box("FieldRef"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("create")).
                                                put("Type", ImmObj.box("ClassRef")))))).
                        put("BBoxANRuleMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("ndesc")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType32"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("box")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("BBoxANUseMap")))))).
                        put("BBoxANUse", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("ndesc")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType33")))))).
                        put("BBoxANUseMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("ndesc"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("BBoxANUse")))).
                        put("ClassRef", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("ClassRef"))))).
                        put("ClassRefMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("ndesc"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ClassRefNDesc")))).
                        put("ClassRefNDesc", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("ndesc")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType30")))))).
                        put("CmpNullANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmpNull"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmpNonNull"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmpObjEq"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmpObjNe"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmpEq"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmpNe")))))).
                        put("CodePerformerTag", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("cls")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ClassRef")))))).
                        put("CompareANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("nop"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("invMethod")).
                                                put("Type", ImmObj.box(".aType8"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmpobj")))))).
                        put("FieldNullANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("pushObjField")).
                                                put("Type", ImmObj.box(".aType20"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("pushObjStaticField")).
                                                put("Type", ImmObj.box(".aType21"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("popObjField")).
                                                put("Type", ImmObj.box(".aType22"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("popObjStaticField")).
                                                put("Type", ImmObj.box(".aType23")))))).
                        put("FieldRef", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("FieldRef"))))).
                        put("ImmANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("nop"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("invMethod")).
                                                put("Type", ImmObj.box(".aType11"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("pop"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("pop2")))))).
                        put("InheritanceANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("nop"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("checkcast")).
                                                put("Type", ImmObj.box(".aType9"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("instanceof")).
                                                put("Type", ImmObj.box(".aType10")))))).
                        put("MatchANChkMethod", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("objId")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType16"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("cls")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType17"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("chk")).
                                                put("Optional", ImmObj.box("true")).
                                                put("Type", ImmObj.box(".aType18"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("inv")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("MatchANMethods")))))).
                        put("MatchANChkMethods", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("objId"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("MatchANChkMethod")))).
                        put("MatchANEnv", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("invMethods")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("MatchANInvMethods"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("chkMethods")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("MatchANChkMethods")))))).
                        put("MatchANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("nop"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("invMethod")).
                                                put("Type", ImmObj.box(".aType12"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("return"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("throw"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("ifEq"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("ifNe"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("exception")))))).
                        put("MatchANInvMethod", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("id")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType13"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("objId")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType14"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("mth")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType15")))))).
                        put("MatchANInvMethods", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("id"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("MatchANInvMethod")))).
                        put("MatchANMethod", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("name")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType19")))))).
                        put("MatchANMethods", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("name"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("MatchANMethod")))).
                        put("MethodNullANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("invMethod")).
                                                put("Type", ImmObj.box(".aType24"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("invStaticMethod")).
                                                put("Type", ImmObj.box(".aType25"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("returnObj")))))).
                        put("MethodRef", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO.
                                        put("Schema", ImmArray.ZERO.
                                                add(ImmObj.box("gartelio")).
                                                add(ImmObj.box("types"))).
                                        put("Type", ImmObj.box("MethodRef"))))).
                        put("NullANEnv", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("nullRefs")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ANOperandIdMap"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("nullableRefs")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ANOperandIdMap"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("vacantRefs")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ANOperandIdMap"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("consts")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ANIdConstMap")))))).
                        put("NullANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("nop"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("stack")).
                                                put("Type", ImmObj.box("StackNullANInstr"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("field")).
                                                put("Type", ImmObj.box("FieldNullANInstr"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("method")).
                                                put("Type", ImmObj.box("MethodNullANInstr"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("cmp")).
                                                put("Type", ImmObj.box("CmpNullANInstr"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("useObj"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("exception")))))).
                        put("NullANIntf", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("method")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType31"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("arguments")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("NullANIntfArgs")))))).
                        put("NullANIntfArgs", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("int")))).
                        put("NullANIntfMap", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("method"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("NullANIntf")))).
                        put("NullANMethodData", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("locals")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("int"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("thisClass")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType27"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("classRefFields")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("NullANRefFields"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("method")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("ANMethod")))))).
                        put("NullANRefField", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("name")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType28"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("instance")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("bool")))))).
                        put("NullANRefFieldInit", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("name")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType29")))))).
                        put("NullANRefFields", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("NullANRefField")))).
                        put("NullANRefFieldsInit", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Args", ImmArray.ZERO.
                                                        add(ImmObj.box("name"))).
                                                put("HintName", ImmObj.box("dict")).
                                                put("Target", ImmObj.box("java")))).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("NullANRefFieldInit")))).
                        put("NullableANOperandType", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("val"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("refNull"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("refStuff")))))).
                        put("StackNullANInstr", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("push0"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("push1"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("pushNull"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("pushArr"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("popArr")))))).
                        put("VMArgumentOperand", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("name")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box(".aType6"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Name", ImmObj.box("operand")).
                                                put("Optional", ImmObj.box("false")).
                                                put("Type", ImmObj.box("NullableANOperandType")))))).
                        put("VMArgumentOperands", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("VMArgumentOperand")))).
                        put("VMExportOperand", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO).
                                put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("void"))).
                                        add(ImmRecord.ZERO.
                                                put("Hints", ImmArray.ZERO).
                                                put("Label", ImmObj.box("operand")).
                                                put("Type", ImmObj.box("NullableANOperandType")))))).
                        put("bool", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("HintName", ImmObj.box("boolean")).
                                                put("Target", ImmObj.box("Java")))).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))).
                        put("int", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("HintName", ImmObj.box("int")).
                                                put("Target", ImmObj.box("Java")))).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer")))).
                        put("long", ImmRecord.ZERO.
                                put("Hints", ImmArray.ZERO.
                                        add(ImmRecord.ZERO.
                                                put("HintName", ImmObj.box("long")).
                                                put("Target", ImmObj.box("Java")))).
                                put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer")))));
    }

    @Override
    public ImmObj toImm() {
        return null;
    }
}
