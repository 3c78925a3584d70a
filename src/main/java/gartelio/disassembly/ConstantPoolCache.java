/*
 * Resolves constant pool entries, by index, into the typed values the disassembler needs: class
 * refs, field types, method descriptors, method and field refs, and loadable constants. Each
 * resolving method also marks its index in referencesCache and adds any class it finds to the
 * shared References. Method descriptors are memoized in methodCache and method refs in
 * methodRefCache. mkResult must run last: its sweep adds the class entries nobody resolved, and it
 * raises an error for any field, method or interface method ref that was never resolved.
 */
package gartelio.disassembly;

import common.log.types.GartelioFileMsg;
import common.log.types.GartelioPoolMsg;
import common.types.PathArr;
import common.types.References;

import gartelio.caches.TypeCache;
import gartelio.exc.GartelioException;
import gartelio.helper.ClassRefHelper;
import gartelio.helper.ConstantInfoHelper;
import gartelio.helper.ReferencesHelper;
import gartelio.helper.TypeDefHelper;
import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.ConstValue;
import gartelio.types.ConstantInfo;
import gartelio.types.ConstantPool;
import gartelio.types.ConstantRef;
import gartelio.types.DisassemblyValue;
import gartelio.types.ExportTypeDef;
import gartelio.types.FieldRef;
import gartelio.types.MethodDefCache;
import gartelio.types.MethodDefCacheElem;
import gartelio.types.MethodRef;
import gartelio.types.MethodRefCache;
import gartelio.types.MethodRefCacheElem;
import gartelio.types.NameAndTypeInfo;
import gartelio.types.NumberInfo;
import gartelio.types.PoolIFS;
import gartelio.types.PoolLD;
import gartelio.types.TypeDef;
import gartelio.types.TypeDefCache;
import gartelio.types.TypeDefs;

import java.util.HashSet;

import ocean.common.Err;

public class ConstantPoolCache {
	
	/**
	 * Starts as the cache passed in and grows with every descriptor that retMethodDef parses; the
	 * field is reassigned with the result of put.
	 */
	private MethodDefCache methodCache;
	/**
	 * Memoizes retMethodRef results under the pool index written in decimal.
	 */
	private MethodRefCache methodRefCache;

	private final ConstantPool cpool;
	private final TypeCache typeCache;
	/**
	 * Accumulates every class reached so far; mkResult returns it after its sweep.
	 */
	private References references;
	/**
	 * Pool indices, as Integer, whose references are already recorded; the update methods and the
	 * final sweep both test it so that no entry is handled twice.
	 */
	private final HashSet referencesCache;

	public ConstantPoolCache(ConstantPool cpool, TypeDefCache typeCache,
			MethodDefCache methodCache) {
		// The given cache is wrapped in a TypeCache, and mkResult later passes on that wrapper's
		// getResult; the method ref cache and the references both start empty.
		this.typeCache = new TypeCache(typeCache);
		this.methodCache = methodCache;
		this.cpool = cpool;
		this.methodRefCache = MethodRefCache.EMPTY;
		this.references = References.EMPTY;
		this.referencesCache = new HashSet();
	}

	/**
	 * Always throws; the return type lets callers write throw errorIndex() so that the compiler
	 * treats the call as ending control flow.
	 */
	private static GartelioException errorIndex() throws GartelioException {
		throw new GartelioException(GartelioFileMsg.createPool(GartelioPoolMsg
				.createErrorIndex()));
	}

	/**
	 * If cpool.get signals a bad index with ArrayIndexOutOfBoundsException, that exception becomes
	 * the pool index error.
	 */
	private ConstantInfo getInfo(int cpoolIx) throws GartelioException {
		try {
			return cpool.get(cpoolIx);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw errorIndex();
		}
	}

	public String getUTF(int cpoolIx) throws GartelioException {
		return ConstantInfoHelper.getUTF(getInfo(cpoolIx));
	}

