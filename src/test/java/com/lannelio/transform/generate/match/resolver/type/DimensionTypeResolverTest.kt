/*
 * Checks that DimensionTypeResolver sets ___attrValueInfo.floatValue and then rounds it into
 * intValue, whatever the source of the dimension is. Pixel literals become float constants, and
 * dimen resources are read with getDimension. Other units are replaced by named size fields that
 * are recorded in the FieldInfo passed in. Unknown units, malformed numbers and formats other than
 * dimension give null and write nothing to the builder.
 */
package com.lannelio.transform.generate.match.resolver.type

import com.lannelio.constant.ValueType
import com.lannelio.transform.generate.match.resolver.MatchResult
import com.lannelio.transform.generate.match.resolver.MatchType
import com.lannelio.transform.generate.model.FieldInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class DimensionTypeResolverTest {

    private val resolver = DimensionTypeResolver()

    /**
     * Every dimension body ends with this rounding step, so each expected string reuses it.
     */
    private val toInt = "___attrValueInfo.intValue = Math.round(___attrValueInfo.floatValue);\n$LAST_BODY"

    @Test
    fun pixelsAreFloatLiterals() {
        val head = "___attrValueInfo.type = 288;\n___attrValueInfo.referenceType = ${ValueType.SOURCE_STRING.ordinal};\n"
        assertEquals(
            MatchResult(MatchType.MATCH, head + "___attrValueInfo.floatValue = 12f;\n" + toInt),
            resolver.resolveValue("dimension", ValueType.SOURCE_STRING, "12px")
        )
        assertEquals(
            head + "___attrValueInfo.floatValue = 12.5f;\n" + toInt,
            resolver.resolveValue("dimension", ValueType.SOURCE_STRING, "12.5px")!!.result
        )
    }

    @Test
    fun dimenResourceIsReadById() {
        assertEquals(
            "___attrValueInfo.type = 292;\n___attrValueInfo.floatValue = ___resources.getDimension(R.dimen.d);\n" +
                    "___attrValueInfo.referenceType = ${ValueType.REFERENCE_DIMEN.ordinal};\n" +
                    "___attrValueInfo.resourceId = R.dimen.d;\n" + toInt,
            resolver.resolveValue("dimension", ValueType.REFERENCE_DIMEN, "R.dimen.d")!!.result
        )
    }

    @Test
    fun unitsUseOneSizeFieldEach() {
        // All six calls share one FieldInfo so that its sizeMap gathers entries from every call.
        // 16dp and 16dip both map to __size_dip_16_float, which gives five distinct bodies and
        // five map entries.
        val fieldInfo = FieldInfo()
        val bodies = listOf("16dp", "16dip", "2sp", "3mm", "4pt", "5in").map {
            resolver.resolveValue("dimension", ValueType.SOURCE_STRING, it, fieldInfo = fieldInfo)!!.result
        }

        assertEquals(
            listOf("__size_dip_16_float", "__size_dip_16_float", "__size_sp_2_float", "__size_mm_3_float",
                "__size_pt_4_float", "__size_in_5_float").map { "___attrValueInfo.floatValue = $it;\n$toInt" }, bodies
        )
        assertEquals(bodies.distinct().size, fieldInfo.sizeMap.size)
        // Each stored entry is the runtime expression that converts the number with
        // TypedValue.applyDimension, here for 5 inches.
        assertEquals(
            "android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_IN, 5f, " +
                    "___resources.getDisplayMetrics())", fieldInfo.sizeMap["__size_in_5_float"]
        )
    }

    @Test
    fun unknownOrBadValuesGiveNull() {
        val builder = StringBuilder()
        // 16qq has an unknown unit, px has no number, and abcdp has a non-numeric number. Each
        // value is passed as the assertion message.
        listOf("16qq", "px", "abcdp").forEach {
            assertNull(resolver.resolveValue("dimension", ValueType.SOURCE_STRING, it, builder), it)
        }
        assertNull(resolver.resolveValue("float", ValueType.SOURCE_STRING, "16dp", builder))
        assertEquals("", builder.toString())
    }
}
