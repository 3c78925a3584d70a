package m2.ocean.tree;

/** Allows user to navigate through objects in the tree.
 */
public interface BalancedTreeGuide {

	/**
	 * whereToGo is asked at every visited node. The guide it returns is used one level down, so it
	 * may differ at each step.
	 */
	public static final int LEFT = -1;
	public static final int HERE = 0;
	public static final int RIGHT = 1;

	public static class Answer {
		/** either LEFT or HERE or RIGHT */
		public final int where;
		public final BalancedTreeGuide guide;
		public Answer(int where, BalancedTreeGuide guide){
			this.where = where;
			this.guide = guide;
		}
	}

	/** Return to where to go: left or right and next guide */
	public Answer whereToGo(BalancedTree tree);

}
