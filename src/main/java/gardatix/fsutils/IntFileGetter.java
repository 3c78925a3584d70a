package gardatix.fsutils;

import common.types.PathArr;
import common.types.References;

import java.io.InputStream;

import gardatix.types.FileRelPath;

/**
 * One root of files, such as a directory or a jar. tryGetStream returns null when the file is
 * absent there.
 */
public interface IntFileGetter {
	
	InputStream tryGetStream(FileRelPath path);
	
	boolean existsFile(FileRelPath path);
	
	boolean existsDir(PathArr path);
	
	void dispose();
	
	boolean hasSubDirs(PathArr path);
	
	//List classes in dir of path.
	//allDeep - list all classes in all subdirs.
	References listClassFiles(PathArr path, boolean allDeep);

}
