/*
 * Supplies the ComposeUIToolbarUpdater interface by fetching a ComposeUIToolbarUpdaterImpl from
 * its provider and passing it through CrashModule.INSTANCE.provideComposeUIToolbarUpdater. Nothing
 * is cached here, so each get() asks the provider again, and any reuse of one updater depends on
 * that provider.
 */
package com.talvario.drivewell.features.crashAssist.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdaterImpl;

import dagger.internal.Preconditions;

public final class CrashModule_ProvideComposeUIToolbarUpdaterFactory implements Factory<ComposeUIToolbarUpdater> {
  /**
   * Read only inside get(), never in the constructor, so no impl is built until an updater is
   * requested.
   */
  private final Provider<ComposeUIToolbarUpdaterImpl> implProvider;

  public CrashModule_ProvideComposeUIToolbarUpdaterFactory(
      Provider<ComposeUIToolbarUpdaterImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ComposeUIToolbarUpdater get() {
    return provideComposeUIToolbarUpdater(implProvider.get());
  }

  public static CrashModule_ProvideComposeUIToolbarUpdaterFactory create(
      Provider<ComposeUIToolbarUpdaterImpl> implProvider) {
    return new CrashModule_ProvideComposeUIToolbarUpdaterFactory(implProvider);
  }

  public static ComposeUIToolbarUpdater provideComposeUIToolbarUpdater(
      ComposeUIToolbarUpdaterImpl impl) {
    // A null from the module method fails here with NullPointerException instead of reaching the
    // caller.
    ComposeUIToolbarUpdater updater = CrashModule.INSTANCE.provideComposeUIToolbarUpdater(impl);
    Preconditions.checkNotNull(updater);
    return updater;
  }
}
