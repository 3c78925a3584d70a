/*
 * Wraps a TypeDefCache keyed by definition string. put swaps in the cache that TypeDefCache.put
 * returns, and getResult hands back the latest one.
 */
package gartelio.caches;

import gartelio.types.TypeDef;
import gartelio.types.TypeDefCache;
import gartelio.types.TypeDefCacheElem;

public class TypeCache {
	private TypeDefCache typeCache;

	public TypeCache(TypeDefCache typeCache) {
		this.typeCache = typeCache;
	}

	public TypeDef tryGet(String def) {
		TypeDefCacheElem cacheElem = typeCache.tryGet(def);
		return cacheElem == null ? null : cacheElem.getDef();
	}

	public void put(String def, TypeDef type) {
		TypeDefCacheElem cacheElem = TypeDefCacheElem.create(def, type);
		typeCache = typeCache.put(cacheElem);
	}

	public TypeDefCache getResult() {
		return typeCache;
	}
}
