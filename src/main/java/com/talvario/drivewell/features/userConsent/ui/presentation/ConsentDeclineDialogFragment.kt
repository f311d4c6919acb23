/*
 * Shows a bottom-anchored dialog that warns the user about declining consent. Its title, button
 * and description text come from marketing materials by key. The host registers an
 * IConsentDeclineDialog through the setter. The close button reports onUserClosedDialog, and the
 * done button logs a confirmation analytics event and reports onUserAware; both then dismiss the
 * dialog. The modal-view event in onStart and the confirmation event both pick the settings or the
 * welcome screen, depending on whether the host activity's user is authenticated.
 */
package com.talvario.drivewell.features.userConsent.ui.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.databinding.FragmentUserConsentDeclineDialogBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog

class ConsentDeclineDialogFragment : DialogFragment() {
    private var mActivity: DwApp? = null
    private lateinit var marketingMaterialsManager: MarketingMaterialsManager
    private var _binding: FragmentUserConsentDeclineDialogBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, since _binding is
     * only set there.
     */
    private val binding get() = _binding!!
    private var iConsentDeclineDialog: IConsentDeclineDialog? = null
    private fun getMarketingString(id: String, default: Int): String {
        return marketingMaterialsManager.resolve(id)?.text ?: resources.getString(default)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate because onViewCreated needs the manager to resolve every label.
        marketingMaterialsManager = MarketingMaterialsManager.get(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserConsentDeclineDialogBinding.inflate(inflater, container, false)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bottom_sheet_rectangle_rounded)
        // An outside tap cannot close the dialog, so dismissal normally goes through one of the
        // two buttons and their callbacks.
        dialog?.setCanceledOnTouchOutside(false)
        // Null when the fragment has no activity, in which case the analytics calls below do
        // nothing.
        mActivity = activity as DwApp?
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Attributes are set after super.onStart, once the dialog window is in place. The sheet
        // then spans the full width, wraps its content height and dims what lies behind it by
        // half.
        val lp = dialog?.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.dimAmount = 0.5f
        dialog?.window?.attributes = lp
        mActivity?.let {
            it.analyticsLogger?.logEvent(
                if (it.isAuthenticated) AppAnalyticsScreenDw.CMT_CONSENT_SETTINGS
                else AppAnalyticsScreenDw.CMT_CONSENT_WELCOME,
                AppAnalyticsScreenDw.CMT_CONSENT_DECLINE_MODAL
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // display strings from config...
        binding.apply {
            userConsentDeclineTitleLabel.text = resolveText(
                marketingMaterialsManager,
                "Consent.popup.title"
            )
            doneButton.text = resolveText(
                marketingMaterialsManager, "Consent.popup.button.title"
            )
            // The resolved description is a format string whose placeholder receives the app name.
            userConsentDeclineDesc.text = String.format(resolveText(marketingMaterialsManager, "Consent.popup.description.android"), getString(
                R.string.app_name
            ))
            userConsentDeclineCloseBtn.setOnClickListener { onCloseClicked() }
            doneButton.setOnClickListener { onDoneClicked() }
        }
    }

    interface IConsentDeclineDialog {
        /**
         * Called when the user has closed the decline dialog.
         */
        fun onUserClosedDialog()

        /**
         * Called when the user confirms the decline dialog.
         */
        fun onUserAware()
    }

    fun setIConsentDeclineDialog(iConsentDeclineDialog: IConsentDeclineDialog) {
        this.iConsentDeclineDialog = iConsentDeclineDialog
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun onCloseClicked() {
        // The listener is notified before the dialog closes; with no listener set, only the
        // dismissal happens.
        iConsentDeclineDialog?.onUserClosedDialog()
        dismissDialog()
    }

    private fun onDoneClicked() {
        mActivity?.let {
            // Unlike closing, confirming logs its own confirmed event before notifying the host.
            it.analyticsLogger?.logEvent(
                if (it.isAuthenticated) AppAnalyticsScreenDw.CMT_CONSENT_SETTINGS
                else AppAnalyticsScreenDw.CMT_CONSENT_WELCOME,
                AppAnalyticsScreenDw.CMT_CONSENT_DECLINE_MODAL_CONFIRMED
            )
        }
        iConsentDeclineDialog?.onUserAware()
        dismissDialog()
    }

    companion object {
        const val TAG = "ConsentDeclineDialogFragment"
        @JvmStatic
        fun newInstance(): ConsentDeclineDialogFragment {
            CLog.v(
                TAG,
                "ConsentDeclineDialogFragment newInstance"
            )
            return ConsentDeclineDialogFragment()
        }
    }
}
