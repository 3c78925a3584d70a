/*
 * Pairs a name with a TypeDef as an immutable value, which TypeDefCache stores under that name.
 * The setters return copies and equality compares both fields. toImmTxt and fromImmTxt move the
 * pair to and from a braced name=value text form.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class TypeDefCacheElem extends ImmObj implements ImmConv {

	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	
	public final static String TYPE_NAME = "TypeDefCacheElem";


	/**
	 * TypeDefCache uses this value as the map key for the element.
	 */
	private final String name;
	private final TypeDef def;
	
	
	private TypeDefCacheElem(String a_name, TypeDef a_def) {
		super();
		this.name=a_name;
		this.def=a_def;
	}

	public static TypeDefCacheElem create( String a_name, TypeDef a_def) {
		return (new TypeDefCacheElem(a_name,a_def));
	}

	public String getName() {
		return (this.name);
	}
	public TypeDef getDef() {
		return (this.def);
	}
	
	public TypeDefCacheElem setName(String a_name) {
		return (new TypeDefCacheElem(a_name, this.def));
	}
	public TypeDefCacheElem setDef(TypeDef a_def) {
		return (new TypeDefCacheElem(this.name, a_def));
	}


	public boolean equals(Object obj) {
		return(obj instanceof TypeDefCacheElem && eq((TypeDefCacheElem)obj));
	}
	
    /**
     * Null gives false and the same reference gives true; otherwise name is compared before def,
     * and both must be equal.
     */
    public boolean eq(final TypeDefCacheElem objOrNull) {
		if(objOrNull == null) {
			return false;
		}
		
		
		if(this == objOrNull) {
			return true;
		}
		
		return (eqName(this, objOrNull) && eqDef(this, objOrNull));
	}

	private static boolean eqName(final TypeDefCacheElem o1, final TypeDefCacheElem o2) {
        final String f1 = o1.getName();
        final String f2 = o2.getName();
        return (f1.equals(f2));
    }

	private static boolean eqDef(final TypeDefCacheElem o1, final TypeDefCacheElem o2) {
        final TypeDef f1 = o1.getDef();
        final TypeDef f2 = o2.getDef();
        return (f1.equals(f2));
    }

	public String toString() {
	    StringBuffer out = new StringBuffer();
	    
	    out.append("{");
	    // Prints the name without a label, giving {<name>, def=<def>}.
	    out.append(this.getName());
	    out.append(", ");
	    out.append("def=");
        out.append(this.getDef());
	    
	    out.append("}");
	    
	    return (out.toString());
	}
	
	public static TypeDefCacheElem fromImm(ImmObj imm) {
		return ((TypeDefCacheElem)imm);
	}

	public ImmObj toImm() {
		return (this);
	}

	public void toImmTxt(ImmTxtWriter stream) {
		// printComma emits nothing on its first call and returns true, so ", " appears only
		// between name and def.
		boolean comma = false;
		
		stream.printOP('{');

		/* print <name> */
		comma = printComma(comma, stream);
		stream.printUTF("name");
		stream.printOP('=');
		stream.printUTF(this.name.toString());
		
		/* print <def> */
		comma = printComma(comma, stream);
		stream.printUTF("def");
		stream.printOP('=');
		this.def.toImmTxt(stream);
		
		stream.printOP('}');
	}
	
	private static boolean printComma(boolean comma, final ImmTxtWriter stream) {
		if(comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return(true);
	}

	public static TypeDefCacheElem fromImmTxt(ImmTxtReader stream) {
		// Fields missing from the input stay null, so an input of just {} yields an element with a
		// null name and a null def.
		String xName=null;
		TypeDef xDef=null;
		
		OceanException.ensure(stream.tryReadOP('{'));
		
		// Fields are read in any order until the closing brace. The trailing comma is optional, a
		// repeated field keeps its last value, and an unknown field name throws.
		while(!stream.tryReadOP('}')) {
			final String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			
			if(field.equals("name")) {
				xName = getNameFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			else if(field.equals("def")) {
				// TypeDef.fromImmTxt always throws, so any input that contains a def field ends
				// with that exception.
				xDef = getDefFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			
			else {
				throw(OceanException.err("couldn't recognize field: " + field));
			}
		}
		
		return(TypeDefCacheElem.create(
			xName, 
			xDef
			));
	}

	private static String getNameFromImmTxt(final ImmTxtReader stream) {
		return(stream.readUTF());
	}
	private static TypeDef getDefFromImmTxt(final ImmTxtReader stream) {
		return(gartelio.types.TypeDef.fromImmTxt(stream));
	}
}
