/*
 * Runs the app's main dashboard screen. Card managers are registered in a map keyed by card-name
 * strings, and the cards named by a remote card list (or a default resource array) are attached.
 * The screen also drives the speedometer score card, the warning banners and a single prioritized
 * alert banner. onCreate registers managers and onActivityCreated binds views, then configures and
 * attaches cards; onResume walks lockout, permission and trial gates before starting a serial
 * chain of six launch items, each moving to the next only when it shows nothing. The inner
 * Subscriber takes bus events while registered and updates banners, vehicles, tickets and
 * user-summary views, while Rx subscriptions made on resume sit in a keyed map that onPause
 * disposes.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.format.DateUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.DashScoreAdapter
import com.talvario.drivewell.adapters.DashScoreAdapterIF
import com.talvario.drivewell.adapters.GeocodeAdapter
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.configuration.MileageConfig
import com.talvario.drivewell.cards.AchievementsCardManager
import com.talvario.drivewell.cards.CrashAssistCardManager
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.cards.DashboardFooterCardManager
import com.talvario.drivewell.cards.DistractionCardManager
import com.talvario.drivewell.cards.EmbeddedLearningCardManager
import com.talvario.drivewell.cards.LatestTripCardManager
import com.talvario.drivewell.cards.LeaderboardCardManager
import com.talvario.drivewell.cards.RewardsCardManager
import com.talvario.drivewell.cards.StreaksCardManager
import com.talvario.drivewell.cards.TrendsCardManager
import com.talvario.drivewell.cards.VehiclesCardManager
import com.talvario.drivewell.cards.deeplink_card.DeepLinkCardManager
import com.talvario.drivewell.cards.mileagecards.credit.MileageCreditCard
import com.talvario.drivewell.cards.mileagecards.history.MileageCreditHistoryCard
import com.talvario.drivewell.cards.mileagecards.verification.MileageVerificationCard
import com.talvario.drivewell.cards.new_reward.NewRewardsCardManager
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.util.collectOnceWithRx
import com.talvario.drivewell.common.util.collectWithRx
import com.talvario.drivewell.common.util.runInLifecycle
import com.talvario.drivewell.features.alertCards.data.AlertCardUtils
import com.talvario.drivewell.features.alertCards.data.model.local.AlertBannerType
import com.talvario.drivewell.features.alertCards.data.model.local.UserBehaviorAlertsConfig
import com.talvario.drivewell.features.alertCards.domain.AlertsCardRepo
import com.talvario.drivewell.features.alertCards.ui.AlertCardViewModel
import com.talvario.drivewell.features.challenges.ui.dashboard.ChallengeDashCard
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistCardNavigator
import com.talvario.drivewell.features.crashAssist.ui.card.CrashAssistComposeCardManager
import com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow.EmergencyContactScreenFragment
import com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogFragment
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragment
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.presentation.dashboard.EcoScoreDashboardCard
import com.talvario.drivewell.features.ecoscore.ui.presentation.dashboard.EcoScoreEnablingDashCard
import com.talvario.drivewell.features.ecoscore.ui.presentation.dashboard.FuelSummaryDashboardCard
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingCardFragment
import com.talvario.drivewell.features.trends.data.service.TrendsService
import com.talvario.drivewell.features.trends.domain.TrendsViewModel
import com.talvario.drivewell.groups.GroupNetworkManager
import com.talvario.drivewell.managers.AppExperienceManager
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.Badge
import com.talvario.drivewell.types.DashboardCardID
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.types.MarketingMaterialContentType
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.types.UserSummary
import com.talvario.drivewell.types.configuration.DashboardConfig
import com.talvario.drivewell.types.friends.FriendRequest
import com.talvario.drivewell.types.friends.FriendRequestsResponse
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.DeepLinkConfig
import com.talvario.drivewell.util.RX
import com.talvario.drivewell.util.SafetyReminderController
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.drivewell.util.Utils
import com.talvario.drivewell.util.WeightedRunnable
import com.talvario.drivewell.util.getMarketingMaterialString
import com.talvario.drivewell.widgets.BatteryWarningTextView
import com.talvario.drivewell.widgets.BluetoothWarningTextView
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient
import com.talvario.drivewell.widgets.GpsWarningTextView
import com.talvario.drivewell.widgets.PhysicalActivityWarningTextView
import com.talvario.drivewell.widgets.RatingDialog
import com.talvario.drivewell.widgets.SwitchWithText
import com.talvario.drivewell.widgets.TagConnectionStateTextView
import com.talvario.sdk.CLog
import com.talvario.sdk.OnNextObserver
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.VehicleDb
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.BatteryState
import com.talvario.sdk.types.Callback
import com.talvario.sdk.types.CompetitionMode
import com.talvario.sdk.types.Delay
import com.talvario.sdk.types.Device
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.types.StandbyEndDate
import com.talvario.sdk.types.TagStateChange
import com.talvario.sdk.types.TripList
import com.talvario.sdk.types.TripState
import com.talvario.sdk.types.UserTransportationMode
import com.talvario.sdk.types.Vehicle
import com.talvario.sdk.types.Vehicles
import com.talvario.sdk.util.Sp
import com.google.gson.Gson
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.PriorityQueue
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import org.joda.time.Days
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

/**
 * Dashboard screen fragment. It implements OnRequestPermissionsResultCallback so that permission
 * results reach onRequestPermissionsResult below, which advances the weighted-action queue after
 * each result. Subclasses customize it through the open factory methods and hooks such as
 * getSubscriber, getDashScoreAdapter, addCustomTopCard and isPercentViewEnabled.
 */
open class DashboardFragment : Hilt_DashboardFragment(), ActivityCompat.OnRequestPermissionsResultCallback {
    var mInflater: LayoutInflater? = null
    protected var mDashboardContainer: LinearLayout? = null
    /**
     * True on API level 29 (Android Q) and later; fixed when the fragment object is constructed.
     */
    private val mShouldShowFullPermissionWarnings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    private var alertCardViewModel: AlertCardViewModel? = null
    var mScoreLayout: View? = null
    protected var mMessageLayout: View? = null
    /**
     * Set by onFriendRequestsResponse before its dialog is built; nothing here clears it, so later
     * responses for this fragment instance show no further invitation dialog.
     */
    var mFriendRequestShown: Boolean = false
    /**
     * Read from a resource in onActivityCreated before setupSpeedoCardUI, which uses it to choose
     * the miles-based fleet titles.
     */
    var mIsFleetMilesLayoutEnabled: Boolean = false
    private var mYouFleetToggle: CompoundButton? = null
    private var mCumulativeScoreToggle: SwitchWithText? = null
    protected var mFleetDashScoredDistanceTitle: TextView? = null
    protected var mFleetDashSummaryTripsTitle: TextView? = null
    var mScoredDistanceContainer: ViewGroup? = null
    var mScoredTripsContainer: ViewGroup? = null
    var mDashTrialEndingTextView: TextView? = null
    var mTicketsLayout: LinearLayout? = null
    private var mLowScoreBanner: TextView? = null
    private var mTagErrorBanner: TextView? = null
    private var mTagUnlinkedBanner: TextView? = null
    private var mPhoneDistractionBanner: TextView? = null
    /**
     * The alert currently shown in the shared alert-banner slot. onActivityCreated sets it to
     * NONE, and setAlert and updateAlertBanner dereference it, so they rely on that having
     * happened first.
     */
    private var alert_banner: AlertBannerType? = null
    /**
     * Cleared on each resume that gets past the permission gate and set when the current-score
     * request succeeds; while it is non-null, handleSpeedoCardSwitches starts no new request.
     */
    private var mCurrentUserScore: Score? = null

    /**
     * Created in initializeComponents only when the speedometer card is enabled; the score paths
     * that use it run on that setting.
     */
    protected var mDashScoreAdapter: DashScoreAdapterIF? = null
    var mTagConnectionStateTextView: TagConnectionStateTextView? = null
    var mBtWarningTextView: BluetoothWarningTextView? = null
    var mGpsWarningTextView: GpsWarningTextView? = null
    var mPhysicalActivityWarningTextView: PhysicalActivityWarningTextView? = null
    var mBatteryWarningTextView: BatteryWarningTextView? = null
    var mGeocodeAdapter: GeocodeAdapter? = null

    /**
     * Keys into mDashboardDisposables. A put under an existing key replaces the map entry without
     * disposing the old subscription, so showTutorialIfNotSuppressed disposes the previous
     * tutorial timer itself before storing a new one.
     */
    val INVITATIONS_DISPOSABLE_KEY: String = "invitations"
    val LEGACY_BANNER_STATE_DISPOSABLE_KEY: String = "legacy_banner_state"
    val TUTORIAL_DISPOSABLE_KEY: String = "tutorial"

    /**
     * Made by the overridable getSubscriber in onCreate; registered on the bus in onResume once
     * authenticated, and unregistered in onPause under the same authentication check.
     */
    private var mSubscriber: Subscriber? = null
    protected val SPEEDO_INDEX: Int = 1
    private var impactManager: ImpactManager? = null
    private var mMileageConfig: MileageConfig? = null
    protected var appExperienceManager: AppExperienceManager? = null
    /**
     * Gate that limits handleSpeedoCardSwitches to one current-score request per resume. It is
     * cleared when a request is decided on, set back when the request finishes either way, and set
     * again in onResume.
     */
    private var canCallCurrentUserScoreApi = true
    /**
     * Copied from the activity's firstAuthenticationToggle in onActivityCreated.
     */
    var mIsAfterRegistrationP = false
    private var mIsSpeedoCardEnabled = true
    /**
     * From Utils.useAndroid11 in onActivityCreated. When true, showStateBanners skips the
     * Bluetooth and physical-activity banners, and Bluetooth events call the activity's
     * handlePermissionLockout instead of refreshing the Bluetooth banner.
     */
    private var mIsAndroid11 = false
    /**
     * Chosen in onActivityCreated: OLD when rate-the-app is enabled, then NEW when the
     * app-experience dialog is enabled, so NEW wins if both are on. onUserSummaryChanged uses it
     * to pick the rating flow.
     */
    protected var ratingType: RATING_TYPE = RATING_TYPE.NONE
    private var viewModel: DashboardViewModel? = null
    private var tripMeterCard: LinearLayout? = null
    private val upgradeTagDialogBehavior = MutableLiveData<Any>()
    private val mHasShownLocationPermissionDialog = false
    /**
     * Set by fetchVehicles's observer in onSubscribe, and disposed and cleared in onComplete.
     */
    private var fetchVehicleDisposable: Disposable? = null
    /**
     * Holds queued one-off actions; 10 is only the initial capacity. processNextWeightedAction
     * polls the head, which is whichever entry WeightedRunnable.getComparator() ranks first. All
     * access happens under the mWeightedActionRunCount lock.
     */
    var mPrioritizedActionQueue: PriorityQueue<WeightedRunnable> = PriorityQueue<WeightedRunnable>(
        10,
        WeightedRunnable.getComparator()
    )
    /**
     * Per-key run state of queued actions. No entry means never queued, -1 means queued but not
     * yet run, and a positive count is how many times a runnable under that key has run. The map
     * also serves as the lock for the queue.
     */
    var mWeightedActionRunCount: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    /**
     * Five digit views cached by setTicketDisplay, with index 0 holding the ones digit. onPause
     * sets it back to null so the views are looked up again from the current fragment view.
     */
    var digitsViews: Array<TextView?>? = null

    // This is for cards have been assigned to dashboard.
    protected var mDashboardCardMap: HashMap<String, DashboardCardManager> = HashMap()

    // Used for fetching the card name which is added to dashboard
    protected var mDashboardCardIdMap: HashMap<String, String> = HashMap()

    // This map is to track the disposable request which are being done in the dashboard fragment
    private val mDashboardDisposables: HashMap<String, Disposable> = HashMap()

    // define crash assist (Compose) card navigator
    @CrashAssistCardNavigator
    @JvmField
    var caCardNavigator: Navigator? = null

    /**
     * Returns null for a key that was never registered or has been removed.
     */
    fun getCardManager(str: String?): DashboardCardManager? {
        return mDashboardCardMap.get(str)
    }

    /**
     * Resource-id overload; the string resource value is the map key.
     */
    fun isCardPresent(i: Int): Boolean {
        return isCardPresent(getString(i))
    }

    /**
     * Uses a random UUID as the key, so each call queues a distinct entry and the caller cannot
     * share or check its run count.
     */
    fun queueWeightedAction(f: Float, runnable: Runnable) {
        queueWeightedAction(UUID.randomUUID().toString(), f, runnable)
    }

    fun getCardManager(i: Int): DashboardCardManager? {
        return getCardManager(getString(i))
    }

    /**
     * A card counts as present only when it is registered and its manager reports isPresent;
     * getCardManagersPresent and the lifecycle fan-out methods rely on this filter.
     */
    fun isCardPresent(str: String?): Boolean {
        val dashboardCardManager = mDashboardCardMap.get(str)
        return dashboardCardManager != null && dashboardCardManager.isPresent
    }

    /**
     * Runs once per fragment instance. Card managers are registered here so that
     * configureDashboardCardManagers and addVariableDashboardCards in onActivityCreated find them.
     * The vehicle-class, contact and alert-card view models come from the activity's
     * ViewModelProvider and are shared with its other fragments, while DashboardViewModel is
     * scoped to this fragment.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mLayoutResId = R.layout.fragment_dash_default
        // Read once. It later decides whether the score adapter is created, the speedometer views
        // are bound and the trends click handling is installed.
        mIsSpeedoCardEnabled = ConfigUtils.shouldEnableSpeedoCard(super.getContext())
        mSubscriber = getSubscriber()
        // registerDashboardCardManagers reads the context, the client config and mActivity, so it
        // depends on the fragment being attached at this point.
        registerDashboardCardManagers()
        createContactsService()
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        mActivity.vehicleClassViewModel = ViewModelProvider(mActivity).get(VehicleClassViewModel::class.java)
        mActivity.contactViewModel = ViewModelProvider(mActivity).get(ContactViewModel::class.java)
        alertCardViewModel = ViewModelProvider(mActivity).get(AlertCardViewModel::class.java)
    }

    /**
     * The share menu is inflated only while the fragment can do foreground work and the
     * show_dashboard_share resource is true.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        CLog.v(TAG, "onCreateOptionsMenu")
        super.onCreateOptionsMenu(menu, menuInflater)
        if (canPerformFGProcess() && resources.getBoolean(R.bool.show_dashboard_share)) {
            menuInflater.inflate(R.menu.menu_dash, menu)
        }
    }

    /**
     * The share item stays visible only when sharing is enabled and the SHARE_TITLE_SCORE
     * marketing entry resolves with text; that text becomes the item title.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val findItem: MenuItem? = menu.findItem(R.id.menu_share)
        if (findItem != null) {
            findItem.setVisible(this.mActivity.isShareEnabled)
            if (this.mActivity.isShareEnabled) {
                val resolve = mMarketing.resolve("SHARE_TITLE_SCORE")
                if (resolve == null || resolve.text == null) {
                    findItem.setVisible(false)
                } else {
                    findItem.setTitle(resolve.text)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Subscriptions are disposed whatever the authentication state. The remaining steps undo what
     * an authenticated onResume set up.
     */
    override fun onPause() {
        super.onPause()
        for (str in mDashboardDisposables.keys) {
            val bVar = mDashboardDisposables.get(str)
            if (bVar != null && !bVar.isDisposed) {
                bVar.dispose()
            }
        }
        mDashboardDisposables.clear()

        if (!mModel.isAuthenticated) {
            CLog.v(TAG, "not authenticated")
        } else {
            onDashboardCardsPaused()
            // Dropped so that setTicketDisplay finds its digit views again after the next resume.
            digitsViews = null

            BusProvider.getInstance().unregister(mSubscriber)
            hideWarningBanners()
        }
    }

