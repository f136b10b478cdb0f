package com.lorvodex.utils.adapter;

import android.database.Cursor;

import com.lorvodex.xhs.log.XHSLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.util.zip.ZipFile;

/**
 * 加了对close的try-catch，相当于silentClose...
 */
public class IOUtils {

    private static final String TAG = "IOUtils";

    private static final int EOF = -1;
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    /**
     * Reads until EOF and returns all bytes, so memory grows with the stream size. The stream is
     * not closed here.
     */
    public static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int n = EOF;
        while (EOF != (n = is.read(buffer))) {
            baos.write(buffer, 0, n);
        }
        return baos.toByteArray();
    }

    /**
     * The closeQuietly overloads accept null as a no-op and log close failures instead of
     * throwing.
     */
    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to close input stream", e);
            }
        }
    }

    /**
     * Flush and close have separate try blocks, so a failed flush still lets close run.
     */
    public static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.flush();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to flush output stream", e);
            }
            try {
                os.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to close output stream", e);
            }
        }
    }

    public static void closeQuietly(Reader r) {
        if (r != null) {
            try {
                r.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to close reader", e);
            }
        }
    }

    public static void closeQuietly(Writer w) {
        if (w != null) {
            try {
                w.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to close writer", e);
            }
        }
    }

    /**
     * Cursor.close declares no IOException, so only null and already-closed cursors are guarded.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void closeQuietly(ZipFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to close zip file", e);
            }
        }
    }

    /**
     * Behaves the same as closeStream below.
     */
    public static void closeQuietley(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to close closeable", e);
            }
        }
    }


    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

    /**
     * Returns -1 once more than Integer.MAX_VALUE bytes were copied, although all bytes were still
     * written. For example, a 3 GB copy returns -1. Use copyLarge for the real count.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copyLarge(input, output, new byte[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * Neither stream is flushed or closed here, and the one buffer is reused for every read.
     */
    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
     */
    public static String readFileAsString(String filePath) throws java.io.IOException {
        return readFileAsBytes(filePath).toString();
    }

    private static ByteArrayOutputStream readFileAsBytes(String filePath) throws IOException {
        RandomAccessFile f = null;

        try {
            f = new RandomAccessFile(filePath, "r");
            // Presized to the file length so the buffer does not have to grow while reading.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());

            int b;
            byte[] buffer = new byte[8192];
            while ((b = f.read(buffer)) != -1) {
                bos.write(buffer, 0, b);
            }

            return bos;
        } finally {
            // Runs whether or not the read failed. A close failure is only logged, so a read error
            // is the one that propagates.
            try {
                if (f != null) {
                    f.close();
                }
            } catch (IOException e) {
                XHSLog.e(TAG, "Failed to close file input stream", e);
            }
        }
    }

    /**
     * 删除文件或文件夹及其中的所有文件
     */
    public static void deleteFile(File filePath) {
        // listFiles gives null for a plain file or an unlistable directory. In that case only the
        // path itself is deleted. Children go first because File.delete fails on a non-empty
        // directory.
        File[] files = filePath.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    deleteFile(file);
                }
            }
        }
        filePath.delete();
    }

    /**
     * 获取文件夹下文件数
     *
     * @param file 指定路径可以是文件夹或文件
     * @return 文件数
     */
    public static int getFileCount(File file) {
        // Counts plain files only, recursing into directories. An unlistable directory, or a path
        // that does not exist, counts as 0.
        if (file.isFile()) {
            return 1;
        } else {
            File[] files = file.listFiles();
            if (files != null) {
                int count = 0;
                for (File value : files) {
                    if (value.isFile()) {
                        count++;
                    } else {
                        count += getFileCount(value);
                    }
                }
                return count;
            } else {
                return 0;
            }
        }
    }

    /**
     * 关闭输入流输出流
     *
     * @param closeable 可关闭对象 (输入流输出流)
     */
    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to close closeable", e);
            }
        }
    }

    /**
     * Closes the stream and logs any failure. A null stream is ignored.
     */
    public static void silentCloseInputStream(InputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to silently close input stream", e);
            }
        }

    }

    public static void silentCloseOutputStream(OutputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                XHSLog.e("AdapterIOUtils", "Failed to silently close output stream", e);
            }
        }

    }
}
