/*
 * Reads and writes whole text files, located by name under the app's files directory or by full
 * path, whose contents are encrypted with Utils' default key. Strings are UTF-8 encoded and
 * encrypted on write, then decrypted and decoded on read; failures are logged and become an empty
 * string or false rather than exceptions.
 */
package com.lorvodex.xhs.xhsstorage;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class XhsFile {
    private static final String TAG = XhsFile.class.getSimpleName();

    /**
     * 读取文件内容
     *
     * @param context
     * @param name
     * @return
     */
    public static String readFile(Context context, String name) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + name;
        return readFileWithPath(context, path);
    }

    /**
     * 读取文件内容
     *
     * @param context
     * @param path
     * @return
     */
    public static String readFileWithPath(Context context, String path) {
        File f = new File(path);
        if (!f.exists()) {
            // A missing file reads as an empty string, the same result as a read or decrypt
            // failure.
            return "";
        }

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            fin.read(data);
            // A decrypt failure yields an empty array, which decodes to an empty string.
            data = Utils.decrypt(data);
            return Utils.getStringUtf8(data);
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        } finally {
            Utils.closeQuietly(fin);
        }

        return "";
    }

    /**
     * 写入文件
     *
     * @param context
     * @param name
     * @param data
     * @return
     */
    public static boolean writeFile(Context context, String name, String data) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + name;
        return writeFileWithPath(path, data);
    }

    /**
     * 写入文件
     * @param path
     * @param data
     * @return
     */
    public static boolean writeFileWithPath(String path, String data) {
        File file = new File(path);
        OutputStream out = null;
        try {
            // The stream opens without append, so any earlier content is replaced.
            out = new FileOutputStream(file);
            // If encryption fails, encrypt returns null and write throws, which the catch turns
            // into false.
            out.write(Utils.encrypt(data));
            out.flush();
            return true;
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        } finally {
            Utils.closeQuietly(out);
        }
        return false;
    }

    /**
     * 追加内容到文件
     * @param context
     * @param name
     * @param data
     * @throws RuntimeException
     */
    public static void appendFile(Context context, String name,
                                  String data) throws RuntimeException {
        // Always throws, whatever the arguments, and touches no file.
        throw new RuntimeException("it's a stub, will implement later.");
    }
}
