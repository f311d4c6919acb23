/*
 * Dagger factory that assembles GoogleActivityWrapper from an Android Context, a HandlerProvider,
 * a Play Services ActivityRecognitionClient and a TimeProvider. get obtains one value from each of
 * the four providers and hands them to newInstance, producing a new wrapper on every call; create
 * and newInstance are the static entry points.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.internal.util.HandlerProvider;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class GoogleActivityWrapper_Factory implements Factory {
    private final Provider activityRecognitionClientProvider;
    private final Provider contextProvider;
    private final Provider handlerProvider;
    private final Provider timeProvider;

    /**
     * Providers must be passed in constructor order, context, handler, client, time; the raw types
     * mean a mix-up shows only as a ClassCastException when get runs.
     */
    public GoogleActivityWrapper_Factory(Provider contextProvider, Provider handlerProvider, Provider activityRecognitionClientProvider, Provider timeProvider) {
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
        this.activityRecognitionClientProvider = activityRecognitionClientProvider;
        this.timeProvider = timeProvider;
    }

    @Override // javax.inject.Provider
    public GoogleActivityWrapper get() {
        // Each provider is queried once per call, in the same order as the constructor parameters.
        return newInstance((Context) this.contextProvider.get(), (HandlerProvider) this.handlerProvider.get(), (com.google.android.gms.location.ActivityRecognitionClient) this.activityRecognitionClientProvider.get(), (TimeProvider) this.timeProvider.get());
    }

    public static GoogleActivityWrapper_Factory create(Provider contextProvider, Provider handlerProvider, Provider activityRecognitionClientProvider, Provider timeProvider) {
        return new GoogleActivityWrapper_Factory(contextProvider, handlerProvider, activityRecognitionClientProvider, timeProvider);
    }

    public static GoogleActivityWrapper newInstance(Context context, HandlerProvider handlerProvider, com.google.android.gms.location.ActivityRecognitionClient activityRecognitionClient, TimeProvider timeProvider) {
        return new GoogleActivityWrapper(context, handlerProvider, activityRecognitionClient, timeProvider);
    }
}
