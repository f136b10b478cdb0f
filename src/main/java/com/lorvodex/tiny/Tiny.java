package com.lorvodex.tiny;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.lorvodex.tiny.internal.ActivityTracker;
import com.lorvodex.tiny.internal.ActivityUtils;
import com.lorvodex.tiny.internal.ByteCipher;
import com.lorvodex.tiny.internal.CommonExpFlags;
import com.lorvodex.tiny.internal.ConnectivityState;
import com.lorvodex.tiny.internal.ContentObserverRegistrar;
import com.lorvodex.tiny.internal.KeyEncoder;
import com.lorvodex.tiny.internal.MapAccessor;
import com.lorvodex.tiny.internal.NativeBridge2;
import com.lorvodex.tiny.internal.NetworkInfoHolder;
import com.lorvodex.tiny.internal.ProcessStateHolder;
import com.lorvodex.tiny.internal.ReceiverHolder;
import com.lorvodex.tiny.internal.ReflectConfig;
import com.lorvodex.tiny.internal.ReflectionUtil;
import com.lorvodex.tiny.internal.ScreenObserver;
import com.lorvodex.tiny.internal.SensorSampler;
import com.lorvodex.tiny.internal.UploadManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Tiny {
    public static volatile boolean initialized = false;
    public static volatile boolean ready = false;
    public static volatile boolean goStarted = false;
    public static Context appContext;
    public static Options options;
    public static HostProvider hostProvider;
    public static volatile boolean chinaRegion = true;
    public static volatile boolean nativeLoaded;

    public static final CountDownLatch initLatch = new CountDownLatch(1);

    public static void setupBackground(Options options) {
        try {
            boolean removePreSign = options.removePreSign;
            int index = 0;
            if (!removePreSign) {
                try {
                    byte[] encoded = "".getBytes(StandardCharsets.ISO_8859_1);
                    byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
                    byte[] decoded = ByteCipher.INSTANCE.decode(encoded, key);
                    for (int j = 0; j < 26; j++) {
                        decoded[j] ^= 0x44;
                    }
                    Charset charset = StandardCharsets.UTF_8;
                    sign("", new String(decoded, charset), null);
                } catch (MalformedURLException ignored) {
                }
            }

            NativeBridge2.onStart(0);
            Runtime.getRuntime().addShutdownHook(new Thread(NativeBridge2::onShutdown));

            Object[] callbackArgs = new Object[1];
            ConnectivityState connectivity = ConnectivityState.INSTANCE;
            Context context = connectivity.context = appContext;
            byte[] encoded = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] decoded = ByteCipher.INSTANCE.decode(encoded, key);
            int byte11 = decoded[11] & 0xff;
            decoded[11] = (byte) (byte11 >>> 2 | byte11 << 6);
            decoded[7] ^= 0xffffffac;
            decoded[8] -= 110;
            int byte10 = decoded[10] & 0xff;
            decoded[10] = (byte) (byte10 >>> 2 | byte10 << 6);
            decoded[1] ^= 0xffffff92;
            decoded[9] ^= 0x5c;
            decoded[2] -= 92;
            decoded[6] += 84;
            int byte3 = decoded[3] & 0xff;
            decoded[3] = (byte) (byte3 >>> 1 | byte3 << 7);
            int byte0 = decoded[0] & 0xff;
            decoded[0] = (byte) (byte0 >>> 3 | byte0 << 5);
            decoded[5] += 18;
            decoded[4] ^= 0x12;
            Charset charset = StandardCharsets.UTF_8;
            ConnectivityManager manager = (ConnectivityManager) ReflectionUtil.getSystemService(context, new String(decoded, charset));
            try {
                callbackArgs[0] = connectivity.callback;
                NetworkInfoHolder.registerCallback.invoke(manager, callbackArgs);
            } catch (Exception ignored) {
                connectivity.reset();
            }

            ReceiverHolder receiverHolder = ReceiverHolder.INSTANCE;
            Context receiverContext = receiverHolder.context = appContext;
            try {
                BroadcastReceiver receiver = receiverHolder.receiver;
                byte[] actionEncoded = "".getBytes(StandardCharsets.ISO_8859_1);
                byte[] actionKey = "".getBytes(StandardCharsets.ISO_8859_1);
                byte[] actionDecoded = ByteCipher.INSTANCE.decode(actionEncoded, actionKey);
                for (; index < 37; index++) {
                    actionDecoded[index] ^= 0x3f;
                }
                Object[] registerArgs = new Object[2];
                registerArgs[0] = receiver;
                Charset utf8 = StandardCharsets.UTF_8;
                String action = new String(actionDecoded, utf8);
                registerArgs[1] = new IntentFilter(action);
                receiverHolder.registration = ReflectionUtil.registerReceiver.invoke(receiverContext, registerArgs);
            } catch (Throwable ignored) {
            }

            if (options.screenObserver) {
                ScreenObserver observer = ScreenObserver.INSTANCE;
                synchronized (observer) {
                    try {
                        ContentObserverRegistrar.register(observer.resolver = ReflectionUtil.getContentResolver(getApplicationContext()),
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
                        ContentObserverRegistrar.register(observer.resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static byte[] decryptServerData(byte[] data) {
        return NativeBridge2.decrypt(data);
    }

    public static void disableBatteryPlugin() {
        try {
            Object[] args = new Object[1];
            ReceiverHolder receiverHolder = ReceiverHolder.INSTANCE;
            Context context = receiverHolder.context;
            args[0] = receiverHolder.receiver;
            ReflectionUtil.unregisterReceiver.invoke(context, args);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void disableConnectivityPlugin() {
        try {
            Object[] args = new Object[1];
            ConnectivityState connectivity = ConnectivityState.INSTANCE;
            Context context = connectivity.context;
            byte[] encoded = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] decoded = ByteCipher.INSTANCE.decode(encoded, key);
            int byte4 = decoded[4] & 0xff;
            decoded[4] = (byte) (byte4 >>> 4 | byte4 << 4);
            decoded[9] += 72;
            decoded[10] ^= 0x33;
            decoded[5] -= 2;
            decoded[11] ^= 0x48;
            decoded[8] -= 51;
            int byte0 = decoded[0] & 0xff;
            decoded[0] = (byte) (byte0 >>> 3 | byte0 << 5);
            decoded[1] += 110;
            int byte2 = decoded[2] & 0xff;
            decoded[2] = (byte) (byte2 >>> 3 | byte2 << 5);
            int byte3 = decoded[3] & 0xff;
            decoded[3] = (byte) (byte3 >>> 1 | byte3 << 7);
            decoded[6] ^= 2;
            decoded[7] ^= 0x6e;
            Charset charset = StandardCharsets.UTF_8;
            ConnectivityManager manager = (ConnectivityManager) ReflectionUtil.getSystemService(context, new String(decoded, charset));
            try {
                args[0] = connectivity.callback;
                NetworkInfoHolder.unregisterCallback.invoke(manager, args);
            } catch (Exception ignored) {
            }
            Context receiverContext = connectivity.context;
            Object[] receiverArgs = {connectivity.receiverArg};
            ReflectionUtil.unregisterReceiver.invoke(receiverContext, receiverArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void disableTelephonyPlugin() {
    }

    public static byte[] encryptAndWarpData(byte[] data) {
        return NativeBridge2.encrypt(data);
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public static String getGid() {
        return NativeBridge2.getGid();
    }

    public static HostProvider getHostProvider() {
        return hostProvider;
    }

    public static Options getOptions() {
        return options;
    }

    public static Map<String, Long> getProfileMap(int airwallId) {
        if (!ready) {
            return null;
        }
        return (Map<String, Long>) NativeBridge2.call(1260184784, airwallId);
    }

    public static synchronized void go() {
        if (!initialized || goStarted) {
            return;
        }
        goStarted = true;
        NativeBridge2.call(-1757785327, new Object[0]);
    }

    public static synchronized void initialize(Application app, Options options) {
        Objects.requireNonNull(app);
        Objects.requireNonNull(options);
        if (initialized) {
            return;
        }
        initialized = true;
        appContext = app.getApplicationContext() == null ? app : app.getApplicationContext();

        loadNative(appContext);
        ReflectConfig.useReflectCache = options.useReflectCache;
        ReflectConfig.init(app);
        CommonExpFlags.commonExp = options.commonExp;
        UploadManager.uploader = options.fileUploader;
        ready = true;
        Tiny.options = options;
        Tiny.hostProvider = options.hostProvider;
        chinaRegion = options.inChina;
        NativeBridge2.init(options);
        initLatch.countDown();
        HashMap<String, ActivityTracker.Callback> stateMap = ActivityTracker.stateMap;
        StringBuilder builder = new StringBuilder().append(app.getPackageName());
        byte[] encoded = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] decoded = ByteCipher.INSTANCE.decode(encoded, key);
        for (int index = 0; index < 22; index++) {
            decoded[index] ^= 0x37;
        }
        Charset charset = StandardCharsets.UTF_8;
        stateMap.put(builder.append(new String(decoded, charset)).toString(), new ProcessStateHolder());
        app.registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks);
        new Thread(() -> setupBackground(options)).start();
    }

    public synchronized static void initializeAndGoHr(Application app, Options options) {
        Objects.requireNonNull(app);
        Objects.requireNonNull(options);
        initialized = true;
        appContext = app.getApplicationContext() == null ? app : app.getApplicationContext();

        loadNative(appContext);
        ReflectConfig.useReflectCache = options.useReflectCache;
        ReflectConfig.init(app);
        CommonExpFlags.commonExp = options.commonExp;
        ready = true;
        Tiny.options = options;
        Tiny.hostProvider = options.hostProvider;
        chinaRegion = options.inChina;
        NativeBridge2.call(-1352080559, options.appId, options.channel, options.isMainProcess, options.launchVmp, options.inChina);
        initLatch.countDown();
    }

    public static boolean isInChina() {
        return chinaRegion;
    }

    public synchronized static void loadNative(Context context) {
        if (!nativeLoaded) {
            nativeLoaded = true;
            ReLinker.loadLibrary(context, "");
            NativeBridge2.setLoadTime(SystemClock.uptimeMillis());
        }
    }

    public static void onLocationChanged(double latitude, double longitude, double altitude, float speed, float accuracy, String provider, int mockStatus, long timestamp, boolean isGGPS) {
        if (!ready) {
            return;
        }
        NativeBridge2.call(787062617, latitude, longitude, altitude, speed, accuracy, timestamp, provider, mockStatus, isGGPS);
    }

    public static void onLongLinkMessage(String message) {
        NativeBridge2.send(-1277100917, message);
    }

    public synchronized static void onSwitchRegion(boolean inChina) {
        try {
            if (!ready) {
                return;
            }
            if (Tiny.chinaRegion == inChina) {
                return;
            }
            Tiny.chinaRegion = inChina;
            NativeBridge2.call(371896574, inChina);
            SensorSampler sampler = SensorSampler.INSTANCE;
            synchronized (sampler.stateLock) {
                if (sampler.ready && !sampler.skipNextWait) {
                    sampler.skipNextWait = true;
                    Object lock = sampler.stateLock;
                    ActivityUtils.finisher.invoke(lock);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void prepare(Application app) {
        ReflectConfig.init(app);
        appContext = app.getApplicationContext() == null ? app : app.getApplicationContext();
        try {
            NativeBridge2.prepareCall(-1035121877, new Object[0]);
            NativeBridge2.prepareCall(-2125669064, new Object[0]);
        } catch (Throwable ignored) {
        }
    }

    public static void recordHttpsCertificate(String cert) {
        if (!ready || TextUtils.isEmpty(cert)) {
            return;
        }
        NativeBridge2.call(-1762979804, cert);
    }

    public static void recordHttpsCertificates(List<Certificate> certs) {
        if (!ready || certs == null || certs.isEmpty()) {
            return;
        }
        NativeBridge2.call(-1351768113, certs);
    }

    public static void setFileUploader(FileUploader fileUploader) {
        UploadManager.uploader = fileUploader;
    }

    public static boolean setOnGidRequestListener(OnGidRequestListener listener) {
        return NativeBridge2.setOnGidRequestListener(listener);
    }

    public static Map<String, String> sign(String method, String url, byte[] body) throws MalformedURLException {
        URL pb = new URL(url);
        String loc = pb.getHost();
        String path = pb.getPath();
        String detail = pb.getQuery();
        if (TextUtils.isEmpty(path)) {
            byte[] bytes = " ".getBytes(StandardCharsets.ISO_8859_1);
            byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] decoded = ByteCipher.INSTANCE.decode(bytes, key);
            decoded[0] = (byte) (decoded[0] ^ -63);
            path = new String(decoded, StandardCharsets.UTF_8) + pb.getHost();
        }
        if (detail == null) {
            detail = "";
        }
        Objects.requireNonNull(method);
        Objects.requireNonNull(path);
        if (!ready) {
            return null;
        }
        return (Map<String, String>) NativeBridge2.call(-1759704124, method, loc, path, detail, body);
    }

    public static void waitForInitialize() throws InterruptedException {
        initLatch.await();
    }

    public static boolean waitForInitialize(long timeout, TimeUnit unit) throws InterruptedException {
        return initLatch.await(timeout, unit);
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnGidRequestListener {
        void onRequest(String gid);
    }

    public static abstract class FileUploader {
        public abstract boolean ready();

        public abstract void upload(List<String> paths, List<String> routes);

        public final void onUploadFailed(String path, String url) throws Throwable {
            Long record = (Long) MapAccessor.get(UploadManager.pendingTimes, KeyEncoder.encode(ActivityUtils.toKey(path)));

            if (record == null) {
                return;
            }
            UploadManager.finishUpload(path, record, url, false);
        }

        public final void onUploadSuccess(String path, String url) throws Throwable {
            Long record = (Long) MapAccessor.get(UploadManager.pendingTimes, KeyEncoder.encode(ActivityUtils.toKey(path)));
            if (record == null) {
                return;
            }
            UploadManager.finishUpload(path, record, url, true);
        }

        public void upload(String path, String routes) {
            List<String> paths = Collections.singletonList(path);
            List<String> routey = Collections.singletonList(routes);
            upload(paths, routey);

        }
    }
}
