/*
 * Defines the SytanoSchema type system as one nested immutable record, built once in a static
 * initializer, and hands it out through a descriptor object. Each entry under TypeDefs is a record
 * with a Hints array and a Type pair. The pair's first element is a kind tag: struct, variant,
 * array or primitive. Its second element is a field list, a case list, an element type name or a
 * primitive name. The descriptor reads the record only when asked and converts it with
 * Schema.fromImm. It returns a fixed two-segment ref and throws on any request to resolve another
 * descriptor.
 */
package sytano.types;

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
 * Holds the SytanoSchema definition as a plain imm record and exposes it through SCHEMA_DESCRIPTOR.
 * Tree and TreeChildren reuse that same descriptor, so every type in this package reports one
 * shared schema and one shared ref.
 */
public class SchemaClass implements ImmConv {
  /**
   * Static initializers run in textual order, so this field is set before the static block below
   * assigns SCHEMA. That order holds up only because no descriptor method runs during class
   * initialization. getSchema reads SCHEMA at call time, when initialization has finished and the
   * field is set. A call to getSchema placed inside this initializer would see SCHEMA still null.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
      new SchemaDescriptor() {
        // Builds a Schema from the raw record on every call. Nothing in this class caches the
        // result, so repeated calls repeat the conversion.
        public Schema getSchema() {
          // Schema.fromImm receives the very record SCHEMA holds, so any edit to the literal below
          // changes what every user of this descriptor sees.
          return Schema.fromImm(SCHEMA);
        }

        // Returns the same two segments on every call, whatever the schema contents are.
        public SchemaRef getRef() {
          // The ref path mirrors the Java package sytano.types, with one array element per dotted
          // segment.
          return SchemaRef.create(new String[] {"sytano", "types"});
        }

        // Resolves no ref at all: the null branch and the non-null branch both throw the same
        // argument-less OceanException. Every type name used by a struct field, variant case or
        // array element in SCHEMA is itself a key under TypeDefs, so the definition never points
        // outside itself. For example, Tree names TreeChildren, TreeChildren names Tree back, and
        // RealBuild names DepNames, DepsCut and Builds, all defined below.
        public SchemaDescriptor getDescriptor(SchemaRef refOrNull) {
          // A null ref is rejected the same way as any real ref, so callers get no distinct error
          // for the two cases.
          if (refOrNull == null) {
            // No message is attached here, unlike the errors Tree raises while reading text.
            throw OceanException.err();
          } else {
            throw OceanException.err();
          }
        }
      };

  /**
   * The whole schema as an untyped imm value: a record with Hints, Name and TypeDefs. Struct field
   * entries carry Name, Optional and Type, with Optional boxed as the string false rather than a
   * boolean. Variant case entries carry Label and, when the case has data, Type. Cases such as
   * this in BuildNodeName and error in DepOption have only a Label. Array types give their element
   * type name as the pair's second part, for example Builds holding Build. Primitive types are
   * either string or imm.
   */
  private static final ImmObj SCHEMA;