	/**
	 * Follows the class entry to its name string and looks the name up in typeCache. A name that
	 * cannot be resolved yields java.lang.Object, and that substitute is what gets recorded as the
	 * reference.
	 */
	public ClassRef retClassRef(int cpoolIx) throws GartelioException {
		String name = getUTF(ConstantInfoHelper.getClassRef(getInfo(cpoolIx)));

		ClassRef ref = ClassRefHelper.tryGetClass(name, typeCache);
		if (ref == null)
			ref = createObjRef();

		updateReferencesFromClassRef(cpoolIx, ref);
		return ref;
	}

	private final ClassRef createObjRef() {
		// java.lang.Object
		PathArr path = PathArr.EMPTY.add("java").add("lang");
		return ClassRef.create(path, "Object", "java/lang/Object");
	}

	/**
	 * The index must point directly at a field descriptor string, not at a class entry; the parsed
	 * type adds a class reference unless it is primitive.
	 */
	public TypeDef retTypeDef(int cpoolIx) throws GartelioException {
		String name = getUTF(cpoolIx);
		TypeDef type = TypeDefHelper.getFromFieldDesc(name, typeCache);
		updateReferencesFromType(cpoolIx, type);
		return type;
	}

	/**
	 * Unlike retTypeDef, the index points at a class entry, and that entry's name string is parsed
	 * as the type.
	 */
	public TypeDef retTypeDefFromClass(int cpoolIx) throws GartelioException {
		String name = getUTF(ConstantInfoHelper.getClassRef(getInfo(cpoolIx)));
		TypeDef type = ClassRefHelper.getType(name, typeCache);
		updateReferencesFromType(cpoolIx, type);
		return type;
	}

	/**
	 * The index points at a method descriptor string, which also serves as the cache key, so two
	 * methods with the same descriptor share one element with the same arguments and return type.
	 */
	public MethodDefCacheElem retMethodDef(int cpoolIx) throws GartelioException {
		String name = getUTF(cpoolIx);
		MethodDefCacheElem cacheElem = methodCache.tryGet(name);
		if (cacheElem == null) {
			TypeDefs args = TypeDefHelper.getArgsFromMethodDesc(name, typeCache);
			ExportTypeDef export = TypeDefHelper.getExportFromMethodDesc(name,
					typeCache);
			cacheElem = MethodDefCacheElem.create(name, export, args);
			methodCache = methodCache.put(cacheElem);
		}

		updateReferencesFromMethod(cpoolIx, cacheElem);
		return cacheElem;
	}

	/**
	 * On a cache hit the stored ref is returned at once; the first call already marked this index,
	 * so no reference work is lost.
	 */
	public MethodRef retMethodRef(int cpoolIx) throws GartelioException {
		String id = String.valueOf(cpoolIx);
		MethodRefCacheElem cache = methodRefCache.tryGet(id);
		if (cache != null)
			return cache.getRef();

		ConstantRef ref = ConstantInfoHelper.getMethodRef(getInfo(cpoolIx));
		// Resolving the owning class here, and the descriptor below through retMethodDef, also
		// marks those two pool indices as handled.
		ClassRef metClass = retClassRef(ref.getClassName());

		ConstantInfo natInfo = getInfo(ref.getNameAndType());
		NameAndTypeInfo nat = ConstantInfoHelper.getNameType(natInfo);

		String metName = getUTF(nat.getName());
		int ndesc = nat.getDescriptor();
		MethodDefCacheElem metDef = retMethodDef(ndesc);

		ExportTypeDef metExport = metDef.getExport();
		TypeDefs metArgs = metDef.getArguments();

		// creating unique method reference
		MethodRef method = MethodRef.create(metName, metExport, metArgs,
				metClass, metName + getUTF(ndesc));

		// The unique string built above is the name plus the raw descriptor, so toString with
		// ()Ljava/lang/String; gives toString()Ljava/lang/String;, without the owning class. The
		// ref is cached under the decimal index, so pool index 12 is stored as "12".
		cache = MethodRefCacheElem.create(id, method);
		methodRefCache = methodRefCache.put(cache);

		updateReferencesFromMethod(cpoolIx, metDef);
		return method;
	}

