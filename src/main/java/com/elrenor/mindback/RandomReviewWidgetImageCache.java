package com.elrenor.mindback;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The random-review widget's images: files the web layer writes into files/random-review-widget.
 * Item image paths must point there (as an absolute path, a file: URI or a Capacitor localhost
 * URL); an empty path means the item has no image.
 */
public final class RandomReviewWidgetImageCache {
    private static final String DIRECTORY = "random-review-widget";

    private RandomReviewWidgetImageCache() {
    }

    /**
     * True for "" (no image) and for a path that resolves to an existing file in the cache folder.
     */
    static boolean isAllowedPath(Context context, String path) {
        return path == null || path.isEmpty() || resolveAllowedFile(context, path) != null;
    }

    /**
     * The canonical cache file the path names, or null when it is empty, outside the cache folder
     * or missing.
     */
    static File resolveAllowedFile(Context context, String path) {
        File directory = directory(context);
        return QuickRecordWidgetLogic.resolvePrivatePhotoFile(directory, directory, path);
    }

    static void clear(Context context) {
        prune(context, new HashSet<>());
    }

    /**
     * Deletes every cached file that none of keepPaths resolves to.
     */
    static void prune(Context context, Set<String> keepPaths) {
        File[] entries = directory(context).listFiles();
        if (entries == null) return;
        Set<String> keep = new HashSet<>();
        for (String path : keepPaths) {
            File file = resolveAllowedFile(context, path);
            if (file != null) keep.add(file.getAbsolutePath());
        }
        for (File entry : entries) {
            try {
                if (entry.isFile() && !keep.contains(entry.getCanonicalPath())) entry.delete();
            } catch (java.io.IOException ignored) {
                // An entry that can't be resolved is left in place.
            }
        }
    }

    private static File directory(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), DIRECTORY);
    }
}
