/*
 * Answers class questions for the analyzers: whether a field or method refers to name-based Class
 * lookups, whether a ClassFile is external or analysed, which interfaces a class implements, and
 * what its outer class is. ClassFile queries branch on ClassFileType. External files yield false
 * or null, analysed ones are unwrapped through ANClass.fromImm, and any other type throws.
 * Interface checks compare simple class names first, then require PathHelper.calcPrefixPacks on
 * the two packages to return 0.
 */
package gardatix.analysis.analyzers.helper;

import common.types.ClassFile;
import common.types.ClassFileType;
import common.types.PathArr;

import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.ClassRefs;
import gartelio.types.FieldRef;
import gartelio.types.MethodRef;

import gardatix.analysis.analyzers.types.ANClass;
import gardatix.analysis.analyzers.types.ANMethods;
import gardatix.helper.ClassRefHelper;
import gardatix.helper.PathHelper;

import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;

public class ClassHelper {
	private static final String CLASS_SPECIAL_FIELD = "class$";
	private static final ClassRef CLASS_SPECIAL = ClassRefHelper.create("java.lang.Class");
	
	public static boolean isClassSpecialField(FieldRef fr) {
		// This is a prefix test, so any field whose name starts with class$, such as class$Foo,
		// matches.
		return fr.getName().startsWith(CLASS_SPECIAL_FIELD);
	}
	
	public static boolean isClassSpecialMethod(MethodRef mr) {
		// True only for a method named forName whose class is java.lang.Class, compared with
		// ClassRefHelper.eq.
		if(mr.getName().equals("forName") &&
		   ClassRefHelper.eq(mr.getClassRef(), CLASS_SPECIAL))
			return true;
		else
			return false;
	}

	public static boolean isExternal(ClassFile cf) {
		ClassFileType cft = cf.getType();
		if(cft.isExternal())
			return true;
		else
		if(cft.isAnalysis())
			return false;
		else
			throw Err.errM(cft);
	}
	
	/**
	 * @param	cf		ClassFile to check interfaces
	 * @param	checkIntf	Interface to check
	 * @return	Does class implements checkIntf interface.
	 */
	public static boolean hasInterface(ClassFile cf, ClassRef checkIntf) {
		ClassFileType cft = cf.getType();
		if(cft.isExternal())
			return false;
		else
		if(cft.isAnalysis()) {
			ANClass anc = getANClass(cft.asAnalysis());
			return hasInterface2(anc, checkIntf);
		}
		else
			throw Err.errM(cft);
	}

	private static boolean hasInterface2(ANClass anc, ClassRef checkIntf) {
		ClassRefs intfs = anc.getIntfs();
		int size = intfs.size();
		for(int i=0; i<size; i++) {
			ClassRef intf = intfs.get(i);
			String checkName = checkIntf.getClassName();
			if(checkName.equals(intf.getClassName())) {
				PathArr excludePack = checkIntf.getPack();
				// A simple-name match is not enough; the interface counts only if calcPrefixPacks
				// on the requested and declared packages returns 0.
				if(PathHelper.calcPrefixPacks(excludePack, intf.getPack()) == 0)
					return true;
			}
		}
		// An empty interface list gives false.
		return false;
	}
	
	public static ANClass getANClass(ImmObj obj) {
		return ANClass.fromImm(obj);
	}
	
	public static ANClass tryGetANClass(ClassFile cfile) {
		ClassFileType type = cfile.getType();
		if(type.isExternal())
			return null;
		else
		if(type.isAnalysis())
			return getANClass(type.asAnalysis());
		else
			throw Err.errM(type);
	}

	/**
	 * @param	cfOrNull	ClassFile or null
	 * @return	null if cfOrNull equals null or isExternal(),
	 * 		ANClass methods otherwise
	 */
	public static ANMethods tryGetMethods(ClassFile cfOrNull) {
		// Null input and an external file both give null, so a null result does not tell which
		// case applied.
		if(cfOrNull == null)
			return null;
		else {
			ClassFileType type = cfOrNull.getType();
			if(type.isExternal())	
				return null;
			else
			if(type.isAnalysis())
				return getANClass(type.asAnalysis()).getMethods();
			else
				throw Err.errM(type);
		}
	}

	/**
	 * @param	cdf		Source for checking interface
	 * @param	checkIntf	Interface to check
	 * @return	Does class implements checkIntf interface.
	 */
	public static boolean hasInterface(ClassDef cdf, ClassRef checkIntf) {
		// Applies the same name-then-package test as for an ANClass to the interfaces that a
		// ClassDef lists.
		ClassRefs intfs = cdf.getImplInterfaces();
		int size = intfs.size();
		for(int i=0; i<size; i++) {
			ClassRef intf = intfs.get(i);
			String checkName = checkIntf.getClassName();
			if(checkName.equals(intf.getClassName())) {
				PathArr excludePack = checkIntf.getPack();
				if(PathHelper.calcPrefixPacks(excludePack, intf.getPack()) == 0)
					return true;
			}
		}
		return false;
	}

	/**
	 * @return	Possible outer class name from ClassRef or null.
	 */
	public static ClassRef tryGetOuterClass(ClassRef cr) {
		String ndesc = cr.getNdesc();
		// Cuts at the first $, so the outermost class is returned: Outer$Inner$1 gives Outer, and
		// a name without $ gives null.
		int outerIx = ndesc.indexOf('$');
		if(outerIx == -1)
			return null;
		else {
			ndesc = ndesc.substring(0, outerIx);
			return ClassRefHelper.createFromNative(ndesc);
		}
	}
}
