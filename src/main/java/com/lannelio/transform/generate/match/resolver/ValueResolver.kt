/*
 * Holds the helpers that value resolvers share when turning one layout attribute value into Java
 * statements for an attribute function body. A resolver puts either the literal value or a temp
 * variable in place of the value placeholder. It declares that variable through makeParamInit,
 * using a map shared across one generated method. Theme attributes are first resolved into
 * ___typedValue and then read by the callAttr helpers. Every outcome is a MatchResult: MATCH with
 * the code, or UN_MATCH with an empty string and a VALUE_MATCH_ERROR report.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.GenResult
import com.lannelio.transform.generate.ViewGenResultInfo
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.value.ValueInfo
import java.util.HashMap

/**
 * Stands for the value in an attribute function body.
 */
const val VALUE_PLACEHOLDER = "\u9f16"

/**
 * The theme attribute holder that the generated method declares beside __context and ___resources.
 */
const val TYPED_VALUE_NAME = "___typedValue"

/**
 * Replaces every placeholder, so a body that uses the value twice gets it twice, and a body
 * without one comes back unchanged.
 */
fun String.toBaseTypeFuncBody(value: String): String = replace(VALUE_PLACEHOLDER, value)

/**
 * Puts the temp variable in place of the value; for example, paramType float gives __temp_float.
 */
fun String.toParamNameFuncBody(model: AttrFuncInfoModel): String = toBaseTypeFuncBody(paramName(model))

/**
 * The temp variable that holds a value of the function's parameter type.
 */
private fun paramName(model: AttrFuncInfoModel) = "__temp_" + model.paramType

/**
 * Turns one attribute value into the Java code of its attribute function, for the functions whose
 * parameter type is type().
 */
interface ValueResolver {

    /**
     * The paramType this resolver serves; it also names the type in the mismatch message.
     */
    fun type(): String

    fun resolve(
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
    ): MatchResult

    fun toBaseTypeFuncBody(funcBody: String, value: String): String = funcBody.toBaseTypeFuncBody(value)

    fun toParamNameFuncBody(funcBody: String, model: AttrFuncInfoModel): String = funcBody.toParamNameFuncBody(model)

    /**
     * Declares the temp variable the first time the method uses it, and assigns it after.
     */
    fun makeParamInit(model: AttrFuncInfoModel, expression: String, usedTempVarMap: HashMap<String, String>): String {
        val name = paramName(model)
        // Java rejects a second declaration of a local in one method. So with paramType boolean,
        // the first call gives "boolean __temp_boolean = x;" and later calls with the same map
        // give "__temp_boolean = x;".
        if (usedTempVarMap.containsKey(name)) {
            return "$name = $expression;\n"
        }
        usedTempVarMap[name] = model.paramType
        return "${model.paramType} $name = $expression;\n"
    }

    fun getAttrReferenceResolveState(contextName: String, valueInfo: ValueInfo): String {
        // resolveRefs is true, so an attribute that points at a resource yields the final value.
        // This statement must come before any callAttr expression reads the holder.
        return "$contextName.getTheme().resolveAttribute(${valueInfo.value}, $TYPED_VALUE_NAME, true);\n"
    }

    fun callAttrBooleanReferenceMethod(contextName: String, value: String): String {
        return "$TYPED_VALUE_NAME.data != 0"
    }

    fun callAttrIntReferenceMethod(contextName: String, value: String): String {
        return "android.util.TypedValue.complexToDimensionPixelSize($TYPED_VALUE_NAME.data, " +
                "$contextName.getResources().getDisplayMetrics())"
    }

    fun callAttrFloatReferenceMethod(contextName: String, value: String): String {
        // A float-typed attribute is read as it is; any other type is treated as a dimension and
        // converted to pixels.
        return "($TYPED_VALUE_NAME.type == android.util.TypedValue.TYPE_FLOAT ? $TYPED_VALUE_NAME.getFloat() : " +
                "$TYPED_VALUE_NAME.getDimension($contextName.getResources().getDisplayMetrics()))"
    }

    fun makeResolverSucStateInfo(builder: StringBuilder, funcBody: String, useBaseTypeValue: Boolean): MatchResult {
        builder.append(funcBody)
        return makeResolverSucStateInfo(builder, useBaseTypeValue)
    }

    fun makeResolverSucStateInfo(builder: StringBuilder, useBaseTypeValue: Boolean): MatchResult {
        return MatchResult(MatchType.MATCH, builder.toString(), useBaseTypeValue = useBaseTypeValue)
    }

    fun makeResolverErrInfo(
        layoutName: String,
        layoutType: String,
        model: AttrFuncInfoModel,
        valueInfo: ValueInfo
    ): MatchResult {
        val message = "attribute ${model.attrName} of type ${type()} does not match the value '${valueInfo.value}'"
        // For example, attribute app:value with the value true, sent to the boolean resolver,
        // gives "attribute app:value of type boolean does not match the value 'true'".
        return MatchResult(
            MatchType.UN_MATCH, "", ViewGenResultInfo(GenResult.VALUE_MATCH_ERROR, layoutName, layoutType, message)
        )
    }
}
