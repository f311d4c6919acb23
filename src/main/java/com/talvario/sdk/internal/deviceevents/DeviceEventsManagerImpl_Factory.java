package com.talvario.sdk.internal.deviceevents;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.os.Handler;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;

/**
 * Builds DeviceEventsManagerImpl from four held a_2 fields, in the order of the constructor's
 * parameters.
 */
public final class DeviceEventsManagerImpl_Factory implements c_2<DeviceEventsManagerImpl> {
  private final a_2<Context> contextProvider;

  private final a_2<InternalConfiguration> configurationProvider;

  private final a_2<TupleWriter> writerProvider;

  private final a_2<Handler> handlerProvider;

  public DeviceEventsManagerImpl_Factory(a_2<Context> contextProvider,
      a_2<InternalConfiguration> configurationProvider,
      a_2<TupleWriter> writerProvider, a_2<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.writerProvider = writerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public DeviceEventsManagerImpl get() {
    // Builds a new DeviceEventsManagerImpl on every call. Separate instances each keep their own
    // pending buffer and counters.
    return newInstance(contextProvider.get(), configurationProvider.get(), writerProvider.get(), handlerProvider.get());
  }

  public static DeviceEventsManagerImpl_Factory create(a_2<Context> contextProvider,
      a_2<InternalConfiguration> configurationProvider,
      a_2<TupleWriter> writerProvider, a_2<Handler> handlerProvider) {
    return new DeviceEventsManagerImpl_Factory(contextProvider, configurationProvider, writerProvider, handlerProvider);
  }

  public static DeviceEventsManagerImpl newInstance(Context context,
      InternalConfiguration configuration, TupleWriter tupleWriter, Handler handler) {
    return new DeviceEventsManagerImpl(context, configuration, tupleWriter, handler);
  }
}
