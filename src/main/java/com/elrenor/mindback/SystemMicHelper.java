package com.elrenor.mindback;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Records from the microphone for the in-app browser's bridge: start, pause, resume, stop, read
 * back, cancel, and play back the last recording (optionally with a speed and pitch effect).
 * Results are JSON strings of the form {"success":...}.
 */
public final class SystemMicHelper {

    private static final String TAG = "SystemMicHelper";
    private static final String RECORD_DIR = "open_mic_record";

    private final Activity activity;
    private MediaRecorder recorder;
    private File recordingFile;
    private File lastFile;
    private long startedAt;
    private long pausedAt;
    private long pausedTotal;
    private boolean paused;
    private MediaPlayer player;

    public SystemMicHelper(Activity activity) {
        this.activity = activity;
    }

    public synchronized String start() {
        if (recorder != null) {
            return failure("already recording");
        }
        File dir = new File(activity.getCacheDir(), RECORD_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return failure("cache dir create failed");
        }
        File file = new File(dir, "mic_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start failed", e);
            r.release();
            file.delete();
            return failure("start failed");
        }
        recorder = r;
        recordingFile = file;
        startedAt = SystemClock.elapsedRealtime();
        pausedTotal = 0;
        paused = false;
        return success(file, 0);
    }

    public synchronized String pause() {
        if (recorder == null) {
            return failure("not recording");
        }
        if (!paused) {
            try {
                recorder.pause();
            } catch (RuntimeException e) {
                Log.e(TAG, "pause failed", e);
                return failure("pause failed");
            }
            paused = true;
            pausedAt = SystemClock.elapsedRealtime();
        }
        return success(recordingFile, durationMs());
    }

    public synchronized String resume() {
        if (recorder == null) {
            return failure("not recording");
        }
        if (paused) {
            try {
                recorder.resume();
            } catch (RuntimeException e) {
                Log.e(TAG, "resume failed", e);
                return failure("resume failed");
            }
            pausedTotal += SystemClock.elapsedRealtime() - pausedAt;
            paused = false;
        }
        return success(recordingFile, durationMs());
    }

    public synchronized String stop() {
        if (recorder == null) {
            return failure("not recording");
        }
        long duration = durationMs();
        File file = recordingFile;
        boolean stopped = releaseRecorder();
        if (!stopped) {
            file.delete();
            return failure("stop failed");
        }
        lastFile = file;
        return success(file, duration);
    }

    /** Reads a recording under the app's cache (the last one when filePath is empty) as base64. */
    public synchronized String readData(String filePath) {
        File file = filePath == null || filePath.trim().isEmpty() ? lastFile : new File(filePath.trim());
        try {
            if (file == null || !isInCache(file) || !file.isFile()) {
                return failure("file not found");
            }
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int off = 0;
                while (off < bytes.length) {
                    int n = in.read(bytes, off, bytes.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            }
            JSONObject json = new JSONObject();
            json.put("success", true);
            json.put("filePath", file.getAbsolutePath());
            json.put("mimeType", file.getName().endsWith(".wav") ? "audio/wav" : "audio/mp4");
            json.put("size", bytes.length);
            json.put("base64", Base64.encodeToString(bytes, Base64.NO_WRAP));
            return json.toString();
        } catch (Exception e) {
            Log.e(TAG, "readData failed", e);
            return failure("read failed");
        }
    }

    /** Stops a recording in progress and deletes its file. */
    public synchronized void cancel() {
        if (recorder == null) {
            return;
        }
        File file = recordingFile;
        releaseRecorder();
        file.delete();
    }

    public synchronized void preview() {
        previewEffect(1f, 1f);
    }

    public synchronized void stopPreview() {
        if (player != null) {
            try {
                player.stop();
            } catch (RuntimeException ignored) {
            }
            player.release();
            player = null;
        }
    }

    /** Plays the last recording at the given speed and pitch; false when there is none. */
    public synchronized boolean previewEffect(float speed, float pitch) {
        stopPreview();
        if (lastFile == null || !lastFile.isFile()) {
            return false;
        }
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(lastFile.getAbsolutePath());
            p.prepare();
            p.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(pitch));
            p.setOnCompletionListener(MediaPlayer::release);
            p.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview failed", e);
            p.release();
            return false;
        }
        player = p;
        return true;
    }

    public synchronized void shutdown() {
        cancel();
        stopPreview();
    }

    private boolean releaseRecorder() {
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded.
            Log.w(TAG, "stop failed", e);
            ok = false;
        }
        recorder.release();
        recorder = null;
        recordingFile = null;
        paused = false;
        return ok;
    }

    private long durationMs() {
        long end = paused ? pausedAt : SystemClock.elapsedRealtime();
        return end - startedAt - pausedTotal;
    }

    private boolean isInCache(File file) throws IOException {
        String base = activity.getCacheDir().getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private static String success(File file, long durationMs) {
        try {
            JSONObject json = new JSONObject();
            json.put("success", true);
            json.put("filePath", file.getAbsolutePath());
            json.put("durationMs", durationMs);
            return json.toString();
        } catch (Exception e) {
            return "{\"success\":true}";
        }
    }

    private static String failure(String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("success", false);
            json.put("message", message);
            return json.toString();
        } catch (Exception e) {
            return "{\"success\":false}";
        }
    }
}
