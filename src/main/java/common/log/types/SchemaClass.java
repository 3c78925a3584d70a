/*
 * Describes, as data, the shape of every log message carried under the labels gartelio, sytano,
 * gardatix and analyzer, and hands that description out through one public descriptor object. The
 * description is a single nested record, built from empty ImmRecord and ImmArray values by chained
 * put and add calls during class initialization and held in a private static final field. The
 * descriptor reads that field only when asked. It returns it as a Schema, names this schema's own
 * location as common/log/types, and resolves the one outside schema that some definitions point
 * to. Definitions refer to one another only by name strings, so changing one name means changing
 * every string that mentions it.
 */
package common.log.types;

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
 * Declares no instance fields; the schema record and its descriptor are static, so every caller
 * shares one of each. Within the record, only bool, int and long have non-empty Hints, each a
 * single record with Target Java and a HintName. bool is a primitive string hinted as boolean,
 * while int and long are primitive integers hinted as int and long. Every other definition has an
 * empty Hints array, as does the top-level record.
 */
public class SchemaClass implements ImmConv {

  /**
   * Anonymous descriptor whose three methods answer what a schema consumer needs: the definitions
   * themselves, where this schema lives, and how to reach another schema that a definition names.
   * It is created before SCHEMA in static initialization order. Its methods read SCHEMA only when
   * called, though, and code outside this class's own initialization cannot read this field before
   * initialization completes, so the order of the two declarations does not matter to outside
   * callers.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = new SchemaDescriptor() {
    // Type names beginning with .aType are one-use string primitives. Those with a FieldName carry
    // the name of the struct field that uses them. For example, .aType1 with FieldName file is
    // FileRef.file, and .aType4, .aType5 and .aType6, each with FieldName dep, are the dep fields
    // of SytanoDepCut, SytanoDepUse and SytanoDepBuild in that order. Those without a FieldName
    // are variant payloads, such as .aType27 under AnalyzerBBoxMsg case canUseBoxedClass. The one
    // exception is .aType8, the element type of the Options array that GardaTixParam case help
    // carries.
    @Override public Schema getSchema() {
      // Passes the whole record, with its Hints, Name and TypeDefs keys, to Schema.fromImm on
      // every call; nothing here keeps the result. As a traced example, a scanner error resolves
      // from LogMsg case gardatix to GardaTixMsg, then case parse to the GardaTixParse struct,
      // whose fields are file of type FileRef and msg of type GardaTixParseMsg. Case scaner leads
      // to GardaTixScaner, whose pos case afterToken carries GardaTixTokenPos: token, a .aType13
      // string, plus row and col, both of type int, which is a primitive integer.
      return Schema.fromImm(SCHEMA);
    }
    // Gives the location under which this schema is known, as an ordered list of name parts.
    // Extern entries in other schemas would name it with the same parts in the same order.
    @Override public SchemaRef getRef() {
      // The parts common, log, types repeat this class's package path. A fresh array and a fresh
      // SchemaRef are built on every call.
      String[] names = {"common", "log", "types"};
      return SchemaRef.create(names);
    }
    // Resolves the schemas that extern definitions name. The only extern here is PathArr, whose
    // entry names schema common then types and type PathArr, and this method answers exactly that
    // path. Because FileRef.path is a PathArr, every message carrying a FileRef depends on this
    // lookup. That covers the file field of AnalyzerMsg, GartelioMsg, SytanoMsg and the GardaTix
    // check, load and parse structs, plus SytanoDepCutMsg case noFileInPath. A new extern pointing
    // elsewhere needs its own branch here, or resolving it throws.
    @Override public SchemaDescriptor getDescriptor(SchemaRef refOrNull) {
      // Null is refused before it can reach the equals call below. It gets the same
      // OceanException.err() as an unknown reference, so the exception type does not tell the two
      // cases apart.
      if (refOrNull == null) throw OceanException.err();
      // These parts must match the extern's Schema array under PathArr, common then types, in that
      // order. Otherwise the lookup for PathArr falls through to the throw.
      String[] names = {"common", "types"};
      // The match is made by SchemaRef.equals against a newly created ref, so it relies on equals
      // comparing the name parts and not object identity. On a match, the answer is the static
      // descriptor of common.types.SchemaClass, which supplies the definition of PathArr named in
      // the extern entry.
      if (refOrNull.equals(SchemaRef.create(names))) return common.types.SchemaClass.SCHEMA_DESCRIPTOR;
      // Reached for every non-null reference other than common/types. For example, passing this
      // schema's own ref, common/log/types as built by getRef, also throws, since no branch
      // handles it.
      throw OceanException.err();
    }
  };

  /**
   * The top-level record holds Hints, Name LogTypesSchema and TypeDefs, a record from type name to
   * a definition with Hints and a Type pair of kind and payload. The kinds are: primitive, with
   * string or integer; struct, with an ordered list of fields, each with Name, Optional (the
   * string false on every field) and a type name; variant, with cases each having a Label and an
   * optional type name, where a case without Type carries no payload; array, naming its element
   * type; and extern, naming another schema and a type within it. LogMsg is the variant that
   * branches into the four message families.
   */
  private static final ImmObj SCHEMA = 
    ImmRecord.ZERO
    .put("Hints", ImmArray.ZERO)
    .put("Name", ImmObj.box("LogTypesSchema"))
    .put("TypeDefs", ImmRecord.ZERO
    .put(".aType1", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("file"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType10", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("option"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType11", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType12", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType13", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("token"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType14", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType15", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("elem"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType16", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType17", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType18", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType19", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType2", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("desc"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType20", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("method"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType21", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("argument"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType22", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType23", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType24", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType25", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType26", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType27", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType3", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("desc"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType4", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("dep"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType5", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("dep"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType6", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("dep"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType7", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType8", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put(".aType9", ImmRecord.ZERO
      .put("FieldName", ImmObj.box("modName"))
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put("AnalyzerBBoxMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("canUseBoxedClass"))
          .put("Type", ImmObj.box(".aType27"))))))
    .put("AnalyzerCmpMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("useEquals")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("invokeEquals"))
          .put("Type", ImmObj.box("Path"))))))
    .put("AnalyzerCodeMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectInstruction")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("valueTypeNull"))
          .put("Type", ImmObj.box(".aType25")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("emptyStack")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("operandTypeIncorrect")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("localsIxIncorrect")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("localsEmptyAtIx")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("refactor")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noEmptyStackAtReturn")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("synthMethodWithoutCode"))
          .put("Type", ImmObj.box(".aType26"))))))
    .put("AnalyzerElem", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("line"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("int")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("elem"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType15")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("AnalyzerElemMsg"))))))
    .put("AnalyzerElemMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noClass")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("cmp"))
          .put("Type", ImmObj.box("AnalyzerCmpMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("imm"))
          .put("Type", ImmObj.box("AnalyzerImmMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("inheritance"))
          .put("Type", ImmObj.box("AnalyzerInheritanceMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("match"))
          .put("Type", ImmObj.box("AnalyzerMatchMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("nonPublicPrivate"))
          .put("Type", ImmObj.box("AnalyzerNoPublicPrivateMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("publicNonFinal"))
          .put("Type", ImmObj.box("AnalyzerPublicNonFinalMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("null"))
          .put("Type", ImmObj.box("AnalyzerNullMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("code"))
          .put("Type", ImmObj.box("AnalyzerCodeMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("bbox"))
          .put("Type", ImmObj.box("AnalyzerBBoxMsg"))))))
    .put("AnalyzerImmMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noResultStore"))))))
    .put("AnalyzerInheritanceMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("useCast"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("instanceOf"))
          .put("Type", ImmObj.box("Path"))))))
    .put("AnalyzerMatchMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("asWithoutIs"))
          .put("Type", ImmObj.box(".aType16")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noThrow"))
          .put("Type", ImmObj.box(".aType17")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noAllIsChecked"))
          .put("Type", ImmObj.box(".aType18"))))))
    .put("AnalyzerMethodArgument", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("method"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType20")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("argument"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType21"))))))
    .put("AnalyzerMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("file"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("FileRef")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("AnalyzerElem"))))))
    .put("AnalyzerNoPublicPrivateMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectClassAccess")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectFieldAccess")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectMethodAccess"))))))
    .put("AnalyzerNullMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("methodWithoutArgNames")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("setNullToField"))
          .put("Type", ImmObj.box(".aType19")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("setNullToMethod"))
          .put("Type", ImmObj.box("AnalyzerMethodArgument")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("methodReturnNull")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("methodNoReturnNull")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("compareNotNullRefForNull")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("useNullObj")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectInitMethod")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectClInitMethod")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("extNonNullableMethodArg"))
          .put("Type", ImmObj.box(".aType22")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownClass"))
          .put("Type", ImmObj.box(".aType23")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownMethod"))
          .put("Type", ImmObj.box(".aType24"))))))
    .put("AnalyzerPublicNonFinalMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noFinalField")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noFinalStaticField"))))))
    .put("DepInBuild", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("depName"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("buildName"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("DepName"))))))
    .put("DepInDefine", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("depName"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("defineName"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("DepName"))))))
    .put("DepName", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put("GartelioCodeMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectInstruction"))
          .put("Type", ImmObj.box("int"))))))
    .put("GartelioFileMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("io"))
          .put("Type", ImmObj.box("GartelioIoMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("type"))
          .put("Type", ImmObj.box("GartelioType")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("method"))
          .put("Type", ImmObj.box("GartelioMethod")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("pool"))
          .put("Type", ImmObj.box("GartelioPoolMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("code"))
          .put("Type", ImmObj.box("GartelioCodeMsg"))))))
    .put("GartelioIoMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("notClassFile")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("errorSkip")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("errorRead"))
          .put("Type", ImmObj.box("NativeString"))))))
    .put("GartelioMethod", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("desc"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType3")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GartelioMethodMsg"))))))
    .put("GartelioMethodMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noOpenBracket")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noCloseBracket")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noExport")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownType"))
          .put("Type", ImmObj.box("int")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectVariableTable"))))))
    .put("GartelioMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("file"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("FileRef")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GartelioFileMsg"))))))
    .put("GartelioPoolMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("errorCode"))
          .put("Type", ImmObj.box("int")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("errorIndex")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("errorType")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("notAllCatched"))))))
    .put("GartelioType", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("desc"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType2")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GartelioTypeMsg"))))))
    .put("GartelioTypeMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noPackage")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("emptyPackage")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("emptyName"))))))
    .put("FilePair", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("base"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("used"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("Path"))))))
    .put("FileRef", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("file"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType1")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("path"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("PathArr"))))))
    .put("GardaTixCheck", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("file"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("FileRef")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GardaTixCheckMsg"))))))
    .put("GardaTixCheckMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("autobuildDeprecated")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("useUnknownDep"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noUseOfDep"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("exportUnknownDep"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("defineDenyBboxWithoutAllow"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("defineUseUnknownDep"))
          .put("Type", ImmObj.box("DepInDefine")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("emptyDefine"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("buildRepeated"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("buildUseUnknownDep"))
          .put("Type", ImmObj.box("DepInBuild")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("buildUseItsef"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("buildUseFollowingDep"))
          .put("Type", ImmObj.box("DepInBuild")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("buildUseSameDepTwice"))
          .put("Type", ImmObj.box("DepInBuild"))))))
    .put("GardaTixLoad", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("file"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("FileRef")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GardaTixLoadMsg"))))))
    .put("GardaTixLoadMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noFile")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noDir")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("autobuildAssumed"))))))
    .put("GardaTixMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("version"))
          .put("Type", ImmObj.box(".aType7")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("param"))
          .put("Type", ImmObj.box("GardaTixParam")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("load"))
          .put("Type", ImmObj.box("GardaTixLoad")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("parse"))
          .put("Type", ImmObj.box("GardaTixParse")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("check"))
          .put("Type", ImmObj.box("GardaTixCheck"))))))
    .put("GardaTixParam", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("help"))
          .put("Type", ImmObj.box("Options")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectParams")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectPath"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectDir"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noJarsInDir"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("jreAlreadyLoaded"))
          .put("Type", ImmObj.box("JreAlreadyLoaded")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("jarLoaded"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("incorrectJar"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("configurationLoaded"))
          .put("Type", ImmObj.box(".aType11"))))))
    .put("GardaTixParse", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("file"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("FileRef")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GardaTixParseMsg"))))))
    .put("GardaTixParseMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("lexer"))
          .put("Type", ImmObj.box("NativeString")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("nonReturn")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("defineWithoutAllow"))
          .put("Type", ImmObj.box(".aType12")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("scaner"))
          .put("Type", ImmObj.box("GardaTixScaner"))))))
    .put("GardaTixScaner", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("pos"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GardaTixScanerPos")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("GardaTixScanerMsg"))))))
    .put("GardaTixScanerMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unexpectedEof")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("lexer"))
          .put("Type", ImmObj.box("NativeString")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("pushBackTwice")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("expected"))
          .put("Type", ImmObj.box(".aType14")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("identExpected")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("identOrStringExpected"))))))
    .put("GardaTixScanerPos", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("beforeFirstToken")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("afterToken"))
          .put("Type", ImmObj.box("GardaTixTokenPos"))))))
    .put("GardaTixTokenPos", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("token"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType13")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("row"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("int")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("col"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("int"))))))
    .put("JreAlreadyLoaded", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("modName"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType9")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("option"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType10"))))))
    .put("LogMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("gartelio"))
          .put("Type", ImmObj.box("GartelioMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("sytano"))
          .put("Type", ImmObj.box("SytanoMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("gardatix"))
          .put("Type", ImmObj.box("GardaTixMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("analyzer"))
          .put("Type", ImmObj.box("AnalyzerMsg"))))))
    .put("SytanoDepBuild", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("dep"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType6")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("SytanoDepBuildMsg"))))))
    .put("SytanoDepBuildMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noFile"))
          .put("Type", ImmObj.box("FilePair")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noRequired"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("cannotReadFile"))
          .put("Type", ImmObj.box("Path"))))))
    .put("SytanoDepCut", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("dep"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType4")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("SytanoDepCutMsg"))))))
    .put("SytanoDepCutMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noFileInPath"))
          .put("Type", ImmObj.box("FileRef")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noPathInDep"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownDep"))
          .put("Type", ImmObj.box("DepName")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownBBox"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownDeny"))
          .put("Type", ImmObj.box("Path")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownAllow"))
          .put("Type", ImmObj.box("Path"))))))
    .put("SytanoDepInfoMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("depCount"))
          .put("Type", ImmObj.box("int")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("depBuild"))
          .put("Type", ImmObj.box("bool")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("thisBuild"))))))
    .put("SytanoDepMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("info"))
          .put("Type", ImmObj.box("SytanoDepInfoMsg")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("cut"))
          .put("Type", ImmObj.box("SytanoDepCut")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("use"))
          .put("Type", ImmObj.box("SytanoDepUse")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("build"))
          .put("Type", ImmObj.box("SytanoDepBuild"))))))
    .put("SytanoDepUse", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("dep"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box(".aType5")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("SytanoDepUseMsg"))))))
    .put("SytanoDepUseMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("unknownDep"))))))
    .put("SytanoMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("struct"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("file"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("FileRef")))
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Name", ImmObj.box("msg"))
          .put("Optional", ImmObj.box("false"))
          .put("Type", ImmObj.box("SytanoDepMsg"))))))
    .put("NativeString", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put("Options", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("array"), ImmObj.box(".aType8"))))
    .put("Path", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put("PathArr", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("extern"), ImmRecord.ZERO
        .put("Schema", ImmArray.ZERO
          .add(ImmObj.box("common"))
          .add(ImmObj.box("types")))
        .put("Type", ImmObj.box("PathArr")))))
    .put("ReferencesMsg", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO)
      .put("Type", new ImmPair(ImmObj.box("variant"), ImmArray.ZERO
        .add(ImmRecord.ZERO
          .put("Hints", ImmArray.ZERO)
          .put("Label", ImmObj.box("noPackage"))
          .put("Type", ImmObj.box("Path"))))))
    .put("bool", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO.add(ImmRecord.ZERO
        .put("HintName", ImmObj.box("boolean"))
        .put("Target", ImmObj.box("Java"))))
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("string"))))
    .put("int", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO.add(ImmRecord.ZERO
        .put("HintName", ImmObj.box("int"))
        .put("Target", ImmObj.box("Java"))))
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer"))))
    .put("long", ImmRecord.ZERO
      .put("Hints", ImmArray.ZERO.add(ImmRecord.ZERO
        .put("HintName", ImmObj.box("long"))
        .put("Target", ImmObj.box("Java"))))
      .put("Type", new ImmPair(ImmObj.box("primitive"), ImmObj.box("integer")))));

  public ImmObj toImm() {
    return null;
  }

}
