/*
 * Shows web content from a view model inside a screen scaffold, with an error banner above it when
 * loading has failed. The top-level composable collects the view model's two state flows and
 * passes them, along with the view model's methods as callbacks, to a stateless content
 * composable. The preview drives that content composable with fixed values. The web view reports
 * loading start, success and error through those callbacks, and the scaffold reports the screen
 * appearing and disappearing.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.AndroidWebView
import com.talvario.drivewell.common.ui.theme.ErrorBanner
import com.talvario.drivewell.common.ui.theme.ScreenScaffold

@Composable
fun CrashAssistRequirementsScreen(model: CrashAssistRequirementsViewModel = hiltViewModel()) {
    // Flows are collected only while the lifecycle is at least STARTED, so updates pause when the
    // screen is in the background.
    val loadingFailed by model.loadingFailed.collectAsStateWithLifecycle()
    val webViewData by model.webViewData.collectAsStateWithLifecycle()
    CrashAssistRequirementsScreenContent(
        webViewData,
        model::onWebViewLoadingStart,
        model::onWebViewLoadingSuccess,
        model::onWebViewLoadingError,
        loadingFailed,
        model::logScreenAppear,
        model::logScreenDisappear
    )
}

@Composable
internal fun CrashAssistRequirementsScreenContent(
    webViewData: String?,
    onWebViewLoadingStart: () -> Unit,
    onWebViewLoadingSuccess: () -> Unit,
    onWebViewLoadingError: (String?) -> Unit,
    loadingFailed: Boolean,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit
) {
    ScreenScaffold(
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear
    ) {
        // The banner is drawn alongside the web view rather than replacing it, so both show when
        // loading failed and data is non-null.
        if (loadingFailed) {
            ErrorBanner(Modifier.fillMaxWidth(), stringResource(R.string.common_error_description))
        }
        // While data is null nothing is rendered here, and the same string is handed on whether it
        // holds markup or a URL.
        webViewData?.let { data ->
            AndroidWebView(
                contentOrUrl = data,
                onWebViewLoadingStart = onWebViewLoadingStart,
                onWebViewLoadingSuccess = onWebViewLoadingSuccess,
                onWebViewLoadingError = onWebViewLoadingError
            )
        }
    }
}

@Preview
@Composable
private fun CrashAssistRequirementsScreenPreview() = MaterialTheme {
    // With null data and no failure, the preview renders only the empty scaffold.
    CrashAssistRequirementsScreenContent(
        webViewData = null,
        onWebViewLoadingStart = {},
        onWebViewLoadingSuccess = {},
        onWebViewLoadingError = {},
        loadingFailed = false,
        logScreenAppear = {},
        logScreenDisappear = {}
    )
}
