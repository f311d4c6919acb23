/*
 * Supplies a DeviceEventsManagerInterface by taking a Context, an InternalConfiguration and a
 * TupleWriter from their providers and handing them to
 * SdkModule.COMPANION.provideDeviceEventsManager. get() and the static method share the same null
 * check, and nothing is cached, so every get() repeats the module call.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideDeviceEventsManagerFactory implements Factory<DeviceEventsManagerInterface> {
    private final Provider<InternalConfiguration> configurationProvider;
    private final Provider<Context> contextProvider;
    private final Provider<TupleWriter> writerProvider;

    /**
     * The constructor takes the context first and the configuration second, matching create() and
     * the static method, though the fields are declared in the opposite order.
     */
    public SdkModule_Companion_ProvideDeviceEventsManagerFactory(Provider<Context> contextProvider, Provider<InternalConfiguration> configurationProvider, Provider<TupleWriter> writerProvider) {
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.writerProvider = writerProvider;
    }

    @Override
    public DeviceEventsManagerInterface get() {
        return provideDeviceEventsManager(this.contextProvider.get(), this.configurationProvider.get(), this.writerProvider.get());
    }

    public static SdkModule_Companion_ProvideDeviceEventsManagerFactory create(Provider<Context> contextProvider, Provider<InternalConfiguration> configurationProvider, Provider<TupleWriter> writerProvider) {
        return new SdkModule_Companion_ProvideDeviceEventsManagerFactory(contextProvider, configurationProvider, writerProvider);
    }

    /**
     * Callable without a factory instance, and it applies the same Preconditions.checkNotNullFromProvides step as get().
     */
    public static DeviceEventsManagerInterface provideDeviceEventsManager(Context context, InternalConfiguration internalConfiguration, TupleWriter tupleWriter) {
        DeviceEventsManagerInterface manager = SdkModule.COMPANION.provideDeviceEventsManager(context, internalConfiguration, tupleWriter);
        // Throws a NullPointerException if the module returned null, so a missing manager fails
        // here rather than at its first use.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
