/*
 * Plays haptic effects through the standard view feedback API, and plays raw vibration patterns
 * through the system vibrator. play turns each effect into a feedback constant and asks the view
 * to perform it, except DOUBLE_TAP, which goes through playPattern as a waveform. The vibrator is
 * looked up again on each playPattern and stop call, so the application context is the only state
 * kept.
 */
package com.elrenor.mindback.haptic;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class AndroidHapticProvider implements HapticProvider {
    private final Context context;

    public AndroidHapticProvider(Context context) {
        // Keeps the application context rather than the one passed in, so the provider does not
        // hold on to an Activity or other short-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getId() {
        return "android";
    }

    @Override
    public boolean isAvailable() {
        // Always reports available, so the coordinator never reads an unavailable reason from this
        // provider before playing.
        return true;
    }

    @Override
    public boolean supports(HapticEffect effect) {
        // Any non-null effect is accepted, because toFeedbackConstant's default branch gives every
        // effect a constant.
        return effect != null;
    }

    @Override
    public boolean play(HapticEffect effect, View view) {
        if (effect == null || view == null) {
            return false;
        }
        if (effect == HapticEffect.DOUBLE_TAP) {
            // 20 ms on, 100 ms off, 20 ms on; playPattern turns this into the timings {0, 20, 100,
            // 20}.
            return playPattern(new long[] {20, 100, 20});
        }
        // The result is whatever the view reports, so a false here reaches the coordinator as
        // play_failed.
        return view.performHapticFeedback(toFeedbackConstant(effect));
    }

    public boolean playPattern(long[] durationsMs) {
        if (durationsMs == null || durationsMs.length == 0) {
            return false;
        }
        Vibrator vibrator = getVibrator();
        if (vibrator == null || !vibrator.hasVibrator()) {
            return false;
        }

        // Waveform timings start with an off delay, so prepend a zero delay.
        long[] timings = new long[durationsMs.length + 1];
        timings[0] = 0;
        System.arraycopy(durationsMs, 0, timings, 1, durationsMs.length);
        vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
        // True means the waveform was handed to the vibrator, not that it was felt.
        return true;
    }

    @Override
    public void stop() {
        Vibrator vibrator = getVibrator();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void release() {
        // Cancelling vibration is the only cleanup, since no other resource is held.
        stop();
    }

    @Override
    public String getUnavailableReason() {
        // Null means no reason; the coordinator turns it into play_failed after a failed play, or
        // an empty string when asked directly.
        return null;
    }

    private int toFeedbackConstant(HapticEffect effect) {
        switch (effect) {
            case SELECTION:
                return HapticFeedbackConstants.CLOCK_TICK;
            case CLICK:
            case CRISP_TAP:
            case TRIPLE_TAP:
                return HapticFeedbackConstants.VIRTUAL_KEY;
            case STRONG:
            case HEAVY_TAP:
            case DEEP_BUZZ:
            case LONG_PRESS:
            case WARNING:
            case OFFICIAL_COMPOSE_DEMO:
                return HapticFeedbackConstants.LONG_PRESS;
            case SUCCESS:
                // CONFIRM and REJECT are only used from API 30; older devices get VIRTUAL_KEY for
                // SUCCESS and LONG_PRESS for ERROR.
                if (Build.VERSION.SDK_INT >= 30) {
                    return HapticFeedbackConstants.CONFIRM;
                }
                return HapticFeedbackConstants.VIRTUAL_KEY;
            case ERROR:
                if (Build.VERSION.SDK_INT >= 30) {
                    return HapticFeedbackConstants.REJECT;
                }
                return HapticFeedbackConstants.LONG_PRESS;
            case SHORT_BUZZ:
            case RAMP_UP:
            case RAMP_DOWN:
            case OFFICIAL_HE_DEMO:
                return HapticFeedbackConstants.CLOCK_TICK;
            case LIGHT:
            case SOFT_TAP:
            // Also catches any effect not listed above; DOUBLE_TAP never gets here because play
            // handles it first.
            default:
                return HapticFeedbackConstants.KEYBOARD_TAP;
        }
    }

    /**
     * The older VIBRATOR_SERVICE lookup is deprecated, but devices below API 31 have no
     * VibratorManager.
     */
    @SuppressWarnings("deprecation")
    private Vibrator getVibrator() {
        if (Build.VERSION.SDK_INT >= 31) {
            VibratorManager vibratorManager =
                    (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            return vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
        }
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
