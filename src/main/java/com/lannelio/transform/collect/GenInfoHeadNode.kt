/*
 * Links generator class models into a tree by their replace lists and merges each chain into one
 * model per view class. createTree must run before combine, because combine reads the top nodes
 * and the name-to-model map that createTree fills. Each createTree call clears both, so models
 * from earlier calls never mix in. combine walks each top node's replacers depth first, and later
 * models overwrite earlier attribute functions.
 */
package com.lannelio.transform.collect

import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.tools.model.GenClassInfoModel
import com.lannelio.tools.model.ViewGenClassModel

import java.util.HashMap

/**
 * Head of the tree of generator classes: the nodes that replace no class hang from it, and each
 * node's replaceTreeNodeList holds the classes that replace it, in model order.
 */
class GenInfoHeadNode {

    private val topTreeNodeList = mutableListOf<GenInfoTreeNode>()

    private val modelMap = HashMap<String, ViewGenClassModel>()

    /**
     * Builds the tree of this model in place of the previous one.
     */
    fun createTree(genClassInfoModel: GenClassInfoModel) {
        topTreeNodeList.clear()
        modelMap.clear()
        // LinkedHashMap keeps model order, so top nodes and each node's replacers appear in the
        // order the model lists them. A repeated genClassName keeps only its last model, at the
        // first one's position.
        val nodeMap = LinkedHashMap<String, GenInfoTreeNode>()
        genClassInfoModel.viewGenClassModelList.forEach {
            modelMap[it.genClassName] = it
            nodeMap[it.genClassName] = GenInfoTreeNode(it.genClassName)
        }
        nodeMap.values.forEach { node ->
            // A replaced class that isn't in the model is not linked.
            val replacedNodeList = modelMap.getValue(node.genClassName).replaceGenClassNames.mapNotNull { nodeMap[it] }
            if (replacedNodeList.isEmpty()) {
                topTreeNodeList.add(node)
            }
            // A node that replaces several classes hangs under each of them, and parentTreeNode
            // ends up as the last one listed.
            replacedNodeList.forEach { replaced ->
                replaced.replaceTreeNodeList.add(node)
                node.genTreeNodeList.add(replaced)
                node.parentTreeNode = replaced
            }
        }
    }

    /**
     * Merges each top node with the classes that replace it, by view class name: a replacer's
     * attribute function wins over the one it replaces, and the last replacer names the result.
     */
    fun combine(): HashMap<String, ViewGenClassModel> {
        val result = HashMap<String, ViewGenClassModel>()
        topTreeNodeList.forEach { top ->
            val attrFuncInfoMap = LinkedHashMap<String, AttrFuncInfoModel>()
            var last = top
            fun merge(node: GenInfoTreeNode) {
                // putAll overwrites earlier entries but keeps their first position. For example, A
                // {a, b, textSize}, then B {b, textSize}, then C {c, textSize} give a, b,
                // textSize, c, with b taken from B and textSize from C.
                attrFuncInfoMap.putAll(modelMap.getValue(node.genClassName).attrFuncInfoMap)
                last = node
                node.replaceTreeNodeList.forEach { merge(it) }
            }
            merge(top)
            val topModel = modelMap.getValue(top.genClassName)
            // Keyed by the top model's view class, so if two top nodes share a view class, only
            // the later one stays.
            result[topModel.viewClassName] =
                modelMap.getValue(last.genClassName).copy(viewClassName = topModel.viewClassName, attrFuncInfoMap = attrFuncInfoMap)
        }
        return result
    }
}
