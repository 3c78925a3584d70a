package gartelio.types;

import common.types.PathArr;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * 	<p>
	 *	Type Def is a descriptor of a field data type in a class structure:	
	 *	<ul>
	 *	<li><i>class</i> <ref-to-class-name> - reference to some JAVA defined class</li>
	 *	<li><i>array</i> <type-def> - type of array elements</li>
	 *	<li><i>byte</i></li>
	 *	<li><i>short</i></li>
	 *	<li><i>integer</i></li>
	 *	<li><i>long</i></li>
	 *	<li><i>char</i></li>
	 *	<li><i>float</i></li>
	 *	<li><i>double</i></li>
	 *	<li><i>boolean</i></li>
	 *	</ul> 
	 *  </p>
 */
public class TypeDef 
    extends ImmObj 
    implements ImmConv
{
	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	
	public final static String TYPE_NAME = "TypeDef";
	
	
	/**
	 * Class type
	 */
	public final static byte VARIANT_CLASS = 0x0;
	/**
	 * Array type
	 */
	public final static byte VARIANT_ARRAY = 0x1;
	/**
     * Primitive type Byte
     */
	public final static byte VARIANT_BYTE = 0x2;
	/**
     * Primitive type Short
     */
	public final static byte VARIANT_SHORT = 0x3;
	/**
     * Primitive type Integer
     */
	public final static byte VARIANT_INTEGER = 0x4;
	/**
     * Primitive type Long
     */
	public final static byte VARIANT_LONG = 0x5;
	/**
     * Primitive type Character
     */
	public final static byte VARIANT_CHAR = 0x6;
	/**
     * Primitive type Float
     */
	public final static byte VARIANT_FLOAT = 0x7;
	/**
     * Primitive type Double 
     */
	public final static byte VARIANT_DOUBLE = 0x8;
	/**
     * Primitive type Boolean
     */
	public final static byte VARIANT_BOOLEAN = 0x9;
	
	
	/**
	 * static instance of primitive byte type
	 */
	private final static TypeDef CONST_BYTE = new TypeDef(VARIANT_BYTE);
	/**
	 * static instance of primitive short type
	 */
	private final static TypeDef CONST_SHORT = new TypeDef(VARIANT_SHORT);
	/**
	 * static instance of primitive integer type
	 */
	private final static TypeDef CONST_INTEGER = new TypeDef(VARIANT_INTEGER);
	/**
	 * static instance of primitive long type
	 */
	private final static TypeDef CONST_LONG = new TypeDef(VARIANT_LONG);
	/**
	 * static instance of primitive char type
	 */
	private final static TypeDef CONST_CHAR = new TypeDef(VARIANT_CHAR);
	/**
	 * static instance of primitive float type
	 */
	private final static TypeDef CONST_FLOAT = new TypeDef(VARIANT_FLOAT);
	/**
	 * static instance of primitive double type
	 */
	private final static TypeDef CONST_DOUBLE = new TypeDef(VARIANT_DOUBLE);
	/**
	 * static instance of primitive boolean type
	 */
	private final static TypeDef CONST_BOOLEAN = new TypeDef(VARIANT_BOOLEAN);
	
	
	/**
     * Type variant (class, array, primitive...)
     */
	private final int variant;

	/**
	 * Value in case of class or array 
	 */
	private final Object valueOrNull;
	
	
	/**
	 * Used only for the primitive variants, which carry no value.
	 */
	private TypeDef(int a_variant) {
		super();
		this.variant=a_variant;
		this.valueOrNull = null;
	}
	
	/**
	 * @param a_variant 
	 * @param a_value in case of class or array
	 */
	private TypeDef(int a_variant, Object a_value) {
		super();
		this.variant=a_variant;
		this.valueOrNull = a_value;
	}
	
	/**
	 * @param a_clazz 
	 * @return new value
	 */
	public static TypeDef createClass(ClassRef a_clazz) {
    	// A null ClassRef is accepted here, but asClass on the result then throws.
    	return (new TypeDef(VARIANT_CLASS, a_clazz));
    }

   /**
    * @param a_child
    * @return new value
    */
   public static TypeDef createArr(TypeDef a_child) {
    	// The element type may itself be an array, so Arr(Arr(Integer)) nests two levels.
    	return (new TypeDef(VARIANT_ARRAY, a_child));
    }

   /**
    * @return new value
    */
   public static TypeDef createByte() {
    	// The primitive factories return shared singletons, so every call yields the same
    	// instance.
    	return (CONST_BYTE);
    }

   /**
    * @return new value
    */
   public static TypeDef createShort() {
    	return (CONST_SHORT);
    }
   
   /**
    * @return new value
    */
   public static TypeDef createInteger() {
    	return (CONST_INTEGER);
    }
   
   /**
    * @return new value
    */
   public static TypeDef createLong() {
    	return (CONST_LONG);
    }

   /**
    * @return new value
    */
   public static TypeDef createChar() {
    	return (CONST_CHAR);
    }

   /**
    * @return new value
    */
   public static TypeDef createFloat() {
    	return (CONST_FLOAT);
    }

   /**
    * @return new value
    */
   public static TypeDef createDouble() {
    	return (CONST_DOUBLE);
    }

   /**
    * @return new value
    */
   public static TypeDef createBoolean() {
    	return (CONST_BOOLEAN);
    }

   /**
    * Shorthand for createClass(ClassRef.create(...)) with the same three arguments in the same
    * order.
    */
   public static TypeDef mkClass(
		PathArr theDefiningClassName,
	   	String theName,
	   	String theSignature 
	   	) {
		final ClassRef nvalue;
		
		nvalue = ClassRef.create(
	   		theDefiningClassName, 
	   		theName,
	   		theSignature 
	   		);
		return (createClass(nvalue));		
	}
	

   /**
    * @return true if it's Class type
    */
   public boolean isClass() {
        return (this.variant == VARIANT_CLASS);
    }
    
    /**
     * @return class reference
     * @throw OceanException
     */
    public ClassRef asClass() {

        // Both checks throw OceanException: one on a non-class variant, the other on a class
        // variant built with a null value.
        OceanException.ensure(
        	this.isClass()
        );
    	final Object o = this.valueOrNull;
        OceanException.ensure(
        	o != null
        );
        final ClassRef n = (ClassRef) o;
        return (n);
    }

	/**
	 * @return true if it's Array
	 */
	public boolean isArr() {
	    return (this.variant == VARIANT_ARRAY);
	}
	 
	/**
	 * @return array element type
	 * @throw OceanException 
	 */
	public TypeDef asArr() {
	    OceanException.ensure(
	    	this.isArr()
	    );

	    final Object o = this.valueOrNull;
	    // Same rules as asClass: the variant must be array and the element type non-null.
	    OceanException.ensure(
	    	o != null
	    );

	    final TypeDef n = (TypeDef) o;
	    return (n);
	}

	/**
	 * @return true if it's Byte primitive
	 */
	public boolean isByte() {
	    return (this.variant == VARIANT_BYTE);
	}
	 
	/**
	 * @return true if it's Short primitive
	 */
	public boolean isShort() {
	    return (this.variant == VARIANT_SHORT);
	}
	 
	/**
	 * @return true if it's Integer primitive
	 */
	public boolean isInteger() {
	    return (this.variant == VARIANT_INTEGER);
	}
	 
	/**
	 * @return true if it's Long primitive
	 */
	public boolean isLong() {
	    return (this.variant == VARIANT_LONG);
	}
	 
	/**
	 * @return true if it's Char primitive
	 */
	public boolean isChar() {
	    return (this.variant == VARIANT_CHAR);
	}
	 
	/**
	 * @return true if it's Float primitive
	 */
	public boolean isFloat() {
	    return (this.variant == VARIANT_FLOAT);
	}
	 
	/**
	 * @return true if it's Double primitive
	 */
	public boolean isDouble() {
	    return (this.variant == VARIANT_DOUBLE);
	}

	/**
	 * @return true if it's Boolean primitive
	 */
	public boolean isBoolean() {
	    return (this.variant == VARIANT_BOOLEAN);
	}
	
	/**
	 * Checks that the variant is a known one
	 */
	public void match() {
	    // Only the variant is tested. A class or array holding a null value passes here but fails
	    // in matchUnpack.
	    if(this.isClass() || this.isArr() || this.isByte() || this.isShort() || this.isInteger()
	    	|| this.isLong() || this.isChar() || this.isFloat() || this.isDouble() || this.isBoolean()) {
	        return;
	    }
	    throw(Err.errM(this));
	}	

	/**
	 * Checks the variant and unpacks its value, if any
	 */
	public void matchUnpack() {
	    
		/* disassemble */
	    if(this.isClass()) { 
			// The result is discarded. The call is made only for its checks, which throw on a null
			// value.
			this.asClass();
	    } else if(this.isArr()) { 
			this.asArr();
	    } else if(this.isByte()) { 
	    } else if(this.isShort()) {
	    } else if(this.isInteger()) {
	    } else if(this.isLong()) {
	    } else if(this.isChar()) {
	    } else if(this.isFloat()) {
	    } else if(this.isDouble()) {
	    } else if(this.isBoolean()) {
	    } else {
	        throw(Err.errM(this));
	    }
	}

   /**
     * @see Object#toString()
     */
	public String toString() {
		final String retVal;
		
		// Class and array recurse into their value, so an array of arrays prints as
		// "Arr(Arr(Integer))".
		if(this.isClass()) { retVal = "Class(" + this.asClass() + ")"; }
		else if(this.isArr()) { retVal = "Arr(" + this.asArr() + ")"; }
	    else if(this.isByte()) { retVal = "Byte"; } 
	    else if(this.isShort()) { retVal = "Short"; }
	    else if(this.isInteger()) { retVal = "Integer"; }
	    else if(this.isLong()) { retVal = "Long"; }
	    else if(this.isChar()) { retVal = "Char"; }
	    else if(this.isFloat()) { retVal = "Float"; }
	    else if(this.isDouble()) { retVal = "Double"; }
	    else if(this.isBoolean()) { retVal = "Boolean"; }
	    else {
	        // An unknown variant throws OceanException here, while match and matchUnpack throw
	        // through Err.errM.
	        throw(OceanException.err());
	    }
		return(retVal);
	}
	
    
    /**
     * Both sides must have the same variant, otherwise the result is false. Primitives carry no
     * value, so a matching variant is enough for them.
     */
    public boolean eq(final TypeDef obj) {
        // Arrays compare their element types through equals, so the comparison recurses.
        // Arr(Arr(Integer)) and Arr(Arr(Long)) differ two levels down.
        if(this.isClass() && obj.isClass()) { return eqClass(this.asClass(), obj.asClass()); }
        else if(this.isArr() && obj.isArr()) { return eqArr(this.asArr(), obj.asArr()); }
	    else if(this.isByte() && obj.isByte()) { return true; } 
		else if(this.isShort() && obj.isShort()) { return true; } 
		else if(this.isInteger() && obj.isInteger()) { return true; } 
		else if(this.isLong() && obj.isLong()) { return true; } 
		else if(this.isChar() && obj.isChar()) { return true; } 
		else if(this.isFloat() && obj.isFloat()) { return true; } 
		else if(this.isDouble() && obj.isDouble()) { return true; } 
	    else if(this.isBoolean() && obj.isBoolean()) { return true; } 
        return false;
    }
    
    /**
     * @param a_obj1
     * @param a_obj2
     * @return equal flag 
     */
    private static boolean eqClass(
        ClassRef a_obj1,
        ClassRef a_obj2
        ) {
        
        final ClassRef f1 = a_obj1; 
        final ClassRef f2 = a_obj2; 
        return(
            f1.equals(f2)
            );
    }
    
    private static boolean eqArr(
	    TypeDef a_obj1,
        TypeDef a_obj2
	    ) {
	    final TypeDef f1 = a_obj1; 
	    final TypeDef f2 = a_obj2; 
	    return(
	        f1.equals(f2)
	        );
	}
	
    public boolean equals(Object obj) {
        // instanceof rejects null and other types before eq dereferences obj.
        return (obj instanceof TypeDef && this.eq((TypeDef) obj));
    }
    
    
	public static TypeDef fromImm(final ImmObj imm) {
		return (TypeDef) (imm);
	}

	public ImmObj toImm() {
		return (this);
	}

	public void toImmTxt(final ImmTxtWriter stream) {
		OceanException.err(
			"no mapping to immtxt"
		);
	}

	/**
	 * There is no text form, so reading always throws OceanException.
	 */
	public static TypeDef fromImmTxt(final ImmTxtReader stream) {
		throw(OceanException.err(
			"no mapping to immtxt"
		));
	}
}
