/*
 * Provides two preview lambdas that call PNCVerificationContent with fixed arguments and no-op
 * callbacks, one for an error state and one for the default state.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Sample contents for the verification screen previews
internal object ComposableSingletonsPNCVerificationScreen {

    /**
     * Differs from the default preview only in the leading flag, the error text "Some Error", the
     * two later flags set to true and the format argument 235 instead of 234.
     */
    val errorPreviewContent: @Composable () -> Unit = {
        PNCVerificationContent(
            false,
            "Some Error",
            "1234",
            4,
            true,
            true,
            stringResource(2131888205, 235),
            stringResource(2131888206),
            stringResource(2131888207),
            stringResource(2131888214),
            {},
            {},
            {},
            {},
            {}
        )
    }

    val defaultPreviewContent: @Composable () -> Unit = {
        PNCVerificationContent(
            true,
            null,
            "1234",
            4,
            false,
            false,
            stringResource(2131888205, 234),
            stringResource(2131888206),
            stringResource(2131888207),
            stringResource(2131888214),
            {},
            {},
            {},
            {},
            {}
        )
    }
}
