/*
 * Dagger factory that builds NonStartManagerImpl from eight injected providers. The providers are
 * kept at construction and read only when get is called, so each get resolves its dependencies at
 * that moment and returns a fresh instance through newInstance. create is a static alternative to
 * the constructor, and newInstance accepts dependencies that are already resolved.
 */
package com.talvario.sdk.internal.nonstart;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.UserManager;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.types.Configuration;

public final class NonStartManagerImpl_Factory implements Factory<NonStartManagerImpl> {
  /**
   * Each provider field feeds one constructor parameter of NonStartManagerImpl, and they are
   * passed in the same order the target constructor declares them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BatteryMonitorInterface> batteryMonitorProvider;

  private final Provider<StandbyModeManagerInterface> standbyModeManagerProvider;

  private final Provider<LocationEnv> locationEnvProvider;

  private final Provider<CountryMonitor> countryMonitorProvider;

  private final Provider<BtPersistentScanState> btPersistentScanStateProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<UserManager> userManagerProvider;

  public NonStartManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<BatteryMonitorInterface> batteryMonitorProvider,
      Provider<StandbyModeManagerInterface> standbyModeManagerProvider,
      Provider<LocationEnv> locationEnvProvider, Provider<CountryMonitor> countryMonitorProvider,
      Provider<BtPersistentScanState> btPersistentScanStateProvider,
      Provider<Configuration> configurationProvider, Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.batteryMonitorProvider = batteryMonitorProvider;
    this.standbyModeManagerProvider = standbyModeManagerProvider;
    this.locationEnvProvider = locationEnvProvider;
    this.countryMonitorProvider = countryMonitorProvider;
    this.btPersistentScanStateProvider = btPersistentScanStateProvider;
    this.configurationProvider = configurationProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Calls every provider on each invocation, so whether dependencies are shared across instances
   * is decided by the providers, not here; an exception from any provider aborts construction.
   */
  @Override
  public NonStartManagerImpl get() {
    return newInstance(contextProvider.get(), batteryMonitorProvider.get(), standbyModeManagerProvider.get(), locationEnvProvider.get(), countryMonitorProvider.get(), btPersistentScanStateProvider.get(), configurationProvider.get(), userManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it calls no provider, so nothing is resolved until get
   * runs.
   */
  public static NonStartManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<BatteryMonitorInterface> batteryMonitorProvider,
      Provider<StandbyModeManagerInterface> standbyModeManagerProvider,
      Provider<LocationEnv> locationEnvProvider, Provider<CountryMonitor> countryMonitorProvider,
      Provider<BtPersistentScanState> btPersistentScanStateProvider,
      Provider<Configuration> configurationProvider, Provider<UserManager> userManagerProvider) {
    return new NonStartManagerImpl_Factory(contextProvider, batteryMonitorProvider, standbyModeManagerProvider, locationEnvProvider, countryMonitorProvider, btPersistentScanStateProvider, configurationProvider, userManagerProvider);
  }

  /**
   * Builds the instance from already-resolved values with no provider involved; get funnels
   * through here, so a change to NonStartManagerImpl's constructor needs the matching change in
   * this signature and in get.
   */
  public static NonStartManagerImpl newInstance(Context context,
      BatteryMonitorInterface batteryMonitor, StandbyModeManagerInterface standbyModeManager,
      LocationEnv locationEnv, CountryMonitor countryMonitor,
      BtPersistentScanState btPersistentScanState, Configuration config, UserManager userManager) {
    return new NonStartManagerImpl(context, batteryMonitor, standbyModeManager, locationEnv, countryMonitor, btPersistentScanState, config, userManager);
  }
}
