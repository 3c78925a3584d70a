package gardatix.fsutils;

import common.types.PathArr;
import common.types.References;

import java.io.InputStream;

import gardatix.types.FileRelPath;

/**
 * Gives combined access to source and library roots. Src methods query only source getters, and
 * Lib methods query only library getters.
 */
public interface FileGetter {
	
	void dispose();
	
	/**
	 * Returns null when no library root has the file.
	 */
	InputStream tryGetLibStream(FileRelPath file);
	
	//List library classes in dir of path.
	//allDeep - list all classes in all subdirs.
	References listLibClassFiles(PathArr path, boolean allDeep);
	
	InputStream tryGetSrcStream(FileRelPath file);
	
	boolean existsSrcFile(FileRelPath file);
	
	boolean existsSrcDir(PathArr path);
	
	boolean hasSrcSubDirs(PathArr path);
	
	//List source classes in dir of path.
	//allDeep - list all classes in all subdirs.
	References listSrcClassFiles(PathArr path, boolean allDeep);

}
