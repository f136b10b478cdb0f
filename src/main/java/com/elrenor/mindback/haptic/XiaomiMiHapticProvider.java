/*
 * Plays haptic effects through a vendor vibration API that is reached only by reflection, after a
 * device-family check. isAvailable resolves the DynamicEffect and HapticPlayer classes and their
 * methods once, caching Method handles and a result flag or reason string in fields; play relies
 * on those handles, so it calls isAvailable first. play stops any running player, builds an effect
 * from JSON or composes it from transient and continuous primitives, starts a new player, and
 * schedules stop on the main looper after the effect's duration plus padding. Failures are logged
 * and turned into a false return and a reason string instead of being thrown.
 */
package com.elrenor.mindback.haptic;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/** Xiaomi MiHaptic provider using reflection against the OEM API. */
public final class XiaomiMiHapticProvider implements HapticProvider {
    private static final String TAG = "XiaomiMiHaptic";
    /**
     * Added to each effect's duration before the automatic stop, so a 100 ms effect is stopped 400
     * ms after play starts it.
     */
    private static final long STOP_PADDING_MS = 300L;
    /**
     * Passed as the int type argument of createParameter; every parameter built by
     * createIntensityParameter uses this value.
     */
    private static final int PARAMETER_INTENSITY = 0;
    /**
     * Two-event pattern played for OFFICIAL_HE_DEMO: a 300 ms continuous event with a four-point
     * curve, then a transient event at relative time 400. createEffect pairs it with a 500 ms
     * fallback duration.
     */
    private static final String OFFICIAL_HE_JSON =
            "{\"Metadata\":{\"Version\":1,\"Created\":\"2020-07-08\",\"Description\":\"game haptic\"}," +
            "\"Pattern\":[{\"Event\":{\"Type\":\"continuous\",\"RelativeTime\":0,\"Duration\":300," +
            "\"Parameters\":{\"Intensity\":80,\"Frequency\":50,\"Curve\":[" +
            "{\"Time\":0,\"Intensity\":0,\"Frequency\":25}," +
            "{\"Time\":100,\"Intensity\":0.7,\"Frequency\":-30}," +
            "{\"Time\":200,\"Intensity\":0.75,\"Frequency\":90}," +
            "{\"Time\":300,\"Intensity\":0,\"Frequency\":50}]}}}," +
            "{\"Event\":{\"Type\":\"transient\",\"RelativeTime\":400,\"Parameters\":{\"Intensity\":80,\"Frequency\":40}}}]}";

    /**
     * Bound to the main looper, so the delayed stopRunnable runs on the main thread whichever
     * thread called play.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tri-state cache where null means not yet checked. Once it is set, isAvailable returns it
     * without reflecting again, so a failed check is never retried on this instance.
     */
    private Boolean available;
    /**
     * Null after a successful check. play overwrites it when playback fails, while available stays
     * true.
     */
    private String unavailableReason;
    private Class<?> dynamicEffectClass;
    private Class<?> primitiveEffectClass;
    private Class<?> parameterClass;
    private Class<?> hapticPlayerClass;
    /**
     * Either startCompose or the no-arg create, as chosen by findEffectFactory; used only for
     * composed, non-JSON effects.
     */
    private Method effectFactoryMethod;
    private Method createJsonMethod;
    /**
     * Optional lookup. When it is null, createDefinition keeps the hard-coded fallback durations.
     */
    private Method getDurationMethod;
    private Method createTransientMethod;
    private Method createContinuousMethod;
    private Method createParameterMethod;
    private Method addPrimitiveMethod;
    private Method addEffectParameterMethod;
    private Method addPrimitiveParameterMethod;
    private Method playerStopMethod;
    private Method playerStartMethod;
    /**
     * resolvePlayerApi sets either this or the setDataSource and start pair, depending on which
     * player variant the runtime offers.
     */
    private Method playerStartWithEffectMethod;
    private Method playerSetDataSourceMethod;
    private Constructor<?> playerConstructor;
    /**
     * Chooses the branch taken in createAndStartPlayer.
     */
    private boolean playerConstructorAcceptsEffect;
    /**
     * Player started by the most recent successful play; stop clears it.
     */
    private Object currentPlayer;
    /**
     * Kept as a single instance so that removeCallbacks in stop can cancel the pending auto-stop
     * from an earlier play.
     */
    private final Runnable stopRunnable = new Runnable() {
        @Override public void run() { stop(); }
    };

