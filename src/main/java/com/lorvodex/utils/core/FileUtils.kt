package com.lorvodex.utils.core

import java.io.File
import java.io.FileFilter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {
    /**
     * Zips a file, or a folder with everything in it, into zipPath.
     */
    @JvmStatic
    fun zip(srcPath: String, zipPath: String): Boolean {
        val src = File(srcPath)
        if (!src.exists()) return false
        File(zipPath).parentFile?.mkdirs()
        ZipOutputStream(File(zipPath).outputStream().buffered()).use { out ->
            src.walkTopDown().filter { it.isFile }.forEach { file ->
                val name = if (src.isFile) src.name else src.name + "/" + file.relativeTo(src).path
                out.putNextEntry(ZipEntry(name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return true
    }

    /**
     * Deletes the files and folders of dir that the filter accepts; false if one could not be
     * deleted.
     */
    @JvmStatic
    fun deleteFilesInDirWithFilter(dir: String?, filter: FileFilter): Boolean {
        val files = dir?.let { File(it).listFiles(filter) } ?: return dir != null
        return files.all { it.deleteRecursively() }
    }
}
