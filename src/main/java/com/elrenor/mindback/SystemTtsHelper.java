/*
 * Wraps the Android platform TextToSpeech engine behind calls that take and return JSON strings:
 * listing Chinese voices, previewing speech, and synthesizing text to a WAV file in the app cache.
 * The engine is created and shut down on the main thread. Its init callback records success or
 * failure in two volatile flags and wakes threads parked on a shared lock. listVoicesJson, preview
 * and synthesize each wait on those flags with a bounded timeout before using the engine, but only
 * listVoicesJson starts or recreates it, so the other two depend on an earlier start. Voices are
 * filtered to Chinese locales, deduplicated by raw name and ranked so mainland tags come first,
 * with "name|tag" ids that findVoiceById later splits apart.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Native bridge for Android platform TextToSpeech.
 */
public final class SystemTtsHelper {

    private static final String TAG = "SystemTtsHelper";

    /**
     * Upper bound on how long a caller thread waits for the engine's onInit callback before it
     * reports "not ready".
     */
    private static final long INIT_TIMEOUT_MS = 8000L;
    /**
     * Upper bound on waiting for a synthesizeToFile utterance to report done or error; when it
     * expires, synthesize posts stop and returns a timeout failure.
     */
    private static final long SYNTH_TIMEOUT_MS = 30000L;

    /**
     * Application-scoped context, used both to build the engine and to locate the cache directory
     * for synthesized files.
     */
    private final Context appContext;
    /**
     * Main-looper handler; when called from other threads, engine creation, shutdown, synthesis
     * setup and timeout stops are posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Assigned only inside the main-thread runnables of start and shutdown, but read from caller
     * threads without a lock. Methods copy it into a local first, so a concurrent shutdown cannot
     * turn their reference null halfway through.
     */
    private TextToSpeech tts;
    /**
     * Together with initFailed this is set by onInit under readyLock; both false means init is
     * still pending or no engine exists.
     */
    private volatile boolean ready = false;
    private volatile boolean initFailed = false;
    /**
     * Monitor that onInit notifies and that waitUntilReady waits on.
     */
    private final Object readyLock = new Object();

    public SystemTtsHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Creates the engine unless it already exists and has not failed to initialize. */
    public void start() {
        start(false);
    }

