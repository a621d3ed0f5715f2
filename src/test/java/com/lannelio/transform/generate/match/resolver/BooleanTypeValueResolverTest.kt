/*
 * Checks the Java that the boolean resolver writes for literals, bool and string resources and
 * theme attributes. It also checks the error for a format with no boolean part. Each value goes
 * into the body view.setValue(value); built by resolveValue.
 */
package com.lannelio.transform.generate.match.resolver

import com.lannelio.constant.ValueType
import com.lannelio.transform.generate.GenResult
import com.lannelio.transform.generate.ViewGenResultInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.util.HashMap

class BooleanTypeValueResolverTest {

    private val resolver = BooleanTypeValueResolver()

    @Test
    fun literalIsInlined() {
        // Literals are compared ignoring case, so TRUE gives true, any other word such as yes
        // gives false, and a NULL value gives true.
        assertEquals(
            MatchResult(MatchType.MATCH, "view.setValue(true);"),
            resolver.resolveValue("boolean", ValueType.SOURCE_STRING, "TRUE")
        )
        assertEquals("view.setValue(false);", resolver.resolveValue("boolean", ValueType.SOURCE_STRING, "yes").result)
        assertEquals("view.setValue(true);", resolver.resolveValue("boolean", ValueType.NULL, "").result)
    }

    @Test
    fun resourcesGoThroughATempVariableDeclaredOnce() {
        // One map is shared by all three calls, as in one generated method, so only the first call
        // declares __temp_boolean.
        val used = HashMap<String, String>()
        val first = resolver.resolveValue("boolean", ValueType.REFERENCE_BOOLEAN, "R.bool.b", usedTempVarMap = used)
        val second = resolver.resolveValue("boolean", ValueType.REFERENCE_STRING, "R.string.s", usedTempVarMap = used)
        val attr = resolver.resolveValue("boolean", ValueType.NULL, "R.attr.a", true, usedTempVarMap = used)

        // A bool resource is read with getBoolean, a string resource counts as true only when it
        // equals "true" exactly, and an attribute is true when its data is nonzero. Results that
        // use the temp variable are not marked as base type values.
        assertEquals(
            MatchResult(
                MatchType.MATCH,
                "boolean __temp_boolean = ___resources.getBoolean(R.bool.b);\nview.setValue(__temp_boolean);",
                useBaseTypeValue = false
            ), first
        )
        assertEquals(
            "__temp_boolean = \"true\".equals(__context.getString(R.string.s));\nview.setValue(__temp_boolean);",
            second.result
        )
        assertEquals(
            "__context.getTheme().resolveAttribute(R.attr.a, ___typedValue, true);\n" +
                    "__temp_boolean = ___typedValue.data != 0;\nview.setValue(__temp_boolean);",
            attr.result
        )
    }

    @Test
    fun nonBooleanAttributeDoesNotMatch() {
        // The format "integer" has no boolean part, so nothing is written and the report carries
        // the default layout name and type.
        val result = resolver.resolveValue("integer", ValueType.SOURCE_STRING, "true")

        assertEquals(MatchType.UN_MATCH, result.matchType)
        assertEquals("", result.result)
        val info: ViewGenResultInfo = result.ignoreInfo!!
        assertEquals(GenResult.VALUE_MATCH_ERROR, info.genResult)
        assertEquals("activity_main" to "layout", info.layoutName to info.layoutType)
        assertEquals(true, info.message.contains("app:value") && info.message.contains("'true'"))
    }
}
