/*
 * Serves files and class listings from a directory tree on disk, resolving each relative path
 * against one absolute base directory fixed at creation. Every query builds a java.io.File through
 * FSUtils and asks the file system again, so nothing is cached. Class listing turns directories
 * into Package values, one per directory, each holding its ".class" files named without the
 * suffix. No resources stay open, so dispose has nothing to release.
 */
package gardatix.fsutils;

import common.types.ClassFile;
import common.types.ClassFileType;
import common.types.ClassFiles;
import common.types.PackageChildren;
import common.types.PathArr;
import common.types.References;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import gardatix.common.FSUtils;
import gardatix.helper.ReferencesHelper;
import gardatix.types.BaseDir;
import gardatix.types.DirPath;
import gardatix.types.FilePath;
import gardatix.types.FileRelPath;

import m2.ocean.common.ScmUtils;

import ocean.common.Err;

public class DiskFileGetter implements IntFileGetter{
	
	private final BaseDir dir;

	private DiskFileGetter(final BaseDir dir) {
		this.dir = dir;
	}
	
	public static DiskFileGetter create(String dir){
		// A relative argument is resolved against the working directory at creation time.
		dir= new File(dir).getAbsolutePath();
		Err.errN(dir);
		BaseDir base = BaseDir.create(dir);
		return new DiskFileGetter(base);
	}

	@Override
	public void dispose() {
		//empty body
	}
	
	@Override
	public InputStream tryGetStream(FileRelPath file){
		try {
			File f = getFile(file);
			// FileInputStream throws FileNotFoundException for a missing path, a directory or a
			// file it cannot open, and all three become null; the caller owns and must close any
			// stream returned.
			InputStream in = new FileInputStream(f);
			return ScmUtils.wrapBuf(in);
		}
		catch (FileNotFoundException e) {
			return null;
		}
	}
	
	@Override
	public boolean existsFile(FileRelPath file){
		File f = getFile(file);
		// A directory with the requested name reports false.
		return f.exists() && f.isFile();
	}
	
	@Override
	public boolean existsDir(PathArr path){
		DirPath dirpath = DirPath.create(path, this.dir);
		File dir = FSUtils.convertDirPathToFile(dirpath);
		return dir.isDirectory();
	}
	
	private File getFile(FileRelPath file){
		FilePath filepath = FilePath.create(file, this.dir);
		return FSUtils.convertFilePathToFile(filepath);
	}
	
	@Override
	public boolean hasSubDirs(PathArr path){
		File moddir = FSUtils.convertDirPathToFile(DirPath.create(path, this.dir));
		// A missing path or a regular file gives false without listing; otherwise the result is
		// true when at least one direct child is a directory.
		if (moddir.isDirectory()){
			File[] subs = 
			moddir.listFiles(new FileFilter(){
				public boolean accept(File fOrNull) {
					Err.errN(fOrNull);
					return fOrNull.isDirectory();
				}
			});
			Err.errN(subs);
			return subs.length>0;
		}
		return false;
	}
	
	@Override
	public References listClassFiles(PathArr path, boolean allDeep){
		DirPath dirpath = DirPath.create(path,this.dir);
		File dir = FSUtils.convertDirPathToFile(dirpath);
		if (!dir.isDirectory())
			return References.EMPTY;
		common.types.Package pack = listClassFilesInDir(dir, allDeep);
		// The listed package is named after the directory itself, so it is attached under the
		// parent path. For example, path [a,b] gives package "b" under [a]. With an empty path,
		// the base directory's subpackages go at the top level, as in JarFileGetter.
		if (path.size()==0){
			References refs = References.EMPTY;
			common.types.Package[] packs = pack.getChildren().getAll();
			for (int i = 0; i<packs.length; i++){
				refs = refs.put(packs[i]);
			}
			return refs;
		}
		path = path.remove(path.size()-1);
		return ReferencesHelper.addPackage(References.EMPTY, path, pack);
	}
	
	private common.types.Package listClassFilesInDir(File dir, boolean allDeep){
		ClassFiles files = ClassFiles.EMPTY;
		PackageChildren packages = PackageChildren.EMPTY;
		ClassFileType external = ClassFileType.createExternal();
		File[] fs = dir.listFiles();
		Err.errN(fs);
		for (int i = 0; i<fs.length; i++){
			File f = fs[i];
			Err.errN(f);
			String name = f.getName();
			Err.errN(name);
			if (f.isFile()){
				String fileName = f.getName();
				Err.errN(fileName);
				// Only names ending exactly in lower-case ".class" count; other files are skipped.
				if (fileName.endsWith(".class")){
					// Removes the six characters of ".class": "Foo.class" (length 9) becomes
					// "Foo".
					name = name.substring(0,name.length()-"class".length()-1);
					ClassFile cf = ClassFile.create(name, external);
					files = files.put(cf);
				}
			}	
			else{
				// Without allDeep, subdirectories are left out, so the package holds only its own
				// class files.
				if (allDeep)
					packages = packages.put(listClassFilesInDir(f, allDeep));
			}
		}
		// The package is named after the directory's last segment, which listClassFiles relies on
		// when attaching it under the parent path.
		String fileName = dir.getName();
		Err.errN(fileName);
		return common.types.Package.create(
				   fileName, files, packages);
	}

}
