/*
 * Stores each destination's content as one fixed lambda, so every call to the fragment's
 * navigation() passes the same instance; neither lambda reads its NavBackStackEntry.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialog

// Content of the feedback screen and feedback dialog destinations.
internal object ComposableSingletonsCrashAssistFeedbackComposeFragmentKt {
    /**
     * Takes the AnimatedContentScope receiver that composable() destinations require.
     */
    internal val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CrashAssistFeedbackScreen()
    }

    /**
     * Has no animation scope, matching what dialog() content takes.
     */
    internal val lambda2: @Composable (NavBackStackEntry) -> Unit = {
        CrashAssistFeedbackDialog()
    }
}
