/*
 * Builds a VMOperand with the given id by classifying its TypeDef as a reference, an array
 * reference, or a one- or two-slot value.
 */
package gardatix.analysis.helper;

import gartelio.types.TypeDef;

import gardatix.analysis.types.VMOperand;
import gardatix.analysis.types.VMOperandType;

import ocean.common.Err;

public class OperandHelper {

    /**
     * Long and double map to category 2 and every other primitive (byte, short, int, char, float,
     * boolean) to category 1; class types become references, arrays become array references, and
     * any other TypeDef throws the Err.errM result.
     */
    public static VMOperand getOperand(TypeDef type, int id) {
        if (type.isClass()) {
            return mkRef(id);
        }
        else if (type.isArr()) {
            return mkArrRef(id);
        }
        else if (type.isByte()) {
            return mkVCat1(id);
        }
        else if (type.isShort()) {
            return mkVCat1(id);
        }
        else if (type.isInteger()) {
            return mkVCat1(id);
        }
        else if (type.isLong()) {
            return mkVCat2(id);
        }
        else if (type.isChar()) {
            return mkVCat1(id);
        }
        else if (type.isFloat()) {
            return mkVCat1(id);
        }
        else if (type.isDouble()) {
            return mkVCat2(id);
        }
        else if (type.isBoolean()) {
            return mkVCat1(id);
        }
        else {
            throw Err.errM(type);
        }
    }

    /**
     * The only public builder besides getOperand, for callers that already know the operand is a
     * reference.
     */
    public static VMOperand mkRef(int id){
        return VMOperand.create(id, VMOperandType.createRef());
    }
    
    private static VMOperand mkArrRef(int id){
        return VMOperand.create(id, VMOperandType.createArrRef());
    }
    
    private static VMOperand mkVCat1(int id){
        return VMOperand.create(id, VMOperandType.createValCat1());
    }
    
    private static VMOperand mkVCat2(int id){
        return VMOperand.create(id, VMOperandType.createValCat2());
    }

}
