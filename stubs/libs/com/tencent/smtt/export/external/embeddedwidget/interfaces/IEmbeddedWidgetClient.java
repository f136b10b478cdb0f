// Stand-in for com.tencent.tbs:tbssdk's IEmbeddedWidgetClient, which can't be had here: no published version has onSetAttribute.
package com.tencent.smtt.export.external.embeddedwidget.interfaces;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;

public interface IEmbeddedWidgetClient {
    void onSurfaceCreated(Surface surface);

    void onSurfaceDestroyed(Surface surface);

    boolean onTouchEvent(MotionEvent event);

    void onRectChanged(Rect rect);

    void onVisibilityChanged(boolean visible);

    void onDestroy();

    void onActive();

    void onDeactive();

    void onRequestRedraw();

    boolean onSetAttribute(String name, String value);
}
