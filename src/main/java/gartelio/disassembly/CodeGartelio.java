/*
 * Decodes a method's bytecode from a GartelioStream into an OpCodes sequence. readCode reads a
 * four-byte code length, then reads one unsigned opcode byte at a time and hands it, by numeric
 * range, to one of five group readers. Each reader reads the operands, resolves constant-pool
 * indexes through the ConstantPoolCache, and wraps the typed instruction together with its size in
 * bytes using the sop, aop, cop, cap and mop helpers. The loop moves pc forward by each returned
 * size, so each size must equal the opcode byte plus the operand bytes actually taken from the
 * stream. Any opcode outside the accepted cases ends in a GartelioException built by errOpcode.
 */
package gartelio.disassembly;

import common.log.types.GartelioCodeMsg;
import common.log.types.GartelioFileMsg;

import gartelio.exc.GartelioException;
import gartelio.types.ArithmeticInstruction;
import gartelio.types.ArrayInstruction;
import gartelio.types.BitOpInstruction;
import gartelio.types.CallInstruction;
import gartelio.types.CastValueInstruction;
import gartelio.types.ClassRef;
import gartelio.types.CmpValuesInstruction;
import gartelio.types.CompareInstruction;
import gartelio.types.FieldOpInstruction;
import gartelio.types.FieldOpType;
import gartelio.types.FieldRef;
import gartelio.types.IfCmpValuesInstruction;
import gartelio.types.IfValueInstruction;
import gartelio.types.IncLocalIx;
import gartelio.types.Instruction;
import gartelio.types.JumpInstruction;
import gartelio.types.MethodRef;
import gartelio.types.MixedInstruction;
import gartelio.types.OpCode;
import gartelio.types.OpCodes;
import gartelio.types.PopArrayInstruction;
import gartelio.types.PopLocalConstInstruction;
import gartelio.types.PopLocalIxInstruction;
import gartelio.types.PushArrInstruction;
import gartelio.types.PushConstInstruction;
import gartelio.types.PushLocalConstInstruction;
import gartelio.types.PushLocalIxInstruction;
import gartelio.types.PushPoolInstruction;
import gartelio.types.PushValueInstruction;
import gartelio.types.ReservedInstruction;
import gartelio.types.StackOpInstruction;
import gartelio.types.StoreInstruction;
import gartelio.types.TypeDef;
import gartelio.types.ValueNegInstruction;
import gartelio.types.ValueOpSet1Instruction;
import gartelio.types.ValueOpSet2Instruction;

/**
 * Holds only static methods and no fields. The read position lives in the stream, and the byte
 * offset lives in the local pc of readCode.
 */
public class CodeGartelio {

	/**
	 * The stream must sit at the four-byte length that comes before the code bytes, because that
	 * int is read first. A length of zero or a negative length gives back OpCodes.EMPTY, since the
	 * loop body never runs.
	 */
	public static OpCodes readCode(ConstantPoolCache constantPoolCache,
			GartelioStream istream) throws GartelioException {
		OpCodes result = OpCodes.EMPTY;
		// pc counts bytes from the start of the code, so at each iteration it is the offset of the
		// opcode about to be read. readControlOps passes it on to the two switch readers.
		int pc = 0;
		int codeLength = istream.readInt();
		// The loop ends once pc reaches or passes codeLength, so it depends entirely on the sizes
		// the readers report.
		while (pc < codeLength) {
			// The byte is read as unsigned, so opcode runs from 0 to 255 and the final else covers
			// 0xba through 0xff.
			int opcode = istream.readUByte();
			OpCode opCode;
			// The upper bounds split the byte into contiguous groups: 0x00-0x5f for loads, stores
			// and stack ops; 0x60-0x93 for arithmetic; 0x94-0xa6 for compares and conditional
			// branches; 0xa7-0xb9 for jumps, switches, returns, field access and calls; everything
			// above that for object, array and reserved ops. Each group reader assumes its range,
			// so moving a bound here means changing that reader's cases as well.
			if (opcode <= 0x5f) {
				opCode = readLoadStoreOps(opcode, constantPoolCache, istream);
			} else if (opcode <= 0x93) {
				opCode = readArithmeticOps(opcode, constantPoolCache, istream);
			} else if (opcode <= 0xa6) {
				opCode = readCompareOps(opcode, constantPoolCache, istream);
			} else if (opcode <= 0xb9) {
				opCode = readControlOps(pc, opcode, constantPoolCache, istream);
			} else {
				opCode = readObjectOps(opcode, constantPoolCache, istream);
			}
			// Example: sipush (0x11) read at pc 4 reports size 3, so the next opcode is read at pc
			// 7. That matches the opcode byte plus the two-byte operand taken from the stream.
			pc += opCode.getSize();
			// The next iteration builds on the OpCodes returned by add, starting from
			// OpCodes.EMPTY, so the returned value has to be kept.
			result = result.add(opCode);
		}
		return result;
	}

