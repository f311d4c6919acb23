package com.talvario.drivewell.features.crashAssist.ui.feedback;

import F4.c_2;

import T4.a_2;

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

/**
 * Every get() reads each of the eleven providers once and builds a new
 * CrashAssistFeedbackViewModel from whatever they return at that moment. No instance is cached
 * here.
 */
public final class CrashAssistFeedbackViewModel_Factory implements c_2 {
  private final a_2 savedStateHandleProvider;

  private final a_2 navigatorProvider;

  private final a_2 configProvider;

  private final a_2 marketingMaterialsManagerProvider;

  private final a_2 crashAssistPreferencesProvider;

  private final a_2 analyticsLoggerComposeHelperProvider;

  private final a_2 profileManagerProvider;

  private final a_2 dispatcherProvider;

  private final a_2 getUserCAFeedbackUseCaseProvider;

  private final a_2 createUserCAFeedbackUseCaseProvider;

  private final a_2 updateUserCAFeedbackUseCaseProvider;

  /**
   * Keep this parameter order the same as create() and the argument order in get(). All eleven
   * share the type a_2, so swapping two still compiles and fails only at a cast in get().
   */
  public CrashAssistFeedbackViewModel_Factory(a_2 savedStateHandleProvider,
      a_2 navigatorProvider,
      a_2 configProvider,
      a_2 marketingMaterialsManagerProvider,
      a_2 crashAssistPreferencesProvider,
      a_2 analyticsLoggerComposeHelperProvider,
      a_2 profileManagerProvider,
      a_2 dispatcherProvider,
      a_2 getUserCAFeedbackUseCaseProvider,
      a_2 createUserCAFeedbackUseCaseProvider,
      a_2 updateUserCAFeedbackUseCaseProvider) {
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
    // DataStore and ConfigProvider are cast as raw types. A provider yielding the wrong element
    // type, for example a ConfigProvider of another config class, therefore passes here unnoticed.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (Navigator) navigatorProvider.get(), (ConfigProvider) configProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get(), (DataStore) crashAssistPreferencesProvider.get(), (AnalyticsLoggerComposeHelper) analyticsLoggerComposeHelperProvider.get(), (ProfileManager) profileManagerProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (GetUserCAFeedbackUseCase) getUserCAFeedbackUseCaseProvider.get(), (CreateUserCAFeedbackUseCase) createUserCAFeedbackUseCaseProvider.get(), (UpdateUserCAFeedbackUseCase) updateUserCAFeedbackUseCaseProvider.get());
  }

  /**
   * This only forwards to the constructor and caches nothing, so each call yields a separate
   * factory with its own provider references.
   */
  public static CrashAssistFeedbackViewModel_Factory create(
      a_2 savedStateHandleProvider, a_2 navigatorProvider,
      a_2 configProvider,
      a_2 marketingMaterialsManagerProvider,
      a_2 crashAssistPreferencesProvider,
      a_2 analyticsLoggerComposeHelperProvider,
      a_2 profileManagerProvider,
      a_2 dispatcherProvider,
      a_2 getUserCAFeedbackUseCaseProvider,
      a_2 createUserCAFeedbackUseCaseProvider,
      a_2 updateUserCAFeedbackUseCaseProvider) {
    return new CrashAssistFeedbackViewModel_Factory(savedStateHandleProvider, navigatorProvider, configProvider, marketingMaterialsManagerProvider, crashAssistPreferencesProvider, analyticsLoggerComposeHelperProvider, profileManagerProvider, dispatcherProvider, getUserCAFeedbackUseCaseProvider, createUserCAFeedbackUseCaseProvider, updateUserCAFeedbackUseCaseProvider);
  }

  /**
   * This builds the view model from concrete dependencies without touching any provider. get()
   * calls it after resolving all eleven in constructor order.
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
