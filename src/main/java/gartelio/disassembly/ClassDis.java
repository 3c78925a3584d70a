/*
 * Parses a class file from a DataInputStream into a ClassDef. It reads the magic number, constant
 * pool, access flags, this and super class, interfaces, fields, methods and class attributes
 * strictly in file order, since each part starts where the previous one ended. The constant pool
 * is read first and wrapped with the given type and method caches in a ConstantPoolCache, which
 * later sections use to turn pool indices into names, types and method definitions. Attributes
 * that are not wanted are skipped by their declared length. Format errors are raised as
 * GartelioException and turned into an error result by disassembly.
 */
package gartelio.disassembly;

import common.log.types.GartelioFileMsg;
import common.log.types.GartelioIoMsg;
import common.log.types.GartelioMethod;
import common.log.types.GartelioMethodMsg;
import common.log.types.GartelioPoolMsg;

import gartelio.exc.GartelioException;
import gartelio.log.GartelioLogStream;
import gartelio.types.AccessFlag;
import gartelio.types.CatchedException;
import gartelio.types.CatchedExceptionType;
import gartelio.types.CatchedExceptions;
import gartelio.types.ClassAttributeInfo;
import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.ClassRefs;
import gartelio.types.Code;
import gartelio.types.CodeAttributeInfo;
import gartelio.types.CodeOpt;
import gartelio.types.ConstValue;
import gartelio.types.ConstValueOpt;
import gartelio.types.ConstantInfo;
import gartelio.types.ConstantPool;
import gartelio.types.ConstantRef;
import gartelio.types.DisassemblyResult;
import gartelio.types.FieldAttributeInfo;
import gartelio.types.FieldDef;
import gartelio.types.FieldDefs;
import gartelio.types.LineNumber;
import gartelio.types.LineNumberTable;
import gartelio.types.MethodAccessFlag;
import gartelio.types.MethodArgName;
import gartelio.types.MethodArgNames;
import gartelio.types.MethodAttributeInfo;
import gartelio.types.MethodDef;
import gartelio.types.MethodDefCache;
import gartelio.types.MethodDefCacheElem;
import gartelio.types.MethodDefs;
import gartelio.types.NameAndTypeInfo;
import gartelio.types.NumberInfo;
import gartelio.types.OpCodes;
import gartelio.types.SuperClassRef;
import gartelio.types.TypeDef;
import gartelio.types.TypeDefCache;
import gartelio.types.VisibilityFlag;

import java.io.DataInputStream;

public class ClassDis {

	/**
	 * Every class file starts with this four-byte magic number.
	 */
	private static final int CLASS_FILE_SIGN = 0xcafebabe;

	/**
	 * Returns a not-class-file result on a wrong magic number. Any GartelioException becomes an
	 * error result and is logged when log is non-null.
	 */
	public static DisassemblyResult disassembly(DataInputStream inputstream,
			TypeDefCache typeCache, MethodDefCache methodCache,
			GartelioLogStream log) {
		try {
			GartelioStream stream = new GartelioStream(inputstream);

			int magic = stream.readInt();
			if (magic != CLASS_FILE_SIGN) {
				if (log != null)
					log.addMsg(GartelioFileMsg.createIo(GartelioIoMsg
							.createNotClassFile()));
				return DisassemblyResult.createNotClassFile();
			}
			// skip minor and major version
			stream.skipBytes(4);

			// read constant pool
			ConstantPool cpool = readConstantPool(stream);
			// The cache must exist before any later section is read, because every later section
			// resolves its indices through it.
			ConstantPoolCache cache = new ConstantPoolCache(cpool, typeCache,
					methodCache);
			// read access
			int flags = stream.readUShort(); // access
			AccessFlag access = getAccessFlag(flags);

			// read classRefs
			ClassRef thisClass = cache.retClassRef(stream.readUShort()); // this class
			SuperClassRef superClass = getSuperClass(stream.readUShort(), cache); // super class
			ClassRefs intfClasses = readInterfaces(cache, stream); // interfaces

			// read fields
			FieldDefs fields = readFields(cache, stream);

			// read methods
			MethodDefs methods = readMethods(cache, stream);

			// read class attributes
			ClassAttributeInfo cinfo = readClassAttributes(cache, stream);

			// 0x0200 is the interface bit of the class access flags; getAccessFlag ignores it, so
			// it is tested here.
			boolean interfaceFlag = hasBitSet(flags, 0x0200);
			ClassDef def = ClassDef.create(cinfo.getFile(), cinfo
					.getSynthetic(), interfaceFlag, access, thisClass,
					superClass, intfClasses, fields, methods);
			return DisassemblyResult.createValue(ConstantPoolCache.mkResult(
					cache, def));
		} catch (GartelioException e) {
			// The stack trace is printed even when a log is given; the caller only gets the error
			// result.
			e.printStackTrace();
			if (log != null)
				log.addMsg(e.getMsg());

			return DisassemblyResult.createErrorInClassFile();
		}
	}