    /**
     * Sets the screen up on each resume and decides which blocking screen, if any, to show before
     * dashboard work goes on. The email-collection observer is attached before the authentication
     * check, so it still runs when the rest of this method returns early.
     */
    override fun onResume() {
        DataCache.get().currentProfile.observe(this) { profile ->
            if (mActivity != null && mActivity.shouldShowEmailCollectionStep(profile.email)) {
                mActivity.showFragment("ProvideEmailFragment")
            }
        }
        // Because of the finally block, every return below still reaches
        // processFirstWeightedAction.
        try {
            super.onResume()
            if (!mModel.isAuthenticated) {
                CLog.v(TAG, "not authenticated")
                return
            }

            // With the eco-score feature on, TAG users refresh stored vehicles and trigger a
            // vehicle fetch, while other users refresh the app-user eco fields and trigger a
            // profile field fetch.
            if (mActivity.dwApplication.isEcoScoreFeatureEnabled) {
                if (mModel.getConfiguration().activeDriveDetector == DriveDetectorType.TAG) {
                    mActivity.vehicleClassViewModel.refreshLocalStoredVehicles()
                    getVehiclesForEcoScoring()
                } else {
                    mActivity.vehicleClassViewModel.refreshLocalAppUserEcoFields()
                    getVehicleFieldsForEcoScoring()
                }
            }

            getDelay()
            onDashboardCardsResumed()
            // FORCE_REFRESH is a shared static. Clearing it after the cards resume means getDelay
            // reports FORCED only until the next authenticated resume.
            FORCE_REFRESH = false
            checkStandbyMode()
            hideWarningBanners()
            // Registered before the lockout checks, so bus events still reach the subscriber while
            // a lockout screen is shown.
            BusProvider.getInstance().register(mSubscriber)

            // The gates run in this order: activity onboarding, general lockout, nearby-devices
            // lockout, then disabled-Bluetooth lockout. The first one that applies shows its
            // screen and ends this resume.
            if (mActivity.activityOnboardingNotComplete()) {
                mActivity.showActivityPermissionFragment()
                return
            }
            if (mActivity.showLockout()) {
                return
            }
            if (mActivity.shouldShowNearbyDevicesLockout()) {
                // The lockout can be dismissed only by non-TAG users, and only when the
                // Bluetooth-connect lockout config allows it.
                val z = !mModel.getAccountManager()
                    .isTagUser() && ConfigUtils.isBluetoothConnectLockoutDismissible(
                    mActivity
                )
                mActivity.handleDismissibleLockout(1, z)
                return
            }
            if (mActivity.showDisabledBluetoothDismissibleLockout()) {
                val z2 = !mModel.getAccountManager()
                    .isTagUser() && ConfigUtils.isBluetoothConnectLockoutDismissible(
                    mActivity
                )
                mActivity.handleDismissibleLockout(2, z2)
                return
            }

            // requestPermissions returns true when it showed an onboarding screen; resume stops
            // there and the permission flow is not marked complete.
            if (requestPermissions()) {
                return
            }
            mActivity.completedPermissionFlowAfterInstallation = true

            // Resetting both lets handleSpeedoCardSwitches request a fresh current score once
            // after this resume.
            canCallCurrentUserScoreApi = true
            mCurrentUserScore = null
            if (ConfigUtils.isRewardsEnabled(mActivity)) {
                requestRewardBalance()
            }
            showStateBanners()
            // The safety reminder needs the feature on, an authenticated user who is not on the
            // first authentication, and the controller's own timing check.
            val shouldShowNotification =
                this.mActivity.isSafetyReminderEnabled && this.mActivity.isAuthenticated
                        && !this.mActivity.isFirstAuthentication && SafetyReminderController.getInstance()
                    .shouldShowSafetyReminder(
                        mActivity
                    )
            if (shouldShowNotification) {
                showSafetyReminderScreen()
            }
            // Example with trial_ending_alert_days at 7: 9 days left hides the warning, and 3
            // shows trial_ending formatted with 3. 1 shows trial_unked and 0 shows trial_today,
            // while -1 clears the back stack and opens TrialExpiredFragment.
            val daysRemainingInTrial: Int = mActivity.getDaysRemainingInTrial()
            val intValue: Int =
                resources.getInteger(R.integer.trial_ending_alert_days)
            if (daysRemainingInTrial <= intValue) {
                if (daysRemainingInTrial < 0) {
                    mActivity.popBackStack(true)
                    mActivity.showFragment("TrialExpiredFragment")
                } else {
                    if (daysRemainingInTrial == 1) {
                        mDashTrialEndingTextView!!.text = getString(R.string.trial_unked)
                    } else if (daysRemainingInTrial == 0) {
                        mDashTrialEndingTextView!!.text = getString(R.string.trial_today)
                    } else {
                        mDashTrialEndingTextView!!.text = String.format(
                            getString(R.string.trial_ending),
                            *arrayOf<Any?>(daysRemainingInTrial)
                        )
                    }
                    mDashTrialEndingTextView!!.visibility = 0
                }
            } else {
                mDashTrialEndingTextView!!.visibility = View.GONE
            }
            // For TAG users who have not skipped tag setup, cached vehicles are checked at once;
            // otherwise they are fetched and checked in displayVehicleList.
            // displayTagLinkingWarning then normally starts the launch items unless it opened the
            // vehicles screen. Other users start the launch items directly.
            if (shouldPullVehicles()) {
                val vehicles: MutableList<Vehicle>? = mActivity.getVehicles()
                if (vehicles != null) {
                    checkTagLinkingWarning(vehicles)
                    DataCache.get().post(vehicles)
                } else {
                    fetchVehicles()
                }
            } else {
                runLaunchItems()
            }
            mModel.getServiceManager().loadStandbyEndTime()
            // The preference is written even when no intro text resolves, so the intro popup is
            // considered at most once while that preference is stored.
            if (!mActivity.getSharedPreferences().contains(
                    DASH_INTRO_POPUP_SHOWN
                )
            ) {
                val resolve = mMarketing.resolve("DASH_INTRO_POPUP")
                if (resolve != null && resolve.text != null && !resolve.text.isEmpty()) {
                    mActivity.showDialog(null, resolve.text, false, false)
                }
                putSharedPreference(DASH_INTRO_POPUP_SHOWN, true, TAG)
            }

            // When the legacy banner state changes and a legacy warning is visible, the
            // newer-style banners are removed so the two kinds do not show together.
            mDashboardDisposables.put(
                LEGACY_BANNER_STATE_DISPOSABLE_KEY,
                mActivity.observableLegacyBannerState().subscribe {
                    if (legacyBannerVisible()) {
                        removeBanners()
                    }
                }
            )
            // The banner is shown only after the crash-assist config arrives and, when crash
            // assist is enabled, after its settings service emits. showBanner below also
            // suppresses it while a legacy banner is visible.
            runShowBanner(RX.Runner {
                if (canPerformFGProcess()) {
                    showBanner(TAG, mFragmentView!!.findViewById<ViewGroup>(2131427988))
                }
            })
            mModel.getServiceManager().loadBatteryState()

            // Removing earlier observers first keeps repeated resumes from stacking friend-manager
            // callbacks. Each emission starts the manager, checks its state and pulls pending
            // friend requests.
            DataCache.get().friendManager.removeObservers(this)
            DataCache.get().friendManager.observe(this) { friendManager ->
                friendManager.onStart()
                friendManager.checkState()
                pullFriendRequests(friendManager)
            }
            FamilyUtils.loadFamilySharingConfig(super.requireContext())

            // Same remove-then-observe pattern. The tag MAC address feeds the alert view model,
            // whose error state drives the tag-error banner set up in setTagErrorStateObserver.
            if (AlertCardUtils.shouldEnableTagErrorConnectionStatus(mActivity)) {
                setTagErrorStateObserver()
                DataCache.get().tagMacAddressManager.removeObservers(this)
                DataCache.get().tagMacAddressManager.observe(this) { macAddress ->
                    alertCardViewModel!!.getTagProperties(macAddress)
                }
            }
        } finally {
            // Runs the head of the weighted-action queue, but only if no queued action has run yet
            // for this fragment.
            processFirstWeightedAction()
        }
    }

    /**
     * On each start, fetches the user summary on an IO thread through the current networking
     * manager, for the window from 0 to now. Success posts it to DataCache, whose usersummary
     * observer from onActivityCreated forwards it to the subscriber. Failure calls
     * onUserSummaryChanged(null) directly, so the cached score can still be shown.
     */
    override fun onStart() {
        super.onStart()
        TutorialUtils.initializeTutorialState()
        DataCache.get().currentNetworkingManager.observe(viewLifecycleOwner) { manager ->
            Single.fromCallable {
                manager.getLinkedGroupObject<UserSummary>(
                    "/mobile/v3/get_user_summary",
                    UserSummary::class.java,
                    0L,
                    System.currentTimeMillis()
                ) as UserSummary
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userSummary ->
                    CLog.i(TAG, "UserSummary fetch success")
                    DataCache.get().post(userSummary)
                }, { th ->
                    CLog.e(TAG, " error fetch caching UserSummary updates " + th.message)
                    mSubscriber!!.onUserSummaryChanged(null)
                })
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Other screens can restart the launch-item chain by sending a fragment result under
     * "dash_run_launch_items"; the listener is tied to the view lifecycle, so it stops with the
     * view.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        parentFragmentManager.setFragmentResultListener(
            "dash_run_launch_items",
            viewLifecycleOwner
        ) { requestKey, _ ->
            if (requestKey == "dash_run_launch_items") {
                runLaunchItems()
            }
        }
        // Forwards view creation to the cards that already report themselves present.
        onDashboardCardsViewCreated(view, bundle)
    }

