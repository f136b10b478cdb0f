/*
 * Keeps the session string in EncryptedSharedPreferences, with a private plain preferences file as
 * fallback. Reads prefer the encrypted copy. setSession writes only the encrypted store, while
 * healSession deletes the encrypted file, rewrites it and reads it back, and uses the plain store
 * only if that check fails. clearSession removes the value from both stores, deletes the encrypted
 * file, and then resets the widgets' stored data and asks each widget provider to redraw.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public final class SecureCredentialStore {
    private static final String TAG = "SecureCredentialStore";
    private static final String PREFS_NAME = "mindback_secure_credentials";
    private static final String PLAIN_PREFS_NAME = "mindback_secure_credentials_plain";
    private static final String KEY_SESSION = "session";

    private SecureCredentialStore() {}

    /**
     * The master key and encrypted preferences are built on every call. Keystore or decryption
     * failures propagate as exceptions, which every caller catches.
     */
    private static SharedPreferences getEncryptedPreferences(Context context) throws Exception {
        MasterKey masterKey = new MasterKey.Builder(context.getApplicationContext())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build();

        return EncryptedSharedPreferences.create(
            context.getApplicationContext(),
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    private static SharedPreferences getPlainPreferences(Context context) {
        return context.getApplicationContext()
            .getSharedPreferences(PLAIN_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Errors are only logged, so healSession and clearSession continue after a failed delete.
     */
    private static void resetEncryptedPreferences(Context context) {
        try {
            context.getApplicationContext().deleteSharedPreferences(PREFS_NAME);
        } catch (Exception exception) {
            Log.w(TAG, "resetEncryptedPreferences failed", exception);
        }
    }

    /**
     * Returns empty both when nothing is stored and on any failure, so callers cannot tell an
     * unreadable store from an empty one.
     */
    private static String readEncryptedSession(Context context) {
        try {
            SharedPreferences preferences = getEncryptedPreferences(context);
            String storedSession = preferences.getString(KEY_SESSION, "");
            return storedSession == null || storedSession.isEmpty() ? "" : storedSession;
        } catch (Exception exception) {
            Log.e(TAG, "readEncryptedSession failed", exception);
            return "";
        }
    }

    private static String readPlainSession(Context context) {
        try {
            SharedPreferences preferences = getPlainPreferences(context);
            String storedSession = preferences.getString(KEY_SESSION, "");
            return storedSession == null || storedSession.isEmpty() ? "" : storedSession;
        } catch (Exception exception) {
            Log.e(TAG, "readPlainSession failed", exception);
            return "";
        }
    }

    /**
     * commit is synchronous and reports success, so a false result is turned into an exception
     * that callers can report.
     */
    private static void writeEncryptedSession(Context context, String session) throws Exception {
        if (!getEncryptedPreferences(context).edit().putString(KEY_SESSION, session).commit()) {
            throw new IllegalStateException("Failed to persist session: commit returned false");
        }
    }

    private static void writePlainSession(Context context, String session) {
        if (!getPlainPreferences(context).edit().putString(KEY_SESSION, session).commit()) {
            throw new IllegalStateException("Failed to persist session to plain storage: commit returned false");
        }
    }

    private static void clearPlainSession(Context context) {
        try {
            getPlainPreferences(context).edit().remove(KEY_SESSION).commit();
        } catch (Exception exception) {
            Log.e(TAG, "clearPlainSession failed", exception);
        }
    }

    /**
     * The encrypted value wins when non-empty. After a heal that fell back to plain storage, the
     * encrypted read is empty or fails, so the plain value is returned.
     */
    public static String getSession(Context context) {
        String encryptedSession = readEncryptedSession(context);
        if (!encryptedSession.isEmpty()) {
            return encryptedSession;
        }
        return readPlainSession(context);
    }

    /**
     * Leaves any plain copy in place. getSession prefers the encrypted value, so the plain copy is
     * hidden while the encrypted one is readable.
     */
    public static void setSession(Context context, String session) {
        try {
            writeEncryptedSession(context, session);
        } catch (Exception exception) {
            Log.e(TAG, "setSession failed", exception);
            throw new IllegalStateException("Failed to persist session", exception);
        }
    }

    /**
     * Resetting first drops the existing encrypted file, so the write starts from a new one. A
     * write counts as successful only if reading it back returns the same string, and on success
     * any plain copy is removed.
     */
    public static void healSession(Context context, String session) {
        if (session == null || session.isEmpty()) {
            throw new IllegalArgumentException("session is required");
        }

        resetEncryptedPreferences(context);

        // Kept as the cause of a plain read-back mismatch, so the encrypted failure is still
        // reported.
        Exception encryptedError = null;
        try {
            writeEncryptedSession(context, session);
            String verifiedSession = readEncryptedSession(context);
            if (session.equals(verifiedSession)) {
                clearPlainSession(context);
                Log.i(TAG, "healSession succeeded with encrypted storage");
                return;
            }
            encryptedError = new IllegalStateException("encrypted session verify mismatch");
        } catch (Exception exception) {
            encryptedError = exception;
            Log.w(TAG, "healSession encrypted write failed", exception);
        }

        // Encrypted storage could not be verified; fall back to plain preferences.
        try {
            // Any failure on this path is wrapped as IllegalStateException, which the plugin turns
            // into a rejection.
            writePlainSession(context, session);
            String verifiedPlainSession = readPlainSession(context);
            if (!session.equals(verifiedPlainSession)) {
                throw new IllegalStateException("plain session verify mismatch", encryptedError);
            }
            Log.w(TAG, "healSession persisted to plain storage fallback");
        } catch (Exception plainError) {
            Log.e(TAG, "healSession plain fallback failed", plainError);
            throw new IllegalStateException("Failed to heal session", plainError);
        }
    }

    /**
     * Each step catches its own errors, so every later step still runs, including the widget reset
     * when both stores failed.
     */
    public static void clearSession(Context context) {
        try {
            SharedPreferences preferences = getEncryptedPreferences(context);
            preferences.edit().remove(KEY_SESSION).commit();
        } catch (Exception exception) {
            Log.e(TAG, "clearSession encrypted failed", exception);
        }

        clearPlainSession(context);
        resetEncryptedPreferences(context);

        notifyWidgetsAfterSessionClear(context);
    }

    /**
     * Each snapshot store is cleared before its provider is asked to redraw, so the redraw reads
     * logged-out data. Providers without a store here are only asked to redraw.
     */
    private static void notifyWidgetsAfterSessionClear(Context context) {
        MoodWidgetSnapshotStore.clearAuthentication(context);
        MindbackAppWidgetProvider.requestUpdate(context);

        CalendarWidgetSnapshotStore.clearAuthentication(context);
        MindbackCalendarWidgetProvider.requestUpdate(context);

        MindbackQuickRecordWidgetProvider.requestUpdate(context);

        MindbackTodayPhotoWidgetProvider.requestUpdate(context);
        MindbackTodayPhotoWeekWidgetProvider.requestUpdate(context);
        MindbackTodayPhotoMonthWidgetProvider.requestUpdate(context);

        RandomReviewWidgetSnapshotStore.clearAuthentication(context);
        MindbackRandomReviewWidgetProvider.requestUpdate(context);
    }
}
