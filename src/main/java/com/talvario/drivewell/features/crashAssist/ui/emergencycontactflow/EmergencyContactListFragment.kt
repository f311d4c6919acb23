/*
 * Shows the user's emergency contacts and lets them add one (picked from the phone's contacts or
 * typed in), remove one after a confirmation, text all of them a heads-up message, or skip ahead.
 * The fragment gets its data from a ContactViewModel scoped to the activity. onViewCreated wires
 * the buttons and starts collectors for the loading, toast, contact list, redirect and add-button
 * flows, and each collector runs only while the view is at least STARTED. onResume reloads the
 * contacts, unless one of two fields set earlier in this class sends it elsewhere: a destination
 * queued after a denied permission, or a flag recording that messages were sent. Every exit goes
 * to the dashboard or the crash-assistance screen, chosen by the view model's entry point.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.common.ui.theme.DWLinearProgressIndicator
import com.talvario.drivewell.common.util.launchFlowInLifecycleStarted
import com.talvario.drivewell.common.util.popBackStack
import com.talvario.drivewell.common.util.runInLifecycle
import com.talvario.drivewell.common.util.startPickContactActivity
import com.talvario.drivewell.databinding.FragmentEmergencyContactListBinding
import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow.adapter.EmergencyContactRecyclerAdapter
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel
import com.talvario.drivewell.features.crashAssist.ui.shared.ToastUiState
import com.talvario.drivewell.features.crashAssist.util.checkContactPermissionForAction
import com.talvario.drivewell.features.crashAssist.util.sendMessage
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.util.Sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onEach

/**
 * Implements the adapter's callback interface, so the remove action on a list row ends up in
 * removeContact below.
 */
class EmergencyContactListFragment : DwFragment(), EmergencyContactRecyclerAdapter.IEmergencyContactRecyclerAdapter {

    /**
     * Non-null only between onCreateView and onDestroyView. The viewBinding getter throws outside
     * that window, so code that reads it must run only while the view exists.
     */
    private var _viewBinding: FragmentEmergencyContactListBinding? = null
    internal val viewBinding get() = _viewBinding!!
    /**
     * Scoped to the activity, so any other fragment of the same activity that uses
     * activityViewModels sees this same instance and its flows.
     */
    private val contactViewModel: ContactViewModel by activityViewModels()
    /**
     * Assigned on each contactList emission. The send-text handler reads it, so at least one
     * emission must have arrived before that button is tapped.
     */
    internal lateinit var emergencyContactList: List<Contact>
    /**
     * Copied from the view model in onViewCreated. Back and skip use it to choose between the
     * dashboard and the crash-assistance screen.
     */
    private var fromDashboard = false
    /**
     * Holds the boolean returned by sendMessage and is read on the next onResume. It is never set
     * back to false in this class, so every later resume navigates away again.
     */
    private var messagesSent = false
    /**
     * The one analytics screen used for every event and visibility log in this fragment.
     */
    private val screen: AppAnalyticsScreen = AppAnalyticsScreenDw.EMERGENCY_CONTACT_LIST
    /**
     * Taken from the binding in onCreateView, so observeLoadingState can use it once onViewCreated
     * runs.
     */
    private lateinit var loader: DWLinearProgressIndicator
    /**
     * Set by the permission collector when the contact permission is denied, and read and cleared
     * by onResume.
     */
    internal var autoNavigateToOnResume: String? = null

    companion object {
        @JvmStatic
        fun newInstance(): EmergencyContactListFragment {
            CLog.v(TAG, "EmergencyContactList newInstance")
            return EmergencyContactListFragment()
        }
        /**
         * Used as the log tag and passed with every toast.
         */
        const val TAG = "EmergencyContactList"
    }

    /**
     * Built once per fragment instance and kept across view recreation. onViewCreated attaches it
     * to each new RecyclerView.
     */
    private val emergencyContactRecyclerAdapter: EmergencyContactRecyclerAdapter by lazy {
        EmergencyContactRecyclerAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so both are in place before the view is created.
        mLayoutResId = R.layout.fragment_emergency_contact_list
        mTitleResId = R.string.str_emergency_contacts_emergency_list_title
    }

