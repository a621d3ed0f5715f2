package com.lannelio.transform.generate.match.resolver

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.value.ValueInfo
import java.util.HashMap

/**
 * Resolves one value for an attribute function `view.setValue(value);` of the resolver's type.
 */
fun ValueResolver.resolveValue(
    format: String,
    valueType: ValueType,
    value: String,
    isAttrReference: Boolean = false,
    fieldInfo: FieldInfo = FieldInfo(),
    usedTempVarMap: HashMap<String, String> = HashMap()
): MatchResult = resolve(
    "android.view.View", "view", "activity_main", "layout",
    AttrFuncInfoModel("app:value", type(), "///\u9f15.setValue(\u9f16);"),
    ValueInfo(valueType, value, isAttrReference), AttrInfoModel(format), fieldInfo, "__context", usedTempVarMap
)
