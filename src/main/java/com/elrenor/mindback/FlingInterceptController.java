/*
 * Takes vertical drags over from a WebView. Once a drag passes touch slop and is clearly vertical,
 * the WebView gets a cancel, and further movement reaches page JavaScript as
 * 'mindback:native-fling-scroll' events carrying pixel deltas. On release, a fast enough vertical
 * velocity starts a short decelerating animation that keeps sending deltas. The owner must pass
 * every MotionEvent to handleMotionEvent, treat true as consumed, and call release once at the
 * end.
 */
package com.elrenor.mindback;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;

final class FlingInterceptController {
  /**
   * A drag counts as vertical only when |dy| > 1.15 × |dx|; with dx 40, dy must exceed 46.
   */
  private static final float AXIS_DOMINANCE_RATIO = 1.15f;
  private static final float VELOCITY_SCALE = 0.55f;
  private static final float MAX_FLING_VELOCITY_SCALE = 0.55f;
  /**
   * Threshold applied after scaling and clamping, in pixels per second.
   */
  private static final float MIN_FLING_VELOCITY_PX_PER_SECOND = 900f;
  private static final long MIN_FLING_DURATION_MS = 180L;
  private static final long MAX_FLING_DURATION_MS = 520L;

  private final WebView webView;
  private final int touchSlop;
  private final int maxFlingVelocity;
  private final VelocityTracker velocityTracker;

  private boolean enabled;
  private boolean verticalGesture;
  private boolean webViewCancelled;
  private float startX;
  private float startY;
  private float lastY;
  private ValueAnimator flingAnimator;

  FlingInterceptController(WebView webView) {
    this.webView = webView;
    ViewConfiguration configuration = ViewConfiguration.get(webView.getContext());
    this.touchSlop = configuration.getScaledTouchSlop();
    this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    this.velocityTracker = VelocityTracker.obtain();
  }

  void setEnabled(boolean value) {
    enabled = value;
    if (!value) {
      cancelFling();
      resetGesture();
    }
  }

  void cancel() {
    cancelFling();
    resetGesture();
  }

  /**
   * Returns false while disabled and until a gesture is claimed as vertical, so the WebView still
   * gets DOWN and early MOVE events. DOWN also stops any running fling.
   */
  boolean handleMotionEvent(MotionEvent event) {
    if (!enabled) {
      return false;
    }

    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        cancelFling();
        resetGesture();
        startX = event.getX();
        startY = event.getY();
        lastY = startY;
        velocityTracker.addMovement(event);
        return false;

      case MotionEvent.ACTION_MOVE:
        return handleMove(event);

      case MotionEvent.ACTION_UP:
        return handleUp(event);

      case MotionEvent.ACTION_CANCEL:
        resetGesture();
        return false;

      default:
        return false;
    }
  }

  /**
   * Classification measures from the DOWN point, but the sent deltas are per event from lastY;
   * positive dy means the finger moved up. lastY starts at startY, so the first delta covers the
   * whole distance moved before the claim. A claimed gesture is not re-checked.
   */
  private boolean handleMove(MotionEvent event) {
    velocityTracker.addMovement(event);
    float deltaX = event.getX() - startX;
    float deltaY = event.getY() - startY;

    if (!verticalGesture) {
      // Inside slop on both axes, so the gesture stays undecided.
      if (Math.abs(deltaX) <= touchSlop && Math.abs(deltaY) <= touchSlop) {
        return false;
      }
      if (Math.abs(deltaY) <= Math.abs(deltaX) * AXIS_DOMINANCE_RATIO) {
        return false;
      }
      verticalGesture = true;
      sendCancelToWebView(event);
    }

    int dy = Math.round(lastY - event.getY());
    lastY = event.getY();
    if (dy != 0) {
      dispatchScrollDelta(dy);
    }
    return true;
  }

  /**
   * Velocity in px/s is capped at maxFlingVelocity, negated so an upward finger is positive,
   * scaled by 0.55 and clamped to ±0.55 × max. Example: an upward release at 2000 px/s reads as
   * -2000, becomes 1100, and starts a fling because 1100 ≥ 900.
   */
  private boolean handleUp(MotionEvent event) {
    velocityTracker.addMovement(event);
    if (!verticalGesture) {
      resetGesture();
      return false;
    }

    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
    float webVelocityY = -velocityTracker.getYVelocity() * VELOCITY_SCALE;
    float maxScaledVelocity = maxFlingVelocity * MAX_FLING_VELOCITY_SCALE;
    webVelocityY = Math.max(-maxScaledVelocity, Math.min(maxScaledVelocity, webVelocityY));

    if (Math.abs(webVelocityY) >= MIN_FLING_VELOCITY_PX_PER_SECOND) {
      startFling(webVelocityY);
    }

    resetGesture();
    return true;
  }

  private void startFling(float velocityY) {
    cancelFling();
    // Travel is 0.18 s worth of velocity, and duration is 0.12 ms per px/s, clamped to 180..520
    // ms. At 1100 px/s: distance 198 px, and 132 ms is raised to 180 ms.
    float distance = velocityY * 0.18f;
    long duration = (long) Math.min(
      MAX_FLING_DURATION_MS,
      Math.max(MIN_FLING_DURATION_MS, Math.abs(velocityY) * 0.12f)
    );

    flingAnimator = ValueAnimator.ofFloat(0f, 1f);
    flingAnimator.setDuration(duration);
    flingAnimator.setInterpolator(new DecelerateInterpolator(2f));
    flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      private float lastProgress;

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        // Each frame sends the rounded change in covered distance since the last frame, so the
        // summed deltas may differ slightly from distance.
        int dy = Math.round(distance * (progress - lastProgress));
        lastProgress = progress;
        if (dy != 0) {
          dispatchScrollDelta(dy);
        }
      }
    });
    flingAnimator.start();
  }

  /**
   * dy is an int, so the concatenated script always has a numeric literal there.
   */
  private void dispatchScrollDelta(int dy) {
    String script = "window.dispatchEvent(new CustomEvent('mindback:native-fling-scroll',{detail:{dy:"
      + dy
      + "}}));";
    webView.evaluateJavascript(script, null);
  }

  /**
   * Sends at most one cancel per gesture; the copied event is recycled after dispatch.
   */
  private void sendCancelToWebView(MotionEvent event) {
    if (webViewCancelled) {
      return;
    }
    MotionEvent cancelEvent = MotionEvent.obtain(event);
    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
    webView.dispatchTouchEvent(cancelEvent);
    cancelEvent.recycle();
    webViewCancelled = true;
  }

  private void cancelFling() {
    if (flingAnimator != null) {
      flingAnimator.cancel();
      flingAnimator = null;
    }
  }

  /**
   * Clears the tracker but does not stop a fling, so ACTION_CANCEL and ACTION_UP leave a running
   * fling going.
   */
  private void resetGesture() {
    verticalGesture = false;
    webViewCancelled = false;
    velocityTracker.clear();
  }

  /**
   * The tracker is recycled, so the controller must not be used after this call.
   */
  void release() {
    cancel();
    velocityTracker.recycle();
  }
}
