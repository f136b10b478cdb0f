/*
 * Holds the fixed outcome of one playback attempt, made only through success and failure. A
 * success carries the provider that played, the provider asked for, and whether it was a fallback,
 * with no reason. A failure carries only the requested provider and a reason, with provider null
 * and fallback false.
 */
package com.elrenor.mindback.haptic;

public final class HapticPlaybackResult {
    private final boolean played;
    private final String provider;
    /**
     * May differ from provider, for example "auto" or "xiaomi" when Android actually played.
     */
    private final String requestedProvider;
    private final boolean fallback;
    /**
     * A code such as effect_not_supported or no_provider_played, or the provider's own unavailable
     * reason.
     */
    private final String reason;

    private HapticPlaybackResult(
            boolean played,
            String provider,
            String requestedProvider,
            boolean fallback,
            String reason) {
        this.played = played;
        this.provider = provider;
        this.requestedProvider = requestedProvider;
        this.fallback = fallback;
        this.reason = reason;
    }

    public static HapticPlaybackResult success(
            String provider, String requestedProvider, boolean fallback) {
        return new HapticPlaybackResult(
                true, provider, requestedProvider, fallback, null);
    }

    public static HapticPlaybackResult failure(String requestedProvider, String reason) {
        return new HapticPlaybackResult(
                false, null, requestedProvider, false, reason);
    }

    public boolean isPlayed() {
        return played;
    }

    public String getProvider() {
        return provider;
    }

    public String getRequestedProvider() {
        return requestedProvider;
    }

    public boolean isFallback() {
        return fallback;
    }

    public String getReason() {
        return reason;
    }
}
