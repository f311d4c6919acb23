/*
 * Dagger factory that supplies the ProcessExitDetailProvider chosen by LastProcessExitModule. It
 * holds three providers. The BuildVersion provider is read on each get, while the two
 * implementation providers are passed through unread so the module can call only the one it
 * selects. The static getProcessExitDetailProvider wraps the module call with a non-null check.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

import dagger.internal.Preconditions;

public final class LastProcessExitModule_GetProcessExitDetailProviderFactory implements Factory<ProcessExitDetailProvider> {
  private final Provider<BuildVersion> buildVersionProvider;

  /**
   * Read at most once per get, and only when isAndroid30OrNewer is true.
   */
  private final Provider<ProcessExitDetailProviderImpl> processExitDetailProviderImplProvider;

  private final Provider<ProcessExitDetailProviderUnavailableImpl> processExitDetailProviderUnavailableImplProvider;

  public LastProcessExitModule_GetProcessExitDetailProviderFactory(
      Provider<BuildVersion> buildVersionProvider,
      Provider<ProcessExitDetailProviderImpl> processExitDetailProviderImplProvider,
      Provider<ProcessExitDetailProviderUnavailableImpl> processExitDetailProviderUnavailableImplProvider) {
    this.buildVersionProvider = buildVersionProvider;
    this.processExitDetailProviderImplProvider = processExitDetailProviderImplProvider;
    this.processExitDetailProviderUnavailableImplProvider = processExitDetailProviderUnavailableImplProvider;
  }

  @Override
  public ProcessExitDetailProvider get() {
    // buildVersionProvider is resolved right away, but the two implementation providers are handed
    // over as objects, not values. Reading both here would build the unused implementation as
    // well.
    return getProcessExitDetailProvider(buildVersionProvider.get(), processExitDetailProviderImplProvider, processExitDetailProviderUnavailableImplProvider);
  }

  /**
   * Stores the providers only; no selection happens until get.
   */
  public static LastProcessExitModule_GetProcessExitDetailProviderFactory create(
      Provider<BuildVersion> buildVersionProvider,
      Provider<ProcessExitDetailProviderImpl> processExitDetailProviderImplProvider,
      Provider<ProcessExitDetailProviderUnavailableImpl> processExitDetailProviderUnavailableImplProvider) {
    return new LastProcessExitModule_GetProcessExitDetailProviderFactory(buildVersionProvider, processExitDetailProviderImplProvider, processExitDetailProviderUnavailableImplProvider);
  }

  public static ProcessExitDetailProvider getProcessExitDetailProvider(
      BuildVersion buildVersion,
      Provider<ProcessExitDetailProviderImpl> processExitDetailProviderImplProvider,
      Provider<ProcessExitDetailProviderUnavailableImpl> processExitDetailProviderUnavailableImplProvider) {
    ProcessExitDetailProvider processExitDetailProvider = LastProcessExitModule.INSTANCE.getProcessExitDetailProvider(buildVersion, processExitDetailProviderImplProvider, processExitDetailProviderUnavailableImplProvider);
    // Throws if the module returned null, so callers of get never receive null from this binding.
    Preconditions.checkNotNullFromProvides(processExitDetailProvider);
    return processExitDetailProvider;
  }
}
