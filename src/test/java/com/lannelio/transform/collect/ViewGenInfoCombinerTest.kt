/*
 * Checks how generator classes are merged per view class. The helper gen gives every attribute
 * body "///" plus its class name, so each assertion shows which class supplied a function. The
 * tests cover a replace chain listed out of order, sibling replacers of one class, and a later
 * call that must not carry over an earlier call's views.
 */
package com.lannelio.transform.collect

import com.lannelio.tools.model.AttrFuncInfoModel
import com.lannelio.tools.model.GenClassInfoModel
import com.lannelio.tools.model.ViewGenClassModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ViewGenInfoCombinerTest {

    private fun gen(name: String, view: String, replaces: List<String>, vararg attrs: String) = ViewGenClassModel(
        name, view, replaces, attrs.associateWith { AttrFuncInfoModel(it, "int", "///$name") }
    )

    private fun bodies(model: ViewGenClassModel) = model.attrFuncInfoMap.mapValues { it.value.funcBodyContent }

    @Test
    fun mergesAChainOfReplacersPerView() {
        val result = ViewGenInfoCombiner.viewGenInfoCombine(
            GenClassInfoModel(
                listOf(
                    gen("C", "TextView", listOf("B"), "c", "textSize"),
                    gen("A", "TextView", emptyList(), "a", "b", "textSize"),
                    gen("Image", "ImageView", emptyList(), "src"),
                    gen("B", "TextView", listOf("A"), "b", "textSize")
                )
            )
        )

        assertEquals(setOf("TextView", "ImageView"), result.keys)
        val textView = result.getValue("TextView")
        // The last replacer in the chain names the merged model.
        assertEquals("C", textView.genClassName)
        // a comes from A, b from B over A, and textSize and c from C; map equality ignores order.
        assertEquals(mapOf("a" to "///A", "b" to "///B", "textSize" to "///C", "c" to "///C"), bodies(textView))
        assertEquals("Image", result.getValue("ImageView").genClassName)
    }

    @Test
    fun eachCallCombinesOnlyItsOwnModelAndLaterSiblingReplacersWin() {
        // An earlier call with an unrelated view, whose ImageView must not show up in the next
        // result.
        ViewGenInfoCombiner.viewGenInfoCombine(GenClassInfoModel(listOf(gen("Image", "ImageView", emptyList(), "src"))))

        val result = ViewGenInfoCombiner.viewGenInfoCombine(
            GenClassInfoModel(
                listOf(
                    gen("A", "TextView", emptyList(), "a", "b"),
                    gen("B1", "TextView", listOf("A"), "b", "x"),
                    gen("B2", "TextView", listOf("A"), "x")
                )
            )
        )

        assertEquals(setOf("TextView"), result.keys)
        // B1 and B2 both replace A; B2 comes later, so it names the result and its x overrides
        // B1's.
        assertEquals("B2", result.getValue("TextView").genClassName)
        assertEquals(mapOf("a" to "///A", "b" to "///B1", "x" to "///B2"), bodies(result.getValue("TextView")))
    }
}
