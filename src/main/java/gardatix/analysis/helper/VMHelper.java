/*
 * Translates between the analyzer's operand types and the type descriptors of fields, methods and
 * constant-pool entries, and pushes the resulting operands onto the stack held in a VMEnv. Field
 * and method types go through pushType, which picks a value-category-1, value-category-2,
 * reference or array-reference operand type and hands it to pushStackType, where mkOperand stamps
 * it with the environment's current id. The remaining methods build operand types and type checks,
 * convert types for casts, and test an operand's type. Any type outside the handled cases raises
 * an error built by Err.errM.
 */
package gardatix.analysis.helper;

import common.log.types.AnalyzerCodeMsg;

import gartelio.types.ExportTypeDef;
import gartelio.types.FieldRef;
import gartelio.types.MethodRef;
import gartelio.types.PoolIFS;
import gartelio.types.TypeDef;

import gardatix.analysis.log.CodeLogStream;
import gardatix.analysis.types.ANOperand;
import gardatix.analysis.types.ANOperandType;
import gardatix.analysis.types.VMEnv;
import gardatix.analysis.types.VMOperand;
import gardatix.analysis.types.VMOperandType;
import gardatix.analysis.types.VMOperandTypeChk;
import gardatix.analysis.types.VMReturnAddress;

import ocean.common.Err;

public class VMHelper {

    /**
     * Collapses five operand types into two: both value categories and return addresses become
     * val, while plain and array references become ref. The id is carried over unchanged.
     */
    public static ANOperand getANOperand(VMOperand operand) {
        int id = operand.getId();
        VMOperandType type = operand.getType();

        if (type.isValCat1()) {
            return ANOperand.create(id, ANOperandType.createVal());
        }
        if (type.isValCat2()) {
            return ANOperand.create(id, ANOperandType.createVal());
        }
        if (type.isRef()) {
            return ANOperand.create(id, ANOperandType.createRef());
        }
        if (type.isArrRef()) {
            return ANOperand.create(id, ANOperandType.createRef());
        }
        if (type.isRA()) {
            return ANOperand.create(id, ANOperandType.createVal());
        }
        throw Err.errM(type);
    }

    /**
     * A void export leaves the environment untouched, so nothing is pushed. A typed export pushes
     * one operand for its result type.
     */
    public static VMEnv pushMethodResult(MethodRef ref, VMEnv env, CodeLogStream log) {
        ExportTypeDef export = ref.getExport();
        if (export.isVoid()) {
            return env;
        }
        if (export.isType()) {
            return pushType(export.asType(), env, log);
        }
        throw Err.errM(export);
    }

    public static VMEnv pushField(FieldRef fr, VMEnv env, CodeLogStream log) {
        return pushType(fr.getType(), env, log);
    }

    /**
     * Long and double map to value category 2 and the other primitives to category 1, matching the
     * JVM split between two-slot and one-slot values. Class types become references and arrays
     * become array references. Every branch yields exactly one pushed operand.
     */
    private static VMEnv pushType(TypeDef type, VMEnv env, CodeLogStream log) {
        VMOperandType operandType;

        if (type.isClass()) {
            operandType = mkRefT();
        } else if (type.isArr()) {
            operandType = mkArrRefT();
        } else if (type.isByte()) {
            operandType = mkVCat1T();
        } else if (type.isShort()) {
            operandType = mkVCat1T();
        } else if (type.isInteger()) {
            operandType = mkVCat1T();
        } else if (type.isLong()) {
            operandType = mkVCat2T();
        } else if (type.isChar()) {
            operandType = mkVCat1T();
        } else if (type.isFloat()) {
            operandType = mkVCat1T();
        } else if (type.isDouble()) {
            operandType = mkVCat2T();
        } else if (type.isBoolean()) {
            operandType = mkVCat1T();
        } else  {
            throw Err.errM(type);
        }

        return pushStackType(operandType, env);
    }

    /**
     * The appended operand keeps whatever id it already has, unlike pushStackType, which assigns
     * the current id. Callers continue with the env returned by setStack.
     */
    public static VMEnv pushStack(VMOperand vmo, VMEnv env) {
        return env.setStack(env.getStack().add(vmo));
    }

    public static VMEnv pushStackType(VMOperandType vmot, VMEnv env) {
        return env.setStack(env.getStack().add(mkOperand(vmot, env)));
    }

    /**
     * The operand's id is the environment's current id at the time of the call.
     */
    public static VMOperand mkOperand(VMOperandType vmot, VMEnv env) {
        return VMOperand.create(env.getCurid(), vmot);
    }

    /**
     * Keeps the operand's type and replaces only its id with the environment's current one.
     */
    public static VMOperand updOperand(VMOperand vmo, VMEnv env) {
        return vmo.setId(env.getCurid());
    }

    public static VMOperandType mkVCat1T() {
        return VMOperandType.createValCat1();
    }

    public static VMOperandType mkVCat2T() {
        return VMOperandType.createValCat2();
    }

    public static VMOperandType mkRefT() {
        return VMOperandType.createRef();
    }

