/*
 * Shows an account deletion screen that blocks the user, with header and description text taken
 * from marketing materials or, failing that, from local strings. Whether the user may leave comes
 * from remote config, with a bundled boolean as the fallback. newInstance stores whether the
 * screen was opened from the deletion request screen, and onResume refreshes the dismissible flag
 * and, only when dismissible, reads that stored value. On back press a dismissible screen may pop
 * the back stack once and then defer to the base handling; otherwise it returns true.
 */
package com.talvario.drivewell.app.accountdeletion

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.managers.models.AccountDeletionConfig
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.fromHtmlModeCompact
import com.talvario.sdk.CLog

class AccountDeletionBrickWallFragment : DwFragment() {

    companion object {
        const val TAG = "AccountDeletionBrickWallFragment"
        const val IS_COMING_FROM_DELETION_REQUEST_KEY = "IS_COMING_FROM_DELETION_REQUEST_KEY"

        /**
         * The flag goes into arguments rather than a field, so it is still there when the system
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(comingFromDeletionRequest: Boolean): DwFragment {
            val fragment = AccountDeletionBrickWallFragment()
            val args = Bundle()
            CLog.i(TAG, "${IS_COMING_FROM_DELETION_REQUEST_KEY} ${comingFromDeletionRequest}")
            args.putBoolean(IS_COMING_FROM_DELETION_REQUEST_KEY, comingFromDeletionRequest)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts true and is overwritten on each resume, so a back press before the first onResume
     * treats the screen as dismissible.
     */
    var isBrickWallDismissible = true
    private var isComingFromDeletionRequestFragment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLog.v(TAG, "init $TAG")

        mLayoutResId = R.layout.fragment_account_delete_brick_wall
        mTitleResId = R.string.account_deletion_screen_header_title
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.ACCOUNT_DELETION_CONFIRMATION_SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.ACCOUNT_DELETION_CONFIRMATION_SCREEN, true)
        // Re-read on every resume, so a changed config applies when the user returns to this
        // screen.
        isBrickWallDismissible = getBrickWallDismissibleFromConfig()
        if (!isBrickWallDismissible) {
            // brick wall cannot be dismissed: update the action bar accordingly
            mActivity?.supportActionBar?.hide()
        }else{
            // Only reached when dismissible, so a non-dismissible screen leaves this false, and
            // absent arguments also give false.
            isComingFromDeletionRequestFragment = arguments?.getBoolean(IS_COMING_FROM_DELETION_REQUEST_KEY) ?: false
            CLog.i(TAG, " isComingFromDeletionRequestFragment ${isComingFromDeletionRequestFragment}")
        }
    }

    /**
     * Pops only when at least one fragment is attached and the screen came from the deletion
     * request. For example, two fragments with the flag true pop one entry, while the flag false
     * only logs.
     */
    private fun skipRequestDeletionFragment() {
        val stackSize = this?.activity?.supportFragmentManager?.fragments?.size
        if (stackSize != null && stackSize >= 1 && isComingFromDeletionRequestFragment) {
            mActivity.supportFragmentManager.popBackStackImmediate()
        } else if (stackSize == null) {
            CLog.d(TAG, "Stack Size is null and isComingFromDeletionRequestFragment $isComingFromDeletionRequestFragment")
        } else {
            CLog.d(TAG, "Stack Size is $stackSize and isComingFromDeletionRequestFragment $isComingFromDeletionRequestFragment")
        }
    }

    /**
     * A resolved entry wins. When isHtml, its html is parsed, otherwise its text is used, and a
     * null field there sets null text instead of falling back. Without an entry, the string
     * resource value is used, parsed as HTML when isHtml.
     */
    private fun updateWithMarketingText(mm: MarketingMaterialsManager, key: String, view: TextView, value: Int, isHtml: Boolean) {
        if (mm.resolve(key) != null) {
            if (isHtml) {
                view.text = mm.resolve(key)?.html?.fromHtmlModeCompact()
            } else {
                view.text = mm.resolve(key)?.text
            }
        } else {
            CLog.v(TAG, "Using local values instead of mm for $key")
            if (isHtml) {
                val descriptionText = requireContext().resources.getString(value)
                view.text = descriptionText.fromHtmlModeCompact()
            } else {
                view.text = requireContext().resources.getString(value)
            }
        }
    }

    /**
     * The config value is used only when both the model and its field are non-null; otherwise the
     * bool resource decides.
     */
    fun getBrickWallDismissibleFromConfig(): Boolean {
        val accountDeletionConfigModel = ConfigUtils.modelFromConfig(requireContext(), AccountDeletionConfig::class.java, R.string.account_deletion_config)
        accountDeletionConfigModel?.isBrickWallDismissible?.let {
            return it
        }
        return requireContext().resources.getBoolean(R.bool.is_brick_wall_dismissible)
    }

    /**
     * A non-dismissible screen returns true without popping anything or calling the base handling.
     */
    override fun onBackPressed(): Boolean {
        if (isBrickWallDismissible) {
            skipRequestDeletionFragment()
            return super.onBackPressed()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mm = MarketingMaterialsManager.get(mActivity)
        val headerTextView = view.findViewById<TextView>(R.id.brickwall_header_text)
        // The header is set as plain text while the description below is rendered as HTML.
        updateWithMarketingText(mm, "ACCOUNT_DELETION_HEADER_TEXT", headerTextView, R.string.account_deletion_header_text, false)
        val descriptionTextView = view.findViewById<TextView>(R.id.brickwall_description_text)
        updateWithMarketingText(mm, "ACCOUNT_DELETION_DESCRIPTION", descriptionTextView, R.string.account_deletion_description, true)
    }
}
