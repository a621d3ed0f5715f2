/*
 * Turns one parsed attribute value into generated source for an int-typed setter call on a view
 * and returns it wrapped in a MatchResult. resolve tries its cases in a fixed order: attribute
 * references, null, reference attributes, dimensions, integers, then enum or flag attributes. The
 * first branch that accepts the value returns, and a value that no branch accepts ends in an error
 * result. Literals are spliced into the setter body directly, while runtime lookups first
 * initialise a parameter through makeParamInit with usedTempVarMap. Dimension units other than px
 * are registered in fieldInfo.sizeMap and referenced by a generated field name.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.tools.SizeTool
import com.lannelio.transform.generate.value.ValueInfo
import kotlin.math.roundToInt

class IntTypeValueResolver : ValueResolver {

    override fun type() = "int"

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
        var value = valueInfo.value
        // Setter body template: the first three characters are dropped and every occurrence of the
        // marker character is replaced with viewFieldName before any branch fills in the argument.
        val funcBody = attrFuncInfoModel.funcBodyContent.substring(3).replace(
            "\u9f15", viewFieldName
        )
        val codeBuilder = StringBuilder()

        //有@{...} => ParamNameFuncBody
        if (valueInfo.isAttrReference) {
            // The int is read at runtime: the resolve state comes first, then the parameter
            // initialisation that uses it, then the body that refers to the parameter name, so
            // this order must be kept. The result passes false, unlike the branches that inline a
            // literal.
            codeBuilder.append(getAttrReferenceResolveState(contextName, valueInfo))
            codeBuilder.append(
                makeParamInit(
                    attrFuncInfoModel,
                    callAttrIntReferenceMethod(contextName, value),
                    usedTempVarMap
                )
            )
            codeBuilder.append(funcBody.toParamNameFuncBody(attrFuncInfoModel))
            return makeResolverSucStateInfo(codeBuilder, false)
        }


        //null => @BaseTypeValue
        if (valueType == ValueType.NULL) {
            // A null value becomes the literal 0 in the setter call.
            codeBuilder.append(
                funcBody.toBaseTypeFuncBody("0")
            )
            return makeResolverSucStateInfo(codeBuilder, true)
        }


        //												isReference
        if (attrInfoModel.isReference && valueType < ValueType.ENUM) {
            codeBuilder.append(funcBody.toBaseTypeFuncBody(value))
            return makeResolverSucStateInfo(codeBuilder, true)
        }

        //												isDimension
        if (attrInfoModel.isDimension) {
            if (valueType == ValueType.REFERENCE_DIMEN) {
                //引用的dimen
                codeBuilder.append(
                    makeParamInit(
                        attrFuncInfoModel,
                        "__context.getResources().getDimensionPixelSize($value)",
                        usedTempVarMap
                    )
                )
                codeBuilder.append(funcBody.toParamNameFuncBody(attrFuncInfoModel))
                return makeResolverSucStateInfo(codeBuilder, false)
            } else if (valueType == ValueType.SOURCE_STRING) {
                //源生字符串
                if (value.endsWith("px")) {
                    // Pixels are inlined after rounding: "12.5px" strips to "12.5", parses as
                    // 12.5f and roundToInt gives 13. If the number does not parse, nothing is
                    // returned and control falls through to the integer and enum checks with value
                    // already stripped.
                    value = value.substring(0, value.length - 2)
                    value.toFloatOrNull()?.let {
                        codeBuilder.append(
                            funcBody.toBaseTypeFuncBody(
                                it.roundToInt().toString()
                            )
                        )
                        return makeResolverSucStateInfo(codeBuilder, true)
                    }
                } else if (value.endsWith("dp") || value.endsWith("dip")) {
                    val suffixLength =
                        if (value.endsWith("dp")) 2 else 3  // "dp": 2 chars, "dip": 3 chars
                    // For "16dip" the three-character suffix leaves "16"; "16dp" loses two and
                    // also leaves "16".
                    value = value.substring(0, value.length - suffixLength)
                    value.toFloatOrNull()?.let {_ ->
                        val dpFieldInt = SizeTool.makeDpFieldInt(value)
                        // putIfAbsent keeps the first entry, so repeated uses of the same dp value
                        // share one generated field; the setter receives that field name, not a
                        // number.
                        fieldInfo.sizeMap.putIfAbsent(dpFieldInt, SizeTool.makeDpValueInt(value))
                        codeBuilder.append(
                            funcBody.toBaseTypeFuncBody(dpFieldInt)
                        )
                        return makeResolverSucStateInfo(codeBuilder, true)
                    }
                } else if (value.endsWith("sp")) {
                    value = value.substring(0, value.length - 2)
                    value.toFloatOrNull()?.let {_ ->
                        val spFieldInt = SizeTool.makeSpFieldInt(value)
                        // Same scheme as dp: each sp field name is stored once in sizeMap and
                        // inlined as the argument.
                        fieldInfo.sizeMap.putIfAbsent(spFieldInt, SizeTool.makeSpValueInt(value))
                        codeBuilder.append(
                            funcBody.toBaseTypeFuncBody(spFieldInt)
                        )
                        return makeResolverSucStateInfo(codeBuilder, true)
                    }
                } else if (value.endsWith("mm")) {
                    value = value.substring(0, value.length - 2)
                    value.toFloatOrNull()?.let {_ ->
                        val mmFieldInt = SizeTool.makeMMFieldInt(value)
                        fieldInfo.sizeMap.putIfAbsent(mmFieldInt, SizeTool.makeMMValueInt(value))
                        codeBuilder.append(
                            funcBody.toBaseTypeFuncBody(mmFieldInt)
                        )
                        return makeResolverSucStateInfo(codeBuilder, true)
                    }
                } else if (value.endsWith("pt")) {
                    value = value.substring(0, value.length - 2)
                    value.toFloatOrNull()?.let {_ ->
                        val ptFieldInt = SizeTool.makePTFieldInt(value)
                        fieldInfo.sizeMap.putIfAbsent(ptFieldInt, SizeTool.makePTValueInt(value))
                        codeBuilder.append(
                            funcBody.toBaseTypeFuncBody(ptFieldInt)
                        )
                        return makeResolverSucStateInfo(codeBuilder, true)
                    }
                } else if (value.endsWith("in")) {
                    // Checked after every other suffix; "2in" strips to "2", and a value like
                    // "main" strips to "ma", fails to parse and falls through.
                    value = value.substring(0, value.length - 2)
                    value.toFloatOrNull()?.let {_ ->
                        val inFieldInt = SizeTool.makeINFieldInt(value)
                        fieldInfo.sizeMap.putIfAbsent(inFieldInt, SizeTool.makeINValueInt(value))
                        codeBuilder.append(
                            funcBody.toBaseTypeFuncBody(inFieldInt)
                        )
                        return makeResolverSucStateInfo(codeBuilder, true)
                    }
                }
            } else if (valueType == ValueType.ENUM || valueType == ValueType.FLAG) {
                //如果是枚举或者flag,直接使用
                codeBuilder.append(funcBody.toBaseTypeFuncBody(value))
                return makeResolverSucStateInfo(codeBuilder, true)
            }
        }

        //												isInteger
        if (attrInfoModel.isInteger) {
            // The source string must parse as a whole Int; "1.5" or "12dp" gives null here and
            // moves on to the enum or flag check, then to the error result.
            if (valueType == ValueType.SOURCE_STRING) {
                // The parsed number is written, not the original text, so "08" becomes "8".
                value.toIntOrNull()?.let {
                    codeBuilder.append(funcBody.toBaseTypeFuncBody(it.toString()))
                    return makeResolverSucStateInfo(codeBuilder, true)
                }
            } else if (valueType < ValueType.ENUM) {
                // Other value types declared before ENUM are inserted as given, without parsing.
                codeBuilder.append(funcBody.toBaseTypeFuncBody(value))
                return makeResolverSucStateInfo(codeBuilder, true)
            }
        }

        //												isEnum
        //												isFlag
        if (attrInfoModel.isEnum || attrInfoModel.isFlag) {
            // Enum or flag attributes accept only enum or flag values, whose text is inlined
            // unchanged.
            if ((valueType == ValueType.ENUM || valueType == ValueType.FLAG)) {
                codeBuilder.append(funcBody.toBaseTypeFuncBody(value))
                return makeResolverSucStateInfo(codeBuilder, true)
            }
        }
        // Reached only when every branch above declined the value.
        return makeResolverErrInfo(layoutName, layoutType, attrFuncInfoModel, valueInfo)
    }
}
