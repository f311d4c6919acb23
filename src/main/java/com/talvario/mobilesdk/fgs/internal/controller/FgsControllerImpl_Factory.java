package com.talvario.mobilesdk.fgs.internal.controller;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;
import com.talvario.mobilesdk.fgs.internal.InternalFgsManager;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration;

/**
 * Produces FgsControllerImpl from configuration, manager and dispatcher providers. No instance is
 * cached, so every get() call constructs a new controller.
 */
public final class FgsControllerImpl_Factory implements c_2<FgsControllerImpl> {
  private final a_2<CmtFgsSdkConfiguration> sdkConfigurationProvider;

  private final a_2<InternalFgsManager> internalFgsManagerProvider;

  private final a_2<Dispatchers> dispatchersProvider;

  public FgsControllerImpl_Factory(a_2<CmtFgsSdkConfiguration> sdkConfigurationProvider,
      a_2<InternalFgsManager> internalFgsManagerProvider,
      a_2<Dispatchers> dispatchersProvider) {
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.internalFgsManagerProvider = internalFgsManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FgsControllerImpl get() {
    // Providers are read in constructor order. If any provider throws, no controller is built.
    return newInstance(sdkConfigurationProvider.get(), internalFgsManagerProvider.get(), dispatchersProvider.get());
  }

  public static FgsControllerImpl_Factory create(a_2<CmtFgsSdkConfiguration> sdkConfigurationProvider,
      a_2<InternalFgsManager> internalFgsManagerProvider,
      a_2<Dispatchers> dispatchersProvider) {
    return new FgsControllerImpl_Factory(sdkConfigurationProvider, internalFgsManagerProvider, dispatchersProvider);
  }

  public static FgsControllerImpl newInstance(CmtFgsSdkConfiguration sdkConfiguration,
      InternalFgsManager internalFgsManager, Dispatchers dispatchers) {
    return new FgsControllerImpl(sdkConfiguration, internalFgsManager, dispatchers);
  }
}
