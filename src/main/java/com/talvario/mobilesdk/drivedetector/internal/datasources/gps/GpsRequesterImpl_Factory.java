/*
 * Assembles GpsRequesterImpl from four providers: create stores them, and get reads one value from
 * each on every call, casts it to the expected type and passes all four to newInstance, which
 * calls the constructor directly.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class GpsRequesterImpl_Factory implements Factory {
    private final Provider configProvider;
    private final Provider eventSinkProvider;
    private final Provider locationManagerWrapperProvider;
    private final Provider timeProvider;

    /**
     * Constructor arguments arrive in the order time, event sink, location manager wrapper,
     * configuration, which differs from the field declaration order; callers of create must keep
     * this positional order, because the raw Provider types let a swapped argument compile and
     * fail only as a ClassCastException in get.
     */
    public GpsRequesterImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.timeProvider = provider;
        this.eventSinkProvider = provider2;
        this.locationManagerWrapperProvider = provider3;
        this.configProvider = provider4;
    }

    public static GpsRequesterImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new GpsRequesterImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static GpsRequesterImpl newInstance(TimeProvider timeProvider, EventSink eventSink, LocationManagerWrapper locationManagerWrapper, ConfigurationSnapshot configurationSnapshot) {
        return new GpsRequesterImpl(timeProvider, eventSink, locationManagerWrapper, configurationSnapshot);
    }

    @Override
    public GpsRequesterImpl get() {
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get(), (LocationManagerWrapper) this.locationManagerWrapperProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }
}
