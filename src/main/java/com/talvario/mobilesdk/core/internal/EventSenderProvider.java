package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import app.work.state.f_2;

public final class EventSenderProvider implements c_2 {

    private final a_2 senderProvider;
    private final a_2 loggerFactoryProvider;
    private final a_2 crashTriageProvider;

    /**
     * Order is sender, logger factory, crash triage. get() casts the providers in that order.
     */
    public EventSenderProvider(a_2 provider, a_2 provider2, a_2 provider3) {
        this.senderProvider = provider;
        this.loggerFactoryProvider = provider2;
        this.crashTriageProvider = provider3;
    }

    public static EventSenderProvider create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new EventSenderProvider(provider, provider2, provider3);
    }

    @Override
    public EventSender get() {
        return decorateSender((EventSender) this.senderProvider.get(), (ApiLoggerFactory) this.loggerFactoryProvider.get(), (CrashTriageRepository) this.crashTriageProvider.get());
    }

    /**
     * The sender returned by wrapSessionActivator is what callers get, not the argument, so they
     * must use the return value.
     */
    public static EventSender decorateSender(EventSender eventSender, ApiLoggerFactory apiLoggerFactory, CrashTriageRepository crashTriageRepository) {
        EventSender decorated = ApiLoggingDecorators.instance.wrapSessionActivator(eventSender, apiLoggerFactory, crashTriageRepository);
        f_2.y(decorated);
        return decorated;
    }
}
