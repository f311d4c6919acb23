/*
 * Shows a scrollable screen with two ways to ask for a tow: online or by phone. RequestTowScreen
 * collects the URL and phone number flows and reads the text from RequestTowViewModel. It passes
 * plain values and callbacks to RequestTowScreenContent, which lays out a title and two buttons.
 * Each click hands a non-null URL or number to openUrl or call, then logs through the model.
 * Appear and disappear logging is passed on to ScreenScaffold.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.OutlinedButton
import com.talvario.drivewell.common.ui.theme.PrimaryButton
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.ui.theme.TitleText
import com.talvario.drivewell.common.util.call
import com.talvario.drivewell.common.util.openUrl

@Composable
fun RequestTowScreen(
    model: RequestTowViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // Both flows are collected only while the lifecycle is at least STARTED. Because they are
    // delegated state, the click lambdas read the current value when tapped, not when they were
    // built.
    val towOnlineUrl by model.towOnlineUrl.collectAsStateWithLifecycle()
    val towPhoneNumber by model.towPhoneNumber.collectAsStateWithLifecycle()
    val titleText = model.titleText
    val onlineButtonText = model.onlineButtonText
    val phoneButtonText = model.phoneButtonText

    // When the URL or phone number is null, tapping does nothing visible, but the model's log
    // method still runs.
    RequestTowScreenContent(
        requestTowOnline = {
            towOnlineUrl?.let(context::openUrl)
            model.logTowByOnline()
        },
        requestTowByPhone = {
            towPhoneNumber?.let(context::call)
            model.logTowByPhone()
        },
        title = titleText,
        requestTowOnlineButtonText = onlineButtonText,
        requestTowPhoneButtonText = phoneButtonText,
        logScreenAppear = model::logScreenAppear,
        logScreenDisappear = model::logScreenDisappear
    )
}

/**
 * Takes only plain values and callbacks, so it can render without a view model, as the preview
 * below does.
 */
@Composable
internal fun RequestTowScreenContent(
    requestTowOnline: () -> Unit,
    requestTowByPhone: () -> Unit,
    title: String,
    requestTowOnlineButtonText: String,
    requestTowPhoneButtonText: String,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit,
) {
    ScreenScaffold(
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear
    ) {
        // Vertical scrolling keeps both buttons reachable when the title and spacing are taller
        // than the screen.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.common_spacing)))

            TitleText(
                text = title,
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.common_spacing_medium))
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.peripheral_spacing)))

            PrimaryButton(
                text = requestTowOnlineButtonText,
                onClick = requestTowOnline
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.common_spacing_medium)))

            OutlinedButton(
                modifier = Modifier,
                onClick = requestTowByPhone,
                text = requestTowPhoneButtonText
            )
        }
    }
}

/**
 * Renders the content inside MaterialTheme with fixed strings and no-op callbacks.
 */
@Preview
@Composable
private fun RequestTowScreenPreview() {
    MaterialTheme {
        RequestTowScreenContent(
            requestTowOnline = {},
            requestTowByPhone = {},
            title = "Request a Tow",
            requestTowOnlineButtonText = "Online",
            requestTowPhoneButtonText = "By Phone",
            logScreenAppear = {},
            logScreenDisappear = {}
        )
    }
}
