package com.talvario.sdk.internal.nonstart;

import dagger.internal.Factory;

import supply.BindingSupplier;

import android.content.Context;

import com.talvario.sdk.UserManager;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.types.Configuration;

/**
 * Binding factory for NonStartManagerImpl. It holds one supplier per constructor dependency and
 * resolves them only when get() is called.
 */
public final class NonStartManagerImpl_Factory implements Factory<NonStartManagerImpl> {
  private final BindingSupplier<Context> contextProvider;

  private final BindingSupplier<BatteryMonitorInterface> batteryMonitorProvider;

  private final BindingSupplier<StandbyModeManagerInterface> standbyModeManagerProvider;

  private final BindingSupplier<LocationEnv> locationEnvProvider;

  private final BindingSupplier<CountryMonitor> countryMonitorProvider;

  private final BindingSupplier<BtPersistentScanState> btPersistentScanStateProvider;

  private final BindingSupplier<Configuration> configurationProvider;

  private final BindingSupplier<UserManager> userManagerProvider;

  /**
   * Suppliers are stored as given, and none of them is called here.
   */
  public NonStartManagerImpl_Factory(BindingSupplier<Context> contextProvider,
      BindingSupplier<BatteryMonitorInterface> batteryMonitorProvider,
      BindingSupplier<StandbyModeManagerInterface> standbyModeManagerProvider,
      BindingSupplier<LocationEnv> locationEnvProvider, BindingSupplier<CountryMonitor> countryMonitorProvider,
      BindingSupplier<BtPersistentScanState> btPersistentScanStateProvider,
      BindingSupplier<Configuration> configurationProvider, BindingSupplier<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.batteryMonitorProvider = batteryMonitorProvider;
    this.standbyModeManagerProvider = standbyModeManagerProvider;
    this.locationEnvProvider = locationEnvProvider;
    this.countryMonitorProvider = countryMonitorProvider;
    this.btPersistentScanStateProvider = btPersistentScanStateProvider;
    this.configurationProvider = configurationProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public NonStartManagerImpl get() {
    // Each call asks every supplier again and builds a new NonStartManagerImpl, so this factory
    // does not share instances. The argument order must match the constructor: context, battery
    // monitor, standby manager, location env, country monitor, persistent scan state,
    // configuration, user manager.
    return newInstance(contextProvider.get(), batteryMonitorProvider.get(), standbyModeManagerProvider.get(), locationEnvProvider.get(), countryMonitorProvider.get(), btPersistentScanStateProvider.get(), configurationProvider.get(), userManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static NonStartManagerImpl_Factory create(BindingSupplier<Context> contextProvider,
      BindingSupplier<BatteryMonitorInterface> batteryMonitorProvider,
      BindingSupplier<StandbyModeManagerInterface> standbyModeManagerProvider,
      BindingSupplier<LocationEnv> locationEnvProvider, BindingSupplier<CountryMonitor> countryMonitorProvider,
      BindingSupplier<BtPersistentScanState> btPersistentScanStateProvider,
      BindingSupplier<Configuration> configurationProvider, BindingSupplier<UserManager> userManagerProvider) {
    return new NonStartManagerImpl_Factory(contextProvider, batteryMonitorProvider, standbyModeManagerProvider, locationEnvProvider, countryMonitorProvider, btPersistentScanStateProvider, configurationProvider, userManagerProvider);
  }

  /**
   * Builds an instance directly from already resolved dependencies, without any supplier. get()
   * goes through this method.
   */
  public static NonStartManagerImpl newInstance(Context context,
      BatteryMonitorInterface batteryMonitor, StandbyModeManagerInterface standbyModeManager,
      LocationEnv locationEnv, CountryMonitor countryMonitor,
      BtPersistentScanState btPersistentScanState, Configuration config, UserManager userManager) {
    return new NonStartManagerImpl(context, batteryMonitor, standbyModeManager, locationEnv, countryMonitor, btPersistentScanState, config, userManager);
  }
}
