/*
 * Describes the config types of this package as one nested Imm record and exposes it through a
 * SchemaDescriptor that the rule classes share. SCHEMA is built once, when the class is
 * initialized; SCHEMA_DESCRIPTOR turns it into a Schema on request, names it by its package path,
 * and resolves its single extern type, ClassRef, to the gartelio types schema. The NullANIntfRule
 * and NullANIntfRuleImm structs list the same fields, in the same order, that the classes of those
 * names write in their text form. A change to a class's fields therefore needs a matching change
 * here.
 */
package gardatix.analysis.analyzers.config.types;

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
 * Holds only static members, and other classes in the package assign SchemaClass.SCHEMA_DESCRIPTOR
 * to their own SCHEMA_DESCRIPTOR field. In SCHEMA, the NullANIntfRule struct keeps intf as the
 * extern ClassRef and method as the string type .aType5. NullANIntfRuleImm instead gives intf the
 * string type .aType3 and method .aType4, matching its String fields. Both give argument the int
 * type, which its Java hint maps to a Java int.
 */
public class SchemaClass implements ImmConv {

    /**
     * One anonymous instance; NullANIntfRule.SCHEMA_DESCRIPTOR and
     * NullANIntfRuleImm.SCHEMA_DESCRIPTOR hold this same object, so all three give the same
     * answers from getSchema, getRef and getDescriptor.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = new SchemaDescriptor(){
        // Converts the static SCHEMA record into a Schema with Schema.fromImm. Nothing in this
        // method keeps the result, so whether repeated calls get the same object depends on
        // Schema.fromImm.
        public Schema getSchema() {
            // SCHEMA is read when getSchema runs, not when the descriptor is created. The
            // descriptor is declared before SCHEMA and is initialized first, yet once class
            // initialization has finished this read sees the full record rather than null.
            return Schema.fromImm(SCHEMA);
        }
        // Names this schema by the five segments of its package path, so other schemas can refer
        // to it with an extern entry, the same way SCHEMA reaches gartelio types for ClassRef.
        public SchemaRef getRef() {
            // The segments must stay in package order; a reference built from the same strings in
            // another order names a different path.
            String[] parts = {"gardatix", "analysis", "analyzers", "config", "types"};
            // A new SchemaRef is built on each call; callers that compare references must use
            // equals, as getDescriptor does, rather than ==.
            return SchemaRef.create(parts);
        }
        // Resolves schemas that this one refers to. The only extern entry in SCHEMA is ClassRef,
        // whose Schema list is gartelio, types, so that is the only reference handled.
        public SchemaDescriptor getDescriptor(SchemaRef refOrNull) {
            // Null is rejected before equals is called on refOrNull, so a missing reference fails
            // with an OceanException instead of a NullPointerException.
            if (refOrNull==null) throw OceanException.err();
            // These two parts match the Schema array of the ClassRef definition in SCHEMA; if that
            // extern entry changes, the two must change together.
            String[] parts = {"gartelio", "types"};
            // The comparison is by value against a freshly built reference, so any SchemaRef with
            // the parts gartelio, types matches, not just one particular instance.
            if (refOrNull.equals(SchemaRef.create(parts)))
                return gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;
            // Every reference other than gartelio types ends here with a message-less
            // OceanException, including this schema's own gardatix path, since no reference to
            // itself is handled.
            throw OceanException.err();
        }
    };

    /**
     * Top-level keys are Hints, Name AnalyzersSchema and TypeDefs; each TypeDefs entry holds Hints
     * and a Type pair of kind and detail: primitive with a base type, struct with an array of
     * field records carrying Name, Optional and a type name, array with an element type name, or
     * extern with a schema path and type name. The .aType entries add a FieldName and are string
     * types bound to one field: .aType1 boxcls, .aType2 usecls, .aType3 intf, and both .aType4 and
     * .aType5 method. Every struct field has Optional set to the boxed string "false".
     */
    private static final ImmObj SCHEMA = ImmRecord.ZERO
                                                  .put("Hints", ImmArray.ZERO)
                                                  .put("Name", ImmObj.box("AnalyzersSchema"))
                                                  .put("TypeDefs", ImmRecord.ZERO
                                                                            .put(".aType1", ImmRecord.ZERO
                                                                                                     .put("FieldName", ImmObj.box("boxcls"))
                                                                                                     .put("Hints", ImmArray.ZERO)
                                                                                                     .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                                                                            .put(".aType2", ImmRecord.ZERO
                                                                                                     .put("FieldName", ImmObj.box("usecls"))
                                                                                                     .put("Hints", ImmArray.ZERO)
                                                                                                     .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                                                                            .put(".aType3", ImmRecord.ZERO
                                                                                                     .put("FieldName", ImmObj.box("intf"))
                                                                                                     .put("Hints", ImmArray.ZERO)
                                                                                                     .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                                                                            .put(".aType4", ImmRecord.ZERO
                                                                                                     .put("FieldName", ImmObj.box("method"))
                                                                                                     .put("Hints", ImmArray.ZERO)
                                                                                                     .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                                                                            .put(".aType5", ImmRecord.ZERO
                                                                                                     .put("FieldName", ImmObj.box("method"))
                                                                                                     .put("Hints", ImmArray.ZERO)
                                                                                                     .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                                                                            .put("ANConfig", ImmRecord.ZERO
                                                                                                      .put("Hints", ImmArray.ZERO)
                                                                                                      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
                                                                                                                                                             .add(ImmRecord.ZERO
                                                                                                                                                                           .put("Hints", ImmArray.ZERO)
                                                                                                                                                                           .put("Name", ImmObj.box("nullIntf"))
                                                                                                                                                                           .put("Optional", ImmObj.box("false"))
                                                                                                                                                                           .put("Type", ImmObj.box("NullANIntfConfig")))
                                                                                                                                                             .add(ImmRecord.ZERO
                                                                                                                                                                           .put("Hints", ImmArray.ZERO)
                                                                                                                                                                           .put("Name", ImmObj.box("immIntf"))
                                                                                                                                                                           .put("Optional", ImmObj.box("false"))
                                                                                                                                                                           .put("Type", ImmObj.box("ClassRef"))))))
                                                                            .put("BBoxANConfig", ImmRecord.ZERO
                                                                                                          .put("Hints", ImmArray.ZERO)
                                                                                                          .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("BBoxANRule"))))
                                                                            .put("BBoxANRule", ImmRecord.ZERO
                                                                                                        .put("Hints", ImmArray.ZERO)
                                                                                                        .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
                                                                                                                                                               .add(ImmRecord.ZERO
                                                                                                                                                                             .put("Hints", ImmArray.ZERO)
                                                                                                                                                                             .put("Name", ImmObj.box("boxcls"))
                                                                                                                                                                             .put("Optional", ImmObj.box("false"))
                                                                                                                                                                             .put("Type", ImmObj.box("ClassRef")))
                                                                                                                                                               .add(ImmRecord.ZERO
                                                                                                                                                                             .put("Hints", ImmArray.ZERO)
                                                                                                                                                                             .put("Name", ImmObj.box("usecls"))
                                                                                                                                                                             .put("Optional", ImmObj.box("false"))
                                                                                                                                                                             .put("Type", ImmObj.box("ClassRef"))))))
                                                                            .put("BBoxANRuleImm", ImmRecord.ZERO
                                                                                                           .put("Hints", ImmArray.ZERO)
                                                                                                           .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
                                                                                                                                                                  .add(ImmRecord.ZERO
                                                                                                                                                                                .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                .put("Name", ImmObj.box("boxcls"))
                                                                                                                                                                                .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                .put("Type", ImmObj.box(".aType1")))
                                                                                                                                                                  .add(ImmRecord.ZERO
                                                                                                                                                                                .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                .put("Name", ImmObj.box("usecls"))
                                                                                                                                                                                .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                .put("Type", ImmObj.box(".aType2"))))))
                                                                            .put("ClassRef", ImmRecord.ZERO
                                                                                                      .put("Hints", ImmArray.ZERO)
                                                                                                      .put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO
                                                                                                                                                              .put("Schema", ImmArray.ZERO
                                                                                                                                                                                     .add(ImmObj.box("gartelio"))
                                                                                                                                                                                     .add(ImmObj.box("types")))
                                                                                                                                                              .put("Type", ImmObj.box("ClassRef")))))
                                                                            .put("NullANIntfConfig", ImmRecord.ZERO
                                                                                                              .put("Hints", ImmArray.ZERO)
                                                                                                              .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("NullANIntfRule"))))
                                                                            .put("NullANIntfRule", ImmRecord.ZERO
                                                                                                            .put("Hints", ImmArray.ZERO)
                                                                                                            .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
                                                                                                                                                                   .add(ImmRecord.ZERO
                                                                                                                                                                                 .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                 .put("Name", ImmObj.box("intf"))
                                                                                                                                                                                 .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                 .put("Type", ImmObj.box("ClassRef")))
                                                                                                                                                                   .add(ImmRecord.ZERO
                                                                                                                                                                                 .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                 .put("Name", ImmObj.box("method"))
                                                                                                                                                                                 .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                 .put("Type", ImmObj.box(".aType5")))
                                                                                                                                                                   .add(ImmRecord.ZERO
                                                                                                                                                                                 .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                 .put("Name", ImmObj.box("argument"))
                                                                                                                                                                                 .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                 .put("Type", ImmObj.box("int"))))))
                                                                            .put("NullANIntfRuleImm", ImmRecord.ZERO
                                                                                                               .put("Hints", ImmArray.ZERO)
                                                                                                               .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
                                                                                                                                                                      .add(ImmRecord.ZERO
                                                                                                                                                                                    .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                    .put("Name", ImmObj.box("intf"))
                                                                                                                                                                                    .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                    .put("Type", ImmObj.box(".aType3")))
                                                                                                                                                                      .add(ImmRecord.ZERO
                                                                                                                                                                                    .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                    .put("Name", ImmObj.box("method"))
                                                                                                                                                                                    .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                    .put("Type", ImmObj.box(".aType4")))
                                                                                                                                                                      .add(ImmRecord.ZERO
                                                                                                                                                                                    .put("Hints", ImmArray.ZERO)
                                                                                                                                                                                    .put("Name", ImmObj.box("argument"))
                                                                                                                                                                                    .put("Optional", ImmObj.box("false"))
                                                                                                                                                                                    .put("Type", ImmObj.box("int"))))))
                                                                            .put("bool", ImmRecord.ZERO
                                                                                                  .put("Hints", ImmArray.ZERO
                                                                                                                        .add(ImmRecord.ZERO
                                                                                                                                      .put("HintName", ImmObj.box("boolean"))
                                                                                                                                      .put("Target", ImmObj.box("Java"))))
                                                                                                  .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                                                                            .put("int", ImmRecord.ZERO
                                                                                                 .put("Hints", ImmArray.ZERO
                                                                                                                       .add(ImmRecord.ZERO
                                                                                                                                      .put("HintName", ImmObj.box("int"))
                                                                                                                                      .put("Target", ImmObj.box("Java"))))
                                                                                                 .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer"))))
                                                                            .put("long", ImmRecord.ZERO
                                                                                                  .put("Hints", ImmArray.ZERO
                                                                                                                        .add(ImmRecord.ZERO
                                                                                                                                      .put("HintName", ImmObj.box("long"))
                                                                                                                                      .put("Target", ImmObj.box("Java"))))
                                                                                                  .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer")))));

    /**
     * Returns null, because SchemaClass has no instance data; the schema value is reached through
     * SCHEMA_DESCRIPTOR.getSchema, not through this method.
     */
    public ImmObj toImm() { return null; }
}
