/*
 * Dagger factory for UaRequesterImpl, combining a TimeProvider, an EventSink, an
 * ActivityRecognitionWrapper and a ConfigurationSnapshot. Each get call reads one value from every
 * provider and passes them to newInstance, so no instance is kept by this factory; create and
 * newInstance are the static routes offered to callers.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class UaRequesterImpl_Factory implements Factory {
    private final Provider activityRecognitionWrapperProvider;
    private final Provider configProvider;
    private final Provider eventSinkProvider;
    private final Provider timeProvider;

    /**
     * Order is time, event sink, recognition wrapper, config, matching UaRequesterImpl's
     * constructor rather than the alphabetical field order.
     */
    public UaRequesterImpl_Factory(Provider timeProvider, Provider eventSinkProvider, Provider activityRecognitionWrapperProvider, Provider configProvider) {
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.activityRecognitionWrapperProvider = activityRecognitionWrapperProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public UaRequesterImpl get() {
        // The config provider is read at each get, so each new requester receives whatever
        // ConfigurationSnapshot that provider returns at that moment.
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get(), (ActivityRecognitionWrapper) this.activityRecognitionWrapperProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }

    public static UaRequesterImpl_Factory create(Provider timeProvider, Provider eventSinkProvider, Provider activityRecognitionWrapperProvider, Provider configProvider) {
        return new UaRequesterImpl_Factory(timeProvider, eventSinkProvider, activityRecognitionWrapperProvider, configProvider);
    }

    public static UaRequesterImpl newInstance(TimeProvider timeProvider, EventSink eventSink, ActivityRecognitionWrapper activityRecognitionWrapper, ConfigurationSnapshot configurationSnapshot) {
        return new UaRequesterImpl(timeProvider, eventSink, activityRecognitionWrapper, configurationSnapshot);
    }
}