    /**
     * With forceRecreate false, an existing engine is kept unless its last init failed; with true,
     * any engine is shut down and replaced. Both flags are reset before the new engine is built,
     * so waiters see a pending state until the new onInit fires.
     */
    private void start(boolean forceRecreate) {
        Runnable create = () -> {
            if (tts != null && !forceRecreate && !initFailed) {
                return;
            }
            if (tts != null) {
                try {
                    tts.shutdown();
                } catch (Exception e) {
                    Log.w(TAG, "recreate shutdown failed", e);
                }
                tts = null;
            }
            ready = false;
            initFailed = false;
            Log.i(TAG, "TextToSpeech create forceRecreate=" + forceRecreate);
            // onInit reads the field rather than a captured reference, so engine can be null if
            // shutdown ran in between; the null checks below cover that case.
            tts = new TextToSpeech(appContext, status -> {
                // Both flags change and waiters wake inside one lock, so a thread waiting on
                // readyLock never sees one flag updated without the other.
                synchronized (readyLock) {
                    ready = status == TextToSpeech.SUCCESS;
                    initFailed = !ready;
                    readyLock.notifyAll();
                }
                TextToSpeech engine = tts;
                String defaultEngine = engine != null ? engine.getDefaultEngine() : "null";
                Log.i(TAG, "TextToSpeech init status=" + status
                        + ", SUCCESS=" + TextToSpeech.SUCCESS
                        + ", ready=" + ready
                        + ", defaultEngine=" + defaultEngine);
                if (ready && engine != null) {
                    try {
                        // Sets simplified Chinese as the language after a successful init. The
                        // result code is only logged, so an unsupported or missing language does
                        // not mark the engine as failed.
                        int langResult = engine.setLanguage(Locale.SIMPLIFIED_CHINESE);
                        Log.i(TAG, "setLanguage zh-CN result=" + langResult
                                + " (LANG_AVAILABLE=" + TextToSpeech.LANG_AVAILABLE
                                + ", LANG_COUNTRY_AVAILABLE=" + TextToSpeech.LANG_COUNTRY_AVAILABLE
                                + ", LANG_MISSING_DATA=" + TextToSpeech.LANG_MISSING_DATA
                                + ", LANG_NOT_SUPPORTED=" + TextToSpeech.LANG_NOT_SUPPORTED + ")");
                    } catch (Exception e) {
                        Log.w(TAG, "setLanguage zh-CN failed", e);
                    }
                }
            });
        };
        // On the main thread the engine exists before start returns; from other threads creation
        // is only queued, and callers rely on waitUntilReady to see its result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            create.run();
        } else {
            mainHandler.post(create);
        }
    }

    /**
     * Clears the field and both flags first, so later calls see no engine, then stops speech and
     * releases the engine. Errors from stop are swallowed and shutdown still runs.
     */
    public void shutdown() {
        Runnable shutdown = () -> {
            TextToSpeech engine = tts;
            tts = null;
            ready = false;
            initFailed = false;
            if (engine != null) {
                try {
                    engine.stop();
                } catch (Exception ignored) {
                }
                try {
                    engine.shutdown();
                } catch (Exception e) {
                    Log.w(TAG, "shutdown failed", e);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            shutdown.run();
        } else {
            mainHandler.post(shutdown);
        }
    }

    /**
     * Returns {"success":true,"voices":[...]} or success false with an empty voices array and a
     * message. Each voice has voiceId (raw name, a pipe, the normalized locale tag), a display
     * name, language, a quality label and isDefault, which is true only for the first voice after
     * sorting.
     */
    public String listVoicesJson() {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        Log.i(TAG, "listVoicesJson enter ready=" + ready
                + ", initFailed=" + initFailed
                + ", ttsNull=" + (tts == null)
                + ", onMainThread=" + onMainThread);
        // Create the engine on cold start, or recreate it after a failed init.
        start(initFailed);
        if (onMainThread && !ready) {
            // Never block the thread that delivers TextToSpeech onInit (also main).
            Log.w(TAG, "listVoicesJson skip wait on main thread, ask H5 to retry");
            return failure("tts not ready", new JSONArray());
        }
        if (!waitUntilReady(INIT_TIMEOUT_MS)) {
            Log.w(TAG, "listVoicesJson abort: tts not ready after " + INIT_TIMEOUT_MS
                    + "ms, ready=" + ready + ", initFailed=" + initFailed
                    + ", onMainThread=" + onMainThread);
            return failure("tts not ready", new JSONArray());
        }
        TextToSpeech engine = tts;
        if (engine == null) {
            Log.w(TAG, "listVoicesJson abort: tts unavailable");
            return failure("tts unavailable", new JSONArray());
        }
        try {
            String defaultEngine = engine.getDefaultEngine();
            Voice currentVoice = engine.getVoice();
            Log.i(TAG, "listVoicesJson engine=" + defaultEngine
                    + ", currentVoice=" + (currentVoice != null ? currentVoice.getName() : "null")
                    + ", currentLocale=" + (currentVoice != null && currentVoice.getLocale() != null
                            ? currentVoice.getLocale().toLanguageTag() : "null"));

            // An engine with no voices at all is logged together with the installed engine list
            // and reported as "no voices".
            Set<Voice> allVoices = engine.getVoices();
            if (allVoices == null || allVoices.isEmpty()) {
                Log.w(TAG, "listVoicesJson abort: getVoices empty, allVoices="
                        + (allVoices == null ? "null" : "size=0"));
                dumpTtsEngines(engine);
                return failure("no voices", new JSONArray());
            }

            Log.i(TAG, "listVoicesJson getVoices size=" + allVoices.size());
            List<JSONObject> rawChineseList = new ArrayList<>();
            int index = 0;
            int skippedNull = 0;
            int skippedNonZh = 0;
            int skippedEmptyId = 0;
            // Each voice ends up in exactly one bucket: null voice or null locale, non-Chinese,
            // empty name, or kept.
            for (Voice voice : allVoices) {
                index++;
                if (voice == null) {
                    skippedNull++;
                    Log.d(TAG, "voice[" + index + "] null");
                    continue;
                }
                Locale locale = voice.getLocale();
                if (locale == null) {
                    skippedNull++;
                    Log.d(TAG, "voice[" + index + "] name=" + voice.getName()
                            + " locale=null quality=" + voice.getQuality());
                    continue;
                }
                String language = normalizeLanguageTag(locale.toLanguageTag());
                String lang = locale.getLanguage() != null ? locale.getLanguage() : "";
                String country = locale.getCountry() != null ? locale.getCountry() : "";
                String rawName = voice.getName();
                // Chinese is detected from the full tag or from the bare language code, so tags
                // such as "zh-CN" and "cmn-Hans-CN", or language "zh", all qualify.
                boolean isZh = isChineseLanguage(language) || isChineseLanguage(normalizeLanguageTag(lang));
                Log.i(TAG, "voice[" + index + "] rawName=" + rawName
                        + ", tag=" + language
                        + ", lang=" + lang
                        + ", country=" + country
                        + ", quality=" + voice.getQuality()
                        + ", network=" + voice.isNetworkConnectionRequired()
                        + ", isZh=" + isZh);
                if (!isZh) {
                    skippedNonZh++;
                    continue;
                }
                if (rawName == null || rawName.trim().isEmpty()) {
                    skippedEmptyId++;
                    Log.w(TAG, "voice[" + index + "] skipped: empty voiceId, tag=" + language);
                    continue;
                }
                // The tag is appended so the same raw name under different locales stays distinct;
                // e.g. voice "v1" with locale zh-CN gives id "v1|zh-CN".
                String voiceId = rawName + "|" + language;
                String name = chineseVoiceLabel(rawName, language);
                JSONObject voiceJson = new JSONObject();
                voiceJson.put("voiceId", voiceId);
                voiceJson.put("name", name);
                voiceJson.put("language", language);
                // Placeholder only; the entry that sorts first is switched to true after sorting.
                voiceJson.put("isDefault", false);
                voiceJson.put("quality", qualityLabel(voice.getQuality()));
                rawChineseList.add(voiceJson);
            }
            Log.i(TAG, "listVoicesJson filter summary total=" + allVoices.size()
                    + ", zhKept=" + rawChineseList.size()
                    + ", skippedNull=" + skippedNull
                    + ", skippedNonZh=" + skippedNonZh
                    + ", skippedEmptyId=" + skippedEmptyId);

            // Collapses rows sharing a raw name into one row, keeping the best-ranked locale.
            List<JSONObject> chineseList = dedupeSameEngineVoices(rawChineseList);
            Log.i(TAG, "listVoicesJson after dedupe count=" + chineseList.size());
            if (chineseList.isEmpty()) {
                Log.w(TAG, "listVoicesJson abort: no chinese voices after filter");
                dumpTtsEngines(engine);
                // Probes both simplified Chinese and plain Chinese so the log shows whether the
                // language data is missing or not supported at all.
                int langAvailable = engine.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE);
                int langFallback = engine.isLanguageAvailable(Locale.CHINESE);
                Log.w(TAG, "listVoicesJson langAvailable zh-CN=" + langAvailable
                        + ", zh=" + langFallback
                        + " (LANG_AVAILABLE=" + TextToSpeech.LANG_AVAILABLE
                        + ", LANG_MISSING_DATA=" + TextToSpeech.LANG_MISSING_DATA
                        + ", LANG_NOT_SUPPORTED=" + TextToSpeech.LANG_NOT_SUPPORTED + ")");
                return failure("no chinese voices", new JSONArray());
            }

            // Sorts by defaultLocaleRank, then by voiceId ignoring case. For example zh-CN ranks
            // 0, zh-Hans 1 and zh-TW 2, so a zh-CN voice becomes the default.
            Collections.sort(chineseList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    String localeA = a.optString("language", "");
                    String localeB = b.optString("language", "");
                    int rankA = defaultLocaleRank(localeA);
                    int rankB = defaultLocaleRank(localeB);
                    int cmp = Integer.compare(rankA, rankB);
                    if (cmp != 0) {
                        return cmp;
                    }
                    return a.optString("voiceId", "").compareToIgnoreCase(b.optString("voiceId", ""));
                }
            });
            // The list was checked non-empty above, so index 0 exists.
            chineseList.get(0).put("isDefault", true);

            JSONArray voices = new JSONArray();
            for (JSONObject item : chineseList) {
                voices.put(item);
            }
            JSONObject payload = new JSONObject();
            payload.put("success", true);
            payload.put("voices", voices);
            Log.i(TAG, "listVoicesJson success zhCount=" + voices.length()
                    + ", defaultVoiceId=" + chineseList.get(0).optString("voiceId", "")
                    + ", payload=" + payload);
            return payload.toString();
        } catch (Exception e) {
            Log.e(TAG, "listVoices failed", e);
            return failure("list voices error", new JSONArray());
        }
    }

    /**
     * Speaks content immediately, flushing anything queued, using the voice and rate from the JSON
     * config. Failures are only logged and nothing is returned. It never starts the engine itself,
     * so without an earlier start it times out and returns.
     */
    public void preview(String configJson) {
        if (!waitUntilReady(INIT_TIMEOUT_MS)) {
            Log.w(TAG, "preview skipped: tts not ready");
            return;
        }
        TextToSpeech engine = tts;
        if (engine == null) {
            return;
        }
        try {
            JSONObject config = parseRequest(configJson);
            String content = config.optString("content", "").trim();
            if (content.isEmpty()) {
                Log.w(TAG, "preview skipped: empty content");
                return;
            }
            applyVoiceAndRate(engine, config);
            // Fixed utterance id. A listener installed by synthesize may still be attached, but it
            // matches only its own id and ignores this one.
            engine.speak(content, TextToSpeech.QUEUE_FLUSH, new Bundle(), "mindback-tts-preview");
        } catch (Exception e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    /**
     * Interrupts current speech and clears the queue without releasing the engine; with no engine
     * it returns at once.
     */
    public void stop() {
        TextToSpeech engine = tts;
        if (engine == null) {
            return;
        }
        try {
            engine.stop();
        } catch (Exception e) {
            Log.w(TAG, "stop failed", e);
        }
    }

    /**
     * Writes content to a new WAV file in a cache subdirectory and returns success, filePath,
     * provider and voiceId, or success false with a message. The calling thread blocks on a latch
     * until the listener reports done or error, queueing fails, or SYNTH_TIMEOUT_MS passes.
     */
    public String synthesize(String configJson) {
        if (!waitUntilReady(INIT_TIMEOUT_MS)) {
            return synthesizeFailure("tts not ready");
        }
        TextToSpeech engine = tts;
        if (engine == null) {
            return synthesizeFailure("tts unavailable");
        }
        try {
            JSONObject config = parseRequest(configJson);
            String content = config.optString("content", "").trim();
            if (content.isEmpty()) {
                return synthesizeFailure("empty content");
            }
            File cacheDir = new File(appContext.getCacheDir(), "open_mic_tts");
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return synthesizeFailure("cache dir create failed");
            }
            // The file name and the utterance id both come from the current millisecond time; the
            // listener matches callbacks by this id.
            File outFile = new File(cacheDir, "tts_" + System.currentTimeMillis() + ".wav");
            String utteranceId = "mindback-tts-synth-" + System.currentTimeMillis();
            CountDownLatch latch = new CountDownLatch(1);
            AtomicBoolean ok = new AtomicBoolean(false);
            // Starts as the requested id. If that is empty, it becomes the engine's current voice
            // name after config is applied; that fallback is a bare name without the "|tag"
            // suffix.
            AtomicReference<String> voiceIdRef = new AtomicReference<>(config.optString("voiceId", ""));
            AtomicReference<String> errorRef = new AtomicReference<>(null);

            // Engine calls run on the main thread, as with creation. Every failure path counts the
            // latch down, so the waiting thread is released at once instead of running into the
            // timeout.
            Runnable start = () -> {
                TextToSpeech synthEngine = tts;
                if (synthEngine == null) {
                    errorRef.set("tts unavailable");
                    latch.countDown();
                    return;
                }
                try {
                    applyVoiceAndRate(synthEngine, config);
                    if (voiceIdRef.get().isEmpty() && synthEngine.getVoice() != null) {
                        voiceIdRef.set(synthEngine.getVoice().getName());
                    }
                    // Replaces any earlier listener on the engine. Callbacks carrying another
                    // utterance id leave the latch alone.
                    synthEngine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String id) {
                        }

                        @Override
                        public void onDone(String id) {
                            if (utteranceId.equals(id)) {
                                ok.set(true);
                                latch.countDown();
                            }
                        }

                        @Override
                        public void onError(String id) {
                            if (utteranceId.equals(id)) {
                                // ok stays false, so the check after the wait reports failure.
                                ok.set(false);
                                latch.countDown();
                            }
                        }

                        @Override
                        public void onError(String id, int errorCode) {
                            if (utteranceId.equals(id)) {
                                ok.set(false);
                                latch.countDown();
                            }
                        }
                    });
                    // Only queues the job; completion arrives through onDone or onError. A
                    // non-SUCCESS return sets an error and releases the latch so the waiter does
                    // not sit until the timeout.
                    int queued = synthEngine.synthesizeToFile(content, new Bundle(), outFile, utteranceId);
                    if (queued != TextToSpeech.SUCCESS) {
                        errorRef.set("synthesize queue failed");
                        latch.countDown();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "synthesize start failed", e);
                    errorRef.set("synthesize error");
                    latch.countDown();
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start.run();
            } else {
                mainHandler.post(start);
            }

            // On timeout the engine is stopped on the main thread to abandon the pending job.
            if (!latch.await(SYNTH_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                mainHandler.post(this::stop);
                return synthesizeFailure("synthesize timeout");
            }
            // Checked before ok because setup errors leave ok false but carry a more specific
            // message.
            if (errorRef.get() != null) {
                return synthesizeFailure(errorRef.get());
            }
            // A done callback alone is not enough: the output file must also exist and be
            // non-empty.
            if (!ok.get() || !outFile.exists() || outFile.length() <= 0) {
                return synthesizeFailure("synthesize failed");
            }

            JSONObject result = new JSONObject();
            result.put("success", true);
            result.put("filePath", outFile.getAbsolutePath());
            result.put("provider", "android_system");
            result.put("voiceId", voiceIdRef.get());
            return result.toString();
        } catch (Exception e) {
            Log.e(TAG, "synthesize failed", e);
            return synthesizeFailure("synthesize error");
        }
    }

    /**
     * Returns true once onInit has reported success within timeoutMs. The fast paths read the
     * volatile flags without locking. Otherwise it waits on readyLock against a fixed deadline and
     * recomputes the remaining time after each wake; e.g. with 8000 ms and a wake after 3000 ms,
     * the next wait is about 5000 ms. Interruption restores the interrupt flag and ends the wait.
     */
    private boolean waitUntilReady(long timeoutMs) {
        if (ready) {
            return true;
        }
        if (initFailed) {
            return false;
        }
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (readyLock) {
            while (!ready && !initFailed) {
                long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0) {
                    break;
                }
                try {
                    readyLock.wait(remaining);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Returns ready rather than a timeout flag, so a success landing right at the deadline
        // still counts.
        return ready;
    }

    /**
     * An unknown voiceId leaves the engine's current voice in place. Rate defaults to 1.0, and
     * non-positive values become 1.0. It is then clamped to [0.7, 1.2]: 2.0 becomes 1.2, 0.5
     * becomes 0.7 and 0 becomes 1.0.
     */
    private void applyVoiceAndRate(TextToSpeech engine, JSONObject config) {
        String voiceId = config.optString("voiceId", "").trim();
        if (!voiceId.isEmpty()) {
            Voice voice = findVoiceById(engine, voiceId);
            if (voice != null) {
                engine.setVoice(voice);
            } else {
                Log.w(TAG, "voiceId not found, fallback default: " + voiceId);
            }
        }
        double rate = config.optDouble("rate", 1.0d);
        if (rate <= 0) {
            rate = 1.0d;
        }
        float speechRate = (float) Math.max(0.7d, Math.min(1.2d, rate));
        engine.setSpeechRate(speechRate);
    }

    /**
     * Splits the id at its last pipe into raw name and tag; with no pipe, or a pipe at index 0,
     * the whole id is the name. A voice with that name and a tag matching ignoring case wins.
     * Otherwise the first voice with that name is returned, or null. E.g. "v1|zh-CN" picks
     * v1/zh-CN over v1/zh-TW.
     */
    private Voice findVoiceById(TextToSpeech engine, String voiceId) {
        Set<Voice> voices = engine.getVoices();
        if (voices == null) {
            return null;
        }
        String name = voiceId;
        String lang = "";
        int sep = voiceId.lastIndexOf('|');
        if (sep > 0) {
            name = voiceId.substring(0, sep);
            lang = voiceId.substring(sep + 1);
        }
        Voice fallback = null;
        for (Voice voice : voices) {
            if (voice == null || !name.equals(voice.getName())) {
                continue;
            }
            if (lang.isEmpty()) {
                return voice;
            }
            Locale locale = voice.getLocale();
            String voiceLang = locale == null ? "" : normalizeLanguageTag(locale.toLanguageTag());
            if (lang.equalsIgnoreCase(voiceLang)) {
                return voice;
            }
            if (fallback == null) {
                fallback = voice;
            }
        }
        return fallback;
    }

    /**
     * Keeps one row per raw voice name, preferring the row with the best-ranked locale.
     */
    private static List<JSONObject> dedupeSameEngineVoices(List<JSONObject> rows) {
        // The LinkedHashMap keeps the order in which each name first appeared, even after a later
        // row replaces the stored one. A replacement needs a strictly lower rank, so ties keep the
        // first row. E.g. "v1|zh-TW" then "v1|zh-CN": the second (rank 0) replaces the first (rank
        // 2) in the first slot. Generic names get the fixed generic label whenever a row is
        // stored.
        Map<String, JSONObject> bestByName = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            String rawId = row.optString("voiceId", "");
            String rawName = rawVoiceName(rawId);
            JSONObject existing = bestByName.get(rawName);
            if (existing == null) {
                if (isGenericVoiceName(rawName)) {
                    try {
                        row.put("name", "系统中文音色");
                    } catch (Exception ignored) {
                    }
                }
                bestByName.put(rawName, row);
                continue;
            }
            String lang = row.optString("language", "");
            String existingLang = existing.optString("language", "");
            if (defaultLocaleRank(lang) < defaultLocaleRank(existingLang)) {
                if (isGenericVoiceName(rawName)) {
                    try {
                        row.put("name", "系统中文音色");
                    } catch (Exception ignored) {
                    }
                }
                bestByName.put(rawName, row);
            }
        }
        return new ArrayList<>(bestByName.values());
    }

    /**
     * Reverses the id format by taking the text before the last pipe, or the whole id when there
     * is no pipe or it sits at index 0; e.g. "a|b|zh-CN" gives "a|b".
     */
    private static String rawVoiceName(String voiceId) {
        int sep = voiceId.lastIndexOf('|');
        return sep > 0 ? voiceId.substring(0, sep) : voiceId;
    }

    /** Display name for a Chinese voice. */
    private static String chineseVoiceLabel(String rawName, String language) {
        // Generic names get one fixed label. Other voices get the raw name, a middle dot, and the
        // script label from chineseLocaleLabel.
        if (isGenericVoiceName(rawName)) {
            return "系统中文音色";
        }
        return rawName + " · " + chineseLocaleLabel(language);
    }

    private static boolean isGenericVoiceName(String rawName) {
        // Lower-cases the name and turns underscores into hyphens first, so "ZH_CN" is tested as
        // "zh-cn".
        String n = rawName.trim().toLowerCase(Locale.US).replace('_', '-');
        // Names that are only a Chinese language code or tag, not a real voice name.
        return n.equals("zh") || n.equals("cmn") || n.equals("chinese")
                || n.startsWith("zh-") || n.startsWith("cmn-");
    }

    /**
     * Uses substring checks on the lower-cased tag, traditional markers first. So "zh-Hant-TW" and
     * "zh-HK" get the traditional label, "zh-CN" and "zh-Hans" the simplified one, and bare "zh"
     * the generic Chinese label. Any other tag is returned unchanged.
     */
    private static String chineseLocaleLabel(String languageTag) {
        String t = languageTag.toLowerCase(Locale.US);
        if (t.contains("hant") || t.contains("tw") || t.contains("hk") || t.contains("mo")) {
            return "繁体中文";
        }
        if (t.contains("hans") || t.contains("cn") || t.contains("sg")) {
            return "简体中文";
        }
        if (t.startsWith("zh") || t.startsWith("cmn")) {
            return "中文";
        }
        return languageTag;
    }

    /**
     * Null or blank input gives an empty object, so callers fall back to their defaults. Malformed
     * JSON throws, and each caller's catch turns that into its own failure path.
     */
    private static JSONObject parseRequest(String json) throws Exception {
        if (json == null || json.trim().isEmpty()) {
            return new JSONObject();
        }
        return new JSONObject(json);
    }

    /**
     * Diagnostic only: logs the engine count (-1 when the list is null), the default engine, and
     * each engine's name and label. Every exception is caught, so it cannot disturb the caller's
     * failure return.
     */
    private static void dumpTtsEngines(TextToSpeech engine) {
        try {
            List<TextToSpeech.EngineInfo> engines = engine.getEngines();
            int count = engines == null ? -1 : engines.size();
            Log.i(TAG, "dumpTtsEngines count=" + count
                    + ", defaultEngine=" + engine.getDefaultEngine());
            if (engines == null) {
                return;
            }
            for (int i = 0; i < engines.size(); i++) {
                TextToSpeech.EngineInfo info = engines.get(i);
                if (info == null) {
                    continue;
                }
                Log.i(TAG, "dumpTtsEngines[" + i + "]"
                        + " name=" + info.name
                        + ", label=" + info.label);
            }
        } catch (Exception e) {
            Log.w(TAG, "dumpTtsEngines failed", e);
        }
    }

    /**
     * Prefix test on the lower-cased tag. It needs a non-null argument, which normalizeLanguageTag
     * supplies at both call sites.
     */
    private static boolean isChineseLanguage(String languageTag) {
        String tag = languageTag.toLowerCase(Locale.US);
        return tag.startsWith("zh") || tag.startsWith("cmn");
    }

    /**
     * Maps null to "" and underscores to hyphens, e.g. " zh_CN " becomes "zh-CN". Case is kept, so
     * later comparisons lower-case or ignore case.
     */
    private static String normalizeLanguageTag(String languageTag) {
        if (languageTag == null) {
            return "";
        }
        return languageTag.trim().replace('_', '-');
    }

    /** Lower rank = shown first. */
    private static int defaultLocaleRank(String language) {
        // E.g. "zh-CN" gives 0, "zh-Hans-CN" 1, "zh-TW" or "cmn" 2, and anything else 9. Used both
        // for sorting and for choosing which duplicate survives dedupe.
        String tag = language.toLowerCase(Locale.US);
        if (tag.startsWith("zh-cn") || tag.startsWith("cmn-cn")) {
            return 0;
        }
        if (tag.startsWith("zh-hans") || tag.startsWith("cmn-hans")) {
            return 1;
        }
        if (tag.startsWith("zh") || tag.startsWith("cmn")) {
            return 2;
        }
        return 9;
    }

    private static String qualityLabel(int quality) {
        // Thresholds use the platform Voice quality constants, checked from highest down, so a
        // value between steps takes the lower label.
        if (quality >= Voice.QUALITY_VERY_HIGH) {
            return "premium";
        }
        if (quality >= Voice.QUALITY_HIGH) {
            return "enhanced";
        }
        return "default";
    }

    /**
     * Always includes the voices array so callers can read it on failure too. The literal fallback
     * keeps the same shape if encoding throws.
     */
    private static String failure(String message, JSONArray voices) {
        try {
            JSONObject json = new JSONObject();
            json.put("success", false);
            json.put("voices", voices);
            json.put("message", message);
            return json.toString();
        } catch (Exception e) {
            return "{\"success\":false,\"voices\":[],\"message\":\"encode error\"}";
        }
    }

    /**
     * Same shape as failure but without a voices field, used for synthesize results.
     */
    private static String synthesizeFailure(String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("success", false);
            json.put("message", message);
            return json.toString();
        } catch (Exception e) {
            return "{\"success\":false,\"message\":\"encode error\"}";
        }
    }
}
