/*
 * Returns the current process name, read from /proc/self/cmdline, or null when the file cannot be
 * read or is empty.
 */
package com.lorvodex.service.plugin.util;

import java.io.FileInputStream;
import java.io.IOException;

public class ProcessUtil {

    public static String getCurrentProcessName() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b ;
            // Stops at the first NUL byte (read returns 0), at end of file (-1) or after 256
            // bytes, so only the first argument is kept, cut to 256 bytes.
            while ((b = in.read())>0 && len< buffer.length){
                buffer[len++] =(byte) b;
            }
            if (len > 0) {
                return new String(buffer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
        }
        return  null;
    }

}
