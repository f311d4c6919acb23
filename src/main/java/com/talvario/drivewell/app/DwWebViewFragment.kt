/*
 * Shows one piece of marketing content, or a local URL, inside an in-app WebView, with optional
 * back, forward and reload buttons. newInstance packs every input into the fragment arguments, and
 * the getters read them back from there. onCreate and onViewCreated then decide whether in-WebView
 * navigation is on, resolve the marketing material, wire the client and buttons, and load the
 * content. The custom WebViewClient shares the spinner, the navigation flag and the button state
 * with the fragment, so its callbacks keep the UI in step with page loads and history. Screen
 * analytics are logged on each resume and pause.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentWebviewBinding
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.types.MarketingMaterialContentType
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient
import com.talvario.sdk.types.AppAnalyticsScreen
import java.net.URI

@SuppressLint("SetJavaScriptEnabled", "WebViewClientOnReceivedSslError")
open class DwWebViewFragment : DwFragment(){
    companion object {
        const val MARKETING_KEY = "marketing_key"
        const val CONTENT_TYPE = "content_type"
        const val SCREEN_ANALYTICS = "screen_analytics"
        const val TITLE_ID = "title_id"

        // nav_enabled if true, internal webview navigation is enabled, the internal navigation bar is enabled,
        // if false, external navigation is enabled, no internal webview navigation.
        const val NAV_ENABLED = "nav_enabled"
        const val LOCAL_URL = "local_url"
        const val TAG = "DwWebViewFragment"

        /**
         * The content type is stored as its toString() value and the analytics screen as its
         * category string, so readers compare and log plain strings. A null screenAnalytics stores
         * null, and no event is logged.
         */
        @JvmStatic
        fun newInstance(
            marketingKey: String?,
            contentType: MarketingMaterialContentType,
            @StringRes titleResId: Int,
            screenAnalytics : AppAnalyticsScreen?,
            internalNavigationEnabled : Boolean = true,
            localUrl : String? = null) =
            DwWebViewFragment().apply {
                arguments = bundleOf(
                    MARKETING_KEY to marketingKey,
                    CONTENT_TYPE to contentType.toString(),
                    TITLE_ID to titleResId,
                    SCREEN_ANALYTICS to screenAnalytics?.category,
                    NAV_ENABLED to internalNavigationEnabled,
                    LOCAL_URL to localUrl
                )
            }
    }

    /**
     * Filled in onCreateView. Every lateinit view field below is copied from it there and must not
     * be touched earlier.
     */
    private lateinit var _binding: FragmentWebviewBinding

    private lateinit var navButtonsLayout : ViewGroup
    lateinit var backNavButton : ImageButton
    private lateinit var forwardNavButton : ImageButton
    private lateinit var reloadButton : ImageButton
    lateinit var webView: DwWebView
    private lateinit var loadingSpinner: ProgressBar

    private var internalNavigationEnabled = true
    private var marketingMaterial: MarketingMaterial? = null
    /**
     * Holds host names from the allowed_domains resource array, filled in onViewCreated and read
     * by the client's SSL error callback.
     */
    private val allowedDomains = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The true fallback applies only when there are no arguments at all. If arguments exist
        // without NAV_ENABLED, getBoolean returns false.
        internalNavigationEnabled = arguments?.getBoolean(NAV_ENABLED) ?: true
    }

    override fun onPause() {
        super.onPause()
        // Logs with false on pause and true on resume, so each visible period is bracketed by a
        // pair of events.
        logScreenAnalytics(false)
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        logScreenAnalytics(true)
    }

    private fun analyticsScreen() : String? {
        return arguments?.getString(SCREEN_ANALYTICS)
    }

    private fun getCustomWebViewClient(): WebViewClient = object : DwWebViewClient(mActivity) {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // Runs before super so the arrows match the history after every navigation, including
            // reloads.
            setNavButtonsState()
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            loadingSpinner.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            loadingSpinner.visibility = View.GONE
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            loadingSpinner.visibility = View.GONE
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            val host = URI(error?.url).host
            if (allowedDomains.contains(host)) {
                handler?.proceed()
            } else {
                super.onReceivedSslError(view, handler, error)
            }
            loadingSpinner.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (internalNavigationEnabled) {
                // Shown only when pages load inside the WebView. onPageFinished and the error
                // callbacks hide it again.
                loadingSpinner.visibility = View.VISIBLE
            }
            // Links whose authority (host and optional port) appears in the welcome_support string
            // go to the activity's handleLink instead of the WebView. For example, an authority of
            // "help" matches any support string containing "help". Returning true stops the
            // WebView from loading the link.
            if (request != null && request.url?.encodedAuthority != null) {
                val supportUrl = mActivity.resources.getString(R.string.welcome_support)
                if (supportUrl.isNotEmpty() && mActivity.getString(R.string.welcome_support).contains(request.url.encodedAuthority!!)){
                    this@DwWebViewFragment.mActivity.handleLink(request.url)
                    loadingSpinner.visibility = View.GONE
                    return true
                }
            }
            // With internal navigation on, this returns false, so the WebView loads the link
            // itself. With it off, the decision is left to DwWebViewClient.
            return !internalNavigationEnabled && super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun initMarketingMaterial() {
        if (marketingMaterialKey() != null) {
            // Without a key, marketingMaterial stays null, and URL, TEXT and HTML content then
            // load nothing.
            marketingMaterial = mMarketing.resolve(marketingMaterialKey())
        }
    }

    private fun loadWebViewContent(){
        val contentType = contentType()
        // Compared as strings because newInstance stored contentType.toString() in the arguments.
        if (contentType == MarketingMaterialContentType.URL.toString()){
            marketingMaterial?.url?.let { webView.loadUrl(it) }
        } else if (contentType == MarketingMaterialContentType.TEXT.toString()){
            marketingMaterial?.text?.let {
                // Inline text is loaded with an empty base URL and no history URL.
                webView.loadDataWithBaseURL("", it, "text/html", "utf-8", null)
            }
        } else if (contentType == MarketingMaterialContentType.HTML.toString()) {
            marketingMaterial?.html?.let {
                webView.loadDataWithBaseURL(
                    "",
                    it,
                    "text/html; charset=UTF-8",
                    "utf-8",
                    null
                )
            }
        } else if (contentType == MarketingMaterialContentType.LOCAL.toString()) {
            // LOCAL content ignores the marketing material and loads the LOCAL_URL argument
            // directly.
            localUrl()?.let {
                webView.loadUrl(it)
            }
        }
    }

    private fun localUrl(): String? {
        return arguments?.getString(LOCAL_URL)
    }

    private fun logScreenAnalytics(onResume: Boolean) {
        val screenString = analyticsScreen()
        if (screenString != null){
            val appAnalyticsData = CustomAnalyticsEvent(screenString)
            analyticsLogger.logAnalytics(appAnalyticsData, onResume)
        }
    }

    private fun marketingMaterialKey(): String? {
        return arguments?.getString(MARKETING_KEY)
    }

    private fun setInternalNavigationEnabled(){
        // check if app allows  webPages with local link for in-app webView navigation
        if (internalNavigationEnabled){
            if (contentType() == MarketingMaterialContentType.URL.toString() ||  contentType() == MarketingMaterialContentType.LOCAL.toString()){
                internalNavigationEnabled = mActivity.resources.getBoolean(R.bool.app_settings_enable_internal_webview_navigation)
            }
        }
    }

    private fun setupAllowedDomains() {
        allowedDomains.addAll(mActivity.resources.getStringArray(R.array.allowed_domains))
    }

    private fun setupWebView() {
        // The custom client is installed before any load, so its callbacks cover the first page
        // too.
        webView.webViewClient = getCustomWebViewClient()
        webView.settings.javaScriptEnabled = true
        if (internalNavigationEnabled){
            navButtonsLayout.visibility = View.VISIBLE
            backNavButton.setOnClickListener {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // When there is no WebView history, the back button defers to
                    // launchPrevFragment, which does nothing unless a subclass overrides it.
                    launchPrevFragment()
                }
            }
            forwardNavButton.setOnClickListener {
                if (webView.canGoForward()) webView.goForward()
            }
            reloadButton.setOnClickListener {
                webView.reload()
            }
        } else {
            navButtonsLayout.visibility = View.GONE
        }
    }

    fun contentType() : String? {
        return arguments?.getString(CONTENT_TYPE)
    }

    /**
     * Called after the client and settings are set and before content loads, so overrides here
     * affect the first load.
     */
    open fun furtherWebViewCustomization(){
        // lets subclasses further customize the webView
    }
    open fun launchPrevFragment(){
        // called by the back button when the webView has no history; subclasses may override
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        navButtonsLayout = _binding.navButtonsLayout
        backNavButton = _binding.backNav
        forwardNavButton = _binding.forwardNav
        reloadButton = _binding.reload
        webView = _binding.webView
        loadingSpinner = _binding.loadingSpinner
        // Copies the title resource id from the arguments into the inherited mTitleResId field.
        mTitleResId = titleResId()
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupWebView, which reads internalNavigationEnabled to show or hide the
        // button bar and attach listeners.
        setInternalNavigationEnabled()
        setupAllowedDomains()
        // The material has to be resolved before loadWebViewContent reads it.
        initMarketingMaterial()
        setupWebView()
        furtherWebViewCustomization()

        loadWebViewContent()

        // Runs after setupWebView because setOnClickListener makes a view clickable. Calling it
        // last leaves the arrows disabled when there is no history yet.
        setNavButtonsState()
    }

    open fun setNavButtonsState(){
        // With navigation off, the bar is hidden and the buttons have no listeners, so their state
        // is left alone.
        if (!internalNavigationEnabled) {
            return
        }
        if (webView.canGoBack()){
            backNavButton.setImageResource(R.drawable.ic_chevron_left_active)
            backNavButton.isClickable = true
        } else {
            backNavButton.setImageResource(R.drawable.ic_chevron_left_inactive)
            backNavButton.isClickable = false
        }
        if (webView.canGoForward()){
            forwardNavButton.setImageResource(R.drawable.ic_chevron_right_active)
            forwardNavButton.isClickable = true
        } else {
            forwardNavButton.setImageResource(R.drawable.ic_chevron_right_inactive)
            forwardNavButton.isClickable = false
        }
    }

    fun titleResId() : Int {
        // Requires arguments to be set. A null bundle makes the cast throw, and a bundle without
        // TITLE_ID yields 0.
        return arguments?.getInt(TITLE_ID) as Int
    }
}
