package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ComposableSingletonsCrashAssistanceComposeFragmentKt {
    /**
     * Both the animation scope and the navigation entry are ignored, and the screen gets its
     * default view model.
     */
    internal var lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            CrashAssistanceScreen()
        }
}
