/*
 * Packs a file or a whole directory tree into one zip archive at a destination path. zip checks
 * that the source exists and that the destination exists or can be created, then hands off to
 * zipDirectory or zipFile. Both open one ZipOutputStream and feed it to the recursive
 * zipFileOrDirectory, which writes one entry per regular file. A ZipTracker created per call
 * counts the entries written, and if it stays at zero the destination is deleted after the stream
 * closes. Failures are printed rather than thrown, so callers get no error back.
 */
package com.lorvodex.thread_lib.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class XYZipUtils {

    fun zip(srcFile : File, destFile : File) {
        // Returns without writing when the source is missing, or when the destination is missing
        // and the creation call gives null. && binds tighter than ||, so an existing destination
        // skips creation.
        if (!srcFile.exists() || !destFile.exists() && XYThreadFileUtils.createFileIfNotExist(destFile, false) == null) {
            return
        }
        if (srcFile.isDirectory) {
            zipDirectory(srcFile, destFile)
        } else {
            zipFile(srcFile, destFile)
        }
    }

    private fun zipDirectory(srcFile : File, destFile : File) {
        val tracker = ZipTracker()
        var zos: ZipOutputStream? = null
        try {
            zos = ZipOutputStream(FileOutputStream(destFile))

            // Each top-level child starts with an empty parentPath, so entry names are relative to
            // srcFile and leave out its own name: zipping directory "d" that holds "a/b.txt" gives
            // entry "a/b.txt".
            srcFile.listFiles()?.let {
                if (it.isNotEmpty()) {
                    for (file in it) {
                        zipFileOrDirectory(file, zos, tracker)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closed in finally so the stream is released even when an entry failed part-way.
                zos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // nothing was written, so drop the empty archive
            if (tracker.zero()) {
                destFile.delete()
            }
        }
    }

    private fun zipFile(srcFile : File, destFile : File) {
        val tracker = ZipTracker()
        var zos: ZipOutputStream? = null
        try {
            val stream = ZipOutputStream(FileOutputStream(destFile))
            zos = stream

            // A single file becomes one entry named by the file name alone, with no directory
            // prefix.
            zipFileOrDirectory(srcFile, stream, tracker)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                zos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (tracker.zero()) {
                destFile.delete()
            }
        }
    }

    /**
     * Writes srcFile as one entry, or recurses into it when it is a directory, adding the
     * directory name and "/" to parentPath at each level. Directories add no entries of their own,
     * so empty ones leave nothing in the archive. Returns false on an IOException while reading or
     * writing.
     */
    private fun zipFileOrDirectory(srcFile: File, zos: ZipOutputStream, tracker : ZipTracker, parentPath: String = ""): Boolean {
        var len: Int
        var bis: FileInputStream? = null
        try {
            if (srcFile.isDirectory) {
                srcFile.listFiles().run {
                    forEach {
                        zipFileOrDirectory(it, zos, tracker, parentPath + srcFile.name + "/")
                    }
                }

            } else {
                // Copies in 4096-byte chunks; read returns -1 at end of file, and only the len
                // bytes actually read are written.
                val bs = ByteArray(4096)
                bis = FileInputStream(srcFile)

                // The entry name keeps the path below the zipped directory, so files of the same
                // name in different subdirectories stay apart.
                zos.putNextEntry(ZipEntry(parentPath + srcFile.name))
                // Counted as soon as the entry opens, so an entry that fails mid-copy still counts
                // and keeps the archive from being deleted.
                tracker.plus()
                while (true) {
                    len = bis.read(bs)
                    if (len == -1) {
                        break
                    }
                    zos.write(bs, 0, len)
                }
                zos.closeEntry()
            }
        } catch (e: IOException) {
            return false
        } finally {
            try {
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Per-call counter; zero() stays true until plus() has been called at least once.
     */
    class ZipTracker {
        private var putEntryCount = 0
        fun plus() {
            putEntryCount ++
        }
        fun zero() = putEntryCount == 0
    }

}
