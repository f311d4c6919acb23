/*
 * Keeps one shared composable lambda that shows AddContactToDeviceScreen as animated navigation
 * content.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ComposableSingletonsAddContactToDeviceFlowFragmentKt {
    /**
     * The back stack entry is ignored, so no route arguments reach the screen.
     */
    internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { AddContactToDeviceScreen() }
}
