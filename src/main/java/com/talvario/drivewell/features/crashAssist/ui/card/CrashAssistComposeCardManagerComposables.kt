/*
 * Provides navigation-destination content that renders CrashAssistCard and ignores both the
 * AnimatedContentScope receiver and the NavBackStackEntry argument.
 */
package com.talvario.drivewell.features.crashAssist.ui.card

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object CrashAssistComposeCardManagerComposables {

    // Navigation destination content showing the crash assist card.
    val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CrashAssistCard()
    }
}