	/**
	 * Index 0 means there is no superclass, which in a valid file holds only for java.lang.Object.
	 */
	private static SuperClassRef getSuperClass(int i, ConstantPoolCache cache)
			throws GartelioException {
		if (i == 0) {
			return SuperClassRef.createNone();
		}
		ClassRef ref = cache.retClassRef(i);
		return SuperClassRef.createRef(ref);
	}

	/**
	 * Keeps position n of ConstantPool equal to pool index n: slot 0 gets a placeholder, and the
	 * stored count is one more than the last index, so the loop runs from 1 to count - 1. Tags 1
	 * (UTF8), 7 (class), 8 (string), 12 (name and type), 9, 10 and 11 (field, method and interface
	 * method refs) and 3 to 6 (numbers) are read. Any other tag throws, naming the index where it
	 * appeared.
	 */
	private static ConstantPool readConstantPool(GartelioStream stream)
			throws GartelioException {
		ConstantPool cpool = ConstantPool.EMPTY;

		// index 0 of the constant pool is unused
		cpool = cpool.add(ConstantInfo.createNope());

		int elems = stream.readUShort();
		for (int i = 1; i < elems; i++) {
			int info = stream.readUByte();
			if (info == 1) {
				cpool = cpool.add(readUTF8Info(stream));
			} else if (info == 7) {
				cpool = cpool.add(ConstantInfo.createClassRef(stream
						.readUShort()));
			} else if (info == 8) {
				cpool = cpool.add(ConstantInfo
						.createCaption(stream.readUShort()));
			} else if (info == 12) {
				cpool = cpool.add(ConstantInfo
						.createNameAndType(readNameAndType(stream)));
			} else if (info == 9) {
				cpool = cpool.add(ConstantInfo
						.createFieldRef(readConstantRef(stream)));
			} else if (info == 10) {
				cpool = cpool.add(ConstantInfo
						.createMethodRef(readConstantRef(stream)));
			} else if (info == 11) {
				cpool = cpool.add(ConstantInfo
						.createInterfaceMethodRef(readConstantRef(stream)));
			} else if (info == 3) {
				int num = stream.readInt();
				cpool = cpool.add(ConstantInfo.createNumber(NumberInfo
						.createInt(num)));
			} else if (info == 4) {
				float num = stream.readFloat();
				cpool = cpool.add(ConstantInfo.createNumber(NumberInfo
						.createFloat(num)));
			} else if (info == 5) {
				long num = stream.readLong();
				cpool = cpool.add(ConstantInfo.createNumber(NumberInfo
						.createLong(num)));
				// Long and double entries take two pool indices, so i is bumped and a placeholder
				// fills the second one; without this, every later index would be off by one.
				// Example: a long at index 4 fills 4 and 5, and the next entry is read as index 6.
				i++;
				cpool = cpool.add(ConstantInfo.createNope());
			} else if (info == 6) {
				double num = stream.readDouble();
				cpool = cpool.add(ConstantInfo.createNumber(NumberInfo
						.createDouble(num)));
				i++;
				cpool = cpool.add(ConstantInfo.createNope());
			} else {
				GartelioPoolMsg code = GartelioPoolMsg.createErrorCode(i);
				throw new GartelioException(GartelioFileMsg.createPool(code));
			}
		}

		return cpool;
	}

	/**
	 * Java evaluates arguments left to right, so the first ushort read becomes the first argument;
	 * the same holds in readNameAndType.
	 */
	private static ConstantRef readConstantRef(GartelioStream stream)
			throws GartelioException {
		return ConstantRef.create(stream.readUShort(), stream.readUShort());
	}

	private static NameAndTypeInfo readNameAndType(GartelioStream stream)
			throws GartelioException {
		return NameAndTypeInfo.create(stream.readUShort(), stream.readUShort());
	}

	private static ConstantInfo readUTF8Info(GartelioStream stream)
			throws GartelioException {
		return ConstantInfo.createUTF8(stream.readUTF());
	}

