/*
 * Combines IntFileGetter sources into two ordered groups, source getters and library getters,
 * filled through addSrc and addLib. Lookups ask the getters in insertion order and stop at the
 * first hit, so earlier additions shadow later ones. Listings instead merge the results of every
 * getter in the group. With an empty group, lookups give null or false and listings give
 * References.EMPTY.
 */
package gardatix.fsutils;

import common.types.PathArr;
import common.types.References;

import java.io.InputStream;
import java.util.ArrayList;

import gardatix.helper.ReferencesHelper;
import gardatix.types.FileRelPath;

import ocean.common.Err;

public class FileGetterImpl implements FileGetter {
	
	private final ArrayList<IntFileGetter> srcs = new ArrayList<IntFileGetter>();
	private final ArrayList<IntFileGetter> libs = new ArrayList<IntFileGetter>();
	
	public void addSrc(IntFileGetter getter){
		this.srcs.add(getter);
	}
	
	public void addLib(IntFileGetter getter){
		this.libs.add(getter);
	}
	
	@Override
	public void dispose() {
		for (int i=0; i<this.srcs.size(); i++){
			IntFileGetter ifg = this.srcs.get(i);
			Err.errN(ifg);
			// Sources are disposed before libraries, and no getter may be used afterwards.
			ifg.dispose();
		}
		for (int i=0; i<this.libs.size(); i++){
			IntFileGetter ifg = this.libs.get(i);
			Err.errN(ifg);
			ifg.dispose();
		}
	}
	
	@Override
	public InputStream tryGetLibStream(FileRelPath file){
		for (int i=0; i<this.libs.size(); i++){
			IntFileGetter ifg = this.libs.get(i);
			Err.errN(ifg);
			InputStream stream = ifg.tryGetStream(file);
			// A null from one getter means it lacks the file, so the search moves on to the next
			// getter.
			if (stream!=null)
				return stream;
		}
		return null;
	}
	
	@Override
	public References listLibClassFiles(PathArr path, boolean allDeep) {
		References refs = References.EMPTY;
		for (int i=0; i<this.libs.size(); i++){
			IntFileGetter ifg = this.libs.get(i);
			Err.errN(ifg);
			// Each getter's listing is passed as the first argument, ahead of what the earlier
			// getters produced.
			refs = ReferencesHelper.concat(ifg.listClassFiles(path,allDeep), refs);
		}
		return refs;	
	}

	@Override
	public InputStream tryGetSrcStream(FileRelPath file) {
		for (int i=0; i<this.srcs.size(); i++){
			IntFileGetter ifg = this.srcs.get(i);
			Err.errN(ifg);
			InputStream stream = ifg.tryGetStream(file);
			if (stream!=null)
				return stream;
		}
		return null;
	}

	@Override
	public boolean existsSrcFile(FileRelPath file) {
		for (int i=0; i<this.srcs.size(); i++){
			IntFileGetter ifg = this.srcs.get(i);
			Err.errN(ifg);
			if (ifg.existsFile(file))
				return true;
		}
		return false;
	}

	@Override
	public boolean existsSrcDir(PathArr path) {
		for (int i=0; i<this.srcs.size(); i++){
			IntFileGetter ifg = this.srcs.get(i);
			Err.errN(ifg);
			if (ifg.existsDir(path))
				return true;
		}
		return false;
	}

	@Override
	public boolean hasSrcSubDirs(PathArr path) {
		for (int i=0; i<this.srcs.size(); i++){
			IntFileGetter ifg = this.srcs.get(i);
			Err.errN(ifg);
			if (ifg.hasSubDirs(path))
				return true;
		}
		return false;
	}

	@Override
	public References listSrcClassFiles(PathArr path, boolean allDeep) {
		References refs = References.EMPTY;
		for (int i=0; i<this.srcs.size(); i++){
			IntFileGetter ifg = this.srcs.get(i);
			Err.errN(ifg);
			refs = ReferencesHelper.concat(ifg.listClassFiles(path,allDeep), refs);
		}
		return refs;	
	}

}
