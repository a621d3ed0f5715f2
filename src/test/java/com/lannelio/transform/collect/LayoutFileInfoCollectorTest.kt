/*
 * Checks that collect groups layout files by name and then by folder type, and copies resource
 * type names from the second map onto the file objects.
 */
package com.lannelio.transform.collect

import com.lannelio.transform.generate.model.LayoutFileInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class LayoutFileInfoCollectorTest {

    @Test
    fun groupsByNameThenTypeWithResourceTypeNames() {
        val main = LayoutFileInfo("main", "layout")
        val mainLand = LayoutFileInfo("main", "layout-land")
        val item = LayoutFileInfo("item", "layout")
        // Has the same name and type as item, so only one of the two can be kept.
        val itemAgain = LayoutFileInfo("item", "layout")
        val result = LayoutFileInfoCollector().collect(
            listOf(main, mainLand, item, itemAgain),
            mapOf("main" to mapOf("layout" to "layout_main", "layout-land" to "layout_land_main"))
        )

        assertEquals(setOf("main", "item"), result.keys)
        assertSame(mainLand, result.getValue("main").getValue("layout-land"))
        assertEquals("layout_main", main.resourceTypeName)
        assertEquals("layout_land_main", mainLand.resourceTypeName)
        // The later duplicate replaces the earlier one.
        assertSame(itemAgain, result.getValue("item").getValue("layout"))
        // With no entry in the map, the name stays at its empty default.
        assertEquals("", itemAgain.resourceTypeName)
    }
}
