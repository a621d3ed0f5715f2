/*
 * Turns a dimension attribute value into generated code text. A dimen reference is looked up by
 * resource id. A raw string is split by its unit suffix (px, dp/dip, sp, mm, pt, in), and the rest
 * must parse as a float. For every unit except px, a field name and its computed value are
 * recorded in the shared fieldInfo.sizeMap, and the generated code uses that field name instead of
 * the literal. Each success path ends by appending an int-from-float conversion before building
 * the result. Anything unmatched returns null.
 */
package com.lannelio.transform.generate.match.resolver.type

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.match.resolver.MatchResult
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.tools.SizeTool
import com.lannelio.transform.generate.value.ValueInfo

class DimensionTypeResolver: AttrTypeResolver {
    override fun resolve(
        layoutName: String,
        layoutType: String,
        attrFuncInfoModel: AttrFuncInfoModel,
        valueInfo: ValueInfo,
        attrInfoModel: AttrInfoModel,
        valueType: ValueType,
        value: String,
        lastFuncBodyContent: String,
        fieldInfo: FieldInfo,
        contextName: String,
        stringBuilder: StringBuilder
    ): MatchResult? {
        // Working copy of the value: the branches below cut the unit suffix off it and pass on the
        // remaining number text.
        var xmlValue = value
        if (attrInfoModel.isDimension()) {
            //属性 资源引用 尺寸属性
            if (valueType == ValueType.REFERENCE_DIMEN) {
                // Unlike the color resolver, the dimen lookup is appended before the reference
                // kind and the resource id. This branch does no number check on the value.
                stringBuilder.append(makeValueInfoType(292))
                stringBuilder.append(makeDimenById(xmlValue))
                stringBuilder.append(makeReferenceType(valueType))
                stringBuilder.append(makeResourceId(xmlValue))

                //最后generate一遍生成int到代码中
                stringBuilder.append(makeIntFromFloat())
                return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
            }
            //属性 源字符串尺寸属性
            else if (valueType == ValueType.SOURCE_STRING) {
                //是否是px-->归属于float
                if (xmlValue.endsWith("px")) {
                    // Example: "12px" becomes "12". A bare "px" becomes "", which fails to parse,
                    // so nothing is appended and the method falls through to null.
                    xmlValue = xmlValue.substring(0, xmlValue.length - 2)
                    // The parsed float serves only as a validity check. The stripped text is what
                    // goes into the generated code.
                    val toFloat = xmlValue.toFloatOrNull()
                    if (toFloat != null) {
                        // Pixels are emitted as a literal float with no sizeMap entry, unlike the
                        // other units.
                        stringBuilder.append(makeValueInfoType(288))
                        stringBuilder.append(makeReferenceType(valueType))
                        stringBuilder.append(makeFloatByString(xmlValue))
                        //最后generate一遍生成int到代码中
                        stringBuilder.append(makeIntFromFloat())
                        return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
                    }
                }
                //是否是dp|dip-->归属于float
                else if (xmlValue.endsWith("dp") || xmlValue.endsWith("dip")) {
                    // A value such as "10dip" does not end with "dp", so it takes the 3-character
                    // branch. Example: "10dp" becomes "10", and "10dip" also becomes "10".
                    val endSuffixLength = if (xmlValue.endsWith("dp")) {
                        2
                    } else {
                        3
                    }
                    xmlValue = xmlValue.substring(0, xmlValue.length - endSuffixLength)
                    val toFloat = xmlValue.toFloatOrNull()
                    if (toFloat != null) {
                        // The field name is derived from the number text alone, so equal dp
                        // numbers from different attributes map to the same key.
                        val xmlFieldValue = SizeTool.makeDpFieldFloat(xmlValue)

                        //记录字段 float 到 sizeMap
                        fieldInfo.sizeMap.putIfAbsent(xmlFieldValue, SizeTool.makeDpValueFloat(xmlValue))
                        //生成一个dp字段float值到代码字符串中
                        stringBuilder.append(makeFloatByString(xmlFieldValue))
                        //最后generate一遍生成int到代码中
                        stringBuilder.append(makeIntFromFloat())
                        return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
                    }
                }
                //是否是sp-->归属于float
                else if (xmlValue.endsWith("sp")) {
                    // Example: "14sp" becomes "14", which is then used to build the sp field name
                    // and value.
                    xmlValue = xmlValue.substring(0, xmlValue.length - 2)
                    val toFloat = xmlValue.toFloatOrNull()
                    if (toFloat != null) {
                        val xmlFieldValue = SizeTool.makeSpFieldFloat(xmlValue)
                        //记录字段 float 到 sizeMap
                        fieldInfo.sizeMap.putIfAbsent(xmlFieldValue, SizeTool.makeSpValueFloat(xmlValue))
                        //生成一个sp字段float值到代码字符串中
                        stringBuilder.append(makeFloatByString(xmlFieldValue))
                        //最后generate一遍生成int到代码中
                        stringBuilder.append(makeIntFromFloat())
                        return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
                    }
                }
                //是否是mm-->归属于float
                else if (xmlValue.endsWith("mm")) {
                    // Same field-name pattern as dp and sp, using the mm helpers of SizeTool.
                    xmlValue = xmlValue.substring(0, xmlValue.length - 2)
                    val toFloat = xmlValue.toFloatOrNull()
                    if (toFloat != null) {
                        val xmlFieldValue = SizeTool.makeMMFieldFloat(xmlValue)
                        //记录字段 float 到 sizeMap
                        fieldInfo.sizeMap.putIfAbsent(xmlFieldValue, SizeTool.makeMMValueFloat(xmlValue))
                        //生成一个mm字段float值到代码字符串中
                        stringBuilder.append(makeFloatByString(xmlFieldValue))
                        //最后generate一遍生成int到代码中
                        stringBuilder.append(makeIntFromFloat())
                        return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
                    }
                }
                //是否是pt-->归属于float
                else if (xmlValue.endsWith("pt")) {
                    // Example: "6pt" becomes "6". putIfAbsent below keeps the first stored value
                    // when the same field name comes up again.
                    xmlValue = xmlValue.substring(0, xmlValue.length - 2)
                    val toFloat = xmlValue.toFloatOrNull()
                    if (toFloat != null) {
                        val xmlFieldValue = SizeTool.makePTFieldFloat(xmlValue)
                        //记录字段 float 到 sizeMap
                        fieldInfo.sizeMap.putIfAbsent(xmlFieldValue, SizeTool.makePTValueFloat(xmlValue))
                        //生成一个pt字段float值到代码字符串中
                        stringBuilder.append(makeFloatByString(xmlFieldValue))
                        //最后generate一遍生成int到代码中
                        stringBuilder.append(makeIntFromFloat())
                        return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
                    }
                }
                //是否是in-->归属于float
                else if (xmlValue.endsWith("in")) {
                    // The "in" suffix is two characters. Example: "1.5in" becomes "1.5".
                    xmlValue = xmlValue.substring(0, xmlValue.length - 2)
                    val toFloat = xmlValue.toFloatOrNull()
                    if (toFloat != null) {
                        val xmlFieldValue = SizeTool.makeINFieldFloat(xmlValue)
                        //记录字段 float 到 sizeMap
                        fieldInfo.sizeMap.putIfAbsent(xmlFieldValue, SizeTool.makeINValueFloat(xmlValue))
                        //生成一个in字段float值到代码字符串中
                        stringBuilder.append(makeFloatByString(xmlFieldValue))
                        //最后generate一遍生成int到代码中
                        stringBuilder.append(makeIntFromFloat())
                        return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
                    }
                }

            }
        }
        // Reached when the attribute is not a dimension, the value type is neither handled case,
        // the suffix is unknown (for example "10" or "wrap_content"), or the number fails to
        // parse. In every raw-string case nothing is appended before the parse check, so the
        // builder is unchanged.
        return null
    }
}
