package com.elrenor.mindback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeFlingPocPluginTest {

    @Test
    public void verticalDragsScrollNativelyOnlyWhileEnabled() throws Exception {
        PluginHost.prepareWebView();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(drag(activity, 150).contains("{dy:150}"));

        PluginHost.callOn(activity, "NativeFlingPoc", "setEnabled", PluginHost.args("enabled", true));
        assertTrue(drag(activity, 200).contains("mindback:native-fling-scroll',{detail:{dy:200}}"));
        PluginHost.callOn(activity, "NativeFlingPoc", "setEnabled", PluginHost.args("enabled", false));
        assertFalse(drag(activity, 150).contains("{dy:150}"));
    }

    /** An upward drag of dy px; returns the last script run in the bridge WebView. */
    private static String drag(MainActivity activity, int dy) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 100, 600 - dy, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 600 - dy, 0));
        String js = shadowOf(activity.getBridge().getWebView()).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }
}
