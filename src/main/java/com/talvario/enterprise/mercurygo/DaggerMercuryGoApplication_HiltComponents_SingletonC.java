package com.talvario.enterprise.mercurygo;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import com.talvario.drivewell.app.AppUtils2;
import com.talvario.drivewell.common.devicecontacts.di.HiltWrapper_DeviceContactsModule;
import com.talvario.drivewell.common.di.CmtSdkModule;
import com.talvario.drivewell.common.di.DataStoreModule;
import com.talvario.drivewell.common.di.HiltWrapper_ApiModule;
import com.talvario.drivewell.common.di.HiltWrapper_CommonModule;
import com.talvario.drivewell.common.di.HiltWrapper_LocationModule;
import com.talvario.drivewell.common.di.HiltWrapper_LoggerModule;
import com.talvario.drivewell.common.di.HiltWrapper_NavigationModule;
import com.talvario.drivewell.common.di.UIModule;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.account.data.service.AuthenticationManagerImpl;
import com.talvario.drivewell.features.account.di.HiltWrapper_AccountModule;
import com.talvario.drivewell.features.challenges.di.ChallengesModule;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistConfigProviderImpl;
import com.talvario.drivewell.features.crashAssist.di.CrashModule;
import com.talvario.drivewell.features.crashAssist.di.HiltWrapper_CrashModule;
import com.talvario.drivewell.features.crashAssist.di.HiltWrapper_CrashServiceModule;
import com.talvario.drivewell.features.discount.di.DiscountModule;
import com.talvario.drivewell.features.familysharing.di.FamilySharingModule;
import com.talvario.drivewell.features.segment.di.SegmentModule;
import com.talvario.drivewell.features.sms.data.service.DWSmsRetrieverImpl;
import com.talvario.drivewell.features.sms.di.HiltWrapper_SMSModule;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import providers.ProviderAdapters;

import app.work.state.Preconditions;

/**
 * Root component holding app-wide provider fields; it can't be instantiated directly and is
 * reached only through builder().
 */
