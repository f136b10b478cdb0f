package com.elrenor.mindback;

import static com.elrenor.mindback.WidgetTestHost.alarm;
import static com.elrenor.mindback.WidgetTestHost.app;
import static com.elrenor.mindback.WidgetTestHost.place;
import static com.elrenor.mindback.WidgetTestHost.tap;
import static com.elrenor.mindback.WidgetTestHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

/** CalendarWidgetSync from the web, then the five widgets drawn from its snapshot. */
@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetJobsTest {
    private final long now = System.currentTimeMillis();
    private final String todayKey = CalendarWidgetLogic.dateKey(Calendar.getInstance());
    private final List<String> week = CalendarWidgetLogic.weekDateKeys(now);
    private int calendar;
    private int quickRecord;
    private int todayPhoto;
    private int photoWeek;
    private int photoMonth;

    @Before
    public void syncFromWeb() throws Exception {
        calendar = place(MindbackCalendarWidgetProvider.class, R.layout.widget_mindback_calendar);
        quickRecord = place(MindbackQuickRecordWidgetProvider.class, R.layout.widget_mindback_quick_record);
        todayPhoto = place(MindbackTodayPhotoWidgetProvider.class, R.layout.widget_mindback_today_photo);
        photoWeek = place(MindbackTodayPhotoWeekWidgetProvider.class, R.layout.widget_mindback_today_photo_week);
        photoMonth = place(MindbackTodayPhotoMonthWidgetProvider.class, R.layout.widget_mindback_today_photo_month);

        File photo = new File(app().getFilesDir(), "calendar-widget-photos/today.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSONObject today = new JSONObject()
            .put("dateKey", todayKey).put("day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            .put("hasRecord", true).put("moodValue", 80).put("photoPath", photo.getAbsolutePath())
            .put("badgeType", "weekly").put("hasActualBadge", true);
        String days = new JSONArray().put(today).toString();

        Bridge bridge = WidgetTestHost.bridge(CalendarWidgetSyncPlugin.class);
        WidgetTestHost.call(bridge, "CalendarWidgetSync", "prepareScope", new JSObject().put("scopeFingerprint", "user-1"));
        JSObject result = WidgetTestHost.call(bridge, "CalendarWidgetSync", "sync", new JSObject()
            .put("loggedIn", true).put("userName", "Lin").put("scopeFingerprint", "user-1")
            .put("weekStartKey", week.get(0)).put("daysJson", days)
            .put("monthStartKey", CalendarWidgetLogic.monthStartKey(now)).put("monthDaysJson", days));
        assertTrue(result.getBoolean("success"));
    }

    @Test
    public void calendarShowsTheWeekAndOpensTheCalendar() {
        View root = view(calendar);
        String summary = ((TextView) root.findViewById(R.id.widget_calendar_summary)).getText().toString();
        assertTrue(summary, summary.endsWith("已记录1/7天"));
        int todayIndex = week.indexOf(todayKey);
        assertEquals(View.VISIBLE, root.findViewById(new int[] {R.id.widget_calendar_today_border_0, R.id.widget_calendar_today_border_1, R.id.widget_calendar_today_border_2, R.id.widget_calendar_today_border_3, R.id.widget_calendar_today_border_4, R.id.widget_calendar_today_border_5, R.id.widget_calendar_today_border_6}[todayIndex]).getVisibility());
        assertNotNull(((ImageView) root.findViewById(R.id.widget_calendar_card_0)).getDrawable());
        assertEquals("mindback://calendarWidget", tap(root, R.id.widget_calendar_root).getDataString());
        ShadowAlarmManager.ScheduledAlarm next = alarm("com.elrenor.mindback.action.CALENDAR_WIDGET_BACKGROUND_PERIOD_CHANGED");
        assertEquals(AlarmManager.RTC, next.getType());
        assertTrue(next.getTriggerAtMs() > now && next.getTriggerAtMs() <= CalendarWidgetLogic.nextLocalDayBoundary(now));
    }

    @Test
    public void quickRecordOpensTodayAndRefreshesAtMidnight() {
        View root = view(quickRecord);
        assertEquals("mindback://quickRecord?action=today", tap(root, R.id.widget_quick_record_bottom).getDataString());
        assertEquals("mindback://quickRecord?action=camera", tap(root, R.id.widget_quick_record_camera).getDataString());
        assertEquals(CalendarWidgetLogic.nextLocalDayBoundary(now),
            alarm("com.elrenor.mindback.action.QUICK_RECORD_WIDGET_DATE_BOUNDARY").getTriggerAtMs(), 60_000L);
    }

    @Test
    public void todayPhotoOpensTodaysPhoto() {
        assertEquals("mindback://todayPhotoWidget?action=detail&dateKey=" + todayKey,
            tap(view(todayPhoto), R.id.widget_today_photo_root).getDataString());
        assertNotNull(alarm("com.elrenor.mindback.action.TODAY_PHOTO_WIDGET_DATE_BOUNDARY"));
    }

    @Test
    public void weekOpensTodaysPhotoAndLeavesFutureDaysInert() {
        View root = view(photoWeek);
        int todayIndex = week.indexOf(todayKey);
        assertEquals("mindback://todayPhotoWidget?action=detail&dateKey=" + todayKey,
            tap(root, TodayPhotoWeekWidgetLayout.SLOT_VIEW_IDS[todayIndex]).getDataString());
        if (todayIndex < 6) assertNull(tap(root, TodayPhotoWeekWidgetLayout.SLOT_VIEW_IDS[6]));
        assertNotNull(alarm("com.elrenor.mindback.action.TODAY_PHOTO_WEEK_WIDGET_DATE_BOUNDARY"));
    }

    @Test
    public void monthOpensTodaysPhotoAndRefreshesAtMidnight() {
        View root = view(photoMonth);
        int todayIndex = CalendarWidgetLogic.monthGridDateKeys(now).indexOf(todayKey);
        assertEquals("mindback://todayPhotoWidget?action=detail&dateKey=" + todayKey,
            tap(root, TodayPhotoMonthWidgetLayout.SLOT_VIEW_IDS[todayIndex]).getDataString());
        assertNull(tap(root, TodayPhotoMonthWidgetLayout.SLOT_VIEW_IDS[34]));
        assertEquals(CalendarWidgetLogic.nextLocalDayBoundary(now),
            alarm("com.elrenor.mindback.action.TODAY_PHOTO_MONTH_WIDGET_DATE_BOUNDARY").getTriggerAtMs(), 60_000L);
    }
}
