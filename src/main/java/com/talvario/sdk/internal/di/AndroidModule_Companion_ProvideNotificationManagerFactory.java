/*
 * Supplies a NotificationManager by asking AndroidModule.companion.provideNotificationManager for
 * one, given a Context. get() resolves that Context from contextProvider each time and keeps no
 * result, so repeated calls reach the module again. A null result ends in a NullPointerException
 * instead of being injected.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideNotificationManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    /**
     * Static creator for generated wiring; storing the provider resolves nothing yet.
     */
    public static AndroidModule_Companion_ProvideNotificationManagerFactory create(Provider<Context> provider) {
        return new AndroidModule_Companion_ProvideNotificationManagerFactory(provider);
    }

    public static NotificationManager provideNotificationManager(Context context) {
        NotificationManager provideNotificationManager = AndroidModule.companion.provideNotificationManager(context);
        Preconditions.checkNotNullFromProvides(provideNotificationManager);
        return provideNotificationManager;
    }

    @Override // javax.inject.Provider
    public NotificationManager get() {
        return provideNotificationManager(this.contextProvider.get());
    }
}
