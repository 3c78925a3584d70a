/*
 * Turns build-node dependencies into their names, keeping their order.
 */
package gardatix.helper;

import sytano.types.BuildNodeDep;
import sytano.types.BuildNodeDeps;
import sytano.types.DepNames;

import ocean.common.Err;

public class DepHelper {
	
	public static DepNames getDepNames(BuildNodeDeps childUse){
		DepNames deps = DepNames.EMPTY;
		for (int i=0; i<childUse.size(); i++){
			BuildNodeDep dep = childUse.get(i);
			deps = deps.add(getDepName(dep));
		}
		return deps;
	}
	
	public static String getDepName(BuildNodeDep dep){
		if (dep.isSingle()){
			return dep.asSingle();
		}
		else if (dep.isMultiple()){
			return dep.asMultiple().getName();
		}
		// A dependency that is neither single nor multiple throws whatever Err.errM returns.
		throw Err.errM(dep);
	}

}
