/*
 * Public entry point to the crash features. Each static getter fetches the SDK component from
 * CrashSdk.INSTANCE at call time and returns one of its four managers: crash records, settings,
 * triage and roadside service.
 */
package com.talvario.mobilesdk.crash.api;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.crash.internal.CrashSdk;

public final class CmtCrash {
    /**
     * Lone instance; the private constructor stops others being made, and since every getter is
     * static the instance carries no state.
     */
    public static final CmtCrash INSTANCE = new CmtCrash();

    private CmtCrash() {
    }

    public static void getCrashManager$annotations() {
    }

    public static final CrashManager getCrashManager() {
        // The component is looked up again on every call, and this class caches no manager.
        return CrashSdk.INSTANCE.component().getCrashManager();
    }

    public static void getCrashSettingsManager$annotations() {
    }

    public static final CrashSettingsManager getCrashSettingsManager() {
        return CrashSdk.INSTANCE.component().getCrashSettingsManager();
    }

    public static void getCrashTriageManager$annotations() {
    }

    public static final CrashTriageManager getCrashTriageManager() {
        return CrashSdk.INSTANCE.component().getCrashTriageManager();
    }

    public static void getRoadsideServiceManager$annotations() {
    }

    public static final RoadsideServiceManager getRoadsideServiceManager() {
        return CrashSdk.INSTANCE.component().getRoadsideServiceManager();
    }
}
