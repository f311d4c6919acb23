/*
 * Supplies an ActivityRecognitionClient for a Context, either through an instance whose get()
 * reads the context from its provider or through the static method. Nothing here caches: each
 * get() reads the context again and calls the module anew, so sharing one client relies on the
 * caller wrapping this factory, as DaggerFgsComponent does with DoubleCheck.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Preconditions;

public final class FgsAndroidModule_Companion_ProvideActivityRecognitionClient$fgs_impl_releaseFactory implements Factory {
    /**
     * Raw javax.inject.Provider; get() casts its value to Context, so it must supply one.
     */
    private final Provider contextProvider;

    public FgsAndroidModule_Companion_ProvideActivityRecognitionClient$fgs_impl_releaseFactory(Provider provider) {
        this.contextProvider = provider;
    }

    @Override 
    public ActivityRecognitionClient get() {
        return provideActivityRecognitionClient$fgs_impl_release((Context) this.contextProvider.get());
    }

    public static FgsAndroidModule_Companion_ProvideActivityRecognitionClient$fgs_impl_releaseFactory create(Provider provider) {
        return new FgsAndroidModule_Companion_ProvideActivityRecognitionClient$fgs_impl_releaseFactory(provider);
    }

    /**
     * Static path that works without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static ActivityRecognitionClient provideActivityRecognitionClient$fgs_impl_release(Context context) {
        ActivityRecognitionClient client = FgsAndroidModule.Companion.provideActivityRecognitionClient$fgs_impl_release(context);
        // Throws NullPointerException if the module returned null, so no dependent ever receives a
        // null client.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
