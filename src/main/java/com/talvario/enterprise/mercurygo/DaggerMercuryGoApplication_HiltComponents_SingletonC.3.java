package com.talvario.enterprise.mercurygo;

import B4.j_2;

import C4.k_2;
import android.app.Service;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import com.talvario.drivewell.common.data.service.ProfileFieldService;
import com.talvario.drivewell.common.util.DispatcherProvider;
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

import app.work.state.f_2;

import app.sensor.G7;

public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {

    public static final class ServiceCImpl extends MercuryGoApplication_HiltComponents.ServiceC {
        /**
         * Self-reference held as a field, matching activityRetainedCImpl and viewModelCImpl, which
         * are passed to providers and builders.
         */
        private final ServiceCImpl serviceCImpl = this;
        private final SingletonCImpl singletonCImpl;

        /**
         * marker is never read. The extra int only gives the public constructor a signature
         * distinct from the private two-argument one.
         */
        public ServiceCImpl(SingletonCImpl impl, Service service, int marker) {
            this(impl, service);
        }

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * initialize runs inside the constructor, so the lifecycle provider is set before any caller
     * can reach getActivityRetainedLifecycle.
     */
    public static final class ActivityRetainedCImpl extends MercuryGoApplication_HiltComponents.ActivityRetainedC {
        private javax.inject.Provider provideActivityRetainedLifecycleProvider;
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        private final SingletonCImpl singletonCImpl;

        public ActivityRetainedCImpl(SingletonCImpl impl, k_2 module, int marker) {
            this(impl, module);
        }

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, k_2 module) {
            this.singletonCImpl = singletonCImpl;
            initialize(module);
        }

        private void initialize(k_2 module) {
            SwitchingProvider provider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0);
            provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new F4.f_2(provider));
        }

        @Override
        public A4.a_2 activityComponentBuilder() {
            // Every call returns a new builder bound to this retained component.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, 0);
        }

        @Override
        public x4.a_2 getActivityRetainedLifecycle() {
            // The cast holds only because id 0 produces a j_2 that is assignable to x4.a_2. Any
            // other id would throw AssertionError before reaching the cast.
            return (x4.a_2) provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Resolves a binding by its id; this component defines id 0 only.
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
                // Only id 0 is handled. Any other id throws AssertionError when get() is called,
                // not when the provider is constructed, so a wrong id goes unnoticed until first
                // use.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Each call builds a new j_2. Whether callers share one instance depends only on
                // the wrapping applied in initialize.
                return (T) new j_2();
            }
        }
    }

    /**
     * Holds one provider field per view model and per repository or list binding. All of them are
     * assigned in initialize during construction.
     */
    public static final class ViewModelCImpl extends MercuryGoApplication_HiltComponents.ViewModelC {
        private javax.inject.Provider aboutDiscountViewModelProvider;
        private javax.inject.Provider activeChallengeViewModelProvider;
        private javax.inject.Provider addContactViewModelProvider;
        private javax.inject.Provider alertCardRepositoryImplProvider;
        private javax.inject.Provider alertCardViewModelProvider;
        private javax.inject.Provider appModelActivityViewModelProvider;
        private javax.inject.Provider bindsConsentRepositoryProvider;
        private javax.inject.Provider bindsEcoScoreRepositoryProvider;
        private javax.inject.Provider bindsEcoScoreRepositoryProvider2;
        private javax.inject.Provider challengeDashViewModelProvider;
        private javax.inject.Provider challengesListViewModelProvider;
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
        private javax.inject.Provider provideConsentMandatoryListProvider;
        private javax.inject.Provider provideConsentTitleListProvider;
        private javax.inject.Provider provideEcoScoreDataManagerProvider;
        private javax.inject.Provider requestTowViewModelProvider;
        private javax.inject.Provider settingsViewModelProvider;
        private javax.inject.Provider streaksViewModelProvider;
        private javax.inject.Provider trendsViewModelProvider;
        private javax.inject.Provider vehicleClassViewModelProvider;
        private final ViewModelCImpl viewModelCImpl = this;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final SavedStateHandle savedStateHandle;
        private final TrendsModule trendsModule;

        /**
         * The trailing int is not read; it only keeps this public signature apart from the private
         * constructor.
         */
        public ViewModelCImpl(SingletonCImpl impl, ActivityRetainedCImpl activityRetainedImpl, TrendsModule module,
                SavedStateHandle savedStateHandle, x4.b params, int marker) {
            this(impl, activityRetainedImpl, module, savedStateHandle, params);
        }

        private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                TrendsModule trendsModule, SavedStateHandle savedStateHandle, x4.b params) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandle;
            this.trendsModule = trendsModule;
            initialize(trendsModule, savedStateHandle, params);
        }

        /**
         * Static accessors like this one give code outside this class access to the private
         * factories and fields. Each call to a use-case accessor builds a fresh use case.
         */
        public static UpdateUserConsentUseCase getUpdateUserConsentUseCase(ViewModelCImpl impl) {
            return impl.updateUserConsentUseCase();
        }

        public static UpdateVehicleUseCase getUpdateVehicleUseCase(ViewModelCImpl impl) {
            return impl.updateVehicleUseCase();
        }

        /**
         * Returns the wrapped provider itself, not its value, so the caller decides when get()
         * runs.
         */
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
         * fetched from the singleton component at call time. f_2.y receives the context before the
         * services are fetched, and its return value is not kept.
         */
        private ChallengeUseCase challengeUseCase() {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            f_2.y(context);
            ChallengesService service = (ChallengesService) SingletonCImpl.getChallengeServiceProvider(singletonCImpl).get();
            UserManager manager = (UserManager) SingletonCImpl.getUserManagerProvider(singletonCImpl).get();
            return new ChallengeUseCase(context, service, manager);
        }

        /**
         * The create, get, update and local consent use cases all read this same
         * bindsConsentRepositoryProvider field.
         */
        private ConsentDataStoreUseCase consentDataStoreUseCase() {
            return new ConsentDataStoreUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        /**
         * CreateUserCAFeedbackUseCase and GetUserCAFeedbackUseCase take the same three singleton
         * dependencies in the same order.
         */
        private CreateUserCAFeedbackUseCase createUserCAFeedbackUseCase() {
            return new CreateUserCAFeedbackUseCase((DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get(),
                    (ProfileFieldService) SingletonCImpl.getBindProfileFieldServiceProvider(singletonCImpl).get(),
                    (CrashAssistDataStoreManager) SingletonCImpl.getBindCrashAssistDataStoreManagerProvider(singletonCImpl).get());
        }

        private CreateUserConsentUseCase createUserConsentUseCase() {
            return new CreateUserConsentUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        private CreateVehicleUseCase createVehicleUseCase() {
            return new CreateVehicleUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        public static ChallengeUseCase getChallengeUseCase(ViewModelCImpl impl) {
            return impl.challengeUseCase();
        }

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
         * its provider is passed on wrapped by F4.b.a.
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

        private FetchFamilySharingUserUseCase fetchFamilySharingUserUseCase() {
            return new FetchFamilySharingUserUseCase((FamliySharingSDKService) SingletonCImpl.getFamilySharingServiceProvider(singletonCImpl).get());
        }

        /**
         * A new StreaksService is created along with each use case rather than taken from the
         * singleton component. As a result, no two FetchStreaksUseCase instances share a service.
         */
        private FetchStreaksUseCase fetchStreaksUseCase() {
            return new FetchStreaksUseCase(new StreaksService());
        }

        public static CreateUserConsentUseCase getCreateUserConsentUseCase(ViewModelCImpl impl) {
            return impl.createUserConsentUseCase();
        }

        private GetLocalConsentsUseCase getLocalConsentsUseCase() {
            return new GetLocalConsentsUseCase((ConsentRepository) bindsConsentRepositoryProvider.get());
        }

        private GetProfileUseCase getProfileUseCase() {
            return new GetProfileUseCase((EcoScoreRepository) bindsEcoScoreRepositoryProvider2.get());
        }

        private GetTagPropertiesUseCase getTagPropertiesUseCase() {
            // bindsEcoScoreRepositoryProvider yields the alert-card repository built from id 4;
            // the eco-score use cases read bindsEcoScoreRepositoryProvider2 instead.
            return new GetTagPropertiesUseCase((AlertCardRepository) bindsEcoScoreRepositoryProvider.get());
        }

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
         * This must run before any use-case factory in this class. Those factories call get() on
         * bindsConsentRepositoryProvider, bindsEcoScoreRepositoryProvider or
         * bindsEcoScoreRepositoryProvider2, and those fields stay null until they are assigned
         * here. Every provider receives the same three component references and differs only in
         * its int id, so the id alone tells them apart. Ids are not assigned in field order: 4
         * comes before 3, then 10, 11 and 9 before 8, and 25 and 24 before 23.
         */
        private void initialize(TrendsModule module, SavedStateHandle savedStateHandle, x4.b params) {
            aboutDiscountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 0);
            activeChallengeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 1);
            addContactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    2);
            // The raw id 4 provider is kept both in alertCardRepositoryImplProvider and in the
            // local variable that is wrapped on the next lines.
            SwitchingProvider provider = (SwitchingProvider) (alertCardRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
                    activityRetainedCImpl, viewModelCImpl, 4));
            Object sentinel = dagger.internal.DoubleCheck.c;
            // Despite its name, this field wraps the id 4 provider held in
            // alertCardRepositoryImplProvider, and getTagPropertiesUseCase casts its value to
            // AlertCardRepository. The eco-score repository is wired into
            // bindsEcoScoreRepositoryProvider2 further down.
            bindsEcoScoreRepositoryProvider = dagger.internal.DoubleCheck.provider(G7.w(provider));
            alertCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    3);
            appModelActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 5);
            challengeDashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 6);
            challengesListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 7);
            // Ids 10 and 11 are wrapped twice, first by F4.f_2 and then by F4.b.b. This is the
            // same pattern used for the activity-retained lifecycle provider.
            SwitchingProvider provider1 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    10);
            provideConsentTitleListProvider = dagger.internal.DoubleCheck.provider(new F4.f_2(provider1));
            SwitchingProvider provider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl,
                    11);
            provideConsentMandatoryListProvider = dagger.internal.DoubleCheck.provider(new F4.f_2(provider2));
            // The assignment inside the call stores the raw id 9 provider in
            // consentRepositoryImplProvider. Only the wrapped form goes into
            // bindsConsentRepositoryProvider, which is the field all consent use cases read.
            bindsConsentRepositoryProvider = dagger.internal.DoubleCheck.provider(G7.w(consentRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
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
            provideEcoScoreDataManagerProvider = dagger.internal.DoubleCheck.provider(new F4.f_2(provider3));
            // Same split as for consent: the raw id 24 provider goes to
            // ecoScoreRepositoryImplProvider, and the wrapped one to
            // bindsEcoScoreRepositoryProvider2.
            bindsEcoScoreRepositoryProvider2 = dagger.internal.DoubleCheck.provider(G7.w(ecoScoreRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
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
    }
}
