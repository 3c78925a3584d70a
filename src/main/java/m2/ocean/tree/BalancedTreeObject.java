package m2.ocean.tree;

/** Should be subclassed by object put in BalancedTree. This objects are
 * just tree items, they store guides to navigate through tree. To
 * access original object use getContent();
 *
 */
public interface BalancedTreeObject {
	/** Called after creating node to calculate some information inside objects (for example their parents or statistics).
	 * @param left object of the left son, or null
	 * @param right object of the right son, or null
	 * @return object stored in the node
	 */
	public BalancedTreeObject update(BalancedTreeObject left, BalancedTreeObject right);

	/** Original object */
	public Object getContent();

}
