/*
 * Persistent red-black tree: insert and remove rebuild only the nodes on the search path and
 * return a new root, so the old tree stays usable and an empty tree is null. A BalancedTreeGuide
 * decides at each node whether the target is here, left or right, and supplies the guide for the
 * next level, so all ordering lives in the guide. Each node construction calls the object's update
 * with its sons' objects, so derived data is recomputed whenever a node is rebuilt, including by
 * rotation or recoloring. The recursive helpers return InsertRes or RemoveRes, whose flags tell
 * the parent to repair a red-red pair or a missing black level.
 */
package m2.ocean.tree;

/** Represents a set of objects. Tree is not mutable: initially empty,
 * all modifications create a new tree. Modifications don't clone objects,
 * only tree items.
 */
public class BalancedTree {
	/**
	 * A null son counts as BLACK through getColor.
	 */
	private static final int RED = 0;
	private static final int BLACK = 1;

	private final int color;

	public final BalancedTree left;
	public final BalancedTree right;

	public final BalancedTreeObject object;


	private BalancedTree(int color, BalancedTree left, BalancedTree right, BalancedTreeObject object) {
		this.color = color;
		this.left = left;
		this.right = right;
		// The node stores whatever update returns, computed from the final sons, so every
		// rotation, overwrite or recolor reruns update for the rebuilt node.
		this.object = object.update(left==null?null:left.object, right == null?null:right.object);
	}

	private static BalancedTree create(int color, BalancedTree left, BalancedTree right, BalancedTreeObject object) {
		return new BalancedTree(color, left, right, object);
	}

	/**
	 * Keeps old's color and object but takes new sons; rotations and overwrite rebuild nodes
	 * through this.
	 */
	private static BalancedTree create(BalancedTree old, BalancedTree left, BalancedTree right) {
		return create(old.color, left, right, old.object);
	}

	/**
	 * Needs a non-null right son. X(a, Y(b, c)) becomes Y(X(a, b), c); X and Y each keep their own
	 * color, so callers recolor.
	 */
	private BalancedTree leftRotate() {
		BalancedTree alpha = this.left;
		BalancedTree beta = this.right.left;
		BalancedTree gamma = this.right.right;

		BalancedTree tmp = create(this, alpha, beta);
		return create(right, tmp, gamma);
		}

	/**
	 * Mirror of leftRotate and needs a non-null left son: Y(X(a, b), c) becomes X(a, Y(b, c)).
	 */
	private BalancedTree rightRotate() {
		BalancedTree alpha = this.left.left;
		BalancedTree beta = this.left.right;
		BalancedTree gamma = this.right;

		BalancedTree tmp = create(this, beta, gamma);
		return create(left, alpha, tmp);
	}

	/** Rotate.
	 * @param left if true rotate left (right son becomes root), otherwise rotate right (left son becomes root)
	 */
	private BalancedTree rotate(boolean left) {
		if (left)
			return leftRotate();
		else
			return rightRotate();
	}

	private BalancedTree overwrite(boolean left, BalancedTree newSon) {
		BalancedTree lParam = left?newSon:this.left;
		BalancedTree rParam = left?this.right:newSon;
		return create(this, lParam, rParam);
	}

	private BalancedTree getSon(boolean left) {
		return left?this.left:this.right;
	}

	private BalancedTree changeColor(int color) {
		return create(color, left, right, object);
	}

	private final static int getColor(BalancedTree tree) {
		return tree==null?BLACK:tree.color;
	}

	/**
	 * doubleRed means the returned root and one of its sons are both red; left records which son
	 * of the tree the insertion descended into.
	 */
	private static class InsertRes {
		final BalancedTree tree;
		final boolean doubleRed;
		final boolean left;

		InsertRes(BalancedTree tree, boolean doubleRed, boolean left) {
			this.tree = tree;
			this.doubleRed = doubleRed;
			this.left = left;
		}
	}

