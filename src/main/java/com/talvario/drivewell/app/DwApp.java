/*
 * Builds every screen from a string tag: first the flavour override, then a special case for
 * VehiclesFragment, then the SCREENS table of class names, which the fragment factory turns into
 * instances. A login (PIN, registration or sign-in link) goes through onAuthenticated, which sets
 * the first-login flags, starts the profile and policy-driver loads and enters the onboarding
 * chain. The chain moves through getNextOnboardingStep and showNextOnboardingScreen, comes back
 * through onRequestPermissionsResult for the system permission dialogs, and ends in startUsingApp
 * once COMPLETE is reached. Persistent flags and permission request balances live in the
 * activity's shared preferences, while the lockout switches are read from Sp. Background loads are
 * kept in mDisposables and guarded by mFetching flags. The Otto Subscriber and the trip adapter
 * stay on the bus from their registration until onDestroy.
 */
package com.talvario.drivewell.app;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.impact.ImpactActivity;
import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.api.InviteDriversApiHelper;
import com.talvario.drivewell.api.database.TripsDb;
import com.talvario.drivewell.common.data.model.PermissionResult;
import com.talvario.drivewell.common.util.ActivityUtilsKt;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.features.crashAssist.data.model.Contact;
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel;
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel;
import com.talvario.drivewell.managers.DiscountManager;
import com.talvario.drivewell.managers.EngagementBannerManager;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.managers.models.AccountDeletionConfig;
import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.MarketingMaterialContentType;
import com.talvario.drivewell.types.OnboardingStep;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.util.BannerUtils;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.AppUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.widgets.ProfileCard;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;
import com.talvario.drivewell.api.DrivesApiHandler;
import com.talvario.drivewell.cards.new_reward.NewRewardFragment;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The app's main activity: fragment factory for every screen tag, onboarding and permission
 * lockout flow, first-drive and welcome dialog flags, and the activity-wide data that the screens
 * share (vehicles, drivers of the policy, banners, trip adapter). Subclasses may replace screens
 * through getNewOverrideFragment and supply the notification helper.
 */
public abstract class DwApp extends Hilt_DwApp {
    private static final String TAG = "DwApp";

    /** Star ratings up to these values (inclusive) use the low and medium rating bars. */
    public static final float RATING_LOW = 2.0f;
    public static final float RATING_MEDIUM = 3.5f;
    /** Registration counts as completed by the first PIN login within this many seconds. */
    public static final long INITIAL_LOGIN_TIMEOUT_SEC = 300L;
    /** Set when the user skips linking a tag; the enable-tag prompt is not offered again this run. */
    public static boolean SKIP_ENABLE_TAG_PROMPT = false;

    /**
     * onRequestPermissionsResult matches these codes. Only the Bluetooth and notification codes
     * move onboarding on, but every result, whatever its code, is posted to dwAppViewModel.
     */
    static final int REQUEST_CODE_BLUETOOTH = 201;
    static final int REQUEST_CODE_NOTIFICATIONS = 205;
    static final int REQUEST_CODE_ACTIVITY_RECOGNITION = 204;
    static final int REQUEST_CODE_PICK_CONTACT = 103;
    /**
     * The number of times each permission screen may still be offered, used while no balance has
     * been stored. For example, two calls of updateLocationPermissionRequestBalance(-1) take the
     * stored balance 2 → 1 → 0. shouldRequestLocationPermissions then returns false, and
     * getNextOnboardingStep skips LOCATION.
     */
    private static final int DEFAULT_PERMISSION_REQUEST_BALANCE = 2;

    /**
     * Keys in the activity's own shared preferences (getSharedPreferences()). The lockout switches
     * further down are read from Sp instead.
     */
    private static final String PREF_ONBOARDING_COMPLETE = "PREF_ONBOARDING_COMPLETE";
    private static final String PREF_ACTIVITY_PERM_VIEWED = "PREF_ACTIVITY_PERM_VIEWED_DURING_ONBOARDING";
    private static final String PREF_LOCATION_REQUEST_BALANCE = "PREF_LOCATION_PERMISSION_REQUEST_BALANCE";
    private static final String PREF_ACTIVITY_REQUEST_BALANCE = "PREF_USER_ACTIVITY_PERMISSION_REQUEST_BALANCE";
    private static final String PREF_LOCATION_REQUEST_SCREEN = "PREF_LOCATION_PERMISSION_REQUEST_SCREEN";
    private static final String PREF_WELCOME_DIALOG_SHOWN = "PREF_WELCOME_DIALOG_SHOWN";
    private static final String PREF_FIRST_DRIVE_DIALOG_SHOWN = "PREF_FIRST_DRIVE_DIALOG_SHOWN";
    private static final String PREF_FIRST_REWARD_DIALOG_SHOWN = "PREF_FIRST_REWARD_TO_REDEEM_DIALOG_SHOWN";
    private static final String PREF_EMAIL_STEP_SHOWN = "PREF_EMAIL_COLLECTION_STEP_SHOWN";

    // injected by DwApp_MembersInjector
    ImageDownloadService imageDownloadService;
    DataStore appUserPreferences;
    DataStore crashAssistPreferences;
    DeviceContactsRetriever deviceContactsRetriever;

    /**
     * Created in onCreate and scoped to this activity. It receives every permission result as a
     * PermissionResult.
     */
    public DwAppViewModel dwAppViewModel;
    public VehicleClassViewModel vehicleClassViewModel;
    /**
     * Not assigned in this class. While it is null, onContactPicked drops the picked contact.
     */
    public ContactViewModel contactViewModel;
    public EngagementBannerManager engagementBannerManager;
    public io.reactivex.Observer mDeauthorizeObserver;
    public boolean completedPermissionFlowAfterInstallation = false;

