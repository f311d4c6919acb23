/*
 * Supplies DeviceEventsManagerImpl instances for Dagger, resolving a context, internal
 * configuration, tuple writer and handler from providers.
 */
package com.talvario.sdk.internal.deviceevents;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.os.Handler;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;

public final class DeviceEventsManagerImpl_Factory implements Factory<DeviceEventsManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<InternalConfiguration> configurationProvider;

  private final Provider<TupleWriter> writerProvider;

  private final Provider<Handler> handlerProvider;

  public DeviceEventsManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<InternalConfiguration> configurationProvider,
      Provider<TupleWriter> writerProvider, Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.writerProvider = writerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public DeviceEventsManagerImpl get() {
    // Each call resolves all four providers and constructs a new manager. The handler it receives
    // is the one whose looper all event recording is posted to.
    return newInstance(contextProvider.get(), configurationProvider.get(), writerProvider.get(), handlerProvider.get());
  }

  public static DeviceEventsManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<InternalConfiguration> configurationProvider,
      Provider<TupleWriter> writerProvider, Provider<Handler> handlerProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new DeviceEventsManagerImpl_Factory(contextProvider, configurationProvider, writerProvider, handlerProvider);
  }

  public static DeviceEventsManagerImpl newInstance(Context context,
      InternalConfiguration configuration, TupleWriter tupleWriter, Handler handler) {
    // Lets callers that already hold the four dependencies construct the manager directly,
    // bypassing the providers.
    return new DeviceEventsManagerImpl(context, configuration, tupleWriter, handler);
  }
}
