/*
 * Builds CrashAssistFeedbackViewModel for Dagger's Factory interface from eleven stored providers,
 * one per constructor argument. Each get() call pulls a fresh value from every provider, casts it
 * to the parameter type and passes it to newInstance, which calls the constructor. Callers that
 * already hold the dependencies can call newInstance directly and skip the providers.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.domain.CreateUserCAFeedbackUseCase;
import com.talvario.drivewell.features.crashAssist.domain.GetUserCAFeedbackUseCase;
import com.talvario.drivewell.features.crashAssist.domain.UpdateUserCAFeedbackUseCase;

public final class CrashAssistFeedbackViewModel_Factory implements Factory {
  /**
   * The providers are kept as raw Provider types, so nothing checks their element types until
   * get() casts each result.
   */
  private final Provider savedStateHandleProvider;

  private final Provider navigatorProvider;

  private final Provider configProvider;

  private final Provider marketingMaterialsManagerProvider;

  /**
   * Supplies the DataStore that reaches the ViewModel as its crashAssistPreferences argument.
   */
  private final Provider crashAssistPreferencesProvider;

  private final Provider analyticsLoggerComposeHelperProvider;

  private final Provider profileManagerProvider;

  private final Provider dispatcherProvider;

  private final Provider getUserCAFeedbackUseCaseProvider;

  private final Provider createUserCAFeedbackUseCaseProvider;

  private final Provider updateUserCAFeedbackUseCaseProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory never creates a
   * dependency.
   */
  public CrashAssistFeedbackViewModel_Factory(Provider savedStateHandleProvider,
      Provider navigatorProvider,
      Provider configProvider,
      Provider marketingMaterialsManagerProvider,
      Provider crashAssistPreferencesProvider,
      Provider analyticsLoggerComposeHelperProvider,
      Provider profileManagerProvider,
      Provider dispatcherProvider,
      Provider getUserCAFeedbackUseCaseProvider,
      Provider createUserCAFeedbackUseCaseProvider,
      Provider updateUserCAFeedbackUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.configProvider = configProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.crashAssistPreferencesProvider = crashAssistPreferencesProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.getUserCAFeedbackUseCaseProvider = getUserCAFeedbackUseCaseProvider;
    this.createUserCAFeedbackUseCaseProvider = createUserCAFeedbackUseCaseProvider;
    this.updateUserCAFeedbackUseCaseProvider = updateUserCAFeedbackUseCaseProvider;
  }

  @Override
  public CrashAssistFeedbackViewModel get() {
    // Every call asks all eleven providers again, so whether the ViewModel shares an instance with
    // others depends on each provider's own scope. A provider bound to the wrong type fails here
    // with a ClassCastException, not when the factory is built. The order of the arguments must
    // match newInstance's parameter list.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (Navigator) navigatorProvider.get(), (ConfigProvider) configProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get(), (DataStore) crashAssistPreferencesProvider.get(), (AnalyticsLoggerComposeHelper) analyticsLoggerComposeHelperProvider.get(), (ProfileManager) profileManagerProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (GetUserCAFeedbackUseCase) getUserCAFeedbackUseCaseProvider.get(), (CreateUserCAFeedbackUseCase) createUserCAFeedbackUseCaseProvider.get(), (UpdateUserCAFeedbackUseCase) updateUserCAFeedbackUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor. Every parameter is a raw Provider, so swapping two arguments
   * still compiles, and the mistake shows up only as a cast failure in get().
   */
  public static CrashAssistFeedbackViewModel_Factory create(
      Provider savedStateHandleProvider, Provider navigatorProvider,
      Provider configProvider,
      Provider marketingMaterialsManagerProvider,
      Provider crashAssistPreferencesProvider,
      Provider analyticsLoggerComposeHelperProvider,
      Provider profileManagerProvider,
      Provider dispatcherProvider,
      Provider getUserCAFeedbackUseCaseProvider,
      Provider createUserCAFeedbackUseCaseProvider,
      Provider updateUserCAFeedbackUseCaseProvider) {
    return new CrashAssistFeedbackViewModel_Factory(savedStateHandleProvider, navigatorProvider, configProvider, marketingMaterialsManagerProvider, crashAssistPreferencesProvider, analyticsLoggerComposeHelperProvider, profileManagerProvider, dispatcherProvider, getUserCAFeedbackUseCaseProvider, createUserCAFeedbackUseCaseProvider, updateUserCAFeedbackUseCaseProvider);
  }

  /**
   * Calls the constructor directly with the same arguments in the same order. The config argument
   * is typed for CrashAssistConfig, and get() hands it the raw ConfigProvider it cast.
   */
  public static CrashAssistFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator navigator, ConfigProvider<CrashAssistConfig> configProvider,
      MarketingMaterialsManager marketingMaterialsManager,
      DataStore crashAssistPreferences,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper, ProfileManager profileManager,
      DispatcherProvider dispatcherProvider, GetUserCAFeedbackUseCase getUserCAFeedbackUseCase,
      CreateUserCAFeedbackUseCase createUserCAFeedbackUseCase,
      UpdateUserCAFeedbackUseCase updateUserCAFeedbackUseCase) {
    return new CrashAssistFeedbackViewModel(savedStateHandle, navigator, configProvider, marketingMaterialsManager, crashAssistPreferences, analyticsLoggerComposeHelper, profileManager, dispatcherProvider, getUserCAFeedbackUseCase, createUserCAFeedbackUseCase, updateUserCAFeedbackUseCase);
  }
}
