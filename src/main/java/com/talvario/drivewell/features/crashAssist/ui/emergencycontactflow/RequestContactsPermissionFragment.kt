/*
 * Shows a lockout screen when the app cannot read contacts, with one button that opens the app's
 * system settings page and one that skips emergency-contact setup. Each resume logs the screen as
 * shown and checks the permission again, so coming back from settings with access granted pops
 * this screen off the back stack; each pause logs it as hidden. Every label uses marketing copy
 * when its key resolves and a string resource otherwise. Skip reads the activity-scoped
 * ContactViewModel to pick the next screen.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri.fromParts
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.common.util.hasReadContactsPermission
import com.talvario.drivewell.databinding.FragmentContactsPermissionBinding
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.util.Sp

class RequestContactsPermissionFragment : DwFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the accessor below throws outside that
     * window.
     */
    private var _viewBinding: FragmentContactsPermissionBinding? = null
    private val viewBinding: FragmentContactsPermissionBinding
        get() = _viewBinding!!

    /**
     * Scoped to the host activity, so isEntryPointIsDash reflects state held at activity level,
     * not by this fragment.
     */
    private val contactViewModel: ContactViewModel by activityViewModels()

    /**
     * One screen value tags every analytics call here: show, hide and both button events.
     */
    private val screen: AppAnalyticsScreen = AppAnalyticsScreenDw.CONTACT_LOCKOUT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout and title ids go into base-class fields in onCreate, which runs before
        // onCreateView.
        mLayoutResId = R.layout.fragment_contacts_permission
        mTitleResId = R.string.voluum_dw_sdk_phone_permission_title
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(screen, true)
        // Runs on every resume because the user may grant access in the settings screen opened
        // below and then return.
        checkPermission()
        // The up arrow is turned off, so the screen can only be left through its own buttons or by
        // the permission check popping it.
        mActivity.setDisplayHomeAsUpEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(screen, false)
    }

    private fun checkPermission() {
        val context = requireContext()
        if (context.hasReadContactsPermission()) {
            mActivity.popBackStack(false)
        }
    }

    /**
     * Returns true for every back press without any other action.
     */
    override fun onBackPressed(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _viewBinding = FragmentContactsPermissionBinding.inflate(inflater, container, false)
        return _viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held while the fragment
        // instance lives on.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If mMarketing is null or the key does not resolve, the local string resource is used.
        viewBinding.title.text = mMarketing?.resolve("ContactLockout.title")?.text
            ?: mActivity.resources.getString(R.string.voluum_dw_sdk_phone_permission_denied)

        // Every line break is doubled, so "A\nB" becomes "A\n\nB", which shows a blank line
        // between paragraphs.
        viewBinding.description.text = (mMarketing?.resolve("ContactLockout.description")?.text
            ?: mActivity.getString(R.string.voluum_dw_sdk_phone_permission_required_for_emergency_contacts))
            .replace("\n", "\n\n")

        viewBinding.openSettingsButton.text = mMarketing?.resolve("ContactLockout.settingsButton")?.text
            ?: mActivity.resources.getString(R.string.voluum_dw_sdk_crash_contacts_open_settings_button)

        viewBinding.skipButton.text = mMarketing?.resolve("EmergencyContactList.skipButton")?.text
            ?: mActivity.resources.getString(R.string.voluum_dw_sdk_crash_assist_setup_skip_button)

        viewBinding.openSettingsButton.setOnClickListener { onOpenSettingsClick(it) }

        // The skip label is set again with a different fallback string
        viewBinding.skipButton.text = mMarketing?.resolve("EmergencyContactList.skipButton")?.text
            ?: mActivity.resources.getString(2131886632)

        viewBinding.skipButton.setOnClickListener { onSkipClick(it) }
    }

    fun onOpenSettingsClick(view: View) {
        analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.OPEN_SETTINGS)
        // The "package:<this app>" URI opens this app's details page in system settings.
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS, fromParts("package", mActivity.packageName, null))
            .apply { addFlags(FLAG_ACTIVITY_NEW_TASK) }
        startActivity(intent)
    }

    fun onSkipClick(view: View) {
        analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.SKIP_BUTTON)

        // The dashboard path also stores false under SHOULD_SHOW_EMERGENCY_CONTACT_FLOW before
        // switching screens; apply writes the value asynchronously.
        if (contactViewModel.isEntryPointIsDash) {
            Sp.get().edit().putBoolean("SHOULD_SHOW_EMERGENCY_CONTACT_FLOW", false).apply()
            mActivity.showFragment("DashboardFragment")
        } else {
            // Any other entry point goes to the crash assistance screen, and the preference is
            // left unchanged.
            mActivity.showFragment("CrashAssistanceComposeFragment")
        }
    }

    companion object {
        /**
         * Tag used for this fragment's log output.
         */
        const val TAG = "RequestContactsPermission"

        @JvmStatic
        fun newInstance(): RequestContactsPermissionFragment {
            CLog.v(TAG, "RequestContactsPermission newInstance")
            return RequestContactsPermissionFragment()
        }
    }
}
