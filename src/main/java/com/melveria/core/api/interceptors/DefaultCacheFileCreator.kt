/*
 * Implements CacheFileCreator directly on java.io.File, building a File from the given path and
 * reading or writing its whole text at once.
 */
package com.melveria.core.api.interceptors

import java.io.File
import java.io.IOException

class DefaultCacheFileCreator : CacheFileCreator {
    override fun createFile(fileName: String) = File(fileName)

    @Throws(IOException::class)
    override fun writeText(file: File, text: String) =
        file.writeText(text)

    @Throws(IOException::class)
    override fun readText(file: File) =
        file.readText()
}