	/**
	 * Field refs are not memoized, so each call rebuilds the FieldRef; the index is still marked
	 * so that the final sweep accepts it.
	 */
	public FieldRef retFieldRef(int cpoolIx) throws GartelioException {
		// mark index as handled
		Integer id = new Integer(cpoolIx);
		if (referencesCache.contains(id) == false)
			referencesCache.add(id);

		ConstantRef ref = ConstantInfoHelper.getFieldRef(getInfo(cpoolIx));
		ClassRef cr = retClassRef(ref.getClassName());

		ConstantInfo natInfo = getInfo(ref.getNameAndType());
		NameAndTypeInfo nat = ConstantInfoHelper.getNameType(natInfo);

		String name = getUTF(nat.getName());
		// retTypeDef marks the descriptor index and records the class of the field type, if it has
		// one.
		TypeDef type = retTypeDef(nat.getDescriptor());
		FieldRef fr = FieldRef.create(name, type, cr, name + getUTF(nat.getDescriptor()));

		return fr;
	}

	/**
	 * Only string, int and float entries pass; long, double and every non-constant entry raise the
	 * type error.
	 */
	public PoolIFS retIFS(int cpoolIx) throws GartelioException {
		return getIFS(getInfo(cpoolIx));
	}

	/**
	 * Decoding is left entirely to ConstantInfoHelper.getLD.
	 */
	public PoolLD retLD(int cpoolIx) throws GartelioException {
		return ConstantInfoHelper.getLD(getInfo(cpoolIx));
	}

	/**
	 * Accepts strings and all four numeric kinds; any other entry raises the type error.
	 */
	public ConstValue retValue(int cpoolIx) throws GartelioException {
		return getValue(getInfo(cpoolIx));
	}

	/**
	 * Runs the final sweep, so it must come after every field and method ref has been resolved;
	 * the method cache it passes on includes the descriptors added during parsing.
	 */
	public static DisassemblyValue mkResult(ConstantPoolCache cache,
			ClassDef classDef) throws GartelioException {
		References refs = cache.getAllReferences();

		return DisassemblyValue.create(classDef, refs,
				cache.typeCache.getResult(), cache.methodCache);
	}

	/**
	 * Reference generation - parse rest of pool checking references.
	 */
	private References getAllReferences() throws GartelioException {
		int count = cpool.size();
		for (int i = 0; i < count; i++) {
			// index not already parsed
			if (referencesCache.contains(new Integer(i)) == false) {
				ConstantInfo ci = getInfo(i);
				// Unlike retClassRef, a name that typeCache cannot resolve adds nothing here
				// instead of java.lang.Object. An unvisited field, method or interface method ref
				// means a member reference was never resolved, and it is reported as not all
				// caught.
				if (ci.isClassRef()) {
					String name = getUTF(ci.asClassRef());
					ClassRef ref = ClassRefHelper.tryGetClass(name, typeCache);
					if (ref != null)
						references = ReferencesHelper.addClassRef(references,
								ref);
					// skip unknow library ref
				} else if (ci.isFieldRef())
					throw new GartelioException(GartelioFileMsg
							.createPool(GartelioPoolMsg.createNotAllCatched()));
				else if (ci.isMethodRef())
					throw new GartelioException(GartelioFileMsg
							.createPool(GartelioPoolMsg.createNotAllCatched()));
				else if (ci.isInterfaceMethodRef())
					throw new GartelioException(GartelioFileMsg
							.createPool(GartelioPoolMsg.createNotAllCatched()));
				else if (ci.isNameAndType() || ci.isNope() || ci.isUTF8()
						|| ci.isNumber() || ci.isCaption())
					continue; // those types does not describes references
				else
					throw Err.errM(ci);
			}
		}

		return references;
	}

	/**
	 * Records the class only the first time this index is seen.
	 */
	private void updateReferencesFromClassRef(int cpoolIx, ClassRef ref) {
		Integer id = new Integer(cpoolIx);
		if (referencesCache.contains(id) == false) {
			referencesCache.add(id);
			references = ReferencesHelper.addClassRef(references, ref);
		}
	}

