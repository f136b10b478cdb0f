package com.elrenor.mindback;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

public class MindbackRandomReviewWidgetProvider extends AppWidgetProvider {
    private static final int DEFAULT_WIDTH_DP = 110;
    private static final int DEFAULT_HEIGHT_DP = 110;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // isPro is overridden by the pro subclass, so its instances get the pro layout from
            // this shared code.
            updateAppWidget(context, appWidgetManager, appWidgetId, isPro());
        }
        // Asks the flipper to reload its items so newly stored cards appear.
        notifyCardDataChanged(appWidgetManager, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(
        Context context,
        AppWidgetManager appWidgetManager,
        int appWidgetId,
        Bundle newOptions
    ) {
        updateAppWidget(context, appWidgetManager, appWidgetId, isPro());
        notifyCardDataChanged(appWidgetManager, new int[] { appWidgetId });
    }

    static void requestUpdate(Context context) {
        // The instances of each class are looked up separately. The pro flag is passed explicitly
        // because a static method cannot call isPro.
        requestUpdate(context, MindbackRandomReviewWidgetProvider.class, false);
        requestUpdate(context, MindbackRandomReviewProWidgetProvider.class, true);
    }

    private static void requestUpdate(
        Context context,
        Class<? extends AppWidgetProvider> providerClass,
        boolean isPro
    ) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, providerClass));
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, isPro);
        }
        notifyCardDataChanged(appWidgetManager, appWidgetIds);
    }

    protected boolean isPro() {
        return false;
    }

    static int[] resolveWidgetDimensions(Context context, Bundle options) {
        return AppWidgetCellDimensions.fromOptions(context, options, DEFAULT_WIDTH_DP, DEFAULT_HEIGHT_DP);
    }

    private static void notifyCardDataChanged(AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Skips the call when no instances exist.
        if (appWidgetIds.length == 0) {
            return;
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_random_review_flipper);
    }

    private static void updateAppWidget(
        Context context,
        AppWidgetManager appWidgetManager,
        int appWidgetId,
        boolean isPro
    ) {
        // The snapshot is read again for each instance.
        RandomReviewWidgetSnapshotStore.Snapshot snapshot = RandomReviewWidgetSnapshotStore.read(context);
        RemoteViews views = new RemoteViews(
            context.getPackageName(),
            isPro ? R.layout.widget_random_review_pro : R.layout.widget_random_review
        );

        if (isPro) {
            views.setOnClickPendingIntent(
                R.id.widget_random_review_pro_text,
                createQuickRecordIntent(context, appWidgetId, "text")
            );
            views.setOnClickPendingIntent(
                R.id.widget_random_review_pro_camera,
                createQuickRecordIntent(context, appWidgetId, "camera")
            );
        }

        if (snapshot.hasCards()) {
            Intent serviceIntent = new Intent(context, RandomReviewWidgetRemoteViewsService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The extras give the service the widget id and the pro flag.
            serviceIntent.putExtra("randomReviewPro", isPro);
            // A distinct data URI keeps the remote adapter of each widget instance separate.
            serviceIntent.setData(Uri.parse("mindback://random-review-widget/service/" + (isPro ? "pro/" : "") + appWidgetId));
            views.setRemoteAdapter(R.id.widget_random_review_flipper, serviceIntent);
            // Collection items fill in this template's data on click.
            views.setPendingIntentTemplate(R.id.widget_random_review_flipper, createItemTemplate(context, appWidgetId));
            views.setViewVisibility(R.id.widget_random_review_flipper, View.VISIBLE);
            views.setViewVisibility(R.id.widget_random_review_empty, View.GONE);
        } else {
            // The size is only needed for the no-card bitmap.
            int[] dimensions = resolveWidgetDimensions(context, appWidgetManager.getAppWidgetOptions(appWidgetId));
            // The pro renderer receives a null card, and the regular one uses its separate empty
            // renderer.
            Bitmap bitmap = isPro
                ? RandomReviewProWidgetRenderer.render(
                    context,
                    null,
                    snapshot.state,
                    dimensions[0],
                    dimensions[1]
                )
                : RandomReviewWidgetRenderer.renderEmpty(
                    context,
                    snapshot.state,
                    dimensions[0],
                    dimensions[1]
                );
            views.setImageViewBitmap(R.id.widget_random_review_empty, bitmap);
            views.setOnClickPendingIntent(
                R.id.widget_random_review_empty,
                createHistoryIntent(context, appWidgetId)
            );
            // Both views have their visibility set on every update, because the instance may have
            // shown the other state before.
            views.setViewVisibility(R.id.widget_random_review_flipper, View.GONE);
            views.setViewVisibility(R.id.widget_random_review_empty, View.VISIBLE);
        }

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * The text and camera buttons share the request code appWidgetId + 400000. Their data URIs
     * differ, so Android keeps separate PendingIntents.
     */
    private static PendingIntent createQuickRecordIntent(Context context, int appWidgetId, String action) {
        Intent intent = new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("mindback://quickRecord?action=" + action),
            context,
            MainActivity.class
        );
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        return PendingIntent.getActivity(
            context,
            appWidgetId + 400000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private static PendingIntent createItemTemplate(Context context, int appWidgetId) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.setAction(Intent.ACTION_VIEW);
        launchIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        // The template must stay mutable so collection items can fill in their own data.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Sets FLAG_MUTABLE explicitly from Android 12 on, because that version requires
        // mutability to be declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        return PendingIntent.getActivity(context, appWidgetId + 28000, launchIntent, flags);
    }

    /**
     * Used for the no-card bitmap; the request code offset is 29000.
     */
    private static PendingIntent createHistoryIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("mindback://history"),
            context,
            MainActivity.class
        );
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        return PendingIntent.getActivity(
            context,
            appWidgetId + 29000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }
}
