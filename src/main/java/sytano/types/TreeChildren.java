/*
 * Immutable map of Tree nodes keyed by each node's name and backed by an ObjectRecord. put and
 * remove return new instances wrapping the updated record, and the empty map is one shared
 * instance. Equality, lookup and toString all read that record.
 */
package sytano.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class TreeChildren extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "TreeChildren";
  public static final TreeChildren EMPTY = new TreeChildren();

  private final ObjectRecord map;

  private TreeChildren(ObjectRecord xmap) {
    map = xmap;
  }

  private TreeChildren() {
    this(ObjectRecord.ZERO);
  }

  /**
   * Returns the shared EMPTY instance instead of allocating, so every TreeChildren made through
   * create is the same object.
   */
  public static final TreeChildren create() {
    return EMPTY;
  }

  public boolean eq(TreeChildren xobjOrNull) {
    if (xobjOrNull == null) {
      return false;
    } else if (this == xobjOrNull) {
      return true;
    } else if (map.size() != xobjOrNull.map.size()) {
      return false;
    } else {
      // Sizes are already equal here, so finding each of this map's keys in the other shows both
      // hold the same keys. Each matched pair is then compared with Tree.equals.
      Tree elems[] = getAll();

      for (int i = 0; i < elems.length; i++) {
        Tree e1 = elems[i];
        Tree e2 = xobjOrNull.tryGet(getKey(e1));
        if (e2 == null) {
          return false;
        }
        if (!TreeChildren.eqElem(e1, e2)) {
          return false;
        }
      }
      return true;
    }
  }

  private static boolean eqElem(Tree o1, Tree o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof TreeChildren) && eq((TreeChildren) obj));
  }

  public boolean hasKey(String xkey) {
    return map.hasField(xkey);
  }

  /**
   * Casting null yields null, so a null from the record reaches tryGet's caller unchanged, and eq
   * treats that as an absent key.
   */
  private static Tree castElem(Object xobj) {
    Tree elem = (Tree) xobj;
    return elem;
  }

  public Tree tryGet(String xkey) {
    return castElem(map.tryGet(xkey));
  }

  public Tree[] getAll() {
    Tree res[] = new Tree[map.size()];
    int ix = 0;
    Iterator it = map.iterator();
    while (it.hasNext()) {
      Object value = ((ObjectRecord.Entry) it.next()).value;
      res[ix++] = TreeChildren.castElem(value);
    }
    return res;
  }

  public int size() {
    return map.size();
  }

  /**
   * The key is the element's name, taken through getKey, and the receiver keeps its old record.
   */
  public TreeChildren put(Tree xelem) {
    return new TreeChildren(map.put(getKey(xelem), xelem));
  }

  private String getKey(Tree xelem) {
    return xelem.getName();
  }

  public TreeChildren remove(String xkey) {
    return new TreeChildren(map.removeKey(xkey));
  }

  /**
   * Puts a comma and space between elements but none after the last, so two children print as [x,
   * y] and an empty map as [].
   */
  public String toString() {
    Tree data[] = getAll();
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < data.length; i++) {
      sb.append(data[i]);
      if (i < size() - 1) {
        sb.append(", ");
      }
    }
    sb.append("]");
    return sb.toString();
  }

  public static TreeChildren fromImm(ImmObj imm) {
    return (TreeChildren) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  public void toImmTxt(ImmTxtWriter stream) {
    // There is no text mapping, so this always fails.
    OceanException.err("no mapping to immtxt");
  }

  public static TreeChildren fromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }
}
