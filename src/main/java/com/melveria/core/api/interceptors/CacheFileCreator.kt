/*
 * File operations the POST response cache goes through, so that file creation, reading and writing
 * can be swapped out.
 */
package com.melveria.core.api.interceptors

import java.io.File
import java.io.IOException

interface CacheFileCreator {
    fun createFile(fileName: String): File

    @Throws(IOException::class)
    fun writeText(file: File, text: String)

    @Throws(IOException::class)
    fun readText(file: File): String
}
