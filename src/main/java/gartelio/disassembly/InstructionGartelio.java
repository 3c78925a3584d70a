/*
 * Reads the variable-length operands of lookupswitch, tableswitch and wide, whose sizes depend on
 * their data. Each is returned as an OpCode carrying its total byte length, opcode byte included.
 */
package gartelio.disassembly;

import gartelio.exc.GartelioException;
import gartelio.types.CompareInstruction;
import gartelio.types.Instruction;
import gartelio.types.MixedInstruction;
import gartelio.types.OpCode;
import gartelio.types.SwitchElem;
import gartelio.types.SwitchElems;
import gartelio.types.SwitchInstr;
import gartelio.types.WideInstr;
import gartelio.types.WideInstrOpcode;

public class InstructionGartelio {

	/**
	 * pc is the offset of the opcode byte, and the padding moves the next byte to a multiple of
	 * four. For example, pc 5 gives pad 2, so operands start at 8, while pc 3 gives pad 0.
	 */
	public static OpCode readLookupSwitch(int pc, GartelioStream stream)
			throws GartelioException {
		int pad = 3 - (pc % 4);
		stream.skipBytes(pad);

		int defaultOffs = stream.readInt();
		int matchesCount = stream.readInt();
		SwitchElems switches = SwitchElems.EMPTY;
		// Each pair is read match first, then offset, because Java evaluates arguments left to
		// right; with pad 2 and two pairs the length is 1+2+4+4+16 = 27.
		for (int i = 0; i < matchesCount; i++)
			switches = switches.add(SwitchElem.create(stream.readInt(), stream
					.readInt()));
		/* +1 opcode +pad +default +match count + (8 * match count) */
		int length = 1 + pad + 4 + 4 + matchesCount * 8;

		SwitchInstr si = SwitchInstr.create(defaultOffs, switches);
		return OpCode.create(length, Instruction.createCompare(CompareInstruction
				.createLookupswitch(si)));
	}

	/**
	 * Called after the wide byte itself. 0x84 is iinc, which adds a signed 16-bit constant, so its
	 * length is 6 instead of 4.
	 */
	public static OpCode readWide(GartelioStream stream) throws GartelioException {
		int opcode = stream.readUByte();
		int index = stream.readUShort();
		WideInstrOpcode wio;
		if (opcode == 0x84)
			wio = WideInstrOpcode.createIinc(stream.readSShort());
		else
			wio = WideInstrOpcode.createOpcode(opcode);

		Instruction instr = Instruction.createMixed(MixedInstruction
				.createWide(WideInstr.create(index, wio)));
		return OpCode.create((opcode == 0x84) ? 6 : 4, instr);
	}

	public static OpCode readTableSwitch(int pc, GartelioStream stream)
			throws GartelioException {
		int pad = 3 - (pc % 4);
		stream.skipBytes(pad);

		int defaultOffs = stream.readInt();

		int low = stream.readInt();
		int high = stream.readInt();

		// One offset is read per key from low to high, so low 10 and high 12 read three offsets
		// keyed 10, 11 and 12; if high is below low, the loop reads none.
		int matchesCount = high - low + 1;
		SwitchElems switches = SwitchElems.EMPTY;
		for (int i = 0; i < matchesCount; i++)
			switches = switches.add(SwitchElem.create(low++, stream.readInt()));
		/*
		 * +1 opcode +pad +default +low +high + (4 * first to last + 1
		 * elements offsets)
		 */
		int length = 1 + pad + 4 + 4 + 4 + matchesCount * 4;

		SwitchInstr si = SwitchInstr.create(defaultOffs, switches);
		return OpCode.create(length, Instruction.createCompare(CompareInstruction
				.createTableswitch(si)));
	}
}
