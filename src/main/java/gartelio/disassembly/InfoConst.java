/*
 * Constant pool tag values and attribute names of the Java class file format, kept as plain
 * constants.
 */
package gartelio.disassembly;

public final class InfoConst {
	/**
	 * Pool index 0 never names an entry in a class file, so it serves as the null index.
	 */
	public final static int NULL_POOL_IX = 0x0000;
	/**
	 * The format has no tag 2, which is why the values jump from 1 to 3.
	 */
	public final static int INFO_UTF8 = 0x0001;
	public final static int INFO_INTEGER = 0x0003;
	public final static int INFO_FLOAT = 0x0004;
	/**
	 * Long and double entries each take two pool slots.
	 */
	public final static int INFO_LONG = 0x0005;
	public final static int INFO_DOUBLE = 0x0006;

	public final static int INFO_CLASS = 0x0007;
	public final static int INFO_STRING = 0x0008;

	public final static int INFO_FIELD_REF = 0x0009;
	public final static int INFO_METHOD_REF = 0x000A;
	public final static int INFO_INTERFACE_METHOD_REF = 0x000B;
	public final static int INFO_NAME_AND_TYPE = 0x000C;
		
	public final static String CODE_ATTRIBUTE = "Code";
	public final static String SYNTHETIC_ATTRIBUTE = "Synthetic";
	public final static String LOCAL_VARIABLE_TABLE = "LocalVariableTable";
	public final static String EXCEPTIONS = "Exceptions";
	public final static String LINE_NUMBER_TABLE = "LineNumberTable";
	public final static String CONSTANT_VALUE = "ConstantValue";
	public final static String SOURCE_FILE_ATTRIBUTE = "SourceFile";	
}
