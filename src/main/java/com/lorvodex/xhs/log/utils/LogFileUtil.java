/*
 * Packs log files into zip archives, and also measures sizes, deletes file trees and extracts
 * zips. The String overloads check the paths, then hand a File pair to a dispatcher. The
 * dispatcher picks single-file, category, per-process-folder or whole-directory packing, and every
 * packing path writes its entries through zipFileOrDirectory, which counts them on a per-call
 * ZipTracker. Each packing method opens the output stream first. In its finally block it deletes
 * the output file when the tracker counted no entries, so no empty archive is left behind.
 * Extraction runs through unzipFile, unzipChildFile and the createOrExists helpers.
 */
package com.lorvodex.xhs.log.utils;

import android.text.TextUtils;

import com.lorvodex.xhs.log.XHSLog;
import com.lorvodex.xhs.xylog.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class LogFileUtil {

    /**
     * Counts the entries put into one archive; each packing call makes a fresh instance so its
     * finally block can tell whether the archive stayed empty.
     */
    static class ZipTracker {
        private int putEntryCount = 0;

        public void plus() {
            putEntryCount += 1;
        }

        public boolean zero() {
            return putEntryCount == 0;
        }
    }

    public static void zip(String inputFilePath, String outputFilePath) {
        zip(inputFilePath, outputFilePath, null);
    }

    public static void zip(String inputFilePath, String outputFilePath, String category) {
        zip(inputFilePath, outputFilePath, category, null);
    }

    /**
     * Returns without creating anything when checkZipParam rejects the paths, for example an empty
     * path or an input that does not exist.
     */
    public static void zip(String inputFilePath, String outputFilePath, String category,  ZipFilter zipFilter) {
        if (!checkZipParam(inputFilePath, outputFilePath)) {
            return;
        }
        File inputFile = new File(inputFilePath);
        File outputFile = new File(outputFilePath);
        zip(inputFile, outputFile, category, zipFilter);
    }

    /**
     * The category check comes before the filter, so a directory with a non-empty category is
     * packed flat by zipCategory even when zipType is -2; a plain file always goes to zipFile.
     */
    public static void zip(File inputFile, File outputFile, String category, ZipFilter zipFilter) {
        if (inputFile.isFile()) {
            zipFile(inputFile, outputFile, category, zipFilter);
        } else {
            if (!TextUtils.isEmpty(category)) { //zip category
                zipCategory(inputFile, outputFile, category);
            } else if (zipFilter != null && zipFilter.zipType() == -2) { //zip all process log
                zipAllProcess(inputFile, outputFile, zipFilter);
            } else { // zip directory
                zipDirectory(inputFile, outputFile, zipFilter);
            }
        }
    }

    /**
     * True only when both paths are non-empty, the input exists, and the output's parent exists or
     * could be made; a bare name such as "out.zip" has no parent and is rejected.
     */
    private static boolean checkZipParam(String inputFilePath, String outputFilePath) {
        if (TextUtils.isEmpty(inputFilePath) || TextUtils.isEmpty(outputFilePath)) {
            return false;
        }
        File inputFile = new File(inputFilePath);
        if (!inputFile.exists()) {
            return false;
        }
        File outputFile = new File(outputFilePath);
        if (outputFile.getParentFile() == null) {
            return false;
        }
        if (!outputFile.getParentFile().exists()) {
            return outputFile.getParentFile().mkdirs();
        }
        return true;
    }

    //单文件压缩
    public static void zipFile(File inputFile, File outputFile, String category, ZipFilter zipFilter) {
        ZipOutputStream zipOutputStream = null;
        ZipTracker zipTracker = new ZipTracker();
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(outputFile));
            // The output stream is already open here, so a file the filter rejects still leaves an
            // output file; the tracker stays at zero and the finally block deletes it.
            if (zipFilter != null && !zipFilter.zipEnable(inputFile)) {
                return;
            }
            zipFileOrDirectory(zipTracker, zipOutputStream, inputFile, category);
        } catch (FileNotFoundException e) {
            XHSLog.e("LogFileUtilZip", e);
            XHSLog.reportError(e);
        } finally {
            try {
                if (null != zipOutputStream) {
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                XHSLog.e("LogFileUtilZip", e);
                XHSLog.reportError(e);
            }
            // This runs after close, so the empty archive file is removed both on early returns
            // and when opening the stream failed.
            if (zipTracker.zero()) {
                outputFile.delete();
            }
        }
    }

    //压缩根目录下所有进程日志
    public static void zipAllProcess(File inputDir, File outputFile, ZipFilter zipFilter) {
        ZipOutputStream zipOutputStream = null;
        ZipTracker zipTracker = new ZipTracker();
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(outputFile));
            File[] files = inputDir.listFiles();
            // An empty or unreadable root returns early; the finally block then deletes the empty
            // archive.
            if (files == null || files.length == 0) {
                return;
            }
            // Each subdirectory of the root counts as one process folder; plain files at the root
            // and empty subdirectories are skipped.
            for (File processDir : files) {
                if (processDir != null && processDir.isDirectory()
                        && processDir.listFiles() != null
                        && processDir.listFiles().length != 0) {
                    int zipCount = 0;
                    // Backups are kept per process folder, so each folder falls back on its own
                    // rejected files regardless of what other folders packed.
                    ArrayList<File> backupFiles = null;
                    if (zipFilter != null && zipFilter.backupCount() > 0) {
                        backupFiles = new ArrayList<>();
                    }
                    File[] list = processDir.listFiles();
                    // After this sort both accepted files and backups come in descending
                    // createLogTime order.
                    sortFileByTime(list);
                    int length = list.length;
                    for (int i = 0; i < length; i++) {
                        File logFile = list[i];
                        if (zipFilter != null && !zipFilter.zipEnable(logFile)) {
                            // For example, with backupCount 2 and rejected files A, B, C in sorted
                            // order, A and B are kept and C is dropped.
                            if (backupFiles != null && backupFiles.size() < zipFilter.backupCount()) {
                                backupFiles.add(logFile);
                            }
                        } else {
                            zipFileOrDirectory(zipTracker, zipOutputStream, logFile, processDir.getName() + "/");
                            zipCount++;
                        }
                    }
                    // Backups are packed only when the filter accepted nothing in this folder; if
                    // even one file passed, the rejected files stay out.
                    if (zipCount == 0) {
                        if (backupFiles != null && backupFiles.size() > 0) {
                            for (File backupFile : backupFiles) {
                                XHSLog.d("LogFileUtilZip", "zip backupFiles " + backupFile);
                                zipFileOrDirectory(zipTracker, zipOutputStream, backupFile, processDir.getName() + "/");
                            }
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            XHSLog.e("LogFileUtilZip", e);
            XHSLog.reportError(e);
        } finally {
            try {
                if (null != zipOutputStream) {
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                XHSLog.e("LogFileUtilZip", e);
                XHSLog.reportError(e);
            }
            if (zipTracker.zero()) {
                outputFile.delete();
            }
        }
    }
    //按category压缩目录下所有日志文件
    public static void zipCategory(File inputDir, File outputFile, String category) {
        ZipOutputStream zipOutputStream = null;
        ZipTracker zipTracker = new ZipTracker();
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(outputFile));
            File[] files = inputDir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                // No filter applies here and subdirectories are skipped; each direct plain file
                // becomes an entry named category followed by the file name.
                if (file != null && !file.isDirectory()) {
                    zipFileOrDirectory(zipTracker, zipOutputStream, file, category);
                }
            }
        } catch (FileNotFoundException e) {
            XHSLog.e("LogFileUtilZip", e);
            XHSLog.reportError(e);
        } finally {
            try {
                if (null != zipOutputStream) {
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                XHSLog.e("LogFileUtilZip", e);
                XHSLog.reportError(e);
            }
            if (zipTracker.zero()) {
                outputFile.delete();
            }
        }
    }

    //压缩整个目录
    public static void zipDirectory(File inputDir, File outputFile, ZipFilter zipFilter) {
        // Counts accepted top-level items; an accepted directory counts once even though it may
        // add many entries.
        int zipCount = 0;
        ZipOutputStream zipOutputStream = null;
        ZipTracker zipTracker = new ZipTracker();
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(outputFile));
            File[] files = inputDir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            ArrayList<File> backupFiles = null;
            if (zipFilter != null && zipFilter.backupCount() > 0) {
                backupFiles = new ArrayList<>();
            }
            sortFileByTime(files);
            int length = files.length;
            for (int i = 0; i < length; i++) {
                File logFile = files[i];
                if (zipFilter != null && !zipFilter.zipEnable(logFile)) {
                    if (backupFiles != null && backupFiles.size() < zipFilter.backupCount()) {
                        backupFiles.add(logFile);
                    }
                } else {
                    // The empty prefix puts top-level files at the archive root, and accepted
                    // subdirectories recurse with their own name as a folder.
                    zipFileOrDirectory(zipTracker, zipOutputStream, logFile, "");
                    zipCount++;
                }
            }
            // As in zipAllProcess, the kept backups are packed only when no top-level item was
            // accepted.
            if (zipCount == 0) {
                if (backupFiles != null && backupFiles.size() > 0) {
                    for (File backupFile : backupFiles) {
                        XHSLog.d("LogFileUtilZip", "zip backupFiles " + backupFile);
                        zipFileOrDirectory(zipTracker, zipOutputStream, backupFile, "");
                    }
                }
            }
        } catch (FileNotFoundException e) {
            XHSLog.e("LogFileUtilZip", e);
            XHSLog.reportError(e);
        } finally {
            try {
                if (null != zipOutputStream) {
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                XHSLog.e("LogFileUtilZip", e);
                XHSLog.reportError(e);
            }
            if (zipTracker.zero()) {
                outputFile.delete();
            }
        }
    }

    /**
     * Writes one entry per plain file and recurses into directories, growing the name prefix as it
     * goes; returns false when an IOException occurs at this level.
     */
    private static boolean zipFileOrDirectory(ZipTracker zipTracker, ZipOutputStream zipOutputStream, File inputFile, String category) {
        boolean success = true;
        FileInputStream fileInputStream = null;
        try {
            if (!inputFile.isDirectory()) {
                byte[] buf = new byte[4096];
                fileInputStream = new FileInputStream(inputFile);
                // The prefix is joined directly to the name, so it needs a trailing "/" to act as
                // a folder: "logs/" with "a.txt" gives "logs/a.txt", while "logs" gives
                // "logsa.txt".
                String fileName = category + inputFile.getName();
                zipOutputStream.putNextEntry(new ZipEntry(fileName));
                // The count goes up right after the entry is opened, before its bytes are copied,
                // so an entry whose copy fails still keeps the archive from being deleted.
                zipTracker.plus();
                int numRead = 0;
                while ((numRead = fileInputStream.read(buf)) != -1) {
                    zipOutputStream.write(buf, 0, numRead);
                }
                // Closing the entry completes it so the next putNextEntry starts a separate entry.
                zipOutputStream.closeEntry();
            } else {
                File[] files = inputFile.listFiles();
                for (int i = 0;i  < files.length; i++) {
                    // For example, prefix "" and directory "p" holding "a.log" yield the entry
                    // "p/a.log".
                    String pref = category + inputFile.getName() + "/";
                    zipFileOrDirectory(zipTracker, zipOutputStream, files[i], pref);
                }
            }
        } catch (IOException e) {
            XHSLog.e("LogFileUtilZip", e);
            XHSLog.reportError(e);
            success = false;
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    XHSLog.e("LogFileUtilZip", e);
                    XHSLog.reportError(e);
                }
            }
        }
        return success;
    }

    /**
     * Sorts in place by LogUtils.INSTANCE.createLogTime, larger values first: compare returns -1
     * when f1's value is larger. Arrays with fewer than two elements are left as they are and
     * nothing is logged.
     */
    public static void sortFileByTime(File[] files) {
        if (files != null && files.length > 1) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    long diff = LogUtils.INSTANCE.createLogTime(f2) -
                            LogUtils.INSTANCE.createLogTime(f1);
                    // The long difference is mapped to -1, 0 or 1 rather than cast to int, because
                    // narrowing it could flip its sign.
                    if (diff == 0) {
                        return 0;
                    }
                    if (diff < 0) {
                        return -1;
                    }
                    return 1;
                }
            });
            final StringBuilder orderBuilder = new StringBuilder();
            for (int i=0; i<files.length; i++) {
                orderBuilder.append(files[i].getName());
            }
            // Names are joined without separators, in sorted order, so the log line shows the
            // order the packers will use.
            XHSLog.d("LogFileUtilZip", "Sort result" + orderBuilder.toString());
        }
    }

    /**
     * Sums byte lengths recursively; null, missing or empty directories give 0. For example, a
     * folder with files of 10 and 20 bytes and a subfolder holding 5 bytes gives 35.
     */
    public static long getFileSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        } else {
            long size = 0;
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length == 0) {
                return size;
            }
            for (File f : fileList) {
                size = size + getFileSize(f);
            }
            return size;
        }
    }

    /**
     * Children are deleted depth-first because File.delete fails on a non-empty directory. The
     * result reflects only the top-level delete, and any exception, such as listFiles returning
     * null, yields false.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        try {
            if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                for (File childFile : childFiles) {
                    deleteFile(childFile);
                }
            }
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Extracts entries in archive order into descDir and returns the target Files in that order,
     * or null for null arguments or a missing zip. It stops at the first entry whose name contains
     * "../", without extracting that entry, or at the first target that cannot be created, and
     * returns what it has so far. The ZipFile is closed in finally.
     */
    public static List<File> unzipFile(File zipFile, File descDir) throws IOException {
        if (zipFile == null || descDir == null) return null;
        if (!zipFile.exists()) return null;
        List<File> files = new ArrayList<>();
        ZipFile zip = new ZipFile(zipFile);
        Enumeration<? extends ZipEntry> entries = zip.entries();
        try {
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().contains("../")) {
                    XHSLog.e("ZipUtils", "it's dangerous!");
                    return files;
                }
                if (!unzipChildFile(descDir, files, zip, entry)) return files;
            }
        } finally {
            zip.close();
        }
        return files;
    }

    /**
     * The target is added to the list before it is created, so the list also holds an entry that
     * failed. Directory entries only ensure the folder. File entries ensure the parent folders and
     * the file, then copy the entry in 8192-byte chunks and close the input before the output.
     */
    private static boolean unzipChildFile(File destDir, List<File> files, ZipFile zip, ZipEntry entry) throws IOException {
        File file = new File(destDir, entry.getName());
        files.add(file);
        if (entry.isDirectory()) {
            return createOrExistsDir(file);
        } else {
            if (!createOrExistsFile(file)) return false;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new BufferedInputStream(zip.getInputStream(entry));
                out = new BufferedOutputStream(new FileOutputStream(file));
                byte buffer[] = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
        return true;
    }

    /**
     * True when the path already exists as a plain file or is newly created; an existing directory
     * gives false, and parent folders are made first.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the path is an existing directory or mkdirs succeeds; an existing plain file gives
     * false.
     */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * zipType -2 sends a directory to zipAllProcess, and zipEnable judges top-level items only,
     * not files inside recursed directories. backupCount caps how many rejected files are kept as
     * a fallback, and 0 or less turns the fallback off.
     */
    public interface ZipFilter {
        //返回压缩类型，-2 表示压缩所有进程日志
        int zipType();
        boolean zipEnable(File inputFile);
        int backupCount();
    }
}
