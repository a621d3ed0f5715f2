/*
 * Turns one parsed attribute value into generated code for a boolean setter call, choosing a
 * branch by how the value was written. Attribute references and resource references first add a
 * parameter-initialisation line to the buffer, then call the function body with that parameter
 * name. A literal string or a missing value is written straight into the body as true or false.
 * Any other case, or an attribute not flagged as boolean, returns an error result.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.value.ValueInfo
import java.util.HashMap

class BooleanTypeValueResolver : ValueResolver {

    override fun type(): String {
        return "boolean"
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
        val value = valueInfo.value
        val funcBody = attrFuncInfoModel.funcBodyContent.substring(3).replace("\u9f15", viewFieldName)
        val buffer = StringBuilder()
        if (attrInfoModel.isBoolean) {
            // 可以支持布尔typedef
            if (valueInfo.isAttrReference) {
                buffer.append(getAttrReferenceResolveState(contextName, valueInfo))
                buffer.append(makeParamInit(attrFuncInfoModel, callAttrBooleanReferenceMethod(contextName, value), usedTempVarMap))
                // The last argument is false in the branches that fill buffer with setup code and
                // true in the branches that inline a literal.
                return makeResolverSucStateInfo(buffer, toParamNameFuncBody(funcBody, attrFuncInfoModel), false)
            }

            if (valueType == ValueType.REFERENCE_STRING) {
                buffer.append(makeParamInit(attrFuncInfoModel, "\"true\".equals(__context.getString($value))", usedTempVarMap))
                return makeResolverSucStateInfo(buffer, toParamNameFuncBody(funcBody, attrFuncInfoModel), false)
            }

            if (valueType == ValueType.SOURCE_STRING) {
                // The comparison ignores case, so "TRUE" gives true and any other text, such as
                // "yes", gives false.
                return makeResolverSucStateInfo(buffer, toBaseTypeFuncBody(funcBody, value.equals("true", true).toString()), true)
            }

            if (valueType == ValueType.REFERENCE_BOOLEAN) {
                buffer.append(makeParamInit(attrFuncInfoModel, "___resources.getBoolean($value)", usedTempVarMap))
                return makeResolverSucStateInfo(buffer, toParamNameFuncBody(funcBody, attrFuncInfoModel), false)
            }

            if (valueType == ValueType.NULL) {
                // An absent value is treated as true.
                return makeResolverSucStateInfo(buffer, toBaseTypeFuncBody(funcBody, "true"), true)
            }
        }
        return makeResolverErrInfo(layoutName, layoutType, attrFuncInfoModel, valueInfo)
    }
}
