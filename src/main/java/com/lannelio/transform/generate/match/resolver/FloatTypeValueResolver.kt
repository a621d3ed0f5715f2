/*
 * Turns one parsed attribute value into generated code for a float setter call. Attribute
 * references are checked first, then a missing value, which is inlined as 0f, then dimension
 * resource references, which emit a getDimension parameter line. Literal strings are split by unit
 * suffix. px values and unitless numbers are inlined as float literals. dp, dip, sp, mm, pt and in
 * values register an entry in fieldInfo.sizeMap through SizeTool and inline the name it returns.
 * Anything unmatched, including a suffix whose number fails to parse, yields an error result.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.tools.SizeTool
import com.lannelio.transform.generate.value.ValueInfo
import java.util.HashMap

/**
 * 1.file - 异常
 * 0.003921569 - float
 * 54sp,14px,7mm,98pt,298dp,44dip,34in
 */
class FloatTypeValueResolver : ValueResolver {

    override fun type(): String {
        return "float"
    }

    override fun resolve(
            viewTypeName: String,
            viewFieldName: String,
            layoutName: String,
            layoutType: String,
            attrFuncInfoModel: AttrFuncInfoModel,
            valueInfo: ValueInfo,
            attrInfoModel: AttrInfoModel,
            fieldInfo: FieldInfo,
            contextName: String,
            usedTempVarMap: HashMap<String, String>
    ): MatchResult {
        val valueType = valueInfo.valueType
        var value: String = valueInfo.value
        val funcBody = attrFuncInfoModel.funcBodyContent.substring(3).replace("\u9f15", viewFieldName)
        val stringBuilder = StringBuilder()

        // This check runs before the NULL and typedef checks, so an attribute reference succeeds
        // whatever flags attrInfoModel carries.
        if (valueInfo.isAttrReference) {
            stringBuilder.append(getAttrReferenceResolveState(contextName, valueInfo))
            stringBuilder.append(makeParamInit(attrFuncInfoModel, callAttrFloatReferenceMethod(contextName, value), usedTempVarMap))
            return makeResolverSucStateInfo(stringBuilder, toParamNameFuncBody(funcBody, attrFuncInfoModel), false)
        }

        if (valueType == ValueType.NULL) {
            // A missing value is inlined as 0f whatever typedef flags the attribute has.
            return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, "0f"), true)
        }

        // 可以支持lib引用
        if (attrInfoModel.isReference) {
            // This branch covers an attribute that is a reference but not a dimension, float or
            // fraction. The block below repeats it for those typedefs.
            if (valueType == ValueType.REFERENCE_DIMEN) {
                stringBuilder.append(makeParamInit(attrFuncInfoModel, "___resources.getDimension($value)", usedTempVarMap))
                return makeResolverSucStateInfo(stringBuilder, toParamNameFuncBody(funcBody, attrFuncInfoModel), false)
            }
        }

        // 可以支持dimen typedef
        // 可以支持float typedef
        // 可以支持fraction typedef
        if (attrInfoModel.isDimension || attrInfoModel.isFloat || attrInfoModel.isFraction) {
            if (valueType == ValueType.REFERENCE_DIMEN) {
                stringBuilder.append(makeParamInit(attrFuncInfoModel, "___resources.getDimension($value)", usedTempVarMap))
                return makeResolverSucStateInfo(stringBuilder, toParamNameFuncBody(funcBody, attrFuncInfoModel), false)
            }

            if (valueType == ValueType.SOURCE_STRING) {
                // Example: "14px" is cut to "14" and inlined as 14f with no unit conversion.
                if (value.endsWith("px")) {
                    value = value.substring(0, value.length - 2)
                    if (value.toFloatOrNull() != null) {
                        return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, value + "f"), true)
                    }
                } else if (value.endsWith("dp") || value.endsWith("dip")) {
                    // dip is three characters long and dp is two, so "44dip" and "44dp" both leave
                    // "44".
                    val length = if (value.endsWith("dp")) 2 else 3
                    value = value.substring(0, value.length - length)

                    if (value.toFloatOrNull() != null) {
                        val resId = SizeTool.makeDpFieldFloat(value)

                        // putIfAbsent keeps a single entry per generated name, so a repeated name
                        // keeps the first value stored for it.
                        fieldInfo.sizeMap.putIfAbsent(resId, SizeTool.makeDpValueFloat(value))
                        return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, resId), true)
                    }
                } else if (value.endsWith("sp")) {
                    value = value.substring(0, value.length - 2)
                    if (value.toFloatOrNull() != null) {
                        val resId = SizeTool.makeSpFieldFloat(value)

                        fieldInfo.sizeMap.putIfAbsent(resId, SizeTool.makeSpValueFloat(value))
                        return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, resId), true)
                    }
                } else if (value.endsWith("mm")) {
                    value = value.substring(0, value.length - 2)
                    if (value.toFloatOrNull() != null) {
                        val resId = SizeTool.makeMMFieldFloat(value)

                        fieldInfo.sizeMap.putIfAbsent(resId, SizeTool.makeMMValueFloat(value))
                        return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, resId), true)
                    }
                } else if (value.endsWith("pt")) {
                    value = value.substring(0, value.length - 2)
                    if (value.toFloatOrNull() != null) {
                        val resId = SizeTool.makePTFieldFloat(value)
                        fieldInfo.sizeMap.putIfAbsent(resId, SizeTool.makePTValueFloat(value))
                        return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, resId), true)
                    }
                } else if (value.endsWith("in")) {
                    value = value.substring(0, value.length - 2)
                    if (value.toFloatOrNull() != null) {
                        val resId = SizeTool.makeINFieldFloat(value)
                        fieldInfo.sizeMap.putIfAbsent(resId, SizeTool.makeINValueFloat(value))
                        return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, resId), true)
                    }
                } else {
                    // With no recognised suffix, a plain number such as "0.003921569" is inlined
                    // as 0.003921569f. Text such as "1.file" fails to parse and falls through to
                    // the error result.
                    if (value.toFloatOrNull() != null) {
                        return makeResolverSucStateInfo(stringBuilder, toBaseTypeFuncBody(funcBody, value + "f"), true)
                    }
                }
            }
        }

        // This is also reached when the number part of a suffixed value does not parse, for
        // example "abcdp".
        return makeResolverErrInfo(layoutName, layoutType, attrFuncInfoModel, valueInfo)
    }

}