    @Override public String getId() { return "xiaomi"; }

    @SuppressWarnings("PrivateApi")
    @Override
    public boolean isAvailable() {
        if (available != null) return available;
        // Devices outside the family fail fast without any reflection, leaving every Method field
        // null.
        if (!DeviceFamily.isXiaomi()) {
            available = false;
            unavailableReason = "not_xiaomi_device";
            return false;
        }
        try {
            dynamicEffectClass = Class.forName("android.os.DynamicEffect");
            primitiveEffectClass = Class.forName("android.os.DynamicEffect$PrimitiveEffect");
            parameterClass = Class.forName("android.os.DynamicEffect$Parameter");
            hapticPlayerClass = Class.forName("android.os.HapticPlayer");

            // Static method invoked with a null receiver; any result other than Boolean.TRUE,
            // including null, counts as unsupported.
            Method isAvailable = hapticPlayerClass.getMethod("isAvailable");
            Object result = isAvailable.invoke(null);
            if (!Boolean.TRUE.equals(result)) {
                available = false;
                unavailableReason = "mihaptic_not_supported";
                return false;
            }

            // Each lookup below throws NoSuchMethodException if a required signature is absent,
            // which lands in the incompatible branch. getDuration is the only optional member.
            effectFactoryMethod = findEffectFactory();
            createJsonMethod = dynamicEffectClass.getMethod("create", String.class);
            try {
                getDurationMethod = dynamicEffectClass.getMethod("getDuration");
            } catch (NoSuchMethodException ignored) {
                getDurationMethod = null;
            }
            createTransientMethod = dynamicEffectClass.getMethod("createTransient", float.class, float.class);
            createContinuousMethod = dynamicEffectClass.getMethod("createContinuous", float.class, float.class, float.class);
            createParameterMethod = dynamicEffectClass.getMethod("createParameter", int.class, float[].class, float[].class);
            addPrimitiveMethod = dynamicEffectClass.getMethod("addPrimitive", float.class, primitiveEffectClass);
            addEffectParameterMethod = dynamicEffectClass.getMethod("addParameter", float.class, parameterClass);
            addPrimitiveParameterMethod = primitiveEffectClass.getMethod("addParameter", parameterClass);
            // Must succeed before available is set, because createAndStartPlayer depends on the
            // constructor and start handles it picks.
            resolvePlayerApi();
            playerStopMethod = hapticPlayerClass.getMethod("stop");
            available = true;
            unavailableReason = null;
            Log.i(TAG, "[XiaomiMiHaptic] MiHaptic available, effectFactory=" + effectFactoryMethod.getName());
            return true;
        } catch (ClassNotFoundException e) {
            available = false;
            unavailableReason = "mihaptic_api_missing";
            Log.w(TAG, "[XiaomiMiHaptic] MiHaptic API missing", e);
            return false;
        } catch (NoSuchMethodException e) {
            available = false;
            unavailableReason = "mihaptic_api_incompatible";
            Log.w(TAG, "[XiaomiMiHaptic] MiHaptic API signature incompatible", e);
            return false;
        } catch (ReflectiveOperationException e) {
            available = false;
            unavailableReason = "mihaptic_check_failed";
            Log.w(TAG, "[XiaomiMiHaptic] MiHaptic availability check failed", e);
            return false;
        } catch (LinkageError e) {
            available = false;
            unavailableReason = "mihaptic_linkage_failed";
            Log.w(TAG, "[XiaomiMiHaptic] MiHaptic linkage failed", e);
            return false;
        } catch (RuntimeException e) {
            available = false;
            unavailableReason = "mihaptic_check_failed";
            Log.w(TAG, "[XiaomiMiHaptic] MiHaptic check failed", e);
            return false;
        }
    }

