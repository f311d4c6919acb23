package com.talvario.enterprise.mercurygo;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.Lifecycle;
import appcontext.AppContextModule;
import dagger.internal.Preconditions;
import com.talvario.drivewell.app.DwApplication_MembersInjector;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.AppServicesLauncher;
import com.talvario.drivewell.common.data.service.AppServicesLauncherImpl;
import com.talvario.drivewell.common.data.service.GeoPhoneServiceImpl;
import com.talvario.drivewell.common.data.service.ImageDownloadServiceImpl;
import com.talvario.drivewell.common.data.service.LocationProviderImpl;
import com.talvario.drivewell.common.data.service.ProfileFieldServiceImpl;
import com.talvario.drivewell.common.data.service.V1ApiServiceImpl;
import com.talvario.drivewell.common.data.service.V3ApiServiceImpl;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetrieverImpl;
import com.talvario.drivewell.common.di.CmtSdkModule;
import com.talvario.drivewell.common.di.CmtSdkModule_ProvideAppModelFactory;
import com.talvario.drivewell.common.di.CmtSdkModule_ProvidePassThruRequesterFactory;
import com.talvario.drivewell.common.di.CmtSdkModule_ProvidesUserManagerFactory;
import com.talvario.drivewell.common.di.CommonModule_Companion_ProvideAnalyticsScopeFactory;
import com.talvario.drivewell.common.di.CommonModule_Companion_ProvideApplicationLifecycleFactory;
import com.talvario.drivewell.common.di.CommonModule_Companion_ProvideMarketingMaterialsManagerFactory;
import com.talvario.drivewell.common.di.CommonModule_Companion_ProvideNavigatorScopeFactory;
import com.talvario.drivewell.common.di.CommonModule_Companion_ProvideSharingScopeFactory;
import com.talvario.drivewell.common.di.DataStoreModule_ProvidePreferenceDataStoreFactory;
import com.talvario.drivewell.common.di.LocationModule_Companion_ProvideFusedLocationProviderClientFactory;
import com.talvario.drivewell.common.driver.ConfigsUpdateDriver;
import com.talvario.drivewell.common.driver.ConfigsUpdateDriverImpl;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelperImpl;
import com.talvario.drivewell.common.navigation.NavigatorImpl;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.common.util.DispatcherProviderImpl;
import com.talvario.drivewell.features.account.data.service.AppService;
import com.talvario.drivewell.features.account.data.service.AuthenticationManager;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.account.data.service.ProfileManagerImpl;
import com.talvario.drivewell.features.account.data.service.UserProfileServiceImpl;
import com.talvario.drivewell.features.account.di.AccountModule_Companion_ProvideAuthManagerFactory;
import com.talvario.drivewell.features.challenges.di.ChallengesModule_ProvideChallengeServiceFactory;
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManagerImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CAServerErrorCodeMapperImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapperImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsServiceImpl;
import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManagerImpl;
import com.talvario.drivewell.features.crashAssist.data.service.ECFServerErrorCodeMapperImpl;
import com.talvario.drivewell.features.crashAssist.data.service.EmergencyContactsServiceImpl;
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionServiceImpl;
import com.talvario.drivewell.features.crashAssist.di.CrashModule_ProvideComposeUIToolbarUpdaterFactory;
import com.talvario.drivewell.features.crashAssist.di.CrashModule_ProvideCrashAssistPreferencesFactory;
import com.talvario.drivewell.features.crashAssist.di.CrashModule_ProvideCrashConfigProviderFactory;
import com.talvario.drivewell.features.crashAssist.di.CrashModule_ProvideCrashFlowFragmentManagerFactory;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdaterImpl;
import com.talvario.drivewell.features.discount.di.DiscountModule;
import com.talvario.drivewell.features.discount.di.DiscountModule_ProvideDiscountServiceFactory;
import com.talvario.drivewell.features.familysharing.di.FamilySharingModule;
import com.talvario.drivewell.features.familysharing.di.FamilySharingModule_ProvideFamilySharingServiceFactory;
import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider;
import com.talvario.drivewell.features.segment.di.SegmentModule_ProvideSegmentManagerFactory;
import com.talvario.drivewell.features.segment.internal.SegmentAnalyticsProviderImpl;
import com.talvario.drivewell.features.sms.data.service.PNCVerificationSMSPinRetriever;
import com.talvario.drivewell.features.sms.di.SMSModule_Companion_ProvideSMSScopeFactory;
import com.talvario.drivewell.features.sms.di.SMSModule_Companion_ProvideSmsRetrieverClientFactory;
import com.talvario.sdk.PassThruRequester;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import deferred.LazyValue;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import scoping.LazyFactory;
import smsretriever.RetrieverClient;

