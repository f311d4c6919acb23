/*
 * Dagger factory that builds the wakeful EventSink. It takes the event queue and the timed
 * wakelocks from their providers and passes both to the module's companion method.
 */
package com.talvario.mobilesdk.drivedetector.internal.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocks;

import dagger.internal.Preconditions;

public final class EventModule_Companion_ProvideWakefulEventSinkFactory implements Factory<EventSink> {
    private final Provider<EventQueueImpl> eventQueueProvider;
    private final Provider<TimedWakelocks> timedWakelocksProvider;

    public EventModule_Companion_ProvideWakefulEventSinkFactory(Provider<EventQueueImpl> provider, Provider<TimedWakelocks> provider2) {
        this.eventQueueProvider = provider;
        this.timedWakelocksProvider = provider2;
    }

    /**
     * Asks both providers again on every call, so whether the queue and the wakelocks are shared
     * depends on the scopes of their bindings.
     */
    @Override
    public EventSink get() {
        return provideWakefulEventSink(this.eventQueueProvider.get(), this.timedWakelocksProvider.get());
    }

    /**
     * Only stores the providers; nothing is built until get is called.
     */
    public static EventModule_Companion_ProvideWakefulEventSinkFactory create(Provider<EventQueueImpl> provider, Provider<TimedWakelocks> provider2) {
        return new EventModule_Companion_ProvideWakefulEventSinkFactory(provider, provider2);
    }

    public static EventSink provideWakefulEventSink(EventQueueImpl eventQueueImpl, TimedWakelocks timedWakelocks) {
        EventSink provideWakefulEventSink = EventModule.Companion.provideWakefulEventSink(eventQueueImpl, timedWakelocks);
        // Throws instead of injecting null when the module method returns null.
        Preconditions.checkNotNullFromProvides(provideWakefulEventSink);
        return provideWakefulEventSink;
    }
}