	private static ClassRefs readInterfaces(ConstantPoolCache cache,
			GartelioStream stream) throws GartelioException {
		int elems = stream.readUShort();
		ClassRefs refs = ClassRefs.EMPTY;
		for (int i = 0; i < elems; i++) {
			ClassRef ref = cache.retClassRef(stream.readUShort());
			refs = refs.add(ref);
		}
		return refs;
	}

	/**
	 * Each field is read as access flags, name index and descriptor index, then its attributes.
	 * The descriptor is resolved through cache.retTypeDef.
	 */
	private static FieldDefs readFields(ConstantPoolCache cache,
			GartelioStream stream) throws GartelioException {
		int elems = stream.readUShort();
		FieldDefs defs = FieldDefs.EMPTY;
		for (int i = 0; i < elems; i++) {
			AccessFlag aflag = getAccessFlag(stream.readUShort());
			String name = cache.getUTF(stream.readUShort());
			TypeDef type = cache.retTypeDef(stream.readUShort());
			FieldAttributeInfo fai = readFieldAttributes(cache, stream);

			FieldDef def = FieldDef.create(fai.getSynthetic(), aflag, name,
					type, fai.getValue());
			defs = defs.add(def);
		}

		return defs;
	}

	/**
	 * Only Synthetic and ConstantValue are kept. For ConstantValue, the length is read and
	 * dropped, the two-byte value index is read, and continue bypasses the generic skip. Synthetic
	 * falls through to the same length skip as any other attribute.
	 */
	private static FieldAttributeInfo readFieldAttributes(
			ConstantPoolCache cache, GartelioStream stream)
			throws GartelioException {
		boolean synthetic = false;
		ConstValueOpt value = ConstValueOpt.createNone();
		int elems = stream.readUShort();
		for (int i = 0; i < elems; i++) {
			String name = cache.getUTF(stream.readUShort());
			if (name.equals("Synthetic")) {
				synthetic = true;
			} else if (name.equals("ConstantValue")) {
				stream.readInt();
				ConstValue pvalue = cache.retValue(stream.readUShort());
				value = ConstValueOpt.createValue(pvalue);
				continue;
			}
			int attrLength = stream.readInt();
			stream.skipBytes(attrLength);
		}

		return FieldAttributeInfo.create(synthetic, value);
	}

	/**
	 * Only SourceFile and Synthetic are kept, and file stays empty without a SourceFile attribute.
	 * SourceFile's length is read and dropped before its name index.
	 */
	private static ClassAttributeInfo readClassAttributes(
			ConstantPoolCache cache, GartelioStream stream)
			throws GartelioException {
		String file = "";
		boolean synthetic = false;
		int elems = stream.readUShort();
		for (int i = 0; i < elems; i++) {
			String name = cache.getUTF(stream.readUShort());
			if (name.equals("Synthetic")) {
				synthetic = true;
				skipAttribute(stream);
			} else if (name.equals("SourceFile")) {
				stream.readInt();
				file = cache.getUTF(stream.readUShort());
			} else {
				skipAttribute(stream);
			}
		}

		return ClassAttributeInfo.create(file, synthetic);
	}

	private static void skipAttribute(GartelioStream stream)
			throws GartelioException {
		int attrLength = stream.readInt();
		stream.skipBytes(attrLength);
	}

	/**
	 * 0x8 marks static and 0x10 final; visibility comes from getVisibilityFlag.
	 */
	private static AccessFlag getAccessFlag(int i) {
		boolean staticAccess = hasBitSet(i, 0x8);
		boolean finalAccess = hasBitSet(i, 0x10);

		VisibilityFlag vis = getVisibilityFlag(i);
		return AccessFlag.create(vis, staticAccess, finalAccess);
	}

	/**
	 * Public, private and protected are tested in that order, so the first set bit wins, and none
	 * set means package visibility. Example: 0x0009 gives public, and getAccessFlag adds static.
	 */
	private static VisibilityFlag getVisibilityFlag(int i) {
		VisibilityFlag vis = null;
		if (hasBitSet(i, 0x1)) {
			vis = VisibilityFlag.createPublic();
		} else if (hasBitSet(i, 0x2)) {
			vis = VisibilityFlag.createPrivate();
		} else if (hasBitSet(i, 0x4)) {
			vis = VisibilityFlag.createProtected();
		} else {
			vis = VisibilityFlag.createPackage();
		}
		return vis;
	}

