/*
 * Points to one compiled class file that MakeGenJar copies into its output.
 */
package com.lannelio.transform.generate

import java.io.File

data class ClassGenCacheInfo(val classCacheFile: File)
