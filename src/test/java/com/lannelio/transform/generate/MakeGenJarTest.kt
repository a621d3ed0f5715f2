/*
 * Checks that makeGenJar copies each cached class file byte for byte into a fixed package folder
 * under the output directory, keeping file names.
 */
package com.lannelio.transform.generate

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class MakeGenJarTest {

    @Test
    fun copiesCacheFilesUnderTheGenPackage(@TempDir dir: File) {
        // Each file gets distinct bytes, so the content checks can tell the two copies apart.
        val first = File(dir, "Layout_main.class").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val second = File(dir, "Layout_item.class").apply { writeBytes(byteArrayOf(4)) }
        val output = File(dir, "out")

        // An empty object is enough because makeGenJar has a default body in MakeGenJar.
        object : MakeGenJar {}.makeGenJar(output, mutableListOf(ClassGenCacheInfo(first), ClassGenCacheInfo(second)))

        val genDir = File(output, "com/qxml_1/_qxml__layout_gen")
        // list() returns null when the folder is missing, which fails the test here.
        assertEquals(setOf("Layout_main.class", "Layout_item.class"), genDir.list()!!.toSet())
        assertArrayEquals(byteArrayOf(1, 2, 3), File(genDir, "Layout_main.class").readBytes())
        assertArrayEquals(byteArrayOf(4), File(genDir, "Layout_item.class").readBytes())
    }
}
