package com.lorvodex.tiny;

import android.app.Activity;
import android.util.Pair;

import com.lorvodex.tiny.internal.ActivityLocator;
import com.lorvodex.tiny.internal.ActivityTracker;
import com.lorvodex.tiny.internal.RefUnwrapper;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class HostProvider {
  public Activity getTopActivity() throws Throwable {
    synchronized (ActivityTracker.class) {
      WeakReference<Activity> topActivity = ActivityTracker.topActivity;
      if (topActivity == null) {
        return ActivityLocator.findActivity();
      }
      return (Activity) RefUnwrapper.unwrap(topActivity);
    }
  }

  public Map<String, String> getExtraRequestHeaders() {
    return null;
  }

  public String[] getActivityLifecycleCallbacks() {
    return null;
  }

  public long[] getMMKVptr() {
    return null;
  }

  public void trackStrategyExecution(String strategyId, String configId, String partId, String partVariant, boolean success, String failReason, String extra) {

  }
  public final void trackStrategyExecution(String strategyId, String configId, boolean success, String failReason) {
    trackStrategyExecution(strategyId, configId, "", "", success, failReason, "");
  }

  public Pair<Long, String> getPhoneInfo(int simSlotId, boolean requestHandle) {
    return null;
  }

  public Integer metricsReq(int number) {
    return null;
  }
}
