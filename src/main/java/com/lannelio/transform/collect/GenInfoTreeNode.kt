/*
 * Node in a tree of generated class names, linking nodes that replace it, nodes it replaces, and a
 * parent.
 */
package com.lannelio.transform.collect

class GenInfoTreeNode(val genClassName: String) {
    /**
     * 当前结点需要被那些结点替换
     */
    val replaceTreeNodeList: MutableList<GenInfoTreeNode> = mutableListOf()

    /**
     * 当前结点执行那些结点的替换
     */
    val genTreeNodeList: MutableList<GenInfoTreeNode> = mutableListOf()

    /**
     * Null until assigned; toString omits it.
     */
    var parentTreeNode: GenInfoTreeNode? = null

    override fun toString(): String {
        return "GenInfoTreeNode(genClassName='$genClassName', replaceTreeNodeList=$replaceTreeNodeList, genTreeNodeList=$genTreeNodeList)"
    }
}
