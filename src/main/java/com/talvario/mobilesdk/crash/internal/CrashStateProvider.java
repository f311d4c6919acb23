/*
 * Dagger factory that assembles a PushObserverImpl from a PushDispatcher, a CrashManager and a
 * CrashSettingsManager, each drawn from its own provider. get resolves the three providers in
 * constructor order and calls provideCrashState, which passes them straight to the
 * PushObserverImpl constructor, so each get call yields a new observer.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;

public final class CrashStateProvider implements Factory<PushObserverImpl> {
  private final Provider<PushDispatcher> pushDispatcherProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<CrashSettingsManager> crashSettingsManagerProvider;

  public CrashStateProvider(Provider<PushDispatcher> pushDispatcherProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CrashSettingsManager> crashSettingsManagerProvider) {
    this.pushDispatcherProvider = pushDispatcherProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.crashSettingsManagerProvider = crashSettingsManagerProvider;
  }

  @Override
  public PushObserverImpl get() {
    // Provider order matches the constructor parameters; since all three types differ, a wrong
    // order would fail to compile rather than swap values.
    return provideCrashState(pushDispatcherProvider.get(), crashManagerProvider.get(), crashSettingsManagerProvider.get());
  }

  public static CrashStateProvider create(Provider<PushDispatcher> pushDispatcherProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CrashSettingsManager> crashSettingsManagerProvider) {
    return new CrashStateProvider(pushDispatcherProvider, crashManagerProvider, crashSettingsManagerProvider);
  }

  /**
   * Static so code that already holds the three dependencies can build the observer without a
   * factory; nothing is null-checked.
   */
  public static PushObserverImpl provideCrashState(PushDispatcher pushDispatcher,
      CrashManager crashManager, CrashSettingsManager crashSettingsManager) {
    return new PushObserverImpl(pushDispatcher, crashManager, crashSettingsManager);
  }
}
