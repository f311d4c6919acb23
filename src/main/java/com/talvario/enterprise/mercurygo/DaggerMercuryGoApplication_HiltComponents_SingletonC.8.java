package com.talvario.enterprise.mercurygo;

import android.app.Service;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import com.talvario.drivewell.app.CrashAssistFragment;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.app.DwFragment_MembersInjector;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.MoreFragment;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.app.TabFragment;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.ui.BaseComposeDialogFragment;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment_MembersInjector;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeFragment;
import com.talvario.drivewell.features.challenges.ui.list.AllChallengesFragment;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactToDeviceFlowFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.CrashAssistTowComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragment;
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragment_MembersInjector;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragment;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragment_MembersInjector;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberStreaksFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTrendsFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment;
import com.talvario.drivewell.features.faq.ui.FAQFragment;
import com.talvario.drivewell.features.faq.ui.FaqItemFragment;
import com.talvario.drivewell.features.streaks.ui.details.StreaksFragment;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.features.trends.ui.TrendsFragment;
import com.talvario.drivewell.features.userConsent.ui.presentation.UserConsentFragment;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import java.util.Objects;
import dagger.internal.Preconditions;

/**
 * Holds the component implementations and builders for each Hilt scope. Every nested component
 * keeps references to the components above it, and bindings it does not own are reached through
 * them.
 */
public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {
  /**
   * Fragment-level component. Each public inject method hands the fragment to a private method
   * that sets its fields and returns the same instance.
   */
  public static final class FragmentCImpl extends MercuryGoApplication_HiltComponents.FragmentC {
    /**
     * Self-reference, so the child builder below can receive this component under the same
     * field-style name as its ancestors.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * The overrides below only delegate. To add a fragment, it needs both an override here and a
     * private method that sets the fields of every class in its hierarchy.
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

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The builder gets all four enclosing components, so a view component can resolve
      // singleton-, activity-retained-, activity- and fragment-scoped bindings. A new builder is
      // returned on every call. The trailing 0 selects the public constructor and is not otherwise
      // used.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl,
          fragmentCImpl, 0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments take their ViewModel factory source from the owning activity component rather
      // than keeping their own.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * TabFragment receives only the five DwFragment fields, in the same order as the other
     * DwFragment subclasses.
     */
    private TabFragment injectTabFragment2(TabFragment instance) {
      // Each accessor returns a provider whose value is cast to the field type. A binding of the
      // wrong type fails here with ClassCastException during injection, not at construction. get()
      // runs once per field per injection. Whether the same object comes back each time depends on
      // the binding's scope, not on this method.
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      // Unlike the four fields above, this one is read from getImageDownloadServiceImplProvider
      // rather than a Bind accessor. Changing which type is bound for ImageDownloadService
      // elsewhere does not reach this line.
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fields are set from the base class downward: DwFragment, then BaseComposeDwFragment, then
     * PNCCollectionFragment's own. Keeping this order means subclass injection never runs before
     * the inherited fields are set.
     */
    private PNCCollectionFragment injectPNCCollectionFragment2(PNCCollectionFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      // This field belongs to BaseComposeDwFragment, so every compose-based fragment needs this
      // line after the five DwFragment lines.
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      // The marketing manager goes through PNCCollectionFragment's own injector, because the field
      // is declared on that class, not on a base class.
      PNCCollectionFragment_MembersInjector.injectMarketingMaterialsManager(instance, (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same three-level order as PNCCollectionFragment. The last field is set through
     * PNCVerificationFragment's injector because that class declares its own copy.
     */
    private PNCVerificationFragment injectPNCVerificationFragment2(PNCVerificationFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      // Fetched from the same singleton-component provider as in PNCCollectionFragment. Whether
      // both fragments share one instance depends on that binding's scope.
      PNCVerificationFragment_MembersInjector.injectMarketingMaterialsManager(instance, (MarketingMaterialsManager) SingletonCImpl.getMarketingMaterialsManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * This method and the ones after it set exactly the five DwFragment fields. If DwFragment
     * gains an injected field, every one of these methods needs a matching line, or that field
     * stays unset for the fragment.
     */
    private TrendsFragment injectTrendsFragment2(TrendsFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private VehicleClassFragment injectVehicleClassFragment2(VehicleClassFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private StreaksFragment injectStreaksFragment2(StreaksFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private TermsAndConditionsViewFragment injectTermsAndConditionsViewFragment2(
        TermsAndConditionsViewFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private UserConsentFragment injectUserConsentFragment2(UserConsentFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Ancestor components; all singleton-level providers above are reached through this reference.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;
  }

  /**
   * View component created inside a fragment. It keeps references to all four enclosing
   * components.
   */
  public static final class ViewWithFragmentCImpl extends MercuryGoApplication_HiltComponents.ViewWithFragmentC {
    /**
     * Self-reference, kept in the same pattern as the other components.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The int is never read. It only gives this public constructor a signature distinct from the
     * private one. Callers in this file pass 0.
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
   * Builder for the service-scoped component. The service must be supplied before build().
   */
  public static final class ServiceCBuilder implements MercuryGoApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Not final, because it is assigned after construction. A second call to service() replaces
     * the earlier value.
     */
    private Service service;

    /**
     * The int is never read and only separates this public constructor from the private one.
     */
    public ServiceCBuilder(SingletonCImpl singletonCImpl, int ignored) {
      this(singletonCImpl);
    }

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected here with NullPointerException at the call, rather than later
      // during build().
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public MercuryGoApplication_HiltComponents.ServiceC build() {
      // build() runs BuilderChecks.checkSet on the service before constructing the component. The
      // component is created only once that check returns.
      Preconditions.checkBuilderRequirement(Service.class, service);
      // The trailing 0 selects ServiceCImpl's public constructor and carries no value.
      return new ServiceCImpl(singletonCImpl, service, 0);
    }
  }

  /**
   * Builder for the ViewModel-scoped component. It collects a SavedStateHandle and a
   * ViewModelLifecycle on top of the singleton and activity-retained components.
   */
  public static final class ViewModelCBuilder implements MercuryGoApplication_HiltComponents.ViewModelC.Builder {
    /**
     * Both collected values start null and are set only through the setters below. Each setter
     * replaces any earlier value.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The int is never read and only gives the public constructor a separate signature.
     */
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
      // A null handle throws NullPointerException immediately, so a stored value is never null
      // once set.
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Same null rejection as savedStateHandle. The lifecycle must be non-null when passed.
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }
  }
}