	/**
	 * With the positive masks used here, any shared bit gives true. Example: hasBitSet(0x0019,
	 * 0x10) is 0x10 > 0, so true.
	 */
	private static boolean hasBitSet(int number, int bit) {
		return (number & bit) > 0;
	}

	/**
	 * The descriptor index is resolved by cache.retMethodDef. Its argument count and the static
	 * flag go down to readMethodArgNames so that local slots can be matched to parameters.
	 */
	private static MethodDefs readMethods(ConstantPoolCache cache,
			GartelioStream stream) throws GartelioException {
		int elems = stream.readUShort();

		MethodDefs defs = MethodDefs.EMPTY;
		for (int i = 0; i < elems; i++) {
			MethodAccessFlag mflag = getMethodAccessFlag(stream.readUShort());
			String name = cache.getUTF(stream.readUShort());
			MethodDefCacheElem cacheDef = cache.retMethodDef(stream.readUShort()); // type
			MethodAttributeInfo attr = readMethodAttributes(cache, stream,
					mflag.getIsStatic(), cacheDef.getArguments().size(), name);

			defs = defs.add(mkMethodDef(mflag, name, cacheDef, attr, attr
					.getThrowRefs()));
		}

		return defs;
	}

	/**
	 * The stored descriptor string is the name followed directly by cacheDef.getName(), with no
	 * separator.
	 */
	private static MethodDef mkMethodDef(MethodAccessFlag mflag, String name,
			MethodDefCacheElem cacheDef, MethodAttributeInfo attr,
			ClassRefs throwRefs) {
		String ndesc = new StringBuffer().append(name).append(
				cacheDef.getName()).toString();
		return MethodDef.create(attr.getSynthetic(), mflag, name, ndesc,
				cacheDef.getExport(), cacheDef.getArguments(),
				attr.getArgNames(), throwRefs, attr.getCode());
	}

	/**
	 * Every attribute's length is read up front, so unknown attributes can be skipped; Code,
	 * Exceptions and Synthetic are read in place. Without a Code attribute, code stays none and
	 * the argument names stay empty.
	 */
	private static MethodAttributeInfo readMethodAttributes(
			ConstantPoolCache cache, GartelioStream stream,
			boolean staticMethod, int argCount, String method)
			throws GartelioException {
		boolean synthetic = false;
		CodeOpt code = CodeOpt.createNone();
		ClassRefs throwRefs = ClassRefs.EMPTY;
		MethodArgNames args = MethodArgNames.EMPTY;
		int elems = stream.readUShort();
		for (int i = 0; i < elems; i++) {
			String name = cache.getUTF(stream.readUShort());
			int attrLength = stream.readInt();
			if (name.equals("Synthetic")) {
				synthetic = true;
			} else if (name.equals("Code")) {
				// Follows the Code attribute layout: max stack, max locals, code bytes, exception
				// table, then nested attributes.
				int maxStack = stream.readUShort();
				int maxLocals = stream.readUShort();
				OpCodes opcodes = CodeGartelio.readCode(cache, stream);

				CatchedExceptions exc = readExceptionTable(cache, stream);
				CodeAttributeInfo cai = readCodeAttributes(cache, stream,
						staticMethod, argCount, maxLocals, method);
				args = cai.getArgs();
				code = CodeOpt.createCode(Code.create(maxLocals, maxStack,
						opcodes, exc, cai.getLines()));
			} else if (name.equals("Exceptions")) {
				throwRefs = readThrowRefs(cache, stream);
			} else {
				stream.skipBytes(attrLength);
			}
		}
		return MethodAttributeInfo
				.create(args, synthetic, code, throwRefs);
	}

	private static ClassRefs readThrowRefs(ConstantPoolCache cache,
			GartelioStream stream) throws GartelioException {
		ClassRefs throwRefs = ClassRefs.EMPTY;
		int number = stream.readUShort();
		for (int i = 0; i < number; i++) {
			throwRefs = throwRefs.add(cache.retClassRef(stream.readUShort()));
		}
		return throwRefs;
	}

