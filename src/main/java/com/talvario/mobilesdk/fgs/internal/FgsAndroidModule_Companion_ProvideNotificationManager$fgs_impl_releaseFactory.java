/*
 * Turns a Context into a NotificationManager through the module. Both the instance get() and the
 * static method call the module every time; create() just stores the provider, so a single shared
 * manager exists only when a caller caches it, as DaggerFgsComponent does with DoubleCheck.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class FgsAndroidModule_Companion_ProvideNotificationManager$fgs_impl_releaseFactory implements Factory {
    /**
     * Raw provider whose value get() casts to Context.
     */
    private final Provider contextProvider;

    public FgsAndroidModule_Companion_ProvideNotificationManager$fgs_impl_releaseFactory(Provider provider) {
        this.contextProvider = provider;
    }

    @Override 
    public NotificationManager get() {
        return provideNotificationManager$fgs_impl_release((Context) this.contextProvider.get());
    }

    public static FgsAndroidModule_Companion_ProvideNotificationManager$fgs_impl_releaseFactory create(Provider provider) {
        return new FgsAndroidModule_Companion_ProvideNotificationManager$fgs_impl_releaseFactory(provider);
    }

    /**
     * Callable without a factory instance. The manager passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static NotificationManager provideNotificationManager$fgs_impl_release(Context context) {
        NotificationManager manager = FgsAndroidModule.Companion.provideNotificationManager$fgs_impl_release(context);
        // Throws NullPointerException when the module yields null, stopping a null manager from
        // being injected.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