public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {

  /**
   * Singleton-level component holding the app-wide providers and the module instances they read.
   * One instance serves the whole application, and its child builders are handed this same
   * instance.
   */
  public static final class SingletonCImpl extends MercuryGoApplication_HiltComponents.SingletonC {
    private Provider bindAppServicesLauncherProvider;

    private Provider bindConfigProvidersUpdateDriverProvider;

    private Provider bindEmergencyContactsServiceProvider;

    private Provider bindGeoPhoneServiceProvider;

    private Provider bindLocationProvider;

    private Provider bindLoggerProvider;

    private Provider bindNavigatorProvider;

    private Provider bindPNCVerificationSMSPinRetrieverProvider;

    private Provider bindPhoneNumberCollectionServiceProvider;

    private Provider bindProfileFieldServiceProvider;

    private Provider bindProfileManagerProvider;

    private Provider bindUserProfileServiceProvider;

    private Provider imageDownloadServiceImplProvider;

    private Provider provideAnalyticsScopeProvider;

    private Provider provideAppModelProvider;

    private Provider provideApplicationLifecycleProvider;

    private Provider provideAuthManagerProvider;

    private Provider provideCrashConfigProvider;

    private Provider providePassThruRequesterProvider;

    private Provider provideSegmentManagerProvider;

    /**
     * The component passes itself under this name to child builders and switching providers. This
     * lets them resolve singleton bindings from this instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final CmtSdkModule cmtSdkModule;

    private final AppContextModule applicationContextModule;

    private final DiscountModule discountModule;

    private final FamilySharingModule familySharingModule;

    /**
     * Unlike the app model, the other five members are resolved right away. Each get() can build a
     * whole chain of dependencies during application injection. Every provider field read here
     * must already be assigned, or the get() call throws NullPointerException.
     */
    private MercuryGoApplication injectMercuryGoApplication2(MercuryGoApplication application) {
      // Only a LazyValue wrapping the provider is handed over, so provideAppModelProvider.get() is
      // not called while the application is injected. The app model is built when the application
      // first asks for it.
      DwApplication_MembersInjector.injectMModelProvider(application, LazyFactory.of(provideAppModelProvider));
      DwApplication_MembersInjector.injectAppServicesLauncher(application,
          (AppServicesLauncher) bindAppServicesLauncherProvider.get());
      DwApplication_MembersInjector.injectConfigsUpdateDriver(application,
          (ConfigsUpdateDriver) bindConfigProvidersUpdateDriverProvider.get());
      DwApplication_MembersInjector.injectCrashConfigProvider(application,
          (ConfigProvider) provideCrashConfigProvider.get());
      DwApplication_MembersInjector.injectAnalyticsLoggerComposeHelper(application,
          (AnalyticsLoggerComposeHelper) bindLoggerProvider.get());
      DwApplication_MembersInjector.injectSegmentAnalyticsProvider(application,
          (SegmentAnalyticsProvider) provideSegmentManagerProvider.get());
      return application;
    }

    /**
     * Static accessors take the component as an argument. SwitchingProvider reads fields through
     * these instead of touching the fields directly.
     */
    public static Provider getBindEmergencyContactsServiceProvider(SingletonCImpl impl) {
      return impl.bindEmergencyContactsServiceProvider;
    }

    public static Provider getBindGeoPhoneServiceProvider(SingletonCImpl impl) {
      return impl.bindGeoPhoneServiceProvider;
    }

    public static Provider getBindLocationProvider(SingletonCImpl impl) {
      return impl.bindLocationProvider;
    }

    public static Provider getBindLoggerProvider(SingletonCImpl impl) {
      return impl.bindLoggerProvider;
    }

    public static Provider getBindNavigatorProvider(SingletonCImpl impl) {
      return impl.bindNavigatorProvider;
    }

    public static Provider getBindPNCVerificationSMSPinRetrieverProvider(SingletonCImpl impl) {
      return impl.bindPNCVerificationSMSPinRetrieverProvider;
    }

    public static Provider getBindPhoneNumberCollectionServiceProvider(SingletonCImpl impl) {
      return impl.bindPhoneNumberCollectionServiceProvider;
    }

    public static Provider getBindProfileFieldServiceProvider(SingletonCImpl impl) {
      return impl.bindProfileFieldServiceProvider;
    }

    public static Provider getBindProfileManagerProvider(SingletonCImpl impl) {
      return impl.bindProfileManagerProvider;
    }

    public static Provider getBindUserProfileServiceProvider(SingletonCImpl impl) {
      return impl.bindUserProfileServiceProvider;
    }

    /**
     * Builds a new SMS retriever client on every call; nothing is kept. The context is checked
     * before the factory is called.
     */
    private RetrieverClient smsRetrieverClient() {
      Context context = applicationContextModule.context;
      Preconditions.checkNotNull(context);
      return SMSModule_Companion_ProvideSmsRetrieverClientFactory.provideSmsRetrieverClient(context);
    }

    /**
     * Exposes the module instance rather than building one, so every binding that uses
     * cmtSdkModule sees the same object.
     */
    public static CmtSdkModule getCmtSdkModule(SingletonCImpl impl) {
      return impl.cmtSdkModule;
    }

    public static DiscountModule getDiscountModule(SingletonCImpl impl) {
      return impl.discountModule;
    }

    public static FamilySharingModule getFamilySharingModule(SingletonCImpl impl) {
      return impl.familySharingModule;
    }

    /**
     * Returns a new wrapper on every call. Only the PassThruRequester comes from the shared
     * provider, so all V1 services use the same requester source.
     */
    private V1ApiServiceImpl v1ApiServiceImpl() {
      return new V1ApiServiceImpl((PassThruRequester) providePassThruRequesterProvider.get());
    }

    /**
     * Same pattern as v1ApiServiceImpl. A new V3ApiServiceImpl wraps the requester from
     * providePassThruRequesterProvider.
     */
    private V3ApiServiceImpl v3ApiServiceImpl() {
      return new V3ApiServiceImpl((PassThruRequester) providePassThruRequesterProvider.get());
    }

    public static Provider getImageDownloadServiceImplProvider(SingletonCImpl impl) {
      return impl.imageDownloadServiceImplProvider;
    }

    public static Provider getProvideAnalyticsScopeProvider(SingletonCImpl impl) {
      return impl.provideAnalyticsScopeProvider;
    }

    public static Provider getProvideApplicationLifecycleProvider(SingletonCImpl impl) {
      return impl.provideApplicationLifecycleProvider;
    }

    public static Provider getProvideAuthManagerProvider(SingletonCImpl impl) {
      return impl.provideAuthManagerProvider;
    }

    /**
     * Always returns an empty immutable set, meaning no binding contributes a value to it.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Delegates to the private injector, which sets the members in a fixed order: app model,
     * launcher, configs driver, crash config, logger, segment.
     */
    @Override
    public void injectMercuryGoApplication(MercuryGoApplication application) {
      injectMercuryGoApplication2(application);
    }

    /**
     * The child builder receives this component so retained-scope bindings can reach singleton
     * ones.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl, 0);
    }

    /**
     * Service components are built against this same singleton instance.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl, 0);
    }

    /**
     * One provider class serves every binding in this component, with the integer id choosing what
     * get() builds. Ids in use run from 0 to 40. A new binding needs both a new case and a
     * provider made with that id.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each binding is picked by the id fixed at construction, and the case runs again on every
        // get() call. Nothing here keeps the result, so any single-instance behaviour has to come
        // from whatever wraps this provider.
        switch (this.id) {
          // Cases 0, 6 and 27 all need the same CmtSdkModule instance plus the application
          // context. The module is read from this component, so all three share its state.
          case 0: {
            CmtSdkModule module = SingletonCImpl.getCmtSdkModule(singletonCImpl);
            // The context is read from the module field at each call and checked before any
            // factory receives it. The same check comes before every context use in this switch.
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) CmtSdkModule_ProvideAppModelFactory.provideAppModel(module, context);
          }
          // The value behind bindUserProfileServiceProvider must also be an AppService. If it is
          // not, this cast throws ClassCastException.
          case 1: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getSharingScopeProvider(singletonCImpl).get();
            AppService service = (AppService) SingletonCImpl.getBindUserProfileServiceProvider(singletonCImpl).get();
            return (T) new AppServicesLauncherImpl(scope, service);
          }
          // The sharing, analytics, navigator and SMS scopes (cases 2, 12, 20, 39) are separate
          // bindings. Each is built by its own factory from the dispatcher provider. A consumer
          // moved from one scope to another changes which scope owns its coroutines.
          case 2:
            return (T) CommonModule_Companion_ProvideSharingScopeFactory.provideSharingScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          // Returns a new DispatcherProviderImpl on every get(). Several cases pull a dispatcher
          // provider, and they only get the same instance if the provider behind
          // getDispatcherProviderProvider keeps one.
          case 3:
            return (T) new DispatcherProviderImpl();
          // UserProfileServiceImpl pulls four dependencies in this order. Each get() may build its
          // own dependencies first, such as the auth manager from case 5.
          case 4: {
            AuthenticationManager manager = (AuthenticationManager) SingletonCImpl.getProvideAuthManagerProvider(singletonCImpl)
                .get();
            ProfileManager profileManager = (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get();
            Lifecycle lifecycle = (Lifecycle) SingletonCImpl.getProvideApplicationLifecycleProvider(singletonCImpl).get();
            DispatcherProvider provider = (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get();
            return (T) new UserProfileServiceImpl(manager, profileManager, lifecycle, provider);
          }
          case 5:
            return (T) AccountModule_Companion_ProvideAuthManagerFactory.provideAuthManager(
                SingletonCImpl.getAuthenticationManagerImpl(singletonCImpl));
          case 6: {
            CmtSdkModule module = SingletonCImpl.getCmtSdkModule(singletonCImpl);
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) CmtSdkModule_ProvidesUserManagerFactory.providesUserManager(module, context);
          }
          // The user manager is wrapped, not resolved. Building ProfileManagerImpl does not call
          // the user manager provider's get().
          case 7: {
            LazyValue lazyUserManager = LazyFactory.of(SingletonCImpl.getUserManagerProvider(singletonCImpl));
            return (T) new ProfileManagerImpl(lazyUserManager);
          }
          case 8:
            return (T) CommonModule_Companion_ProvideApplicationLifecycleFactory.provideApplicationLifecycle();
          // The configs update driver is built on the config provider, so any failure to build
          // that provider surfaces here.
          case 9: {
            ConfigProvider provider = (ConfigProvider) SingletonCImpl.getConfigProviderProvider(singletonCImpl).get();
            return (T) new ConfigsUpdateDriverImpl(provider);
          }
          case 10:
            return (T) CrashModule_ProvideCrashConfigProviderFactory.provideCrashConfigProvider(
                SingletonCImpl.getCrashAssistConfigProviderImpl(singletonCImpl));
          // The logger helper runs in the analytics scope from case 12, not the sharing scope.
          case 11: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getProvideAnalyticsScopeProvider(singletonCImpl).get();
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) new AnalyticsLoggerComposeHelperImpl(scope, context);
          }
          case 12:
            return (T) CommonModule_Companion_ProvideAnalyticsScopeFactory.provideAnalyticsScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          case 13:
            return (T) SegmentModule_ProvideSegmentManagerFactory.provideSegmentManager(
                SingletonCImpl.getSegmentModule(singletonCImpl),
                (SegmentAnalyticsProviderImpl) SingletonCImpl.getSegmentAnalyticsProviderImplProvider(singletonCImpl).get());
          // This case and case 28 both read the preference data store. Case 21 reads the crash
          // assist preferences store from case 18 instead. Swapping them would point a service at
          // the other store's data.
          case 14: {
            Object companion = SegmentAnalyticsProviderImpl.Companion;
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            DataStore dataStore = (DataStore) SingletonCImpl.getPreferenceDataStoreProvider(singletonCImpl).get();
            return (T) new SegmentAnalyticsProviderImpl(context, dataStore);
          }
          case 15: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) DataStoreModule_ProvidePreferenceDataStoreFactory.providePreferenceDataStore(context);
          }
          case 16:
            return (T) new ImageDownloadServiceImpl();
          case 17: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) new DeviceContactsRetrieverImpl(context);
          }
          case 18: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) CrashModule_ProvideCrashAssistPreferencesFactory.provideCrashAssistPreferences(context,
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          }
          // The navigator owns the navigator scope from case 20. Every NavigatorImpl built here
          // gets whatever that provider returns.
          case 19: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getNavigatorScopeProvider(singletonCImpl).get();
            return (T) new NavigatorImpl(scope);
          }
          case 20:
            return (T) CommonModule_Companion_ProvideNavigatorScopeFactory.provideNavigatorScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          // Pulls four dependencies, including the profile manager also used by case 4. Both go
          // through bindProfileManagerProvider.
          case 21: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getSharingScopeProvider(singletonCImpl).get();
            ConfigProvider provider = (ConfigProvider) SingletonCImpl.getConfigProviderProvider(singletonCImpl).get();
            DataStore dataStore = (DataStore) SingletonCImpl.getCrashAssistPreferencesProvider(singletonCImpl).get();
            ProfileManager manager = (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get();
            return (T) new CrashAssistSettingsServiceImpl(scope, provider, dataStore, manager);
          }
          // A fresh ComposeUIToolbarUpdaterImpl is made on each get() and passed through the
          // module factory. Case 26 follows the same pattern for the crash flow fragment manager.
          case 22:
            return (T) CrashModule_ProvideComposeUIToolbarUpdaterFactory.provideComposeUIToolbarUpdater(new ComposeUIToolbarUpdaterImpl());
          case 23: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) CommonModule_Companion_ProvideMarketingMaterialsManagerFactory.provideMarketingMaterialsManager(context);
          }
          case 24:
            return (T) DiscountModule_ProvideDiscountServiceFactory.provideDiscountService(SingletonCImpl.getDiscountModule(singletonCImpl));
          case 25:
            return (T) ChallengesModule_ProvideChallengeServiceFactory.provideChallengeService();
          case 26:
            return (T) CrashModule_ProvideCrashFlowFragmentManagerFactory.provideCrashFlowFragmentManager(new CrashFlowFragmentManagerImpl());
          case 27: {
            CmtSdkModule module = SingletonCImpl.getCmtSdkModule(singletonCImpl);
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) CmtSdkModule_ProvidePassThruRequesterFactory.providePassThruRequester(module, context);
          }
          case 28: {
            Object companion = CrashAssistDataStoreManagerImpl.Companion;
            DataStore dataStore = (DataStore) SingletonCImpl.getPreferenceDataStoreProvider(singletonCImpl).get();
            return (T) new CrashAssistDataStoreManagerImpl(dataStore);
          }
          // Each call builds its own V1ApiServiceImpl. Cases 29 and 32 therefore never share an
          // instance, only the requester inside it.
          case 29: {
            V1ApiServiceImpl impl = SingletonCImpl.getV1ApiServiceImpl(singletonCImpl);
            return (T) new EmergencyContactsServiceImpl(impl);
          }
          case 30: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) new GeoPhoneServiceImpl(context);
          }
          // Cases 31, 35, 38 and 40 all depend on the marketing materials manager from case 23.
          // Changes to that binding reach every error mapper and the SMS pin retriever.
          case 31: {
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            return (T) new ECFServerErrorCodeMapperImpl(manager);
          }
          case 32: {
            V1ApiServiceImpl impl = SingletonCImpl.getV1ApiServiceImpl(singletonCImpl);
            return (T) new ProfileFieldServiceImpl(impl);
          }
          // The location provider needs both the dispatcher provider and the fused location client
          // from case 34.
          case 33: {
            DispatcherProvider provider = (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get();
            FusedLocationProviderClient locationClient = (FusedLocationProviderClient) SingletonCImpl.getFusedLocationProviderClientProvider(singletonCImpl).get();
            return (T) new LocationProviderImpl(provider, locationClient);
          }
          case 34: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            return (T) LocationModule_Companion_ProvideFusedLocationProviderClientFactory.provideFusedLocationProviderClient(context);
          }
          case 35: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            ConfigProvider provider = (ConfigProvider) SingletonCImpl.getConfigProviderProvider(singletonCImpl).get();
            return (T) new CrashAssistMoreItemsMapperImpl(context, manager, provider);
          }
          case 36:
            return (T) FamilySharingModule_ProvideFamilySharingServiceFactory.provideFamilySharingService(
                SingletonCImpl.getFamilySharingModule(singletonCImpl));
          case 37: {
            V3ApiServiceImpl impl = SingletonCImpl.getV3ApiServiceImpl(singletonCImpl);
            return (T) new PhoneNumberCollectionServiceImpl(impl);
          }
          case 38: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            Preconditions.checkNotNull(context);
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            return (T) new CAServerErrorCodeMapperImpl(context, manager);
          }
          case 39:
            return (T) SMSModule_Companion_ProvideSMSScopeFactory.provideSMSScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          case 40: {
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            return (T) new PNCVerificationSMSPinRetriever(manager);
          }
          // An id with no case fails only when get() is first called, not when the provider is
          // built. The AssertionError carries the bad id.
          default: {
            int id = this.id;
            throw new AssertionError(id);
          }
        }
      }
    }
  }
}
