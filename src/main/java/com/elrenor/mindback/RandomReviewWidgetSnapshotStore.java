/*
 * Persists the random-review widget's state as one JSON document in app-private storage through
 * AtomicFile, and keeps RandomReviewWidgetImageCache in step with it. The synchronized read,
 * prepareScope, update and clearAuthentication methods each build a whole Snapshot, write it, and
 * then clear or prune the image cache. Reading applies the same checks as writing. A schema
 * mismatch, an unknown state or a failed parse gives the default logged-out snapshot, and a ready
 * snapshot with no valid items becomes empty. The scope fingerprint ties stored content to one
 * scope, and a change of scope drops cached images.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.util.AtomicFile;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RandomReviewWidgetSnapshotStore {

    private static final String TAG = "RandomReviewSnapshot";
    /**
     * Written into every file. fromJson ignores the contents of any file whose schemaVersion
     * differs, so changing this value makes existing data read back as the default snapshot.
     */
    private static final int SCHEMA_VERSION = 2;
    private static final String FILE_NAME = "random_review_widget_snapshot.json";
    /**
     * The same cap is applied when loading from JSON, in update and in the plugin's parser. Extra
     * items are dropped, not treated as an error.
     */
    static final int MAX_ITEMS = 32;
    /**
     * These are the only values isValidState accepts. Any other state is replaced by logged_out on
     * read and by empty on update.
     */
    static final String STATE_LOGGED_OUT = "logged_out";
    static final String STATE_INSUFFICIENT_RECORDS = "insufficient_records";
    static final String STATE_READY = "ready";
    static final String STATE_EMPTY = "empty";

    private RandomReviewWidgetSnapshotStore() {}

    /**
     * The defaults describe a logged-out widget with an empty scope and no items; read returns
     * exactly this on any failure.
     */
    public static final class Snapshot {
        public String scopeFingerprint = "";
        public String state = STATE_LOGGED_OUT;
        public final List<Item> items = new ArrayList<>();

        /**
         * Needs both the ready state and at least one item. The store methods never keep ready
         * with an empty list, but a Snapshot filled by hand could have one.
         */
        public boolean hasCards() {
            return STATE_READY.equals(state) && !items.isEmpty();
        }

        /**
         * Duplicate paths collapse in the set when two items share a cover or icon. update hands
         * this set to prune after writing.
         */
        Set<String> imagePaths() {
            Set<String> paths = new HashSet<>();
            for (Item item : items) {
                if (!item.coverPath.isEmpty()) paths.add(item.coverPath);
                if (!item.sourceIconPath.isEmpty()) paths.add(item.sourceIconPath);
            }
            return paths;
        }

        JSONObject toJson() throws JSONException {
            JSONObject root = new JSONObject();
            root.put("schemaVersion", SCHEMA_VERSION);
            root.put("scopeFingerprint", scopeFingerprint);
            root.put("state", state);
            JSONArray itemArray = new JSONArray();
            for (Item item : items) itemArray.put(item.toJson());
            root.put("items", itemArray);
            return root;
        }

        /**
         * The version check comes first, so an old file leaves scope, state and items at their
         * defaults. Items are loaded only for the ready state, and each must parse and pass
         * isValid. Loading stops once 32 are accepted, so 40 valid entries give 32 items, and if
         * none survive the state becomes empty.
         */
        static Snapshot fromJson(Context context, JSONObject root) {
            Snapshot snapshot = new Snapshot();
            if (root.optInt("schemaVersion", 0) != SCHEMA_VERSION) return snapshot;
            snapshot.scopeFingerprint = trim(root.optString("scopeFingerprint", ""), 128);
            String state = root.optString("state", STATE_LOGGED_OUT);
            snapshot.state = isValidState(state) ? state : STATE_LOGGED_OUT;
            JSONArray itemArray = root.optJSONArray("items");
            if (itemArray != null && STATE_READY.equals(snapshot.state)) {
                for (int i = 0; i < itemArray.length() && snapshot.items.size() < MAX_ITEMS; i++) {
                    JSONObject itemRoot = itemArray.optJSONObject(i);
                    Item item = itemRoot == null ? null : Item.fromJson(context, itemRoot);
                    if (item != null && item.isValid(context)) snapshot.items.add(item);
                }
                if (snapshot.items.isEmpty()) snapshot.state = STATE_EMPTY;
            }
            return snapshot;
        }
    }

    /**
     * All string fields default to empty rather than null, which the isEmpty checks in isValid and
     * imagePaths rely on.
     */
    public static final class Item {
        public String id = "";
        public String kind = "";
        public String title = "";
        public String body = "";
        public long timestamp = 0L;
        public String sourceName = "";
        public String coverPath = "";
        public String sourceIconPath = "";
        public String messageId = "";
        public int chatId = 0;

        /**
         * Requires a non-empty id and messageId, one of the kinds photo, text or link, a chatId
         * above zero, and both image paths passing isAllowedPath.
         */
        boolean isValid(Context context) {
            return !id.isEmpty()
                && ("photo".equals(kind) || "text".equals(kind) || "link".equals(kind))
                && !messageId.isEmpty()
                && chatId > 0
                && RandomReviewWidgetImageCache.isAllowedPath(context, coverPath)
                && RandomReviewWidgetImageCache.isAllowedPath(context, sourceIconPath);
        }

        JSONObject toJson() throws JSONException {
            JSONObject root = new JSONObject();
            root.put("id", id);
            root.put("kind", kind);
            root.put("title", title);
            root.put("body", body);
            root.put("timestamp", timestamp);
            root.put("sourceName", sourceName);
            root.put("coverPath", coverPath);
            root.put("sourceIconPath", sourceIconPath);
            root.put("messageId", messageId);
            root.put("chatId", chatId);
            return root;
        }

        /**
         * Each text field is trimmed and cut to a fixed length, so a 3500-character body keeps its
         * first 3000. A negative timestamp or chatId becomes 0, and a path that fails
         * isAllowedPath is blanked instead of rejecting the item. Whether the item is kept is
         * decided later by isValid.
         */
        static Item fromJson(Context context, JSONObject root) {
            Item item = new Item();
            item.id = trim(root.optString("id", ""), 256);
            item.kind = trim(root.optString("kind", ""), 16);
            item.title = trim(root.optString("title", ""), 300);
            item.body = trim(root.optString("body", ""), 3000);
            item.timestamp = Math.max(0L, root.optLong("timestamp", 0L));
            item.sourceName = trim(root.optString("sourceName", ""), 200);
            item.coverPath = trim(root.optString("coverPath", ""), 1024);
            item.sourceIconPath = trim(root.optString("sourceIconPath", ""), 1024);
            if (!RandomReviewWidgetImageCache.isAllowedPath(context, item.coverPath)) {
                item.coverPath = "";
            }
            if (!RandomReviewWidgetImageCache.isAllowedPath(context, item.sourceIconPath)) {
                item.sourceIconPath = "";
            }
            item.messageId = trim(root.optString("messageId", ""), 256);
            item.chatId = Math.max(0, root.optInt("chatId", 0));
            return item;
        }
    }

    /**
     * A missing file gives the default snapshot without logging. Any read, decode or JSON error is
     * logged and also gives the default, so callers never receive an exception.
     */
    public static synchronized Snapshot read(Context context) {
        AtomicFile file = atomicFile(context);
        if (!file.getBaseFile().exists()) return new Snapshot();
        // The whole file is buffered in 4096-byte chunks before parsing, because JSONObject needs
        // the complete text.
        try (FileInputStream input = file.openRead(); ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] chunk = new byte[4096];
            int count;
            while ((count = input.read(chunk)) >= 0) buffer.write(chunk, 0, count);
            return Snapshot.fromJson(context, new JSONObject(buffer.toString(StandardCharsets.UTF_8.name())));
        } catch (Exception error) {
            Log.e(TAG, "read failed", error);
            return new Snapshot();
        }
    }

    /**
     * Returns whether stored state was changed, and a blank fingerprint counts as logging out. For
     * a new scope it stores an empty snapshot under that scope and clears all cached images, so
     * items from the old scope are not shown under the new one. The same scope leaves everything
     * untouched and returns false.
     */
    static synchronized boolean prepareScope(Context context, String scopeFingerprint) {
        String scope = trim(scopeFingerprint, 128);
        if (scope.isEmpty()) {
            clearAuthentication(context);
            return true;
        }
        // read synchronizes on the same class lock, which is reentrant, so this nested call does
        // not block.
        if (scope.equals(read(context).scopeFingerprint)) return false;
        Snapshot loadingSnapshot = new Snapshot();
        loadingSnapshot.scopeFingerprint = scope;
        loadingSnapshot.state = STATE_EMPTY;
        write(context, loadingSnapshot);
        RandomReviewWidgetImageCache.clear(context);
        return true;
    }

    static synchronized void update(
        Context context,
        String scopeFingerprint,
        String state,
        List<Item> items
    ) {
        // An unknown state falls back to empty. The logged_out state or a blank scope clears
        // everything instead of writing a snapshot.
        if (!isValidState(state)) state = STATE_EMPTY;
        String scope = trim(scopeFingerprint, 128);
        if (STATE_LOGGED_OUT.equals(state) || scope.isEmpty()) {
            clearAuthentication(context);
            return;
        }

        String previousScope = read(context).scopeFingerprint;
        // On a scope change the image cache is cleared before anything is written, so files from
        // another scope are not carried over.
        if (!scope.equals(previousScope)) {
            RandomReviewWidgetImageCache.clear(context);
        }

        Snapshot snapshot = new Snapshot();
        snapshot.scopeFingerprint = scope;
        snapshot.state = state;
        if (STATE_READY.equals(state) && items != null) {
            for (Item item : items) {
                // Null and invalid items are skipped, and the remainder is capped at MAX_ITEMS.
                // Accepted items are stored by reference, not copied.
                if (item != null && item.isValid(context) && snapshot.items.size() < MAX_ITEMS) {
                    snapshot.items.add(item);
                }
            }
            if (snapshot.items.isEmpty()) snapshot.state = STATE_EMPTY;
        }
        write(context, snapshot);
        // prune receives the image paths of the items just written.
        RandomReviewWidgetImageCache.prune(context, snapshot.imagePaths());
    }

    /**
     * Writes the default logged-out snapshot with an empty scope, then clears the image cache.
     */
    public static synchronized void clearAuthentication(Context context) {
        write(context, new Snapshot());
        RandomReviewWidgetImageCache.clear(context);
    }

    static boolean isValidState(String state) {
        return STATE_LOGGED_OUT.equals(state)
            || STATE_INSUFFICIENT_RECORDS.equals(state)
            || STATE_READY.equals(state)
            || STATE_EMPTY.equals(state);
    }

    /**
     * Built from the application context's files directory, so every caller reaches the same file
     * whichever Context it passes.
     */
    private static AtomicFile atomicFile(Context context) {
        return new AtomicFile(new File(
            context.getApplicationContext().getFilesDir(),
            FILE_NAME
        ));
    }

    /**
     * AtomicFile only replaces the stored file in finishWrite, and failWrite discards a partial
     * write, so the previous snapshot stays readable. Errors are logged, not thrown, so callers
     * still go on to change the image cache after a failed write.
     */
    private static void write(Context context, Snapshot snapshot) {
        AtomicFile file = atomicFile(context);
        FileOutputStream output = null;
        try {
            output = file.startWrite();
            output.write(snapshot.toJson().toString().getBytes(StandardCharsets.UTF_8));
            output.flush();
            file.finishWrite(output);
        } catch (IOException | JSONException error) {
            Log.e(TAG, "write failed", error);
            if (output != null) file.failWrite(output);
        }
    }

    /**
     * Null becomes empty. Whitespace is trimmed before the length cut, so "  abc  " with a maximum
     * of 2 gives "ab".
     */
    private static String trim(String value, int maxLength) {
        String trimmed = value == null ? "" : value.trim();
        return trimmed.length() <= maxLength ? trimmed : trimmed.substring(0, maxLength);
    }
}
