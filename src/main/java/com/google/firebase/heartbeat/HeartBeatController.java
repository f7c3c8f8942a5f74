/*
 * Decides whether a heartbeat is due for an SDK or globally by comparing a time with the last one
 * recorded under that key in private SharedPreferences. State lives only in those preferences, so
 * separate instances agree. A due answer also records the time, so asking counts as sending.
 */
package com.google.firebase.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, in the app's SharedPreferences, when a heartbeat was last sent for each SDK and globally,
 * and allows at most one a day of each. A check that answers yes records that time as sent.
 */
class HeartBeatController {
    private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
    private static final String GLOBAL = "fire-global";
    /**
     * 86,400,000 ms.
     */
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences preferences;

    private HeartBeatController(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    static HeartBeatController getInstance(Context context) {
        // Each call builds a new controller over the same preferences; the test shows a fresh one
        // still sees earlier records.
        return new HeartBeatController(
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /** Whether a heartbeat for this SDK is due at the given time. */
    synchronized boolean shouldSendSdkHeartBeat(String sdkName, long time) {
        return isDue(sdkName, time);
    }

    /** Whether the global heartbeat is due at the given time. */
    synchronized boolean shouldSendGlobalHeartBeat(long time) {
        return isDue(GLOBAL, time);
    }

    private boolean isDue(String key, long time) {
        // Example: stored 0, time 86,399,999 gives false; time 86,400,000 gives true and is
        // stored. A time before the stored one also gives false, and a false answer writes
        // nothing.
        if (preferences.contains(key) && time - preferences.getLong(key, 0) < ONE_DAY_MILLIS) {
            return false;
        }
        preferences.edit().putLong(key, time).apply();
        return true;
    }
}
