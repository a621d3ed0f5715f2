package com.lannelio.transform.generate.value

import com.lannelio.constant.ValueType

/**
 * One attribute value of a layout: the raw XML text for SOURCE_STRING, the Java expression of the
 * resource id for a reference ("R.dimen.margin"), of the attr id when isAttrReference ("R.attr.x"),
 * the int expression for ENUM and FLAG.
 */
data class ValueInfo(val valueType: ValueType, val value: String, val isAttrReference: Boolean = false)
