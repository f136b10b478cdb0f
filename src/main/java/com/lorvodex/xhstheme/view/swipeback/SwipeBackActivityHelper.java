package com.lorvodex.xhstheme.view.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe back: a drag that starts at the left edge of the window moves the page with the finger,
 * and letting go past a third of the width finishes the activity (otherwise the page returns).
 */
public class SwipeBackActivityHelper {
    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    /**
     * Moves the window's content under the swipe layout.
     */
    public void onPostCreate() {
        if (mSwipeBackLayout == null || mSwipeBackLayout.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content != null) {
            decor.removeView(content);
            mSwipeBackLayout.addView(content);
        }
        decor.addView(mSwipeBackLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mSwipeBackLayout == null ? null : (T) mSwipeBackLayout.findViewById(id);
    }

    public void setEnableGesture(boolean enable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.mEnabled = enable;
        }
    }

    private static class SwipeBackLayout extends FrameLayout {
        private final Activity mActivity;
        private final int mEdgeSize;
        private final int mTouchSlop;
        boolean mEnabled = true;
        private boolean mTracking;
        private boolean mDragging;
        private float mDownX;

        SwipeBackLayout(Activity activity) {
            super(activity);
            mActivity = activity;
            mEdgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density + 0.5f);
            mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!mEnabled) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mTracking = ev.getX() <= mEdgeSize;
                mDragging = false;
                mDownX = ev.getX();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTracking) {
                mDragging = mDragging || ev.getX() - mDownX > mTouchSlop;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mEnabled) {
                return false;
            }
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTracking = ev.getX() <= mEdgeSize;
                    mDownX = ev.getX();
                    return mTracking;
                case MotionEvent.ACTION_MOVE:
                    if (mTracking && content != null) {
                        content.setTranslationX(Math.max(0, ev.getX() - mDownX));
                    }
                    return mTracking;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean wasTracking = mTracking;
                    mTracking = false;
                    mDragging = false;
                    if (wasTracking && content != null) {
                        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - mDownX > getWidth() / 3f) {
                            mActivity.finish();
                        } else {
                            content.setTranslationX(0);
                        }
                    }
                    return wasTracking;
                default:
                    return mTracking;
            }
        }
    }
}
