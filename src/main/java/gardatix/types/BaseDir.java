/*
 * Immutable value holding a single path string, with value equality, a bracketed debug string and
 * a round trip through the ImmTxt text writer and reader. The constructor is private, so create
 * and setPath are the ways to get an instance, and setPath leaves the receiver unchanged. toImmTxt
 * writes the form {path=...} and fromImmTxt parses it, so both must agree on the field name and
 * punctuation.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BaseDir extends ImmObj implements ImmConv {
   public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
   public static final String TYPE_NAME = "BaseDir";
   private final String path;
   private BaseDir(String path) {
      this.path = path;
   }
   public static BaseDir create(String path) {
      return new BaseDir(path);
   }
   public String getPath() {return path;}
   public BaseDir setPath(String path) {
      return new BaseDir(path);
   }
   // Object
   public boolean equals(Object obj) {
      return (obj instanceof BaseDir) && eq((BaseDir) obj);
   }
   
   /**
    * Null is never equal and the same reference always is; otherwise only the path strings decide.
    * The path of this object must be non-null, since equals is called on it.
    */
   public boolean eq(BaseDir objOrNull) {
      if(objOrNull == null) return false;
      if(this == objOrNull) return true;
      return
         eqPath(this, objOrNull);
   }
   private static boolean eqPath(BaseDir o1, BaseDir o2) {
      String f1 = o1.getPath();    
      String f2 = o2.getPath();    
      return f1.equals(f2);  
   }
   
   public String toString() {
      StringBuffer out = new StringBuffer();
      out.append("{");
      out.append(getPath());
      out.append("}");
      return out.toString();
   }
   
    // ImmConv
   public static BaseDir fromImm(ImmObj imm) {
      return ((BaseDir)imm);
   }
   public ImmObj toImm() {
      return this;
   }
   
   public void toImmTxt(ImmTxtWriter stream) {
      boolean comma = false;

      stream.printOP('{');
      // With comma false nothing is printed and true comes back, so the single field gets no
      // leading separator.
      comma = printComma(comma, stream);
      stream.printUTF("path");
      stream.printOP('=');
      // Calls toString on the path, so writing requires a non-null path.
      stream.printUTF(path.toString());
      stream.printOP('}');
   }
   
   private static boolean printComma(boolean comma, ImmTxtWriter stream) {
      if(comma) {stream.printOP(',');stream.printWS();}
      return true;
   }
   
   public static BaseDir fromImmTxt(ImmTxtReader stream) {
      String xPath = null;
      OceanException.ensure(stream.tryReadOP('{'));
      // Reads name=value pairs until the closing brace; a trailing comma is optional, a repeated
      // path field keeps the last value, and an absent one leaves the path null.
      while(!stream.tryReadOP('}')) {
         String field = stream.readUTF();
         OceanException.ensure(stream.tryReadOP('='));
         if(field.equals("path")) {
            xPath = getPathFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         {
            // Any field name other than path aborts parsing with an exception.
            throw OceanException.err("couldn't recognize field: "+field);
         }
      }
      return create(xPath);
   }
   
   private static String getPathFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
   }
}