public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {
  private DaggerMercuryGoApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, so two components built from separate builders share no
   * module instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build(). The application context module is required; the four
   * other stored modules fall back to default instances when unset.
   */
  public static final class Builder {
    private D4.a_2 applicationContextModule;

    private CmtSdkModule cmtSdkModule;

    private SegmentModule segmentModule;

    private DiscountModule discountModule;

    private FamilySharingModule familySharingModule;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException instead of leaving the field unset, so only an
     * omitted call gives the default module. Calling a setter twice keeps the last value.
     */
    public Builder cmtSdkModule(CmtSdkModule cmtSdkModule) {
      this.cmtSdkModule = Objects.requireNonNull(cmtSdkModule);
      return this;
    }

    public Builder segmentModule(SegmentModule segmentModule) {
      this.segmentModule = Objects.requireNonNull(segmentModule);
      return this;
    }

    public Builder discountModule(DiscountModule discountModule) {
      this.discountModule = Objects.requireNonNull(discountModule);
      return this;
    }

    public Builder familySharingModule(FamilySharingModule familySharingModule) {
      this.familySharingModule = Objects.requireNonNull(familySharingModule);
      return this;
    }

    public Builder applicationContextModule(D4.a_2 applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * This and the deprecated setters below only reject null and then drop the argument. Nothing
     * is stored, so passing a module here changes nothing in the built component.
     */
    @Deprecated
    public Builder hiltWrapper_ApiModule(HiltWrapper_ApiModule hiltWrapper_ApiModule) {
      Objects.requireNonNull(hiltWrapper_ApiModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_AccountModule(HiltWrapper_AccountModule hiltWrapper_AccountModule) {
      Objects.requireNonNull(hiltWrapper_AccountModule);
      return this;
    }

    @Deprecated
    public Builder challengesModule(ChallengesModule challengesModule) {
      Objects.requireNonNull(challengesModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_CommonModule(
        HiltWrapper_CommonModule hiltWrapper_CommonModule) {
      Objects.requireNonNull(hiltWrapper_CommonModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_LoggerModule(
        HiltWrapper_LoggerModule hiltWrapper_LoggerModule) {
      Objects.requireNonNull(hiltWrapper_LoggerModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_DeviceContactsModule(
        HiltWrapper_DeviceContactsModule hiltWrapper_DeviceContactsModule) {
      Objects.requireNonNull(hiltWrapper_DeviceContactsModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        z4.b hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      throw new NullPointerException();
    }

    @Deprecated
    public Builder uIModule(UIModule uIModule) {
      Objects.requireNonNull(uIModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_LocationModule(
        HiltWrapper_LocationModule hiltWrapper_LocationModule) {
      Objects.requireNonNull(hiltWrapper_LocationModule);
      return this;
    }

    @Deprecated
    public Builder crashModule(CrashModule crashModule) {
      Objects.requireNonNull(crashModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_CrashModule(HiltWrapper_CrashModule hiltWrapper_CrashModule) {
      Objects.requireNonNull(hiltWrapper_CrashModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_NavigationModule(
        HiltWrapper_NavigationModule hiltWrapper_NavigationModule) {
      Objects.requireNonNull(hiltWrapper_NavigationModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_CrashServiceModule(
        HiltWrapper_CrashServiceModule hiltWrapper_CrashServiceModule) {
      Objects.requireNonNull(hiltWrapper_CrashServiceModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_SMSModule(HiltWrapper_SMSModule hiltWrapper_SMSModule) {
      Objects.requireNonNull(hiltWrapper_SMSModule);
      return this;
    }

    @Deprecated
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      Objects.requireNonNull(dataStoreModule);
      return this;
    }

    /**
     * Every call returns a new SingletonCImpl. Defaults are written back into the builder's own
     * fields, so a second build() reuses the module instances from the first.
     */
    public MercuryGoApplication_HiltComponents.SingletonC build() {
      // This runs before any default is filled in, because this module has no default and must
      // come from the caller.
      Preconditions.checkBuilderRequirement(D4.a_2.class, applicationContextModule);
      // From here on every module handed to SingletonCImpl is non-null, either supplied by the
      // caller or newly constructed.
      if (cmtSdkModule == null) {
        this.cmtSdkModule = new CmtSdkModule();
      }
      if (segmentModule == null) {
        this.segmentModule = new SegmentModule();
      }
      if (discountModule == null) {
        this.discountModule = new DiscountModule();
      }
      if (familySharingModule == null) {
        this.familySharingModule = new FamilySharingModule();
      }
      return new SingletonCImpl(applicationContextModule, cmtSdkModule, discountModule, familySharingModule, segmentModule);
    }
  }

  /**
   * Holds the modules chosen by the Builder, plus one provider field per binding. Every field is
   * filled once, during construction.
   */
  public static final class SingletonCImpl extends MercuryGoApplication_HiltComponents.SingletonC {
    private final D4.a_2 applicationContextModule;

    private final CmtSdkModule cmtSdkModule;

    private final SegmentModule segmentModule;

    private final DiscountModule discountModule;

    private final FamilySharingModule familySharingModule;

    /**
     * A field initializer runs before the constructor body, so this is already set when
     * initialize() passes it to each SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields aren't final. Each one is assigned exactly once in initialize(), and reading
     * one before initialize() returns gives null.
     */
    private javax.inject.Provider provideAppModelProvider;

    private javax.inject.Provider bindDispatcherProvider;

    private javax.inject.Provider provideSharingScopeProvider;

    private javax.inject.Provider providesUserManagerProvider;

    private javax.inject.Provider provideAuthManagerProvider;

    private javax.inject.Provider bindProfileManagerProvider;

    private javax.inject.Provider provideApplicationLifecycleProvider;

    private javax.inject.Provider bindUserProfileServiceProvider;

    private javax.inject.Provider bindAppServicesLauncherProvider;

    private javax.inject.Provider provideCrashConfigProvider;

    private javax.inject.Provider bindConfigProvidersUpdateDriverProvider;

    private javax.inject.Provider provideAnalyticsScopeProvider;

    private javax.inject.Provider bindLoggerProvider;

    private javax.inject.Provider providePreferenceDataStoreProvider;

    private javax.inject.Provider segmentAnalyticsProviderImplProvider;

    private javax.inject.Provider provideSegmentManagerProvider;

    private javax.inject.Provider imageDownloadServiceImplProvider;

    private javax.inject.Provider bindDeviceContactsRetrieverProvider;

    private javax.inject.Provider provideCrashAssistPreferencesProvider;

    private javax.inject.Provider provideNavigatorScopeProvider;

    private javax.inject.Provider bindNavigatorProvider;

    private javax.inject.Provider bindCrashAssistSettingsServiceProvider;

    private javax.inject.Provider bindCACardNavigatorProvider;

    private javax.inject.Provider provideComposeUIToolbarUpdaterProvider;

    private javax.inject.Provider provideMarketingMaterialsManagerProvider;

    private javax.inject.Provider provideDiscountServiceProvider;

    private javax.inject.Provider provideChallengeServiceProvider;

    private javax.inject.Provider provideCrashFlowFragmentManagerProvider;

    private javax.inject.Provider providePassThruRequesterProvider;

    private javax.inject.Provider bindCrashAssistDataStoreManagerProvider;

    private javax.inject.Provider bindEmergencyContactsServiceProvider;

    private javax.inject.Provider bindGeoPhoneServiceProvider;

    private javax.inject.Provider bindECFServerErrorCodeMapperProvider;

    private javax.inject.Provider bindProfileFieldServiceProvider;

    private javax.inject.Provider provideFusedLocationProviderClientProvider;

    private javax.inject.Provider bindLocationProvider;

    private javax.inject.Provider bindCrashAssistMoreItemsMapperProvider;

    private javax.inject.Provider provideFamilySharingServiceProvider;

    private javax.inject.Provider bindPhoneNumberCollectionServiceProvider;

    private javax.inject.Provider bindCAServerErrorCodeMapperProvider;

    private javax.inject.Provider provideSMSScopeProvider;

    private javax.inject.Provider bindPNCVerificationSMSPinRetrieverProvider;

    private javax.inject.Provider appServicesLauncherImplProvider;

    private javax.inject.Provider configsUpdateDriverImplProvider;

    private javax.inject.Provider analyticsLoggerComposeHelperImplProvider;

    private javax.inject.Provider dispatcherProviderImplProvider;

    private javax.inject.Provider userProfileServiceImplProvider;

    private javax.inject.Provider profileManagerImplProvider;

    private javax.inject.Provider crashAssistSettingsServiceImplProvider;

    private javax.inject.Provider navigatorImplProvider;

    private javax.inject.Provider crashAssistDataStoreManagerImplProvider;

    private javax.inject.Provider deviceContactsRetrieverImplProvider;

    private javax.inject.Provider eCFServerErrorCodeMapperImplProvider;

    private javax.inject.Provider profileFieldServiceImplProvider;

    private javax.inject.Provider locationProviderImplProvider;

    private javax.inject.Provider crashAssistMoreItemsMapperImplProvider;

    private javax.inject.Provider phoneNumberCollectionServiceImplProvider;

    private javax.inject.Provider cAServerErrorCodeMapperImplProvider;

    private javax.inject.Provider pNCVerificationSMSPinRetrieverProvider;

    private javax.inject.Provider geoPhoneServiceImplProvider;

    private javax.inject.Provider emergencyContactsServiceImplProvider;

    /**
     * Module fields are assigned before initialize() runs, so nothing reads a module field while
     * it is still unset.
     */
    private SingletonCImpl(D4.a_2 applicationContextModuleParam,
        CmtSdkModule cmtSdkModuleParam, DiscountModule discountModuleParam,
        FamilySharingModule familySharingModuleParam, SegmentModule segmentModuleParam) {
      this.cmtSdkModule = cmtSdkModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.segmentModule = segmentModuleParam;
      this.discountModule = discountModuleParam;
      this.familySharingModule = familySharingModuleParam;
      initialize(applicationContextModuleParam, cmtSdkModuleParam, discountModuleParam, familySharingModuleParam, segmentModuleParam);

    }

    /**
     * Builds a new AuthenticationManagerImpl on each call rather than caching one. The sharing
     * scope is fetched from its provider at call time.
     */
    private AuthenticationManagerImpl authenticationManagerImpl() {
      return new AuthenticationManagerImpl((CoroutineScope) provideSharingScopeProvider.get(), dagger.internal.DoubleCheck.lazy(providesUserManagerProvider));
    }

    /**
     * Also a new instance per call, sharing the same scope instance the sharing-scope provider
     * returns.
     */
    private CrashAssistConfigProviderImpl crashAssistConfigProviderImpl() {
      return new CrashAssistConfigProviderImpl((CoroutineScope) provideSharingScopeProvider.get());
    }

    /**
     * Builds a new DWSmsRetrieverImpl per call from the application context plus four dependencies
     * fetched in this order.
     */
    private DWSmsRetrieverImpl dWSmsRetrieverImpl() {
      Context context = applicationContextModule.a;
      // Fails here when the context is null, before any provider is touched or the retriever is
      // built.
      Preconditions.checkNotNull(context);
      v2.a_2 smsRetrieverClient = smsRetrieverClient();
      // These casts rely on each provider's id producing that type. A mismatch throws
      // ClassCastException here, not when initialize() wires the provider.
      CoroutineScope smsScope = (CoroutineScope) provideSMSScopeProvider.get();
      Lifecycle applicationLifecycle = (Lifecycle) provideApplicationLifecycleProvider.get();
      DispatcherProvider dispatcherProvider = (DispatcherProvider) bindDispatcherProvider.get();
      return new DWSmsRetrieverImpl(context, smsRetrieverClient, smsScope, applicationLifecycle, dispatcherProvider);
    }

    // Binds each provider field to the SwitchingProvider id that creates its instance.
    private void initialize(final D4.a_2 applicationContextModuleParam,
        final CmtSdkModule cmtSdkModuleParam, final DiscountModule discountModuleParam,
        final FamilySharingModule familySharingModuleParam,
        final SegmentModule segmentModuleParam) {
      // Ids 0 to 40 each appear exactly once below, in no numeric order. A new binding takes id 41
      // so ids stay unique.
      this.provideAppModelProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 0));
      // Each impl provider must be assigned before the line that wraps it. Swapping the pair would
      // pass a still-null field to ProviderAdapters.adapt.
      this.dispatcherProviderImplProvider = new SwitchingProvider<>(singletonCImpl, 3);
      this.bindDispatcherProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(dispatcherProviderImplProvider));
      this.provideSharingScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 2));
      this.providesUserManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 6));
      this.provideAuthManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 5));
      this.profileManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 7);
      this.bindProfileManagerProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(profileManagerImplProvider));
      this.provideApplicationLifecycleProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 8));
      // Id 4 is wired only after ids 6, 5, 7 and 8. Assignment order here follows the fields each
      // wrapper reads, not the id numbers.
      this.userProfileServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 4);
      this.bindUserProfileServiceProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(userProfileServiceImplProvider));
      this.appServicesLauncherImplProvider = new SwitchingProvider<>(singletonCImpl, 1);
      this.bindAppServicesLauncherProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(appServicesLauncherImplProvider));
      this.provideCrashConfigProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 10));
      this.configsUpdateDriverImplProvider = new SwitchingProvider<>(singletonCImpl, 9);
      this.bindConfigProvidersUpdateDriverProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(configsUpdateDriverImplProvider));
      this.provideAnalyticsScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 12));
      this.analyticsLoggerComposeHelperImplProvider = new SwitchingProvider<>(singletonCImpl, 11);
      this.bindLoggerProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(analyticsLoggerComposeHelperImplProvider));
      this.providePreferenceDataStoreProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 15));
      this.segmentAnalyticsProviderImplProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 14));
      this.provideSegmentManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 13));
      this.imageDownloadServiceImplProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 16));
      this.deviceContactsRetrieverImplProvider = new SwitchingProvider<>(singletonCImpl, 17);
      this.bindDeviceContactsRetrieverProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(deviceContactsRetrieverImplProvider));
      this.provideCrashAssistPreferencesProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 18));
      this.provideNavigatorScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 20));
      this.navigatorImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      this.bindNavigatorProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(navigatorImplProvider));
      this.crashAssistSettingsServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 21);
      this.bindCrashAssistSettingsServiceProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(crashAssistSettingsServiceImplProvider));
      // Reuses navigatorImplProvider from above rather than a new SwitchingProvider, so this line
      // must stay after that field is assigned.
      this.bindCACardNavigatorProvider = dagger.internal.DoubleCheck.c(navigatorImplProvider);
      this.provideComposeUIToolbarUpdaterProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 22));
      this.provideMarketingMaterialsManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 23));
      // Unlike its neighbours, this binding wraps its SwitchingProvider in F4.f_2 before F4.b.b,
      // with no ProviderAdapters.adapt step.
      this.provideDiscountServiceProvider = dagger.internal.DoubleCheck.provider(new F4.f_2(new SwitchingProvider<>(singletonCImpl, 24)));
      this.provideChallengeServiceProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 25));
      this.provideCrashFlowFragmentManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 26));
      this.providePassThruRequesterProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 27));
      this.crashAssistDataStoreManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 28);
      this.bindCrashAssistDataStoreManagerProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(crashAssistDataStoreManagerImplProvider));
      this.emergencyContactsServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      this.bindEmergencyContactsServiceProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(emergencyContactsServiceImplProvider));
      this.geoPhoneServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 30);
      this.bindGeoPhoneServiceProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(geoPhoneServiceImplProvider));
      this.eCFServerErrorCodeMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 31);
      this.bindECFServerErrorCodeMapperProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(eCFServerErrorCodeMapperImplProvider));
      this.profileFieldServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 32);
      this.bindProfileFieldServiceProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(profileFieldServiceImplProvider));
      // Id 34 is wired before id 33 so that the location provider field exists before the impl
      // provider that follows.
      this.provideFusedLocationProviderClientProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 34));
      this.locationProviderImplProvider = new SwitchingProvider<>(singletonCImpl, 33);
      this.bindLocationProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(locationProviderImplProvider));
      this.crashAssistMoreItemsMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 35);
      this.bindCrashAssistMoreItemsMapperProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(crashAssistMoreItemsMapperImplProvider));
      this.provideFamilySharingServiceProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 36));
      this.phoneNumberCollectionServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 37);
      this.bindPhoneNumberCollectionServiceProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(phoneNumberCollectionServiceImplProvider));
      this.cAServerErrorCodeMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 38);
      this.bindCAServerErrorCodeMapperProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(cAServerErrorCodeMapperImplProvider));
      // The SMS scope is assigned here, so dWSmsRetrieverImpl() must only be called after
      // initialize() has finished.
      this.provideSMSScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 39));
      this.pNCVerificationSMSPinRetrieverProvider = new SwitchingProvider<>(singletonCImpl, 40);
      this.bindPNCVerificationSMSPinRetrieverProvider = dagger.internal.DoubleCheck.provider(ProviderAdapters.adapt(pNCVerificationSMSPinRetrieverProvider));
    }
  }
}
