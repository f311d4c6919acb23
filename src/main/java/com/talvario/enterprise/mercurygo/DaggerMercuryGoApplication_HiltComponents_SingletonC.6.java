package com.talvario.enterprise.mercurygo;
import A4.e_2;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.AppModelActivity_MembersInjector;
import com.talvario.drivewell.app.DashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.DwAppViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.DwApp_MembersInjector;
import com.talvario.drivewell.app.DwFragment_MembersInjector;
import com.talvario.drivewell.app.MoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.app.TabActivity;
import com.talvario.drivewell.app.TutorialActivity;
import com.talvario.drivewell.app.TutorialActivity_MembersInjector;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.ui.BaseComposeDialogFragment;
import com.talvario.drivewell.common.ui.BaseComposeDialogFragment_MembersInjector;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment_MembersInjector;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeFragment;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.challenges.ui.list.AllChallengesFragment;
import com.talvario.drivewell.features.challenges.ui.list.ChallengesListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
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
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;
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
import com.google.common.collect.ImmutableSet;
import java.util.Set;

/*
 * Generated Dagger component for the singleton scope: activity, view and fragment
 * component implementations with the members-injection helpers they use.
 */
public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {

  /**
   * Fragment-scoped component. It takes no state of its own beyond references to the singleton,
   * retained and activity components that created it, and resolves every binding through the
   * singleton component.
   */
  public static final class FragmentCImpl extends MercuryGoApplication_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Only the parent components are kept; the fragment passed in is not stored, so nothing here
     * holds the fragment after construction.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fills only the fields inherited from DwFragment, in the same order as the other DwFragment
     * subclasses below. A field added to DwFragment has to be added to each of these methods.
     */
    private AboutDiscountFragment injectAboutDiscountFragment2(
        AboutDiscountFragment instance) {
      // Each cast is where a provider bound to an incompatible type fails, with a
      // ClassCastException at injection time rather than at build time.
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
     * Inherited fields are injected before the subclass's own, going from the base class down:
     * DwFragment, then BaseComposeDwFragment, then AddContactToDeviceFlowFragment.
     */
    private AddContactToDeviceFlowFragment injectAddContactToDeviceFlowFragment2(
        AddContactToDeviceFlowFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      // Set only for BaseComposeDwFragment subclasses; the plain DwFragment methods in this class
      // never inject a toolbar updater.
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      // Runs after the inherited DwFragment and BaseComposeDwFragment injections, so this class's
      // own navigator field is filled last. The provider is called again here rather than reusing
      // the earlier result, so whether both fields hold the same object depends on how that
      // provider is scoped.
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
     * Injects just the navigator; unlike the DwFragment subclasses it receives none of the
     * DwFragment services.
     */
    private BaseComposeDialogFragment injectBaseComposeDialogFragment2(
        BaseComposeDialogFragment instance) {
      BaseComposeDialogFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      return instance;
    }
  }

  /**
   * Activity-scoped component. It is the parent passed to every fragment and view component it
   * builds, so those share its singleton and retained references.
   */
  public static final class ActivityCImpl extends MercuryGoApplication_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The public inject methods return nothing; each delegates to a private method that fills the
     * fields and returns the same instance.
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
     * Fills the fields DwApp inherits from AppModelActivity first, then DwApp's own.
     * ImageDownloadService and DeviceContactsRetriever are fetched twice, once for each level,
     * because each class declares its own field.
     */
    private com.talvario.drivewell.app.DwApp injectDwApp2(
        com.talvario.drivewell.app.DwApp instance) {
      AppModelActivity_MembersInjector.injectDispatcherProvider(instance, (DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectCrashConfigProvider(instance, (ConfigProvider) SingletonCImpl.getCrashConfigProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwApp_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      // Both preference stores are cast to the raw DataStore type, so swapping the user-preference
      // provider with the crash-assist one below would still compile and would only show up as
      // wrong data at runtime.
      DwApp_MembersInjector.injectAppUserPreferences(instance, (DataStore) SingletonCImpl.getPreferenceDataStoreProvider(singletonCImpl).get());
      DwApp_MembersInjector.injectCrashAssistPreferences(instance, (DataStore) SingletonCImpl.getCrashAssistPreferencesProvider(singletonCImpl).get());
      DwApp_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Injects only the four AppModelActivity fields; TabActivity receives nothing of its own here.
     */
    private TabActivity injectTabActivity2(TabActivity instance) {
      AppModelActivity_MembersInjector.injectDispatcherProvider(instance, (DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectCrashConfigProvider(instance, (ConfigProvider) SingletonCImpl.getCrashConfigProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * TutorialActivity declares its own ImageDownloadService field, so the service is requested
     * twice: once for the inherited field and once for this one.
     */
    private TutorialActivity injectTutorialActivity2(TutorialActivity instance) {
      AppModelActivity_MembersInjector.injectDispatcherProvider(instance, (DispatcherProvider) SingletonCImpl.getBindDispatcherProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectCrashConfigProvider(instance, (ConfigProvider) SingletonCImpl.getCrashConfigProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      AppModelActivity_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      // A separate provider call from the one above; the two fields only share an object if that
      // provider hands out one instance.
      TutorialActivity_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    @Override
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of rejects a null key with a NullPointerException and silently keeps only the
      // first of any duplicate keys. A view model whose key is not in this list is absent from the
      // set handed to the factory below, so a new one must be added here as well as declared.
      return ImmutableSet.<String>of(AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActiveChallengeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddContactViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AlertCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppModelActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChallengeDashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChallengesListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConsentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistFeedbackDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistRequirementsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistTipsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DwAppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FSMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCCollectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCInfoDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PNCVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RequestTowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StreaksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrendsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public A4.f_2 getViewModelComponentBuilder() {
      // Returns a new builder on every call; it carries only the singleton and retained parents,
      // not this activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    // Factory for Hilt view models, keyed by the view model keys of this component
    @Override
    public B4.c_2 getHiltInternalFactoryFactory() {
      // Both the key set and the builder are created anew on every call; nothing here is cached
      // between calls.
      Set<String> viewModelKeys = getViewModelKeys();
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return new B4.c_2(viewModelKeys, builder);
    }

    /**
     * Passes this activity component as the parent, so every fragment component built from it
     * injects from the same singleton and retained components as this activity.
     */
    @Override
    public A4.c_2 fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * A new builder on every call, with this activity component as its parent, the same as for
     * fragments.
     */
    @Override
    public e_2 viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * View-scoped component. Like the fragment component it keeps only its parent references and
   * resolves nothing on its own.
   */
  public static final class ViewCImpl extends MercuryGoApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The view passed in is not kept; only the three parent components are stored.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }
}
