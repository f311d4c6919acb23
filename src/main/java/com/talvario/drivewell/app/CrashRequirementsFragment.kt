/*
 * Shows crash-assist technical requirements inside a web view, as HTML from the marketing
 * materials store. When the view is created, the material key is picked by whether the account is
 * a tag user and the material is resolved. Its text then loads while a progress wheel shows, and
 * the web view client swaps the wheel for the page or an error message. Resume and pause log the
 * screen to analytics.
 */
package com.talvario.drivewell.app

import com.talvario.drivewell.R
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.sdk.CLog

class CrashRequirementsFragment : DwFragment() {
    companion object {
        const val TAG = "CrashRequirementsFragment"
        val SCREEN = AppAnalyticsScreenDw.CRASH_ASSIST_TECH_REQUIREMENTS
        /**
         * This is shared across all instances, and onViewCreated overwrites it each time, so it
         * holds the key chosen by the most recently created view.
         */
        var key: String = "CRASH_ASSIST_REQUIREMENTS_ANDROID"

        @JvmStatic
        fun newInstance(): CrashRequirementsFragment {
            val result = CrashRequirementsFragment()
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_web
        mTitleResId = R.string.crash_requirements_page_title
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mModel.accountManager.isTagUser) {
            key = "CRASH_ASSIST_REQUIREMENTS_ANDROID_TAGUSER"
        } else {
            key = "CRASH_ASSIST_REQUIREMENTS_ANDROID"
        }
        val marketingMaterialsManager = MarketingMaterialsManager.get(mActivity)
        val material = marketingMaterialsManager.resolve(key)
        val webView = mFragmentView.findViewById<View>(R.id.web) as DwWebView
        val progressWheel = mFragmentView.findViewById<ProgressBar>(R.id.progidentwheel2)
        val errorText = mFragmentView.findViewById<TextView>(R.id.error)
        // Both callbacks hide the progress wheel. A finished load also makes the web view visible,
        // while an error shows the error text instead.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                view.visibility = View.VISIBLE
                progressWheel.visibility = View.GONE
            }

            // This overload is called for failing subresources as well as the main page, so one
            // failing resource also shows the error text.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                progressWheel.visibility = View.GONE
                errorText.visibility = View.VISIBLE
                errorText.text = mActivity.getString(R.string.error_page_loading_crash_details)
                CLog.e(TAG, "Could not load the Crash Requirements url : " + error.description)
            }
        }

        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // A missing material or missing text gives an empty string, which loads a blank page
        // rather than failing.
        val url = material?.text ?: ""
        // The content is passed as inline HTML data with an empty base URL, not fetched from an
        // address.
        webView.loadDataWithBaseURL("", url, "text/html; charset=UTF-8", "UTF-8", null)
    }
}