	/**
	 * Records nothing for primitives, for which tryGetClassRef returns null.
	 */
	private void updateReferencesFromType(int cpoolIx, TypeDef type) {
		Integer id = new Integer(cpoolIx);
		if (referencesCache.contains(id) == false) {
			referencesCache.add(id);
			ClassRef ref = TypeDefHelper.tryGetClassRef(type);
			if (ref != null)
				references = ReferencesHelper.addClassRef(references, ref);
			// null - primitive type
		}
	}

	/**
	 * Guarded by index like the others, so a descriptor reached through both retMethodDef and
	 * retMethodRef at different indices is recorded once per index.
	 */
	private void updateReferencesFromMethod(int cpoolIx, MethodDefCacheElem elem) {
		Integer id = new Integer(cpoolIx);
		if (referencesCache.contains(id) == false) {
			referencesCache.add(id);
			updateReferencesFromTypes(elem.getArguments(), elem.getExport());
		}
	}

	/**
	 * Adds the class of each argument and then that of the return type; a return that is neither a
	 * type nor void is an internal error.
	 */
	private void updateReferencesFromTypes(TypeDefs args, ExportTypeDef export) {
		int count = args.size();
		for (int i = 0; i < count; i++) {
			TypeDef def = args.get(i);
			updateReferencesFromType(def);
		}

		if (export.isType())
			updateReferencesFromType(export.asType());
		else if (export.isVoid() == false)
			throw Err.err();
	}

	/**
	 * Has no index guard, so every call adds the class again; any deduplication is up to
	 * ReferencesHelper.addClassRef.
	 */
	private void updateReferencesFromType(TypeDef type) {
		ClassRef ref = TypeDefHelper.tryGetClassRef(type);
		if (ref != null)
			references = ReferencesHelper.addClassRef(references, ref);
		// skip unknow library ref
	}

	private PoolIFS getIFS(ConstantInfo info) throws GartelioException {
		if (info.isCaption())
			return PoolIFS.createString(getUTF(info.asCaption()));
		else if (info.isNumber()) {
			// Long and double are refused here but accepted by getValue.
			NumberInfo ni = info.asNumber();
			if (ni.isInt())
				return PoolIFS.createInt(ni.asInt());
			else if (ni.isLong())
				throw errorType();
			else if (ni.isFloat())
				return PoolIFS.createFloat(ni.asFloat());
			else if (ni.isDouble())
				throw errorType();
			else
				throw Err.errM(ni);
		} else if (info.isNope())
			throw errorType();
		else if (info.isUTF8())
			throw errorType();
		else if (info.isClassRef())
			throw errorType();
		else if (info.isFieldRef())
			throw errorType();
		else if (info.isMethodRef())
			throw errorType();
		else if (info.isInterfaceMethodRef())
			throw errorType();
		else if (info.isNameAndType())
			throw errorType();
		else
			throw Err.errM(info);
	}

	private ConstValue getValue(ConstantInfo info) throws GartelioException {
		if (info.isCaption())
			return ConstValue.createString(getUTF(info.asCaption()));
		else if (info.isNumber()) {
			NumberInfo ni = info.asNumber();
			if (ni.isInt())
				return ConstValue.createInt(ni.asInt());
			else if (ni.isLong())
				return ConstValue.createLong(ni.asLong());
			else if (ni.isFloat())
				return ConstValue.createFloat(ni.asFloat());
			else if (ni.isDouble())
				return ConstValue.createDouble(ni.asDouble());
			else
				throw Err.errM(ni);
		} else if (info.isNope())
			throw errorType();
		else if (info.isUTF8())
			throw errorType();
		else if (info.isClassRef())
			throw errorType();
		else if (info.isFieldRef())
			throw errorType();
		else if (info.isMethodRef())
			throw errorType();
		else if (info.isInterfaceMethodRef())
			throw errorType();
		else if (info.isNameAndType())
			throw errorType();
		else
			throw Err.errM(info);
	}

	/**
	 * Like errorIndex, always throws; it is used for entries of the wrong kind.
	 */
	private static GartelioException errorType() throws GartelioException {
		throw new GartelioException(GartelioFileMsg.createPool(GartelioPoolMsg
				.createErrorType()));
	}
}
