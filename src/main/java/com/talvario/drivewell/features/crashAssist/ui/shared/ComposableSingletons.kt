package com.talvario.drivewell.features.crashAssist.ui.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent

/**
 * Stateless composable lambdas that each render a [ButtonList] with a single button
 * and no-op click handlers.
 */
object ComposableSingletons {
    // Not named ButtonListKt: ComposableSingletons$ButtonListKt is the class the Compose compiler
    // generates for ButtonList.kt's own lambdas.
    object ButtonListLambdas {
        /**
         * The label, type and action lists each hold one entry in matching positions. Both
         * trailing handlers are empty, so a tap does nothing.
         */
        internal val crashRequirementsButton: @Composable () -> Unit = {
            ButtonList(
                listOf(stringResource(R.string.crash_requirements)),
                listOf(ScreenContent.ButtonType.Secondary),
                listOf(ScreenContent.ButtonAction.CrashRequirements),
                Modifier.padding(dimensionResource(R.dimen.padding_m))
                    .fillMaxWidth(),
                {},
                {}
            )
        }

        /**
         * Same shape as crashRequirementsButton, but Primary with the Dismiss action. The "ok"
         * label is read at composition, so it follows the current locale.
         */
        internal val dismissButton: @Composable () -> Unit = {
            ButtonList(
                listOf(stringResource(R.string.ok)),
                listOf(ScreenContent.ButtonType.Primary),
                listOf(ScreenContent.ButtonAction.Dismiss),
                Modifier.padding(dimensionResource(R.dimen.padding_m))
                    .fillMaxWidth(),
                {},
                {}
            )
        }
    }
}
