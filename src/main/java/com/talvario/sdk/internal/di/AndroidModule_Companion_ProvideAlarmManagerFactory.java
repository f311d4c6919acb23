/*
 * Supplies an AlarmManager by handing a Context to AndroidModule.companion.provideAlarmManager and
 * returning the result only once it is known to be non-null. get() pulls the Context from
 * contextProvider on every call and keeps no AlarmManager of its own.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideAlarmManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    /**
     * Only wraps the provider, so no Context is resolved until get() runs.
     */
    public static AndroidModule_Companion_ProvideAlarmManagerFactory create(Provider<Context> provider) {
        return new AndroidModule_Companion_ProvideAlarmManagerFactory(provider);
    }

    public static AlarmManager provideAlarmManager(Context context) {
        AlarmManager provideAlarmManager = AndroidModule.companion.provideAlarmManager(context);
        Preconditions.checkNotNullFromProvides(provideAlarmManager);
        return provideAlarmManager;
    }

    @Override // javax.inject.Provider
    public AlarmManager get() {
        return provideAlarmManager(this.contextProvider.get());
    }
}
