/*
 * An immutable sorted map kept in a BalancedTree of PersistentMapEntry nodes, ordered by a
 * Comparator. A Traverser compares a search key against each node's key to steer left, right or
 * stop. put and remove return new maps that share the same comparator. Without a comparator, keys
 * must implement Comparable.
 */
package m2.ocean.adt;

import java.util.Comparator;
import java.util.Iterator;

import m2.ocean.tree.BalancedTree;
import m2.ocean.tree.BalancedTreeGuide;
import m2.ocean.tree.BalancedTreeJavaIterator;

public class PersistentMap {
    
    private static Comparator DEFAULT_COMPARATOR = new DefaultComparator();
    
    private final BalancedTree tree;
    /**
     * Every map derived from this one keeps this comparator, so the tree order stays consistent.
     */
    private final Comparator comparator;
    
    private static class DefaultComparator implements Comparator {
        DefaultComparator() {}
        public int compare(Object o1, Object o2) {
            // Non-Comparable keys make this cast throw ClassCastException.
            return ((Comparable) o1).compareTo(o2);
        }
    }
    
    private PersistentMap(BalancedTree tree, Comparator comparator) {
        this.tree = tree;
        this.comparator = comparator;
    }
    
    public PersistentMap(Comparator comparator) {
        this(null, comparator);
    }
    
    public PersistentMap() {
        this(DEFAULT_COMPARATOR);
    }
    
    /**
     * Non-static, so it can use the enclosing map's comparator.
     */
    private class Traverser implements BalancedTreeGuide {
        
        private final Object key;
        
        public Answer whereToGo(BalancedTree node) {
            PersistentMapEntry object = (PersistentMapEntry) node.object;
            int result = comparator.compare(key, object.key);
            // A negative comparison goes left, zero stops at the matching node, and a positive one
            // goes right.
            if (result < 0) return new Answer(-1, this);
            if (result == 0) return new Answer(0, null);
            return new Answer(1, this);
        }
        
        Traverser(Object key) {
            this.key = key;
        }
    }
    
    
    public PersistentMap put(PersistentMapEntry entry) {
        return new PersistentMap(BalancedTree.insert(tree, new Traverser(entry.key), entry) , comparator);
    }
    
    public PersistentMap put(Object key, Object value) {
        return put(new PersistentMapEntry(key, value));
    }
    
    public Object get(Object key) {
        PersistentMapEntry entry = (PersistentMapEntry) BalancedTree.get(tree, new Traverser(key));
        // A missing key gives null, so a key mapped to null is not told apart from an absent key
        // here; use contains for that.
        return entry == null ? null : entry.value;
    }
    
    public boolean contains(Object key) {
        return BalancedTree.contains(tree, new Traverser(key));
    }
    
    public Iterator getIterator() {return new BalancedTreeJavaIterator(tree);}
    
    public PersistentMap remove(Object key) {
        // If the key is absent, the same map instance is returned instead of rebuilding the tree.
        if (contains(key)) return new PersistentMap(BalancedTree.remove(tree, new Traverser(key)), comparator);
        return this;
    }
    
    public boolean equals(Object obj) {
        if (obj == this || (obj != null && obj instanceof PersistentMap && eqMap((PersistentMap) obj))) return true;
        return false;
    }
    
    private boolean eqMap(PersistentMap map) {
        // First checks that every key of this map is present in the other one.
        Iterator it = getIterator();
        while (it.hasNext()) {
            PersistentMapEntry entry = (PersistentMapEntry) it.next();
            if (!map.contains(entry.key)) return false;
        }
        it = map.getIterator();
        while (it.hasNext()) {
            PersistentMapEntry entry = (PersistentMapEntry) it.next();
            // Then checks each of the other map's keys exists here with an equal value. The two
            // passes together require the same key sets and matching values; the value's equals
            // method dereferences this map's value.
            if (!contains(entry.key) || !get(entry.key).equals(entry.value)) return false;
        }
        return true;
    }

}
