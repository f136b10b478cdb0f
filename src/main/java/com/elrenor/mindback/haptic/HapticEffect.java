/*
 * Lists the haptic effects callers can ask for. fromValue ignores case and surrounding spaces, so
 * " double_tap " gives DOUBLE_TAP.
 */
package com.elrenor.mindback.haptic;

import java.util.Locale;

public enum HapticEffect {
    LIGHT,
    SELECTION,
    CLICK,
    STRONG,
    LONG_PRESS,
    SUCCESS,
    WARNING,
    ERROR,
    SOFT_TAP,
    CRISP_TAP,
    HEAVY_TAP,
    SHORT_BUZZ,
    DEEP_BUZZ,
    DOUBLE_TAP,
    TRIPLE_TAP,
    RAMP_UP,
    RAMP_DOWN,
    OFFICIAL_COMPOSE_DEMO,
    OFFICIAL_HE_DEMO;

    public static HapticEffect fromValue(String value) {
        // Null or blank gives LIGHT, but an unknown name gives null, so callers must check for
        // null.
        if (value == null || value.trim().isEmpty()) {
            return LIGHT;
        }
        try {
            return HapticEffect.valueOf(value.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
