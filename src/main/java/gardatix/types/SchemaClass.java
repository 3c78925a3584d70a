/*
 * Defines one schema as a nested data value built from ImmRecord, ImmArray and ImmPair, and
 * answers three questions about it through one SchemaDescriptor: what the schema contains, which
 * ref names it, and which descriptor backs a ref it depends on. The value is a record with a Name,
 * empty Hints and a TypeDefs record that maps each type name to its definition. The keys of every
 * record are written in character-code order, so ".aType19" comes before ".aType2" and the
 * lowercase bool, int and long come last. Definitions refer to one another by name. Those of kind
 * "extern" point into another schema, and getDescriptor turns their Schema path into that schema's
 * descriptor.
 */
package gardatix.types;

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
 * Holds the gardatix types schema as an immutable data value and exposes it only through
 * SCHEMA_DESCRIPTOR.
 */
public class SchemaClass implements ImmConv {
    /**
     * Each TypeDefs entry is a record with a Hints array and a Type pair of a kind and its
     * details. "primitive" holds "string" or "integer". "array" and "alias" hold one type name.
     * "struct" holds ordered fields, each with Name, Optional and Type, where Optional is the
     * string "true" or "false". "variant" holds labels that may carry a Type. "extern" holds a
     * Schema path and a type name. Field types are names looked up in TypeDefs; for example,
     * BaseDir's Path field names ".aType7". A "dict" hint's Args names a field of the array's
     * element type; for example, JEnv's "name" is a field of JEnvElem.
     */
    private static final ImmObj SCHEMA = 
                    ImmRecord.ZERO
                    .put("Hints", ImmArray.ZERO)
                    .put("Name", ImmObj.box("GardaTixSchema"))
                    .put("TypeDefs", 
                        ImmRecord.ZERO
                        .put(".aType1", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType10", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType11", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("ClassName"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType12", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("Name"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType13", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("name"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType14", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("ndesc"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType15", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("file"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("extern"), 
                                ImmRecord.ZERO
                                .put("Schema", 
                                    ImmArray.ZERO
                                    .add(ImmObj.box("common"))
                                    .add(ImmObj.box("types")))
                                .put("Type", ImmObj.box("ClassFile")))))
                        .put(".aType16", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("ndesc"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType17", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("def"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("extern"), 
                                ImmRecord.ZERO
                                .put("Schema", 
                                    ImmArray.ZERO
                                    .add(ImmObj.box("gartelio"))
                                    .add(ImmObj.box("types")))
                                .put("Type", ImmObj.box("ClassDef")))))
                        .put(".aType18", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("dep"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType19", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("extern"), 
                                ImmRecord.ZERO
                                .put("Schema", 
                                    ImmArray.ZERO
                                    .add(ImmObj.box("common"))
                                    .add(ImmObj.box("log"))
                                    .add(ImmObj.box("types")))
                                .put("Type", ImmObj.box("LogMsg")))))
                        .put(".aType2", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("name"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType20", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("path"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType21", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("elem"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType22", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("desc"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType23", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("desc"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType24", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("iden"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType25", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("path"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType26", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("elem"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType27", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("desc"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType3", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("TmpDir"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType4", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("AnalyzeDir"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType5", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("ConfigDir"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType6", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("ImmIntf"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType7", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("Path"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType8", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("Name"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put(".aType9", 
                            ImmRecord.ZERO
                            .put("FieldName", ImmObj.box("Ext"))
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put("BaseDir", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Path"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType7"))))))
                        .put("CheckRef", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("dep"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType18")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ref"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("References")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("used"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("bool"))))))
                        .put("CheckRefs", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("CheckRef"))))
                        .put("ClassDef", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("extern"), 
                                ImmRecord.ZERO
                                .put("Schema", 
                                    ImmArray.ZERO
                                    .add(ImmObj.box("gartelio"))
                                    .add(ImmObj.box("types")))
                                .put("Type", ImmObj.box("ClassDef")))))
                        .put("ClassDefCache", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ndesc"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType16")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("def"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType17"))))))
                        .put("ClassDefsCache", 
                            ImmRecord.ZERO
                            .put("Hints", 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Args", 
                                        ImmArray.ZERO
                                        .add(ImmObj.box("ndesc")))
                                    .put("HintName", ImmObj.box("dict"))
                                    .put("Target", ImmObj.box("java"))))
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ClassDefCache"))))
                        .put("ClassFileCache", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ndesc"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType14")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("file"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType15"))))))
                        .put("ClassFilesCache", 
                            ImmRecord.ZERO
                            .put("Hints", 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Args", 
                                        ImmArray.ZERO
                                        .add(ImmObj.box("ndesc")))
                                    .put("HintName", ImmObj.box("dict"))
                                    .put("Target", ImmObj.box("java"))))
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ClassFileCache"))))
                        .put("ClassTrim", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Pack"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("PathArr")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ClassName"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType11"))))))
                        .put("ClassTrims", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("ClassTrim"))))
                        .put("Define", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Name"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType12")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("SrcDeps"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("SrcDepNames")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Allow"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box("Trims")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Deny"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box("Trims")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("BBox"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box("ClassTrims"))))))
                        .put("Defines", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("Define"))))
                        .put("DepName", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put("DepNames", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("extern"), 
                                ImmRecord.ZERO
                                .put("Schema", 
                                    ImmArray.ZERO
                                    .add(ImmObj.box("sytano"))
                                    .add(ImmObj.box("types")))
                                .put("Type", ImmObj.box("DepNames")))))
                        .put("DepNamesCheck", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("use"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("StringElemSet")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("export"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("DepNames"))))))
                        .put("DirPath", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Dir"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("PathArr")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Base"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("BaseDir"))))))
                        .put("ExtendMsgDesc", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("iden"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("Iden")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("line"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("int")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("path"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType20")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("elem"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType21")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("desc"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType22"))))))
                        .put("FilePath", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("File"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("FileRelPath")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Base"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("BaseDir"))))))
                        .put("FileRelPath", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Dir"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("PathArr")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Name"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType8")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Ext"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType9"))))))
                        .put("FileRelPaths", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("FileRelPath"))))
                        .put("Iden", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("int"))))
                        .put("JDep", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Space"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("Space")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Refs"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("References"))))))
                        .put("JDepsCut", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("variant"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("extend"))
                                    .put("Type", ImmObj.box("Defines")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("cut"))
                                    .put("Type", ImmObj.box("Defines"))))))
                        .put("JEnv", 
                            ImmRecord.ZERO
                            .put("Hints", 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Args", 
                                        ImmArray.ZERO
                                        .add(ImmObj.box("name")))
                                    .put("HintName", ImmObj.box("dict"))
                                    .put("Target", ImmObj.box("java"))))
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("JEnvElem"))))
                        .put("JEnvElem", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("name"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType13")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("dep"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("JDep"))))))
                        .put("JSource", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("alias"), ImmObj.box("PathArr"))))
                        .put("LogMsgDesc", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("variant"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("gartelio"))
                                    .put("Type", ImmObj.box("ExtendMsgDesc")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("sytano"))
                                    .put("Type", ImmObj.box("ExtendMsgDesc")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("gardatix"))
                                    .put("Type", ImmObj.box("ExtendMsgDesc")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("analyzer"))
                                    .put("Type", ImmObj.box("ExtendMsgDesc"))))))
                        .put("LogMsgImmTxtDesc", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("iden"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType24")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("line"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("int")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("path"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType25")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("elem"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType26")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("desc"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType27"))))))
                        .put("LogMsgType", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("variant"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("info")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("warn")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("err")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("terminate"))))))
                        .put("LogMsgs", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box(".aType19"))))
                        .put("MiniMsgDesc", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("iden"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("Iden")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("desc"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType23"))))))
                        .put("Params", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Help"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("bool")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("NoJavaDep"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("bool")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("TmpDir"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box(".aType3")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("SrcPath"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box("Strings")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("SytanoPath"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box("Strings")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("JarDirs"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("Strings")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("AnalyzeDir"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box(".aType4")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("NoWarns"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("bool")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("WarnsAsErrors"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("bool")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Stop"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("bool")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Filter"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("Strings")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ErrIntfs"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("Strings")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ImmTxt"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("bool")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ConfigDir"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box(".aType5")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("ImmIntf"))
                                    .put("Optional", ImmObj.box("true"))
                                    .put("Type", ImmObj.box(".aType6"))))))
                        .put("PathArr", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("extern"), 
                                ImmRecord.ZERO
                                .put("Schema", 
                                    ImmArray.ZERO
                                    .add(ImmObj.box("common"))
                                    .add(ImmObj.box("types")))
                                .put("Type", ImmObj.box("PathArr")))))
                        .put("References", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("extern"), 
                                ImmRecord.ZERO
                                .put("Schema", 
                                    ImmArray.ZERO
                                    .add(ImmObj.box("common"))
                                    .add(ImmObj.box("types")))
                                .put("Type", ImmObj.box("References")))))
                        .put("ReferencesArr", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("References"))))
                        .put("Space", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("Trim"))))
                        .put("SrcDepNames", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("DepName"))))
                        .put("StringElem", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("name"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box(".aType2"))))))
                        .put("StringElemSet", 
                            ImmRecord.ZERO
                            .put("Hints", 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Args", 
                                        ImmArray.ZERO
                                        .add(ImmObj.box("name")))
                                    .put("HintName", ImmObj.box("dict"))
                                    .put("Target", ImmObj.box("java"))))
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("StringElem"))))
                        .put("Strings", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box(".aType1"))))
                        .put("Trim", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("struct"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Pack"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("PathArr")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Name", ImmObj.box("Elem"))
                                    .put("Optional", ImmObj.box("false"))
                                    .put("Type", ImmObj.box("TrimElem"))))))
                        .put("TrimElem", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("variant"), 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("All")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("AllDeep")))
                                .add(ImmRecord.ZERO
                                    .put("Hints", ImmArray.ZERO)
                                    .put("Label", ImmObj.box("Class"))
                                    .put("Type", ImmObj.box(".aType10"))))))
                        .put("Trims", 
                            ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("Trim"))))
                        .put("bool", 
                            ImmRecord.ZERO
                            .put("Hints", 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("HintName", ImmObj.box("boolean"))
                                    .put("Target", ImmObj.box("Java"))))
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                        .put("int", 
                            ImmRecord.ZERO
                            .put("Hints", 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("HintName", ImmObj.box("int"))
                                    .put("Target", ImmObj.box("Java"))))
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer"))))
                        .put("long", 
                            ImmRecord.ZERO
                            .put("Hints", 
                                ImmArray.ZERO
                                .add(ImmRecord.ZERO
                                    .put("HintName", ImmObj.box("long"))
                                    .put("Target", ImmObj.box("Java"))))
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer")))));

    /**
     * A single anonymous descriptor is shared by every user of this class. It holds no fields of
     * its own, and its methods read the static SCHEMA or the sibling classes' descriptor fields
     * only when they are called. SCHEMA is declared above this field, and static fields are set in
     * textual order, so SCHEMA already holds its value once this descriptor exists. Moving this
     * declaration above SCHEMA would let getSchema read null if it were called before class
     * initialization finished.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = new SchemaDescriptor() {

        // The Schema is built from the data value on demand rather than stored, so the schema's
        // content exists in one place, SCHEMA. Nothing here caches the result. Each call passes
        // the same SCHEMA value to Schema.fromImm again, so a caller that needs the Schema
        // repeatedly can keep the returned value itself.
        @Override
        public Schema getSchema() {
            // SCHEMA is built in the static initializer, so any exception thrown while chaining
            // the put and add calls happens when the class loads, before this line can run. This
            // line only hands the finished value to fromImm.
            return Schema.fromImm(SCHEMA);
        }

        // The ref names this schema by package path, not by the "GardaTixSchema" string stored
        // under SCHEMA's "Name". The two are separate values, and changing one does not change the
        // other.
        @Override
        public SchemaRef getRef() {
            // This ref has the same shape as the four handled in getDescriptor. Each is the
            // package path of a SchemaClass, here gardatix.types.
            return SchemaRef.create("gardatix", "types");
        }

        // Maps a schema ref to that schema's descriptor, so that extern types in SCHEMA can be
        // followed into other schemas. Each candidate ref is built with SchemaRef.create and
        // compared with equals, so a ref from elsewhere matches only if SchemaRef.equals counts it
        // equal to a newly created ref with the same path. For example, a ref made as
        // ("common","log","types") fails the first two tests and matches the third, while one made
        // as ("log","common","types") matches none and reaches the throw.
        @Override
        public SchemaDescriptor getDescriptor(SchemaRef ref) {
            // Without this guard, calling ref.equals on a null ref would throw
            // NullPointerException. With it, null takes the same exit as an unknown ref, and the
            // caller sees OceanException.
            if (ref != null) {
                // The four refs tested here are exactly the "Schema" paths used by the "extern"
                // entries in SCHEMA. ["common","types"] backs ClassFile, PathArr and References.
                // ["gartelio","types"] backs ClassDef and ".aType17". ["common","log","types"] backs
                // LogMsg through ".aType19". ["sytano","types"] backs DepNames. Any path listed in
                // SCHEMA must appear here, and the element order in each path is the same in both
                // places.
                if (ref.equals(SchemaRef.create("common", "types"))) {
                    // The sibling descriptor is read only when this method runs, never while this
                    // class initializes. Loading gardatix.types.SchemaClass therefore loads none of
                    // the other SchemaClass classes, and this class's static initializer takes no
                    // part in an initialization cycle with them.
                    return common.types.SchemaClass.SCHEMA_DESCRIPTOR;
                } else if (ref.equals(SchemaRef.create("gartelio", "types"))) {
                    // Reached when the ref is not ("common","types"). As a trace: ClassDefCache's
                    // def field names ".aType17", whose extern entry carries this path and the
                    // type name ClassDef, so following that field's type ends in this branch.
                    return gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;
                } else if (ref.equals(SchemaRef.create("common", "log", "types"))) {
                    // This is the only three-element path handled here. LogMsgs is an array whose
                    // element type ".aType19" is an extern holding this path, so the LogMsg type
                    // behind each LogMsgs element is reached through this branch.
                    return common.log.types.SchemaClass.SCHEMA_DESCRIPTOR;
                } else if (ref.equals(SchemaRef.create("sytano", "types"))) {
                    // This is the last branch, and a ref that fails it goes on to the throw.
                    // DepNamesCheck's export field names the local DepNames entry, which is itself
                    // an extern holding this path. That field therefore reaches this branch after
                    // one extra name lookup inside TypeDefs.
                    return sytano.types.SchemaClass.SCHEMA_DESCRIPTOR;
                }
            }
            // Every ref not matched above ends up here. That includes a null ref and a ref to this
            // schema itself, ("gardatix", "types"), which no branch returns. If an "extern" entry is
            // added to SCHEMA with a "Schema" path other than the four handled here, resolving
            // that type fails with this exception, so each new extern path needs its own branch.
            throw OceanException.err();
        }

    };

    public ImmObj toImm() {
        return null;
    }

}