	private static InsertRes processInsert(BalancedTree tree, BalancedTreeGuide guide, BalancedTreeObject object) {
		if (tree == null) {
			// A new node is red so black heights stay equal.
			BalancedTree t = create(RED, null, null, object);
			return new InsertRes(t, false, false);
		}
		BalancedTreeGuide.Answer answer = guide.whereToGo(tree);
		// A match only swaps the object; color and sons are kept, so no rebalancing is needed.
		if (answer.where == BalancedTreeGuide.HERE) {
			int color = tree.color;
			BalancedTree newTree = create(color, tree.left, tree.right, object);
			return new InsertRes(newTree, false, false);
		}
		boolean left = answer.where == BalancedTreeGuide.LEFT;

		InsertRes is = processInsert(tree.getSon(left), answer.guide, object);
		// The son is red with a red child, so by the red-black rules this tree is black.
		if (is.doubleRed) {
			BalancedTree other = tree.getSon(!left);
			// Red uncle: both sons turn black and this node red, which can create a new red-red
			// pair that the caller detects through its own color check.
			if (getColor(other) == RED) {
				BalancedTree newTree = tree.overwrite(left, is.tree.changeColor(BLACK));
				newTree = newTree.overwrite(!left, other.changeColor(BLACK));
				newTree = newTree.changeColor(RED);
				return new InsertRes(newTree, false, left);
			} else {
				BalancedTree newSon;
				// If the red grandchild lies on the same side as the son, one rotation suffices;
				// otherwise the son is rotated first so the grandchild moves to the outer
				// position.
				if (is.left == left) {
					newSon = is.tree;
				} else {
					newSon = is.tree.rotate(left);
				}
				// The middle node becomes black and this node red, and rotating toward the other
				// side lifts the middle node to the root of this subtree.
				newSon = newSon.changeColor(BLACK);

				BalancedTree newTree = tree.changeColor(RED);
				newTree = newTree.overwrite(left, newSon);
				newTree = newTree.rotate(!left);
				return new InsertRes(newTree, false, left);
			}
		} else {
			BalancedTree newTree = tree.overwrite(left, is.tree);
			// A red-red pair is reported only when both this node and the returned son are red.
			return new InsertRes(newTree,
					tree.color==RED && is.tree.color==RED,
					left);
		}
	}

	public static BalancedTree insert(BalancedTree tree, BalancedTreeGuide guide, BalancedTreeObject object) {
		InsertRes is = processInsert(tree, guide, object);
		// Forcing the root black absorbs a red root produced by recoloring at the top.
		return is.tree.changeColor(BLACK);
	}

	/**
	 * object carries the successor taken out by getFill; doubleBlack means the returned subtree
	 * has one black level fewer than before.
	 */
	private static class RemoveRes {
		final BalancedTree tree;
		final BalancedTreeObject object;
		final boolean doubleBlack;

		RemoveRes(BalancedTree tree, BalancedTreeObject object, boolean doubleBlack) {
			this.tree = tree;
			this.object = object;
			this.doubleBlack = doubleBlack;
		}
	}

	/**
	 * If no node matches, the search path is still rebuilt but the content is unchanged.
	 */
	public static BalancedTree remove(BalancedTree tree, BalancedTreeGuide guide) {
		RemoveRes rr =  processRemove(tree, guide);
		return rr.tree;
	}

	private static RemoveRes processRemove(BalancedTree tree, BalancedTreeGuide guide) {
		if (tree == null) {
			return new RemoveRes(null, null, false);
		}
		BalancedTreeGuide.Answer answer = guide.whereToGo(tree);
		if (answer.where == BalancedTreeGuide.HERE) {
			// With two sons, the node takes the leftmost object of its right subtree, keeping its
			// color, and that node is removed from the right subtree instead.
			if (tree.left != null && tree.right != null) {
				RemoveRes fill = getFill(tree.right);
				BalancedTree newTree = create(tree.color, tree.left, fill.tree, fill.object);
				if (fill.doubleBlack) {
					RemoveRes newTreeRes = validate(newTree, false);
					return new RemoveRes(newTreeRes.tree, null, newTreeRes.doubleBlack);
				} else {
					return new RemoveRes(newTree, null, false);
				}
			}
			// With at most one son, the son replaces the node; removing a black node leaves a
			// black level missing unless a red son is turned black to make it up.
			BalancedTree son = tree.left == null?tree.right:tree.left;
			boolean doubleBlack = tree.color == BLACK && getColor(son) == BLACK;
			BalancedTree fill = (tree.color == BLACK && son != null)?son.changeColor(BLACK):son;
			return new RemoveRes(fill, null, doubleBlack);
		} else  {
			boolean left = answer.where == BalancedTreeGuide.LEFT;
			RemoveRes subTreeRes = processRemove(tree.getSon(left), answer.guide);
			BalancedTree newTree = tree.overwrite(left, subTreeRes.tree);
			if (subTreeRes.doubleBlack) {
				RemoveRes repaired = validate(newTree, left);
				return new RemoveRes(repaired.tree, null, repaired.doubleBlack);
			} else {
				return new RemoveRes(newTree, null, false);
			}
		}
	}