    /**
     * Accepts every non-null effect, because createEffect falls back to a single default transient
     * for effects it does not name.
     */
    @Override public boolean supports(HapticEffect effect) { return effect != null; }

    @Override
    public boolean play(HapticEffect effect, View targetView) {
        // isAvailable must run before createEffect, since it fills the Method fields that
        // createEffect invokes.
        if (effect == null || !isAvailable()) return false;
        // Cancels any pending auto-stop and stops the previous player, so at most one player and
        // one scheduled stop exist.
        stop();
        try {
            EffectDefinition definition = createEffect(effect);
            currentPlayer = createAndStartPlayer(definition.effect);
            // For example, DOUBLE_TAP with no runtime duration is stopped after 220 + 300 = 520
            // ms.
            mainHandler.postDelayed(stopRunnable, definition.durationMs + STOP_PADDING_MS);
            return true;
        } catch (ReflectiveOperationException e) {
            // Records the reason but leaves available true, so later calls to play still attempt
            // playback.
            unavailableReason = "mihaptic_play_failed";
            Log.w(TAG, "[XiaomiMiHaptic] Playback failed", e);
            stop();
            return false;
        } catch (LinkageError e) {
            unavailableReason = "mihaptic_linkage_failed";
            Log.w(TAG, "[XiaomiMiHaptic] Playback linkage failed", e);
            stop();
            return false;
        } catch (RuntimeException e) {
            unavailableReason = "mihaptic_play_failed";
            Log.w(TAG, "[XiaomiMiHaptic] Playback runtime failure", e);
            stop();
            return false;
        }
    }

    @Override public String getUnavailableReason() { return unavailableReason; }

