/*
 * Immutable pair of a name descriptor string and a ClassFile, with setters that return new
 * instances, equality over both fields, a debug string and ImmTxt text conversion. toImmTxt writes
 * {ndesc=..., file=...}, letting the ClassFile write its own nested text, and fromImmTxt reads the
 * fields in any order, leaving absent ones null, before rebuilding through create. The writer and
 * reader must agree on the field names ndesc and file.
 */
package gardatix.types;

import common.types.ClassFile;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassFileCache extends ImmObj implements ImmConv {
   public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
   public static final String TYPE_NAME = "ClassFileCache";
   private final String ndesc;
   private final ClassFile file;
   private ClassFileCache(String ndesc, ClassFile file) {
      this.ndesc = ndesc;
      this.file = file;
   }
   public static ClassFileCache create(String ndesc, ClassFile file) {
      return new ClassFileCache(ndesc, file);
   }
   public String getNdesc() {return ndesc;}
   public ClassFile getFile() {return file;}
   /**
    * Returns a copy with the new descriptor; the receiver keeps its old one.
    */
   public ClassFileCache setNdesc(String ndesc) {
      return new ClassFileCache(ndesc, file);
   }
   public ClassFileCache setFile(ClassFile file) {
      return new ClassFileCache(ndesc, file);
   }
   // Object
   public boolean equals(Object obj) {
      return (obj instanceof ClassFileCache) && eq((ClassFileCache) obj);
   }
   
   /**
    * Compares ndesc before file, stopping at the first mismatch; both fields of this object must
    * be non-null since equals is called on them.
    */
   public boolean eq(ClassFileCache objOrNull) {
      if(objOrNull == null) return false;
      if(this == objOrNull) return true;
      return
         eqNdesc(this, objOrNull)
         && eqFile(this, objOrNull);
   }
   private static boolean eqNdesc(ClassFileCache o1, ClassFileCache o2) {
      String f1 = o1.getNdesc();    
      String f2 = o2.getNdesc();    
      return f1.equals(f2);  
   }
   private static boolean eqFile(ClassFileCache o1, ClassFileCache o2) {
      ClassFile f1 = o1.getFile();    
      ClassFile f2 = o2.getFile();    
      return f1.equals(f2);  
   }
   
   /**
    * The descriptor appears without a label, as in {d, file=F}.
    */
   public String toString() {
      StringBuffer out = new StringBuffer();
      out.append("{");
      out.append(getNdesc());
      out.append(", ");
      out.append("file=");
      out.append(getFile());
      out.append("}");
      return out.toString();
   }
   
    // ImmConv
   public static ClassFileCache fromImm(ImmObj imm) {
      return ((ClassFileCache)imm);
   }
   public ImmObj toImm() {
      return this;
   }
   
   public void toImmTxt(ImmTxtWriter stream) {
      boolean comma = false;

      stream.printOP('{');
      // The first call prints nothing and returns true; the second prints a comma and whitespace,
      // so the two fields are separated exactly once.
      comma = printComma(comma, stream);
      stream.printUTF("ndesc");
      stream.printOP('=');
      // ndesc must be non-null here because toString is called on it.
      stream.printUTF(ndesc.toString());
      comma = printComma(comma, stream);
      stream.printUTF("file");
      stream.printOP('=');
      file.toImmTxt(stream);
      stream.printOP('}');
   }
   
   private static boolean printComma(boolean comma, ImmTxtWriter stream) {
      if(comma) {stream.printOP(',');stream.printWS();}
      return true;
   }
   
   public static ClassFileCache fromImmTxt(ImmTxtReader stream) {
      String xNdesc = null;
      ClassFile xFile = null;
      OceanException.ensure(stream.tryReadOP('{'));
      // Each pass reads a field name, the '=' sign and the value, then an optional comma; a
      // repeated field keeps its last value.
      while(!stream.tryReadOP('}')) {
         String field = stream.readUTF();
         OceanException.ensure(stream.tryReadOP('='));
         if(field.equals("ndesc")) {
            xNdesc = getNdescFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         if(field.equals("file")) {
            xFile = getFileFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         {
            // Any name other than ndesc or file aborts parsing with an exception.
            throw OceanException.err("couldn't recognize field: "+field);
         }
      }
      return create(xNdesc, xFile);
   }
   
   private static String getNdescFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
   }
   
   private static ClassFile getFileFromImmTxt(ImmTxtReader stream) {
      // The nested file text is parsed by ClassFile's own reader.
      return ClassFile.fromImmTxt(stream);
   }
}
