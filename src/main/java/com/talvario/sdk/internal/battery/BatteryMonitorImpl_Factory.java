/*
 * Produces BatteryMonitorImpl instances from a Context provider and a device events manager
 * provider. Each get() call fetches fresh values from both providers and builds a new monitor
 * through newInstance, whose constructor keeps only the application context of the Context it
 * receives. create merely stores the providers, so nothing is fetched until get() runs.
 */
package com.talvario.sdk.internal.battery;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;

public final class BatteryMonitorImpl_Factory implements Factory<BatteryMonitorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceEventsManagerInterface> deviceEventsManagerProvider;

  public BatteryMonitorImpl_Factory(Provider<Context> contextProvider,
      Provider<DeviceEventsManagerInterface> deviceEventsManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceEventsManagerProvider = deviceEventsManagerProvider;
  }

  @Override
  public BatteryMonitorImpl get() {
    return newInstance(contextProvider.get(), deviceEventsManagerProvider.get());
  }

  public static BatteryMonitorImpl_Factory create(Provider<Context> contextProvider,
      Provider<DeviceEventsManagerInterface> deviceEventsManagerProvider) {
    return new BatteryMonitorImpl_Factory(contextProvider, deviceEventsManagerProvider);
  }

  public static BatteryMonitorImpl newInstance(Context context,
      DeviceEventsManagerInterface deviceEventsManager) {
    return new BatteryMonitorImpl(context, deviceEventsManager);
  }
}
