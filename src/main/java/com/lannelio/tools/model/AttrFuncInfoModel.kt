package com.lannelio.tools.model

/**
 * One attribute function of a generator class. funcBodyContent starts with a three-character
 * header, then the statements, where \u9f15 stands for the view and \u9f16 for the value of type
 * paramType.
 */
data class AttrFuncInfoModel(val attrName: String, val paramType: String, val funcBodyContent: String)
