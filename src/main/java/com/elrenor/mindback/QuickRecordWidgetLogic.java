/*
 * Decides which of three states the quick-record widget shows from a calendar snapshot, maps
 * states to action keys and labels, and turns photo and mood references into files only when they
 * lie inside the app's own directories. The renderers call resolveState first and draw from the
 * returned state. While decoding and sizing, they call the file resolvers and the size helpers.
 * The class holds no mutable state and every method is static. The file resolvers return null
 * rather than throwing on any path they reject.
 */
package com.elrenor.mindback;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;

public final class QuickRecordWidgetLogic {
    /**
     * Design canvas size in units. The renderers scale every drawing coordinate from this 219 by
     * 221 space.
     */
    public static final int DESIGN_WIDTH = 219;
    public static final int DESIGN_HEIGHT = 221;
    public static final float DESIGN_OUTER_RADIUS = 28f;
    /**
     * A bitmap side is at most 4 times the longest requested edge and never above 900 pixels, and
     * resolveBitmapSize takes the smaller of the two limits.
     */
    private static final int BITMAP_SCALE = 4;
    private static final int MAX_BITMAP_EDGE = 900;

    private QuickRecordWidgetLogic() {
    }

    public enum State {
        LOGGED_OUT,
        EMPTY,
        CONTENT
    }

    /**
     * CONTENT needs a logged-in snapshot whose week start equals the current one, plus a today
     * entry with a record, a mood or a non-blank photo path. A stale week or a missing day falls
     * back to EMPTY. A null or logged-out snapshot gives LOGGED_OUT.
     */
    public static State resolveState(
        CalendarWidgetSnapshotStore.Snapshot snapshot,
        String todayDateKey,
        String currentWeekStartKey
    ) {
        if (snapshot == null || !snapshot.loggedIn) return State.LOGGED_OUT;
        if (todayDateKey == null || currentWeekStartKey == null || !currentWeekStartKey.equals(snapshot.weekStartKey)) {
            return State.EMPTY;
        }
        CalendarWidgetSnapshotStore.Day today = snapshot.findDay(todayDateKey);
        if (today == null) return State.EMPTY;
        boolean hasPhoto = today.photoPath != null && !today.photoPath.trim().isEmpty();
        return today.hasRecord || today.moodValue != null || hasPhoto
            ? State.CONTENT
            : State.EMPTY;
    }

    public static String bottomAction(State state) {
        return state == State.CONTENT ? "today" : "text";
    }

    public static String emptyActionLabel(State state) {
        return state == State.LOGGED_OUT ? "未登录" : "去记录";
    }

    public static String weekdayLabel(int calendarWeekday) {
        String[] weekdays = { "日", "一", "二", "三", "四", "五", "六" };
        // Calendar.SUNDAY is 1 and SATURDAY is 7, so the array index is the weekday minus 1;
        // MONDAY (2) gives index 1. Values outside that range give an empty string.
        if (calendarWeekday < Calendar.SUNDAY || calendarWeekday > Calendar.SATURDAY) return "";
        return weekdays[calendarWeekday - Calendar.SUNDAY];
    }

    /**
     * Accepts an absolute path, a file: URI, or an http, https or capacitor URI on host localhost
     * under /_capacitor_file_/. It then canonicalizes the result and returns it only if it is an
     * existing regular file inside filesDir or cacheDir. Any other form, or a parse or IO failure,
     * returns null.
     */
    public static File resolvePrivatePhotoFile(File filesDir, File cacheDir, String photoPath) {
        if (photoPath == null || photoPath.trim().isEmpty()) return null;
        try {
            File candidate;
            if (photoPath.startsWith("/")) {
                candidate = new File(photoPath);
            } else {
                URI uri = new URI(photoPath);
                String scheme = uri.getScheme();
                if ("file".equalsIgnoreCase(scheme)) {
                    candidate = new File(uri);
                } else {
                    String path = uri.getPath();
                    boolean capacitorPath = ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "capacitor".equalsIgnoreCase(scheme))
                        && "localhost".equalsIgnoreCase(uri.getHost())
                        && path != null
                        && path.startsWith("/_capacitor_file_/");
                    if (!capacitorPath) return null;
                    candidate = new File(path.substring("/_capacitor_file_".length()));
                }
            }
            // Canonicalizing resolves .. segments and symbolic links before the directory check,
            // so a path such as filesDir/../other is compared in its resolved form.
            File canonical = candidate.getCanonicalFile();
            if (!canonical.isFile()) return null;
            if (!isInsideDirectory(canonical, filesDir) && !isInsideDirectory(canonical, cacheDir)) {
                return null;
            }
            return canonical;
        } catch (IOException | IllegalArgumentException | URISyntaxException ignored) {
            return null;
        }
    }

    /**
     * Appending the separator stops a sibling such as files2 from matching files. The file
     * argument is expected to be canonical already, as resolvePrivatePhotoFile passes it.
     */
    private static boolean isInsideDirectory(File file, File directory) throws IOException {
        if (directory == null) return false;
        String prefix = directory.getCanonicalPath() + File.separator;
        return file.getPath().startsWith(prefix);
    }

    /**
     * Returns a square size based on the longest edge. A 219 by 221 input gives scale min(4,
     * 900/221≈4.07) = 4, so 884 by 884. A 300 by 200 input gives min(4, 3) = 3, so 900 by 900.
     * Non-positive inputs count as 1.
     */
    public static int[] resolveBitmapSize(int width, int height) {
        int safeWidth = Math.max(1, width);
        int safeHeight = Math.max(1, height);
        float longestEdge = Math.max(safeWidth, safeHeight);
        float scale = Math.min(BITMAP_SCALE, MAX_BITMAP_EDGE / longestEdge);
        int scaledEdge = Math.max(1, Math.round(longestEdge * scale));
        return new int[] { scaledEdge, scaledEdge };
    }

    /**
     * Scales the 28-unit corner radius by rendered width over 219. A width of 438 gives 56, and
     * negative widths give 0.
     */
    public static float resolveOuterRadius(float renderedWidth) {
        return DESIGN_OUTER_RADIUS * Math.max(0f, renderedWidth) / DESIGN_WIDTH;
    }

    /**
     * Returns only file: URIs whose canonical target is an existing .png file under
     * filesDir/quick-record-widget. Other schemes, locations or extensions give null.
     */
    public static File resolvePrivateMoodFile(File filesDir, String moodSmPath) {
        if (filesDir == null || moodSmPath == null || moodSmPath.isEmpty()) return null;
        try {
            URI uri = new URI(moodSmPath);
            if (!"file".equalsIgnoreCase(uri.getScheme())) return null;
            File baseDir = new File(filesDir, "quick-record-widget").getCanonicalFile();
            File candidate = new File(uri).getCanonicalFile();
            String prefix = baseDir.getPath() + File.separator;
            if (!candidate.getPath().startsWith(prefix) || !candidate.isFile()) return null;
            if (!candidate.getName().toLowerCase().endsWith(".png")) return null;
            return candidate;
        } catch (IOException | IllegalArgumentException | URISyntaxException ignored) {
            return null;
        }
    }
}
