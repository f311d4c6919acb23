/*
 * Backs the Settings screen: it builds each settings row once the activity exists and keeps the
 * preferences, services and view model in step with the switches. configureUI reads resource
 * booleans and configuration flags to decide which rows are visible, then binds each switch to the
 * store it reads from and writes to. onResume refreshes the About block and the notification rows
 * and registers the Otto subscriber, which updates the standby end date and handles deauthorize
 * results until onPause unregisters it. The crash-assist switch follows view-model streams and
 * takes either a newer opt-in/opt-out path or a legacy path based on ImpactManager. Deregistering
 * goes through a confirmation dialog, and failures re-enable the button.
 */
package com.talvario.drivewell.app

import com.talvario.drivewell.R
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.common.util.collectOnceWithRx
import com.talvario.drivewell.common.util.collectWithRx
import com.talvario.drivewell.common.util.runInLifecycle
import com.talvario.drivewell.common.util.takeNWithRx
import com.talvario.drivewell.features.crashAssist.ui.pnc.info.PNCInfoDialogFragment
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FeedbackSurveyUtilsLegacy
import com.talvario.drivewell.util.Utils
import com.talvario.drivewell.widgets.SwitchWithText
import com.talvario.sdk.CLog
import com.talvario.sdk.SleepySamsungHelper
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.SetTagUserRequest
import com.talvario.sdk.types.SetTagUserResponse
import com.talvario.sdk.types.StandbyEndDate
import com.talvario.sdk.util.PermissionUtils

import java.text.DateFormat
import java.util.Locale

import org.joda.time.Days
import org.joda.time.LocalDate

import com.squareup.otto.Subscribe

