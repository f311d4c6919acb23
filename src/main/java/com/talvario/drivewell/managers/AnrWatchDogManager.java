package com.talvario.drivewell.managers;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.talvario.sdk.CLog;

/**
 * Listener of the ANR watchdog when the app is not to crash on an ANR: the ANR (with the stack of
 * every thread) is logged instead of thrown.
 */
public class AnrWatchDogManager implements ANRWatchDog.ANRListener {
    private static final String TAG = "AnrWatchDogManager";

    private final boolean mCrashlyticsEnabled;

    public AnrWatchDogManager(boolean crashlyticsEnabled) {
        mCrashlyticsEnabled = crashlyticsEnabled;
    }

    @Override
    public void onAppNotResponding(ANRError error) {
        CLog.e(TAG, "ANR detected, blocked for " + error.duration + " ms (crashlytics " + mCrashlyticsEnabled + ")", error);
    }
}
