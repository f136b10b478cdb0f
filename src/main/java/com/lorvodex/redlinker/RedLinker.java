package com.lorvodex.redlinker;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

/**
 * Loads native libraries through ReLinker on the calling thread, and reports each result to a
 * LoadListener with the library's name.
 */
public final class RedLinker {

    public interface Logger {
        void log(String message);
    }

    public interface LoadListener {
        void success(String libName);

        void failure(String libName, Throwable t);
    }

    private final ReLinkerInstance relinker;

    private RedLinker(ReLinkerInstance relinker) {
        this.relinker = relinker;
    }

    public static RedLinker log(Logger logger) {
        return new RedLinker(ReLinker.log(logger == null ? null : logger::log));
    }

    public RedLinker recursively() {
        relinker.recursively();
        return this;
    }

    public RedLinker force() {
        relinker.force();
        return this;
    }

    /**
     * Takes a library name; ReLinker throws on a null context or a library it can't find or
     * extract, and that is reported to the listener and returned as false.
     */
    public boolean loadLibrary(Context context, String libName, LoadListener listener) {
        try {
            relinker.loadLibrary(context, libName);
        } catch (Throwable t) {
            if (listener != null) {
                listener.failure(libName, t);
            }
            return false;
        }
        if (listener != null) {
            listener.success(libName);
        }
        return true;
    }

    /**
     * Takes a full file path for System.load.
     */
    public boolean loadLibraryPath(String libPath, LoadListener listener) {
        relinker.log("Loading " + libPath);
        try {
            System.load(libPath);
        } catch (Throwable t) {
            if (listener != null) {
                listener.failure(libPath, t);
            }
            return false;
        }
        if (listener != null) {
            listener.success(libPath);
        }
        return true;
    }
}
