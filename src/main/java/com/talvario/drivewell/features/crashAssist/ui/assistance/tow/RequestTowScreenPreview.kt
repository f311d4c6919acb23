/*
 * Renders RequestTowScreenContent in a dark preview with real string resources and empty lambdas,
 * so button taps and appear or disappear logging do nothing.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.R

/**
 * Being private, this composable is reachable only within this file.
 */
@DarkPreview
@Composable
private fun RequestTowScreenPreview() {
    RequestTowScreenContent(
        requestTowOnline = {},
        requestTowByPhone = {},
        title = stringResource(id = R.string.crash_assist_title),
        requestTowOnlineButtonText = stringResource(id = R.string.crash_assist_tow_pending_desc),
        requestTowPhoneButtonText = stringResource(id = R.string.cta_call_phone_number),
        logScreenAppear = {},
        logScreenDisappear = {},
    )
}
