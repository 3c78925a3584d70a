/*
 * Immutable linked stack: push and pop return new stacks sharing the tail, so a saved stack stays
 * valid after moving. top and pop need a non-empty stack.
 */
package m2.ocean.tree;

class Stack {
	private List list;

	private static class List {
		private final Object object;
		private final List prev;
		List(Object object, List prev) {
			this.object = object;
			this.prev = prev;
		}
	}

	public Stack() {
		this(null);
	}
	private Stack(List list) {
		this.list = list;
	}
	public boolean empty() {
		if (list == null) return true;
		return false;
	}
	public Object top() {
		return list.object;
	}
	public Stack push(Object object) {
		return new Stack(new List(object, list));
	}
	public Stack pop() {
		return new Stack(list.prev);
	}
}
