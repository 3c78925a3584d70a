/*
 * Builds and compares ClassRef values from dotted or slash-separated class names.
 */
package gardatix.helper;

import common.types.PathArr;

import gartelio.types.ClassRef;

public class ClassRefHelper {
	
	public static ClassRef createFromNative(String classPath){
		return create(classPath.replace('/', '.'));
	}
	
	public static ClassRef create(String classPath){
		String pack = "";
		String name = "";
		// Splits at the last dot: "a.b.C" gives package "a.b", name "C" and ndesc "a/b/C"; with no
		// dot the package path is empty.
		int dot = classPath.lastIndexOf('.');
		if (dot>=0){
			name = classPath.substring(dot+1);
			pack = classPath.substring(0, dot);
		}
		else
			name = classPath;
		PathArr packArr = PathHelper.getPathFromDotDesc(pack); 
		return ClassRef.create(packArr, name, getNDesc(classPath));
	}
	
	public static String toString(ClassRef ref){
		return TrimHelper.getAbsoluteClassName(ref.getPack(), ref.getClassName());
	}
	
	private static String getNDesc(String classPath){
		return classPath.replace('.', '/');
	}
	
	public static boolean eq(ClassRef cr1, ClassRef cr2){
		// Equality looks only at the slash form.
		return cr1.getNdesc().equals(cr2.getNdesc());
	}

}
