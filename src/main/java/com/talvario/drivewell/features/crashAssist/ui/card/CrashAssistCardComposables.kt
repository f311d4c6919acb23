/*
 * Holds one composable lambda that stacks two CrashAssistCardContent cards: one built from the
 * countdown title, icon and message, and one from the location-denied title, icon and message.
 * Text is resolved from string resources at composition time. Both navigate callbacks are empty,
 * so tapping either link does nothing here.
 */
package com.talvario.drivewell.features.crashAssist.ui.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.R

internal object CrashAssistCardComposables {

    // Both crash assist cards stacked in a column, separated by a dimension-sized gap.
    val `lambda-1`: @Composable () -> Unit = {
        Column {
            // The link text for this card is looked up by a numeric string resource ID, not a
            // named R constant.
            CrashAssistCardContent(
                titleText = stringResource(R.string.crash_assist_countdown_card_title),
                titleIconResId = R.drawable.ic_crash_assist_cowntdown_card,
                statusLabelText = stringResource(R.string.crash_assist_countdown_card_message),
                crashAssistNavText = stringResource(2131888899),
                navigate = {},
            )
            // The gap height is likewise resolved from a numeric dimension resource ID.
            Spacer(Modifier.height(dimensionResource(2131165351)))
            CrashAssistCardContent(
                titleText = stringResource(R.string.crash_assist_location_denied_card_title),
                titleIconResId = R.drawable.ic_crash_assist_location_denied_card,
                statusLabelText = stringResource(R.string.crash_assist_location_denied_card_message),
                crashAssistNavText = stringResource(R.string.crash_assist_app_settings_link_text),
                navigate = {},
            )
        }
    }
}
