/*
 * Immutable record joining a dependency string, a References value and a used flag, with
 * field-by-field equality, a debug string and ImmTxt text conversion. Every setter builds a new
 * instance from the current fields plus the one replaced value, so callers must keep the returned
 * object. toImmTxt writes {dep=..., ref=..., used=...}, delegating the ref part to References, and
 * fromImmTxt reads the fields back in any order.
 */
package gardatix.types;

import common.types.References;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class CheckRef extends ImmObj implements ImmConv {
   public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
   public static final String TYPE_NAME = "CheckRef";
   private final String dep;
   private final References ref;
   private final boolean used;
   private CheckRef(String dep, References ref, boolean used) {
      this.dep = dep;
      this.ref = ref;
      this.used = used;
   }
   public static CheckRef create(String dep, References ref, boolean used) {
      return new CheckRef(dep, ref, used);
   }
   public String getDep() {return dep;}
   public References getRef() {return ref;}
   public boolean getUsed() {return used;}
   public CheckRef setDep(String dep) {
      return new CheckRef(dep, ref, used);
   }
   public CheckRef setRef(References ref) {
      return new CheckRef(dep, ref, used);
   }
   public CheckRef setUsed(boolean used) {
      return new CheckRef(dep, ref, used);
   }
   // Object
   public boolean equals(Object obj) {
      return (obj instanceof CheckRef) && eq((CheckRef) obj);
   }
   
   /**
    * Compares dep, then ref, then used, stopping at the first mismatch; dep and ref of this object
    * must be non-null because equals is invoked on them.
    */
   public boolean eq(CheckRef objOrNull) {
      if(objOrNull == null) return false;
      if(this == objOrNull) return true;
      return
         eqDep(this, objOrNull)
         && eqRef(this, objOrNull)
         && eqUsed(this, objOrNull);
   }
   private static boolean eqDep(CheckRef o1, CheckRef o2) {
      String f1 = o1.getDep();    
      String f2 = o2.getDep();    
      return f1.equals(f2);  
   }
   private static boolean eqRef(CheckRef o1, CheckRef o2) {
      References f1 = o1.getRef();    
      References f2 = o2.getRef();    
      return f1.equals(f2);  
   }
   private static boolean eqUsed(CheckRef o1, CheckRef o2) {
      boolean f1 = o1.getUsed();    
      boolean f2 = o2.getUsed();    
      return f1 == f2;  
   }
   
   /**
    * The dep value is printed without a label, e.g. {a, ref=R, used=true} for dep a, ref printed
    * as R and used true.
    */
   public String toString() {
      StringBuffer out = new StringBuffer();
      out.append("{");
      out.append(getDep());
      out.append(", ");
      out.append("ref=");
      out.append(getRef());
      out.append(", ");
      out.append("used=");
      out.append(getUsed());
      out.append("}");
      return out.toString();
   }
   
    // ImmConv
   public static CheckRef fromImm(ImmObj imm) {
      return ((CheckRef)imm);
   }
   public ImmObj toImm() {
      return this;
   }
   
   public void toImmTxt(ImmTxtWriter stream) {
      boolean comma = false;

      stream.printOP('{');
      // The first call prints nothing and returns true; each later call prints a comma and
      // whitespace, so separators appear only between the dep, ref and used fields.
      comma = printComma(comma, stream);
      stream.printUTF("dep");
      stream.printOP('=');
      stream.printUTF(dep.toString());
      comma = printComma(comma, stream);
      stream.printUTF("ref");
      stream.printOP('=');
      // The References value writes its own nested text, which fromImmTxt reads back through
      // References.fromImmTxt.
      ref.toImmTxt(stream);
      comma = printComma(comma, stream);
      stream.printUTF("used");
      stream.printOP('=');
      // The flag is written as the text true or false.
      stream.printUTF(String.valueOf(used));
      stream.printOP('}');
   }
   
   private static boolean printComma(boolean comma, ImmTxtWriter stream) {
      if(comma) {stream.printOP(',');stream.printWS();}
      return true;
   }
   
   public static CheckRef fromImmTxt(ImmTxtReader stream) {
      String xDep = null;
      References xRef = null;
      // If the used field is absent the flag stays false; a missing dep or ref stays null.
      boolean xUsed = false;
      OceanException.ensure(stream.tryReadOP('{'));
      // Each pass reads one field name, the '=' sign and its value, then skips an optional comma;
      // an unknown name throws.
      while(!stream.tryReadOP('}')) {
         String field = stream.readUTF();
         OceanException.ensure(stream.tryReadOP('='));
         if(field.equals("dep")) {
            xDep = getDepFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         if(field.equals("ref")) {
            xRef = getRefFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         if(field.equals("used")) {
            xUsed = getUsedFromImmTxt(stream);
            stream.tryReadOP(',');
         } else
         {
            throw OceanException.err("couldn't recognize field: "+field);
         }
      }
      return create(xDep, xRef, xUsed);
   }
   
   private static String getDepFromImmTxt(ImmTxtReader stream) {
      return stream.readUTF();
   }
   
   private static References getRefFromImmTxt(ImmTxtReader stream) {
      return References.fromImmTxt(stream);
   }
   
   private static boolean getUsedFromImmTxt(ImmTxtReader stream) {
      // The Boolean string constructor gives true only for the text true in any letter case, so
      // any other text becomes false rather than an error; the result is unboxed on return.
      Boolean o = new Boolean(stream.readUTF());
      return o;
   }
}
