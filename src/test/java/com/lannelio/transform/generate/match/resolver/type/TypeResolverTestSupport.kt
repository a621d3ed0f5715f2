/*
 * Holds shared fixtures for the resolver tests: the LAST_BODY statement that each resolver must
 * append, and an extension that calls resolve with a fixed layout, attribute and context.
 */
package com.lannelio.transform.generate.match.resolver.type

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.match.resolver.MatchResult
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.value.ValueInfo

const val LAST_BODY = "view.setValue(___attrValueInfo);"

/**
 * valueType goes both into the ValueInfo and in as its own argument, and the format becomes the
 * AttrInfoModel. Tests can pass their own builder and FieldInfo to inspect what was written.
 */
fun AttrTypeResolver.resolveValue(
    format: String,
    valueType: ValueType,
    value: String,
    stringBuilder: StringBuilder = StringBuilder(),
    fieldInfo: FieldInfo = FieldInfo()
): MatchResult? = resolve(
    "activity_main", "layout", AttrFuncInfoModel("app:value", "int", "///"), ValueInfo(valueType, value),
    AttrInfoModel(format), valueType, value, LAST_BODY, fieldInfo, "__context", stringBuilder
)
