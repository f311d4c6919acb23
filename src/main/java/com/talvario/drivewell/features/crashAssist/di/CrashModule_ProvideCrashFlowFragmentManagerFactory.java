/*
 * Turns a CrashFlowFragmentManagerImpl from its provider into the CrashFlowFragmentManager
 * interface by way of CrashModule.INSTANCE.provideCrashFlowFragmentManager, checking for null
 * before returning. The factory holds only the provider, so each get() triggers a fresh provider
 * lookup.
 */
package com.talvario.drivewell.features.crashAssist.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManagerImpl;

import dagger.internal.Preconditions;

public final class CrashModule_ProvideCrashFlowFragmentManagerFactory implements Factory<CrashFlowFragmentManager> {
  private final Provider<CrashFlowFragmentManagerImpl> implProvider;

  public CrashModule_ProvideCrashFlowFragmentManagerFactory(
      Provider<CrashFlowFragmentManagerImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CrashFlowFragmentManager get() {
    // Delegates to the static method so that injected calls and direct calls share one null check.
    return provideCrashFlowFragmentManager(implProvider.get());
  }

  public static CrashModule_ProvideCrashFlowFragmentManagerFactory create(
      Provider<CrashFlowFragmentManagerImpl> implProvider) {
    return new CrashModule_ProvideCrashFlowFragmentManagerFactory(implProvider);
  }

  public static CrashFlowFragmentManager provideCrashFlowFragmentManager(
      CrashFlowFragmentManagerImpl impl) {
    // checkNotNull throws NullPointerException if the module method yields null.
    CrashFlowFragmentManager manager = CrashModule.INSTANCE.provideCrashFlowFragmentManager(impl);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
