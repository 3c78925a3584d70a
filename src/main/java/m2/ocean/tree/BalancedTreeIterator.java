package m2.ocean.tree;

import ocean.common.Err;

/** Read-only iterator of BalancedTree.
 *
 */
public class BalancedTreeIterator {
	private final BalancedTree root;
	private final Stack stack; // list of ancestors, from first is root
	/**
	 * This only matters on an empty stack, where it tells before-first from after-last.
	 */
	private final boolean before; // is before current stack (next() should be after this)

	public BalancedTreeIterator(BalancedTree tree) {
		this(tree, new Stack(), true);
	}

	private BalancedTreeIterator(BalancedTree tree, Stack stack, boolean before) {
		this.root = tree;
		this.stack = stack;
		this.before = before;
	}
	/** Returns true if this iterator is located before first element. */
	public boolean isBeforeFirst() {
		if (stack.empty() && before) return true;
		return false;
	}
	/** Returns true if this iterator is located after last element. */
	public boolean isAfterLast() {
		 if (stack.empty() && !before) return true;
		return false;
	}
	/** @return new iterator which is before the first element */
	public BalancedTreeIterator getBeforeFirst() {
		return new BalancedTreeIterator(root, new Stack(), true);
	}
	/** @return new iterator which is after last element */
	public BalancedTreeIterator getAfterLast() {
		return new BalancedTreeIterator(root, new Stack(), false);
	}
	/** @return the current object where this iterator is */
	public Object current(){
		// Only valid on an element, since both ends have an empty stack.
		Err.ensure(!stack.empty());
		BalancedTree t = (BalancedTree)stack.top();
		return t.object.getContent();
	}

	private BalancedTree getSon(BalancedTree t, boolean left) {
		return left?t.left:t.right;
	}

	/**
	 * Pushes t and its chain of sons on one side. The last node pushed is the extreme element of
	 * that subtree.
	 */
	private Stack putBranch(Stack s, BalancedTree t, boolean left) {
		while (t != null) {
			s = s.push(t);
			t = getSon(t, left);
		}
		return s;
	}

	/** @param left put LEFT or RIGHT path after current element
	 * @return new stack (old stack should be valid if we need to get to same position again)
	 */
	private Stack go(Stack s, boolean left) {
		if (s.empty()) { // at the start
			// From an end, moving right starts at the leftmost element and moving left at the
			// rightmost.
			return putBranch(s, root, !left);
		}
		BalancedTree t = (BalancedTree)s.top();
		// The neighbor is the extreme element of that son's subtree on the opposite side.
		if (getSon(t, left) != null) {
			return putBranch(s, getSon(t, left), !left);
		}
		// climb up while we came from the son on the moving side; the first other ancestor becomes current
		s = s.pop();
		while (!s.empty() && getSon((BalancedTree)s.top(), left) == t) {
			t = (BalancedTree)s.top();
			s = s.pop();
		}
		return s;
	}

	/** Returns new iterator concerning the next element in tree. This iterator remains valid. */
	public BalancedTreeIterator next() {
		Err.ensure(!isAfterLast());
		// Stacks are never changed in place, so this iterator keeps its position.
		return new BalancedTreeIterator(root, go(stack, false), false);
	}
	/** Returns new iterator concerning the previous element in tree. This iterator remains valid. */
	public BalancedTreeIterator prev() {
		Err.ensure(!isBeforeFirst());
		return new BalancedTreeIterator(root, go(stack, true), true);
	}
}
