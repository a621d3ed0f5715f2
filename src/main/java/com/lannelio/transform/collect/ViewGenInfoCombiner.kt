/*
 * Builds the tree in one shared GenInfoHeadNode from the model, then returns its combine result;
 * combine runs only after createTree.
 */
package com.lannelio.transform.collect

import com.lannelio.tools.model.GenClassInfoModel
import com.lannelio.tools.model.ViewGenClassModel

import java.util.HashMap

object ViewGenInfoCombiner {
    private val genInfoHeadNode = GenInfoHeadNode()

    fun viewGenInfoCombine(genClassInfoModel: GenClassInfoModel): HashMap<String, ViewGenClassModel> {
        genInfoHeadNode.createTree(genClassInfoModel)
        //执行合并操作
        return genInfoHeadNode.combine()
    }
}
