/*
 * Dagger factory that builds DoNotDisturbMonitorImpl from two raw providers. get pulls a fresh
 * TupleWriter and NotificationManager from the providers on every call and passes them to
 * newInstance, so each call yields a new monitor with its own lastTuple cache.
 */
package com.talvario.sdk.internal.distraction;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.NotificationManager;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;

public final class DoNotDisturbMonitorImpl_Factory implements Factory {
    private final Provider notificationManagerProvider;
    private final Provider tupleWriterProvider;

    @Override
    public DoNotDisturbMonitorImpl get() {
        return newInstance((TupleWriter) this.tupleWriterProvider.get(), (NotificationManager) this.notificationManagerProvider.get());
    }

    /**
     * The tuple writer provider comes first, matching newInstance and the monitor constructor.
     */
    public DoNotDisturbMonitorImpl_Factory(Provider tupleWriter, Provider nm) {
        this.tupleWriterProvider = tupleWriter;
        this.notificationManagerProvider = nm;
    }

    public static DoNotDisturbMonitorImpl_Factory create(Provider tupleWriter, Provider nm) {
        return new DoNotDisturbMonitorImpl_Factory(tupleWriter, nm);
    }

    public static DoNotDisturbMonitorImpl newInstance(TupleWriter tupleWriter, NotificationManager nm) {
        return new DoNotDisturbMonitorImpl(tupleWriter, nm);
    }
}
