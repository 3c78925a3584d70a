/*
 * A key/value node payload for PersistentMap's tree. It keeps no subtree data, so rebuilding
 * around it reuses the same entry.
 */
package m2.ocean.adt;

import m2.ocean.tree.BalancedTreeObject;

public class PersistentMapEntry implements BalancedTreeObject {

    public final Object key;
    public final Object value;
    
    public PersistentMapEntry(Object key, Object value) {
        this.key = key; this.value = value;
    }
        
    /**
     * Nothing depends on the children, so the entry itself serves as the updated node.
     */
    public BalancedTreeObject update(BalancedTreeObject newLeft, BalancedTreeObject newRight) {
        return this;
    }

    public Object getContent() {
        // Returns the entry itself, which lets PersistentMap cast lookup results to
        // PersistentMapEntry and read key and value.
        return this;
    }
    
    public String toString() {
        return "PMEntry{" + key + " -> " + value + "}";
    }
}
