/*
 * Supplies an EventSender for injection that wraps a base sender with API logging. get pulls the
 * base sender, a logger factory and a crash triage repository from its providers in that order and
 * passes them to decorateSender. decorateSender asks ApiLoggingDecorators for the wrapped sender.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class EventSenderProvider implements Factory {

    private final Provider senderProvider;
    private final Provider loggerFactoryProvider;
    private final Provider crashTriageProvider;

    public EventSenderProvider(Provider provider, Provider provider2, Provider provider3) {
        this.senderProvider = provider;
        this.loggerFactoryProvider = provider2;
        this.crashTriageProvider = provider3;
    }

    public static EventSenderProvider create(Provider provider, Provider provider2, Provider provider3) {
        return new EventSenderProvider(provider, provider2, provider3);
    }

    @Override
    public EventSender get() {
        return decorateSender((EventSender) this.senderProvider.get(), (ApiLoggerFactory) this.loggerFactoryProvider.get(), (CrashTriageRepository) this.crashTriageProvider.get());
    }

    public static EventSender decorateSender(EventSender eventSender, ApiLoggerFactory apiLoggerFactory, CrashTriageRepository crashTriageRepository) {
        EventSender decorated = ApiLoggingDecorators.instance.wrapSessionActivator(eventSender, apiLoggerFactory, crashTriageRepository);
        // Throws NullPointerException if the decorator returns null, so this method never hands
        // out a null sender.
        Preconditions.checkNotNullFromProvides(decorated);
        return decorated;
    }
}
