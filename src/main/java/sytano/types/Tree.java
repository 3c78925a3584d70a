/*
 * Immutable node value holding a name, an opaque ImmObj body and a TreeChildren map of sub-nodes,
 * so nodes nest into a recursive tree. Each setter builds a new Tree and leaves the receiver
 * untouched. Equality compares the three fields in order, and toImmTxt and fromImmTxt write and
 * read a brace-delimited name=value text form.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Tree extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "Tree";

  private final String name;
  private final ImmObj body;
  private final TreeChildren children;

  private Tree(String xname, ImmObj xbody, TreeChildren xchildren) {
    name = xname;
    body = xbody;
    children = xchildren;
  }

  public static Tree create(String xname, ImmObj xbody, TreeChildren xchildren) {
    return new Tree(xname, xbody, xchildren);
  }

  public String getName() {
    return name;
  }

  public ImmObj getBody() {
    return body;
  }

  public TreeChildren getChildren() {
    return children;
  }

  /**
   * Returns a copy with only the name changed; body and children are passed by reference to the
   * new Tree, not copied.
   */
  public Tree setName(String xname) {
    return new Tree(xname, body, children);
  }

  public Tree setBody(ImmObj xbody) {
    return new Tree(name, xbody, children);
  }

  public Tree setChildren(TreeChildren xchildren) {
    return new Tree(name, body, xchildren);
  }

  public boolean equals(Object obj) {
    return ((obj instanceof Tree) && eq((Tree) obj));
  }

  /**
   * Checks null, then identity, then name, body and children in that order, stopping at the first
   * mismatch. The children comparison runs through TreeChildren.eq, which calls Tree.equals again
   * for every sub-node, so the whole subtree is compared.
   */
  public boolean eq(Tree xobjOrNull) {
    if (xobjOrNull == null) {
      return false;
    } else if (this == xobjOrNull) {
      return true;
    } else {
      return (Tree.eqName(this, xobjOrNull)
              && Tree.eqBody(this, xobjOrNull)
              && Tree.eqChildren(this, xobjOrNull));
    }
  }

  private static boolean eqName(Tree o1, Tree o2) {
    String f1 = o1.getName();
    String f2 = o2.getName();
    return f1.equals(f2);
  }

  private static boolean eqBody(Tree o1, Tree o2) {
    ImmObj f1 = o1.getBody();
    ImmObj f2 = o2.getBody();
    return f1.equals(f2);
  }

  private static boolean eqChildren(Tree o1, Tree o2) {
    TreeChildren f1 = o1.getChildren();
    TreeChildren f2 = o2.getChildren();
    return f1.equals(f2);
  }

  /**
   * Prints the name without a label, then labelled body and children. A node named a, whose body
   * prints as b and which has no children, prints as {a, body=b, children=[]}.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(getName());
    out.append(", ");
    out.append("body=");
    out.append(getBody());
    out.append(", ");
    out.append("children=");
    out.append(getChildren());
    out.append("}");
    return out.toString();
  }

  /**
   * A plain cast: any ImmObj that is not a Tree fails with ClassCastException, and null passes
   * through as null.
   */
  public static Tree fromImm(ImmObj imm) {
    return (Tree) imm;
  }

  public ImmObj toImm() {
    return this;
  }

  public void toImmTxt(ImmTxtWriter stream) {
    boolean comma;
    comma = false;
    stream.printOP('{');
    // printComma always returns true, so this first call writes nothing and each later call writes
    // a comma and whitespace before its field.
    comma = Tree.printComma(comma, stream);
    stream.printUTF("name");
    stream.printOP('=');
    stream.printUTF(name.toString());
    comma = Tree.printComma(comma, stream);
    stream.printUTF("body");
    stream.printOP('=');
    body.toImmTxt(stream);
    comma = Tree.printComma(comma, stream);
    stream.printUTF("children");
    stream.printOP('=');
    children.toImmTxt(stream);
    stream.printOP('}');
  }

  private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) {
      stream.printOP(',');
      stream.printWS();
    }
    return true;
  }

  /**
   * Accepts the fields in any order, each optionally followed by a comma. An unrecognized field
   * name throws, and a field that never appears stays null in the created Tree.
   */
  public static Tree fromImmTxt(ImmTxtReader stream) {
    String xName = null;
    ImmObj xBody = null;
    TreeChildren xChildren = null;
    OceanException.ensure(stream.tryReadOP('{'));
    while (!stream.tryReadOP('}')) {
      String field = stream.readUTF();
      OceanException.ensure(stream.tryReadOP('='));
      if (field.equals("name")) {
        xName = Tree.getNameFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("body")) {
        xBody = Tree.getBodyFromImmTxt(stream);
        stream.tryReadOP(',');
      } else if (field.equals("children")) {
        xChildren = Tree.getChildrenFromImmTxt(stream);
        stream.tryReadOP(',');
      } else {
        throw OceanException.err("couldn't recognize field: " + field);
      }
    }
    return Tree.create(xName, xBody, xChildren);
  }

  private static String getNameFromImmTxt(ImmTxtReader stream) {
    return stream.readUTF();
  }

  private static ImmObj getBodyFromImmTxt(ImmTxtReader stream) {
    throw OceanException.err("no mapping to immtxt");
  }

  private static TreeChildren getChildrenFromImmTxt(ImmTxtReader stream) {
    return TreeChildren.fromImmTxt(stream);
  }
}
