/*
 * Supplies SessionActivatorHelper instances built around an EventSender. get() pulls a sender from
 * the stored provider on each call and hands it to newInstance, which constructs a new helper;
 * create just wraps the provider.
 */
package com.talvario.sdk.internal.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.EventSender;

public final class SessionActivatorHelper_Factory implements Factory<SessionActivatorHelper> {
    private final Provider<EventSender> helperProvider;

    public SessionActivatorHelper_Factory(Provider<EventSender> helperProvider) {
        this.helperProvider = helperProvider;
    }

    public static SessionActivatorHelper_Factory create(Provider<EventSender> eventSender) {
        return new SessionActivatorHelper_Factory(eventSender);
    }

    public static SessionActivatorHelper newInstance(EventSender eventSender) {
        return new SessionActivatorHelper(eventSender);
    }

    @Override
    public SessionActivatorHelper get() {
        return newInstance(this.helperProvider.get());
    }
}
