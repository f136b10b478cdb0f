/*
 * Capacitor plugin through which page JavaScript pushes calendar widget data into
 * CalendarWidgetSnapshotStore and then asks the five widget providers to redraw. prepareScope
 * should run before sync with the same fingerprint, because the store ignores logged-in sync data
 * whose fingerprint differs from the stored one.
 */
package com.elrenor.mindback;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CapacitorPlugin(name = "CalendarWidgetSync")
public class CalendarWidgetSyncPlugin extends Plugin {
  @PluginMethod
  public void prepareScope(PluginCall call) {
    String scopeFingerprint = call.getString("scopeFingerprint", "");
    // Comparing first means the widgets redraw only when the scope actually changes; the store
    // repeats the check under its own lock.
    if (!scopeFingerprint.equals(CalendarWidgetSnapshotStore.read(getContext()).scopeFingerprint)) {
      CalendarWidgetSnapshotStore.prepareScope(getContext(), scopeFingerprint);
      refreshWidgets();
    }
    call.resolve();
  }

  @PluginMethod
  public void sync(PluginCall call) {
    // getBoolean can return null, and equals maps that to false.
    boolean loggedIn = Boolean.TRUE.equals(call.getBoolean("loggedIn", false));
    String userName = call.getString("userName", "");
    String weekStartKey = call.getString("weekStartKey", "");
    List<CalendarWidgetSnapshotStore.Day> days = parseDays(call);
    String monthStartKey = call.getString("monthStartKey", "");
    List<CalendarWidgetSnapshotStore.Day> monthDays = parseMonthDays(call);
    String scopeFingerprint = call.getString("scopeFingerprint", "");
    CalendarWidgetSnapshotStore.update(
      getContext(),
      loggedIn,
      userName,
      weekStartKey,
      days,
      monthStartKey,
      monthDays,
      scopeFingerprint
    );
    // The widgets refresh and success is reported even when the store ignored the data for a scope
    // mismatch or failed to write it.
    refreshWidgets();
    JSObject response = new JSObject();
    response.put("success", true);
    call.resolve(response);
  }

  private void refreshWidgets() {
    MindbackCalendarWidgetProvider.requestUpdate(getContext());
    MindbackQuickRecordWidgetProvider.requestUpdate(getContext());
    MindbackTodayPhotoWidgetProvider.requestUpdate(getContext());
    MindbackTodayPhotoWeekWidgetProvider.requestUpdate(getContext());
    MindbackTodayPhotoMonthWidgetProvider.requestUpdate(getContext());
  }

  /**
   * Day lists arrive as JSON strings. Only the first 7 array slots are read, and non-object slots
   * are skipped. Malformed JSON gives an empty list rather than a partial one. Validity filtering
   * is left to the store.
   */
  private List<CalendarWidgetSnapshotStore.Day> parseDays(PluginCall call) {
    List<CalendarWidgetSnapshotStore.Day> days = new ArrayList<>();
    String raw = call.getString("daysJson", "[]");
    if (raw == null || raw.isEmpty()) return days;
    try {
      JSONArray array = new JSONArray(raw);
      for (int index = 0; index < array.length() && index < 7; index++) {
        JSONObject json = array.optJSONObject(index);
        if (json != null) days.add(CalendarWidgetSnapshotStore.Day.fromJson(json));
      }
    } catch (JSONException ignored) {
      days.clear();
    }
    return days;
  }

  /**
   * Same as parseDays, but reads up to 35 slots from monthDaysJson.
   */
  private List<CalendarWidgetSnapshotStore.Day> parseMonthDays(PluginCall call) {
    List<CalendarWidgetSnapshotStore.Day> days = new ArrayList<>();
    String raw = call.getString("monthDaysJson", "[]");
    if (raw == null || raw.isEmpty()) return days;
    try {
      JSONArray array = new JSONArray(raw);
      for (int index = 0; index < array.length() && index < 35; index++) {
        JSONObject json = array.optJSONObject(index);
        if (json != null) days.add(CalendarWidgetSnapshotStore.Day.fromJson(json));
      }
    } catch (JSONException ignored) {
      days.clear();
    }
    return days;
  }
}