	/**
	 * Always throws. The GartelioException return type lets callers write "throw errOpcode(...)", so
	 * the compiler treats that branch as ending there.
	 */
	private static GartelioException errOpcode(int opcode)
			throws GartelioException {
		throw new GartelioException(GartelioFileMsg.createCode(GartelioCodeMsg.createIncorrectInstruction(opcode)));
	}

	/**
	 * Splits 0x00-0x5f further by range. Each branch passes sop a size of 1 for the opcode plus
	 * whatever its operand reader consumes; for example, size 2 covers the single local-index byte
	 * that readPushLocalIx reads.
	 */
	private static OpCode readLoadStoreOps(int opcode,
			ConstantPoolCache constantPoolCache, GartelioStream istream) throws GartelioException {
		
		// nop has no operand and is wrapped as a mixed instruction through mop, unlike the rest of
		// this group, which go through sop as store instructions.
		if(opcode == 0x00) {
			return mop(1, MixedInstruction.createNop());
		} else if (opcode <= 0x0f) {
			return sop(1, readPushConst(opcode));
		} else if (opcode <= 0x14) {
			// Within 0x10-0x14 each opcode has its own operand width. bipush takes one signed byte
			// (size 2), sipush a signed short (size 3), ldc a one-byte pool index (size 2), and
			// ldc_w and ldc2_w a two-byte unsigned index (size 3).
			if (opcode == 0x10) {
				return sop(2, StoreInstruction.createPushValue(PushValueInstruction.createBipush(istream
						.readSByte())));
			} else if (opcode == 0x11) {
				return sop(3, StoreInstruction.createPushValue(PushValueInstruction.createSipush(istream
						.readSShort())));
			} else if (opcode == 0x12) {
				// ldc and ldc_w resolve their entry through retIFS, while ldc2_w uses retLD. All
				// three pass the unsigned index that was just read.
				return sop(2, StoreInstruction.createPushPool(PushPoolInstruction.createLdc(constantPoolCache
						.retIFS(istream.readUByte()))));
			} else if (opcode == 0x13) {
				return sop(3, StoreInstruction.createPushPool(PushPoolInstruction.createLdc_w(constantPoolCache
						.retIFS(istream.readUShort()))));
			} else if (opcode == 0x14) {
				return sop(3, StoreInstruction.createPushPool(PushPoolInstruction.createLdc2_w(constantPoolCache
						.retLD(istream.readUShort()))));
			} else {
				throw errOpcode(opcode);
			}
		} else if (opcode <= 0x19) {
			// 0x15-0x19 each carry one unsigned local-index byte, which the reader consumes.
			return sop(2, readPushLocalIx(opcode, istream));
		} else if (opcode<=0x2d) {
			// 0x1a-0x2d encode the local slot in the opcode itself, so they are one byte long with
			// nothing more to read.
			return sop(1, readPushLocalConst(opcode));
		} else if (opcode<=0x35) {
			return sop(1, readPushArr(opcode));
		} else if (opcode<=0x3a) {
			// 0x36-0x3a mirror the indexed loads: one unsigned index byte, size 2.
			return sop(2, readPopLocalIx(opcode, istream));
		} else if (opcode<=0x4e) {
			// 0x3b-0x4e mirror the implicit-slot loads and read no operand.
			return sop(1, readPopLocalConst(opcode));
		} else if (opcode<=0x56) {
			return sop(1, readPopArr(opcode));
		} else {
			// Given the bound in readCode, only 0x57-0x5f reach this branch.
			return sop(1, readStackOp(opcode));
		} 
	}
	
