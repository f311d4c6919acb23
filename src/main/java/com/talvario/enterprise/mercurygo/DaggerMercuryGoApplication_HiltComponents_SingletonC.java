/*
 * Wires the dependency graph of MercuryGoApplication: a root component (SingletonCImpl) holds
 * application-wide bindings, and builders create child components for activity-retained scope,
 * view models, activities, fragments, views and services, each keeping references to its parents.
 * Every binding comes from a SwitchingProvider whose integer id selects one case of a switch;
 * get() builds the object on demand and fetches its dependencies through static accessors at call
 * time. The initialize() methods store these providers in fields, and sharing depends only on the
 * wrapper: DoubleCheck.provider memoizes the first result, AppUtils2.scopedProvider wraps others,
 * and unwrapped view-model providers build a new object per get(). Work happens during member
 * injection of the application, activities and fragments, or when a view model is fetched from
 * getHiltViewModelMap, so each id must stay matched to its case, its field and its accessor.
 */
package com.talvario.enterprise.mercurygo;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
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


import dagger.internal.Preconditions;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import dagger.Lazy;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Providers;
import androidx.datastore.core.DataStore;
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
import com.talvario.drivewell.features.discount.di.DiscountModule_ProvideDiscountServiceFactory;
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
import java.util.Set;
import javax.inject.Provider;
import android.app.Service;
import androidx.lifecycle.SavedStateHandle;
import com.talvario.drivewell.common.data.service.ProfileFieldService;
import com.talvario.drivewell.features.alertCards.data.repository.AlertCardRepository;
import com.talvario.drivewell.features.alertCards.domain.GetTagPropertiesUseCase;
import com.talvario.drivewell.features.challenges.data.service.ChallengesService;
import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase;
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;
import com.talvario.drivewell.features.crashAssist.data.service.EmergencyContactsService;
import com.talvario.drivewell.features.crashAssist.domain.CreateUserCAFeedbackUseCase;
import com.talvario.drivewell.features.crashAssist.domain.EmergencyContactsUseCase;
import com.talvario.drivewell.features.crashAssist.domain.GetUserCAFeedbackUseCase;
import com.talvario.drivewell.features.discount.data.service.DiscountService;
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;
import com.talvario.drivewell.features.ecoscore.domain.CreateVehicleUseCase;
import com.talvario.drivewell.features.ecoscore.domain.EcoScoreDataStoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetProfileUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetUserDrivingScoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleEcoScoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleListUseCase;
import com.talvario.drivewell.features.ecoscore.domain.UpdateVehicleUseCase;
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService;
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;
import com.talvario.drivewell.features.streaks.data.StreaksService;
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;
import com.talvario.drivewell.features.trends.di.TrendsModule;
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;
import com.talvario.drivewell.features.userConsent.domain.ConsentDataStoreUseCase;
import com.talvario.drivewell.features.userConsent.domain.CreateUserConsentUseCase;
import com.talvario.drivewell.features.userConsent.domain.GetLocalConsentsUseCase;
import com.talvario.drivewell.features.userConsent.domain.GetUserConsentUseCase;
import com.talvario.drivewell.features.userConsent.domain.UpdateUserConsentUseCase;
import com.talvario.sdk.UserManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService;
import com.talvario.drivewell.features.crashAssist.domain.PNCVerificationUseCase;
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase;
import com.talvario.drivewell.features.crashAssist.domain.UpdateUserCAFeedbackUseCase;
import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepositoryImpl;
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepositoryImpl_MembersInjector;
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepositoryImpl;
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepositoryImpl_MembersInjector;
import com.google.common.collect.ImmutableMap;
import java.util.List;
import java.util.Map;
import android.app.Activity;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppModelActivityViewModel;
import com.talvario.drivewell.app.AppModelActivity_MembersInjector;
import com.talvario.drivewell.app.DashboardViewModel;
import com.talvario.drivewell.app.DwAppViewModel;
import com.talvario.drivewell.app.MoreViewModel;
import com.talvario.drivewell.app.SettingsViewModel;
import com.talvario.drivewell.common.data.service.GeoPhoneService;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.data.service.LocationProvider;
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.alertCards.data.repository.AlertCardRepositoryImpl;
import com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel;
import com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashViewModel;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeViewModel;
import com.talvario.drivewell.features.challenges.ui.list.ChallengesListViewModel;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapper;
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
import android.view.View;
import androidx.fragment.app.Fragment;
import com.talvario.drivewell.app.AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.DashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.DwAppViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.DwApp_MembersInjector;
import com.talvario.drivewell.app.DwFragment_MembersInjector;
import com.talvario.drivewell.app.MoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.TabActivity;
import com.talvario.drivewell.app.TutorialActivity;
import com.talvario.drivewell.app.TutorialActivity_MembersInjector;
import com.talvario.drivewell.common.ui.BaseComposeDialogFragment;
import com.talvario.drivewell.common.ui.BaseComposeDialogFragment_MembersInjector;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment_MembersInjector;
import com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeFragment;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.challenges.ui.list.AllChallengesFragment;
import com.talvario.drivewell.features.challenges.ui.list.ChallengesListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactToDeviceFlowFragment;
import com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactToDeviceFlowFragment_MembersInjector;
import com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.assistance.CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.RequestTowViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.card.CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.trends.domain.TrendsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.userConsent.ui.viewmodel.ConsentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.CrashAssistFragment;
import com.talvario.drivewell.app.DashboardFragment_MembersInjector;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.app.MoreFragment;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.CrashAssistTowComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackComposeFragment;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberStreaksFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTrendsFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment;
import com.talvario.drivewell.features.faq.ui.FAQFragment;
import com.talvario.drivewell.features.faq.ui.FaqItemFragment;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.app.TabFragment;
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragment;
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragment_MembersInjector;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragment;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragment_MembersInjector;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment;
import com.talvario.drivewell.features.streaks.ui.details.StreaksFragment;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.features.trends.ui.TrendsFragment;
import com.talvario.drivewell.features.userConsent.ui.presentation.UserConsentFragment;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Holds only static entry points and nested component types. The private constructor means this
 * outer class is never instantiated, and builder() is the one way to start the graph.
 */
