/*
 * Runs the attribute pipeline by hand. Two generator models for TextView are combined, and the
 * resolver matching the merged textSize function's parameter type is chosen. The command-line
 * value is then turned into code. The program prints the chosen generator class and resolver,
 * every size field the resolver added, and the generated statements or the mismatch message.
 */
package com.lannelio.example

import com.lannelio.constant.ValueType
import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.tools.model.GenClassInfoModel
import com.lannelio.tools.model.ViewGenClassModel
import com.lannelio.transform.AttrInfoModel
import com.lannelio.transform.collect.ViewGenInfoCombiner
import com.lannelio.transform.generate.match.resolver.BooleanTypeValueResolver
import com.lannelio.transform.generate.match.resolver.FloatTypeValueResolver
import com.lannelio.transform.generate.match.resolver.IntTypeValueResolver
import com.lannelio.transform.generate.model.FieldInfo
import com.lannelio.transform.generate.value.ValueInfo

/**
 * Resolves android:textSize="<first argument, 16sp by default>" of a TextView whose generator class
 * is replaced by another, and prints the generated code.
 */
fun main(args: Array<String>) {
    val value = args.firstOrNull() ?: "16sp"
    val base = ViewGenClassModel(
        "TextViewGen", "android.widget.TextView", emptyList(), mapOf(
            "android:textSize" to AttrFuncInfoModel("android:textSize", "int", "///\u9f15.setTextSize(\u9f16);"),
            "android:maxLines" to AttrFuncInfoModel("android:maxLines", "int", "///\u9f15.setMaxLines(\u9f16);")
        )
    )
    // Replaces TextViewGen and redefines textSize with a float parameter, leaving maxLines to the
    // base.
    val replacer = ViewGenClassModel(
        "PixelTextViewGen", "android.widget.TextView", listOf("TextViewGen"), mapOf(
            "android:textSize" to AttrFuncInfoModel(
                "android:textSize", "float",
                "///\u9f15.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, \u9f16);"
            )
        )
    )
    // As the combiner tests expect, the replacer's textSize wins and names the result, so
    // PixelTextViewGen is printed. getValue throws if no model covers TextView.
    val viewModel = ViewGenInfoCombiner.viewGenInfoCombine(GenClassInfoModel(listOf(base, replacer)))
        .getValue("android.widget.TextView")
    val attrFunc = viewModel.attrFuncInfoMap.getValue("android:textSize")
    // Picks the float resolver for the merged function; first throws if no resolver's type
    // matches.
    val resolver = listOf(BooleanTypeValueResolver(), IntTypeValueResolver(), FloatTypeValueResolver())
        .first { it.type() == attrFunc.paramType }
    val fieldInfo = FieldInfo()
    // As in the float resolver tests, 16sp adds the field __size_sp_16_float, and the body passes
    // that field in place of the value.
    val result = resolver.resolve(
        "android.widget.TextView", "textView1", "activity_main", "layout", attrFunc,
        ValueInfo(ValueType.SOURCE_STRING, value), AttrInfoModel("dimension"), fieldInfo, "__context", HashMap()
    )
    println("generator class: ${viewModel.genClassName}, resolver: ${resolver.type()}, ${result.matchType}")
    fieldInfo.sizeMap.forEach { (name, expression) -> println("field $name = $expression;") }
    // A mismatch leaves result empty, so its message is printed instead.
    println(result.result.ifEmpty { result.ignoreInfo?.message })
}
