/*
 * Immutable pair of a name descriptor string and a ClassDef, serving as the entry type stored in
 * ClassDefsCache, which keys entries by the descriptor. It offers setters that return new
 * instances, equality over both fields, a debug string and ImmTxt text conversion. toImmTxt writes
 * {ndesc=..., def=...} with the ClassDef writing its own nested text, and fromImmTxt reads the
 * fields in any order and rebuilds the pair through create.
 */
package gardatix.types;

import gartelio.types.ClassDef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassDefCache extends ImmObj implements ImmConv {
   public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
   public static final String TYPE_NAME = "ClassDefCache";
   /**
    * Descriptor string; ClassDefsCache uses it as the map key for this entry.
    */
   private final String ndesc;
   private final ClassDef def;
   private ClassDefCache(String ndesc, ClassDef def) {
      this.ndesc = ndesc;
      this.def = def;
   }
   public static ClassDefCache create(String ndesc, ClassDef def) {
      return new ClassDefCache(ndesc, def);
   }
   public String getNdesc() {return ndesc;}
   public ClassDef getDef() {return def;}
   public ClassDefCache setNdesc(String ndesc) {
      return new ClassDefCache(ndesc, def);
   }
   public ClassDefCache setDef(ClassDef def) {
      return new ClassDefCache(ndesc, def);
   }
   // Object
   public boolean equals(Object obj) {
      return (obj instanceof ClassDefCache) && eq((ClassDefCache) obj);
   }
   
   /**
    * Checks ndesc before def and stops at the first mismatch; both fields of this object must be
    * non-null because equals is called on them.
    */
   public boolean eq(ClassDefCache objOrNull) {
      if(objOrNull == null) return false;
      if(this == objOrNull) return true;
      return
         eqNdesc(this, objOrNull)
         && eqDef(this, objOrNull);
   }
   private static boolean eqNdesc(ClassDefCache o1, ClassDefCache o2) {
      String f1 = o1.getNdesc();    
      String f2 = o2.getNdesc();    
      return f1.equals(f2);  
   }
   private static boolean eqDef(ClassDefCache o1, ClassDefCache o2) {
      ClassDef f1 = o1.getDef();    
      ClassDef f2 = o2.getDef();    
      return f1.equals(f2);  
   }
   
   /**
    * The descriptor is printed without a label, as in {d, def=D}.
    */
   public String toString() {
      StringBuffer out = new StringBuffer();
      out.append("{");
      out.append(getNdesc());
      out.append(", ");
      out.append("def=");
      out.append(getDef());
      out.append("}");
      return out.toString();
   }
   
    // ImmConv
   public static ClassDefCache fromImm(ImmObj imm) {
      return ((ClassDefCache)imm);
   }
   public ImmObj toImm() {
      return this;
   }
   
   public void toImmTxt(ImmTxtWriter stream) {
      boolean comma = false;

      stream.printOP('{');
      // The first call prints no separator and returns true, so only the second field is preceded
      // by a comma and whitespace.
      comma = printComma(comma, stream);
      stream.printUTF("ndesc");
      stream.printOP('=');
      stream.printUTF(ndesc.toString());
      comma = printComma(comma, stream);
      stream.printUTF("def");
      stream.printOP('=');
      // The ClassDef prints its own nested text, which getDefFromImmTxt later hands back to
      // ClassDef.fromImmTxt.
      def.toImmTxt(stream);
      stream.printOP('}');
   }
   
   private static boolean printComma(boolean comma, ImmTxtWriter stream) {
      if(comma) {stream.printOP(',');stream.printWS();}
      return true;
   }
   
   public static ClassDefCache fromImmTxt(ImmTxtReader stream) {
      String xNdesc = null;
      ClassDef xDef = null;
      OceanException.ensure(stream.tryReadOP('{'));
      // Loops over name=value pairs until the closing brace, with an optional comma after each; a
      // repeated field keeps its last value and a missing one stays null.
      while(!stream.tryReadOP('}')) {
         String field = stream.readUTF();
         OceanException.ensure(stream.tryReadOP('='));
         if(field.equals("ndesc")) {
            xNdesc = getNdescFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         if(field.equals("def")) {
            xDef = getDefFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         {
            // An unrecognized field name stops parsing with an exception.
            throw OceanException.err("couldn't recognize field: "+field);
         }
      }
      return create(xNdesc, xDef);
   }
   
   private static String getNdescFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
   }
   
   private static ClassDef getDefFromImmTxt(ImmTxtReader stream) {
      return ClassDef.fromImmTxt(stream);
   }
}