	/**
	 * The pushed constant is chosen by the opcode alone, so this reader never touches the stream
	 * and its callers count size 1.
	 */
	private static StoreInstruction readPushConst(int opcode) throws GartelioException {
		PushConstInstruction pc;
		switch(opcode){
		case 0x01: pc = PushConstInstruction.createAconst_null();break;
		case 0x02: pc = PushConstInstruction.createIconst_m1();break;
		case 0x03: pc = PushConstInstruction.createIconst_0();break;
		case 0x04: pc = PushConstInstruction.createIconst_1();break;
		case 0x05: pc = PushConstInstruction.createIconst_2();break;
		case 0x06: pc = PushConstInstruction.createIconst_3();break;
		case 0x07: pc = PushConstInstruction.createIconst_4();break;
		case 0x08: pc = PushConstInstruction.createIconst_5();break;
		case 0x09: pc = PushConstInstruction.createLconst_0();break;
		case 0x0a: pc = PushConstInstruction.createLconst_1();break;
		case 0x0b: pc = PushConstInstruction.createFconst_0();break;
		case 0x0c: pc = PushConstInstruction.createFconst_1();break;
		case 0x0d: pc = PushConstInstruction.createFconst_2();break;
		case 0x0e: pc = PushConstInstruction.createDconst_0();break;
		case 0x0f: pc = PushConstInstruction.createDconst_1();break;
		// default fires only if the caller's range test lets through an opcode outside 0x01-0x0f.
		// The same holds for the default of every sub-reader below.
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createPushConst(pc);
	}
	
	/**
	 * The index byte is read before the switch, so every opcode that reaches here consumes exactly
	 * one byte. The caller's size 2 counts that byte. ix therefore lies in 0-255.
	 */
	private static StoreInstruction readPushLocalIx(int opcode, GartelioStream istream) throws GartelioException {
		PushLocalIxInstruction pli;
		int ix = istream.readUByte();
		switch(opcode){
		case 0x15: pli = PushLocalIxInstruction.createIload(ix);break;
		case 0x16: pli = PushLocalIxInstruction.createLload(ix);break;
		case 0x17: pli = PushLocalIxInstruction.createFload(ix);break;
		case 0x18: pli = PushLocalIxInstruction.createDload(ix);break;
		case 0x19: pli = PushLocalIxInstruction.createAload(ix);break;
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createPushLocalIx(pli);
	}
	
	/**
	 * The slot number 0-3 is fixed by the opcode, in blocks of four per value type (int, long,
	 * float, double, reference). No bytes are read.
	 */
	private static StoreInstruction readPushLocalConst(int opcode) throws GartelioException {
		PushLocalConstInstruction plc;
		switch(opcode){
		case 0x1a: plc = PushLocalConstInstruction.createIload_0();break;
		case 0x1b: plc = PushLocalConstInstruction.createIload_1();break;
		case 0x1c: plc = PushLocalConstInstruction.createIload_2();break;
		case 0x1d: plc = PushLocalConstInstruction.createIload_3();break;
		case 0x1e: plc = PushLocalConstInstruction.createLload_0();break;
		case 0x1f: plc = PushLocalConstInstruction.createLload_1();break;
		case 0x20: plc = PushLocalConstInstruction.createLload_2();break;
		case 0x21: plc = PushLocalConstInstruction.createLload_3();break;
		case 0x22: plc = PushLocalConstInstruction.createFload_0();break;
		case 0x23: plc = PushLocalConstInstruction.createFload_1();break;
		case 0x24: plc = PushLocalConstInstruction.createFload_2();break;
		case 0x25: plc = PushLocalConstInstruction.createFload_3();break;
		case 0x26: plc = PushLocalConstInstruction.createDload_0();break;
		case 0x27: plc = PushLocalConstInstruction.createDload_1();break;
		case 0x28: plc = PushLocalConstInstruction.createDload_2();break;
		case 0x29: plc = PushLocalConstInstruction.createDload_3();break;
		case 0x2a: plc = PushLocalConstInstruction.createAload_0();break;
		case 0x2b: plc = PushLocalConstInstruction.createAload_1();break;
		case 0x2c: plc = PushLocalConstInstruction.createAload_2();break;
		case 0x2d: plc = PushLocalConstInstruction.createAload_3();break;
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createPushLocalConst(plc);
	}
	
	/**
	 * Array loads take no operand bytes, because the array and index come from the operand stack
	 * when the code runs. That is why the caller uses size 1.
	 */
	private static StoreInstruction readPushArr(int opcode) throws GartelioException {
		PushArrInstruction pai;
		switch(opcode){
		case 0x2e: pai = PushArrInstruction.createIaload();break;
		case 0x2f: pai = PushArrInstruction.createLaload();break;
		case 0x30: pai = PushArrInstruction.createFaload();break;
		case 0x31: pai = PushArrInstruction.createDaload();break;
		case 0x32: pai = PushArrInstruction.createAaload();break;
		case 0x33: pai = PushArrInstruction.createBaload();break;
		case 0x34: pai = PushArrInstruction.createCaload();break;
		case 0x35: pai = PushArrInstruction.createSaload();break;
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createPushArr(pai);
	}
	
	/**
	 * Like readPushLocalIx, this reads the unsigned index before dispatching, so the caller's size
	 * 2 stays correct for all five opcodes.
	 */
	private static StoreInstruction readPopLocalIx(int opcode, GartelioStream istream) throws GartelioException {
		PopLocalIxInstruction pli;
		int ix = istream.readUByte();
		switch(opcode){
		case 0x36: pli = PopLocalIxInstruction.createIstore(ix);break;
		case 0x37: pli = PopLocalIxInstruction.createLstore(ix);break;
		case 0x38: pli = PopLocalIxInstruction.createFstore(ix);break;
		case 0x39: pli = PopLocalIxInstruction.createDstore(ix);break;
		case 0x3a: pli = PopLocalIxInstruction.createAstore(ix);break;
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createPopLocalIx(pli);
	}
	
	/**
	 * Slot 0-3 is implied by the opcode, in the same type blocks as readPushLocalConst. No stream
	 * access.
	 */
	private static StoreInstruction readPopLocalConst(int opcode) throws GartelioException {
		PopLocalConstInstruction plc;
		switch(opcode){
		case 0x3b: plc = PopLocalConstInstruction.createIstore_0();break;
		case 0x3c: plc = PopLocalConstInstruction.createIstore_1();break;
		case 0x3d: plc = PopLocalConstInstruction.createIstore_2();break;
		case 0x3e: plc = PopLocalConstInstruction.createIstore_3();break;
		case 0x3f: plc = PopLocalConstInstruction.createLstore_0();break;
		case 0x40: plc = PopLocalConstInstruction.createLstore_1();break;
		case 0x41: plc = PopLocalConstInstruction.createLstore_2();break;
		case 0x42: plc = PopLocalConstInstruction.createLstore_3();break;
		case 0x43: plc = PopLocalConstInstruction.createFstore_0();break;
		case 0x44: plc = PopLocalConstInstruction.createFstore_1();break;
		case 0x45: plc = PopLocalConstInstruction.createFstore_2();break;
		case 0x46: plc = PopLocalConstInstruction.createFstore_3();break;
		case 0x47: plc = PopLocalConstInstruction.createDstore_0();break;
		case 0x48: plc = PopLocalConstInstruction.createDstore_1();break;
		case 0x49: plc = PopLocalConstInstruction.createDstore_2();break;
		case 0x4a: plc = PopLocalConstInstruction.createDstore_3();break;
		case 0x4b: plc = PopLocalConstInstruction.createAstore_0();break;
		case 0x4c: plc = PopLocalConstInstruction.createAstore_1();break;
		case 0x4d: plc = PopLocalConstInstruction.createAstore_2();break;
		case 0x4e: plc = PopLocalConstInstruction.createAstore_3();break;
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createPopLocalConst(plc);
	}

	/**
	 * Array stores read nothing from the stream; the array, index and value are all on the operand
	 * stack.
	 */
	private static StoreInstruction readPopArr(int opcode) throws GartelioException {
		PopArrayInstruction troy;
		switch(opcode){
		case 0x4f: troy = PopArrayInstruction.createIastore();break;
		case 0x50: troy = PopArrayInstruction.createLastore();break;
		case 0x51: troy = PopArrayInstruction.createFastore();break;
		case 0x52: troy = PopArrayInstruction.createDastore();break;
		case 0x53: troy = PopArrayInstruction.createAastore();break;
		case 0x54: troy = PopArrayInstruction.createBastore();break;
		case 0x55: troy = PopArrayInstruction.createCastore();break;
		case 0x56: troy = PopArrayInstruction.createSastore();break;
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createPopArray(troy);
	}

	/**
	 * Stack manipulation opcodes carry no operands, so each is one byte long.
	 */
	private static StoreInstruction readStackOp(int opcode) throws GartelioException {
		StackOpInstruction troy;
		switch(opcode){
		case 0x57: troy = StackOpInstruction.createPop();break;
		case 0x58: troy = StackOpInstruction.createPop2();break;
		case 0x59: troy = StackOpInstruction.createDup();break;
		case 0x5a: troy = StackOpInstruction.createDup_x1();break;
		case 0x5b: troy = StackOpInstruction.createDup_x2();break;
		case 0x5c: troy = StackOpInstruction.createDup2();break;
		case 0x5d: troy = StackOpInstruction.createDup2_x1();break;
		case 0x5e: troy = StackOpInstruction.createDup2_x2();break;
		case 0x5f: troy = StackOpInstruction.createSwap();break;
		default: throw errOpcode(opcode);
		}
		return StoreInstruction.createStackOp(troy);
	}
	
	/**
	 * Used only by readLoadStoreOps. mkFieldOp builds its own store wrapper with a fixed size
	 * instead of calling this.
	 */
	private static OpCode sop(int size, StoreInstruction troy) {
		return OpCode.create(size, Instruction.createStore(troy));
	}
		
	/**
	 * Every arithmetic opcode is one byte except iinc at 0x84, which reads an unsigned local index
	 * and a signed increment byte (size 3). 0x85-0x93 fall through to the cast reader.
	 */
	private static OpCode readArithmeticOps(int opcode,
			ConstantPoolCache constantPoolCache, GartelioStream istream)
			throws GartelioException {
		if (opcode <= 0x6b) {
			return aop(1, readArithmOp1(opcode));
		} else if (opcode <= 0x73) {
			return aop(1, readArithmOp2(opcode));
		} else if (opcode <= 0x77) {
			return aop(1, readArithmNeg(opcode));
		} else if (opcode <= 0x83) {
			return aop(1, readArithmBit(opcode));
		} else if (opcode == 0x84) {
			// The index byte comes first in the stream. Java evaluates method arguments left to
			// right, so readUByte runs before readSByte; swapping the arguments would swap the
			// bytes.
			IncLocalIx ili = IncLocalIx.create(istream.readUByte(),
					istream.readSByte());
			return aop(3, ArithmeticInstruction.createIinc(ili));
		} else {
			return aop(1, readArithmCast(opcode));
		}
	}
	
	/**
	 * Covers add, sub and mul, each in the repeating order int, long, float, double. The same type
	 * order is used by readArithmOp2 and readArithmNeg.
	 */
	private static ArithmeticInstruction readArithmOp1(int opcode) throws GartelioException {
		ValueOpSet1Instruction vops1;
		switch (opcode) {
		case 0x60: vops1 = ValueOpSet1Instruction.createIadd();break;
		case 0x61: vops1 = ValueOpSet1Instruction.createLadd();break;
		case 0x62: vops1 = ValueOpSet1Instruction.createFadd();break;
		case 0x63: vops1 = ValueOpSet1Instruction.createDadd();break;
		case 0x64: vops1 = ValueOpSet1Instruction.createIsub();break;
		case 0x65: vops1 = ValueOpSet1Instruction.createLsub();break;
		case 0x66: vops1 = ValueOpSet1Instruction.createFsub();break;
		case 0x67: vops1 = ValueOpSet1Instruction.createDsub();break;
		case 0x68: vops1 = ValueOpSet1Instruction.createImul();break;
		case 0x69: vops1 = ValueOpSet1Instruction.createLmul();break;
		case 0x6a: vops1 = ValueOpSet1Instruction.createFmul();break;
		case 0x6b: vops1 = ValueOpSet1Instruction.createDmul();break;
		default: throw errOpcode(opcode);
		}
		return ArithmeticInstruction.createOp1(vops1);
	}
	
	/**
	 * Division and remainder, grouped apart from readArithmOp1 under ValueOpSet2Instruction, in
	 * the same int, long, float, double order.
	 */
	private static ArithmeticInstruction readArithmOp2(int opcode) throws GartelioException {
		ValueOpSet2Instruction vops2;
		switch (opcode) {
		case 0x6c: vops2 = ValueOpSet2Instruction.createIdiv();break; 
		case 0x6d: vops2 = ValueOpSet2Instruction.createLdiv();break; 
		case 0x6e: vops2 = ValueOpSet2Instruction.createFdiv();break; 
		case 0x6f: vops2 = ValueOpSet2Instruction.createDdiv();break; 
		case 0x70: vops2 = ValueOpSet2Instruction.createIrem();break; 
		case 0x71: vops2 = ValueOpSet2Instruction.createLrem();break; 
		case 0x72: vops2 = ValueOpSet2Instruction.createFrem();break; 
		case 0x73: vops2 = ValueOpSet2Instruction.createDrem();break; 
		default: throw errOpcode(opcode);
		}
		return ArithmeticInstruction.createOp2(vops2);
	}

	private static ArithmeticInstruction readArithmNeg(int opcode) throws GartelioException {
		ValueNegInstruction xneg;
		switch (opcode) {
		case 0x74: xneg = ValueNegInstruction.createIneg();break;
		case 0x75: xneg = ValueNegInstruction.createLneg();break;
		case 0x76: xneg = ValueNegInstruction.createFneg();break;
		case 0x77: xneg = ValueNegInstruction.createDneg();break;
		default: throw errOpcode(opcode);
		}
		return ArithmeticInstruction.createNeg(xneg);
	}

	/**
	 * Shifts, and then and/or/xor, alternate between int and long, so an even opcode here is
	 * always the int form.
	 */
	private static ArithmeticInstruction readArithmBit(int opcode) throws GartelioException {
		BitOpInstruction bopi;
		switch (opcode) {
		case 0x78: bopi = BitOpInstruction.createIshl();break;
		case 0x79: bopi = BitOpInstruction.createLshl();break;
		case 0x7a: bopi = BitOpInstruction.createIshr();break;
		case 0x7b: bopi = BitOpInstruction.createLshr();break;
		case 0x7c: bopi = BitOpInstruction.createIushr();break;
		case 0x7d: bopi = BitOpInstruction.createLushr();break;
		case 0x7e: bopi = BitOpInstruction.createIand();break;
		case 0x7f: bopi = BitOpInstruction.createLand();break;
		case 0x80: bopi = BitOpInstruction.createIor();break;
		case 0x81: bopi = BitOpInstruction.createLor();break;
		case 0x82: bopi = BitOpInstruction.createIxor();break;
		case 0x83: bopi = BitOpInstruction.createLxor();break;
		default: throw errOpcode(opcode);
		}
		return ArithmeticInstruction.createBit(bopi);
	}

	/**
	 * Conversions read no operand. 0x91-0x93 narrow an int, while the others convert between int,
	 * long, float and double.
	 */
	private static ArithmeticInstruction readArithmCast(int opcode) throws GartelioException {
		CastValueInstruction cast1;
		switch (opcode) {
		case 0x85: cast1 = CastValueInstruction.createI2l();break;
		case 0x86: cast1 = CastValueInstruction.createI2f();break;
		case 0x87: cast1 = CastValueInstruction.createI2d();break;
		case 0x88: cast1 = CastValueInstruction.createL2i();break;
		case 0x89: cast1 = CastValueInstruction.createL2f();break;
		case 0x8a: cast1 = CastValueInstruction.createL2d();break;
		case 0x8b: cast1 = CastValueInstruction.createF2i();break;
		case 0x8c: cast1 = CastValueInstruction.createF2l();break;
		case 0x8d: cast1 = CastValueInstruction.createF2d();break;
		case 0x8e: cast1 = CastValueInstruction.createD2i();break;
		case 0x8f: cast1 = CastValueInstruction.createD2l();break;
		case 0x90: cast1 = CastValueInstruction.createD2f();break;
		case 0x91: cast1 = CastValueInstruction.createI2b();break;
		case 0x92: cast1 = CastValueInstruction.createI2c();break;
		case 0x93: cast1 = CastValueInstruction.createI2s();break;
		default: throw errOpcode(opcode);
		}
		return ArithmeticInstruction.createCast(cast1);
	}
	
	/**
	 * Shared by every arithmetic branch, including iinc with size 3.
	 */
	private static OpCode aop(int size, ArithmeticInstruction aopi) {
		return OpCode.create(size, Instruction.createArithmetic(aopi));
	}

	/**
	 * 0x94-0x98 are one-byte value compares. The remaining opcodes branch and carry a signed
	 * 16-bit offset, hence size 3. The last return handles 0x9f-0xa6 without a range test, relying
	 * on readCode sending nothing above 0xa6 here.
	 */
	private static OpCode readCompareOps(int opcode,
			ConstantPoolCache constantPoolCache, GartelioStream istream)
			throws GartelioException {
		if (opcode <= 0x98) {
			return cop(1, readCmpValues(opcode));
		} else if (opcode <= 0x9e) {
			return cop(3, readIfValue(opcode, istream));
		}
		return cop(3, readIfCmpValues(opcode, istream));
	}

	private static CompareInstruction readCmpValues(int opcode) throws GartelioException {
		CmpValuesInstruction cvi;
		switch (opcode) {
		case 0x94: cvi = CmpValuesInstruction.createLcmp();break;
		case 0x95: cvi = CmpValuesInstruction.createFcmpl();break;
		case 0x96: cvi = CmpValuesInstruction.createFcmpg();break;
		case 0x97: cvi = CmpValuesInstruction.createDcmpl();break;
		case 0x98: cvi = CmpValuesInstruction.createDcmpg();break;
		default: throw errOpcode(opcode);
		}
		return CompareInstruction.createCmpValues(cvi);
	}

	/**
	 * The offset is read as signed so that a backward branch keeps its negative value. It is
	 * passed on exactly as read, with no pc added in this class.
	 */
	private static CompareInstruction readIfValue(int opcode, GartelioStream istream) throws GartelioException {
		IfValueInstruction ivi;
		int offset = istream.readSShort();
		switch (opcode) {
		case 0x99: ivi = IfValueInstruction.createIfeq(offset);break;
		case 0x9a: ivi = IfValueInstruction.createIfne(offset);break;
		case 0x9b: ivi = IfValueInstruction.createIflt(offset);break;
		case 0x9c: ivi = IfValueInstruction.createIfge(offset);break;
		case 0x9d: ivi = IfValueInstruction.createIfgt(offset);break;
		case 0x9e: ivi = IfValueInstruction.createIfle(offset);break;
		default: throw errOpcode(opcode);
		}
		return CompareInstruction.createIfValue(ivi);
	}

	private static CompareInstruction readIfCmpValues(int opcode, GartelioStream istream) throws GartelioException {
		IfCmpValuesInstruction icvi;
		// Same offset handling as readIfValue. The last two cases compare references rather than
		// ints.
		int offset = istream.readSShort();
		switch (opcode) {
		case 0x9f: icvi = IfCmpValuesInstruction.createIf_icmpeq(offset);break;
		case 0xa0: icvi = IfCmpValuesInstruction.createIf_icmpne(offset);break;
		case 0xa1: icvi = IfCmpValuesInstruction.createIf_icmplt(offset);break;
		case 0xa2: icvi = IfCmpValuesInstruction.createIf_icmpge(offset);break;
		case 0xa3: icvi = IfCmpValuesInstruction.createIf_icmpgt(offset);break;
		case 0xa4: icvi = IfCmpValuesInstruction.createIf_icmple(offset);break;
		case 0xa5: icvi = IfCmpValuesInstruction.createIf_acmpeq(offset);break;
		case 0xa6: icvi = IfCmpValuesInstruction.createIf_acmpne(offset);break;
		default: throw errOpcode(opcode);
		}
		return CompareInstruction.createIfCmpValues(icvi);
	}

	/**
	 * Also used by readObjectOps for ifnull and ifnonnull, which fall outside the compare range.
	 */
	private static OpCode cop(int size, CompareInstruction ci) {
		return OpCode.create(size, Instruction.createCompare(ci));
	}

	/**
	 * Handles opcodes 0xa7 to 0xb9. pc is needed only by the two switch instructions, whose sizes
	 * come from InstructionGartelio rather than from a constant here.
	 */
	private static OpCode readControlOps(int pc,int opcode,
			ConstantPoolCache constantPoolCache, GartelioStream istream)
			throws GartelioException {
		JumpInstruction jumpI;
		FieldRef fr;
		MethodRef mr;
		switch (opcode) {
		case 0xa7:
			// goto and jsr take a signed two-byte offset (size 3). ret takes an unsigned one-byte
			// local index (size 2).
			jumpI = JumpInstruction.createGoto(istream.readSShort());
			return mop(3, MixedInstruction.createJump(jumpI));
		case 0xa8:
			jumpI = JumpInstruction.createJsr(istream.readSShort());
			return mop(3, MixedInstruction.createJump(jumpI));
		case 0xa9:
			jumpI = JumpInstruction.createRet(istream.readUByte());
			return mop(2, MixedInstruction.createJump(jumpI));
		case 0xaa:
			// The switch readers return a finished OpCode themselves, so no helper wraps them
			// here.
			return InstructionGartelio.readTableSwitch(pc, istream);
		case 0xab:
			return InstructionGartelio.readLookupSwitch(pc, istream);
		case 0xac:
			// The return opcodes read no operand and are all size 1.
			return cap(1, CallInstruction.createIreturn());
		case 0xad:
			return cap(1, CallInstruction.createLreturn());
		case 0xae:
			return cap(1, CallInstruction.createFreturn());
		case 0xaf:
			return cap(1, CallInstruction.createDreturn());
		case 0xb0:
			return cap(1, CallInstruction.createAreturn());
		case 0xb1:
			return cap(1, CallInstruction.createReturn());
		case 0xb2:
			// All four field opcodes read a two-byte unsigned pool index and differ only in the
			// FieldOpType handed to mkFieldOp.
			fr = constantPoolCache.retFieldRef(istream.readUShort());
			return mkFieldOp(fr, FieldOpType.createGetstatic());
		case 0xb3:
			fr = constantPoolCache.retFieldRef(istream.readUShort());
			return mkFieldOp(fr, FieldOpType.createPutstatic());
		case 0xb4:
			fr = constantPoolCache.retFieldRef(istream.readUShort());
			return mkFieldOp(fr, FieldOpType.createGetfield());
		case 0xb5:
			fr = constantPoolCache.retFieldRef(istream.readUShort());
			return mkFieldOp(fr, FieldOpType.createPutfield());
		case 0xb6:
			// The invoke opcodes resolve a method reference from a two-byte index. Only
			// invokeinterface reads further bytes.
			mr = constantPoolCache.retMethodRef(istream.readUShort());
			return cap(3, CallInstruction.createInvokevirtual(mr));
		case 0xb7:
			mr = constantPoolCache.retMethodRef(istream.readUShort());
			return cap(3, CallInstruction.createInvokespecial(mr));
		case 0xb8:
			mr = constantPoolCache.retMethodRef(istream.readUShort());
			return cap(3, CallInstruction.createInvokestatic(mr));
		case 0xb9:
			mr = constantPoolCache.retMethodRef(istream.readUShort());
			// skips the count byte and the trailing zero byte
			istream.skipBytes(2);
			// Size 5 counts the opcode, the two-byte index and the two skipped bytes.
			return cap(5, CallInstruction.createInvokeinterface(mr));
		}
		throw errOpcode(opcode);
	}

	/**
	 * Size is fixed at 3 because every caller has read exactly one two-byte index before calling.
	 * Field access is wrapped as a store instruction, not a mixed one.
	 */
	private static OpCode mkFieldOp(FieldRef fr, FieldOpType fot) {
		return OpCode.create(3, Instruction.createStore(StoreInstruction.createFieldOp(FieldOpInstruction.create(fr, fot))));
	}

	/**
	 * Wraps returns (size 1) and invokes (sizes 3 and 5).
	 */
	private static OpCode cap(int size, CallInstruction callI) {
		return OpCode.create(size, Instruction.createCall(callI));
	}

	/**
	 * Handles 0xba-0xca through the switch and then 0xfe and 0xff. Every other opcode in 0xcb-0xfd
	 * falls to errOpcode.
	 */
	private static OpCode readObjectOps(int opcode,
			ConstantPoolCache constantPoolCache, GartelioStream istream)
			throws GartelioException {
		ReservedInstruction ri;
		ArrayInstruction ainstr;
		ClassRef cr;
		JumpInstruction jumpi;
		switch (opcode) {
		case 0xba:
			// 0xba reads no operand and is recorded as a reserved one-byte instruction.
			ri = ReservedInstruction.createXunused();
			return mop(1, MixedInstruction.createReserved(ri));
		case 0xbb:
			cr = constantPoolCache.retClassRef(istream.readUShort());
			return mop(3, MixedInstruction.createNew(cr));
		case 0xbc:
			// The newarray operand is a one-byte type code. The opcode is passed along only so
			// that an unknown code can be reported.
			TypeDef td = mkTypeDef(istream.readUByte(), opcode);
			ainstr = ArrayInstruction.createNewarray(td);
			return mop(2, MixedInstruction.createArr(ainstr));
		case 0xbd:
			cr = constantPoolCache.retClassRef(istream.readUShort());
			ainstr = ArrayInstruction.createAnewarray(cr);
			return mop(3, MixedInstruction.createArr(ainstr));
		case 0xbe:
			ainstr = ArrayInstruction.createArraylength();
			return mop(1, MixedInstruction.createArr(ainstr));
		case 0xbf:
			jumpi = JumpInstruction.createAthrow();
			return mop(1, MixedInstruction.createJump(jumpi));
		case 0xc0:
			// checkcast and instanceof resolve their type through retTypeDefFromClass. new and
			// anewarray use retClassRef instead.
			TypeDef cast = constantPoolCache.retTypeDefFromClass(istream.readUShort());
			return mop(3, MixedInstruction.createCheckcast(cast));		
		case 0xc1:
			TypeDef tof = constantPoolCache.retTypeDefFromClass(istream.readUShort());
			return mop(3, MixedInstruction.createInstanceof(tof));
		case 0xc2:
			return mop(1, MixedInstruction.createMonitorenter());
		case 0xc3:
			return mop(1, MixedInstruction.createMonitorexit());
		case 0xc4:
			// The wide prefix is decoded entirely by InstructionGartelio.readWide, which also
			// supplies its size.
			return InstructionGartelio.readWide(istream);
		case 0xc5:
			cr = constantPoolCache.retClassRef(istream.readUShort());
			// The two-byte class index comes before the one-byte dimension count in the stream,
			// and the reads follow that order; 1 + 2 + 1 gives size 4.
			int dim = istream.readUByte();
			ainstr = ArrayInstruction.mkMultianewarray(dim, cr);
			return mop(4, MixedInstruction.createArr(ainstr));
		case 0xc6:
			// offset is declared in this case and reused by the later cases. That works because
			// all cases of a switch share one block scope, and each case assigns offset before
			// using it.
			int offset = istream.readSShort();
			IfValueInstruction ivi = IfValueInstruction.createIfnull(offset);
			return cop(3, CompareInstruction.createIfValue(ivi));
		case 0xc7:
			offset = istream.readSShort();
			ivi = IfValueInstruction.createIfnonnull(offset);
			return cop(3, CompareInstruction.createIfValue(ivi));
		case 0xc8:
			// goto_w and jsr_w read a full four-byte signed offset, so they are 5 bytes long.
			offset = istream.readInt();
			jumpi = JumpInstruction.createGoto_w(offset);
			return mop(5, MixedInstruction.createJump(jumpi));
		case 0xc9:
			offset = istream.readInt();
			jumpi = JumpInstruction.createJsr_w(offset);
			return mop(5, MixedInstruction.createJump(jumpi));
		case 0xca:
			ri = ReservedInstruction.createXbreakpoint();
			return mop(1, MixedInstruction.createReserved(ri));
		}
		// Only 0xfe and 0xff are accepted past the switch. Anything else in this range reaches the
		// error below.
		if (opcode==0xfe){
			ri = ReservedInstruction.createXimpdep1();
			return mop(1, MixedInstruction.createReserved(ri));
		}
		if (opcode==0xff){
			ri = ReservedInstruction.createXimpdep2();
			return mop(1, MixedInstruction.createReserved(ri));
		}
		throw errOpcode(opcode);
	}

	/**
	 * Wraps every mixed instruction, with sizes from 1 to 5 depending on the operands read.
	 */
	private static OpCode mop(int size, MixedInstruction mixedInstruction) {
		return OpCode.create(size, Instruction.createMixed(mixedInstruction));
	}

	// maps the newarray atype operand to its primitive type
	private static TypeDef mkTypeDef(int value, int opcode)
			throws GartelioException {
		// Example: atype 10 gives an int type and 4 gives boolean. Any value below 4 or above 11
		// has no case and fails.
		switch (value) {
		case 4:
			return TypeDef.createBoolean();
		case 5:
			return TypeDef.createChar();
		case 6:
			return TypeDef.createFloat();
		case 7:
			return TypeDef.createDouble();
		case 8:
			return TypeDef.createByte();
		case 9:
			return TypeDef.createShort();
		case 10:
			return TypeDef.createInteger();
		case 11:
			return TypeDef.createLong();
		}
		// The error names the opcode, which is always 0xbc here, not the atype value that failed
		// to map.
		throw errOpcode(opcode);
	}

}
