package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

/**
 * Creates UiModeRequesterImpl from three a_2 fields. Every get() reads all three again and builds
 * a new requester.
 */
public final class UiModeRequesterImpl_Factory implements c_2<UiModeRequesterImpl> {
    private final a_2<TimeProvider> timeProvider;
    private final a_2<EventSink> eventSinkProvider;
    private final a_2<UiModeWrapper> uiModeWrapperProvider;

    public UiModeRequesterImpl_Factory(a_2<TimeProvider> timeProvider,
                                       a_2<EventSink> eventSinkProvider,
                                       a_2<UiModeWrapper> uiModeWrapperProvider) {
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.uiModeWrapperProvider = uiModeWrapperProvider;
    }

    public static UiModeRequesterImpl_Factory create(a_2<TimeProvider> timeProvider,
                                                     a_2<EventSink> eventSinkProvider,
                                                     a_2<UiModeWrapper> uiModeWrapperProvider) {
        return new UiModeRequesterImpl_Factory(timeProvider, eventSinkProvider, uiModeWrapperProvider);
    }

    /**
     * Builds directly from resolved dependencies. The argument order matches the
     * UiModeRequesterImpl constructor: time, sink, wrapper.
     */
    public static UiModeRequesterImpl newInstance(TimeProvider timeProvider,
                                                  EventSink eventSink,
                                                  UiModeWrapper uiModeWrapper) {
        return new UiModeRequesterImpl(timeProvider, eventSink, uiModeWrapper);
    }

    @Override
    public UiModeRequesterImpl get() {
        return newInstance(timeProvider.get(), eventSinkProvider.get(), uiModeWrapperProvider.get());
    }
}
