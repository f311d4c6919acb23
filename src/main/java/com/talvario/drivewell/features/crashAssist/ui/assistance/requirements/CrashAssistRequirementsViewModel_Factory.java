/*
 * Builds CrashAssistRequirementsViewModel instances for Dagger from four providers: a saved-state
 * handle, a marketing materials manager, a profile manager and an analytics logger helper. The
 * constructor or create stores the providers, and get resolves all four and passes them through
 * newInstance to the view model constructor in that order.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.features.account.data.service.ProfileManager;

public final class CrashAssistRequirementsViewModel_Factory implements Factory<CrashAssistRequirementsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  /**
   * Holding providers defers resolving each dependency until get is called, rather than when the
   * factory is built.
   */
  public CrashAssistRequirementsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
  }

  @Override
  public CrashAssistRequirementsViewModel get() {
    // Asks every provider again on each call, so whether successive view models share a profile
    // manager or any other dependency depends on the providers, not this factory.
    return newInstance(savedStateHandleProvider.get(), marketingMaterialsManagerProvider.get(), profileManagerProvider.get(), analyticsLoggerComposeHelperProvider.get());
  }

  public static CrashAssistRequirementsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    return new CrashAssistRequirementsViewModel_Factory(savedStateHandleProvider, marketingMaterialsManagerProvider, profileManagerProvider, analyticsLoggerComposeHelperProvider);
  }

  /**
   * Builds the view model straight from resolved values; its parameter order, with the analytics
   * logger last, must match the view model constructor.
   */
  public static CrashAssistRequirementsViewModel newInstance(
      SavedStateHandle savedStateHandle,
      MarketingMaterialsManager marketingMaterialsManager,
      ProfileManager profileManager,
      AnalyticsLoggerComposeHelper analyticsLogger) {
    return new CrashAssistRequirementsViewModel(savedStateHandle, marketingMaterialsManager, profileManager, analyticsLogger);
  }
}
