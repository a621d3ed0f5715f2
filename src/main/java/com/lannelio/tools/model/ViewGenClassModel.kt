package com.lannelio.tools.model

/**
 * One generator class: the view it creates, the generator classes it replaces and its attribute
 * functions by attribute name.
 */
data class ViewGenClassModel(
    val genClassName: String,
    val viewClassName: String,
    val replaceGenClassNames: List<String>,
    val attrFuncInfoMap: Map<String, AttrFuncInfoModel>
)
