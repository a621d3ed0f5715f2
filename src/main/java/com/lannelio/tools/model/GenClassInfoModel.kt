/*
 * Wraps the generator class list that GenInfoHeadNode.createTree builds its tree from.
 */
package com.lannelio.tools.model

data class GenClassInfoModel(val viewGenClassModelList: List<ViewGenClassModel>)