    /**
     * Styles the tag-unlinked banner before updateAlertBanner shows it. Its text comes from the
     * TAG_NOT_CONNECTED_BANNER marketing entry with a resource fallback. It gets 30 px left
     * padding, a left warning icon with 35 px padding, and theme-resolved background and text
     * colors.
     */
    private fun addStyleToVehicleUnlinkedTagBanner(textView: TextView) {
        textView.setText(
            getMarketingMaterialString(
                "TAG_NOT_CONNECTED_BANNER",
                mActivity.getResources().getString(R.string.vehicle_tag_unlinked_banner),
                mActivity
            )
        )
        textView.setPadding(
            30,
            textView.getPaddingTop(),
            textView.getPaddingRight(),
            textView.getPaddingBottom()
        )
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.warning, 0, 0, 0)
        textView.setCompoundDrawablePadding(35)
        textView.setGravity(8388627)
        textView.setBackgroundColor(
            mActivity.getResources().getColor(
                R.color.light_blue,
                mActivity.getTheme()
            )
        )
        textView.setTextColor(
            mActivity.getResources().getColor(
                R.color.freeway_ice_100,
                mActivity.getTheme()
            )
        )
    }

    /**
     * True only when the flow asks to add the crash-assist contact and crash assist is enabled
     * with a contact name and number. Read-contacts permission must also be requestable, and the
     * device must not already hold that contact.
     */
    private fun canShowAddContactsFlow(emergencyContactFlow: CrashAssistConfig.EmergencyContactFlow): Boolean {
        if (emergencyContactFlow.addCrashAssistContact == true && mActivity != null) {
            val contactsService = getContactsService()
            val configSynchronous = mActivity.crashConfigProvider.configSynchronous
            return (contactsService != null && true == configSynchronous.enabled)
                    && configSynchronous.crashAssistContact != null
                    && configSynchronous.crashAssistContact!!.contactName != null
                    && configSynchronous.crashAssistContact!!.contactNumber != null
                    && contactsService.canRequestReadPermission(
                mActivity
            ) && !contactsService.existingContact(
                UserContactsService.ContactInfo(
                    configSynchronous.crashAssistContact!!.contactName,
                    configSynchronous.crashAssistContact!!.contactNumber,
                    configSynchronous.crashAssistContact!!.contactProfilePhoto
                )
            )
        }
        return false
    }

    /**
     * Reads the add-contact flag once. True opens the add-contact screen and ends the launch chain
     * there, and false continues with runner. When the fragment cannot do foreground work, neither
     * happens and the chain stops.
     */
    private fun checkForAddContactFlow(runner: RX.Runner?) {
        collectOnceWithRx(
            mActivity.contactViewModel.showAddContactFlowInDash,
            lifecycle
        ) { show ->
            if (canPerformFGProcess()) {
                if (show) {
                    mActivity.showFragment("AddContactToDeviceScreen")
                } else if (runner != null) {
                    runner.run()
                }
            }
        }
    }

    /**
     * Unlike the add-contact check, this collects for the whole lifecycle. A true value opens the
     * emergency-contact screen unless the SHOULD_SHOW_EMERGENCY_CONTACT_FLOW preference (default
     * true) was cleared; otherwise runner continues the chain.
     */
    private fun checkForEmergencyContactFlow(runner: RX.Runner?) {
        collectWithRx(
            mActivity.contactViewModel.showEmergencyFlowInDash,
            lifecycle
        ) { show ->
            if (canPerformFGProcess()) {
                if (show && Sp.get().getBoolean("SHOULD_SHOW_EMERGENCY_CONTACT_FLOW", true)) {
                    mActivity.showFragment(
                        "EmergencyContactScreen",
                        EmergencyContactScreenFragment.newInstance(true)
                    )
                } else if (runner != null) {
                    runner.run()
                }
            }
        }
    }

    /**
     * Every non-null value is passed on to toggle the eco-score enabling card. True also opens
     * VehicleClassFragment unless the SHOW_VEHICLE_CLASS_FLOW_IN_DASH preference was cleared. No
     * continuation runs here, so the launch chain ends when item 4 takes this path.
     */
    private fun checkForVehicleClassScreenFlow() {
        mActivity.vehicleClassViewModel.shouldShowVehicleFlowInDash.observe(viewLifecycleOwner) { show ->
            if (show != null) {
                mActivity.vehicleClassViewModel.displayEcoScoreEnableCardFlag(show)
            }
            if (show == true && Sp.get().getBoolean("SHOW_VEHICLE_CLASS_FLOW_IN_DASH", true)) {
                mActivity.showFragment("VehicleClassFragment")
            }
        }
    }

    /**
     * i is the configured score threshold. The banner text and tap handler are set up every time,
     * but the alert is raised only when 0 < score <= i. With threshold 60, a score of 55 raises
     * LOW_SCORE, while 0 or 72 do not.
     */
    private fun configureLowScoreBannerAlert(userSummary: UserSummary, i: Int) {
        val textView = mFragmentView!!.findViewById<TextView>(R.id.low_score_notification)
        textView.text = String.format(
            getMarketingMaterialString(
                "LOW_SCORE_BANNER",
                mActivity.getResources().getString(R.string.low_score_banner),
                mActivity
            ), i
        )
        textView.setOnClickListener(View.OnClickListener {
            analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap",
                AppAnalyticsScreenDw.LOW_SCORE_BANNER,
                null
            )
            mActivity.showFragment("ImproveScoreFragment")
        })
        val score = userSummary.score
        if (score > 0.0f && score <= i) {
            setAlert(AlertBannerType.LOW_SCORE)
        }
    }

    /**
     * Handler() binds to the calling thread's Looper; the launch chain calls this from its
     * callbacks.
     */
    private fun delayAndRun(l: Long, runnable: Runnable) {
        Handler().postDelayed(runnable, l)
    }

    /**
     * Turns a null or empty vehicle list into a new empty list and posts it to DataCache. It then
     * runs the tag-linking check for TAG users who have not skipped setup, updates the vehicles
     * card title and hands the response to the activity. Nothing happens if the fragment is no
     * longer added.
     */
    private fun displayVehicleList(vehicles: Vehicles) {
        CLog.v(TAG, "onVehiclesResponse " + vehicles)
        if (isAdded) {
            var list: MutableList<Vehicle>? = null
            if (vehicles.vehicles == null || vehicles.vehicles.size == 0) {
                list = ArrayList()
            } else {
                list = vehicles.vehicles
            }
            DataCache.get().post(list)

            if (mModel.configuration.activeDriveDetector == DriveDetectorType.TAG && !mActivity.getSharedPreferences()
                    .contains("ENABLE_TAG_SKIPPED")
            ) {
                checkTagLinkingWarning(list)
            }

            // Check if the context is not null before using it to get the card manager
            mActivity?.let {
                val cardManager = mDashboardCardMap[it.getString(R.string.dashboard_card_vehicles)]
                // Looks the vehicles card up again by the same key; the cast assumes the card
                // registered under that key is a VehiclesCardManager.
                if (mDashboardCardMap.containsKey(mActivity.getString(R.string.dashboard_card_vehicles)) && cardManager != null) {
                    (mDashboardCardMap[mActivity.getString(R.string.dashboard_card_vehicles)] as VehiclesCardManager).updateTitle(
                        list
                    )
                }

                mActivity.onVehicleResponse(vehicles)
            }
        }
    }

    /**
     * Speedometer taps are disabled until score history arrives, then go to trends or show a "not
     * available" toast. The fetch uses the profile's effective date only when that filter is
     * configured and the date is not in the future: an effective date of yesterday is passed,
     * while one of next week becomes null.
     */
    private fun fetchTrendsData() {
        if (mIsSpeedoCardEnabled) {
            // disabling speedo card click until trends API is fetched.
            setScoreLayoutClickListener(null)
            DataCache.get().scoreHistory.observe(viewLifecycleOwner) { response ->
                if (super.getContext() != null) {
                    setScoreLayoutClickListener(
                        TrendsUtils.isTrendsDataAvailable(response, super.requireContext())
                    )
                }
            }
        }
        DataCache.get().currentProfile.observe(viewLifecycleOwner) { profile ->
            val now = Date()
            val effectiveDate = if (ConfigUtils.shouldFilterDataBasedOnEffectiveDate(mActivity)
                && profile.effectiveDate != null && now.time >= profile.effectiveDate.time
            ) profile.effectiveDate else null
            // A new TrendsViewModel is built for each profile emission.
            TrendsViewModel(TrendsService()).fetchScoreHistoryData(
                profile.shortUserId,
                effectiveDate,
                null,
                TrendsUtils.show91DaysTrends(mActivity)
            )
        }
    }

    /**
     * Loads vehicles through VehicleDb, and each onNext goes to displayVehicleList. Errors are
     * only logged, so on this path the launch items do not start when the load fails.
     */
    private fun fetchVehicles() {
        val singleObserver: Observer<Vehicles> = object : Observer<Vehicles> {
            override fun onNext(vehicles: Vehicles) {
                displayVehicleList(vehicles)
            }

            override fun onComplete() {
                fetchVehicleDisposable!!.dispose()
                fetchVehicleDisposable = null
            }

            override fun onError(th: Throwable) {
                CLog.e(TAG, "onVehiclesResponse " + th.message)
            }

            override fun onSubscribe(bVar: Disposable) {
                fetchVehicleDisposable = bVar
            }
        }

        VehicleDb.get(requireContext()).getVehicles(singleObserver)
    }

    /**
     * Checked shows the plain score via set, and unchecked shows the cumulative score via
     * setCumulative. With a null score, unchecking leaves the adapter as it was.
     */
    private fun getCumulativeScoreSwitchCheckedListener(score: Score?): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton?, z: Boolean ->
            if (z) {
                mDashScoreAdapter!!.set(score)
            } else if (score != null) {
                mDashScoreAdapter!!.setCumulative(score)
            }
        }
    }

    /**
     * Both outcomes re-open the request gate. Success caches the score in the field and in
     * DataCache before rendering, and failure renders the switches with a null score.
     */
    private fun getCurrentUserScoreResponseObserver(userSummary: UserSummary?): SingleObserver<Score> {
        return object : SingleObserver<Score> {
            override fun onError(th: Throwable) {
                canCallCurrentUserScoreApi = true
                setDashSwitchesAndScoreData(userSummary, null)
                CLog.e(TAG, "onError: Cumulative score API failed: ", th)
            }

            override fun onSuccess(score: Score) {
                canCallCurrentUserScoreApi = true
                mCurrentUserScore = score
                DataCache.get().post(score)
                setDashSwitchesAndScoreData(userSummary, score)
            }

            override fun onSubscribe(bVar: Disposable) {
            }
        }
    }

    /**
     * Requests the profile vehicle fields only when the flag is explicitly false; null is treated
     * as not yet known.
     */
    private fun getVehicleFieldsForEcoScoring() {
        mActivity.vehicleClassViewModel.isAppUserProfileFetchMade.observe(this) { fetchMade ->
            if (fetchMade != null && fetchMade == false) {
                mActivity.vehicleClassViewModel.getAppProfileVehicleFields()
            }
        }
    }

    /**
     * Requests vehicles only when the flag is explicitly false; null is treated as not yet known.
     */
    private fun getVehiclesForEcoScoring() {
        mActivity.vehicleClassViewModel.isGetVehiclesFetchMade.observe(this) { fetchMade ->
            if (fetchMade != null && fetchMade == false) {
                mActivity.vehicleClassViewModel.getVehicles()
            }
        }
    }

    /**
     * Checked shows team data in the fleet text color, and unchecked shows the user's score in the
     * normal color. When a boolean resource referenced by raw id is true, the distance and trip
     * titles are swapped too, the trip title only when the percent view is off.
     */
    private fun getYouFleetSwitchCheckedListener(
        userSummary: UserSummary,
        score: Score?
    ): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton?, z: Boolean ->
            if (z) {
                mDashScoreAdapter!!.setTeam(userSummary.team)
                mYouFleetToggle!!.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.dash_fleet_text_color
                    )
                )
                if (mActivity != null && mActivity.getResources().getBoolean(2131034309)) {
                    mFleetDashScoredDistanceTitle!!.setText(R.string.scored_distance_miles)
                    if (!isPercentViewEnabled()) {
                        mFleetDashSummaryTripsTitle!!.setText(R.string.SCORED_TRIPS_MILES)
                    }
                }
            } else {
                mDashScoreAdapter!!.set(score)
                mYouFleetToggle!!.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.dash_text_color
                    )
                )
                if (mActivity != null && mActivity.getResources().getBoolean(2131034309)) {
                    mFleetDashScoredDistanceTitle!!.setText(R.string.fleet_scored_distance)
                    if (!isPercentViewEnabled()) {
                        mFleetDashSummaryTripsTitle!!.setText(R.string.fleet_SCORED_TRIPS)
                    }
                }
            }
        }
    }

    /**
     * Applies the switch's current state at once, then rebinds its listener to this score so later
     * toggles use it. Nothing happens once the view is gone.
     */
    private fun handleCumulativeScoreSwitch(score: Score?) {
        if (mActivity == null || view == null) {
            return
        }
        if (mCumulativeScoreToggle!!.isChecked) {
            mDashScoreAdapter!!.set(score)
        } else if (score != null) {
            mDashScoreAdapter!!.setCumulative(score)
        }
        mCumulativeScoreToggle!!.setOnCheckedChangeListener(getCumulativeScoreSwitchCheckedListener(score))
    }

    /**
     * Shows the cached current score and, once the profile is known, fetches the
     * current score from the server a single time.
     *
     * @param userSummary
     */
    private fun handleSpeedoCardSwitches(userSummary: UserSummary?) {
        val dataCache = DataCache.get()
        // The cached score, if any, is shown before any network call.
        val value = dataCache.currentScore.value as Score?
        if (value != null) {
            setDashSwitchesAndScoreData(userSummary, value)
        }
        // The request runs at most once per resume. The gate is cleared even when no networking
        // manager is available, and in that case no request is made until the next resume resets
        // it.
        dataCache.currentProfile.observe(viewLifecycleOwner) { profile ->
            if (canCallCurrentUserScoreApi && mCurrentUserScore == null && profile != null) {
                val path = "/api/v1/appusers/" + profile.shortUserId + "/score/current"
                val manager = DataCache.get().currentNetworkingManager.value as GroupNetworkManager?
                if (manager != null) {
                    Single.fromCallable {
                        manager.getLinkedGroupObject<Score>(path, Score::class.java, false) as Score
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getCurrentUserScoreResponseObserver(userSummary))
                }
                canCallCurrentUserScoreApi = false
            }
        }
    }

    /**
     * Opens the speedometer info page, whose URL comes from the DASH_SPEEDO_CARD_INFO_LINK
     * marketing entry.
     */
    private fun handleSpeedoInfoButton() {
        val button: Button = mFragmentView!!.findViewById<Button>(R.id.dash_speedo_card_info_button)
        button.setOnClickListener(View.OnClickListener {
            mActivity.showFragment(
                "DwWebViewFragment",
                DwWebViewFragment.newInstance(
                    "DASH_SPEEDO_CARD_INFO_LINK",
                    MarketingMaterialContentType.URL,
                    R.string.title_guidance_card,
                    AppAnalyticsScreenDw.DASHBOARD_SPEEDO_INFO_SCREEN,
                    true,
                    null
                )
            )
        })
    }

    /**
     * Shows the team view when checked and the personal score otherwise; the toggle is made
     * visible and bound to this summary and score.
     */
    private fun handleYouFleetSwitch(userSummary: UserSummary, score: Score?) {
        if (mActivity == null) {
            return
        }
        if (mYouFleetToggle!!.isChecked) {
            mDashScoreAdapter!!.setTeam(userSummary.team)
        } else {
            mDashScoreAdapter!!.set(score)
        }
        mYouFleetToggle!!.visibility = View.VISIBLE
        mYouFleetToggle!!.setOnCheckedChangeListener(getYouFleetSwitchCheckedListener(userSummary, score))
    }

    /**
     * Called on pause, and again on resume before showStateBanners refreshes the ones that apply.
     */
    private fun hideWarningBanners() {
        mTagConnectionStateTextView!!.visibility = View.GONE
        mBtWarningTextView!!.visibility = View.GONE
        mGpsWarningTextView!!.visibility = View.GONE
        mBatteryWarningTextView!!.visibility = View.GONE
        mPhysicalActivityWarningTextView!!.visibility = View.GONE
    }

    /**
     * False while detached. Otherwise the result comes from ConfigUtils.isSubConfigEnabled with
     * the two app-experience config keys and the gt_enable_app_experience resource value.
     */
    private val isAppExperienceDialogEnabledOnDashBoard: Boolean
        get() {
            if (!this.isAdded) {
                return false
            }
            if (this.mActivity != null) {
                return ConfigUtils.isSubConfigEnabled(this.mActivity.getString(R.string.app_experience_dialog_enabled), this.mActivity.getString(R.string.app_experience_dialog_show_on_dashboard_enabled), this.mActivity.getResources()
                    .getBoolean(R.bool.gt_enable_app_experience))
            }
            return false

        }

    /**
     * The client config value under the show_rate_the_app key wins when present; otherwise the
     * gt_enable_in_app_rate_us default applies. An empty key or a detached fragment gives false.
     */
    private val isRateAppOnDashBoardEnabled: Boolean
        get() {
            if (!this.isAdded) {
                return false
            }
            if (this.mActivity == null) {
                return false
            }
            val stringForKey = this.mActivity.getStringForKey(R.string.show_rate_the_app)
            if (stringForKey.isEmpty()) {
                return false
            }
            val configEnabled = isConfigEnabled(R.bool.gt_enable_in_app_rate_us)
            if (DwApplication.mClientConfigManager == null || !DwApplication.mClientConfigManager.hasKey(stringForKey)) {
                return configEnabled
            }
            return DwApplication.mClientConfigManager.getBoolean(stringForKey)
        }

    /**
     * The remote list is a JSON array of DashboardCardID names; unknown names are dropped and
     * order is kept. For ["trends","unknown","streaks"] the result is the trends and streaks card
     * keys in that order. An empty config value falls back to the default_dashboard_cards array.
     */
    private fun loadDashboardCardList(): Array<String> {
        initDashboardCardIdMap()

        val str = ConfigUtils.getConfigValue(mActivity.getString(R.string.gt_dashboard_card_list), "")

        if (!str.isEmpty()) {
            val cardIdArray = Gson().fromJson(str, Array<String>::class.java)
            val cardIdList = ArrayList<String>()
            for (cardId in cardIdArray) {
                if (mDashboardCardIdMap.containsKey(cardId)) {
                    cardIdList.add(mDashboardCardIdMap.getValue(cardId))
                }
            }
            return cardIdList.toTypedArray()
        }

        return resources.getStringArray(R.array.default_dashboard_cards)
    }

    /**
     * The three fan-out methods reach only the cards present at call time, in HashMap order.
     */
    fun onDashboardCardsPaused() {
        for (dashboardCardManager in getCardManagersPresent()) {
            dashboardCardManager.onDashboardPaused()
        }
    }

    fun onDashboardCardsResumed() {
        for (dashboardCardManager in getCardManagersPresent()) {
            dashboardCardManager.onDashboardResumed()
        }
    }

    private fun onDashboardCardsViewCreated(view: View, bundle: Bundle?) {
        for (dashboardCardManager in getCardManagersPresent()) {
            dashboardCardManager.onViewCreated(view, bundle)
        }
    }

    /**
     * Item 1 shows the PNC info dialog once when the view model asks for it, and the dialog's
     * callback records that it was shown. The chain stops when the dialog is shown and continues
     * with runner otherwise.
     */
    private fun runLaunchItem1(runner: RX.Runner?) {
        collectOnceWithRx(
            viewModel!!.showPNCDialog,
            lifecycle
        ) { show ->
            if (canPerformFGProcess()) {
                if (show) {
                    PNCInfoDialogFragment.newInstance(true) {
                        viewModel!!.setPNCDialogShownOnDash()
                    }.show(parentFragmentManager, "PNCInfoDialogFragment")
                } else if (runner != null) {
                    runner.run()
                }
            }
        }
    }

    /**
     * Item 2 enters the add-contact check when the view model starts that flow; otherwise it
     * continues the chain.
     */
    private fun runLaunchItem2(runner: RX.Runner?) {
        collectOnceWithRx(
            viewModel!!.startAddDWCAContactFlow,
            lifecycle
        ) { start ->
            if (start) {
                checkForAddContactFlow(runner)
            } else if (runner != null) {
                runner.run()
            }
        }
    }

    /**
     * Item 3 loads emergency contacts before entering the emergency-contact check; otherwise it
     * continues the chain.
     */
    private fun runLaunchItem3(runner: RX.Runner?) {
        collectOnceWithRx(
            viewModel!!.startEmergencyContactFlow,
            lifecycle
        ) { start ->
            if (start) {
                mActivity.contactViewModel.getEmergencyContacts()
                checkForEmergencyContactFlow(runner)
            } else if (runner != null) {
                runner.run()
            }
        }
    }

    /**
     * Item 4 enters the vehicle-class flow for non-TAG users with eco-score on, or for TAG users
     * who have skipped setup (shouldPullVehicles false). If that branch is taken while the
     * fragment cannot do foreground work, the chain stops. A TAG user without ENABLE_TAG_SKIPPED
     * takes the else branch and continues.
     */
    private fun runLaunchItem4(runner: RX.Runner?) {
        val activeDriveDetector = mModel.getConfiguration().getActiveDriveDetector()
        if ((mActivity.dwApplication.isEcoScoreFeatureEnabled()
                    && activeDriveDetector != DriveDetectorType.TAG) ||
            (!shouldPullVehicles() && activeDriveDetector == DriveDetectorType.TAG)
        ) {
            if (canPerformFGProcess()) {
                checkForVehicleClassScreenFlow()
            }
        } else if (runner != null) {
            runner.run()
        }
    }

    /**
     * Launch item 5. The chain continues when no welcome dialog is due, and TAG users skip it
     * unless gt_tag_user_skip_welcome_dialog is set. Otherwise the dialog is queued as a weighted
     * action, which runs at once while no queued action has run yet (the queue's first run in
     * onResume came before this item), and item 6 is not reached.
     */
    private fun runLaunchItem5(runner: RX.Runner?) {
        if ((mModel.getAccountManager()
                .isTagUser() && !resources.getBoolean(R.bool.gt_tag_user_skip_welcome_dialog)) || !mActivity.shouldShowWelcomeDialog()
        ) {
            if (runner != null) {
                runner.run()
            }
        } else if (canPerformFGProcess()) {
            // Queued once per key for the fragment's lifetime. After the first call, later runs of
            // the chain do not queue the welcome dialog again, even after it has run.
            queueWeightedActionOnce(KEY_POST_REGISTRATION_WELCOME_DIALOG, 12f, Runnable { showWelcomeDialog() })
            processFirstWeightedAction()
        }
    }

    /**
     * Item 6 ends the chain; runLaunchItems passes it a null runner.
     */
    private fun runLaunchItem6(runner: RX.Runner?) {
        if (canPerformFGProcess()) {
            showTutorialIfNotSuppressed(runner)
        }
    }

    // Launch items run one after another, some of them separated by a short delay
    private fun runLaunchItems() {
        // The chain is handed to DashboardViewModel.runLaunchItems as a block. A 500 ms delay
        // comes before each of items 3, 4 and 5, so when nothing is shown, item 5 starts at least
        // 1.5 s after item 2 calls its runner.
        viewModel!!.runLaunchItems {
            runLaunchItem1(RX.Runner {
                runLaunchItem2(RX.Runner {
                    delayAndRun(500L, Runnable {
                        runLaunchItem3(RX.Runner {
                            delayAndRun(500L, Runnable {
                                runLaunchItem4(RX.Runner {
                                    delayAndRun(500L, Runnable {
                                        runLaunchItem5(RX.Runner {
                                            runLaunchItem6(null)
                                        })
                                    })
                                })
                            })
                        })
                    })
                })
            })
        }
    }

    /**
     * Runs runner after the crash-assist config emits; when crash assist is on, it waits for the
     * settings service instead. Both collections last for the lifecycle, so later emissions run
     * runner again.
     */
    private fun runShowBanner(runner: RX.Runner) {
        runInLifecycle(this) {
            collectWithRx(mActivity.crashConfigProvider.config, lifecycle) { config: CrashAssistConfig ->
                if (config.enabled == true) {
                    collectWithRx(crashAssistSettingsService.isCrashAssistEnabled(), lifecycle) { _ ->
                        runner.run()
                    }
                } else {
                    runner.run()
                }
            }
        }
    }

    /**
     * Display modes in priority order: the you/fleet toggle when enabled by resource and the
     * summary has a team, then the cumulative-score switch, then a plain score.
     */
    private fun setDashSwitchesAndScoreData(userSummary: UserSummary?, score: Score?) {
        if (mActivity.getResources().getBoolean(R.bool.show_dash_you_fleet) && userSummary != null && userSummary.team != null) {
            handleYouFleetSwitch(userSummary, score)
        } else if (ConfigUtils.isCumulativeScoreSwitchEnabled(mActivity)) {
            mFragmentView!!.findViewById<View>(R.id.dash_mcs_view).visibility = View.GONE
            handleCumulativeScoreSwitch(score)
        } else {
            mDashScoreAdapter!!.set(score)
        }
    }

    /**
     * Hook for subclasses; returning true leaves the scored-trips title as it was set elsewhere.
     */
    open fun isPercentViewEnabled(): Boolean {
        return false
    }

    /**
     * Null removes the tap handler. True opens TrendsFragment and false shows a "trends not
     * available" toast, each after logging the tap.
     */
    private fun setScoreLayoutClickListener(bool: Boolean?) {
        if (bool == null) {
            mScoreLayout!!.setOnClickListener(null)
        } else {
            mScoreLayout!!.setOnClickListener(View.OnClickListener {
                analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "button_tap",
                    AppAnalyticsScreenDw.SPEEDO_CARD,
                    null
                )
                if (bool) {
                    mActivity.showFragment("TrendsFragment")
                } else {
                    mActivity.toast("DashboardFragment", getString(R.string.trends_not_available), 0)
                }
            })
        }
    }

    /**
     * Resolves each More-screen option id to a style of that name and reads index 2 of
     * MoreItemAttribute from it. It returns true on the first option named "TrendsFragment", and
     * the typed array is recycled before the comparison.
     */
    @SuppressLint("DiscouragedApi")
    fun isTrendsOptionPresentInMoreScreen(): Boolean {
        val loadMoreOptionCardsIdList = loadMoreOptionCardsIdList()
        val iArr = IntArray(loadMoreOptionCardsIdList.size)
        for (i in loadMoreOptionCardsIdList.indices) {
            iArr[i] = resources.getIdentifier(
                loadMoreOptionCardsIdList[i],
                "style",
                super.getContext()!!.packageName
            )
        }
        for (i2 in iArr) {
            val typedArray = super.getContext()!!.theme.obtainStyledAttributes(
                i2,
                R.styleable.MoreItemAttribute
            )
            val optionName = typedArray.getString(2)
            typedArray.recycle()
            if ("TrendsFragment" == optionName) {
                return true
            }
        }
        return false
    }

    /**
     * The tap handler opens TagNotFixedFragment. A true error state sets the banner text and
     * raises LOOSE_TAG through setAlert, false hides the banner, and null changes nothing.
     */
    private fun setTagErrorStateObserver() {
        mTagErrorBanner!!.setOnClickListener {
            analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap",
                AppAnalyticsScreenDw.TAG_ERROR_STATUS_BANNER,
                null
            )
            mActivity.showFragment("TagNotFixedFragment")
        }

        alertCardViewModel!!.isTagErrorState.removeObservers(this)
        alertCardViewModel!!.isTagErrorState.observe(this) { value ->
            if (value != null && value) {
                mTagErrorBanner!!.text = getMarketingMaterialString(
                    "TAG_STATUS_BANNER",
                    mActivity.getResources().getString(R.string.tag_status_banner),
                    mActivity
                )
                setAlert(AlertBannerType.LOOSE_TAG)
            } else if (value != null) {
                mTagErrorBanner!!.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the two labels and the track drawable, then shows the switch.
     */
    private fun setupCumulativeScoreSwitch() {
        mCumulativeScoreToggle!!.textLeft = mActivity.getResources().getString(R.string.dash_mcs_text)
        mCumulativeScoreToggle!!.textRight = mActivity.getResources().getString(R.string.dash_mcs_text2)
        mCumulativeScoreToggle!!.drawableSwitch =
            ContextCompat.getDrawable(mActivity, R.drawable.switch_track_frame)
        mCumulativeScoreToggle!!.visibility = View.VISIBLE
    }

    /**
     * When the deep-link config is enabled, the card's view is inserted at index 0 of the
     * dashboard container. Its manager is registered under "deepLinkCard" so lifecycle fan-out
     * reaches it. The container must already be assigned.
     */
    private fun setupDeepLinkCard() {
        val loadDeepLinkConfig = ConfigUtils.loadDeepLinkConfig(this.mActivity)
        if (loadDeepLinkConfig != null && loadDeepLinkConfig.enabled) {
            val deeplinkCardManager = getDeeplinkCardManager(loadDeepLinkConfig)
            val container = this.container
            container!!.addView(deeplinkCardManager.onActivityCreated(this, container), 0)
            putDashboardCardManager("deepLinkCard", deeplinkCardManager)
        }
    }

    /**
     * With the speedometer on, binds its views and sets the fleet titles. The miles layout picks
     * unit titles by the user's miles preference, the level feature uses fleet titles, and
     * otherwise both fleet containers are hidden. With the speedometer off, the trip meter card is
     * hidden.
     */
    private fun setupSpeedoCardUI() {
        if (mIsSpeedoCardEnabled) {
            mScoreLayout = mFragmentView!!.findViewById(R.id.score_layout)
            if (mActivity.getResources().getBoolean(R.bool.enable_speedo_card_infobutton)) {
                handleSpeedoInfoButton()
            } else {
                val button: Button =
                    mFragmentView!!.findViewById<Button>(R.id.dash_speedo_card_info_button)
                button.isClickable = false
            }
            mFleetDashScoredDistanceTitle =
                mFragmentView!!.findViewById<TextView?>(R.id.fleet_dash_scored_distance_title)
            mFleetDashSummaryTripsTitle =
                mFragmentView!!.findViewById<TextView?>(R.id.fleet_dash_summary_trips)
            mScoredTripsContainer =
                mFragmentView!!.findViewById<ViewGroup?>(R.id.fleet_dash_scored_trips_container)
            mScoredDistanceContainer =
                mFragmentView!!.findViewById<ViewGroup?>(R.id.fleet_dash_scored_distance_container)

            mYouFleetToggle =
                mFragmentView!!.findViewById<CompoundButton?>(R.id.dash_you_fleet_toggle)
            mCumulativeScoreToggle =
                mFragmentView!!.findViewById<SwitchWithText?>(R.id.dash_mcs_toggle)
            if (ConfigUtils.isCumulativeScoreSwitchEnabled(mActivity)) {
                setupCumulativeScoreSwitch()
            }
            val milesPreferred = mActivity.isMilesPreferred()
            mScoredDistanceContainer!!.visibility = View.VISIBLE
            mScoredTripsContainer!!.visibility = View.VISIBLE
            if (mIsFleetMilesLayoutEnabled) {
                if (!isPercentViewEnabled()) {
                    if (milesPreferred) {
                        mFleetDashScoredDistanceTitle!!.setText(R.string.scored_distance_miles)
                    } else {
                        mFleetDashScoredDistanceTitle!!.setText(R.string.scored_distance_km)
                    }
                    mFleetDashSummaryTripsTitle!!.setText(R.string.SCORED_TRIPS_MILES)
                }
            } else if (mActivity.getResources().getBoolean(R.bool.enable_level_feature)) {
                mFleetDashScoredDistanceTitle!!.setText(R.string.fleet_scored_distance)
                if (!isPercentViewEnabled()) {
                    mFleetDashSummaryTripsTitle!!.setText(R.string.fleet_SCORED_TRIPS)
                }
            } else {
                mScoredDistanceContainer!!.visibility = View.GONE
                mScoredTripsContainer!!.visibility = View.GONE
            }
        } else {
            tripMeterCard =
                mFragmentView!!.findViewById<LinearLayout?>(R.id.dash_trip_meter_card_linear_layout)
            tripMeterCard!!.visibility = View.GONE
        }
    }

    private fun shouldFetchTrendsData(): Boolean {
        // API to get score history results
        // should be fetched

        // a. when trends card is enabled OR
        // b. when speedo card is linked to trends
        return !ConfigUtils.shouldHideTrendsCard(
            requireContext()
        ) || ConfigUtils.isSpeedoCardLinkedToTrends(
            requireContext()
        )
    }

    /**
     * True for TAG-detector users who have not stored ENABLE_TAG_SKIPPED. It decides whether
     * onResume checks vehicles and how launch item 4 branches.
     */
    fun shouldPullVehicles(): Boolean {
        return this.mModel.getConfiguration()
            .getActiveDriveDetector() === DriveDetectorType.TAG && !mActivity.getSharedPreferences()
            .contains("ENABLE_TAG_SKIPPED")
    }

    /**
     * Each profile emission cancels a pending tutorial timer. Unless tutorials are suppressed, it
     * schedules the tutorial one second later on the main thread under TUTORIAL_DISPOSABLE_KEY, so
     * onPause disposes it. runner continues only when tutorials are suppressed.
     */
    private fun showTutorialIfNotSuppressed(runner: RX.Runner?) {
        DataCache.get().currentProfile.observe(viewLifecycleOwner) { profile ->
            if (mDashboardDisposables.containsKey(TUTORIAL_DISPOSABLE_KEY)) {
                val disposable = mDashboardDisposables.get(TUTORIAL_DISPOSABLE_KEY)
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
            }
            if (!TutorialUtils.suppressAllTutorials(mActivity, profile)) {
                val observer = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { TutorialUtils.showTutorial(mActivity, false) }
                mDashboardDisposables.put(TUTORIAL_DISPOSABLE_KEY, observer)
            } else if (runner != null) {
                runner.run()
            }
        }
    }

    /**
     * Opens VehiclesFragment with is_launched_from_dashboard set, unless the
     * suppress_express_user_tutorials resource is true.
     */
    private fun showVehiclesScreen() {
        if (mActivity == null) {
            return
        }
        if (mActivity.getResources().getBoolean(R.bool.suppress_express_user_tutorials)) {
            return
        }

        val b = Bundle()
        b.putBoolean("is_launched_from_dashboard", true)
        mActivity.showFragment("VehiclesFragment", b)
    }

    /**
     * Hides all four alert banners, then shows and logs the one matching alert_banner; NONE leaves
     * them all hidden.
     */
    private fun updateAlertBanner() {
        CLog.i(TAG, "Alert Banner Type: " + alert_banner!!.name)
        mTagUnlinkedBanner!!.visibility = View.GONE
        mTagErrorBanner!!.visibility = View.GONE
        mLowScoreBanner!!.visibility = View.GONE
        mPhoneDistractionBanner!!.visibility = View.GONE
        when (alert_banner) {
            AlertBannerType.TAG_UNLINKED -> {
                addStyleToVehicleUnlinkedTagBanner(mTagUnlinkedBanner!!)
                mTagUnlinkedBanner!!.visibility = View.VISIBLE
                analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "banner_appear",
                    AppAnalyticsScreenDw.TAG_UNLINKED_BANNER,
                    null
                )
            }
            AlertBannerType.LOOSE_TAG -> {
                mTagErrorBanner!!.visibility = View.VISIBLE
                analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "banner_appear",
                    AppAnalyticsScreenDw.TAG_ERROR_STATUS_BANNER,
                    null
                )
            }
            AlertBannerType.LOW_SCORE -> {
                mLowScoreBanner!!.visibility = View.VISIBLE
                analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "banner_appear",
                    AppAnalyticsScreenDw.LOW_SCORE_BANNER,
                    null
                )
            }
            AlertBannerType.PHONE_DISTRACTION -> {
                mPhoneDistractionBanner!!.visibility = View.VISIBLE
                analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "banner_appear",
                    AppAnalyticsScreenDw.PHONE_DISTRACTION_BANNER,
                    null
                )
            }
            else -> {

            }
        }
    }

    /**
     * True when any legacy warning view is visible. The Bluetooth, GPS, battery, physical-activity
     * and trial-ending views are checked, plus the gyro, tag-linking, attestation and
     * suspend-end-date views when the layout has them.
     */
    private fun legacyBannerVisible(): Boolean {
        val findViewById = mFragmentView!!.findViewById<View?>(R.id.warning_gyro_missing)
        val findViewById2 = mFragmentView!!.findViewById<View?>(R.id.warning_tag_linking)
        val findViewById3 = mFragmentView!!.findViewById<View?>(R.id.attestation_warning)
        val findViewById4 = mFragmentView!!.findViewById<View?>(R.id.suspend_end_date_warning)
        return (mBtWarningTextView!!.visibility == View.VISIBLE) ||
                (mGpsWarningTextView!!.visibility == View.VISIBLE) || (mBatteryWarningTextView!!.visibility == View.VISIBLE) ||
                (mPhysicalActivityWarningTextView!!.visibility == View.VISIBLE) ||
                (mDashTrialEndingTextView!!.visibility == View.VISIBLE) || (findViewById != null && findViewById.visibility == View.VISIBLE) ||
                (findViewById2 != null && findViewById2.visibility == View.VISIBLE) || (findViewById3 != null && findViewById3.visibility == View.VISIBLE) ||
                (findViewById4 != null && findViewById4.visibility == View.VISIBLE)
    }

    /**
     * Hook for subclasses, called before the listed cards are attached.
     */
    open fun addCustomTopCard() {
    }

    /**
     * Inserts the note one slot after dash_note_position: a value of 2 puts it at child index 3.
     */
    fun addDashboardNote() {
        mDashboardContainer!!.addView(
            mMessageLayout,
            resources.getInteger(R.integer.dash_note_position) + 1
        )
    }

    /**
     * Attaches cards in list order: enabled top cards go to index 0 and others are appended, while
     * disabled or unregistered keys are logged and skipped. With the list [trends, streaks] where
     * streaks is a top card, streaks ends up above trends.
     */
    open fun addVariableDashboardCards(linearLayout: ViewGroup?) {
        if (activity == null) {
            throw IllegalStateException("Can't call 'addVariableDashboardCards' until activity is created")
        }
        val sharedPreferences = Sp.get()
        // IS_CARD_CLOSED defaults to true, so the deep-link card is set up unless that preference
        // was stored as false.
        if (sharedPreferences.getBoolean("com.talvario.drivewell.IS_CARD_CLOSED", true)) {
            setupDeepLinkCard()
        }

        val ecoScoreConfig: EcoScoreConfig =
            EcoScoreUtils.loadEcoScoreConfig(super.requireContext())
        // With eco-score on, these re-register the eco-score summary cards under the same keys
        // used by registerDashboardCardManagers, replacing those instances. They also add the
        // eco-score enabling card.
        if (mActivity.dwApplication.isEcoScoreFeatureEnabled) {
            if (ecoScoreConfig.emissionsSummary != null && mActivity.dwApplication
                    .isEcoScoreEmissionSummaryEnabled
            ) {
                putDashboardCardManager(getString(R.string.dashboard_card_emissions_summary), EcoScoreDashboardCard())
            }

            if (ecoScoreConfig.fuelSummary != null && mActivity.dwApplication.isEcoScoreFuelSummaryEnabled) {
                putDashboardCardManager(getString(R.string.dashboard_card_fuel_summary), FuelSummaryDashboardCard())
            }

            putDashboardCardManager(getString(R.string.dashboard_card_eco_score), EcoScoreEnablingDashCard())
        }

        addCustomTopCard()

        for (dashboardCardName: String? in loadDashboardCardList()) {

            val dashboardCard = mDashboardCardMap[dashboardCardName]

            if (dashboardCard != null) {
                if (dashboardCard.isEnabled) {
                    linearLayout!!.addView(
                        dashboardCard.onActivityCreated(this, linearLayout),
                        if (dashboardCard.isTopCard) 0 else linearLayout.childCount
                    )
                } else {
                    CLog.i(TAG, "Skipped loading dashboard card: $dashboardCardName")
                }
            } else {
                CLog.w(TAG, "Unregistered dashboard card key: $dashboardCardName")
            }

        }
    }

    /**
     * When config hides standby mode, the standby duration is set to 0 minutes.
     */
    fun checkStandbyMode() {
        if (ConfigUtils.shouldHideStandbyMode(super.getContext())) {
            if (mModel != null && mModel.getServiceManager() != null) {
                mModel.getServiceManager().setStandbyDurationMinutes(0)
            }
        }
    }

    /**
     * Counts vehicles that have a tag MAC address and decides on banner and dialog. A fleet user
     * with 3 vehicles and 2 tags gets dialog true (unless the suppress resource is set), no
     * banner, and ENABLE_TAG_SKIPPED stored. A non-fleet user with 3 and 2 gets the banner only
     * from handleShowBannerDialog. The banner choice is saved to PREF_SHOULD_SHOW_TAG_LINK_BANNER.
     */
    fun checkTagLinkingWarning(list: List<Vehicle>?) {
        if (!canPerformFGProcess()) {
            return
        }
        if (list == null) {
            CLog.v(TAG, "checkTagLinkingWarning: no information")
            return
        }
        val isFleetUser = mModel.getConfiguration().isFleetUser
        val size = list.size
        var tagCount = 0
        for (vehicle in list) {
            if (vehicle.tagMacAddress != null) {
                tagCount++
            }
        }
        CLog.v(TAG, "checkTagLinkingWarning vehicleCount=$size tagCount=$tagCount")
        var showDialog = false
        var showBanner = false
        if (isFleetUser) {
            showDialog = size > 0 && size != tagCount && !resources.getBoolean(R.bool.suppress_express_user_tutorials)
            putSharedPreference("ENABLE_TAG_SKIPPED", true, TAG)
        } else if (!resources.getBoolean(R.bool.enable_dwa_trip_tagging_disabled)) {
            val pair = handleShowBannerDialog(size, tagCount)
            if (pair != null) {
                showBanner = pair.first ?: false
                showDialog = pair.second ?: false
            }
        } else if (size <= 0 || size != tagCount) {
            mModel.getTripManager().loadMostRecentTrip(object : Callback<ProcessedTripSummary>() {
                override fun post(processedTripSummary: ProcessedTripSummary) {
                    if (processedTripSummary.score <= 0.0f) {
                        displayTagLinkingWarning(true, true)
                    } else {
                        displayTagLinkingWarning(false, false)
                        putSharedPreference("ENABLE_TAG_SKIPPED", true, TAG)
                    }
                }
            })
            return
        }
        val sharedPreferences = mActivity.getSharedPreferences()
        sharedPreferences.edit().putBoolean(PREF_SHOULD_SHOW_TAG_LINK_BANNER, showBanner).apply()
        displayTagLinkingWarning(showBanner, showDialog)
    }

    /**
     * Runs in onActivityCreated before cards are attached. The family card is disabled when family
     * sharing is off or preferences say to hide it. The embedded-learning card is enabled unless
     * its preference is false, and the mileage and crash-assist cards are registered from their
     * configs.
     */
    fun configureDashboardCardManagers() {
        val familyCard = getCardManager(R.string.dashboard_card_family)
        if (ConfigUtils.isFamilySharingEnabled(mActivity)) {
            if (familyCard != null && !FamilyUtils.shouldShowFamilyCard()) {
                CLog.i(TAG, "Hiding family card based on sp")
                familyCard.setEnable(false)
            }
        } else {
            // hiding family card based on mobile config
            if (familyCard != null) {
                familyCard.setEnable(false)
            }
        }

        val embeddedLearningCardManager =
            getCardManager(getResources().getString(R.string.dashboard_card_embedded_learning))
        if (embeddedLearningCardManager != null && mActivity.getSharedPreferences()
                .getBoolean(PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD, true)
        ) {
            embeddedLearningCardManager.setEnable(true)
        }

        // mMileageConfig is loaded in onActivityCreated just before this method runs.
        if (mMileageConfig != null && mMileageConfig!!.isCreditMode) {
            mDashboardCardMap.put(getResources().getString(R.string.dashboard_card_credit), MileageCreditCard())
        }

        if (mMileageConfig != null && mMileageConfig!!.isVerificationMode) {
            mDashboardCardMap.put(getResources().getString(R.string.dashboard_card_verification), MileageVerificationCard())
        }

        if (mMileageConfig != null && mMileageConfig!!.enableHistory) {
            mDashboardCardMap.put(getResources().getString(R.string.dashboard_card_crediit_history), MileageCreditHistoryCard())
        }

        val crashAssistCardManger = getCrashAssistCardManager()
        if (crashAssistCardManger != null) {
            putDashboardCardManager(
                getResources().getString(R.string.dashboard_card_crash_assist),
                crashAssistCardManger
            )
        }
    }

    /**
     * When either flag is set, tapping the tag-linking view opens the vehicles screen. The banner
     * itself appears only when showBanner is true and enable_notag_of_dwca_app is off, either as
     * the view or as the TAG_UNLINKED alert when the revamped alert is enabled. Launch items then
     * start unless the vehicles screen was opened here.
     */
    fun displayTagLinkingWarning(showBanner: Boolean, showDialog: Boolean) {
        CLog.v(TAG, "displayTagLinkingWarning showBanner=$showBanner showDialog=$showDialog")
        val findViewById = mFragmentView!!.findViewById<TextView>(R.id.warning_tag_linking)
        val isNoTagAlertOfDwCAAppVisible: Boolean = ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.getResources().getString(R.string.enable_notag_of_dwca_app),
            R.bool.enable_intro_flow
        )
        var goBackToDashboard = true
        if (showBanner || showDialog) {
            findViewById.setOnClickListener(View.OnClickListener {
                showVehiclesScreen()
            })

            val isNoTagFragmentLayoutRevampEnabled =
                AlertCardUtils.shouldEnableTagUnlikedStatus(this.mActivity)
            if (isNoTagFragmentLayoutRevampEnabled) {
                if (showBanner && !isNoTagAlertOfDwCAAppVisible) {
                    setAlert(AlertBannerType.TAG_UNLINKED)
                }
            } else {
                findViewById.visibility =
                    if (showBanner && !isNoTagAlertOfDwCAAppVisible) View.VISIBLE else View.GONE
            }

            if (showBanner && mActivity != null && mActivity.getResources()
                    .getBoolean(R.bool.enable_healthconnect)
            ) {
                findViewById.gravity = 8388611
            }

            // With a banner and SKIP_ENABLE_TAG_PROMPT off, the vehicles screen opens at once
            // unless the adh_enable_vehicles_screen config is enabled. Launch items then wait,
            // because goBackToDashboard becomes false.
            if (showBanner && !DwApp.SKIP_ENABLE_TAG_PROMPT) {
                if (!ConfigUtils.isConfigEnabled(
                        mActivity,
                        mActivity.getResources().getString(R.string.adh_enable_vehicles_screen),
                        R.bool.suppress_express_user_tutorials
                    )
                ) {
                    showVehiclesScreen()
                    goBackToDashboard = false
                }
            }
        } else {
            CLog.v(TAG, "onLinkedVehicles: not showing warning")
            findViewById.visibility = View.GONE
            findViewById.setOnClickListener(null)
        }
        if (goBackToDashboard) {
            runLaunchItems()
        }
        if (goBackToDashboard && mActivity.dwApplication.isEcoScoreFeatureEnabled) {
            checkForVehicleClassScreenFlow()
        }
        // Notifies the activity so the legacy-banner observer set in onResume can remove newer
        // banners.
        mActivity?.onLegacyBannerStateChange(true)
    }

    /**
     * An unchanged ticket count is drawn at once. A new count is stored and animated from 0 up to
     * it on the thread pool.
     */
    fun displayTickets(i: Int, viewGroup: ViewGroup?) {
        val sharedPreferences = mActivity.getSharedPreferences()
        val i2 = sharedPreferences.getInt("USER_TICKETS_SHOWN_LAST", 0)
        if (i == i2) {
            setTicketDisplay(i)
            return
        }
        val edit = mActivity.getSharedPreferences().edit()
        edit.putInt("USER_TICKETS_SHOWN_LAST", i)
        edit.apply()
        AnimateTicketChangeTask(0, i).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * 0 gives the today string and 1 a relative one-day-ago string. Larger values give the date
     * reached by subtracting i from calendar field 5, formatted "MMM d" in the default locale.
     */
    fun formatDate(i: Int): CharSequence {
        CLog.v("DashboardFragment", "formatDate daysAgo=$i")
        if (i == 0) {
            return getString(R.string.today)
        }
        if (i == 1) {
            val now = System.currentTimeMillis()
            return DateUtils.getRelativeTimeSpanString(
                now - DateUtils.DAY_IN_MILLIS,
                now,
                DateUtils.DAY_IN_MILLIS
            )
        }
        val instance = Calendar.getInstance()
        instance.time = Date()
        instance.add(5, -i)
        return SimpleDateFormat("MMM d").format(instance.time)
    }

    /**
     * Short time style in the default locale.
     */
    fun formatTime(date: Date): CharSequence {
        return DateFormat.getTimeInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        ).format(date)
    }

    /**
     * Built in HashMap iteration order, which is not the order the cards appear on screen.
     */
    fun getCardManagersPresent(): ArrayList<DashboardCardManager> {
        val arrayList = ArrayList<DashboardCardManager>()
        for (str in mDashboardCardMap.keys) {
            if (isCardPresent(str)) {
                getCardManager(str)?.let { arrayList.add(it) }
            }
        }
        return arrayList
    }

    val container: LinearLayout?
        get() {
            return mDashboardContainer
        }

    /**
     * The Compose card is used when crash assist is enabled in the synchronous config. Otherwise
     * the legacy card is used when the impact manager enables it, and if neither applies there is
     * no crash-assist card. impactManager is set in onActivityCreated before this is called.
     */
    open fun getCrashAssistCardManager(): DashboardCardManager? {
        //crash assist compose card
        if (mActivity.crashConfigProvider.configSynchronous.enabled == true) {
            return CrashAssistComposeCardManager(caCardNavigator!!)
        } else if (impactManager != null && impactManager!!.isCrashAssistDashCardEnabled()) {
            return CrashAssistCardManager(true)
        }

        return null
    }

    /**
     * The open factory methods from here down let subclasses supply their own score adapter and
     * card managers.
     */
    open fun getDashScoreAdapter(): DashScoreAdapterIF {
        return DashScoreAdapter(mActivity, mFragmentView)
    }

    open fun getDashboardFooterTextCardManager(): DashboardCardManager {
        return DashboardFooterCardManager()
    }

    open fun getDeeplinkCardManager(deepLinkConfig: DeepLinkConfig): DeepLinkCardManager {
        return DeepLinkCardManager(deepLinkConfig)
    }

    /**
     * FORCED only while the static FORCE_REFRESH flag is set.
     */
    open fun getDelay(): Delay {
        var delay = Delay.OK
        if (FORCE_REFRESH) {
            delay = Delay.FORCED
        }
        return delay
    }

    /**
     * Created disabled; configureDashboardCardManagers enables it unless the embedded-learning
     * preference is false.
     */
    open fun getEmbeddedLearningCardManager(): DashboardCardManager {
        val embeddedLearningCardManager: DashboardCardManager = EmbeddedLearningCardManager()
        embeddedLearningCardManager.setEnable(false)
        return embeddedLearningCardManager
    }

    /**
     * Inflates and inserts the note layout when none exists or its web view is not found in the
     * current fragment view, so a recreated view gets a fresh layout. Otherwise the cached layout
     * is returned.
     */
    fun getMessageLayout(): View? {
        if (mMessageLayout == null || mFragmentView!!.findViewById<View?>(R.id.messageWebView) == null) {
            mMessageLayout = mInflater!!.inflate(R.layout.layout_notes, null)
            addDashboardNote()
            CLog.v(TAG, "Created message layout")
        }
        return mMessageLayout
    }

    /**
     * NewRewardsCardManager when the enable_qts_rewards resource is true, otherwise
     * RewardsCardManager.
     */
    open fun getRewardCardManager(): DashboardCardManager {
        var rewardMgr: DashboardCardManager
        if (this.mActivity.getResources().getBoolean(R.bool.enable_qts_rewards)) {
            rewardMgr = NewRewardsCardManager()
        } else {
            rewardMgr = RewardsCardManager()
        }
        return rewardMgr
    }

    open fun getStreaksCardManager(): DashboardCardManager {
        return StreaksCardManager()
    }

    open fun getSubscriber(): Subscriber {
        return Subscriber()
    }

    open fun getTrendsCardManager(): DashboardCardManager {
        return TrendsCardManager()
    }

    open fun getVehiclesCardManager(): DashboardCardManager {
        return VehiclesCardManager()
    }

    /**
     * Returns (show banner, show dialog), with null meaning no warning. 3 vehicles and 3 tags
     * gives null, 3 and 1 gives (true, null), and 3 and 0 or no vehicles gives (true, true).
     */
    open fun handleShowBannerDialog(
        userVehicleCount: Int,
        tagPairedCount: Int
    ): Pair<Boolean?, Boolean?>? {
        if (userVehicleCount > 0) {
            if (tagPairedCount > 0) {
                if (userVehicleCount == tagPairedCount) {
                    return null
                }
                return Pair<Boolean?, Boolean?>(true, null)
            }
            return Pair<Boolean?, Boolean?>(true, true)
        }
        return Pair<Boolean?, Boolean?>(true, true)
    }

    /**
     * True only when the key was queued and its runnable has run at least once; -1 marks queued
     * but not run.
     */
    fun hasExecutedAction(str: String): Boolean {
        synchronized(mWeightedActionRunCount) {
            var z = false
            if (hasQueuedAction(str) && mWeightedActionRunCount.get(str)!! > 0) {
                z = true
            }
            return z
        }
    }

    /**
     * True once any queued key has run; processFirstWeightedAction uses this to run the queue head
     * only on the first occasion.
     */
    fun hasExecutedAnyAction(): Boolean {
        synchronized(mWeightedActionRunCount) {
            val iterator = mWeightedActionRunCount.entries.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().value > 0) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * A key stays recorded after it runs, so this also reports keys that have already run.
     */
    fun hasQueuedAction(str: String): Boolean {
        synchronized(mWeightedActionRunCount) {
            return mWeightedActionRunCount.containsKey(str)
        }
    }

    /**
     * Fills the map only when it is empty, so repeated calls reuse the first result. The "group"
     * ID maps to the family card key.
     */
    fun initDashboardCardIdMap() {
        if (mDashboardCardIdMap.isEmpty()) {
            mDashboardCardIdMap.put(DashboardCardID.customCard.name, getString(R.string.dashboard_card_custom_card))
            mDashboardCardIdMap.put(DashboardCardID.latestTrip.name, getString(R.string.dashboard_card_latest_trip))
            mDashboardCardIdMap.put(DashboardCardID.group.name, getString(R.string.dashboard_card_family))
            mDashboardCardIdMap.put(DashboardCardID.trends.name, getString(R.string.dashboard_card_trends))
            mDashboardCardIdMap.put(DashboardCardID.streaks.name, getString(R.string.dashboard_card_streaks))
            mDashboardCardIdMap.put(DashboardCardID.leaderboard.name, getString(R.string.dashboard_card_leaderboard))
            mDashboardCardIdMap.put(DashboardCardID.mileageCredit.name, getString(R.string.dashboard_card_credit))
            mDashboardCardIdMap.put(DashboardCardID.mileageCreditHistory.name, getString(R.string.dashboard_card_crediit_history))
            mDashboardCardIdMap.put(DashboardCardID.distraction.name, getString(R.string.dashboard_card_distraction))
            mDashboardCardIdMap.put(DashboardCardID.rewardStatus.name, getString(R.string.dashboard_card_rewards))
            mDashboardCardIdMap.put(DashboardCardID.embeddedLearning.name, getString(R.string.dashboard_card_embedded_learning))
            mDashboardCardIdMap.put(DashboardCardID.achievements.name, getString(R.string.dashboard_card_achievements))
            mDashboardCardIdMap.put(DashboardCardID.discount.name, getString(R.string.dashboard_core_card_discounts))
            mDashboardCardIdMap.put(DashboardCardID.emissionsSummary.name, getString(R.string.dashboard_card_emissions_summary))
            mDashboardCardIdMap.put(DashboardCardID.fuelSummary.name, getString(R.string.dashboard_card_fuel_summary))
            mDashboardCardIdMap.put(DashboardCardID.challenge.name, getString(R.string.dashboard_card_challenge))
            mDashboardCardIdMap.put(DashboardCardID.ecoScore.name, getString(R.string.dashboard_card_eco_score))
        }
    }

    /**
     * Requires mFragmentView. Binds the warning views, passes them the activity, and creates the
     * score adapter when the speedometer is on. With health connect enabled, the five warnings get
     * a different gravity.
     */
    open fun initializeComponents() {
        mGeocodeAdapter = GeocodeAdapter(mActivity)
        if (mIsSpeedoCardEnabled) {
            mDashScoreAdapter = getDashScoreAdapter()
        }
        mTagConnectionStateTextView = mFragmentView!!.findViewById<TagConnectionStateTextView>(
            R.id.warning_tag_connection_state
        )
        mTagConnectionStateTextView!!.setActivity(mActivity)
        mBtWarningTextView =
            mFragmentView!!.findViewById<BluetoothWarningTextView>(R.id.warning_bluetooth)
        mBtWarningTextView!!.setActivity(mActivity)
        mGpsWarningTextView =
            mFragmentView!!.findViewById<GpsWarningTextView>(R.id.warning_gps)
        mGpsWarningTextView!!.setActivity(mActivity)
        mPhysicalActivityWarningTextView =
            mFragmentView!!.findViewById<PhysicalActivityWarningTextView>(R.id.warning_physical_activity)
        mPhysicalActivityWarningTextView!!.setActivity(mActivity)
        mDashTrialEndingTextView =
            mFragmentView!!.findViewById<TextView>(R.id.dash_trial_ending_warning)
        mBatteryWarningTextView =
            mFragmentView!!.findViewById<BatteryWarningTextView>(R.id.warning_battery)
        mBatteryWarningTextView!!.setActivity(mActivity)
        mTagErrorBanner = mFragmentView!!.findViewById<TextView>(R.id.warning_tag_error_connection_alert)
        mTagUnlinkedBanner = mFragmentView!!.findViewById<TextView?>(R.id.warning_tag_linking)
        mLowScoreBanner = mFragmentView!!.findViewById<TextView?>(R.id.low_score_notification)
        mPhoneDistractionBanner =
            mFragmentView!!.findViewById<TextView?>(R.id.phone_distraction_alert)
        mTagConnectionStateTextView!!.setTypeface(Typeface.DEFAULT_BOLD)
        if (isConfigEnabled(R.bool.enable_healthconnect)) {
            mBtWarningTextView!!.setGravity(8388611)
            mBatteryWarningTextView!!.setGravity(8388611)
            mTagConnectionStateTextView!!.setGravity(8388611)
            mPhysicalActivityWarningTextView!!.setGravity(8388611)
            mGpsWarningTextView!!.setGravity(8388611)
        }
    }

    /**
     * Cards whose key is missing from the runtime item set are hidden if already on the dashboard,
     * or disabled so that addVariableDashboardCards skips them later. With the item set {trends},
     * an attached streaks card is hidden and an unattached one is disabled.
     */
    override fun loadRuntimeConfiguration() {
        subscribeToConfig<DashboardConfig>(DashboardConfig::class.java) { config: DashboardConfig ->
            val itemSet = config.itemSet
            for (key in mDashboardCardMap.keys) {
                if (!itemSet.contains(key)) {
                    val manager = mDashboardCardMap[key]!!
                    if (manager.isInDashboard) {
                        manager.hide(true)
                        continue
                    }
                    manager.setEnable(false)
                }
            }
        }
    }

    open fun notifyChangeInUserSummary() {
    }

    /**
     * Restarts the tutorial check without a continuation.
     */
    override fun onAcknowledgeDialogDismissed() {
        showTutorialIfNotSuppressed(null)
    }

    /**
     * Order matters here. Views are bound before cards are configured and attached, the container
     * is bound before addVariableDashboardCards, and the speedometer UI is set up after the cards
     * exist.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initializeComponents()

        alert_banner = AlertBannerType.NONE
        AlertCardUtils.loadUserBehaviorAlertsConfig(mActivity)
        setAchievements(null)
        appExperienceManager = AppExperienceManager(mActivity)
        mIsFleetMilesLayoutEnabled = resources.getBoolean(R.bool.enable_fleet_dash_miles)
        mTitle = mActivity.getAppTitle()
        mMileageConfig = MileageConfig.getMileageConfig(super.getContext())
        impactManager = ImpactManager.getInstance(super.getContext())
        configureDashboardCardManagers()
        mIsAfterRegistrationP = mActivity.firstAuthenticationToggle
        mIsAndroid11 = Utils.useAndroid11()

        if (!mModel.getAccountManager().isTagUser()) {
            showGyroWarning()
        }

        mDashboardContainer =
            mFragmentView!!.findViewById<LinearLayout>(R.id.dash_info_container)
        mInflater = mActivity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        addVariableDashboardCards(mDashboardContainer)
        if (mIsSpeedoCardEnabled) {
            mDashScoreAdapter!!.set(null as UserSummary?)
        }

        setupSpeedoCardUI()

        // The promo-triggered rating dialog shows at most once while its date preference is
        // stored. It needs the rate-app flag, no stored promo date and the promo-clicked flag, and
        // it clears that flag and stores the date.
        if (isRateAppOnDashBoardEnabled && mActivity.getSharedPreferences()
                .getLong(PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE, 0) == 0L && mActivity.getSharedPreferences()
                .getBoolean("PREF_PROMO_CLICKED", false)
        ) {
            RatingDialog.newInstance(mActivity)
                .show(mActivity.getFragmentManager(), "RatingDialog")
            putSharedPreference("PREF_PROMO_CLICKED", false, TAG)
            val edit = mActivity.getSharedPreferences().edit()
            edit.putLong(
                PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE,
                Calendar.getInstance().timeInMillis
            )
            edit.apply()
        }
        if (isRateAppOnDashBoardEnabled) {
            ratingType = RATING_TYPE.OLD
        }
        if (isAppExperienceDialogEnabledOnDashBoard) {
            ratingType = RATING_TYPE.NEW
        }
        loadRuntimeConfiguration()
        // User summaries posted to DataCache reach the subscriber through this view-lifecycle
        // observer.
        DataCache.get().usersummary.observe(viewLifecycleOwner) { userSummary ->
            mSubscriber!!.onUserSummaryChanged(userSummary)
        }

        if (shouldFetchTrendsData())
            fetchTrendsData()
    }

    /**
     * Shows at most one invite dialog per fragment instance, and only for an HTTP 200 response
     * with received requests. Accept and ignore answer the invitation at the server.
     */
    fun onFriendRequestsResponse(friendRequestsResponse: FriendRequestsResponse) {
        if (friendRequestsResponse.httpCode == 200) {
            if (friendRequestsResponse.requestsReceived != null && friendRequestsResponse.requestsReceived.isNotEmpty() && !mFriendRequestShown) {
                mFriendRequestShown = true
                // Shuffled in place, so the request shown is a random one of those received.
                Collections.shuffle(friendRequestsResponse.requestsReceived)
                val requestReceived: FriendRequest = friendRequestsResponse.requestsReceived[0]
                val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
                builder.setTitle(R.string.dash_friend_invite_title)
                builder.setMessage(
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.dash_friend_invite_msg_default),
                        requestReceived.fromName
                    )
                )
                builder.setPositiveButton(
                    R.string.dash_friend_invite_accept, AcceptFriendInviteListener(this, requestReceived))
                builder.setNegativeButton(
                    R.string.dash_friend_invite_ignore, IgnoreFriendInviteListener(this, requestReceived))
                builder.show()
            }
        }
    }

    /**
     * Sharing uses the SHARE_TITLE_SCORE, SHARE_URL and SHARE_TEXT_SCORE marketing texts together
     * with the score layout view.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menu_share) {
            val dashshareTitle = mMarketing.resolve("SHARE_TITLE_SCORE").text
            val dashShareUrl = mMarketing.resolve("SHARE_URL").text
            val dashShareScore = mMarketing.resolve("SHARE_TEXT_SCORE").text
            mActivity.share(dashshareTitle, dashShareUrl, dashShareScore, mScoreLayout)
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Request code 200 with a first result of 0 refreshes the GPS warning and forwards the result
     * to the activity. Every result then runs the next queued weighted action.
     */
    override fun onRequestPermissionsResult(i: Int, strArr: Array<String>, iArr: IntArray) {
        super.onRequestPermissionsResult(i, strArr, iArr)
        if (i == 200 && iArr.size > 0 && iArr[0] == 0) {
            mGpsWarningTextView!!.refresh()
            mActivity.onRequestPermissionsResult(i, strArr, iArr)
        }
        processNextWeightedAction()
    }


    /**
     * Returns false without running anything once any queued action has run; otherwise runs the
     * head, if there is one.
     */
    fun processFirstWeightedAction(): Boolean {
        synchronized(mWeightedActionRunCount) {
            if (hasExecutedAnyAction()) {
                return false
            }
            return processNextWeightedAction()
        }
    }

    /**
     * The runnable runs while the lock is held, and the wrapper re-enters the same monitor, which
     * Java monitors allow. Returns true when something ran.
     */
    fun processNextWeightedAction(): Boolean {
        synchronized(mWeightedActionRunCount) {
            val runnable = mPrioritizedActionQueue.poll()
            if (runnable == null) {
                return false
            }
            runnable.run()
        }
        return true
    }

    /**
     * Saves each response to the friend manager before passing it to onFriendRequestsResponse;
     * errors are only logged.
     */
    fun pullFriendRequests(friendManager: FriendManager) {
        PassThruRequester.get(mActivity).get<FriendRequestsResponse>(
            "/mobile/v3/get_friend_requests_received",
            FriendRequestsResponse::class.java,
            object : OnNextObserver<FriendRequestsResponse>() {
                public override fun onNext(friendRequestsResponse: FriendRequestsResponse) {
                    friendManager.saveFriendRequestsReceived(friendRequestsResponse)
                    this@DashboardFragment.onFriendRequestsResponse(friendRequestsResponse)
                }

                public override fun onError(th: Throwable) {
                    CLog.e(
                        TAG,
                        "Error occurred during the GET API "
                                + "/mobile/v3/get_friend_requests_received"
                                + " call ",
                        th
                    )
                }
            },
            true
        )
    }

    /**
     * Adds the manager under the key, replacing any manager already there.
     */
    fun putDashboardCardManager(str: String, dashboardCardManager: DashboardCardManager) {
        if (mDashboardCardMap != null) {
            mDashboardCardMap.put(str, dashboardCardManager)
        }
    }

    fun queueWeightedAction(str: String, f: Float, runnable: Runnable) {
        queueWeightedAction(str, f, runnable, false)
    }

    fun queueWeightedActionOnce(str: String, f: Float, runnable: Runnable) {
        queueWeightedAction(str, f, runnable, true)
    }

    /**
     * Without queueOnce, queuing "A" twice adds two entries that share one count: -1 until the
     * first runs, then 1, then 2. With queueOnce, a key already recorded is ignored, even after it
     * ran.
     */
    fun queueWeightedAction(
        str: String,
        f: Float,
        runnable: Runnable,
        queueOnce: Boolean
    ) {
        // Queue and count changes synchronize on mWeightedActionRunCount.
        synchronized(mWeightedActionRunCount) {
            if (queueOnce && hasQueuedAction(str)) {
                return
            } else if (!hasQueuedAction(str)) {
                mWeightedActionRunCount.put(str, -1)
            }
            mPrioritizedActionQueue.add(object : WeightedRunnable(f) {
                override fun run() {
                    synchronized(mWeightedActionRunCount) {
                        // Turns -1 into 0 before adding one, so the first run records 1.
                        val number = mWeightedActionRunCount[str]
                        val num: Int? =
                            if (number!!.toInt() == -1) Integer.valueOf(0) else number
                        mWeightedActionRunCount[str] = num!!.toInt() + 1
                    }
                    runnable.run()
                }
            })
        }
    }

    /**
     * Registers managers under their card keys, based on config and resources. Registration alone
     * does not attach a card; that happens only when its key is in the card list. Eco-score
     * summary cards registered here may be replaced in addVariableDashboardCards.
     */
    fun registerDashboardCardManagers() {
        if (super.getContext() != null && !ConfigUtils.shouldHideTrendsCard(
                super.getContext()
            )
        ) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_card_trends),
                getTrendsCardManager()
            )
        }

        if (super.getContext() != null && !ConfigUtils.shouldHideLatestTripCard(
                super.getContext()
            )
        ) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_card_latest_trip),
                LatestTripCardManager()
            )
        }

        if (super.getContext() != null && ConfigUtils.shouldEnableLeaderboards(super.getContext())) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_card_leaderboard),
                LeaderboardCardManager()
            )
        }

        if (super.getContext() != null && !ConfigUtils.shouldHideBadges(super.getContext())) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_card_achievements),
                AchievementsCardManager(false)
            )
        }

        if (super.getContext() != null && !ConfigUtils.shouldHideStreaksCard(super.getContext())) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_card_streaks),
                getStreaksCardManager()
            )
        }

        //Family card registration
        if (DwApplication.mClientConfigManager.getBoolean(
                getString(R.string.gt_family_view_card_dashboard)
            )
        ) {
            mDashboardCardMap.put(getString(R.string.dashboard_card_family), FamilySharingCardFragment())
        }

        // rewards card registration
        if (DwApplication.mClientConfigManager.getBoolean(
                getString(R.string.gt_enable_rewards_card_dashboard)
            )
        ) {
            mDashboardCardMap.put(getString(R.string.dashboard_card_rewards), getRewardCardManager())
        }

        // footer text card registration
        if (DwApplication.mClientConfigManager.getBoolean(
                getString(R.string.gt_custom_footer_text_enabled)
            )
        ) {
            mDashboardCardMap.put(getString(R.string.dashboard_card_footer_text), getDashboardFooterTextCardManager())
        }

        if (super.getContext() != null && ConfigUtils.isDistractionContentEnabled(super.getContext())) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_card_distraction),
                DistractionCardManager()
            )
        }

        if (DwApplication.mClientConfigManager.getBoolean(
                getString(R.string.gt_vehicles_view_card_dashboard)
            )
        ) {
            mDashboardCardMap.put(getString(R.string.dashboard_card_vehicles), getVehiclesCardManager())
        }

        if (DwApplication.mClientConfigManager.getBoolean(
                getString(R.string.gt_enable_embedded_learning_card)
            )
        ) {
            putDashboardCardManager(
                getString(R.string.dashboard_card_embedded_learning),
                getEmbeddedLearningCardManager()
            )
        }

        DiscountUtils.loadDiscountConfig(super.getContext())
        if (DiscountUtils.enableDiscountCard()) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_core_card_discounts),
                DiscountCardFragment()
            )
        }

        if (mActivity.dwApplication.isChallengesFeatureEnabled) {
            mDashboardCardMap.put(
                getString(R.string.dashboard_card_challenge),
                ChallengeDashCard(this)
            )
        }

        val ecoScoreConfig: EcoScoreConfig? =
            EcoScoreUtils.loadEcoScoreConfig(super.requireContext())
        if (ecoScoreConfig != null && ecoScoreConfig.enabled == true) {
            if (ecoScoreConfig.emissionsSummary != null && ecoScoreConfig.emissionsSummary!!.enabled == true) {
                mDashboardCardMap.put(
                    getString(R.string.dashboard_card_emissions_summary),
                    EcoScoreDashboardCard()
                )
            }

            if (ecoScoreConfig.fuelSummary != null && ecoScoreConfig.fuelSummary!!.enabled == true) {
                mDashboardCardMap.put(
                    getString(R.string.dashboard_card_fuel_summary),
                    FuelSummaryDashboardCard()
                )
            }
        }
    }

    /**
     * Removing a key also stops lifecycle fan-out to that card.
     */
    fun removeDashboardCardManager(str: String) {
        mDashboardCardMap.remove(str)
    }

    /**
     * Shows nothing once onboarding is complete. TAG users for whom Utils.deviceAndTarget12OrAbove
     * is true start at the Bluetooth step, and others start at location. Returns the activity's
     * answer for whether a screen was shown.
     */
    fun requestPermissions(): Boolean {
        if (mActivity.onboardingComplete()) {
            return false
        }
        if (Utils.deviceAndTarget12OrAbove(mActivity) && mModel.getAccountManager().isTagUser()) {
            return mActivity.showNextOnboardingScreen(OnboardingStep.BLUETOOTH)
        }
        return mActivity.showNextOnboardingScreen(OnboardingStep.LOCATION)
    }


    /**
     * Hook for subclasses; returns false here.
     */
    open fun setAchievements(badge: Badge?): Boolean {
        return false
    }

    /**
     * Only a strictly higher priority replaces the shown alert, so an alert of equal or lower
     * priority than the current one is ignored. Nothing here lowers it again.
     */
    fun setAlert(alertBannerType: AlertBannerType) {
        if (alertBannerType.priority > alert_banner!!.priority) {
            alert_banner = alertBannerType
            updateAlertBanner()
        }
    }

    /**
     * Writes a count into five digit views, with the ones digit at index 0. For 327, indexes 4 and
     * 3 are set to 0 and the loop writes 7, 2 and 3 to indexes 0, 1 and 2. Only the five lowest
     * digits fit, so 123456 shows 23456, and for 0 every view shows 0.
     */
    fun setTicketDisplay(i: Int) {
        if (digitsViews == null) {
            digitsViews = arrayOfNulls<TextView>(5)
            digitsViews!![0] = mFragmentView!!.findViewById<TextView?>(R.id.tv_validation1)
            digitsViews!![1] = mFragmentView!!.findViewById<TextView?>(R.id.tv_digit2)
            digitsViews!![2] = mFragmentView!!.findViewById<TextView?>(R.id.tv_digit3)
            digitsViews!![3] = mFragmentView!!.findViewById<TextView?>(R.id.tv_digit4)
            digitsViews!![4] = mFragmentView!!.findViewById<TextView?>(R.id.tv_digit5)
        }
        var i2 = i
        if (i2 < 10000) {
            digitsViews!![4]!!.text = "0"
        }
        if (i2 < 1000) {
            digitsViews!![3]!!.text = "0"
        }
        if (i2 < 100) {
            digitsViews!![2]!!.text = "0"
        }
        if (i2 < 10) {
            digitsViews!![1]!!.text = "0"
        }
        if (i2 == 0) {
            digitsViews!![0]!!.text = "0"
        }
        var i3 = 0
        while (true) {
            val i4 = i2 % 10
            if (i3 >= 0 && i3 < 5) {
                val textView = digitsViews!![i3]!!
                textView.text = "" + i4
            }
            i3++
            i2 /= 10
            if (i2 <= 0) {
                return
            }
        }
    }

    /**
     * Suppressed while any legacy banner is visible.
     */
    override fun showBanner(str: String, viewGroup: ViewGroup?): View? {
        if (legacyBannerVisible()) {
            return null
        }
        return super.showBanner(str, viewGroup)
    }

    /**
     * Shown when the device has no gyroscope, ConfigUtils.shouldHideGyroBanner returns true and
     * GYRO_WARNING_CLICKED is not set. Tapping hides it and opens a dialog. OK stores
     * GYRO_WARNING_CLICKED so the warning stays hidden, and the neutral button opens Contact Us.
     */
    fun showGyroWarning() {
        val findViewById = mFragmentView!!.findViewById<TextView>(R.id.warning_gyro_missing)
        val shouldHide = ConfigUtils.shouldHideGyroBanner(mActivity)
        if (!model.deviceSettingsManager.hasGyro() && shouldHide
            && !AppPrefs.get(mActivity).getBoolean("GYRO_WARNING_CLICKED", false)
        ) {
            findViewById.visibility = View.VISIBLE
            findViewById.text = Html.fromHtml(getString(R.string.gyro_warning_text))
            findViewById.setOnClickListener { v: View? ->
                findViewById.visibility = View.GONE
                val builder = AlertDialog.Builder(
                    mActivity!!
                )
                builder.setMessage(
                    String.format(
                        getString(R.string.gyro_returned_dialog_message),
                        getString(R.string.app_name)
                    )
                )
                    .setTitle(R.string.gyro_returned_dialog_title)
                    .setPositiveButton(R.string.ok) { dialog: DialogInterface?, id: Int ->
                        AppPrefs.get(mActivity!!)
                            .edit().putBoolean("GYRO_WARNING_CLICKED", true).apply()
                        dialog!!.dismiss()
                    }
                    .setNeutralButton(R.string.contact_us) { dialog: DialogInterface?, id: Int ->
                        mActivity.showFragment(
                            "ContactUsByEmailFragment",
                            ContactUsByEmailFragment.newInstance(FeedbackSource.HELP)
                        )
                    }
                builder.create()
                    .show()
            }
        } else {
            findViewById.visibility = View.GONE
        }
    }

    fun showSafetyReminderScreen() {
        mActivity.showFragment("SafetyReminderFragment")
    }

    /**
     * Refreshes the tag connection and GPS warnings, plus the Bluetooth and physical-activity ones
     * when not on the Android 11 path.
     */
    fun showStateBanners() {
        mTagConnectionStateTextView!!.refresh()
        mGpsWarningTextView!!.refresh()
        if (!mIsAndroid11) {
            mBtWarningTextView!!.refresh()
            mPhysicalActivityWarningTextView!!.refresh()
        }
    }

    /**
     * Dismissal marks the welcome dialog as shown and logs it; the appearance is logged right
     * after the dialog is requested.
     */
    open fun showWelcomeDialog() {
        showPopupAcknowledgementDialog(
            getString(R.string.dash_welcome_dialog_title),
            getString(R.string.dash_welcome_dialog_message),
            getString(R.string.dash_welcome_dialog_button),
            Runnable { },
            Runnable {
                mActivity.setWelcomeDialogShown()
                mActivity.analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "popup_dismiss",
                    AppAnalyticsScreenDw.WELCOME_POPUP,
                    null
                )
            },
            true
        )
        mActivity.analyticsLogger.logCustomEvent(
            AppAnalyticsScreenDefault.OVERVIEW,
            "popup_appear",
            AppAnalyticsScreenDw.WELCOME_POPUP,
            null
        )
    }

    /**
     * Counts the ticket display from mStart to mEnd in steps of one. The step interval is 5000 ms
     * divided by the distance (at least 1), so 0 to 50 steps every 100 ms with the first step held
     * 1000 ms, about 5.9 s in total. A gap above 5000 gives a 0 ms interval.
     */
    inner open class AnimateTicketChangeTask(private var mStart: Int, private var mEnd: Int) :
        AsyncTask<Void?, Int?, Void?>() {
        private var mSleepInterval: Long

        init {
            this.mSleepInterval = (5000 / Math.max(1, Math.abs(mStart - mEnd))).toLong()
            CLog.v(
                "DashboardFragment",
                "start=" + mStart + " end=" + mEnd + " sleep interval " + mSleepInterval
            )
        }

        /**
         * Runs on a pool thread and counts up or down by direction, publishing each value and
         * finally mEnd. Cancellation is checked after each publish.
         */
        override fun doInBackground(vararg voids: Void?): Void? {
            var i = mStart
            val z = mEnd >= i
            while (i != mEnd) {
                publishProgress(i)
                if (isCancelled()) {
                    return null
                }
                var j = mSleepInterval
                if (i == mStart) {
                    j = 1000
                }
                try {
                    Thread.sleep(j)
                } catch (ignored: InterruptedException) {
                }
                if (z) {
                    i++
                } else {
                    i--
                }
            }
            publishProgress(i)
            return null
        }

        /**
         * Runs on the main thread; once the fragment cannot do foreground work, the task is
         * cancelled instead of updating views.
         */
        override fun onProgressUpdate(vararg numArr: Int?) {
            if (!this@DashboardFragment.canPerformFGProcess()) {
                cancel(false)
            } else {
                setTicketDisplay(numArr[0]!!)
            }
        }
    }

    /**
     * OLD selects the legacy RatingDialog flow and NEW the app-experience popup in
     * onUserSummaryChanged; NONE selects neither.
     */
    enum class RATING_TYPE {
        OLD,
        NEW,
        NONE
    }

    inner open class Subscriber {
        @Subscribe
        fun onLocationProviderChanged(gPSProviderChange: Device.GPSProviderChange) {
            CLog.v(TAG, "onLocationProviderChanged $gPSProviderChange")
            mGpsWarningTextView!!.refresh()

            mModel.getAccountManager().pushInitialLocationIfNecessary()
        }

        @Subscribe
        fun onLocationProviderChanged(netlocProviderChange: Device.NetlocProviderChange) {
            CLog.v(TAG, "onLocationProviderChanged $netlocProviderChange")
            mGpsWarningTextView!!.refresh()
            mModel.getAccountManager().pushInitialLocationIfNecessary()
        }

        @Subscribe
        open fun onBatteryStateChanged(batteryState: BatteryState?) {
            CLog.v(TAG, "onBatteryStateChanged $batteryState")
            mBatteryWarningTextView!!.refresh()
        }

        @Subscribe
        fun onBluetoothStateChanged(bluetoothState: Device.BluetoothState) {
            CLog.v(TAG, "onBluetoothStateChanged $bluetoothState")
            // On the Android 11 path, Bluetooth changes go to the activity's permission lockout
            // handler instead of the banner.
            if (mIsAndroid11) {
                mActivity!!.handlePermissionLockout()
            } else {
                mBtWarningTextView!!.refresh()
            }
            mTagConnectionStateTextView!!.refresh()
        }

        @Subscribe
        open fun onCompetitionModeChange(competitionMode: CompetitionMode?) {
        }

        /**
         * Shows the suspend end as a short time when it falls today and as a short date otherwise;
         * tapping opens Settings. A null end date hides the warning. Either way, the activity is
         * told the legacy banners changed.
         */
        @Subscribe
        open fun onSuspendEndDate(standbyEndDate: StandbyEndDate) {
            var format: DateFormat?
            val suspendEndDateWarning = mFragmentView!!.findViewById<TextView?>(R.id.suspend_end_date_warning)
                ?: return
            if (standbyEndDate.endDate != null) {
                val now = LocalDate()
                val then = LocalDate(standbyEndDate.endDate)
                if (Days.daysBetween(then, now).days == 0) {
                    format = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                } else {
                    format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                }
                suspendEndDateWarning.text =
                    String.format(getString(R.string.warning_suspend_end_date), format.format(standbyEndDate.endDate))
                suspendEndDateWarning.visibility = View.VISIBLE
                suspendEndDateWarning.setOnClickListener { v: View? ->
                    mActivity.showFragment(
                        "SettingsFragment"
                    )
                }
            } else {
                suspendEndDateWarning.visibility = View.GONE
            }
            mActivity?.onLegacyBannerStateChange(true)
        }

        @Subscribe
        fun onTagStateChanged(tagStateChange: TagStateChange) {
            CLog.v(TAG, "onTagStateChanged $tagStateChange")
            mTagConnectionStateTextView!!.refresh()
        }

        /**
         * The tag-unlinked check runs only when that alert is enabled, and the phone-distraction
         * check only when its config is enabled.
         */
        @Subscribe
        open fun onTripListChanged(tripList: TripList) {
            val userBehaviorAlertsConfig =
                AlertsCardRepo.mUserBehaviorAlertsConfig.value as UserBehaviorAlertsConfig

            if (AlertCardUtils.shouldEnableTagUnlikedStatus(mActivity))
                validateTheTagOnlyTripsAlertDisplay(tripList)

            if (userBehaviorAlertsConfig.phoneDistraction != null &&
                java.lang.Boolean.TRUE == userBehaviorAlertsConfig.phoneDistraction!!.enabled
            ) {
                validateThePhoneDistractionAlertDisplay(
                    tripList,
                    userBehaviorAlertsConfig.phoneDistraction!!.threshold
                )
            }
        }

        /**
         * Raises TAG_UNLINKED when each of the newest N trips (N from
         * no_tag_alert_trip_threshold_value) is complete and tag-only. With N = 3 and trips
         * [tag-only, tag-only, normal], the count is 2 and nothing happens. Fewer than N trips
         * leave the count at 0.
         */
        private fun validateTheTagOnlyTripsAlertDisplay(tripList: TripList) {
            val noTagAlertTripThresholdValue =
                resources.getInteger(R.integer.no_tag_alert_trip_threshold_value)
            var tagOnlyTrips = 0
            if (tripList.trips.isNotEmpty() && (tripList.trips.size >= noTagAlertTripThresholdValue)) {
                val tripsList: MutableList<ProcessedTripSummary> =
                    tripList.trips.subList(0, noTagAlertTripThresholdValue)
                for (trip in tripsList) {
                    if (trip.tripState == TripState.COMPLETE && trip.tagOnly) {
                        tagOnlyTrips++
                    }
                }
            }

            if (tagOnlyTrips == noTagAlertTripThresholdValue) {
                setAlert(AlertBannerType.TAG_UNLINKED)
            }
        }

        /**
         * Counts the leading run of trips with a phone-motion rating below 5 and a DRIVER
         * effective label, stopping at the first trip that fails. The alert is raised when the run
         * reaches the threshold: threshold 3 with ratings 4, 3, 5 gives 2 and no alert. Banner
         * text and tap handler are set regardless.
         */
        private fun validateThePhoneDistractionAlertDisplay(
            tripList: TripList,
            threshold: Int?
        ) {
            val textView = mFragmentView!!.findViewById<TextView>(R.id.phone_distraction_alert)

            textView.setText(
                getMarketingMaterialString(
                    "PHONE_DISTRACTION_BANNER",
                    mActivity.getResources().getString(R.string.dashboard_phone_distraction_banner),
                    mActivity
                )
            )
            textView.setOnClickListener(View.OnClickListener {
                analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "button_tap",
                    AppAnalyticsScreenDw.PHONE_DISTRACTION_BANNER,
                    null
                )
                mActivity!!.displayPhoneDistractionTips(mActivity)
            })
            if (tripList.trips.isNotEmpty() && (tripList.trips.size >= threshold!!)) {
                var phoneDistractionTripCount = 0
                for (trip in tripList.trips) {
                    if (trip.starRatingPhoneMotion < 5f && mModel.getTripManager()
                            .getEffectiveLabel(trip) == UserTransportationMode.DRIVER
                    ) {
                        phoneDistractionTripCount++
                    } else {
                        break
                    }
                }
                if (phoneDistractionTripCount >= threshold) {
                    setAlert(AlertBannerType.PHONE_DISTRACTION)
                }
            }
        }

        fun handleDashboardNote(userSummary: UserSummary) {
            handleDashboardNoteOperations(userSummary)
        }

        /**
         * A non-empty note is loaded into the message web view as UTF-8 HTML with an empty base
         * URL, and the note is made visible. Otherwise an existing note layout is hidden.
         */
        fun handleDashboardNoteOperations(userSummary: UserSummary) {
            CLog.i(TAG, "Using cached version of userSummary: $userSummary")
            if (userSummary.dashboardNote != null &&
                userSummary.dashboardNote.contents != null && !userSummary.dashboardNote.contents.isEmpty()
            ) {
                CLog.i(
                    TAG, "onUserSummaryChanged with dashboard note: ${userSummary.dashboardNote.contents}"
                )
                mMessageLayout = getMessageLayout()

                val webView = mFragmentView!!.findViewById<DwWebView>(R.id.messageWebView)
                webView.webViewClient = DwWebViewClient(mActivity)
                configureWebView(webView)
                webView.loadDataWithBaseURL(
                    "",
                    userSummary.dashboardNote.contents,
                    "text/html; charset=UTF-8",
                    "UTF-8",
                    null
                )
                mMessageLayout!!.visibility = View.VISIBLE
            } else {
                mMessageLayout?.visibility = View.GONE
            }
        }

        // Configure the WebView properties from the client config, falling back to resource defaults
        private fun configureWebView(webView: WebView) {
            val webSettings = webView.settings
            var enableJS =
                mActivity.resources.getBoolean(R.bool.enable_dash_webview_js)
            var webViewHeight =
                mActivity.resources.getDimensionPixelSize(R.dimen.dash_default_webview_height)
            if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(
                    getString(R.string.gt_dash_webview_config)
                )
            ) {
                try {
                    val dashWebviewConfig = JSONObject(
                        DwApplication.mClientConfigManager.getString(
                            getString(R.string.gt_dash_webview_config)
                        )
                    )
                    if (dashWebviewConfig.has(getString(R.string.gt_dash_webview_js))) {
                        enableJS =
                            dashWebviewConfig.getInt(getString(R.string.gt_dash_webview_js)) == 1
                    }
                    if (dashWebviewConfig.has(getString(R.string.gt_dash_webview_height))) {
                        webViewHeight =
                            dashWebviewConfig.getInt(getString(R.string.gt_dash_webview_height))
                        // The configured height is in dp and is converted by density, so 200 at
                        // density 2.0 becomes 400 px. JavaScript is on only when the configured
                        // value is exactly 1, and unparseable JSON keeps the resource defaults.
                        webViewHeight =
                            Math.round(webViewHeight * resources.displayMetrics.density)
                    }
                } catch (e: JSONException) {
                    CLog.e(TAG, " Unable to extract dashboard notes settings from mobile config. Using default values", e)
                }
            }

            webView.minimumHeight = webViewHeight
            webSettings.javaScriptEnabled = enableJS
        }

        /**
         * Entry point for user summaries. The speedometer is updated even for null. For a non-null
         * summary, first-drive dialogs, the subclass hook, the low-score alert, the rating flow,
         * the dashboard note and competition tickets follow in that order.
         */
        @Subscribe
        fun onUserSummaryChanged(userSummary: UserSummary?) {
            CLog.v(TAG, "onUserSummaryChanged $userSummary")
            if (!canPerformFGProcess()) {
                return
            }
            if (mIsSpeedoCardEnabled) {
                handleSpeedoCardSwitches(userSummary)
            }
            if (userSummary == null) {
                return
            }

            checkAndShowFirstDriveDialogs(userSummary)
            notifyChangeInUserSummary()

            val configForCurrentAlertBanner =
                AlertsCardRepo.mUserBehaviorAlertsConfig.value as UserBehaviorAlertsConfig
            if (configForCurrentAlertBanner.userScore != null &&
                java.lang.Boolean.TRUE == configForCurrentAlertBanner.userScore!!.enabled &&
                configForCurrentAlertBanner.userScore!!.threshold != null
            ) {
                configureLowScoreBannerAlert(
                    userSummary,
                    configForCurrentAlertBanner.userScore!!.threshold!!
                )
            }
            if (userSummary.tripMetrics != null) {
                if (ratingType == RATING_TYPE.OLD) {
                    val inAppRatingShownFromBadgeLastShown =
                        mActivity.getSharedPreferences()
                            .getLong(PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE, 0)
                    if (inAppRatingShownFromBadgeLastShown == 0L) {
                        val sappOpenCount =
                            mActivity.getSharedPreferences().getInt("APP_OPEN_COUNT", 0)
                        val tripsCount = userSummary.tripMetrics.totalTrips
                        val kmCount = userSummary.tripMetrics.userScoreKm
                        // The legacy rating dialog needs more than 4 trips, more than 40.24 km, an
                        // app-open count that is a positive multiple of 4, and a latest badge. 5
                        // trips, 50 km and 8 opens qualify, but 7 opens do not. The badge date is
                        // stored, and a stored 0 (no badge date) leaves the check open.
                        if (tripsCount > 4 && kmCount > 40.24 && sappOpenCount % 4 == 0 && sappOpenCount > 0 && userSummary.latestBadge != null) {
                            val ratingDialog = RatingDialog.newInstance(mActivity)
                            ratingDialog.show(mActivity.getFragmentManager(), "RatingDialog")
                            val edit = mActivity.getSharedPreferences().edit()
                            edit.putLong(
                                PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE,
                                if (userSummary.latestBadge.date != null) userSummary.latestBadge.date.time else 0L
                            )
                            edit.apply()
                        }
                    }
                } else if (ratingType == RATING_TYPE.NEW && view != null) {
                    // For NEW, the app-experience manager decides once the profile has a
                    // registration date.
                    DataCache.get().currentProfile.observe(viewLifecycleOwner) { profile ->
                        if (mActivity != null && profile.registrationDate != null) {
                            appExperienceManager!!.showAppExperiencePopupBasedOnConstraints(userSummary, profile)
                        }
                    }

                }
            } else {
                CLog.w(TAG, "userSummary.tripMetrics is null.  Bypassing app rating dialog")
            }

            handleDashboardNote(userSummary)

            if (mModel.getAccountManager().isCompetition()) {
                displayTickets(userSummary.tickets, mTicketsLayout)
            }
        }

        /**
         * Works like displayVehicleList, but requires a successful response and does not call the
         * activity's onVehicleResponse.
         */
        @Subscribe
        fun onVehiclesResponse(vehicles: Vehicles) {
            CLog.v(TAG, "onVehiclesResponse $vehicles")
            if (isAdded && vehicles.isSuccess) {
                val vehicleList: MutableList<Vehicle> = if (vehicles.vehicles == null || vehicles.vehicles.size == 0) {
                    ArrayList()
                } else {
                    vehicles.vehicles
                }
                DataCache.get().post(vehicleList)
                if (mModel.getConfiguration().getActiveDriveDetector() === DriveDetectorType.TAG &&
                    !mActivity.getSharedPreferences().contains("ENABLE_TAG_SKIPPED")
                ) {
                    checkTagLinkingWarning(vehicleList)
                }

                // Check if the context is not null before using it to get the card manager
                mActivity?.let {
                    val cardManager =
                        mDashboardCardMap[it.getString(R.string.dashboard_card_vehicles)]
                    if (mDashboardCardMap.containsKey(mActivity.getString(R.string.dashboard_card_vehicles)) && cardManager != null) {
                        (mDashboardCardMap[mActivity.getString(R.string.dashboard_card_vehicles)] as VehiclesCardManager).updateTitle(
                            vehicleList
                        )
                    }

                }
            }
        }

        @Subscribe
        fun onWiFiStateChanged(wiFiState: Device.WiFiState?) {
            CLog.v(TAG, "onWiFiStateChanged $wiFiState")
        }

    }

    /**
     * FORCE_REFRESH is static and shared by every DashboardFragment instance.
     */
    companion object {
        const val TAG: String = "DashboardFragment"

        /**
         * Static entry point that lets other classes reach the private showVehiclesScreen.
         */
        @JvmStatic
        fun openVehiclesScreen(fragment: DashboardFragment) = fragment.showVehiclesScreen()

        @JvmField
        var FORCE_REFRESH = false
        const val IS_REGISTRATION: String = "IS_REGISTRATION"
        const val PREF_SHOULD_SHOW_TAG_LINK_BANNER: String = "PREF_SHOULD_SHOW_TAG_LINK_BANNER"
        const val PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD: String =
            "PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD"

        const val PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE: String =
            "PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE"
        const val PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE: String =
            "PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE"

        const val KEY_LOCATION_PERM_POPUP_DIALOG: String = "LOCATION-PERMISSION-POPUP-DIALOG"


        /**
         * Plain construction with no arguments or bundle.
         */
        @JvmStatic
        fun newInstance(): DashboardFragment {
            val fragment = DashboardFragment()
            CLog.v(TAG, "DashboardFragment newInstance")
            return fragment
        }

        const val KEY_POST_REGISTRATION_WELCOME_DIALOG: String = "POST-REGISTRATION-WELCOME-DIALOG"


        // used to detect if the introduction popup has been shown
        const val DASH_INTRO_POPUP_SHOWN: String = "DASH_INTRO_POPUP_SHOWN"
    }
}
