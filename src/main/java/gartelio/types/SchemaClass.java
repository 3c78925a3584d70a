/*
 * Builds the gartelio/types schema once, as one static immutable value tree, and serves it through
 * the anonymous descriptor held in SCHEMA_DESCRIPTOR. Callers ask that descriptor for the Schema,
 * which is converted from the tree on every call, for its own ref, and for the descriptors of
 * schemas the tree points at. Type definitions inside the tree name each other only by string key,
 * and two of them point out to the common/types schema, which getDescriptor resolves to that
 * package's own generated descriptor. Static initialisation sets the order: SCHEMA must be
 * assigned before anything calls getSchema.
 */
package gartelio.types;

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
 * Holds the gartelio/types schema, which describes a disassembled class file, and exposes it through
 * SCHEMA_DESCRIPTOR. The class has no instance state. All of its content is the static SCHEMA
 * value tree.
 */
public class SchemaClass implements ImmConv {
    /**
     * Holds the only entry point to the schema. It is an anonymous descriptor with no fields of
     * its own, so each method works only from the static SCHEMA tree or from fresh SchemaRef
     * values. Java assigns static fields in textual order, so this field is set before SCHEMA.
     * That is harmless because no method body runs during construction. But if getSchema were
     * called during this class's static initialisation, before SCHEMA is assigned, Schema.fromImm
     * would receive null.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = new SchemaDescriptor() {
        // getSchema reads SCHEMA at call time rather than capturing it when the descriptor is
        // built, and keeps no result, so every call converts the whole tree again through
        // Schema.fromImm. A caller that needs the Schema many times should keep the returned value
        // instead of calling this repeatedly.
        @Override
        public Schema getSchema() { return Schema.fromImm(SCHEMA); }

        // The reference path gartelio/types matches this class's package. It is rebuilt as a new
        // array and ref on each call.
        @Override
        public SchemaRef getRef() { return SchemaRef.create(new String[] {"gartelio", "types"}); }

        // Resolves the schema refs named by extern entries in SCHEMA. The tree has two such
        // entries, PathArr and References, and both give the path common/types, so one branch
        // covers every extern this tree uses. Example: a caller resolving the extern type
        // References passes a ref built from {"common", "types"}. The equals test matches it, and
        // the descriptor of common.types.SchemaClass comes back. That descriptor then supplies the
        // definition of References.
        @Override
        public SchemaDescriptor getDescriptor(SchemaRef refOrNull) {
            // A null ref fails with the same OceanException.err() as an unknown ref, not with a
            // NullPointerException from the equals call below. Callers therefore see one exception
            // type for every input this method cannot resolve.
            if (refOrNull == null) throw OceanException.err();
            // A fresh SchemaRef is built for each comparison, so a match depends on
            // SchemaRef.equals comparing the path contents rather than object identity. The ref
            // must have exactly the two segments common and types, in that order, to match. A ref
            // with types before common, or with an extra segment, falls through to the throw.
            if (refOrNull.equals(SchemaRef.create(new String[] {"common", "types"}))) {
                // Hands back the static descriptor field of the other generated class. Referencing
                // it here makes the JVM initialise common.types.SchemaClass on first use, if it
                // has not been initialised already.
                return common.types.SchemaClass.SCHEMA_DESCRIPTOR;
            }
            // Any other ref throws, including this schema's own gartelio/types ref. A new extern
            // schema in SCHEMA needs its own branch above this line.
            throw OceanException.err();
        }
    };

    /**
     * The tree is a record with empty Hints, the schema Name and TypeDefs. TypeDefs maps each type
     * name to a record whose Type is a pair of kind and payload. The kinds are primitive (string,
     * integer or decimal), struct (field records with Name, Optional and Type), variant (cases
     * with Label and an optional Type; a case with no Type, such as arraylength, carries nothing),
     * array (element type name), alias (target name) and extern (schema path plus type name).
     * Types refer to each other only by string, so renaming a key means updating every Type string
     * that names it.
     */
    private static final ImmObj SCHEMA = ImmRecord.ZERO
        .put("Hints", ImmArray.ZERO)
        .put("Name", ImmObj.box("GartelioSchema"))
        .put("TypeDefs", ImmRecord.ZERO
    .put(".aType1", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("ClassName"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType10", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("name"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType11", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("file"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType12", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType13", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("file"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType14", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("name"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType15", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("name"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType16", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("id"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType17", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType18", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType2", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("ndesc"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType3", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("name"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType4", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("ndesc"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType5", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("name"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType6", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("name"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType7", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("ndesc"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType8", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("name"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put(".aType9", ImmRecord.ZERO
            .put("FieldName", ImmObj.box("ndesc"))
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put("AccessFlag", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("visibility"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("VisibilityFlag"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("isStatic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("isFinal"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
            ))
        )
    .put("ArithmeticInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("op1"))
                            .put("Type", ImmObj.box("ValueOpSet1Instruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("op2"))
                            .put("Type", ImmObj.box("ValueOpSet2Instruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("neg"))
                            .put("Type", ImmObj.box("ValueNegInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("bit"))
                            .put("Type", ImmObj.box("BitOpInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iinc"))
                            .put("Type", ImmObj.box("IncLocalIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("cast"))
                            .put("Type", ImmObj.box("CastValueInstruction"))
                    )
            ))
        )
    .put("ArrayInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("newarray"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("anewarray"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("arraylength"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("multianewarray"))
                            .put("Type", ImmObj.box("MultiArray"))
                    )
            ))
        )
    .put("BitOpInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ishl"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lshl"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ishr"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lshr"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iushr"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lushr"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iand"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("land"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ior"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lor"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ixor"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lxor"))
                    )
            ))
        )
    .put("CallInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ireturn"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lreturn"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("freturn"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dreturn"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("areturn"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("return"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("invokevirtual"))
                            .put("Type", ImmObj.box("MethodRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("invokespecial"))
                            .put("Type", ImmObj.box("MethodRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("invokestatic"))
                            .put("Type", ImmObj.box("MethodRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("invokeinterface"))
                            .put("Type", ImmObj.box("MethodRef"))
                    )
            ))
        )
    .put("CastValueInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("i2l"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("i2f"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("i2d"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("l2i"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("l2f"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("l2d"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("f2i"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("f2l"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("f2d"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("d2i"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("d2l"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("d2f"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("i2b"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("i2c"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("i2s"))
                    )
            ))
        )
    .put("CatchedException", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("startPc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("endPc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("handlerPc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("catchType"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("CatchedExceptionType"))
                    )
            ))
        )
    .put("CatchedExceptionType", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("any"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ref"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
            ))
        )
    .put("CatchedExceptions", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("CatchedException")))
        )
    .put("ClassAttributeInfo", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("file"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType13"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("synthetic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
            ))
        )
    .put("ClassDef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("file"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType11"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("synthetic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("interfaceFlag"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("access"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("AccessFlag"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("current"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("implClass"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("SuperClassRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("implInterfaces"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassRefs"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("fields"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("FieldDefs"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("methods"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("MethodDefs"))
                    )
            ))
        )
    .put("ClassDefs", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("ClassDef")))
        )
    .put("ClassRef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("Pack"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("PathArr"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ClassName"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ndesc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType2"))
                    )
            ))
        )
    .put("ClassRefs", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("ClassRef")))
        )
    .put("CmpValuesInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lcmp"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fcmpl"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fcmpg"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dcmpl"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dcmpg"))
                    )
            ))
        )
    .put("Code", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("maxLocals"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("maxStack"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("opcodes"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("OpCodes"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("exc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("CatchedExceptions"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("lines"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("LineNumberTable"))
                    )
            ))
        )
    .put("CodeAttributeInfo", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("args"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("MethodArgNames"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("lines"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("LineNumberTable"))
                    )
            ))
        )
    .put("CodeOpt", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("none"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("code"))
                            .put("Type", ImmObj.box("Code"))
                    )
            ))
        )
    .put("CompareInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("cmpValues"))
                            .put("Type", ImmObj.box("CmpValuesInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifValue"))
                            .put("Type", ImmObj.box("IfValueInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifCmpValues"))
                            .put("Type", ImmObj.box("IfCmpValuesInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("tableswitch"))
                            .put("Type", ImmObj.box("SwitchInstr"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lookupswitch"))
                            .put("Type", ImmObj.box("SwitchInstr"))
                    )
            ))
        )
    .put("ConstValue", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("string"))
                            .put("Type", ImmObj.box(".aType18"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("int"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("float"))
                            .put("Type", ImmObj.box("double"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("long"))
                            .put("Type", ImmObj.box("long"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("double"))
                            .put("Type", ImmObj.box("double"))
                    )
            ))
        )
    .put("ConstValueOpt", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("none"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("value"))
                            .put("Type", ImmObj.box("ConstValue"))
                    )
            ))
        )
    .put("ConstantInfo", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Nope"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("UTF8"))
                            .put("Type", ImmObj.box(".aType12"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ClassRef"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("FieldRef"))
                            .put("Type", ImmObj.box("ConstantRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("MethodRef"))
                            .put("Type", ImmObj.box("ConstantRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("InterfaceMethodRef"))
                            .put("Type", ImmObj.box("ConstantRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("NameAndType"))
                            .put("Type", ImmObj.box("NameAndTypeInfo"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Number"))
                            .put("Type", ImmObj.box("NumberInfo"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Caption"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("ConstantPool", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("ConstantInfo")))
        )
    .put("ConstantRef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("className"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("nameAndType"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("DisassemblyResult", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("errorInClassFile"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("notClassFile"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("value"))
                            .put("Type", ImmObj.box("DisassemblyValue"))
                    )
            ))
        )
    .put("DisassemblyValue", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("def"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("references"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("References"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("typeCache"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("TypeDefCache"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("methodCache"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("MethodDefCache"))
                    )
            ))
        )
    .put("ExportTypeDef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Void"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Type"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
            ))
        )
    .put("FieldAttributeInfo", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("synthetic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("value"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ConstValueOpt"))
                    )
            ))
        )
    .put("FieldDef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("synthetic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("access"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("AccessFlag"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType5"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("type"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("constValue"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ConstValueOpt"))
                    )
            ))
        )
    .put("FieldDefs", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("FieldDef")))
        )
    .put("FieldOpInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("field"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("FieldRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("type"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("FieldOpType"))
                    )
            ))
        )
    .put("FieldOpType", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("getstatic"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("putstatic"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("getfield"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("putfield"))
                    )
            ))
        )
    .put("FieldRef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("type"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("classRef"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ndesc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType4"))
                    )
            ))
        )
    .put("IfCmpValuesInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_icmpeq"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_icmpne"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_icmplt"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_icmpge"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_icmpgt"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_icmple"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_acmpeq"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("if_acmpne"))
                            .put("Type", ImmObj.box("Offset"))
                    )
            ))
        )
    .put("IfValueInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifeq"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifne"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iflt"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifge"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifgt"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifle"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifnull"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ifnonnull"))
                            .put("Type", ImmObj.box("Offset"))
                    )
            ))
        )
    .put("IncLocalIx", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ix"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("value"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("Instruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("store"))
                            .put("Type", ImmObj.box("StoreInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("arithmetic"))
                            .put("Type", ImmObj.box("ArithmeticInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("compare"))
                            .put("Type", ImmObj.box("CompareInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("call"))
                            .put("Type", ImmObj.box("CallInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("mixed"))
                            .put("Type", ImmObj.box("MixedInstruction"))
                    )
            ))
        )
    .put("JumpInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("goto"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("jsr"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ret"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("athrow"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("goto_w"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("jsr_w"))
                            .put("Type", ImmObj.box("Offset"))
                    )
            ))
        )
    .put("LineNumber", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("startPc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("lineNumber"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("LineNumberTable", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("LineNumber")))
        )
    .put("LocalsIx", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("alias"), ImmObj.box("int")))
        )
    .put("MethodAccessFlag", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("visibility"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("VisibilityFlag"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("isStatic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("isFinal"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("isAbstract"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
            ))
        )
    .put("MethodArgName", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType10"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ix"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("MethodArgNames", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("MethodArgName")))
        )
    .put("MethodAttributeInfo", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("argNames"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("MethodArgNames"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("synthetic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("code"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("CodeOpt"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("throwRefs"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassRefs"))
                    )
            ))
        )
    .put("MethodDef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("synthetic"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("bool"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("access"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("MethodAccessFlag"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType8"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ndesc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType9"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("export"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ExportTypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("arguments"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("TypeDefs"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("argNames"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("MethodArgNames"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("throwRefs"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassRefs"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("code"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("CodeOpt"))
                    )
            ))
        )
    .put("MethodDefCache", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Args", ImmArray.ZERO
                                .add(ImmObj.box("name"))
                            )
                            .put("HintName", ImmObj.box("dict"))
                            .put("Target", ImmObj.box("java"))
                    )
            )
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("MethodDefCacheElem")))
        )
    .put("MethodDefCacheElem", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType15"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("export"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ExportTypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("arguments"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("TypeDefs"))
                    )
            ))
        )
    .put("MethodDefs", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("MethodDef")))
        )
    .put("MethodRef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType6"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("export"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ExportTypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("arguments"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("TypeDefs"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("classRef"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ndesc"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType7"))
                    )
            ))
        )
    .put("MethodRefCache", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Args", ImmArray.ZERO
                                .add(ImmObj.box("id"))
                            )
                            .put("HintName", ImmObj.box("dict"))
                            .put("Target", ImmObj.box("java"))
                    )
            )
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("MethodRefCacheElem")))
        )
    .put("MethodRefCacheElem", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("id"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType16"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("ref"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("MethodRef"))
                    )
            ))
        )
    .put("MixedInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("new"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("checkcast"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("instanceof"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("monitorenter"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("monitorexit"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("arr"))
                            .put("Type", ImmObj.box("ArrayInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("jump"))
                            .put("Type", ImmObj.box("JumpInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("wide"))
                            .put("Type", ImmObj.box("WideInstr"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("reserved"))
                            .put("Type", ImmObj.box("ReservedInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("nop"))
                    )
            ))
        )
    .put("MultiArray", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("dim"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("type"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
            ))
        )
    .put("NameAndTypeInfo", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("descriptor"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("NumberInfo", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("int"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("long"))
                            .put("Type", ImmObj.box("long"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("float"))
                            .put("Type", ImmObj.box("double"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("double"))
                            .put("Type", ImmObj.box("double"))
                    )
            ))
        )
    .put("Offset", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("alias"), ImmObj.box("int")))
        )
    .put("OpCode", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("size"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("instr"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("Instruction"))
                    )
            ))
        )
    .put("OpCodes", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("OpCode")))
        )
    .put("PathArr", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("extern"), ImmRecord.ZERO
                    .put("Schema", ImmArray.ZERO
                .add(ImmObj.box("common"))
                .add(ImmObj.box("types"))
            )
                    .put("Type", ImmObj.box("PathArr"))))
        )
    .put("PoolIFS", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("int"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("float"))
                            .put("Type", ImmObj.box("double"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("string"))
                            .put("Type", ImmObj.box(".aType17"))
                    )
            ))
        )
    .put("PoolLD", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("long"))
                            .put("Type", ImmObj.box("long"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("double"))
                            .put("Type", ImmObj.box("double"))
                    )
            ))
        )
    .put("PopArrayInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iastore"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lastore"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fastore"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dastore"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aastore"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("bastore"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("castore"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("sastore"))
                    )
            ))
        )
    .put("PopLocalConstInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("istore_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("istore_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("istore_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("istore_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lstore_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lstore_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lstore_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lstore_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fstore_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fstore_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fstore_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fstore_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dstore_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dstore_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dstore_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dstore_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("astore_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("astore_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("astore_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("astore_3"))
                    )
            ))
        )
    .put("PopLocalIxInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("istore"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lstore"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fstore"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dstore"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("astore"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
            ))
        )
    .put("PushArrInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iaload"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("laload"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("faload"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("daload"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aaload"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("baload"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("caload"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("saload"))
                    )
            ))
        )
    .put("PushConstInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aconst_null"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iconst_m1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iconst_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iconst_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iconst_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iconst_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iconst_4"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iconst_5"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lconst_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lconst_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fconst_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fconst_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fconst_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dconst_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dconst_1"))
                    )
            ))
        )
    .put("PushLocalConstInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iload_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iload_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iload_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iload_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lload_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lload_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lload_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lload_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fload_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fload_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fload_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fload_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dload_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dload_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dload_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dload_3"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aload_0"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aload_1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aload_2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aload_3"))
                    )
            ))
        )
    .put("PushLocalIxInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iload"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lload"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fload"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dload"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("aload"))
                            .put("Type", ImmObj.box("LocalsIx"))
                    )
            ))
        )
    .put("PushPoolInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ldc"))
                            .put("Type", ImmObj.box("PoolIFS"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ldc_w"))
                            .put("Type", ImmObj.box("PoolIFS"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ldc2_w"))
                            .put("Type", ImmObj.box("PoolLD"))
                    )
            ))
        )
    .put("PushValueInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("bipush"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("sipush"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("References", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("extern"), ImmRecord.ZERO
                    .put("Schema", ImmArray.ZERO
                .add(ImmObj.box("common"))
                .add(ImmObj.box("types"))
            )
                    .put("Type", ImmObj.box("References"))))
        )
    .put("ReservedInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("xbreakpoint"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("xunused"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ximpdep1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ximpdep2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("exception"))
                    )
            ))
        )
    .put("StackOpInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pop"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pop2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dup"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dup_x1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dup_x2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dup2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dup2_x1"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dup2_x2"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("swap"))
                    )
            ))
        )
    .put("StoreInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fieldOp"))
                            .put("Type", ImmObj.box("FieldOpInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pushConst"))
                            .put("Type", ImmObj.box("PushConstInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pushValue"))
                            .put("Type", ImmObj.box("PushValueInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pushPool"))
                            .put("Type", ImmObj.box("PushPoolInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pushLocalIx"))
                            .put("Type", ImmObj.box("PushLocalIxInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pushLocalConst"))
                            .put("Type", ImmObj.box("PushLocalConstInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("pushArr"))
                            .put("Type", ImmObj.box("PushArrInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("popLocalIx"))
                            .put("Type", ImmObj.box("PopLocalIxInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("popLocalConst"))
                            .put("Type", ImmObj.box("PopLocalConstInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("popArray"))
                            .put("Type", ImmObj.box("PopArrayInstruction"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("stackOp"))
                            .put("Type", ImmObj.box("StackOpInstruction"))
                    )
            ))
        )
    .put("SuperClassRef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("none"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ref"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
            ))
        )
    .put("SwitchElem", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("value"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("valueOffs"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("Offset"))
                    )
            ))
        )
    .put("SwitchElems", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("SwitchElem")))
        )
    .put("SwitchInstr", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("defaultOffs"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("Offset"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("switches"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("SwitchElems"))
                    )
            ))
        )
    .put("TypeDef", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Class"))
                            .put("Type", ImmObj.box("ClassRef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Arr"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Byte"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Short"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Integer"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Long"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Char"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Float"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Double"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("Boolean"))
                    )
            ))
        )
    .put("TypeDefCache", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Args", ImmArray.ZERO
                                .add(ImmObj.box("name"))
                            )
                            .put("HintName", ImmObj.box("dict"))
                            .put("Target", ImmObj.box("java"))
                    )
            )
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("TypeDefCacheElem")))
        )
    .put("TypeDefCacheElem", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("name"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box(".aType14"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("def"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("TypeDef"))
                    )
            ))
        )
    .put("TypeDefs", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("array"), ImmObj.box("TypeDef")))
        )
    .put("ValueNegInstruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ineg"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lneg"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fneg"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dneg"))
                    )
            ))
        )
    .put("ValueOpSet1Instruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iadd"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ladd"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fadd"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dadd"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("isub"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lsub"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fsub"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dsub"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("imul"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lmul"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fmul"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("dmul"))
                    )
            ))
        )
    .put("ValueOpSet2Instruction", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("idiv"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ldiv"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("fdiv"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("ddiv"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("irem"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("lrem"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("frem"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("drem"))
                    )
            ))
        )
    .put("VisibilityFlag", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("public"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("private"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("protected"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("package"))
                    )
            ))
        )
    .put("WideInstr", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("struct"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("index"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Name", ImmObj.box("opcode"))
                            .put("Optional", ImmObj.box("false"))
                            .put("Type", ImmObj.box("WideInstrOpcode"))
                    )
            ))
        )
    .put("WideInstrOpcode", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Type", new ImmPair(
                    ImmObj.box("variant"), ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("iinc"))
                            .put("Type", ImmObj.box("int"))
                    )
                    .add(ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Label", ImmObj.box("opcode"))
                            .put("Type", ImmObj.box("int"))
                    )
            ))
        )
    .put("bool", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("HintName", ImmObj.box("boolean"))
                            .put("Target", ImmObj.box("Java"))
                    )
            )
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("string")))
        )
    .put("double", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("HintName", ImmObj.box("double"))
                            .put("Target", ImmObj.box("Java"))
                    )
            )
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("decimal")))
        )
    .put("int", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("HintName", ImmObj.box("int"))
                            .put("Target", ImmObj.box("Java"))
                    )
            )
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("integer")))
        )
    .put("long", ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO
                    .add(ImmRecord.ZERO
                            .put("HintName", ImmObj.box("long"))
                            .put("Target", ImmObj.box("Java"))
                    )
            )
            .put("Type", new ImmPair(
                    ImmObj.box("primitive"), ImmObj.box("integer")))
        )
    );

    /**
     * toImm returns null, so this class gives out no value tree through ImmConv. The schema is
     * reached only through SCHEMA_DESCRIPTOR.getSchema, which converts the private SCHEMA field.
     */
    @Override
    public ImmObj toImm() {
        return null;
    }
}
