/*
 * An immutable, index-addressed array stored in a BalancedTree whose nodes are ArrayEntry values.
 * Each entry records the size of its subtree, and the Traverser guide uses those sizes to steer
 * from the root to a position. Every change method returns a new PersistentArray with its own tree
 * root. set is a remove followed by an insert at the same index, so the length is unchanged.
 */
package m2.ocean.adt;

import java.util.Iterator;

import m2.ocean.tree.BalancedTree;
import m2.ocean.tree.BalancedTreeGuide;
import m2.ocean.tree.BalancedTreeJavaIterator;
import m2.ocean.tree.BalancedTreeObject;

import ocean.common.Err;

public class PersistentArray {

    /**
     * A null tree is the empty array, as size() shows.
     */
    private final BalancedTree tree;
    
    private PersistentArray(BalancedTree tree) {
        this.tree = tree;
    }
    
    public PersistentArray() {
        this(null);
    }

    /**
     * Node payload that records the element and the number of nodes in its subtree.
     */
    private static class ArrayEntry implements BalancedTreeObject {
        private final int treeSize;
        private final Object content;
        
        ArrayEntry(int size, Object content) {
            this.treeSize = size;
            this.content = content;
        }
        
        /**
         * Called with the new children, it builds a replacement entry whose size is 1 plus both
         * child sizes. Leaves get size 1, and a node with children of sizes 2 and 3 gets 6.
         */
        public BalancedTreeObject update(BalancedTreeObject newLeft, BalancedTreeObject newRight) {
            int size = 1;
            if (newLeft != null) size += ((ArrayEntry) newLeft).treeSize;
            if (newRight != null) size += ((ArrayEntry) newRight).treeSize;
            return new ArrayEntry(size, content);
        }
        
        public Object getContent() {
            return content;
        }
    }
    
    private static class Traverser implements BalancedTreeGuide {    
        /**
         * When true, hitting the node whose left subtree size equals the index ends the search
         * there (get, remove). When false, the descent never stops at a node and keeps going to a
         * leaf position (insert).
         */
        private final boolean exact; // if true - enable get, delete operations
        private final int index;

        public Answer whereToGo(BalancedTree node) {
            // The left subtree size is the number of elements before this node in its subtree, so
            // it is this node's local index.
            int lSize = node.left == null ? 0 : ((ArrayEntry) node.left.object).treeSize;
            if (exact && lSize == index) return new Answer(0, null);
            
            if (lSize < index) { // go right
                // Going right skips the left subtree and this node, so the index is rebased. For
                // example, index 5 with a left size of 3 continues right as index 1.
                return new Answer(1, new Traverser(index - (lSize + 1), exact));
            } 
            // go left
            return new Answer(-1, this);
        }
        
        Traverser(int index, boolean exact) {
            this.exact = exact;
            this.index = index;
        }
        
        private static BalancedTreeGuide insert(int index) {
            return new Traverser(index, false);
        }
        
        private static BalancedTreeGuide find(int index) {
            return new Traverser(index, true);
        }
    }
    
    public int size() {
         // The root entry's subtree size is the element count.
         return (tree != null) ? ((ArrayEntry) tree.object).treeSize : 0;
    }
    
    public Iterator getIterator() {return new BalancedTreeJavaIterator(tree);}
    
    public PersistentArray insert(int index, Object value) {
        int size = size();
        // Insert accepts index == size, meaning append; all other operations require index < size.
        if (index < 0 || index > size)
            throw new ArrayIndexOutOfBoundsException("PersistentArray.insert index=" + index + ", range = [0," + size + "]");
            
        // The entry starts with size 0; update recomputes it from the children when the tree
        // rebuilds the path.
        BalancedTree newTree = BalancedTree.insert(tree, Traverser.insert(index), new ArrayEntry(0, value));
        return new PersistentArray(newTree);
    }
    
    public PersistentArray set(int index, Object value) {
        int size = size();
        if (index < 0 || index >= size)
            throw new ArrayIndexOutOfBoundsException("PersistentArray.put index=" + index + ", range = [0," + size + ")");

        PersistentArray nArr = remove(index);
        // Checks that the removal shortened the array by exactly one before the value is
        // reinserted at the freed index.
        Err.ensure(nArr.size() + 1 == size);
        return nArr.insert(index, value);
    }
    
    public Object get(int index) {
        int size = size();
        if (index < 0 || index >= size)
            throw new ArrayIndexOutOfBoundsException("PersistentArray.get index=" + index + ", range = [0," + size + ")");
        
        return BalancedTree.get(tree, Traverser.find(index));
    }
    
    public PersistentArray remove(int index) {
        int size = size();
        if (index < 0 || index >= size)
            throw new ArrayIndexOutOfBoundsException("PersistentArray.remove index=" + index + ", range = [0," + size + ")");
        
        return new PersistentArray(BalancedTree.remove(tree, Traverser.find(index)));
    }

}
