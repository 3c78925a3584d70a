/*
 * Holds an immutable bundle of a class definition, its references and two definition caches, and
 * converts it to and from the immtxt text form. Values are built only through create or the set
 * methods, and each of these returns a new instance and leaves the receiver unchanged. Equality
 * compares all four fields with their own equals. toImmTxt writes a brace-delimited list of
 * name=value pairs, which fromImmTxt reads back by field name.
 */
package gartelio.types;

import common.types.References;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class DisassemblyValue extends ImmObj implements ImmConv {
  /**
   * Reuses the schema descriptor of SchemaClass instead of carrying one of its own.
   */
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "DisassemblyValue";

  private final ClassDef def;
  private final References references;
  private final TypeDefCache typeCache;
  private final MethodDefCache methodCache;

  private DisassemblyValue(ClassDef def, References references, TypeDefCache typeCache, MethodDefCache methodCache) {
    this.def = def;
    this.references = references;
    this.typeCache = typeCache;
    this.methodCache = methodCache;
  }

  /**
   * Stores the arguments as given, with no null or consistency check.
   */
  public static DisassemblyValue create(ClassDef def, References references, TypeDefCache typeCache, MethodDefCache methodCache) {
    return new DisassemblyValue(def,references,typeCache,methodCache);
  }

  public ClassDef getDef() {
    return this.def;
  }
  public References getReferences() {
    return this.references;
  }
  public TypeDefCache getTypeCache() {
    return this.typeCache;
  }
  public MethodDefCache getMethodCache() {
    return this.methodCache;
  }

  /**
   * Each set method copies the other three fields into a fresh instance, so callers must use the
   * returned value; the receiver is never modified.
   */
  public DisassemblyValue setDef(ClassDef def) {
    return new DisassemblyValue(def,this.references,this.typeCache,this.methodCache);
  }
  public DisassemblyValue setReferences(References references) {
    return new DisassemblyValue(this.def,references,this.typeCache,this.methodCache);
  }
  public DisassemblyValue setTypeCache(TypeDefCache typeCache) {
    return new DisassemblyValue(this.def,this.references,typeCache,this.methodCache);
  }
  public DisassemblyValue setMethodCache(MethodDefCache methodCache) {
    return new DisassemblyValue(this.def,this.references,this.typeCache,methodCache);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof DisassemblyValue) && eq((DisassemblyValue)obj));
  }
  /**
   * Null yields false and the same reference yields true before any field is compared; otherwise
   * the four field checks run in order and stop at the first mismatch.
   */
  public boolean eq(DisassemblyValue objOrNull) {
    if (objOrNull == null) return false;
    if (this == objOrNull) return true;
    return (eqDef(this,objOrNull) && eqReferences(this,objOrNull) && eqTypeCache(this,objOrNull) && eqMethodCache(this,objOrNull));
  }
  private static boolean eqDef(DisassemblyValue o1, DisassemblyValue o2) {
    ClassDef f1 = o1.getDef();
    ClassDef f2 = o2.getDef();
    return (f1.equals(f2));
  }
  private static boolean eqReferences(DisassemblyValue o1, DisassemblyValue o2) {
    References f1 = o1.getReferences();
    References f2 = o2.getReferences();
    return (f1.equals(f2));
  }
  private static boolean eqTypeCache(DisassemblyValue o1, DisassemblyValue o2) {
    TypeDefCache f1 = o1.getTypeCache();
    TypeDefCache f2 = o2.getTypeCache();
    return (f1.equals(f2));
  }
  private static boolean eqMethodCache(DisassemblyValue o1, DisassemblyValue o2) {
    MethodDefCache f1 = o1.getMethodCache();
    MethodDefCache f2 = o2.getMethodCache();
    return (f1.equals(f2));
  }

  /**
   * Unlike the other fields, def is printed without a name label, so the output starts as {<def>,
   * references=...}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getDef());
    out.append(", ");
    out.append("references=");
    out.append(this.getReferences());
    out.append(", ");
    out.append("typeCache=");
    out.append(this.getTypeCache());
    out.append(", ");
    out.append("methodCache=");
    out.append(this.getMethodCache());
    out.append("}");
    return out.toString();
  }

  // translation methods
  public static DisassemblyValue fromImm(ImmObj imm) {
    // Casts without a type check, so an ImmObj of any other class raises ClassCastException.
    return ((DisassemblyValue)imm);
  }
  public ImmObj toImm() {
   return this; 
  }

  /**
   * Writes {def=..., references=..., typeCache=..., methodCache=...} in this fixed order, and each
   * value is written by that field's own toImmTxt.
   */
  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    
    // The first printComma call sees false and writes nothing; it returns true, so each later call
    // writes a comma and whitespace before its field.
    comma = printComma(comma, stream);
    //field: def
    stream.printUTF("def");
    stream.printOP('=');
    def.toImmTxt(stream);
    
    comma = printComma(comma, stream);
    //field: references
    stream.printUTF("references");
    stream.printOP('=');
    references.toImmTxt(stream);
    
    comma = printComma(comma, stream);
    //field: typeCache
    stream.printUTF("typeCache");
    stream.printOP('=');
    typeCache.toImmTxt(stream);
    
    comma = printComma(comma, stream);
    //field: methodCache
    stream.printUTF("methodCache");
    stream.printOP('=');
    methodCache.toImmTxt(stream);
    stream.printOP('}');
  }
  /**
   * Always returns true, and the caller stores that result so that only the first field in an
   * object goes without a separator.
   */
  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if(comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /**
   * Reads fields in any order until the closing brace. A field named twice keeps its last value,
   * and a field absent from the text stays null and is passed to create as null.
   */
  public static DisassemblyValue fromImmTxt(ImmTxtReader stream) {
    ClassDef xDef = null;
    References xReferences = null;
    TypeDefCache xTypeCache = null;
    MethodDefCache xMethodCache = null;
    // A missing opening brace, or a missing = after a field name, fails through
    // OceanException.ensure.
    OceanException.ensure(stream.tryReadOP('{'));
    while(!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if(field.equals("def")) {
        xDef = getDefFromImmTxt(stream);
        // The result of tryReadOP is ignored, so a separating comma is optional and a trailing one
        // before } is accepted.
        stream.tryReadOP(',');
      } else if(field.equals("references")) {
        xReferences = getReferencesFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if(field.equals("typeCache")) {
        xTypeCache = getTypeCacheFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if(field.equals("methodCache")) {
        xMethodCache = getMethodCacheFromImmTxt(stream);
        stream.tryReadOP(',');
      } else
        throw OceanException.err("couldn't recognize field: "+field);
    }
    return DisassemblyValue.create(xDef,xReferences,xTypeCache,xMethodCache);
  }

  /**
   * The four get...FromImmTxt helpers each call the field type's static fromImmTxt, which consumes
   * that value's text from the shared stream.
   */
  private static ClassDef getDefFromImmTxt(ImmTxtReader stream) {
    ClassDef o;
    o = ClassDef.fromImmTxt(stream);
    return o;
  }

  private static References getReferencesFromImmTxt(ImmTxtReader stream) {
    References o;
    o = References.fromImmTxt(stream);
    return o;
  
  }

  private static TypeDefCache getTypeCacheFromImmTxt(ImmTxtReader stream) {
    TypeDefCache o;
    o = TypeDefCache.fromImmTxt(stream);
    return o;
  
  }

  private static MethodDefCache getMethodCacheFromImmTxt(ImmTxtReader stream) {
    MethodDefCache o;
    o = MethodDefCache.fromImmTxt(stream);
    return o;
  
  }
 
}
//--------------- definition end: struct DisassemblyValue ---------------
