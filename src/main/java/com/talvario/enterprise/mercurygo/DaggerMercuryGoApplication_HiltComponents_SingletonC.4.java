package com.talvario.enterprise.mercurygo;

import com.talvario.drivewell.common.data.service.ProfileFieldService;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.alertCards.domain.GetTagPropertiesUseCase;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService;
import com.talvario.drivewell.features.crashAssist.domain.EmergencyContactsUseCase;
import com.talvario.drivewell.features.crashAssist.domain.GetUserCAFeedbackUseCase;
import com.talvario.drivewell.features.crashAssist.domain.PNCVerificationUseCase;
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase;
import com.talvario.drivewell.features.crashAssist.domain.UpdateUserCAFeedbackUseCase;
import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepositoryImpl;
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepositoryImpl_MembersInjector;
import com.talvario.drivewell.features.ecoscore.domain.EcoScoreDataStoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetProfileUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetUserDrivingScoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleEcoScoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleListUseCase;
import com.talvario.drivewell.features.ecoscore.domain.UpdateVehicleUseCase;
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepositoryImpl;
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepositoryImpl_MembersInjector;
import com.talvario.drivewell.features.userConsent.domain.GetLocalConsentsUseCase;
import com.talvario.drivewell.features.userConsent.domain.GetUserConsentUseCase;
import com.talvario.drivewell.features.userConsent.domain.UpdateUserConsentUseCase;
import com.talvario.sdk.PassThruRequester;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

