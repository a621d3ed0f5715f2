/*
 * Gives type resolvers one set of statement builders for filling the run-time value holder named
 * by VALUE_INFO_NAME. A resolver appends holder assignments to the shared StringBuilder, then
 * appends the attribute's function body through makeResolverSucStateInfo. The body therefore reads
 * a holder that is already filled. Colors and dimensions are read through ___resources, which the
 * generated method must have in scope.
 */
package com.lannelio.transform.generate.match.resolver.type

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.match.resolver.MatchResult
import com.lannelio.transform.generate.match.resolver.MatchType
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.value.ValueInfo

/**
 * Writes the code that loads one attribute value into the run-time value holder VALUE_INFO_NAME,
 * which lastFuncBodyContent then reads. Each helper gives one Java statement that sets one field of
 * the holder: type (flags), referenceType (the ValueType's ordinal), resourceId, color, floatValue
 * and intValue.
 */
interface AttrTypeResolver {

    companion object {
        const val VALUE_INFO_NAME = "___attrValueInfo"
    }

    /**
     * Returns null, with stringBuilder untouched, when this resolver doesn't take the value.
     */
    fun resolve(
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
    ): MatchResult?

    fun makeValueInfoType(type: Int) = "$VALUE_INFO_NAME.type = $type;\n"

    /**
     * Stores the ordinal, for example 4 for REFERENCE_COLOR, so reordering ValueType changes the
     * numbers written into generated code.
     */
    fun makeReferenceType(valueType: ValueType) = "$VALUE_INFO_NAME.referenceType = ${valueType.ordinal};\n"

    fun makeResourceId(value: String) = "$VALUE_INFO_NAME.resourceId = $value;\n"

    fun makeColorById(value: String) = "$VALUE_INFO_NAME.color = ___resources.getColor($value);\n"

    /**
     * The string resource is parsed when the code runs, and Color.parseColor throws on text it
     * can't read.
     */
    fun makeColorByStringId(value: String) =
        "$VALUE_INFO_NAME.color = android.graphics.Color.parseColor(___resources.getString($value));\n"

    /**
     * For example, #FF0000 becomes Color.parseColor("#FF0000"), checked only when the code runs.
     */
    fun makeColorByString(value: String) = "$VALUE_INFO_NAME.color = android.graphics.Color.parseColor(\"$value\");\n"

    fun makeDimenById(value: String) = "$VALUE_INFO_NAME.floatValue = ___resources.getDimension($value);\n"

    /**
     * A number becomes a float literal; a size field name is read as it is.
     */
    fun makeFloatByString(value: String): String {
        // For example, "1.5" becomes "1.5f", while "__size_dip_2_float" stays as it is.
        val floatValue = if (value.toFloatOrNull() != null) value + "f" else value
        return "$VALUE_INFO_NAME.floatValue = $floatValue;\n"
    }

    /**
     * Must follow a floatValue assignment. Math.round on a float gives an int rounded half up, for
     * example 12.6 to 13.
     */
    fun makeIntFromFloat() = "$VALUE_INFO_NAME.intValue = Math.round($VALUE_INFO_NAME.floatValue);\n"

    fun makeResolverSucStateInfo(stringBuilder: StringBuilder, lastFuncBodyContent: String): MatchResult {
        stringBuilder.append(lastFuncBodyContent)
        return MatchResult(MatchType.MATCH, stringBuilder.toString())
    }
}
