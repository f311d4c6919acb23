/*
 * Builds BatteryRestrictionWrapperImpl instances for Dagger from four providers. create only wraps
 * the providers. get pulls one value from each provider in constructor order, casts it, and hands
 * off to newInstance, which calls the constructor directly. Each get call builds a new wrapper,
 * because nothing here caches or scopes the result.
 */
package com.talvario.mobilesdk.appstate.internal.batteryrestriction;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

public final class BatteryRestrictionWrapperImpl_Factory implements Factory {
    private final Provider buildVersionProvider;
    private final Provider powerManagerProvider;
    private final Provider activityManagerProvider;
    private final Provider contextProvider;

    public BatteryRestrictionWrapperImpl_Factory(Provider buildVersionProvider, Provider powerManagerProvider, Provider activityManagerProvider, Provider contextProvider) {
        this.buildVersionProvider = buildVersionProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public BatteryRestrictionWrapperImpl get() {
        // The providers are raw types, so a provider bound to the wrong type fails here with a
        // ClassCastException rather than when the factory is created. A null value is then
        // rejected by the wrapper's own constructor checks.
        return newInstance((BuildVersion)this.buildVersionProvider.get(), (PowerManager)this.powerManagerProvider.get(), (ActivityManager)this.activityManagerProvider.get(), (Context)this.contextProvider.get());
    }

    public static BatteryRestrictionWrapperImpl_Factory create(Provider buildVersionProvider, Provider powerManagerProvider, Provider activityManagerProvider, Provider contextProvider) {
        return new BatteryRestrictionWrapperImpl_Factory(buildVersionProvider, powerManagerProvider, activityManagerProvider, contextProvider);
    }

    public static BatteryRestrictionWrapperImpl newInstance(BuildVersion buildVersion, PowerManager powerManager, ActivityManager activityManager, Context context) {
        return new BatteryRestrictionWrapperImpl(buildVersion, powerManager, activityManager, context);
    }
}
