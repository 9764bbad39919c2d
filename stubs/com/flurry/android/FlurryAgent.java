// Stand-in for the Flurry analytics agent, a closed analytics service: nothing is sent anywhere;
// each call it gets is written to the log under its own tag instead.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    static final String TAG = "FlurryAgent";

    private static boolean sLogEnabled;

    private static int sLogLevel = Log.WARN;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void onStartSession(Context context, String apiKey) {
        log("onStartSession", apiKey);
    }

    public static void onEndSession(Context context) {
        log("onEndSession");
    }

    public static void logEvent(String eventId) {
        log("logEvent", eventId);
    }

    public static void logEvent(String eventId, boolean timed) {
        log("logEvent", eventId, timed);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        log("logEvent", eventId, parameters);
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        log("logEvent", eventId, parameters, timed);
    }

    public static void endTimedEvent(String eventId) {
        log("endTimedEvent", eventId);
    }

    public static void onError(String errorId, String message, String errorClass) {
        log("onError", errorId, message, errorClass);
    }

    public static void setUserId(String userId) {
        log("setUserId", userId);
    }

    public static void setAge(int age) {
        log("setAge", age);
    }

    public static void setGender(byte gender) {
        log("setGender", gender);
    }

    /** Writes one line, such as {@code logEvent(level, {score=10}, true)}; maps as they stand now. */
    private static void log(String call, Object... args) {
        if (!sLogEnabled)
            return;
        StringBuilder line = new StringBuilder(call).append('(');
        for (int i = 0; i < args.length; i++)
            line.append(i == 0 ? "" : ", ").append(args[i]);
        Log.println(sLogLevel, TAG, line.append(')').toString());
    }
}
