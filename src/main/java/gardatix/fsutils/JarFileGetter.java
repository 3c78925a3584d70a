/*
 * Serves files and class listings from one zip or jar archive, which create opens and dispose
 * closes. Creation reads every entry once and builds a References index of the ".class" files,
 * grouped into packages by directory. Stream and existence queries look up archive entries by
 * name, while hasSubDirs and listClassFiles answer only from the index.
 */
package gardatix.fsutils;

import common.types.ClassFile;
import common.types.ClassFileType;
import common.types.PackageChildren;
import common.types.PathArr;
import common.types.References;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import gardatix.common.FSUtils;
import gardatix.helper.ReferencesHelper;
import gardatix.types.FileRelPath;

import ocean.common.Err;

public class JarFileGetter implements IntFileGetter{
	
	private final ZipFile file;
	
	/**
	 * Built once at creation and never updated afterwards.
	 */
	private final References refs;

	private JarFileGetter(final References refs, final ZipFile file){
		this.refs = refs;
		this.file = file;
	}
	
	public static JarFileGetter create(String path){
		try {
			ZipFile zipfile= new ZipFile(path);
			References refs = listClassFiles(zipfile);
			return new JarFileGetter(refs, zipfile);
		}
		catch(ZipException e){
			throw Err.err("error zip format in file "+path);
		}
		catch(IOException e){
			throw Err.err("file read error: "+e.getLocalizedMessage());
		}
		catch(SecurityException e){
			throw Err.err("security error: application doesn't have read access to file");
		}
	}

	public void dispose() {
		try{
			this.file.close();
		}
		catch(IOException e){
			// Close failures go to Err.info rather than propagating, so dispose does not throw for
			// them.
			this.throwCloseErr();
		}
	}
	
	private void throwCloseErr(){
		Err.info("error in close file "+this.file.getName());
	}

	public InputStream tryGetStream(FileRelPath path){
		String filePath = FSUtils.convertFileRelPathToString(path);
		ZipEntry entry = this.file.getEntry(filePath);
		// A missing entry and one that cannot be read both give null, as on disk.
		if (entry == null)
			return null;
		try {
			return this.file.getInputStream(entry);
		}
		catch (IOException e){
			return null;
		}
	}

	public boolean existsFile(FileRelPath path) {
		String filePath = FSUtils.convertFileRelPathToString(path);
		ZipEntry entry = this.file.getEntry(filePath);
		return (entry!=null && !entry.isDirectory());
	}

	public boolean existsDir(PathArr path) {
		String dirPath = FSUtils.convertDirRelPathToString(path);
		ZipEntry entry = this.file.getEntry(dirPath);
		// Needs an entry flagged as a directory, so an archive that stores only file entries
		// reports false here even for directories that hold files.
		return (entry!=null && entry.isDirectory());
	}
	
	public boolean hasSubDirs(PathArr path){
		common.types.Package pack = ReferencesHelper.tryRetrievePackage(this.refs, path);
		if (pack == null)
			return false;
		return pack.getChildren().size()>0;
	}
	
	public References listClassFiles(PathArr path, boolean allDeep){
		// With an empty path, allDeep returns the whole index and a shallow listing returns
		// nothing.
		if (path.size() == 0){
			if (allDeep)
				return this.refs;
			return References.EMPTY;
		}
		common.types.Package pack = ReferencesHelper.tryRetrievePackage(this.refs, path);
		if (pack == null)
			return References.EMPTY;
		if (!allDeep){
			// A shallow listing keeps the package's own class files but drops its subpackages.
			pack = pack.setChildren(PackageChildren.EMPTY);
		}
		// Attaches the package under its parent path: [a,b] gives package b under [a].
		path = path.remove(path.size()-1);
		return ReferencesHelper.addPackage(
				References.EMPTY, path, pack);
	}
	
	//list all class files of given zip file 
	private static References listClassFiles(ZipFile zfile){
		References refs = References.EMPTY;
		Enumeration enumeration = zfile.entries();
		Err.errN(enumeration);
		while (enumeration.hasMoreElements()){
			ZipEntry entry = (ZipEntry) enumeration.nextElement();
			Err.errN(entry);
			if (!entry.isDirectory()){
				String name = entry.getName();
				Err.errN(name);
				FileRelPath file = FSUtils.convertStringToFileRelPath(name);  
				refs = addClassFileToReferences(file, refs);
			}
		}
		return refs;
	}
	
	private static References addClassFileToReferences(FileRelPath file, References refs){
		// Case-sensitive: only entries with the exact extension "class" are indexed.
		if (file.getExt().equals("class")){
			ClassFile cf = ClassFile.create(file.getName(), ClassFileType.createExternal());
			return ReferencesHelper.addFile(refs, file.getDir(), cf);
		}
		return refs;
	}

}
