package com.talvario.enterprise.mercurygo;

import android.app.Activity;
import android.content.Context;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppModelActivityViewModel;
import com.talvario.drivewell.app.AppModelActivity_MembersInjector;
import com.talvario.drivewell.app.DashboardViewModel;
import com.talvario.drivewell.app.DwAppViewModel;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.MoreViewModel;
import com.talvario.drivewell.app.SettingsViewModel;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.GeoPhoneService;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.data.service.LocationProvider;
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.alertCards.data.repository.AlertCardRepositoryImpl;
import com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel;
import com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashViewModel;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeViewModel;
import com.talvario.drivewell.features.challenges.ui.list.ChallengesListViewModel;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapper;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManager;
import com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactViewModel;
import com.talvario.drivewell.features.crashAssist.ui.assistance.CrashAssistanceViewModel;
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoViewModel;
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsViewModel;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsViewModel;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.RequestTowViewModel;
import com.talvario.drivewell.features.crashAssist.ui.card.CrashAssistCardViewModel;
import com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackViewModel;
import com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialogViewModel;
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionViewModel;
import com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogViewModel;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationViewModel;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogViewModel;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel;
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel;
import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepositoryImpl_Factory;
import com.talvario.drivewell.features.ecoscore.di.EcoScoreModule_ProvideEcoScoreDataManagerFactory;
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel;
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel;
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel;
import com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel;
import com.talvario.drivewell.features.sms.data.service.SMSPinRetriever;
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel;
import com.talvario.drivewell.features.trends.di.TrendsModule_ProvidesTrendsServiceFactory;
import com.talvario.drivewell.features.trends.domain.TrendsViewModel;
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepositoryImpl_Factory;
import com.talvario.drivewell.features.userConsent.di.ConsentModule_ProvideConsentMandatoryListFactory;
import com.talvario.drivewell.features.userConsent.di.ConsentModule_ProvideConsentTitleListFactory;
import com.talvario.drivewell.features.userConsent.ui.viewmodel.ConsentViewModel;

import app.work.state.f_2;

/**
 * Holds the Hilt component implementations for the application graph. Nested components reach
 * singleton bindings only through the static accessors on SingletonCImpl.
 */
