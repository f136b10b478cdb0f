package com.lorvodex.xywebview.webview.core

import android.app.Application

import java.io.File

object WebViewCoreUtil {

    /**
     * 获取存放的目录，根据外部文件目录和 dirName 拼接路径，不存在则创建
     * @param app Application
     * @param dirName String 路径
     * @return File 最后路径 ${storage}/directory
     */
    fun getExternalFileDir(app: Application, dirName: String): File {
        // If external storage is unavailable the parent is null, and the path becomes dirName
        // alone, relative to the working directory.
        val dirFile = File(app.getExternalFilesDir(null)?.absolutePath, dirName)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        return dirFile
    }

}
