/*
 * Contract for haptic backends; the coordinator calls isAvailable, supports, then play, reading
 * getUnavailableReason when one fails.
 */
package com.elrenor.mindback.haptic;

import android.view.View;

public interface HapticProvider {
    String getId();

    boolean isAvailable();

    boolean supports(HapticEffect effect);

    boolean play(HapticEffect effect, View view);

    void stop();

    void release();

    String getUnavailableReason();
}