	/**
	 * Removes the leftmost node of tree and returns its object, with the same one-son rule and
	 * repair flag as processRemove.
	 */
	private static RemoveRes getFill(BalancedTree tree) {
		if (tree.left == null) {
			BalancedTree rightSon = tree.right;
			boolean doubleBlack = getColor(rightSon) == BLACK && tree.color == BLACK;
			rightSon = tree.color == BLACK && rightSon != null?rightSon.changeColor(BLACK):rightSon;
			return new RemoveRes(rightSon, tree.object, doubleBlack);
		} else {
			RemoveRes subTreeRes = getFill(tree.left);
			BalancedTree newTree = tree.overwrite(true, subTreeRes.tree);
			if (subTreeRes.doubleBlack) {
				RemoveRes repaired = validate(newTree, true);
				return new RemoveRes(repaired.tree, subTreeRes.object, repaired.doubleBlack);
			} else {
				return new RemoveRes(newTree, subTreeRes.object, false);
			}
		}
	}

	/** Repairs a double black son on the given side of the tree. */
	private static RemoveRes validate(BalancedTree tree, boolean left) {
		// w is the sibling of the short side.
		BalancedTree w = tree.getSon(!left);
		BalancedTree p = tree;
		// Red sibling: make it black and the parent red, then rotate toward the short side so the
		// short side gets a black sibling, and repair it inside the rotated-down parent.
		if (getColor(w) == RED) {
			w = w.changeColor(BLACK);
			p = p.overwrite(!left, w).changeColor(RED);
			p = p.rotate(left);
			RemoveRes subRes = validate(p.getSon(left), left);
			p = p.overwrite(left, subRes.tree);
			if (subRes.doubleBlack) {
				return validate(p, left);
			} else {
				return new RemoveRes(p, null, false);
			}
		} else {
			// Both nephews black: the sibling turns red so both sides lose a level; a red parent
			// turned black makes this up, and only a black parent passes the deficit upward.
			if (getColor(w.left) == BLACK && getColor(w.right) == BLACK) {
				w = w.changeColor(RED);
				p = p.overwrite(!left, w);
				p = p.changeColor(BLACK);
				return new RemoveRes(p, null, tree.color == BLACK);
			} else {
				// Far nephew black, near nephew red: rotating the sibling away from the short side
				// makes the near nephew the new sibling with a red far son.
				if (getColor(w.getSon(!left)) == BLACK) {
					BalancedTree wLeft = w.getSon(left).changeColor(BLACK);
					w = w.overwrite(left, wLeft);
					w = w.changeColor(RED);
					w = w.rotate(!left);
					p = p.overwrite(!left, w);
				}
				// The sibling takes the parent's color, the parent turns black and rotates toward
				// the short side, and the former far nephew turns black, which adds one black to
				// the short side and ends the repair.
				w = w.changeColor(p.color);
				p = p.overwrite(!left, w);
				p = p.changeColor(BLACK);
				p = p.rotate(left);
				p = p.overwrite(!left, p.getSon(!left).changeColor(BLACK));
				return new RemoveRes(p, null, false);
			}
		}
	}

	/**
	 * The iterator starts before the first element.
	 */
	public static BalancedTreeIterator getIterator(BalancedTree tree) {
		return new BalancedTreeIterator(tree);
	}

	/** @return null if not found, object otherwise. */
	public static Object get(BalancedTree tree, BalancedTreeGuide guide) {
		if (tree == null) return null;
		BalancedTreeGuide.Answer answer = guide.whereToGo(tree);
		if (answer.where == BalancedTreeGuide.HERE) {
			// Returns the content, not the tree item.
			return tree.object.getContent();
		} else {
			return get(tree.getSon(answer.where == BalancedTreeGuide.LEFT), answer.guide);
		}
	}

	/**
	 * Same descent as get, but reports presence without calling getContent.
	 */
	public static boolean contains(BalancedTree tree, BalancedTreeGuide guide) {
		if (tree == null) return false;
		BalancedTreeGuide.Answer answer = guide.whereToGo(tree);
		if (answer.where == BalancedTreeGuide.HERE) {
			return true;
		} else {
			return contains(tree.getSon(answer.where == BalancedTreeGuide.LEFT), answer.guide);
		}
	}
}
