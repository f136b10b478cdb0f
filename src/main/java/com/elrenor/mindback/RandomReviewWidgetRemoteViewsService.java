package com.elrenor.mindback;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the random-review widgets' card list: one rendered card per stored item. A tap fills the
 * provider's item template with the card's mindback:// link.
 */
public class RandomReviewWidgetRemoteViewsService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CardFactory(
            getApplicationContext(),
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID),
            intent.getBooleanExtra("randomReviewPro", false)
        );
    }

    static final class CardFactory implements RemoteViewsFactory {
        private final Context context;
        private final int appWidgetId;
        private final boolean pro;
        private final List<RandomReviewWidgetSnapshotStore.Item> items = new ArrayList<>();
        private String state = RandomReviewWidgetSnapshotStore.STATE_LOGGED_OUT;

        CardFactory(Context context, int appWidgetId, boolean pro) {
            this.context = context;
            this.appWidgetId = appWidgetId;
            this.pro = pro;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            RandomReviewWidgetSnapshotStore.Snapshot snapshot = RandomReviewWidgetSnapshotStore.read(context);
            items.clear();
            state = snapshot.state;
            if (snapshot.hasCards()) items.addAll(snapshot.items);
        }

        @Override
        public void onDestroy() {
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            if (position < 0 || position >= items.size()) return null;
            RandomReviewWidgetSnapshotStore.Item item = items.get(position);
            int[] dimensions = MindbackRandomReviewWidgetProvider.resolveWidgetDimensions(
                context,
                AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
            );
            Bitmap card = pro
                ? RandomReviewProWidgetRenderer.render(context, item, state, dimensions[0], dimensions[1])
                : RandomReviewWidgetRenderer.renderCard(context, item, dimensions[0], dimensions[1]);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_random_review_item);
            views.setImageViewBitmap(R.id.widget_random_review_item_image, card);
            Intent fillIn = new Intent();
            fillIn.setData(Uri.parse("mindback://randomReviewWidget").buildUpon()
                .appendQueryParameter("action", "detail")
                .appendQueryParameter("id", item.id)
                .appendQueryParameter("messageId", item.messageId)
                .appendQueryParameter("chatId", String.valueOf(item.chatId))
                .build());
            views.setOnClickFillInIntent(R.id.widget_random_review_item_root, fillIn);
            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
