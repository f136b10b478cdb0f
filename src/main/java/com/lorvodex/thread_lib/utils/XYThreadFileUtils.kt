/*
 * Manages the library's storage folder and a per-process text file for long task info, plus small
 * helpers to create, write, clear and delete files. The folder path is resolved once, lazily,
 * preferring the app's external files directory and falling back to internal files, and the info
 * file path is built from it. cleanAndCreateTaskExeInfoFile gives a fresh empty file,
 * writeFileFromString overwrites or appends, and deleteAllTaskInfoFiles removes files whose paths
 * contain the prefix. Most helpers catch exceptions, print them and return null or false.
 */
package com.lorvodex.thread_lib.utils

import android.os.SystemClock
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.core.FileUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileFilter
import java.io.FileWriter
import java.io.IOException
import java.util.Date

internal object XYThreadFileUtils {

    const val LONG_TASK_INFO_FILENAME_PREFIX = "long_task_info"

    val mThreadLibBasePath: String? by lazy {
        createFolderIfNotExist("thread_lib")
    }

    /**
     * Computed once, so every call in a process sees the same name, e.g. long_task_info_<formatted
     * date>_123456.txt; null if no base folder exists.
     */
    val mTaskExeInfoFilePath: String? by lazy {
        if (mThreadLibBasePath == null) {
            return@lazy null
        }
        return@lazy "$mThreadLibBasePath/" +
                "${LONG_TASK_INFO_FILENAME_PREFIX}_" +
                "${XYThreadUtils.dateFormat.format(Date())}_" +
                "${SystemClock.uptimeMillis()}.txt"
    }

    fun deleteAllTaskInfoFiles() {
        try {
            // Any file under the base folder whose absolute path contains the prefix matches,
            // including the current process's own file.
            FileUtils.deleteFilesInDirWithFilter(mThreadLibBasePath, FileFilter { file ->
                return@FileFilter if (file.absolutePath != null) {
                    file.absolutePath.contains(LONG_TASK_INFO_FILENAME_PREFIX)
                } else {
                    false
                }
            })
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun cleanAndCreateTaskExeInfoFile(): File {
        // Throws NullPointerException when no base folder could be resolved.
        val file = File(mTaskExeInfoFilePath!!)
        if (file.exists()) {
            file.delete()
        }
        createFileIfNotExist(mTaskExeInfoFilePath!!, false)
        return file
    }

    //创建文件夹，然后返回文件夹的绝对路径
    fun createFolderIfNotExist(foldName: String): String? {
        // 如果外存空间可用
        var appFilePath = XYUtilsCenter.app.getExternalFilesDir(foldName)?.absolutePath
        // The fallback yields <filesDir>/thread_lib when external storage is unavailable.
        if (appFilePath == null) {

            //如果外存空间不可用，尝试使用设备内部存储
            val internalFilePath = XYUtilsCenter.app.filesDir?.absolutePath
            if (!internalFilePath.isNullOrEmpty()) {
                appFilePath = "$internalFilePath/$foldName"
            }
        }

        if (appFilePath != null) {
            createFileIfNotExist(appFilePath, true)
        }
        return appFilePath
    }

    fun createFileIfNotExist(file: File?, isFolder: Boolean): File? {
        if (file == null) {
            return file
        }
        // For example, asking for a folder where a regular file already sits returns null without
        // touching that file.
        if (file.exists() && isFolder != file.isDirectory) {
            //如果文件或者文件夹已经存在，不允许强制创建
            return null
        }
        try {
            return if (isFolder) {
                file.mkdirs()
                file
            } else {
                File(file.parent).mkdirs()
                // createNewFile returns false for a file that already exists; that result is
                // ignored, so the existing file is returned unchanged.
                file.createNewFile()
                file
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun createFileIfNotExist(filePath: String, isFolder: Boolean): File? {
        return createFileIfNotExist(File(filePath), isFolder)
    }

    fun cleanTextFileContent(file: File) {
        if (!file.exists()) {
            return
        }
        try {
            // A FileWriter opened without append truncates the file to zero length, and writing
            // the empty string adds nothing.
            FileWriter(file).apply {
                write("")
                flush()
            }.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun writeFileFromString(file: File?, content: String?, append: Boolean = false): Boolean {
        if (file == null || content == null) {
            return false
        }
        // Creates the file and its parent folders first; a null result means the path is a
        // directory or creation failed.
        if (createFileIfNotExist(file, false) == null) {
            return false
        }
        try {
            val writer = BufferedWriter(FileWriter(file, append))
            try {
                writer.write(content)
                return true
            } finally {
                try {
                    writer.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    fun cleanDir(dirPath: String): Boolean {
        return cleanDir(File(dirPath))
    }

    fun cleanDir(dirFile: File): Boolean {
        try {
            if (!dirFile.exists()) {
                return true
            }
            if (!dirFile.isDirectory) {
                return false
            }
            val files: Array<out File> = dirFile.listFiles()
            if (files.isNullOrEmpty()) {
                return true
            }
            // Recurses into subfolders, emptying them but keeping the folders themselves, and
            // returns false at the first entry that cannot be deleted.
            files.forEach { file: File ->
                if (file.isFile) {
                    if (!file.delete()) {
                        return false
                    }
                } else if (file.isDirectory) {
                    if (!cleanDir(file)) {
                        return false
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return true
    }
}
