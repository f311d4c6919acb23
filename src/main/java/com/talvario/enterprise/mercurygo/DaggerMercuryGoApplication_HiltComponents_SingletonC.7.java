package com.talvario.enterprise.mercurygo;
import com.talvario.drivewell.app.CrashAssistFragment;
import com.talvario.drivewell.app.DashboardFragment_MembersInjector;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.app.DwFragment_MembersInjector;
import com.talvario.drivewell.app.MoreFragment;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment_MembersInjector;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.CrashAssistTowComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackComposeFragment;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;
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

/**
 * Holds the per-fragment member injection for the singleton component. Every fragment here has its
 * members set from bindings owned by the singleton component.
 */
public final class DaggerMercuryGoApplication_HiltComponents_SingletonC {
  /**
   * Injects fragment members. Each injectX2 method fills the members of one fragment class and
   * returns the same instance it was given. The base members always come first, in one fixed
   * order: navigator, crash assist settings, profile manager, device contacts, image download.
   * Members specific to a subclass follow after them.
   */
  public static final class FragmentCImpl extends MercuryGoApplication_HiltComponents.FragmentC {
    /**
     * Parent component that every binding in this class is read from. This class holds no
     * providers of its own. Each lookup goes through a static accessor on SingletonCImpl that
     * takes this reference.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Sets the five members shared by every DwFragment. The other inject methods repeat these same
     * five calls inline rather than calling this method. A change to DwFragment's injected members
     * therefore has to be made in every method below as well.
     */
    private DwFragment injectDwFragment2(DwFragment instance) {
      // The value is fetched from the provider on each injection. Whether two fragments get the
      // same Navigator depends on the provider's scope, which is decided in SingletonCImpl, not
      // here.
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      // Unlike the four lines above, this uses the ...ImplProvider accessor rather than a bind...
      // accessor. It must stay paired with ImageDownloadService, because that is the type the
      // injector expects.
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Compose-based fragments get the five DwFragment members plus a toolbar updater, six in
     * total. The crash assist compose screens below repeat exactly these six calls.
     */
    private BaseComposeDwFragment injectBaseComposeDwFragment2(BaseComposeDwFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      // Runs after the DwFragment members, matching the order superclass first, then subclass. A
      // Compose fragment that skips this line is left without its toolbar updater.
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The dashboard receives two Navigator values from two different bindings. The shared
     * navigator and the crash assist card navigator are read from separate providers, so they are
     * not assumed to be the same object.
     */
    private com.talvario.drivewell.app.DashboardFragment injectDashboardFragment2(
        com.talvario.drivewell.app.DashboardFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      // Goes into the dashboard's own caCardNavigator member, not the shared navigator. Swapping
      // the two providers would still compile, because both values are cast to Navigator.
      DashboardFragment_MembersInjector.injectCaCardNavigator(instance, (Navigator) SingletonCImpl.getBindCACardNavigatorProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Needs only the five shared DwFragment members. The family sharing, member profile, FAQ and
     * More screens below all follow this same five-member pattern with no extras.
     */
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

    /**
     * The member streaks, trips, trends and profile screens are injected identically. Any one of
     * them that adds its own injected member needs its line added after the shared five.
     */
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

    /**
     * The FAQ list and the FAQ item screen take the same five members. Nothing in them is specific
     * to either screen.
     */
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

    /**
     * Same five shared members as the other non-Compose screens.
     */
    private MoreFragment injectMoreFragment2(MoreFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Injected the same way as BaseComposeDwFragment, with the five shared members followed by the
     * toolbar updater.
     */
    private CrashAssistFeedbackComposeFragment injectCrashAssistFeedbackComposeFragment2(
        CrashAssistFeedbackComposeFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      // The toolbar updater comes from its own provider and is set last, after the DwFragment
      // members.
      BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, (ComposeUIToolbarUpdater) SingletonCImpl.getComposeUIToolbarUpdaterProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Receives only the five shared members and no toolbar updater. This matches how the
     * non-Compose screens are handled, unlike the crash assist compose screens that follow.
     */
    private CrashAssistFragment injectCrashAssistFragment2(CrashAssistFragment instance) {
      DwFragment_MembersInjector.injectNavigator(instance, (Navigator) SingletonCImpl.getBindNavigatorProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, (CrashAssistSettingsService) SingletonCImpl.getBindCrashAssistSettingsServiceProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) SingletonCImpl.getBindProfileManagerProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, (DeviceContactsRetriever) SingletonCImpl.getBindDeviceContactsRetrieverProvider(singletonCImpl).get());
      DwFragment_MembersInjector.injectImageDownloadService(instance, (ImageDownloadService) SingletonCImpl.getImageDownloadServiceImplProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The info, tow, tips and requirements compose screens each take the same six members as
     * BaseComposeDwFragment. Adding a member to BaseComposeDwFragment means adding its line to
     * each of them.
     */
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
  }
}