// Generated Hilt component: the view-model component wires view models, their providers
// and use cases.
public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {

    /**
     * Holds one provider per view model plus the providers behind the consent and eco score
     * repositories. Singleton-level dependencies are reached through singletonCImpl rather than
     * stored here.
     */
    public static final class ViewModelCImpl extends MercuryGoApplication_HiltComponents.ViewModelC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Lets this component be handed to SwitchingProvider as its viewModelCImpl argument, just
         * as the outer components are.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        private javax.inject.Provider aboutDiscountViewModelProvider;

        private javax.inject.Provider activeChallengeViewModelProvider;

        private javax.inject.Provider addContactViewModelProvider;

        private javax.inject.Provider alertCardViewModelProvider;

        private javax.inject.Provider appModelActivityViewModelProvider;

        /**
         * Read by updateUserConsentUseCase(), so the consent use case gets its repository through
         * this component's binding.
         */
        private javax.inject.Provider bindsConsentRepositoryProvider;

        /**
         * Read by updateVehicleUseCase(); it must be set before that method is first called.
         */
        private javax.inject.Provider bindsEcoScoreRepositoryProvider2;

        private javax.inject.Provider challengeDashViewModelProvider;

        private javax.inject.Provider challengesListViewModelProvider;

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
         * Together with provideConsentTitleListProvider, feeds injectConsentRepositoryImpl. Each
         * injection calls get() again, so a repository receives whatever list the provider returns
         * at that moment.
         */
        private javax.inject.Provider provideConsentMandatoryListProvider;

        private javax.inject.Provider provideConsentTitleListProvider;

        /**
         * Read by injectEcoScoreRepositoryImpl only when a repository is injected, not when this
         * component is built.
         */
        private javax.inject.Provider provideEcoScoreDataManagerProvider;

        private javax.inject.Provider requestTowViewModelProvider;

        private javax.inject.Provider settingsViewModelProvider;

        private javax.inject.Provider streaksViewModelProvider;

        private javax.inject.Provider trendsViewModelProvider;

        private javax.inject.Provider vehicleClassViewModelProvider;

        /**
         * Fills the fields of an instance that already exists and returns that same instance, so
         * callers can chain on it. The two lists come from this component, while the
         * PassThruRequester comes from the singleton component. Any of these providers still unset
         * at call time fails here with a NullPointerException.
         */
        private ConsentRepositoryImpl injectConsentRepositoryImpl(
                ConsentRepositoryImpl consentRepositoryImpl) {
            ConsentRepositoryImpl_MembersInjector.injectLocalConsentList(consentRepositoryImpl,
                    (List) provideConsentTitleListProvider.get());
            ConsentRepositoryImpl_MembersInjector.injectLocalConsentMandatoryList(
                    consentRepositoryImpl, (List) provideConsentMandatoryListProvider.get());
            ConsentRepositoryImpl_MembersInjector.injectPassThruRequester(consentRepositoryImpl,
                    (PassThruRequester) SingletonCImpl.getPassThruRequesterProvider(singletonCImpl).get());
            return consentRepositoryImpl;
        }

        /**
         * Same pattern as injectConsentRepositoryImpl: the requester comes from the singleton
         * level and the data store manager from this component. The argument is updated in place
         * and returned.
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
         * Builds a new use case on every call; nothing here caches it. All four dependencies come
         * from singleton-level providers, so separate instances still share whatever those
         * providers return.
         */
        private PNCVerificationUseCase pNCVerificationUseCase() {
            return new PNCVerificationUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(), (PhoneNumberCollectionService) SingletonCImpl.getBindPhoneNumberCollectionServiceProvider(singletonCImpl).get(), (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get(), (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
        }

        /**
         * A new instance on every call, needing only the dispatcher and the phone number
         * collection service.
         */
        private RequestPNCVerificationUseCase requestPNCVerificationUseCase() {
            return new RequestPNCVerificationUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(), (PhoneNumberCollectionService) SingletonCImpl.getBindPhoneNumberCollectionServiceProvider(singletonCImpl).get());
        }

        private UpdateUserCAFeedbackUseCase updateUserCAFeedbackUseCase() {
            return new UpdateUserCAFeedbackUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(), (ProfileFieldService) SingletonCImpl.getBindProfileFieldServiceProvider(singletonCImpl).get());
        }

        /**
         * The repository is resolved on each call through the view-model-level binding, not
         * fetched from the singleton component.
         */
        private UpdateUserConsentUseCase updateUserConsentUseCase() {
            return new UpdateUserConsentUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        private UpdateVehicleUseCase updateVehicleUseCase() {
            return new UpdateVehicleUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        /**
         * The static access methods expose the private factory and injection methods to code
         * outside this class. Each one only delegates, so it has the same per-call creation
         * behaviour as the method it wraps.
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
         * Forwards to injectConsentRepositoryImpl; the returned object is the same instance that
         * was passed in.
         */
        public static ConsentRepositoryImpl accessInjectConsentRepositoryImpl(ViewModelCImpl impl,
                ConsentRepositoryImpl consentRepositoryImpl) {
            return impl.injectConsentRepositoryImpl(consentRepositoryImpl);
        }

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
         * No view model here uses assisted injection, so this is always an empty immutable map.
         */
        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.<String, Object>of();
        }

        /**
         * Keys are the fully qualified class names of the view models, so renaming or moving a
         * class without updating its key makes the lookup miss. ImmutableMap rejects null values,
         * so every provider field must be assigned before this is called. It also throws on
         * duplicate keys. The 37 passed to builderWithExpectedSize matches the 37 put calls and is
         * only a sizing hint; adding an entry still works, but the number should follow. Insertion
         * order is kept in the built map.
         */
        @Override
        public Map<String, javax.inject.Provider> getHiltViewModelMap() {
            return ImmutableMap.<String, javax.inject.Provider>builderWithExpectedSize(37).put("com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel", aboutDiscountViewModelProvider).put("com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeViewModel", activeChallengeViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactViewModel", addContactViewModelProvider).put("com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel", alertCardViewModelProvider).put("com.talvario.drivewell.app.AppModelActivityViewModel", appModelActivityViewModelProvider).put("com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashViewModel", challengeDashViewModelProvider).put("com.talvario.drivewell.features.challenges.ui.list.ChallengesListViewModel", challengesListViewModelProvider).put("com.talvario.drivewell.features.userConsent.ui.viewmodel.ConsentViewModel", consentViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel", contactViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.card.CrashAssistCardViewModel", crashAssistCardViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialogViewModel", crashAssistFeedbackDialogViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackViewModel", crashAssistFeedbackViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoViewModel", crashAssistInfoViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsViewModel", crashAssistRequirementsViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsViewModel", crashAssistTipsViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.CrashAssistanceViewModel", crashAssistanceViewModelProvider).put("com.talvario.drivewell.app.DashboardViewModel", dashboardViewModelProvider).put("com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel", discountCardViewModelProvider).put("com.talvario.drivewell.app.DwAppViewModel", dwAppViewModelProvider).put("com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel", ecoScoreViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel", fSDetailedViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel", fSMapViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel", familyDecisionViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel", familyInviteNewMembersViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel", familyJoinViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel", familySharingDashboardViewModelProvider).put("com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel", familySharingDetailsViewModelProvider).put("com.talvario.drivewell.app.MoreViewModel", moreViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionViewModel", pNCCollectionViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogViewModel", pNCInfoDialogViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogViewModel", pNCVerificationSuccessDialogViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationViewModel", pNCVerificationViewModelProvider).put("com.talvario.drivewell.features.crashAssist.ui.assistance.tow.RequestTowViewModel", requestTowViewModelProvider).put("com.talvario.drivewell.app.SettingsViewModel", settingsViewModelProvider).put("com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel", streaksViewModelProvider).put("com.talvario.drivewell.features.trends.domain.TrendsViewModel", trendsViewModelProvider).put("com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel", vehicleClassViewModelProvider).build();
        }

        /**
         * One provider class shared by many bindings. Instances differ only in id, and each
         * carries all three component levels, so any binding can reach the singleton,
         * activity-retained or view-model dependencies.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            /**
             * Fixed at construction; it is the only per-instance value besides the component
             * references.
             */
            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

        }
    }
}