public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {

  /**
   * View-model component: builds every view model that Hilt hands to the app. Each binding is
   * served by a SwitchingProvider keyed by a small integer id.
   */
  public static final class ViewModelCImpl extends MercuryGoApplication_HiltComponents.ViewModelC {
    /**
     * Self-reference kept so SwitchingProvider can pass this component to ViewModelCImpl's static
     * helper methods without reaching for an outer instance.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Parent component; all singleton-scoped dependencies of the view models are resolved through
     * it.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * One provider class serves all 43 view-model-level bindings; which object get() builds
     * depends only on id. The type parameter is not checked against id, so T and id must agree
     * where the provider is created.
     */
    public static final class SwitchingProvider<T> implements javax.inject.Provider {
      private final SingletonCImpl singletonCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Valid range is 0 through 42. Each value maps to one binding in the switch below, so
       * renumbering a case changes which object every existing provider with that id returns.
       */
      private final int id;

      /**
       * The casts to T are unchecked. A provider whose id names a different type than its T fails
       * with ClassCastException where the result is used, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call runs the matching constructor or factory again, so view models and case 4's
        // repository come back as new instances on every get(). Dependencies are positional: the
        // argument order must follow the target constructor's parameter order, and several cases
        // pass more than one argument of the same declared type.
        switch (id) {
          case 0:
            return (T) new AboutDiscountViewModel(ViewModelCImpl.discountUserUseCase(this.viewModelCImpl));
          case 1:
            return (T) new ActiveChallengeViewModel(ViewModelCImpl.challengeUseCase(this.viewModelCImpl));
          case 2:
            // Uses dataStoreProvider. Cases 15, 20 and 39 use settingsDataStoreProvider instead.
            // Both are cast to the raw DataStore type, so swapping them still compiles and hands
            // the view model a different store.
            return (T) new AddContactViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (DeviceContactsRetriever) SingletonCImpl.deviceContactsRetrieverProvider(singletonCImpl).get(),
                (ImageDownloadService) SingletonCImpl.imageDownloadServiceProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 3:
            return (T) new AlertCardViewModel(ViewModelCImpl.getTagPropertiesUseCase(this.viewModelCImpl));
          case 4:
            return (T) new AlertCardRepositoryImpl();
          case 5:
            return (T) new AppModelActivityViewModel(
                (CrashFlowFragmentManager) SingletonCImpl.crashFlowFragmentManagerProvider(singletonCImpl).get());
          case 6:
            return (T) new ChallengeDashViewModel(ViewModelCImpl.challengeUseCase(this.viewModelCImpl),
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get());
          case 7:
            return (T) new ChallengesListViewModel(ViewModelCImpl.challengeUseCase(this.viewModelCImpl));
          case 8:
            // The five consent use cases are distinct arguments built by separate helpers. Their
            // order must match ConsentViewModel's constructor.
            return (T) new ConsentViewModel(ViewModelCImpl.createUserConsentUseCase(this.viewModelCImpl),
                ViewModelCImpl.updateUserConsentUseCase(this.viewModelCImpl),
                ViewModelCImpl.getLocalConsentsUseCase(this.viewModelCImpl),
                ViewModelCImpl.getUserConsentUseCase(this.viewModelCImpl),
                ViewModelCImpl.consentDataStoreUseCase(this.viewModelCImpl));
          // The repository is first created from the application context, then passed to
          // injectConsentRepositoryImpl for member injection. Members are set only after
          // construction, so the constructor must not rely on them.
          case 9: {
            ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
            Context context = SingletonCImpl.applicationContextModule(singletonCImpl).a;
            // Cases 9, 10, 11 and 25 all take the application context from
            // applicationContextModule and call f_2.y on it before handing it on.
            f_2.y(context);
            return (T) ViewModelCImpl.injectConsentRepositoryImpl(viewModelCImpl,
                ConsentRepositoryImpl_Factory.newInstance(context));
          }
          // Cases 10 and 11 return values from ConsentModule provider methods rather than view
          // models. Each is rebuilt from the context on every get().
          case 10: {
            Context context = SingletonCImpl.applicationContextModule(singletonCImpl).a;
            f_2.y(context);
            return (T) ConsentModule_ProvideConsentTitleListFactory.provideConsentTitleList(context);
          }
          case 11: {
            Context context = SingletonCImpl.applicationContextModule(singletonCImpl).a;
            f_2.y(context);
            return (T) ConsentModule_ProvideConsentMandatoryListFactory.provideConsentMandatoryList(context);
          }
          case 12:
            // Takes its ServerErrorCodeMapper from contactServerErrorCodeMapperProvider, a
            // separate binding from the serverErrorCodeMapperProvider used by cases 34 and 37.
            return (T) new ContactViewModel(ViewModelCImpl.emergencyContactsUseCase(this.viewModelCImpl),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (DeviceContactsRetriever) SingletonCImpl.deviceContactsRetrieverProvider(singletonCImpl).get(),
                (GeoPhoneService) SingletonCImpl.geoPhoneServiceProvider(singletonCImpl).get(),
                (ServerErrorCodeMapper) SingletonCImpl.contactServerErrorCodeMapperProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get());
          case 13:
            // The Navigator here comes from crashAssistCardNavigatorProvider. Every other case
            // that takes a Navigator uses navigatorProvider.
            return (T) new CrashAssistCardViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (Navigator) SingletonCImpl.crashAssistCardNavigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          case 14:
            return (T) new CrashAssistFeedbackDialogViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 15:
            // Mixes singleton-level services with three use cases built by ViewModelCImpl helpers.
            // The last three arguments are the feedback, create-feedback and trailing use cases,
            // in that order.
            return (T) new CrashAssistFeedbackViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.settingsDataStoreProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (ProfileManager) SingletonCImpl.profileManagerProvider(singletonCImpl).get(),
                (DispatcherProvider) SingletonCImpl.dispatcherProviderProvider(singletonCImpl).get(),
                ViewModelCImpl.crashAssistFeedbackUseCase(this.viewModelCImpl),
                ViewModelCImpl.createUserCAFeedbackUseCase(this.viewModelCImpl),
                ViewModelCImpl.crashAssistFeedbackTrailingUseCase(this.viewModelCImpl));
          case 16:
            return (T) new CrashAssistInfoViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          case 17:
            return (T) new CrashAssistRequirementsViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (ProfileManager) SingletonCImpl.profileManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 18:
            return (T) new CrashAssistTipsViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 19:
            return (T) new CrashAssistanceViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (LocationProvider) SingletonCImpl.locationProviderProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (CrashAssistMoreItemsMapper) SingletonCImpl.crashAssistMoreItemsMapperProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          case 20:
            // Cases 20 and 39 receive the same three dependencies in the same order, including the
            // settings DataStore.
            return (T) new DashboardViewModel(
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.settingsDataStoreProvider(singletonCImpl).get());
          case 21:
            return (T) new DiscountCardViewModel(ViewModelCImpl.discountUserUseCase(this.viewModelCImpl));
          case 22:
            return (T) new DwAppViewModel();
          case 23:
            return (T) new EcoScoreViewModel(ViewModelCImpl.ecoScoreUseCase(this.viewModelCImpl),
                ViewModelCImpl.ecoScoreDetailsUseCase(this.viewModelCImpl));
          case 24:
            // Same two-step pattern as case 9: create through the factory, then inject members
            // into the new repository.
            return (T) ViewModelCImpl.injectEcoScoreRepositoryImpl(this.viewModelCImpl,
                EcoScoreRepositoryImpl_Factory.newInstance());
          case 25: {
            Context context = SingletonCImpl.applicationContextModule(singletonCImpl).a;
            f_2.y(context);
            return (T) EcoScoreModule_ProvideEcoScoreDataManagerFactory.provideEcoScoreDataManager(context);
          }
          case 26:
            return (T) new FSDetailedViewModel(ViewModelCImpl.fetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 27:
            return (T) new FSMapViewModel();
          case 28:
            return (T) new FamilyDecisionViewModel(ViewModelCImpl.fetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 29:
            return (T) new FamilyInviteNewMembersViewModel(
                ViewModelCImpl.fetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 30:
            return (T) new FamilyJoinViewModel(ViewModelCImpl.fetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 31:
            return (T) new FamilySharingDashboardViewModel(
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get(),
                ViewModelCImpl.fetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 32:
            return (T) new FamilySharingDetailsViewModel(
                ViewModelCImpl.fetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 33:
            // MoreViewModel's EcoScoreDataStoreManager comes from a provider on this component,
            // not from SingletonCImpl.
            return (T) new MoreViewModel(
                (EcoScoreDataStoreManager) ViewModelCImpl.ecoScoreDataStoreManagerProvider(this.viewModelCImpl).get());
          case 34:
            return (T) new PNCCollectionViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                ViewModelCImpl.requestPNCVerificationUseCase(this.viewModelCImpl),
                (ServerErrorCodeMapper) SingletonCImpl.serverErrorCodeMapperProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (GeoPhoneService) SingletonCImpl.geoPhoneServiceProvider(singletonCImpl).get(),
                (ProfileManager) SingletonCImpl.profileManagerProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (ComposeUIToolbarUpdater) SingletonCImpl.composeUIToolbarUpdaterProvider(singletonCImpl).get());
          case 35:
            return (T) new PNCInfoDialogViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 36:
            return (T) new PNCVerificationSuccessDialogViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 37:
            // Takes two PNC use cases in a fixed order: verification first, then request
            // verification. The SMS retriever is obtained by calling smsRetrieverImpl directly
            // rather than through a provider's get(), unlike the SMSPinRetriever beside it.
            return (T) new PNCVerificationViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                ViewModelCImpl.pncVerificationUseCase(this.viewModelCImpl),
                ViewModelCImpl.requestPNCVerificationUseCase(this.viewModelCImpl),
                (ServerErrorCodeMapper) SingletonCImpl.serverErrorCodeMapperProvider(singletonCImpl).get(),
                SingletonCImpl.smsRetrieverImpl(singletonCImpl),
                (SMSPinRetriever) SingletonCImpl.smsPinRetrieverProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 38:
            return (T) new RequestTowViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          case 39:
            return (T) new SettingsViewModel(
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.settingsDataStoreProvider(singletonCImpl).get());
          case 40:
            return (T) new StreaksViewModel(ViewModelCImpl.fetchStreaksUseCase(this.viewModelCImpl));
          case 41:
            // The trends service is produced from trendsModule on each get(), so every
            // TrendsViewModel gets the result of a fresh providesTrendsService call.
            return (T) new TrendsViewModel(
                TrendsModule_ProvidesTrendsServiceFactory.providesTrendsService(ViewModelCImpl.trendsModule(this.viewModelCImpl)));
          case 42:
            return (T) new VehicleClassViewModel(ViewModelCImpl.vehicleClassUseCase(this.viewModelCImpl),
                ViewModelCImpl.ecoScoreDataStoreUseCase(this.viewModelCImpl),
                ViewModelCImpl.createVehicleUseCase(this.viewModelCImpl),
                ViewModelCImpl.updateVehicleUseCase(this.viewModelCImpl),
                ViewModelCImpl.getProfileUseCase(this.viewModelCImpl));
          // Any id outside 0 through 42 fails immediately with the id as the message. For example,
          // id 43 throws AssertionError(43) instead of returning null.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. It holds references to its parents only; the Activity passed in is
   * not kept.
   */
  public static final class ActivityCImpl extends MercuryGoApplication_HiltComponents.ActivityC {
    /**
     * Self-reference, following the same pattern as ViewModelCImpl.
     */
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Public entry point. It forwards the first three arguments to the private constructor. The
     * int only gives it a signature distinct from that constructor and plays no other part.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity, int marker) {
      this(singletonCImpl, activityRetainedCImpl, activity);
    }

    /**
     * Stores the parent components. Everything this component injects is resolved from
     * singletonCImpl.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Field injection for an activity the platform has already created. The four fields are set
     * one after another from singleton providers, and the same instance is returned. They stay
     * unset until this method runs, so code in the activity that reads them must run after
     * injection.
     */
    private AppModelActivity injectAppModelActivity2(AppModelActivity activity) {
      AppModelActivity_MembersInjector.injectDispatcherProvider(activity,
          (DispatcherProvider) SingletonCImpl.dispatcherProviderProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectCrashConfigProvider(activity,
          (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectImageDownloadService(activity,
          (ImageDownloadService) SingletonCImpl.imageDownloadServiceProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectDeviceContactsRetriever(activity,
          (DeviceContactsRetriever) SingletonCImpl.deviceContactsRetrieverProvider(singletonCImpl).get());
      return activity;
    }
  }
}
