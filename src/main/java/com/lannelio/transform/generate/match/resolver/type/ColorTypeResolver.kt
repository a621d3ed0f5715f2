/*
 * Turns a color attribute value into generated code text. It acts only when the attribute model
 * reports a color and the value type is a color reference, a string reference or a raw source
 * string. In those cases it appends code fragments to the shared builder and returns a success
 * result built from that builder and the previous function body. Every other combination returns
 * null and leaves the builder untouched.
 */
package com.lannelio.transform.generate.match.resolver.type

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.generate.match.resolver.MatchResult
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.value.ValueInfo

class ColorTypeResolver: AttrTypeResolver {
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
        if (attrInfoModel.isColor()) {
            //属性 资源引用 颜色属性
            if (valueType == ValueType.REFERENCE_COLOR) {
                // Both reference branches append the same value-info type, reference kind and
                // resource id. They differ only in whether the color is then read from a color id
                // or a string id.
                stringBuilder.append(makeValueInfoType(12))
                stringBuilder.append(makeReferenceType(valueType))
                stringBuilder.append(makeResourceId(value))
                stringBuilder.append(makeColorById(value))
                return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
            }
            //属性 资源引用 字符串属性
            else if (valueType == ValueType.REFERENCE_STRING) {
                stringBuilder.append(makeValueInfoType(12))
                stringBuilder.append(makeReferenceType(valueType))
                stringBuilder.append(makeResourceId(value))
                stringBuilder.append(makeColorByStringId(value))
                return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
            }
            //属性 源字符串颜色属性
            else if (valueType == ValueType.SOURCE_STRING) {
                // A raw string has no resource behind it, so this branch skips the reference kind
                // and id and passes a different value-info type code.
                stringBuilder.append(makeValueInfoType(8))
                stringBuilder.append(makeColorByString(value))
                return makeResolverSucStateInfo(stringBuilder,lastFuncBodyContent)
            }
        }
        return null
    }
}
