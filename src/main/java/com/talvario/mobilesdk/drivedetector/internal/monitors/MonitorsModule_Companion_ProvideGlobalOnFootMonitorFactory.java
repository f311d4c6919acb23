/*
 * Supplies an OnFootMonitor to Dagger's object graph. get() reads a monitor factory, a coroutine
 * scope, an event source and a configuration snapshot from its four providers, casts each to its
 * type and passes them to the static provideGlobalOnFootMonitor. That method delegates the
 * building to MonitorsModule.Companion and then rejects a null result.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class MonitorsModule_Companion_ProvideGlobalOnFootMonitorFactory implements Factory {
  /**
   * The providers are raw, so the casts in get() are the only type check; a provider bound to the
   * wrong type fails with ClassCastException when get() runs, not when this object is built.
   */
  private final Provider factoryProvider;

  private final Provider scopeProvider;

  private final Provider eventSourceProvider;

  private final Provider configProvider;

  public MonitorsModule_Companion_ProvideGlobalOnFootMonitorFactory(
      Provider factoryProvider, Provider scopeProvider,
      Provider eventSourceProvider, Provider configProvider) {
    this.factoryProvider = factoryProvider;
    this.scopeProvider = scopeProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Each call asks every provider again and builds through the module again; nothing is cached
   * here, so any single-instance rule must come from the providers or the enclosing component.
   */
  @Override
  public OnFootMonitor get() {
    return provideGlobalOnFootMonitor((OnFootMonitor.Factory) factoryProvider.get(), (CoroutineScope) scopeProvider.get(),
        (EventSource) eventSourceProvider.get(), (ConfigurationSnapshot) configProvider.get());
  }

  /**
   * Only wraps the constructor, so each call returns a new factory object holding the given
   * providers.
   */
  public static MonitorsModule_Companion_ProvideGlobalOnFootMonitorFactory create(
      Provider factoryProvider, Provider scopeProvider,
      Provider eventSourceProvider, Provider configProvider) {
    return new MonitorsModule_Companion_ProvideGlobalOnFootMonitorFactory(factoryProvider, scopeProvider, eventSourceProvider, configProvider);
  }

  public static OnFootMonitor provideGlobalOnFootMonitor(OnFootMonitor.Factory factory,
      CoroutineScope scope, EventSource eventSource, ConfigurationSnapshot config) {
    OnFootMonitor monitor = MonitorsModule.Companion.provideGlobalOnFootMonitor(factory, scope, eventSource, config);
    // Dagger's checkNotNull throws NullPointerException if the module returned null, so get()
    // never hands null to its caller.
    Preconditions.checkNotNull(monitor);
    return monitor;
  }
}