open class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Analytics screen used for the visibility events in logScreenAnalytics and for the opt-in,
     * opt-out and audio-alert events.
     */
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.SETTINGS
    /**
     * Stays true except inside toggleCASwitchProgrammatically, so the opt-out listener can tell a
     * user's tap from a change made by code.
     */
    private var crashAssistToggledByUser = true

    protected lateinit var mDeregisterButton: Button
    /**
     * Null until onActivityCreated; the legacy crash-assist path treats null as "hide the crash
     * assist row".
     */
    private var impactManager: ImpactManager? = null
    private lateinit var mSubscriber: Subscriber
    /**
     * Spinner position of the current standby duration. It starts at -1, so the first position the
     * spinner reports never matches it and is always written to the service manager.
     */
    var mStandbyIndex: Int = -1
    private lateinit var crashAssistToggle: CompoundButton
    private lateinit var viewModel: SettingsViewModel
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Observer handed to the user manager's deauthorize call. Only onError acts.
     */
    private val mDeauthorizeObserver = object : Observer<DeauthorizeDeviceResponse> {
        override fun onNext(response: DeauthorizeDeviceResponse) {
        }

        override fun onSubscribe(d: Disposable) {
        }

        // Shows the unreachable-network dialog and re-enables the button disabled in
        // confirmDeregister, so the user can try again. The logged text falls back to a fixed
        // message when the exception has none.
        override fun onError(e: Throwable) {
            val msg = if (e.message != null) e.message else "Error logging out"
            mActivity.showDialog(R.string.deauthorizing_dialog_title, R.string.network_is_unreachable, true)
            mDeregisterButton.isEnabled = true
            CLog.e(TAG, msg)
        }

        override fun onComplete() {
        }
    }

    /**
     * Otto event handlers. They receive events only while registered, between onResume and
     * onPause.
     */
    inner class Subscriber {
        /**
         * Shows the standby end as a time if it falls today and as a date otherwise. If the event
         * carries no end date, the row is hidden.
         */
        @Subscribe
        fun onSuspendEndDate(ms: StandbyEndDate) {
            val tvSuspendEndDate = mFragmentView.findViewById<TextView>(R.id.settings_suspend_end_date)
            if (ms.endDate != null) {
                val today = LocalDate()
                // Example: an end at 18:30 today gives daysBetween 0, so a short time such as
                // "6:30 PM" is shown. An end tomorrow gives 1 or -1 and shows a short date.
                val df = if (Days.daysBetween(LocalDate(ms.endDate), today).days == 0)
                    DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()) else DateFormat
                    .getDateInstance(DateFormat.SHORT, Locale.getDefault())
                tvSuspendEndDate.text = String.format(getString(R.string.suspend_end_date), df
                    .format(ms.endDate))
                tvSuspendEndDate.visibility = View.VISIBLE
                // Tapping the end date reshows this fragment, which re-runs the view setup and the
                // standby end-time load.
                tvSuspendEndDate.setOnClickListener {
                    // just reload Settings fragment
                    mActivity.showFragment(TAG)
                }
            } else {
                tvSuspendEndDate.visibility = View.GONE
            }
        }

        /**
         * Only failed responses are handled here. The dialog is shown and the deregister button is
         * enabled again, the same way onError does it in mDeauthorizeObserver.
         */
        @Subscribe
        fun onDeauthorizeDeviceResponse(response: DeauthorizeDeviceResponse) {
            if (!response.isSuccess) {
                mActivity.showDialog(R.string.deauthorizing_dialog_title, R.string.network_is_unreachable, false)
                mDeregisterButton.isEnabled = true
            }
        }
    }

    /**
     * Sets up the layout, the title and the bus subscriber before the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        mLayoutResId = R.layout.settings_fragment
        mTitleResId = R.string.settings
        mSubscriber = Subscriber()
        // The permission launcher is registered here because the Activity Result API needs
        // registration before the fragment is started. Whatever the user chooses, the result
        // refreshes the unlock button and the notification section.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            updateViews()
        }
    }

    /**
     * Pairs with onResume: the analytics hidden event is logged and the subscriber stops getting
     * bus events while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        logScreenAnalytics(false)
        BusProvider.getInstance().unregister(mSubscriber)
    }

    /**
     * Re-runs fillAbout and updateViews on each resume, so changes made outside the app show up on
     * return, such as notification permission granted in system settings.
     */
    override fun onResume() {
        super.onResume()
        logScreenAnalytics(true)
        BusProvider.getInstance().register(mSubscriber)
        fillAbout()
        updateViews()
    }

    /**
     * Logs only when the fragment is not shown as a tab.
     */
    private fun logScreenAnalytics(isVisible: Boolean) {
        if (!mActivity.isTabFragment(TAG)) {
            analyticsLogger.logAnalytics(SCREEN, isVisible)
        }
    }

    /**
     * ImpactManager is fetched before configureUI because the legacy crash-assist setup reads it.
     * configureUI also needs mFragmentView, which exists by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        impactManager = ImpactManager.getInstance(context!!)
        configureUI()
    }

    /**
     * Maps the miles switch state to a preference. Example: with configMilesOn false, switching on
     * (true) stores false, so off means miles.
     */
    private fun shouldPreferMiles(isOn: Boolean, configMilesOn: Boolean): Boolean {
        return if (configMilesOn) isOn else !isOn
    }

    /**
     * Used with a negated checked state. With toggleDefault true it gives back the original
     * checked value; with false it gives the negation. Example: checked true and toggleDefault
     * true gives checkToggle(false, true) = true.
     */
    private fun checkToggle(isOn: Boolean, toggleDefault: Boolean): Boolean {
        return if (toggleDefault) !isOn else isOn
    }

    /**
     * Builds every settings row once. Visibility comes from resource booleans, from ConfigUtils
     * and from runtime state. Each switch's initial state is read from the store its listener
     * later writes to.
     */
    fun configureUI() {
        val res = resources
        val isComposeFriendsFeatureOn = ConfigUtils.isFriendFeatureEnabled(mActivity)
        val showRecordBike = res.getBoolean(R.bool.configShowRecordBicycleSettingCheckbox)
        val useMiles = res.getBoolean(R.bool.showDistanceUnitsPreference)
        var showSuspendDetection = !ConfigUtils.shouldHideStandbyMode(context)
        val showPhoneAutoConnect = res.getBoolean(R.bool.showPhoneAutoConnect)
        var allowsForegroundOverride = res.getBoolean(R.bool.allowsForegroundOverride)

        val showPairDetector = res.getBoolean(R.bool.configShowDeauthorize)
        val showFriendResultsSection = res.getBoolean(
            R.bool.show_friend_results_notifications_section
        )
        val showFriendRequestSection = res.getBoolean(
            R.bool.show_friend_request_notifications_section
        )
        val showAuthorizeDevice = res.getBoolean(R.bool.showAuthorizeDevice)

        // An active recording schedule hides standby mode even when the configuration allows it.
        if (mModel.accountManager.isRecordingScheduleActive) {
            showSuspendDetection = false
        }
        // When the configuration forces the service into the foreground, the user may not override
        // it, so that row is hidden.
        if (mConfig.isServiceForegroundForced) {
            allowsForegroundOverride = false
        }

        val tvCompanyInfo = mFragmentView.findViewById<TextView>(R.id.settings_company_info)
        tvCompanyInfo.visibility = if (showPairDetector) View.VISIBLE else View.GONE

        val suspendLayout = mFragmentView.findViewById<ViewGroup>(R.id.settings_suspend_layout)
        // Standby row. The chosen spinner position maps through the standby_values array to
        // minutes, and those minutes drive the service manager's standby end time.
        if (showSuspendDetection) {
            suspendLayout.visibility = View.VISIBLE

            val spinner = mFragmentView.findViewById<Spinner>(R.id.settings_suspend_spinner)
            spinner
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, arg2: Int,
                    arg3: Long) {
                    // Acts only on a real change of position. This keeps the spinner from writing
                    // back the duration that setSelection below restored.
                    if (mStandbyIndex != arg2) {
                        CLog.v(TAG, "standby onItemSelected new=" + arg2 + " old=" + mStandbyIndex)
                        mStandbyIndex = arg2
                        val minutes = getSuspendDurationMinutes(arg2)
                        mModel.serviceManager.standbyDurationMinutes = minutes
                        mModel.serviceManager.loadStandbyEndTime()
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {}
            }

            // A stored duration above zero preselects its matching position. A duration not in the
            // array maps to position 0 through getSuspendIndex.
            if (mModel.serviceManager.standbyDurationMinutes > 0) {
                mStandbyIndex = getSuspendIndex(mModel.serviceManager.standbyDurationMinutes)
                spinner.setSelection(mStandbyIndex)
            }
        } else {
            // Hiding the row also sets the stored duration to 0, so standby does not keep running
            // with no way to change it.
            suspendLayout.visibility = View.GONE
            // disable any suspend detection if it was previously on
            mModel.serviceManager.standbyDurationMinutes = 0
        }
        // update the end date by triggering the load
        mModel.serviceManager.loadStandbyEndTime()

        // The auto-connect switch mirrors the upload-on-Wi-Fi-only setting in both directions. The
        // info button shows marketing text, or the bundled strings when there is none.
        if (showPhoneAutoConnect) {
            val toggleAutoconnect = mFragmentView.findViewById<CompoundButton>(R.id.settings_auto_connect_toggle)
            toggleAutoconnect.isChecked = mConfig.isUploadOnWifiOnly
            toggleAutoconnect
                .setOnCheckedChangeListener { _, isChecked -> mConfig.setUploadOnWifiOnly(isChecked) }
            val infoButton = mFragmentView.findViewById<View>(R.id.settings_auto_connect_info_button)
            infoButton.setOnClickListener {
                mActivity.showDialog(getMarketingString("UPLOAD_WIFI_ONLY_POPUP_TITLE",
                    R.string.UPLOAD_WIFI_ONLY_POPUP_TITLE),
                    getMarketingString("UPLOAD_WIFI_ONLY_POPUP_DESCRIPTION",
                        R.string.UPLOAD_WIFI_ONLY_POPUP_DESCRIPTION), true, false)}
        }
        val autoConnectLayout = mFragmentView.findViewById<ViewGroup>(R.id.settings_auto_connect_layout)
        autoConnectLayout.visibility = if (showPhoneAutoConnect) View.VISIBLE else View.GONE

        // Swaps the info button's image for the newer outline icon when the resource flag asks for
        // it.
        if (res.getBoolean(R.bool.showInfoIconOnAutoConnectTitle)) {
            val infoIcon = autoConnectLayout.findViewById<ImageView>(R.id.settings_auto_connect_info_button)
            infoIcon.setImageResource(R.drawable.ico_info_outline_new)
        }

        // Foreground-service switch. Turning it on saves at once, but turning it off needs
        // confirmation in a dialog first.
        if (allowsForegroundOverride) {
            val toggleServiceForeground = mFragmentView.findViewById<CompoundButton>(R.id.settings_service_foreground_toggle)
            toggleServiceForeground.isChecked = mConfig.isUserPreferenceServiceForeground
            val isSamsung = Build.MANUFACTURER.equals("Samsung", ignoreCase = true)
            toggleServiceForeground
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    // Set by the dialog's confirm button just before it unchecks the switch, so
                    // the next off event skips the dialog. It is cleared at the end of every
                    // callback.
                    private var confirmed = false

                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        if (isChecked) {
                            mConfig.setUserPreferenceForServiceForeground(true)
                        } else {
                            // First off event: the switch is put back on and the dialog is shown.
                            // Putting it back on calls this listener again with true, which stores
                            // true again and clears confirmed.
                            if (!confirmed) {
                                // The switch stays on while the dialog is open, so cancelling or
                                // leaving the dialog needs no rollback.
                                toggleServiceForeground.isChecked = true

                                val builder = AlertDialog.Builder(mActivity)
                                builder
                                    .setMessage(getString(R.string.service_foreground_dialog_message) +
                                            if (isSamsung) "\n\n" + getString(R.string.service_foreground_samsung_warning) else "")
                                    .setTitle(R.string.service_foreground_dialog_title)
                                    .setPositiveButton(
                                        R.string.service_foreground_modify_button,
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface,
                                                            which: Int) {
                                                // The order matters: confirmed must be true before
                                                // the uncheck, so the nested listener call skips the
                                                // dialog. The preference is written only after that
                                                // call has returned.
                                                confirmed = true
                                                toggleServiceForeground.isChecked = false
                                                mConfig
                                                    .setUserPreferenceForServiceForeground(false)
                                            }
                                        })
                                    .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface,
                                                        which: Int) {
                                            // The switch is already on, so this set raises no
                                            // change event.
                                            toggleServiceForeground.isChecked = true
                                        }
                                    })

                                if (isSamsung) {
                                    builder.setNeutralButton(
                                        R.string.samsung_battery_settings,
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface,
                                                            which: Int) {
                                                // Keeps the switch on and opens the battery settings
                                                // screen through SleepySamsungHelper. The foreground
                                                // preference is left as it was.
                                                toggleServiceForeground.isChecked = true
                                                SleepySamsungHelper
                                                    .get(mActivity)
                                                    .displayBatterySettings(mActivity)
                                            }
                                        })
                                }

                                builder.create().show()
                            }

                        }
                        // Reset after every event, so each later off tap asks for confirmation
                        // again.
                        confirmed = false
                    }
                })
        }

        mFragmentView.findViewById<View>(R.id.settings_service_foreground_layout).visibility = if (allowsForegroundOverride) View.VISIBLE else View.GONE

        // a SwitchWithText toggle gets localized unit labels on both sides
        val milesToggle = mFragmentView.findViewById<CompoundButton>(R.id.settings_miles_toggle)
        // Unit labels are set only on a SwitchWithText, when the miles preference is shown and
        // localized toggles are on.
        if (milesToggle is SwitchWithText && useMiles && res.getBoolean(R.bool.useDwLocalizedUnitToggles)) {
            val milesSwitch = milesToggle as SwitchWithText
            milesSwitch.setTextLeft(mActivity.getString(R.string.kilometers)) // off
            milesSwitch.setTextRight(mActivity.getString(R.string.miles)) // on
        }

        // The switch is checked when the stored preference matches the configured default.
        // Example: useMiles false and miles not preferred gives true == true, so the switch is
        // checked.
        milesToggle.isChecked = (mActivity.isMilesPreferred() == useMiles)
        milesToggle
            .setOnCheckedChangeListener({ buttonView, isChecked ->
                mActivity.setShowMilesPreference(shouldPreferMiles(isChecked, useMiles))
            })

        val unitLayout = mFragmentView.findViewById<ViewGroup>(R.id.settings_miles_layout)
        // Whether the units row is shown depends only on ConfigUtils.enableUnitsInSettings.
        // useMiles does not affect it.
        unitLayout.visibility = if (ConfigUtils.enableUnitsInSettings(requireContext())) View.VISIBLE else View.GONE

        val recordBikeToggle = mFragmentView.findViewById<CompoundButton>(R.id.settings_bicycle_toggle)
        recordBikeToggle.isChecked = mModel.configuration.isRecordBicycleTrips
        recordBikeToggle.setOnCheckedChangeListener { _, isChecked ->
            mModel.configuration.setRecordBicycleTrips(isChecked)
        }

        val recordBikeLayout = mFragmentView.findViewById<ViewGroup>(R.id.settings_bicycle_layout)
        recordBikeLayout.visibility = if (showRecordBike) View.VISIBLE else View.GONE

        val notifyFriendsRequestToggle = mFragmentView.findViewById<CompoundButton>(R.id.settings_notify_friend_request_toggle)
        notifyFriendsRequestToggle.isChecked =
            mModel.deviceSettingsManager.isNotifyOnNewFriendRequests
        notifyFriendsRequestToggle.setOnCheckedChangeListener { _, isChecked ->
            mModel.deviceSettingsManager.setNotifyOnNewFriendRequests(isChecked)
        }

        val notifyFriendRequestLayout = mFragmentView.findViewById<ViewGroup>(R.id.settings_notify_friend_request_layout)
        notifyFriendRequestLayout.visibility = if (isComposeFriendsFeatureOn) View.VISIBLE else View.GONE

        val notifyFriendsResultsToggle = mFragmentView.findViewById<CompoundButton>(R.id.settings_notify_friend_results_toggle)
        notifyFriendsResultsToggle.isChecked = mModel.deviceSettingsManager.isNotifyOnNewResults
        notifyFriendsResultsToggle.setOnCheckedChangeListener { _, isChecked ->
            mModel.deviceSettingsManager.setNotifyOnNewResults(isChecked)
        }

        // Kept as a field because the deauthorize error paths re-enable this button after
        // confirmDeregister disables it.
        mDeregisterButton = mFragmentView.findViewById<Button>(R.id.settings_deauthorize_btn)
        mDeregisterButton.setOnClickListener { confirmDeregister() }
        mDeregisterButton.visibility = if (showAuthorizeDevice) View.VISIBLE else View.GONE

        if (!mActivity.dwApplication.isReleaseMode) {
            // show diagnostic items outside release mode
            mFragmentView.findViewById<View>(R.id.settings_suspend).visibility = View.VISIBLE
            mFragmentView.findViewById<View>(R.id.textView_suspend).visibility = View.VISIBLE
            mFragmentView.findViewById<View>(R.id.textView_sdk_version).visibility = View.VISIBLE
            mFragmentView.findViewById<View>(R.id.settings_sdk_version).visibility = View.VISIBLE
            mFragmentView.findViewById<TextView>(R.id.settings_sdk_version).text = mConfig.getSdkVersion()
        }

        val faqLayout = mFragmentView.findViewById<ViewGroup>(R.id.settings_faq_layout)
        // Null-checked because this view may be absent from the layout. It is shown together with
        // the friend-results section flag.
        if (faqLayout != null) {
            faqLayout.visibility = if (showFriendResultsSection) View.VISIBLE else View.GONE
        }

        updateNotificationSection()

        handleAccountManagementSection(mFragmentView.findViewById(R.id.settings_account_container))
        crashAssistToggle = mFragmentView.findViewById(R.id.settings_crashassist_toggle)
        setupCrashAssistSettingsToggleUI()

        // A null or empty alert list returns at once and leaves the audio-alerts row at its layout
        // default.
        val alerts = ConfigUtils.isAudioAlertsEnabled(requireContext())
        if (alerts.isNullOrEmpty()) return

        // The audio-alerts row is shown only if one configured alert has the hard-brake key. The
        // loop stops at the first match.
        var shouldShowOption = false
        for (config in alerts) {
            if (config.alertId.equals(res.getString(R.string.audio_alert_hard_brake_key))) {
                shouldShowOption = true
                break
            }
        }
        if (shouldShowOption) {
            val audioAlertsContainerView = mFragmentView.findViewById<LinearLayout>(R.id.settings_audio_alerts_container)
            audioAlertsContainerView.visibility = View.VISIBLE
            audioAlertsContainerView.findViewById<TextView>(R.id.settings_row_title).text = getMarketingString("AUDIO_ALERTS_TITLE", R.string.AUDIO_ALERTS_TITLE)
            audioAlertsContainerView.setOnClickListener {
                mActivity.analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.CMT_AUDIO_ALERT)
                mActivity.showFragment("AudioAlertsFragment")
            }
        }
    }

    /**
     * Every emission of showNewCrashFlow picks the setup path again: the view-model path when
     * true, the ImpactManager path when false.
     */
    private fun setupCrashAssistSettingsToggleUI() {
        runInLifecycle(this) {
            collectWithRx(viewModel.showNewCrashFlow, lifecycle) { showNewCAFlow ->
                if (showNewCAFlow) {
                    configureCrashAssistSettingsToggle()
                } else {
                    configureCrashAssistSettingsToggleLegacy()
                }
            }
        }
    }

    /**
     * The row is shown only when impactManager exists and its crash-assist setting is enabled. The
     * switch is bound only when detection is also enabled.
     */
    private fun configureCrashAssistSettingsToggleLegacy() {
        val impactManager = this.impactManager
        if (impactManager != null && impactManager.isDetectionEnabled && impactManager.isCrashAssistSettingEnabled) {
            crashAssistToggle.isChecked = mActivity.isCrashAssistSettingToggleOn
            crashAssistToggle.setOnCheckedChangeListener(AcToggleSettingChangeListener())
        }

        // Example: impactManager null gives GONE; non-null with the setting enabled gives VISIBLE,
        // even if detection is off and the switch stays unbound.
        mFragmentView.findViewById<ViewGroup>(R.id.settings_crash_assist_layout).visibility = if (impactManager == null || !impactManager.isCrashAssistSettingEnabled) View.GONE else View.VISIBLE
    }

    /**
     * Opt-out path. User taps go through the PNC or feedback flow, and view-model state is pushed
     * back onto the switch without running that flow again.
     */
    private fun configureNewOptOutUI() {
        crashAssistToggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Skipped while toggleCASwitchProgrammatically is running, so syncs made by code
                // do not call the view model.
                if (crashAssistToggledByUser) {
                    if (isChecked) {
                        // show crash assist opt in UI
                        onCASwitchToggledOn()
                    } else {
                        viewModel.toggleCrashAssistEnabled(false)
                        tryShowFeedbackScreen()
                    }
                }
            }
        })

        // Keeps the switch in line with the stored setting. It writes only on a mismatch, which
        // avoids a redundant set.
        collectWithRx(viewModel.isCrashAssistSettingsEnabled, lifecycle) { isEnabled ->
            if (crashAssistToggle.isChecked != isEnabled) {
                toggleCASwitchProgrammatically(isEnabled)
            }
        }
    }

    /**
     * The crash assist container is shown only while showOptOutUI emits true. Each true emission
     * sets up the opt-out listener again.
     */
    private fun configureCrashAssistSettingsToggle() {
        val container = mFragmentView.findViewById<ViewGroup>(R.id.settings_crash_assist_layout)
        collectWithRx(viewModel.showOptOutUI, lifecycle) { showOptOutUI ->
            if (showOptOutUI) {
                configureNewOptOutUI()
                container.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
            }
        }
    }

    /**
     * Reads one value of showPNCDialog. If the info dialog must be shown, the switch goes back to
     * off and the setting is not enabled yet. If not, the setting is enabled at once.
     */
    private fun onCASwitchToggledOn() {
        collectOnceWithRx(viewModel.showPNCDialog, lifecycle) { showPNCDialog ->
            if (showPNCDialog) {
                // Reverts the tap through the programmatic path, so the opt-out listener does not
                // treat it as the user turning crash assist off.
                toggleCASwitchProgrammatically(false)
                PNCInfoDialogFragment.newInstance { }.show(childFragmentManager, "PNCInfoDialogFragment")
            } else {
                viewModel.toggleCrashAssistEnabled(true)
            }
        }
    }

    // changes the switch without running the user toggle handling
    private fun toggleCASwitchProgrammatically(enabled: Boolean) {
        // This works because setting isChecked calls the listener synchronously, while the flag is
        // still false.
        crashAssistToggledByUser = false
        crashAssistToggle.isChecked = enabled
        crashAssistToggledByUser = true
    }

    /**
     * Reads only the first value of shouldShowFeedbackScreen, so one opt-out opens at most one
     * feedback screen.
     */
    private fun tryShowFeedbackScreen() {
        takeNWithRx(viewModel.shouldShowFeedbackScreen, lifecycle, { shouldShow ->
            if (shouldShow) {
                mActivity.showFragment("CrashAssistFeedbackComposeFragment")
            }
        }, 1)
    }

    /**
     * Hook called on confirmed deregistration. It does nothing here, and subclasses may override
     * it.
     */
    open fun logOutFromWebsite() {}

    /**
     * With no network, only the unreachable dialog is shown. With a network, confirming disables
     * the button and starts deauthorization, then clears the discount cache and the vehicle class
     * data.
     */
    fun confirmDeregister() {
        if (isNetworkAvailable) {
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle(getMarketingString("DEAUTHORIZE_DEVICE_POPUP_TITLE",
                R.string.deauthorizing_dialog_title))
                .setMessage(getMarketingString("DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION",
                    R.string.deauthorizing_dialog_message))
                .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        if (isAdded) {
                            CLog.i(TAG, "Confirmed deregister")
                        } else {
                            CLog.w(TAG, "The fragment is not currently added")
                        }
                        // Disabled before the request, so repeated taps cannot start another
                        // deauthorization. It is enabled again only by the error paths.
                        mDeregisterButton.isEnabled = false
                        mActivity.mUserManager
                            .deauthorize(mDeauthorizeObserver)
                        logOutFromWebsite()
                        DiscountUtils.clearDiscountCache()
                        mActivity.vehicleClassViewModel.clearVehicleClassData()
                    }
                })
                .setNegativeButton(
                    R.string.cancel,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {}
                    })
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } else {
            mActivity.showDialog(R.string.deauthorizing_dialog_title,
                R.string.network_is_unreachable, true)
        }
    }

    /**
     * Fills the About block: the app version, the user ID if configured, a shortened device ID,
     * and how drives are detected.
     */
    fun fillAbout() {
        setTextView(R.id.settings_about_version, mConfig.appVersion)
        val userID = mUserManager.userID
        if (resources.getBoolean(R.bool.appAboutShowId)) {
            setTextView(R.id.settings_about_id, "" + userID)
        } else {
            mFragmentView.findViewById<View>(R.id.settings_about_id_label).visibility = View.GONE
            mFragmentView.findViewById<View>(R.id.settings_about_id).visibility = View.GONE
        }
        // Shows the first eight characters of the device ID. substring throws if the ID is shorter
        // than that.
        setTextView(R.id.settings_about_device_id, mConfig.getDeviceID().substring(0, 8))

        // hide unused fields
        mFragmentView.findViewById<View>(R.id.settings_about_version_label).visibility = View.GONE
        mFragmentView.findViewById<View>(R.id.textView_build_id).visibility = View.GONE

        // When the flag is false, the detection mode is plain text. When it is true, it becomes a
        // button that asks the server to change the mode.
        if (!resources.getBoolean(R.bool.appAboutShowDriveDetectionStatus)) {
            setTextView(
                    R.id.settings_about_status,
                    if (mModel.configuration.activeDriveDetector == DriveDetectorType.PHONE_ONLY)
                        getString(R.string.drive_detection_phone)
                    else
                        getString(R.string.drive_detection_tracker))
        } else {
            mFragmentView.findViewById<View>(R.id.settings_about_status).visibility = View.GONE
            val statusButton = mFragmentView.findViewById<Button>(R.id.settings_about_detection_button)
            statusButton.visibility = View.VISIBLE
            statusButton.text = if (mModel.configuration.activeDriveDetector == DriveDetectorType.PHONE_ONLY)
                getString(R.string.drive_detection_phone)
            else
                getString(R.string.drive_detection_tracker)

            statusButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!model.isNetworkAvailable) {
                        toast(
                                TAG,
                                R.string.network_is_unreachable, Toast.LENGTH_SHORT)
                    } else {
                        toast(TAG, R.string.switching_drive_detection,
                            Toast.LENGTH_SHORT)

                        // The request carries whether the current detector is PHONE_ONLY. The
                        // label is refreshed in the callback from the configuration as it stands
                        // then.
                        model.accountManager
                            .setTagUser(SetTagUserRequest(
                                mModel.configuration.activeDriveDetector ===
                                DriveDetectorType.PHONE_ONLY), object : NetworkCallback<SetTagUserResponse>() {
                                override fun post(resp: SetTagUserResponse) {
                                    CLog.v(NetworkCallback.TAG, "changed " + resp)
                                    // Only HTTP 200 relabels the button; any other code shows a
                                    // long error toast.
                                    if (resp.httpCode == 200) {
                                        statusButton.text = if (
                                            mModel.configuration.activeDriveDetector ===
                                            DriveDetectorType.PHONE_ONLY
                                        ) getString(R.string.drive_detection_phone) else getString(R.string.drive_detection_tracker)
                                    } else {
                                        toast(NetworkCallback.TAG,
                                                R.string.error_updating_user_settings, Toast.LENGTH_LONG)
                                    }
                                }
                            })
                    }
                }
            })
        }
    }

    /**
     * Shows the account deletion block, the consent block, both or neither. It returns early when
     * the activity or the container is missing.
     */
    private fun handleAccountManagementSection(accountInfoLayout: View?) {
        if (mActivity == null || accountInfoLayout == null) {
            return
        }
        val showDeleteSelfSection = mActivity.isAccountDeletionFeatureEnabled(mActivity)
        val configEnabled = ConfigUtils.getConsentConfigEnabled(mActivity)
        // Both consent flags must be exactly true; a null counts as false.
        val showManageConsent = (true == configEnabled.enable) and (true == configEnabled.enableSettingsConsent)

        if (showDeleteSelfSection) {
            updateTitles(accountInfoLayout)
            showAccountDeletionBlock(accountInfoLayout)
        }

        if (showManageConsent) {
            showManageConsentsBlock(accountInfoLayout)
        }

        // Neither block hides the whole container. Exactly one block (xor) hides the divider,
        // because there is nothing to separate. Both blocks keep it.
        if (!showDeleteSelfSection && !showManageConsent) {
            accountInfoLayout.visibility = View.GONE
        } else if (showDeleteSelfSection xor showManageConsent) {
            val divider = accountInfoLayout.findViewById<View>(R.id.settings_account_divider)
            divider.visibility = View.GONE
        }
    }

    /**
     * The row opens the brick-wall screen if deletion was already requested, and the request
     * screen if not.
     */
    private fun showAccountDeletionBlock(accountInfoLayout: View?) {
        // Read once when the row is set up. A flag that changes later is not seen by the click
        // handler until the view is set up again.
        val requestedDeletion = AppPrefs.get().getBoolean(REQUESTED_ACCOUNT_DELETION_KEY, false)
        accountInfoLayout?.findViewById<View>(R.id.settings_account_deletion_card)?.let { rowLayout ->
            rowLayout.visibility = View.VISIBLE
            rowLayout.setOnClickListener {
                if (requestedDeletion) {
                    mActivity.showFragment("AccountDeletionBrickWallFragment")
                } else {
                    mActivity.showFragment("AccountDeletionRequestFragment")
                }
            }
        }
    }

    /**
     * Shows the consent row with its fixed title and opens the consent screen when tapped.
     */
    private fun showManageConsentsBlock(accountInfoLayout: View?) {
        accountInfoLayout?.findViewById<View>(R.id.settings_consent_card)?.let { rowLayout ->
            rowLayout.visibility = View.VISIBLE
            rowLayout.findViewById<TextView>(R.id.settings_row_title)?.setText(R.string.settings_manage_consents_title)
            rowLayout.setOnClickListener { view -> mActivity.showFragment("UserConsentFragment") }
        }
    }

    private fun updateTitles(accountInfoLayout: View?) {
        val titleView = accountInfoLayout?.findViewById<TextView>(R.id.settings_account_header)
        updateTitleFromMarketingMaterials(titleView, "ACCOUNT_MANAGEMENT_SECTION_HEADER_TEXT", R.string.ACCOUNT_MANAGEMENT_SECTION_HEADER_TEXT)

        val deletionTitleView = accountInfoLayout?.findViewById<TextView>(R.id.settings_row_title)
        updateTitleFromMarketingMaterials(deletionTitleView, "REQUEST_ACCOUNT_DELETION_SETTINGS_CARD_TEXT", R.string.REQUEST_ACCOUNT_DELETION_SETTINGS_CARD_TEXT)
    }

    /**
     * Leaves the layout's text in place when the view is missing or the marketing string is empty.
     */
    private fun updateTitleFromMarketingMaterials(view: TextView?, key: String, default: Int) {
        val marketingString = getMarketingString(key, default)
        if (view != null && !TextUtils.isEmpty(marketingString)) {
            view.text = marketingString
        }
    }

    /**
     * Refreshes the notification unlock button and the notification section. It runs on resume and
     * after each permission result.
     */
    private fun updateViews() {
        val enableUnlockText = mFragmentView.findViewById<View>(R.id.settings_unlock_button)
        if (enableUnlockText != null) {
            // The button is visible only while the permission banner condition holds. Tapping it
            // asks for the runtime permission on Android 13 and above when the permission is
            // missing, and opens system notification settings otherwise.
            enableUnlockText.visibility = if (Utils.showNotificationPermissionSettingsBanner(mActivity)) View.VISIBLE else View.GONE
            enableUnlockText.setOnClickListener {
                if (Utils.isAndroid13OrAbove() && !PermissionUtils.hasNotificationPermission(mActivity)) {
                    requestNotificationPermission()
                } else {
                    showDeviceNotificationSettings()
                }
            }
        }
        updateNotificationSection()
    }

    /**
     * If the permission can be requested, the launcher is started. If it can no longer be
     * requested, system settings are opened instead. Without that support, the code either opens
     * settings or creates the app's notification channels if there are none.
     */
    private fun requestNotificationPermission() {
        if (Utils.hasNotificationSupport(mActivity)) {
            // The request is marked as made before launching, so the next check can report the
            // request as unavailable.
            if (Utils.permissionRequestUnavailable(mActivity, POST_NOTIFICATIONS)) {
                showDeviceNotificationSettings()
            } else {
                Utils.setPermissionRequested(mActivity, POST_NOTIFICATIONS)
                permissionLauncher.launch(POST_NOTIFICATIONS)
            }
        } else {
            // Existing channels point to settings, since channels are managed there. If none
            // exist, they are created instead.
            if (Utils.hasNotificationChannels(mActivity)) {
                showDeviceNotificationSettings()
            } else {
                mActivity.createAllNotificationChannels()
            }
        }
    }

    /**
     * The notification settings layout is shown only when the config flag is on and the permission
     * banner is off. That makes it the opposite of the unlock button when the flag is set.
     */
    private fun updateNotificationSection() {
        var notificationSectionUnlockVisibility = false
        val showUnlockNotificationsButton = resources.getBoolean(R.bool.showUnlockNotifications)
        val showNotificationSettings = resources.getBoolean(R.bool.show_notifications_settings)

        // Example: flag true and banner shown gives false, so the layout is hidden and the unlock
        // button is visible.
        if (showNotificationSettings && !Utils.showNotificationPermissionSettingsBanner(mActivity)) {
            notificationSectionUnlockVisibility = true
        }
        var enableUnlockText =
            mFragmentView.findViewById<TextView>(R.id.settings_notifications_heading)
        if (enableUnlockText != null) {
            enableUnlockText.visibility =
                if (showUnlockNotificationsButton) View.VISIBLE else View.GONE
        }
        val enableNotificationView =
            mFragmentView.findViewById<ViewGroup>(R.id.settings_notifications_layout)
        val feedbackChannelEnabled = ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.getString(R.string.feedback_profile_id),
            R.bool.feedback_channel_enabled
        )

        // A missing layout is skipped. When the feedback channel is on, the row title changes
        // before visibility is set.
        if (enableNotificationView != null) {
            if (feedbackChannelEnabled) {
                val textView = enableNotificationView.findViewById<TextView>(R.id.settings_notifications_title)
                textView.setText(R.string.notify_app_updates_feedback)
            }
            enableNotificationView.visibility =
                if (!notificationSectionUnlockVisibility) View.GONE else View.VISIBLE
        }
    }

    /**
     * Opens this app's notification page in system settings.
     */
    private fun showDeviceNotificationSettings() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.packageName)
        )
    }

    /**
     * Legacy crash-assist listener. It stores the switch state, logs opt in or opt out, and shows
     * the feedback survey after an opt-out.
     */
    private inner class AcToggleSettingChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Example: with the setting enabled, a checked switch gives checkToggle(false, true) =
            // true, which is stored as on.
            mActivity.setCrashAssistSettingToggle(checkToggle(!isChecked, impactManager!!.isCrashAssistSettingEnabled))
            if (!isChecked ) {
                // log opt out
                crashAssistToggle.isChecked = false
                analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.CRASH_ASSIST_OPT_OUT)
                FeedbackSurveyUtilsLegacy.showFeedbackSurvey(mActivity, impactManager!!.surveyConfig)
            } else {
                // log opt in
                analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.CRASH_ASSIST_OPT_IN)
            }
        }
    }

    /**
     * Converts a spinner position to minutes through standby_values. A position outside the array
     * throws.
     */
    fun getSuspendDurationMinutes(index: Int): Int {
        return this.resources.getIntArray(R.array.standby_values).get(index)
    }

    /**
     * Reverse lookup with a linear scan of standby_values that returns the first matching
     * position.
     */
    fun getSuspendIndex(minutes: Int): Int {
        val options = this.resources.getIntArray(R.array.standby_values)
        for (i in options.indices) {
            if (options[i] == minutes) {
                return i
            }
        }
        // Minutes not in the array fall back to position 0.
        return 0
    }

    /**
     * Returning true consumes the back press, so an unauthenticated user cannot leave this screen
     * with Back.
     */
    override fun onBackPressed(): Boolean {
        if (!mModel.isAuthenticated) {
            // intercept the back button while not authenticated
            return true
        }
        return super.onBackPressed()
    }

    /**
     * TAG is used for logging, reloading and toasts. The key marks that account deletion was
     * requested.
     */
    companion object {
        const val TAG: String = "SettingsFragment"
        const val REQUESTED_ACCOUNT_DELETION_KEY = "REQUESTED_ACCOUNT_DELETION_KEY"
        @JvmStatic
        fun newInstance(): SettingsFragment {
            val fragment = SettingsFragment()
            CLog.v(TAG, "SettingsFragment newInstance")
            return fragment
        }
    }
}
