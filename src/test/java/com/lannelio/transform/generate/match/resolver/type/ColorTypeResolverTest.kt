/*
 * Checks that ColorTypeResolver turns a color attribute value into generated Java statements that
 * fill ___attrValueInfo and end with the shared LAST_BODY call. Each test calls the resolveValue
 * helper, which fixes the layout, attribute and context arguments, so only the format, the value
 * type and the raw value change. A literal becomes a parseColor call. A resource reference becomes
 * a resources lookup by its id. Any other input gives null.
 */
package com.lannelio.transform.generate.match.resolver.type

import com.lannelio.constant.ValueType
import com.lannelio.transform.generate.match.resolver.MatchResult
import com.lannelio.transform.generate.match.resolver.MatchType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ColorTypeResolverTest {

    private val resolver = ColorTypeResolver()

    @Test
    fun literalColorIsParsed() {
        assertEquals(
            MatchResult(
                MatchType.MATCH,
                "___attrValueInfo.type = 8;\n" +
                        "___attrValueInfo.color = android.graphics.Color.parseColor(\"#ff0000\");\n$LAST_BODY"
            ),
            resolver.resolveValue("color", ValueType.SOURCE_STRING, "#ff0000")
        )
    }

    @Test
    fun resourcesAreReadByTheirId() {
        // Every reference is expected to start with the same three lines, which differ only in the
        // reference type's ordinal and the id text, so the header is built once with placeholders.
        val head = "___attrValueInfo.type = 12;\n___attrValueInfo.referenceType = %d;\n___attrValueInfo.resourceId = %s;\n"
        assertEquals(
            head.format(ValueType.REFERENCE_COLOR.ordinal, "R.color.c") +
                    "___attrValueInfo.color = ___resources.getColor(R.color.c);\n$LAST_BODY",
            resolver.resolveValue("color", ValueType.REFERENCE_COLOR, "R.color.c")!!.result
        )
        // A string resource is accepted when the format lists color among other formats, as in
        // color|reference, and its text is passed to parseColor at runtime.
        assertEquals(
            head.format(ValueType.REFERENCE_STRING.ordinal, "R.string.s") +
                    "___attrValueInfo.color = android.graphics.Color.parseColor(___resources.getString(R.string.s));\n$LAST_BODY",
            resolver.resolveValue("color|reference", ValueType.REFERENCE_STRING, "R.string.s")!!.result
        )
    }

    @Test
    fun otherAttributesOrValueTypesGiveNull() {
        // The builder starts with text so the last check can prove that null results leave the
        // caller's builder unchanged.
        val builder = StringBuilder("kept")
        assertNull(resolver.resolveValue("dimension", ValueType.SOURCE_STRING, "#ff0000", builder))
        assertNull(resolver.resolveValue("color", ValueType.REFERENCE_DIMEN, "R.dimen.d", builder))
        assertEquals("kept", builder.toString())
    }
}
