/*
 * Offers two ways to add an emergency contact: picking one from the device's contacts after a
 * contacts-permission check, or typing one into a dialog. It shares an activity-scoped
 * ContactViewModel, asks it to load the saved contacts, and watches its max-contact count, loading
 * flag, toast state and contact list. As soon as the list holds any contact, this screen pops
 * itself and opens the contact list screen. The fromDash argument switches on the skip menu and
 * the back-press result, and hides the up arrow. Permission results come back through the
 * activity's permissionResult flow, and a denial leaves a fragment name to open on the next
 * resume.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.common.ui.theme.DWLinearProgressIndicator
import com.talvario.drivewell.common.util.launchFlowInLifecycleStarted
import com.talvario.drivewell.common.util.popBackStack
import com.talvario.drivewell.common.util.runInLifecycle
import com.talvario.drivewell.common.util.startPickContactActivity
import com.talvario.drivewell.databinding.FragmentEmergencyContactBinding
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel
import com.talvario.drivewell.features.crashAssist.ui.shared.ToastUiState
import com.talvario.drivewell.features.crashAssist.util.checkContactPermissionForAction
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.util.Sp
import kotlinx.coroutines.flow.onEach

class EmergencyContactScreenFragment : DwFragment(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Read from the fromDash argument in onViewCreated; until then it stays false.
     */
    private var fromDashboard = false

    /**
     * Fragment to show on the next resume, if any. It is consumed once it has been read.
     */
    private var autoNavigateToOnResume: String? = null

    private var _viewBinding: FragmentEmergencyContactBinding? = null
    /**
     * Non-null accessor that is only valid between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val viewBinding get() = _viewBinding!!

    /**
     * Scoped to the host activity rather than to this fragment, so its state outlives this
     * fragment's view.
     */
    private val contactViewModel: ContactViewModel by activityViewModels()

    /**
     * Assigned in onCreateView and used by the loading observer started in onViewCreated.
     */
    private lateinit var loader: DWLinearProgressIndicator

    private val screen: AppAnalyticsScreen = AppAnalyticsScreenDw.EMERGENCY_CONTACTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_emergency_contact
        mTitleResId = R.string.emergency_contact_screen_title
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(screen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(screen, true)
        // The read clears the stored name, so a name saved after a permission denial opens that
        // fragment on one resume only.
        getAutoNavigateToOnResume()?.let { name: String ->
            mActivity.showFragment(name)
        }
        if (fromDashboard) mActivity.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Hands back the pending target and resets it to null, so a later resume with nothing new
     * stored navigates nowhere.
     */
    private fun getAutoNavigateToOnResume(): String? {
        val navigateTo = autoNavigateToOnResume
        if (navigateTo != null) {
            autoNavigateToOnResume = null
        }
        return navigateTo
    }

    override fun onBackPressed(): Boolean {
        // Returns true only when the screen was opened with fromDash set.
        return fromDashboard
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (fromDashboard)
            inflater.inflate(R.menu.emergency_contact_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentEmergencyContactBinding.inflate(inflater, container, false)

        loader = viewBinding.loading

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_emergency_contact_screen_skip) {
            analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.SKIP_BUTTON)
            // Stores false under this shared-preferences key before leaving the screen.
            Sp.get().edit().putBoolean("SHOULD_SHOW_EMERGENCY_CONTACT_FLOW", false).apply()
            mActivity.popBackStack(false)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // A missing bundle or missing key both give false.
        fromDashboard = (bundle != null && bundle.getBoolean(FROM_DASH, false)) == true
        contactViewModel.setEntryPoint(fromDashboard)

        runInLifecycle {
            mActivity.dwAppViewModel.permissionResult.collect { result ->
                if (result.requestCode == 102) {
                    if (result.granted) {
                        analyticsLogger.logEvent(
                            AppAnalyticsScreenDw.CONTACT_PERMISSION,
                            AppAnalyticsScreenDw.CONTACT_PERMISSION_ALLOW
                        )
                        mActivity.startPickContactActivity()
                    } else {
                        analyticsLogger.logEvent(
                            AppAnalyticsScreenDw.CONTACT_PERMISSION,
                            AppAnalyticsScreenDw.CONTACT_PERMISSION_DENY
                        )
                        // On denial nothing is shown right away; the name is kept for onResume to
                        // open once the fragment resumes.
                        autoNavigateToOnResume = "RequestContactsPermission"
                    }
                }
            }
        }

        viewBinding.button1.setOnClickListener {
            analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.SELECT_CONTACT_BUTTON)
            // When permission is already held, the picker opens directly; otherwise a request
            // starts, and its result arrives through the collector above.
            checkContactPermissionForAction(
                activity = mActivity,
                requestCode = 102,
                onPermissionGranted = { mActivity.startPickContactActivity() },
                onPermissionRequestInitiated = {
                    analyticsLogger.logAnalytics(AppAnalyticsScreenDw.CONTACT_PERMISSION, true)
                }
            )
        }
        viewBinding.button2.setOnClickListener {
            analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.ADD_MANUALLY_BUTTON)
            // Shown on the activity's fragment manager under the tag AddManualContactDialog.
            AddEmergencyContactManuallyDialog.newInstance()
                .show(requireActivity().supportFragmentManager, "AddManualContactDialog")
        }

        runInLifecycle {
            // The title text, from the marketing override or the string resource, serves as a
            // format pattern with maxLimit as its only argument.
            contactViewModel.maxContacts.collect { maxLimit ->
                viewBinding.title.text = String.format(
                    mMarketing?.resolve("EmergencyContact.title")?.text
                        ?: mActivity.getString(R.string.emergency_contact_screen_maximum_contact_info),
                    maxLimit
                )
            }
        }

        runInLifecycle {
            // Only triggers the load; the results reach the screen through the contactList,
            // loading and mState flows observed below.
            contactViewModel.getEmergencyContacts()
        }

        // Each newline is doubled to space out paragraphs, so "a\nb" becomes "a\n\nb".
        viewBinding.description.text =
            (mMarketing?.resolve("EmergencyContact.description")?.text
                ?: mActivity.getString(R.string.emergency_contact_screen_instruction_info)).replace(
                "\n",
                "\n\n"
            )

        // Marketing text wins whenever resolve returns one; the string resource is the fallback.
        viewBinding.button1.text =
            mMarketing?.resolve("EmergencyContact.selectContactButton")?.text
                ?: mActivity.resources.getString(R.string.emergency_contact_screen_select_contact_button)

        viewBinding.button2.text =
            mMarketing?.resolve("EmergencyContact.addContactManuallyButton")?.text
                ?: mActivity.resources.getString(R.string.emergency_contact_screen_add_manual_button)

        observeLoadingState()
        observeToastState()
        observeContactList()
    }

    private fun observeContactList() {
        val contactListFlow = contactViewModel.contactList.onEach {
            // An empty list keeps this screen; one or more contacts replaces it, first popping the
            // back stack and then showing EmergencyContactList.
            if (it.isNotEmpty()) {
                mActivity.popBackStack {
                    mActivity.showFragment("EmergencyContactList")
                }
            }
        }
        // The collection is tied to viewLifecycleOwner, so it ends with the view rather than with
        // the fragment.
        contactListFlow.launchFlowInLifecycleStarted(viewLifecycleOwner)
    }

    private fun observeLoadingState() {
        val loadingFlow = contactViewModel.loading.onEach {
            if (it) {
                loader.showLoading()
            } else {
                loader.hideLoading()
            }
        }
        loadingFlow.launchFlowInLifecycleStarted(viewLifecycleOwner)
    }

    private fun observeToastState() {
        // Collection runs only while the lifecycle is at least STARTED.
        runInLifecycle(runInState = Lifecycle.State.STARTED) {
            contactViewModel.mState.collect { state ->
                handleToastState(state)
            }
        }
    }

    private fun handleToastState(state: ToastUiState) {
        // An error logs the failed request, shows its message, then logs the popup; a success logs
        // only the request; any other state is ignored.
        when (state) {
            is ToastUiState.ToastUiErrorState -> {
                analyticsLogger.logCustomEvent(
                    screen,
                    "api_request",
                    AppAnalyticsScreenDw.CONTACT_API_FAILURE,
                    null
                )
                mActivity.toast(TAG, state.errorMessage, 0)
                analyticsLogger.logCustomEvent(
                    screen,
                    "popup_appear",
                    AppAnalyticsScreenDw.CONTACT_API_FAILURE,
                    null
                )
            }
            is ToastUiState.ToastUiSuccessState -> {
                analyticsLogger.logCustomEvent(
                    screen,
                    "api_request",
                    AppAnalyticsScreenDw.CONTACT_API_SUCCESS,
                    null
                )
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "EmergencyContactScreen"
        private const val FROM_DASH = "fromDash"

        @JvmStatic
        fun newInstance(): EmergencyContactScreenFragment {
            CLog.v(TAG, "EmergencyContactScreen newInstance")
            return EmergencyContactScreenFragment()
        }

        @JvmStatic
        fun newInstance(entryPoint: Boolean? = false): EmergencyContactScreenFragment {
            val fragment = EmergencyContactScreenFragment()
            val bundle = Bundle()
            // A null entryPoint leaves the key absent, and onViewCreated then reads it as false.
            entryPoint?.let { bundle.putBoolean(FROM_DASH, it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
