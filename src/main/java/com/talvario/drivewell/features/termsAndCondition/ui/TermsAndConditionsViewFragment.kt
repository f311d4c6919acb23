/*
 * Shows the account's terms and conditions in a WebView and logs when the screen is visible. The
 * account's terms handle is mapped through config to a marketing key, falling back to a fixed
 * default. The resolved material's inline HTML is loaded if present; otherwise its URL is loaded.
 * On resume and pause, an analytics event is logged with a help or onboarding label taken from the
 * fragment arguments. The view binding exists only between onCreateView and onDestroyView.
 */
package com.talvario.drivewell.features.termsAndCondition.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentTermsAndConditionsViewBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen

open class TermsAndConditionsViewFragment : Hilt_TermsAndConditionsViewFragment() {

    init {
        // Set in the initializer, so the title resource is already assigned before any lifecycle
        // callback runs.
        mTitleResId = R.string.title_activity_terms_and_conditions
    }

    private var _binding: FragmentTermsAndConditionsViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding
        get() = _binding!!

    open val termsHandle: String?
        get() = mModel.getAccountManager().getTermsHandle()

    /**
     * Builds a new client on every read; showTC reads it once per call.
     */
    private val customWebViewClient: WebViewClient
        get() = TermsAndConditionsWebViewClient(mActivity)

    private val screenAnalyticsLabel: AppAnalyticsScreen
        get() {
            // Only an explicit true "is_launched_from_help" argument switches to the help label.
            // newInstance sets no arguments, so its fragments always log the onboarding label.
            var appAnalyticsScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.TERMS_ONBOARDING
            if (arguments != null) {
                if (arguments?.getBoolean("is_launched_from_help", false) == true) {
                    appAnalyticsScreen = AppAnalyticsScreenDw.TERMS_HELP
                }
            }
            return appAnalyticsScreen
        }

    companion object {
        @JvmField
        var TAG = "TermsAndConditionsViewFragment"

        @JvmStatic
        fun newInstance(): TermsAndConditionsViewFragment {
            val fragment = TermsAndConditionsViewFragment()
            CLog.v(TAG, "TermsAndConditionsViewFragment newInstance")
            return fragment
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the visible=true event from onResume, so each visible period is bracketed by
        // two events.
        logScreenAnalytics(false)
    }

    override fun onResume() {
        super.onResume()
        logScreenAnalytics(true)
    }

    private fun logScreenAnalytics(visible: Boolean) {
        val screen = screenAnalyticsLabel
        analyticsLogger.logAnalytics(screen, visible)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTermsAndConditionsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CLog.v(TAG, "onViewCreated")
        showTC()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    open fun showTC() {
        // With a null handle, the config lookup is skipped entirely and termsConfigHandle stays
        // null.
        val termsConfigHandle: String? = termsHandle?.let {
            ConfigUtils.getConfigValue(
                mActivity.getString(R.string.terms_map),
                it
            )
        }

        // For example, a missing handle or an unmapped handle both give the key "TERMS_TRIAL".
        val key = termsConfigHandle ?: "TERMS_TRIAL"

        val termsWebView: WebView = binding.termsWebView
        val webviewSettings: WebSettings = termsWebView.getSettings()
        webviewSettings.setJavaScriptEnabled(true)
        termsWebView.setWebViewClient(customWebViewClient)

        // If nothing resolves for the key, nothing is loaded and the WebView stays blank.
        val m: MarketingMaterial? = mMarketing.resolve(key)
        CLog.v(TAG, "m=${m}")

        if (m != null) {
            val text = m.text
            // Inline text takes precedence over a URL and is loaded with an empty base URL as
            // UTF-8 HTML.
            if (text != null) {
                termsWebView.loadDataWithBaseURL(
                    "",
                    text,
                    "text/html; charset=UTF-8",
                    "UTF-8",
                    null
                )
            } else {
                val url = m.url
                if (url != null) {

                    // Reached only when text is null; if url is also null, nothing is loaded.
                    termsWebView.loadUrl(url)
                }
            }
        }
    }
}
