/*
 * Supplies UiModeRequesterImpl instances from three providers, for a TimeProvider, an EventSink
 * and a UiModeWrapper. The factory holds only the providers. Each get call resolves all three
 * again and passes them to newInstance, so every call returns a new requester. Whether the
 * dependencies are shared between requesters depends on how those providers were bound.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class UiModeRequesterImpl_Factory implements Factory<UiModeRequesterImpl> {
    /**
     * Named without the Provider suffix that the other two fields use, but it is likewise a
     * Provider and is resolved only in get.
     */
    private final Provider<TimeProvider> timeProvider;
    private final Provider<EventSink> eventSinkProvider;
    private final Provider<UiModeWrapper> uiModeWrapperProvider;

    public UiModeRequesterImpl_Factory(Provider<TimeProvider> timeProvider,
                                       Provider<EventSink> eventSinkProvider,
                                       Provider<UiModeWrapper> uiModeWrapperProvider) {
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.uiModeWrapperProvider = uiModeWrapperProvider;
    }

    public static UiModeRequesterImpl_Factory create(Provider<TimeProvider> timeProvider,
                                                     Provider<EventSink> eventSinkProvider,
                                                     Provider<UiModeWrapper> uiModeWrapperProvider) {
        return new UiModeRequesterImpl_Factory(timeProvider, eventSinkProvider, uiModeWrapperProvider);
    }

    /**
     * Static path for callers that already hold all three dependencies; the argument order must
     * match the constructor's.
     */
    public static UiModeRequesterImpl newInstance(TimeProvider timeProvider,
                                                  EventSink eventSink,
                                                  UiModeWrapper uiModeWrapper) {
        return new UiModeRequesterImpl(timeProvider, eventSink, uiModeWrapper);
    }

    @Override
    public UiModeRequesterImpl get() {
        // Java evaluates arguments left to right, so the providers are queried in constructor
        // order.
        return newInstance(timeProvider.get(), eventSinkProvider.get(), uiModeWrapperProvider.get());
    }
}
