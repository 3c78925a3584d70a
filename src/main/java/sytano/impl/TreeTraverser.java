/*
 * Holds one position in two parallel trees: a source node, a sytano node and the path of child
 * names that led to both. go looks the same name up in each tree and returns a new traverser one
 * level down with that name appended to the path. The fields are final, so one traverser can serve
 * as the parent for several go calls.
 */
package sytano.impl;

import common.types.PathArr;

import m2.ocean.datatypes.ImmObj;

import sytano.types.SytanoBody;
import sytano.types.Tree;

import ocean.common.Err;

/**
 * Pairs a source tree node and a sytano tree node found at the same path, so both trees are walked
 * in step.
 */
public class TreeTraverser {

    private final Tree source;
    private final Tree sytanoTree;
    private final PathArr path;


    public TreeTraverser(Tree source, Tree sytanoTree) {
        this.source = source;
        this.sytanoTree = sytanoTree;
        // The root starts with an empty path, which Sytano turns into the file main.sytano and the
        // build label this.
        this.path = PathArr.EMPTY;
    }


    public TreeTraverser(Tree source, Tree sytanoTree, PathArr path) {
        this.source = source;
        this.sytanoTree = sytanoTree;
        this.path = path;
    }


    public TreeTraverser go(String to) {
        Tree toSource = source.getChildren().tryGet(to);
        Tree toSytano = sytanoTree.getChildren().tryGet(to);
        // Both trees are queried with the same child name, which keeps the two walks aligned.
        Err.errN(toSource, toSytano);
        return new TreeTraverser(toSource, toSytano, path.add(to));
    }


    public ImmObj getSourceBody() {
        return source.getBody();
    }


    public SytanoBody getSytanoBody() {
        // The sytano body is stored as an ImmObj and converted on each call.
        return SytanoBody.fromImm(sytanoTree.getBody());
    }


    public PathArr getPath() {
        return path;
    }


}
