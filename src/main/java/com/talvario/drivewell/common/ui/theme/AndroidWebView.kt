/*
 * Wraps a platform WebView in Compose through AndroidView. The factory attaches a client that
 * turns page events into the three callbacks, then loads the content. A flag shared by the
 * client's methods keeps a failed main page from also reporting success.
 */
package com.talvario.drivewell.common.ui.theme

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A WebView that shows contentOrUrl: a http(s) address is loaded, anything else is shown as HTML.
 * The callbacks report the start, the end and a failure (with the failing address) of the main
 * page.
 */
@Composable
fun AndroidWebView(
    contentOrUrl: String,
    onWebViewLoadingStart: () -> Unit,
    onWebViewLoadingSuccess: () -> Unit,
    onWebViewLoadingError: (String?) -> Unit,
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    // Content is loaded only in factory; with no update block, a later contentOrUrl does not
    // reload the view.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    // Set by a main-frame error and cleared when a page starts, so onPageFinished,
                    // which still fires after an error, reports success only for a clean load.
                    private var failed = false

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        failed = false
                        onWebViewLoadingStart()
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        if (!failed) {
                            onWebViewLoadingSuccess()
                        }
                    }

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        // A null request counts as the main frame, while errors of images, scripts
                        // and other subresources are ignored.
                        if (request?.isForMainFrame != false) {
                            failed = true
                            onWebViewLoadingError(request?.url?.toString())
                        }
                    }
                }
                if (contentOrUrl.startsWith("http://") || contentOrUrl.startsWith("https://")) {
                    loadUrl(contentOrUrl)
                } else {
                    loadDataWithBaseURL(null, contentOrUrl, "text/html", "UTF-8", null)
                }
            }
        }
    )
}
