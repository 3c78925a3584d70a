/*
 * Builds FileRef values from names and paths.
 */
package gardatix.helper;

import common.log.types.FileRef;
import common.types.PathArr;

public class FileRefHelper {
	
	public static FileRef createWithExt(String name, String ext, PathArr path){
		// Joins name and extension with a dot: ("Foo","java") gives "Foo.java".
		return FileRef.create(name+"."+ext,path);
	}
	
	public static FileRef createWithoutFile(PathArr path){
		return FileRef.create("",path);
	}
	
	public static FileRef create(String fileWithExt, PathArr path){
		return FileRef.create(fileWithExt, path);
	}

}
