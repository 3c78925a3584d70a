/*
 * Adapts BalancedTreeIterator to java.util.Iterator over contents in ascending order, holding the
 * position of the next element and moving it forward after each next().
 */
package m2.ocean.tree;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BalancedTreeJavaIterator implements Iterator {
	private BalancedTreeIterator iterator;

	public BalancedTreeJavaIterator(BalancedTree tree) {
		// On a null tree this lands after the last element, so hasNext is false.
		iterator = BalancedTree.getIterator(tree).next();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasNext() {
		return !iterator.isAfterLast();
	}

	@Override
	public Object next() {
		if (iterator.isAfterLast()) throw new NoSuchElementException();
		Object object = iterator.current();
		iterator = iterator.next();
		return object;
	}

}
