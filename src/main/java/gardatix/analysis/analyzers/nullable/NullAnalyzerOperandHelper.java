/*
 * Classifies analyzer operands by naming convention and by type. Element names ending in "OrNull"
 * and method names starting with "try" mark a possible null. Reference types (class or array) then
 * map to RefNull or RefStuff, while each primitive maps to Val. The other helpers test or convert
 * these NullableANOperandType and VMExportOperand values, and the type-switching ones throw
 * through Err.errM on a kind they do not list.
 */
package gardatix.analysis.analyzers.nullable;

import common.log.types.AnalyzerCodeMsg;

import gartelio.types.ExportTypeDef;
import gartelio.types.MethodRef;
import gartelio.types.TypeDef;

import gardatix.analysis.analyzers.types.NullableANOperandType;
import gardatix.analysis.analyzers.types.VMArgumentOperand;
import gardatix.analysis.analyzers.types.VMExportOperand;
import gardatix.analysis.log.CodeLogStream;

import ocean.common.Err;

public class NullAnalyzerOperandHelper {
	
	private static final String NULL_ELEM_POSTFIX = "OrNull";
	private static final String NULL_METHOD_PREFIX = "try";
	
	public static boolean isNullableElem(String name){
		return name.endsWith(NULL_ELEM_POSTFIX);
	}
	
	/**
	 * This is a plain case-sensitive prefix test, so both "tryGet" and "trying" match.
	 */
	public static boolean isNullReturnedMethod(String name){
		return name.startsWith(NULL_METHOD_PREFIX);
	}
	
	public static NullableANOperandType getOperandAnalizeType(String name, TypeDef type, CodeLogStream log){
		boolean isNull = isNullableElem(name);
		return createOperandAnalizeType(name, isNull, type, true, log);
	}
	
	/**
	 * checkNullableValue decides whether a nullable name on a primitive is reported:
	 * getOperandAnalizeType passes true and getExportOperandType passes false. Example: an int
	 * named "countOrNull" logs createValueTypeNull and still yields Val.
	 */
	private static NullableANOperandType createOperandAnalizeType(String name, boolean isNull, TypeDef type, boolean checkNullableValue, CodeLogStream log){
		
		// Class and array are the only reference kinds, and the nullable flag picks RefNull over
		// RefStuff.
		if(type.isClass()) return mkReference(isNull);
		
		if(type.isArr()) return mkReference(isNull); 
		
		
		if(type.isByte()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		if(type.isShort()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		if(type.isInteger()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		if(type.isLong()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		if(type.isChar()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		if(type.isFloat()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		if(type.isDouble()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		if(type.isBoolean()) {
			analizeTypeNull(name, isNull, checkNullableValue, log);
			return NullableANOperandType.createVal();
		}
		
		throw Err.errM(type);
	}

	private static NullableANOperandType mkReference(boolean isNull){
		if(isNull) return NullableANOperandType.createRefNull();
		return NullableANOperandType.createRefStuff();
	}

	private static void analizeTypeNull(String name, boolean isNull, boolean checkNullableValue, CodeLogStream log){
		if(!isNull) return;
		if(!checkNullableValue) return;
		log.addMsg(AnalyzerCodeMsg.createValueTypeNull(name));
	}
	
	/**
	 * A void export is never null, and an operand export defers to the RefNull check.
	 */
	public static boolean isNullExportOperand(VMExportOperand operand){
		if(operand.isVoid()) return false;
		if(operand.isOperand()) return isNullOperandAnalizeType(operand.asOperand());
		
		throw Err.errM(operand);
	}


	/**
	 * Compares with a freshly created RefNull through eq, so the result depends on eq and not on
	 * identity.
	 */
	public static boolean isNullOperandAnalizeType(NullableANOperandType operand) {
		return operand.eq(NullableANOperandType.createRefNull());
	}
	
	
	/**
	 * True only when the name starts with "try" and the export is a class or array. A void export,
	 * or a try method returning int, gives false.
	 */
	public static boolean isNullableExport(MethodRef mr){
		if(!isNullReturnedMethod(mr.getName())) return false; 		
		
		ExportTypeDef type = mr.getExport();
		if(type.isVoid()) return false;
		if(type.isType()) return isRefType(type.asType());
		
		throw Err.errM(type);
	}
	
	/**
	 * Unlike isExportRef, only RefStuff counts here, and RefNull gives false.
	 */
	public static boolean isStuffRefType(NullableANOperandType anot){
		if(anot.isVal()) return false;
		if(anot.isRefNull()) return false;
		if(anot.isRefStuff()) return true;
		throw Err.errM(anot);
	}

	public static boolean isRefExportType(ExportTypeDef export){
		if(export.isVoid()) return false;
		if(export.isType()) return isRefType(export.asType());
		throw Err.errM(export);
	}
	
	public static boolean isRefType(TypeDef def){
		if(def.isClass()) return true;
		if(def.isArr()) return true;
		if(def.isByte()) return false;
		if(def.isShort()) return false;
		if(def.isInteger()) return false;
		if(def.isLong()) return false;
		if(def.isChar()) return false;
		if(def.isFloat()) return false;
		if(def.isDouble()) return false;
		if(def.isBoolean()) return false;
		throw Err.errM(def);
	}
	
	/**
	 * Here the nullable flag comes from the "try" prefix, and nullable primitive returns are not
	 * reported. Example: "tryFind" returning a class yields a RefNull operand, while "find" yields
	 * RefStuff.
	 */
	public static VMExportOperand getExportOperandType(String name, ExportTypeDef type, CodeLogStream log){
		if(type.isVoid()) return VMExportOperand.createVoid();
		if(type.isType()){
			boolean isNull = isNullReturnedMethod(name);
			return VMExportOperand.createOperand(
						createOperandAnalizeType(
									name, 
									isNull, 
									type.asType(),
									false,
									log
								)
						);
		}
		
		throw Err.errM(type); 
		
	}
	
	public static boolean isExportRef(VMExportOperand export){
		if(export.isVoid()) return false;
		if(export.isOperand()) {
			NullableANOperandType type = export.asOperand();
			
			if(type.isVal()) return false;
			if(type.isRefNull()) return true;
			if(type.isRefStuff()) return true;
			throw Err.errM(type);
		}
		
		throw Err.errM(export);
	}
	
	/**
	 * Only RefStuff is changed, to RefNull, through setOperand. Val and RefNull operands come back
	 * as the same object.
	 */
	public static VMArgumentOperand convertToNull(VMArgumentOperand op){
		NullableANOperandType type = op.getOperand();
		if(type.isVal()) return op;
		if(type.isRefNull()) return op;
		if(type.isRefStuff()) return op.setOperand(NullableANOperandType.createRefNull());
		throw Err.errM(type);
	}
}
