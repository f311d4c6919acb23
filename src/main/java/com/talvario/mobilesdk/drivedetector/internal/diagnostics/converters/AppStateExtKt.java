/*
 * Turns an app status snapshot into a diagnostic event. Battery restriction, standby bucket and
 * app importance are translated into fixed lowercase strings, while time, screen, user-presence
 * and doze values are copied unchanged. Each translator checks the input against every known case
 * in turn and throws NoWhenBranchMatchedException if none match, which is also what happens for
 * null.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.appstate.tminternal.AppStatus;
import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportance;
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucket;
import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionState;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.AppStateEvent;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AppStateExtKt {
    /**
     * The three known states map to unoptimized, optimized and background_restricted; any other
     * value, including null, reaches the exception.
     */
    public static final String asString(BatteryRestrictionState batteryRestrictionState) {
        if (batteryRestrictionState == BatteryRestrictionState.Unoptimized) {
            return "unoptimized";
        }
        if (batteryRestrictionState == BatteryRestrictionState.Optimized) {
            return "optimized";
        }
        if (batteryRestrictionState == BatteryRestrictionState.BackgroundRestricted) {
            return "background_restricted";
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Standby buckets are singleton objects compared with equals, except Other, which carries a
     * raw value and is matched by type, so its raw value is appended after "other: ".
     */
    public static final String asString(AppStandbyBucket appStandbyBucket) {
        if (Intrinsics.areEqual(appStandbyBucket, AppStandbyBucket.Active.INSTANCE)) {
            return "active";
        }
        if (Intrinsics.areEqual(appStandbyBucket, AppStandbyBucket.Frequent.INSTANCE)) {
            return "frequent";
        }
        // PreAndroid28 is reported as "unknown" rather than by its own name.
        if (Intrinsics.areEqual(appStandbyBucket, AppStandbyBucket.PreAndroid28.INSTANCE)) {
            return "unknown";
        }
        if (Intrinsics.areEqual(appStandbyBucket, AppStandbyBucket.Rare.INSTANCE)) {
            return "rare";
        }
        if (Intrinsics.areEqual(appStandbyBucket, AppStandbyBucket.Restricted.INSTANCE)) {
            return "restricted";
        }
        if (Intrinsics.areEqual(appStandbyBucket, AppStandbyBucket.WorkingSet.INSTANCE)) {
            return "working_set";
        }
        if (appStandbyBucket instanceof AppStandbyBucket.Other) {
            return "other: " + ((AppStandbyBucket.Other) appStandbyBucket).getRaw();
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Eight importance levels each get a lowercase name; OTHER maps to plain "other", unlike the
     * standby bucket's Other, which also includes its raw value.
     */
    public static final String asString(AppImportance appImportance) {
        if (appImportance == AppImportance.FOREGROUND) {
            return "foreground";
        }
        if (appImportance == AppImportance.FOREGROUND_SERVICE) {
            return "foreground_service";
        }
        if (appImportance == AppImportance.VISIBLE) {
            return "visible";
        }
        if (appImportance == AppImportance.CACHED) {
            return "cached";
        }
        if (appImportance == AppImportance.TOP_SLEEPING) {
            return "top_sleeping";
        }
        if (appImportance == AppImportance.SERVICE) {
            return "service";
        }
        if (appImportance == AppImportance.OTHER) {
            return "other";
        }
        if (appImportance == AppImportance.PERCEPTIBLE) {
            return "perceptible";
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * AppStateEvent arguments run in this order: time, restriction text, screen on, user present,
     * doze, bucket text, importance text. A throw from any translator aborts the whole conversion.
     */
    public static final AppStateEvent toDiagnosticEvent(AppStatus appStatus) {
        return new AppStateEvent(appStatus.getTime(), asString(appStatus.getBatteryRestriction()), appStatus.getScreenOn(), appStatus.getUserPresent(), appStatus.getDoze(), asString(appStatus.getStandbyBucket()), asString(appStatus.getAppImportance()));
    }
}