    public static VMOperandType mkArrRefT() {
        return VMOperandType.createArrRef();
    }

    public static VMOperandType mkRAT(VMReturnAddress ra) {
        return VMOperandType.createRA(ra);
    }

    /**
     * Int and float constants occupy one slot and become category-1 values, and string constants
     * become references. Any other constant kind raises an error.
     */
    public static VMOperandType getIFSType(PoolIFS poolIFS) {
        if (poolIFS.isInt()) {
            return mkVCat1T();
        }
        if (poolIFS.isFloat()) {
            return mkVCat1T();
        }
        if (poolIFS.isString()) {
            return mkRefT();
        }
        throw Err.errM(poolIFS);
    }

    /**
     * For a class target, an array reference is widened to a plain reference, and any other
     * operand type is returned as is. For an array target, any operand that is not already an
     * array reference is turned into one. A primitive target logs an incorrect-instruction message
     * and returns the operand type unchanged, so analysis continues. Example: casting an
     * array-reference operand to a class type yields a reference type.
     */
    public static VMOperandType cast(VMOperandType vmot, TypeDef type, CodeLogStream log) {
        if (type.isClass()) {
            if (vmot.eq(VMOperandType.createArrRef())) {
                return mkRefT();
            }
        } else if (type.isArr()) {
            if (!vmot.eq(VMOperandType.createArrRef())) {
                return mkArrRefT();
            }
        } else if (type.isByte()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else if (type.isShort()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else if (type.isInteger()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else if (type.isLong()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else if (type.isChar()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else if (type.isFloat()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else if (type.isDouble()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else if (type.isBoolean()) {
            log.addMsg(AnalyzerCodeMsg.createIncorrectInstruction());
        } else {
            throw Err.errM(type);
        }
        return vmot;
    }

    /**
     * Returns the return address carried by an RA operand, and null for the four other known
     * operand types.
     */
    public static VMReturnAddress tryGetReturnAddress(VMOperand vmo) {
        VMOperandType vmot = vmo.getType();
        if (vmot.isValCat1()) {
            return null;
        }
        if (vmot.isValCat2()) {
            return null;
        }
        if (vmot.isRef()) {
            return null;
        }
        if (vmot.isArrRef()) {
            return null;
        }
        if (vmot.isRA()) {
            return vmot.asRA();
        }
        throw Err.errM(vmot);
    }

    /**
     * Returns true for array references as well as plain references, since both count as
     * references here.
     */
    public static boolean isRef(VMOperand vmo) {
        VMOperandType vmot = vmo.getType();
        return vmot.eq(VMOperandType.createRef()) || vmot.eq(VMOperandType.createArrRef());
    }

    public static boolean isArrRef(VMOperand vmo) {
        VMOperandType vmot = vmo.getType();
        return vmot.eq(VMOperandType.createArrRef());
    }

    public static boolean isValueCat1(VMOperand vmo) {
        return vmo.getType().eq(VMOperandType.createValCat1());
    }

    public static boolean isValueCat2(VMOperand vmo) {
        return vmo.getType().eq(VMOperandType.createValCat2());
    }

    public static VMOperandTypeChk mkRefChk() {
        return VMOperandTypeChk.createIsRef();
    }

    public static VMOperandTypeChk mkVCat1Chk() {
        return VMOperandTypeChk.createIsVCat1();
    }

    public static VMOperandTypeChk mkRefOrRAChk() {
        return VMOperandTypeChk.createIsRefOrRA();
    }

    public static VMOperandTypeChk mkVCat2Chk() {
        return VMOperandTypeChk.createIsVCat2();
    }

    public static VMOperandTypeChk mkArrChk() {
        return VMOperandTypeChk.createIsArrRef();
    }

    public static VMOperandTypeChk mkRAChk() {
        return VMOperandTypeChk.createIsRA();
    }

    /**
     * Uses the same type-to-category mapping as pushType, so a value pushed for a type passes the
     * check built for that type.
     */
    public static VMOperandTypeChk mkOperandChkFromType(TypeDef def) {
        if (def.isClass()) {
            return VMOperandTypeChk.createIsRef();
        } else if (def.isArr()) {
            return VMOperandTypeChk.createIsArrRef();
        } else if (def.isByte()) {
            return VMOperandTypeChk.createIsVCat1();
        } else if (def.isShort()) {
            return VMOperandTypeChk.createIsVCat1();
        } else if (def.isInteger()) {
            return VMOperandTypeChk.createIsVCat1();
        } else if (def.isLong()) {
            return VMOperandTypeChk.createIsVCat2();
        } else if (def.isChar()) {
            return VMOperandTypeChk.createIsVCat1();
        } else if (def.isFloat()) {
            return VMOperandTypeChk.createIsVCat1();
        } else if (def.isDouble()) {
            return VMOperandTypeChk.createIsVCat2();
        } else if (def.isBoolean()) {
            return VMOperandTypeChk.createIsVCat1();
        } else  {
            throw Err.errM(def);
        }
    }
}