    /**
     * Set by onAuthenticated and not reset anywhere in this class, so it stays true for the rest
     * of the activity's life. The toggle next to it is read once through
     * getFirstAuthenticationToggle.
     */
    private boolean mFirstAuthentication = false;
    private boolean mFirstAuthenticationToggle = false;
    /**
     * Single-flight guards for refreshPolicyMembers and fetchDiscountData. While a guard is true,
     * further calls return at once, so it must be reset (clearFetchingDrivers,
     * clearFetchingDiscount) or no later load starts.
     */
    private boolean mFetchingDrivers = false;
    private boolean mFetchingDiscount = false;
    /**
     * Null until the first vehicles response arrives, and again after a null response.
     */
    private List<Vehicle> mVehicles;
    /**
     * Start empty and are replaced as whole lists by onPolicyMembersLoaded, never changed in
     * place. handlePolicyMembersError posts them again as they are.
     */
    private List<GroupUserProfile> mConnectedDrivers = new ArrayList<>();
    private List<GroupUserProfile> mNonConnectedDrivers = new ArrayList<>();
    private TripAdapter mTripAdapter;
    private BannerUtils mBannerUtils;
    private ProfileCard mProfileCard;
    /**
     * A BehaviorSubject created with a default, so each new subscriber receives the latest
     * visibility at once: false until onLegacyBannerStateChange is called.
     */
    private final BehaviorSubject<Boolean> mLegacyBannerState = BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * Holds the policy-driver and discount loads. clear() in onDestroy disposes them, so their
     * callbacks no longer reach a destroyed activity.
     */
    private final io.reactivex.disposables.CompositeDisposable mDisposables = new io.reactivex.disposables.CompositeDisposable();
    private ActivityResultLauncher<Intent> mPickContactLauncher;
    private final Subscriber mSubscriber = new Subscriber(this);
    /**
     * Set by handleIntent and taken, then cleared, in onResume, so each link is acted on at most
     * once.
     */
    private Uri mLink;

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab order, mileage and impact configs were read at the Application's start; the splash has since
        // fetched the company configuration.
        ConfigUtils.refreshConfigsOnAppStartUp(this);
        // ViewModelProvider(this) scopes the view models to the activity, so they survive
        // configuration changes, and fragments asking for activity-scoped instances get these same
        // objects.
        ViewModelProvider provider = new ViewModelProvider(this);
        dwAppViewModel = provider.get(DwAppViewModel.class);
        vehicleClassViewModel = provider.get(VehicleClassViewModel.class);
        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is registered here and not when a contact is picked.
        mPickContactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onContactPicked);
        mBannerUtils = new BannerUtils(this);
        engagementBannerManager = new EngagementBannerManager(this);
        // Two observers on the same LiveData. Each receives the current manager once the activity
        // is started and every later one, and both are removed when the activity is destroyed.
        DataCache.get().scoreManager.observe(this, new ManagerObserver(1)); // onScoreManagerChanged
        DataCache.get().scoreManager.observe(this, new ManagerObserver(2)); // pullDrivingTipsForAuth
        BusProvider.getInstance().register(mSubscriber);
    }

    /**
     * A signed-in user's profile and the drivers of the user's policy (which the invite-drivers screen lists) are
     * loaded on each resume (and after a login); the Subscriber puts the profile into DataCache.
     * An impact the user has not answered yet (its notification opens this activity) is shown on its own screen while
     * crash assistance is on (the impact screen closes at once when it is off).
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. refreshPolicyMembers returns without a second load while one is
        // running.
        if (isAuthenticated()) {
            getModel().getAccountManager().loadProfile();
            refreshPolicyMembers();
            // As long as hasImpact stays true and the setting is on, every resume of this activity
            // starts ImpactActivity again.
            if (ImpactManager.getInstance(this).hasImpact() && isCrashAssistSettingToggleOn()) {
                startActivity(new Intent(this, ImpactActivity.class));
            }
        }
        // A sign-in link opened the app: AutoLoginFragment signs the user in with its e-mail and code.
        if (mLink != null) {
            // The link is cleared before the check. If the user is already signed in, the link is
            // dropped rather than kept for later.
            Uri link = mLink;
            mLink = null;
            if (!isAuthenticated()) {
                showFragment(AutoLoginFragment.TAG, AutoLoginFragment.newInstance(link));
            }
        }
    }

    /**
     * Back goes first to the screen on show, which may take it (DwFragment.onBackPressed: the vehicles list that the
     * dashboard opened goes back to the tabs); otherwise TabActivity handles it, asking the tab host itself.
     */
    @Override
    public void onBackPressed() {
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.container);
        // The tab host, any screen that is not a DwFragment (or an empty container), and a
        // DwFragment whose onBackPressed returns false all defer to TabActivity. A DwFragment
        // returning true consumes the press.
        if (screen instanceof TabFragment || !(screen instanceof DwFragment) || !((DwFragment) screen).onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** A link intent (ACTION_VIEW with a link) is kept for onResume; the rest as TabActivity handles it. */
    @Override
    public void handleIntent(Intent intent) {
        // The base handling runs first. Only an ACTION_VIEW intent with data is kept as a link;
        // other intents leave mLink as it was.
        super.handleIntent(intent);
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            mLink = intent.getData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus and drops the running loads before the base teardown. The trip
        // adapter is registered lazily, so it is unregistered only if getTripAdapter created it.
        BusProvider.getInstance().unregister(mSubscriber);
        mDisposables.clear();
        if (mTripAdapter != null) {
            BusProvider.getInstance().unregister(mTripAdapter);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only if there is at least one result and each one equals 0 (PERMISSION_GRANTED).
        // An empty array, as for a cancelled request, counts as denied. For example, [0, -1] gives
        // false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == 0;
        }
        dwAppViewModel.postPermissionResult(new PermissionResult(requestCode, granted));
        // The permissions that onboarding asks for itself move the flow on whatever the answer.
        if (requestCode == REQUEST_CODE_BLUETOOTH) {
            // Onboarding moves on whether or not the permission was granted, so a denial does not
            // stop the flow. The next step is worked out afresh from what is still missing.
            showNextOnboardingScreen(getNextOnboardingStep(OnboardingStep.BLUETOOTH));
        } else if (requestCode == REQUEST_CODE_NOTIFICATIONS) {
            showNextOnboardingScreen(getNextOnboardingStep(OnboardingStep.NOTIFICATION));
        }
    }

    // ---------------------------------------------------------------- fragments

    /**
     * Hook for a flavour to replace or add screens; null means the base screen is used.
     */
    public DwFragment getNewOverrideFragment(String tag) {
        // With the QTS rewards (as DashboardFragment picks their card), the rewards screen is NewRewardFragment,
        // which carries the same tag.
        if (NewRewardFragment.TAG.equals(tag) && getResources().getBoolean(R.bool.enable_qts_rewards)) {
            // A new instance is returned on every call.
            return NewRewardFragment.newInstance();
        }
        return null;
    }

    /** The screens of the base app by tag; a flavour adds or replaces screens in getNewOverrideFragment. */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        String app = "com.talvario.drivewell.app.";
        String features = "com.talvario.drivewell.features.";
        String[][] screens = {
                {"TabFragment", app + "TabFragment"},
                {"MoreFragment", app + "MoreFragment"},
                {"TripListFragment", app + "TripListFragment"},
                {"SettingsFragment", app + "SettingsFragment"},
                {"RewardsFragment", app + "RewardsFragment"},
                {"VehiclesFragment", app + "VehiclesFragment"},
                {"AddVehicleFragment", app + "AddVehicleFragment"},
                {"RegistrationFragment", app + "RegistrationFragment"},
                {"LoginRequestPinFragment", app + "LoginRequestPinFragment"},
                {"LoginAuthPinFragment", app + "LoginAuthPinFragment"},
                {"ProvideEmailFragment", app + "ProvideEmailFragment"},
                {"SafetyReminderFragment", app + "SafetyReminderFragment"},
                {"SharedPreferencesFragment", app + "SharedPreferencesFragment"},
                {"LeaderboardFragment", app + "LeaderboardFragment"},
                {"VariableLeaderboardFragment", app + "VariableLeaderboardFragment"},
                {"InviteFriendsFragment", app + "InviteFriendsFragment"},
                {"InviteDriversFragment", app + "InviteDriversFragment"},
                {"LinkTagScanFragment", app + "LinkTagScanFragment"},
                {"DistractionSummaryFragment", app + "DistractionSummaryFragment"},
                {"CrashAssistFragment", app + "CrashAssistFragment"},
                {"CrashRequirementsFragment", app + "CrashRequirementsFragment"},
                {"ContactUsByEmailFragment", app + "ContactUsByEmailFragment"},
                {"FeedbackFragment", app + "FeedbackSurveyFragment"},
                {"WelcomeFragment", app + "WelcomeFragment"},
                {"DashboardFragment", app + "DashboardFragment"},
                {"DiscountInformationFragment", app + "DiscountInformationFragment"},
                {"AccountDeletionRequestFragment", app + "accountdeletion.AccountDeletionRequestFragment"},
                {"PermissionsLockout", app + "PermissionLockoutFragment"},
                {"UserConsentFragment", features + "userConsent.ui.presentation.UserConsentFragment"},
                {"VehicleClassFragment", features + "ecoscore.ui.presentation.vehicle.VehicleClassFragment"},
                {"VehicleSelectionFragment", features + "ecoscore.ui.presentation.vehicle.VehicleSelectionFragment"},
                {"FuelTypeSelectionFragment", features + "ecoscore.ui.presentation.vehicle.FuelTypeSelectionFragment"},
                {"EcoScoreDetailsFragment", features + "ecoscore.ui.presentation.EcoScoreDetailsFragment"},
                {"AudioAlertsFragment", features + "hardbrakingalert.ui.AudioAlertsFragment"},
                {"ActiveChallengeFragment", features + "challenges.ui.details.ActiveChallengeFragment"},
                {"AboutDiscountFragment", features + "discount.ui.details.AboutDiscountFragment"},
                {"TrendsFragment", features + "trends.ui.TrendsFragment"},
                {"TagNotFixedFragment", features + "alertCards.ui.TagNotFixedFragment"},
                {"ImproveScoreFragment", features + "alertCards.ui.ImproveScoreFragment"},
                {"StreaksFragment", features + "streaks.ui.details.StreaksFragment"},
                {"FaqItemFragment", features + "faq.ui.FaqItemFragment"},
                {"ManualRecordFragment", features + "manualTripRecording.ui.ManualRecordFragmentNew"},
                {"PNCCollectionFragment", features + "crashAssist.ui.pnc.collection.PNCCollectionFragment"},
                {"CrashAssistanceComposeFragment", features + "crashAssist.ui.assistance.CrashAssistanceComposeFragment"},
                {"CrashAssistFeedbackComposeFragment", features + "crashAssist.ui.feedback.CrashAssistFeedbackComposeFragment"},
                {"EmergencyContactScreen", features + "crashAssist.ui.emergencycontactflow.EmergencyContactScreenFragment"},
                {"EmergencyContactList", features + "crashAssist.ui.emergencycontactflow.EmergencyContactListFragment"},
                {"AddContactToDeviceScreen", features + "crashAssist.ui.addcontactflow.AddContactToDeviceFlowFragment"},
                {"FamilySharingDetailsFragment", features + "familysharing.ui.details.FamilySharingDetailsFragment"},
                {"FamilyDecisionFragment", features + "familysharing.ui.create.FamilyDecisionFragment"},
                {"FamilyJoinByCodeFragment", features + "familysharing.ui.join.FamilyJoinByCodeFragment"},
                {"FamilyInviteNewMembersFragment", features + "familysharing.ui.invite.FamilyInviteNewMembersFragment"},
                {"FSMemberProfileFragment", features + "familysharing.ui.profile.FSMemberProfileFragment"},
                {"FSMemberMapFragment", features + "familysharing.ui.profile.FSMemberMapFragment"},
                {"ProfileFragment", app + "ProfileFragment"},
                {"ProvideMobileNumberFragment", app + "ProvideMobileNumberFragment"},
                {"AutoLoginFragment", app + "AutoLoginFragment"},
                {"ContestInfoFragment", app + "ContestInfoFragment"},
                {"DwWebViewFragment", app + "DwWebViewFragment"},
                {"TagStatementFragment", app + "TagStatementFragment"},
                {"TagDiagnosticsFragment", app + "TagDiagnosticsFragment"},
                {"LinkTagSuccessFragment", app + "LinkTagSuccessFragment"},
                {"CrashAssistInfoFragment", app + "CrashAssistInfoFragment"},
                {"CrashAssistSceneTipsFragment", app + "CrashAssistSceneTipsFragment"},
                {"AccountDeletionBrickWallFragment", app + "accountdeletion.AccountDeletionBrickWallFragment"},
                {"OnboardingPermissionsFragment", app + "OnboardingLocationPermissionFragment"},
                {"RequestLocationPermissionFragment", app + "RequestLocationPermissionFragment"},
                {"RequestAllLocationPermissionsFragment", app + "RequestAllLocationPermissionsFragment"},
                {"RequestActivityRecognitionPermissionFragment", app + "RequestActivityRecognitionPermissionFragment"},
                {"RequestBatteryOptimizationDisableFragment", app + "RequestBatteryOptimizationDisableFragment"},
                {"DismissibleLockoutFragment", app + "DismissibleLockoutFragment"},
                {"FAQFragment", features + "faq.ui.FAQFragment"},
                {"TermsAndConditionsViewFragment", features + "termsAndCondition.ui.TermsAndConditionsViewFragment"},
                {"TagFixDetailsFragment", features + "alertCards.ui.TagFixDetailsFragment"},
                {"CrashAssistInfoComposeFragment", features + "crashAssist.ui.assistance.info.CrashAssistInfoComposeFragment"},
                {"CrashAssistRequirementsComposeFragment", features + "crashAssist.ui.assistance.requirements.CrashAssistRequirementsComposeFragment"},
                {"CrashAssistTipsComposeFragment", features + "crashAssist.ui.assistance.tips.CrashAssistTipsComposeFragment"},
                {"CrashAssistTowComposeFragment", features + "crashAssist.ui.assistance.tow.CrashAssistTowComposeFragment"},
                {"PNCVerificationFragment", features + "crashAssist.ui.pnc.verification.PNCVerificationFragment"},
                {"PNCInfoDialogFragment", features + "crashAssist.ui.pnc.info.PNCInfoDialogFragment"},
                {"SelectDrivingPlanFragment", "com.talvario.drivewell.cards.SelectDrivingPlanFragment"},
                // screens that other files name by tag and class
                {"SummaryTripListFragment", app + "SummaryTripListFragment"},
                {"HelpFragment", app + "HelpFragment"},
                {"TipsViewPagerFragment", app + "TipsViewPagerFragment"},
                {"EditProfileFragment", app + "EditProfileFragment"},
                {"AddFriendFragment", app + "InviteFriendsFragment"},
                {"VehicleDetailFragment", app + "VehicleDetailFragment"},
                {"EditVehicleFragment", app + "EditVehicleFragment"},
                {"AllChallengesFragment", features + "challenges.ui.list.AllChallengesFragment"},
                {"FSInvitationDialogFragment", features + "familysharing.ui.invite.FSInvitationDialogFragment"},
                {"TrialExpiredFragment", app + "TrialExpiredFragment"},
                {"AchievementsFragment", app + "AchievementsFragment"},
        };
        for (String[] screen : screens) {
            // HashMap.put replaces a value, so if a tag appeared twice, its later row would win.
            SCREENS.put(screen[0], screen[1]);
        }
    }

    /**
     * The override first, then the base screen of that tag through the fragment factory (every
     * screen has a public no-argument constructor; arguments, when given, are set by showFragment).
     * Null for a tag without a screen.
     */
    @Override
    public Fragment getNewFragment(String tag) {
        Fragment override = getNewOverrideFragment(tag);
        if (override != null) {
            return override;
        }
        // Checked before the table, so the table is never consulted for this tag.
        if (VehiclesFragment.TAG.equals(tag)) {
            // Its callers open it by tag alone (more menu, banners, tag linking) and it reads its
            // launch flag unguarded: its factory gives the flag (not from the dashboard, which
            // passes its own arguments).
            return VehiclesFragment.newInstance(false);
        }
        String className = SCREENS.get(tag);
        // A null result is also how showTargetView tells that a name is not a screen.
        if (className == null) {
            CLog.w(TAG, "getNewFragment: no screen for tag " + tag);
            return null;
        }
        try {
            // FragmentFactory.instantiate loads the class by name and calls its public no-argument
            // constructor. A missing class, or one without such a constructor, raises
            // Fragment.InstantiationException, which is caught here and turned into null.
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        } catch (Fragment.InstantiationException e) {
            CLog.e(TAG, "getNewFragment: screen " + className + " not available", e);
            return null;
        }
    }

    @Override
    public boolean showTargetView(String tag) {
        // Target views are tags of the form TARGET_VIEW_<name>: a name of a screen opens that screen;
        // else the content that the server gives for the tag (a URL, or HTML or text) shows in the web view.
        String target = tag.substring("TARGET_VIEW_".length());
        // The fragment built only for this test is discarded; showFragment(target) is given the
        // tag alone.
        if (getNewFragment(target) == null) {
            // The server content is looked up by the full prefixed tag, not by the stripped name.
            String content = MarketingMaterialsManager.get(this).getTargetViewContent(tag);
            if (content == null) {
                return false;
            }
            // Content that is not an http(s) URL is percent-encoded into a data URL. For example,
            // "<b>Hi</b>" becomes "data:text/html;charset=utf-8,%3Cb%3EHi%3C%2Fb%3E".
            String url = URLUtil.isNetworkUrl(content) ? content : "data:text/html;charset=utf-8," + Uri.encode(content);
            showFragment(DwWebViewFragment.TAG, DwWebViewFragment.newInstance(null, MarketingMaterialContentType.LOCAL, 0, null, true, url));
            return true;
        }
        showFragment(target);
        return true;
    }

    /** Whether the screen is one of the configured tabs (shown inside TabFragment). */
    public boolean isTabFragment(String tag) {
        // Reads the tab order config on every call, so a changed config takes effect without
        // restarting the activity.
        return TabOrderConfig.get(this, ActivityUtilsKt.getTabOrderConfigInitData(this)).getFragments().contains(tag);
    }

    public void setCurrentFragment(Fragment fragment) {
        mCurrentFragment = fragment;
    }

    public boolean isLockoutFragment(String tag) {
        return PermissionLockoutFragment.TAG.equals(tag) || DismissibleLockoutFragment.TAG.equals(tag)
                || RequestBatteryOptimizationDisableFragment.TAG.equals(tag);
    }

    /**
     * Lockouts here are screens that leave on their own once the permission is granted; the
     * activity shows no lockout of its own, so the screens always navigate.
     */
    public boolean isLockoutShownThroughActivity() {
        return false;
    }

    // ---------------------------------------------------------------- authentication and onboarding

    public boolean isAuthenticated() {
        return getModel().isAuthenticated();
    }

    public boolean isFirstAuthentication() {
        return mFirstAuthentication;
    }

    /** Reads the after-registration mark once: it is true only on the first read after a login. */
    public boolean getFirstAuthenticationToggle() {
        boolean toggle = mFirstAuthenticationToggle;
        mFirstAuthenticationToggle = false;
        return toggle;
    }

    public void onAuthPinSuccess(AuthPinResponse<CoreProfile> response) {
        CLog.v(TAG, "onAuthPinSuccess " + response);
        // the profile the login answered with is the current profile (as the splash posts it for a signed-in start)
        if (response.profile != null) {
            // The login's profile is converted by castingProfile before it is posted to DataCache.
            // Without a profile, nothing is posted and the loadProfile in onAuthenticated has to
            // supply it.
            DataCache.get().post(AppUtils.Companion.castingProfile(response.profile));
        }
        onAuthenticated();
    }

    public void onRegistrationSuccess(RegisterResponse<CoreProfile> response) {
        CLog.v(TAG, "onRegistrationSuccess " + response);
        onAuthenticated();
    }

    private void onAuthenticated() {
        // Both flags are set before the onboarding screen is shown, so the screen that opens can
        // already read them.
        mFirstAuthentication = true;
        mFirstAuthenticationToggle = true;
        getDwApplication().postUserManagers();
        getModel().getAccountManager().loadProfile();
        refreshPolicyMembers();
        // Null starts the search from the first step. If no step is needed, this goes straight to
        // startUsingApp through COMPLETE.
        showNextOnboardingScreen(getNextOnboardingStep(null));
    }

    /** Once authenticated, the auth screens give way to the app when they resume. */
    public void startUsingAppOnAuthScreenResume() {
        if (isAuthenticated()) {
            startUsingApp();
        }
    }

    /**
     * The tab host alone: a tab host on the back stack (a screen shown over it, as the e-mail step)
     * is popped back to; else the stack is cleared (the auth screens) and the tab host shown.
     */
    public void startUsingApp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean tabsOnStack = false;
        // Looks for a back stack entry named exactly "TabFragment" anywhere on the stack. Only if
        // none is found is the stack cleared, with popBackStack(true), before the tab host is
        // shown.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            tabsOnStack |= "TabFragment".equals(fragmentManager.getBackStackEntryAt(i).getName());
        }
        if (!tabsOnStack) {
            popBackStack(true);
        }
        showFragment("TabFragment");
    }

    public boolean onboardingComplete() {
        return getSharedPreferences().getBoolean(PREF_ONBOARDING_COMPLETE, false);
    }

    /**
     * The first step after current (null: from the start) whose permission is still missing and
     * may be asked for; COMPLETE when none is left.
     */
    public OnboardingStep getNextOnboardingStep(OnboardingStep current) {
        OnboardingStep[] steps = OnboardingStep.values();
        // Steps are tried in enum order, starting just after current. For example, after BLUETOOTH
        // a LOCATION step that is no longer needed is skipped and ACTIVITY is checked next.
        int start = current == null ? 0 : current.ordinal() + 1;
        for (int i = start; i < steps.length; i++) {
            if (isOnboardingStepNeeded(steps[i])) {
                return steps[i];
            }
        }
        // COMPLETE, and any other value, falls to the default false in isOnboardingStepNeeded, so
        // the loop itself never returns it. It is returned only here.
        return OnboardingStep.COMPLETE;
    }

    private boolean isOnboardingStepNeeded(OnboardingStep step) {
        switch (step) {
            case BLUETOOTH:
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, and only tag users
                // are asked for it.
                return Build.VERSION.SDK_INT >= 31 && getModel().getAccountManager().isTagUser()
                        && !PermissionUtils.hasBluetoothConnectPermission(this);
            case LOCATION:
                return shouldRequestLocationPermissions();
            case ACTIVITY:
                return shouldRequestUserActivityPermissions();
            case NOTIFICATION:
                // POST_NOTIFICATIONS is a runtime permission only from API 33.
                return Build.VERSION.SDK_INT >= 33 && !PermissionUtils.hasPostNotificationsPermission(this);
            case BATTERY_OPTIMIZATION:
                return !isIgnoringBatteryOptimizations();
            default:
                return false;
        }
    }

    /** Returns false when no step is left and the app starts instead. */
    public boolean showNextOnboardingScreen(OnboardingStep step) {
        CLog.v(TAG, "showNextOnboardingScreen " + step);
        Bundle registration = new Bundle();
        // Every screen step gets IS_REGISTRATION=true, which separates it from the same screens
        // opened outside onboarding.
        registration.putBoolean("IS_REGISTRATION", true);
        switch (step) {
            case BLUETOOTH:
                // System dialog steps return true at once. The flow continues in
                // onRequestPermissionsResult under the request code given here.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, REQUEST_CODE_BLUETOOTH);
                return true;
            case NOTIFICATION:
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, REQUEST_CODE_NOTIFICATIONS);
                return true;
            case LOCATION: {
                // For screen steps nothing in this method moves the flow on; the screen is left on
                // show.
                Fragment fragment = OnboardingLocationPermissionFragment.Companion.newInstance();
                fragment.setArguments(registration);
                showFragment(OnboardingLocationPermissionFragment.TAG, fragment);
                return true;
            }
            case ACTIVITY: {
                Fragment fragment = RequestActivityRecognitionPermissionFragment.newInstance();
                fragment.setArguments(registration);
                showFragment(RequestActivityRecognitionPermissionFragment.TAG, fragment);
                return true;
            }
            case BATTERY_OPTIMIZATION: {
                Fragment fragment = RequestBatteryOptimizationDisableFragment.newInstance();
                fragment.setArguments(registration);
                showFragment(RequestBatteryOptimizationDisableFragment.TAG, fragment);
                return true;
            }
            default:
                // Reached for COMPLETE and any unlisted step. Onboarding is marked complete before
                // the app is started.
                getSharedPreferences().edit().putBoolean(PREF_ONBOARDING_COMPLETE, true).apply();
                startUsingApp();
                return false;
        }
    }

    /** A user without an email is asked once, or every time when the email is required. */
    public boolean shouldShowEmailCollectionStep(String email) {
        // A non-empty email never asks.
        if (!TextUtils.isEmpty(email)) {
            return false;
        }
        if (getResources().getBoolean(R.bool.require_provide_email_contact)) {
            return true;
        }
        if (getSharedPreferences().getBoolean(PREF_EMAIL_STEP_SHOWN, false)) {
            return false;
        }
        // The call itself records the step as shown. Where email is not required, a first call
        // with an empty email returns true and each later one false.
        getSharedPreferences().edit().putBoolean(PREF_EMAIL_STEP_SHOWN, true).apply();
        return true;
    }

    // ---------------------------------------------------------------- permissions and lockouts

    private int getRequestBalance(String key) {
        // Returns DEFAULT_PERMISSION_REQUEST_BALANCE (2) while nothing is stored.
        return getSharedPreferences().getInt(key, DEFAULT_PERMISSION_REQUEST_BALANCE);
    }

    public void updateLocationPermissionRequestBalance(int delta) {
        // Read-modify-write with no lower bound, so the balance can fall below zero. The > 0
        // checks treat any such value as exhausted. apply() updates the in-memory value at once,
        // so the next read sees it.
        getSharedPreferences().edit().putInt(PREF_LOCATION_REQUEST_BALANCE, getRequestBalance(PREF_LOCATION_REQUEST_BALANCE) + delta).apply();
    }

    public void updateUserActivityPermissionRequestBalance(int delta) {
        getSharedPreferences().edit().putInt(PREF_ACTIVITY_REQUEST_BALANCE, getRequestBalance(PREF_ACTIVITY_REQUEST_BALANCE) + delta).apply();
    }

    public void setLocationPermissionRequestScreen(Object screen) {
        // String.valueOf stores a null screen as the text "null".
        getSharedPreferences().edit().putString(PREF_LOCATION_REQUEST_SCREEN, String.valueOf(screen)).apply();
    }

    public boolean shouldRequestLocationPermissions() {
        return !PermissionUtils.hasFullLocationPermissions(this) && getRequestBalance(PREF_LOCATION_REQUEST_BALANCE) > 0;
    }

    public boolean shouldRequestUserActivityPermissions() {
        return !PermissionUtils.hasUserActivityPermissions(this) && getRequestBalance(PREF_ACTIVITY_REQUEST_BALANCE) > 0;
    }

    public void setActivityPermViewedDuringOnboarding() {
        getSharedPreferences().edit().putBoolean(PREF_ACTIVITY_PERM_VIEWED, true).apply();
    }

    /** The motion permission screen was never shown and the permission is still missing. */
    public boolean activityOnboardingNotComplete() {
        // ACTIVITY_RECOGNITION is a runtime permission only from API 29, so older versions report
        // onboarding as complete.
        return Build.VERSION.SDK_INT >= 29 && !PermissionUtils.hasUserActivityPermissions(this)
                && !getSharedPreferences().getBoolean(PREF_ACTIVITY_PERM_VIEWED, false);
    }

    public void showActivityPermissionFragment() {
        showFragment(RequestActivityRecognitionPermissionFragment.TAG, RequestActivityRecognitionPermissionFragment.newInstance());
    }

    private boolean isBluetoothDisabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter counts as not disabled, so it gets no Bluetooth
        // lockout.
        return adapter != null && !adapter.isEnabled();
    }

    private boolean isIgnoringBatteryOptimizations() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as exempt, which turns off both the battery onboarding
        // step and the battery lockout.
        return powerManager == null || powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    /** A tag user cannot record with Bluetooth off. */
    public boolean shouldShowBluetoothLockout() {
        return getModel().getAccountManager().isTagUser() && isBluetoothDisabled();
    }

    public boolean shouldShowLockout() {
        // The blocking lockout applies when either location or activity permission is missing, or
        // when a tag user has Bluetooth off. Non-tag users with Bluetooth off get the dismissible
        // lockout from showDisabledBluetoothDismissibleLockout instead.
        return !PermissionUtils.hasFullLocationPermissions(this) || !PermissionUtils.hasUserActivityPermissions(this)
                || shouldShowBluetoothLockout();
    }

    public boolean shouldShowRestrictionLockout() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists from API 28. The Sp switch defaults to true, so the
        // lockout applies until that key is stored as false.
        return Build.VERSION.SDK_INT >= 28 && activityManager != null && activityManager.isBackgroundRestricted()
                && Sp.get(this).getBoolean("PREF_SHOW_RESTRICTION_LOCKOUT", true);
    }

    public boolean shouldShowBatteryOptimizationLockout() {
        return !isIgnoringBatteryOptimizations() && Sp.get(this).getBoolean("PREF_SHOW_BATTERY_OPTIMIZATION_LOCKOUT", true);
    }

    public boolean shouldShowNearbyDevicesLockout() {
        return Build.VERSION.SDK_INT >= 31 && !PermissionUtils.hasBluetoothConnectPermission(this)
                && Sp.get(this).getBoolean(DismissibleLockoutFragment.PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT, true);
    }

    public boolean showDisabledBluetoothDismissibleLockout() {
        return !getModel().getAccountManager().isTagUser() && isBluetoothDisabled()
                && Sp.get(this).getBoolean(DismissibleLockoutFragment.PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT, true);
    }

    /** Shows the permission lockout when a permission needed for recording is missing. */
    public boolean showLockout() {
        // Returns whether the lockout was shown, so callers can stop their own navigation.
        if (!shouldShowLockout()) {
            return false;
        }
        handlePermissionLockout();
        return true;
    }

    public void handlePermissionLockout() {
        showFragment(PermissionLockoutFragment.TAG, PermissionLockoutFragment.newInstance());
    }

    public void handleDismissibleLockout(int type, boolean dismissible) {
        showFragment(DismissibleLockoutFragment.TAG, DismissibleLockoutFragment.newInstance(type, dismissible));
    }

    public void createAllNotificationChannels() {
        getDwApplication().setupNotificationChannels();
    }

    // ---------------------------------------------------------------- settings and preferences

    public long getSharedPreference(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public void putSharedPreference(String key, long value, String tag) {
        CLog.v(tag, "putSharedPreference " + key + "=" + value);
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public void putSharedPreference(String key, boolean value, String tag) {
        CLog.v(tag, "putSharedPreference " + key + "=" + value);
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public void setShowMilesPreference(boolean showMiles) {
        getSharedPreferences().edit().putBoolean(AppModelActivity.PREF_SHOW_MILES, showMiles).apply();
    }

    public void setCrashAssistSettingToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(com.talvario.drivewell.util.Utils.getCrashAssistSettingsSPKey(), on).apply();
    }

    public boolean isSafetyReminderEnabled() {
        return getResources().getBoolean(R.bool.enable_safety_reminder);
    }

    public boolean isAccountDeletionFeatureEnabled(Context context) {
        AccountDeletionConfig config = ConfigUtils.modelFromConfig(context, AccountDeletionConfig.class, R.string.account_deletion_config);
        return config != null && Boolean.TRUE.equals(config.isAccountDeletionEnabled());
    }

    public boolean enabledSummaries() {
        return getDwApplication().enabledSummaries();
    }

    /** The string resource names a config key; its value is the key's text, "" when unset. */
    public String getStringForKey(int resId) {
        String key = getString(resId);
        return key == null ? "" : key;
    }

    public void disableUserInteraction(boolean block) {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until a call with false clears
        // it.
        if (block) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    // ---------------------------------------------------------------- dialogs shown once

    public boolean shouldShowWelcomeDialog() {
        // Once its setter has run, each of these flags stays set; nothing in this class clears
        // them.
        return !getSharedPreferences().getBoolean(PREF_WELCOME_DIALOG_SHOWN, false);
    }

    public void setWelcomeDialogShown() {
        getSharedPreferences().edit().putBoolean(PREF_WELCOME_DIALOG_SHOWN, true).apply();
    }

    public boolean shouldShowFirstDriveDialog() {
        return !getSharedPreferences().getBoolean(PREF_FIRST_DRIVE_DIALOG_SHOWN, false);
    }

    public void setFirstDriveDialogShown() {
        getSharedPreferences().edit().putBoolean(PREF_FIRST_DRIVE_DIALOG_SHOWN, true).apply();
    }

    public boolean isFirstDriveRewardDialogEnabled() {
        // The reward dialog also needs rewards to be enabled in the config, whatever the flag
        // says.
        return ConfigUtils.isRewardsEnabled(this)
                && !getSharedPreferences().getBoolean(PREF_FIRST_REWARD_DIALOG_SHOWN, false);
    }

    public void setFirstRewardToRedeemDialogShown() {
        getSharedPreferences().edit().putBoolean(PREF_FIRST_REWARD_DIALOG_SHOWN, true).apply();
    }

    /**
     * Days left until the account's expiration date, as the SDK's user manager counts them from
     * the expiration time stamp it keeps (negative once a full day has passed since expiration).
     */
    public int getDaysRemainingInTrial() {
        return UserManager.get(this).getDaysRemainingInTrial();
    }

    // ---------------------------------------------------------------- banners and profile card

    public BannerUtils getBannerUtils() {
        return mBannerUtils;
    }

    public Observable<Boolean> observableLegacyBannerState() {
        // Exposed as an Observable, so new values come in only through onLegacyBannerStateChange.
        return mLegacyBannerState;
    }

    public void onLegacyBannerStateChange(boolean visible) {
        mLegacyBannerState.onNext(visible);
    }

    /** The profile card of the toolbar, when the layout has one. */
    public ProfileCard getProfileCard() {
        if (mProfileCard == null) {
            // If the layout has no such view, the field stays null and the lookup is repeated on
            // the next call.
            mProfileCard = findViewById(R.id.toolbar_profile_card);
        }
        return mProfileCard;
    }

    public void showProfileCard(String tag, Profile profile) {
        ProfileCard profileCard = getProfileCard();
        // Missing profile or card: nothing is shown.
        if (profile == null || profileCard == null) {
            return;
        }
        CLog.v(TAG, "showProfileCard for " + tag);
        profileCard.showBackground(this, profile);
    }

    public String getCurrentUserNameAsLastnameFirstname() {
        Profile profile = DataCache.get().currentProfile.getValue();
        if (profile == null) {
            return "";
        }
        // Null names are treated as empty. For example, first "F" and last "L" gives "L, F". An
        // empty last name gives "F", an empty first name gives "L", and both empty give "".
        String first = profile.firstName == null ? "" : profile.firstName;
        String last = profile.lastName == null ? "" : profile.lastName;
        if (last.isEmpty()) {
            return first;
        }
        return first.isEmpty() ? last : last + ", " + first;
    }

    /** The badge at index: its achieved image, or the placeholder while it is not achieved. */
    public void fillBadge(int index, List<Badge> badges, ImageView image) {
        // An index past the list hides the image with INVISIBLE, so the slot keeps its space in
        // the layout.
        if (index >= badges.size()) {
            image.setVisibility(View.INVISIBLE);
            return;
        }
        image.setVisibility(View.VISIBLE);
        Badge badge = badges.get(index);
        // A badge that is achieved but has no URL also shows the placeholder.
        if (badge.isAchieved() && badge.achievedUrl != null) {
            Picasso.with(getApplicationContext()).load(badge.achievedUrl).into(image);
        } else {
            image.setImageResource(R.drawable.badges_dwt_laptop);
        }
    }

    // ---------------------------------------------------------------- marketing and web content

    public MarketingMaterial getMarketingMaterial(String key) {
        return MarketingMaterialsManager.get(this).resolve(key);
    }

    public String getMarketingString(String key) {
        // A null key gives "" without a lookup, where getMarketingMaterialString shows the
        // not-found text instead.
        MarketingMaterial material = key == null ? null : getMarketingMaterial(key);
        return material == null || material.getText() == null ? "" : material.getText();
    }

    public String getMarketingMaterialString(String key) {
        MarketingMaterial material = getMarketingMaterial(key);
        return material == null || material.getText() == null ? getString(R.string.marketing_string_not_found) : material.getText();
    }

    /** A web view holding the given text (HTML) or, for an http(s) address, that page. */
    public View getWebView(String content) {
        WebView webView = new WebView(this);
        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
        return webView;
    }

    public void showWebView(View webView) {
        new AlertDialog.Builder(this).setView(webView).setPositiveButton(R.string.btn_ok, null).show();
    }

    public void showTripRecordingInfoPopup(int hintTextResId) {
        new AlertDialog.Builder(this).setMessage(hintTextResId).setPositiveButton(R.string.btn_ok, null).show();
    }

    public void handleLink(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returning null means no app can open the link. Checking first avoids an
        // ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            CLog.w(TAG, "handleLink: no activity for " + uri);
        }
    }

    public void displayPhoneDistractionTips(Context context) {
        showFragment("DistractionSummaryFragment");
    }

    // ---------------------------------------------------------------- trips

    public TripAdapter getTripAdapter() {
        if (mTripAdapter == null) {
            // Created at most once. It is registered on the bus here and unregistered in
            // onDestroy.
            mTripAdapter = new TripAdapter(this);
            BusProvider.getInstance().register(mTripAdapter);
        }
        return mTripAdapter;
    }

    public Intent getTripDetailsIntent() {
        // Names the activity by class name, so no compile-time reference to it is needed.
        return new Intent().setClassName(this, "com.talvario.drivewell.app.TripDetailActivity");
    }

    /** Drops trips still being recorded; only finished trips are listed. */
    public void removeRecordingTripFromList(List<ProcessedTripSummary> trips) {
        // Changes the caller's list in place, so it must be mutable; on an unmodifiable list,
        // iterator.remove() throws UnsupportedOperationException.
        if (trips == null) {
            return;
        }
        Iterator<ProcessedTripSummary> iterator = trips.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().tripState == TripState.RECORDING) {
                iterator.remove();
            }
        }
    }

    public static TripsDb getTripsDatabase(DwApp app) {
        return TripsDb.getDatabase(app);
    }

    // ---------------------------------------------------------------- vehicles

    public List<Vehicle> getVehicles() {
        return mVehicles;
    }

    /** Keeps the vehicles of a vehicles response and shares them through the data cache. */
    public void onVehicleResponse(Vehicles response) {
        // A null response also clears the vehicles, but a null list is not posted, so DataCache
        // keeps the list it had.
        mVehicles = response == null ? null : response.vehicles;
        if (mVehicles != null) {
            DataCache.get().post(mVehicles);
        }
    }

    // ---------------------------------------------------------------- drivers of the policy

    public List<GroupUserProfile> getConnectedDrivers() {
        return mConnectedDrivers;
    }

    public List<GroupUserProfile> getNonConnectedDrivers() {
        return mNonConnectedDrivers;
    }

    /** Loads the policy's drivers once at a time; the flag clears when the load ends. */
    public void refreshPolicyMembers() {
        if (mFetchingDrivers) {
            return;
        }
        mFetchingDrivers = true;
        // Always true here, so every load ends in a post to DataCache.
        boolean notify = true;
        InviteDriversApiHelper helper = InviteDriversApiHelper.getInstance();
        // The fetch runs on the io scheduler and the results arrive on the main thread. A null
        // result from fromCallable is an error in RxJava 2 and reaches handlePolicyMembersError.
        // The DwAppRunnable in doFinally runs after success, error or disposal.
        mDisposables.add(Observable.fromCallable(() -> fetchUserProfilesForPolicy(this, helper))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DwAppRunnable(this, 0))
                .subscribe(members -> onPolicyMembersLoaded(this, notify, members), error -> handlePolicyMembersError(this, notify, error)));
    }

    public static List<GroupUserProfile> fetchUserProfilesForPolicy(DwApp app, InviteDriversApiHelper helper) throws Exception {
        return helper.fetchUserProfiles(app);
    }

    public static void onPolicyMembersLoaded(DwApp app, boolean notify, List<GroupUserProfile> members) {
        // New lists are filled and then swapped in, so a reader holding the old lists never sees a
        // half-sorted result.
        List<GroupUserProfile> connected = new ArrayList<>();
        List<GroupUserProfile> nonConnected = new ArrayList<>();
        for (GroupUserProfile member : members) {
            if (member.alreadyConnected()) {
                connected.add(member);
            } else {
                nonConnected.add(member);
            }
        }
        app.mConnectedDrivers = connected;
        app.mNonConnectedDrivers = nonConnected;
        if (notify) {
            DataCache.get().postConnectedDrivers(connected).postNonConnectedDrivers(nonConnected);
        }
    }

    public static void handlePolicyMembersError(DwApp app, boolean notify, Throwable error) {
        CLog.e(TAG, "policy members could not be loaded: " + error);
        if (notify) {
            // On failure, the last good lists are posted again, or empty lists before any success,
            // so observers still receive a value.
            DataCache.get().postConnectedDrivers(app.mConnectedDrivers).postNonConnectedDrivers(app.mNonConnectedDrivers);
        }
    }

    public static void clearFetchingDrivers(DwApp app) {
        app.mFetchingDrivers = false;
    }

    // ---------------------------------------------------------------- discount

    /** Fetches the discount once at a time on the main thread's handler. */
    public void fetchDiscountData() {
        if (mFetchingDiscount) {
            return;
        }
        mFetchingDiscount = true;
        getHandler().post(new DispatchRunnable(1, this, DiscountManager.getInstance(this)));
    }

    /** The manager caches the response itself; its subscribers hear of the new discount. */
    public static void handleDiscountManager(DwApp app, DiscountManager manager) {
        // The discount is fetched on the io scheduler and the outcome observed on the main thread.
        // A failure is only logged, and doFinally runs the DwAppRunnable whether the fetch
        // succeeds or fails.
        app.mDisposables.add(manager.fetchDiscount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DwAppRunnable(app, 1))
                .subscribe(() -> CLog.v(TAG, "discount fetched"), DwApp::logDiscountFetchError));
    }

    public static void logDiscountFetchError(Throwable error) {
        CLog.e(TAG, "discount fetch failed: " + error);
    }

    public static void clearFetchingDiscount(DwApp app) {
        app.mFetchingDiscount = false;
    }

    // ---------------------------------------------------------------- server responses

    /** The response headers of a GET to url, read on a worker thread. */
    public static Map<String, List<String>> getResponseHeaders(DwApp app, String url) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            // A HEAD request returns headers without a body. getResponseCode sends it and blocks,
            // so this must run off the main thread. The map from getHeaderFields holds the status
            // line under a null key.
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            return connection.getHeaderFields();
        } finally {
            // Runs after both success and an IOException, releasing the connection in either case.
            connection.disconnect();
        }
    }

    public static void onMapReceived(Map map) {
        CLog.v(TAG, "map received: " + map.size() + " entries");
    }

    public static void logServerTimeError(Throwable error) {
        CLog.e(TAG, "server time check failed: " + error);
    }

    public static void logImpactListenerError(Throwable error) {
        CLog.e(TAG, "impact listener failed: " + error);
    }

    public static final class Subscriber {
        private final DwApp mActivity;

        Subscriber(DwApp activity) {
            mActivity = activity;
        }

        /** Signed in by a link (AutoLoginFragment on show): the app goes on as after a PIN login. */
        @com.squareup.otto.Subscribe
        public void onAuthStateChange(com.talvario.sdk.types.AuthStateChange state) {
            // Acts only while AutoLoginFragment is on show. Logins from other screens reach
            // onAuthenticated through onAuthPinSuccess or onRegistrationSuccess.
            if (state == com.talvario.sdk.types.AuthStateChange.AUTHENTICATED
                    && mActivity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AutoLoginFragment) {
                mActivity.onAuthenticated();
            }
        }

        /** With the V1 API, each new trip list brings its drives into the local trip cache (off the main thread). */
        @com.squareup.otto.Subscribe
        public void onTripListChanged(TripList tripList) {
            DwApplication application = mActivity.getDwApplication();
            // An empty list has no drive to fetch (and would only use up the handler's sync interval).
            if (tripList.trips == null || tripList.trips.isEmpty() || !application.isV1ApiUsed()) {
                return;
            }
            // The trips are copied before being handed to the io thread, so later changes to
            // tripList.trips do not reach the background work.
            List<ProcessedTripSummary> trips = new ArrayList<>(tripList.trips);
            // The background work reports nothing back to the main thread; a failure is only
            // logged.
            Completable.fromAction(() -> DrivesApiHandler.getInstance().onTripListChangedApp(trips, application, application))
                    .subscribeOn(Schedulers.io())
                    .subscribe(Functions.EMPTY_ACTION, Subscriber::logTripCacheError);
        }

        /** The screens read the user's profile from DataCache: each profile loaded is put there. */
        @com.squareup.otto.Subscribe
        public void onProfileLoaded(com.talvario.sdk.types.Profile profile) {
            DataCache.get().post(profile);
        }

        public static void logTripCacheError(Throwable error) {
            CLog.e(TAG, "trip cache failed: " + error);
        }
    }

    // ---------------------------------------------------------------- scores

    public static void onScoreManagerChanged(ScoreManager scoreManager) {
        // The LiveData can hold null, which is skipped.
        if (scoreManager != null) {
            scoreManager.onStart();
        }
    }

    public static void pullDrivingTipsForAuth(ScoreManager scoreManager) {
        if (scoreManager != null) {
            scoreManager.pullDrivingTips();
        }
    }

    // ---------------------------------------------------------------- contacts and messages

    public void startPickContactActivity() {
        // Picking from the Phone URI returns one phone-number row. The picker grants temporary
        // read access to the returned URI.
        mPickContactLauncher.launch(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
    }

    private void onContactPicked(ActivityResult result) {
        // A cancelled pick (not RESULT_OK) is ignored.
        if (result.getResultCode() == RESULT_OK && contactViewModel != null) {
            contactViewModel.extractContact(result.getData());
        }
    }

    /** Opens the messaging app with the text addressed to every contact; false if none can send. */
    public boolean sendMessage(List<Contact> contacts, String message) {
        if (contacts == null || contacts.isEmpty()) {
            return false;
        }
        StringBuilder numbers = new StringBuilder();
        // Numbers are joined with ';' into one smsto: URI. For example, "111" and "222" give
        // "smsto:111;222".
        for (Contact contact : contacts) {
            if (numbers.length() > 0) {
                numbers.append(';');
            }
            numbers.append(contact.getPhoneNumber());
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers));
        intent.putExtra("sms_body", message);
        // Returns false when no messaging app handles SENDTO, instead of throwing.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return false;
        }
        startActivity(intent);
        return true;
    }

    /** The user confirmed the motion permission explanation: the system request follows. */
    public static void onActivityRequestConfirmed(DwApp app, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The answer arrives in onRequestPermissionsResult under
        // REQUEST_CODE_ACTIVITY_RECOGNITION. There it is only posted to the view model and does
        // not move onboarding on.
        ActivityCompat.requestPermissions(app, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, REQUEST_CODE_ACTIVITY_RECOGNITION);
    }
}