  static {
    // The definitions map onto the Java classes of this package. The Tree struct lists name of
    // type ID, body of type T and children of type TreeChildren. These match Tree's String, ImmObj
    // and TreeChildren fields, since ID is a primitive string and T a primitive imm. TreeChildren
    // and Env are arrays with a dict hint whose one argument is name, the element field used as
    // the key; TreeChildren.getKey likewise keys each Tree by getName. The bool type is a
    // primitive string with a boolean hint, and SytanoBody's AutoBuild case uses it.
    SCHEMA =
        ImmRecord.ZERO
            .put("Hints", ImmArray.ZERO)
            .put("Name", ImmObj.box("SytanoSchema"))
            .put(
                "TypeDefs",
                ImmRecord.ZERO
                    .put(
                        "Build",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("struct"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("childName"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("BuildNodeName")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("childUse"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("BuildNodeDeps")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("export"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("IntDepName"))))))
                    .put(
                        "BuildNodeDep",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("variant"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("single"))
                                                .put("Type", ImmObj.box("DepName")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("multiple"))
                                                .put("Type", ImmObj.box("MultiBuildNodeDep"))))))
                    .put(
                        "BuildNodeDeps",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("array"),
                                    ImmObj.box("BuildNodeDep"))))
                    .put(
                        "BuildNodeName",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("variant"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("this")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("name"))
                                                .put("Type", ImmObj.box("SytanoNodeName"))))))
                    .put(
                        "Builds",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("array"),
                                    ImmObj.box("Build"))))
                    .put(
                        "Dep",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("imm"))))
                    .put(
                        "DepArray",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(ImmObj.box("array"), ImmObj.box("Dep"))))
                    .put(
                        "DepName",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                    .put(
                        "DepNames",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("array"),
                                    ImmObj.box("DepName"))))
                    .put(
                        "DepOption",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("variant"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("error")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("value"))
                                                .put("Type", ImmObj.box("Dep"))))))
                    .put(
                        "DepsCut",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("imm"))))
                    .put(
                        "Env",
                        ImmRecord.ZERO
                            .put(
                                "Hints",
                                ImmArray.ZERO.add(
                                    ImmRecord.ZERO
                                        .put("Args", ImmArray.ZERO.add(ImmObj.box("name")))
                                        .put("HintName", ImmObj.box("dict"))
                                        .put("Target", ImmObj.box("java"))))
                            .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box("EnvElem"))))
                    .put(
                        "EnvElem",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("struct"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("name"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("DepName")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("dep"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("Dep"))))))
                    .put(
                        "ID",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                    .put(
                        "IntDepName",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                    .put(
                        "SytanoBody",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("variant"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("AutoBuild"))
                                                .put("Type", ImmObj.box("bool")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Label", ImmObj.box("RealBuild"))
                                                .put("Type", ImmObj.box("RealBuild"))))))
                    .put(
                        "SytanoNodeName",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
                    .put(
                        "MultiBuildNodeDep",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("struct"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("name"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("IntDepName")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("deps"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("DepNames"))))))
                    .put(
                        "RealBuild",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("struct"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("use"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("DepNames")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("cut"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("DepsCut")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("build"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("Builds")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("export"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("DepsCut"))))))
                    .put(
                        "T",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("imm"))))
                    .put(
                        "Tree",
                        ImmRecord.ZERO
                            .put("Hints", ImmArray.ZERO)
                            .put(
                                "Type",
                                new ImmPair(
                                    ImmObj.box("struct"),
                                    ImmArray.ZERO
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("name"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("ID")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("body"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("T")))
                                        .add(
                                            ImmRecord.ZERO
                                                .put("Hints", ImmArray.ZERO)
                                                .put("Name", ImmObj.box("children"))
                                                .put("Optional", ImmObj.box("false"))
                                                .put("Type", ImmObj.box("TreeChildren"))))))
                    .put(
                        "TreeChildren",
                        ImmRecord.ZERO
                            .put(
                                "Hints",
                                ImmArray.ZERO.add(
                                    ImmRecord.ZERO
                                        .put("Args", ImmArray.ZERO.add(ImmObj.box("name")))
                                        .put("HintName", ImmObj.box("dict"))
                                        .put("Target", ImmObj.box("java"))))
                            .put(
                                "Type", new ImmPair(ImmObj.box("array"), ImmObj.box("Tree"))))
                    .put(
                        "bool",
                        ImmRecord.ZERO
                            .put(
                                "Hints",
                                ImmArray.ZERO.add(
                                    ImmRecord.ZERO
                                        .put("HintName", ImmObj.box("boolean"))
                                        .put("Target", ImmObj.box("Java"))))
                            .put(
                                "Type",
                                new ImmPair(ImmObj.box("primitive"), ImmObj.box("string")))));
  }

  public ImmObj toImm() {
    return null;
  }
}