    @Override
    public void stop() {
        // Cancels the auto-stop first, so an earlier scheduled stop cannot later fire against a
        // player started by a newer play.
        mainHandler.removeCallbacks(stopRunnable);
        // The field is cleared before the invoke, so a stop call that throws still drops the
        // reference, and repeated calls become no-ops.
        Object player = currentPlayer;
        currentPlayer = null;
        // playerStopMethod is still null if isAvailable never reached a successful check.
        if (player == null || playerStopMethod == null) return;
        try {
            playerStopMethod.invoke(player);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "[XiaomiMiHaptic] Stop failed", e);
        } catch (LinkageError e) {
            Log.w(TAG, "[XiaomiMiHaptic] Stop linkage failed", e);
        } catch (RuntimeException e) {
            Log.w(TAG, "[XiaomiMiHaptic] Stop runtime failure", e);
        }
    }

    @Override public void release() { stop(); }

    /**
     * Prefers startCompose and falls back to the no-arg create. If neither exists, the exception
     * propagates to isAvailable's incompatible branch.
     */
    private Method findEffectFactory() throws NoSuchMethodException {
        try {
            return dynamicEffectClass.getMethod("startCompose");
        } catch (NoSuchMethodException ignored) {
            return dynamicEffectClass.getMethod("create");
        }
    }

    /**
     * Tries three variants in order: a constructor taking the effect followed by start(); a no-arg
     * constructor with setDataSource and start(); a no-arg constructor with start(effect). If the
     * no-arg constructor or start(effect) is missing, the exception propagates.
     */
    private void resolvePlayerApi() throws NoSuchMethodException {
        try {
            playerConstructor = hapticPlayerClass.getConstructor(dynamicEffectClass);
            playerConstructorAcceptsEffect = true;
            // This lookup is inside the try, so a missing start() also falls through to the
            // variants below, which overwrite playerConstructor.
            playerStartMethod = hapticPlayerClass.getMethod("start");
            return;
        } catch (NoSuchMethodException ignored) {
            // Continue with API variants below.
        }
        playerConstructor = hapticPlayerClass.getConstructor();
        playerConstructorAcceptsEffect = false;
        try {
            playerSetDataSourceMethod = hapticPlayerClass.getMethod("setDataSource", dynamicEffectClass);
            playerStartMethod = hapticPlayerClass.getMethod("start");
        } catch (NoSuchMethodException ignored) {
            playerStartWithEffectMethod = hapticPlayerClass.getMethod("start", dynamicEffectClass);
        }
    }

    /**
     * Follows the variant recorded by resolvePlayerApi and returns the player so that stop can
     * invoke stop() on it later.
     */
    private Object createAndStartPlayer(Object dynamicEffect) throws ReflectiveOperationException {
        Object player;
        if (playerConstructorAcceptsEffect) {
            player = playerConstructor.newInstance(dynamicEffect);
            playerStartMethod.invoke(player);
            return player;
        }
        player = playerConstructor.newInstance();
        if (playerSetDataSourceMethod != null) {
            playerSetDataSourceMethod.invoke(player, dynamicEffect);
            playerStartMethod.invoke(player);
        } else {
            playerStartWithEffectMethod.invoke(player, dynamicEffect);
        }
        return player;
    }

    /**
     * Enum constants are compared by reference. OFFICIAL_HE_DEMO and the continuous effects are
     * built from JSON; all the others are composed from primitives through effectFactoryMethod.
     */
    private EffectDefinition createEffect(HapticEffect effect) throws ReflectiveOperationException {
        if (effect == HapticEffect.OFFICIAL_HE_DEMO) {
            Object dynamicEffect = createJsonMethod.invoke(null, OFFICIAL_HE_JSON);
            return createDefinition(dynamicEffect, 500L);
        }

        if (effect == HapticEffect.SHORT_BUZZ) {
            // Arguments are name, duration in ms, intensity, frequency and curve. Each curve's
            // times run from 0 to the duration and begin and end at intensity 0.
            return createHeContinuousEffect("short buzz", 120,
                    40, 55, "[{\"Time\":0,\"Intensity\":0,\"Frequency\":55},"
                            + "{\"Time\":20,\"Intensity\":0.4,\"Frequency\":55},"
                            + "{\"Time\":100,\"Intensity\":0.4,\"Frequency\":55},"
                            + "{\"Time\":120,\"Intensity\":0,\"Frequency\":55}]");
        }
        if (effect == HapticEffect.DEEP_BUZZ) {
            return createHeContinuousEffect("deep buzz", 350,
                    80, 10, "[{\"Time\":0,\"Intensity\":0,\"Frequency\":10},"
                            + "{\"Time\":30,\"Intensity\":0.8,\"Frequency\":10},"
                            + "{\"Time\":320,\"Intensity\":0.8,\"Frequency\":10},"
                            + "{\"Time\":350,\"Intensity\":0,\"Frequency\":10}]");
        }
        if (effect == HapticEffect.RAMP_UP) {
            return createHeContinuousEffect("ramp up", 450,
                    80, 45, "[{\"Time\":0,\"Intensity\":0,\"Frequency\":45},"
                            + "{\"Time\":50,\"Intensity\":0.15,\"Frequency\":45},"
                            + "{\"Time\":430,\"Intensity\":1,\"Frequency\":45},"
                            + "{\"Time\":450,\"Intensity\":0,\"Frequency\":45}]");
        }
        if (effect == HapticEffect.RAMP_DOWN) {
            return createHeContinuousEffect("ramp down", 450,
                    80, 45, "[{\"Time\":0,\"Intensity\":0,\"Frequency\":45},"
                            + "{\"Time\":20,\"Intensity\":1,\"Frequency\":45},"
                            + "{\"Time\":430,\"Intensity\":0.1,\"Frequency\":45},"
                            + "{\"Time\":450,\"Intensity\":0,\"Frequency\":45}]");
        }
        if (effect == HapticEffect.LONG_PRESS) {
            return createHeContinuousEffect("long press", 140,
                    65, 45, "[{\"Time\":0,\"Intensity\":0,\"Frequency\":45},"
                            + "{\"Time\":20,\"Intensity\":0.65,\"Frequency\":45},"
                            + "{\"Time\":120,\"Intensity\":0.65,\"Frequency\":45},"
                            + "{\"Time\":140,\"Intensity\":0,\"Frequency\":45}]");
        }
        if (effect == HapticEffect.WARNING) {
            return createHeContinuousEffect("warning", 180,
                    70, 35, "[{\"Time\":0,\"Intensity\":0,\"Frequency\":35},"
                            + "{\"Time\":20,\"Intensity\":0.7,\"Frequency\":35},"
                            + "{\"Time\":160,\"Intensity\":0.7,\"Frequency\":35},"
                            + "{\"Time\":180,\"Intensity\":0,\"Frequency\":35}]");
        }

        // Invoked with a null receiver, so the factory is static and returns a fresh effect to
        // append primitives to.
        Object dynamicEffect = effectFactoryMethod.invoke(null);
        long durationMs;
        if (effect == HapticEffect.SOFT_TAP) {
            // Arguments are start time in seconds, amplitude and frequency; durationMs is only a
            // fallback for createDefinition.
            addTransient(dynamicEffect, 0.0f, 0.20f, 0.20f);
            durationMs = 80L;
        } else if (effect == HapticEffect.CRISP_TAP) {
            addTransient(dynamicEffect, 0.0f, 0.50f, 1.00f);
            durationMs = 80L;
        } else if (effect == HapticEffect.HEAVY_TAP) {
            addTransient(dynamicEffect, 0.0f, 0.95f, 0.25f);
            durationMs = 100L;
        } else if (effect == HapticEffect.DOUBLE_TAP) {
            addTransient(dynamicEffect, 0.0f, 0.55f, 0.90f);
            // The second tap starts 0.12 s, that is 120 ms, after the first, inside the 220 ms
            // fallback.
            addTransient(dynamicEffect, 0.12f, 0.75f, 0.80f);
            durationMs = 220L;
        } else if (effect == HapticEffect.TRIPLE_TAP) {
            addTransient(dynamicEffect, 0.0f, 0.45f, 1.00f);
            addTransient(dynamicEffect, 0.09f, 0.60f, 0.90f);
            addTransient(dynamicEffect, 0.18f, 0.80f, 0.75f);
            durationMs = 280L;
        } else if (effect == HapticEffect.OFFICIAL_COMPOSE_DEMO) {
            addOfficialComposeDemo(dynamicEffect);
            // The large fallback covers primitives placed up to 4.0 s and an envelope whose times
            // reach 8.0.
            durationMs = 10000L;
        } else if (effect == HapticEffect.SELECTION) {
            addTransient(dynamicEffect, 0.0f, 0.25f, 0.95f);
            durationMs = 80L;
        } else if (effect == HapticEffect.CLICK) {
            addTransient(dynamicEffect, 0.0f, 0.55f, 0.85f);
            durationMs = 100L;
        } else if (effect == HapticEffect.STRONG) {
            addTransient(dynamicEffect, 0.0f, 0.90f, 0.65f);
            durationMs = 120L;
        } else if (effect == HapticEffect.SUCCESS) {
            addTransient(dynamicEffect, 0.0f, 0.45f, 0.90f);
            addTransient(dynamicEffect, 0.11f, 0.75f, 0.80f);
            durationMs = 220L;
        } else if (effect == HapticEffect.ERROR) {
            addTransient(dynamicEffect, 0.0f, 0.80f, 0.45f);
            addTransient(dynamicEffect, 0.12f, 0.85f, 0.35f);
            durationMs = 240L;
        } else {
            // Default for any effect not named above, including effects added to the enum later.
            addTransient(dynamicEffect, 0.0f, 0.35f, 0.90f);
            durationMs = 80L;
        }
        return createDefinition(dynamicEffect, durationMs);
    }

    private void addTransient(Object dynamicEffect, float relativeTimeSeconds,
            float amplitude, float frequency) throws ReflectiveOperationException {
        // createTransient is invoked statically with amplitude then frequency; addPrimitive
        // attaches the result at the given time in seconds.
        Object primitive = createTransientMethod.invoke(null, amplitude, frequency);
        addPrimitiveMethod.invoke(dynamicEffect, relativeTimeSeconds, primitive);
    }

    /**
     * Builds two continuous primitives that each carry an intensity curve, plus one transient,
     * places them at 0, 3.5 and 4.0 s, then attaches an effect-level intensity envelope at 2.5 s.
     */
    private void addOfficialComposeDemo(Object dynamicEffect) throws ReflectiveOperationException {
        Object continuous1 = createContinuousMethod.invoke(null, 0.5f, 1.0f, 3.0f);
        Object parameter1 = createIntensityParameter(new float[] { 0.5f, 1.0f, 2.0f },
                new float[] { 0.6f, 0.3f, 0.2f });
        addPrimitiveParameterMethod.invoke(continuous1, parameter1);

        Object transient1 = createTransientMethod.invoke(null, 0.8f, 1.0f);

        Object continuous2 = createContinuousMethod.invoke(null, 0.3f, 1.0f, 6.0f);
        Object parameter2 = createIntensityParameter(new float[] { 1.0f, 2.0f },
                new float[] { 0.3f, 1.0f });
        addPrimitiveParameterMethod.invoke(continuous2, parameter2);

        addPrimitiveMethod.invoke(dynamicEffect, 0.0f, continuous1);
        addPrimitiveMethod.invoke(dynamicEffect, 3.5f, transient1);
        addPrimitiveMethod.invoke(dynamicEffect, 4.0f, continuous2);

        Object envelope = createIntensityParameter(new float[] { 0.0f, 8.0f },
                new float[] { 0.2f, 1.0f });
        addEffectParameterMethod.invoke(dynamicEffect, 2.5f, envelope);
    }

    /**
     * times and values are parallel arrays; each call in this class passes equal lengths.
     */
    private Object createIntensityParameter(float[] times, float[] values)
            throws ReflectiveOperationException {
        return createParameterMethod.invoke(null, PARAMETER_INTENSITY, times, values);
    }

    /**
     * name and curve are spliced into the JSON unescaped, so callers must pass JSON-safe text.
     * Every caller passes plain words and a well-formed array.
     */
    private EffectDefinition createHeContinuousEffect(String name, int durationMs,
            int intensity, int frequency, String curve) throws ReflectiveOperationException {
        String json = "{\"Metadata\":{\"Version\":1,\"Created\":\"2026-07-29\",\"Description\":\""
                + name + "\"},\"Pattern\":[{\"Event\":{\"Type\":\"continuous\",\"RelativeTime\":0,"
                + "\"Duration\":" + durationMs + ",\"Parameters\":{\"Intensity\":" + intensity
                + ",\"Frequency\":" + frequency + ",\"Curve\":" + curve + "}}}]}";
        // Parsed by the static create(String) found in isAvailable. Its own duration check in
        // createDefinition may replace durationMs.
        Object dynamicEffect = createJsonMethod.invoke(null, json);
        return createDefinition(dynamicEffect, durationMs);
    }

    /**
     * A positive Number from getDuration wins. Zero, a negative value, a non-number or a
     * reflective failure keeps the fallback. RuntimeExceptions are not caught here and reach
     * play's handler.
     */
    private EffectDefinition createDefinition(Object dynamicEffect, long fallbackDurationMs) {
        long durationMs = fallbackDurationMs;
        if (getDurationMethod != null) {
            try {
                Object value = getDurationMethod.invoke(dynamicEffect);
                if (value instanceof Number) {
                    long runtimeDuration = ((Number) value).longValue();
                    if (runtimeDuration > 0L) durationMs = runtimeDuration;
                }
            } catch (ReflectiveOperationException e) {
                Log.d(TAG, "[XiaomiMiHaptic] Runtime duration unavailable", e);
            }
        }
        Log.d(TAG, "[XiaomiMiHaptic] Effect duration=" + durationMs + "ms");
        return new EffectDefinition(dynamicEffect, durationMs);
    }

    /**
     * Carries the built effect together with the duration that play uses to schedule the automatic
     * stop.
     */
    private static final class EffectDefinition {
        private final Object effect;
        private final long durationMs;

        private EffectDefinition(Object effect, long durationMs) {
            this.effect = effect;
            this.durationMs = durationMs;
        }
    }
}