    override fun onPause() {
        super.onPause()
        // Paired with the true call in onResume, so the screen is logged as visible exactly while
        // the fragment is resumed.
        analyticsLogger.logAnalytics(screen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(screen, true)
        // A queued destination wins and skips the reload. For example, after a denied permission
        // the next resume shows "RequestContactsPermission" once, and later resumes reload the
        // contacts as usual.
        getAutoNavigateToOnResume()?.let {
            mActivity.showFragment(it)
        } ?: run {
            contactViewModel.getEmergencyContacts()
            if (messagesSent) {
                // After sending, the user leaves for the screen they came from: the dashboard if
                // the flow started there, otherwise crash assistance.
                if (contactViewModel.isEntryPointIsDash) {
                    mActivity.showFragment("DashboardFragment")
                } else {
                    mActivity.showFragment("CrashAssistanceComposeFragment")
                }
            }
        }
    }

    // Returns the pending destination only once, clearing it.
    private fun getAutoNavigateToOnResume(): String? {
        // also runs after the value is captured, so the old value is returned while the field
        // becomes null.
        return autoNavigateToOnResume?.also {
            autoNavigateToOnResume = null
        }
    }

    /**
     * Errors log an API failure, show the error message as a toast, then log that the popup
     * appeared. Success states are handed to handleSuccessToastState, and any other state does
     * nothing.
     */
    internal fun handleToastState(state: ToastUiState) = when(state) {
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
        is ToastUiState.ToastUiSuccessState -> handleSuccessToastState(state)
        else -> Unit
    }

    /**
     * Every success state logs CONTACT_API_SUCCESS, including states in the else branch that show
     * no toast.
     */
    private fun handleSuccessToastState(state: ToastUiState.ToastUiSuccessState) {
        analyticsLogger.logCustomEvent(
            screen, "api_request", AppAnalyticsScreenDw.CONTACT_API_SUCCESS, null
        )
        when (state) {
            ToastUiState.ToastUiSuccessState.CONTACT_REMOVED -> {
                // Text resolved from mMarketing is used when present, and the bundled string
                // resource is the fallback. Every user-facing text in this class follows this
                // pattern.
                val toastMsg = mMarketing?.resolve("AddContactsManually.toast.contactRemoved")?.text
                    ?: mActivity.getString(R.string.str_emergency_contacts_contact_removed)
                mActivity.toast(TAG, toastMsg, 0)
                analyticsLogger.logCustomEvent(
                    screen, "popup_appear", AppAnalyticsScreenDw.CONTACT_REMOVED_TOAST, null
                )
            }

            ToastUiState.ToastUiSuccessState.CONTACT_ADDED -> {
                val toastMsg = mMarketing?.resolve("AddContactsManually.toast.contactAdded")?.text
                    ?: mActivity.getString(R.string.str_emergency_contacts_contact_added)
                mActivity.toast(TAG, toastMsg, 0)
                analyticsLogger.logCustomEvent(
                    screen,
                    "popup_appear",
                    AppAnalyticsScreenDw.CONTACT_ADDED_TOAST,
                    null
                )
            }

            else -> Unit
        }
    }

    /**
     * Asks how to add a contact. The positive button goes through the contact picker behind a
     * permission check, and the negative button opens the manual-entry dialog.
     */
    private fun showAddContactPopup() {
        AlertDialog.Builder(mActivity)
            .setTitle(
                mMarketing?.resolve("EmergencyContactList.popup.title")?.text
                    ?:  mActivity.getString(R.string.str_add_emergency_contact)
            )
            .setMessage(
                mMarketing?.resolve("EmergencyContactList.popup.message")?.text
                    ?:  mActivity.getString(R.string.str_how_would_you_like_to_add_an_emergency_contact)
            )
            .setPositiveButton(mMarketing?.resolve("EmergencyContactList.popup.option1")?.text
                    ?:  mActivity.getString(R.string.str_option_to_pick_contact)) {
                    dialog, _ ->
                dialog.dismiss()
                // Request code 102 must match the code that the permissionResult collector in
                // onViewCreated filters on. The first lambda starts the picker and the second logs
                // the CONTACT_PERMISSION screen, and checkContactPermissionForAction decides which
                // one runs.
                checkContactPermissionForAction(
                    mActivity,
                    102,
                    { mActivity.startPickContactActivity() },{
                        analyticsLogger.logAnalytics(
                            AppAnalyticsScreenDw.CONTACT_PERMISSION,
                            true
                        )
                    })

            }
            .setNegativeButton(  mMarketing?.resolve("EmergencyContactList.popup.option2")?.text
                ?:  mActivity.getString(R.string.str_option_to_manually_add_contact)) {
                dialog, _ ->
                dialog.dismiss()
                // Shown on the activity's fragment manager under the tag "AddManualContactDialog",
                // not on this fragment's child manager.
                AddEmergencyContactManuallyDialog.newInstance()
                    .show(requireActivity().supportFragmentManager, "AddManualContactDialog")
            }.create().show()
    }

    private fun observeLoadingState() {
        // Shows or hides the progress bar for each loading value, and collects only while the view
        // is started.
        contactViewModel.loading.onEach { isLoading ->
            if(isLoading) loader.showLoading() else loader.hideLoading()
        }.launchFlowInLifecycleStarted(viewLifecycleOwner)
    }

    private fun observeToastState(){
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection is cancelled when the view stops and restarted when it starts again,
                // so toasts are handled only while the screen is visible.
                contactViewModel.mState.collect {
                    handleToastState(it)
                }
            }
        }
    }

    private fun observeContactListData(){
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactViewModel.contactList.collect {
                    // Stored before the adapter update, so the send-text handler always works on
                    // the list last shown.
                    emergencyContactList = it
                    // Runs the adapter update on the main thread, where RecyclerView adapters must
                    // be changed.
                    withContext(Dispatchers.Main){
                        emergencyContactRecyclerAdapter.updateContactList(it)
                    }
                }
            }
        }
    }

    private fun observeScreenRedirectFlag() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactViewModel.showInitialContactCollectionScreen.collect {
                    // When the flag is true, a lambda is passed to popBackStack that opens
                    // "EmergencyContactScreen".
                    if (it) {
                        mActivity.popBackStack {
                            mActivity.showFragment("EmergencyContactScreen")
                        }
                    }
                }
            }
        }
    }

    private fun observeAddButtonVisibilityFlag() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactViewModel.showAddButtonInContactList.collect {
                    // Exactly one of the add button and the max-limit text is visible: false shows
                    // the limit text, true shows the button.
                    if (!it) {
                        viewBinding.addContactButton.visibility = View.GONE
                        viewBinding.contactMaxLimit.visibility = View.VISIBLE
                    } else {
                        viewBinding.addContactButton.visibility = View.VISIBLE
                        viewBinding.contactMaxLimit.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Always returns true, so the back press is always consumed here. It does the same as the skip
     * button, including clearing SHOULD_SHOW_EMERGENCY_CONTACT_FLOW when the flow started from the
     * dashboard.
     */
    override fun onBackPressed(): Boolean {
        if(!fromDashboard) {
            mActivity.showFragment("CrashAssistanceComposeFragment")
            return true
        } else {
            // apply writes the preference asynchronously, and the navigation that follows does not
            // wait for the write.
            Sp.get().edit().putBoolean("SHOULD_SHOW_EMERGENCY_CONTACT_FLOW", false).apply()
            mActivity.showFragment("DashboardFragment")
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _viewBinding = FragmentEmergencyContactListBinding.inflate(inflater, container, false)
        loader = viewBinding.loading
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view. After this,
        // viewBinding throws until the next onCreateView.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in onCreate, so it reflects the view model's entry point each time
        // the view is recreated.
        fromDashboard = contactViewModel.isEntryPointIsDash
        // Only results for request code 102 count. If granted, the picker opens right away. If
        // denied, a destination is queued, and onResume shows it once the fragment resumes.
        runInLifecycle {
            mActivity.dwAppViewModel.permissionResult.collect { result ->
                if(result.requestCode == 102) {
                    if(result.granted) {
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
                        autoNavigateToOnResume = "RequestContactsPermission"
                    }
                }
            }
        }
        with(viewBinding) {
            // Attached again on every view creation, because the lazily built adapter outlives the
            // old RecyclerView.
            contactList.adapter = emergencyContactRecyclerAdapter
            addContactButton.setOnClickListener {
                analyticsLogger.logEvent(
                    screen,
                    AppAnalyticsScreenDw.ADD_CONTACTS_BUTTON
                )
                showAddContactPopup()
            }
            skipButton.setOnClickListener {
                analyticsLogger.logEvent(
                    screen,AppAnalyticsScreenDw.SKIP_BUTTON
                )
                // Same branching as onBackPressed, so skipping and pressing back end in the same
                // place.
                if(!fromDashboard) {
                    mActivity.showFragment("CrashAssistanceComposeFragment")
                } else {
                    Sp.get().edit().putBoolean("SHOULD_SHOW_EMERGENCY_CONTACT_FLOW", false).apply()
                    mActivity.showFragment("DashboardFragment")
                }
            }
            sendTextButton.setOnClickListener {
                analyticsLogger.logEvent(
                    screen,AppAnalyticsScreenDw.SEND_TEXT
                )
                // The heads-up text comes from marketing if available, otherwise from the string
                // resource, and is then sent to every stored contact.
                val messageTpl =
                    mMarketing?.resolve("EmergencyContactList.headsUpMessage")?.text
                        ?: mActivity.getString(R.string.str_emergency_contacts_headsup_text)
                messagesSent = mActivity.sendMessage(emergencyContactList, messageTpl)
            }

            // All the on-screen texts are set once here when the view is created.
            title.text = mMarketing?.resolve("EmergencyContactList.title")?.text
                ?: mActivity.resources.getString(R.string.str_some_the_one_you_trust)
            addContactButton.text = mMarketing?.resolve("EmergencyContactList.addContactButton")?.text
                ?: mActivity.resources.getString(R.string.str_button_add_contacts)
            description.text = mMarketing?.resolve(
                "EmergencyContactList.headsUpText")?.text
                ?: mActivity.resources.getString(R.string.str_heads_up_that)
            sendTextButton.text = mMarketing?.resolve("EmergencyContactList.sentTextButton")?.text
                ?: mActivity.resources.getString(R.string.str_button_text_that)
            skipButton.text = mMarketing?.resolve("EmergencyContactList.skipButton")?.text
                ?: mActivity.resources.getString(R.string.str_button_skip_this_text)
            contactMaxLimit.text = mMarketing?.resolve("EmergencyContactList.maxReachedText")?.text
                ?: mActivity.resources.getString(R.string.str_button_already_added_emergency_contact_max_reach_text)

        }
        // Started last, after the binding and loader are ready. Each one is tied to
        // viewLifecycleOwner, so all of them stop when the view is destroyed.
        observeLoadingState()
        observeToastState()
        observeContactListData()
        observeScreenRedirectFlag()
        observeAddButtonVisibilityFlag()
    }

    /**
     * Called from the adapter with the row's number. It logs the popup and asks for confirmation.
     * Only the remove button calls the view model, and any change to the list shown arrives
     * through the view model's flows, not from this method.
     */
    override fun removeContact(contactNumber: String) {
        analyticsLogger.logCustomEvent(
            screen,
            "popup_appear",
            AppAnalyticsScreenDw.REMOVE_CONTACTS_POPUP,
            null
        )
        AlertDialog.Builder(mActivity)
            .setTitle(mMarketing?.resolve("EmergencyContactList.removeContact.title")?.text
                ?: mActivity.getString(R.string.str_remove_contact))
            .setMessage(mMarketing?.resolve("EmergencyContactList.removeContact.message")?.text
                ?: mActivity.getString(R.string.str_button_are_you_sure))
            .setPositiveButton(mMarketing?.resolve("EmergencyContactList.removeContact.remove")?.text
                ?: mActivity.getString(R.string.str_button_remove)) {
                    _, _ ->
                contactViewModel.removeAnEmergencyContact(contactNumber)
            }
            .setNegativeButton(mMarketing?.resolve("EmergencyContactList.removeContact.cancel")?.text
                ?: mActivity.getString(R.string.str_button_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
