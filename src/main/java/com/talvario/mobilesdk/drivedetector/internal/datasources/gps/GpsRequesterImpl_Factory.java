package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class GpsRequesterImpl_Factory implements c_2 {
    private final a_2 configProvider;
    private final a_2 eventSinkProvider;
    private final a_2 locationManagerWrapperProvider;
    private final a_2 timeProvider;

    /**
     * Argument order is time, event sink, location manager wrapper, configuration. It differs from
     * the field declaration order and must match newInstance and the GpsRequesterImpl constructor.
     */
    public GpsRequesterImpl_Factory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.timeProvider = provider;
        this.eventSinkProvider = provider2;
        this.locationManagerWrapperProvider = provider3;
        this.configProvider = provider4;
    }

    public static GpsRequesterImpl_Factory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new GpsRequesterImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static GpsRequesterImpl newInstance(TimeProvider timeProvider, EventSink eventSink, LocationManagerWrapper locationManagerWrapper, ConfigurationSnapshot configurationSnapshot) {
        return new GpsRequesterImpl(timeProvider, eventSink, locationManagerWrapper, configurationSnapshot);
    }

    @Override
    public GpsRequesterImpl get() {
        // Each get() pulls from all four providers and builds a new instance. A provider yielding
        // the wrong type fails with ClassCastException.
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get(), (LocationManagerWrapper) this.locationManagerWrapperProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }
}
