/*
 * Holds a type-definition cache and a method-definition cache as a mutable pair; the setters
 * replace either one and the getters return whichever is current.
 */
package gardatix.compiler;

import gartelio.types.MethodDefCache;
import gartelio.types.TypeDefCache;

public class GartelioCache {
    private TypeDefCache typeCache = TypeDefCache.EMPTY;
    private MethodDefCache methodCache = MethodDefCache.EMPTY;

    /**
     * These assignments replace the EMPTY initializers, so a new instance holds exactly the
     * arguments passed in, null included.
     */
    public GartelioCache(TypeDefCache typeCache, MethodDefCache methodCache) {
        this.typeCache = typeCache;
        this.methodCache = methodCache;
    }

    public void setTypeDef(TypeDefCache typeCache) {
        this.typeCache = typeCache;
    }

    public void setMethodDef(MethodDefCache methodCache) {
        this.methodCache = methodCache;
    }

    public TypeDefCache getTypeCache() {
        return this.typeCache;
    }

    public MethodDefCache getMethodCache() {
        return this.methodCache;
    }


}