	/**
	 * catch type 0 means the handler catches any exception; any other value is a class pool index.
	 */
	private static CatchedExceptions readExceptionTable(
			ConstantPoolCache cache, GartelioStream stream)
			throws GartelioException {
		CatchedExceptions exc = CatchedExceptions.EMPTY;
		int excLength = stream.readUShort(); //Exceptions
		for (int i = 0; i < excLength; i++) {
			int startPc = stream.readUShort();
			int endPc = stream.readUShort();
			int handlePc = stream.readUShort();
			int catchType = stream.readUShort();

			if (catchType == 0) {
				exc = exc.add(CatchedException.create(startPc, endPc,
						handlePc, CatchedExceptionType.createAny()));
			} else {
				ClassRef ref = cache.retClassRef(catchType);
				exc = exc.add(CatchedException.create(startPc, endPc,
						handlePc, CatchedExceptionType.createRef(ref)));
			}
		}
		return exc;
	}

	/**
	 * Of the nested Code attributes, only LocalVariableTable and LineNumberTable are parsed.
	 */
	private static CodeAttributeInfo readCodeAttributes(
			ConstantPoolCache cache, GartelioStream stream,
			boolean staticMethod, int argCount, int maxLocals, String method)
			throws GartelioException {
		MethodArgNames args = MethodArgNames.EMPTY;
		LineNumberTable lines = LineNumberTable.EMPTY;
		int elems = stream.readUShort();
		for (int i = 0; i < elems; i++) {
			String name = cache.getUTF(stream.readUShort());
			int attrLength = stream.readInt();
			if (name.equals("LocalVariableTable")) {
				args = readMethodArgNames(cache, stream, staticMethod,
						argCount, maxLocals, method);
			} else if (name.equals("LineNumberTable")) {
				lines = readLineNumberTable(stream);
			} else {
				stream.skipBytes(attrLength);
			}
		}

		return CodeAttributeInfo.create(args, lines);
	}

	/**
	 * For each local slot, records the name index of a variable whose range starts at pc 0, where
	 * the parameters live. A slot at or past maxLocals, or one named twice at pc 0, throws as an
	 * incorrect variable table. Names are then taken in slot order until argCount are found,
	 * skipping slots without a name and slot 0 of instance methods, which holds this. Example: an
	 * instance method (int a, long b) uses slot 0 for this, 1 for a, and 2 and 3 for b, so the
	 * result is a at 1 and b at 2.
	 */
	private static MethodArgNames readMethodArgNames(ConstantPoolCache cache,
			GartelioStream stream, boolean staticMethod, int argCount,
			int locals, String method) throws GartelioException {
		int[] localsNames = new int[locals];
		int length = stream.readUShort();
		for (int j = 0; j < length; j++) {
			int pc = stream.readUShort();
			// Each entry is start pc, length, name index, descriptor index and slot; the length
			// and descriptor are skipped.
			stream.skipBytes(2); //len
			int nameIx = stream.readUShort();
			stream.skipBytes(2); //type
			int ix = stream.readUShort();

			if (pc == 0) {
				// Zero marks a slot with no name yet, because pool index 0 is never a valid name.
				if (ix >= localsNames.length || localsNames[ix] != 0) {
					throw new GartelioException(GartelioFileMsg
							.createMethod(GartelioMethod.create(method,
									GartelioMethodMsg
											.createIncorrectVariableTable())));
				}
				localsNames[ix] = nameIx;
			}
		}

		MethodArgNames args = MethodArgNames.EMPTY;
		for (int i = 0, ixCount = 0; ixCount < argCount
				&& i < localsNames.length; i++) {
			if (i > 0 || staticMethod) {
				if (localsNames[i] != 0) {
					String arg = cache.getUTF(localsNames[i]);
					args = args.add(MethodArgName.create(arg, i));
					ixCount++;
				}
			}
		}
		return args;
	}

	/**
	 * Each entry pairs a start pc with a source line number.
	 */
	private static LineNumberTable readLineNumberTable(GartelioStream stream)
			throws GartelioException {
		LineNumberTable lines = LineNumberTable.EMPTY;
		int number = stream.readUShort();
		for (int i = 0; i < number; i++) {
			int startPc = stream.readUShort();
			int lineNumber = stream.readUShort();
			lines = lines
					.add(LineNumber.create(startPc, lineNumber));
		}
		return lines;
	}

	/**
	 * Uses the same bits as getAccessFlag, plus 0x400 for abstract.
	 */
	private static MethodAccessFlag getMethodAccessFlag(int i) {
		boolean staticAccess = hasBitSet(i, 0x8);
		boolean finalAccess = hasBitSet(i, 0x10);
		boolean abstractAccess = hasBitSet(i, 0x400);
		VisibilityFlag vis = getVisibilityFlag(i);
		return MethodAccessFlag.create(vis, staticAccess, finalAccess,
				abstractAccess);
	}
}
