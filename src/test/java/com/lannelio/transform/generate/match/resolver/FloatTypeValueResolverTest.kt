/*
 * Checks the Java that the float resolver writes for px and plain numbers, unit sizes, dimen
 * resources and theme attributes, and which values it rejects. Unit values go through shared size
 * fields rather than inline expressions.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.constant.ValueType
import com.lannelio.transform.generate.model.FieldInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FloatTypeValueResolverTest {

    private val resolver = FloatTypeValueResolver()

    @Test
    fun pixelsAndPlainNumbersAreInlined() {
        // A px value and a plain number are written as float literals, so 14px becomes 14f, and a
        // NULL value gives 0f.
        assertEquals(
            MatchResult(MatchType.MATCH, "view.setValue(14f);"),
            resolver.resolveValue("dimension", ValueType.SOURCE_STRING, "14px")
        )
        assertEquals("view.setValue(0.003921569f);", resolver.resolveValue("float", ValueType.SOURCE_STRING, "0.003921569").result)
        assertEquals("view.setValue(0f);", resolver.resolveValue("float", ValueType.NULL, "").result)
    }

    @Test
    fun unitsUseOneSizeFieldEach() {
        val fieldInfo = FieldInfo()
        val bodies = listOf("44dip", "44dp", "54sp", "7mm", "98pt", "34in").map {
            resolver.resolveValue("dimension", ValueType.SOURCE_STRING, it, fieldInfo = fieldInfo).result
        }

        assertEquals(
            listOf("__size_dip_44_float", "__size_dip_44_float", "__size_sp_54_float", "__size_mm_7_float",
                "__size_pt_98_float", "__size_in_34_float").map { "view.setValue($it);" }, bodies
        )
        // dip and dp share __size_dip_44_float, so six values leave five fields.
        assertEquals(5, fieldInfo.sizeMap.size)
        // Each field holds the applyDimension expression for its unit and number.
        assertEquals(
            "android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_MM, 7f, " +
                    "___resources.getDisplayMetrics())", fieldInfo.sizeMap["__size_mm_7_float"]
        )
    }

    @Test
    fun resourcesAndAttributesAreReadAtRunTime() {
        // A dimen resource is read with getDimension into __temp_float for both the reference and
        // fraction formats, and that result is not marked as a base type value.
        val expected = "float __temp_float = ___resources.getDimension(R.dimen.d);\nview.setValue(__temp_float);"
        assertEquals(expected, resolver.resolveValue("reference", ValueType.REFERENCE_DIMEN, "R.dimen.d").result)
        assertEquals(
            MatchResult(MatchType.MATCH, expected, useBaseTypeValue = false),
            resolver.resolveValue("fraction", ValueType.REFERENCE_DIMEN, "R.dimen.d")
        )
        // A theme attribute is resolved first, then read as a float or converted as a dimension.
        assertEquals(
            "__context.getTheme().resolveAttribute(R.attr.a, ___typedValue, true);\n" +
                    "float __temp_float = (___typedValue.type == android.util.TypedValue.TYPE_FLOAT ? " +
                    "___typedValue.getFloat() : ___typedValue.getDimension(__context.getResources().getDisplayMetrics()));\n" +
                    "view.setValue(__temp_float);",
            resolver.resolveValue("float", ValueType.NULL, "R.attr.a", true).result
        )
    }

    @Test
    fun badValuesDoNotMatch() {
        // abc isn't a number, and the integer format doesn't allow a float value.
        assertEquals(MatchType.UN_MATCH, resolver.resolveValue("dimension", ValueType.SOURCE_STRING, "abcpx").matchType)
        assertEquals(MatchType.UN_MATCH, resolver.resolveValue("integer", ValueType.SOURCE_STRING, "1").matchType)
    }
}
