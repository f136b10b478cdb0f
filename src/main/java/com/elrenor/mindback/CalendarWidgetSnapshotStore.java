/*
 * Persists one JSON snapshot of calendar widget data (login state, user name, up to 7 week days
 * and up to 35 month days) in an app-private file through AtomicFile, so a reader sees either the
 * old or the new complete content. Callers first call prepareScope with a scope fingerprint and
 * then update with data for that scope; update drops logged-in data whose non-empty fingerprint
 * differs from the stored one. Every public entry point is synchronized on the class, so
 * read-then-write sequences such as update do not interleave. After each successful write, photo
 * files the new snapshot no longer references are deleted.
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

public final class CalendarWidgetSnapshotStore {
  private static final String TAG = "CalendarWidgetSnapshot";
  private static final String FILE_NAME = "calendar_widget_snapshot.json";

  private CalendarWidgetSnapshotStore() {}

  /**
   * One calendar cell; null moodValue or moodTemplateId means the value is absent, not zero.
   */
  public static final class Day {
    public String dateKey = "";
    public int day;
    public boolean hasRecord;
    public Integer moodValue;
    public Integer moodTemplateId;
    public String moodSmPath = "";
    public String photoPath = "";
    public boolean preservePhoto;
    public String badgeType = "";

    public boolean hasActualBadge;

    /**
     * Only the digit shape of dateKey is checked, so an impossible month or day still passes; day
     * is range-checked on its own and is not compared with dateKey.
     */
    public boolean isValid() {
      return dateKey.matches("\\d{4}-\\d{2}-\\d{2}") && day >= 1 && day <= 31;
    }

    /**
     * Null mood fields are left out instead of being written as JSON null, and fromJson turns a
     * missing key back into null.
     */
    public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put("dateKey", dateKey);
      json.put("day", day);
      json.put("hasRecord", hasRecord);
      if (moodValue != null) json.put("moodValue", moodValue);
      if (moodTemplateId != null) json.put("moodTemplateId", moodTemplateId);
      json.put("moodSmPath", moodSmPath);
      json.put("photoPath", photoPath);
      json.put("badgeType", badgeType);
      json.put("hasActualBadge", hasActualBadge);
      return json;
    }

    /**
     * Missing keys take defaults. moodValue is clamped to 0..100, so 140 becomes 100 and -5
     * becomes 0, and a non-numeric value falls back to 50. A JSON null leaves both mood fields
     * null.
     */
    public static Day fromJson(JSONObject json) {
      Day day = new Day();
      day.dateKey = json.optString("dateKey", "");
      day.day = json.optInt("day", 0);
      day.hasRecord = json.optBoolean("hasRecord", false);
      if (json.has("moodValue") && !json.isNull("moodValue")) {
        day.moodValue = Math.max(0, Math.min(100, json.optInt("moodValue", 50)));
      }
      if (json.has("moodTemplateId") && !json.isNull("moodTemplateId")) {
        day.moodTemplateId = json.optInt("moodTemplateId");
      }
      day.moodSmPath = json.optString("moodSmPath", "");
      day.photoPath = json.optString("photoPath", "");
      day.preservePhoto = json.optBoolean("preservePhoto", false);
      day.badgeType = json.optString("badgeType", "");
      day.hasActualBadge = json.optBoolean("hasActualBadge", false);
      return day;
    }
  }

  public static final class Snapshot {
    public String scopeFingerprint = "";
    public boolean loggedIn;
    public String userName = "";
    public String weekStartKey = "";
    public String monthStartKey = "";
    public final List<Day> days = new ArrayList<>();
    public final List<Day> monthDays = new ArrayList<>();

    public Day findDay(String dateKey) {
      for (Day day : days) {
        if (day.dateKey.equals(dateKey)) return day;
      }
      return null;
    }

    /**
     * Searches the month grid first and then falls back to the week list, so a day held in either
     * list is found; returns null only when neither has the key.
     */
    public Day findMonthDay(String dateKey) {
      for (Day day : monthDays) {
        if (day.dateKey.equals(dateKey)) return day;
      }
      return findDay(dateKey);
    }

    public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put("scopeFingerprint", scopeFingerprint);
      json.put("loggedIn", loggedIn);
      json.put("userName", userName);
      json.put("weekStartKey", weekStartKey);
      json.put("monthStartKey", monthStartKey);
      JSONArray array = new JSONArray();
      for (Day day : days) array.put(day.toJson());
      json.put("days", array);
      JSONArray monthArray = new JSONArray();
      for (Day day : monthDays) monthArray.put(day.toJson());
      json.put("monthDays", monthArray);
      return json;
    }

    /**
     * Invalid or non-object entries are skipped and do not count toward the caps. Reading stops
     * once 7 valid week days or 35 valid month days are kept, and later entries are ignored.
     */
    public static Snapshot fromJson(JSONObject json) {
      Snapshot snapshot = new Snapshot();
      snapshot.scopeFingerprint = json.optString("scopeFingerprint", "");
      snapshot.loggedIn = json.optBoolean("loggedIn", false);
      snapshot.userName = json.optString("userName", "").trim();
      snapshot.weekStartKey = json.optString("weekStartKey", "");
      snapshot.monthStartKey = json.optString("monthStartKey", "");
      JSONArray array = json.optJSONArray("days");
      if (array != null) {
        for (int index = 0; index < array.length() && snapshot.days.size() < 7; index++) {
          JSONObject item = array.optJSONObject(index);
          Day day = item == null ? null : Day.fromJson(item);
          if (day != null && day.isValid()) snapshot.days.add(day);
        }
      }
      JSONArray monthArray = json.optJSONArray("monthDays");
      if (monthArray != null) {
        for (int index = 0; index < monthArray.length() && snapshot.monthDays.size() < 35; index++) {
          JSONObject item = monthArray.optJSONObject(index);
          Day day = item == null ? null : Day.fromJson(item);
          if (day != null && day.isValid()) snapshot.monthDays.add(day);
        }
      }
      return snapshot;
    }
  }

  /**
   * A missing file gives an empty Snapshot (logged out, empty lists). Any read or parse failure is
   * logged and also gives an empty snapshot, so callers never receive null.
   */
  public static synchronized Snapshot read(Context context) {
    AtomicFile file = atomicFile(context);
    if (!file.getBaseFile().exists()) return new Snapshot();
    try (FileInputStream in = file.openRead();
         ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      byte[] buffer = new byte[4096];
      int count;
      while ((count = in.read(buffer)) >= 0) out.write(buffer, 0, count);
      return Snapshot.fromJson(new JSONObject(out.toString(StandardCharsets.UTF_8.name())));
    } catch (Exception error) {
      Log.e(TAG, "read failed", error);
      return new Snapshot();
    }
  }

  /**
   * The shorter overloads pass an empty month key, a null month list and an empty fingerprint; an
   * empty fingerprint skips both scope checks in the full update.
   */
  public static synchronized void update(Context context, boolean loggedIn, String userName, String weekStartKey, List<Day> days) {
    update(context, loggedIn, userName, weekStartKey, days, "", null);
  }

  public static synchronized void update(Context context, boolean loggedIn, String userName, String weekStartKey, List<Day> days, String monthStartKey, List<Day> monthDays) {
    update(context, loggedIn, userName, weekStartKey, days, monthStartKey, monthDays, "");
  }

  /**
   * Only on a fingerprint change, writes a snapshot that carries nothing but the new fingerprint.
   * This drops earlier days and, through prunePhotos, every stored widget photo. The same
   * fingerprint leaves the file untouched.
   */
  public static synchronized void prepareScope(Context context, String scopeFingerprint) {
    if (!scopeFingerprint.equals(read(context).scopeFingerprint)) {
      Snapshot snapshot = new Snapshot();
      snapshot.scopeFingerprint = scopeFingerprint;
      write(context, snapshot);
    }
  }

  public static synchronized void update(
    Context context,
    boolean loggedIn,
    String userName,
    String weekStartKey,
    List<Day> days,
    String monthStartKey,
    List<Day> monthDays,
    String scopeFingerprint
  ) {
    // The previous snapshot is read before the new one is built, because it drives both the scope
    // check and the photo carry-over below.
    Snapshot previous = read(context);
    // Ignore updates for a scope other than the one prepared last
    if (loggedIn && !scopeFingerprint.isEmpty() && !scopeFingerprint.equals(previous.scopeFingerprint)) return;
    Snapshot snapshot = new Snapshot();
    // A logged-out snapshot stores no fingerprint, so the next prepareScope with any non-empty
    // fingerprint resets the file.
    snapshot.scopeFingerprint = loggedIn ? scopeFingerprint : "";
    snapshot.loggedIn = loggedIn;
    snapshot.userName = userName == null ? "" : userName.trim();
    snapshot.weekStartKey = weekStartKey == null ? "" : weekStartKey;
    snapshot.monthStartKey = monthStartKey == null ? "" : monthStartKey;
    if (days != null) {
      for (Day day : days) {
        // The cap applies after the validity filter: with 9 valid days, the first 7 are kept.
        if (day != null && day.isValid() && snapshot.days.size() < 7) snapshot.days.add(day);
      }
    }
    if (monthDays != null) {
      for (Day day : monthDays) {
        if (day != null && day.isValid() && snapshot.monthDays.size() < 35) snapshot.monthDays.add(day);
      }
    }
    // Photos are carried over only when the same non-empty scope is refreshed while logged in.
    // Both lists look up old entries through findMonthDay, so a week day can inherit a photo from
    // the previous month grid.
    if (loggedIn && !scopeFingerprint.isEmpty() && scopeFingerprint.equals(previous.scopeFingerprint)) {
      for (Day day : snapshot.days) preservePhoto(context, day, previous.findMonthDay(day.dateKey));
      for (Day day : snapshot.monthDays) preservePhoto(context, day, previous.findMonthDay(day.dateKey));
    }
    write(context, snapshot);
  }

  /**
   * A day keeps its old photo only when it asks to (preservePhoto) and arrives with an empty
   * photoPath. The previous path is reused only if resolvePrivatePhotoFile returns a file for it;
   * otherwise photoPath stays empty.
   */
  private static void preservePhoto(Context context, Day day, Day previous) {
    if (day.preservePhoto && day.photoPath.isEmpty() && previous != null) {
      File existing = QuickRecordWidgetLogic.resolvePrivatePhotoFile(
        context.getFilesDir(),
        context.getCacheDir(),
        previous.photoPath
      );
      if (existing != null) day.photoPath = previous.photoPath;
    }
  }

  /**
   * The empty snapshot also clears the fingerprint, and prunePhotos then deletes every file in the
   * photo directory.
   */
  public static synchronized void clearAuthentication(Context context) {
    write(context, new Snapshot());
  }

  private static AtomicFile atomicFile(Context context) {
    // Uses the application context's files directory, so every Context maps to the same file.
    return new AtomicFile(new File(context.getApplicationContext().getFilesDir(), FILE_NAME));
  }

  /**
   * startWrite and finishWrite commit the file as one step; on failure, failWrite discards the
   * partial output and the old file stays. Pruning runs only after a successful commit, so photos
   * the stored snapshot still uses are not deleted. This method takes no lock itself, and each of
   * its callers here is a synchronized method.
   */
  private static void write(Context context, Snapshot snapshot) {
    AtomicFile file = atomicFile(context);
    FileOutputStream output = null;
    try {
      output = file.startWrite();
      output.write(snapshot.toJson().toString().getBytes(StandardCharsets.UTF_8));
      output.flush();
      file.finishWrite(output);
      prunePhotos(context, snapshot);
    } catch (IOException | JSONException error) {
      Log.e(TAG, "write failed", error);
      if (output != null) file.failWrite(output);
    }
  }

  /**
   * Deletes each regular file in calendar-widget-photos whose canonical path is not among the
   * resolved photo paths of both lists; subdirectories are left alone. A missing directory makes
   * listFiles return null and the method ends. Failures are logged, not thrown.
   */
  private static void prunePhotos(Context context, Snapshot snapshot) {
    File photoDirectory = new File(context.getFilesDir(), "calendar-widget-photos");
    File[] entries = photoDirectory.listFiles();
    if (entries == null) return;
    Set<String> referenced = new HashSet<>();
    List<Day> allDays = new ArrayList<>(snapshot.days);
    allDays.addAll(snapshot.monthDays);
    for (Day day : allDays) {
      File file = QuickRecordWidgetLogic.resolvePrivatePhotoFile(
        context.getFilesDir(),
        context.getCacheDir(),
        day.photoPath
      );
      if (file != null) referenced.add(file.getAbsolutePath());
    }
    for (File entry : entries) {
      try {
        if (entry.isFile() && !referenced.contains(entry.getCanonicalPath()) && !entry.delete()) {
          Log.w(TAG, "Unable to remove unused widget photo");
        }
      } catch (IOException error) {
        Log.w(TAG, "Unable to resolve widget photo for cleanup", error);
      }
    }
  }
}
