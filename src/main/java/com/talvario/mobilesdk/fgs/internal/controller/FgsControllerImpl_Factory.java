/*
 * Builds FgsControllerImpl from three providers: an SDK configuration, an InternalFgsManager and a
 * Dispatchers holder. get() pulls one value from each provider in the constructor's argument order
 * and hands them to newInstance, which calls the constructor directly. create() only stores the
 * providers, so nothing is resolved until get() is called.
 */
package com.talvario.mobilesdk.fgs.internal.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;
import com.talvario.mobilesdk.fgs.internal.InternalFgsManager;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration;

public final class FgsControllerImpl_Factory implements Factory<FgsControllerImpl> {
  private final Provider<CmtFgsSdkConfiguration> sdkConfigurationProvider;

  private final Provider<InternalFgsManager> internalFgsManagerProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public FgsControllerImpl_Factory(Provider<CmtFgsSdkConfiguration> sdkConfigurationProvider,
      Provider<InternalFgsManager> internalFgsManagerProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.internalFgsManagerProvider = internalFgsManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FgsControllerImpl get() {
    // Each call resolves all three providers again, and newInstance always uses new, so every
    // get() returns a distinct controller unless the caller caches it.
    return newInstance(sdkConfigurationProvider.get(), internalFgsManagerProvider.get(), dispatchersProvider.get());
  }

  public static FgsControllerImpl_Factory create(Provider<CmtFgsSdkConfiguration> sdkConfigurationProvider,
      Provider<InternalFgsManager> internalFgsManagerProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new FgsControllerImpl_Factory(sdkConfigurationProvider, internalFgsManagerProvider, dispatchersProvider);
  }

  /**
   * Needs no providers, so a caller that already holds the three dependencies can build a
   * controller directly.
   */
  public static FgsControllerImpl newInstance(CmtFgsSdkConfiguration sdkConfiguration,
      InternalFgsManager internalFgsManager, Dispatchers dispatchers) {
    return new FgsControllerImpl(sdkConfiguration, internalFgsManager, dispatchers);
  }
}
