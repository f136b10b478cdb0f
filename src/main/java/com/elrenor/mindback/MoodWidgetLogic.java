/*
 * Holds stateless helpers for the mood widget. They map slider segments to mood values and values
 * to animation frame names, derive the next client sequence number and classify server accept
 * codes. The remaining helpers apply the timing windows for duplicate taps, debounce and stale
 * sends.
 */
package com.elrenor.mindback;

import java.util.Calendar;
import java.util.Locale;

public final class MoodWidgetLogic {
    public static final int SEGMENT_COUNT = 20;
    public static final int RESOURCE_FRAME_COUNT = 60;
    public static final long DUPLICATE_GUARD_MS = 2_000L;
    public static final long DEBOUNCE_MS = 10_000L;
    /**
     * A send still marked sending after 12 s, which is longer than the 10 s debounce, is treated
     * as stale so a new tap can recover it.
     */
    public static final long SEND_STALE_MS = 12_000L;

    private MoodWidgetLogic() {
    }

    /**
     * Clamps the segment to 0–19 and returns a value in steps of 5. Segment 0 gives 5, segment 19
     * gives 100, and segment -3 also gives 5.
     */
    public static int valueForSegment(int segmentIndex) {
        int bounded = Math.max(0, Math.min(SEGMENT_COUNT - 1, segmentIndex));
        return (bounded + 1) * 5;
    }

    /**
     * Clamps the value to 0–100 and scales it to frame 1–60. Value 0 gives 1, 50 gives 31, and
     * both 99 and 100 give 60.
     */
    public static int resourceFrameForValue(int value) {
        int bounded = Math.max(0, Math.min(100, value));
        return Math.min(RESOURCE_FRAME_COUNT - 1,
            bounded * RESOURCE_FRAME_COUNT / 100) + 1;
    }

    public static String frameResourceName(int value) {
        return String.format(Locale.US, "mood_widget_frame_%03d", resourceFrameForValue(value));
    }

    /**
     * Returns one above the largest of the saved, pending and acknowledged sequences. For example,
     * (7, 9, 8) gives 10.
     */
    public static long nextClientSeq(long lastSavedSeq, long pendingSeq, long lastAckSeq) {
        return Math.max(Math.max(lastSavedSeq, pendingSeq), lastAckSeq) + 1L;
    }

    public static boolean isCommittedAcceptCode(String acceptCode) {
        return "ACK".equals(acceptCode) || "DUPLICATED".equals(acceptCode);
    }

    public static boolean requiresManualSequenceRetry(String acceptCode) {
        return "OUT_OF_ORDER".equals(acceptCode)
            || "NEED_REVISE_CLIENT_SEQ".equals(acceptCode);
    }

    /**
     * Blocks the same value repeated within 2 s of a recorded selection. A zero selection time, or
     * a clock that moved backwards, never blocks.
     */
    public static boolean shouldBlockDuplicate(int lastValue,
                                               int nextValue,
                                               long lastSelectedAt,
                                               long now) {
        return lastValue == nextValue
            && lastSelectedAt > 0L
            && now >= lastSelectedAt
            && now - lastSelectedAt < DUPLICATE_GUARD_MS;
    }

    /**
     * A zero start time, or a now earlier than sendingAt, is never stale.
     */
    public static boolean isSendingStale(long sendingAt, long now) {
        return sendingAt > 0L && now >= sendingAt && now - sendingAt >= SEND_STALE_MS;
    }

    /**
     * Compares year and day-of-year in the device's default time zone.
     */
    public static boolean isSameLocalDay(long firstTimestampMs, long secondTimestampMs) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstTimestampMs);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondTimestampMs);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
            && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static float bumpControlX(float startX, float endX) {
        return (startX + endX) / 2f;
    }
}
