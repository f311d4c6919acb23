/*
 * Supplies a SpeedMonitor to Dagger's object graph. get() takes a monitor factory, a coroutine
 * scope, an event source and a configuration snapshot from four providers, casts them and passes
 * them to the static provideGlobalSpeedMonitor. That method asks MonitorsModule.Companion to build
 * the monitor and refuses a null result.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class MonitorsModule_Companion_ProvideGlobalSpeedMonitorFactory implements Factory {
  /**
   * These providers are untyped, so a binding of the wrong type is only caught by the casts in
   * get(), where it throws ClassCastException.
   */
  private final Provider factoryProvider;

  private final Provider scopeProvider;

  private final Provider eventSourceProvider;

  private final Provider configProvider;

  public MonitorsModule_Companion_ProvideGlobalSpeedMonitorFactory(
      Provider factoryProvider, Provider scopeProvider,
      Provider eventSourceProvider, Provider configProvider) {
    this.factoryProvider = factoryProvider;
    this.scopeProvider = scopeProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is memoized: every call reads all four providers and calls the module once more, so
   * reuse of one monitor depends on scoping outside this class.
   */
  @Override
  public SpeedMonitor get() {
    return provideGlobalSpeedMonitor((SpeedMonitor.Factory) factoryProvider.get(), (CoroutineScope) scopeProvider.get(),
        (EventSource) eventSourceProvider.get(), (ConfigurationSnapshot) configProvider.get());
  }

  /**
   * Only wraps the constructor; each call creates a separate factory object.
   */
  public static MonitorsModule_Companion_ProvideGlobalSpeedMonitorFactory create(
      Provider factoryProvider, Provider scopeProvider,
      Provider eventSourceProvider, Provider configProvider) {
    return new MonitorsModule_Companion_ProvideGlobalSpeedMonitorFactory(factoryProvider, scopeProvider, eventSourceProvider, configProvider);
  }

  public static SpeedMonitor provideGlobalSpeedMonitor(SpeedMonitor.Factory factory,
      CoroutineScope scope, EventSource eventSource, ConfigurationSnapshot config) {
    SpeedMonitor monitor = MonitorsModule.Companion.provideGlobalSpeedMonitor(factory, scope, eventSource, config);
    // Throws NullPointerException when the module returns null, so callers can rely on a non-null
    // SpeedMonitor.
    Preconditions.checkNotNull(monitor);
    return monitor;
  }
}
