/*
 * Rebuilds an output directory from scratch and copies each cached class file into one fixed
 * nested package folder inside it. Implementers get this default method without writing any code.
 */
package com.lannelio.transform.generate

import java.io.File

interface MakeGenJar {
    fun makeGenJar(layoutGenJarOutputFile: File, classGenCacheInfoList: MutableList<ClassGenCacheInfo>) {
        // Deleting the whole tree first means no files from an earlier run remain.
        if (layoutGenJarOutputFile.exists()) {
            layoutGenJarOutputFile.deleteRecursively()
        }
        layoutGenJarOutputFile.mkdirs()
        val layoutGenParentDir =
            File(layoutGenJarOutputFile, "com" + File.separator + "qxml_1" + File.separator + "_qxml__layout_gen")
        layoutGenParentDir.mkdirs()
        classGenCacheInfoList.forEach {
            val classFile = File(layoutGenParentDir, it.classCacheFile.name)
            // When two cache files share a name, the later one's bytes overwrite the earlier copy.
            classFile.createNewFile()
            val classFileBytes = it.classCacheFile.readBytes()
            classFile.writeBytes(classFileBytes)
        }

    }
}
