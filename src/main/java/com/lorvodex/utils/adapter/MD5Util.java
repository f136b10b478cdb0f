package com.lorvodex.utils.adapter;

import com.lorvodex.xhs.log.XHSLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     * 获取文件MD5值
     *
     * @param path 文件路径
     */
    public static String getFileMD5(String path) throws NoSuchAlgorithmException, IOException {
        if (path == null) {
            return null;
        }
        return getFileMD5(new File(path));
    }

    /**
     * 获取文件MD5值
     */
    public static String getFileMD5(File file) throws NoSuchAlgorithmException, IOException {
        // Returns null for a missing path or a directory instead of throwing.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        digest = MessageDigest.getInstance("MD5");
        in = new FileInputStream(file);
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            digest.update(buffer, 0, len);
        }
        in.close();
        String fileMD5 = StringUtils.byteToString(digest.digest());
        // The file hash is lower-cased here, but md5() below returns byteToString output as it is.
        return fileMD5.toLowerCase();
    }


    public static String md5(String str) {
        // str must not be null. It is hashed as UTF-8 bytes.
        return md5(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns "" if MD5 is unavailable, so a failure shows up as an empty string rather than null.
     */
    public static String md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            return StringUtils.byteToString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            XHSLog.e("AdapterMD5Util", "MD5 algorithm not found", e);
        }
        return "";
    }
}
