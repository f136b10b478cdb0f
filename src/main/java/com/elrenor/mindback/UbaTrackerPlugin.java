/*
 * Bridges JavaScript calls from a Capacitor app to an analytics tracking SDK that the code reaches
 * only through reflection, trying several candidate package layouts for its classes. initialize
 * builds the SDK config through the SDK's builder and passes it a dynamic proxy that reads the
 * shared static launch, session and user ids and the foreground flag each time the SDK asks for
 * them. updateAppState, reportHeartbeat and track refresh those ids first, then act. Heartbeat and
 * track calls only send events after initialize has succeeded; until then they resolve with code
 * 2. Results go back through resolve, and only a missing or non-positive pointId rejects the call.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;

import org.json.JSONObject;

@CapacitorPlugin(name = "UbaTracker")
public class UbaTrackerPlugin extends Plugin {
    private static final String TAG = "UbaTrackerPlugin";

    private static final int HEARTBEAT_POINT_ID = 100298;
    /**
     * Gaps between heartbeats longer than five minutes (300000 ms) are reported as a step of 0
     * rather than their real length.
     */
    private static final long MAX_STEP_DURATION_MS = 5 * 60 * 1000;

    /**
     * Static, so every instance of the plugin in the process shares it; it is set only after the
     * SDK init call returns without throwing.
     */
    private static boolean initialized;
    /**
     * Starts true so heartbeats are sent before the first updateAppState call arrives.
     */
    private static boolean appForeground = true;
    /**
     * Elapsed-realtime time of the previous heartbeat; 0 means there is no baseline, so the next
     * heartbeat reports a step of 0.
     */
    private static long lastHeartbeatTime;
    /**
     * Launch id that the current baseline belongs to; a different launch id restarts step
     * measurement.
     */
    private static String lastHeartbeatLaunchId = "";
    /**
     * The config proxy reads these ids live; updateContext stores "" in place of null.
     */
    private static String currentLaunchId = "";
    private static String currentSessionId = "";
    private static String currentUserId = "";

    @PluginMethod
    public void initialize(PluginCall call) {
        // A repeat call returns success with code 1 and does not rebuild the config, so new
        // channel or deviceId values are ignored.
        if (initialized) {
            resolve(call, true, 1, "UBA TrackerLite already initialized");
            return;
        }

        Context context = getContext().getApplicationContext();
        String channel = call.getString("channel", "Android");
        String deviceId = call.getString("deviceId", "");
        String launchId = call.getString("launchId", "");
        String sessionId = call.getString("sessionId", "");
        String userId = call.getString("userId", "");
        // Ids are stored before init runs, so they stay set even if init fails.
        updateContext(launchId, sessionId, userId);

        try {
            initializeTrackerLite(context, channel, deviceId, launchId, sessionId, userId);
            // Set only after init returns; after a failure the flag stays false, so a later
            // initialize call tries again.
            initialized = true;
            resolve(call, true, 0, "UBA TrackerLite initialize success, chain=" + getTrackerChainName());
        } catch (ReflectiveOperationException | IllegalArgumentException error) {
            Log.w(TAG, "UBA TrackerLite initialize failed", error);
            resolve(call, false, 103, error.getMessage());
        }
    }

    @PluginMethod
    public synchronized void updateAppState(PluginCall call) {
        // A missing isActive counts as foreground.
        appForeground = call.getBoolean("isActive", true);
        // Each default is the stored value, so keys the caller omits keep their current ids.
        updateContext(
            call.getString("launchId", currentLaunchId),
            call.getString("sessionId", currentSessionId),
            call.getString("userId", currentUserId)
        );
        // Dropping the baseline makes the first heartbeat after returning to foreground report 0,
        // not the time spent in background.
        if (!appForeground) {
            lastHeartbeatTime = 0;
        }
        // Resolves even before initialize, with success false and code 2, but the state is still
        // stored for the proxy to read later.
        resolve(call, initialized, initialized ? 0 : 2, "UBA TrackerLite app state updated");
    }

    @PluginMethod
    public synchronized void reportHeartbeat(PluginCall call) {
        if (!initialized) {
            resolve(call, false, 2, "UBA TrackerLite is not initialized");
            return;
        }

        updateContext(
            call.getString("launchId", currentLaunchId),
            call.getString("sessionId", currentSessionId),
            call.getString("userId", currentUserId)
        );

        // Background heartbeats resolve as success without sending anything or moving the
        // baseline.
        if (!appForeground) {
            resolve(call, true, 0, "UBA TrackerLite heartbeat skipped in background");
            return;
        }

        String triggerMethod = call.getString("triggerMethod", "timer");
        String appEnvironment = call.getString("appEnvironment", "prod");
        // Computed before the event is built, so the baseline advances even if sending then fails.
        int stepDurationMs = calculateHeartbeatStepDuration();

        try {
            JSONObject properties = new JSONObject();
            properties.put("step_duration_ms", stepDurationMs);
            properties.put("trigger_method", triggerMethod);
            properties.put("app_environment", appEnvironment);

            // Page name, module and action are fixed; "IMPRESSION" is turned into the SDK's action
            // type by invokeBuilderEnum.
            trackEvent(HEARTBEAT_POINT_ID, properties, "system", "system_heartbeat", "IMPRESSION");
            resolve(call, true, 0, "UBA TrackerLite heartbeat tracked");
        } catch (ReflectiveOperationException | IllegalArgumentException error) {
            Log.w(TAG, "UBA TrackerLite heartbeat failed", error);
            resolve(call, false, 103, error.getMessage());
        } catch (Exception error) {
            Log.w(TAG, "UBA TrackerLite heartbeat properties failed", error);
            resolve(call, false, 103, error.getMessage());
        }
    }

    @PluginMethod
    public void track(PluginCall call) {
        if (!initialized) {
            resolve(call, false, 2, "UBA TrackerLite is not initialized");
            return;
        }

        // getInt returns 0 for a missing key, so a missing id and a non-positive id both reject
        // here.
        Integer pointId = call.getInt("pointId", 0);
        if (pointId == null || pointId <= 0) {
            call.reject("pointId is required");
            return;
        }

        updateContext(
            call.getString("launchId", currentLaunchId),
            call.getString("sessionId", currentSessionId),
            call.getString("userId", currentUserId)
        );

        try {
            // JSObject extends JSONObject, so it goes straight to trackEvent; missing properties
            // become an empty object.
            JSObject properties = call.getObject("properties", new JSObject());
            // These may be null; trackEvent skips empty values.
            String bizPageName = call.getString("bizPageName");
            String bizModule = call.getString("bizModule");
            String bizAction = call.getString("bizAction");
            trackEvent(pointId, properties, bizPageName, bizModule, bizAction);
            resolve(call, true, 0, "UBA TrackerLite event tracked");
        } catch (ReflectiveOperationException | IllegalArgumentException error) {
            Log.w(TAG, "UBA TrackerLite track failed", error);
            resolve(call, false, 103, error.getMessage());
        }
    }

    /**
     * Finds the SDK entry class among three package layouts, then loads the config builder and
     * config interface from that same package.
     */
    private void initializeTrackerLite(
        Context context,
        String channel,
        String deviceId,
        String launchId,
        String sessionId,
        String userId
    ) throws ReflectiveOperationException {
        Class<?> trackerBizClass = findClass(
            "com.lorvodex.android.tracker_core.TrackerBiz",
            "com.lorvodex.android.trackerlite.TrackerBiz",
            "com.lorvodex.trackerlite.TrackerBiz"
        );
        String packageName = trackerBizClass.getPackage().getName();
        Class<?> configBuilderClass = Class.forName(packageName + ".TrackerConfig$Builder");
        Class<?> iConfigClass = Class.forName(packageName + ".TrackerConfig$IConfig");

        // getInstance and newBuilder are invoked as static methods, hence the null receiver.
        Object trackerBiz = trackerBizClass.getMethod("getInstance").invoke(null);
        Object builder = configBuilderClass.getMethod("newBuilder").invoke(null);

        // Only the app id setter is required; any other setter the builder lacks for that argument
        // type is skipped silently.
        invokeBuilder(builder, true, "withAppIdBiz", 257);
        invokeBuilder(builder, false, "withAppVersionCode", 214);
        invokeBuilder(builder, false, "withAppVersionName", "2.0.5");
        // getAbiBits returns a String, so only a String-typed setter can match.
        invokeBuilder(builder, false, "withAppAbi", getAbiBits());
        invokeBuilder(builder, false, "withBrand", Build.BRAND);
        invokeBuilder(builder, false, "withChannel", channel);
        invokeBuilder(builder, false, "withDeviceId", deviceId);
        invokeBuilder(builder, false, "withModel", Build.MODEL);
        invokeBuilder(builder, false, "withOsVersionCode", Build.VERSION.SDK_INT);
        invokeBuilder(builder, false, "withOsVersionName", Build.VERSION.RELEASE);
        invokeBuilder(builder, false, "withDeviceAbi", getAbiBits());
        // The proxy is passed instead of a snapshot, so later id and foreground changes reach the
        // SDK.
        invokeBuilder(builder, false, "withConfig", createConfigProxy(iConfigClass, context, launchId, sessionId, userId));

        // Looked up with findMethod so the boolean argument matches either a boolean or a Boolean
        // parameter.
        Method initMethod = findMethod(trackerBizClass, "init", new Object[] { context, false, builder });
        if (initMethod == null) {
            throw new NoSuchMethodException("init");
        }
        initMethod.invoke(trackerBiz, context, false, builder);
    }

    private void trackEvent(int pointId, JSONObject properties) throws ReflectiveOperationException {
        trackEvent(pointId, properties, null, null, null);
    }

    /**
     * Resolves the classes, SDK instance and a fresh builder on every call; nothing is cached
     * between events.
     */
    private void trackEvent(int pointId, JSONObject properties, String bizPageName, String bizModule, String bizAction) throws ReflectiveOperationException {
        Class<?> trackerBizClass = findClass(
            "com.lorvodex.android.tracker_core.TrackerBiz",
            "com.lorvodex.android.trackerlite.TrackerBiz",
            "com.lorvodex.trackerlite.TrackerBiz"
        );
        String packageName = trackerBizClass.getPackage().getName();
        // Tries the builder next to the entry class first, then its subpackages, then fixed names;
        // the first that loads wins.
        Class<?> builderClass = findClass(
            packageName + ".TrackerEventDetail$Builder",
            packageName + ".event.TrackerEventDetail$Builder",
            packageName + ".model.TrackerEventDetail$Builder",
            "com.lorvodex.android.tracker_core.TrackerEventDetail$Builder",
            "com.lorvodex.android.trackerlite.TrackerEventDetail$Builder",
            "com.lorvodex.android.trackerlite.event.TrackerEventDetail$Builder",
            "com.lorvodex.trackerlite.TrackerEventDetail$Builder",
            "com.lorvodex.trackerlite.event.TrackerEventDetail$Builder"
        );

        Object trackerBiz = trackerBizClass.getMethod("getInstance").invoke(null);
        Object builder = builderClass.getMethod("newBuilder").invoke(null);

        // The int is boxed to Integer, which isCompatible accepts for an int or an Integer
        // parameter.
        invokeBuilder(builder, true, "withPointId", pointId);
        if (!TextUtils.isEmpty(bizPageName)) {
            invokeBuilder(builder, false, "withBizPageName", bizPageName);
        }
        if (!TextUtils.isEmpty(bizModule)) {
            invokeBuilder(builder, false, "withBizModule", bizModule);
        }
        if (!TextUtils.isEmpty(bizAction)) {
            invokeBuilderEnum(builder, false, "withBizAction", bizAction);
        }
        applyProperties(builder, properties);

        // If the builder has no no-argument build method, the builder itself is used as the event.
        Method buildMethod = findMethod(builder.getClass(), "build", new Object[0]);
        Object event = buildMethod != null ? buildMethod.invoke(builder) : builder;
        Method trackMethod = findMethod(trackerBizClass, "track", new Object[] { event });
        // If the SDK's track does not accept the built object, it is retried with the builder
        // itself.
        if (trackMethod == null && event != builder) {
            event = builder;
            trackMethod = findMethod(trackerBizClass, "track", new Object[] { event });
        }
        if (trackMethod == null) {
            throw new NoSuchMethodException("track");
        }
        trackMethod.invoke(trackerBiz, event);
    }

    /**
     * Maps each JSON value to a typed data setter by its runtime class; the order of checks
     * decides which setter wins.
     */
    private void applyProperties(Object builder, JSONObject properties) throws ReflectiveOperationException {
        if (properties == null) {
            return;
        }

        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = properties.opt(key);
            // Both a missing value and JSON null are skipped rather than sent.
            if (value == null || value == JSONObject.NULL) {
                continue;
            }

            if (value instanceof String) {
                invokeBuilder(builder, false, "withDataString", key, value);
            } else if (value instanceof Boolean) {
                invokeBuilder(builder, false, "withDataBoolean", key, value);
            } else if (value instanceof Number && "duration".equals(key)) {
                invokeBuilder(builder, false, "withDataLong", key, ((Number) value).longValue());
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                invokeBuilder(builder, false, "withDataInt", key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                invokeBuilder(builder, false, "withDataLong", key, value);
            } else if (value instanceof Float) {
                invokeBuilder(builder, false, "withDataFloat", key, value);
            } else if (value instanceof Number) {
                invokeBuilder(builder, false, "withDataDouble", key, ((Number) value).doubleValue());
            } else {
                invokeBuilder(builder, false, "withDataString", key, value.toString());
            }
        }
    }

    private Object createConfigProxy(Class<?> iConfigClass, Context context, String launchId, String sessionId, String userId) {
        // Answers each interface method by name, reading the static fields at call time rather
        // than values captured when the proxy was made.
        InvocationHandler handler = (proxy, method, args) -> {
            String methodName = method.getName();
            Class<?> returnType = method.getReturnType();
            if ("getSessionId".equals(methodName)) {
                return currentSessionId;
            }
            if ("getLaunchId".equals(methodName)) {
                return currentLaunchId;
            }
            if ("getUserId".equals(methodName)) {
                return currentUserId;
            }
            if ("getUserGroupId".equals(methodName) || "getISPName".equals(methodName)) {
                return "";
            }
            if ("getAppMode".equals(methodName)) {
                // enumOrField converts the name into the interface's return type, falling back to
                // UNKNOWN or the first enum constant.
                return enumOrField(returnType, appForeground ? "FOREGROUND" : "BACKGROUND");
            }
            if ("getNetworkType".equals(methodName)) {
                return enumOrField(returnType, getNetworkTypeName(context));
            }
            // Every other method, including equals, hashCode and toString, gets false or zero for
            // the primitive types that defaultValue handles and null otherwise.
            return defaultValue(returnType);
        };
        return Proxy.newProxyInstance(iConfigClass.getClassLoader(), new Class<?>[] { iConfigClass }, handler);
    }

    /**
     * Calls the first public method with this name whose parameters accept both arguments; when
     * none matches it throws only if required is true.
     */
    private static void invokeBuilder(Object builder, boolean required, String methodName, Object arg1, Object arg2)
        throws ReflectiveOperationException {
        Method method = findMethod(builder.getClass(), methodName, new Object[] { arg1, arg2 });
        if (method == null) {
            if (required) {
                throw new NoSuchMethodException(methodName);
            }
            return;
        }
        method.invoke(builder, arg1, arg2);
    }

    private static void invokeBuilder(Object builder, boolean required, String methodName, Object arg1)
        throws ReflectiveOperationException {
        Method method = findMethod(builder.getClass(), methodName, new Object[] { arg1 });
        if (method == null) {
            if (required) {
                throw new NoSuchMethodException(methodName);
            }
            return;
        }
        method.invoke(builder, arg1);
    }

    /**
     * Matches by name and a single parameter, then converts the string into that parameter's type;
     * because enumOrField falls back, an unknown action name becomes UNKNOWN or the first constant
     * instead of failing.
     */
    private static void invokeBuilderEnum(Object builder, boolean required, String methodName, String enumName)
        throws ReflectiveOperationException {
        Method[] methods = builder.getClass().getMethods();
        for (Method method : methods) {
            if (!methodName.equals(method.getName()) || method.getParameterTypes().length != 1) {
                continue;
            }
            Object enumValue = enumOrField(method.getParameterTypes()[0], enumName);
            if (enumValue != null) {
                method.invoke(builder, enumValue);
                return;
            }
        }
        if (required) {
            throw new NoSuchMethodException(methodName);
        }
    }

    /**
     * Returns the milliseconds since the previous heartbeat in the same launch, using
     * elapsedRealtime so wall-clock changes don't matter. Heartbeats at 10000 and 40000 ms give
     * 30000; a 400000 ms gap gives 0 but still moves the baseline.
     */
    private static int calculateHeartbeatStepDuration() {
        long now = SystemClock.elapsedRealtime();
        // The first heartbeat, one after going to background, or one under a new launch id only
        // sets the baseline.
        if (lastHeartbeatTime <= 0 || !TextUtils.equals(lastHeartbeatLaunchId, currentLaunchId)) {
            lastHeartbeatTime = now;
            lastHeartbeatLaunchId = currentLaunchId;
            return 0;
        }

        long stepDuration = now - lastHeartbeatTime;
        lastHeartbeatTime = now;
        // The five-minute cap also keeps the int cast from overflowing.
        if (stepDuration < 0 || stepDuration > MAX_STEP_DURATION_MS) {
            return 0;
        }
        return (int) stepDuration;
    }

    /**
     * Null becomes "", so the config proxy never returns a null id.
     */
    private static void updateContext(String launchId, String sessionId, String userId) {
        currentLaunchId = launchId == null ? "" : launchId;
        currentSessionId = sessionId == null ? "" : sessionId;
        currentUserId = userId == null ? "" : userId;
    }

    /**
     * Scans public methods, inherited ones included, and returns the first whose name, arity and
     * every argument fit; getMethods has no fixed order, so when several overloads fit, any one of
     * them may win.
     */
    private static Method findMethod(Class<?> type, String methodName, Object[] args) {
        Method[] methods = type.getMethods();
        for (Method method : methods) {
            if (!methodName.equals(method.getName())) {
                continue;
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length != args.length) {
                continue;
            }
            boolean matched = true;
            for (int i = 0; i < parameterTypes.length; i++) {
                if (!isCompatible(parameterTypes[i], args[i])) {
                    matched = false;
                    break;
                }
            }
            if (matched) {
                return method;
            }
        }
        return null;
    }

    /**
     * Null fits any reference parameter; a boxed value fits a primitive only for its exact
     * wrapper, so Integer never matches long, and short, byte and char parameters never match.
     */
    private static boolean isCompatible(Class<?> parameterType, Object arg) {
        if (arg == null) {
            return !parameterType.isPrimitive();
        }

        Class<?> argType = arg.getClass();
        if (!parameterType.isPrimitive()) {
            return parameterType.isAssignableFrom(argType);
        }

        return parameterType == int.class && argType == Integer.class
            || parameterType == boolean.class && argType == Boolean.class
            || parameterType == long.class && argType == Long.class
            || parameterType == double.class && argType == Double.class
            || parameterType == float.class && argType == Float.class;
    }

    /**
     * Returns the first name that loads; if none loads, the last ClassNotFoundException is thrown.
     */
    private static Class<?> findClass(String... classNames) throws ClassNotFoundException {
        ClassNotFoundException lastError = null;
        for (String className : classNames) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException error) {
                lastError = error;
            }
        }
        throw lastError == null ? new ClassNotFoundException("TrackerLite classes not found") : lastError;
    }

    /**
     * Tries the requested name, then "UNKNOWN", then for enums the first constant; null only when
     * none works, such as a non-enum type without these fields.
     */
    private static Object enumOrField(Class<?> type, String name) {
        Object value = enumOrFieldOrNull(type, name);
        if (value != null) {
            return value;
        }
        value = enumOrFieldOrNull(type, "UNKNOWN");
        if (value != null) {
            return value;
        }
        if (type.isEnum()) {
            Object[] constants = type.getEnumConstants();
            if (constants.length > 0) {
                return constants[0];
            }
        }
        return null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object enumOrFieldOrNull(Class<?> type, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (type.isEnum()) {
            try {
                return Enum.valueOf((Class) type, name);
            } catch (IllegalArgumentException error) {
                return null;
            }
        }
        try {
            Field field = type.getField(name);
            return field.get(null);
        } catch (ReflectiveOperationException error) {
            return null;
        }
    }

    private static Object defaultValue(Class<?> returnType) {
        if (returnType == boolean.class) {
            return false;
        }
        if (returnType == int.class) {
            return 0;
        }
        if (returnType == long.class) {
            return 0L;
        }
        if (returnType == double.class) {
            return 0D;
        }
        if (returnType == float.class) {
            return 0F;
        }
        return null;
    }

    /**
     * Reports WIFI before MOBILE, so a network with both transports counts as WIFI; every other
     * case is UNKNOWN.
     */
    private String getNetworkTypeName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "UNKNOWN";
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return "UNKNOWN";
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            return "UNKNOWN";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        return "UNKNOWN";
    }

    private String getAbiBits() {
        if (Build.SUPPORTED_ABIS == null || Build.SUPPORTED_ABIS.length == 0) {
            return "unknown";
        }
        // Uses the primary ABI: "arm64-v8a" gives "64" and "armeabi-v7a" gives "32".
        return Build.SUPPORTED_ABIS[0].contains("64") ? "64" : "32";
    }

    private String getTrackerChainName() {
        return "online";
    }

    /**
     * The success flag is always stored under "initialized", so for track and heartbeat it means
     * that call succeeded.
     */
    private void resolve(PluginCall call, boolean success, int code, String message) {
        JSObject result = new JSObject();
        result.put("initialized", success);
        result.put("code", code);
        result.put("message", message);
        call.resolve(result);
    }

    /**
     * Names for the status codes used as literals above: 0 success, 1 already initialized, 2 not
     * initialized, 103 SDK failure.
     */
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_ALREADY_INITIALIZED = 1;
    private static final int CODE_NOT_INITIALIZED = 2;
    private static final int CODE_MISSING_APP_ID_BIZ = 102;
    private static final int CODE_SDK_UNAVAILABLE = 103;
}
