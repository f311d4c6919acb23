/*
 * Holds a navigation destination content lambda that shows CrashAssistTipsScreen and ignores both
 * the back stack entry and the animation scope.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object CrashAssistTipsComposeFragmentComposables {

    val lambda1: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        CrashAssistTipsScreen()
    }
}