public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {
  private DaggerMercuryGoApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder with no modules set. applicationContextModule must be
   * supplied before build(); the other stored modules fall back to defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances for the root component. Five modules are kept in fields. The
   * deprecated setters further down accept a module but store nothing, so only the five stored
   * ones can change what the component builds.
   */
  public static final class Builder {
    /**
     * Required. build() throws IllegalStateException while this is null. Every Context used
     * anywhere in the graph is taken from this module through
     * ApplicationContextModule_ProvideContextFactory.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional; build() substitutes new CmtSdkModule() when it is left null. Cases 0, 6 and 27 of
     * SingletonCImpl.SwitchingProvider pass it to their factories to produce the app model, the
     * user manager and the pass-through requester.
     */
    private CmtSdkModule cmtSdkModule;

    /**
     * Optional and defaulted in build(). Only case 13, which builds the segment manager, reads it.
     */
    private SegmentModule segmentModule;

    /**
     * Optional and defaulted in build(). Only case 24 reads it, when it creates the discount
     * service.
     */
    private DiscountModule discountModule;

    /**
     * Optional and defaulted in build(). Only case 36 reads it, when it creates the family sharing
     * service.
     */
    private FamilySharingModule familySharingModule;

    /**
     * Only builder() creates instances, so every configuration starts with all module fields null.
     */
    private Builder() {
    }

    /**
     * Stores the module after Objects.requireNonNull, which throws NullPointerException on null,
     * and returns this so calls can chain. A second call replaces the first; the last module set
     * is the one build() uses.
     */
    public Builder cmtSdkModule(CmtSdkModule cmtSdkModule) {
      this.cmtSdkModule = Objects.requireNonNull(cmtSdkModule);
      return this;
    }

    /**
     * Same contract as cmtSdkModule(): a null check, then store and return this. A module set here
     * stops build() from creating the default SegmentModule.
     */
    public Builder segmentModule(SegmentModule segmentModule) {
      this.segmentModule = Objects.requireNonNull(segmentModule);
      return this;
    }

    /**
     * Null-checked and stored. Setting it stops build() from constructing a default DiscountModule
     * for case 24.
     */
    public Builder discountModule(DiscountModule discountModule) {
      this.discountModule = Objects.requireNonNull(discountModule);
      return this;
    }

    /**
     * Null-checked and stored. Setting it stops build() from constructing a default
     * FamilySharingModule for case 36.
     */
    public Builder familySharingModule(FamilySharingModule familySharingModule) {
      this.familySharingModule = Objects.requireNonNull(familySharingModule);
      return this;
    }

    /**
     * The one setter that must be called before build(). Without it build() fails, because there
     * is no other source for the application Context that many bindings require.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * Like every deprecated setter below, this only runs Objects.requireNonNull on its argument
     * and returns this. No field receives the module, so passing a custom instance has no effect
     * on any binding. A null argument still throws NullPointerException.
     */
    @Deprecated
    public Builder hiltWrapper_ApiModule(HiltWrapper_ApiModule hiltWrapper_ApiModule) {
      Objects.requireNonNull(hiltWrapper_ApiModule);
      return this;
    }

    /**
     * Null check only; the module is not kept, and the account bindings stay those built into
     * SwitchingProvider cases 4 to 7.
     */
    @Deprecated
    public Builder hiltWrapper_AccountModule(HiltWrapper_AccountModule hiltWrapper_AccountModule) {
      Objects.requireNonNull(hiltWrapper_AccountModule);
      return this;
    }

    /**
     * Null check only. The challenge service in case 25 is produced by a static factory that takes
     * no module instance.
     */
    @Deprecated
    public Builder challengesModule(ChallengesModule challengesModule) {
      Objects.requireNonNull(challengesModule);
      return this;
    }

    /**
     * Null check only. Scopes, lifecycle and marketing materials come from static
     * CommonModule_Companion factories that need no instance.
     */
    @Deprecated
    public Builder hiltWrapper_CommonModule(
        HiltWrapper_CommonModule hiltWrapper_CommonModule) {
      Objects.requireNonNull(hiltWrapper_CommonModule);
      return this;
    }

    /**
     * Null check only; the logger binding is built directly as AnalyticsLoggerComposeHelperImpl in
     * case 11.
     */
    @Deprecated
    public Builder hiltWrapper_LoggerModule(
        HiltWrapper_LoggerModule hiltWrapper_LoggerModule) {
      Objects.requireNonNull(hiltWrapper_LoggerModule);
      return this;
    }

    /**
     * Null check only; case 17 constructs DeviceContactsRetrieverImpl directly from the context.
     */
    @Deprecated
    public Builder hiltWrapper_DeviceContactsModule(
        HiltWrapper_DeviceContactsModule hiltWrapper_DeviceContactsModule) {
      Objects.requireNonNull(hiltWrapper_DeviceContactsModule);
      return this;
    }

    /**
     * Null check only. The related flag set is answered by getDisableFragmentGetContextFix, which
     * returns an empty set.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Objects.requireNonNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Null check only. The UI module instance is never read.
     */
    @Deprecated
    public Builder uIModule(UIModule uIModule) {
      Objects.requireNonNull(uIModule);
      return this;
    }

    /**
     * Null check only; the fused location client in case 34 comes from a static factory.
     */
    @Deprecated
    public Builder hiltWrapper_LocationModule(
        HiltWrapper_LocationModule hiltWrapper_LocationModule) {
      Objects.requireNonNull(hiltWrapper_LocationModule);
      return this;
    }

    /**
     * Null check only. The CrashModule factories in cases 10, 18, 22 and 26 are static and take no
     * module instance.
     */
    @Deprecated
    public Builder crashModule(CrashModule crashModule) {
      Objects.requireNonNull(crashModule);
      return this;
    }

    /**
     * Null check only; the argument is discarded after the check.
     */
    @Deprecated
    public Builder hiltWrapper_CrashModule(HiltWrapper_CrashModule hiltWrapper_CrashModule) {
      Objects.requireNonNull(hiltWrapper_CrashModule);
      return this;
    }

    /**
     * Null check only; the navigator in case 19 is constructed directly as NavigatorImpl.
     */
    @Deprecated
    public Builder hiltWrapper_NavigationModule(
        HiltWrapper_NavigationModule hiltWrapper_NavigationModule) {
      Objects.requireNonNull(hiltWrapper_NavigationModule);
      return this;
    }

    /**
     * Null check only; crash service bindings are built directly in the SwitchingProvider cases.
     */
    @Deprecated
    public Builder hiltWrapper_CrashServiceModule(
        HiltWrapper_CrashServiceModule hiltWrapper_CrashServiceModule) {
      Objects.requireNonNull(hiltWrapper_CrashServiceModule);
      return this;
    }

    /**
     * Null check only; the SMS scope and retriever client come from static SMSModule_Companion
     * factories.
     */
    @Deprecated
    public Builder hiltWrapper_SMSModule(HiltWrapper_SMSModule hiltWrapper_SMSModule) {
      Objects.requireNonNull(hiltWrapper_SMSModule);
      return this;
    }

    /**
     * Null check only; the preference DataStore in case 15 comes from a static factory that takes
     * the context.
     */
    @Deprecated
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      Objects.requireNonNull(dataStoreModule);
      return this;
    }

    /**
     * Validates the context module, fills defaults for the four optional modules, then hands all
     * five to SingletonCImpl. For example, builder().applicationContextModule(m).build() yields a
     * component whose cmtSdkModule, segmentModule, discountModule and familySharingModule are each
     * newly constructed. Every call builds a separate root component with its own providers.
     */
    public MercuryGoApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called. This is the only requirement checked before construction.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults are created here rather than when the builder is created, so a module set
      // explicitly through its setter always wins over the default.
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
      // Arguments follow the parameter order of the SingletonCImpl constructor (context, CMT SDK,
      // discount, family sharing, segment), not the field order of this builder.
      return new SingletonCImpl(applicationContextModule, cmtSdkModule, discountModule, familySharingModule, segmentModule);
    }
  }

  /**
   * Root component. It owns the five modules and every application-wide provider field. Its public
   * static accessor methods expose those fields to the nested SwitchingProvider and to the child
   * components. Several accessor names return the same field, so callers using different names
   * still reach the same wrapped provider.
   */
  public static final class SingletonCImpl extends MercuryGoApplication_HiltComponents.SingletonC {
    /**
     * Source of the application Context for every case that needs one; it is read through
     * getApplicationContextModule or applicationContextModule, which return this same field.
     */
    private final ApplicationContextModule applicationContextModule;

    private final CmtSdkModule cmtSdkModule;

    private final SegmentModule segmentModule;

    private final DiscountModule discountModule;

    private final FamilySharingModule familySharingModule;

    /**
     * Self-reference handed to each SwitchingProvider created in initialize, so that the switch
     * cases can call the static accessors with this component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Id 0, wrapped by AppUtils2.scopedProvider. The application injection reads it only through a
     * DoubleCheck.lazy, so the app model is not built during injection.
     */
    private javax.inject.Provider provideAppModelProvider;

    /**
     * DoubleCheck over raw id 3, so one DispatcherProviderImpl backs every coroutine scope (ids 2,
     * 12, 20, 39), use case, activity and view model that asks for a DispatcherProvider.
     */
    private javax.inject.Provider bindDispatcherProvider;

    /**
     * Id 2. It is the CoroutineScope passed to AppServicesLauncherImpl, AuthenticationManagerImpl,
     * CrashAssistConfigProviderImpl and CrashAssistSettingsServiceImpl.
     */
    private javax.inject.Provider provideSharingScopeProvider;

    /**
     * Id 6. AuthenticationManagerImpl, ProfileManagerImpl and EmergencyContactsUseCase read it
     * through DoubleCheck.lazy, so the user manager is created only when one of them first needs
     * it. challengeUseCase calls get() on it directly.
     */
    private javax.inject.Provider providesUserManagerProvider;

    /**
     * Id 5, wrapping the AuthenticationManagerImpl built by authenticationManagerImpl(); case 4
     * reads it for UserProfileServiceImpl.
     */
    private javax.inject.Provider provideAuthManagerProvider;

    /**
     * DoubleCheck over raw id 7. One ProfileManagerImpl is shared by UserProfileServiceImpl,
     * CrashAssistSettingsServiceImpl, every fragment injector and the view models that take a
     * ProfileManager.
     */
    private javax.inject.Provider bindProfileManagerProvider;

    /**
     * Id 8, the application Lifecycle used by UserProfileServiceImpl and by each
     * DWSmsRetrieverImpl.
     */
    private javax.inject.Provider provideApplicationLifecycleProvider;

    /**
     * DoubleCheck over raw id 4. The single UserProfileServiceImpl it yields is also the
     * AppService that case 1 hands to AppServicesLauncherImpl.
     */
    private javax.inject.Provider bindUserProfileServiceProvider;

    /**
     * DoubleCheck over raw id 1; its first get() happens during application injection.
     */
    private javax.inject.Provider bindAppServicesLauncherProvider;

    /**
     * Id 10, the ConfigProvider used across the graph. The accessors configProviderProvider,
     * getConfigProviderProvider and getCrashConfigProvider all return this field.
     */
    private javax.inject.Provider provideCrashConfigProvider;

    /**
     * DoubleCheck over raw id 9; the ConfigsUpdateDriverImpl it holds wraps the id-10
     * ConfigProvider.
     */
    private javax.inject.Provider bindConfigProvidersUpdateDriverProvider;

    /**
     * Id 12. This scope is passed only to AnalyticsLoggerComposeHelperImpl in case 11.
     */
    private javax.inject.Provider provideAnalyticsScopeProvider;

    /**
     * DoubleCheck over raw id 11. It is exposed both as getBindLoggerProvider and as
     * analyticsLoggerComposeHelperProvider, so all view models and the application share one
     * logger.
     */
    private javax.inject.Provider bindLoggerProvider;

    /**
     * Id 15, the app-wide preference DataStore. It feeds SegmentAnalyticsProviderImpl,
     * CrashAssistDataStoreManagerImpl, DwApp and the view models that use dataStoreProvider. It is
     * distinct from the crash assist preferences at id 18.
     */
    private javax.inject.Provider providePreferenceDataStoreProvider;

    /**
     * Id 14, wrapped by scopedProvider. Unlike most *ImplProvider fields it is exposed directly,
     * and case 13 reads it for the segment manager.
     */
    private javax.inject.Provider segmentAnalyticsProviderImplProvider;

    /**
     * Id 13, the SegmentAnalyticsProvider injected into the application.
     */
    private javax.inject.Provider provideSegmentManagerProvider;

    /**
     * Id 16, wrapped by scopedProvider and exposed under two accessor names; DwFragment, every
     * activity injector and some view models request ImageDownloadService from it.
     */
    private javax.inject.Provider imageDownloadServiceImplProvider;

    /**
     * DoubleCheck over raw id 17, so one DeviceContactsRetrieverImpl is shared however it is
     * reached; getBindDeviceContactsRetrieverProvider and deviceContactsRetrieverProvider return
     * this same field.
     */
    private javax.inject.Provider bindDeviceContactsRetrieverProvider;

    /**
     * Id 18, a DataStore separate from id 15. It is handed out through settingsDataStoreProvider
     * and getCrashAssistPreferencesProvider and is the store CrashAssistSettingsServiceImpl reads.
     */
    private javax.inject.Provider provideCrashAssistPreferencesProvider;

    /**
     * Id 20; only NavigatorImpl in case 19 reads this scope.
     */
    private javax.inject.Provider provideNavigatorScopeProvider;

    /**
     * DoubleCheck over raw id 19, the navigator used by DwFragment, BaseComposeDialogFragment and
     * most view models.
     */
    private javax.inject.Provider bindNavigatorProvider;

    /**
     * DoubleCheck over raw id 21, exposed as both getBindCrashAssistSettingsServiceProvider and
     * crashAssistSettingsServiceProvider.
     */
    private javax.inject.Provider bindCrashAssistSettingsServiceProvider;

    /**
     * A second DoubleCheck over the same raw id-19 provider. It memoizes its own NavigatorImpl, so
     * the crash assist card navigator and bindNavigatorProvider yield two different objects.
     */
    private javax.inject.Provider bindCACardNavigatorProvider;

    /**
     * Id 22; it wraps a new ComposeUIToolbarUpdaterImpl through CrashModule's factory.
     */
    private javax.inject.Provider provideComposeUIToolbarUpdaterProvider;

    /**
     * Id 23. The two error code mappers, the more-items mapper, the PIN retriever, PNC fragments
     * and many view models read it.
     */
    private javax.inject.Provider provideMarketingMaterialsManagerProvider;

    /**
     * Id 24 under DoubleCheck, so one discount service instance serves every DiscountUserUseCase.
     */
    private javax.inject.Provider provideDiscountServiceProvider;

    /**
     * Id 25. challengeUseCase reads it each time it builds a ChallengeUseCase.
     */
    private javax.inject.Provider provideChallengeServiceProvider;

    /**
     * Id 26; only AppModelActivityViewModel takes the CrashFlowFragmentManager.
     */
    private javax.inject.Provider provideCrashFlowFragmentManagerProvider;

    /**
     * Id 27. The V1 and V3 API services and both the consent and eco score repositories get their
     * PassThruRequester from this field.
     */
    private javax.inject.Provider providePassThruRequesterProvider;

    /**
     * DoubleCheck over raw id 28, whose manager sits on the id-15 preference DataStore rather than
     * the id-18 crash assist store.
     */
    private javax.inject.Provider bindCrashAssistDataStoreManagerProvider;

    /**
     * DoubleCheck over raw id 29. Its single EmergencyContactsServiceImpl wraps one
     * V1ApiServiceImpl built on first use.
     */
    private javax.inject.Provider bindEmergencyContactsServiceProvider;

    /**
     * DoubleCheck over raw id 30; ContactViewModel and PNCCollectionViewModel share its
     * GeoPhoneServiceImpl.
     */
    private javax.inject.Provider bindGeoPhoneServiceProvider;

    /**
     * DoubleCheck over raw id 31. contactServerErrorCodeMapperProvider returns it, and
     * ContactViewModel receives it as its ServerErrorCodeMapper.
     */
    private javax.inject.Provider bindECFServerErrorCodeMapperProvider;

    /**
     * DoubleCheck over raw id 32. The three crash assist feedback use cases all read this one
     * ProfileFieldServiceImpl.
     */
    private javax.inject.Provider bindProfileFieldServiceProvider;

    /**
     * Id 34; only LocationProviderImpl in case 33 reads the fused client.
     */
    private javax.inject.Provider provideFusedLocationProviderClientProvider;

    /**
     * DoubleCheck over raw id 33; CrashAssistanceViewModel is its only reader among the view
     * models.
     */
    private javax.inject.Provider bindLocationProvider;

    /**
     * DoubleCheck over raw id 35; CrashAssistanceViewModel receives it.
     */
    private javax.inject.Provider bindCrashAssistMoreItemsMapperProvider;

    /**
     * Id 36. FetchFamilySharingUserUseCase casts its result to FamliySharingSDKService.
     */
    private javax.inject.Provider provideFamilySharingServiceProvider;

    /**
     * DoubleCheck over raw id 37; both PNC use cases read it.
     */
    private javax.inject.Provider bindPhoneNumberCollectionServiceProvider;

    /**
     * DoubleCheck over raw id 38. serverErrorCodeMapperProvider returns it, and the PNC collection
     * and verification view models use it as their mapper.
     */
    private javax.inject.Provider bindCAServerErrorCodeMapperProvider;

    /**
     * Id 39; each DWSmsRetrieverImpl gets its scope from here.
     */
    private javax.inject.Provider provideSMSScopeProvider;

    /**
     * DoubleCheck over raw id 40; PNCVerificationViewModel receives it as its SMSPinRetriever.
     */
    private javax.inject.Provider bindPNCVerificationSMSPinRetrieverProvider;

    /**
     * From here down the *ImplProvider fields hold unwrapped SwitchingProviders, whose get()
     * builds a new object on every call. The component reads each of them only through the
     * DoubleCheck wrapper created from it in initialize; navigatorImplProvider has two such
     * wrappers.
     */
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
     * The constructor stores the modules first and only then calls initialize. The switch cases
     * read modules through the static accessors, so the modules must be in place before any
     * provider runs. initialize only creates and wraps providers, and DoubleCheck defers each
     * get() until first use.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        CmtSdkModule cmtSdkModuleParam, DiscountModule discountModuleParam,
        FamilySharingModule familySharingModuleParam, SegmentModule segmentModuleParam) {
      this.cmtSdkModule = cmtSdkModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.segmentModule = segmentModuleParam;
      this.discountModule = discountModuleParam;
      this.familySharingModule = familySharingModuleParam;
      // Must run after the module assignments and before the component is handed out, because
      // every accessor returns fields that initialize sets.
      initialize(applicationContextModuleParam, cmtSdkModuleParam, discountModuleParam, familySharingModuleParam, segmentModuleParam);

    }

    /**
     * Not cached: each call constructs a new AuthenticationManagerImpl. Only case 5 calls it, and
     * case 5 sits behind scopedProvider. The user manager goes in as a Lazy, so id 6 runs only
     * when the manager first asks for it.
     */
    private AuthenticationManagerImpl authenticationManagerImpl() {
      return new AuthenticationManagerImpl((CoroutineScope) provideSharingScopeProvider.get(), dagger.internal.DoubleCheck.lazy(providesUserManagerProvider));
    }

    /**
     * Builds a new instance on every call. Case 10 is its only caller, and it passes the instance
     * to CrashModule's factory.
     */
    private CrashAssistConfigProviderImpl crashAssistConfigProviderImpl() {
      return new CrashAssistConfigProviderImpl((CoroutineScope) provideSharingScopeProvider.get());
    }

    /**
     * Builds a fresh DWSmsRetrieverImpl and a fresh SmsRetrieverClient on every call. View model
     * case 37 calls it once per PNCVerificationViewModel, so each such view model gets its own
     * retriever, while the scope, lifecycle and dispatcher come from shared provider fields.
     */
    private DWSmsRetrieverImpl dWSmsRetrieverImpl() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      // Throws NullPointerException if the context module yields null. The check runs before the
      // client, scope, lifecycle or dispatcher are fetched.
      Preconditions.checkNotNull(context);
      SmsRetrieverClient smsRetrieverClient = smsRetrieverClient();
      CoroutineScope smsScope = (CoroutineScope) provideSMSScopeProvider.get();
      Lifecycle applicationLifecycle = (Lifecycle) provideApplicationLifecycleProvider.get();
      DispatcherProvider dispatcherProvider = (DispatcherProvider) bindDispatcherProvider.get();
      return new DWSmsRetrieverImpl(context, smsRetrieverClient, smsScope, applicationLifecycle, dispatcherProvider);
    }

    // Binds each provider field to the SwitchingProvider id that creates its instance.
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final CmtSdkModule cmtSdkModuleParam, final DiscountModule discountModuleParam,
        final FamilySharingModule familySharingModuleParam,
        final SegmentModule segmentModuleParam) {
      // Id 0 builds the app model from CmtSdkModule and the context. This field is read only
      // through the Lazy that is injected into the application.
      this.provideAppModelProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 0));
      // Field order in this method matters only where a field is read directly. Each bind* wrapper
      // below takes the raw provider assigned just before it, so swapping such a pair would hand a
      // null provider to the wrapper. Ids need not follow field order, because
      // SwitchingProvider.get() looks fields up only when it is called.
      this.dispatcherProviderImplProvider = new SwitchingProvider<>(singletonCImpl, 3);
      // DoubleCheck.provider keeps the first DispatcherProviderImpl, so every later get() through
      // this field returns that same object.
      this.bindDispatcherProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(dispatcherProviderImplProvider));
      this.provideSharingScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 2));
      this.providesUserManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 6));
      // At get() time, id 5 pulls the sharing scope (id 2) and a Lazy over id 6 through
      // authenticationManagerImpl().
      this.provideAuthManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 5));
      this.profileManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 7);
      // One ProfileManagerImpl per root component. Its constructor receives a Lazy user manager,
      // built in case 7.
      this.bindProfileManagerProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(profileManagerImplProvider));
      this.provideApplicationLifecycleProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 8));
      this.userProfileServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 4);
      // The user profile service built behind this wrapper depends on ids 5, 7, 8 and the shared
      // dispatcher.
      this.bindUserProfileServiceProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(userProfileServiceImplProvider));
      this.appServicesLauncherImplProvider = new SwitchingProvider<>(singletonCImpl, 1);
      // Wraps raw id 1. Its first get() during application injection builds the chain of ids 2, 3,
      // 4, 5, 7 and 8.
      this.bindAppServicesLauncherProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(appServicesLauncherImplProvider));
      // Id 10 turns a new CrashAssistConfigProviderImpl into the ConfigProvider. Id 9 and many
      // view models read it.
      this.provideCrashConfigProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 10));
      this.configsUpdateDriverImplProvider = new SwitchingProvider<>(singletonCImpl, 9);
      // Raw id 9 reads id 10 when it runs, so the config provider is created no later than the
      // update driver.
      this.bindConfigProvidersUpdateDriverProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(configsUpdateDriverImplProvider));
      this.provideAnalyticsScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 12));
      this.analyticsLoggerComposeHelperImplProvider = new SwitchingProvider<>(singletonCImpl, 11);
      // Raw id 11 needs the analytics scope from id 12 and the context.
      this.bindLoggerProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(analyticsLoggerComposeHelperImplProvider));
      this.providePreferenceDataStoreProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 15));
      this.segmentAnalyticsProviderImplProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 14));
      // Id 13 needs id 14, which needs id 15. The first get() here therefore creates the
      // preference DataStore, then SegmentAnalyticsProviderImpl, then the segment manager.
      this.provideSegmentManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 13));
      // No dependencies; case 16 constructs ImageDownloadServiceImpl directly.
      this.imageDownloadServiceImplProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 16));
      this.deviceContactsRetrieverImplProvider = new SwitchingProvider<>(singletonCImpl, 17);
      // Raw id 17 needs only the context.
      this.bindDeviceContactsRetrieverProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(deviceContactsRetrieverImplProvider));
      // Id 18 combines the context with the shared DispatcherProvider.
      this.provideCrashAssistPreferencesProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 18));
      this.provideNavigatorScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 20));
      this.navigatorImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      // Raw id 19 needs the id-20 navigator scope when it runs.
      this.bindNavigatorProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(navigatorImplProvider));
      this.crashAssistSettingsServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 21);
      // Raw id 21 needs the sharing scope, ConfigProvider, crash assist preferences (id 18) and
      // the shared ProfileManager.
      this.bindCrashAssistSettingsServiceProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(crashAssistSettingsServiceImplProvider));
      // Reuses navigatorImplProvider, which must already be assigned above. As a separate
      // DoubleCheck it holds its own NavigatorImpl, so case 19 runs once for each of the two
      // navigator fields.
      this.bindCACardNavigatorProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(navigatorImplProvider));
      this.provideComposeUIToolbarUpdaterProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 22));
      // Id 23 needs only the context; four other bindings and several view models read its result.
      this.provideMarketingMaterialsManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 23));
      // Unlike its neighbours, this binding wraps its SwitchingProvider in Providers.asDaggerProvider before DoubleCheck.provider,
      // with no ProviderAdapters.adapt step.
      this.provideDiscountServiceProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(new SwitchingProvider<>(singletonCImpl, 24)));
      this.provideChallengeServiceProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 25));
      // Id 26 wraps a new CrashFlowFragmentManagerImpl through CrashModule's factory.
      this.provideCrashFlowFragmentManagerProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 26));
      // Id 27 uses CmtSdkModule and the context, like ids 0 and 6.
      this.providePassThruRequesterProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 27));
      this.crashAssistDataStoreManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 28);
      // The wrapped manager sits on the id-15 preference DataStore, not on the id-18 crash assist
      // preferences.
      this.bindCrashAssistDataStoreManagerProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(crashAssistDataStoreManagerImplProvider));
      this.emergencyContactsServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      // Raw id 29 builds a new V1ApiServiceImpl each time it runs; the DoubleCheck limits that to
      // one run.
      this.bindEmergencyContactsServiceProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(emergencyContactsServiceImplProvider));
      this.geoPhoneServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 30);
      // Raw id 30 needs only the context.
      this.bindGeoPhoneServiceProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(geoPhoneServiceImplProvider));
      this.eCFServerErrorCodeMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 31);
      // Raw id 31 needs the marketing materials manager from id 23.
      this.bindECFServerErrorCodeMapperProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(eCFServerErrorCodeMapperImplProvider));
      this.profileFieldServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 32);
      // Raw id 32 also builds its own V1ApiServiceImpl, separate from the one inside the emergency
      // contacts service. Both read the same requester field.
      this.bindProfileFieldServiceProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(profileFieldServiceImplProvider));
      this.provideFusedLocationProviderClientProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 34));
      this.locationProviderImplProvider = new SwitchingProvider<>(singletonCImpl, 33);
      // Raw id 33 needs the shared dispatcher and the id-34 fused location client.
      this.bindLocationProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(locationProviderImplProvider));
      this.crashAssistMoreItemsMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 35);
      // Raw id 35 needs the context, marketing materials and ConfigProvider.
      this.bindCrashAssistMoreItemsMapperProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(crashAssistMoreItemsMapperImplProvider));
      this.provideFamilySharingServiceProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 36));
      this.phoneNumberCollectionServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 37);
      // Raw id 37 builds its own V3ApiServiceImpl over the id-27 requester.
      this.bindPhoneNumberCollectionServiceProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(phoneNumberCollectionServiceImplProvider));
      this.cAServerErrorCodeMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 38);
      // Raw id 38 needs the context and marketing materials.
      this.bindCAServerErrorCodeMapperProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(cAServerErrorCodeMapperImplProvider));
      this.provideSMSScopeProvider = AppUtils2.scopedProvider(new SwitchingProvider<>(singletonCImpl, 39));
      this.pNCVerificationSMSPinRetrieverProvider = new SwitchingProvider<>(singletonCImpl, 40);
      // Last wrapper. Raw id 40 needs only the marketing materials manager.
      this.bindPNCVerificationSMSPinRetrieverProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(pNCVerificationSMSPinRetrieverProvider));
    }

    /**
     * Injects six members in a fixed order. Each get() may build a chain. For example, the
     * launcher's id 1 asks for the sharing scope (id 2, which asks for the dispatcher, id 3) and
     * for the user profile service (id 4). That service pulls the auth manager (id 5), profile
     * manager (id 7), application lifecycle (id 8) and the dispatcher again, now memoized.
     */
    private MercuryGoApplication injectMercuryGoApplication2(MercuryGoApplication application) {
      // Only a Lazy wrapping the provider is handed over, so provideAppModelProvider.get() is
      // not called while the application is injected. The app model is built when the application
      // first asks for it.
      DwApplication_MembersInjector.injectMModelProvider(application, DoubleCheck.lazy(provideAppModelProvider));
      DwApplication_MembersInjector.injectAppServicesLauncher(application,
          (AppServicesLauncher) bindAppServicesLauncherProvider.get());
      // Raw id 9 calls get() on the id-10 ConfigProvider, so the crash config provider is first
      // created inside this call rather than on the next line.
      DwApplication_MembersInjector.injectConfigsUpdateDriver(application,
          (ConfigsUpdateDriver) bindConfigProvidersUpdateDriverProvider.get());
      DwApplication_MembersInjector.injectCrashConfigProvider(application,
          (ConfigProvider) provideCrashConfigProvider.get());
      // The first get() here runs id 11, which in turn pulls the analytics scope (id 12) and the
      // shared dispatcher.
      DwApplication_MembersInjector.injectAnalyticsLoggerComposeHelper(application,
          (AnalyticsLoggerComposeHelper) bindLoggerProvider.get());
      // The first get() here runs ids 13, 14 and 15, creating the preference DataStore that later
      // injections reuse.
      DwApplication_MembersInjector.injectSegmentAnalyticsProvider(application,
          (SegmentAnalyticsProvider) provideSegmentManagerProvider.get());
      return application;
    }

    /**
     * The static accessors from here on return provider fields exactly as initialize stored them,
     * so a get() through any of them follows that field's wrapping. They must be called only after
     * construction has finished.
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
     * Creates a new SmsRetrieverClient on each call through SMSModule's factory. Only
     * dWSmsRetrieverImpl calls it, so it runs once per retriever built.
     */
    private SmsRetrieverClient smsRetrieverClient() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      Preconditions.checkNotNull(context);
      return SMSModule_Companion_ProvideSmsRetrieverClientFactory.provideSmsRetrieverClient(context);
    }

    /**
     * Module accessors let the switch cases read the module that build() stored or defaulted.
     * Cases 0, 6 and 27 call this one.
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
     * New V1ApiServiceImpl per call. Cases 29 and 32 each call it, so the emergency contacts and
     * profile field services hold different instances.
     */
    private V1ApiServiceImpl v1ApiServiceImpl() {
      return new V1ApiServiceImpl((PassThruRequester) providePassThruRequesterProvider.get());
    }

    /**
     * New V3ApiServiceImpl per call; only case 37 uses it.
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
     * This and deviceContactsRetrieverProvider return the same field. Activities, fragments and
     * view models reach one memoized retriever whichever name they use.
     */
    public static Provider getBindDeviceContactsRetrieverProvider(SingletonCImpl impl) {
      return impl.bindDeviceContactsRetrieverProvider;
    }

    public static Provider deviceContactsRetrieverProvider(SingletonCImpl impl) {
      return impl.bindDeviceContactsRetrieverProvider;
    }

    /**
     * This and crashAssistSettingsServiceProvider return the same DoubleCheck field.
     */
    public static Provider getBindCrashAssistSettingsServiceProvider(SingletonCImpl impl) {
      return impl.bindCrashAssistSettingsServiceProvider;
    }

    public static Provider crashAssistSettingsServiceProvider(SingletonCImpl impl) {
      return impl.bindCrashAssistSettingsServiceProvider;
    }

    /**
     * This and getMarketingMaterialsManagerProvider return the same field.
     */
    public static Provider marketingMaterialsManagerProvider(SingletonCImpl impl) {
      return impl.provideMarketingMaterialsManagerProvider;
    }

    public static Provider getMarketingMaterialsManagerProvider(SingletonCImpl impl) {
      return impl.provideMarketingMaterialsManagerProvider;
    }

    /**
     * Alias of getBindLoggerProvider; view model cases use this name.
     */
    public static Provider analyticsLoggerComposeHelperProvider(SingletonCImpl impl) {
      return impl.bindLoggerProvider;
    }

    /**
     * This name, getConfigProviderProvider and getCrashConfigProvider all return
     * provideCrashConfigProvider; there is one ConfigProvider field behind the three.
     */
    public static Provider configProviderProvider(SingletonCImpl impl) {
      return impl.provideCrashConfigProvider;
    }

    public static Provider getConfigProviderProvider(SingletonCImpl impl) {
      return impl.provideCrashConfigProvider;
    }

    public static Provider getCrashConfigProvider(SingletonCImpl impl) {
      return impl.provideCrashConfigProvider;
    }

    /**
     * Alias of getBindNavigatorProvider. It is not the card navigator field, which holds a
     * different NavigatorImpl.
     */
    public static Provider navigatorProvider(SingletonCImpl impl) {
      return impl.bindNavigatorProvider;
    }

    public static Provider getComposeUIToolbarUpdaterProvider(SingletonCImpl impl) {
      return impl.provideComposeUIToolbarUpdaterProvider;
    }

    public static Provider composeUIToolbarUpdaterProvider(SingletonCImpl impl) {
      return impl.provideComposeUIToolbarUpdaterProvider;
    }

    /**
     * Three names (getBindDispatcherProvider, getDispatcherProviderProvider and
     * dispatcherProviderProvider) return the same DoubleCheck field, so all of them yield one
     * DispatcherProviderImpl.
     */
    public static Provider getBindDispatcherProvider(SingletonCImpl impl) {
      return impl.bindDispatcherProvider;
    }

    public static Provider getDispatcherProviderProvider(SingletonCImpl impl) {
      return impl.bindDispatcherProvider;
    }

    public static Provider dispatcherProviderProvider(SingletonCImpl impl) {
      return impl.bindDispatcherProvider;
    }

    /**
     * This and getPreferenceDataStoreProvider return the id-15 preference DataStore.
     */
    public static Provider dataStoreProvider(SingletonCImpl impl) {
      return impl.providePreferenceDataStoreProvider;
    }

    public static Provider getPreferenceDataStoreProvider(SingletonCImpl impl) {
      return impl.providePreferenceDataStoreProvider;
    }

    /**
     * Returns the id-18 crash assist preferences, not the id-15 store.
     * CrashAssistFeedbackViewModel, DashboardViewModel and SettingsViewModel therefore read a
     * different DataStore from AddContactViewModel, ContactViewModel and the family sharing
     * dashboard.
     */
    public static Provider settingsDataStoreProvider(SingletonCImpl impl) {
      return impl.provideCrashAssistPreferencesProvider;
    }

    public static Provider getCrashAssistPreferencesProvider(SingletonCImpl impl) {
      return impl.provideCrashAssistPreferencesProvider;
    }

    /**
     * Alias of getBindProfileManagerProvider; view model cases use this name.
     */
    public static Provider profileManagerProvider(SingletonCImpl impl) {
      return impl.bindProfileManagerProvider;
    }

    /**
     * Returns the raw scoped user manager field. Callers that want deferral wrap it in
     * DoubleCheck.lazy themselves.
     */
    public static Provider getUserManagerProvider(SingletonCImpl impl) {
      return impl.providesUserManagerProvider;
    }

    public static Provider getBindCrashAssistDataStoreManagerProvider(SingletonCImpl impl) {
      return impl.bindCrashAssistDataStoreManagerProvider;
    }

    /**
     * Returns the crash assist mapper (id 38), whereas contactServerErrorCodeMapperProvider below
     * returns the ECF mapper (id 31). Both have type ServerErrorCodeMapper, so the name chosen
     * decides which one a view model gets.
     */
    public static Provider serverErrorCodeMapperProvider(SingletonCImpl impl) {
      return impl.bindCAServerErrorCodeMapperProvider;
    }

    public static Provider contactServerErrorCodeMapperProvider(SingletonCImpl impl) {
      return impl.bindECFServerErrorCodeMapperProvider;
    }

    /**
     * Alias of getImageDownloadServiceImplProvider.
     */
    public static Provider imageDownloadServiceProvider(SingletonCImpl impl) {
      return impl.imageDownloadServiceImplProvider;
    }

    public static Provider getSharingScopeProvider(SingletonCImpl impl) {
      return impl.provideSharingScopeProvider;
    }

    public static Provider getPassThruRequesterProvider(SingletonCImpl impl) {
      return impl.providePassThruRequesterProvider;
    }

    /**
     * Alias of getBindGeoPhoneServiceProvider.
     */
    public static Provider geoPhoneServiceProvider(SingletonCImpl impl) {
      return impl.bindGeoPhoneServiceProvider;
    }

    /**
     * Alias of getBindPNCVerificationSMSPinRetrieverProvider.
     */
    public static Provider smsPinRetrieverProvider(SingletonCImpl impl) {
      return impl.bindPNCVerificationSMSPinRetrieverProvider;
    }

    /**
     * Alias of getBindLocationProvider.
     */
    public static Provider locationProviderProvider(SingletonCImpl impl) {
      return impl.bindLocationProvider;
    }

    public static Provider getSegmentAnalyticsProviderImplProvider(SingletonCImpl impl) {
      return impl.segmentAnalyticsProviderImplProvider;
    }

    public static Provider getNavigatorScopeProvider(SingletonCImpl impl) {
      return impl.provideNavigatorScopeProvider;
    }

    public static Provider getFusedLocationProviderClientProvider(SingletonCImpl impl) {
      return impl.provideFusedLocationProviderClientProvider;
    }

    public static Provider getFamilySharingServiceProvider(SingletonCImpl impl) {
      return impl.provideFamilySharingServiceProvider;
    }

    public static Provider getDiscountServiceProvider(SingletonCImpl impl) {
      return impl.provideDiscountServiceProvider;
    }

    public static Provider getChallengeServiceProvider(SingletonCImpl impl) {
      return impl.provideChallengeServiceProvider;
    }

    /**
     * This and crashAssistCardNavigatorProvider return the card navigator field, which memoizes a
     * NavigatorImpl separate from the one in bindNavigatorProvider.
     */
    public static Provider getBindCACardNavigatorProvider(SingletonCImpl impl) {
      return impl.bindCACardNavigatorProvider;
    }

    public static Provider crashAssistCardNavigatorProvider(SingletonCImpl impl) {
      return impl.bindCACardNavigatorProvider;
    }

    /**
     * The only route by which AppModelActivityViewModel reaches id 26.
     */
    public static Provider crashFlowFragmentManagerProvider(SingletonCImpl impl) {
      return impl.provideCrashFlowFragmentManagerProvider;
    }

    public static Provider crashAssistMoreItemsMapperProvider(SingletonCImpl impl) {
      return impl.bindCrashAssistMoreItemsMapperProvider;
    }

    /**
     * Two names for the context module. The root switch uses this one and the view model switch
     * uses applicationContextModule.
     */
    public static ApplicationContextModule getApplicationContextModule(SingletonCImpl impl) {
      return impl.applicationContextModule;
    }

    public static ApplicationContextModule applicationContextModule(SingletonCImpl impl) {
      return impl.applicationContextModule;
    }

    public static SegmentModule getSegmentModule(SingletonCImpl impl) {
      return impl.segmentModule;
    }

    /**
     * Unlike the provider accessors, these five call factory methods and return a newly built
     * object on every call.
     */
    public static V1ApiServiceImpl getV1ApiServiceImpl(SingletonCImpl impl) {
      return impl.v1ApiServiceImpl();
    }

    public static V3ApiServiceImpl getV3ApiServiceImpl(SingletonCImpl impl) {
      return impl.v3ApiServiceImpl();
    }

    /**
     * Each call produces a new DWSmsRetrieverImpl together with a new SmsRetrieverClient.
     */
    public static DWSmsRetrieverImpl smsRetrieverImpl(SingletonCImpl impl) {
      return impl.dWSmsRetrieverImpl();
    }

    public static CrashAssistConfigProviderImpl getCrashAssistConfigProviderImpl(SingletonCImpl impl) {
      return impl.crashAssistConfigProviderImpl();
    }

    public static AuthenticationManagerImpl getAuthenticationManagerImpl(SingletonCImpl impl) {
      return impl.authenticationManagerImpl();
    }

    /**
     * Returns an empty immutable set on every call, so no binding contributes an entry to this
     * flag set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Public entry point. It delegates to the private injector, which performs the six member
     * injections.
     */
    @Override
    public void injectMercuryGoApplication(MercuryGoApplication application) {
      injectMercuryGoApplication2(application);
    }

    /**
     * Each call returns a new builder bound to this root. The 0 only selects the public
     * constructor and is not read.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl, 0);
    }

    /**
     * Each call returns a new ServiceCBuilder; the service itself must still be supplied before
     * build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl, 0);
    }

    /**
     * One class stands in for every root binding; the id chosen in initialize selects which case
     * get() runs. get() has no caching of its own, so each call reaches the case and builds or
     * fetches anew. Sharing comes only from the wrapper around the provider. Dependencies are
     * fetched through static accessors at call time, so cases may refer to one another in any
     * order.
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
        switch (this.id) {
          // App model: the context is checked with checkNotNull, which throws NullPointerException
          // before the CMT SDK factory is called.
          case 0: {
            CmtSdkModule module = SingletonCImpl.getCmtSdkModule(singletonCImpl);
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) CmtSdkModule_ProvideAppModelFactory.provideAppModel(module, context);
          }
          // The scope comes from id 2. The service is the memoized user profile service (id 4)
          // seen through its AppService type. Fetching it can trigger ids 5, 7 and 8 the first
          // time.
          case 1: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getSharingScopeProvider(singletonCImpl).get();
            AppService service = (AppService) SingletonCImpl.getBindUserProfileServiceProvider(singletonCImpl).get();
            return (T) new AppServicesLauncherImpl(scope, service);
          }
          // The sharing scope is derived from the shared DispatcherProvider, so ids 2, 12, 20 and
          // 39 all start from the same dispatcher object.
          case 2:
            return (T) CommonModule_Companion_ProvideSharingScopeFactory.provideSharingScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          // No dependencies. Id 3 is always reached through bindDispatcherProvider, so only one
          // instance is ever handed out.
          case 3:
            return (T) new DispatcherProviderImpl();
          // Four dependencies are fetched in argument order. The profile manager and dispatcher
          // come from DoubleCheck fields; the auth manager and lifecycle come from scoped fields.
          case 4: {
            AuthenticationManager manager = (AuthenticationManager) SingletonCImpl.getProvideAuthManagerProvider(singletonCImpl)
                .get();
            ProfileManager profileManager = (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get();
            Lifecycle lifecycle = (Lifecycle) SingletonCImpl.getProvideApplicationLifecycleProvider(singletonCImpl).get();
            DispatcherProvider provider = (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get();
            return (T) new UserProfileServiceImpl(manager, profileManager, lifecycle, provider);
          }
          // Passes a brand-new AuthenticationManagerImpl to AccountModule's factory; whether it is
          // reused depends on the scoped wrapper around id 5.
          case 5:
            return (T) AccountModule_Companion_ProvideAuthManagerFactory.provideAuthManager(
                SingletonCImpl.getAuthenticationManagerImpl(singletonCImpl));
          // User manager from CmtSdkModule and the context. It is reached lazily by the auth
          // manager, profile manager and emergency contacts use case, and directly by
          // challengeUseCase.
          case 6: {
            CmtSdkModule module = SingletonCImpl.getCmtSdkModule(singletonCImpl);
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) CmtSdkModule_ProvidesUserManagerFactory.providesUserManager(module, context);
          }
          // The Lazy defers id 6 until ProfileManagerImpl first calls get() on it.
          // DoubleCheck.lazy then keeps that result for this manager.
          case 7: {
            Lazy lazyUserManager = DoubleCheck.lazy(SingletonCImpl.getUserManagerProvider(singletonCImpl));
            return (T) new ProfileManagerImpl(lazyUserManager);
          }
          // No inputs: CommonModule's factory supplies the application Lifecycle itself.
          case 8:
            return (T) CommonModule_Companion_ProvideApplicationLifecycleFactory.provideApplicationLifecycle();
          // Needs only the id-10 ConfigProvider.
          case 9: {
            ConfigProvider provider = (ConfigProvider) SingletonCImpl.getConfigProviderProvider(singletonCImpl).get();
            return (T) new ConfigsUpdateDriverImpl(provider);
          }
          // Wraps a new CrashAssistConfigProviderImpl, built on the sharing scope, into the
          // ConfigProvider binding.
          case 10:
            return (T) CrashModule_ProvideCrashConfigProviderFactory.provideCrashConfigProvider(
                SingletonCImpl.getCrashAssistConfigProviderImpl(singletonCImpl));
          // The scope from id 12 and the context; a null context throws before construction.
          case 11: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getProvideAnalyticsScopeProvider(singletonCImpl).get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) new AnalyticsLoggerComposeHelperImpl(scope, context);
          }
          // Same dispatcher source as ids 2, 20 and 39, applied through the analytics factory.
          case 12:
            return (T) CommonModule_Companion_ProvideAnalyticsScopeFactory.provideAnalyticsScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          // Passes the stored or defaulted SegmentModule and the id-14 analytics provider to the
          // factory.
          case 13:
            return (T) SegmentModule_ProvideSegmentManagerFactory.provideSegmentManager(
                SingletonCImpl.getSegmentModule(singletonCImpl),
                (SegmentAnalyticsProviderImpl) SingletonCImpl.getSegmentAnalyticsProviderImplProvider(singletonCImpl).get());
          // Reading Companion initializes SegmentAnalyticsProviderImpl's class before the
          // constructor runs. The provider is then built from the context and the id-15 DataStore.
          case 14: {
            Object companion = SegmentAnalyticsProviderImpl.Companion;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            DataStore dataStore = (DataStore) SingletonCImpl.getPreferenceDataStoreProvider(singletonCImpl).get();
            return (T) new SegmentAnalyticsProviderImpl(context, dataStore);
          }
          // Creates the preference DataStore from the context; ids 14, 28 and several view models
          // depend on it.
          case 15: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) DataStoreModule_ProvidePreferenceDataStoreFactory.providePreferenceDataStore(context);
          }
          // No dependencies; the scoped wrapper in initialize decides how many instances exist.
          case 16:
            return (T) new ImageDownloadServiceImpl();
          // Only the context; a null context throws NullPointerException before construction.
          case 17: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) new DeviceContactsRetrieverImpl(context);
          }
          // The crash assist DataStore gets both the context and the shared dispatcher, so its
          // work runs on that dispatcher's threads.
          case 18: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) CrashModule_ProvideCrashAssistPreferencesFactory.provideCrashAssistPreferences(context,
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          }
          // Called by two separate DoubleCheck wrappers, so this case runs up to twice per
          // component, once for each navigator field.
          case 19: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getNavigatorScopeProvider(singletonCImpl).get();
            return (T) new NavigatorImpl(scope);
          }
          // Navigator scope from the shared dispatcher; only case 19 reads it.
          case 20:
            return (T) CommonModule_Companion_ProvideNavigatorScopeFactory.provideNavigatorScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          // Four dependencies: sharing scope, ConfigProvider (id 10), crash assist DataStore (id
          // 18) and the shared ProfileManager.
          case 21: {
            CoroutineScope scope = (CoroutineScope) SingletonCImpl.getSharingScopeProvider(singletonCImpl).get();
            ConfigProvider provider = (ConfigProvider) SingletonCImpl.getConfigProviderProvider(singletonCImpl).get();
            DataStore dataStore = (DataStore) SingletonCImpl.getCrashAssistPreferencesProvider(singletonCImpl).get();
            ProfileManager manager = (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get();
            return (T) new CrashAssistSettingsServiceImpl(scope, provider, dataStore, manager);
          }
          // Constructs ComposeUIToolbarUpdaterImpl inline and lets CrashModule's factory return it
          // as the binding.
          case 22:
            return (T) CrashModule_ProvideComposeUIToolbarUpdaterFactory.provideComposeUIToolbarUpdater(new ComposeUIToolbarUpdaterImpl());
          // Needs only the context.
          case 23: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) CommonModule_Companion_ProvideMarketingMaterialsManagerFactory.provideMarketingMaterialsManager(context);
          }
          // Uses the stored or defaulted DiscountModule.
          case 24:
            return (T) DiscountModule_ProvideDiscountServiceFactory.provideDiscountService(SingletonCImpl.getDiscountModule(singletonCImpl));
          // No module instance or dependency; ChallengesModule's factory is static.
          case 25:
            return (T) ChallengesModule_ProvideChallengeServiceFactory.provideChallengeService();
          // Constructs CrashFlowFragmentManagerImpl inline and passes it through CrashModule's
          // factory.
          case 26:
            return (T) CrashModule_ProvideCrashFlowFragmentManagerFactory.provideCrashFlowFragmentManager(new CrashFlowFragmentManagerImpl());
          // Same pattern as ids 0 and 6: CmtSdkModule plus a null-checked context.
          case 27: {
            CmtSdkModule module = SingletonCImpl.getCmtSdkModule(singletonCImpl);
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) CmtSdkModule_ProvidePassThruRequesterFactory.providePassThruRequester(module, context);
          }
          // Reading Companion initializes the class first. The manager is then built on the id-15
          // preference DataStore.
          case 28: {
            Object companion = CrashAssistDataStoreManagerImpl.Companion;
            DataStore dataStore = (DataStore) SingletonCImpl.getPreferenceDataStoreProvider(singletonCImpl).get();
            return (T) new CrashAssistDataStoreManagerImpl(dataStore);
          }
          // A fresh V1ApiServiceImpl per run; with the DoubleCheck in initialize that is one per
          // component.
          case 29: {
            V1ApiServiceImpl impl = SingletonCImpl.getV1ApiServiceImpl(singletonCImpl);
            return (T) new EmergencyContactsServiceImpl(impl);
          }
          // Only the context.
          case 30: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) new GeoPhoneServiceImpl(context);
          }
          // The ECF mapper takes marketing materials only, whereas the id-38 mapper also takes the
          // context.
          case 31: {
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            return (T) new ECFServerErrorCodeMapperImpl(manager);
          }
          // A second, separate V1ApiServiceImpl over the same requester field as id 29.
          case 32: {
            V1ApiServiceImpl impl = SingletonCImpl.getV1ApiServiceImpl(singletonCImpl);
            return (T) new ProfileFieldServiceImpl(impl);
          }
          // The shared dispatcher and the id-34 fused location client.
          case 33: {
            DispatcherProvider provider = (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get();
            FusedLocationProviderClient locationClient = (FusedLocationProviderClient) SingletonCImpl.getFusedLocationProviderClientProvider(singletonCImpl).get();
            return (T) new LocationProviderImpl(provider, locationClient);
          }
          // The fused location client is built from the context by LocationModule's factory.
          case 34: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            return (T) LocationModule_Companion_ProvideFusedLocationProviderClientFactory.provideFusedLocationProviderClient(context);
          }
          // The context is checked first, then marketing materials and the ConfigProvider are
          // fetched, matching the constructor's argument order.
          case 35: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            ConfigProvider provider = (ConfigProvider) SingletonCImpl.getConfigProviderProvider(singletonCImpl).get();
            return (T) new CrashAssistMoreItemsMapperImpl(context, manager, provider);
          }
          // Uses the stored or defaulted FamilySharingModule.
          case 36:
            return (T) FamilySharingModule_ProvideFamilySharingServiceFactory.provideFamilySharingService(
                SingletonCImpl.getFamilySharingModule(singletonCImpl));
          // A fresh V3ApiServiceImpl over the id-27 requester.
          case 37: {
            V3ApiServiceImpl impl = SingletonCImpl.getV3ApiServiceImpl(singletonCImpl);
            return (T) new PhoneNumberCollectionServiceImpl(impl);
          }
          // The context and marketing materials, in constructor order.
          case 38: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNull(context);
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            return (T) new CAServerErrorCodeMapperImpl(context, manager);
          }
          // SMS scope from the shared dispatcher; each DWSmsRetrieverImpl reads it.
          case 39:
            return (T) SMSModule_Companion_ProvideSMSScopeFactory.provideSMSScope(
                (DispatcherProvider) SingletonCImpl.getDispatcherProviderProvider(singletonCImpl).get());
          // Only marketing materials.
          case 40: {
            MarketingMaterialsManager manager = (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl)
                .get();
            return (T) new PNCVerificationSMSPinRetriever(manager);
          }
          // Ids outside 0 to 40 have no case. They fail with an AssertionError carrying the id, at
          // the first get() rather than when the provider is constructed.
          default: {
            int id = this.id;
            throw new AssertionError(id);
          }
        }
      }
    }
  }

    /**
     * Service-scoped component that declares no bindings of its own. It keeps the root reference
     * and nothing from the service.
     */
    public static final class ServiceCImpl extends MercuryGoApplication_HiltComponents.ServiceC {
        private final ServiceCImpl serviceCImpl = this;
        private final SingletonCImpl singletonCImpl;

        /**
         * The int only selects this public overload; its value is never read.
         */
        public ServiceCImpl(SingletonCImpl impl, Service service, int marker) {
            this(impl, service);
        }

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Created once per ActivityRetainedCBuilder.build(). It owns the retained lifecycle and
     * produces builders for activity components that share it.
     */
    public static final class ActivityRetainedCImpl extends MercuryGoApplication_HiltComponents.ActivityRetainedC {
        /**
         * Set once in initialize to a DoubleCheck, so it yields one RetainedLifecycleImpl for this
         * component.
         */
        private javax.inject.Provider provideActivityRetainedLifecycleProvider;
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        private final SingletonCImpl singletonCImpl;

        public ActivityRetainedCImpl(SingletonCImpl impl, SavedStateHandleHolder module, int marker) {
            this(impl, module);
        }

        /**
         * singletonCImpl must be assigned before initialize, because initialize passes it into the
         * SwitchingProvider.
         */
        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder module) {
            this.singletonCImpl = singletonCImpl;
            initialize(module);
        }

        private void initialize(SavedStateHandleHolder module) {
            SwitchingProvider provider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0);
            // DoubleCheck makes every getActivityRetainedLifecycle call on this component return
            // the same RetainedLifecycleImpl, although raw id 0 builds a new one per get().
            provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(provider));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new ActivityCBuilder tied to this retained component; the 0
            // selects the public constructor.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, 0);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast holds only because id 0 produces a RetainedLifecycleImpl that is assignable to ActivityRetainedLifecycle. Any
            // other id would throw AssertionError before reaching the cast.
            return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Holds references to both components, but get() recognizes only id 0.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider {
            private final SingletonCImpl singletonCImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Any other id fails immediately with the id in the error.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Each call builds a new RetainedLifecycleImpl. Whether callers share one instance depends only on
                // the wrapping applied in initialize.
                return (T) new RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Created once per ViewModelCBuilder.build(), with its own SavedStateHandle and TrendsModule.
     * Repository, list and data manager providers here are DoubleCheck-wrapped and so shared by
     * every use case made in this component. View model providers are not wrapped, so each get()
     * builds a new view model. Root bindings are reached through SingletonCImpl's static
     * accessors.
     */
    public static final class ViewModelCImpl extends MercuryGoApplication_HiltComponents.ViewModelC {
        private javax.inject.Provider aboutDiscountViewModelProvider;
        private javax.inject.Provider activeChallengeViewModelProvider;
        private javax.inject.Provider addContactViewModelProvider;
        /**
         * Raw id 4; it is read only through the wrapper that initialize builds from it.
         */
        private javax.inject.Provider alertCardRepositoryImplProvider;
        private javax.inject.Provider alertCardViewModelProvider;
        private javax.inject.Provider appModelActivityViewModelProvider;
        /**
         * DoubleCheck over raw id 9. Every consent use case created by this component wraps the
         * one ConsentRepositoryImpl it yields.
         */
        private javax.inject.Provider bindsConsentRepositoryProvider;
        /**
         * Wraps id 4, which builds an AlertCardRepositoryImpl. getTagPropertiesUseCase is its only
         * reader and casts the result to AlertCardRepository.
         */
        private javax.inject.Provider bindsEcoScoreRepositoryProvider;
        /**
         * DoubleCheck over raw id 24. All seven eco score and vehicle use cases read it, so they
         * share one EcoScoreRepositoryImpl per component.
         */
        private javax.inject.Provider bindsEcoScoreRepositoryProvider2;
        private javax.inject.Provider challengeDashViewModelProvider;
        private javax.inject.Provider challengesListViewModelProvider;
        /**
         * Raw id 9, kept through the inline assignment in initialize; reads go through
         * bindsConsentRepositoryProvider.
         */
        private javax.inject.Provider consentRepositoryImplProvider;
        private javax.inject.Provider consentViewModelProvider;
        private javax.inject.Provider contactViewModelProvider;
        private javax.inject.Provider crashAssistCardViewModelProvider;
        private javax.inject.Provider crashAssistFeedbackDialogViewModelProvider;
        private javax.inject.Provider crashAssistFeedbackViewModelProvider;
        private javax.inject.Provider crashAssistInfoViewModelProvider;
        private javax.inject.Provider crashAssistRequirementsViewModelProvider;
        private javax.inject.Provider crashAssistTipsViewModelProvider;
        private javax.inject.Provider crashAssistanceViewModelProvider;
        private javax.inject.Provider dashboardViewModelProvider;
        private javax.inject.Provider discountCardViewModelProvider;
        private javax.inject.Provider dwAppViewModelProvider;
        /**
         * Raw id 24, kept through the inline assignment in initialize; reads go through
         * bindsEcoScoreRepositoryProvider2.
         */
        private javax.inject.Provider ecoScoreRepositoryImplProvider;
        private javax.inject.Provider ecoScoreViewModelProvider;
        private javax.inject.Provider fSDetailedViewModelProvider;
        private javax.inject.Provider fSMapViewModelProvider;
        private javax.inject.Provider familyDecisionViewModelProvider;
        private javax.inject.Provider familyInviteNewMembersViewModelProvider;
        private javax.inject.Provider familyJoinViewModelProvider;
        private javax.inject.Provider familySharingDashboardViewModelProvider;
        private javax.inject.Provider familySharingDetailsViewModelProvider;
        private javax.inject.Provider moreViewModelProvider;
        private javax.inject.Provider pNCCollectionViewModelProvider;
        private javax.inject.Provider pNCInfoDialogViewModelProvider;
        private javax.inject.Provider pNCVerificationSuccessDialogViewModelProvider;
        private javax.inject.Provider pNCVerificationViewModelProvider;
        /**
         * DoubleCheck over id 11; the mandatory consent list is built once per component.
         */
        private javax.inject.Provider provideConsentMandatoryListProvider;
        /**
         * DoubleCheck over id 10; the consent title list is built once per component.
         */
        private javax.inject.Provider provideConsentTitleListProvider;
        /**
         * DoubleCheck over id 25. Both the eco score repository and MoreViewModel read it, so
         * within one component they share one data manager.
         */
        private javax.inject.Provider provideEcoScoreDataManagerProvider;
        private javax.inject.Provider requestTowViewModelProvider;
        private javax.inject.Provider settingsViewModelProvider;
        private javax.inject.Provider streaksViewModelProvider;
        private javax.inject.Provider trendsViewModelProvider;
        private javax.inject.Provider vehicleClassViewModelProvider;
        private final ViewModelCImpl viewModelCImpl = this;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Handed unchanged to every crash assist and PNC view model through
         * crashAssistDependencies.
         */
        private final SavedStateHandle savedStateHandle;
        /**
         * A new TrendsModule from ViewModelCBuilder.build(); case 41 reads it each time a
         * TrendsViewModel is made.
         */
        private final TrendsModule trendsModule;

        /**
         * The int only selects this public overload; its value is never read.
         */
        public ViewModelCImpl(SingletonCImpl impl, ActivityRetainedCImpl activityRetainedImpl, TrendsModule module,
                SavedStateHandle savedStateHandle, ViewModelLifecycle params, int marker) {
            this(impl, activityRetainedImpl, module, savedStateHandle, params);
        }

        /**
         * singletonCImpl and activityRetainedCImpl must be assigned before initialize, which
         * passes them into every SwitchingProvider it creates; otherwise those final fields would
         * still be null there.
         */
        private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                TrendsModule trendsModule, SavedStateHandle savedStateHandle, ViewModelLifecycle params) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandle;
            this.trendsModule = trendsModule;
            initialize(trendsModule, savedStateHandle, params);
        }

        /**
         * Static bridges like this one let the nested SwitchingProvider reach the private factory
         * methods; each returns a newly built use case.
         */
        public static UpdateUserConsentUseCase getUpdateUserConsentUseCase(ViewModelCImpl impl) {
            return impl.updateUserConsentUseCase();
        }

        public static UpdateVehicleUseCase getUpdateVehicleUseCase(ViewModelCImpl impl) {
            return impl.updateVehicleUseCase();
        }

        public static javax.inject.Provider getEcoScoreDataManagerProvider(ViewModelCImpl impl) {
            return impl.provideEcoScoreDataManagerProvider;
        }

        public static SavedStateHandle getSavedStateHandle(ViewModelCImpl impl) {
            return impl.savedStateHandle;
        }

        public static TrendsModule getTrendsModule(ViewModelCImpl impl) {
            return impl.trendsModule;
        }

        /**
         * Builds a new ChallengeUseCase on every call. The challenge service and user manager are
         * fetched from the singleton component at call time. Preconditions.checkNotNullFromProvides receives the context before the
         * services are fetched, and its return value is not kept.
         */
        private ChallengeUseCase challengeUseCase() {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            ChallengesService service = (ChallengesService) SingletonCImpl.getChallengeServiceProvider(singletonCImpl).get();
            UserManager manager = (UserManager) SingletonCImpl.getUserManagerProvider(singletonCImpl).get();
            return new ChallengeUseCase(context, service, manager);
        }

        /**
         * A new use case per call, but its repository comes from the memoized consent field, so it
         * shares state with the other consent use cases of this component.
         */
        private ConsentDataStoreUseCase consentDataStoreUseCase() {
            return new ConsentDataStoreUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        /**
         * The dispatcher, profile field service and crash assist data store manager, all
         * DoubleCheck fields on the root, in constructor order.
         */
        private CreateUserCAFeedbackUseCase createUserCAFeedbackUseCase() {
            return new CreateUserCAFeedbackUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(),
                    (ProfileFieldService) SingletonCImpl.getBindProfileFieldServiceProvider(singletonCImpl).get(),
                    (CrashAssistDataStoreManager) SingletonCImpl.getBindCrashAssistDataStoreManagerProvider(singletonCImpl).get());
        }

        private CreateUserConsentUseCase createUserConsentUseCase() {
            return new CreateUserConsentUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        /**
         * A new use case wrapping the component's shared EcoScoreRepositoryImpl.
         */
        private CreateVehicleUseCase createVehicleUseCase() {
            return new CreateVehicleUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        public static ChallengeUseCase getChallengeUseCase(ViewModelCImpl impl) {
            return impl.challengeUseCase();
        }

        /**
         * A new use case each call over the root discount service; AboutDiscountViewModel and
         * DiscountCardViewModel each get their own.
         */
        private DiscountUserUseCase discountUserUseCase() {
            return new DiscountUserUseCase((DiscountService) SingletonCImpl.getDiscountServiceProvider(singletonCImpl).get());
        }

        public static ConsentDataStoreUseCase getConsentDataStoreUseCase(ViewModelCImpl impl) {
            return impl.consentDataStoreUseCase();
        }

        private EcoScoreDataStoreUseCase ecoScoreDataStoreUseCase() {
            return new EcoScoreDataStoreUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        /**
         * UserManager is not resolved with get() here, unlike the other three arguments. Instead
         * its provider is passed on wrapped by DoubleCheck.lazy.
         */
        private EmergencyContactsUseCase emergencyContactsUseCase() {
            return new EmergencyContactsUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(),
                    (CrashAssistDataStoreManager) SingletonCImpl.getBindCrashAssistDataStoreManagerProvider(singletonCImpl).get(),
                    (EmergencyContactsService) SingletonCImpl.getBindEmergencyContactsServiceProvider(singletonCImpl).get(),
                    dagger.internal.DoubleCheck.lazy(SingletonCImpl.getUserManagerProvider(singletonCImpl)));
        }

        public static CreateUserCAFeedbackUseCase getCreateUserCAFeedbackUseCase(ViewModelCImpl impl) {
            return impl.createUserCAFeedbackUseCase();
        }

        /**
         * A new use case each call. All seven family sharing view model cases that take one wrap
         * the same root id-36 service.
         */
        private FetchFamilySharingUserUseCase fetchFamilySharingUserUseCase() {
            return new FetchFamilySharingUserUseCase((FamliySharingSDKService) SingletonCImpl.getFamilySharingServiceProvider(singletonCImpl).get());
        }

        /**
         * StreaksService is constructed directly rather than through a provider, so every call
         * creates its own service.
         */
        private FetchStreaksUseCase fetchStreaksUseCase() {
            return new FetchStreaksUseCase(new StreaksService());
        }

        public static CreateUserConsentUseCase getCreateUserConsentUseCase(ViewModelCImpl impl) {
            return impl.createUserConsentUseCase();
        }

        /**
         * Reads the same memoized consent repository as the create, update and get-user use cases.
         */
        private GetLocalConsentsUseCase getLocalConsentsUseCase() {
            return new GetLocalConsentsUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        private GetProfileUseCase getProfileUseCase() {
            return new GetProfileUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        /**
         * Reads bindsEcoScoreRepositoryProvider, whose value is the id-4 AlertCardRepositoryImpl.
         */
        private GetTagPropertiesUseCase getTagPropertiesUseCase() {
            return new GetTagPropertiesUseCase((AlertCardRepository) bindsEcoScoreRepositoryProvider.get());
        }

        /**
         * Same three root dependencies as createUserCAFeedbackUseCase, fetched in the same order.
         */
        private GetUserCAFeedbackUseCase getUserCAFeedbackUseCase() {
            return new GetUserCAFeedbackUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(),
                    (ProfileFieldService) SingletonCImpl.getBindProfileFieldServiceProvider(singletonCImpl).get(),
                    (CrashAssistDataStoreManager) SingletonCImpl.getBindCrashAssistDataStoreManagerProvider(singletonCImpl).get());
        }

        private GetUserConsentUseCase getUserConsentUseCase() {
            return new GetUserConsentUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        private GetUserDrivingScoreUseCase getUserDrivingScoreUseCase() {
            return new GetUserDrivingScoreUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        private GetVehicleEcoScoreUseCase getVehicleEcoScoreUseCase() {
            return new GetVehicleEcoScoreUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        private GetVehicleListUseCase getVehicleListUseCase() {
            return new GetVehicleListUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        public static CreateVehicleUseCase getCreateVehicleUseCase(ViewModelCImpl impl) {
            return impl.createVehicleUseCase();
        }

        public static DiscountUserUseCase getDiscountUserUseCase(ViewModelCImpl impl) {
            return impl.discountUserUseCase();
        }

        /**
         * Creates one SwitchingProvider per id from 0 to 42 and wraps six of them. A wrapper must
         * receive a raw provider that is already built, which holds here because each raw provider
         * is created on the line before or inline.
         */
        private void initialize(TrendsModule module, SavedStateHandle savedStateHandle, ViewModelLifecycle params) {
            aboutDiscountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 0);
            activeChallengeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 1);
            addContactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    2);
            // The assignment inside the cast stores the raw id-4 provider in
            // alertCardRepositoryImplProvider and reuses the same object for the wrapper on the
            // next line.
            SwitchingProvider provider = (SwitchingProvider) (alertCardRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
                    activityRetainedCImpl, viewModelCImpl, 4));
            bindsEcoScoreRepositoryProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(provider));
            alertCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    3);
            appModelActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 5);
            challengeDashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 6);
            challengesListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 7);
            // Ids 10 and 11 are wrapped twice, first by Providers.asDaggerProvider and then by DoubleCheck.provider. This is the
            // same pattern used for the activity-retained lifecycle provider.
            SwitchingProvider provider1 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    10);
            // The title list is built on first get() and then memoized for the injection of this
            // component's consent repository.
            provideConsentTitleListProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(provider1));
            SwitchingProvider provider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    11);
            provideConsentMandatoryListProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(provider2));
            // The inline assignment keeps the raw id-9 provider in consentRepositoryImplProvider,
            // while the field actually read is the DoubleCheck wrapper.
            bindsConsentRepositoryProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(consentRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
                    activityRetainedCImpl, viewModelCImpl, 9)));
            consentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            contactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    12);
            crashAssistCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 13);
            crashAssistFeedbackDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 14);
            crashAssistFeedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 15);
            crashAssistInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 16);
            crashAssistRequirementsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 17);
            crashAssistTipsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 18);
            crashAssistanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 19);
            dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    20);
            discountCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 21);
            dwAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            SwitchingProvider provider3 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    25);
            // Assigned before the eco repository wrapper. The two could be swapped, because id 24
            // reads this field only when it runs, after initialize has finished.
            provideEcoScoreDataManagerProvider = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(provider3));
            // Same inline pattern as the consent repository: raw id 24 is kept in its own field,
            // and the DoubleCheck wrapper is the one read.
            bindsEcoScoreRepositoryProvider2 = dagger.internal.DoubleCheck.provider(Providers.asDaggerProvider(ecoScoreRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
                    activityRetainedCImpl, viewModelCImpl, 24)));
            ecoScoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    23);
            fSDetailedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    26);
            fSMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            familyDecisionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 28);
            familyInviteNewMembersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 29);
            familyJoinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    30);
            familySharingDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 31);
            familySharingDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 32);
            moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
            pNCCollectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 34);
            pNCInfoDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 35);
            pNCVerificationSuccessDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl,
                    activityRetainedCImpl, viewModelCImpl, 36);
            pNCVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 37);
            requestTowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    38);
            settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    39);
            streaksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    40);
            trendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
            vehicleClassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 42);
        }

        /**
         * Field injection that follows ConsentRepositoryImpl_Factory.newInstance(context) in case
         * 9. The title and mandatory lists come from this component's memoized ids 10 and 11, and
         * the requester from root id 27.
         */
        private ConsentRepositoryImpl injectConsentRepositoryImpl(
                ConsentRepositoryImpl consentRepositoryImpl) {
            // The lists must be injected before the repository is returned, because case 9 hands
            // it straight to the DoubleCheck, which stores it for all consent use cases.
            ConsentRepositoryImpl_MembersInjector.injectLocalConsentList(consentRepositoryImpl,
                    (List) provideConsentTitleListProvider.get());
            ConsentRepositoryImpl_MembersInjector.injectLocalConsentMandatoryList(
                    consentRepositoryImpl, (List) provideConsentMandatoryListProvider.get());
            ConsentRepositoryImpl_MembersInjector.injectPassThruRequester(consentRepositoryImpl,
                    (PassThruRequester) SingletonCImpl.getPassThruRequesterProvider(singletonCImpl).get());
            return consentRepositoryImpl;
        }

        /**
         * Field injection that follows EcoScoreRepositoryImpl_Factory.newInstance() in case 24.
         * The requester comes from the root, and the data manager from this component's memoized
         * id 25.
         */
        private EcoScoreRepositoryImpl injectEcoScoreRepositoryImpl(
                EcoScoreRepositoryImpl ecoScoreRepositoryImpl) {
            EcoScoreRepositoryImpl_MembersInjector.injectPassThruRequester(ecoScoreRepositoryImpl,
                    (PassThruRequester) SingletonCImpl.getPassThruRequesterProvider(singletonCImpl).get());
            EcoScoreRepositoryImpl_MembersInjector.injectEcoScoreDataStoreManager(
                    ecoScoreRepositoryImpl, (EcoScoreDataStoreManager) provideEcoScoreDataManagerProvider.get());
            return ecoScoreRepositoryImpl;
        }

        /**
         * Four root dependencies in constructor order: dispatcher, phone number collection
         * service, profile manager and crash assist settings service.
         */
        private PNCVerificationUseCase pNCVerificationUseCase() {
            return new PNCVerificationUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(), (PhoneNumberCollectionService) SingletonCImpl.getBindPhoneNumberCollectionServiceProvider(singletonCImpl).get(), (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get(), (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
        }

        /**
         * Only the dispatcher and phone number collection service; both PNC view models get
         * separate instances.
         */
        private RequestPNCVerificationUseCase requestPNCVerificationUseCase() {
            return new RequestPNCVerificationUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(), (PhoneNumberCollectionService) SingletonCImpl.getBindPhoneNumberCollectionServiceProvider(singletonCImpl).get());
        }

        /**
         * Dispatcher and profile field service, without the data store manager that the get and
         * create variants receive.
         */
        private UpdateUserCAFeedbackUseCase updateUserCAFeedbackUseCase() {
            return new UpdateUserCAFeedbackUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(), (ProfileFieldService) SingletonCImpl.getBindProfileFieldServiceProvider(singletonCImpl).get());
        }

        private UpdateUserConsentUseCase updateUserConsentUseCase() {
            return new UpdateUserConsentUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        private UpdateVehicleUseCase updateVehicleUseCase() {
            return new UpdateVehicleUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        /**
         * The access* methods and the aliases that follow are static bridges to private factory
         * methods. Each call builds a new use case; only the repositories behind them are
         * memoized.
         */
        public static EcoScoreDataStoreUseCase accessEcoScoreDataStoreUseCase(ViewModelCImpl impl) {
            return impl.ecoScoreDataStoreUseCase();
        }

        public static EmergencyContactsUseCase accessEmergencyContactsUseCase(ViewModelCImpl impl) {
            return impl.emergencyContactsUseCase();
        }

        public static FetchFamilySharingUserUseCase accessFetchFamilySharingUserUseCase(ViewModelCImpl impl) {
            return impl.fetchFamilySharingUserUseCase();
        }

        public static FetchStreaksUseCase accessFetchStreaksUseCase(ViewModelCImpl impl) {
            return impl.fetchStreaksUseCase();
        }

        public static GetLocalConsentsUseCase accessGetLocalConsentsUseCase(ViewModelCImpl impl) {
            return impl.getLocalConsentsUseCase();
        }

        public static GetProfileUseCase accessGetProfileUseCase(ViewModelCImpl impl) {
            return impl.getProfileUseCase();
        }

        public static GetTagPropertiesUseCase accessGetTagPropertiesUseCase(ViewModelCImpl impl) {
            return impl.getTagPropertiesUseCase();
        }

        public static GetUserCAFeedbackUseCase accessGetUserCAFeedbackUseCase(ViewModelCImpl impl) {
            return impl.getUserCAFeedbackUseCase();
        }

        public static GetUserConsentUseCase accessGetUserConsentUseCase(ViewModelCImpl impl) {
            return impl.getUserConsentUseCase();
        }

        public static GetUserDrivingScoreUseCase accessGetUserDrivingScoreUseCase(ViewModelCImpl impl) {
            return impl.getUserDrivingScoreUseCase();
        }

        public static GetVehicleEcoScoreUseCase accessGetVehicleEcoScoreUseCase(ViewModelCImpl impl) {
            return impl.getVehicleEcoScoreUseCase();
        }

        public static GetVehicleListUseCase accessGetVehicleListUseCase(ViewModelCImpl impl) {
            return impl.getVehicleListUseCase();
        }

        /**
         * Bridge used by case 9 to fill the consent repository's fields before it is returned.
         */
        public static ConsentRepositoryImpl accessInjectConsentRepositoryImpl(ViewModelCImpl impl,
                ConsentRepositoryImpl consentRepositoryImpl) {
            return impl.injectConsentRepositoryImpl(consentRepositoryImpl);
        }

        /**
         * Bridge used by case 24 to fill the eco score repository's fields before it is returned.
         */
        public static EcoScoreRepositoryImpl accessInjectEcoScoreRepositoryImpl(ViewModelCImpl impl,
                EcoScoreRepositoryImpl ecoScoreRepositoryImpl) {
            return impl.injectEcoScoreRepositoryImpl(ecoScoreRepositoryImpl);
        }

        public static PNCVerificationUseCase accessPNCVerificationUseCase(ViewModelCImpl impl) {
            return impl.pNCVerificationUseCase();
        }

        public static RequestPNCVerificationUseCase accessRequestPNCVerificationUseCase(ViewModelCImpl impl) {
            return impl.requestPNCVerificationUseCase();
        }

        public static UpdateUserCAFeedbackUseCase accessUpdateUserCAFeedbackUseCase(ViewModelCImpl impl) {
            return impl.updateUserCAFeedbackUseCase();
        }

        /**
         * Returns this component's SavedStateHandle unchanged. View model cases 2, 13 to 19 and 34
         * to 38 pass it as their first argument.
         */
        public static SavedStateHandle crashAssistDependencies(ViewModelCImpl impl) {
            return impl.savedStateHandle;
        }

        /**
         * Alias of accessGetUserCAFeedbackUseCase; case 15 passes its result as the first of its
         * three feedback use cases.
         */
        public static GetUserCAFeedbackUseCase crashAssistFeedbackUseCase(ViewModelCImpl impl) {
            return impl.getUserCAFeedbackUseCase();
        }

        /**
         * Alias of accessUpdateUserCAFeedbackUseCase; case 15 passes its result as the last
         * feedback use case.
         */
        public static UpdateUserCAFeedbackUseCase crashAssistFeedbackTrailingUseCase(ViewModelCImpl impl) {
            return impl.updateUserCAFeedbackUseCase();
        }

        /**
         * Alias of accessGetVehicleEcoScoreUseCase, used by case 23.
         */
        public static GetVehicleEcoScoreUseCase ecoScoreUseCase(ViewModelCImpl impl) {
            return impl.getVehicleEcoScoreUseCase();
        }

        /**
         * Alias of accessGetUserDrivingScoreUseCase, used by case 23.
         */
        public static GetUserDrivingScoreUseCase ecoScoreDetailsUseCase(ViewModelCImpl impl) {
            return impl.getUserDrivingScoreUseCase();
        }

        /**
         * Alias of accessGetVehicleListUseCase, used by case 42.
         */
        public static GetVehicleListUseCase vehicleClassUseCase(ViewModelCImpl impl) {
            return impl.getVehicleListUseCase();
        }

        /**
         * Same field as getEcoScoreDataManagerProvider; case 33 reads it through this name.
         */
        public static javax.inject.Provider ecoScoreDataStoreManagerProvider(ViewModelCImpl impl) {
            return impl.provideEcoScoreDataManagerProvider;
        }

        /**
         * Returns an empty map, so no view model in this component is created through the assisted
         * path.
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.<Class<?>, Object>of();
        }

        /**
         * Builds a fresh 37-entry map on each call, keyed by class-name strings that
         * LazyClassKeyMap matches to Class keys on lookup. Values are the raw view-model
         * SwitchingProviders, so the caller's get() builds a new view model every time. For
         * example, looking up SettingsViewModel runs case 39, which fetches the ConfigProvider,
         * settings service and crash assist DataStore from the root.
         */
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(37).put("com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel", aboutDiscountViewModelProvider).put("com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeViewModel", activeChallengeViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactViewModel", addContactViewModelProvider).put("com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel", alertCardViewModelProvider).put("com.talvario.drivewell.app.AppModelActivityViewModel", appModelActivityViewModelProvider).put("com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashViewModel", challengeDashViewModelProvider).put("com.talvario.drivewell.features.challenges.ui.list.ChallengesListViewModel", challengesListViewModelProvider).put("com.talvario.drivewell.features.userConsent.ui.viewmodel.ConsentViewModel", consentViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel", contactViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.card.CrashAssistCardViewModel", crashAssistCardViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialogViewModel", crashAssistFeedbackDialogViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackViewModel", crashAssistFeedbackViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoViewModel", crashAssistInfoViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsViewModel", crashAssistRequirementsViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsViewModel", crashAssistTipsViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.CrashAssistanceViewModel", crashAssistanceViewModelProvider).put("com.talvario.drivewell.app.DashboardViewModel", dashboardViewModelProvider).put("com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel", discountCardViewModelProvider).put("com.talvario.drivewell.app.DwAppViewModel", dwAppViewModelProvider).put("com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel", ecoScoreViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel", fSDetailedViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel", fSMapViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel", familyDecisionViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel", familyInviteNewMembersViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel", familyJoinViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel", familySharingDashboardViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel", familySharingDetailsViewModelProvider).put("com.talvario.drivewell.app.MoreViewModel", moreViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionViewModel", pNCCollectionViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogViewModel", pNCInfoDialogViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogViewModel", pNCVerificationSuccessDialogViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationViewModel", pNCVerificationViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.tow.RequestTowViewModel", requestTowViewModelProvider).put("com.talvario.drivewell.app.SettingsViewModel", settingsViewModelProvider).put("com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel", streaksViewModelProvider).put("com.talvario.drivewell.features.trends.domain.TrendsViewModel", trendsViewModelProvider).put("com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel", vehicleClassViewModelProvider).build());
        }

        /**
         * Handles ids 0 to 42: 37 view models, plus six supporting objects (ids 4, 9, 10, 11, 24
         * and 25) that initialize wraps in DoubleCheck. Root dependencies are read through the
         * singleton accessors, and local ones through the ViewModelCImpl bridges.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // A new DiscountUserUseCase over the root discount service.
          case 0:
            return (T) new AboutDiscountViewModel(ViewModelCImpl.getDiscountUserUseCase(this.viewModelCImpl));
          // A new ChallengeUseCase per view model, built from the context, challenge service and
          // user manager fetched at that moment.
          case 1:
            return (T) new ActiveChallengeViewModel(ViewModelCImpl.getChallengeUseCase(this.viewModelCImpl));
          // The saved state plus seven root bindings. The DataStore here is the id-15 preference
          // store, reached through dataStoreProvider.
          case 2:
            return (T) new AddContactViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (DeviceContactsRetriever) SingletonCImpl.deviceContactsRetrieverProvider(singletonCImpl).get(),
                (ImageDownloadService) SingletonCImpl.imageDownloadServiceProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          // A new tag-properties use case over the memoized id-4 alert card repository.
          case 3:
            return (T) new AlertCardViewModel(ViewModelCImpl.accessGetTagPropertiesUseCase(this.viewModelCImpl));
          // No dependencies. It is reached only through the DoubleCheck in
          // bindsEcoScoreRepositoryProvider, so one repository exists per component.
          case 4:
            return (T) new AlertCardRepositoryImpl();
          // Only the root crash flow fragment manager (id 26).
          case 5:
            return (T) new AppModelActivityViewModel(
                (CrashFlowFragmentManager) SingletonCImpl.crashFlowFragmentManagerProvider(singletonCImpl).get());
          // A new challenge use case plus the id-15 preference DataStore.
          case 6:
            return (T) new ChallengeDashViewModel(ViewModelCImpl.getChallengeUseCase(this.viewModelCImpl),
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get());
          // Its own ChallengeUseCase, separate from the ones in cases 1 and 6.
          case 7:
            return (T) new ChallengesListViewModel(ViewModelCImpl.getChallengeUseCase(this.viewModelCImpl));
          // The five use cases are new objects, but all read bindsConsentRepositoryProvider. The
          // first one's get() runs case 9, and the other four receive the memoized
          // ConsentRepositoryImpl, so they work on one repository.
          case 8:
            return (T) new ConsentViewModel(ViewModelCImpl.getCreateUserConsentUseCase(this.viewModelCImpl),
                ViewModelCImpl.getUpdateUserConsentUseCase(this.viewModelCImpl),
                ViewModelCImpl.accessGetLocalConsentsUseCase(this.viewModelCImpl),
                ViewModelCImpl.accessGetUserConsentUseCase(this.viewModelCImpl),
                ViewModelCImpl.getConsentDataStoreUseCase(this.viewModelCImpl));
          case 9: {
            ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl));
            // Cases 9, 10, 11 and 25 all take the application context from
            // applicationContextModule and call Preconditions.checkNotNullFromProvides on it before handing it on.
            Preconditions.checkNotNullFromProvides(context);
            // newInstance builds the repository from the context, then injection fills its lists
            // and requester. The fully injected object is what the DoubleCheck stores.
            return (T) ViewModelCImpl.accessInjectConsentRepositoryImpl(viewModelCImpl,
                ConsentRepositoryImpl_Factory.newInstance(context));
          }
          case 10: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            // The title list is built from the context; the DoubleCheck in initialize keeps one
            // per component.
            return (T) ConsentModule_ProvideConsentTitleListFactory.provideConsentTitleList(context);
          }
          case 11: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            // The mandatory list is built from the context and memoized per component like the
            // title list.
            return (T) ConsentModule_ProvideConsentMandatoryListFactory.provideConsentMandatoryList(context);
          }
          // The emergency contacts use case, the ECF error code mapper (via
          // contactServerErrorCodeMapperProvider) and the id-15 DataStore, among six arguments.
          case 12:
            return (T) new ContactViewModel(ViewModelCImpl.accessEmergencyContactsUseCase(this.viewModelCImpl),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (DeviceContactsRetriever) SingletonCImpl.deviceContactsRetrieverProvider(singletonCImpl).get(),
                (GeoPhoneService) SingletonCImpl.geoPhoneServiceProvider(singletonCImpl).get(),
                (ServerErrorCodeMapper) SingletonCImpl.contactServerErrorCodeMapperProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get());
          // The navigator passed here comes from the card navigator field, so it differs from the
          // NavigatorImpl the other crash assist view models receive.
          case 13:
            return (T) new CrashAssistCardViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (Navigator) SingletonCImpl.crashAssistCardNavigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          // Five arguments: saved state, the shared navigator, marketing materials, ConfigProvider
          // and logger.
          case 14:
            return (T) new CrashAssistFeedbackDialogViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          // Eleven arguments in constructor order. The DataStore is the crash assist preferences
          // (id 18), reached via settingsDataStoreProvider. The three trailing use cases are get,
          // create and update, each a new object.
          case 15:
            return (T) new CrashAssistFeedbackViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.settingsDataStoreProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (ProfileManager) SingletonCImpl.profileManagerProvider(singletonCImpl).get(),
                (DispatcherProvider) SingletonCImpl.dispatcherProviderProvider(singletonCImpl).get(),
                ViewModelCImpl.crashAssistFeedbackUseCase(this.viewModelCImpl),
                ViewModelCImpl.getCreateUserCAFeedbackUseCase(this.viewModelCImpl),
                ViewModelCImpl.crashAssistFeedbackTrailingUseCase(this.viewModelCImpl));
          // Saved state, navigator, logger and marketing materials, in that order.
          case 16:
            return (T) new CrashAssistInfoViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          // No navigator; it takes the profile manager instead.
          case 17:
            return (T) new CrashAssistRequirementsViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (ProfileManager) SingletonCImpl.profileManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          // Same root bindings as case 16, in a different argument order.
          case 18:
            return (T) new CrashAssistTipsViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          // Eight arguments, including the location provider (id 33) and the more-items mapper (id
          // 35).
          case 19:
            return (T) new CrashAssistanceViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (LocationProvider) SingletonCImpl.locationProviderProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (CrashAssistMoreItemsMapper) SingletonCImpl.crashAssistMoreItemsMapperProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          // No SavedStateHandle. It takes ConfigProvider, the settings service and the id-18 crash
          // assist DataStore.
          case 20:
            return (T) new DashboardViewModel(
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.settingsDataStoreProvider(singletonCImpl).get());
          // Its own DiscountUserUseCase, separate from case 0's.
          case 21:
            return (T) new DiscountCardViewModel(ViewModelCImpl.getDiscountUserUseCase(this.viewModelCImpl));
          // No dependencies.
          case 22:
            return (T) new DwAppViewModel();
          // Both use cases are new, but they wrap the same memoized EcoScoreRepositoryImpl (id
          // 24).
          case 23:
            return (T) new EcoScoreViewModel(ViewModelCImpl.ecoScoreUseCase(this.viewModelCImpl),
                ViewModelCImpl.ecoScoreDetailsUseCase(this.viewModelCImpl));
          // newInstance() takes no arguments. The requester and data manager are injected
          // afterwards, before the DoubleCheck stores the result.
          case 24:
            return (T) ViewModelCImpl.accessInjectEcoScoreRepositoryImpl(this.viewModelCImpl,
                EcoScoreRepositoryImpl_Factory.newInstance());
          case 25: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            // The data manager is built from the context and shared through the DoubleCheck with
            // the eco repository and MoreViewModel.
            return (T) EcoScoreModule_ProvideEcoScoreDataManagerFactory.provideEcoScoreDataManager(context);
          }
          case 26:
            // Cases 26, 28, 29, 30, 31 and 32 each get their own fetch use case, all wrapping the
            // root id-36 service.
            return (T) new FSDetailedViewModel(ViewModelCImpl.accessFetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 27:
            // No dependencies.
            return (T) new FSMapViewModel();
          case 28:
            return (T) new FamilyDecisionViewModel(ViewModelCImpl.accessFetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 29:
            return (T) new FamilyInviteNewMembersViewModel(
                ViewModelCImpl.accessFetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 30:
            return (T) new FamilyJoinViewModel(ViewModelCImpl.accessFetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 31:
            // The id-15 preference DataStore comes first, then the fetch use case.
            return (T) new FamilySharingDashboardViewModel(
                (DataStore) SingletonCImpl.dataStoreProvider(singletonCImpl).get(),
                ViewModelCImpl.accessFetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 32:
            return (T) new FamilySharingDetailsViewModel(
                ViewModelCImpl.accessFetchFamilySharingUserUseCase(this.viewModelCImpl));
          case 33:
            // Reads id 25 through the DoubleCheck, the same data manager that this component's eco
            // repository receives.
            return (T) new MoreViewModel(
                (EcoScoreDataStoreManager) ViewModelCImpl.ecoScoreDataStoreManagerProvider(this.viewModelCImpl).get());
          case 34:
            // Ten arguments. The mapper is the crash assist one (id 38), and the toolbar updater
            // is the root id-22 binding.
            return (T) new PNCCollectionViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                ViewModelCImpl.accessRequestPNCVerificationUseCase(this.viewModelCImpl),
                (ServerErrorCodeMapper) SingletonCImpl.serverErrorCodeMapperProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (GeoPhoneService) SingletonCImpl.geoPhoneServiceProvider(singletonCImpl).get(),
                (ProfileManager) SingletonCImpl.profileManagerProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (ComposeUIToolbarUpdater) SingletonCImpl.composeUIToolbarUpdaterProvider(singletonCImpl).get());
          case 35:
            // Same root bindings as case 36, in the same order.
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
            // Each PNCVerificationViewModel receives a new DWSmsRetrieverImpl from
            // smsRetrieverImpl, along with new verify and request use cases, the id-38 mapper and
            // the memoized PIN retriever.
            return (T) new PNCVerificationViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (Navigator) SingletonCImpl.navigatorProvider(singletonCImpl).get(),
                ViewModelCImpl.accessPNCVerificationUseCase(this.viewModelCImpl),
                ViewModelCImpl.accessRequestPNCVerificationUseCase(this.viewModelCImpl),
                (ServerErrorCodeMapper) SingletonCImpl.serverErrorCodeMapperProvider(singletonCImpl).get(),
                SingletonCImpl.smsRetrieverImpl(singletonCImpl),
                (SMSPinRetriever) SingletonCImpl.smsPinRetrieverProvider(singletonCImpl).get(),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get());
          case 38:
            // Saved state, ConfigProvider, logger and marketing materials; no navigator.
            return (T) new RequestTowViewModel(ViewModelCImpl.crashAssistDependencies(this.viewModelCImpl),
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (AnalyticsLoggerComposeHelper) SingletonCImpl.analyticsLoggerComposeHelperProvider(singletonCImpl).get(),
                (MarketingMaterialsManager) SingletonCImpl.marketingMaterialsManagerProvider(singletonCImpl).get());
          case 39:
            // Same three root bindings as case 20, in the same order.
            return (T) new SettingsViewModel(
                (ConfigProvider) SingletonCImpl.configProviderProvider(singletonCImpl).get(),
                (CrashAssistSettingsService) SingletonCImpl.crashAssistSettingsServiceProvider(singletonCImpl).get(),
                (DataStore) SingletonCImpl.settingsDataStoreProvider(singletonCImpl).get());
          case 40:
            // The new FetchStreaksUseCase builds its own StreaksService.
            return (T) new StreaksViewModel(ViewModelCImpl.accessFetchStreaksUseCase(this.viewModelCImpl));
          case 41:
            // Each TrendsViewModel gets a trends service newly produced from this component's
            // TrendsModule.
            return (T) new TrendsViewModel(
                TrendsModule_ProvidesTrendsServiceFactory.providesTrendsService(ViewModelCImpl.getTrendsModule(this.viewModelCImpl)));
          case 42:
            // All five use cases read bindsEcoScoreRepositoryProvider2, so they share one
            // EcoScoreRepositoryImpl, created on the first get() and reused by the remaining four.
            return (T) new VehicleClassViewModel(ViewModelCImpl.vehicleClassUseCase(this.viewModelCImpl),
                ViewModelCImpl.accessEcoScoreDataStoreUseCase(this.viewModelCImpl),
                ViewModelCImpl.getCreateVehicleUseCase(this.viewModelCImpl),
                ViewModelCImpl.getUpdateVehicleUseCase(this.viewModelCImpl),
                ViewModelCImpl.accessGetProfileUseCase(this.viewModelCImpl));
          // Ids outside 0 to 42 fail with an AssertionError carrying the id.
          default:
            throw new AssertionError(id);
        }
      }

        }
    }

  /**
   * Per-activity component. It stores only parent references, performs member injection for the
   * activity types, and supplies the view model keys and factory used for this activity and its
   * fragments.
   */
  public static final class ActivityCImpl extends MercuryGoApplication_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The int only selects this public overload; the activity argument is passed on but not
     * stored.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity, int marker) {
      this(singletonCImpl, activityRetainedCImpl, activity);
    }

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Four members from root providers, read through the alias accessors. The same fields sit
     * behind the get* names used by the other activity injectors, so every activity type reads the
     * same providers.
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

    /**
     * Public entry points delegate to private injectors that fill members in a fixed order.
     */
    @Override
    public void injectTutorialActivity(TutorialActivity tutorialActivity) {
      injectTutorialActivity2(tutorialActivity);
    }

    @Override
    public void injectDwApp(com.talvario.drivewell.app.DwApp dwApp) {
      injectDwApp2(dwApp);
    }

    @Override
    public void injectTabActivity(TabActivity tabActivity) {
      injectTabActivity2(tabActivity);
    }

    @Override
    public void injectAppModelActivity(AppModelActivity appModelActivity) {
      injectAppModelActivity2(appModelActivity);
    }

    /**
     * AppModelActivity's members are injected first, then DwApp's own. The image service and
     * contacts retriever are fetched again for the second injector. DwApp receives the id-15 store
     * as app user preferences and the id-18 store as crash assist preferences.
     */
    private com.talvario.drivewell.app.DwApp injectDwApp2(
        com.talvario.drivewell.app.DwApp instance) {
      AppModelActivity_MembersInjector.injectDispatcherProvider(instance, (DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectCrashConfigProvider(instance, (ConfigProvider) SingletonCImpl.getCrashConfigProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwApp_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      DwApp_MembersInjector.injectAppUserPreferences(instance, (DataStore) SingletonCImpl.getPreferenceDataStoreProvider(singletonCImpl).get());
      DwApp_MembersInjector.injectCrashAssistPreferences(instance, (DataStore) SingletonCImpl.getCrashAssistPreferencesProvider(singletonCImpl).get());
      DwApp_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the four AppModelActivity members; TabActivity has no members of its own injected here.
     */
    private TabActivity injectTabActivity2(TabActivity instance) {
      AppModelActivity_MembersInjector.injectDispatcherProvider(instance, (DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectCrashConfigProvider(instance, (ConfigProvider) SingletonCImpl.getCrashConfigProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The four AppModelActivity members, then TutorialActivity's own image download service field,
     * fetched from the same root field.
     */
    private TutorialActivity injectTutorialActivity2(TutorialActivity instance) {
      AppModelActivity_MembersInjector.injectDispatcherProvider(instance, (DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectCrashConfigProvider(instance, (ConfigProvider) SingletonCImpl.getCrashConfigProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      TutorialActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Rebuilds the key map on every call. Each KeyModule provide() value becomes a string key
     * mapped to TRUE, and LazyClassKeyMap resolves those strings to classes on lookup. The
     * ImmutableSet drops any repeated string before the builder sees it, so build() does not meet
     * duplicate keys; the set lists 37 KeyModule values, matching the expected size given to the
     * builder.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(37);
      for (String key : ImmutableSet.<String>of(AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddContactViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AlertCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChallengesListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConsentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistTipsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DwAppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FSMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCInfoDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RequestTowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StreaksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrendsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory.provide())) {
        keys.put(key, Boolean.TRUE);
      }
      return LazyClassKeyMap.of(keys.build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new builder that still needs a SavedStateHandle and ViewModelLifecycle
      // before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    // Factory for Hilt view models, keyed by the view model keys of this component
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
      // The factory reuses this builder, and each build() on it makes a new ViewModelCImpl.
      // Repositories memoized there are therefore shared only within one view-model component, not
      // across view models.
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder carrying this activity component, which fragments later
      // use for the view model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call returns a new builder; the view must be set before build().
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Per-fragment component that stores parent references. Every DwFragment subtype first receives
   * the same five base members in the same order, then any members of its intermediate and own
   * classes.
   */
  public static final class FragmentCImpl extends MercuryGoApplication_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The int only selects this public overload; the fragment argument is passed on but not
     * stored.
     */
    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam, int ignored) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentParam);
    }

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * The five DwFragment members, fetched in the same order in each fragment injector below:
     * navigator, crash assist settings service, profile manager, contacts retriever and image
     * download service.
     */
    private AboutDiscountFragment injectAboutDiscountFragment2(
        AboutDiscountFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private ActiveChallengeFragment injectActiveChallengeFragment2(
        ActiveChallengeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The five base members, then the compose base's toolbar updater, then the fragment's own
     * navigator field. That field gets the same memoized NavigatorImpl as the base navigator.
     */
    private AddContactToDeviceFlowFragment injectAddContactToDeviceFlowFragment2(
        AddContactToDeviceFlowFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      AddContactToDeviceFlowFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      return instance;
    }

    private AllChallengesFragment injectAllChallengesFragment2(AllChallengesFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Dialog fragments get only the shared navigator, none of the DwFragment members.
     */
    private BaseComposeDialogFragment injectBaseComposeDialogFragment2(
        BaseComposeDialogFragment instance) {
      BaseComposeDialogFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      return instance;
    }

    private DwFragment injectDwFragment2(DwFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The five base members plus the toolbar updater. Every compose fragment injector below adds
     * the toolbar updater in the same position.
     */
    private BaseComposeDwFragment injectBaseComposeDwFragment2(BaseComposeDwFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * caCardNavigator comes from the card navigator field, a different DoubleCheck from the base
     * navigator, so this fragment holds two distinct NavigatorImpl objects.
     */
    private com.talvario.drivewell.app.DashboardFragment injectDashboardFragment2(
        com.talvario.drivewell.app.DashboardFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      DashboardFragment_MembersInjector.injectCaCardNavigator(instance, (Navigator) SingletonCImpl.getBindCACardNavigatorProvider(singletonCImpl).get());
      return instance;
    }

    private FamilySharingDetailsFragment injectFamilySharingDetailsFragment2(
        FamilySharingDetailsFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FamilyDecisionFragment injectFamilyDecisionFragment2(FamilyDecisionFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FamilyJoinByCodeFragment injectFamilyJoinByCodeFragment2(
        FamilyJoinByCodeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FamilyInviteNewMembersFragment injectFamilyInviteNewMembersFragment2(
        FamilyInviteNewMembersFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FSMemberStreaksFragment injectFSMemberStreaksFragment2(FSMemberStreaksFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FSMemberTripsFragment injectFSMemberTripsFragment2(FSMemberTripsFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FSMemberTrendsFragment injectFSMemberTrendsFragment2(FSMemberTrendsFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FSMemberProfileFragment injectFSMemberProfileFragment2(FSMemberProfileFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FAQFragment injectFAQFragment2(FAQFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private FaqItemFragment injectFaqItemFragment2(FaqItemFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private MoreFragment injectMoreFragment2(MoreFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The five base members and the toolbar updater; no members specific to this fragment.
     */
    private CrashAssistFeedbackComposeFragment injectCrashAssistFeedbackComposeFragment2(
        CrashAssistFeedbackComposeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the five base members, even though its name suggests crash assist content.
     */
    private CrashAssistFragment injectCrashAssistFragment2(CrashAssistFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private CrashAssistInfoComposeFragment injectCrashAssistInfoComposeFragment2(
        CrashAssistInfoComposeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    private CrashAssistTowComposeFragment injectCrashAssistTowComposeFragment2(
        CrashAssistTowComposeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    private CrashAssistTipsComposeFragment injectCrashAssistTipsComposeFragment2(
        CrashAssistTipsComposeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    private CrashAssistRequirementsComposeFragment injectCrashAssistRequirementsComposeFragment2(
        CrashAssistRequirementsComposeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The public inject methods below each delegate to the matching private injector.
     */
    @Override
    public void injectDwFragment(DwFragment fragment) {
      injectDwFragment2(fragment);
    }

    @Override
    public void injectFamilyDecisionFragment(FamilyDecisionFragment fragment) {
      injectFamilyDecisionFragment2(fragment);
    }

    @Override
    public void injectFamilyInviteNewMembersFragment(FamilyInviteNewMembersFragment fragment) {
      injectFamilyInviteNewMembersFragment2(fragment);
    }

    @Override
    public void injectFSInvitationDialogFragment(FSInvitationDialogFragment fragment) {
    }

    @Override
    public void injectFamilyJoinByCodeFragment(FamilyJoinByCodeFragment fragment) {
      injectFamilyJoinByCodeFragment2(fragment);
    }

    @Override
    public void injectFamilySharingDetailsFragment(FamilySharingDetailsFragment fragment) {
      injectFamilySharingDetailsFragment2(fragment);
    }

    @Override
    public void injectFSMemberProfileFragment(FSMemberProfileFragment fragment) {
      injectFSMemberProfileFragment2(fragment);
    }

    @Override
    public void injectFSMemberStreaksFragment(FSMemberStreaksFragment fragment) {
      injectFSMemberStreaksFragment2(fragment);
    }

    @Override
    public void injectFSMemberTrendsFragment(FSMemberTrendsFragment fragment) {
      injectFSMemberTrendsFragment2(fragment);
    }

    @Override
    public void injectFSMemberTripsFragment(FSMemberTripsFragment fragment) {
      injectFSMemberTripsFragment2(fragment);
    }

    @Override
    public void injectDashboardFragment(com.talvario.drivewell.app.DashboardFragment fragment) {
      injectDashboardFragment2(fragment);
    }

    /**
     * TabFragment's injector is defined further down and fills only the five base members.
     */
    @Override
    public void injectTabFragment(TabFragment fragment) {
      injectTabFragment2(fragment);
    }

    @Override
    public void injectMoreFragment(MoreFragment fragment) {
      injectMoreFragment2(fragment);
    }

    @Override
    public void injectCrashAssistFragment(CrashAssistFragment fragment) {
      injectCrashAssistFragment2(fragment);
    }

    /**
     * The PNC injectors add marketing materials after the compose toolbar updater.
     */
    @Override
    public void injectPNCCollectionFragment(PNCCollectionFragment fragment) {
      injectPNCCollectionFragment2(fragment);
    }

    @Override
    public void injectPNCVerificationFragment(PNCVerificationFragment fragment) {
      injectPNCVerificationFragment2(fragment);
    }

    @Override
    public void injectCrashAssistInfoComposeFragment(CrashAssistInfoComposeFragment fragment) {
      injectCrashAssistInfoComposeFragment2(fragment);
    }

    @Override
    public void injectCrashAssistTipsComposeFragment(CrashAssistTipsComposeFragment fragment) {
      injectCrashAssistTipsComposeFragment2(fragment);
    }

    @Override
    public void injectCrashAssistTowComposeFragment(CrashAssistTowComposeFragment fragment) {
      injectCrashAssistTowComposeFragment2(fragment);
    }

    @Override
    public void injectCrashAssistRequirementsComposeFragment(
        CrashAssistRequirementsComposeFragment fragment) {
      injectCrashAssistRequirementsComposeFragment2(fragment);
    }

    @Override
    public void injectCrashAssistFeedbackComposeFragment(CrashAssistFeedbackComposeFragment fragment) {
      injectCrashAssistFeedbackComposeFragment2(fragment);
    }

    @Override
    public void injectAddContactToDeviceFlowFragment(AddContactToDeviceFlowFragment fragment) {
      injectAddContactToDeviceFlowFragment2(fragment);
    }

    @Override
    public void injectBaseComposeDwFragment(BaseComposeDwFragment fragment) {
      injectBaseComposeDwFragment2(fragment);
    }

    @Override
    public void injectBaseComposeDialogFragment(BaseComposeDialogFragment fragment) {
      injectBaseComposeDialogFragment2(fragment);
    }

    @Override
    public void injectTrendsFragment(TrendsFragment fragment) {
      injectTrendsFragment2(fragment);
    }

    @Override
    public void injectAboutDiscountFragment(AboutDiscountFragment fragment) {
      injectAboutDiscountFragment2(fragment);
    }

    @Override
    public void injectVehicleClassFragment(VehicleClassFragment fragment) {
      injectVehicleClassFragment2(fragment);
    }

    @Override
    public void injectStreaksFragment(StreaksFragment fragment) {
      injectStreaksFragment2(fragment);
    }

    @Override
    public void injectAllChallengesFragment(AllChallengesFragment fragment) {
      injectAllChallengesFragment2(fragment);
    }

    @Override
    public void injectActiveChallengeFragment(ActiveChallengeFragment fragment) {
      injectActiveChallengeFragment2(fragment);
    }

    @Override
    public void injectFAQFragment(FAQFragment fragment) {
      injectFAQFragment2(fragment);
    }

    @Override
    public void injectFaqItemFragment(FaqItemFragment fragment) {
      injectFaqItemFragment2(fragment);
    }

    @Override
    public void injectTermsAndConditionsViewFragment(TermsAndConditionsViewFragment fragment) {
      injectTermsAndConditionsViewFragment2(fragment);
    }

    @Override
    public void injectUserConsentFragment(UserConsentFragment fragment) {
      injectUserConsentFragment2(fragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      injectSettingsFragment2(fragment);
    }

    /**
     * Each call returns a new builder that carries this fragment component in addition to its
     * parents.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl,
          fragmentCImpl, 0);
    }

    /**
     * Delegates to the owning activity, so fragments use the activity's view model keys and get a
     * new factory on every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Only the five base members.
     */
    private TabFragment injectTabFragment2(TabFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The five base members, the toolbar updater, then marketing materials for the PNC collection
     * fragment itself.
     */
    private PNCCollectionFragment injectPNCCollectionFragment2(PNCCollectionFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      PNCCollectionFragment_MembersInjector.injectMarketingMaterialsManager(instance, (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same sequence as the PNC collection injector, applied through PNCVerificationFragment's own
     * injector for the last member.
     */
    private PNCVerificationFragment injectPNCVerificationFragment2(PNCVerificationFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      PNCVerificationFragment_MembersInjector.injectMarketingMaterialsManager(instance, (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the five base members; the trends service is reached through TrendsViewModel, not
     * through injection.
     */
    private TrendsFragment injectTrendsFragment2(TrendsFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the five base members; vehicle data reaches the fragment through VehicleClassViewModel.
     */
    private VehicleClassFragment injectVehicleClassFragment2(VehicleClassFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the five base members.
     */
    private StreaksFragment injectStreaksFragment2(StreaksFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the five base members.
     */
    private TermsAndConditionsViewFragment injectTermsAndConditionsViewFragment2(
        TermsAndConditionsViewFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the five base members; consent data reaches the fragment through ConsentViewModel.
     */
    private UserConsentFragment injectUserConsentFragment2(UserConsentFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the five base members; settings values reach the fragment through SettingsViewModel.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }
  }

  /**
   * View component with no bindings of its own; it stores parent references only.
   */
  public static final class ViewCImpl extends MercuryGoApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The int only selects this public overload; the view is passed on but not stored.
     */
    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam, int ignored) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, viewParam);
    }

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * View-with-fragment component with no bindings. Its four parent fields are declared after the
   * constructors, which Java allows.
   */
  public static final class ViewWithFragmentCImpl extends MercuryGoApplication_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The int only selects this public overload; the view is passed on but not stored.
     */
    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam, int ignored) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, viewParam);
    }

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;
  }

  /**
   * Requires a Service before build(). Each build() returns a new ServiceCImpl tied to the root.
   */
  public static final class ServiceCBuilder implements MercuryGoApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl, int ignored) {
      this(singletonCImpl);
    }

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Throws NullPointerException on null. A later call replaces the stored service.
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public MercuryGoApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service, 0);
    }
  }

  /**
   * Requires both a SavedStateHandle and a ViewModelLifecycle. Neither field is cleared by
   * build(), so a builder reused without new values hands the previous handle and lifecycle to the
   * next component.
   */
  public static final class ViewModelCBuilder implements MercuryGoApplication_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int ignored) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Throws NullPointerException on null; the handle ends up in the new component's
      // savedStateHandle field.
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Throws NullPointerException on null. The value is passed into the ViewModelCImpl
      // constructor.
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both requirements are checked in order; a missing handle is reported before a missing
     * lifecycle. Every successful call creates a new ViewModelCImpl with a new TrendsModule.
     */
    @Override
    public MercuryGoApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new TrendsModule(), savedStateHandle,
          viewModelLifecycle, 0);
    }
  }
  /**
   * Requires a SavedStateHandleHolder; each build() makes a new retained component with its own
   * lifecycle.
   */
  public static final class ActivityRetainedCBuilder
      implements MercuryGoApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, int marker) {
      this(singletonCImpl);
    }

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Throws NullPointerException on null.
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MercuryGoApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder, 0);
    }
  }

  /**
   * Requires the Activity; the resulting component keeps only the parent references.
   */
  public static final class ActivityCBuilder implements MercuryGoApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int marker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public MercuryGoApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called. Each call creates a new
      // ActivityCImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity, 0);
    }
  }

  /**
   * Requires the Fragment; the resulting component keeps only the parent references.
   */
  public static final class FragmentCBuilder implements MercuryGoApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, int marker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public MercuryGoApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called. Each call creates a new
      // FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment, 0);
    }
  }

  /**
   * Requires the View; each build() returns a new component that also carries the fragment
   * component.
   */
  public static final class ViewWithFragmentCBuilder implements MercuryGoApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int marker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public MercuryGoApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view,
          0);
    }
  }

  /**
   * Requires the View; each build() returns a new ViewCImpl with the root, retained and activity
   * references.
   */
  public static final class ViewCBuilder implements MercuryGoApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, int marker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public MercuryGoApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view, 0);
    }
  }
}
