/*
 * Shows a consent screen in one of two modes, chosen by the model's authentication flag. In the
 * registration mode it lists locally loaded consent items, then saves them and opens the next
 * fragment. In the settings mode it loads the user's remote consents, saves changes and can lock
 * the user out of going back. Consent rows live in UserConsentRecyclerAdapter, which calls back
 * here to enable Continue, log toggles and open description dialogs. In settings mode, Continue
 * passes the adapter's changed consents to ConsentViewModel.checkForMandatory, and the fragment
 * reacts to its flows in turn: mandatory dialog, lockout check, lockout screen and data
 * suppression.
 */
package com.talvario.drivewell.features.userConsent.ui.presentation

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.FragmentUserConsentBinding
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.userConsent.data.model.ConsentConfig
import com.talvario.drivewell.features.userConsent.data.model.ConsentUserState
import com.talvario.drivewell.features.userConsent.ui.presentation.adapter.UserConsentRecyclerAdapter
import com.talvario.drivewell.features.userConsent.ui.viewmodel.ConsentViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.disableUserInteraction
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.util.Sp
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Acts as the listener for both the recycler adapter and the decline dialog, so their callbacks
 * drive the view model through this fragment.
 */
@AndroidEntryPoint
class UserConsentFragment : Hilt_UserConsentFragment(),
    UserConsentRecyclerAdapter.IUserConsentRecyclerAdapter,
    ConsentDeclineDialogFragment.IConsentDeclineDialog {

    private val consentViewModel: ConsentViewModel by viewModels()
    private var _binding: FragmentUserConsentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws a NullPointerException if
     * the binding is read outside that window.
     */
    private val binding get() = _binding!!
    private val welcomeConsentScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.CMT_CONSENT_WELCOME
    private val settingsConsentScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.CMT_CONSENT_SETTINGS
    private val userConsentRecyclerAdapter: UserConsentRecyclerAdapter by lazy {
        UserConsentRecyclerAdapter(this)
    }
    /**
     * Assigned at the end of onViewCreated, and only when mActivity is non-null. It is read by
     * enableLockOut and the suppression collector, which run only after the view reaches STARTED.
     */
    private lateinit var consentConfig:ConsentConfig
    /**
     * False while the lockout screen is shown. While false, onBackPressed swallows back presses
     * and onResume hides the up arrow again.
     */
    private var hasToEnableBack: Boolean = true
    /**
     * Argument values default to the empty string, and an empty value means the fallback route.
     * displayNextScreen uses fragmentToShowName, while disableLockOut compares
     * fragmentToResumeNext with "DASHBOARD".
     */
    private var fragmentToShowName:String = ""
    private var fragmentToResumeNext:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_user_consent
        mTitleResId = when {
            isAuthenticated() -> R.string.dw_settings_screen_menu_consent
            else -> R.string.dw_user_consent1
        }
        mMarketing = MarketingMaterialsManager.get(requireContext())
        // With no arguments, both names stay empty.
        arguments?.let {
            fragmentToShowName = it.getString(NEXT_FRAGMENT_NAME,"")
            fragmentToResumeNext = it.getString(PREV_FRAGMENT_NAME,"")
        }
    }

    /**
     * Uses the same screen choice as onResume, so each screen is logged with true on resume and
     * false on pause.
     */
    override fun onPause() {
        super.onPause()
        if (isAuthenticated()) {
            analyticsLogger.logAnalytics(settingsConsentScreen, false)
        } else {
            analyticsLogger.logAnalytics(welcomeConsentScreen, false)
        }

    }

    override fun onResume() {
        super.onResume()
        if (isAuthenticated()) {
            analyticsLogger.logAnalytics(settingsConsentScreen, true)
        } else {
            analyticsLogger.logAnalytics(welcomeConsentScreen, true)
        }

        // The up arrow is hidden again on every resume while locked out.
        if (!hasToEnableBack) {
            mActivity.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Dialog Cases
     * */

    override fun showMandatoryConsentDialog() {
        // The adapter asks for the same decline dialog that a true hasToShowMandatoryDialog
        // emission opens.
        showDeclineDialog()
    }

    /**
     * In settings mode, acknowledging the dialog saves the consents, following the same path as a
     * false mandatory-dialog emission. In registration mode, the rejection is only recorded in the
     * adapter.
     */
    override fun onUserAware() {
        if (isAuthenticated()) {
            showProgress()
            consentViewModel.updateUserConsent()
        } else {
            userConsentRecyclerAdapter.hasUserAcceptedMandatoryRejection(true)
        }
    }

    override fun onUserClosedDialog() {
        if (isAuthenticated()) {
            // In settings mode, closing the dialog asks the view model to reset its
            // mandatory-dialog state. No progress indicator was shown on this path, so nothing
            // needs hiding.
            consentViewModel.resetHasToShowMandatoryDialog()
        } else {
            userConsentRecyclerAdapter.hasUserAcceptedMandatoryRejection(false)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * View Cases
     * Authenticated users see their remote consents (settings flow),
     * others see the local consent items (registration flow).
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity?.supportActionBar?.show()

        if (isAuthenticated()) {

            with(binding) {
                registrationConsent.isGone = true
                settingsConsent.isVisible = true
                // The banner text is used as a format string with the app name filled into its
                // placeholder.
                fragmentUserConsentLockoutLabel.text =
                    String.format(
                        getMarketingString("Consent.settings.bannerText.android", 0),
                        getString(R.string.app_name)
                    )
                val descriptionStr = getMarketingString("Consent.settings.description", 0)
                fragmentUserConsentSettingsDescLabel.text = descriptionStr
                fragmentUserConsentList.adapter = userConsentRecyclerAdapter

                fragmentUserConsentContinueBtn.text =
                    getMarketingString("Consent.settings.button.title", 0)

                signOutButton.setOnClickListener {
                    analyticsLogger.logEvent(
                        settingsConsentScreen,
                        AppAnalyticsScreenDw.CMT_CONSENT_SETTINGS_SIGNOUT
                    )
                    confirmDeregister()
                }

                // The progress group stays up and activity input stays blocked until a
                // hasToShowLockoutScreen emission, or a failed lockout check, calls
                // showProgress(false).
                showProgress()

                // Loads the remote consents for the stored short_user_id, which defaults to 0 if
                // it was never saved.
                consentViewModel.getUserConsent(
                    Sp.get(context).getLong("short_user_id", 0),
                    true,
                    true
                )

                observeMandatoryDialogBoolean()

                observeHasToCheckForLockout()
                observeHasToShowLockoutScreen()
                observeHasToSuppressData()
                // Continue starts disabled; the adapter re-enables it through
                // canEnableContinueButton.
                disableContinueButton()
            }
        } else {
            // The registration description also has the app name formatted into it.
            var descriptionStr = getMarketingString("Consent.description.android", 0)
            descriptionStr =
                String.format(descriptionStr, getString(R.string.app_name))

            with(binding) {
                registrationConsent.isVisible = true
                settingsConsent.isGone = true

                fragmentUserConsentWelcomeLabel.text =
                    getMarketingString("Consent.subTitle", 0)

                fragmentUserConsentContinueBtn.text =
                    getMarketingString("Consent.button.title", 0)

                fragmentUserConsentList.adapter = userConsentRecyclerAdapter

                fragmentUserConsentDescLabel.text = descriptionStr

                fragmentUserConsentClickLabel.text =
                    getMarketingString("Consent.instructionText", 0)

                // The view model can outlive this view, so a list already loaded on an earlier
                // visit lets Continue be enabled at once. An empty list triggers the local load
                // instead.
                if (consentViewModel.localConsentListItems.value.isEmpty()) {
                    disableContinueButton()
                    consentViewModel.getLocalConsent()
                } else {
                    enableContinueButton()
                }

            }
        }
        // Runs in both modes, so every list emission reaches the adapter together with the current
        // authentication flag.
        observeConsentListData()

        mActivity?.let {
            consentConfig = ConfigUtils.getConsentConfigEnabled(it)
        }
    }

    /**
     * Stops drive detection and persists "data_suppressed". The flag is read back by
     * observeHasToSuppressData when the next consent change arrives.
     */
    private fun enableSuppression() {
        AppConfiguration.getConfiguration().setDriveDetectionAllowedByClient(
            false,
            "One or More Mandatory Consents are Declined"
        )
        Sp.get(context).edit()
            .putBoolean(
                "data_suppressed",
                true
            ).apply()
    }

    /**
     * Mirror of enableSuppression. Writing false means later false emissions skip this call,
     * because the collector checks the persisted flag first.
     */
    private fun disableSuppression() {
        AppConfiguration.getConfiguration().setDriveDetectionAllowedByClient(
            true,
            "Mandatory Consents are Accepted"
        )
        Sp.get(context).edit()
            .putBoolean(
                "data_suppressed",
                false
            ).apply()
    }

    private fun enableContinueButton() {
        with(binding) {
            fragmentUserConsentContinueBtn.isEnabled = true
            // The listener reads the authentication flag at click time. Settings mode starts the
            // mandatory check, while registration mode saves locally and navigates.
            fragmentUserConsentContinueBtn.setOnClickListener {
                if (isAuthenticated()) {
                    analyticsLogger.logEvent(
                        settingsConsentScreen,
                        AppAnalyticsScreenDw.CMT_CONSENT_CONTINUE
                    )
                    updateUserConsent()
                } else {
                    analyticsLogger.logEvent(
                        welcomeConsentScreen,
                        AppAnalyticsScreenDw.CMT_CONSENT_CONTINUE
                    )
                    displayNextScreen()
                }
            }
        }
    }

    private fun disableContinueButton() {
        with(binding) {
            fragmentUserConsentContinueBtn.isEnabled = false
            // The listener is removed as well as the button being disabled, so no stale handler is
            // left attached.
            fragmentUserConsentContinueBtn.setOnClickListener(null)
        }
    }

    /**
     * Shown when hasToCheckForLockout emits false, after the progress group has been hidden.
     */
    private fun onConsentUpdateFailure() {

        androidx.appcompat.app.AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.dw_login_failed)
            setMessage(R.string.cant_sign_in)
            setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy. Any later read of binding throws, so
        // collectors rely on viewLifecycleOwner to stop first.
        _binding = null
    }

    /**
     * Utils
     * */

    private fun confirmDeregister() {
        // Sign-out taps are ignored while consentProgressBar is visible.
        if (binding.consentProgressBar.isGone) {
            if (isNetworkAvailable) {
                val builder = AlertDialog.Builder(mActivity)
                builder
                    .setTitle(
                        getMarketingString(
                            "DEAUTHORIZE_DEVICE_POPUP_TITLE",
                            R.string.deauth_devicedialog_title
                        )
                    )
                    .setMessage(
                        getMarketingString(
                            "DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION",
                            R.string.deauth_devicedialog_msg
                        )
                    )
                    .setPositiveButton(R.string.ok) { _, _ ->
                        if (isAdded) {
                            CLog.i(TAG, "Confirmed deregister")
                        } else {
                            CLog.w(TAG, "The fragment is not currently added")
                        }
                        analyticsLogger.logEvent(
                            settingsConsentScreen,
                            AppAnalyticsScreenDw.CMT_CONSENT_SETTINGS_SIGNOUT_CONFIRMED
                        )
                        // The button is disabled before deauthorizing, so further taps cannot
                        // start a second request.
                        binding.signOutButton.isEnabled = false
                        // The activity's observer receives the deauthorization result, and the
                        // discount cache is cleared straight away without waiting for it.
                        mActivity.mUserManager.deauthorize(mActivity.mDeauthorizeObserver)
                        DiscountUtils.clearDiscountCache()
                    }
                    .setNegativeButton(R.string.no) { _, _ -> }
                val dialog: Dialog = builder.create()
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            } else {
                // When offline, an informational dialog is shown instead of attempting
                // deauthorization.
                mActivity.showDialog(
                    R.string.deauth_devicedialog_title,
                    R.string.app_offline,
                    true
                )
            }
        }
    }

    /**
     * Toggles the progress group and blocks or unblocks activity interaction together, so each
     * true call needs a later false call.
     */
    private fun showProgress(searching: Boolean = true) {
        with(binding) {
            consentProgressGroup.isVisible = searching
        }
        mActivity.disableUserInteraction(searching)
    }

    private fun isAuthenticated() = mModel.isAuthenticated

    private fun disableLockOut() {
        // When the screen was opened from the dashboard, lifting the lockout returns there and
        // clears the name. A later false emission then takes the else branch and only restores
        // back navigation.
        if (fragmentToResumeNext.isNotEmpty() && fragmentToResumeNext == "DASHBOARD"){
            mActivity.showFragment("DashboardFragment")
            fragmentToResumeNext = ""
        }else {
            hasToEnableBack = true
            mActivity.setDisplayHomeAsUpEnabled(true)
            binding.fragmentUserConsentLockoutLabel.isGone = true
            binding.signOutButton.isGone = true
        }
    }

    private fun enableLockOut() {
        hasToEnableBack = false
        mActivity.setDisplayHomeAsUpEnabled(false)
        binding.fragmentUserConsentLockoutLabel.isVisible = true
        logEvent(AppAnalyticsScreenDw.CMT_CONSENT_SETTINGS_LOCKOUT_SHOWN.category)
        // A null enableSignOutLink is treated as false, leaving the sign-out button in its current
        // state.
        if (consentConfig.enableSignOutLink == true) {
            binding.signOutButton.isVisible = true
        }
    }

    private fun displayNextScreen() {
        val currentList = userConsentRecyclerAdapter.userConsentList
        // The adapter's current list is saved before navigating, because the registration flow has
        // no server call.
        consentViewModel.saveUserPreferenceToDataStoreBeforeLogin(currentList)
        if (fragmentToShowName.isNotEmpty()) {
            mActivity.showFragment(fragmentToShowName)
        } else {
            // An empty NEXT_FRAGMENT_NAME argument falls back to RegistrationFragment.
            mActivity.showFragment("RegistrationFragment")
        }

    }

    private fun showDeclineDialog() {
        val dialog = ConsentDeclineDialogFragment.newInstance()

        // The dialog reports onUserAware and onUserClosedDialog back to this fragment.
        dialog.setIConsentDeclineDialog(this)

        dialog.show(
            requireActivity().supportFragmentManager,
            "ConsentDeclineDialogFragment"
        )
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so the user stays on the lockout screen.
        return if (hasToEnableBack) {
            super.onBackPressed()
        } else {
            true
        }

    }

    /**
     * Observables
     * */


    private fun observeConsentListData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted when it starts again, so
            // each restart delivers the list to the adapter anew.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                consentViewModel.localConsentListItems.collect {
                    userConsentRecyclerAdapter.updateConsentList(
                        it,
                        isAuthenticated()
                    )
                }
            }
        }
    }

    private fun observeHasToShowLockoutScreen() {
        // This flag is local to one view instance and survives stop/start restarts of the
        // collector. Only a true followed later by a false logs LOCKOUT_REMOVED. For example,
        // emissions true then false log SHOWN then REMOVED, while a lone false logs nothing.
        var lockoutShown = false
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                consentViewModel.hasToShowLockoutScreen.collect {
                    if (it != null) {
                        if (it) {
                            enableLockOut()
                            lockoutShown = true
                        } else {
                            disableLockOut()
                            if (lockoutShown) {
                                logEvent(AppAnalyticsScreenDw.CMT_CONSENT_SETTINGS_LOCKOUT_REMOVED.category)
                                lockoutShown = false
                            }
                        }

                        // Every non-null emission ends the save cycle: progress is hidden and
                        // Continue is disabled until the adapter reports new changes. Null
                        // emissions are skipped.
                        showProgress(false)
                        disableContinueButton()
                    }
                }
            }
        }
    }

    private fun observeHasToSuppressData() {
        // Suppression is lifted only if the flag is persisted as true when the emission arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                consentViewModel.hasToSuppressData.collect {
                    if (it != null) {
                        if (it
                        ) {
                            // A null enable or enableSuppression flag counts as false, so
                            // suppression is applied only when both are explicitly true.
                            if (consentConfig.enable == true) {
                                if (consentConfig.enableSuppression == true) {
                                    CLog.i(TAG, "enabledSuppression")
                                    enableSuppression()
                                }
                            }
                        } else {
                            if (consentConfig.enable == true) {
                                if (consentConfig.enableSuppression == true && Sp.get(context).getBoolean("data_suppressed", false)) {
                                    CLog.i(TAG, "disabledSuppression")
                                    disableSuppression()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeHasToCheckForLockout() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The adapter's change list is cleared on every emission, including null, before
                // the value is checked.
                consentViewModel.hasToCheckForLockout.collect { shouldCheck ->
                    userConsentRecyclerAdapter.clearChangesArray()
                    if (shouldCheck != null) {
                        if (shouldCheck) {
                            // On success the consents are fetched again, with false as the last
                            // argument instead of true. The fetch result then feeds the lockout
                            // and suppression flows.
                            consentViewModel.getUserConsent(
                                Sp.get(context).getLong("short_user_id", 0),
                                true,
                                false
                            )
                        } else {
                            showProgress(false)
                            onConsentUpdateFailure()
                        }
                    }

                }
            }
        }
    }

    private fun observeMandatoryDialogBoolean() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                consentViewModel.hasToShowMandatoryDialog.collect {
                    if (it != null) {
                        // True means the decline dialog handles the next step. False saves at
                        // once, following the same path that onUserAware takes.
                        if (it) {
                            showDeclineDialog()
                        } else {
                            showProgress()
                            consentViewModel.updateUserConsent()
                        }
                    }

                }
            }
        }
    }

    /**
     * Callbacks of [UserConsentRecyclerAdapter.IUserConsentRecyclerAdapter]
     * */

    private fun updateUserConsent() {
        // Only consents the adapter recorded as changed are checked; its list is cleared again
        // when hasToCheckForLockout emits.
        val arrayList = userConsentRecyclerAdapter.changedConsents
        consentViewModel.checkForMandatory(arrayList)
    }

    override fun canEnableContinueButton() {
        enableContinueButton()
    }

    override fun shouldDisableContinueButton() {
        disableContinueButton()
    }

    override fun logToggleState(consentStatus: String, consentId: String) {
        // A status that matches neither ACCEPTED nor DECLINED gives an empty prefix, so only the
        // suffix is logged.
        val logString = if (consentStatus == ConsentUserState.ACCEPTED.userChoice) {
            AppAnalyticsScreenDw.CMT_CONSENT_ACCEPT.category
        } else if (consentStatus == ConsentUserState.DECLINED.userChoice) {
            AppAnalyticsScreenDw.CMT_CONSENT_DECLINE.category
        } else {
            ""
        }
        if (consentId.contains("user_consent")) {
            // The suffix is the text between the first and second "user_consent". For example, an
            // id of "user_consent_3" splits into "" and "_3", giving the category followed by
            // "_3". Ids without that text log nothing.
            val suffix = consentId.split("user_consent")[1]
            logEvent(logString + suffix)
        }

    }

    override fun logConsentUrlTouchEvent(consentId: String) {
        if (consentId.contains("user_consent")) {
            val suffix = consentId.split("user_consent")[1]
            logEvent(AppAnalyticsScreenDw.CMT_CONSENT_LINK.category + suffix)
        }
    }

    override fun displayConsentDescription(
        title: String,
        description: String,
        consentId: String
    ) {
        if (consentId.contains("user_consent")) {
            val suffix = consentId.split("user_consent")[1]
            logEvent(AppAnalyticsScreenDw.CMT_CONSENT_TEXT_MODAL.category + suffix)
        }
        // The description dialog opens whether or not an analytics event was logged for the id.
        val dialog = ConsentDescriptionDialogFragment.newInstance(title, description)
        dialog.show(
            requireActivity().supportFragmentManager,
            "ConsentDescriptionDialogFragment"
        )

    }

    /**
     * The event is attributed to the settings screen or the welcome screen, depending on the
     * authentication flag at the time of the call.
     */
    fun logEvent(action: String) {
        analyticsLogger.logEvent(
            if (isAuthenticated()) settingsConsentScreen else welcomeConsentScreen,
            action
        )
    }

    companion object {

        const val TAG = "UserConsentFragment"
        /**
         * NEXT_FRAGMENT_NAME and PREV_FRAGMENT_NAME are argument keys read in onCreate.
         */
        const val NEXT_FRAGMENT_NAME = "NextFragment"
        const val PREV_FRAGMENT_NAME = "PrevFragment"

        /**
         * No arguments are set here, so both fragment names stay empty and the default routes
         * apply.
         */
        @JvmStatic
        fun newInstance(): UserConsentFragment {
            CLog.v(TAG, "UserConsentFragment newInstance")
            return UserConsentFragment()
        }
    }
}
