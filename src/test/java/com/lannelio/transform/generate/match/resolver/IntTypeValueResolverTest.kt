/*
 * Checks the Java that the int resolver writes for px values, unit sizes, dimen resources, plain
 * integers, enums, flags, NULL and theme attributes, and which values it rejects. Unit values
 * become int size fields that round the converted pixels, one field per distinct unit and number.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.constant.ValueType
import com.lannelio.transform.generate.model.FieldInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class IntTypeValueResolverTest {

    private val resolver = IntTypeValueResolver()

    @Test
    fun pixelsAreRounded() {
        // A px value is rounded to a whole number, 12.6 to 13.
        assertEquals(
            MatchResult(MatchType.MATCH, "view.setValue(13);"),
            resolver.resolveValue("dimension", ValueType.SOURCE_STRING, "12.6px")
        )
    }

    @Test
    fun unitsUseOneSizeFieldEach() {
        val fieldInfo = FieldInfo()
        // dp and dip share one field, and the point and minus sign are spelled p and m in names.
        val fields = listOf("16dp", "16dip", "2sp", "3mm", "4pt", "1.5in", "-2dp").map {
            val result = resolver.resolveValue("dimension", ValueType.SOURCE_STRING, it, fieldInfo = fieldInfo)
            // Size fields are passed inline, so every result here counts as a base type value.
            assertEquals(true, result.useBaseTypeValue, it)
            result.result.removePrefix("view.setValue(").removeSuffix(");")
        }

        assertEquals(
            listOf(
                "__size_dip_16_int", "__size_dip_16_int", "__size_sp_2_int", "__size_mm_3_int", "__size_pt_4_int",
                "__size_in_1p5_int", "__size_dip_m2_int"
            ), fields
        )
        // sizeMap keeps first-use order and holds one entry per distinct field.
        assertEquals(fields.distinct(), fieldInfo.sizeMap.keys.toList())
        assertEquals(
            "Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 2f, " +
                    "___resources.getDisplayMetrics()))", fieldInfo.sizeMap["__size_sp_2_int"]
        )
    }

    @Test
    fun otherSources() {
        // For the dimension format, a dimen resource is read as a pixel size into __temp_int.
        assertEquals(
            MatchResult(
                MatchType.MATCH,
                "int __temp_int = __context.getResources().getDimensionPixelSize(R.dimen.d);\nview.setValue(__temp_int);",
                useBaseTypeValue = false
            ),
            resolver.resolveValue("dimension", ValueType.REFERENCE_DIMEN, "R.dimen.d")
        )
        // 08 is written as 8, because Java reads a leading zero as octal and would reject 08.
        assertEquals("view.setValue(8);", resolver.resolveValue("integer", ValueType.SOURCE_STRING, "08").result)
        // With the reference format, the resource id itself is passed.
        assertEquals("view.setValue(R.dimen.d);", resolver.resolveValue("reference", ValueType.REFERENCE_DIMEN, "R.dimen.d").result)
        // ENUM and FLAG values are passed unchanged as their int expressions, and NULL gives 0.
        assertEquals("view.setValue(0x11);", resolver.resolveValue("dimension|enum", ValueType.ENUM, "0x11").result)
        assertEquals("view.setValue(5);", resolver.resolveValue("flags", ValueType.FLAG, "5").result)
        assertEquals("view.setValue(0);", resolver.resolveValue("integer", ValueType.NULL, "").result)
        // A theme attribute is resolved, then its data is converted to a pixel size.
        assertEquals(
            "__context.getTheme().resolveAttribute(R.attr.a, ___typedValue, true);\n" +
                    "int __temp_int = android.util.TypedValue.complexToDimensionPixelSize(___typedValue.data, " +
                    "__context.getResources().getDisplayMetrics());\nview.setValue(__temp_int);",
            resolver.resolveValue("dimension", ValueType.NULL, "R.attr.a", true).result
        )
    }

    @Test
    fun unknownSuffixOrBadNumberDoesNotMatch() {
        // An unknown unit, a non-number before dp, and a decimal with no unit all fail.
        listOf("16qq", "abcdp", "1.5").forEach {
            assertEquals(MatchType.UN_MATCH, resolver.resolveValue("dimension|integer", ValueType.SOURCE_STRING, it).matchType, it)
        }
        // A FLAG value is rejected when the format is only integer.
        assertEquals(MatchType.UN_MATCH, resolver.resolveValue("integer", ValueType.FLAG, "1").matchType)
    }
}
