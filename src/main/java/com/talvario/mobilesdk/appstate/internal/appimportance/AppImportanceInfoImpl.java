/*
 * Reports how important the current process is to Android by reading the ActivityManager memory
 * state and folding its importance code into the SDK's AppImportance enum. getAppImportance fills
 * a fresh RunningAppProcessInfo and hands its importance field to the private mapper.
 */
package com.talvario.mobilesdk.appstate.internal.appimportance;

import android.app.ActivityManager;

import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportance;
import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportanceInfo;

public final class AppImportanceInfoImpl implements AppImportanceInfo {
    @Override
    public AppImportance getAppImportance() {
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState writes into the passed object, so it must run before importance is
        // read; otherwise the field would still hold its unset value.
        ActivityManager.getMyMemoryState(state);
        return toAppImportance(state.importance);
    }

    private AppImportance toAppImportance(int importance) {
        switch (importance) {
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                return AppImportance.FOREGROUND;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE:
                return AppImportance.FOREGROUND_SERVICE;
            // Both the pre-28 and the current "top sleeping" values map to the same state
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING_PRE_28:
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING:
                return AppImportance.TOP_SLEEPING;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                return AppImportance.VISIBLE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE:
                return AppImportance.PERCEPTIBLE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE:
                return AppImportance.SERVICE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED:
                return AppImportance.CACHED;
            // Any code not listed above falls back to OTHER rather than throwing, so platform
            // values the switch does not know still produce a result.
            default:
                return AppImportance.OTHER;
        }
    }
}
